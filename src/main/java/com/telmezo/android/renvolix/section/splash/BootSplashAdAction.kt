/*
 * When invoked, this branches on splash.admobAdStatus: zero or below starts checkLoadAds("boot"),
 * and any positive value goes straight to showAdOrFailed.
 */
package com.telmezo.android.renvolix.section.splash

import com.telmezo.android.renvolix.common.log.DebugLog
import logging.Logger2

class BootSplashAdAction(private val splash: SplashActivity) : () -> Unit {
    override fun invoke() {
        DebugLog.logDebug(Logger2.tag("ads"), "try show Boot Splash ${splash.admobAdStatus}")
        if (splash.admobAdStatus <= 0) {
            splash.checkLoadAds("boot")
        } else {
            splash.showAdOrFailed("splash_ad_load")
        }
    }
}
