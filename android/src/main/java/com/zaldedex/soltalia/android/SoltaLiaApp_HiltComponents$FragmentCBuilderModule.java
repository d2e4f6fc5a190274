/*
 * Registers FragmentC as a child subcomponent; ActivityC lists it, so fragment components sit
 * under their activity's component.
 */
package com.zaldedex.soltalia.android;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(subcomponents = SoltaLiaApp_HiltComponents$FragmentC.class)
@DisableInstallInCheck
interface SoltaLiaApp_HiltComponents$FragmentCBuilderModule {
}
