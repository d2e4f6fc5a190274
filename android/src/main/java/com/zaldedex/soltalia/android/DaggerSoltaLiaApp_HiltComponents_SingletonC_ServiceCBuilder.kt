/*
 * Collects the Service for one service-scoped component and builds it directly under the singleton
 * component, with no retained or activity scope in between. service() must be called before
 * build(), which otherwise throws through checkBuilderRequirement.
 */
package com.zaldedex.soltalia.android

import android.app.Service
import dagger.internal.Preconditions

internal class DaggerSoltaLiaApp_HiltComponents_SingletonC_ServiceCBuilder internal
		constructor(private val singletonCImpl:
		com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_SingletonCImpl
):
		SoltaLiaApp_HiltComponents.ServiceC.Builder {
	private var service: Service? = null

	override fun service(service: Service):
			com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ServiceCBuilder {
		this.service = Preconditions.checkNotNull(service)
		return this
	}

	override fun build(): SoltaLiaApp_HiltComponents.ServiceC {
		Preconditions.checkBuilderRequirement(service, Service::class.java)
		return com.zaldedex.soltalia.android.DaggerSoltaLiaApp_HiltComponents_SingletonC_ServiceCImpl(singletonCImpl,
				service!!)
	}
}
