/*
 * Declares the text styles and bundled font families for the Compose theme; Typography is passed
 * to MaterialTheme, while the families are public values that Typography does not reference.
 */
package com.daltavo.skedway.ui.compose.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R

/**
 * Only body1 is overridden, so every other style keeps the Material default, and body1 uses the
 * platform default font rather than the families below.
 */
val Typography = Typography(
    body1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default
    )
)

/**
 * Compose picks the entry whose weight matches the requested FontWeight, or the nearest available
 * weight otherwise.
 */
val manropeFamily = FontFamily(
    Font(R.font.manrope_extralight, weight = FontWeight.ExtraLight),
    Font(R.font.manrope_light, weight = FontWeight.Light),
    Font(R.font.manrope_regular, weight = FontWeight.Normal),
    Font(R.font.manrope_medium, weight = FontWeight.Medium),
    Font(R.font.manrope_semibold, weight = FontWeight.SemiBold),
    Font(R.font.manrope_bold, weight = FontWeight.Bold),
    Font(R.font.manrope_extrabold, weight = FontWeight.ExtraBold)
)

val libreBaskervilleFamily = FontFamily(
    Font(R.font.librebaskerville_regular, weight = FontWeight.Normal),
    Font(R.font.librebaskerville_bold, weight = FontWeight.Bold),
    Font(R.font.librebaskerville_italic, weight = FontWeight.Normal, style = FontStyle.Italic)
)

val interFontFamily = FontFamily(
    Font(R.font.inter_regular, weight = FontWeight.Normal),
    Font(R.font.inter_bold, weight = FontWeight.Bold)
)
