/*
 * Lets the player who sets the bomb choose a number within a range sent by the server, before a
 * deadline. A Setting message stores the range, clears and unlocks the input, and starts a
 * countdown shown on the confirm button. The input filter blocks values above the range while they
 * are typed, and a confirm click checks both bounds before passing the number to the presenter and
 * locking the field. When the countdown ends, or after a confirm, the field is locked and the
 * timer is stopped, and detaching from the window also stops the timer.
 */
package com.telmezo.android.renvolix.liveroom.social.game.velrilor.view

import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.databinding.ViewBombGuessInputBinding
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.VelriLorPresenter
import com.telmezo.android.renvolix.utils.toastMessageDefault
import velrilor.BombGameMessage

class BombSettingInputView : ConstraintLayout {
    internal val binding = ViewBombGuessInputBinding.inflate(LayoutInflater.from(context), this)
    private var presenter: VelriLorPresenter? = null

    /**
     * Inclusive bounds of the allowed number, copied from the last Setting message; both stay 0
     * until one arrives, so the filter rejects anything above 0.
     */
    private var startNum = 0
    private var endNum = 0
    /**
     * Only one timer is kept; each start cancels the previous one, so two timers never write the
     * button text at the same time.
     */
    private var countDownTimer: CountDownTimer? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        binding.apply {
            tvLabel.text = context.getString(R.string.bomb_game_content_title_input)
            etInput.filters = arrayOf(createInputFilter())
            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    handleTextChange(s)
                }
            })

            btnConfirm.setOnClickListener {
                handleConfirmClick()
            }
        }
    }

    private fun handleConfirmClick() {
        val text = binding.etInput.text.toString()
        if (text.isNotEmpty()) {
            val num = text.toInt()
            // Both bounds are inclusive. The lower bound is checked only here, because the input
            // filter checks only the upper one: with range 10..100, an input of 5 shows the tip
            // and sends nothing.
            if (startNum <= num && num <= endNum) {
                // With no presenter set, nothing is sent, but the field is still locked and the
                // timer is stopped.
                presenter?.setCountdown(text.toInt())
                refreshEditEnable(false)
                countDownTimer?.cancel()
            } else {
                context.toastMessageDefault(context.getString(R.string.bomb_number_tips))
            }
        }
    }

    private fun handleTextChange(s: Editable) {
        val editText = binding.etInput
        // Non-empty text enables confirm and shows the text large and bold; empty text returns to
        // the small, normal style used while the hint shows.
        if (editText.text.isNotEmpty()) {
            refreshConfirmBtn(true)
            editText.textSize = 18f
            editText.setTypeface(editText.typeface, Typeface.BOLD)
        } else {
            refreshConfirmBtn(false)
            editText.textSize = 12f
            editText.setTypeface(Typeface.create(editText.typeface, Typeface.NORMAL))
        }
    }

    private fun refreshConfirmBtn(enable: Boolean) {
        binding.apply {
            btnConfirm.isEnabled = enable
            btnConfirm.setTextColor(
                context.getColor(
                    if (enable) com.mbridge.msdk.R.color.black else com.telmezo.basic.R.color.black_alpha_50
                )
            )
        }
    }

    private class CountDown(millis: Long, private val view: BombSettingInputView) : CountDownTimer(millis, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Rounds up to whole seconds: 4500 ms left shows 5 and 999 ms shows 1, so the label
            // never reads 0 while ticking.
            val second = millisUntilFinished / 1000 + 1
            view.binding.btnConfirm.text = "${view.context.getString(R.string.send)}($second)"
        }

        override fun onFinish() {
            // A timeout locks the input the same way a confirm does and resets the button text.
            view.refreshEditEnable(false)
        }
    }

    internal fun refreshEditEnable(enable: Boolean) {
        binding.apply {
            etInput.isCursorVisible = enable
            etInput.isFocusable = enable
            etInput.isFocusableInTouchMode = enable
            etInput.isClickable = enable
            refreshConfirmBtn(enable)
            // Resets the label, removing any (n) suffix written by the countdown.
            btnConfirm.text = context.getString(R.string.send)
        }
    }

    private fun startCountDown(endTime: Long) {
        countDownTimer?.cancel()
        // Remaining time is endTime minus ServerConfig.getServerTime(); an endTime 60000 ms past
        // server time starts a 60 s count.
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
            binding.apply {
                refreshEditEnable(true)
                // refreshEditEnable(true) has just turned confirm on, so it is switched off again
                // because the field is about to be cleared.
                refreshConfirmBtn(false)
                val data = state.data
                startNum = data.startNum
                endNum = data.endNum
                etInput.setText("")
                etInput.hint = String.format(
                    context.getString(R.string.NumberBomb_NumberRange),
                    data.startNum.toString(),
                    data.endNum.toString()
                )
                startCountDown(data.endTime)
            }
        }
    }

    private fun createInputFilter(): InputFilter {
        // Drops a keystroke when the edited text would exceed endNum. The edit is applied at its
        // position: endNum 100, "10" then "5" gives 105, which is rejected with a toast. Only
        // the upper bound is checked here.
        return InputFilter { source, start, end, dest, dstart, dend ->
            try {
                val newVal = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
                val inputNumber = newVal.toInt()
                if (inputNumber > endNum) {
                    context.toastMessageDefault(context.getString(R.string.bomb_number_tips))
                }
                if (inputNumber > endNum) "" else null
            } catch (e: NumberFormatException) {
                // Reached when the edited text does not parse as an Int, for example when it is
                // empty or outside Int range. An insertion (end > start) is dropped, while a
                // deletion such as removing the last digit is let through, so the field can still
                // be emptied.
                if (end > start) "" else null
            }
        }
    }

    fun setPresenter(presenter: VelriLorPresenter) {
        this.presenter = presenter
    }
}
