package com.soltalia.videoapp.utility;

import android.content.Context;

/**
 * Small helpers for image URLs, dimensions and stream types.
 */
public class SupportUtil {

    /**
     * Asks the image server for a picture of w by h pixels by adding them to the URL's query.
     */
    public static String resize(String url, int w, int h) {
        return url + (url.contains("?") ? "&" : "?") + "w=" + w + "&h=" + h;
    }

    public static int convertDpToPixel(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * An HLS stream is recognised by "m3u8" in its URL.
     */
    public static boolean isHLSSource(String url) {
        return url.contains("m3u8");
    }
}
