/*
 * Holds the generic type HashMap<String, Any> so Gson can deserialize into it.
 */
package com.telmezo.android.renvolix.section.webview

import com.google.gson.reflect.TypeToken

class ObjectMapTypeTokenAlt internal constructor() : TypeToken<HashMap<String, Any>>()
