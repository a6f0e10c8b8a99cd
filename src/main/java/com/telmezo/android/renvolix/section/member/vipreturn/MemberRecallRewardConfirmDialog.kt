/*
 * A centered confirm popup for a recall reward. It logs a "pop" event when its content is set up,
 * and each of its two buttons logs a click and dismisses it. The confirm button also opens openUrl
 * in a web view first. The binding is made in addInnerContent, and initView relies on it, so that
 * step must come before initPopupContent wires the buttons. The callback runs on dismissal,
 * whichever button closed the popup.
 */
package com.telmezo.android.renvolix.section.member.vipreturn

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.DialogUserRecallRewardConfirmBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import java.util.HashMap

class MemberRecallRewardConfirmDialog(val mContext: Context, val openUrl: String, var callback: (() -> Unit)? = null) : CenterPopupView(mContext) {
    companion object {
        /**
         * If callback is null, dismissing the popup does nothing beyond closing it.
         */
        fun show(context: Context, openUrl: String, callback: (() -> Unit)?) {
            val dialog = MemberRecallRewardConfirmDialog(context, openUrl, callback)
            XPopup.Builder(context)
                .f(false)
                .g(false)
                .j(true)
                .asCustom(dialog)
                .show()
        }
    }

    /**
     * Assigned in addInnerContent; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: DialogUserRecallRewardConfirmBinding

    override fun addInnerContent() {
        super.addInnerContent()
        mViewBinding = DialogUserRecallRewardConfirmBinding.bind(contentView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_user_recall_reward_confirm
    }

    override fun initPopupContent() {
        super.initPopupContent()
        AppLog.logEvent("popup", "pop", HashMap<String, String>().apply {
            put("popup_name", "vip_recall_turntable_reward_reconfirm")
        })
        initView()
    }

    private fun initView() {
        mViewBinding.btnCancel.setOnClickListener {
            AppLog.logEvent("popup", "click", HashMap<String, String>().apply {
                put("popup_name", "vip_recall_turntable_reward_reconfirm")
                put("btn_name", "give_up")
            })
            dismiss()
        }
        mViewBinding.btnConfirm.setOnClickListener {
            AppLog.logEvent("popup", "click", HashMap<String, String>().apply {
                put("popup_name", "vip_recall_turntable_reward_reconfirm")
                put("btn_name", "use_now")
            })
            // The refer map tags the opened page with this confirm popup as its source, which
            // tells it apart from the first reward popup.
            WebViewLauncher.open(it.context, openUrl, refer = mapOf("vip_recall_refer" to "vip_recall_turntable_reward_reconfirm"))
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after the popup's own dismiss handling, for both the cancel and confirm paths.
        callback?.invoke()
    }
}
