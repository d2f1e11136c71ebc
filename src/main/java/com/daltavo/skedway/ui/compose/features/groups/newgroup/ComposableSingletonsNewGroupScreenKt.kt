/*
 * Holds four composable lambdas that are built once as object fields, so every use shares the same
 * instance. Each lambda takes a scope, the Composer and a changed bitmask. It either skips its
 * group when the mask and composer allow it, or emits its content between optional trace start and
 * end events. Three lambdas run in a LazyItemScope and show a loading indicator, an empty-result
 * view and a users-found caption. The fourth runs in a RowScope and shows a delete-group label.
 */
@file:Suppress("ktlint:standard:function-naming")

package com.daltavo.skedway.ui.compose.features.groups.newgroup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.components.SkDotLoading
import com.daltavo.skedway.ui.compose.features.nearby.NoCoworkerFoundView
import com.daltavo.skedway.ui.compose.theme.greenCadet
import com.daltavo.skedway.ui.compose.theme.greyDark
import com.daltavo.skedway.ui.compose.theme.manropeFamily

object `ComposableSingletons$NewGroupScreenKt` {
    /**
     * Loading item for a lazy list; the scope argument is unused, and only the composer and
     * changed flags drive it.
     */
    internal val lambda_1: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            256677104,
            false,
            { scope: LazyItemScope, composer: Composer, changed: Int ->

                if ((changed and 0x51) == 16 && composer.skipping) {
                    // Reached only when changed masked with 0x51 equals 16 and the composer
                    // reports it may skip; for example, changed 16 gives 16 and skips, while
                    // changed 17 gives 17 and redraws the content.
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        // The key passed here matches the one given to composableLambdaInstance
                        // above, and the changed value is forwarded unchanged.
                        traceEventStart(
                            256677104,
                            changed,
                            -1,
                            "com.daltavo.skedway.ui.compose.features.groups.newgroup.ComposableSingletons\$NewGroupScreenKt.lambda-1.<anonymous> (NewGroupScreen.kt:221)",
                        )
                    }
                    // Draws the dot loading indicator with zero padding, passing the same composer
                    // so it is emitted inside this lambda's group.
                    SkDotLoading(
                        Modifier.padding(0.dp),
                        composer,
                        6,
                        0,
                    )
                    // Closes the trace event opened above, under the same check, so an end event
                    // is only emitted while tracing is active.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            },
        ) as (LazyItemScope, Composer, Int) -> Unit

    /**
     * Empty-state item for a lazy list; it follows the same skip and trace pattern as lambda_1
     * with its own key.
     */
    internal val lambda_2: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            966232780,
            false,
            { scope: LazyItemScope, composer: Composer, changed: Int ->

                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            966232780,
                            changed,
                            -1,
                            "com.daltavo.skedway.ui.compose.features.groups.newgroup.ComposableSingletons\$NewGroupScreenKt.lambda-2.<anonymous> (NewGroupScreen.kt:226)",
                        )
                    }
                    // NoCoworkerFoundView receives no modifier here, only the composer and a zero
                    // changed value.
                    NoCoworkerFoundView(
                        composer,
                        0,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            },
        ) as (LazyItemScope, Composer, Int) -> Unit

    /**
     * Caption item for a lazy list that labels the users that were found.
     */
    internal val lambda_3: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            2025898723,
            false,
            { scope: LazyItemScope, composer: Composer, changed: Int ->

                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            2025898723,
                            changed,
                            -1,
                            "com.daltavo.skedway.ui.compose.features.groups.newgroup.ComposableSingletons\$NewGroupScreenKt.lambda-3.<anonymous> (NewGroupScreen.kt:230)",
                        )
                    }
                    // The text is resolved from R.string.users_found through the composer, so it
                    // comes from the current resources; it is padded 8dp above and below and drawn
                    // at 12sp in greyDark with manropeFamily.
                    Text(
                        text = stringResource(R.string.users_found, composer, 0),
                        modifier =
                            Modifier
                                .padding(top = 8.dp, bottom = 8.dp),
                        color = greyDark,
                        fontSize = 12.sp,
                        fontFamily = manropeFamily,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            },
        ) as (LazyItemScope, Composer, Int) -> Unit

    /**
     * Row content rather than a list item, so it is typed with RowScope and can only be passed
     * where row content is expected.
     */
    internal val lambda_4: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            -1423332946,
            false,
            { scope: RowScope, composer: Composer, changed: Int ->

                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1423332946,
                            changed,
                            -1,
                            "com.daltavo.skedway.ui.compose.features.groups.newgroup.ComposableSingletons\$NewGroupScreenKt.lambda-4.<anonymous> (NewGroupScreen.kt:295)",
                        )
                    }
                    // Label from R.string.delete_group in greenCadet at 16sp semi-bold, with a
                    // 40sp line height that makes the line taller than the glyphs alone.
                    Text(
                        text = stringResource(id = R.string.delete_group, composer, 0),
                        color = greenCadet,
                        fontSize = 16.sp,
                        fontStyle = FontStyle.Normal,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = manropeFamily,
                        lineHeight = 40.sp,
                    )
                    // Ends the trace started above, which mirrors the pairing used in the other
                    // three lambdas.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            },
        ) as (RowScope, Composer, Int) -> Unit
}
