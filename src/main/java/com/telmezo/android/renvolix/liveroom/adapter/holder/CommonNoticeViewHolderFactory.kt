/*
 * Inflates the common notice row layout and wraps it in a CommonNoticeViewHolder together with the
 * glideWith value and scope, without any show type branch.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import kotlinx.coroutines.CoroutineScope

class CommonNoticeViewHolderFactory {

    companion object {
        fun createCommonNoticeViewHolder(parent: ViewGroup, glideWith: Any?, coroutineScope: CoroutineScope): CommonNoticeViewHolder {
            // Inflating with attachToRoot false sets layout params from parent, but attaching the
            // view is left to whoever owns the holder.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_liver_room_common_notice, parent, false)
            return CommonNoticeViewHolder(view, glideWith, coroutineScope)
        }
    }
}
