/*
 * Cues the post's video in the player once the player reports that it is ready.
 */
package com.daltavo.skedway.ui.features.home.maxboard

import com.daltavo.skedway.newapp.features.boardpost.Post
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class PostVideoCueListener internal constructor(private val post: Post?) : AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: YouTubePlayer) {
        // A null post or missing video id cues an empty id, and the start time is 0 seconds.
        youTubePlayer.cueVideo(post?.videoId ?: "", 0f)
    }
}
