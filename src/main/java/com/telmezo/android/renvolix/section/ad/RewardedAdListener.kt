/*
 * Callbacks for a rewarded ad's load, show, reward and close events; failures arrive as AdError2.
 */
package com.telmezo.android.renvolix.section.ad

interface RewardedAdListener {
    fun onAdLoaded(rewardedAd: Any? = null)
    fun onAdOpened()
    fun onAdFailedToLoad(error: AdError2)
    fun onAdFailedToShow(error: AdError2)
    fun onReward(reward: Any?)
    fun onAdClosed()
}
