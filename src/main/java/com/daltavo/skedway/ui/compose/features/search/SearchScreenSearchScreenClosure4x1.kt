/*
 * Composable content that shows TypeItemInfoContent for the SkType held in skTypeDelegate and
 * draws nothing while that state is null. Its dismiss action flips showDialogDelegate.
 */
package com.daltavo.skedway.ui.compose.features.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.ui.compose.components.TypeItemInfoContent

internal class SearchScreenSearchScreenClosure4x1(
    private val skTypeDelegate: MutableState<SkType?>,
    private val showDialogDelegate: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading value inside the composable makes this content recompose whenever skTypeDelegate
        // changes.
        val type = skTypeDelegate.value
        if (type != null) {
            val state = showDialogDelegate
            // The dismiss lambda is remembered per state object, so recompositions reuse it. It
            // inverts the flag's current value rather than setting it to false.
            TypeItemInfoContent(
                type = type,
                onDismiss = remember(state) { { state.value = !state.value } },
            )
        }
    }
}
