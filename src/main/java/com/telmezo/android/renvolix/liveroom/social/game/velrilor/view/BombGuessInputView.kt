/*
 * Collects a numeric guess within a server-given range and submits it to the presenter before a
 * countdown ends. setBombGameState reacts only to Guessing messages: it stores the bounds, clears
 * the field, sets the hint and starts a BombGuessInputTimer. While the player types, the input
 * filter rejects numbers above endNum and the text watcher toggles the confirm button.
 * handleConfirmClick checks the lower bound and submits. A submit, or the timer's onFinish, locks
 * the field through refreshEditEnable. Until setPresenter is called, a valid confirm still locks
 * the field but sends nothing.
 */
package com.telmezo.android.renvolix.liveroom.social.game.velrilor.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.databinding.ViewBombGuessInputBinding
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.VelriLorPresenter
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.mbridge.msdk.R
import velrilor.BombGameMessage

class BombGuessInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Internal so BombGuessInputTimer can write the confirm button's label.
     */
    internal val binding = ViewBombGuessInputBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Replaced on each Guessing message, and cancelled on submit or detach so a stale timer cannot
     * relock or relabel the view.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Both bounds stay 0 until the first Guessing message, so until then the filter rejects every
     * number above 0.
     */
    private var startNum = 0

    private var endNum = 0

    private var presenter: VelriLorPresenter? = null

    init {
        initView()
    }

    private fun initView() {
        binding.tvLabel.text = context.getString(R.string.bomb_guess_input)
        // The filter runs before the text changes, so text above endNum never reaches the watcher
        // or the confirm handler.
        binding.etInput.filters = arrayOf(createInputFilter())
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                handleTextChange(s)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        binding.btnConfirm.setOnClickListener { handleConfirmClick() }
    }

    @SuppressLint("SetTextI18n")
    private fun handleTextChange(s: Editable?) {
        val etInputText = binding.etInput
        // Reads the field directly; the Editable passed in is not used. Empty text dims the button
        // and shrinks the hint font, and any text enables it in a bold 18sp font.
        val isEmpty = etInputText.text.isEmpty()
        if (isEmpty) {
            refreshConfirmBtn(false)
            etInputText.textSize = 12f
            etInputText.setTypeface(Typeface.create(etInputText.typeface, Typeface.NORMAL))
        } else {
            refreshConfirmBtn(true)
            etInputText.textSize = 18f
            etInputText.setTypeface(etInputText.typeface, Typeface.BOLD)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun handleConfirmClick() {
        val etInputText = binding.etInput
        val text = etInputText.text.toString()
        if (text.isNotEmpty()) {
            // The filter already keeps the value at or below endNum, so only the lower bound can
            // fail here; with range 10..99, entering 5 shows the error toast and nothing is sent.
            val guess = text.toInt()
            if (guess in startNum..endNum) {
                presenter?.submitGuess(text.toInt())
                // Locks the field and cancels the timer so its onFinish cannot run again after the
                // guess is sent.
                refreshEditEnable(false)
                countDownTimer?.cancel()
            } else {
                context?.toastMessageDefault(context.getString(R.string.bomb_guess_input_error))
            }
        }
    }

    /**
     * Enables or disables the button and pairs it with full black or 50% alpha black text.
     */
    private fun refreshConfirmBtn(shouldActivate: Boolean) {
        binding.btnConfirm.isEnabled = shouldActivate
        binding.btnConfirm.setTextColor(
            context.getColor(
                if (shouldActivate) {
                    R.color.black
                } else {
                    com.telmezo.basic.R.color.black_alpha_50
                }
            )
        )
    }

    // Rejects input whose resulting number would exceed the upper bound
    private fun createInputFilter(): InputFilter {
        return InputFilter { source, start, end, dest, dstart, dend ->
            var destValue: CharSequence? = null
            try {
                // The candidate is the current text with the new characters put in place of the
                // replaced range, e.g. "4" then "7" checks 47 against endNum. Inserted text that
                // fails to parse as an Int drops the edit.
                val input = "${dest.subSequence(0, dstart)}${source.subSequence(start, end)}${dest.subSequence(dend, dest.length)}"
                // For a keystroke that would give 120 when endNum is 99, a toast shows and the
                // edit is dropped.
                if (input.toInt() > endNum) {
                    context?.toastMessageDefault(context.getString(R.string.bomb_guess_input_error))
                }
                if (input.toInt() > endNum) {
                    destValue = ""
                }
            } catch (ignore: NumberFormatException) {
                // Deletions have end == start, so they are kept even when the remaining text no
                // longer parses, e.g. clearing the last digit. Only insertions that fail to parse,
                // such as a lone "-", are dropped.
                if (end > start) {
                    destValue = ""
                }
            }
            // Returning null keeps the typed characters as they are, and "" discards them.
            return@InputFilter destValue
        }
    }

    @SuppressLint("SetTextI18n")
    fun refreshEditEnable(shouldEnable: Boolean) {
        binding.etInput.apply {
            isCursorVisible = shouldEnable
            isFocusable = shouldEnable
            isFocusableInTouchMode = shouldEnable
            isClickable = shouldEnable
        }
        refreshConfirmBtn(shouldEnable)
        binding.btnConfirm.text = context.getString(R.string.bomb_guess_input_btn)
    }

    private fun startCountDown(endTime: Long) {
        countDownTimer?.cancel()
        var mills =
            endTime - ServerConfig.serverTimeMillis()
        if (endTime == 0L) {
            // An endTime of 0 falls back to a 15-second countdown.
            mills = 1000L * 15f.toLong()
        }
        countDownTimer = BombGuessInputTimer(mills, this).also { it.start() }
    }

    fun setBombGameState(message: BombGameMessage) {
        if (message is BombGameMessage.Guessing) {
            // Enables the field, then disables the button again, because the field is about to be
            // emptied and an empty guess cannot be confirmed.
            refreshEditEnable(true)
            refreshConfirmBtn(false)
            val data = message.data
            startNum = data.startNum
            endNum = data.endNum
            binding.etInput.setText("")
            binding.etInput.hint =
                String.format(context.getString(R.string.NumberBomb_NumberRange), startNum.toString(), endNum.toString())
            // startCountDown cancels any earlier timer, so back-to-back Guessing messages leave
            // only one running.
            startCountDown(data.endTime)
        }
    }

    fun setPresenter(presenter: VelriLorPresenter) {
        this.presenter = presenter
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticks and onFinish from touching a view that is no longer on screen.
        countDownTimer?.cancel()
    }
}
