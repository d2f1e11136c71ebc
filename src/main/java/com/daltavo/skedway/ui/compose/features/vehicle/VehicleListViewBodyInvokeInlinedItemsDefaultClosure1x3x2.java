/*
 * Turns an item-to-key function into an index-to-key function over a fixed list: the index selects
 * an entry of items and that entry is handed to key.
 */
package com.daltavo.skedway.ui.compose.features.vehicle;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Maps a list index to the key of the item at that index. */
public final class VehicleListViewBodyInvokeInlinedItemsDefaultClosure1x3x2 extends Lambda implements Function1 {
    final Function1 key;
    final List items;

    public VehicleListViewBodyInvokeInlinedItemsDefaultClosure1x3x2(Function1 key, List items) {
        super(1);
        this.key = key;
        this.items = items;
    }

    @Override
    public Object invoke(Object index) {
        // Unboxes the index through Number and forwards it to the int overload.
        return invoke(((Number) index).intValue());
    }

    public final Object invoke(int index) {
        // Index 2 yields key applied to items.get(2), and an index outside 0 to size-1 throws from
        // List.get.
        return key.invoke(items.get(index));
    }
}
