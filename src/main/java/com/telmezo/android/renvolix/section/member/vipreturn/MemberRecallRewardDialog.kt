/*
 * A centered popup that offers a recall reward. On setup it logs a "pop" event and asks its view
 * model to send the recall notification request. Close dismisses at once, "use now" opens openUrl
 * in a web view, and cancel hands the user to MemberRecallRewardConfirmDialog. The callback fires
 * once, either here on dismissal or from the confirm popup. The dialog acts as its own
 * ViewModelStoreOwner, so the view model lives in a store the dialog holds and clears when it is
 * dismissed.
 */
package com.telmezo.android.renvolix.section.member.vipreturn

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.DialogUseRecallRewardBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import java.util.HashMap

class MemberRecallRewardDialog(val mContext: Context, val openUrl: String, var callback: (() -> Unit)? = null) : CenterPopupView(mContext), ViewModelStoreOwner {
    companion object {
        fun show(context: Context, openUrl: String, callback: (() -> Unit)?) {
            val dialog = MemberRecallRewardDialog(context, openUrl, callback)
            XPopup.Builder(context)
                .f(false)
                .g(false)
                .j(true)
                .asCustom(dialog)
                .show()
        }
    }

    private lateinit var mViewBinding: DialogUseRecallRewardBinding
    /**
     * Must be declared before mViewModel, because ViewModelProvider(this) reads getViewModelStore
     * while the object is being built; in the other order it would see an unassigned store.
     */
    private var mViewModelStore: ViewModelStore = ViewModelStore()
    private var mViewModel: VipReturnLoginViewModel? = ViewModelProvider(this).get(VipReturnLoginViewModel::class.java)

    override fun addInnerContent() {
        super.addInnerContent()
        mViewBinding = DialogUseRecallRewardBinding.bind(contentView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_use_recall_reward
    }

    override fun initPopupContent() {
        super.initPopupContent()
        AppLog.logEvent("popup", "pop", HashMap<String, String>().apply {
            put("popup_name", "vip_recall_turntable_reward")
        })
        initView()
    }

    private fun initView() {
        // The response is discarded, so the popup's content does not depend on this request.
        mViewModel?.popupRecallNotification()

        // Logs the same give_up name as btnCancel, but dismisses directly, so the callback runs
        // now.
        mViewBinding.btnClose.setOnClickListener {
            AppLog.logEvent("popup", "click", HashMap<String, String>().apply {
                put("popup_name", "vip_recall_turntable_reward")
                put("btn_name", "give_up")
            })
            dismiss()
        }
        mViewBinding.btnCancel.setOnClickListener {
            AppLog.logEvent("popup", "click", HashMap<String, String>().apply {
                put("popup_name", "vip_recall_turntable_reward")
                put("btn_name", "give_up")
            })
            // The confirm dialog takes over the callback, so it does not fire when this dialog dismisses.
            MemberRecallRewardConfirmDialog.show(mContext, openUrl, callback)
            // Cleared only after being passed on; clearing it first would hand the confirm popup a
            // null callback.
            callback = null
            dismiss()
        }
        mViewBinding.btnUse.setOnClickListener {
            AppLog.logEvent("popup", "click", HashMap<String, String>().apply {
                put("popup_name", "vip_recall_turntable_reward")
                put("btn_name", "use_now")
            })
            WebViewLauncher.open(it.context, openUrl, refer = mapOf("vip_recall_refer" to "vip_recall_turntable_reward"))
            dismiss()
        }
    }

    override fun onDismiss() {
        // Runs before super.onDismiss, unlike the confirm popup, which runs its callback
        // afterwards.
        callback?.invoke()
        super.onDismiss()
        // Clearing the store calls onCleared on the view model, ending its life together with this
        // popup.
        mViewModelStore.clear()
    }

    /**
     * Returns the same store every time, so repeated ViewModelProvider lookups share one view
     * model.
     */
    override fun getViewModelStore(): ViewModelStore {
        return mViewModelStore
    }
}
