/*
 * Builds the mine page fragment, choosing how to create it by whether AccountManager has a current
 * user.
 */
package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.section.me.MineFragment

internal object MineFragmentProvider : () -> MineFragment {

    override fun invoke(): MineFragment {
        // With a current user the fragment receives that uid; otherwise createWithRefer is used,
        // and both paths pass mine and set isFromMain.
        return AccountManager.currentUser?.let {
            MineFragment.newInstance(it.uid, "mine").apply {
                isFromMain = true
            }
        } ?: MineFragment.createWithRefer("mine").apply {
            isFromMain = true
        }
    }
}
