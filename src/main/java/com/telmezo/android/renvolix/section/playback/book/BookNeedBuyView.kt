/*
 * A purchase prompt for a paid audiobook. bindData fills in a price message and shows the back
 * control and title only in landscape. Taps on the buy button or the back control are passed to
 * callbacks stored by setOnClickBuy and setOnClickBack. A tap that comes before its callback is
 * registered does nothing.
 */
package com.telmezo.android.renvolix.section.playback.book

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.PlaybackBookNeedBuyBinding
import com.telmezo.android.renvolix.utils.setColoredHtmlChecked
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

class BookNeedBuyView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle), View.OnClickListener {

    // Inflating with this as the parent puts the layout's views straight inside this
    // ConstraintLayout.
    private val mViewBinding = PlaybackBookNeedBuyBinding.inflate(LayoutInflater.from(context), this)

    private var onClickBuyListener : (() -> Unit)? = null
    private var onClickBackListener : (() -> Unit)? = null

    init {
        // The view itself handles clicks for both controls, and onClick tells them apart by
        // comparing view identity.
        mViewBinding.needBuyBtn.setOnClickListener(this)
        mViewBinding.needBuyLandscapeBack.setOnClickListener(this)
        mViewBinding.root.setBackgroundResource(2131099977)
    }

    fun bindData(mv: MV, isLandscape : Boolean) {
        // The tip string is formatted with mv.bookPrice, so a template with one placeholder and a
        // price of 30 yields text containing 30. That text then goes with a colour string to the
        // shared helper.
        mViewBinding.needBuyContent.setColoredHtmlChecked(context.getString(R.string.Audiobook_Paid_Tips).format(mv.bookPrice), "#fdff52")
        // In portrait the back control is gone, so the back callback can only fire in landscape.
        if (isLandscape) {
            mViewBinding.needBuyLandscapeBack.setVisible()
            mViewBinding.needBuyBackLandscapeTitle.setVisible()
            mViewBinding.needBuyBackLandscapeTitle.text = mv.getVideoBookTitle()
        } else {
            mViewBinding.needBuyLandscapeBack.setGone()
            mViewBinding.needBuyBackLandscapeTitle.setGone()
        }
    }

    override fun onClick(v: View?) {
        // Clicks from any other view are ignored, and a callback that is still null makes the
        // click a no-op.
        if(v == mViewBinding.needBuyBtn) {
            onClickBuyListener?.invoke()
        } else if(v == mViewBinding.needBuyLandscapeBack) {
            onClickBackListener?.invoke()
        }
    }

    // Replaces any earlier callback, since only one is kept.
    fun setOnClickBack(callback : () -> Unit) {
        onClickBackListener = callback
    }

    fun setOnClickBuy(callback : () -> Unit) {
        onClickBuyListener = callback
    }

}
