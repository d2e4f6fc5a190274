package com.soltalia.videoapp;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts videoapp as its users do, in its host: the launcher activity is created and the app
 * runs; prints the activity on screen and its texts, and writes target/start.png.
 * Run with: mvn -B -pl videoapp surefire:test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        AppHost.server();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = AppHost.start(launch);
        activity = AppHost.runUntil(activity, a -> false, Long.getLong("seconds", 8) * 1000);
        System.out.println("On screen: " + activity.getClass().getName());
        System.out.println("Texts: " + AppHost.visibleTexts(activity));
        AppHost.screenshot(activity, "target/start.png");
        System.out.println("Screenshot: target/start.png");
    }
}
