/*
 * Shows a confirmation dialog for sending a gift and renders it from a SendGiftDialogUiState,
 * which must be assigned before the view is created, as show() does. initView fills the avatar,
 * name, gift icon and price text, then wires three buttons. Confirm passes the selected flag to
 * the state's callback and then dismisses the dialog. The tip toggle flips selected on that same
 * state object, and close only dismisses. Every click, and the popup itself, is logged to
 * AnalyticsTracker.
 */
package com.telmezo.android.renvolix.firework.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.databinding.DialogFireworkTogetherBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import image.loadStaticImageWithDefaults

class FireWorkTogetherDialog : KaraDialogFragment<DialogFireworkTogetherBinding>() {

    /**
     * Mutable and shared with the caller: the tip toggle writes selected straight back into this
     * object.
     */
    var data: SendGiftDialogUiState? = null

    companion object {
        const val TAG = "DanmakuHighLevelGiftDialog"

        /**
         * Sets data before showDialog, so initView finds it when onViewCreated runs.
         */
        fun show(ac: FragmentActivity, data: SendGiftDialogUiState): FireWorkTogetherDialog {
            val dialog = FireWorkTogetherDialog()
            dialog.data = data
            dialog.showDialog(ac, TAG)
            return dialog
        }
    }

    override fun bindingView(): DialogFireworkTogetherBinding {
        return DialogFireworkTogetherBinding.inflate(layoutInflater)
    }

    private fun changeSelectedUI(isSelect: Boolean) {
        if (isSelect) {
            mViewBinding.tipSelect.setImageRes(R.drawable.icon_select_on)
        } else {
            mViewBinding.tipSelect.setImageRes(R.drawable.icon_select_off)
        }
    }

    private fun clickLog(btnName: String) {
        AnalyticsTracker.logEvent("popup", "click", hashMapOf("popup_name" to "fireworks_combo", "btn_name" to btnName))
    }

    private fun initView() {
        // These three lines run before the null check, so with no data the name becomes an empty
        // string and the image loaders receive null.
        mViewBinding.userIv.loadStaticImageWithDefaults(data?.userIcon, 0)
        mViewBinding.userName.text = data?.userName ?: ""
        mViewBinding.iv.loadStaticImageWithDefaults(data?.giftIcon)

        // With null data, the price text and all three click listeners are skipped, so no button
        // responds.
        if (data == null) return

        mViewBinding.desc.text = String.format(getString(R.string.Gift_Together_Name_Popup_Hint),data?.giftPrice)

        mViewBinding.confirm.setOnClickListener {
            clickLog("give")
            // The fallback of true only applies if selected is null, while the checkbox display at
            // changeSelectedUI falls back to false.
            data?.sendGiftCallback?.invoke(data?.selected ?: true)
            dismissDialog()
        }
        changeSelectedUI(data?.selected ?: false)

        mViewBinding.tipSelect.setOnClickListener {
            data?.let {
                it.selected = !it.selected
            }

            // The label reflects the value after the flip: selected true, tapped, becomes false,
            // and "prompt_next" is logged.
            clickLog(if(data?.selected == false) "prompt_next" else "not_prompt_next")
            changeSelectedUI(data?.selected ?: false)
        }

        mViewBinding.close.setOnClickListener {
            clickLog("close")
            dismissDialog()
        }
    }

    override fun onStart() {
        super.onStart()

        setUpFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        // Logged once per view creation, after initView, even when data is null.
        AnalyticsTracker.logEvent("popup", "pop", hashMapOf("popup_name" to "fireworks_combo"))
    }
}
