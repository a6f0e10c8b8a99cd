package com.telmezo.android.renvolix.common.config

/** The name most files give ConfigManager, which holds the client and x configs. */
typealias ClientConfigManager = ConfigManager
