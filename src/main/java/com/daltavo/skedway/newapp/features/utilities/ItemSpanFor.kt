package com.daltavo.skedway.newapp.features.utilities

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.daltavo.skedway.model.entity.SkType

// Maps a grid index to the span of the item at that position.
internal class ItemSpanFor(
	private val span: LazyGridItemSpanScope.(SkType) -> GridItemSpan,
	private val items: List<SkType>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {

	override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
		return scope.span(items[index])
	}

}
