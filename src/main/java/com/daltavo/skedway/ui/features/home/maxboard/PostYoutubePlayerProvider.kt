/*
 * Acts as the AndroidView factory by returning the player view already stored on the fragment.
 */
package com.daltavo.skedway.ui.features.home.maxboard

import android.content.Context
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kotlin.jvm.internal.Lambda

internal class PostYoutubePlayerProvider(
    private val fragment: MaxboardPostFragment,
) : Lambda<YouTubePlayerView>(1), (Context) -> YouTubePlayerView {
    override fun invoke(it: Context): YouTubePlayerView {
        // The given context is ignored, no new view is built, and whatever the field holds at call
        // time is returned.
        return fragment.youtubePlayer
    }
}
