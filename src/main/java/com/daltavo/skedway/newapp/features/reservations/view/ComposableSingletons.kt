/*
 * Keeps two ready-made composable lambdas as internal singleton values, so screens can reuse one
 * UI block instead of building a new lambda each time. Each is made once through
 * composableLambdaInstance with a fixed integer key and tracked set to false, then cast to its
 * composable function type, which is why the unchecked-cast warning is suppressed. One draws the
 * circular toolbar filter icon; the other draws a centered error block whose texts come from
 * ReservationEmptyType.Error.
 */
package com.daltavo.skedway.newapp.features.reservations.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.features.reservations.model.ReservationEmptyType
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.primaryColor
import com.daltavo.skedway.ui.compose.theme.manropeFamily

/**
 * Nested objects group the lambdas by the screen they serve, and each lambda is built when its
 * object is first accessed.
 */
object ComposableSingletons {

    // ── ReservationToolbar.kt ─────────────────────────────────────────────────
    object ReservationToolbarKt {

        // ic_filter icon tinted mintBlack, clipped to a 40dp circle with 8dp padding
        @Suppress("UNCHECKED_CAST")
        internal val lambda_1: @Composable () -> Unit =
            composableLambdaInstance(
                key = -68387038,
                tracked = false,
                block = @Composable {
                    // painterResource can only be called during composition, so it sits inside the
                    // block rather than where the value is defined.
                    val painter = painterResource(id = R.drawable.ic_filter)

                    // Modifier order matters here: clip comes first so the circle bounds the whole
                    // box, and padding after size insets the drawing, leaving a 24dp image (40
                    // minus 8 on each side) inside the 40dp circle.
                    Image(
                        modifier =
                            Modifier
                                .clip(shape = CircleShape)
                                .size(40.dp)
                                .padding(8.dp),
                        painter = painter,
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(mintBlack),
                    )
                },
            ) as @Composable () -> Unit
    }

    // ── ReservationsErrorView.kt ──────────────────────────────────────────────
    object ReservationsErrorViewKt {

        // error icon 32dp tint=primaryColor, title + description
        @Suppress("UNCHECKED_CAST")
        internal val lambda_1: @Composable ColumnScope.() -> Unit =
            composableLambdaInstance(
                key = -1391964882,
                tracked = false,
                block = @Composable { _: ColumnScope ->
                    Column(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = 24.dp, horizontal = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The ColumnScope receiver is ignored; the block lays out its own
                        // full-width Column, so the caller's column only places this single child.
                        val painter = painterResource(id = R.drawable.ic_error_event_loading)
                        // The 32dp size fixes the icon regardless of the drawable's own size, and
                        // tint recolours it with primaryColor.
                        Icon(
                            modifier = Modifier.size(32.dp),
                            painter = painter,
                            contentDescription = "",
                            tint = primaryColor,
                        )
                        // Title and description share font, size, colour and centring; only the
                        // weight differs, SemiBold here against Normal below.
                        Text(
                            text = stringResource(ReservationEmptyType.Error.title),
                            textAlign = TextAlign.Center,
                            fontFamily = manropeFamily,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            letterSpacing = 0.sp,
                            color = primaryColor,
                        )
                        // stringResource reads the id held by ReservationEmptyType.Error, so the
                        // wording changes there, not in this block.
                        Text(
                            text = stringResource(ReservationEmptyType.Error.description),
                            textAlign = TextAlign.Center,
                            fontFamily = manropeFamily,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.sp,
                            color = primaryColor,
                        )
                    }
                },
            ) as @Composable ColumnScope.() -> Unit
    }
}
