/*
 * Checks that, with no saved session, the launcher opens the login screen with its phone prompt
 * and a drawn verification-code image.
 */
package com.zenlezo.funCircle;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.zenlezo.funCircle.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensLoginForNewUser() throws Exception {
        Activity screen = AppStart.launch();
        assertEquals(LoginActivity.class, screen.getClass());
        assertTrue(AppStart.shown(screen).contains("请输入手机号"));
        ImageView code = screen.findViewById(R.id.rimg_verify_code);
        // A BitmapDrawable shows the code image was actually set, not just the layout's empty
        // view.
        assertTrue(code.getDrawable() instanceof BitmapDrawable);
    }
}
