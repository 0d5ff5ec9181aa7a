/*
 * Round-trips an account through the saved-login storage of Tooles in the application context,
 * then checks that saving null clears it.
 */
package com.manage.toole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.manage.model.AccountLoginData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored login that Appstart's auto-login reads back. */
@RunWith(RobolectricTestRunner.class)
public class ToolesTest {
    @Test
    public void savedLoginReadsBackWholeAndNullClearsIt() {
        Context context = RuntimeEnvironment.getApplication();
        AccountLoginData account = new AccountLoginData();
        account.setUserName("admin");
        account.setPassword("Secret#1");
        account.setProjectCode("P001");
        account.setPwdExpire(true);
        Tooles.saveLoginData(account, context);

        // Each field set before saving reads back equal, including the pwdExpire flag.
        AccountLoginData read = Tooles.readLoginData(context);
        assertEquals("admin", read.getUserName());
        assertEquals("Secret#1", read.getPassword());
        assertEquals("P001", read.getProjectCode());
        assertTrue(read.isPwdExpire());

        // Saving null removes the stored login, so the next read returns null instead of the
        // earlier account.
        Tooles.saveLoginData(null, context);
        assertNull(Tooles.readLoginData(context));
    }
}
