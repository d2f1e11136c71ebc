/*
 * Handles the player's full-screen button by toggling the player, copying its new state into the
 * shared full-screen flag, flipping header visibility, and setting the screen orientation for one
 * activity type.
 */
package com.daltavo.skedway.ui.features.home.maxboard

import android.view.View
import androidx.compose.runtime.MutableState
import com.daltavo.skedway.ui.compose.features.nearby.NearbyBookingActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

internal class PostContentFullScreenClickListener(private val playerView: YouTubePlayerView, private val fragment: MaxboardPostFragment, private val fullScreenMode: MutableState<Boolean>, private val visible: MutableState<Boolean>) : View.OnClickListener {
    override fun onClick(view: View) {
        playerView.toggleFullScreen()
        // Read after toggling so the flag matches the player's actual state.
        fullScreenMode.value = this.playerView.isFullScreen()
        visible.value = !this.visible.value
        val activity = this.fragment.activity
        // Orientation changes only when the host is NearbyBookingActivity, and other hosts keep
        // theirs.
        if (activity is NearbyBookingActivity) {
            if (this.playerView.isFullScreen()) {
                // landscape
                activity.requestedOrientation = 0
            } else {
                // portrait
                activity.requestedOrientation = 1
            }
        }
    }
}
