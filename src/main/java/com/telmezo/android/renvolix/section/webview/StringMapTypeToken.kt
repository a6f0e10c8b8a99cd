package com.telmezo.android.renvolix.section.webview

import com.google.gson.reflect.TypeToken

/**
 * Holds the generic type HashMap<String, String> so Gson can deserialize into it.
 */
class StringMapTypeToken internal constructor() : TypeToken<HashMap<String, String>>()
