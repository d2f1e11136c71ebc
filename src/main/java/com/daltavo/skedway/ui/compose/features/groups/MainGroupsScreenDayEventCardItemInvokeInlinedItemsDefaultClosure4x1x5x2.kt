package com.daltavo.skedway.ui.compose.features.groups

class MainGroupsScreenDayEventCardItemInvokeInlinedItemsDefaultClosure4x1x5x2<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    /**
     * Returns the key for the item at the given zero-based index.
     *
     * @param index Index of the item within the list (zero-based).
     * @return The key produced for the item at the specified index.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
