package com.daltavo.skedway.newapp.features.utilities

import com.daltavo.skedway.model.entity.SkType

// Maps a grid index to the key of the item at that position.
internal class ItemKeyFor(
	private val key: (SkType) -> Any,
	private val items: List<SkType>
) : (Int) -> Any {

	override fun invoke(index: Int): Any = key(items[index])

}
