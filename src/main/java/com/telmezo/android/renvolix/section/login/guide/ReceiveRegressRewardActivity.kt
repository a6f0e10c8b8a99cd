/*
 * Screen where a returning user claims a reward by pressing one button. The click sends the stored
 * user return token to the reward API and closes the screen on success. On failure it shows an
 * error toast and closes as well. Analytics events are logged on entry and on each click.
 */
package com.telmezo.android.renvolix.section.login.guide

import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.RegressRewardBody
import com.telmezo.android.renvolix.databinding.ActivityReceiveRegressRewardBinding
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread

class ReceiveRegressRewardActivity : KaraActivity<ActivityReceiveRegressRewardBinding>() {

    companion object {

    }

    override fun getStatusBarView(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
        UmengLogger.logEvent("tips_return", "enter_tips_return")
    }

    override fun bindingView(): ActivityReceiveRegressRewardBinding {
        return ActivityReceiveRegressRewardBinding.inflate(layoutInflater)
    }

    private fun initData() {

    }

    private fun initView() {
        mViewBinding.regressRewardReceive.setOnClickListener {
            HttpManager.api.getRegressReward(
                RegressRewardBody(
                    ConfigManager.getClientConfig().userReturnToken)).unwrapOnMainThread().subscribe({
                finish()
            }, {
                toastErrorDefault(it)
                finish()
            })
            // Logged as soon as the request is sent, before its result arrives.
            UmengLogger.logEvent("tips_return", "click_tips_return_receive")
        }
    }

    /**
     * Back presses are ignored without calling super, so the claim button is the only way this
     * screen finishes.
     */
    override fun onBackPressed() {

    }
}
