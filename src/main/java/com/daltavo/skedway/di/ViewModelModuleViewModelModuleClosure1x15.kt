/*
 * A Koin definition that creates a GroupListViewModel backed by the MyGroupsRepository that the
 * scope resolves.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.subscription.MyGroupsRepository
import com.daltavo.skedway.ui.compose.features.groups.list.GroupListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x15 : (Scope, ParametersHolder) -> GroupListViewModel {
    /**
     * No Android context is needed here, only the repository, and the call parameters are not
     * read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GroupListViewModel =
        GroupListViewModel(scope.get<MyGroupsRepository>())
}
