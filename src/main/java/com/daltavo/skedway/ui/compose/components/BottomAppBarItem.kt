/*
 * Defines a closed set of bottom app bar entries as singleton objects. Each entry pairs an
 * optional string resource label with a drawable icon and an optional selected-state drawable.
 * Because the class is sealed, code that switches over these entries can be exhaustive without an
 * else branch.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.daltavo.skedway.R

/**
 * Generic item for the bottom app bar.
 */
sealed class BottomAppBarItem(
    @StringRes val label: Int? = null,
    @DrawableRes val icon: Int,
    @DrawableRes val selectedIcon: Int?,
) {
    /**
     * Sets all three resources, like the other labelled entries, so neither nullable field is null
     * here.
     */
    object Home : BottomAppBarItem(
        label = R.string.title_home,
        icon = R.drawable.ic_home,
        selectedIcon = R.drawable.ic_home_selected
    )

    object QrCode : BottomAppBarItem(
        label = R.string.title_qr_code,
        icon = R.drawable.ic_qr_code,
        selectedIcon = R.drawable.ic_qr_code_selected
    )

    object Bookings : BottomAppBarItem(
        label = R.string.title_bookings,
        icon = R.drawable.ic_bookings,
        selectedIcon = R.drawable.ic_bookings_selected
    )

    /**
     * The last labelled entry; Catalog below leaves label at its null default.
     */
    object Utilities : BottomAppBarItem(
        label = R.string.title_utilities,
        icon = R.drawable.ic_utilities,
        selectedIcon = R.drawable.ic_utilities_selected
    )

    /**
     * Bottom app bar element that has no label and no selected icon.
     */
    object Catalog : BottomAppBarItem(
        icon = R.drawable.ic_catalog,
        selectedIcon = null,
    )
}
