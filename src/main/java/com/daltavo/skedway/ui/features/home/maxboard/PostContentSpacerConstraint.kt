/*
 * Constraint block that places the content column's top relative to the bottom of the header box
 * reference it is given.
 */
package com.daltavo.skedway.ui.features.home.maxboard

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PostContentSpacerConstraint(private val box: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        // Overlaps the bottom of the header box by 32dp.
        constrainAs.top.linkTo(this.box.bottom, (-32).dp)
    }
}
