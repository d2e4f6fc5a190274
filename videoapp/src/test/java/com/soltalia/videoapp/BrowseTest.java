/*
 * Drives the video app under Robolectric the way a user would, against the replacement server that
 * AppHost.server() provides before every test. Most tests start from the splash screen and move on
 * through AppHost.runUntil, which idles the main looper and launches each activity the app starts.
 * Rows are tapped with real touch events on the RecyclerView, a row's child views are clicked
 * directly, popup actions are picked by their label, and captions are read by scrolling each row
 * into view. The active network is swapped through the ConnectivityManager shadow, and TinyDB
 * seeds or checks the stored lists.
 */
package com.soltalia.videoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltalia.videoapp.item.VideoItem;
import com.soltalia.videoapp.utility.SharedPreferencesTRT;
import com.soltalia.videoapp.utility.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Browsing and watching videos, each job from the app's start against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * Base of the stream and thumbnail URLs on the replacement server; playing() expects MEDIA +
     * name + ".m3u8", and the seeded VideoItems use the same base.
     */
    private static final String MEDIA = "http://localhost:8765/media/";

    @Before
    public void server() throws Exception {
        // AppHost.server() starts the server only while its static field is null, so the first
        // test starts it and later tests reuse it.
        AppHost.server();
    }

    @Test
    public void homeTapOpensTheProgramsVideos() {
        Activity home = AppHost.home();
        RecyclerView programs = home.findViewById(R.id.video_rv);

        // Offline, a program does not open.
        NetworkInfo network = setNetwork(null);
        // The network that was active is kept so it can be set back below; with no active network,
        // the tap leaves home on screen showing the offline message.
        tap(programs, 1);
        // settle only runs the looper and never launches a started activity, so home stays current
        // and the message shown on it can be read.
        settle();
        assertTrue(AppHost.visibleTexts(home).contains("Lütfen WIFI Bağlantınızı Kontrol Ediniz"));
        assertFalse(home.isFinishing());

        // With the saved network back, the same tap opens the program this time.
        setNetwork(network);
        tap(programs, 1);
        Activity detail = loaded(home);

        // The program at position 1 opens with this header and three videos from the server.
        assertEquals("Renkli Bahçe", ((VideoDetailListActivity) detail).headerText.getText().toString());
        assertEquals(3, videos(detail).getAdapter().getItemCount());
        assertTrue(AppHost.visibleTexts(detail).contains("Renkli Bahçe - Çiçeklerin Şarkısı"));
    }

    @Test
    public void watchPlaysTheStreamStepsThroughTheListAndGoesBack() {
        Activity detail = program(0);
        click(videos(detail), 0, R.id.video_detail_big_image);
        Activity watch = playing(detail, "minik-kasifler-orman-macerasi");
        View previous = watch.findViewById(R.id.prev_btn);
        View next = watch.findViewById(R.id.next_btn);
        TextView header = watch.findViewById(R.id.watch_video_header);
        // The test waits for next to be enabled instead of assuming when the player screen turns
        // it on.
        AppHost.runUntil(watch, a -> next.isEnabled(), 5000);

        // There is nothing before the first video.
        assertFalse(previous.isEnabled());
        // performClick runs the listener even on a disabled view, so this checks that previous
        // does nothing on the first video: the next click below must still land on the second
        // video.
        previous.performClick();
        next.performClick();
        playing(watch, "minik-kasifler-deniz-feneri");
        AppHost.runUntil(watch, a -> previous.isEnabled(), 5000);
        assertEquals("Minik Kaşifler - Deniz Feneri", header.getText().toString());
        previous.performClick();
        // Previous from the second video goes back to the first.
        playing(watch, "minik-kasifler-orman-macerasi");

        // Next tapped again while the next video still loads goes on to the one after it. The
        // fetches wait until both taps are in, so the second tap always finds the first loading.
        AppHost.runUntil(watch, a -> next.isEnabled(), 5000);
        PausedExecutorService fetches = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(fetches);
        next.performClick();
        next.performClick();
        fetches.runAll();
        // The override is cleared with null right after runAll, so the test's later fetches run on
        // the usual executor.
        ShadowPausedAsyncTask.overrideExecutor(null);
        // Two taps from the first video land on the third, index 0 to 2.
        playing(watch, "minik-kasifler-kayip-pusula");
        AppHost.runUntil(watch, a -> "Minik Kaşifler - Kayıp Pusula".equals(header.getText().toString()), 5000);
        assertEquals("Minik Kaşifler - Kayıp Pusula", header.getText().toString());

        // Back must finish the player without starting another screen; runUntil has already taken
        // the earlier started intents, so a null here means back started none, and the detail
        // screen stays open.
        watch.findViewById(R.id.watch_video_back).performClick();
        assertTrue(watch.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void playerOnTopGivenAnotherVideoPlaysThatOne() {
        wifi();
        // The player is built straight from an intent whose path extra names the video, without
        // the splash screen; wifi() comes first, as in program(), so the stream plays.
        ActivityController<WatchVideoActivity> watch = Robolectric.buildActivity(WatchVideoActivity.class,
                new Intent().putExtra("path", "/video/minik-kasifler-orman-macerasi")).setup();
        playing(watch.get(), "minik-kasifler-orman-macerasi");
        // Started again while on top, it gets the new intent between pause and resume.
        watch.pause().newIntent(new Intent().putExtra("path", "/video/minik-kasifler-kayip-pusula")).resume();
        playing(watch.get(), "minik-kasifler-kayip-pusula");
    }

    @Test
    @Config(qualifiers = "sw720dp")
    public void wideScreenShowsTheRelatedStripAndPlaysFromIt() {
        // This test runs with the sw720dp qualifier, a smallest width of 720 dp, the layout in
        // which the related strip is expected to show.
        Activity detail = program(2);
        click(videos(detail), 0, R.id.video_detail_big_image);
        Activity watch = playing(detail, "uzay-yolculari-aya-yolculuk");
        RecyclerView related = watch.findViewById(R.id.watch_video_rv);
        // The strip can appear after the player starts, so its visibility is waited for.
        AppHost.runUntil(watch, a -> related.getVisibility() == View.VISIBLE, 5000);

        // The strip holds these two videos, not the one that is playing.
        assertEquals(Arrays.asList("Uzay Yolcuları - Kuyruklu Yıldız", "Uzay Yolcuları - Mars Üssü"),
                captions(related, R.id.video_detail_text));
        click(related, 1, R.id.video_detail_big_image);
        playing(watch, "uzay-yolculari-mars-ussu");
        // previous steps through the strip's list, which the tap handed on
        watch.findViewById(R.id.prev_btn).performClick();
        playing(watch, "uzay-yolculari-kuyruklu-yildiz");
    }

    @Test
    public void historyListsWatchedVideosNewestFirstAndPlaysOneAgain() {
        Activity detail = program(0);
        // Each click only starts the player's intent, which is read and dropped here without being
        // launched, so the detail screen stays current and the history read later holds what the
        // clicks alone recorded.
        for (int position : new int[] {0, 2, 0}) {
            click(videos(detail), position, R.id.video_detail_big_image);
            assertEquals(WatchVideoActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
        // The video watched again is listed once, as the newest.
        detail.findViewById(R.id.history_btn).performClick();
        Activity history = AppHost.runUntil(detail, a -> a instanceof RecentlyViewedListActivity, 5000);
        RecyclerView watched = history.findViewById(R.id.history_rv);

        // Clicks at 0, 2 and 0 give, newest first: after 0 [Orman], after 2 [Kayıp, Orman], after
        // 0 again [Orman, Kayıp]; the repeated video moves to the top instead of being listed
        // twice.
        assertEquals(Arrays.asList("Minik Kaşifler - Orman Macerası", "Minik Kaşifler - Kayıp Pusula"), captions(watched, R.id.history_text));
        // Row 1 is the older entry, so its stream must play.
        click(watched, 1, R.id.history_big_image);
        playing(history, "minik-kasifler-kayip-pusula");
    }

    @Test
    public void favouritesAreAddedAndRemovedFromTheMorePopup() {
        Activity detail = program(0);
        // With adding turned off by the parent, nothing is added.
        SharedPreferencesTRT.saveAddOption(detail, false);
        // With the option off, the refusal message shows on the detail screen, and the favorites
        // list in TinyDB stays empty.
        choose(videos(detail), 1, R.id.video_detail_more_btn, "FAVORİLERİME EKLE");
        assertTrue(AppHost.visibleTexts(detail).contains("Ayarlardan Listeye Eklemeyi Aktif Ediniz"));
        assertTrue(new TinyDB(detail).getListObject("favorites", VideoItem.class).isEmpty());

        SharedPreferencesTRT.saveAddOption(detail, true);
        // Rows 0 and 2 are added in that order; the saved list below shows the later one first.
        choose(videos(detail), 0, R.id.video_detail_more_btn, "FAVORİLERİME EKLE");
        choose(videos(detail), 2, R.id.video_detail_more_btn, "FAVORİLERİME EKLE");
        // Back leads to the home screen, whose lists tab opens the list cards; card 0 is the
        // favourites card.
        detail.findViewById(R.id.video_detail_back).performClick();
        Activity lists = AppHost.runUntil(detail, a -> a instanceof VideoListActivity, 5000);
        lists.findViewById(R.id.lists).performClick();
        lists = AppHost.runUntil(lists, a -> a instanceof MyFavoriteListsActivity, 5000);

        tap(lists.findViewById(R.id.list_rv), 0);
        Activity favourites = AppHost.runUntil(lists, a -> a instanceof MyFavoriteDetailListsActivity, 5000);
        RecyclerView saved = favourites.findViewById(R.id.history_rv);
        assertEquals(Arrays.asList("Minik Kaşifler - Kayıp Pusula", "Minik Kaşifler - Orman Macerası"), captions(saved, R.id.history_text));

        // Removing row 0, the newest entry, leaves one video on screen and one in TinyDB's
        // favorites list.
        choose(saved, 0, R.id.history_more_btn, "FAVORİLERİMDEN SİL");
        assertEquals(Arrays.asList("Minik Kaşifler - Orman Macerası"), captions(saved, R.id.history_text));
        assertEquals(1, new TinyDB(favourites).getListObject("favorites", VideoItem.class).size());
    }

    @Test
    public void listsTabOpensDownloadsAndTheServersClipUps() {
        // Two downloads are stored under the downloads key before the app starts; TinyDB uses the
        // application's default preferences, the store the app reads them from.
        ArrayList<Object> downloads = new ArrayList<>();
        downloads.add(new VideoItem("401", "Masal Treni - Üç Küçük Tavşan", "", MEDIA + "masal-treni-uc-kucuk-tavsan.png",
                MEDIA + "masal-treni-uc-kucuk-tavsan.m3u8", "/video/masal-treni-uc-kucuk-tavsan", false, 2));
        downloads.add(new VideoItem("402", "Masal Treni - Sihirli Şemsiye", "", MEDIA + "masal-treni-sihirli-semsiye.png",
                MEDIA + "masal-treni-sihirli-semsiye.m3u8", "/video/masal-treni-sihirli-semsiye", false, 2));
        new TinyDB(RuntimeEnvironment.getApplication()).putListObject("downloads", downloads);
        Activity lists = AppHost.home();
        lists.findViewById(R.id.lists).performClick();
        lists = AppHost.runUntil(lists, a -> a instanceof MyFavoriteListsActivity, 5000);
        RecyclerView cards = lists.findViewById(R.id.list_rv);

        // Offline, only the downloads open.
        NetworkInfo network = setNetwork(null);
        // Card 2, the server's clip-ups, does not open while offline, and the list screen shows
        // the offline message instead.
        tap(cards, 2);
        settle();
        assertTrue(AppHost.visibleTexts(lists).contains("Lütfen WIFI Bağlantınızı Kontrol Ediniz"));
        assertFalse(lists.isFinishing());
        setNetwork(network);

        // Card 1 lists the two stored downloads, and its header count comes from them.
        tap(cards, 1);
        Activity downloaded = AppHost.runUntil(lists, a -> a instanceof MyFavoriteDetailListsActivity, 5000);
        assertTrue(AppHost.visibleTexts(downloaded).containsAll(Arrays.asList("İNDİRİLENLER", "2 VİDEO")));
        assertEquals(Arrays.asList("Masal Treni - Üç Küçük Tavşan", "Masal Treni - Sihirli Şemsiye"),
                captions(downloaded.findViewById(R.id.history_rv), R.id.history_text));

        downloaded.findViewById(R.id.my_lists_detail_back).performClick();
        lists = AppHost.runUntil(downloaded, a -> a instanceof MyFavoriteListsActivity, 5000);
        tap(lists.findViewById(R.id.list_rv), 2);
        // The clip-up list comes from the server, so the wait is for that screen's adapter, up to
        // 20 seconds.
        Activity clipUps = AppHost.runUntil(lists, a -> a instanceof MyFavoriteDetailListsActivity
                && ((MyFavoriteDetailListsActivity) a).adapter != null, 20000);
        assertTrue(AppHost.visibleTexts(clipUps).containsAll(Arrays.asList("EĞLENCELİK", "3 VİDEO")));
        assertEquals(Arrays.asList("Renkli Bahçe - Arı ile Kelebek", "Uzay Yolcuları - Kuyruklu Yıldız", "Masal Treni - Sihirli Şemsiye"),
                captions(clipUps.findViewById(R.id.history_rv), R.id.history_text));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listCardShowsNoCaptionOrBadgeOfTheCardItShowedBefore() {
        // A downloads thumbnail stored under down_thumb gives the downloads card its caption and
        // visible badge.
        new TinyDB(RuntimeEnvironment.getApplication()).putObject("down_thumb", new VideoItem("401", "Masal Treni - Üç Küçük Tavşan", "",
                MEDIA + "masal-treni-uc-kucuk-tavsan.png", MEDIA + "masal-treni-uc-kucuk-tavsan.m3u8", "/video/masal-treni-uc-kucuk-tavsan", false, 2));
        RecyclerView cards = AppHost.open(AppHost.home(), R.id.lists, MyFavoriteListsActivity.class).findViewById(R.id.list_rv);
        RecyclerView.Adapter adapter = cards.getAdapter();
        // One holder, made for position 1's view type, is bound to other positions in turn, as
        // RecyclerView does when it reuses a row; the holder is never attached to the list.
        RecyclerView.ViewHolder card = adapter.createViewHolder(cards, adapter.getItemViewType(1));
        TextView caption = card.itemView.findViewById(R.id.list_text);
        View badge = card.itemView.findViewById(R.id.list_thumb_image);
        // the downloads card with its thumbnail, then the clip-ups card and the empty favourites card
        for (int other : new int[] {2, 0}) {
            // Binding position 1 first in each round means every other card starts from a holder
            // showing a caption and a visible badge, which that card must clear.
            adapter.bindViewHolder(card, 1);
            assertEquals("İNDİRİLENLER", caption.getText().toString());
            assertEquals(View.VISIBLE, badge.getVisibility());
            adapter.bindViewHolder(card, other);
            assertEquals("", caption.getText().toString());
            assertEquals(View.GONE, badge.getVisibility());
        }
    }

    @Test
    public void searchSuggestsFromThreeLettersListsResultsAndPlaysATap() {
        wifi();
        Activity search = search(AppHost.home(), R.id.main_search_button);
        EditText box = search.findViewById(R.id.search_box);
        RecyclerView suggestions = search.findViewById(R.id.suggestion_rv);
        RecyclerView results = search.findViewById(R.id.search_rv);

        // Two letters bring no suggestions.
        box.setText("ka");
        // settle lets any pending text handling run, and the suggestions list still has no
        // adapter.
        settle();
        assertNull(suggestions.getAdapter());
        box.setText("kaşif");
        // Five letters bring suggestions fetched from the server, so the wait is up to ten
        // seconds.
        AppHost.runUntil(search, a -> suggestions.getAdapter() != null, 10000);
        assertEquals(Arrays.asList("Minik Kaşifler - Orman Macerası", "Minik Kaşifler - Deniz Feneri", "Minik Kaşifler - Kayıp Pusula"),
                captions(suggestions, R.id.video_text));
        // The search icon turns the typed text into the results grid.
        search.findViewById(R.id.search_icon_btn).performClick();
        AppHost.runUntil(search, a -> results.getAdapter() != null, 10000);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(3, results.getAdapter().getItemCount());
        click(results, 1, R.id.video_detail_big_image);
        Activity watch = playing(search, "minik-kasifler-deniz-feneri");

        // A second search from the player, after the first found video went into the history.
        search = search(watch, R.id.watch_video_search);
        EditText again = search.findViewById(R.id.search_box);
        RecyclerView grid = search.findViewById(R.id.search_rv);
        again.setText("yol");
        // Only a key-down Enter is sent to the box, and that alone starts this search without the
        // icon.
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The wait needs the grid to be both filled and visible.
        AppHost.runUntil(search, a -> grid.getAdapter() != null && grid.getVisibility() == View.VISIBLE, 10000);
        assertEquals(3, grid.getAdapter().getItemCount());
        click(grid, 0, R.id.video_detail_big_image);
        playing(search, "uzay-yolculari-aya-yolculuk");
    }

    /** From the home screen, the program at the position with its videos loaded; on Wi-Fi, so streams play. */
    private static Activity program(int position) {
        // Wi-Fi is set before the app starts so the program's streams play.
        wifi();
        Activity home = AppHost.home();
        tap(home.findViewById(R.id.video_rv), position);
        return loaded(home);
    }

    private static Activity loaded(Activity current) {
        // A non-null adapter field is what marks the detail list as loaded for these tests; 20
        // seconds covers the server round trip.
        return AppHost.runUntil(current, a -> a instanceof VideoDetailListActivity
                && ((VideoDetailListActivity) a).adapter != null, 20000);
    }

    private static Activity search(Activity current, int button) {
        current.findViewById(button).performClick();
        return AppHost.runUntil(current, a -> a instanceof SearchListActivity, 5000);
    }

    private static RecyclerView videos(Activity detail) {
        return detail.findViewById(R.id.video_detail_rv);
    }

    /** Runs the app until a player screen plays the named stream from the server; returns that screen. */
    private static Activity playing(Activity current, String name) {
        // AppHost.stream is null on any screen that is not a player, so the wait passes only on a
        // player with exactly this URI; if time runs out, the assert shows what played instead.
        Activity watch = AppHost.runUntil(current, a -> (MEDIA + name + ".m3u8").equals(AppHost.stream(a)), 20000);
        assertEquals(MEDIA + name + ".m3u8", AppHost.stream(watch));
        return watch;
    }

    private static void wifi() {
        // A connected Wi-Fi network with subtype 0 passes both CheckInternet checks: it is
        // connected and of type TYPE_WIFI.
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    /** Sets the active network (null for none) and returns the one before. */
    private static NetworkInfo setNetwork(NetworkInfo network) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = connectivity.getActiveNetworkInfo();
        // Setting null removes the active network, so getActiveNetworkInfo returns null until the
        // saved network is set back.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        return before;
    }

    private static void settle() {
        // Runs the main-looper work due within 100 ms of simulated time; unlike AppHost.runUntil,
        // it does not launch started activities.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The row at the adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the list
        // is scrolled and the looper run first.
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger tap on the row, through the list's own touch listeners. */
    private static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        // getLeft and getTop are relative to the list, the same coordinates that
        // dispatchTouchEvent on the list uses, so the centre of the row is hit.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // Down and up 50 ms apart make a tap, well short of a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void click(RecyclerView list, int position, int view) {
        row(list, position).findViewById(view).performClick();
    }

    /** Opens the row's "more" popup and picks the action with that label. */
    private static void choose(RecyclerView list, int position, int more, String action) {
        click(list, position, more);
        // This is the popup the more button just showed; items are compared with action.equals, so
        // only String items equal to the label match.
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        ListView actions = popup.getListView();
        for (int i = 0; i < actions.getAdapter().getCount(); i++) {
            if (action.equals(actions.getAdapter().getItem(i))) {
                popup.performItemClick(i);
                settle();
                return;
            }
        }
        throw new AssertionError(action + " not offered");
    }

    private static ArrayList<String> captions(RecyclerView list, int text) {
        ArrayList<String> captions = new ArrayList<>();
        // Each row is scrolled into view in turn, so rows beyond the first screen are read too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            captions.add(((TextView) row(list, i).findViewById(text)).getText().toString());
        }
        return captions;
    }
}
