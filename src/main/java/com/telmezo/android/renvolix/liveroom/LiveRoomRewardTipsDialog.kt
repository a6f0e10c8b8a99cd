/*
 * Shows a modal reward prompt with a live countdown and two exit choices. onCreate sizes the
 * window, then calls initView, which picks the message by data.status: status 1 gets a fixed
 * string, and any other status with a non-empty initDuration gets a formatted template turned into
 * a spannable inside a coroutine. initView records where the duration text sits, and onTick
 * rewrites that part of the spannable in place. onTickFinish sets status to 1 and rebuilds the
 * view with the fixed message. Each button reports to the listener and then dismisses.
 */
package com.telmezo.android.renvolix.liveroom

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.DialogLiveRoomRewardTipsBinding
import com.telmezo.android.renvolix.liveroom.data.KtvBoxGroup
import com.telmezo.android.renvolix.utils.DensityUtils
import com.telmezo.android.renvolix.utils.launchCorByMain
import com.telmezo.android.renvolix.utils.toSpannableWithSize
import com.telmezo.basic.utils.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveRoomRewardTipsDialog(
    context: Context,
    var data: KtvBoxGroup,
    var initDuration: String,
    var onClickListener: OnRewardTipsClickListener
) : Dialog(context, R.style.translucent_dialog) {

    private val mViewBinding: DialogLiveRoomRewardTipsBinding =
        DialogLiveRoomRewardTipsBinding.inflate(LayoutInflater.from(context))

    /**
     * Stays null until the coroutine in initView builds it, and onTick does nothing while it is
     * null.
     */
    var contentSpannable: SpannableStringBuilder? = null
    var durationIndex: Int = 0
    var durationLength: Int = 0

    /**
     * Runs from onCreate and again from onTickFinish; each run sets the click listeners again,
     * replacing the earlier ones. Returns this so calls can be chained.
     */
    private fun initView(data: KtvBoxGroup): LiveRoomRewardTipsDialog {
        when (data.status) {
            1 -> {
                mViewBinding.tvContent.text = context.getString(R.string.text_ktv_box_reward_tips2)
            }
            else -> {
                // With an empty initDuration the text view is left as it is and contentSpannable
                // stays null, so later onTick calls change nothing.
                if (initDuration.isNotEmpty()) {
                    // The duration goes into the first placeholder wrapped in em tags, and the
                    // gift count goes into the second with an x prefix, e.g. giftNum 3 gives
                    // <b>x3</b>.
                    val content = String.format(context.getString(R.string.text_ktv_box_reward_tips1), "<em>$initDuration</em>", "<b>x${data.giftNum}</b>")
                    launchCorByMain {
                        contentSpannable = content.toSpannableWithSize(
                                DensityUtils.dp2px(20),
                                DensityUtils.dp2px(30),
                                maxLine = 2,
                                isTranslucent = true
                        )
                        withContext(Dispatchers.Main) {
                            // Remember where the countdown text sits so onTick can replace it
                            durationIndex = contentSpannable!!.indexOf(initDuration)
                            // The length comes from the initial string, so every onTick replaces
                            // exactly that many characters starting at durationIndex.
                            durationLength = initDuration.length
                            mViewBinding.tvContent.text = contentSpannable
                        }
                    }
                }
            }
        }
        mViewBinding.buttonNoQuit.paint.isFakeBoldText = true
        mViewBinding.buttonNoQuit.setOnClickListener {
            onClickListener.onContinue()
            dismiss()
        }
        mViewBinding.buttonDirectQuit.setOnClickListener {
            onClickListener.onDirectQuit()
            dismiss()
        }
        // Assigning flags rather than OR-ing them leaves underline as the only paint flag set.
        mViewBinding.buttonDirectQuit.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setDimAmount(0.5f)
        }
        // Touches outside the dialog do not close it, so the buttons are the intended way out.
        setCanceledOnTouchOutside(false)
        setContentView(mViewBinding.root)
        initView(data)
    }

    fun onTick(millisUntilFinished: Long) {
        contentSpannable?.let {
            // Integer division drops the milliseconds, e.g. 65400 ms becomes 65 seconds before
            // formatting.
            val duration = TimeUtils.formatTime(millisUntilFinished / 1000)
            val colorSpanYellow = ForegroundColorSpan(Color.parseColor("#FFE244"))
            // durationIndex and durationLength are not updated after the replace.
            it.replace(durationIndex, durationIndex + durationLength, duration)
            // A new colour span is created on every tick and covers durationLength characters from
            // durationIndex.
            it.setSpan(colorSpanYellow, durationIndex, durationIndex + durationLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mViewBinding.tvContent.text = it
        }
    }

    fun onTickFinish() {
        // Changes the caller's KtvBoxGroup object itself, so status 1 is visible to whoever else
        // holds it.
        data.status = 1
        initView(data)
    }

    interface OnRewardTipsClickListener {
        fun onContinue()
        fun onDirectQuit()
    }
}
