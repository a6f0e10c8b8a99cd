package com.telmezo.android.renvolix.section.ktv.feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.bean.FeedChatMicUser
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.tencent.qgame.animplayer.AnimView

class GridUserLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val inflater = LayoutInflater.from(context)
    private var firstAvatarView: GenderUserView? = null
    init {
        clipChildren = false
    }

    /**
     * Layouts exist for 2 to 6 users. Zero, one or more than six fall back to the single layout.
     */
    fun setupUserGrid(users: List<FeedChatMicUser>) {
        val userCount = users.size

        // Clear previous views
        removeAllViews()

        // Inflate appropriate layout
        val layoutId = when (userCount) {
            2 -> R.layout.layout_user_grid_2
            3 -> R.layout.layout_user_grid_3
            4 -> R.layout.layout_user_grid_4
            5 -> R.layout.layout_user_grid_5
            6 -> R.layout.layout_user_grid_6
            else -> R.layout.layout_user_grid_1
        }

        // The grid's views attach directly to this layout. The earlier removeAllViews keeps old
        // grids from stacking.
        inflater.inflate(layoutId, this, true)
        // 根据用户数量动态设置布局大小
        val layoutParams = this.layoutParams
        // This needs this view to already have layout params from a parent. The single layout gets
        // a 77dp square, matching the big avatar.
        if(userCount in 2..6){
            layoutParams.width = DensityUtils2.dpIntToPxInt(197)
            layoutParams.height = DensityUtils2.dpIntToPxInt(142)
        }else{
            layoutParams.height = DensityUtils2.dpIntToPxInt(77)
            layoutParams.width = DensityUtils2.dpIntToPxInt(77)
        }
        // Find and setup avatar views
        users.forEachIndexed { index, user ->
            val avatarId = resources.getIdentifier("avatar${index + 1}", "id", context.packageName)
            val avatarView = findViewById<GenderUserView>(avatarId)
            if(index == 0){
                firstAvatarView = avatarView
                // Only the single layout switches to AvatarView mode with a pendant. This is done before
                // setUser so the image loads into the new view.
                if(userCount !in 2..6){
                    avatarView.setMode(1)
                    avatarView.setShowPendant(true)
                }
            }
            // 准备音浪相关的参数
            val showWave = user.isShowSoundWare == true
            val waveId = user.soundWavePrivId
            // -2 when the wave is hidden, -1 when it is shown but has no id. Both are negative, so
            // no animation plays.
            val waveAnimId = if(showWave) (waveId ?: -1) else -2

            // 调用带有参数的 setUser 方法，一次性完成设置
            avatarView?.setUser(
                user = user.user,
                isBigAvatar = user.isBigAvatar,
                waveId = waveAnimId,
            )
        }
    }
    /**
     * Only direct AnimView children are stopped and hidden. They stay attached.
     */
    fun stopAvatarAnimate() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if(child is AnimView){
                child.stopPlay()
                child.setVisibleOrGone(false)
            }

        }
    }
}
