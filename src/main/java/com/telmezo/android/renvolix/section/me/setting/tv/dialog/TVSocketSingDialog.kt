/*
 * Shows a full-width modal dialog whose text, buttons and click handlers depend on an integer type
 * code. showDialog stores the type and up to three callbacks in fields and then shows the
 * fragment. onViewCreated reads those fields later to set up the views, so they must be set before
 * the view is created. onStart stretches the window to the screen width and blocks both outside
 * touches and the back key, so the dialog can only close through its own buttons.
 */
package com.telmezo.android.renvolix.section.me.setting.tv.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ItemTvSocketSingDialogBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

class TVSocketSingDialog: KaraDialogFragment<ItemTvSocketSingDialogBinding>() {
    /**
     * Starts at 7, so a dialog shown without going through the five-argument showDialog gets the
     * first layout branch.
     */
    private var type = 7

    /**
     * These stay null unless showDialog supplies them; every handler calls them with ?.invoke, so
     * a missing callback makes its click do nothing.
     */
    private var topAction: (()->Unit)? = null
    private var bottomAction: (()->Unit)? = null
    private var closeAction: (()->Unit)? = null

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        dialog!!.apply {
            // The width comes from the display metrics read just above. The height is copied from
            // the window's current attributes, so only the width changes.
            window?.setLayout(dm.widthPixels, window!!.attributes.height)
            setCanceledOnTouchOutside(false)
            // Swallow the back key so the dialog can't be dismissed with it
            setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Codes other than 7 to 10 match no branch, so the views keep whatever the inflated layout
        // gives them and no click listeners are attached.
        when(type) {
            7 ->{
                mViewBinding.apply {
                    closeIv.setGone()
                    closeIv.setOnClickListener(null)
                    descTv.setTextRes(R.string.no_net)
                    topBtn.setGone()
                    topBtn.setOnClickListener(null)
                    bottomBtn.setTextRes(R.string.exit_app)
                }
                // This button does not dismiss the dialog itself; closing it, if wanted, is up to
                // bottomAction.
                mViewBinding.bottomBtn.setOnClickListener {
                    bottomAction?.invoke()
                }
            }
            8 ->{
                mViewBinding.apply {
                    closeIv.setGone()
                    closeIv.setOnClickListener(null)
                    descTv.setTextRes(R.string.your_pay_is_loading)
                    topBtn.setGone()
                    topBtn.setOnClickListener(null)
                    bottomBtn.setTextRes(R.string.loading)
                }
                // Type 8 sets no listener on any view, and back and outside taps are blocked in
                // onStart, so this state has no way to close from the UI.
                mViewBinding.bottomBtn.setOnClickListener(null)
            }

            9 -> {
                mViewBinding.apply {
                    closeIv.setVisible()
                    // The dialog is dismissed before closeAction runs, so the callback runs with
                    // the dialog already closing.
                    closeIv.setOnClickListener {
                        dismissDialog()
                        closeAction?.invoke()
                    }
                    descTv.setTextRes(R.string.desc_buy_ticket)
                    topBtn.setVisible()
                    topBtn.setTextRes(R.string.use_trial)
                    topBtn.setOnClickListener {
                        topAction?.invoke()
                    }
                    bottomBtn.setTextRes(R.string.buy_ticket)
                }
                mViewBinding.bottomBtn.setOnClickListener {
                    bottomAction?.invoke()
                }
            }

            // Same as type 9 except for the description and bottom-button strings.
            10 -> {
                mViewBinding.apply {
                    closeIv.setVisible()
                    closeIv.setOnClickListener {
                        dismissDialog()
                        closeAction?.invoke()
                    }
                    descTv.setTextRes(R.string.desc_buy_ticket_stingy)
                    topBtn.setVisible()
                    topBtn.setTextRes(R.string.use_trial)
                    topBtn.setOnClickListener {
                        topAction?.invoke()
                    }
                    bottomBtn.setTextRes(R.string.buy_ticket_stingy)
                }
                mViewBinding.bottomBtn.setOnClickListener {
                    bottomAction?.invoke()
                }
            }
        }
    }

    /**
     * The fields are assigned before the inherited showDialog call so they are in place when
     * onViewCreated later reads them.
     */
    fun showDialog(type: Int, activity: FragmentActivity, topAction: (()->Unit)?=null, bottomAction: (()->Unit)?=null, closeAction: (()->Unit)?=null) {
        this.type = type
        this.topAction = topAction
        this.bottomAction = bottomAction
        this.closeAction = closeAction
        showDialog(activity, TAG)
    }

    companion object {
        private const val TAG = "TVSocketConnectDialog"
    }
    override fun bindingView(): ItemTvSocketSingDialogBinding = ItemTvSocketSingDialogBinding.inflate(layoutInflater)
}
