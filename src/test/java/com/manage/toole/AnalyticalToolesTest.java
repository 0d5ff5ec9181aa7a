/*
 * Feeds literal JSON replies to the login and key parsers of AnalyticalTooles, and checks both
 * what they return and the shared StaticDatas.accountData they write.
 */
package com.manage.toole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.manage.common.StaticDatas;
import com.manage.model.AccountLoginData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login reply of /portal/login.as, as LoginActivity and Appstart rest on it. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticalToolesTest {
    @Before
    public void clearAccount() {
        // accountData is static, so it is reset to keep one test's account from showing in
        // another.
        StaticDatas.accountData = null;
    }

    @Test
    public void acceptedLoginFillsTheAccount() {
        String reply = "{\"code\":\"0\",\"message\":\"\",\"data\":{\"staffName\":\"admin\",\"realName\":\"Ann\","
                + "\"mobile\":\"138****0000\",\"halfLogin\":true,\"halfLoginFlag\":\"SMS_CODE_VERIFY\","
                + "\"pwdWeak\":true,\"pwdExpire\":false,\"isCanceling\":true}}";
        // A null return means accepted, and the data block's fields, including the half-login and
        // password flags, land in accountData, which was null before.
        assertNull(AnalyticalTooles.analyticalAccountLogin(reply));
        AccountLoginData account = StaticDatas.accountData;
        assertEquals("admin", account.getUserName());
        assertEquals("Ann", account.getRealName());
        assertTrue(account.isHalfLogin());
        assertEquals("SMS_CODE_VERIFY", account.getHalfLoginFlag());
        assertTrue(account.isPwdWeak());
        assertFalse(account.isPwdExpire());
        assertTrue(account.isCanceling);
    }

    @Test
    public void refusedLoginReturnsTheServerMessageAndClearsTheFlags() {
        AccountLoginData account = new AccountLoginData();
        account.setPwdWeak(true);
        StaticDatas.accountData = account;
        assertEquals("wrong password",
                AnalyticalTooles.analyticalAccountLogin("{\"code\":\"1\",\"message\":\"wrong password\"}"));
        // A refused login returns the server's message and resets pwdWeak on the account already
        // held. Code 0 without data, and an empty reply, both give the fixed failure text.
        assertFalse(account.isPwdWeak());
        assertEquals("登陆失败", AnalyticalTooles.analyticalAccountLogin("{\"code\":\"0\"}"));
        assertEquals("登陆失败", AnalyticalTooles.analyticalAccountLogin(""));
    }

    @Test
    public void keyOfGblInfo() {
        assertEquals("KEY", AnalyticalTooles.analyticalGBLInfo("{\"code\":\"0\",\"pubkey\":\"KEY\"}"));
        // A reply without pubkey gives an empty key rather than null.
        assertEquals("", AnalyticalTooles.analyticalGBLInfo("{\"code\":\"0\"}"));
    }
}
