package com.ixnenex.karagame.setup

import com.facebook.drawee.backends.pipeline.Fresco
import com.ixnenex.karagame.business.AppConfig
import com.ixnenex.karagame.business.EnvironmentHelper
import com.ixnenex.karagame.business.GameManager

/** Sets the game up on its first screen: the image pipeline of its views, its settings and its server's channel. */
object KaraGameSetup {
    private var ready = false

    @JvmStatic
    fun init() {
        val context = EnvironmentHelper.getAppContext()
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(context)
        if (!ready) {
            ready = true
            AppConfig.load()
        }
        GameManager.connect(context)
    }
}
