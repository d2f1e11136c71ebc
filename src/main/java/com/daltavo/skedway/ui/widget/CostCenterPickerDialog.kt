/*
 * Shows a searchable list of cost centers in a dialog and hands the chosen one to a
 * caller-supplied listener. Typed text reaches the view model through reload, and the view model's
 * suggestions LiveData refills the adapter or shows a snackbar on error. Picking works two ways:
 * tapping a row calls viewModel.insert before notifying, while Enter or Done takes the first row
 * without insert. onCreateView must run before onActivityCreated, because the observer and
 * keyboard call use views assigned there.
 */
package com.daltavo.skedway.ui.widget

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavo.skedway.R
import com.daltavo.skedway.model.CostCenterSuggestViewModel
import com.daltavo.skedway.model.entity.CostCenter
import com.daltavo.skedway.model.repository.ResultData
import com.daltavo.skedway.utils.AndroidUtils
import com.daltavo.skedway.view.SimpleDividerItemDecoration
import com.daltavo.skedway.view.SnackbarHelper

class CostCenterPickerDialog: AbstractSearchDialog(), TextView.OnEditorActionListener {
    private val viewModel: CostCenterSuggestViewModel by viewModels()

    private lateinit var searchEdit: EditText
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ListAdapter

    /**
     * The holder's costCenter stays null until it is bound, so a click on an unbound row does
     * nothing.
     */
    private val itemClickListener = View.OnClickListener { v ->
        val childViewHolder = recyclerView.getChildViewHolder(v) as ListAdapter.MyViewHolder
        childViewHolder.costCenter?.let {
            AndroidUtils.hideSoftKeyboard(searchEdit)
            viewModel.insert(it)
            selectListener(it)
            dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Statuses other than SUCCESS and ERROR, such as loading, leave the list as it is.
        val observer1 = Observer<ResultData<List<CostCenter>>> { resultData: ResultData<List<CostCenter>> ->
            when (resultData.status) {
                ResultData.Status.SUCCESS -> adapter.swap(resultData.data)
                ResultData.Status.ERROR -> SnackbarHelper.showError(recyclerView, resultData)
                else -> {
                }
            }
        }
        // Observing with viewLifecycleOwner stops updates once the dialog's view is destroyed, so
        // adapter and recyclerView are not touched after that.
        viewModel.suggestions.observe(viewLifecycleOwner, observer1)
        AndroidUtils.showSoftKeyboard(searchEdit)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_default_picker, container, false)
        val context = inflater.context

        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
            setNavigationOnClickListener {
                AndroidUtils.hideSoftKeyboard(searchEdit)
                dismiss()
            }
        }

        searchEdit = view.findViewById(R.id.search_edit)
        searchEdit.setHint(R.string.prompt_search_for_cost_center)
        searchEdit.addTextChangedListener(this)
        searchEdit.setOnEditorActionListener(this)
        searchEdit.requestFocus()

        adapter = ListAdapter()
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.addItemDecoration(SimpleDividerItemDecoration(context))
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // Restoring the text after the watcher is attached means the restored query passes through
        // that watcher like typed input.
        savedInstanceState?.let {
            searchEdit.setText(savedInstanceState.getCharSequence(KEY_SEARCH))
        }
        return view
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Enter or Done picks the first suggestion
        if (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN || actionId == EditorInfo.IME_ACTION_DONE) {
            if (adapter.itemCount > 0) {
                AndroidUtils.hideSoftKeyboard(searchEdit)
                val costCenter = adapter.data[0]
                selectListener.invoke(costCenter)
                dismiss()
            }
            // The action is consumed even with an empty list, so pressing Enter with no
            // suggestions leaves the dialog open and does nothing.
            return true
        }
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putCharSequence(KEY_SEARCH, searchEdit.text)
    }

    /**
     * Defaults to a no-op so a selection made before setOnCostCenterSetListener is called cannot
     * fail.
     */
    private var selectListener: ((CostCenter) -> Unit) = {}

    fun setOnCostCenterSetListener(listener: (CostCenter) -> Unit) {
        selectListener = listener
    }

    /**
     * Sends the whole current text, not the change alone, so each call replaces the previous
     * filter.
     */
    override fun reload() {
        val s = searchEdit.text.toString()
        viewModel.applyFilter(s)
    }

    private inner class ListAdapter internal constructor() : RecyclerView.Adapter<ListAdapter.MyViewHolder>() {
        /**
         * Holds the rows shown; index 0 is what Enter or Done selects.
         */
        val data = ArrayList<CostCenter>()

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val costCenter = data[position]
            holder.costCenter = costCenter
            holder.text1.text = costCenter.code
            holder.text2.text = costCenter.name
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.simple_list_item_2, parent, false)
            view.setOnClickListener(itemClickListener)
            return MyViewHolder(view)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * A null list clears every row, for example an empty result from the view model; the full
         * refresh redraws all rows.
         */
        fun swap(newData: Collection<CostCenter>?) {
            data.clear()
            if (newData!= null) data.addAll(newData)
            notifyDataSetChanged()
        }

        internal inner class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val text1: TextView
            val text2: TextView
            /**
             * Set on each bind so a recycled view always points at the cost center it currently
             * shows.
             */
            var costCenter: CostCenter? = null

            init {
                text1 = v.findViewById(R.id.text1)
                text2 = v.findViewById(R.id.text2)
            }
        }
    }

    companion object {
        /**
         * Bundle key for the search text kept across recreation.
         */
        private const val KEY_SEARCH = "filterSearch"
    }
}
