package com.zaldedex.soltalia.android

import android.app.Service
import com.google.errorprone.annotations.CanIgnoreReturnValue
import com.zaldedex.soltalia.android.media.download.VideoDownloadService

internal class DaggerSoltaLiaApp_HiltComponents_SingletonC_ServiceCImpl internal constructor(
		private val singletonCImpl:
				com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_SingletonCImpl,
		service: Service
): SoltaLiaApp_HiltComponents.ServiceC() {
	private val serviceCImpl:
			com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ServiceCImpl = this

	override fun injectVideoDownloadService(videoDownloadService: VideoDownloadService) {
		injectVideoDownloadService2(videoDownloadService)
	}

	@CanIgnoreReturnValue
	private fun injectVideoDownloadService2(instance: VideoDownloadService):
			VideoDownloadService {
		// DoubleCheck in the singleton component makes this the same DownloadManager that
		// SoltaLiaApp receives, so the service and the app share one instance.
		instance.downloadManagerInstance = singletonCImpl.provideDownloadManagerProvider!!.get()
		return instance
	}
}
