package com.manage.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.manage.model.ChannelData;
import com.manage.server.StandInServer;
import com.manage.toole.RSAUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The request layer against the stand-in server: the login pair, and a command seen in the next query. */
@RunWith(RobolectricTestRunner.class)
public class IntefaceManagerTest {
    private StandInServer server;
    private final List<Message> replies = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message.obtain copies the message because the looper recycles the original once
            // handleMessage returns.
            replies.add(Message.obtain(msg));
        }
    };

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        // getPort gives the port actually in use after start(0). The static cookie and account are
        // reset because they outlive each test.
        StaticDatas.ServerIP = "http://127.0.0.1:" + server.getPort();
        StaticDatas.StaticCookie = "";
        StaticDatas.accountData = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The next answer of the request layer, as the screen's handler gets it. */
    private Message reply() {
        // Idling runs the Messages posted to the main looper; after 10 seconds with no reply the
        // test fails.
        long end = System.currentTimeMillis() + 10000;
        while (replies.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        if (replies.isEmpty()) fail("no reply");
        return replies.remove(0);
    }

    /** sendGBLInfo then sendAccountLogin with the RSA-encrypted password, as LoginActivity sends them. */
    private Message login(String user, String password) throws Exception {
        IntefaceManager.sendGBLInfo(handler);
        Message key = reply();
        // A reply with what 4 carries the public key in obj.
        assertEquals(4, key.what);
        IntefaceManager.sendAccountLogin(user, RSAUtils.getEncryptPublicKey(password, (String) key.obj), handler);
        return reply();
    }

    @Test
    public void loginPairAcceptsTheRightPasswordOnly() throws Exception {
        // A wrong password gives what 3 with a message in obj. The right one gives what 1, fills
        // accountData and leaves a JSESSIONID cookie for later requests.
        Message refused = login("admin", "Admin@124");
        assertEquals(3, refused.what);
        assertNotNull(refused.obj);
        assertEquals(1, login("admin", "Admin@123").what);
        assertEquals("admin", StaticDatas.accountData.getUserName());
        assertTrue(StaticDatas.StaticCookie.startsWith("JSESSIONID="));
    }

    @Test
    public void openedCircuitShowsInTheNextQuery() throws Exception {
        login("admin", "Admin@123");
        List<ChannelData> circuits = new ArrayList<>();
        IntefaceManager.sendBoxChannels("8C1F64A10001", circuits, handler);
        reply();
        // Index 2 of the list is circuit address 3, which starts closed. After opening it (what
        // 7), the next query into the same list reads it open.
        assertFalse(circuits.get(2).isOc());

        IntefaceManager.sendOpenClose("8C1F64A10001", "3", true, handler);
        assertEquals(7, reply().what);
        IntefaceManager.sendBoxChannels("8C1F64A10001", circuits, handler);
        reply();
        assertEquals(3, circuits.get(2).getAddr());
        assertTrue(circuits.get(2).isOc());
    }
}
