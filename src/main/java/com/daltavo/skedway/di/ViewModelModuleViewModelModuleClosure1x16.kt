/*
 * A Koin definition that builds a MyGroupsEventsViewModel on the same MyGroupsRepository type as
 * the group list and new-group definitions.
 */
package com.daltavo.skedway.di

import com.daltavo.skedway.repository.subscription.MyGroupsRepository
import com.daltavo.skedway.ui.compose.features.groups.mygroups.MyGroupsEventsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x16 : (Scope, ParametersHolder) -> MyGroupsEventsViewModel {
    /**
     * Resolution throws a Koin exception if MyGroupsRepository has no registered definition.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MyGroupsEventsViewModel =
        MyGroupsEventsViewModel(scope.get<MyGroupsRepository>())
}
