/*
 * Shows two tappable gender tiles and highlights one of them with a thicker stroke and the
 * selected state. setGenderSelect sets the highlight. A tap on either tile only reports male or
 * female to the listener; it never moves the highlight itself, so the caller must call
 * setGenderSelect to update it.
 */
package com.telmezo.android.renvolix.avatar.avatarself.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.databinding.ViewAvatarGenderSelectBinding
import dimen.DimenUtils
import kotlin.random.Random

class AvatarGenderSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, 0) {
    private val mViewBinding: ViewAvatarGenderSelectBinding =
        ViewAvatarGenderSelectBinding.inflate(LayoutInflater.from(context), this)
    private var mOnGenderSelectListener: OnGenderSelectListener? = null

    init {
        initView()
    }

    private fun initView() {
        mViewBinding.flAvatarMale.setOnClickListener {
            mOnGenderSelectListener?.onGenderSelect(true)
        }
        mViewBinding.flAvatarFemale.setOnClickListener {
            mOnGenderSelectListener?.onGenderSelect(false)
        }
    }

    fun setGenderSelect(gender: Int) {
        // An unset gender (0) picks 1 or 2 at random
        val random = if (gender == 0) {
            // The upper bound of nextInt is exclusive, so this yields 1 or 2. The random pick is
            // only drawn and is not reported to the listener.
            Random.nextInt(1, 3)
        } else {
            gender
        }
        // Only 1 highlights the male tile; 2 and any other value highlight the female one. The
        // selected tile gets a 2dp stroke and the other tile 1dp.
        if (random == 1) {
            mViewBinding.flAvatarMale.setStrokeWidth(DimenUtils.dp(2f))
            mViewBinding.flAvatarMale.isSelected = true
            mViewBinding.flAvatarFemale.setStrokeWidth(DimenUtils.dp(1f))
            mViewBinding.flAvatarFemale.isSelected = false
        } else {
            mViewBinding.flAvatarMale.setStrokeWidth(DimenUtils.dp(1f))
            mViewBinding.flAvatarMale.isSelected = false
            mViewBinding.flAvatarFemale.setStrokeWidth(DimenUtils.dp(2f))
            mViewBinding.flAvatarFemale.isSelected = true
        }
    }

    fun setOnGenderSelectListener(listener: OnGenderSelectListener) {
        mOnGenderSelectListener = listener
    }

    interface OnGenderSelectListener {
        fun onGenderSelect(isMale: Boolean)
    }
}
