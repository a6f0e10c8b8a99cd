/*
 * Subclassing TypeToken keeps the type HashMap<String, Any> available to Gson at runtime.
 */
package com.telmezo.android.renvolix.section.webview

import com.google.gson.reflect.TypeToken

private class StringObjectMapTypeToken : TypeToken<HashMap<String, Any>>()
