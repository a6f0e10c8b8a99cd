package com.telmezo.android.renvolix.live.core

/** The room kind a pull is started for (MvScene.LIVE_AUDIO / LIVE_VIDEO): the same values as LiveType. */
typealias MvScene = LiveType
