/*
 * Shows a bottom sheet with a wheel-spin reward result and passes the user's choice to callbacks
 * supplied by the caller. show() stores the data and the confirm, cancel and dismiss lambdas on a
 * new instance, logs the display event, then shows the sheet. onStart later fills the views and
 * wires the click handlers from those fields. The give-up button asks for confirmation in a second
 * dialog before it calls cancel, while the close icon calls cancel at once. Every dismissal runs
 * the dismiss callback.
 */
package com.telmezo.android.renvolix.live.dialog.wheeloffortune

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.DialogLuckyTurnResultBinding
import com.telmezo.android.renvolix.live.data.LuckyTurnBean
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.section.ktv.choose.BaseBottomSheetDialogFragment
import com.telmezo.android.renvolix.utils.ActivityUtils
import image.loadStaticImageWithDefaults

class LuckyTurnResultDialogFragment :
    BaseBottomSheetDialogFragment<DialogLuckyTurnResultBinding>() {

    override fun bindingView(): DialogLuckyTurnResultBinding =
        DialogLuckyTurnResultBinding.inflate(layoutInflater)

    /**
     * Only show() sets these, before the sheet is shown; initView reads them at onStart, so an
     * instance not built by show() gets empty text and buttons that do nothing.
     */
    private var luckyTurn: LuckyTurnBean? = null
    private var confirm: (() -> Unit)? = null
    var cancel: (() -> Unit)? = null
    private var dismissRef: (() -> Unit)? = null

    private fun initView() {
        mViewBinding.luckyTurnResultTitle.text = luckyTurn?.title
        mViewBinding.luckyTurnResultDesc.text = luckyTurn?.subTitle
        mViewBinding.luckyTurnConfirmBtn.text = luckyTurn?.btnText
        mViewBinding.luckyTurnResultImg.loadStaticImageWithDefaults(luckyTurn?.image)
        // This closes without the confirmation step that the cancel button requires, and none of
        // these handlers dismiss the sheet themselves.
        mViewBinding.luckyTurnClose.setOnClickListener {
            cancel?.invoke()
        }

        mViewBinding.luckyTurnCancelBtn.setOnClickListener {
            AppLog.logEvent(
                event = "turntable",
                label = "half_screen_reward_btn_click",
                extra = hashMapOf("btn_name" to "give_up")
            )
            AppLog.logLabelEvent(event = "turntable", label = "reconfirm_popup_show")
            // If no context comes back, both events are still logged, but no confirmation dialog
            // appears.
            ActivityUtils.unwrapContext(it.context)?.let {
                val title = it.getString(2131891919)
                val content = it.getString(2131891918)
                // Inside this block the local value hides the confirm callback field, so here the
                // name means only the button label.
                val confirm = it.getString(2131891917)

                // Only confirmAction calls the fragment's cancel callback; cancelAction just logs
                // an event and leaves the sheet open.
                KaraConfirmDialog(
                    it,
                    title = title,
                    content = content,
                    confirmText = confirm,
                    cancelText = it.getString(R.string.cancel),
                    confirmAction = {
                        AppLog.logEvent(
                            event = "turntable",
                            label = "reconfirm_popup_click",
                            extra = hashMapOf("btn_name" to "give_up")
                        )
                        this.cancel?.invoke()
                    },
                    cancelAction = {
                        AppLog.logEvent(
                            event = "turntable",
                            label = "reconfirm_popup_click",
                            extra = hashMapOf("btn_name" to "dont_give_up")
                        )
                    }
                ).show()
            }
        }
        mViewBinding.luckyTurnConfirmBtn.setOnClickListener {
            AppLog.logEvent(
                event = "turntable",
                label = "half_screen_reward_btn_click",
                extra = hashMapOf("btn_name" to "recharge")
            )
            confirm?.invoke()
        }

        // Fires on every dismissal, whatever closed the sheet. It replaces the DialogFragment's
        // own listener, so it hands the dismissal on to onDismiss, which removes the fragment.
        dialog?.setOnDismissListener {
            dismissRef?.invoke()
            onDismiss(it)
        }


    }

    companion object {
        fun show(
            ac: FragmentActivity,
            data: LuckyTurnBean,
            confirm: () -> Unit,
            cancel: () -> Unit,
            dismiss: () -> Unit
        ): LuckyTurnResultDialogFragment {
            val fragment = LuckyTurnResultDialogFragment()
            fragment.luckyTurn = data
            fragment.confirm = confirm
            fragment.cancel = cancel
            fragment.dismissRef = dismiss
            // The show event is logged when show() is called, before the sheet is actually on
            // screen.
            AppLog.logLabelEvent("turntable", "half_screen_reward_show")
            fragment.showDialog(ac, "LuckyTurnResultDialog${ServerConfig.randomSeed() % 1000}")
            return fragment
        }
    }

    override fun onStart() {
        super.onStart()
        // initView needs the dialog's window. onStart runs again after each stop, so the views and
        // listeners are rebound each time and replace the earlier handlers.
        if (dialog?.window != null) {
            initView()
        }
    }
}
