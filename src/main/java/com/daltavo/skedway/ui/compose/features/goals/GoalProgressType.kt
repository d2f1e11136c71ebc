/*
 * Maps each goal period to the string resource for its title and the pair of theme colours used to
 * draw that period's progress.
 */
package com.daltavo.skedway.ui.compose.features.goals

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.lilacDark
import com.daltavo.skedway.ui.compose.theme.lilacRegular
import com.daltavo.skedway.ui.compose.theme.mintLight
import com.daltavo.skedway.ui.compose.theme.mintMedium

/**
 * Weekly uses the mint pair and Monthly uses the lilac pair, each with a darker or medium primary
 * and a lighter secondary.
 */
enum class GoalProgressType(
    @StringRes val title: Int,
    val primaryColor: Color,
    val secondaryColor: Color,
) {
    Weekly(
        title = R.string.days_in_week,
        primaryColor = mintMedium,
        secondaryColor = mintLight,
    ),
    Monthly(
        title = R.string.days_in_month,
        primaryColor = lilacDark,
        secondaryColor = lilacRegular,
    ),
}
