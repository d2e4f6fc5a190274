/*
 * Registers ActivityRetainedC as a child subcomponent; SingletonC lists it, making the retained
 * component a child of the root.
 */
package com.zaldedex.soltalia.android;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(subcomponents = SoltaLiaApp_HiltComponents$ActivityRetainedC.class)
@DisableInstallInCheck
interface SoltaLiaApp_HiltComponents$ActivityRetainedCBuilderModule {
}
