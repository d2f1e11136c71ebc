package com.daltavo.skedway.newapp.features.utilities

import com.daltavo.skedway.model.entity.SkType

// Maps a grid index to the content type of the item at that position.
internal class ItemContentTypeFor(
	private val contentType: (SkType) -> Any?,
	private val items: List<SkType>
) : (Int) -> Any? {

	override fun invoke(index: Int): Any? = contentType(items[index])

}
