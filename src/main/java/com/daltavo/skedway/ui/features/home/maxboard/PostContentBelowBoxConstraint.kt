/*
 * Supplies the constraint block that places a laid-out element's top edge relative to a given
 * reference's bottom edge.
 */
package com.daltavo.skedway.ui.features.home.maxboard

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

internal class PostContentBelowBoxConstraint(
    private val box: ConstrainedLayoutReference
) : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // The margin of -32 dp asks for the top edge to sit 32 dp above the box's bottom, so the
        // two overlap.
        constrainAs.top.linkTo(box.bottom, margin = (-32).dp)
    }
}
