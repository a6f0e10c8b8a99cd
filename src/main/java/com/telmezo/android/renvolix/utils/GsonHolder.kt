package com.telmezo.android.renvolix.utils

/** The name some files give GsonUtils, the holder of the app's shared Gson. */
typealias GsonHolder = GsonUtils
