/*
 * Tests the live tab, the game list, the app lock and the safe-mode start under Robolectric, with
 * AppHost.server called before each test. Screens are reached from the home screen with
 * AppHost.open or directly with AppHost.launch. AppHost.runUntil waits for a condition or a time
 * limit and returns the activity then on screen. App state is set up through default shared
 * preferences ("lock", "list") and TinyDB lists, and the network through onWifi. The helpers touch
 * and tapCard send raw touch events, so card taps go through the list's own touch handling rather
 * than performClick.
 */
package com.soltalia.videoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.soltalia.videoapp.item.VideoItem;
import com.soltalia.videoapp.utility.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveGamesSafeZoneTest {
    @Before
    public void server() throws Exception {
        AppHost.server();
    }

    @Test
    public void liveTabPlaysTheServersStreamUnderPlayPauseAndFullScreen() {
        onWifi();
        Activity live = AppHost.open(AppHost.home(), R.id.live, WatchLiveActivity.class);
        PlayerView playerView = live.findViewById(R.id.live_exo_surface_view);
        // Waits for the stream address to arrive and build a player.
        live = AppHost.runUntil(live, a -> playerView.getPlayer() != null, 10000);

        assertEquals("http://localhost:8765/media/canli-yayin.m3u8",
                playerView.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        // Playback starts on its own, without a tap.
        assertTrue(playerView.getPlayer().getPlayWhenReady());

        View frame = live.findViewById(R.id.live_exo_video_frame);
        // Touches the middle of the video frame before the pause button is used.
        touch(frame, frame.getWidth() / 2f, frame.getHeight() / 2f);
        live.findViewById(R.id.pause).performClick();
        // Each press of the pause button toggles playWhenReady: the first stops playback and the
        // second resumes it.
        assertFalse(playerView.getPlayer().getPlayWhenReady());
        live.findViewById(R.id.pause).performClick();
        assertTrue(playerView.getPlayer().getPlayWhenReady());

        View container = live.findViewById(R.id.live_exo_video_container);
        live.findViewById(R.id.fullscreen).performClick();
        // Full screen stretches the video container to the parent's height.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().height);
        live.onBackPressed();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, container.getLayoutParams().height);
        // Back first leaves full screen, restoring WRAP_CONTENT, and does not close the screen.
        assertFalse(live.isFinishing());
    }

    @Test
    public void gameCardAsksFirstThenOpensTheInstalledGameTheStoreOrTheAddress() {
        Activity games = AppHost.open(AppHost.home(), R.id.games, GameListActivity.class);
        RecyclerView cards = games.findViewById(R.id.game_rv);
        // The list holds exactly four game cards.
        assertEquals(4, cards.getAdapter().getItemCount());
        assertTrue(AppHost.visibleTexts(games).contains("Hafıza Kartları"));

        Dialog warning = tapCard(cards, 0);
        warning.findViewById(R.id.no_txt).performClick();
        // Answering no closes the dialog and starts nothing.
        assertFalse(warning.isShowing());
        assertNull(shadowOf(games).getNextStartedActivity());

        // With no app for the address yet, confirming opens nothing, and the list stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapCard(cards, 3).findViewById(R.id.ok_txt).performClick();
        assertNull(shadowOf(games).getNextStartedActivity());
        assertFalse(games.isFinishing());

        ComponentName memoryGame = new ComponentName("com.soltalia.games.memory", "com.soltalia.games.memory.MainActivity");
        // A launcher entry for the memory game's package, so card 0 finds it installed.
        AppHost.installActivity(memoryGame, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null);
        // A store activity for market: addresses and a browser for https: addresses, so the other
        // cards' intents resolve.
        AppHost.installActivity(new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity"),
                Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "market");
        AppHost.installActivity(new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"),
                Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "https");

        tapCard(cards, 0).findViewById(R.id.ok_txt).performClick();
        // The installed game is launched by its own component.
        assertEquals(memoryGame, shadowOf(games).getNextStartedActivity().getComponent());
        tapCard(cards, 1).findViewById(R.id.ok_txt).performClick();
        // Card 1's game is not installed, so its store page opens through a market: address.
        assertEquals(Uri.parse("market://details?id=com.soltalia.games.coloring"), shadowOf(games).getNextStartedActivity().getData());
        tapCard(cards, 3).findViewById(R.id.ok_txt).performClick();
        // Card 3 opens an https store address, which the browser activity now handles.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=tr.soltalia.games.words"),
                shadowOf(games).getNextStartedActivity().getData());
    }

    @Test
    public void lockedAppKeepsNoLivePlayerBehindItsLock() {
        onWifi();
        // Turns the app lock on before the live screen opens.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("lock", true).commit();
        Activity live = AppHost.launch(WatchLiveActivity.class, new Intent());
        // time for the stream's address to arrive, which builds a player
        AppHost.runUntil(live, a -> false, 3000);
        // The lock background covers the screen.
        assertEquals(View.VISIBLE, live.findViewById(R.id.app_lock_bg).getVisibility());
        // No player exists while the lock is shown, even after the stream address had time to
        // arrive.
        assertNull(((PlayerView) live.findViewById(R.id.live_exo_surface_view)).getPlayer());
    }

    @Test
    public void safeModeStartsInTheSafeZoneWhoseButtonsOpenLocalFavouritesAndDownloads() {
        TinyDB db = new TinyDB(RuntimeEnvironment.getApplication());
        // One stored favourite, with video 101.
        db.putListObject("favorites", videos(new VideoItem("101", "Minik Kaşifler - Orman Macerası", "",
                "http://localhost:8765/media/minik-kasifler-orman-macerasi.png", "", "/video/minik-kasifler-orman-macerasi", true, 0)));
        // One stored download, video 202, with status 2 (finished).
        db.putListObject("downloads", videos(new VideoItem("202", "Renkli Bahçe - Yağmur Damlaları", "",
                "http://localhost:8765/media/renkli-bahce-yagmur-damlalari.png", "", "/video/renkli-bahce-yagmur-damlalari", false, 2)));
        // With "list" set, the splash screen is expected to lead to SafeZoneActivity instead of
        // the home screen.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("list", true).commit();

        Activity safeZone = AppHost.runUntil(AppHost.launch(SplashActivity.class, new Intent()),
                a -> a instanceof SafeZoneActivity, 20000);
        assertTrue(safeZone instanceof SafeZoneActivity);

        safeZone.findViewById(R.id.safe_fav_btn).performClick();
        Activity favourites = AppHost.runUntil(safeZone, a -> a instanceof MyFavoriteDetailListsActivity, 5000);
        // Shows the "FAVORİLERİM" heading and the favourite stored above, read locally.
        assertTrue(AppHost.visibleTexts(favourites).containsAll(List.of("FAVORİLERİM", "Minik Kaşifler - Orman Macerası")));

        favourites.findViewById(R.id.my_lists_detail_back).performClick();
        // The back button returns to the safe zone, whose other button is tested next.
        safeZone = AppHost.runUntil(favourites, a -> a instanceof SafeZoneActivity, 5000);
        safeZone.findViewById(R.id.safe_down_btn).performClick();
        Activity downloads = AppHost.runUntil(safeZone, a -> a instanceof MyFavoriteDetailListsActivity, 5000);
        // Shows the "İNDİRİLENLER" heading and the stored download.
        assertTrue(AppHost.visibleTexts(downloads).containsAll(List.of("İNDİRİLENLER", "Renkli Bahçe - Yağmur Damlaları")));
    }

    private static void onWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network as the active one, so the live stream is allowed to play.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A finger put down and lifted at (x, y) of the view. */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger lifts 50 ms after it touches down, a short tap rather than a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the card at the position, as a finger on the list would, and returns the dialog it opens. */
    private static Dialog tapCard(RecyclerView cards, int position) {
        // Scrolling first gives the card a view holder; idling lets the layout run before the card
        // is looked up.
        cards.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View card = cards.findViewHolderForAdapterPosition(position).itemView;
        // The card's left and top are relative to the list, so the touch lands on the card's
        // centre in list coordinates.
        touch(cards, card.getLeft() + card.getWidth() / 2f, card.getTop() + card.getHeight() / 2f);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Every tap on a card must open a dialog that is showing.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static ArrayList<Object> videos(VideoItem... items) {
        // Copied into an ArrayList, the type TinyDB.putListObject is given here.
        return new ArrayList<>(List.of(items));
    }
}
