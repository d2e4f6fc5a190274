/*
 * Starts the app from its launcher intent and checks what the launch must produce. The application
 * must already hold its injected members. The splash's centre pixel must be mid-fade after 500 ms
 * and must match the logo colour once the next activity appears. MainActivity must come next, with
 * its injected field and its Hilt view model. The frame clock is paused so that AppHost.runUntil
 * alone moves time.
 */
package com.zaldedex.soltalia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.lifecycle.ViewModelProvider;

import com.zaldedex.soltalia.android.ui.features.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * The fade runs between these colours: the centre is neither midway and equals LOGO_COLOR at
     * the end.
     */
    private static final int SPLASH_COLOR = 0xFF1E2A5A;
    private static final int LOGO_COLOR = 0xFFFFC107;

    @Test
    public void appBuildsItsGraphAndTheSplashFadesInItsLogoThenOpensMainActivity() {
        // The application's onCreate had the singleton component inject it.
        SoltaLiaApp app = (SoltaLiaApp) RuntimeEnvironment.getApplication();
        assertNotNull(app.getDownloadManager());
        assertNotNull(app.getCentralDownloadHandler());

        // Frames come only as the app's clock runs, so the fade can be seen.
        ShadowChoreographer.setPaused(true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = AppHost.start(launch);
        assertTrue(splash instanceof SplashActivity);
        // The condition is never true, so this just runs 500 ms of app time.
        AppHost.runUntil(splash, activity -> false, 500);
        int fading = centre(splash);
        assertTrue(fading != SPLASH_COLOR && fading != LOGO_COLOR);

        // Waits up to 5000 ms for a different activity to come on screen.
        Activity next = AppHost.runUntil(splash, activity -> activity != splash, 5000);
        assertEquals(LOGO_COLOR, centre(splash));
        assertTrue(splash.isFinishing());
        assertTrue(next instanceof MainActivity);
        // MainActivity was injected from its activity component, and Hilt's factory makes its view model.
        assertNotNull(((MainActivity) next).getTimerManager());
        assertNotNull(new ViewModelProvider((MainActivity) next).get(MainActivityViewModel.class));
    }

    private static int centre(Activity activity) {
        Bitmap bitmap = AppHost.draw(activity);
        // Integer halves pick the middle pixel, for example (540, 960) on a 1080 by 1920 bitmap.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
