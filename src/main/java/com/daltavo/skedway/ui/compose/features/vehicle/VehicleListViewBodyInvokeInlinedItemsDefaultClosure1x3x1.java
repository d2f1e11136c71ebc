/*
 * Provides a one-argument function object that ignores its input and always yields null, with one
 * shared instance that callers can reuse instead of allocating.
 */
package com.daltavo.skedway.ui.compose.features.vehicle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Returns null for every item of the vehicle list. */
public final class VehicleListViewBodyInvokeInlinedItemsDefaultClosure1x3x1 extends Lambda implements Function1 {
    public static final VehicleListViewBodyInvokeInlinedItemsDefaultClosure1x3x1 INSTANCE =
            new VehicleListViewBodyInvokeInlinedItemsDefaultClosure1x3x1();

    public VehicleListViewBodyInvokeInlinedItemsDefaultClosure1x3x1() {
        // Arity one matches the Function1 interface.
        super(1);
    }

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
