@file:JvmName("ScrollToTopKt")

package com.telmezo.android.renvolix.utils

import android.view.View
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

/** Puts a scrolling container back at its top: a list at its first row, a scroll view at offset 0. */
fun scrollToTop(view: View?) {
    when (view) {
        null -> return
        is RecyclerView -> view.scrollToPosition(0)
        is NestedScrollView -> view.scrollTo(0, 0)
        is ScrollView -> view.scrollTo(0, 0)
        else -> view.scrollTo(0, 0)
    }
}
