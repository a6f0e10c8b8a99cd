/*
 * Binds a discount layout inside itself and shows a time string, with an option to hide the whole
 * view.
 */
package com.telmezo.android.renvolix.liveroom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.telmezo.android.renvolix.databinding.GiftPanelPurchaseDiscountLayoutBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone

class GiftPanelPurchaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mViewBinding = GiftPanelPurchaseDiscountLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun setUiState(timeStr: String, hide: Boolean) {
        // Passing false does not make the view visible again. The text is still updated even when
        // the view is hidden.
        if (hide) setVisibleOrGone(false)
        mViewBinding.timeTv.text = timeStr
    }
}
