/*
 * Presents a bottom-anchored dialog for one lounge manager application, showing the applicant's
 * avatar, title and reason, with agree and reject buttons. Callers use showDialogForMessage, which
 * stores the message before showing the dialog so onViewCreated can bind it. Both buttons hand
 * that message to the ApplyListener and do nothing when the message or the listener is null.
 * Neither button dismisses the dialog here.
 */
package com.telmezo.android.renvolix.advancelounge.ui.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import com.telmezo.android.renvolix.advancelounge.data.bean.MineLoungeMessageItem
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.databinding.ItemDialogFamilyManagerApplyBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.dpToPxInt
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class LoungeManagerApplyDialog(
    val listener: ApplyListener? = null
) : KaraDialogFragment<ItemDialogFamilyManagerApplyBinding>() {

    var message: MineLoungeMessageItem? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The avatar is requested at 50 dp square, converted to pixels by dpToPxInt.
        mViewBinding.applyUserAvatar.loadStaticImageWithDefaults(message?.avatar, 0,
            options = GlideImageOptions.Builder().override(dpToPxInt(50), dpToPxInt(50))
        )
        mViewBinding.applyUserName.text = message?.title
        mViewBinding.applyReason.text = message?.reason
        mViewBinding.agreeApply.setOnClickListener {
            message?.let {
                listener?.onAgree(it)
            }
        }
        mViewBinding.rejectApply.setOnClickListener {
            message?.let {
                listener?.onReject(it)
            }
        }
    }

    /**
     * The message must be set before showDialog, because the views read it only once, in
     * onViewCreated.
     */
    fun showDialogForMessage(baseActivity: KaraBaseActivity, data: MineLoungeMessageItem) {
        message = data
        showDialog(baseActivity, TAG_FAMILY_MANAGER_APPLY)
    }

    override fun bindingView(): ItemDialogFamilyManagerApplyBinding {
        return ItemDialogFamilyManagerApplyBinding.inflate(layoutInflater)
    }

    override fun onStart() {
        super.onStart()

        // The dialog is assumed to exist by onStart; this removes any key listener set on it
        // earlier.
        dialog!!.setOnKeyListener(null)
        dialog!!.setCanceledOnTouchOutside(true)
        val dm = DisplayMetrics()
        // Fills dm with the display size so the window can span the screen width.
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)

        dialog!!.window?.apply {
            setGravity(Gravity.BOTTOM)
            // Width becomes the display width, for example 1080 px on a 1080-pixel-wide screen,
            // while the height keeps its current layout value.
            setLayout(dm.widthPixels, attributes.height)
        }
    }

    /**
     * Implemented by the caller; each method receives the message that was shown.
     */
    interface ApplyListener {
        fun onAgree(data: MineLoungeMessageItem)
        fun onReject(data: MineLoungeMessageItem)
    }

    companion object {
        const val TAG_FAMILY_MANAGER_APPLY = "family_manager_apply"
    }
}
