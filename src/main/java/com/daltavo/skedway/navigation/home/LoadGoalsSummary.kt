/*
 * Zero-argument action that calls getGoalsSummary on the HomeViewModel on every invocation.
 */
package com.daltavo.skedway.navigation.home

import com.daltavo.skedway.newapp.features.home.HomeViewModel

internal class LoadGoalsSummary(
    private val viewModel: HomeViewModel,
) : () -> Unit {
    override fun invoke() { viewModel.getGoalsSummary() }
}
