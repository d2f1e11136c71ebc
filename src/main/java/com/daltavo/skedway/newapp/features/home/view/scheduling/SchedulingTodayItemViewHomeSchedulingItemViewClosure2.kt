package com.daltavo.skedway.newapp.features.home.view.scheduling

// Default no-op callback for HomeSchedulingItemView
internal object SchedulingTodayItemViewHomeSchedulingItemViewClosure2: (String) -> Unit {
    override fun invoke(it: String) {
    }

}
