/*
 * Draws a full-screen gradient backdrop with a toolbar and a two-column grid of SkType tiles, and
 * shows a full-screen rounded dialog while a flag is set. The screen owns two remembered state
 * holders, the chosen SkType and the dialog flag. It passes these holders down, not their values,
 * to each grid item and to the dialog content, so writes made there recompose this screen.
 */
package com.daltavo.skedway.newapp.features.utilities

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.daltavo.skedway.R
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.newapp.components.SkToolbar
import com.daltavo.skedway.ui.compose.theme.lilacLight
import com.daltavo.skedway.ui.compose.theme.mintCool
import com.daltavo.skedway.utils.SkUtils

/**
 * onItemClick is handed unchanged to every grid item; the default does nothing, which the preview
 * relies on.
 */
@Composable
fun UtilitiesScreen(
    context: Context,
    skTypes: List<SkType>,
    onItemClick: (Int) -> Unit = {},
){

    // Decides whether the dialog below is composed; remember keeps it across recompositions but
    // not across configuration changes.
    val showDialog = remember { mutableStateOf(false) }
    // Starts as null; the dialog content receives this holder, so it must cope with no type having
    // been stored.
    val skType = remember { mutableStateOf<SkType?>(null) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.linearGradient(
                    0.0f to lilacLight,
                    1.0f to mintCool
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {

        // Read on each recomposition and added to the top padding so the toolbar starts below the
        // status bar; a 24 dp bar gives 40 dp of top padding.
        val statusBarHeight = SkUtils.getStatusBarHeight(context)

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 24.dp,
                    top = statusBarHeight + 16.dp,
                    end = 24.dp,
                    // leave room for the bottom navigation when not drawing edge to edge
                    bottom =
                    if(!SkUtils.isEdgeToEdgeEnabled(context))
                        64.dp
                    else
                        24.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            SkToolbar(title = stringResource(R.string.title_utilities))

            Column (
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .fillMaxSize()
            ) {

                // Fixed(2) splits the width into two equal columns on any screen size; with three
                // types, the third tile sits alone in the second row.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    contentPadding = PaddingValues(vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ){

                    // Every tile gets the same callback and the same two state holders.
                    items(skTypes){ item ->
                        UtilitiesScreenItem(item,onItemClick,skType,showDialog)
                    }

                }

            }
        }

    }

    // Read outside the Box, so flipping the flag recomposes the screen and adds or removes the
    // dialog.
    if(showDialog.value) {
        // Dismissal toggles a flag that is true here, which sets it to false;
        // usePlatformDefaultWidth = false lets the Surface fill the window instead of the default
        // dialog width.
        Dialog(
            onDismissRequest = { showDialog.value = !showDialog.value },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            ),
        ) {
            Surface(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(16.dp),
                color = Color.White,
            ) {

                UtilitiesDialogContent(
                    skType,
                    showDialog
                )
            }
        }
    }
}

@Composable
@Preview
private fun UtilitiesScreenPreview(){

    val context = LocalContext.current

    // Previews three types looked up through SkUtils with the default no-op click.
    UtilitiesScreen(
        context,
        listOf(
            SkUtils.getProductTypeBy(context,35),
            SkUtils.getProductTypeBy(context,43),
            SkUtils.getProductTypeBy(context,44)
        )
    )
}
