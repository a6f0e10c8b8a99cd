/*
 * Shows a wallet's coin amount as text in the dialog's price account view.
 */
package com.telmezo.android.renvolix.underwater

import com.telmezo.android.renvolix.data.bean.Wallet

internal class WalletBalanceSetter(private val dialog: UnderWaterDialog) : (Wallet?) -> Unit {
    override fun invoke(wallet: Wallet?) {
        // A null wallet or a null amount yields the text null.
        dialog.mViewBinding.underWaterPriceAccount.text = wallet?.coinAmount.toString()
    }

}
