package com.daltavo.skedway.ui.features.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class UserRecoverPasswordActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val owner: ComponentActivity,
) : Function0<CreationExtras> {
    // Falls back to the activity's default extras when no producer is given or it yields none
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: owner.defaultViewModelCreationExtras
}
