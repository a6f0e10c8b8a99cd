/*
 * Binds one lounge card: avatar, open or closed icon with a looping Lottie overlay, name, online
 * and member counts, status, level badge, a spinning indicator while a song plays, and the creator
 * marker. The rotation is built once per holder and reused on every bind. A tap on the card sends
 * ACTION_OPEN_URL and the bound data through the callback given to bind. clearImage stops both
 * animations and hides their views.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMineListData
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.databinding.ItemLoungeMineListBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class LoungeMineListViewHolder(val v: ItemLoungeMineListBinding) : KaraViewHolder<ItemLoungeMineListBinding>(v) {

    // 旋转动画
    private var rotate: RotateAnimation? = null
    /**
     * Creates the rotation on the first call and returns the same instance afterwards: one full
     * turn around the view's center every 2500 ms, repeating without end.
     */
    private fun getRotateAnimation(): RotateAnimation? {
        if (rotate == null) {
            rotate = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            val linearInterpolator =
                LinearInterpolator() // 一直做匀速直线运动
            rotate?.interpolator = linearInterpolator
            rotate?.duration = 2500 // 设置动画持续周期
            rotate?.repeatCount = -1 // 重复次数
            rotate?.fillAfter = true // 动画执行完后是否停留在执行完的状态
        }
        return rotate
    }

    /**
     * Shows the overlay and loops the raw animation without end, because repeatCount is -1.
     */
    private fun startLottie() {
        v.loungeMineListAvatarIconLottie.setVisible()
        v.loungeMineListAvatarIconLottie.setAnimation(R.raw.advance_lounge_anim_lottie)
        v.loungeMineListAvatarIconLottie.repeatCount = -1
        v.loungeMineListAvatarIconLottie.playAnimation()
    }

    private fun stopLottie() {
        v.loungeMineListAvatarIconLottie.setGone()
        v.loungeMineListAvatarIconLottie.clearAnimation()
    }

    /**
     * With null data nothing is updated, so the views and click listener keep what the previous
     * bind set.
     */
    fun bind(data: LoungeMineListData? = null, isCreate: Boolean = false, clickAction: ((action: Int, data: Any?) -> Unit)? = null) =
        data?.let {
            v.loungeMineListAvatar.setAvatar(it.avatar)
            // A null isOpen counts as closed.
            when (it.isOpen == true) {
                true -> {
                    startLottie()
                    v.loungeMineListAvatarIcon.setImageResource(R.drawable.chat_lainskare_live_open)
                }
                false -> {
                    stopLottie()
                    v.loungeMineListAvatarIcon.setImageResource(R.drawable.chat_lainskare_live_closed)
                }
            }
            v.loungeMineListName.text = it.title
            // Both counts are formatted from string resources and joined with one space.
            v.loungeMineListRoomCount.text =
                String.format(v.root.resources.getString(R.string.KTV_Members_OnlineNumber), it.onlineCnt) +
                        " " +
                        String.format(v.root.resources.getString(R.string.KTV_Members_Number), it.memberCnt)
            v.loungeMineListStatus.text = it.content
            // The plain .let after small still runs when the level item or its icon is null, and
            // passes null to the image loader.
            ConfigManager.getKtvLevelItem(it.useLevelNew, it.levelNew, it.level)?.small.let { levelIcon ->
                v.loungeMineListLevel.loadStaticImageWithDefaults(levelIcon)
            }
            // A null isSong counts as not playing. clearAnimation stops a spin left over from an
            // earlier bind of this holder.
            when (it.isSong == true) {
                true -> {
                    v.loungeMineListLivePlayAnimate.setVisible()
                    v.loungeMineListLivePlayAnimate.setAnimation(getRotateAnimation())
                }
                false -> {
                    v.loungeMineListLivePlayAnimate.setGone()
                    v.loungeMineListLivePlayAnimate.clearAnimation()
                }
            }
            v.loungeMineListCreator.setVisibleOrGone(isCreate)
            // The listener is replaced on each bind and captures this bind's data.
            v.root.setOnClickListener {
                clickAction?.invoke(LoungeMineListAdapter.ACTION_OPEN_URL, data)
            }
        }

    /**
     * Stops the Lottie overlay and the rotation and hides both views, and the next bind starts
     * them again as its data requires.
     */
    override fun clearImage(visitSource: String?) {
        super.clearImage(visitSource)
        stopLottie()
        v.loungeMineListLivePlayAnimate.setGone()
        v.loungeMineListLivePlayAnimate.clearAnimation()
    }

}
