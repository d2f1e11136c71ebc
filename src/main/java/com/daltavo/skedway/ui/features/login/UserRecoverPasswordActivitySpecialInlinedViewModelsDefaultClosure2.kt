/*
 * Supplies a view-model store on demand: each invoke returns the held activity's store as it is
 * then.
 */
package com.daltavo.skedway.ui.features.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class UserRecoverPasswordActivitySpecialInlinedViewModelsDefaultClosure2(
    private val owner: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = owner.viewModelStore
}
