/*
 * Wraps a NavHostController as a no-argument callback that pops its back stack.
 */
package com.daltavo.skedway.navigation.availconfig

import androidx.navigation.NavHostController

internal class AvailConfigNavHostPopBackStack(
    private val navController: NavHostController
): () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
