/*
 * Shows info for the type held in caller-owned state, as an invokable composable lambda;
 * dismissing flips the caller's dialog flag rather than setting it false.
 */
package com.daltavo.skedway.newapp.features.utilities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.ui.compose.components.TypeItemInfoContent

// Dialog content for the selected type; dismissing toggles the dialog flag.
internal class TypeInfoSheet(
	private val skType: MutableState<SkType?>,
	private val showDialog: MutableState<Boolean>
) : @Composable () -> Unit {

	@Composable
	override fun invoke() {
		// Nothing is drawn while no type is selected; the dismiss lambda is remembered per
		// showDialog instance, so recomposition reuses the same callback.
		skType.value?.let { value ->
			TypeItemInfoContent(
				skType = value,
				onDismiss = remember(showDialog) { { showDialog.value = !showDialog.value } }
			)
		}
	}

}
