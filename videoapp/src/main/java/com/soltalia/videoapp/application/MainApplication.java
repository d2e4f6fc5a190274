package com.soltalia.videoapp.application;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.liulishuo.filedownloader.FileDownloader;
import com.soltalia.videoapp.utility.WIFIStatusListener;

public class MainApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// This must run before any FileDownloader.getImpl() call, such as the pause in the video
		// list adapter.
		FileDownloader.init(getApplicationContext());
		// Registered here, for the app's lifetime: the system no longer delivers these broadcasts to
		// a receiver that only the manifest declares.
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		registerReceiver(new WIFIStatusListener(), filter);
	}
}
