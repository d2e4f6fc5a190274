/*
 * Runs one download end to end against the stub server. The test marks Robolectric's active
 * network as validated, pulls the video URL out of the raw detail JSON, sends an add-download
 * intent, and builds VideoDownloadService from the intent Robolectric captured. It then polls the
 * app's DownloadManager until the download completes, checks that the foreground notification's
 * channel exists, and compares the cache's span files with the playlist and segment bytes fetched
 * directly.
 */
package com.zaldedex.soltalia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.offline.DownloadService;

import com.soltalia.stubs.BackendServer;
import com.zaldedex.soltalia.android.media.download.VideoDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    /**
     * The detail path /video/minik-kasifler-orman-macerasi is percent-encoded so it travels as a
     * single URL segment.
     */
    private static final String DETAIL = "http://localhost:8765/soltalia/detail/%2Fvideo%2Fminik-kasifler-orman-macerasi";

    @Test
    public void anAddedDownloadRunsInTheForegroundAndFetchesTheVideosPlaylistAndSegmentIntoTheCache() throws Exception {
        BackendServer server = BackendServer.start(BackendServer.DEFAULT_PORT);
        try {
            SoltaLiaApp app = (SoltaLiaApp) RuntimeEnvironment.getApplication();
            validatedNetwork(app);
            // The video's address as the server's detail gives it: an HLS playlist.
            Matcher source = Pattern.compile("\"video\":\"([^\"]+)\"").matcher(new String(fetch(DETAIL), StandardCharsets.UTF_8));
            assertTrue(source.find());
            String video = source.group(1);
            assertTrue(video.endsWith(".m3u8"));
            DownloadRequest request = new DownloadRequest.Builder("orman", Uri.parse(video)).build();
            // Passing true asks for a foreground start; Robolectric records the intent instead of
            // running the service.
            DownloadService.sendAddDownload(app, VideoDownloadService.class, request, true);
            Intent add = shadowOf(app).getNextStartedService();
            // The service is built from the recorded intent and given one start command, with
            // flags 0 and start id 1.
            VideoDownloadService service = Robolectric.buildService(VideoDownloadService.class, add).create().startCommand(0, 1).get();
            // The service component gave it the app's one DownloadManager.
            assertSame(app.getDownloadManager(), service.getDownloadManagerInstance());

            Download download = null;
            // Polls up to 200 times at 50 ms each, about 10 seconds; download stays null until the
            // index holds the request.
            for (int wait = 0; wait < 200 && (download == null || download.state != Download.STATE_COMPLETED); wait++) {
                Thread.sleep(50);
                // Idling the main looper lets DownloadManager's main-thread callbacks run between
                // polls.
                shadowOf(Looper.getMainLooper()).idle();
                download = app.getDownloadManager().getDownloadIndex().getDownload("orman");
            }
            assertEquals(Download.STATE_COMPLETED, download.state);

            Notification progress = shadowOf(service).getLastForegroundNotification();
            assertNotNull(progress);
            assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(progress.getChannelId()));

            List<String> spans = new ArrayList<>();
            cached(new File(app.getFilesDir(), "downloads"), spans);
            // Byte arrays compare by identity in List.contains, so both sides are Base64-encoded
            // to compare them as strings.
            assertTrue(spans.contains(Base64.getEncoder().encodeToString(fetch(video))));
            // The segment URL is the playlist URL with .m3u8 replaced by .mp4, the file the
            // playlist points to on the stub server.
            assertTrue(spans.contains(Base64.getEncoder().encodeToString(fetch(video.replace(".m3u8", ".mp4")))));
        } finally {
            server.stop();
        }
    }

    /** The device's network reaches the internet (Robolectric's default network is connected but not validated). */
    private static void validatedNetwork(SoltaLiaApp app) {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Adds the bytes of each of the cache's span files; each small file downloaded makes one span. */
    private static void cached(File directory, List<String> spans) throws Exception {
        // Walks the cache folder recursively, collecting the .exo files and skipping everything
        // else.
        for (File file : directory.listFiles()) {
            if (file.isDirectory()) {
                cached(file, spans);
            } else if (file.getName().endsWith(".exo")) {
                spans.add(Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath())));
            }
        }
    }
}
