/*
 * Opens danmaku management for a tapped danmaku, but only for a logged-in user who owns the MV.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import android.view.View
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.Danmaku
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.widget.danmaku.DanmakuClickListener

class MvDanmakuClickListener(private val mv: MV?, private val fragment: ImmersiveMvFragment) : DanmakuClickListener {
    override fun onDanmakuClick(view: View, danmuka: Danmaku) {
        // Ownership is tested by comparing the MV's uid with the current user's uid, and either
        // side may be null.
        if (AccountManager.isLoggedIn && mv?.uid == AccountManager.currentUser?.uid) {
            (fragment.startDanmakuManagement(danmuka))
        }
    }
}
