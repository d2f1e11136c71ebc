/*
 * Opens scheduling details for a whole GoalSchedulings object through the context and logs no
 * analytics, unlike the id-based OpenItemsAccessedHandler.
 */
package com.daltavo.skedway.navigation

import android.content.Context

import com.daltavo.skedway.app.extension.goToSchedulingDetails
import com.daltavo.skedway.model.data.GoalSchedulings

internal class OpenSchedulingDetailsHandler(private val context: Context) : (GoalSchedulings) -> Unit {
    override fun invoke(scheduling: GoalSchedulings) {
        context.goToSchedulingDetails(scheduling)
    }
}
