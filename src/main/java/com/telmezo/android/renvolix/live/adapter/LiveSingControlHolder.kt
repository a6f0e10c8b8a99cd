/*
 * Binds one control action to a row, showing its name, its icon and a click handler.
 */
package com.telmezo.android.renvolix.live.adapter

import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.databinding.ViewLiveSingControlMenuBinding
import com.telmezo.android.renvolix.live.data.LiveControlActionBean
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class LiveSingControlHolder(
    val mViewBinding: ViewLiveSingControlMenuBinding,
    val clickListener: (LiveControlActionBean, Int) -> Unit
): KaraViewHolder<ViewLiveSingControlMenuBinding>(mViewBinding) {

    fun bind(data: LiveControlActionBean, position: Int) {
        mViewBinding.actionName.setText(data.name)
        // When an action has both a local resource and a URL, the URL load runs second.
        data.src?.let {
            mViewBinding.actionIv.setImageRes(it)
        }
        data.imageUrl?.let {
            mViewBinding.actionIv.loadStaticImageWithDefaults(it)
        }
        // The position is captured at bind time, so rows that move without being rebound report
        // their old index.
        mViewBinding.root.setOnClickListener { clickListener.invoke(data, position) }
    }
}
