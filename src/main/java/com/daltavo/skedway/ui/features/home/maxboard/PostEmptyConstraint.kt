package com.daltavo.skedway.ui.features.home.maxboard

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

internal object PostEmptyConstraint : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // The header box is placed without any constraints.
    }
}
