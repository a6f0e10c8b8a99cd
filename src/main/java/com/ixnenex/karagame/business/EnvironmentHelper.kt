package com.ixnenex.karagame.business

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.ixnenex.karagame.business.entity.Config

/** The host app's context and the game's environment: its settings, and the web pages' extra query. */
object EnvironmentHelper {
    @JvmStatic
    fun getContext(): Context = Utils.getApp()

    @JvmStatic
    fun getAppContext(): Context = getContext().applicationContext

    @JvmStatic
    fun getConfig(): Config = AppConfig.config

    /** The game runs on its production hosts (the karagame.server setting points it elsewhere). */
    @JvmStatic
    fun isTest(): Boolean = false

    @JvmStatic
    fun isTestEnvironment(): Boolean = isTest()

    /** The query that the game's web pages get: who is playing. */
    @JvmStatic
    fun getExtraParams(): String? = GameManager.INSTANCE.getSelf().uid?.let { "uid=$it" }
}
