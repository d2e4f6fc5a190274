/*
 * Checks how a pushed message reaches the user. A message is fed to the messaging service and the
 * test reads back the notifications it posts. Then the splash is built with a "link" extra, and
 * again given one through a new intent, to see which view intents it starts. Each test uses its
 * own service or activity, so only the Robolectric application is shared. message() builds the
 * input messages, and assertOpened() checks each intent the splash starts.
 */
package com.zaldedex.soltalia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;
import com.zaldedex.soltalia.android.messaging.SoltaLiaMessagingService;
import com.zaldedex.soltalia.android.ui.features.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagingTest {
    private static final String LINK = "https://soltalia.example/video/minik-kasifler-orman-macerasi";

    @Test
    public void aMessageWithABodyShowsANotificationThatOpensItsLinkOrTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        SoltaLiaMessagingService service = Robolectric.buildService(SoltaLiaMessagingService.class).create().get();

        // A title with no body must post nothing, so the list is still empty after this call.
        service.onMessageReceived(message("Yeni bölüm", null, LINK));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        service.onMessageReceived(message("Yeni bölüm", "Orman macerası yayında", LINK));
        // Only this second message has posted anything so far, so index 0 is the linked
        // notification.
        Notification linked = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Yeni bölüm", linked.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Orman macerası yayında", linked.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification names a channel, and the service must have created that channel in the
        // notification manager.
        assertNotNull(notifications.getNotificationChannel(linked.getChannelId()));
        // The shadow of the content PendingIntent gives back the Intent it wraps, which is the one
        // a tap would send.
        Intent tap = shadowOf(linked.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals(Uri.parse(LINK), tap.getData());

        service.onMessageReceived(message(null, "Yeni bölümler geldi", null));
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // The order of getAllNotifications is not relied on, so the one that is not the linked
        // notification is taken.
        Notification plain = shown.get(shown.get(0) == linked ? 1 : 0);
        // A message without a title is shown under the app's name.
        assertEquals(app.getString(R.string.app_name), plain.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(SplashActivity.class.getName(), shadowOf(plain.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theSplashOpensTheLinkItIsStartedWithAndTheOneOfANewIntent() {
        Application app = RuntimeEnvironment.getApplication();
        // The splash's fade waits for frames, so it opens nothing else meanwhile.
        ShadowChoreographer.setPaused(true);
        // setup() takes the splash through create, start and resume, which is where it reads the
        // "link" extra.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(app, SplashActivity.class).putExtra("link", LINK)).setup();
        // getNextStartedActivity removes the intent it returns, so the check after newIntent sees
        // only the newer intent.
        assertOpened(LINK, shadowOf(app).getNextStartedActivity());

        String other = LINK.replace("orman-macerasi", "deniz-feneri");
        splash.newIntent(new Intent(app, SplashActivity.class).putExtra("link", other));
        assertOpened(other, shadowOf(app).getNextStartedActivity());
    }

    /** A message as FCM hands it over: the notification payload travels in the gcm.n. keys. */
    private static RemoteMessage message(String title, String body, String link) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("x").addData("gcm.n.e", "1");
        if (title != null) {
            message.addData("gcm.n.title", title);
        }
        if (body != null) {
            message.addData("gcm.n.body", body);
        }
        if (link != null) {
            message.addData("link", link);
        }
        return message.build();
    }

    private static void assertOpened(String link, Intent opened) {
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(link), opened.getData());
        // The flags are masked, so other flags may also be set, but both NEW_TASK and CLEAR_TASK
        // must be present.
        int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(task, opened.getFlags() & task);
    }
}
