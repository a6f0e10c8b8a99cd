/*
 * Contract for a full-screen ad that reports rewards through a RewardedAdListener, exposes its
 * load and show state, and starts loading on the UI thread.
 */
package com.telmezo.android.renvolix.section.ad

import android.app.Activity
import androidx.annotation.UiThread

interface FullScreenAd {

    fun setRewardListener(rewardedAdListener: RewardedAdListener)

    val timeout: Long

    val adName : String

    val adId : String

    fun isLoaded() : Boolean

    fun isReady() : Boolean

    fun isLoading() : Boolean

    fun isShowing() : Boolean

    fun setPreload(preload: Boolean)

    @UiThread
    fun loadAd()

    fun show(activity: Activity)
}
