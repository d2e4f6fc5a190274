/*
 * Registers ActivityC as a child subcomponent of any component listing this module, as
 * ActivityRetainedC does.
 */
package com.zaldedex.soltalia.android;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(subcomponents = SoltaLiaApp_HiltComponents$ActivityC.class)
@DisableInstallInCheck
interface SoltaLiaApp_HiltComponents$ActivityCBuilderModule {
}
