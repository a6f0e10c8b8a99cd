/*
 * Shows a full-screen dialog about a failed clothes download and passes the user's choice to a
 * Boolean callback. Tapping the close control sends false, tapping the button sends true, and the
 * dialog is dismissed after either.
 */
package com.telmezo.android.renvolix.avatar.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.databinding.DialogAvatarDownloadClothesFailBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment

class AvatarDownloadClothesFailDialog : KaraDialogFragment<DialogAvatarDownloadClothesFailBinding>() {

    companion object {
        const val TAG = "AvatarDownloadClothesFailDialog"

        /**
         * The callback is assigned before showDialog, so it is in place before either click
         * listener can fire.
         */
        fun show(ac: FragmentActivity, callback: (Boolean) -> Unit) {
            val d = AvatarDownloadClothesFailDialog()
            d.callback = callback
            d.showDialog(ac, TAG)
        }
    }

    /**
     * This is a plain field that is not saved in arguments, so a fragment rebuilt by the system
     * gets null here. Both listeners then just dismiss.
     */
    var callback: ((Boolean) -> Unit)? = null

    private fun initView() {
        mViewBinding.avatarDownloadClothesFailClose.setOnClickListener {
            callback?.invoke(false)
            // The callback runs before the dismissal, so the caller hears the choice while the
            // dialog is still attached.
            dismissDialog()
        }

        mViewBinding.avatarDownloadClothesFailBtn.setOnClickListener {
            callback?.invoke(true)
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
    }

    override fun bindingView(): DialogAvatarDownloadClothesFailBinding {
        return DialogAvatarDownloadClothesFailBinding.inflate(layoutInflater)
    }
}
