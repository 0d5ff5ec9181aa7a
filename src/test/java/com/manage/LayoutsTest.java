/*
 * Inflates each of the app's own layout resources inside a Robolectric activity themed with the
 * app theme, and fails on the first one that yields no view. Layout names come from the fields of
 * R.layout. Any layout whose root carries a data binding tag is inflated a second time through
 * DataBindingUtil, so its generated binding must also be created.
 */
package com.manage;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.manage.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;

/** Every layout inflates under the app theme; binding layouts get their binding. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    @Test
    public void everyLayoutInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The app theme is applied before the inflater is taken, so AppCompat attributes in the
        // layouts can resolve.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        for (Field field : R.layout.class.getFields()) {
            // R.layout also holds the libraries' layouts: only the app's own are checked.
            if (!new File("src/main/res/layout", field.getName() + ".xml").exists()) continue;
            int id = field.getInt(null);
            // The FrameLayout parent supplies layout params. With attachToRoot false, the layout's
            // own root is returned, and that root is where any data binding tag sits.
            View view = inflater.inflate(id, parent, false);
            assertNotNull(field.getName(), view);
            Object tag = view.getTag();
            // Data binding tags the root of a binding layout with a "layout/" prefix, so only
            // those layouts are inflated again through DataBindingUtil.
            if (tag instanceof String && ((String) tag).startsWith("layout/")) {
                assertNotNull(field.getName(), DataBindingUtil.inflate(inflater, id, parent, false));
            }
        }
    }
}
