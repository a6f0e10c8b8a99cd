/*
 * Creates a WithButtonViewHolder on holder_with_button whatever showType is, and showType is only
 * forwarded to the holder along with glideWith and coroutineScope.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import kotlinx.coroutines.CoroutineScope

object WithButtonViewHolderFactory {
    @JvmStatic
    fun create(parent: ViewGroup, glideWith: Any?, coroutineScope: CoroutineScope, showType: Int): WithButtonViewHolder {
        // attachToRoot false leaves attaching the view to the caller.
        return WithButtonViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.holder_with_button, parent, false),
                glideWith, coroutineScope, showType)
    }
}
