/*
 * Hosts a horizontal row of recommended users in a feed item and reports analytics for it. The
 * constructor sets up the list's layout and adapter. It also wires a refresh button that logs an
 * update event and then invokes the optional getFollowData callback. An impression callback logs
 * one user_view event per visible position. bind stores the group in mData before handing its
 * users to the adapter, so impressions are checked against the group bound last.
 */
package com.telmezo.android.renvolix.section.discover

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.FocusUserGroupData
import com.telmezo.android.renvolix.databinding.LayoutFocusViewHolderBinding
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.widget.KaraViewHolder

class FocusViewHolder(
    mViewBinding: LayoutFocusViewHolderBinding,
    val refer: String?,
    private val getFollowData: (() -> Unit)? = null
) : KaraViewHolder<LayoutFocusViewHolderBinding>(mViewBinding) {
    /**
     * Assigned by bind and read by the impression callback, so bind must run before impressions
     * are reported.
     */
    private lateinit var mData: FocusUserGroupData
    var mViewBinding: LayoutFocusViewHolderBinding = mViewBinding
    private val focusAdapter = FocusItemAdapter(refer)

    init {
        mViewBinding.focusViewRl.run {
            this.layoutManager =
                LinearLayoutManager(mViewBinding.root.context, RecyclerView.HORIZONTAL, false)
            this.adapter = focusAdapter
        }

        this.mViewBinding.focusViewRefresh.setOnClickListener {
            AnalyticsTracker.logEvent("follow_rec_panel", "update", hashMapOf("type" to "0"))
            getFollowData?.invoke()
        }

        mViewBinding.focusViewRl.addViewImpressionCallback({
            // With no user list in the bound group, no impression is logged.
            if (mData.focusUser == null) {
                return@addViewImpressionCallback
            }

            it.forEach {
                // Positions outside the bound user list are skipped; with 3 users bound, a
                // reported position of 5 logs nothing.
                if (it >= 0  && it < mData.focusUser!!.size) {
                    val data = mData.focusUser!![it]
                    val params = hashMapOf<String, String>(
                        "rec_uid" to (data.user?.uid ?: ""),
                        "rec_reason" to (data.desc ?: "")
                    )
                    AnalyticsTracker.logEvent("follow_rec_panel", "user_view", params)
                }

            }
        }, true, adapter = focusAdapter)
    }

    fun bind(data: FocusUserGroupData) {
        mData = data
        // When the group has no user list, the adapter keeps showing its previous items even
        // though mData now points at the new group.
        val itemData = mData.focusUser ?: return
        focusAdapter.setData(itemData)
    }

    override fun clearImage(visitSource: String?) {
    }
}
