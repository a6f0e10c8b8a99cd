package com.ixnenex.karagame.business

import android.util.Log
import com.ixnenex.karagame.business.api.ApiUrls
import com.ixnenex.karagame.business.api.ConfigRemote
import com.ixnenex.karagame.business.entity.Config
import io.reactivex.schedulers.Schedulers

/** The game's settings (the server's /config once loaded) and whether a game is being played. */
object AppConfig {
    /** The environment's helpers, under the name that the screens reach them by. */
    @JvmField
    val EnvironmentHelper = com.ixnenex.karagame.business.EnvironmentHelper

    @Volatile
    var config: Config = Config()

    var isPlaying: Boolean = false

    /** Loads the server's settings; until they arrive (or if they can't) the defaults stand. */
    fun load() {
        ApiUrls.api(ConfigRemote::class.java).getConfigRemote()
            .subscribeOn(Schedulers.io())
            .subscribe({ config = it.unwrap() }, { Log.w("KaraGame", "config: ${it.message}") })
    }
}
