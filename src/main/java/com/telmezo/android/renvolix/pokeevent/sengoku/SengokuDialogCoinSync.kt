/*
 * Function object that copies a page info's coinCount and gameCoinCount into the current user's
 * wallet coin and gem values; the uid passed is null when there is no currentUser.
 */
package com.telmezo.android.renvolix.pokeevent.sengoku

import com.telmezo.android.renvolix.common.account.AccountManager

internal object SengokuDialogCoinSync : (SengokuPageInfo) -> Unit {
    override fun invoke(info: SengokuPageInfo) {
        AccountManager.instance.updateWalletCoin(AccountManager.currentUser?.uid, info.coinCount)
        AccountManager.instance.updateWalletGem(AccountManager.currentUser?.uid, info.gameCoinCount)
    }
}
