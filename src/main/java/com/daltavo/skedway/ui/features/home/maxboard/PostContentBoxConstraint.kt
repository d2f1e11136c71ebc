package com.daltavo.skedway.ui.features.home.maxboard

import androidx.constraintlayout.compose.ConstrainScope

// The header box keeps its default constraints.
internal object PostContentBoxConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
    }
}
