/*
 * Draws one entry of a centred selector from a Triple whose first value marks the entry as
 * selected and whose third value is the label; the middle Int is not read here. Selection switches
 * the text colour and the background tint. Both states load the same font.
 */
package com.daltavo.skedway.base

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.color
import com.daltavo.skedway.databinding.ItemSelectorCenterBinding

class ItemSelectorCenterView(inflater: LayoutInflater, parent: ViewGroup?) :
    SKView<ItemSelectorCenterBinding, Triple<Boolean, Int, String>>(
        ItemSelectorCenterBinding::inflate, inflater, parent
    ) {
    override fun bind(binding: ItemSelectorCenterBinding, item: Triple<Boolean, Int, String>) {
        with(binding.itemSelectorText) {
            text = item.third
            // Both branches set the colour and the typeface, so no styling from an earlier bind
            // stays on the text.
            if (item.first) {
                setTextColor(color(itemView.context, R.color.color_mint_black))
                typeface =
                    ResourcesCompat.getFont(
                        binding.itemSelectorText.context,
                        R.font.manrope_regular
                    )
            } else {
                setTextColor(color(itemView.context, R.color.color_green_cadet))
                typeface =
                    ResourcesCompat.getFont(
                        binding.itemSelectorText.context,
                        R.font.manrope_regular
                    )
            }
        }
        // A selected entry gets the mint tint and any other entry gets white. The tint is set in
        // both cases, so each bind replaces the tint the view had before.
        binding.itemBg.backgroundTintList =
            if (item.first) {
                ColorStateList.valueOf(color(itemView.context, R.color.color_mint_cool))
            } else {
                ColorStateList.valueOf(color(itemView.context, R.color.white))
            }
    }
}
