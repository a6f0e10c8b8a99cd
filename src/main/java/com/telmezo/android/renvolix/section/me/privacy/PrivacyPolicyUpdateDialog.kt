/*
 * Shows a one-time privacy policy notice to users who upgraded from an older install, and tells
 * the caller when it closes. showIfNeeded decides whether the user qualifies, records that the
 * notice was shown, then creates the fragment. It passes the caller's listener to the fragment
 * through a weak reference. The dialog built in onCreateDialog closes only through its confirm
 * button or its link button, and the link button opens the policy page in a web view first.
 */
package com.telmezo.android.renvolix.section.me.privacy

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.mini_anko.backgroundColor
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.DialogPrivacyPolicyUpdateBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraBaseDialogFragment
import com.telmezo.android.renvolix.section.webview.openWebView
import com.telmezo.android.renvolix.utils.findActivityOfView
import java.lang.ref.WeakReference

class PrivacyPolicyUpdateDialog : KaraBaseDialogFragment() {

    var dismissRef: WeakReference<DialogInterface.OnDismissListener>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val itemContext = context ?: return super.onCreateDialog(savedInstanceState)
        val binding = DialogPrivacyPolicyUpdateBinding.inflate(layoutInflater)
        val dialog =
            AlertDialog.Builder(itemContext)
                .setView(binding.root)
                .create()
        // Returning true for the back key consumes it, so back cannot close the dialog. With
        // setCanceledOnTouchOutside(false), this leaves the two buttons as the only way out.
        dialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        dialog.window?.decorView?.backgroundColor = 0
        dialog.window?.setDimAmount(0.5f)
        dialog.setOnDismissListener {
            dismissRef?.get()?.onDismiss(it)
        }
        binding.privacyPolicyUpdateConfirm.setOnClickListener {
            dialog.dismiss()
        }
        binding.privacyPolicyUpdateLink.setOnClickListener {
            findActivityOfView(it)?.openWebView("https://www.app.example/static/online/privacy.html")
            dialog.dismiss()
        }
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener can be called twice, once when the dialog is dismissed and again here, and
        // here its argument is null.
        dismissRef?.get()?.onDismiss(null)
    }

    companion object PolicyDialogLauncher {

        const val TAG = "PrivacyPolicyUpdateDialog"

        /**
         * 展示隐私政策变更更新弹窗
         * @return 是否展示了更新弹窗
         */
        fun showIfNeeded(ctx: Context, dismissCallback: DialogInterface.OnDismissListener): Boolean {
            if (ctx is FragmentActivity) {
                if (ServerConfig.isUpdatedSinceInstall &&
                    (ServerConfig.apkFirstInstallTime ?: 0L) < 1640530800000 &&
                    !StoragePrefs.tipRecordPrefs.getBoolean("tip_record_privacy_policy_update", false)
                ) {
                    // The flag is saved before the dialog is shown, so the dialog will not appear
                    // again even if it never closes normally.
                    StoragePrefs.tipRecordPrefs.edit {
                        putBoolean("tip_record_privacy_policy_update", true)
                    }
                    PrivacyPolicyUpdateDialog().apply {
                        dismissRef = WeakReference(dismissCallback)
                    }.showDialog(ctx, TAG)
                    return true
                }
            }
            return false
        }
    }
}
