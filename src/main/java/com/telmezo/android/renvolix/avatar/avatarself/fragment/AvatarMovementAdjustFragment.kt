/*
 * Creates an avatar menu fragment for one first-level category, keyed as "firstLevelName" in its
 * arguments; unlike its sibling fragments it does not override bindingView, so its layout comes
 * from the base class.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import android.os.Bundle
import android.view.View

class AvatarMovementAdjustFragment : AbsAvatarMenuFragment() {
    companion object {
        fun newInstance(firstLevelName: String): AvatarMovementAdjustFragment {
            val bundle = Bundle().apply {
                putString("firstLevelName", firstLevelName)
            }
            return AvatarMovementAdjustFragment().apply {
                arguments = bundle
            }
        }
    }


    private fun initView() {

    }


    //============================LifeCycle============================================================


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super.onViewCreated runs before initView, keeping the base class's setup ahead of this
        // class's own.
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
