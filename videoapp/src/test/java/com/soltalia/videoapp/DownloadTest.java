/*
 * Checks the app's download feature end to end under Robolectric. A program's video list is
 * opened, downloads are chosen from each card's popup menu, and the test starts every service the
 * app asks for, because Robolectric only records such starts. Results are read back from the
 * TinyDB "downloads" list and from the mp4 files in the SoltaLia folder of external storage. setUp
 * clears DownloadManager's static field before each test. The services map is filled by
 * runWithServices and emptied of live services by endProcess.
 */
package com.soltalia.videoapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.soltalia.videoapp.dragdrop.DynamicListView;
import com.soltalia.videoapp.item.VideoItem;
import com.soltalia.videoapp.utility.DownloadManager;
import com.soltalia.videoapp.utility.TinyDB;
import com.soltalia.videoapp.utility.WIFIStatusListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Popup label of the download entry; choose compares it with each popup item by equals, so any
     * difference in the app's label makes choose throw "is not offered".
     */
    private static final String DOWNLOAD = "CİHAZIMA İNDİR";

    private Application app;
    private ConnectivityManager connectivity;
    /**
     * Keyed by service class name, so each service is created once per test and later start
     * intents are delivered to the same instance.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        app = RuntimeEnvironment.getApplication();
        connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The downloaded mp4 files are written under external storage, and the tests read them
        // there.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each test is a new process: the app's static download manager starts unset.
        Field downloadManager = DownloadManager.class.getDeclaredField("downloadManager");
        // The field is private and static, hence setAccessible and a null receiver in set.
        downloadManager.setAccessible(true);
        downloadManager.set(null, null);
    }

    @After
    public void endProcess() {
        // Destroys every service runWithServices created, so none carries over into the next test.
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
    }

    @Test
    public void moreMenuDownloadsTheMp4IntoTheAppFolderMarksTheCardAndCanBeCancelled() throws Exception {
        useWifi();
        Activity list = showProgram();
        RecyclerView videos = list.findViewById(R.id.video_detail_rv);

        // The first download waits for the download service, which the app asks for and the host
        // has not started yet; a tap on the card's progress icon cancels it.
        choose(videos, 0, DOWNLOAD);
        View progress = card(videos, 0).findViewById(R.id.video_detail_down_image);
        // peekNextStartedService only looks at the queued start intent and leaves it queued, so
        // the download service never runs here and the first download stays pending.
        AppHost.runUntil(list, a -> progress.getVisibility() == View.VISIBLE
                && shadowOf(app).peekNextStartedService() != null, 5000);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Status 1 is the stored state of a download that is queued but not finished.
        assertEquals(1, ((VideoItem) downloads().get(0)).getDownloadStatus());
        progress.performClick();
        // The tap on the progress icon removes the pending item from the stored list.
        assertTrue(downloads().isEmpty());

        choose(videos, 1, DOWNLOAD);
        View mark = card(videos, 1).findViewById(R.id.video_detail_fav_image);
        // The start intent left queued by the first download is drained here as well, together
        // with the new one.
        runWithServices(list, a -> mark.getVisibility() == View.VISIBLE, 10000);

        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals(View.INVISIBLE, card(videos, 1).findViewById(R.id.video_detail_down_image).getVisibility());
        // The cancelled first card must not show the downloaded mark.
        assertEquals(View.INVISIBLE, card(videos, 0).findViewById(R.id.video_detail_fav_image).getVisibility());
        assertEquals(1, downloads().size());
        assertEquals("102", ((VideoItem) downloads().get(0)).getId());
        // Status 2 is the stored state of a finished download; only video 102 is left.
        assertEquals(2, ((VideoItem) downloads().get(0)).getDownloadStatus());
        // The mp4 twin of the HLS stream, not the playlist.
        byte[] file = Files.readAllBytes(downloaded("102").toPath());
        assertEquals(4096, file.length);
        // Bytes 4 to 11 of an ISO MP4 file hold the "ftyp" box type followed by the "isom" brand,
        // so the saved file is an mp4 and not a text playlist.
        assertEquals("ftypisom", new String(file, 4, 8, "US-ASCII"));
        assertFalse(downloaded("101").exists());
    }

    @Test
    public void offlineStartOpensTheDownloadsAndPlaysTheLocalFile() {
        useWifi();
        download(0);
        // A null active network makes the app see no connection when it starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // Offline, the splash screen is expected to lead straight to the downloads list rather
        // than the home screen.
        Activity shown = AppHost.runUntil(AppHost.launch(SplashActivity.class, new Intent()),
                a -> a instanceof MyFavoriteDetailListsActivity, 10000);
        assertTrue(shown instanceof MyFavoriteDetailListsActivity);
        assertTrue(AppHost.visibleTexts(shown).contains("İNDİRİLENLER"));
        assertTrue(AppHost.visibleTexts(shown).contains("1 VİDEO"));
        assertTrue(AppHost.visibleTexts(shown).contains("Minik Kaşifler - Orman Macerası"));

        RecyclerView videos = shown.findViewById(R.id.history_rv);
        card(videos, 0).findViewById(R.id.history_big_image).performClick();
        Activity watch = AppHost.runUntil(shown, a -> a instanceof WatchVideoActivity
                && ((PlayerView) a.findViewById(R.id.video_exo_surface_view)).getPlayer() != null, 10000);
        PlayerView player = watch.findViewById(R.id.video_exo_surface_view);
        // The player's media item points at the local file, not a server address.
        assertEquals(downloaded("101").getPath(),
                player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
    }

    @Test
    public void downloadedVideoOnlineShowsItsDetailsAndGivesWayToAnotherVideo() {
        useWifi();
        download(0);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("wifi", false).commit();

        // Opened as a notification opens it, with no caption: the details come from the server.
        Activity watch = AppHost.launch(WatchVideoActivity.class, new Intent()
                .putExtra("path", "/video/minik-kasifler-orman-macerasi").putExtra("id", "101"));
        TextView header = watch.findViewById(R.id.watch_video_header);
        AppHost.runUntil(watch, a -> AppHost.stream(a) != null && header.getText().length() > 0, 10000);
        // Even online, the downloaded copy is played instead of the stream.
        assertEquals(downloaded("101").getPath(), AppHost.stream(watch));
        assertEquals("Minik Kaşifler - Orman Macerası", header.getText().toString());

        // The related list switches to a video not downloaded: its stream plays.
        app.sendBroadcast(new Intent("WATCH_VIDEO").setPackage(app.getPackageName())
                .putExtra("id", "102").putExtra("path", "/video/minik-kasifler-deniz-feneri"));
        String other = "http://localhost:8765/media/minik-kasifler-deniz-feneri.m3u8";
        AppHost.runUntil(watch, a -> other.equals(AppHost.stream(a)), 10000);
        assertEquals(other, AppHost.stream(watch));
    }

    @Test
    public void parentZoneReordersDownloadsAndRemovesOneWithItsFile() {
        useWifi();
        // Positions 0 then 1 were chosen, yet the stored order is 102 then 101.
        download(0, 1);
        assertArrayEquals(new String[]{"102", "101"}, downloadIds());

        Activity parent = AppHost.launch(ParentZoneActivity.class, new Intent());
        Activity manage = openManageDownloads(parent);
        DynamicListView list = manage.findViewById(R.id.parent_downloads_list);
        // Drags the first row below the second; the adapter changes at once, as the next assertion
        // checks.
        drag(list, 0, 1);
        assertEquals("101", ((VideoItem) list.getAdapter().getItem(0)).getId());
        manage.findViewById(R.id.parent_downloads_back_container).performClick();
        // The stored list is checked only after the back button, where the new order is expected
        // to be saved.
        assertArrayEquals(new String[]{"101", "102"}, downloadIds());

        parent = AppHost.runUntil(manage, a -> a instanceof ParentZoneActivity, 5000);
        manage = openManageDownloads(parent);
        list = manage.findViewById(R.id.parent_downloads_list);
        assertEquals(2, list.getAdapter().getCount());
        // Removes the first row, which holds video 101 after the reorder.
        list.getChildAt(0).findViewById(R.id.downloads_list_remove_btn).performClick();

        assertEquals(1, list.getAdapter().getCount());
        assertArrayEquals(new String[]{"102"}, downloadIds());
        // Removal deletes the matching mp4 file and leaves the other download's file in place.
        assertFalse(downloaded("101").exists());
        assertTrue(downloaded("102").exists());
    }

    @Test
    public void wifiOnlySettingRefusesDownloadAndStreamOnMobileData() {
        // The host's network is mobile data, and the Wi-Fi-only setting is on by default.
        Activity list = showProgram();
        RecyclerView videos = list.findViewById(R.id.video_detail_rv);

        choose(videos, 0, DOWNLOAD);
        String refusal = "Ayarlardan Sadece WIFI Sçeneğini Kapatınız";
        AppHost.runUntil(list, a -> AppHost.visibleTexts(a).contains(refusal), 3000);
        assertTrue(AppHost.visibleTexts(list).contains(refusal));
        assertTrue(downloads().isEmpty());

        card(videos, 0).findViewById(R.id.video_detail_big_image).performClick();
        Activity watch = AppHost.runUntil(list, a -> a instanceof WatchVideoActivity
                && AppHost.visibleTexts(a).contains("Sadece WIFI Seçeneği Açık"), 5000);
        assertTrue(AppHost.visibleTexts(watch).contains("Sadece WIFI Seçeneği Açık"));
        // No player is built while the Wi-Fi-only message is shown.
        assertNull(((PlayerView) watch.findViewById(R.id.video_exo_surface_view)).getPlayer());

        // The app registers its WIFIStatusListener for connectivity changes itself.
        boolean listening = false;
        // |= makes the result true if any receiver for CONNECTIVITY_ACTION is a
        // WIFIStatusListener.
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION))) {
            listening |= receiver instanceof WIFIStatusListener;
        }
        assertTrue(listening);
    }

    private void useWifi() {
        // A connected Wi-Fi network as the active one, so the Wi-Fi-only checks pass.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The first program's videos, as its card on the home screen opens them. */
    private Activity showProgram() {
        Activity list = AppHost.launch(VideoDetailListActivity.class, new Intent()
                .putExtra("path", "/program/minik-kasifler").putExtra("caption", "Minik Kaşifler"));
        RecyclerView videos = list.findViewById(R.id.video_detail_rv);
        // At least two cards are needed, because the tests use positions 0 and 1.
        AppHost.runUntil(list, a -> videos.getAdapter() != null && videos.getChildCount() > 1, 10000);
        return list;
    }

    /** Downloads the program's videos at these positions, one after the other. */
    private void download(int... positions) {
        Activity list = showProgram();
        RecyclerView videos = list.findViewById(R.id.video_detail_rv);
        for (int position : positions) {
            choose(videos, position, DOWNLOAD);
        }
        // Done only when the stored list has one item per position and every item has status 2, so
        // a download still running keeps the wait going.
        runWithServices(list, a -> {
            for (Object item : downloads()) {
                if (((VideoItem) item).getDownloadStatus() != 2) {
                    return false;
                }
            }
            return downloads().size() == positions.length;
        }, 10000);
        // Fails here if the wait ran out before every download finished.
        assertEquals(positions.length, downloads().size());
    }

    private static View card(RecyclerView cards, int position) {
        // Lets the list lay out the cards it was told have changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // findViewHolderForAdapterPosition returns null for a card that is not laid out, which
        // would throw here.
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the card's "more" button, then the popup's entry with this label. */
    private static void choose(RecyclerView videos, int position, String label) {
        card(videos, position).findViewById(R.id.video_detail_more_btn).performClick();
        // The popup opened by the tap above is the latest one Robolectric tracked.
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        ListAdapter entries = popup.getListView().getAdapter();
        for (int i = 0; i < entries.getCount(); i++) {
            if (label.equals(entries.getItem(i))) {
                popup.performItemClick(i);
                return;
            }
        }
        throw new AssertionError(label + " is not offered");
    }

    /** The host's part for services, as well as activities: each service the app asks for is started. */
    private Activity runWithServices(Activity activity, Predicate<Activity> done, long millis) {
        return AppHost.runUntil(activity, a -> {
            Intent start;
            // getNextStartedService removes each intent from the queue, so every start request is
            // delivered once, on the first poll after it was made.
            while ((start = shadowOf(app).getNextStartedService()) != null) {
                String name = start.getComponent().getClassName();
                if (!services.containsKey(name)) {
                    // Built and created on first request only; later requests for the same class
                    // reuse the instance.
                    services.put(name, Robolectric.buildService(serviceClass(name), start).create());
                }
                // Every start is delivered with flags 0 and start id 1.
                services.get(name).withIntent(start).startCommand(0, 1);
            }
            return done.test(a);
        }, millis);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(String name) {
        try {
            // An unknown class name becomes an AssertionError, failing the test instead of
            // throwing a checked exception.
            return (Class<? extends Service>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Activity openManageDownloads(Activity parent) {
        parent.findViewById(R.id.parent_downloads_btn).performClick();
        // Waits up to 5 seconds for the manage-downloads screen to open.
        return AppHost.runUntil(parent, a -> a instanceof ManageDownloadsActivity, 5000);
    }

    /** Long-presses the row's handle, drags it below the other row and lets go. */
    private static void drag(DynamicListView list, int from, int to) {
        View row = list.getChildAt(from);
        View handle = row.findViewById(R.id.downloads_list_reorder_btn);
        // The centre of the handle; handle.getLeft is taken relative to its row and the row is not
        // shifted.
        float x = handle.getLeft() + handle.getWidth() / 2f;
        // Row top plus the handle's top within the row gives list coordinates; for a row at 120
        // with a handle at 10 and 40 high, y is 120 + 10 + 20 = 150.
        float y = row.getTop() + handle.getTop() + handle.getHeight() / 2f;
        // One pixel above the target row's bottom, so the pointer ends inside that row and the
        // dragged row moves below it.
        float target = list.getChildAt(to).getBottom() - 1;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding the finger still for a second lets the long press fire, which starts the drag
        // before the move arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, target, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, target, 0));
        // Runs what the drop posted to the main thread, such as the list's settling.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ArrayList<Object> downloads() {
        // Read from TinyDB on every call, so each check sees the latest stored state.
        return new TinyDB(app).getListObject("downloads", VideoItem.class);
    }

    private String[] downloadIds() {
        List<String> ids = new ArrayList<>();
        for (Object item : downloads()) {
            ids.add(((VideoItem) item).getId());
        }
        return ids.toArray(new String[0]);
    }

    private static File downloaded(String id) {
        // The path the app is expected to write each download to: SoltaLia/<id>.mp4 under external
        // storage.
        return new File(Environment.getExternalStorageDirectory(), "SoltaLia/" + id + ".mp4");
    }
}
