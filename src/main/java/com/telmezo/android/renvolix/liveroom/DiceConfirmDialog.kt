/*
 * Asks the user to confirm before sending a coin-priced poke emoji, with a toggle whose state is
 * passed to the caller. onViewCreated runs initView, which draws the toggle and wires the close,
 * start and toggle clicks. isCheck holds the toggle state between clicks. Start compares the
 * wallet balance with the emoji price, then either opens the coin purchase screen or dismisses the
 * dialog and calls sendInvoke with isCheck.
 */
package com.telmezo.android.renvolix.liveroom

import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import com.telmezo.android.renvolix.databinding.DiceConfirmDialogBinding
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment

class DiceConfirmDialog(val bean: PokeEmojiBean, val sendInvoke: (Boolean)->Unit) :
    KaraDialogFragment<DiceConfirmDialogBinding>() {

    private fun initView() {
        mViewBinding.apply {
            setCheckImg()
            ivClose.setOnClickListener {
                dismissDialog()
            }
            tvStart.setOnClickListener {
                val coin = AccountManager.instance.walletLiveData.value?.coinAmount?:0
                // A missing balance or price counts as 0, so with no price the send path always
                // runs. With a balance of 5 and a price of 10, the purchase screen opens and the
                // dialog stays up.
                if (coin < (bean.coinNum?:0)) {
                    activity?.let {
                        val coin = AccountManager.instance.walletLiveData.value?.coinAmount?:0
                        GoldenCoinActivity.start(it, coin, "ktv_room")
                    }
                } else {
                    // The dialog is dismissed before sendInvoke runs, so the callback sees it
                    // already closing.
                    dismissDialog()
                    sendInvoke.invoke(isCheck)
                }
            }
            llCheck.setOnClickListener {
                // Each tap flips the flag and redraws the icon, so the image matches the value
                // sendInvoke will receive.
                isCheck = !isCheck
                setCheckImg()
            }
        }
    }

    private fun setCheckImg() {
        if (isCheck) {
            mViewBinding.ivCheck.setImageResource(R.drawable.icon_dialog_checked)
        } else {
            mViewBinding.ivCheck.setImageResource(R.drawable.icon_dialog_nor_check)
        }
    }

    /**
     * Starts unchecked on every new dialog, and initView's first setCheckImg call draws that
     * state.
     */
    private var isCheck: Boolean = false

    companion object {
        const val TAG = "DiceConfirmDialog"
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    override fun bindingView(): DiceConfirmDialogBinding {
        return DiceConfirmDialogBinding.inflate(layoutInflater)
    }
}
