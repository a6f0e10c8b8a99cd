package com.telmezo.android.renvolix.common.config

import com.telmezo.android.renvolix.data.bean.XConfig

/** The current client config, for callers that import it as a top-level value. */
val xConfig: XConfig
    get() = ConfigManager.xConfig
