package com.ixnenex.karagame.business

import android.content.Context

/** The game module as the host app sees it. */
class KaraGameSdk {
    companion object {
        fun getContext(): Context = EnvironmentHelper.getContext()
    }
}
