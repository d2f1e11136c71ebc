/*
 * A no-argument callback: while the fragment's YouTube player is full screen it toggles visible,
 * requests portrait and leaves full screen; otherwise it finishes the hosting BoardPostActivity.
 * It then copies the player's full-screen flag into fullScreenMode.
 */
package com.daltavo.skedway.ui.features.home.maxboard

import android.content.pm.ActivityInfo
import androidx.compose.runtime.MutableState
import com.daltavo.skedway.ui.compose.features.nearby.NearbyBookingActivity

internal class MaxboardPostFragmentPostContentClosure1x4x3(
    private val fragment: MaxboardPostFragment,
    private val visible: MutableState<Boolean>,
    private val fullScreenMode: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (fragment.youtubePlayer.isFullScreen) {
            visible.value = !visible.value
            val nearbyBookingActivity = fragment.activity
            nearbyBookingActivity?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            fragment.youtubePlayer.exitFullScreen()
        } else {
            // The as? cast gives null for any other host, so nothing is finished then.
            val boardActivity = fragment.activity as? BoardPostActivity
            boardActivity?.finish()
        }

        // This is read after the branch, so it reflects whatever state exitFullScreen left.
        fullScreenMode.value = fragment.youtubePlayer.isFullScreen
    }
}
