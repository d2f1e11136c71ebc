package com.daltavo.skedway.newapp.features.utilities

// Click handler that does nothing with the selected index.
internal object IgnoreIndex : (Int) -> Unit {
	override fun invoke(index: Int) = Unit
}
