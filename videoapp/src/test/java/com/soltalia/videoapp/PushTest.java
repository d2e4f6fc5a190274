/*
 * Checks push handling end to end: receive builds a notification-style RemoteMessage and hands it
 * straight to PushMessagingService, and opened starts the alert screen that produces, checks its
 * text, taps it, waits for the home screen and returns the next intent the app started. The
 * assertions map each message type to its target: video_detail plays a stream, game opens a store
 * listing, live and contest open their screens, and web opens its link. setUp calls AppHost.server
 * and reports a connected wifi network before each test, and one test stores safe mode to show
 * that no alert appears.
 */
package com.soltalia.videoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.messaging.RemoteMessage;
import com.soltalia.videoapp.push.PushMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Shared by setUp, opened and the tests for shadow queries on started activities.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reported as type TYPE_WIFI in state CONNECTED.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void messageShowsItsBodyAndATapRoutesItsTypeAndDestination() {
        // The home screen's intent for video_detail is started and the player's media URI
        // compared: destination /video/minik-kasifler-orman-macerasi becomes
        // localhost:8765/media/minik-kasifler-orman-macerasi.m3u8.
        Activity watch = AppHost.start(opened("video_detail", "/video/minik-kasifler-orman-macerasi"));
        watch = AppHost.runUntil(watch, a -> ((PlayerView) a.findViewById(R.id.video_exo_surface_view)).getPlayer() != null, 10000);
        assertTrue(watch instanceof WatchVideoActivity);
        assertEquals("http://localhost:8765/media/minik-kasifler-orman-macerasi.m3u8",
                ((PlayerView) watch.findViewById(R.id.video_exo_surface_view)).getPlayer()
                        .getCurrentMediaItem().playbackProperties.uri.toString());

        Intent store = opened("game", "com.soltalia.games.memory");
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.soltalia.games.memory", store.getDataString());

        // live and contest take an empty destination and target their screens by component class.
        assertEquals(WatchLiveActivity.class.getName(), opened("live", "").getComponent().getClassName());
        assertEquals(SelectProgramActivity.class.getName(), opened("contest", "").getComponent().getClassName());

        // The web destination is passed on unchanged as the viewed link.
        Intent link = opened("web", "https://www.example.com/yaz-senligi");
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.example.com/yaz-senligi", link.getDataString());
    }

    @Test
    public void gameMessageOpensTheStoresWebPageWhereNoStoreAppIs() {
        shadowOf(app).checkActivities(true);
        AppHost.installActivity(new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"),
                Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "https");
        assertEquals("https://play.google.com/store/apps/details?id=com.soltalia.games.memory",
                opened("game", "com.soltalia.games.memory").getDataString());
    }

    @Test
    public void safeModeShowsNoMessage() {
        // Safe mode, as the settings screen stores it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("list", true).commit();
        receive("Yeni bölüm yayında!", "video_detail", "/video/minik-kasifler-orman-macerasi");
        // With "list" committed as true, the service starts no alert activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The app's messaging service receives a message, as Firebase delivers it. */
    private static void receive(String body, String type, String destination) {
        // A notification message: its title and body travel under FCM's "gcm.n." keys.
        RemoteMessage message = new RemoteMessage.Builder("soltalia@fcm.googleapis.com")
                .addData("gcm.n.e", "1").addData("gcm.n.title", "SoltaLia").addData("gcm.n.body", body)
                .addData("type", type).addData("destination", destination).build();
        // A new service instance is built for each message and its onMessageReceived called
        // directly.
        Robolectric.buildService(PushMessagingService.class).create().get().onMessageReceived(message);
    }

    /**
     * Receives a message with this type and destination, checks its alert, taps it and lets the
     * app start; returns what the home screen opened for it.
     */
    private Intent opened(String type, String destination) {
        // The body carries the type, so each alert's text is distinct and checked against it.
        String body = "Yeni: " + type;
        receive(body, type, destination);
        // The service's started intent is started through AppHost.start and must produce
        // PushAlertActivity.
        Activity alert = AppHost.start(shadowOf(app).getNextStartedActivity());
        assertTrue(alert instanceof PushAlertActivity);
        assertEquals(body, ((TextView) alert.findViewById(R.id.push_text)).getText().toString());

        // Tapping push_toast leads to the home screen within 20000; the intent read next is the
        // one the home screen started for the message's type and destination.
        alert.findViewById(R.id.push_toast).performClick();
        Activity home = AppHost.runUntil(alert, a -> a instanceof VideoListActivity, 20000);
        assertTrue(home instanceof VideoListActivity);
        return shadowOf(app).getNextStartedActivity();
    }
}
