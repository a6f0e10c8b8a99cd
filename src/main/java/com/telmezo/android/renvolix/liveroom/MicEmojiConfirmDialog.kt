/*
 * Asks the user to confirm sending a priced poke emoji, with a toggle whose state is passed to the
 * caller's callback. On start it compares the wallet's coin amount with the emoji's price and
 * either opens the coin purchase screen or closes and calls sendInvoke. The toggle flag and its
 * check icon are kept in step by setCheckImg.
 */
package com.telmezo.android.renvolix.liveroom

import android.os.Bundle
import android.view.View

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import com.telmezo.android.renvolix.databinding.BigEmojiConfirmDialogBinding
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment

class MicEmojiConfirmDialog constructor(val bean: PokeEmojiBean, val sendInvoke: (isAnim: Boolean) -> Unit) : KaraDialogFragment<BigEmojiConfirmDialogBinding>() {


    /**
     * Starts true and is the value handed to sendInvoke as isAnim; the check icon reflects it
     * after every toggle.
     */
    private var isCheck = true


    companion object {

        const val TAG = "MicEmojiConfirmDialog"
    }

    private fun initView() {
        setCheckImg()
        mViewBinding.ivClose.setOnClickListener {
            dismissDialog()
        }

        mViewBinding.tvStart.setOnClickListener {
            // A missing wallet value counts as a balance of 0.
            val longValue = AccountManager.getWalletLiveData().value?.coinAmount ?: 0

            // A null price counts as 0, so any balance passes; with a balance of 50 and a price of
            // 100 the purchase screen opens and this dialog stays open.
            if (longValue < (bean.coinNum ?: 0)) {
                activity?.run {
                    GoldenCoinActivity.start(this,AccountManager.getWalletLiveData().value?.coinAmount?:0,"ktv_room")
                }

            } else {
                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closed.
                dismissDialog()
                sendInvoke(isCheck)
            }

        }
        mViewBinding.llCheck.setOnClickListener {
            isCheck = !isCheck
            setCheckImg()
        }

    }

    private fun setCheckImg() {
        if (isCheck) {
            mViewBinding.ivCheck.setImageResource(R.drawable.icon_usr_select_right)
        } else {
            mViewBinding.ivCheck.setImageResource(R.drawable.kf_select_pic_button_normal_kf)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun bindingView(): BigEmojiConfirmDialogBinding =BigEmojiConfirmDialogBinding.inflate(layoutInflater)

}
