/*
 * A singleton callback whose invoke does nothing and returns immediately.
 */
package com.daltavo.skedway.ui.compose.features.goals.view

private object GoalProgressPreviewNoOp2 : () -> Unit {
    override fun invoke() {
    }
}
