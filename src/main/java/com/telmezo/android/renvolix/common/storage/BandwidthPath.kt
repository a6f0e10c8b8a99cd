package com.telmezo.android.renvolix.common.storage

import com.telmezo.android.renvolix.app.App
import java.io.File

/** The directory the bandwidth test downloads into (under the app's cache). */
val BANDWIDTH_PATH: String
    get() = App.context.cacheDir.absolutePath + File.separator + "bandwidth"
