/*
 * Captures the generic type HashMap<String, String> so Gson can deserialize into it.
 */
package com.telmezo.android.renvolix.section.webview

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class HashMapTypeToken : TypeToken<HashMap<String, String>?>()
