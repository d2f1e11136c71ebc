/*
 * Defines the app's shared palette as top-level Compose Color constants, grouped into tonal
 * families running from thin to dark, which the theme and other UI code read directly.
 */
package com.daltavo.skedway.ui.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Compose reads each Long literal as 0xAARRGGBB, so a leading ff means fully opaque.
 */
val SimpleWhite = Color(0xffffffff)
/**
 * copy keeps the white channels and sets opacity to 0.5, so this value follows SimpleWhite if that
 * changes.
 */
val SimpleWhiteAlpha = SimpleWhite.copy(alpha = 0.5f)
val SimpleBlack = Color(0xff000000)
val MintThin = Color(0xffe6f8ef)
val MintLight = Color(0xffb8f0d5)
val MintRegular = Color(0xff80ddb1)
val MintMedium = Color(0xff66ae8c)
val MintDark = Color(0xff274743)
val MintBlack = Color(0xff1e2b2d)
val MintCool = Color(0xffd8e6e4)
val Green = Color(0xff93a3a1)
val GreenCadet = Color(0xff65767b)
val PrimaryColor = Color(0xff5a6c72)
val MintBg = Color(0xFFECF2F4)

val LilacThin = Color(0xfff7f5fd)
val LilacLight = Color(0xffe9e7f5)
val LilacRegular = Color(0xffd4cfeb)
val LilacMedium = Color(0xffa89cdf)
val LilacDark = Color(0xff7f6ec9)

val GreyLight = Color(0xfff2f2f2)
val GreyRegular = Color(0xffe5e5e5)
val GreyMedium = Color(0xffc4c4c4)
val GreyDark = Color(0xff999999)
val GreyThin = Color(0xfff8f8f8)
val GreyQrCode = Color(0xffe2e2e2)
val GreyNormal = Color(0xff72747d)
val GreyBg = Color(0xFFFCFDFD)

val DeepSaffronThin = Color(0xfffff6ed)
val DeepSaffronLight = Color(0xffffe0c3)
val DeepSaffronDark =  Color(0xfffa9233)

val FireOpalLight = Color(0xfff9e4e2)
val FireOpalDark =  Color(0xffe85e47)

val TangerineYellowLight =  Color(0xfff6eecf)
val TangerineYellowDark =  Color(0xffffcc00)

val BlueJeansThin =  Color(0xffeef7ff)
val BlueJeansLight =  Color(0xffd0e4f6)
val BlueJeansMedium =  Color(0xff6aadec)

val BlackLight =  Color(0xffb6c4c9)
val BlackRegular =  Color(0xff909da9)
val BlackSemiBlack =  Color(0xff212e3a)
val BlackDark =  Color(0xff3c484d)
val BlackBlack =  Color(0xff0c181f)
