/*
 * Shows a centered match-result popup that scales in with an overshoot and counts down five
 * seconds on its button before dismissing itself. The popup base inflates the layout,
 * addInnerContent binds it, then initPopupContent starts the countdown and animation. The
 * countdown job field is the shared state: finishing or cancelling it dismisses the popup.
 */
package com.telmezo.android.renvolix.section.main.dialog

import android.animation.ValueAnimator
import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import com.lxj.xpopup.core.CenterPopupView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.PopupMatchRoomResultBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class MatchRoomResultPopupView(context: Context) : CenterPopupView(context) {
    private var countDownJob: Job? = null

    private lateinit var mViewBinding: PopupMatchRoomResultBinding

    // Emits total down to 1, one value per second; onFinish runs on completion or cancellation.
    private fun countDownCoroutines(
        total: Int,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null,
    ): Job {
        return flow {
            // Each value is followed by a one-second delay, so the last tick stays visible a full
            // second before completion.
            for (i in total downTo 1) {
                emit(i)
                delay(1000)
            }
        }
            .flowOn(Dispatchers.Default)
            .onStart { onStart?.invoke() }
            .onCompletion { onFinish?.invoke() }
            .onEach { onTick.invoke(it) }
            .launchIn(scope)
    }

    private fun initView() {
        // Ticks 5, 4, 3, 2, 1 into the button text, then completes after about five seconds, and
        // onFinish dismisses the popup.
        countDownJob = countDownCoroutines(
            total = 5,
            scope = lifecycleScope,
            onTick = {
                mViewBinding.btnGotoRoom.text = "立即进房（${it}s）"
            },
            onFinish = {
                dismiss()
            }
        )
        mViewBinding.ivClose.setOnClickListener {
            // Cancelling still triggers onCompletion, so this dismisses the popup through
            // onFinish.
            countDownJob?.cancel()
        }
        showAnim()
    }

    private fun showAnim() {
        // Scale runs 0.7 to 1.2 and settles at 1.0 over 440 ms.
        val animator = ValueAnimator.ofFloat(0.7f, 1.2f, 1.0f)
        animator.duration = 440
        animator.addUpdateListener {
            mViewBinding.clContainer.scaleX = it.animatedValue as Float
            mViewBinding.clContainer.scaleY = it.animatedValue as Float
        }
        animator.start()
    }

    override fun addInnerContent() {
        super.addInnerContent()
        // initView reads mViewBinding, so this bind must happen before initPopupContent runs.
        mViewBinding = PopupMatchRoomResultBinding.bind(contentView)
    }

    override fun getImplLayoutId() = R.layout.popup_match_room_result

    override fun initPopupContent() {
        super.initPopupContent()
        initView()
    }

    fun setMatchData(room: Room) {

    }
}
