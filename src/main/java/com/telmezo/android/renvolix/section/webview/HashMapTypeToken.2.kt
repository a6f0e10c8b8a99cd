/*
 * A Gson type token that keeps the full generic type HashMap<String, String>, which a plain class
 * literal loses to erasure.
 */
package com.telmezo.android.renvolix.section.webview

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class HashMapTypeToken : TypeToken<HashMap<String, String>>()
