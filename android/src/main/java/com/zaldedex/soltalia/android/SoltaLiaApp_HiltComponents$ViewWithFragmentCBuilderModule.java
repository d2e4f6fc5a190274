/*
 * Registers ViewWithFragmentC as a child subcomponent; FragmentC lists it as its only module.
 */
package com.zaldedex.soltalia.android;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(subcomponents = SoltaLiaApp_HiltComponents$ViewWithFragmentC.class)
@DisableInstallInCheck
interface SoltaLiaApp_HiltComponents$ViewWithFragmentCBuilderModule {
}
