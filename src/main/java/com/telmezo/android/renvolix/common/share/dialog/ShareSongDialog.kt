/*
 * Base dialog for sharing with one contact: it dims the background, shows the contact's avatar and
 * name, pre-fills the message box, and routes the cancel and send buttons to onCancel and onSend.
 */
package com.telmezo.android.renvolix.common.share.dialog

import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.databinding.DialogShareNormalBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

abstract class ShareSongDialog(
    val chatUser: RecentContactsItem? = null,
    private val editTextHint: String? = null
) : KaraDialogFragment<DialogShareNormalBinding>() {

    protected open fun init() {
        mViewBinding.dialogShareAvatar.loadStaticImageWithDefaults(
            chatUser?.avatarUrl,
            options = GlideImageOptions.Builder()
                .shape(GlideImageOptions.Shape.CIRCLE)
                .placeholder(R.drawable.ic_default_avatar_bg)
                .error(R.drawable.ic_default_avatar_bg)
        )
        mViewBinding.shareNormalInfoUserName.text = chatUser?.screenName
        mViewBinding.dialogShareSongCancel.setOnClickListener {
            // onCancel runs before dismiss, so subclasses act while the dialog is still showing.
            onCancel()
            dismiss()
        }
        // A null or blank hint leaves the box as laid out; otherwise the cursor goes after the
        // hint so typing appends to it.
        if (!editTextHint.isNullOrBlank()) {
            mViewBinding.dialogShareSongDesc.setText(editTextHint)
            mViewBinding.dialogShareSongDesc.setSelection(editTextHint.length)
        }
        mViewBinding.dialogShareSongSend.setOnClickListener {
            // Send does not dismiss here; each onSend decides when to close.
            onSend()
        }
    }

    open fun onCancel() {}

    abstract fun onSend()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setDimAmount(0.5f)
        // init runs after the view is created, so the bound views it fills exist.
        init()
    }

    override fun bindingView(): DialogShareNormalBinding {
        return DialogShareNormalBinding.inflate(layoutInflater)
    }
}
