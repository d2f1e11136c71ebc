/*
 * Defines the app's shared colour constants as top-level values that theme and component code can
 * read. Literals use the Color(Long) form, where the top byte is alpha, so every literal here
 * starting with ff is fully opaque. Several values are derived from others by copy, which keeps
 * the base colour and replaces only the alpha.
 */
package com.daltavo.skedway.ui.compose.theme

import androidx.compose.ui.graphics.Color

val simpleWhite = Color(0xffffffff)
/**
 * Derived values read the base colour when the file initialises, so they must stay below the value
 * they copy.
 */
val simpleWhiteAlpha = simpleWhite.copy(alpha = 0.5f)
val simpleWhiteAlpha80 = simpleWhite.copy(alpha = 0.8f)
val simpleBlack = Color(0xff000000)

val mintThin = Color(0xffe6f8ef)
val mintLight = Color(0xffb8f0d5)
val mintRegular = Color(0xff80DDB1)
val mintMedium = Color(0xff66AE8C)
val mintDark = Color(0xff274743)
val mintBlack = Color(0xff1E2B2D)
val mintCool = Color(0xffd8e6e4)

val green = Color(0xff93A3A1)
val greenCadet = Color(0xff65767B)
val greenCadet400 = Color(0xff5A6C72)
/**
 * Holds the same literal as greenCadet400, since hex digit case does not change the value.
 */
val primaryColor = Color(0xff5a6c72)
val greenCadet400Alpha = greenCadet400.copy(alpha = 0.5f)
val mintBg = Color(0xffecf2f4)

val lilacThin = Color(0xfff7f5fd)
val lilacLight = Color(0xffe9e7f5)
val lilacRegular = Color(0xffd4cfeb)
val lilacMedium = Color(0xffA89CDF)
val lilacDark = Color(0xFF7F6EC9)

val greyLight = Color(0xffF2F2F2)
val greyRegular = Color(0xffE5E5E5)
val greyMedium = Color(0xffC4C4C4)
val greyDark = Color(0xff999999)
val greyThin = Color(0xfff8f8f8)
val greyQrCode = Color(0xffe2e2e2)
val greyNormal = Color(0xff72747D)
val greyBg = Color(0xFFfcfdfd)

val deepSaffronThin = Color(0xFFFFF6ED)
val deepSaffronLight = Color(0xFFFFE0C3)
val deepSaffronDark = Color(0xFFFA9233)

val fireOpalLight = Color(0xFFF9E4E2)
val fireOpalDark = Color(0xFFE85E47)

val tangerineYellowLight = Color(0xFFF6EECF)
val tangerineYellowDark = Color(0xFFFFCC00)

val blueJeansThin = Color(0xFFEEF7FF)
val blueJeansLight = Color(0xffD0E4F6)
val blueJeansMedium = Color(0xff6AADEC)

val blackLight = Color(0xFFB6C4C9)
val blackRegular = Color(0xFF909DA9)
val blackSemiBlack = Color(0xFF212E3A)
val blackDark = Color(0xFF3C484D)
val blackBlack = Color(0xFF0C181F)

/**
 * Matches simpleWhiteAlpha80, just as cardDisabledColor matches simpleWhiteAlpha and
 * textDisabledColor matches greenCadet400Alpha.
 */
val cardColor = simpleWhite.copy(alpha = 0.8f)
val cardDisabledColor = simpleWhite.copy(alpha = 0.5f)
val textDisabledColor = greenCadet400.copy(alpha = 0.5f)

val mintDarkTinted = mintDark.copy(alpha = 0.8f)
val seaGreenDark = Color(0xff2e8b57)
/**
 * Holds the same literal as blackBlack.
 */
val Dark950 = Color(0xff0c181f)
