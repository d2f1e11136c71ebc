/*
 * A click callback that passes a happening's id to the checkout handler and makes no call when
 * that id is null.
 */
package com.daltavo.skedway.newapp.features.checkincenter

import com.daltavo.skedway.newapp.features.checkincenter.model.HappeningNow

private class CheckOutClickAction(
    private val happeningNow: HappeningNow,
    private val onCheckOutClick: (Int) -> Unit,
) : () -> Unit {

    override fun invoke() {
        happeningNow.id?.let(onCheckOutClick)
    }
}
