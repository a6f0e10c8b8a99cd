/*
 * Gson type token preserving the HashMap<String, String> generic type at runtime.
 */
package com.telmezo.android.renvolix.common.account

import com.google.gson.reflect.TypeToken

import java.util.HashMap

class HashMapTypeToken : TypeToken<HashMap<String, String>>()
