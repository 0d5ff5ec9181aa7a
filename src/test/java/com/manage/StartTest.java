package com.manage;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.manage.activity.Appstart;
import com.manage.activity.LoginActivity;
import com.manage.activity.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start: the stand-in server on 127.0.0.1, the app's server setting pointed at it, Appstart
 * launched through its launcher intent. Saves a picture of each screen it shows under
 * target/screens/: the start screen with the policy dialog, then the login screen once the
 * policy is accepted. README's start command runs this test alone.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends JobTest {
    @Test
    public void startShowsPolicyThenLogin() throws IOException {
        Appstart appstart = launch();
        wait(1500);
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        save("1-appstart-policy", appstart, policy);

        policy.findViewById(R.id.tvYes).performClick();
        wait(1000);
        LoginActivity login = next(appstart, LoginActivity.class);
        assertTrue(login.findViewById(R.id.btnLogin).isShown());
        save("2-login", login, null);
    }

    /** Draws the screen, and the dialog over it, into target/screens/<name>.png. */
    private void save(String name, Activity activity, Dialog dialog) throws IOException {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
