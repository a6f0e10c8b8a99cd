/*
 * Shows the avatar mall as a bottom sheet dialog that hosts an AvatarMallFragment as a child.
 * onCreate sets the dialog style and onCreateView inflates the binding. onViewCreated puts the
 * child fragment into the avatar_mall_fragment slot. onStart then works on the dialog window: the
 * sheet is set to 300dp, fully expanded, and it does not close on outside touches.
 */
package com.telmezo.android.renvolix.avatar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.DialogBottomSheetAvatarMallBinding
import dimen.DimenUtils

class AvatarMallBottomDialog : BottomSheetDialogFragment() {
    companion object {
        fun newInstance(): AvatarMallBottomDialog {
            return AvatarMallBottomDialog()
        }
    }

    private lateinit var mViewBinding: DialogBottomSheetAvatarMallBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, 2131951937)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DialogBottomSheetAvatarMallBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onStart() {
        super.onStart()

        //设置点击外层不消失
        dialog?.setCanceledOnTouchOutside(false)
        var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout?>? = null
        // Looks up the Material sheet container inside the dialog window. Its background is
        // cleared so that only the inflated layout's own background shows.
        val bottomSheet: FrameLayout? = dialog?.window?.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.background = null
        var layoutParams: ViewGroup.LayoutParams?=null
        layoutParams = bottomSheet?.layoutParams
        // The same 300dp is used for the peek height below, so peeking and expanded look the same.
        layoutParams?.height = DimenUtils.dpToPx(300F)
        bottomSheet?.layoutParams = layoutParams
        // The !! throws if the container was not found, and from() throws if the view has no
        // BottomSheetBehavior.
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
        mBottomSheetBehavior?.peekHeight = DimenUtils.dpToPx(300F)
        mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //添加Fragment
        val avatarMallFragment: Fragment?
        if (childFragmentManager.findFragmentByTag("avatarMallFragment") != null) {
            avatarMallFragment = childFragmentManager.findFragmentByTag("avatarMallFragment")
        } else {
            avatarMallFragment = AvatarMallFragment.newInstance()
        }
        // replace() uses the same tag that is searched for above, so the next lookup finds this
        // child.
        childFragmentManager.beginTransaction().replace(R.id.avatar_mall_fragment, avatarMallFragment!!, "avatarMallFragment").commit()
    }

}
