/*
 * Adds a mutable selectedItem, null by default, to SKAdapter and passes the view factory and click
 * handler through unchanged.
 */
package com.daltavo.skedway.base

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

class SKSingleSelectorAdapter<B : ViewBinding, V>(
    private val viewBindingFactory: (parent: ViewGroup) -> SKView<B, V>,
    var selectedItem: V? = null,
    private val onClick: ((selectedPosition: Int, item: V) -> Unit)? = null
) : SKAdapter<B, V>(viewBindingFactory, onClick)
