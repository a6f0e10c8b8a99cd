/*
 * Subclassing TypeToken keeps the type Array<String> available to Gson at runtime.
 */
package com.telmezo.android.renvolix.section.webview

import com.google.gson.reflect.TypeToken

private class ParsedStringArrayTypeToken : TypeToken<Array<String>>()
