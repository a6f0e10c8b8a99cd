/*
 * Row holder for the follow list in FocusItemAdapter, exposing the base class's binding as
 * LayoutFocusItemViewHolderBinding.
 */
package com.telmezo.android.renvolix.section.discover

import com.telmezo.android.renvolix.databinding.LayoutFocusItemViewHolderBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

class FocusItemViewHolder(val v: LayoutFocusItemViewHolderBinding) :
    KaraViewHolder<LayoutFocusItemViewHolderBinding>(v) {

    /** 以具体类型返回基类持有的binding */
    val itemBinding: LayoutFocusItemViewHolderBinding
        get() = binding
}
