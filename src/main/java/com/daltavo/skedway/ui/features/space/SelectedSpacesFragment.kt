/*
 * Fragment that lists the spaces passed in its arguments, one inflated row per space showing name,
 * seat count, picture and a remove button. Tapping a remove button animates that row out of the
 * layout and then passes its Space to the remove listener, if one is set. Tapping the header pops
 * the back stack up to and including the entry named by TAG. Call setArguments with the list
 * before the view is built. The listener is only held in a field, so a re-created fragment has
 * none until setOnRemoveItemListener is called again.
 */
package com.daltavo.skedway.ui.features.space

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.transition.TransitionManager

import com.daltavo.skedway.R
import com.daltavo.skedway.model.entity.Space
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class SelectedSpacesFragment : Fragment() {

    companion object {
        const val TAG = "com.daltavo.skedway.SelectedSpacesFragment"
        /**
         * Center-crops each picture and shows the placeholder drawable if loading fails.
         */
        private val GLIDE_OPTIONS = RequestOptions.centerCropTransform()
            .error(R.drawable.space_placeholder)

        private const val ARG_SPACE_LIST = "com.daltavo.skedway.ARG_SPACE_LIST"
    }

    /**
     * Set in onCreateView, and read later by onViewCreated and by the remove click handler.
     */
    private lateinit var selectedLayout: LinearLayout
    private var removeItemListener: ((Space) -> Unit)? = null

    private val removeClickListener = View.OnClickListener { view: View ->
        val space = view.tag as Space
        // Called before removeView so the removal is animated.
        TransitionManager.beginDelayedTransition(selectedLayout)
        selectedLayout.removeView(view.parent as View)
        removeItemListener?.let { it(space) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_selected_spaces, container, false)
        view.findViewById<View>(R.id.header_text).setOnClickListener {
            // Inclusive mode pops the entry named TAG as well as every entry above it.
            parentFragmentManager.popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        selectedLayout = view.findViewById(R.id.selected_layout)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no list in the arguments nothing is added; setArguments leaves the key out for an
        // empty list.
        arguments?.getParcelableArrayList<Space>(ARG_SPACE_LIST)?.let { spaceList ->
            val inflater = LayoutInflater.from(context ?: return)
            spaceList.forEach {
                val itemView =
                    inflater.inflate(R.layout.item_space_added, selectedLayout, false)
                itemView.findViewById<TextView>(R.id.name_view).text = it.name
                val removeButton = itemView.findViewById<ImageButton>(R.id.remove_btn)
                removeButton.setOnClickListener(removeClickListener)
                removeButton.tag = it
                // A null capacity leaves the text empty. Otherwise the count picks the plural form
                // and also fills the format, for example 1 gives the singular seat string and 5
                // gives the plural one.
                itemView.findViewById<TextView>(R.id.capacity_view).text =
                    it.capacity?.let { capacity ->
                        resources.getQuantityString(
                            R.plurals.space_seats,
                            capacity,
                            capacity
                        )
                    }
                val pictureView = itemView.findViewById<ImageView>(R.id.picture_view)
                // A null or empty URL loads the placeholder directly, with the same options in
                // both branches.
                if (it.pictureUrl.isNullOrEmpty()) {
                    Glide.with(pictureView)
                        .load(R.drawable.space_placeholder)
                        .apply(GLIDE_OPTIONS)
                        .into(pictureView)
                } else
                    Glide.with(pictureView)
                        .load(it.pictureUrl)
                        .apply(GLIDE_OPTIONS)
                        .into(pictureView)
                selectedLayout.addView(itemView)
            }
        }
    }

    /**
     * An overload, not the Bundle version; it always sets a bundle, which is empty when the list
     * is null or empty.
     */
    fun setArguments(spaceList: java.util.ArrayList<Space>?) {
        val args = bundleOf()
        if (!spaceList.isNullOrEmpty())
            args.putParcelableArrayList(ARG_SPACE_LIST, spaceList)
        super.setArguments(args)
    }

    fun setOnRemoveItemListener(removeItemListener: (Space) -> Unit) {
        this.removeItemListener = removeItemListener
    }
}
