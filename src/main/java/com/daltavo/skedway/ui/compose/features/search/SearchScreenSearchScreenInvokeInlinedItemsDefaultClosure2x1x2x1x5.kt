/*
 * Grid item content that casts the entry at the given index to SkType and renders it with
 * ItemProductsSection, using the type's name, icon and two colors. A tap on the item calls
 * onItemClick with the type's id converted to Int. A tap on the info control stores the type in
 * skTypeDelegate and sets showDialogDelegate to true.
 */
package com.daltavo.skedway.ui.compose.features.search

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.ui.compose.components.ItemProductsSection

class SearchScreenSearchScreenInvokeInlinedItemsDefaultClosure2x1x2x1x5(
    private val items: List<Any?>,
    private val onItemClick: (Int) -> Unit,
    private val skTypeDelegate: MutableState<SkType?>,
    private val showDialogDelegate: MutableState<Boolean>,
) : @Composable LazyGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // The cast assumes every entry in items is an SkType. Any other value, including null,
        // makes the cast throw.
        val type = items[index] as SkType
        // onInfoClick sets the type before raising the flag, so code reacting to the flag finds
        // the type already set.
        ItemProductsSection(
            title = type.name,
            imgIcon = type.iconSvg,
            primary = type.primaryColorHex,
            secondary = type.secondaryColorHex,
            onClick = { onItemClick(type.id.toInt()) },
            onInfoClick = {
                // Show the info dialog for the tapped type
                skTypeDelegate.value = type
                showDialogDelegate.value = true
            },
        )
    }
}
