package com.telmezo.android.renvolix.section.webview

import com.google.gson.reflect.TypeToken

/**
 * The subclass keeps the generic map type for Gson, which erasure would otherwise drop.
 */
class HashMapTypeToken : TypeToken<HashMap<String, String>?>()
