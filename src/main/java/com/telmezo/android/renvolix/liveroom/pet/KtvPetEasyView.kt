/*
 * Shows a compact lounge pet entrance in one of two states. When the bean carries a loungePet, it
 * loads that pet's background, shows a status badge and shows the owner image. Otherwise it
 * switches to the adopt look and hides the status and owner views. The countdown text is set only
 * through updateCountDownTimer, so update changes just the timer's background and never its text.
 */
package com.telmezo.android.renvolix.liveroom.pet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ViewKtvPetEasyBinding
import com.telmezo.android.renvolix.liveroom.data.KtvPetEntranceBean
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import image.loadStaticImageWithDefaults
import image.loadUrlPreferFramesWithDefaults

class KtvPetEasyView @JvmOverloads constructor(
    ctx: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(ctx, attr, defStyle) {
    private val mViewBinding =
        ViewKtvPetEasyBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        init()
    }

    private fun init() {
        // With clipping off, child views can draw outside this layout's bounds.
        clipChildren = false
    }

    fun update(data: KtvPetEntranceBean?) {
        data?.loungePet?.also {
            mViewBinding.ktvPetCountDown.setBackgroundRes(R.drawable.bg_game_pet_timer)
            mViewBinding.ktvPetBackground.loadStaticImageWithDefaults(it.background)
            mViewBinding.ktvPetStatus.setVisible()
            mViewBinding.ktvPetStatus.setImageRes(
                when (it.petStatus) {
                    2 -> R.drawable.pet_status_done
                    3 -> R.drawable.pet_status_fail
                    else -> 0
                }
            )
            mViewBinding.ktvPetOwner.setVisible()
            mViewBinding.ktvPetOwner.loadUrlPreferFramesWithDefaults(it.url)
        } ?: run {
            mViewBinding.ktvPetCountDown.setBackgroundRes(R.drawable.bg_game_pet_adopt)
            mViewBinding.ktvPetBackground.setImageRes(R.drawable.icon_gamer_pet_video)
            mViewBinding.ktvPetStatus.setGone()
            mViewBinding.ktvPetOwner.setGone()
        }
    }

    /**
     * Only replaces the text, so the caller must pass an already formatted countdown string.
     */
    fun updateCountDownTimer(str: String) {
        mViewBinding.ktvPetCountDown.text = str
    }
}
