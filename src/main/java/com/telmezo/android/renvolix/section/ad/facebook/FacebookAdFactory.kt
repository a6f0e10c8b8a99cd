/*
 * Wraps an activity, platform and placement id in a FacebookInterstitialAd, so the nullable result
 * is never null here.
 */
package com.telmezo.android.renvolix.section.ad.facebook

import android.app.Activity
import com.telmezo.android.renvolix.section.ad.Ad2
import com.telmezo.android.renvolix.section.ad.AdPlatform

object FacebookAdFactory {
    fun createAd(ctx: Activity, adSource: AdPlatform, id: String): Ad2? {
        return FacebookInterstitialAd(ctx, adSource, id)
    }
}
