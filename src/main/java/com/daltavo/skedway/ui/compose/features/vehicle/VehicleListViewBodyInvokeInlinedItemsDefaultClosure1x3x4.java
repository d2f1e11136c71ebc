/*
 * Composes the list row at a given index. It fetches that entry from items, treats it as an
 * SkVehicle, and draws an SkVehicleCard for it. The card gets a callback built from the view
 * model, the vehicle and the nav controller. The boxed invoke unboxes its arguments and calls the
 * typed overload. Change bits for the scope and the index are folded into dirty, so an unchanged
 * row can be skipped.
 */
package com.daltavo.skedway.ui.compose.features.vehicle;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavHostController;

import com.daltavo.skedway.ui.compose.components.SkVehicleCardKt;
import com.daltavo.skedway.ui.features.vehicle.SkVehicle;
import com.daltavo.skedway.ui.features.vehicle.VehicleViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

/** Renders one vehicle card of the vehicle list. */
public final class VehicleListViewBodyInvokeInlinedItemsDefaultClosure1x3x4 extends Lambda implements Function4 {
    final List items;
    final VehicleViewModel viewModel;
    final NavHostController navController;

    public VehicleListViewBodyInvokeInlinedItemsDefaultClosure1x3x4(List items, VehicleViewModel viewModel,
            NavHostController navController) {
        super(4);
        this.items = items;
        this.viewModel = viewModel;
        this.navController = navController;
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer,
                ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C148@6730L22:LazyDsl.kt#428nma");
        int dirty;
        // When the caller passed no bits for the scope, the composer decides them: 4 if the scope
        // changed, 2 if not.
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int changedFlag = 32;
        if ((changed & 0x70) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        if ((dirty & 0x2db) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-632812321, dirty, -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)");
            }
            Object item = items.get(index);
            // Only the scope bits survive this mask, so the 0x70 check below always passes and the
            // vehicle's change state sets 16 or 32.
            int itemDirty = dirty & 0xe;
            SkVehicle vehicle = (SkVehicle) item;
            composer.startReplaceableGroup(291410132);
            if ((itemDirty & 0x70) == 0) {
                itemDirty |= !composer.changed(vehicle) ? 16 : changedFlag;
            }
            if ((itemDirty & 0x2d1) == 144 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // The shift moves the vehicle bits into the card's first-parameter slot: 32
                // becomes 4 and 16 becomes 2.
                SkVehicleCardKt.SkVehicleCard(vehicle,
                        (Function0) new VehicleListViewBodyClosure1x3x1x1(viewModel, vehicle, navController),
                        composer, itemDirty >> 3 & 0xe);
            }
            // Closes the group opened before the skip check, on both branches.
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
