/*
 * Reacts to network broadcasts that carry WifiManager.EXTRA_NETWORK_INFO, calling
 * FileDownloadMonitor.releaseGlobalMonitor when the relevant connection drops, as chosen by the
 * saved wifi flag.
 */
package com.soltalia.videoapp.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.liulishuo.filedownloader.FileDownloadMonitor;

public class WIFIStatusListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        final WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        final NetworkInfo mNetworkInfo = intent.getParcelableExtra (WifiManager.EXTRA_NETWORK_INFO);
        // Broadcasts without the network info extra are ignored.
        if (mNetworkInfo != null)
        {
            if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)
            {
                // With the wifi flag on, which is also its default, losing Wi-Fi releases the
                // global download monitor.
                if (mNetworkInfo.getState() == NetworkInfo.State.DISCONNECTED)
                {
                    if(SharedPreferencesTRT.getWifiOption(context))
                    {
                        FileDownloadMonitor.releaseGlobalMonitor();
                    }
                }
            }
            else if(mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
            {
                //if the wifi option is off, we check if the user is connected to the Internet.
                //If not, we release the global monitor
                if(!SharedPreferencesTRT.getWifiOption(context) && !CheckInternet.isWifiConnected(context))
                {
                    // Releases only when all three hold: the wifi flag is off, CheckInternet
                    // reports no Wi-Fi, and the mobile connection has itself disconnected.
                    if (mNetworkInfo.getState() == NetworkInfo.State.DISCONNECTED)
                        FileDownloadMonitor.releaseGlobalMonitor();
                }
            }

        }
    }
}
