/*
 * An avatar menu page that reuses the base avatar menu fragment; its factory passes the
 * first-level menu name in the arguments, and its own setup runs only after the base class
 * finishes view creation.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import android.os.Bundle
import android.view.View

class AvatarBgAdjustFragment : AbsAvatarMenuFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {

    }

    companion object {
        fun newInstance(firstLevelName: String): AvatarBgAdjustFragment {
            val bundle = Bundle()
            // Arguments are kept in a Bundle so they survive fragment recreation.
            bundle.putString("firstLevelName", firstLevelName)
            return AvatarBgAdjustFragment().apply {
                arguments = bundle
            }
        }
    }
}
