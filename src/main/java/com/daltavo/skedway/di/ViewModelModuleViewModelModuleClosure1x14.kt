/*
 * A Koin definition that builds a NewGroupViewModel from MyGroupsRepository and the Android
 * context, both taken from the given scope.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.subscription.MyGroupsRepository
import com.daltavo.skedway.ui.compose.features.groups.newgroup.NewGroupViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x14 : (Scope, ParametersHolder) -> NewGroupViewModel {
    /**
     * MyGroupsRepository is shared by the other group view models in this module, whenever its
     * definition yields a single instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): NewGroupViewModel =
        NewGroupViewModel(scope.get<MyGroupsRepository>(), scope.androidContext())
}
