/*
 * Shows one amenity row in a RecyclerView list, styling its name by a selected flag and reporting
 * taps. create inflates the row binding without attaching it to the parent and keeps the callback.
 * bind then sets the name's text, color and font from the pair, and adds a click listener that
 * sends back the position, the flag and the amenity.
 */
package com.daltavo.skedway.ui.compose.features.nearby.amenity

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.color
import com.daltavo.skedway.databinding.ItemAmenityBinding
import com.daltavo.skedway.model.entity.Amenity

class AmenityViewHolder(
    private val binding: ItemAmenityBinding,
    private val callback: (Int, Boolean, Amenity) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup, callback: (Int, Boolean, Amenity) -> Unit) =
            AmenityViewHolder(
                ItemAmenityBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                callback
            )
    }

    /**
     * item.first is the selected flag and item.second is the amenity shown.
     */
    fun bind(item: Pair<Boolean, Amenity>) {
        val context by lazy { itemView.context }

        binding.run {
            nameText.text = item.second.name
            itemView.apply {
                nameText.let {
                    var font: Typeface? = null

                    if (item.first) {
                        it.setTextColor(context.color(R.color.textTitle))
                        // If getFont returns null here, font stays null, so the next block
                        // replaces the title color with the regular style.
                        font = ResourcesCompat.getFont(context, R.font.manrope_bold)
                    }
                    // Falls back to the regular style when unselected or when the bold font is unavailable
                    if (font == null) {
                        it.setTextColor(context.color(R.color.btnEnabled))
                        font = ResourcesCompat.getFont(context, R.font.manrope_regular)
                    }

                    nameText.typeface = font
                }
                setOnClickListener {
                    // adapterPosition is read when the row is clicked, not when it is bound, so it
                    // gives the row's current position.
                    callback(adapterPosition, item.first, item.second)
                }
            }
        }
    }
}
