/*
 * Provides the vehicle list's toolbar, whose back action finishes the hosting activity, and a
 * white add icon with a content description.
 */
package com.daltavo.skedway.ui.compose.features.vehicle

import android.app.Activity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.components.SimpleToolbar

/** Toolbar of the vehicle list; back leaves the screen. */
@Composable
fun TopBar() {
    // Null when the context is not an Activity, in which case the back action does nothing.
    val activity = LocalContext.current as? Activity
    SimpleToolbar(stringResource(R.string.action_vehicles)) { activity?.finish() }
}

/** Icons of the vehicle screens. */
object AppIcons {
    /**
     * A composable member of an object, called as AppIcons.Add() inside other composables.
     */
    @Composable
    fun Add() = Icon(Icons.Filled.Add, contentDescription = stringResource(R.string.add_vehicle), tint = Color.White)
}
