/*
 * Shows a list of NewsModel entries that is given at construction and held in a read-only
 * property. Each row is inflated from item_news and filled with an icon, a tint, a title and a
 * subject.
 */
package com.daltavo.skedway.ui.features.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.changeIconColor
import com.daltavo.skedway.ui.features.home.news.NewsModel

/**
 * The item list adapter
 */
class NewsAdapter(
    private val context: Context,
    private val listNews: List<NewsModel> = mutableListOf()
) : RecyclerView.Adapter<NewsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_news, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listNews.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val newsModel = listNews[position]
        holder.binds(newsModel)
    }

    /**
     * Using the position as the view type gives every row its own type. A holder is then reused
     * only for the same position, so onCreateViewHolder runs once for each distinct position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun binds(news: NewsModel) {
            // The icon is set only when one is present; otherwise the view keeps what the layout
            // or an earlier bind left there, but the tint is applied in both cases.
            news.icon?.let {
                itemView.findViewById<ImageView>(R.id.news_item_icon).setImageResource(it)
            }
            val imageView = itemView.findViewById<ImageView>(R.id.news_item_icon)
            imageView.changeIconColor(news.iconColor)
            itemView.findViewById<TextView>(R.id.news_item_title).text = news.title
            itemView.findViewById<TextView>(R.id.news_item_subject).text = news.subject
        }
    }

    fun getItems(): List<NewsModel> {
        return listNews
    }
}
