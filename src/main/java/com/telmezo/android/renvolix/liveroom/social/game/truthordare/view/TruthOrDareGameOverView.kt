/*
 * Shows the game-over panel, whose buttons forward taps to callbacks registered by the host.
 * setIsManager switches between showing the change and restart controls for a manager and a
 * waiting text for everyone else.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.databinding.TruthOrDareGameOverViewBinding
import com.telmezo.android.renvolix.utils.GuideShowTimer
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

class TruthOrDareGameOverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val mViewBinding =
        TruthOrDareGameOverViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // These lambdas read the listener fields when a tap happens, so the fields can be declared
        // below this block.
        mViewBinding.gameOverChangeSet.setOnClickListener {
            onClickChangeBtnListener?.invoke()
        }
        mViewBinding.gameOverRestart.setOnClickListener {
            // Restart taps are ignored while GuideShowTimer reports it is within its duration.
            if (GuideShowTimer.isWithinDuration()) return@setOnClickListener
            onClickRestartBtnListener?.invoke()
        }
    }

    /**
     * Both listeners stay null until setGameOverActionListener is called, and taps before then do
     * nothing.
     */
    private var onClickChangeBtnListener: (() -> Unit)? = null
    private var onClickRestartBtnListener: (() -> Unit)? = null
    fun setGameOverActionListener(
        onClickChangeBtnListener: () -> Unit,
        onClickRestartBtnListener: () -> Unit
    ) {
        this.onClickChangeBtnListener = onClickChangeBtnListener
        this.onClickRestartBtnListener = onClickRestartBtnListener
    }

    /**
     * Managers see the change and restart controls and no waiting text; everyone else sees only
     * the waiting text.
     */
    fun setIsManager(isManager: Boolean) {
        if (isManager) {
            mViewBinding.gameOverChangeSet.setVisible()
            mViewBinding.gameOverRestart.setVisible()
            mViewBinding.gameOverRestartIv.setVisible()
            mViewBinding.gameOverWaitTv.setGone()
        } else {
            mViewBinding.gameOverChangeSet.setGone()
            mViewBinding.gameOverRestart.setGone()
            mViewBinding.gameOverRestartIv.setGone()
            mViewBinding.gameOverWaitTv.setVisible()
        }
    }
}
