package com.telmezo.android.renvolix.common.config

/** The name some files give ServerConfig, whose companion holds the server-synced clock (ServerTime.instance.now(unit)). */
typealias ServerTime = ServerConfig
