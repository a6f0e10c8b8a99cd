package com.telmezo.android.renvolix.widget

import androidx.viewbinding.ViewBinding

/**
 * Row holder over a view binding; the row's view is the binding's root.
 */
open class KaraViewHolder<V : ViewBinding?>(val binding: V) :
    KaraBaseViewHolder(binding!!.root)
