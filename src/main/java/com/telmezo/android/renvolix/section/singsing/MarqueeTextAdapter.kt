/*
 * Adapts a list of strings for MyMarqueeView, showing each in a centered, single-line white
 * TextView that scrolls overflowing text. createViewHolder builds that view and bindViewHolder
 * fills it with the string at the position.
 */
package com.telmezo.android.renvolix.section.singsing

import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.widget.MarqueeAdapter
import com.telmezo.android.renvolix.widget.MyMarqueeView

class MarqueeTextAdapter(data: List<String>) :
    MarqueeAdapter<String, MyMarqueeView.MarqueeViewHolder>(data) {

    override fun bindViewHolder(
        viewHolder: MyMarqueeView.MarqueeViewHolder, data: String,
        position: Int, size: Int, isFirstLoad: Boolean
    ) {
        // Binding is skipped if the activity is destroyed, the list is empty or the position is
        // past the end, so the view keeps its old text.
        if (!viewHolder.itemView.context.isActivityDestroyed()
            && !getDataList().isEmpty()
            && position < getItemCount()
        ) {
            // The cast holds because createViewHolder makes the item view a plain TextView.
            val textView = viewHolder.itemView as TextView
            textView.text = getItem(position)
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int, position: Int): MyMarqueeView.MarqueeViewHolder {
        return MyMarqueeView.MarqueeViewHolder(TextView(parent.context).apply {
            gravity = Gravity.CENTER
            includeFontPadding = true
            setTextColor(parent.context.getColor(R.color.white))
            textSize = 14f
            isSingleLine = true
            maxLines = 1
            setLines(1)
            ellipsize = TextUtils.TruncateAt.MARQUEE
            // Marquee scrolling runs only while the view is selected.
            isSelected = true
            isFocusable = true
            isFocusableInTouchMode = true
        })
    }
}
