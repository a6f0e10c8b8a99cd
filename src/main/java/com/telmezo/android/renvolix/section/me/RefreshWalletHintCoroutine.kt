/*
 * Shows or hides a coin badge on the account card title. The badge appears only when the user is
 * logged in and the wallet's latest update time differs from the stored one.
 */
package com.telmezo.android.renvolix.section.me

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.WalletInfo
import com.telmezo.android.renvolix.databinding.FragmentMineBinding

/**
 * 刷新钱包的提示
 */
internal fun MineFragment.refreshWalletHint(walletInfo: WalletInfo, newMarkRadius: Int) {
    if (drawableCoin == null) {
        drawableCoin = resources.getDrawable(R.drawable.icon_share_coin)
    }
    val time = walletInfo.lastestUpdateTs
    val sp = StoragePrefs.getPrefs("hintshow_mark")
    // The default of -1 applies when nothing is stored, so any real timestamp counts as unseen.
    val hasShow = sp.getLong("minepage_redpoint_show", -1)
    if (time != hasShow && AccountManager.instance.isLoggedIn()) {
        (mViewBinding as FragmentMineBinding).accountCardTitle.let {
            // post waits until layout, so the width is measured. The bounds form a newMarkRadius
            // square at the top-right: width 300 and radius 20 give 280,0,300,20.
            it.post {
                drawableCoin?.setBounds(
                    it.width - newMarkRadius,
                    0,
                    it.width,
                    newMarkRadius
                )
                drawableCoin?.let { vector -> it.overlay.add(vector) }
            }
        }
    } else {
        (mViewBinding as FragmentMineBinding).accountCardTitle.let {
            it.post {
                // The same cached drawable is removed, which clears a badge added by an earlier
                // call.
                drawableCoin?.let { vector -> it.overlay?.remove(vector) }
            }
        }
    }
    // Records the timestamp on the fragment whichever branch ran.
    gemChangeTime = walletInfo.lastestUpdateTs
}
