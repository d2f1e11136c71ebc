package com.daltavo.skedway.newapp.utils

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Item content of the list in PullToRefreshLazyColumn: renders each element of [items] with [content].
 *
 * @property items The list of items.
 * @property content The content lambda called for each item.
 * @property dirty The change flags of the enclosing composable.
 */
class PullToRefreshLazyColumnPullToRefreshLazyColumnInvokeInlinedItemsDefaultClosure1x1x4(
    private val items: List<Any?>,
    private val content: (Any?, Composer, Int) -> Unit,
    private val dirty: Int
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    /**
     * Composes the item at [index].
     *
     * @param scope The lazy item scope.
     * @param index The index.
     * @param composer The composer.
     * @param $changed The change flags.
     */
    override operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        `$changed`: Int
    ) {
        @Suppress("NAME_SHADOWING") var `$changed` = `$changed`
        sourceInformation(composer, "C148@6730L22:LazyDsl.kt#428nma")
        if (`$changed` and 0xe == 0) {
            `$changed` =
                `$changed` or if (composer.changed(scope)) 0x4 else 0x2
        }
        if (`$changed` and 0x70 == 0) {
            `$changed` =
                `$changed` or if (composer.changed(index)) 0x20 else 0x10
        }
        if (`$changed` and 0x2db == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    `$changed`,
                    -0x1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)"
                )
            }
            val item = items[index]
            var itemChanged = `$changed` and 0xe
            composer.startReplaceableGroup(368209170)
            if (itemChanged and 0x70 == 0) {
                itemChanged = itemChanged or if (composer.changed(item)) 0x20 else 0x10
            }
            if (itemChanged and 0x2d1 == 0x90 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                content.invoke(item, composer, (itemChanged shr 0x3 and 0xe) or (dirty and 0x70))
            }
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
