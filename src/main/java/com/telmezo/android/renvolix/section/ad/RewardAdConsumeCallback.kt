/*
 * Applies the reward ad info to AdvertisingManager, then reports true only when consumeStatus is
 * exactly 1; any other value, such as 0 or 2, reports false.
 */
package com.telmezo.android.renvolix.section.ad

import com.telmezo.android.renvolix.data.bean.RewardAdInfo

internal class RewardAdConsumeCallback(
    private val callback: ((Boolean) -> Unit)?
) : (RewardAdInfo) -> Unit {
    override fun invoke(info: RewardAdInfo) {
        //直接处理rewardAd返回的结果
        AdvertisingManager.applyRewardAdInfoStatic(info)
        if (info.consumeStatus == 1) {
            //消耗次数成功
            callback?.invoke(true)
        } else {
            //不能消耗次数
            callback?.invoke(false)
        }
    }

}
