/*
 * Builds an avatar menu fragment for one first-level category, storing the category name in its
 * arguments and giving its base class the common avatar menu binding; onViewCreated runs base
 * setup first.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.databinding.FragmentCommonAvatarMenuBinding

class AvatarHeadAdjustFragment : AbsAvatarMenuFragment() {
    companion object {
        fun newInstance(firstLevelName: String): AvatarHeadAdjustFragment {
            val bundle = Bundle().apply {
                putString("firstLevelName", firstLevelName)
            }
            // The name travels in the arguments Bundle rather than a constructor, so it is
            // restored when the system recreates the fragment.
            return AvatarHeadAdjustFragment().apply {
                arguments = bundle
            }
        }
    }


    private fun initView() {

    }

    override fun bindingView(): FragmentCommonAvatarMenuBinding {
        return FragmentCommonAvatarMenuBinding.inflate(layoutInflater)
    }


    //============================LifeCycle============================================================


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
