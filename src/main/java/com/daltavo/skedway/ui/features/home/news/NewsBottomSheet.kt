/*
 * Inflates a sheet whose recycler lists the NewsModel items given to the constructor and sets up
 * the sheet card on every resume. On dismissal it writes false to the show-news preference. open
 * shows an instance built with the default list in the fragment's child fragment manager.
 */
package com.daltavo.skedway.ui.features.home.news

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavo.skedway.R
import com.daltavo.skedway.base.BaseBottomSheet
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.ui.features.home.adapter.NewsAdapter

/** "What's new" sheet of release 59.2.2, shown once (preference `showNews-59.2.2`). */
class NewsBottomSheet(private val news: List<NewsModel> = emptyList()) : BaseBottomSheet() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_news, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.news_recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = NewsAdapter(requireContext(), news)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, after the view exists, so requireView is valid here.
        setupBottomSheet(requireView().findViewById<CardView>(R.id.bottomSheet))
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs for every dismissal path, so any way of closing the sheet turns the preference off.
        super.onDismiss(dialog)
        // apply writes the preference asynchronously.
        SkedwayPreferences.getInstance(requireContext()).editor
            .putBoolean(SkedwayPreferences.PREF_SHOW_NEWS, false).apply()
    }

    companion object {
        fun open(fragment: Fragment) = NewsBottomSheet().show(fragment.childFragmentManager, "NewsBottomSheet")
    }
}
