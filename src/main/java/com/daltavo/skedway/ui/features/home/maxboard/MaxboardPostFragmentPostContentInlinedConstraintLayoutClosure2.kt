/*
 * Lays out a post's body in a ConstraintLayout. The first part is a header box with the thumbnail
 * and back icon. Below it is a white, top-rounded column with the title, the HTML text, an
 * optional YouTube player and the dates. Two flags shape the layout: visible hides the header and
 * text, and a remembered full-screen flag stretches the column to full height with no padding. The
 * player's full-screen button and the back handler both change these flags. If composing changed
 * the scope's helper hash, onHelpersChanged is called.
 */
package com.daltavo.skedway.ui.features.home.maxboard

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.core.text.HtmlCompat
import com.daltavo.skedway.newapp.features.boardpost.Post
import com.daltavo.skedway.ui.theme.fontManrope
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

// changed and dirty carry the caller's Compose change flags.
class MaxboardPostFragmentPostContentInlinedConstraintLayoutClosure2(private val scope: ConstraintLayoutScope, changed: Int, private val onHelpersChanged: () -> Unit, private val visible: MutableState<Boolean>, private val fragment: MaxboardPostFragment, private val post: Post?, private val context: Context, dirty: Int) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Saved before composing so the check at the end can tell whether this pass changed the
        // helpers.
        val i = scope.helpersHashCode
        // Resets the scope so the references below are created afresh on every recomposition.
        scope.reset()
        val (constrainedLayoutReference, constrainedLayoutReference2) = scope.createRefs()
        // The header is composed only while visible is true, and the full-screen listener flips
        // that flag.
        if (visible.value) {
            Box(modifier = with(scope) { Modifier.constrainAs(constrainedLayoutReference, PostContentBoxConstraint) }) {
                fragment.PostThumbnail(post?.pictureUrl)
                fragment.IconBack(context)
            }
        }
        // Full-screen flag, false at first, shared with the full-screen listener and the back
        // handler.
        val mutableState = remember { mutableStateOf(false) }
        // Keyed on the header reference so the constraint object is rebuilt only when that
        // reference changes.
        val spacerConstraint = remember(constrainedLayoutReference) { PostContentSpacerConstraint(constrainedLayoutReference) }
        // In normal mode the column takes 72% of the height with 32dp padding, and in full screen
        // it takes all of it with no padding.
        Column(
            modifier = with(scope) { Modifier.constrainAs(constrainedLayoutReference2, spacerConstraint) }
                .fillMaxHeight(if (mutableState.value) 1.0f else 0.72f)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp))
                .padding(if (mutableState.value) 0.dp else 32.dp)
        ) {
            if (visible.value) {
                Text(
                    text = post?.title ?: "",
                    fontSize = 22.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fontManrope
                )
                Spacer(Modifier.padding(top = 24.dp))
                // Only the plain string of the parsed HTML is passed on, so its styling is dropped
                // before linkifying.
                val fromHtml = HtmlCompat.fromHtml(post?.postContent ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                fragment.LinkifyText(fromHtml.toString())
            }
            // A null post or an empty video id leaves out both the player and the back handler.
            if (!post?.videoId.isNullOrEmpty()) {
                val lifecycleOwner = LocalLifecycleOwner.current
                val context = LocalContext.current
                // Remembered so the player view is built once: it follows the lifecycle, is
                // initialized by hand with the post's listener, and its full-screen button updates
                // both flags.
                fragment.youtubePlayer = remember {
                    YouTubePlayerView(context).apply {
                        lifecycleOwner.lifecycle.addObserver(this)
                        enableAutomaticInitialization = false
                        initialize(PostContentPlayerListener(post))
                        getPlayerUiController().setFullScreenButtonClickListener(PostContentFullScreenClickListener(this, fragment, mutableState, visible))
                    }
                }
                AndroidView(factory = MaxboardPostFragmentPostContentClosure1x4x2(fragment), modifier = Modifier.fillMaxWidth().fillMaxHeight())
                fragment.BackHandler(onBack = MaxboardPostFragmentPostContentClosure1x4x3(fragment, visible, mutableState))
            }
            Spacer(Modifier.padding(top = 24.dp))
            fragment.PostDates(post, Modifier.align(Alignment.End))
        }
        if (scope.helpersHashCode != i) {
            onHelpersChanged.invoke()
        }
    }
}
