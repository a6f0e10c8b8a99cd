/*
 * Shows a full-width message dialog whose text is handed in through showDialogWithDesc. Outside
 * touches and the back key are both blocked, so the cancel button is its only way to close.
 */
package com.telmezo.android.renvolix.section.me.setting.tv.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ItemTvSocketMessageDialogBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment

class TvSocketMessageDialog : KaraDialogFragment<ItemTvSocketMessageDialogBinding>() {

    /**
     * Set by showDialogWithDesc and read only in onViewCreated, so it must be assigned before the
     * view is created.
     */
    private var desc: String? = null

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        dialog!!.window?.apply {
            val params: WindowManager.LayoutParams = attributes
            val width: Int = dm.widthPixels
            val height: Int = params.height
            setLayout(width, height)
        }
        // Unlike the song dialog, touching outside does not dismiss it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                // Returning true consumes the back key, so back does not close the dialog.
                KeyEvent.KEYCODE_BACK -> true
                else -> false
            }
        }
    }

    override fun bindingView() = ItemTvSocketMessageDialogBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.descTv.text = desc
        mViewBinding.cancelBtn.setTextRes(R.string.common_cancel)
        mViewBinding.cancelBtn.setOnClickListener {
            dismissDialog()
        }
    }


    /**
     * Stores the text first, so onViewCreated can show it once the fragment's view exists.
     */
    fun showDialogWithDesc(activity: FragmentActivity, desc: String?) {
        this.desc = desc
        showDialog(activity, TAG)
    }

    companion object {
        private const val TAG = "TVSocketConnectDialog"
    }
}
