/*
 * Debug screen that hosts AvatarFragment in avatar_fragment_container and opens
 * AvatarMallBottomDialog from a button; the fragment is added once in onCreate, and a dialog is
 * shown on each tap.
 */
package com.telmezo.android.renvolix.section.debug

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.fragment.AvatarFragment
import com.telmezo.android.renvolix.avatar.fragment.AvatarMallBottomDialog
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityDebugAvatarBinding
import com.telmezo.android.renvolix.utils.addFragment

class DebugAvatarActivity : KaraActivity<ActivityDebugAvatarBinding>() {
    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, DebugAvatarActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private fun initView() {
        // After a configuration change the fragment manager restores the existing fragment, so
        // adding only when the container is empty keeps one AvatarFragment instead of stacking
        // copies.
        if (supportFragmentManager.findFragmentById(R.id.avatar_fragment_container) == null) {
            addFragment(
                AvatarFragment(),
                R.id.avatar_fragment_container,
                false
            )
        }

        mViewBinding.btnAvatar.setOnClickListener {
            // A new dialog is built on every tap; the tag passed to show lets the fragment manager
            // find it later.
            val dialog = AvatarMallBottomDialog.newInstance()
            dialog.show(supportFragmentManager, "avatarMallDialog")
        }
        mViewBinding.btnTest.setOnClickListener {
        }
    }

    override fun bindingView() = ActivityDebugAvatarBinding.inflate(this.layoutInflater)

    override fun getStatusBarView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }
}
