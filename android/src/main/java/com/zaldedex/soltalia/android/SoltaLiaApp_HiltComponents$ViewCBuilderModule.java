/*
 * Registers ViewC as a child subcomponent; ActivityC lists it, placing view components under each
 * activity.
 */
package com.zaldedex.soltalia.android;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(subcomponents = SoltaLiaApp_HiltComponents$ViewC.class)
@DisableInstallInCheck
interface SoltaLiaApp_HiltComponents$ViewCBuilderModule {
}
