package com.soltalia.videoapp.application;

import android.app.Application;

import com.liulishuo.filedownloader.FileDownloader;

public class MainApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// This must run before any FileDownloader.getImpl() call, such as the pause in the video
		// list adapter.
		FileDownloader.init(getApplicationContext());
	}
}
