/*
 * Holder for one topic row, where topicBinding exposes the inherited binding under the name the
 * adapter reads.
 */
package com.telmezo.android.renvolix.section.desirewall.viewholder

import com.telmezo.android.renvolix.databinding.RecommendTopicItemBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

class TopicViewHolder(val v: RecommendTopicItemBinding) : KaraViewHolder<RecommendTopicItemBinding>(v) {

    val topicBinding: RecommendTopicItemBinding
        get() = binding
}
