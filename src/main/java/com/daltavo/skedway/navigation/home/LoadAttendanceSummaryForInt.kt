/*
 * Int callback that forwards each received id to the HomeViewModel's getAttendanceSummary.
 */
package com.daltavo.skedway.navigation.home

import com.daltavo.skedway.newapp.features.home.HomeViewModel

internal class LoadAttendanceSummaryForInt(private val viewModel: HomeViewModel) : (Int) -> Unit {
    override fun invoke(id: Int) { viewModel.getAttendanceSummary(id) }
}
