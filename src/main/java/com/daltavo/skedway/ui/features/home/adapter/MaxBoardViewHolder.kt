/*
 * Fills one maxboard row: the title goes into a TextView and the picture URL is loaded into an
 * ImageView, first through the loadImage extension and then through a Glide request whose listener
 * puts the image inside a shadow layer drawable. Clicking the row passes the bound model to the
 * listener given at creation, and create inflates the row's binding.
 */
package com.daltavo.skedway.ui.features.home.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.loadImage
import com.daltavo.skedway.databinding.ItemMaxboardBinding
import com.daltavo.skedway.ui.features.home.maxboard.MaxboardModel

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.target.Target

class MaxBoardViewHolder(
    itemView: ItemMaxboardBinding,
    private val onItemListener: (MaxboardModel) -> Unit = {}
) : RecyclerView.ViewHolder(itemView.root) {

    private val titleTextView: TextView = itemView.maxboardTitle
    private val maxboardImageView: ImageView = itemView.maxboardPicture

    fun bind(maxboard: MaxboardModel) {
        titleTextView.text = maxboard.title

        maxboardImageView.loadImage(maxboard.pictureUrl.orEmpty())

        setPostImage(itemView.context, maxboard)

        // The lambda captures the model from this bind call, so a recycled holder reports the item
        // it was last bound to.
        itemView.setOnClickListener { onItemListener(maxboard) }
    }

    private fun setPostImage(context: Context, maxboard: MaxboardModel) {
        Glide.with(context)
            .load(maxboard.pictureUrl)
            .listener(
                object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The shadows drawable is fetched again for each loaded image. If
                        // getDrawable returns null, nothing is set on the view, because the method
                        // still tells Glide the result is handled.
                        val layerDrawable = ContextCompat.getDrawable(
                            context,
                            R.drawable.shadows
                        ) as LayerDrawable?
                        if (layerDrawable != null) {
                            // The cover_drawable layer is swapped for the downloaded image. The
                            // cast assumes into(ImageView) built a DrawableImageViewTarget for
                            // this Drawable request.
                            layerDrawable.setDrawableByLayerId(R.id.cover_drawable, resource)
                            (target as DrawableImageViewTarget).view
                                .setImageDrawable(layerDrawable)
                        }
                        // Returning true tells Glide the result is handled, so Glide does not set
                        // the plain image over the layered one.
                        return true
                    }
                    // Returning true also keeps Glide from passing the failure on to the target,
                    // so Glide applies no error drawable.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ) = true
                }
            ).into(maxboardImageView)
    }

    companion object {
        fun create(parent: ViewGroup, onItemListener: (MaxboardModel) -> Unit = {}): MaxBoardViewHolder {
            // attachToParent is false because RecyclerView adds the item view itself.
            val binding = ItemMaxboardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MaxBoardViewHolder(binding, onItemListener)
        }
    }
}
