/*
 * Dialog that shows two coin counts from a Wallet and closes when confirmed. setData only stores
 * the wallet, so it must be called before the view is created; calling it later does not refresh
 * the text.
 */
package com.telmezo.android.renvolix.section.billing

import android.os.Bundle
import android.view.View

import com.telmezo.android.renvolix.data.bean.Wallet
import com.telmezo.android.renvolix.databinding.DialogCoinTypeBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment

import kotlin.math.max

class CoinTypeDialog : KaraDialogFragment<DialogCoinTypeBinding>() {
    private var wallet: Wallet? = null

    companion object {
        const val TAG = "CoinTypeDialog"
    }

    override fun bindingView(): DialogCoinTypeBinding = DialogCoinTypeBinding.inflate(layoutInflater)


    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.tvConfirm.setOnClickListener {
            dismissDialog()
        }
        wallet?.let {
            mViewBinding.tvCoinNum1?.text = "${it.coinAmountSp ?: 0L}"
            // The second count is the total minus the first, floored at zero, with null fields
            // read as 0. For example, coinAmount 100 and coinAmountSp 30 show 70, and coinAmountSp
            // 120 shows 0 instead of -20.
            mViewBinding.tvCoinNum2?.text = "${max(0L, (it.coinAmount ?: 0L) - (it.coinAmountSp ?: 0L))}"
        } ?: {
            // With no wallet, both counts show 0, because the trailing call runs this lambda
            // straight away.
            mViewBinding.tvCoinNum1.text = "0"
            mViewBinding.tvCoinNum2.text = "0"
        }()
    }

    fun setData(value: Wallet?) {
        wallet = value
    }
}
