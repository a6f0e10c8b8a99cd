/*
 * Shows a full-width status dialog for a socket connection; its content depends on an integer type
 * chosen by the caller. showDialog stores the type and an optional callback, then passes TAG to
 * the base class's showDialog. onViewCreated reads type to choose which views are visible and
 * which string resources fill the description and the button. It also wires the single button to
 * dismiss the dialog and then run the callback. onStart sets the window width to the display width
 * and blocks dismissal by outside touch or the back key, so the user closes the dialog through the
 * button.
 */
package com.telmezo.android.renvolix.section.me.setting.tv.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.databinding.ItemTvSocketConnectingDialogBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

class TVSocketConnectDialog : KaraDialogFragment<ItemTvSocketConnectingDialogBinding>() {

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // The width is taken from the display metrics, while the height keeps the window's
        // existing layout height.
        val dialogWindow = dialog!!.window
        dialogWindow?.apply {
            setLayout(
                dm.widthPixels,
                attributes.height
            )
        }
        dialog?.setCanceledOnTouchOutside(false)
        // Swallow the back key so the dialog stays open
        dialog?.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    /**
     * 0 is the default, so a dialog shown without setting type gets the progress layout. Values
     * outside 0..2 match no branch, which leaves the layout unchanged, but the button still gets
     * its listener.
     */
    private var type: Int = 0
    private var action: (() -> Unit)? = null

    companion object {
        private const val TAG = "TVSocketConnectDialog"
    }

    override fun bindingView(): ItemTvSocketConnectingDialogBinding {
        return ItemTvSocketConnectingDialogBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Type 0 shows the progress bar and hides the image; types 1 and 2 do the reverse. Types 1
        // and 2 share the button text but use different descriptions.
        when (type) {
            0 -> mViewBinding.apply {
                progressBar.setVisible()
                descIv.setGone()
                descTv.setTextRes(2131893580)
                cancelBtn.setTextRes(2131893581)
            }
            1 -> mViewBinding.apply {
                progressBar.setGone()
                descIv.setVisible()
                descTv.setTextRes(2131893600)
                cancelBtn.setTextRes(2131893601)
            }
            2 -> mViewBinding.apply {
                progressBar.setGone()
                descIv.setVisible()
                descTv.setTextRes(2131893632)
                cancelBtn.setTextRes(2131893601)
            }
        }
        // The dialog is dismissed first and the action runs afterwards; when action is null, the
        // button only closes the dialog.
        mViewBinding.cancelBtn.setOnClickListener {
            dismissDialog()
            action?.invoke()
        }
    }

    /**
     * The state is assigned before the base showDialog call so it is ready by onViewCreated;
     * action defaults to null.
     */
    fun showDialog(type: Int, activity: FragmentActivity, action: (() -> Unit)? = null) {
        this.type = type
        this.action = action
        showDialog(activity, TAG)
    }
}
