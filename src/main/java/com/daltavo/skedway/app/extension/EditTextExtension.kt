/*
 * Adds two EditText helpers: one runs a callback when a touch is released over the right-hand
 * compound drawable, the other filters a scheduling list as the text changes. The filter hands its
 * result to the caller and logs one search event per installed watcher.
 */
package com.daltavo.skedway.app.extension

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.EditText

import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.model.entity.NewScheduling
import com.daltavo.skedway.utils.Analytics

fun EditText.setDrawableRightTouch(
    setClickListener: () -> Unit
) {
    setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_UP
            && event.x >= width - compoundDrawables[compType].bounds.width()
        ) {
            setClickListener()
            // Returning true consumes the release, while false below leaves ordinary editing
            // touches alone.
            return@setOnTouchListener true
        }
        false
    }
}

// Index of the right-hand compound drawable
private const val compType = 2

fun EditText.search(
    fullList: List<NewScheduling>,
    callback: (List<NewScheduling>) -> Unit
) {
    addTextChangedListener(object : TextWatcher {
        private var oneTime = 0
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Clearing the text hands back the whole list unfiltered.
            if (s.toString().isEmpty())
                callback(fullList)
            else
                callback(
                    ArrayList<NewScheduling>().apply {
                        fullList.forEach { item ->
                            if ((item.subject + item.spaces?.firstOrNull()?.name)
                                    .contains(
                                        s.toString(),
                                        true
                                    )
                            ) {
                                add(item)
                            }
                        }
                    }
                )
        }
        override fun afterTextChanged(s: Editable?) {
            // The counter lives in this watcher, so each search() call logs at most once.
            if(oneTime < 1){
                Analytics.trackEvent(AnalyticsText.RESERVATIONS_SEARCH_CLICKED)
                oneTime ++
            }
        }
    })
}
