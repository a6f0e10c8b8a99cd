package com.telmezo.android.renvolix.section.ad

import android.content.Context

/** Shows the reward ad of a position (AdManager.showRewardAd: login, network and count checks first). */
object RewardAdManager {
    fun showRewardAd(context: Context, position: String) = AdManager.showRewardAd(context, position)
}
