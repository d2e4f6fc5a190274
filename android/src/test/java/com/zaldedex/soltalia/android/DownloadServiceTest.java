package com.zaldedex.soltalia.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    private static final String VIDEO = "http://localhost:8765/media/minik-kasifler-orman-macerasi.mp4";

    @Test
    public void anAddedDownloadRunsInTheForegroundAndFetchesTheVideoIntoTheCache() throws Exception {
        BackendServer server = BackendServer.start(BackendServer.DEFAULT_PORT);
        try {
            SoltaLiaApp app = (SoltaLiaApp) RuntimeEnvironment.getApplication();
            validatedNetwork(app);
            DownloadRequest request = new DownloadRequest.Builder("orman", Uri.parse(VIDEO)).build();
            DownloadService.sendAddDownload(app, VideoDownloadService.class, request, true);
            Intent add = shadowOf(app).getNextStartedService();
            VideoDownloadService service = Robolectric.buildService(VideoDownloadService.class, add).create().startCommand(0, 1).get();
            // The service component gave it the app's one DownloadManager.
            assertSame(app.getDownloadManager(), service.getDownloadManagerInstance());

            Download download = null;
            for (int wait = 0; wait < 200 && (download == null || download.state != Download.STATE_COMPLETED); wait++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                download = app.getDownloadManager().getDownloadIndex().getDownload("orman");
            }
            assertEquals(Download.STATE_COMPLETED, download.state);

            Notification progress = shadowOf(service).getLastForegroundNotification();
            assertNotNull(progress);
            assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(progress.getChannelId()));

            byte[] served;
            try (InputStream in = new URL(VIDEO).openStream()) {
                served = in.readAllBytes();
            }
            assertArrayEquals(served, cached(new File(app.getFilesDir(), "downloads")));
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

    /** The bytes of the cache's span files; one download of one small file makes one span. */
    private static byte[] cached(File directory) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (File file : directory.listFiles()) {
            if (file.isDirectory()) {
                bytes.write(cached(file));
            } else if (file.getName().endsWith(".exo")) {
                bytes.write(Files.readAllBytes(file.toPath()));
            }
        }
        return bytes.toByteArray();
    }
}
