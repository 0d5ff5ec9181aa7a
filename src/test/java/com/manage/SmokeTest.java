package com.manage;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void resourcesLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Manage", app.getString(com.manage.activity.R.string.app_name));
        app.setTheme(com.manage.activity.R.style.AppTheme);
        new com.google.android.material.button.MaterialButton(app);
    }
}
