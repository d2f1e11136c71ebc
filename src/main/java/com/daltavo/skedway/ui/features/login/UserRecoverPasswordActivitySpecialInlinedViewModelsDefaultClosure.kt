/*
 * Supplies a view-model factory on demand: each invoke returns the held activity's default
 * factory, read at call time.
 */
package com.daltavo.skedway.ui.features.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class UserRecoverPasswordActivitySpecialInlinedViewModelsDefaultClosure(
    private val owner: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = owner.defaultViewModelProviderFactory
}
