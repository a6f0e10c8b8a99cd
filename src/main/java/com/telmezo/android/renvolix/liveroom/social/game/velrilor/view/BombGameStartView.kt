package com.telmezo.android.renvolix.liveroom.social.game.velrilor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.databinding.ViewBombGameStartBinding
import velrilor.BombGameMessage

/**
 * The game's start: names the player chosen to set the bomb.
 */
class BombGameStartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    internal val mViewBinding = ViewBombGameStartBinding.inflate(LayoutInflater.from(context), this)

    /**
     * States other than Start are ignored. If no player matches setUid, the text keeps its earlier
     * value.
     */
    fun setBombGameState(state: BombGameMessage) {
        if (state !is BombGameMessage.Start) return
        val data = state.data
        data.players.firstOrNull { it.uid == data.setUid }?.let { setter ->
            mViewBinding.tvText.text = setter.screenName
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mViewBinding.selectUserView.release()
    }
}
