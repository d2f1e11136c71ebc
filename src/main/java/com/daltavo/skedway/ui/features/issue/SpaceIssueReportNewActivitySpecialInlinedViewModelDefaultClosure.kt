/*
 * Packages a Koin lookup of NewSpaceViewModel as a no-argument function, so callers can defer
 * resolution and pass along the stored qualifier and parameters unchanged.
 */
package com.daltavo.skedway.ui.features.issue

import androidx.activity.ComponentActivity

import com.daltavo.skedway.model.NewSpaceViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Lazily resolves the NewSpaceViewModel from Koin for the given owner.
class SpaceIssueReportNewActivitySpecialInlinedViewModelDefaultClosure(
    private val owner: ComponentActivity,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> NewSpaceViewModel {
    /**
     * Delegates to Koin's getViewModel with the activity as owner, so the instance is scoped to
     * that activity's ViewModel store.
     */
    override fun invoke() =
        owner.getViewModel<NewSpaceViewModel>(qualifier, parameters = parameters)
}
