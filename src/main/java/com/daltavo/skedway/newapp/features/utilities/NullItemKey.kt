package com.daltavo.skedway.newapp.features.utilities

// Default grid content type: no type for any item.
internal object NullItemKey : (Any?) -> Nothing? {
	override fun invoke(item: Any?) = null
}
