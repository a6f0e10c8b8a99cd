/*
 * Hosts a topic section made of an inner two-column grid driven by its own RecommendTopicAdapter,
 * plus a more icon and a more title. Both of these log the same event and open TopicActivity. The
 * grid, spacing and listeners are set up once at construction, and bind only hands the topic list
 * to the adapter, which rebinds every cell.
 */
package com.telmezo.android.renvolix.section.desirewall.viewholder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.MvHashTag
import com.telmezo.android.renvolix.databinding.ItemRecommendTopicBinding
import com.telmezo.android.renvolix.topic.TopicActivity
import com.telmezo.android.renvolix.widget.KaraViewHolder

class RecommendTopicViewHolder(val v: ItemRecommendTopicBinding, val refer: String?) : KaraViewHolder<ItemRecommendTopicBinding>(v) {

    /**
     * Each holder gets its own adapter, which carries refer into every topic click log.
     */
    val adapter = RecommendTopicAdapter(refer)

    init {
        v.apply {
            recommendTopicRv.layoutManager = GridLayoutManager(root.context, 2)
            recommendTopicRv.adapter = adapter
            recommendTopicRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                // Called for each child, giving every cell 6dp on the left, right and bottom and
                // 1.5dp on top.
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val context = v.root.context
                    outRect.left = DpUtils.dpIntToPx(context, 6)
                    outRect.right = DpUtils.dpIntToPx(context, 6)
                    outRect.top = DpUtils.dpFloatToPx(context, 1.5f)
                    outRect.bottom = DpUtils.dpIntToPx(context, 6)
                }
            })
            recommendTopicIvMore.setOnClickListener {
                AppLog.logLabelEvent("topic_square", "click")
                TopicActivity.start(it.context)
            }
            recommendTopicTvMoreTitle.setOnClickListener {
                AppLog.logLabelEvent("topic_square", "click")
                TopicActivity.start(it.context)
            }
        }
    }

    override fun clearImage(visitSource: String?) {
    }

    fun bind(data: List<MvHashTag>) {
        // Replaces the whole list with no diffing.
        adapter.setData(data)
    }
}
