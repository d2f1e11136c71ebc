/*
 * Adds text filtering to SKAdapter. itemsFull keeps every loaded item, while the shown items list
 * holds only the current matches. addItems replaces that full copy and appendItems extends it.
 * getFilter runs the caller's predicate over the full copy and then swaps in the result as the
 * visible list.
 */
package com.daltavo.skedway.base

import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.viewbinding.ViewBinding

class SKFilterAdapter<B : ViewBinding, V>(
    viewHolder: (parent: ViewGroup) -> SKView<B, V>,
    private val filteredPredicate: (list: List<V>, query: String) -> List<V>,
    onClick: ((selectedPosition: Int, item: V) -> Unit)? = null
) :
    SKAdapter<B, V>(viewHolder, onClick), Filterable {

    val itemsFull: MutableList<V> = mutableListOf()

    override fun addItems(_items: List<V>) {
        super.addItems(_items)
        itemsFull.clear()
        itemsFull.addAll(_items)
    }

    override fun appendItems(_items: List<V>) {
        super.appendItems(_items)
        itemsFull.addAll(_items)
    }


    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filteredList: MutableList<V> = mutableListOf()
                // The query is lowercased and trimmed before the predicate sees it, so "  Room "
                // arrives as "room".
                filteredList.addAll(filteredPredicate(itemsFull, constraint.toString().lowercase().trim()))
                val filterResults = FilterResults()
                filterResults.values = filteredList
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if (results != null) {
                    // Filtering never changes itemsFull. Clearing items here loses nothing, and a
                    // wider query brings back entries that an earlier query removed.
                    items.clear()
                    items.addAll(results.values as List<V>)
                    notifyDataSetChanged()
                }
            }
        }
    }
}
