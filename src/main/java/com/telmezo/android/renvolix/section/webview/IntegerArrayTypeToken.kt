/*
 * Subclassing TypeToken keeps the type Array<Int> available to Gson at runtime.
 */
package com.telmezo.android.renvolix.section.webview

import com.google.gson.reflect.TypeToken

private class IntegerArrayTypeToken : TypeToken<Array<Int>>()
