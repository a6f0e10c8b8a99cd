package com.telmezo.android.renvolix.widget

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Items of a MyMarqueeView: subclasses create and bind one holder for the item shown. The
 * create/bind pair exists under two names (createViewHolder/onCreateViewHolder,
 * bindViewHolder/onBindViewHolder); a subclass overrides either.
 */
open class MarqueeAdapter<T, VH : MyMarqueeView.MarqueeViewHolder>(data: List<T>?) {

    private val dataList = ArrayList<T>().apply { data?.let { addAll(it) } }

    /** Text colour resource of the default text holder; 0 keeps the TextView's own. */
    var color: Int = 0

    fun setData(data: List<T>?) {
        dataList.clear()
        data?.let { dataList.addAll(it) }
    }

    fun getDataList(): List<T> = dataList

    fun getItemCount(): Int = dataList.size

    fun getItem(position: Int): T = dataList[position]

    open fun createViewHolder(parent: ViewGroup, viewType: Int, position: Int): VH =
        onCreateViewHolder(parent, viewType, position)

    /** By default a one-line TextView holder. */
    @Suppress("UNCHECKED_CAST")
    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int, position: Int): VH {
        val textView = TextView(parent.context)
        textView.isSingleLine = true
        if (color != 0) textView.setTextColor(ContextCompat.getColor(parent.context, color))
        return MyMarqueeView.MarqueeViewHolder(textView) as VH
    }

    open fun bindViewHolder(viewHolder: VH, data: T, position: Int, size: Int, isFirstLoad: Boolean) =
        onBindViewHolder(viewHolder, data, position, size, isFirstLoad)

    /** By default the item's text goes into a TextView holder. */
    open fun onBindViewHolder(viewHolder: VH, data: T, position: Int, size: Int, isFirstLoad: Boolean) {
        (viewHolder.itemView as? TextView)?.text = data?.toString()
    }
}
