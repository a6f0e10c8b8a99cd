/*
 * Shows a full-width two-button dialog for the socket connection flow, laid out according to an
 * integer type. One of the showDialog overloads stores the type and a callback for each button,
 * then passes TAG to the base class's showDialog from either an activity or a fragment host.
 * onViewCreated then decides whether the image is shown and which string resources fill the
 * description and both buttons. It also makes each button dismiss the dialog before running its
 * own callback. onStart matches the window width to the display and blocks dismissal by outside
 * touch or the back key.
 */
package com.telmezo.android.renvolix.section.me.setting.tv.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.databinding.ItemTvSocketConnectingDialogV2Binding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

class TVSocketConnectDialogV2 : KaraDialogFragment<ItemTvSocketConnectingDialogV2Binding>() {

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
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
     * Defaults to 3, the only type that shows the image. Values other than 3 through 6 match no
     * branch and keep the layout's own texts and visibility, while both buttons still get their
     * listeners.
     */
    private var type: Int = 3
    private var leftAction: (() -> Unit)? = null
    private var rightAction: (() -> Unit)? = null

    companion object {
        private const val TAG = "TVSocketConnectDialog"
    }

    override fun bindingView(): ItemTvSocketConnectingDialogV2Binding {
        return ItemTvSocketConnectingDialogV2Binding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Types 4 and 6 set the same string resources, and type 5 uses its own set; types 4, 5 and
        // 6 all hide the image.
        when (type) {
            3 -> mViewBinding.apply {
                descIv.setVisible()
                descTv.setTextRes(2131893582)
                leftBtn.setTextRes(2131893583)
                rightBtn.setTextRes(2131893584)
            }
            4 -> mViewBinding.apply {
                descIv.setGone()
                descTv.setTextRes(2131893617)
                leftBtn.setTextRes(2131893618)
                rightBtn.setTextRes(2131893619)
            }
            5 -> mViewBinding.apply {
                descIv.setGone()
                descTv.setTextRes(2131893596)
                leftBtn.setTextRes(2131893597)
                rightBtn.setTextRes(2131893598)
            }
            6 -> mViewBinding.apply {
                descIv.setGone()
                descTv.setTextRes(2131893617)
                leftBtn.setTextRes(2131893618)
                rightBtn.setTextRes(2131893619)
            }
        }
        // Each button dismisses the dialog first and then runs its own callback; a null callback
        // leaves only the dismiss. For example, showDialog(3, activity) gives two buttons that
        // both just close the dialog.
        mViewBinding.leftBtn.setOnClickListener {
            dismissDialog()
            leftAction?.invoke()
        }
        mViewBinding.rightBtn.setOnClickListener {
            dismissDialog()
            rightAction?.invoke()
        }
    }

    /**
     * Both callbacks default to null and can be omitted. The fields are set before the base
     * showDialog call so that onViewCreated reads the new values.
     */
    fun showDialog(
        type: Int,
        activity: FragmentActivity,
        leftAction: (() -> Unit)? = null,
        rightAction: (() -> Unit)? = null,
    ) {
        this.type = type
        this.leftAction = leftAction
        this.rightAction = rightAction
        showDialog(activity, TAG)
    }

    /**
     * Fragment-host variant with the same field setup, passing the fragment to the base
     * showDialog.
     */
    fun showDialog(
        type: Int,
        fragment: Fragment,
        leftAction: (() -> Unit)? = null,
        rightAction: (() -> Unit)? = null,
    ) {
        this.type = type
        this.leftAction = leftAction
        this.rightAction = rightAction
        showDialog(fragment, TAG)
    }
}
