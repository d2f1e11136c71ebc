/*
 * Creates a ProfileViewModel whose single ProfileRepository comes from the calling Koin scope,
 * constructing a new instance on every invoke.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.newapp.network.repository.ProfileRepository
import com.daltavo.skedway.ui.features.profile.ProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x26 : (Scope, ParametersHolder) -> ProfileViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileViewModel {
        return ProfileViewModel(scope.get<ProfileRepository>())
    }
}
