package com.daltavo.skedway.newapp.features.utilities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.ui.compose.components.CatalogBaseItemView

// Grid cell: a click opens the type, the second action shows its info dialog.
@Composable
internal fun UtilitiesScreenItem(
	item: SkType,
	onItemClick: (Int) -> Unit,
	skType: MutableState<SkType?>,
	showDialog: MutableState<Boolean>
) {
		// The info action sets skType before showDialog, so the dialog never opens with the
		// previous type; clicks pass the id converted with toInt().
		CatalogBaseItemView(
			baseTitle = item.name,
			baseIcon = item.iconSvg,
			iconColor = item.primaryColorHex,
			onBaseItemClick = { onItemClick(item.id.toInt()) },
			onBaseItemInfoClick = {
				skType.value = item
				showDialog.value = true

			}
		)
	}
