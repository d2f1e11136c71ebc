/*
 * Creates a QrCodeScanViewModel, handing it the AvailSetupConfigRepository that the given Koin
 * scope resolves.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.subscription.AvailSetupConfigRepository
import com.daltavo.skedway.ui.compose.features.availconfig.QrCodeScanViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x28 : (Scope, ParametersHolder) -> QrCodeScanViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): QrCodeScanViewModel {
        // Koin's get throws when the scope has no AvailSetupConfigRepository definition, and the
        // error propagates to whoever requested the view model.
        return QrCodeScanViewModel(scope.get<AvailSetupConfigRepository>())
    }
}
