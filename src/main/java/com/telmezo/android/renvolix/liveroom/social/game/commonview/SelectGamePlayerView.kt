/*
 * A ConstraintLayout that cycles one avatar through a list of users and always stops on a preset
 * user, then blinks it. setPlayers must run before startSelect: it stores the users and the index
 * of the target uid. startSelect posts SelectRunnable on a main-thread handler, which keeps
 * stepping avatars with delays picked from the elapsed time. After 2.5 seconds it shows the
 * target, starts BlinkRunnable and calls the finish listener. release cancels both runnables.
 */
package com.telmezo.android.renvolix.liveroom.social.game.commonview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.data.bean.SimpleUser
import com.telmezo.android.renvolix.databinding.ViewBombGameSelectUserBinding
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import image.loadStaticImageWithDefaults

class SelectGamePlayerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val mViewBinding =
        ViewBombGameSelectUserBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 可选择的用户
     */
    private val mUsers = mutableListOf<SimpleUser>()

    /**
     * 用于跳转
     */
    private var currentIndex: Int = 0
    /**
     * 最后停下的index
     */
    private var finalIndex: Int = 0
    private val handler = Handler(Looper.getMainLooper())

    private var currentBlink: Int = 0
    private val blinkCount: Int = 3
    private val blinkInterval: Long = 150L

    private var isSelecting = false

    private var startTime: Long = 0

    private var selectPlayerFinishListener: () -> Unit = {}

    fun setSelectPlayerFinishListener(listener: () -> Unit) {
        selectPlayerFinishListener = listener
    }

    private val blinkRunnable = BlinkRunnable()
    private val selectRunnable = SelectRunnable()

    /**
     * 开始闪烁
     */
    inner class BlinkRunnable : Runnable {
        override fun run() {
            // Six steps (blinkCount * 2), 150 ms apart: even steps hide the avatar and odd steps
            // show it, so the avatar ends visible. stopSelect resets currentBlink to 0 before each
            // run.
            if (currentBlink < blinkCount * 2) {
                if (currentBlink % 2 == 0) {
                    mViewBinding.ivAvatar.setInvisible()
                } else {
                    mViewBinding.ivAvatar.setVisible()
                }
                currentBlink++
                handler.postDelayed(this, blinkInterval)
            } else {
                mViewBinding.ivAvatar.setVisible()
            }
        }
    }

    /**
     * 开始转动
     */
    inner class SelectRunnable : Runnable {
        override fun run() {
            // Reached when isSelecting was cleared, for example by showSelectUser. The spin stops
            // on the target without calling the finish listener.
            if (!isSelecting) {
                release()
                stopSelect()
                return
            }
            val timeDiff = System.currentTimeMillis() - startTime
            when {
                // This gives three phases: a slow 300 ms step, then a fast 50 ms step, then a
                // slowdown.
                timeDiff < 1500 -> {
                    updateAvatar()
                    handler.postDelayed(this, 300)
                }
                timeDiff < 2000 -> {
                    updateAvatar()
                    handler.postDelayed(this, 50)
                }
                timeDiff < 2500 -> {
                    updateAvatar()
                    // The delay grows with the elapsed time. At 2300 ms it is 100 + 300 / 10 = 130
                    // ms, and near 2500 ms it reaches about 150 ms.
                    handler.postDelayed(this, 100 + (timeDiff - 2000) / 10)
                }
                else -> {
                    // Callbacks are cleared and the target is shown and blinking before the
                    // listener runs.
                    release()
                    stopSelect()
                    selectPlayerFinishListener.invoke()
                }
            }
        }
    }

    private fun startBlinkEffect() {
        // The blink starts 250 ms after the final avatar is loaded.
        handler.postDelayed(blinkRunnable, 250)
    }

    private fun stopSelect() {
        isSelecting = false
        currentBlink = 0
        // The bounds check skips loading when the user list is empty or finalIndex is out of
        // range.
        if (mUsers.size > finalIndex && finalIndex >= 0) {
            mViewBinding.ivAvatar.loadStaticImageWithDefaults(mUsers[finalIndex].avatarUrl)
            startBlinkEffect()
        }
    }

    private fun updateAvatar() {
        // The modulo wraps back to index 0. startSelect requires at least two users, so the size
        // here is never zero.
        currentIndex = (currentIndex + 1) % mUsers.size
        mViewBinding.ivAvatar.setVisible()
        mViewBinding.ivAvatar.loadStaticImageWithDefaults(mUsers[currentIndex].avatarUrl)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
        stopSelect()
    }

    fun release() {
        handler.removeCallbacks(selectRunnable)
        handler.removeCallbacks(blinkRunnable)
    }

    /**
     * 需要被选中的用户
     */
    fun setPlayers(users: List<SimpleUser>, selectUid: String) {
        // If no uid matches, finalIndex keeps its previous value.
        for (i in 0 until users.size step 1) {
            if (selectUid == users[i].uid) {
                finalIndex = i
                break
            }
        }
        mUsers.clear()
        mUsers.addAll(users)
    }

    /**
     * 直接显示选中的用户
     */
    fun showSelectUser() {
        isSelecting = false
        currentBlink = 0
        if (mUsers.size > finalIndex && finalIndex >= 0) {
            mViewBinding.ivAvatar.loadStaticImageWithDefaults(mUsers[finalIndex].avatarUrl)
        }
    }

    /**
     * 开始动画
     */
    fun startSelect() {
        // Pending runnables are cancelled first, so repeated calls never stack callbacks.
        release()
        // With fewer than two users nothing spins and the finish listener is never called.
        if (mUsers.size < 2) {
            return
        }
        isSelecting = true
        startTime = System.currentTimeMillis()
        handler.post(selectRunnable)
    }
}
