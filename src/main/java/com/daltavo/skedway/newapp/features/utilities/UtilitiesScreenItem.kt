package com.daltavo.skedway.newapp.features.utilities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.ui.compose.components.CatalogBaseItemView
import com.daltavo.skedway.ui.compose.components.TypeItemInfoContent

// Grid cell (the decompiled ItemContent): a click opens the type, the info action shows its dialog.
@Composable
fun UtilitiesScreenItem(
    item: SkType,
    onItemClick: (Int) -> Unit,
    skType: MutableState<SkType?>,
    showDialog: MutableState<Boolean>
) {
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

// Dialog content for the selected type (the decompiled TypeInfoSheet); dismissing toggles the dialog flag.
@Composable
fun UtilitiesDialogContent(skType: MutableState<SkType?>, showDialog: MutableState<Boolean>) {
    skType.value?.let { value ->
        TypeItemInfoContent(skType = value, onDismiss = { showDialog.value = !showDialog.value })
    }
}
