/*
 * Wraps a picture URL in a composable function that draws it with Glide, filling all available
 * space and cropping the image to fit.
 */
package com.daltavo.skedway.ui.features.home.maxboard

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.skydoves.landscapist.glide.GlideImage

internal class MaxboardPostFragmentPostThumbnailClosure(private val pictureUrl: String?) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        GlideImage(
            imageModel = pictureUrl ?: "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}
