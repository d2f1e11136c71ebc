/*
 * Fills one RecyclerView row with a BoardingPassItem and sends row clicks back through two
 * lambdas. create inflates the layout and builds the holder, and bind runs for each item the
 * adapter shows. bind picks either the delete style or the normal style with links. It then sets
 * whether the icon, the map button and the container are visible. At adapter position 2, a Compose
 * view draws the item's SVG in place of the image icon.
 */
package com.daltavo.skedway.ui.features.boardingpass.adapter

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.changeIconColorBy
import com.daltavo.skedway.app.extension.convertSvgToPainter
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.setDeleteIconColor
import com.daltavo.skedway.app.extension.setLink
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.databinding.ItemNewBoardingPassBinding
import com.daltavo.skedway.model.BoardingPassItem

class BoardingPassViewHolder(
    itemView: ItemNewBoardingPassBinding,
    private val callback: (Int, String) -> Unit,
    private val callbackMapUrl: (String) -> Unit
) : RecyclerView.ViewHolder(itemView.root) {

    private val txtTitle = itemView.itemBoardingPassTxtTitle
    private val txtTContent = itemView.itemBoardingPassTxtContent
    private val imgIcon = itemView.itemBoardingPassImgIcon
    private val imgIconTypeCompose = itemView.itemBoardingPassIconComposeView
    private val btnMap = itemView.itemBoardingPassBtnMap

    private val container = itemView.itemBoardingPassContainer

    /**
     * Several steps below set the same views again, and the last step wins. The position-2 branch
     * overrides the icon visibility set earlier, and the baseType cases can hide the container
     * after it was shown.
     */
    fun bind(item: BoardingPassItem, baseType: Int) {

        val isDeleteItem = item.isDeleteItem

        // Delete-style rows set only the subtitle, leaving the title as it was, and tint the icon
        // with the fire opal dark colour.
        if (isDeleteItem) {
            txtTContent.setText(item.subtitle)
            item.icon?.let { image ->
                imgIcon.setDeleteIconColor(
                    image,
                    R.color.color_fire_opal_dark
                )
            }
        } else {
            txtTitle.setText(item.title)

            // LinkMovementMethod makes link spans in the text respond to taps. The code sets it
            // before setLink styles the text.
            txtTContent.movementMethod = LinkMovementMethod.getInstance()
            // A null hasLink is treated as no link.
            val isLink = item.hasLink ?: false

            txtTContent.setLink(
                hasLink = isLink,
                color = itemView.context.getColor(R.color.sk_color_text_link)
            )

            txtTContent.setText(item.subtitle)

            item.icon?.let { image ->
                imgIcon.changeIconColorBy(image)
            }
        }

        imgIcon.gone(item.icon == null)

        btnMap.gone(item.hasMap != true)

        container.gone(!item.showDeleteIcon)

        // Position 2 always uses the Compose icon built from iconSvg, even when item.icon is null.
        if (bindingAdapterPosition == 2) {
            imgIcon.gone()
            imgIconTypeCompose.show()
            setupIconType(imgIconTypeCompose, item.iconSvg)
        } else {
            imgIcon.gone(item.icon == null)
            imgIconTypeCompose.gone()
        }

        // With baseType 1 the container is hidden at position 4. With baseType 4 it is hidden at
        // positions 3, 4 and 7. Any other baseType keeps the result of the showDeleteIcon check
        // above.
        when (baseType) {
            1 -> {
                if (bindingAdapterPosition == 4) container.gone()
            }
            4 -> {
                if (bindingAdapterPosition == 3 || bindingAdapterPosition == 4 || bindingAdapterPosition == 7) {
                    container.gone()
                }
            }
        }

        // The listener reads the position and text when the tap happens, not when bind ran.
        txtTContent.setOnClickListener {
            callback(bindingAdapterPosition, txtTContent.text.toString())
        }

        // When mapUrl is null the tap does nothing, even if the button is shown.
        btnMap.setOnClickListener { _ ->
            item.mapUrl?.let {
                callbackMapUrl(it)
            }
        }
    }

    /**
     * Each bind calls setContent again, which replaces the earlier icon. The composition is
     * disposed only when the view tree's lifecycle is destroyed.
     */
    private fun setupIconType(composeView: ComposeView, image: String) {
        composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    val painter = convertSvgToPainter(image)
                    Icon(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = colorResource(id = R.color.color_green_cadet))
                }
            }
        }
    }

    companion object {
        const val ATTENDEES = 3
        const val AMENITIES = 7
        const val LINK = 4
        const val WHERE = 5

        /**
         * The layout is inflated with attachToRoot set to false, because RecyclerView attaches the
         * row view itself.
         */
        fun create(
            parent: ViewGroup,
            callback: (Int, String) -> Unit,
            callbackMapUrl: (String) -> Unit
        ): BoardingPassViewHolder {
            val binding = ItemNewBoardingPassBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return BoardingPassViewHolder(binding, callback, callbackMapUrl)
        }
    }
}
