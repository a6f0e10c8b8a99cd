/*
 * Shows the waiting screen while another player sets the bomb. A Setting message selects the
 * player whose uid matches setUid and shows that player's avatar and name. It then restarts a
 * countdown to endTime, measured against server time. Each tick writes the waiting label with the
 * whole seconds left, and when the count finishes the plain label returns. Detaching cancels the
 * timer, and other message types are ignored.
 */
package com.telmezo.android.renvolix.liveroom.social.game.velrilor.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.databinding.ViewBombSettingWaitBinding
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.VelriLorPresenter
import com.telmezo.android.renvolix.utils.setVisible
import image.loadStaticImageWithDefaults
import velrilor.BombGameMessage

class BombSettingWaitView : ConstraintLayout {

    internal val mViewBinding = ViewBombSettingWaitBinding.inflate(LayoutInflater.from(context), this)
    private var countDownTimer: CountDownTimer? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        mViewBinding.tvLabel.text = context.getString(R.string.bomb_setting_wait_label)
    }

    private class CountDown(millis: Long, private val view: BombSettingWaitView) : CountDownTimer(millis, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Rounded up: 2300 ms left shows (3s).
            val second = millisUntilFinished / 1000 + 1
            view.mViewBinding.tvWaiting.text =
                "${view.context.getString(R.string.wait_setting_bomb)}(${second}s)"
        }

        override fun onFinish() {
            view.mViewBinding.tvWaiting.text = view.context.getString(R.string.wait_setting_bomb)
        }
    }

    private fun startCountDown(endTime: Long) {
        // Cancels any timer started by an earlier message, so only one timer updates tvWaiting.
        countDownTimer?.cancel()
        val duration = endTime - ServerConfig.getServerTime()
        countDownTimer = CountDown(duration, this)
        countDownTimer?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownTimer?.cancel()
    }

    fun setBombGameState(state: BombGameMessage) {
        if (state is BombGameMessage.Setting) {
            val data = state.data
            // Stops at the first match; if nothing matches, the avatar and name keep whatever they
            // showed before.
            for (i in data.players.indices) {
                if (data.setUid == data.players[i].uid) {
                    val playerInfo = data.players[i]
                    mViewBinding.ivAvatar.loadStaticImageWithDefaults(playerInfo.avatarUrl)
                    mViewBinding.tvUserName.text = playerInfo.screenName
                    mViewBinding.tvUserName.setVisible()
                    break
                }
            }
            // Started even when no matching player was found.
            startCountDown(data.endTime)
        }
    }

    fun setPresenter(presenter: VelriLorPresenter) {
        // 此视图不使用 presenter
    }
}
