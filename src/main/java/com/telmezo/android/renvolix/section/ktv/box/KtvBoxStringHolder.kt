/*
 * Shows a KtvBoxItem2's title in one text row; a null item leaves whatever text the view already
 * held.
 */
package com.telmezo.android.renvolix.section.ktv.box

import com.telmezo.android.renvolix.data.bean.KtvBoxItem2
import com.telmezo.android.renvolix.databinding.ItemBoxKtvDescBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

class KtvBoxStringHolder(val v: ItemBoxKtvDescBinding) : KaraViewHolder<ItemBoxKtvDescBinding>(v) {
    fun bind(data: KtvBoxItem2? = null) {
        data?.run {
            v.itemBoxKtvTvString.text = data.title
        }

    }
}
