/*
 * View holder for a single classification cell; it exposes the inflated binding so the adapter can
 * style the text view.
 */
package com.telmezo.android.renvolix.section.desirewall.viewholder

import com.telmezo.android.renvolix.databinding.ClassificaitonItemBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

class ClassificationItemViewHolder(
    val v: ClassificaitonItemBinding
) : KaraViewHolder<ClassificaitonItemBinding>(v) {

    fun getItemBinding(): ClassificaitonItemBinding {
        return binding
    }
}
