package com.daltavo.skedway.newapp.features.qrcodecenter.view

// No-op default action for the scheduling item.
private class ScheduleItemEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
