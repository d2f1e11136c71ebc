/*
 * A Koin definition that builds a GenerateQrCodeViewModel from the Android context alone, with no
 * repository lookup.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.ui.compose.features.availconfig.GenerateQrCodeViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x20 : (Scope, ParametersHolder) -> GenerateQrCodeViewModel {
    /**
     * The context comes from the scope, so this fails if Koin started without one.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GenerateQrCodeViewModel =
        GenerateQrCodeViewModel(scope.androidContext())
}
