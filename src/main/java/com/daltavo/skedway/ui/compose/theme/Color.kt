package com.daltavo.skedway.ui.compose.theme

import androidx.compose.ui.graphics.Color

val SimpleWhite = Color(0xffffffff)
val SimpleWhiteAlpha = SimpleWhite.copy(alpha = 0.5f)
val SimpleWhiteAlpha80 = SimpleWhite.copy(alpha = 0.8f)
val SimpleBlack = Color(0xff000000)

val MintThin = Color(0xffe6f8ef)
val MintLight = Color(0xffb8f0d5)
val MintRegular = Color(0xff80DDB1)
val MintMedium = Color(0xff66AE8C)
val MintDark = Color(0xff274743)
val MintBlack = Color(0xff1E2B2D)
val MintCool = Color(0xffd8e6e4)

val Green = Color(0xff93A3A1)
val GreenCadet = Color(0xff65767B)
val GreenCadet400 = Color(0xff5A6C72)
val GreenCadet400Alpha = GreenCadet400.copy(alpha = 0.5f)
val MintBg = Color(0xffecf2f4)

val LilacThin = Color(0xfff7f5fd)
val LilacLight = Color(0xffe9e7f5)
val LilacRegular = Color(0xffd4cfeb)
val LilacMedium = Color(0xffA89CDF)
val LilacDark = Color(0xFF7F6EC9)

val GreyLight = Color(0xffF2F2F2)
val GreyRegular = Color(0xffE5E5E5)
val GreyMedium = Color(0xffC4C4C4)
val GreyDark = Color(0xff999999)
val GreyThin = Color(0xfff8f8f8)
val GreyQrCode = Color(0xffe2e2e2)
val GreyNormal = Color(0xff72747D)
val GreyBg = Color(0xFFfcfdfd)

val DeepSaffronThin = Color(0xFFFFF6ED)
val DeepSaffronLight = Color(0xFFFFE0C3)
val DeepSaffronDark = Color(0xFFFA9233)

val FireOpalLight = Color(0xFFF9E4E2)
val FireOpalDark = Color(0xFFE85E47)

val TangerineYellowLight = Color(0xFFF6EECF)
val TangerineYellowDark = Color(0xFFFFCC00)

val BlueJeansThin = Color(0xFFEEF7FF)
val BlueJeansLight = Color(0xffD0E4F6)
val BlueJeansMedium = Color(0xff6AADEC)

val BlackLight = Color(0xFFB6C4C9)
val BlackRegular = Color(0xFF909DA9)
val BlackSemiBlack = Color(0xFF212E3A)
val BlackDark = Color(0xFF3C484D)
val BlackBlack = Color(0xFF0C181F)

val CardColor = SimpleWhite.copy(alpha = 0.8f)
val CardDisabledColor = SimpleWhite.copy(alpha = 0.5f)
val TextDisabledColor = GreenCadet400.copy(alpha = 0.5f)
