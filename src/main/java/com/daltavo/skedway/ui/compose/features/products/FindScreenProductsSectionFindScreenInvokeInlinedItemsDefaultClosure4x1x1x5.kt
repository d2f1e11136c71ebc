/*
 * Draws one product cell of a lazy grid. It takes the element at the given index, casts it to
 * SkType and shows an ItemProductsSection with its name, icon and colours. The click and
 * info-click callbacks are wrapped together with that product, so each handler receives the
 * element it was built for. Before drawing, the cell checks with the composer whether scope and
 * index changed, and skips itself when nothing relevant did.
 */
package com.daltavo.skedway.ui.compose.features.products

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.ui.compose.components.ItemProductsSection

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

class FindScreenProductsSectionFindScreenInvokeInlinedItemsDefaultClosure4x1x1x5(
    private val items: List<Any?>,
    private val onProductClick: Function1<SkType, Unit>,
    private val onProductInfoClick: Function1<SkType, Unit>,
) : Lambda<Unit>(4), Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    public override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C461@19441L22:LazyGridDsl.kt#7791vq")
        // Track which inputs changed so the item can be skipped when nothing did
        var dirty: Int = if ((changed and 0xe) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The cell is skipped only when the masked bits equal 146. For example, changed = 128 with
        // scope and index both unchanged gives dirty = 128|2|16 = 146, which skips if the composer
        // is skipping. With changed = 0, dirty is 18 and the cell is drawn.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(699646206, dirty, -1,
                    "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:461)")
            }
            // The cast throws on null or on any element that is not an SkType.
            val product: SkType = items[index] as SkType
            ItemProductsSection(productName = product.name, productIconUrl = product.iconSvg, modulePrimaryColor = product.primaryColorHex, moduleSecondaryColor = product.secondaryColorHex, onItemClick = FindScreenProductsSectionFindScreenClosure4x1x1x1x1(onProductClick, product), onInfoClick = FindScreenProductsSectionFindScreenClosure4x1x1x1x2(onProductInfoClick, product))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
