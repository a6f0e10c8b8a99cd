/*
 * Asks the user to confirm lifting a block on one user, and on confirm sends the remove-blacklist
 * request. The caller first calls showUnblackDialog, which stores the user and shows the fragment.
 * The confirm button then runs unblackUser, which shows a loading dialog and subscribes to the
 * unwrapped response. On either outcome it hides the loading dialog, shows a toast, posts events
 * and closes. The subscription is kept in one field and disposed when the dialog is dismissed or
 * destroyed.
 */
package com.telmezo.android.renvolix.family.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.follow.RelationshipManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.RemoveBlackRequest
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemDialogFamilyUnblackDialogBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.BlockResult
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.toastResourceDefault
import app.blacklist.event.BlackListUserEvent
import app.blacklist.event.RemoveBlackListUserEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.Disposable
import tech.renlefen.mgp.wrapper.R

/**
 * description: 家族取消拉黑弹窗
 */
class FamilyUnblackDialog : KaraDialogFragment<ItemDialogFamilyUnblackDialogBinding>() {

    /**
     * Set only by showUnblackDialog; while it is null, unblackUser does nothing.
     */
    private var unblackUser: User? = null

    /**
     * Holds the running request so it can be disposed when the dialog goes away.
     */
    private var disposable: Disposable? = null

    override fun onDestroy() {
        super.onDestroy()
        if (disposable != null) {
            disposable?.dispose()
        }
    }

    /**
     * Disposing here as well as in onDestroy stops the response callbacks from running once the
     * dialog is dismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (disposable != null) {
            disposable?.dispose()
        }
    }

    override fun onStart() {
        super.onStart()
        //调整位置
        val dm = DisplayMetrics()
        if (activity != null) {
            val windowManager = activity?.getWindowManager()
            if (windowManager != null) {
                val defaultDisplay = windowManager.getDefaultDisplay()
                if (defaultDisplay != null) {
                    defaultDisplay.getMetrics(dm)
                }
            }
        }
        val dialogWindow: Window? = dialog!!.window
        if (dialogWindow != null) {
            val attributes: ViewGroup.LayoutParams? = dialogWindow.attributes
            // Stretches the window to the full display width while keeping the height already in
            // its layout attributes.
            dialogWindow.setLayout(dm.widthPixels, attributes!!.height)
        }
        dialog!!.setCanceledOnTouchOutside(true)
    }

    override fun bindingView(): ItemDialogFamilyUnblackDialogBinding {
        return ItemDialogFamilyUnblackDialogBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.unblackCancle.setOnClickListener {
            dismissDialog()
        }

        mViewBinding.unblackConfirm.setOnClickListener {
            // The analytics event is logged only when the host is ProfileActivity; the request
            // runs for any host.
            if (activity is ProfileActivity) {
                UmengLogger.logEvent("profile", "more_family_blacklist_cancel")
            }

            unblackUser()
        }
    }

    /**
     * The user must be stored before showing, because the confirm button reads it from the field.
     */
    fun showUnblackDialog(unblackUser: User, baseActivity: KaraBaseActivity){
        this.unblackUser = unblackUser
        showDialog(baseActivity, TAG)
    }

    fun unblackUser() {
        this.unblackUser?.let { user ->
            LoadingDialog.showSafely(activity)
            disposable = ResponseUnwrapper.unwrapOnMainThread(
                HttpManager.getApi().removeBlackList(
                    RemoveBlackRequest(user.uid)
                )
            ).subscribe({
                DebugLog.logRemoveBlackList(user.uid, isBlock = false)
                LoadingDialog.dismissDialog()
                App.getInstance()?.let { app -> toastResourceDefault(app, R.string.toast_remove_blacklist_success) }
                // On success, the uid is also removed from the followed set, and two events carry
                // a simple form of the user to listeners.
                RelationshipManager.removeFollowedUid(user.uid)
                EventBusHelper.post(RemoveBlackListUserEvent(user.toSimpleUser()))
                EventBusHelper.post(BlackListUserEvent(user.toSimpleUser()))
                dismissDialog()
            }, { e: Throwable ->
                DebugLog.logRemoveBlackList(user.uid, isBlock = false, exception = e)
                LoadingDialog.dismissDialog()
                App.getInstance()?.let { app -> toastResourceDefault(app, R.string.toast_remove_blacklist_failed) }
                // On failure, a BlockResult with both flags false is posted for this uid instead
                // of the blacklist events.
                EventBusHelper.post(BlockResult(user.uid, false, false))
                dismissDialog()
            })
        }
    }

    companion object {
        /**
         * Tag passed to showDialog when this dialog is shown.
         */
        const val TAG = "family_agree_invite"
    }
}
