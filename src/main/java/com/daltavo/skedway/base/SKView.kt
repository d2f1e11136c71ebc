/*
 * Wraps a view binding, inflated by the passed function without attaching it to the parent, as a
 * RecyclerView view holder whose subclasses fill it.
 */
package com.daltavo.skedway.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class SKView<B : ViewBinding, V>(
    block: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding,
    inflater: LayoutInflater,
    parent: ViewGroup?,
    val binding: B = block(inflater, parent, false) as B
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Subclasses copy one item's data into the given binding's views.
     */
    abstract fun bind(binding: B, item: V)
}
