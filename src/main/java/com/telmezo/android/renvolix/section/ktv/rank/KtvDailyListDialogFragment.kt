/*
 * Full-screen, undimmed dialog fragment that shows a reward title and description. It closes
 * itself four seconds after its view is created, or when the area outside the content is tapped.
 * Text comes from the arguments written by newInstance, then from matching keys in
 * savedInstanceState when present. The single timer is cancelled in dismiss.
 */
package com.telmezo.android.renvolix.section.ktv.rank

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import com.telmezo.android.renvolix.databinding.DialogKtvDailyListBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment

class KtvDailyListDialogFragment: KaraDialogFragment<DialogKtvDailyListBinding>() {

    private var title: String? = null
    private var description: String = ""

    /**
     * Interval and total are both 4000 ms, so onTick does no work and only onFinish matters; the
     * isAdded check skips dismissing a fragment that is no longer attached.
     */
    private val countDownTimer = object : CountDownTimer(4000 , 4000) {

        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            if(isAdded) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Cancelling here stops a pending onFinish from firing after a manual close.
     */
    override fun dismiss() {
        countDownTimer.cancel()
        super.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // apply on your dialog
        val window = dialog!!.window
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
        // Zero dim keeps the screen behind visible even though the window covers it fully.
        window?.setDimAmount(0f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            title = it.getString("reward_title", "")
            description = it.getString("reward_desc", "")
        }
        // Saved values win over arguments; each getString falls back to the value already read
        // from arguments.
        savedInstanceState?.let {
            title = it.getString("reward_title", title)
            description = it.getString("reward_desc", description)
        }

        mViewBinding.dialogKtvDailyListTitle.text = title
        mViewBinding.dialogKtvDailyListSubTitle.text = description

        mViewBinding.dialogKtvDailyListRootView.setOnClickListener {
            dismissDialog()
        }

        // swallow clicks on the content so they don't dismiss via the root view
        mViewBinding.dialogKtvDailyListContentView.setOnClickListener {

        }
        countDownTimer.start()
    }

    override fun bindingView(): DialogKtvDailyListBinding {
        return DialogKtvDailyListBinding.inflate(layoutInflater)
    }

    companion object {
        fun newInstance(
            title: String?,
            description: String?
        ): KtvDailyListDialogFragment {
            return KtvDailyListDialogFragment().apply {
                val bundle = Bundle()
                bundle.putString("reward_desc", description ?: "")
                bundle.putString("reward_title", title ?: "")
                arguments = bundle
            }
        }

    }
}
