/*
 * Starts the app from SplashActivity in two network states. Online, it must reach
 * VideoListActivity showing four programs. Offline, the splash screen shows its offline view;
 * after the saved network is restored, tapping that view goes on to the home screen.
 */
package com.soltalia.videoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void server() throws Exception {
        AppHost.server();
    }

    @Test
    public void onlineStartShowsTheServersPrograms() {
        // The splash screen is given an empty intent and up to 20000 to reach the home screen.
        Activity home = AppHost.runUntil(AppHost.launch(SplashActivity.class, new Intent()),
                a -> a instanceof VideoListActivity, 20000);

        assertTrue(home instanceof VideoListActivity);
        RecyclerView programs = home.findViewById(R.id.video_rv);
        // Exactly four programs are expected, with the "Minik Kaşifler" title visible.
        assertEquals(4, programs.getAdapter().getItemCount());
        assertTrue(AppHost.visibleTexts(home).contains("Minik Kaşifler"));
    }

    @Test
    public void offlineStartWithoutDownloadsOffersRetry() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved before it is cleared, so it can be put back for the retry.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the splash screen shows app_offline_bg, waited for up to 10000.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Activity splash = AppHost.launch(SplashActivity.class, new Intent());
        AppHost.runUntil(splash, a -> a.findViewById(R.id.app_offline_bg).getVisibility() == View.VISIBLE, 10000);
        View retry = splash.findViewById(R.id.app_offline_bg);
        assertEquals(View.VISIBLE, retry.getVisibility());

        // The network returns before the click, so the retry can reach VideoListActivity.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        retry.performClick();
        assertTrue(AppHost.runUntil(splash, a -> a instanceof VideoListActivity, 20000) instanceof VideoListActivity);
    }
}
