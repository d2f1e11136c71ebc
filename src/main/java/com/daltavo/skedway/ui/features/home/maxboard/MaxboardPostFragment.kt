/*
 * Parses the post JSON from its arguments with Gson and fills in the title, HTML content, created
 * and updated days, an optional picture and an optional YouTube player. The binding exists only
 * between onCreateView and onDestroyView. The video id comes from the post or is derived from its
 * URL. The player is then initialized by hand with a listener holding a copy of the post that
 * carries that id, and it follows the view lifecycle.
 */
package com.daltavo.skedway.ui.features.home.maxboard

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.daltavo.skedway.app.extension.FormatDate
import com.daltavo.skedway.app.extension.format
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.loadImage
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.app.extension.toCalendar
import com.daltavo.skedway.databinding.FragmentMaxboardPostBinding
import com.daltavo.skedway.newapp.features.boardpost.Post
import com.google.gson.Gson
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/** A board post: title, dates, text, picture and its YouTube video. */
class MaxboardPostFragment : Fragment() {
    private var _binding: FragmentMaxboardPostBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Assigned only when a post parses; reading it before that throws.
     */
    lateinit var youtubePlayer: YouTubePlayerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMaxboardPostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null argument makes Gson return null, so the method leaves the layout unfilled.
        val post = Gson().fromJson(arguments?.getString(BoardPostActivity.EXTRA_POST), Post::class.java) ?: return
        with(binding) {
            postTitle.text = post.title
            postContent.text = HtmlCompat.fromHtml(post.postContent.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            // the server's ISO dates, shown as the classic home's bookings list shows a day
            fun day(iso: String?) = iso?.toCalendar(FormatDate.DateFull.value)?.time?.format(FormatDate.dateWithoutDayOfWeek).orEmpty()
            // A missing or unparsable date shows as an empty text.
            postDate.text = day(post.createdDate)
            postUpdateDate.text = day(post.updatedDate)
            if (post.pictureUrl.isNullOrBlank()) postImg.gone() else postImg.loadImage(post.pictureUrl)
            postImgClose.setOnClickListener { requireActivity().finish() }
            youtubePlayer = youtubePlayerView
            // An explicit videoId wins. Otherwise a watch URL gives its v query parameter, and a
            // short URL whose path ends in the id gives that last segment.
            val videoId = post.videoId ?: post.videoUrl?.let { Uri.parse(it).run { getQueryParameter("v") ?: lastPathSegment } }
            if (videoId.isNullOrBlank()) {
                youtubePlayerView.gone()
            } else {
                youtubePlayerView.show()
                // Registered as an observer so the player follows the view's lifecycle events.
                viewLifecycleOwner.lifecycle.addObserver(youtubePlayerView)
                // Turned off before the explicit initialize call, which the player library
                // requires.
                youtubePlayerView.enableAutomaticInitialization = false
                // The copy carries the derived id, so the listener has it even when the post's own
                // videoId was null.
                youtubePlayerView.initialize(PostVideoCueListener(post.copy(videoId = videoId)))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the views are not held while the fragment outlives its view.
        _binding = null
    }

    companion object {
        /**
         * The JSON goes into arguments, which are restored when the fragment is recreated.
         */
        fun newInstance(postJson: String?) =
            MaxboardPostFragment().apply { arguments = bundleOf(BoardPostActivity.EXTRA_POST to postJson) }
    }
}
