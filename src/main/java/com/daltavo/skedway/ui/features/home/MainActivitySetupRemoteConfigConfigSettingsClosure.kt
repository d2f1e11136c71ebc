/*
 * Sets Firebase Remote Config's minimum fetch interval to 3600 seconds, so fetched values are
 * reused for at least an hour.
 */
package com.daltavo.skedway.ui.features.home

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

internal object MainActivitySetupRemoteConfigConfigSettingsClosure : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.minimumFetchIntervalInSeconds = 3600L
    }
}
