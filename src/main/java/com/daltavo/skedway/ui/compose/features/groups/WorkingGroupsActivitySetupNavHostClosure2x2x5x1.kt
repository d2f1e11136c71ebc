/*
 * Adapts a pair of positions into a GroupListViewModel.reorder call, passing first and second in
 * that order.
 */
package com.daltavo.skedway.ui.compose.features.groups

import com.daltavo.skedway.ui.compose.features.groups.list.GroupListViewModel

internal class WorkingGroupsActivitySetupNavHostClosure2x2x5x1(
    private val viewModel: GroupListViewModel,
) : (Pair<Int, Int>) -> Unit {
    override fun invoke(it: Pair<Int, Int>) {
        viewModel.reorder(it.first, it.second)
    }
}
