/*
 * Shows a section title in bold: on each bind, the root text view gets fake bold paint and a bold
 * typeface and then takes the given string as its text.
 */
package com.telmezo.android.renvolix.section.billing.adapter

import android.graphics.Typeface
import com.telmezo.android.renvolix.databinding.FirstChargeGuideGiftTitleItemBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

class FirstChargeGuideTitleHolder(
    val mViewBinding: FirstChargeGuideGiftTitleItemBinding
) : KaraViewHolder<FirstChargeGuideGiftTitleItemBinding>(mViewBinding) {

    fun bind(data: String? = null) {
        mViewBinding.root.paint.isFakeBoldText = true
        mViewBinding.root.setTypeface(null, Typeface.BOLD)
        mViewBinding.root.text = data
    }
}
