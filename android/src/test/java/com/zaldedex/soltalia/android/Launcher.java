package com.zaldedex.soltalia.android;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Starts the app as its users do, in its host: the launcher activity is created and the app runs;
 * prints each activity that comes on screen and writes target/splash.png (the splash before it
 * moves on) and target/start.png (the activity on screen at the end).
 * Run with: mvn -B -f android/pom.xml surefire:test -Dtest=Launcher (after test-compile)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        // Frames come as the app's clock runs, as on a device.
        ShadowChoreographer.setPaused(true);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = AppHost.start(launch);
        System.out.println("On screen: " + splash.getClass().getName());
        Activity activity = AppHost.runUntil(splash, a -> a != splash, Long.getLong("seconds", 8) * 1000);
        AppHost.screenshot(splash, "target/splash.png");
        System.out.println("Screenshot: target/splash.png");
        activity = AppHost.runUntil(activity, a -> false, 1000);
        System.out.println("On screen: " + activity.getClass().getName());
        AppHost.screenshot(activity, "target/start.png");
        System.out.println("Screenshot: target/start.png");
    }
}
