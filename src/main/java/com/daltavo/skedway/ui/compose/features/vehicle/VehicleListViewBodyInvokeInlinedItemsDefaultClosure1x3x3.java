/*
 * Turns an item-to-content-type function into an index-based one over a fixed list, fetching the
 * entry at the given index and passing it to contentType.
 */
package com.daltavo.skedway.ui.compose.features.vehicle;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Maps a list index to the content type of the item at that index. */
public final class VehicleListViewBodyInvokeInlinedItemsDefaultClosure1x3x3 extends Lambda implements Function1 {
    final Function1 contentType;
    final List items;

    public VehicleListViewBodyInvokeInlinedItemsDefaultClosure1x3x3(Function1 contentType, List items) {
        super(1);
        this.contentType = contentType;
        this.items = items;
    }

    @Override
    public Object invoke(Object index) {
        // Unboxes the index through Number and forwards it to the int overload.
        return invoke(((Number) index).intValue());
    }

    public final Object invoke(int index) {
        // An out-of-range index throws from List.get before contentType is called.
        return contentType.invoke(items.get(index));
    }
}
