/*
 * Shows a bottom-anchored prompt, shown when leaving a live room, with one user's avatar, name and
 * gender and two buttons that each run their own caller-supplied callback. newInstance stores the
 * user and both callbacks in companion fields before building the fragment, and initViews reads
 * them back once the view exists, so newInstance must run before the dialog is shown. Either
 * button, or cancelling, clears those fields and closes the dialog.
 */
package com.telmezo.android.renvolix.live.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.DialogLiveExitWithFollowBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.setGenderIcon

class LiveExitWithFollowDialog : KaraDialogFragment<DialogLiveExitWithFollowBinding>() {

    /**
     * Nulls the shared companion fields so the user and callbacks are not held after the dialog
     * closes; a later newInstance sets them again.
     */
    private fun clearData() {
        currentUser = null
        exitDirect = null
        exitWithFollow = null
    }

    private fun initViews() {
        mViewBinding.dialogLiveExitAvatar.setAvatar(currentUser?.avatarUrl, avatarModifiers = currentUser?.avatarModifiers)
        // When the user has no name colors (null or empty list), one black entry is written into
        // the User object itself before the name view reads it, so that instance keeps the change.
        if ((currentUser?.nickColors?.size ?: 0) == 0){
            currentUser?.nickColors = arrayListOf("#000000")
        }
        mViewBinding.dialogLiveExitName.setData(currentUser, nameSize = 18f, nameBold = true)
        mViewBinding.dialogLiveExitGender.setGenderIcon(currentUser?.gender)
        mViewBinding.dialogLiveExitDirect.setOnClickListener {
            exitDirect?.invoke()
            // The callback runs before clearData nulls the field it was read from.
            clearData()
            dismissAllowingStateLoss()
        }
        mViewBinding.dialogLiveExitWithFollowBg.setOnClickListener {
            exitWithFollow?.invoke()
            clearData()
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        setLayoutParams()
    }

    /**
     * Applied from onStart, when the dialog window exists: full width, content height, anchored to
     * the bottom, no decor padding and no dimming behind it.
     */
    private fun setLayoutParams() {
        val layoutParams = dialog?.window?.attributes
        if (layoutParams != null) {
            layoutParams.width  = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height  = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
        }
        // If there is no window, layoutParams is null and these calls do nothing.
        dialog?.window?.attributes = layoutParams
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setDimAmount(0f)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        clearData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun bindingView(): DialogLiveExitWithFollowBinding {
        return DialogLiveExitWithFollowBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * These fields are shared by every instance, so a second newInstance replaces the user and
         * callbacks seen by any dialog already built.
         */
        private var currentUser: User? = null
        private var exitDirect: (() -> Unit)? = null
        private var exitWithFollow: (() -> Unit)? = null
        fun newInstance(user: User?, exitDirectCallBack: () -> Unit, exitWithFollowCallBack: () -> Unit, extra: HashMap<String, String>? = null): LiveExitWithFollowDialog {
            currentUser = user
            exitDirect = exitDirectCallBack
            exitWithFollow = exitWithFollowCallBack
            return LiveExitWithFollowDialog().apply {
                val bundle = Bundle()
                // extra may be null; it is stored unchanged under the "EXTRA" key.
                bundle.putSerializable("EXTRA", extra)
                arguments = bundle
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.transparentBackgroundDialog)
            }
        }
    }
}
