/*
 * Shows an avatar menu in the shared menu layout and, once the pager is ready, opens the
 * second-level page whose privKey matches the first-level anchor key. Instances come from
 * newInstance, which stores the first-level menu name in the arguments.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import android.os.Bundle
import com.telmezo.android.renvolix.databinding.FragmentCommonAvatarMenuBinding

class AvatarClothesFragment : AbsAvatarMenuFragment() {
    override fun bindingView(): FragmentCommonAvatarMenuBinding {
        return FragmentCommonAvatarMenuBinding.inflate(layoutInflater)
    }

    override fun onViewPagerReady() {
        val secondLevelMenu = firstLevelData?.secondMenu
        secondLevelMenu?.let {
            // Jump to the second-level page matching the first-level anchor point
            for (idx in it.indices) {
                if (it[idx].privKey == firstLevelData?.anchorPointKey) {
                    // If the match is at index 2, the pager jumps straight to page 2 without
                    // animation. With no match or no menu, it stays on its current page.
                    mViewBinding.vpAvatar.setCurrentItem(idx, false)
                    return
                }
            }
        }
    }

    companion object {

        fun newInstance(firstLevelName: String): AvatarClothesFragment {
            val bundle = Bundle()
            bundle.putString("firstLevelName", firstLevelName)
            return AvatarClothesFragment().apply {
                arguments = bundle
            }
        }

    }
}
