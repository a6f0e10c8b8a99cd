/*
 * Shows a dialog for one gift. show passes the gift id through the fragment arguments, and
 * onViewCreated reads it back to load the gift's icon and name. The button closes the dialog.
 */
package com.telmezo.android.renvolix.oke

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.databinding.DialogGetOkeHideGiftBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment

class OkeHideGiftDialogFragment : KaraDialogFragment<DialogGetOkeHideGiftBinding>() {
    companion object {
        const val TAG = "oke_hide_gift"

        fun show(baseActivity: KaraBaseActivity, giftId: Long) {
            val dialog = OkeHideGiftDialogFragment()
            dialog.arguments = Bundle().also {
                it.putLong("gift_id", giftId)
            }
            dialog.showDialog(baseActivity, TAG)
        }
    }

    override fun bindingView(): DialogGetOkeHideGiftBinding {
        return DialogGetOkeHideGiftBinding.inflate(layoutInflater)
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        val window = dialog!!.window
        // Widens the window to the full display width while keeping the height from its layout.
        window?.setLayout(dm.widthPixels, window.attributes.height)
        dialog!!.setCanceledOnTouchOutside(true)
        window?.setDimAmount(0.5f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to -1 only when there are no arguments, since a missing key reads as Bundle's
        // default 0.
        val giftId = arguments?.getLong("gift_id") ?: -1L
        GiftManager.loadGiftIcon(mViewBinding.okeHideGift, giftId, "panel")
        // An id with no entry in the gift resources leaves the title empty.
        mViewBinding.okeHideGiftTitle.text = GiftManager.getGiftResources()[giftId]?.name ?: ""
        mViewBinding.okeHideGiftButton.setOnClickListener {
            dismissDialog()
        }
    }
}
