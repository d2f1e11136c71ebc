package com.daltavo.skedway.newapp.features.qrcodecenter.view

// No-op default action taking a string argument.
private class ScheduleItemEmptyStringAction : (String) -> Unit {
    override fun invoke(param: String) = Unit
}
