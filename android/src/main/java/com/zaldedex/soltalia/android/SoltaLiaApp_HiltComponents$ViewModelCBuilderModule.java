/*
 * Registers ViewModelC as a child subcomponent; ActivityRetainedC lists it, so ViewModel
 * components hang off the retained component.
 */
package com.zaldedex.soltalia.android;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(subcomponents = SoltaLiaApp_HiltComponents$ViewModelC.class)
@DisableInstallInCheck
interface SoltaLiaApp_HiltComponents$ViewModelCBuilderModule {
}
