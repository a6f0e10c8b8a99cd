/*
 * Shows how many new feed items are waiting by putting the count into the notice row's number
 * text, formatted with the Follow_NewActive string resource.
 */
package com.telmezo.android.renvolix.section.discover.moment

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.NewFeedDataCount
import com.telmezo.android.renvolix.databinding.ItemFeedNeedLoadNewDataLayoutBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

class NewFeedNoticeViewHolder(val mViewBinding: ItemFeedNeedLoadNewDataLayoutBinding)
    : KaraViewHolder<ItemFeedNeedLoadNewDataLayoutBinding>(mViewBinding) {
    /**
     * A null data or null count shows as 0, so a count of 100 shows as "99+" while 99 stays a
     * number.
     */
    fun bind(data: NewFeedDataCount?) {
        this.mViewBinding.run {
            feedLoadMoreTvNumber?.let {
                // Counts above 99 are shown as "99+"
                it.text = java.lang.String.format(it.context.getString(R.string.Follow_NewActive), if ((data?.count ?: 0) <= 99) data?.count ?: 0 else "99+")

            }
        }
    }
}
