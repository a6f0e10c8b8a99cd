package com.telmezo.android.renvolix.common.karaemoji

/**
 * The MV danmaku switches under the name the input screen uses for them.
 */
typealias MvScene = DanmakuSettings
