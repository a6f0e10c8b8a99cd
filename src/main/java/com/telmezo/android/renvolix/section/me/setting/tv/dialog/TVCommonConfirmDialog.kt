/*
 * Shows a full-width confirmation dialog that the user cannot dismiss by touching outside it or
 * pressing back. It has an optional title, optional confirm-button text and a click listener
 * supplied by the caller. A caller fills the private fields through one of the showDialog
 * overloads, which then passes TAG to the base class's showDialog. onViewCreated later copies
 * those fields into the binding, so they must be set before the view is created. onStart sizes the
 * window to the display width and dims the background behind it.
 */
package com.telmezo.android.renvolix.section.me.setting.tv.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.databinding.ItemTvCommonConfrimDialogBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment

class TVCommonConfirmDialog : KaraDialogFragment<ItemTvCommonConfrimDialogBinding>() {


    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // dialog!! assumes the dialog already exists by onStart. The width comes from the
        // activity's display metrics, while the height keeps the window's current layout height.
        val dialogWindow = dialog!!.window
        dialogWindow?.apply {
            setLayout(
                dm.widthPixels,
                attributes.height
            )

            setDimAmount(0.5f)

        }
        dialog?.setCanceledOnTouchOutside(false)
        // Swallow the back key so the dialog stays open
        dialog?.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    private var titleStr: String? = null

    private var confirmStr: String? = null

    private var confirmListener: View.OnClickListener? = null

    override fun bindingView(): ItemTvCommonConfrimDialogBinding {
        return ItemTvCommonConfrimDialogBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null or empty title or label leaves the layout's own default text in place; for
        // example, confirmStr = "" keeps the button label defined in the layout.
        titleStr?.takeIf {
            it.isNotEmpty()
        }?.let {
            mViewBinding.title.text = titleStr
        }
        confirmStr?.takeIf {
            it.isNotEmpty()
        }?.let {
            mViewBinding.confirmBtn.text = confirmStr
        }
        // The listener is set even when it is null, which clears any listener. This class adds no
        // dismiss on click, so closing the dialog is up to the listener.
        mViewBinding.confirmBtn.setOnClickListener(confirmListener)
    }


    /**
     * The fields are assigned before the base showDialog call, so onViewCreated, which runs
     * afterwards, can read them.
     */
    fun showDialog(
        title: String? = null,
        fg: FragmentActivity,
        confirmListener: View.OnClickListener?,
        confirmStr: String? = null
    ) {
        this.titleStr = title
        this.confirmListener = confirmListener
        this.confirmStr = confirmStr
        showDialog(fg, TAG)
    }

    /**
     * Same setup as the activity overload, but the dialog is shown from a Fragment host.
     */
    fun showDialog(
        title: String? = null,
        fg: Fragment,
        confirmListener: View.OnClickListener?,
        confirmStr: String? = null
    ) {
        this.titleStr = title
        this.confirmListener = confirmListener
        this.confirmStr = confirmStr
        showDialog(fg, TAG)
    }

    companion object {
        const val TAG = "TVCommonConfirmDialog"
    }
}
