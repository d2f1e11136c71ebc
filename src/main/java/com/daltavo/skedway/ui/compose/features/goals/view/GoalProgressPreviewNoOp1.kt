/*
 * A stateless singleton callback that returns immediately and has no side effects.
 */
package com.daltavo.skedway.ui.compose.features.goals.view

private object GoalProgressPreviewNoOp1 : () -> Unit {
    override fun invoke() {
    }
}
