/*
 * Builds an avatar menu fragment for one first-level category, storing the category name under
 * "firstLevelName" in its arguments so it is restored on recreation, and running base setup before
 * its own initView.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.databinding.FragmentCommonAvatarMenuBinding

class AvatarOrnamentsAdjustFragment : AbsAvatarMenuFragment() {

    companion object {
        fun newInstance(firstLevelName: String): AvatarOrnamentsAdjustFragment {
            val bundle = Bundle().apply {
                putString("firstLevelName", firstLevelName)
            }
            return AvatarOrnamentsAdjustFragment().apply {
                arguments = bundle
            }
        }
    }

    private fun initView() {

    }

    /**
     * Returns a fresh binding of the shared common menu layout, the same one the head and skin
     * fragments inflate.
     */
    override fun bindingView(): FragmentCommonAvatarMenuBinding {
        return FragmentCommonAvatarMenuBinding.inflate(layoutInflater)
    }


    //============================LifeCycle============================================================


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
