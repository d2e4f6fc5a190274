package com.soltalia.videoapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.soltalia.stubs.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The host's part, for the tests and the launcher: the replacement server on this machine, and a
 * loop that lets the app run, creating each activity it starts as the system would.
 */
final class AppHost {
    static BackendServer server;

    static synchronized BackendServer server() throws IOException {
        if (server == null) {
            server = BackendServer.start(BackendServer.DEFAULT_PORT);
        }
        return server;
    }

    static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Runs the app until the activity on screen passes the check, or the time is up; returns it. */
    static Activity runUntil(Activity current, Predicate<Activity> done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.test(current) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                current = start(next);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return current;
    }

    /** Starts the app from its splash screen and runs it until the home screen is on. */
    static Activity home() {
        Activity home = runUntil(launch(SplashActivity.class, new Intent()), a -> a instanceof VideoListActivity, 20000);
        assertTrue(home instanceof VideoListActivity);
        return home;
    }

    /** Clicks the view and runs the app until the screen it leads to is on. */
    static Activity open(Activity from, int view, Class<? extends Activity> expected) {
        from.findViewById(view).performClick();
        Activity next = runUntil(from, a -> expected.isInstance(a), 5000);
        assertTrue(expected.isInstance(next));
        return next;
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The stream or file a video player screen plays, or null while it plays none. */
    static String stream(Activity activity) {
        if (!(activity instanceof WatchVideoActivity)) {
            return null;
        }
        Player player = ((PlayerView) activity.findViewById(R.id.video_exo_surface_view)).getPlayer();
        return player == null || player.getCurrentMediaItem() == null ? null
                : player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    /** The texts the activity shows. */
    static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Makes the package manager know an activity of another app answering the action. */
    static void installActivity(ComponentName activity, String action, String category, String scheme) {
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(activity);
        packages.addIntentFilterForActivity(activity, filter);
    }

    static void screenshot(Activity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
