/*
 * Shows a full-screen membership trial popup built from a CommonPopupData and logs its display and
 * button clicks. The companion show method creates the fragment with the data and an optional
 * dismiss callback. onViewCreated then runs initData, which logs the pop event, and initView,
 * which fills the layout and wires the buttons. For popId "member_trial" the confirm label counts
 * down from countDownTimes while an endless scale pulse runs; any other popId sets a per-user
 * preference flag to false. onDestroy reports a member_trial popup again and cancels the pulse.
 */
package com.telmezo.android.renvolix.common.manager.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.prompt.PopupManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.CommonPopupData
import com.telmezo.android.renvolix.databinding.DialogVipReturnLoginGoldBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraBaseDialogFragment
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.emToFontColorHtml
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class UserVipTrailDialog : KaraBaseDialogFragment() {
    private var _binding: DialogVipReturnLoginGoldBinding? = null
    private var btnAnimator: ValueAnimator? = null
    /**
     * Remaining count shown in the confirm label; updateBtnTextLoop decrements it and stops once
     * it goes below zero.
     */
    var step = 0
    /**
     * Set by initData and read later by the click handlers as popup_name; if it is still null,
     * toString() logs the text "null".
     */
    var popName: String? = null

    var data: CommonPopupData? = null

    /** Run once the dialog is dismissed. */
    private var dismissCallback: (() -> Unit)? = null

    fun setOnDismissListener(listener: () -> Unit) {
        dismissCallback = listener
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // Cleared after invoking so a listener set once runs at most once.
        dismissCallback?.invoke()
        dismissCallback = null
    }

    companion object {
        /**
         * Returns true only when an activity is found, data is non-null and showDialog succeeds.
         * In every other case the dismiss callback runs at once, so callers that wait on it still
         * continue.
         */
        fun show(
            context: Context?,
            data: CommonPopupData?,
            dismiss: (() -> Unit)?
        ): Boolean {
            val act = ActivityUtils.findFragmentActivity(context)
            if (act != null && data != null) {
                UserVipTrailDialog().apply {
                    this.data = data
                    dismiss?.let {
                        this.setOnDismissListener(it)
                    }
                }.let {
                    if (it.showDialog(
                            act, "old_user_vip_trail"
                        )
                    ) return true
                }
            }
            dismiss?.invoke()
            return false
        }
    }

    private fun btnAnimate() {
        // One cycle scales 1 to 1.05 and back to 1. The duration is computed as 880*3 = 2640, then
        // / 2 = 1320 ms. RESTART with INFINITE keeps it running until onDestroy cancels it.
        val valueAnimator = ValueAnimator.ofFloat(1f, 1.05f, 1f)
        valueAnimator.duration = 880 * 3 / 2L
        valueAnimator.repeatMode = ValueAnimator.RESTART
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.removeAllUpdateListeners()
        valueAnimator.addUpdateListener {
            // Updates are skipped once the host activity is destroyed; the null-safe binding
            // access also ignores frames after the binding is gone.
            if (isActivityDestroyed(context)) {
                return@addUpdateListener
            }
            val value = it.animatedValue as Float
            _binding?.vipReturnLoginGoldConfirm?.scaleX = value
            _binding?.vipReturnLoginGoldConfirm?.scaleY = value
        }
        valueAnimator.start()
        btnAnimator = valueAnimator
    }


    private fun initData() {
        // Without a popId the dialog is dismissed and nothing is logged, though onViewCreated
        // still goes on to call initView.
        if (data?.popId == null) {
            dismissDialog()
            return
        }
        // Every popId other than the "normal" one is logged under "member_trial_guidance".
        popName = if (data?.popId == "member_trial_guidance_normal") {
            "member_trial_guidance_normal"
        } else {
            "member_trial_guidance"
        }
        AppLog.logEvent(
            "popup", "pop", mapOf(
                "popup_name" to popName.toString()
            )
        )
        data?.let {
            // Only "member_trial" is reported as shown here; onDestroy reports it again with the
            // extra argument 1.
            it.popId?.let { it2 ->
                if (it2 == "member_trial") {
                    PopupManager.reportPopupShown(it2)
                }
            }
        }
    }

    private fun initView(view: View) {
        _binding?.let {
            // Title and subtitle pass through emToFontColorHtml with the color #F0C47A and are
            // parsed as HTML; a null field is interpolated as the text "null".
            it.vipReturnLoginGoldTitle.text =
                Html.fromHtml(emToFontColorHtml("${data?.title}", "#F0C47A"))
            it.vipReturnLoginGoldContent.text =
                Html.fromHtml(emToFontColorHtml("${data?.subTitle}", "#F0C47A"))
            loadStaticImageWithDefaults(it.vipReturnLoginGoldImg, data?.material?.url)
            it.vipReturnLoginGoldTip.setVisible()
            it.vipReturnLoginGoldTip.text = data?.content

            // Falls back to button_next_step when there is no first button or its desc is null.
            it.vipReturnLoginGoldConfirm.text =
                (data?.buttons?.firstOrNull())?.desc ?: getString(R.string.button_next_step)

            // The tip is shown only when the first button has tips; otherwise the run branch hides
            // it.
            data?.buttons?.firstOrNull()?.tips?.let { tips ->
                it.btnNextTips.text = tips
                it.btnNextTips.setVisibleOrGone(true)
            } ?: run { it.btnNextTips.setVisibleOrGone(false) }

            // Dismissal and the click event happen even when the first button has no openUrl.
            it.vipReturnLoginGoldConfirm.setOnClickListener { v ->
                data?.buttons?.firstOrNull()?.openUrl?.let {
                    val refer = if (data?.popId == "member_trial_guidance_normal") {
                        "member_trial_guidance_normal"
                    } else {
                        "member_trial_guidance_popup"
                    }
                    WebViewLauncher.launch(
                        v.context,
                        it,
                        refer = mapOf("refer" to refer)
                    )
                }
                dismissDialog()
                // The "normal" popup logs "try_free", and every other popId logs "get_now".
                val clickName = if (data?.popId == "member_trial_guidance_normal") {
                    "try_free"
                } else {
                    "get_now"
                }
                AppLog.logEvent(
                    "popup", "click", mapOf(
                        "popup_name" to (popName).toString(),
                        "btn_name" to clickName,
                    )
                )
            }

            it.vipReturnLoginGoldClose.setOnClickListener {
                AppLog.logEvent(
                    "popup", "click", mapOf(
                        "popup_name" to (popName).toString(),
                        "btn_name" to "close",
                    )
                )
                dismissDialog()
            }
        }

        // Only "member_trial" gets the countdown and pulse, and it skips the preference write.
        if (data?.popId == "member_trial") {
            // For example, countDownTimes 3 shows "(3)", "(2)", "(1)", then the plain label at 0,
            // and the loop ends at -1.
            data?.let { step = it.countDownTimes }
            updateBtnTextLoop()
            btnAnimate()
        } else {
            // The key includes the current uid or its fallback, so the flag is stored per account.
            StoragePrefs.getDefaultPrefs().edit()
                .putBoolean("vipTrailFirstShow_${AccountManager.getCurrentUidOrFallback()}", false).apply()
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateBtnText(step: Int = 0) {
        // Does nothing when the fragment has no context; "(step)" is appended only for step > 0,
        // so 2 gives the label followed by "(2)".
        context?.let {
            _binding?.vipReturnLoginGoldConfirm?.text =
                "${it.getString(R.string.button_next_step)}${if (step > 0) "($step)" else ""}"
        }
    }

    // Counts the confirm button label down once per second until the step drops below zero.
    private fun updateBtnTextLoop() {
        launchCoroutine {
            while (step >= 0) {
                // The label is set on the main thread before the decrement and the one-second
                // wait, so the first value appears immediately.
                withContext(Dispatchers.Main) {
                    updateBtnText(step)
                }
                step--
                delay(1_000)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_vip_return_login_gold, container, false)
        // The binding is kept for initView, the animator and updateBtnText, which all reach it
        // null-safely.
        _binding = DialogVipReturnLoginGoldBinding.bind(view)
        return view
    }

    override fun onDestroy() {
        data?.let { data ->
            data.popId?.let { popId ->
                if (popId == "member_trial") {
                    PopupManager.reportPopupShown(popId, 1)
                }
            }
        }
        // Cancelling the infinite animator here stops the update listener that scales the confirm
        // button.
        _binding?.vipReturnLoginGoldConfirm?.clearAnimation()
        btnAnimator?.cancel()
        btnAnimator = null
        super.onDestroy()
    }

    override fun onResume() {
        // Makes the window fill the screen with no decor padding and no background dim, applied
        // before super.onResume.
        val attributes = dialog?.window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = attributes
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setDimAmount(0f)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData runs first so popName is set and a missing popId triggers dismissal; initView
        // still runs afterwards.
        initData()
        initView(view)
    }

}
