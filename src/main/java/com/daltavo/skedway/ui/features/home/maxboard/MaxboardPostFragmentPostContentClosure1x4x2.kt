/*
 * Wraps the fragment as a function from Context to YouTubePlayerView that returns its
 * youtubePlayer property.
 */
package com.daltavo.skedway.ui.features.home.maxboard

import android.content.Context
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

internal class MaxboardPostFragmentPostContentClosure1x4x2(
    private val fragment: MaxboardPostFragment
) : (Context) -> YouTubePlayerView {
    /**
     * The given context goes unused; the property is read again on every call.
     */
    override fun invoke(context: Context): YouTubePlayerView =
        fragment.youtubePlayer
}
