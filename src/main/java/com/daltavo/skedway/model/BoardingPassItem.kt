/*
 * Holds the display state of one boarding pass row: optional id, texts and flags, colors that
 * default to -1, and a reference to the row's ImageView.
 */
package com.daltavo.skedway.model

import android.widget.ImageView

data class BoardingPassItem(
    val id: Int? = null,
    var icon: Int? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var issues: Int? = null,
    var hasMap: Boolean? = null,
    var hasLink: Boolean? = null,
    var showAddButton: Boolean? = null,
    var imageView: ImageView? = null,
    var color: Int = -1,
    var iconBackgroundColor: Int = -1,
    var isDeleteItem: Boolean = false,
    var showDeleteIcon: Boolean = true,
    var mapUrl: String? = null,
    var isAddress: Boolean = false,
    var iconSvg: String = ""
)
