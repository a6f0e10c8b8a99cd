/*
 * Hosts a bottom sheet whose root view can be swapped at runtime. onViewCreated records the
 * created view in rootView. upadateView then replaces that view inside its parent and records the
 * replacement, so later swaps act on the current view.
 */
package com.telmezo.android.renvolix.widget.bottomsheet

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.telmezo.android.renvolix.databinding.FragmentBottomSheetCommonBinding
import com.telmezo.android.renvolix.section.ktv.choose.BaseBottomSheetDialogFragment

class LiveRoomControlDialog : BaseBottomSheetDialogFragment<FragmentBottomSheetCommonBinding>() {

    private var rootView: View? = null

    companion object {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        initView()
        initData()
    }

    private fun initView() {

    }

    private fun initData() {

    }

    fun upadateView(view: View) {
        // rootView is set only in onViewCreated, so calling this earlier fails the !! assertion.
        // The current view must also sit in a ViewGroup parent, or the cast throws.
        val parent = rootView!!.parent as ViewGroup
        (parent).apply {
            removeView(this@LiveRoomControlDialog.rootView)
            addView(view)
        }
        this.rootView = view
    }

    override fun bindingView(): FragmentBottomSheetCommonBinding {
        return FragmentBottomSheetCommonBinding.inflate(layoutInflater)
    }

}
