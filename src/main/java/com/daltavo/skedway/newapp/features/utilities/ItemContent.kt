package com.daltavo.skedway.newapp.features.utilities

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.ui.compose.components.CatalogBaseItemView

// Grid cell: a click opens the type, the second action shows its info dialog.
internal class ItemContent(
	private val items: List<SkType>,
	private val onItemClick: (Int) -> Unit,
	private val skType: MutableState<SkType?>,
	private val showDialog: MutableState<Boolean>
) : @Composable LazyGridItemScope.(Int) -> Unit {

	@Composable
	override fun invoke(scope: LazyGridItemScope, index: Int) {
		val item = items[index]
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

}
