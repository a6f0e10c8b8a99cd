/*
 * A bottom-anchored dialog fragment showing a member's request to become a family manager: avatar,
 * name and reason, with agree and reject buttons. The buttons report the message and its list
 * position to the Listener. Callers use showDialogForMessage, which stores message and position
 * before showing, because onViewCreated reads them to fill the views. Neither button click
 * dismisses the dialog in this class.
 */
package com.telmezo.android.renvolix.family.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.databinding.ItemDialogFamilyManagerApplyBinding
import com.telmezo.android.renvolix.family.data.bean.MineFamilyMessageItem
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.dpToPxInt
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class FamilyManagerApplyDialog(val listener: Listener? = null) : KaraDialogFragment<ItemDialogFamilyManagerApplyBinding>() {

    /**
     * These are plain properties, not fragment arguments. If message is null, the text views get
     * null and both buttons do nothing.
     */
    var message: MineFamilyMessageItem? = null
    var position: Int? = null

    companion object {
        const val TAG_FAMILY_MANAGER_APPLY = "family_manager_apply"
    }

    interface Listener {
        fun onAgree(data: MineFamilyMessageItem, position: Int?)
        fun onReject(data: MineFamilyMessageItem, position: Int?)
    }

    override fun bindingView(): ItemDialogFamilyManagerApplyBinding {
        return ItemDialogFamilyManagerApplyBinding.inflate(layoutInflater)
    }

    override fun onStart() {
        super.onStart()
        dialog!!.let {
            // Clearing the key listener leaves key events, including back, to the dialog's default
            // handling.
            it.setOnKeyListener(null)
            it.setCanceledOnTouchOutside(true)
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            // Pinned to the bottom and stretched to the full display width, keeping the window's
            // current height.
            it.window?.setGravity(Gravity.BOTTOM)
            it.window?.setLayout(dm.widthPixels, it.window?.attributes!!.height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The override sizes the loaded avatar to 50 dp on each side.
        mViewBinding.applyUserAvatar.loadStaticImageWithDefaults(message?.user?.avatarUrl, 0, options = GlideImageOptions.Builder().override(dpToPxInt(50), dpToPxInt(50)))
        mViewBinding.applyUserName.text = message?.user?.screenName
        mViewBinding.applyReason.text = message?.reason
        // Position may be null and is passed on as it is; the listener must handle that case.
        mViewBinding.agreeApply.setOnClickListener {
            message?.let { innerMessage ->
                listener?.onAgree(innerMessage, position)
            }
        }
        mViewBinding.rejectApply.setOnClickListener {
            message?.let { innerMessage ->
                listener?.onReject(innerMessage, position)
            }
        }
    }

    /**
     * Must be used instead of showDialog alone, since the views are filled from message and
     * position only when the view is created.
     */
    fun showDialogForMessage(baseActivity: KaraBaseActivity, data: MineFamilyMessageItem?, position: Int?) {
        this.message = data
        this.position = position
        showDialog(baseActivity, TAG_FAMILY_MANAGER_APPLY)
    }
}
