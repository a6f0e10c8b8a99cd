/*
 * Shows the avatar and name of the user passed to setCallback and makes the follow area the action
 * button. onViewCreated reads owner only once, so setCallback must run before the view is created;
 * a null owner passes nulls to the avatar and name views. onStart then turns the window into a
 * full-width, undimmed panel at the bottom of the screen.
 */
package com.telmezo.android.renvolix.live.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.DialogLiveFollowGuideBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment

/**
 * Asks a viewer who has watched for a while to follow the anchor; the follow button runs the
 * callback and closes the dialog.
 */
class LiveFollowGuideDialog : KaraDialogFragment<DialogLiveFollowGuideBinding>() {

    /**
     * Kept only in fields, not in the arguments, so a recreated dialog shows no user and has no
     * follow action.
     */
    private var owner: User? = null
    private var onFollow: (() -> Unit)? = null

    fun setCallback(user: User?, follow: () -> Unit) {
        owner = user
        onFollow = follow
    }

    override fun bindingView(): DialogLiveFollowGuideBinding {
        return DialogLiveFollowGuideBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.dialogLiveExitAvatar.setAvatar(owner?.avatarUrl, decorationImgs = owner?.avatarModifiers)
        mViewBinding.dialogLiveExitName.setData(owner, nameSize = 18f)
        mViewBinding.dialogLiveExitWithFollowBg.setOnClickListener {
            onFollow?.invoke()
            // Allowing state loss lets the click close the dialog even after the host's state has
            // been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
            // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
            window.decorView.setPadding(0, 0, 0, 0)
            window.setDimAmount(0f)
        }
    }

    companion object {
        fun newInstance(): LiveFollowGuideDialog = LiveFollowGuideDialog().apply {
            // The style must be set before the dialog is shown, so it is set here in the factory.
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.transparentBackgroundDialog)
        }
    }
}
