/*
 * Compose helpers for group visuals: a Saver that stores a colour state as a hex string, a random
 * pick from five theme colours, and up to two initials derived from a name.
 */
package com.daltavo.skedway.utils

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.graphics.Color
import com.daltavo.skedway.app.extension.toColor
import com.daltavo.skedway.app.extension.toHexString
import com.daltavo.skedway.ui.compose.theme.blueJeansLight
import com.daltavo.skedway.ui.compose.theme.deepSaffronLight
import com.daltavo.skedway.ui.compose.theme.fireOpalLight
import com.daltavo.skedway.ui.compose.theme.lilacLight
import com.daltavo.skedway.ui.compose.theme.mintLight

object SkMyGroupsUtils {
    /**
     * Saves via toHexString and restores via toColor, wrapping the result in a new MutableState.
     */
    fun colourSaver() = Saver<MutableState<Color>, String>(
        save = {
            it.value.toHexString()
        },
        restore = {
            val hexValue = it
            val restoredColor = hexValue.toColor()
            mutableStateOf(restoredColor)
        }
    )

    fun getColorPallet():Color{
        val colorList = arrayListOf(lilacLight,mintLight, deepSaffronLight,fireOpalLight,blueJeansLight)
        // Each call picks again, so keep the result, for example with colourSaver, if it must stay
        // stable.
        return colorList.random()
    }

    /**
     * Only words longer than two characters count. "Head of Sales" gives "HS", while "Al Bo" has
     * no such word and falls back to "A".
     */
    fun getInitials(name: String): String {
        try {
            if (name.isBlank()) return ""

            // Normalize spaces
            val parts = name.trim().split(Regex("\\s+"))

            // Take initials from all relevant words (skip very short words like “of”, “a”)
            val initials = parts
                .filter { it.length > 2 } // skip short words
                .mapNotNull { it.firstOrNull()?.toString()?.uppercase() }

            return when {
                initials.isEmpty() -> name.trim().firstOrNull()?.toString()?.uppercase() ?: ""
                initials.size == 1 -> initials[0]
                else -> initials[0] + initials[1]
            }.take(2)
        } catch (e: Throwable) {
            // Any exception is printed and turns into an empty result.
            println(e.message)
            return ""
        }

    }

}
