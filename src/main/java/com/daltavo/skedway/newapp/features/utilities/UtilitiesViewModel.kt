/*
 * Builds the list of types for the utilities screen, adding a third entry only when the
 * goals-summary preference is enabled.
 */
package com.daltavo.skedway.newapp.features.utilities

import android.content.Context

import androidx.lifecycle.ViewModel

import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.utils.SkUtils

class UtilitiesViewModel : ViewModel() {


	fun fetchUtilitiesTypes(context: Context): List<SkType> {
		val showGoals = SkedwayPreferences.getInstance(context).showGoalsSummary()
		val list = mutableListOf(
			SkUtils.getProductTypeBy(context, 35),
			SkUtils.getProductTypeBy(context, 43),
		)

		// The optional entry is appended after the two fixed ones, so the list always holds two or
		// three items in that order.
		if (showGoals) {
			list.add(SkUtils.getProductTypeBy(context, 44))
		}

		return list
	}
}
