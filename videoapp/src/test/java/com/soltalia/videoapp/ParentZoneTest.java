/*
 * Drives the parent-only parts of the app under Robolectric: a gate that writes four digits as
 * words and must be answered on its keypad, a countdown that covers screens with a lock until the
 * parent zone is reached, the settings toggles with their first-visit tutorial, and favourite
 * management. Every test starts from AppHost.home, and most pass the gate with throughGate, which
 * opens the drawer, reads the words through digits, taps the matching keys through type and waits
 * for ParentZoneActivity. Time moves only when the main looper is idled, so settle or
 * drawAndSettle must run before asserting anything that animates or is posted. Stored results are
 * read back from default shared preferences and from TinyDB.
 */
package com.soltalia.videoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.soltalia.videoapp.item.VideoItem;
import com.soltalia.videoapp.utility.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ParentZoneTest {
    /**
     * A word's index in this list is the digit it names, so digits() turns each written word back
     * into 0 to 9 with indexOf. The spelling, including the dotted capital İ, must match the lock
     * text exactly; a word not found gives -1.
     */
    private static final List<String> WORDS = List.of("SIFIR", "BİR", "İKİ", "ÜÇ", "DÖRT", "BEŞ", "ALTI", "YEDİ", "SEKİZ", "DOKUZ");
    /**
     * Keypad ids in digit order, so KEYS[d] is the key for digit d; type() depends on this order.
     */
    private static final int[] KEYS = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4,
            R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9};

    /**
     * Runs before every test, so each starts with AppHost.server already called; anything it
     * throws fails that test.
     */
    @Before
    public void server() throws Exception {
        AppHost.server();
    }

    @Test
    public void parentTabAsksForTheWrittenDigitsShakesAtAWrongEntryAndOpensTheParentZone() {
        Activity home = AppHost.home();
        int[] digits = openGate(home);
        // The drawer state is asserted only after a draw pass and a settle.
        drawAndSettle(home);
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.RIGHT));

        // (digits[0] + 1) % 10 always differs from the right first digit and stays within 0 to 9,
        // e.g. 9 becomes 0. After this wrong entry the fourth field is cleared, the written area
        // carries an animation and no activity has been started.
        type(home, (digits[0] + 1) % 10, digits[1], digits[2], digits[3]);
        assertEquals("", ((TextView) home.findViewById(R.id.parent_lock_pass_four)).getText().toString());
        assertNotNull(home.findViewById(R.id.parent_lock_written_area).getAnimation());
        assertNull(shadowOf(home).getNextStartedActivity());

        // The right digits in order; the parent zone is waited for with AppHost.runUntil, bounded
        // at 5000, rather than expected at once.
        type(home, digits);
        Activity parentZone = AppHost.runUntil(home, a -> a instanceof ParentZoneActivity, 5000);
        assertTrue(parentZone instanceof ParentZoneActivity);
    }

    @Test
    public void timerOfOneToHundredTwentyMinutesLocksTheScreensUntilTheParentZoneOpens() {
        // The timer screen is reached only through the gate.
        Activity setTimer = AppHost.open(throughGate(AppHost.home()), R.id.parent_timer_btn, SetTimerActivity.class);
        TextView minutes = setTimer.findViewById(R.id.parent_timer_time_txt);
        SeekBar slider = setTimer.findViewById(R.id.parent_timer_slider);
        // Down is pressed first and reads 1, the lower bound.
        setTimer.findViewById(R.id.parent_timer_down_time).performClick();
        assertEquals("1", minutes.getText().toString());
        // Progress 500 lies past the slider's range; the up key then reads 120, the upper bound.
        slider.setProgress(500);
        setTimer.findViewById(R.id.parent_timer_up_time).performClick();
        assertEquals("120", minutes.getText().toString());
        // Progress 0 reads 1, so the slider's low end is one minute, not zero.
        slider.setProgress(0);
        assertEquals("1", minutes.getText().toString());

        setTimer.findViewById(R.id.parent_timer_start_btn).performClick();
        assertEquals("SAYAÇ 1 DAKİKA OLARAK BELİRLENDİ", ShadowToast.getTextOfLatestToast());
        Activity home = AppHost.runUntil(setTimer, a -> a instanceof VideoListActivity, 5000);
        // At 55 seconds the lock is still hidden; 6 more seconds pass the 60-second mark and it
        // shows, so the one-minute timer fires between 55 and 61 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
        assertEquals(View.GONE, home.findViewById(R.id.app_lock_bg).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, home.findViewById(R.id.app_lock_bg).getVisibility());

        // A screen opened after expiry already shows the lock, so the locked state is not held by
        // the home screen alone.
        Activity games = AppHost.open(home, R.id.games, GameListActivity.class);
        assertEquals(View.VISIBLE, games.findViewById(R.id.app_lock_bg).getVisibility());
        // Passing the gate and going back home hides the lock again.
        home = AppHost.open(throughGate(games), R.id.parent_back_container, VideoListActivity.class);
        assertEquals(View.GONE, home.findViewById(R.id.app_lock_bg).getVisibility());
    }

    @Test
    public void wifiOnlySnackbarLeadsThroughTheGateToSettingsWhoseTutorialShowsOnceAndWhoseToggleFreesTheStream() {
        // The live screen first shows the wifi-only snackbar and leaves its player view without a
        // player.
        Activity live = AppHost.open(AppHost.home(), R.id.live, WatchLiveActivity.class);
        PlayerView playerView = live.findViewById(R.id.live_exo_surface_view);
        assertTrue(AppHost.visibleTexts(live).contains("Sadece WIFI Seçeneği Açık"));
        assertNull(playerView.getPlayer());

        // The snackbar action raises the gate on the live screen itself; its digits are read and
        // typed there.
        live.findViewById(R.id.snackbar_action).performClick();
        type(live, digits(live));
        Activity settings = AppHost.runUntil(live, a -> a instanceof SettingsActivity, 5000);
        View header = settings.findViewById(R.id.parent_settings_main_header);
        // The tutorial takes four presses of its button; the header stays INVISIBLE through each
        // and turns VISIBLE only after the fourth.
        for (int step = 0; step < 4; step++) {
            assertTrue(((SettingsActivity) settings).showcaseView.isShowing());
            assertEquals(View.INVISIBLE, header.getVisibility());
            settings.findViewById(R.id.showcase_button).performClick();
        }
        assertEquals(View.VISIBLE, header.getVisibility());

        settings.findViewById(R.id.wifi_toggle).performClick();
        // The default true in getBoolean means this passes only if the toggle actually wrote false
        // under "wifi".
        assertFalse(preferences().getBoolean("wifi", true));
        Activity parentZone = AppHost.open(settings, R.id.parent_settings_back_container, ParentZoneActivity.class);
        settings = AppHost.open(parentZone, R.id.parent_settings_btn, SettingsActivity.class);
        // On the second visit showcaseView stays null, so the tutorial is not shown again, and the
        // toggle reflects the stored false.
        assertNull(((SettingsActivity) settings).showcaseView);
        assertFalse(((CompoundButton) settings.findViewById(R.id.wifi_toggle)).isChecked());

        parentZone = AppHost.open(settings, R.id.parent_settings_back_container, ParentZoneActivity.class);
        // A fresh live screen, opened through home, now gets its player; runUntil allows up to
        // 10000 for it.
        live = AppHost.open(AppHost.open(parentZone, R.id.parent_back_container, VideoListActivity.class), R.id.live, WatchLiveActivity.class);
        live = AppHost.runUntil(live, a -> ((PlayerView) a.findViewById(R.id.live_exo_surface_view)).getPlayer() != null, 10000);
        assertNotNull(((PlayerView) live.findViewById(R.id.live_exo_surface_view)).getPlayer());
    }

    @Test
    public void searchAddAndSafeModeTogglesAreKeptAndObeyed() {
        // One item is stored under "downloads" before any screen opens.
        new TinyDB(RuntimeEnvironment.getApplication()).putListObject("downloads", videos(new VideoItem("202",
                "Renkli Bahçe - Yağmur Damlaları", "", "http://localhost:8765/media/renkli-bahce-yagmur-damlalari.png", "",
                "/video/renkli-bahce-yagmur-damlalari", false, 2)));
        Activity settings = AppHost.open(throughGate(AppHost.home()), R.id.parent_settings_btn, SettingsActivity.class);
        // Each click flips one toggle. The asserts use defaults opposite to the expected value
        // (true for search and add, false for list), so they pass only if new values were written.
        settings.findViewById(R.id.search_toggle).performClick();
        settings.findViewById(R.id.add_list_toggle).performClick();
        settings.findViewById(R.id.just_list_toggle).performClick();
        assertFalse(preferences().getBoolean("search", true));
        assertFalse(preferences().getBoolean("add", true));
        assertTrue(preferences().getBoolean("list", false));

        // With "list" on, the parent zone's back button leads to SafeZoneActivity; after turning
        // it off again the same button leads to VideoListActivity.
        Activity parentZone = AppHost.open(settings, R.id.parent_settings_back_container, ParentZoneActivity.class);
        Activity safeZone = AppHost.open(parentZone, R.id.parent_back_container, SafeZoneActivity.class);
        settings = AppHost.open(throughGate(safeZone), R.id.parent_settings_btn, SettingsActivity.class);
        settings.findViewById(R.id.just_list_toggle).performClick();
        parentZone = AppHost.open(settings, R.id.parent_settings_back_container, ParentZoneActivity.class);
        Activity home = AppHost.open(parentZone, R.id.parent_back_container, VideoListActivity.class);

        // With search off the button starts nothing and shows a message instead.
        home.findViewById(R.id.main_search_button).performClick();
        settle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(AppHost.visibleTexts(home).contains("Ayarlardan Arama Seçeneğini Aktif Ediniz"));

        Activity lists = AppHost.open(home, R.id.lists, MyFavoriteListsActivity.class);
        // Row position 1 is tapped with touch events through tapRow, and the detail list screen is
        // waited for.
        tapRow(lists.findViewById(R.id.list_rv), 1);
        Activity downloads = AppHost.runUntil(lists, a -> a instanceof MyFavoriteDetailListsActivity, 5000);
        downloads.findViewById(R.id.history_more_btn).performClick();
        // The first item of the popup opened by history_more_btn is chosen; with adding off a
        // message appears and "favorites" stays empty.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(0);
        settle();
        assertTrue(AppHost.visibleTexts(downloads).contains("Ayarlardan Listeye Eklemeyi Aktif Ediniz"));
        assertTrue(new TinyDB(downloads).getListObject("favorites", VideoItem.class).isEmpty());
    }

    @Test
    public void manageFavouritesRemovesAndReordersTheStoredFavourites() {
        // Three favourites stored in order, ids 101, 102, 103.
        new TinyDB(RuntimeEnvironment.getApplication()).putListObject("favorites", videos(
                new VideoItem("101", "Orman Macerası", "", "", "", "/video/minik-kasifler-orman-macerasi", true, 0),
                new VideoItem("102", "Deniz Feneri", "", "", "", "/video/minik-kasifler-deniz-feneri", true, 0),
                new VideoItem("103", "Kayıp Pusula", "", "", "", "/video/minik-kasifler-kayip-pusula", true, 0)));
        Activity manage = AppHost.open(throughGate(AppHost.home()), R.id.parent_fav_btn, ManageFavoritesActivity.class);
        ListView rows = manage.findViewById(R.id.parent_favourites_list);

        // Removing row 1 (id 102) leaves 101 and 103 in storage once settled.
        rows.getChildAt(1).findViewById(R.id.downloads_list_remove_btn).performClick();
        settle();
        assertEquals(List.of("101", "103"), favouriteIds());

        // Drag of the second row (now 103): down at its centre, a one-second hold, a move to y = 1
        // near the list's top, then up.
        View last = rows.getChildAt(1);
        float x = last.getWidth() / 2f;
        float y = last.getTop() + last.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, 1, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 1, 0));

        // The order is read back after leaving to the parent zone: 103 has moved ahead of 101.
        AppHost.open(manage, R.id.parent_favourites_back_container, ParentZoneActivity.class);
        assertEquals(List.of("103", "101"), favouriteIds());
    }

    /** Opens the drawer with the parent tab and reads the four digits it writes as words. */
    private static int[] openGate(Activity screen) {
        screen.findViewById(R.id.bottom_tab_parent_btn).performClick();
        return digits(screen);
    }

    /**
     * Settles first so the drawer text is in place, then splits on ", " and requires exactly four
     * words; e.g. "BİR, ÜÇ, SIFIR, DOKUZ" gives {1, 3, 0, 9}.
     */
    private static int[] digits(Activity screen) {
        settle();
        String[] words = ((TextView) screen.findViewById(R.id.parent_lock_pass_text)).getText().toString().split(", ");
        assertEquals(4, words.length);
        int[] digits = new int[4];
        for (int i = 0; i < 4; i++) {
            digits[i] = WORDS.indexOf(words[i]);
        }
        return digits;
    }

    /**
     * Clicks one key per digit in order; a digit outside 0 to 9, such as -1 from an unknown word,
     * throws ArrayIndexOutOfBoundsException.
     */
    private static void type(Activity screen, int... digits) {
        for (int digit : digits) {
            screen.findViewById(KEYS[digit]).performClick();
        }
    }

    /**
     * Works from any screen with the parent tab: types the right answer, waits up to 5000 and
     * returns the parent zone so callers can open parent screens from it.
     */
    private static Activity throughGate(Activity screen) {
        type(screen, openGate(screen));
        Activity parentZone = AppHost.runUntil(screen, a -> a instanceof ParentZoneActivity, 5000);
        assertTrue(parentZone instanceof ParentZoneActivity);
        return parentZone;
    }

    /** Taps the row at the position, as a finger on the list would. */
    private static void tapRow(RecyclerView rows, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // throws here, so the row must already be on screen.
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        // Centre of the row in the list's coordinates; the up follows the down by 50 ms, well
        // inside a tap.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Lets the main looper run for half a second: layout passes, drawer and snackbar animations. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Draws the window once, as the screen would, and settles: the drawer slides only as it is drawn. */
    private static void drawAndSettle(Activity screen) {
        View window = screen.getWindow().getDecorView();
        // The bitmap matches the decor view's size; a window not yet laid out has zero width or
        // height, and createBitmap throws on that.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        settle();
    }

    private static SharedPreferences preferences() {
        // The settings toggles write here under "wifi", "search", "add" and "list".
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static List<String> favouriteIds() {
        List<String> ids = new ArrayList<>();
        // getListObject gives back plain objects, hence the cast; ids keep their stored order.
        for (Object favourite : new TinyDB(RuntimeEnvironment.getApplication()).getListObject("favorites", VideoItem.class)) {
            ids.add(((VideoItem) favourite).getId());
        }
        return ids;
    }

    private static ArrayList<Object> videos(VideoItem... items) {
        // A mutable ArrayList<Object> copy of the items, the list type passed to putListObject.
        return new ArrayList<>(List.of(items));
    }
}
