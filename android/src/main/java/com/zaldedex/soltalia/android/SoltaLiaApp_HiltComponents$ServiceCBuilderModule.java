/*
 * Registers ServiceC as a child subcomponent; SingletonC lists it, so service components are built
 * from the root.
 */
package com.zaldedex.soltalia.android;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(subcomponents = SoltaLiaApp_HiltComponents$ServiceC.class)
@DisableInstallInCheck
interface SoltaLiaApp_HiltComponents$ServiceCBuilderModule {
}
