package com.daltavo.skedway.utils

import android.content.Context
import com.daltavo.skedway.BuildConfig
import com.mixpanel.android.mpmetrics.MixpanelAPI

/** Holds the Mixpanel instance that [Analytics] sends events through. */
object AnalyticsDelegate {

    var mixpanel: MixpanelAPI? = null
        private set

    fun getInstance(context: Context): MixpanelAPI =
        mixpanel ?: MixpanelAPI.getInstance(context.applicationContext, BuildConfig.MIXPANEL_KEY, true).also { mixpanel = it }
}
