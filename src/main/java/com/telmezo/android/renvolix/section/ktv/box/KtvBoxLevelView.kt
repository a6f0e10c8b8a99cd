/*
 * Renders a simpler KTV box level card from a KtvLevelViewBean. setData splits on whether
 * nextLevel is above curLevel. If it is, the card shows the next level's label and icon, a
 * progress bar and the exp still needed. If not, it hides all of those and shows the full-level
 * texts with upperLimit as the total.
 */
package com.telmezo.android.renvolix.section.ktv.box

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.KtvLevelViewBean
import com.telmezo.android.renvolix.databinding.KtvBoxLevelLayoutBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.loadStaticImageWithDefaults

class KtvBoxLevelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): ConstraintLayout(context, attrs, defStyle) {

    private val mViewBinding = KtvBoxLevelLayoutBinding.inflate(LayoutInflater.from(context), this)

    fun setData(it: KtvLevelViewBean) {
        mViewBinding.apply {
            this.boxLevelCurrent.loadStaticImageWithDefaults(it.curPic)

            // Both levels default to -1, so when either is missing the comparison below usually
            // treats the room as full level.
            val curLevel = it.curLevel ?: -1
            val nextLevel = it.nextLevel ?: -1
            this.boxTvLevelCurrent.text = "Lv.$curLevel"

            val exp = it.exp ?: 0
            val upperLimit = it.upperLimit ?: 1
            // Each branch sets the visibility of every toggled view, so rebinding a card that
            // moves between states leaves nothing stale shown.
            if (curLevel < nextLevel) {
                this.boxTvLevelNext.setVisibleOrGone(true)
                this.boxTvLevelNext.text = "Lv.$nextLevel"
                this.boxLevelNext.setVisibleOrGone(true)
                this.boxLevelNext.loadStaticImageWithDefaults(it.nextPic)

                boxTvProgress1.setVisibleOrGone(true)
                boxTvProgress2.setVisibleOrGone(true)

                boxTvProgressDesc.setVisibleOrGone(true)
                boxTvFractionDesc.setVisibleOrGone(true)
                boxTvLevelFullSub.setVisibleOrGone(false)
                boxTvLevelFull.setVisibleOrGone(false)
                // Posted so the track width is measured. The fill uses integer math: exp 30,
                // upperLimit 100 and a 300 px track give (30 × 300) / 100 = 90 px.
                boxTvProgress1?.post {
                    val params = boxTvProgress2?.layoutParams
                    if (params != null) {
                        params.width = (exp * boxTvProgress1.width) / upperLimit
                        boxTvProgress2.layoutParams = params
                    }
                }
                // The remaining amount is upperLimit - exp. For example, with upperLimit 100 and
                // exp 30 the text asks for 70 more to reach the next level.
                boxTvProgressDesc.text = resources.getString(R.string.KTV_RoomLevel_Exp_ToNextLevel).format("Lv.$nextLevel",(upperLimit - exp))
            } else {
                // 已满级
                boxTvProgress1.setVisibleOrGone(false)
                boxTvProgress2.setVisibleOrGone(false)

                this.boxTvLevelNext.setVisibleOrGone(false)
                this.boxLevelNext.setVisibleOrGone(false)
                boxTvProgressDesc.setVisibleOrGone(false)
                boxTvFractionDesc.setVisibleOrGone(false)
                boxTvLevelFull.setVisibleOrGone(true)
                boxTvLevelFullSub.setVisibleOrGone(true)
                // In the full-level state, upperLimit is shown as the total experience.
                boxTvLevelFullSub.text = String.format(context.getString(R.string.KTV_RoomLevel_Exp_Total), upperLimit)
            }
        }
    }

}
