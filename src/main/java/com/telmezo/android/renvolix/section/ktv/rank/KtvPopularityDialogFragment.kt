/*
 * Dialog fragment offering a popularity reward for a room. It shows a title, description and icon
 * from its arguments, and its claim button asks the server for the reward. On success the same
 * view switches to a reward summary with a confirm button. A single replaceable timer closes it
 * automatically: two minutes after the view is created and one minute after a successful claim.
 * Tapping the button while logged out opens the login screen instead of sending the request.
 */
package com.telmezo.android.renvolix.section.ktv.rank

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import com.telmezo.android.mini_anko.imageResource
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.databinding.DialogKtvPopularityBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import image.loadStaticImageWithDefaults

class KtvPopularityDialogFragment: KaraDialogFragment<DialogKtvPopularityBinding>() {

    private var title: String? = null
    private var description: String = ""
    private var iconUrl: String = ""
    private var roomId: String? = null
    private var tUid:String? = null
    private var level = 0

    /**
     * Only one timer exists at a time; resetCountDownTimer cancels the old one before replacing
     * it, and dismiss cancels whichever is current.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Interval equals the total, so onTick stays idle and the dialog is dismissed once after
     * millisInFuture ms, e.g. 60000 after a claim; isAdded guards against a detached fragment.
     */
    internal fun resetCountDownTimer(millisInFuture: Long) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(millisInFuture, millisInFuture) {

            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                if(isAdded) {
                    dismissAllowingStateLoss()
                }
            }
        }
        countDownTimer?.start()
    }

    override fun dismiss() {
        countDownTimer?.cancel()
        super.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // apply on your dialog
        val window = dialog!!.window
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Full width but wrap-content height, unlike the daily list dialog, and nothing is dimmed
        // behind it.
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
        window?.setDimAmount(0f)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            title = it.getString("reward_title", "")
            description = it.getString("reward_desc", "")
            iconUrl = it.getString("content", "")
            // roomId and tUid default to empty strings, and any missing value reaches the request
            // as "".
            roomId = it.getString("room_id", "")
            tUid = it.getString("UID", "")
            level = it.getInt("content_int", 0)

        }
        // Saved keys override argument values, with each current value as the fallback.
        savedInstanceState?.let {
            title = it.getString("reward_title", title ?: "")
            description = it.getString("reward_desc", description)
            iconUrl = it.getString("content", iconUrl)
            roomId = it.getString("room_id", roomId ?: "")
            tUid = it.getString("UID", tUid ?: "")
            level = it.getInt("content_int", level)
        }
        mViewBinding.dialogKtvPopularityTitle.text = title
        mViewBinding.dialogKtvPopularitySubTitle.text = description
        mViewBinding.dialogKtvPopularityIvContent.loadStaticImageWithDefaults(
            iconUrl,
            placeHolder = R.drawable.default_anchor_bg
        )
        mViewBinding.dialogKtvPopularityIvClose.setOnClickListener { dismissDialog() }
        mViewBinding.dialogKtvPopularityRewardSureButton.setOnClickListener { dismissDialog() }
        mViewBinding.dialogKtvPopularityButton.apply {
            setOnClickListener {
                if (!AccountManager.instance.isLoggedIn()) {
                    LoginActivity.start(it.context, "ktv_popularity_dialog", HashMap())
                    return@setOnClickListener
                }
                val api = HttpManager.instance.api
                // The request sends tUid, roomId and level, and its result is delivered on the
                // main thread, where the view updates below run.
                ResponseUnwrapper.unwrapOnMainThread(
                    api.getLoungeRewardHot(
                        tUid ?: "", roomId ?: "", level
                    )
                )
                    .subscribe({
                        // Success restarts the timer at 60 s in place of the 120 s one. It then
                        // hides the claim button, close icon and subtitle, and shows the reward
                        // count, description and confirm button.
                        resetCountDownTimer(60 * 1000L)
                        this@apply.gone()
                        mViewBinding.dialogKtvPopularityIvClose.gone()
                        mViewBinding.dialogKtvPopularitySubTitle.gone()
                        mViewBinding.dialogKtvPopularityRewardCountTv.visible()
                        mViewBinding.dialogKtvPopularityRewardDescTv.visible()
                        mViewBinding.dialogKtvPopularityRewardSureButton.visible()
                        mViewBinding.dialogKtvPopularityTitle.text = this@KtvPopularityDialogFragment.context?.getString(R.string.following_reward_dialog_title) ?: ""
                        mViewBinding.dialogKtvPopularityIvContent.imageResource = R.drawable.bg_reward_gift_1
                        mViewBinding.dialogKtvPopularityRewardDescTv.text = it.content
                        // Count is shown with an x prefix, e.g. a count of 3 becomes x3.
                        mViewBinding.dialogKtvPopularityRewardCountTv.text = "x${it.count}"

                    }, {
                        // On failure the layout stays unchanged and the original 120 s timer keeps
                        // running.
                        toastErrorFragmentDefault(it)
                    })
            }
        }
        // Started after the views are wired, so a dialog left untouched closes after two minutes.
        resetCountDownTimer(120 * 1000L)

    }


    override fun bindingView(): DialogKtvPopularityBinding {
        return DialogKtvPopularityBinding.inflate(layoutInflater)
    }

    companion object {
        fun newInstance(
            title: String?,
            description: String?,
            iconUrl: String?,
            level: Int,
            roomId: String,
            tUid: String
        ): KtvPopularityDialogFragment {
            return KtvPopularityDialogFragment().apply {
                val bundle = Bundle()
                bundle.putString("reward_desc", description ?: "")
                bundle.putString("reward_title", title ?: "")
                bundle.putString("content", iconUrl ?: "")
                bundle.putInt("content_int", level)
                bundle.putString("room_id", roomId)
                bundle.putString("UID", tUid)
                arguments = bundle
            }
        }

    }
}
