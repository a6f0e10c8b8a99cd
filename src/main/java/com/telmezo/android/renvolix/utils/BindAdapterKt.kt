package com.telmezo.android.renvolix.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Shows the adapter's rows as this recycler's vertical list, from the bottom up when reverseLayout. */
fun RecyclerView.bindAdapter(adapter: RecyclerView.Adapter<*>, reverseLayout: Boolean) {
    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, reverseLayout)
    this.adapter = adapter
}
