/*
 * Drives a Lottie animation between frame 0 and frame 100. The sign of the playback speed sets
 * which end it heads for, based on a numeric status where 1 means reserved.
 */
package com.daltavo.skedway.utils

import com.airbnb.lottie.LottieAnimationView

class LottieContainer(val animation: LottieAnimationView) {

    companion object {
        const val FRAME_FIRST = 0
        const val FRAME_LAST = 100
        const val SPEED_LOOK_TO_UNLOCK = -1f
        const val SPEED_UNLOOK_TO_LOCK = 1f
    }

    /**
     * Plays the animation from lock to unlock.
     */
    fun updateIfReserved() {
        animation.speed = SPEED_LOOK_TO_UNLOCK
        animation.playAnimation()
    }

    fun updateByStatus(status: Int) {
        if (!canAnimate(status)) return
        // Status 1 plays forward at speed 1 toward frame 100. Any other status plays in reverse
        // toward frame 0.
        animation.speed = if (isReserved(status)) SPEED_UNLOOK_TO_LOCK else SPEED_LOOK_TO_UNLOCK
        animation.playAnimation()
    }

    private fun canAnimate(status: Int): Boolean {
        // Skips playback when the animation already rests at the target end. That is status 1 at
        // frame 100, or any other status at frame 0.
        return isReserved(status) && animation.frame != FRAME_LAST || !isReserved(status) && animation.frame != FRAME_FIRST
    }

    private fun isReserved(status: Int): Boolean {
        return status == 1
    }

    init {
        // Limits playback to frames 0 through 100, so the end checks in canAnimate line up with
        // the real ends.
        animation.setMinAndMaxFrame(FRAME_FIRST, FRAME_LAST)
    }
}
