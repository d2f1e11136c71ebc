/*
 * A full-screen search dialog lets the user pick attendees and collect them in a list, then
 * returns that list through a done callback when the toolbar's back arrow is pressed. Text typed
 * in the search field goes through reload to the view model, whose suggestions fill
 * SuggestAdapter. Tapping a suggestion, or pressing Enter, moves an attendee into AddedAdapter,
 * and its size drives a capacity banner. The chosen list starts from the arguments given to
 * setArguments and is kept in saved state across recreation. onCreateView must bind the views
 * before onActivityCreated runs, since that method writes into searchEdit and addedAdapter.
 */
package com.daltavo.skedway.ui.widget

import android.os.Bundle
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavo.skedway.R
import com.daltavo.skedway.model.AttendeeSuggestViewModel
import com.daltavo.skedway.model.entity.Attendee
import com.daltavo.skedway.model.entity.SchedulingAttendee
import com.daltavo.skedway.model.repository.ResultData
import com.daltavo.skedway.utils.AndroidUtils
import com.daltavo.skedway.view.SimpleDividerItemDecoration
import com.daltavo.skedway.view.SnackbarHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * The fragment is its own editor-action listener and is also handed to the search field as a text
 * watcher, so typed text flows back into this class.
 */
class AttendeeSearchDialog : AbstractSearchDialog(), TextView.OnEditorActionListener {

    private lateinit var addedLayout: ViewGroup

    private lateinit var addedText: TextView
    private lateinit var searchEdit: EditText
    private lateinit var suggestView: RecyclerView
    private lateinit var suggestAdapter: SuggestAdapter
    private lateinit var addedAdapter: AddedAdapter
    /**
     * Defaults to a no-op, so closing the dialog without a registered listener just discards the
     * list.
     */
    private var doneListener: ((ArrayList<SchedulingAttendee>) -> Unit) = {}

    private val viewModel: AttendeeSuggestViewModel by viewModels()

    private var spaceName: String = ""
    /**
     * Zero, the value when no capacity argument was given, turns off the banner styling, because
     * styleAddedText returns early for anything below 1.
     */
    private var capacity: Int = 0

    /**
     * The attendee is read from the button's tag, which AddedAdapter.onBindViewHolder sets on each
     * bind, so a recycled row always removes the attendee it currently shows.
     */
    private val removeClickListener = View.OnClickListener { v ->
        val attendee = v.tag as SchedulingAttendee
        addedAdapter.remove(attendee)
    }

    /**
     * This listener is set on the root view of each suggestion row, so getChildViewHolder resolves
     * the row's holder and its bound Attendee. The attendee is passed to the view model and then
     * converted and added to the chosen list.
     */
    private val suggestClickListener = View.OnClickListener { v ->
        val holder = suggestView.getChildViewHolder(v) as SuggestAdapter.MyViewHolder
        val attendee = holder.attendee
        if (attendee != null) {
            viewModel.insert(attendee)
            selectAttendee(attendee.toSchedulingAttendee())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments the name becomes empty and the capacity 0. Bundle.getInt also returns
        // 0 when the key is absent.
        spaceName = arguments?.getString(ARG_SPACE_NAME) ?: ""
        capacity = arguments?.getInt(ARG_CAPACITY) ?: 0
    }

    @Suppress("NAME_SHADOWING")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only SUCCESS and ERROR are handled; every other status leaves the list as it is.
        val suggestObserver = Observer<ResultData<List<Attendee>>> { resultData ->
            when (resultData.status) {
                ResultData.Status.SUCCESS -> suggestAdapter.swap(resultData.data)
                ResultData.Status.ERROR -> SnackbarHelper.showError(suggestView, resultData)
                else -> {}
            }
        }
        // Tying the observer to viewLifecycleOwner stops updates once the dialog's view is
        // destroyed.
        viewModel.suggestions.observe(viewLifecycleOwner, suggestObserver)

        // Saved state takes priority over the arguments, so attendees added or removed before a
        // recreation are not replaced by the initial list.
        if (savedInstanceState != null) {
            searchEdit.setText(savedInstanceState.getCharSequence(KEY_SEARCH))

            val list = savedInstanceState.getParcelableArrayList<SchedulingAttendee>(KEY_ATTENDEE_LIST)
            if (list != null) {
                addedAdapter.swap(list)
            }
        } else {
            val args = arguments
            if (args != null && args.containsKey(ARG_ATTENDEE_LIST)) {
                val list = args.getParcelableArrayList<SchedulingAttendee>(ARG_ATTENDEE_LIST)
                if (list != null) {
                    addedAdapter.swap(list)
                }
            }
        }

        AndroidUtils.showSoftKeyboard(suggestView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_attendee_search, container, false)

        val context = inflater.context

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        // In this class, this handler is the only place that calls doneListener. It passes
        // addedAdapter's live list, after hiding the keyboard and before dismissing.
        toolbar.setNavigationOnClickListener {
            AndroidUtils.hideSoftKeyboard(searchEdit)
            doneListener.invoke(addedAdapter.data)
            dismiss()
        }

        addedLayout = view.findViewById(R.id.added_layout)
        addedText = view.findViewById(R.id.added_text)

        searchEdit = view.findViewById(R.id.search_edit)
        // Passing this works because the fragment inherits the text-watcher role from
        // AbstractSearchDialog.
        searchEdit.addTextChangedListener(this)
        searchEdit.setOnEditorActionListener(this)
        searchEdit.requestFocus()

        suggestAdapter = SuggestAdapter()
        suggestView = view.findViewById(R.id.suggest_recycler)
        suggestView.addItemDecoration(SimpleDividerItemDecoration(context))
        suggestView.layoutManager = LinearLayoutManager(context)
        // Suggestions stay hidden until there is search text. reload and selectAttendee switch
        // between this list and the added layout.
        suggestView.visibility = View.INVISIBLE
        suggestView.adapter = suggestAdapter

        addedAdapter = AddedAdapter()
        val addedRecycler = view.findViewById<RecyclerView>(R.id.added_recycler)
        addedRecycler.layoutManager = LinearLayoutManager(context)
        addedRecycler.adapter = addedAdapter

        return view
    }

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // For a pure IME action the event is null, so both values become -1 and only the actionId
        // check can match.
        val eventAction = event?.keyCode ?: -1
        val eventActionDown = event?.action ?: -1

        if (eventAction == KeyEvent.KEYCODE_ENTER && eventActionDown == KeyEvent.ACTION_DOWN
                || actionId == EditorInfo.IME_ACTION_DONE) {
            // Enter takes the first suggestion when there is one. The typed text is used as an
            // email only when the suggestion list is empty.
            var attendee = if (suggestAdapter.itemCount > 0) {
                suggestAdapter.data[0].toSchedulingAttendee()
            } else {
                null
            }

            if (attendee != null) {
                selectAttendee(attendee)
            } else {
                val enteredEmail = view.text

                // With empty text and no suggestions nothing is added, but the action is still
                // consumed below.
                if (enteredEmail.isNotEmpty()) {
                    if (!Patterns.EMAIL_ADDRESS.matcher(enteredEmail).matches()) {
                        view.error = getString(R.string.error_invalid_email)
                    } else {
                        attendee = SchedulingAttendee()
                        attendee.email = enteredEmail.toString()
                        // A hand-typed address is added as a person, with no name or picture, so
                        // AddedAdapter shows it as a guest.
                        attendee.resource = false
                        selectAttendee(attendee)
                    }
                }
            }

            // Returning true for every Enter or Done action, valid or not, consumes it, so the
            // editor does not apply its default handling.
            return true
        }

        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putCharSequence(KEY_SEARCH, searchEdit.text)
        // addedAdapter.data is an ArrayList of parcelables, so it can be stored directly.
        // onActivityCreated restores it under the same key.
        outState.putParcelableArrayList(KEY_ATTENDEE_LIST, addedAdapter.data)
    }

    /**
     * Call this before the dialog is shown. A null or empty list is left out of the bundle, so
     * onActivityCreated's containsKey check fails and the added list starts empty.
     */
    fun setArguments(attendeeList: ArrayList<SchedulingAttendee>?, capacity: Int, spaceName: String) {
        val attrs = bundleOf(ARG_SPACE_NAME to spaceName, ARG_CAPACITY to capacity)
        if (!attendeeList.isNullOrEmpty()) {
            attrs.putParcelableArrayList(ARG_ATTENDEE_LIST, attendeeList)
        }

        super.setArguments(attrs)
    }

    fun setOnDoneListener(listener: (ArrayList<SchedulingAttendee>) -> Unit) {
        doneListener = listener
    }

    /**
     * Empty text shows the chosen list and drops any stale suggestions. Any other text shows the
     * suggestion list and asks the view model to filter. The results arrive later through the
     * suggestions observer.
     */
    override fun reload() {
        val searchText = searchEdit.text.toString()

        if (searchText.isEmpty()) {
            addedLayout.visibility = View.VISIBLE
            suggestView.visibility = View.INVISIBLE

            suggestAdapter.clear()
        } else {
            suggestView.visibility = View.VISIBLE
            addedLayout.visibility = View.INVISIBLE

            viewModel.applyFilter(searchText)
        }
    }

    /**
     * The contains check relies on SchedulingAttendee equality to skip duplicates. Even for a
     * duplicate, the view still resets to the added list with an empty search field.
     */
    private fun selectAttendee(attendee: SchedulingAttendee) {
        if (!addedAdapter.data.contains(attendee)) {
            addedAdapter.add(attendee)
        }

        addedLayout.visibility = View.VISIBLE
        suggestView.visibility = View.INVISIBLE

        suggestAdapter.clear()
        // Clearing the text and refocusing lets the user type the next attendee at once.
        // Suggestions were already cleared on the line above.
        searchEdit.setText(null)
        searchEdit.requestFocus()
    }

    private inner class SuggestAdapter : RecyclerView.Adapter<SuggestAdapter.MyViewHolder>() {

        /**
         * Row data comes only from swap and clear, and position 0 is what Enter picks in
         * onEditorAction.
         */
        val data = ArrayList<Attendee>()

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val parentData = data[position]
            holder.attendee = parentData

            holder.nameView.text = parentData.name
            holder.emailView.text = parentData.email

            // Without a picture URL the circular user placeholder is loaded, so a recycled row
            // never keeps the previous person's image.
            if (!parentData.pictureUrl.isNullOrEmpty()) {
                Glide.with(holder.pictureView)
                        .load(parentData.pictureUrl)
                        .apply(GLIDE_OPTIONS)
                        .into(holder.pictureView)
            } else {
                Glide.with(holder.pictureView)
                        .load(R.drawable.user_placeholder_circle)
                        .apply(GLIDE_OPTIONS)
                        .into(holder.pictureView)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_attendee_suggest, parent, false)
            view.setOnClickListener(suggestClickListener)

            return MyViewHolder(view)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        fun clear() {
            data.clear()
            notifyDataSetChanged()
        }

        /**
         * A null collection simply empties the list.
         */
        fun swap(newData: Collection<Attendee>?) {
            data.clear()
            if (newData != null) {
                data.addAll(newData)
            }

            notifyDataSetChanged()
        }

        inner class MyViewHolder(v: View): RecyclerView.ViewHolder(v) {
            val pictureView: ImageView = v.findViewById(R.id.picture_view)
            val nameView: TextView = v.findViewById(R.id.name_view)
            val emailView: TextView = v.findViewById(R.id.email_view)

            /**
             * Set on each bind and read by suggestClickListener; it stays null only before the
             * first bind.
             */
            var attendee: Attendee? = null
        }
    }

    private inner class AddedAdapter : RecyclerView.Adapter<AddedAdapter.MyViewHolder>() {

        /**
         * Both saved state and the done callback receive this list itself.
         */
        val data = ArrayList<SchedulingAttendee>()

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val parentData = data[position]

            holder.removeButton.tag = parentData

            // An attendee without a name shows the email as the title and the Guest label in place
            // of the email. For example, a hand-typed address from onEditorAction has only an
            // email.
            if (!parentData.name.isNullOrEmpty()) {
                holder.nameView.text = parentData.name
                holder.emailView.text = parentData.email
            } else {
                holder.nameView.text = parentData.email
                holder.emailView.setText(R.string.Guest)
            }

            if (!parentData.userPictureUrl.isNullOrEmpty()) {
                Glide.with(holder.pictureView)
                        .load(parentData.userPictureUrl)
                        .apply(GLIDE_OPTIONS)
                        .into(holder.pictureView)
            } else {
                // Added rows fall back to the space placeholder, unlike suggestion rows, which use
                // the user placeholder.
                Glide.with(holder.pictureView)
                        .load(R.drawable.space_placeholder)
                        .apply(GLIDE_OPTIONS)
                        .into(holder.pictureView)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_attendee_added, parent, false)

            return MyViewHolder(view)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Every change to the list also restyles the banner, so the count shown always matches
         * data.size.
         */
        fun add(attendee: SchedulingAttendee) {
            data.add(attendee)

            notifyDataSetChanged()

            styleAddedText(addedText, data.size)
        }

        fun remove(attendee: SchedulingAttendee) {
            data.remove(attendee)

            notifyDataSetChanged()

            styleAddedText(addedText, data.size)
        }

        fun swap(newData: Collection<SchedulingAttendee>?) {
            data.clear()
            if (newData != null) {
                data.addAll(newData)
            }

            notifyDataSetChanged()

            styleAddedText(addedText, data.size)
        }

        /**
         * The banner has four states. For example, with capacity 4: 0 used gives the default label
         * on the surface color, 2 gives the used/total text in the free color, 4 gives the same
         * text in the full color, and 5 gives the exceeded text in the over color.
         */
        private fun styleAddedText(it: TextView, used: Int) {
            if (capacity < 1) {
                return // Capacity unlimited
            }

            val text: String
            val color: Int

            val context = it.context
            if (used == 0) {
                text = getString(R.string.Added_attendees)
                color = AndroidUtils.getStyledAttrColor(context, R.attr.colorSurface)
            } else if (used < capacity) {
                text = getString(R.string.capacity_used_total, used.toString(), capacity.toString())
                color = ContextCompat.getColor(context, R.color.colorCapacityFree)
            } else if (used == capacity) {
                text = getString(R.string.capacity_used_total, used.toString(), capacity.toString())
                color = ContextCompat.getColor(context, R.color.colorCapacityFull)
            } else {
                text = getString(R.string.capacity_used_total_exceeded, used.toString(), capacity.toString())
                color = ContextCompat.getColor(context, R.color.colorCapacityOver)
            }

            it.setBackgroundColor(color)
            it.text = text
        }

        inner class MyViewHolder(v: View): RecyclerView.ViewHolder(v) {
            val pictureView: ImageView = v.findViewById(R.id.picture_view)
            val nameView: TextView = v.findViewById(R.id.name_view)
            val emailView: TextView = v.findViewById(R.id.email_view)

            val removeButton: ImageButton = v.findViewById(R.id.remove_btn)

            /**
             * One shared listener is attached once per holder. Only the tag changes between binds.
             */
            init {
                removeButton.setOnClickListener(removeClickListener)
            }
        }
    }

    companion object {
        /**
         * These KEY_ names are saved-state keys. The ARG_ keys below belong to the arguments
         * bundle.
         */
        private const val KEY_SEARCH = "filterSearch"
        private const val KEY_ATTENDEE_LIST = "attendeeList"

        private const val ARG_SPACE_NAME = "com.daltavo.skedway.ARG_SPACE_NAME"
        private const val ARG_CAPACITY = "com.daltavo.skedway.ARG_CAPACITY"
        private const val ARG_ATTENDEE_LIST = "com.daltavo.skedway.ARG_ATTENDEE_LIST"

        /**
         * Every picture is circle-cropped, and a failed URL load falls back to the circular user
         * placeholder.
         */
        private val GLIDE_OPTIONS = RequestOptions.circleCropTransform()
                .error(R.drawable.user_placeholder_circle)
    }
}
