/*
 * Renders a transparent Material 3 navigation bar from a list of items that the caller supplies.
 * The bar holds no state: the current item and the list come in as parameters, and clicks go back
 * out through the two callbacks. For each entry it resolves the label string and compares it with
 * the current item's label to decide selection. It then hands the icon and label to two private
 * helpers.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.theme.SkedwayTheme
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintThin

/*
* Barra de navegação inferior. O item na posição 2 da lista é exibido como um botão de ícone
* que chama onCatalogButtonClicked; os demais são itens de navegação que chamam onItemChange.
* Um item é marcado como selecionado quando o seu label é igual ao label de item.
* */

@Composable
fun SkedwayBottomAppBar(
    item: BottomAppBarItem,
    modifier: Modifier = Modifier,
    items: List<BottomAppBarItem> = emptyList(),
    onItemChange: (BottomAppBarItem) -> Unit = {},
    onCatalogButtonClicked: () -> Unit = {},
) {
    // A transparent container lets whatever lies behind the bar show through.
    NavigationBar(
        modifier = modifier,
        containerColor = Color.Transparent,
    ) {
        // With the default empty list the bar is drawn with no entries.
        items.forEachIndexed { index, bottomAppBarItem ->
            val label = bottomAppBarItem.label?.let { stringResource(id = it) }

            // Selection compares resolved strings, not item identity. If the current item has no
            // label, every entry without a label counts as selected, since null equals null.
            val selected = item.label?.let { stringResource(id = it) } == label

            val icon = bottomAppBarItem.icon

            val selectedIcon = bottomAppBarItem.selectedIcon

            // The catalog slot is chosen by position alone. Whatever item sits at index 2 becomes
            // the button, and a list shorter than three items has no button.
            if (index != 2) {
                // Selected and unselected colours are identical and the indicator is transparent,
                // so selection shows only through the icon swap in navigationBarItemIcon.
                NavigationBarItem(
                    selected = selected,
                    onClick = { onItemChange(bottomAppBarItem) },
                    icon = {
                        navigationBarItemIcon(
                            selected,
                            selectedIcon,
                            icon,
                            label,
                            index
                        )
                    },
                    label = { navigationBarItemLabel(label) },
                    colors = NavigationBarItemColors(
                        selectedIconColor = greenCadet400,
                        selectedTextColor = greenCadet400,
                        selectedIndicatorColor = Color.Transparent,
                        unselectedIconColor = greenCadet400,
                        unselectedTextColor = greenCadet400,
                        disabledIconColor = mintThin,
                        disabledTextColor = mintThin
                    ),
                )
            } else {
                // The catalog button ignores the selected state, selectedIcon and the item's own
                // label.
                Column(
                    modifier = Modifier.clickable(onClick = { onCatalogButtonClicked() }),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painterResource(id = icon),
                        contentDescription = "",
                        Modifier.size(32.dp),
                        tint = greenCadet400,
                    )
                    navigationBarItemLabel(stringResource(R.string.title_catalog))
                }
            }
        }
    }
}

@Composable
private fun navigationBarItemIcon(selected: Boolean, selectedIcon: Int?, icon: Int, label: String?, index: Int) {
    // selectedIcon is used only when the entry is selected and has one; otherwise the plain icon
    // is shown. With no label, the description falls back to the index, for example "3".
    Icon(
        painterResource(id = if (selected && selectedIcon != null) selectedIcon else icon),
        contentDescription = label ?: index.toString(),
        modifier = Modifier.size(24.dp)
    )
}

@Composable
private fun navigationBarItemLabel(label: String?) {
    // A null label yields empty text rather than no text.
    Text(text = label.orEmpty(), fontSize = 12.sp, fontFamily = manropeFamily)
}

@Preview
@Composable
fun SkedwayBottomAppBarPreview() {
    SkedwayTheme(content = skedwayBottomAppBarPreview)
}

/**
 * Order matters because index 2, Catalog here, is drawn as the catalog button.
 */
val bottomAppBarItems =
    listOf(
        BottomAppBarItem.Home,
        BottomAppBarItem.Bookings,
        BottomAppBarItem.Catalog,
        BottomAppBarItem.Utilities,
        BottomAppBarItem.QrCode,
    )
