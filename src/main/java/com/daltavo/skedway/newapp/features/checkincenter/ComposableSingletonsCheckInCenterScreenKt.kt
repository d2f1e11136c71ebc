package com.daltavo.skedway.newapp.features.checkincenter

import androidx.compose.runtime.Composable
import com.daltavo.skedway.newapp.features.checkincenter.view.EmptyEventListView

object ComposableSingletonsCheckInCenterScreenKt {

    // Shown when the event list is empty
    val lambda1: @Composable () -> Unit = {
        EmptyEventListView()
    }
}
