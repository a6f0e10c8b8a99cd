/*
 * Bottom-style hint dialog shown after an automatic save. Its title depends on a type flag, and
 * its confirm button opens the "mine" tab in the web view. showDialog(activity, type) stores the
 * type and sets isShowing before the fragment is shown. onViewCreated reads that type to pick the
 * title text. Dismissal clears isShowing, and onDismiss resets the type to normal for the next
 * showing.
 */
package com.telmezo.android.renvolix.section.save

import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.databinding.DialogAutoSaveHintBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.webview.WebViewLauncher

class SongAutoSaveHintDialog : KaraDialogFragment<DialogAutoSaveHintBinding>() {
    /**
     * Set true in showDialog and false only in dismissDialog. A dismissal that skips dismissDialog
     * leaves it true.
     */
    var isShowing: Boolean = false
    /**
     * Must be set before the view is created, because onViewCreated reads it only once.
     */
    private var type = TYPE_NORMAL

    companion object {
        const val TAG = "song_auto_save"
        const val TYPE_NORMAL = 0
        const val TYPE_EXPERIENCE = 1
    }

    override fun dismissDialog() {
        isShowing = false
        super.dismissDialog()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Resetting here means the next show falls back to the normal title unless a type is
        // passed again.
        type = TYPE_NORMAL
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        dialog!!.window?.let {
            // Stretches the window to the full display width while keeping its current height.
            it.setLayout(dm.widthPixels, it.attributes.height)
        }
        //按back键关闭弹窗
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismissDialog()
            }
            // Returning false lets the back key continue to default handling after dismissDialog
            // has run.
            false
        }
    }

    override fun bindingView(): DialogAutoSaveHintBinding {
        return DialogAutoSaveHintBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // TYPE_EXPERIENCE selects the experience text. Any other value uses the normal text.
        mViewBinding.title.setTextRes(if (type == TYPE_EXPERIENCE) R.string.dialog_to_mine_hint_experience_text else R.string.dialog_to_mine_hint_text)
        mViewBinding.buttonConfirm.setOnClickListener {
            dismissDialog()
            activity?.let {
                // The dialog is dismissed first. The launch is skipped if the fragment is no
                // longer attached to an activity.
                WebViewLauncher.launch(it, "local://root?tab=mine")
            }
        }
        mViewBinding.dialogClose.setOnClickListener {
            dismissDialog()
        }
    }

    /**
     * Overloads the base showDialog, marking the dialog as showing and storing the title type
     * before delegating with TAG.
     */
    fun showDialog(baseActivity: KaraBaseActivity, type: Int) {
        isShowing = true
        this.type = type
        showDialog(baseActivity, TAG)
    }

}
