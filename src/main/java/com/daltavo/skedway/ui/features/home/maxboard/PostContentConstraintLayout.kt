/*
 * Builds a post screen inside a constraint layout. An optional header box holds the thumbnail and
 * the back icon, and below it a white column with rounded top corners holds the title, the HTML
 * body text, an optional video player and the post dates. A shared visibility state decides
 * whether the header and the text appear. A remembered expanded state, which is also handed to the
 * back handler, switches the column between a padded sheet at 72% height and a full-height sheet
 * with no padding. The player view is created once, stored on the fragment, and then returned to
 * AndroidView through a provider, so it must be stored before AndroidView runs. A change in the
 * layout's helpers during a pass is reported through a callback.
 */
package com.daltavo.skedway.ui.features.home.maxboard

import android.content.Context
import android.text.Spanned
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner
import com.daltavo.skedway.newapp.features.boardpost.Post
import com.daltavo.skedway.ui.theme.fontManrope
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kotlin.jvm.internal.Lambda

/**
 * Carries everything the body reads. The scope supplies the references and helpers, and the flags
 * come from the caller. The visibility state gates the header and the text, and the fragment draws
 * the individual pieces. The post may be null, and the context is used for the back icon.
 */
class PostContentConstraintLayout(
    private val scope: ConstraintLayoutScope,
    private val changedFlags: Int,
    private val onHelpersChanged: () -> Unit,
    private val visibleState: MutableState<Boolean>,
    private val fragment: MaxboardPostFragment,
    private val post: Post?,
    private val context: Context,
    private val dirty: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * The body runs unless the composer is skipping and the masked bits match. For example,
     * changed = 2 gives (2 and 11) xor 2 = 0, so the body is skipped while skipping. With changed
     * = 0 the result is 2, so the body always runs.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0b1011 xor 0b0010 != 0 || !composer.skipping) {
            // The helpers hash is read before the reset so that it can be compared after all the
            // children are composed.
            val helpersHashCode = scope.helpersHashCode
            // The scope is reset before any references are created on this pass, so the references
            // below are allocated from a fresh start each time.
            scope.reset()
            // The caller's flags are shifted right by 3, masked to 0x70, and bit 8 is set. For
            // example, changedFlags = 0x380 gives 0x70 or 8 = 0x78.
            val contentChanged: Int = changedFlags shr 3 and 0x70 or 8
            composer.startReplaceableGroup(1684704829)
            if (contentChanged and 0x5b != 18 || !composer.skipping) {
                // A single createRefs call yields two references. The first is used for the header
                // box, and the second for the content column that is linked beneath it.
                val createRefs = scope.createRefs()
                val box: ConstrainedLayoutReference = createRefs.component1()
                val content: ConstrainedLayoutReference = createRefs.component2()
                composer.startReplaceableGroup(692087362)
                // The header box is composed only while visibleState is true. When it is false,
                // nothing is constrained to the box reference, although the column's constraint
                // still points at it.
                if (visibleState.value) {
                    val boxModifier = with(scope) {
                        Modifier.constrainAs(box, PostEmptyConstraint)
                    }
                    composer.startReplaceableGroup(733328855)
                    sourceInformation(composer, "CC(Box)P(2,1,3)71@3309L67,72@3381L130:Box.kt#2w3rfo")
                    // Box children stack from the top-start corner. The false argument means the
                    // box does not pass its minimum constraints on to its children.
                    val boxMeasurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    sourceInformation(
                        composer,
                        "CC(Layout)P(!1,2)78@3182L23,80@3272L420:Layout.kt#80mrfh"
                    )
                    // The key hash, the current composition locals and the modifier materializer
                    // are captured before the node starts, because they are written into the node
                    // right after it is created or reused.
                    val compositeKeyHash = currentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val constructor = ComposeUiNode.Constructor
                    val materializer = modifierMaterializerOf(boxModifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // A new node is created only while inserting. On recomposition the existing
                    // node is reused, and only properties that changed are written to it below.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updaterComposer = Updater.constructor_impl(composer)
                    Updater.set_impl_2(
                        updaterComposer,
                        boxMeasurePolicy,
                        ComposeUiNode.SetMeasurePolicy
                    )
                    Updater.set_impl_2(
                        updaterComposer,
                        currentCompositionLocalMap,
                        ComposeUiNode.SetResolvedCompositionLocals
                    )
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on first insert or when it differs from the
                    // remembered value, which avoids a redundant node update on every pass.
                    if (updaterComposer.inserting || updaterComposer.rememberedValue() != compositeKeyHash) {
                        updaterComposer.updateRememberedValue(compositeKeyHash)
                        updaterComposer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    // Applies the box modifier, including its constrainAs binding, to the node
                    // that was just created or reused.
                    materializer.invoke(
                        SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                        composer,
                        0
                    )
                    composer.startReplaceableGroup(2058660585)
                    sourceInformationMarkerStart(
                        composer,
                        -1253629263,
                        "C73@3426L9:Box.kt#2w3rfo"
                    )
                    composer.startReplaceableGroup(-1431941764)
                    // The thumbnail receives the post's picture URL, or null when the post is
                    // null. The back icon is emitted after it, so within the box it is drawn on
                    // top of the thumbnail.
                    fragment.PostThumbnail(post?.pictureUrl, composer, 64)
                    fragment.IconBack(context, composer, 72)
                    // Groups close in the reverse order of opening. Opening and closing calls must
                    // stay balanced with the starts above, or the composer's group structure
                    // breaks.
                    composer.endReplaceableGroup()
                    sourceInformationMarkerEnd(composer)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-492369756)
                sourceInformation(composer, "CC(remember):Composables.kt#9igjgp")
                // The expanded flag is created once as false on first composition and then kept
                // across recompositions. It has no key, so a change of the box reference does not
                // reset it.
                var obj = composer.rememberedValue()
                if (obj === Composer.Empty) {
                    obj = mutableStateOf(false)
                    composer.updateRememberedValue(obj)
                }
                composer.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                val expandedState = obj as MutableState<Boolean>
                composer.startReplaceableGroup(1157296644)
                sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
                // The constraint lambda is rebuilt only when the box reference changes. While the
                // box is unchanged, the same remembered instance is reused.
                val changedBox = composer.changed(box)
                var rememberedValue = composer.rememberedValue()
                if (changedBox || rememberedValue === Composer.Empty) {
                    rememberedValue = PostContentBelowBoxConstraint(box)
                    composer.updateRememberedValue(rememberedValue)
                }
                composer.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                val function1 = rememberedValue as (ConstrainScope) -> Unit
                val constrainAs = with(scope) {
                    Modifier.constrainAs(content, function1)
                }
                // When collapsed the column takes 72% of the available height, and when expanded
                // it takes all of it. For example, with 1000 px available, the collapsed height is
                // 720 px.
                val fillMaxHeight: Float =
                    if (expandedState.value) 1.0f else 0.72f
                val fillMaxHeight2 = constrainAs.fillMaxHeight(fillMaxHeight)
                val fillMaxWidth = fillMaxHeight2.fillMaxWidth()
                // Only the two top corners are rounded, by 25 dp each, and the bottom corners stay
                // square.
                val background = fillMaxWidth.background(
                    Color.White,
                    RoundedCornerShape(25.dp, 25.dp, 0.dp, 0.dp)
                )
                // Padding comes after the background in the chain, so the white fill also covers
                // the padded area. When collapsed, 32 dp is added on every side. When expanded,
                // the padding is 0, so children reach the column's edges.
                val padding = if (expandedState.value) 0.dp else 32.dp
                val padding2 = background.padding(padding)
                val top = Arrangement.Top
                val start = Alignment.Start
                composer.startReplaceableGroup(-483455358)
                sourceInformation(
                    composer,
                    "CC(Column)P(2,3,1)77@3865L61,78@3931L133:Column.kt#2w3rfo"
                )
                // Children stack vertically from the top and align to the start edge, unless they
                // set their own alignment as the dates do.
                val columnMeasurePolicy = columnMeasurePolicy(top, start, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                sourceInformation(
                    composer,
                    "CC(Layout)P(!1,2)78@3182L23,80@3272L420:Layout.kt#80mrfh"
                )
                val compositeKeyHash2 = currentCompositeKeyHash(composer, 0)
                val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
                val constructor2 = ComposeUiNode.Constructor
                val materializer2 = modifierMaterializerOf(padding2)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor2)
                } else {
                    composer.useNode()
                }
                val updaterComposer2 = Updater.constructor_impl(composer)
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater.set_impl_2(
                    updaterComposer2,
                    columnMeasurePolicy,
                    setMeasurePolicy
                )
                val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater.set_impl_2(
                    updaterComposer2,
                    currentCompositionLocalMap2,
                    setResolvedCompositionLocals
                )
                val setCompositeKeyHash2 = ComposeUiNode.SetCompositeKeyHash
                if (updaterComposer2.inserting || updaterComposer2.rememberedValue() != compositeKeyHash2) {
                    updaterComposer2.updateRememberedValue(compositeKeyHash2)
                    updaterComposer2.apply(compositeKeyHash2, setCompositeKeyHash2)
                }
                materializer2.invoke(
                    SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                    composer,
                    0
                )
                composer.startReplaceableGroup(2058660585)
                sourceInformationMarkerStart(
                    composer,
                    276693656,
                    "C79@3979L9:Column.kt#2w3rfo"
                )
                val columnScopeInstance: ColumnScope = ColumnScopeInstance
                composer.startReplaceableGroup(-215365497)
                composer.startReplaceableGroup(-2029885316)
                // The title, the spacer and the body text appear only while visibleState is true.
                // The video section depends only on the video id, and the spacer and dates after
                // it are always composed.
                if (visibleState.value) {
                    // A null post or a null title yields an empty string, so Text always receives
                    // a value.
                    val title = post?.title ?: ""
                    val fontFamily = fontManrope
                    val bold: FontWeight = FontWeight.SemiBold
                    // The title is set in 22 sp semi-bold Manrope.
                    Text(
                        title,
                        null,
                        0L,
                        22.sp,
                        null,
                        bold,
                        fontFamily,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        1772544,
                        0,
                        130966
                    )
                    val padding3 = Modifier.padding(top = 24.dp)
                    Spacer(padding3, composer, 0b000110)
                    // The HTML body is parsed in legacy mode and then flattened with toString, so
                    // every span is dropped and only plain text reaches LinkifyText. A null body
                    // is parsed as an empty string.
                    val spannedFromHtml: Spanned = HtmlCompat.fromHtml(
                        post?.postContent ?: "",
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    val str: String = spannedFromHtml.toString()
                    fragment.LinkifyText(str, null, composer, 512, 0b010)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-2029884729)
                val videoId: CharSequence? = post?.videoId
                // The video section is composed only for a non-null, non-empty video id,
                // independent of visibleState.
                if (!videoId.isNullOrEmpty()) {
                    sourceInformationMarkerStart(composer, 2023513938, "CC:CompositionLocal.kt#9igjgp")
                    // The lifecycle owner and the player's context come from composition locals
                    // rather than from the constructor's context.
                    val owner: LifecycleOwner = composer.consume(LocalLifecycleOwner)
                    sourceInformationMarkerEnd(composer)
                    sourceInformationMarkerStart(composer, 2023513938, "CC:CompositionLocal.kt#9igjgp")
                    val playerContext: Context = composer.consume(LocalContext)
                    sourceInformationMarkerEnd(composer)
                    composer.startReplaceableGroup(-492369756)
                    sourceInformation(composer, "CC(remember):Composables.kt#9igjgp")
                    // The player view is created once in this slot and then reused by every later
                    // recomposition. On creation it is registered as a lifecycle observer so it
                    // follows the owner's lifecycle.
                    var player = composer.rememberedValue()
                    if (player === Composer.Empty) {
                        val youTubePlayerView = YouTubePlayerView(playerContext)
                        player = youTubePlayerView
                        owner.lifecycle.addObserver(youTubePlayerView)
                        // Automatic initialization is turned off before initialize is called
                        // manually, with a listener that cues the post's video once the player is
                        // ready.
                        youTubePlayerView.enableAutomaticInitialization = false
                        youTubePlayerView.initialize(PostVideoCueListener(post))
                        composer.updateRememberedValue(player)
                    }
                    composer.endReplaceableGroup()
                    // The fragment field is set on every pass, before AndroidView asks its factory
                    // for a view, because PostYoutubePlayerProvider returns exactly this field.
                    fragment.youtubePlayer = player as YouTubePlayerView
                    val fillMaxWidth2 = Modifier.fillMaxWidth()
                    val fillMaxHeight3 = fillMaxWidth2.fillMaxHeight()
                    // The player view fills the column's width and the full height allowed to it.
                    AndroidView(PostYoutubePlayerProvider(fragment), fillMaxHeight3, null, composer, 48, 4)
                    // The back handler is composed only while a video is shown, and it receives
                    // both the visibility state and the expanded state.
                    fragment.BackHandler(
                        false,
                        PostBackHandler(fragment, visibleState, expandedState),
                        composer,
                        512,
                        1
                    )
                }
                composer.endReplaceableGroup()
                // A 24 dp gap always separates whatever comes above from the dates.
                val padding4 = Modifier.padding(top = 24.dp)
                Spacer(padding4, composer, 0b000110)
                val horizontalAlignment = Alignment.End
                // Only the dates are aligned to the end edge, which overrides the column's start
                // alignment for that one child.
                val datesModifier = with(columnScopeInstance) {
                    Modifier.align(horizontalAlignment)
                }
                // The flags are derived from dirty: shift right by 3, mask with 0xe, then set
                // 0x200. For example, dirty = 0x70 gives 0xe or 0x200 = 0x20e.
                fragment.PostDates(
                    post,
                    datesModifier,
                    composer,
                    dirty shr 3 and 0xe or 0x200
                )
                composer.endReplaceableGroup()
                sourceInformationMarkerEnd(
                    composer
                )
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                composer.skipToGroupEnd()
            }
            composer.endReplaceableGroup()
            // Compared against the hash saved before the reset, a difference calls
            // onHelpersChanged once all children have been composed.
            if (helpersHashCode != scope.helpersHashCode) {
                onHelpersChanged()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
