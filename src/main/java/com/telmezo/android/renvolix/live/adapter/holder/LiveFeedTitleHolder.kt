/*
 * Binds a section title row. The "more" button appears only when the title data carries a
 * non-blank URL, and tapping the button opens that URL in a web view.
 */
package com.telmezo.android.renvolix.live.adapter.holder

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ItemLiveFeedTitleBinding
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataTitle
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.KaraViewHolder

class LiveFeedTitleHolder(
    val v: ItemLiveFeedTitleBinding
) : KaraViewHolder<ItemLiveFeedTitleBinding>(v) {

    fun bind(
        data: RoomFeedDataTitle? = null,
        clickAction: ((Int, Any?) -> Unit)? = null
    ) = data?.let {
        v.tvTitle.text = it.title
        if (it.openUrl.isNullOrBlank()) {
            v.btnMore.gone()
        } else {
            v.btnMore.visible()
            // A positive count is appended in parentheses, so a count of 12 gives the label
            // followed by " (12)". A count of zero or less, or a missing count, shows the plain
            // label.
            it.count?.toInt()?.let {
                if (it > 0) {
                    v.btnMore.text = v.root.resources.getString(R.string.ision_see_more) + " ($it)"
                } else {
                    v.btnMore.text = v.root.resources.getString(R.string.ision_see_more)
                }
            } ?: run {
                v.btnMore.text = v.root.resources.getString(R.string.ision_see_more)
            }
            // Reads openUrl from the bound data at tap time and passes it to the web view
            // launcher.
            v.btnMore.setOnClickListener {
                WebViewLauncher.open(it.context, data.openUrl)
            }
        }
    }
}
