/*
 * Gson type token that keeps the HashMap<String, String> generic type for deserialization.
 */
package com.telmezo.android.renvolix.section.sing

import com.google.gson.reflect.TypeToken
import java.util.HashMap

private class HashMapTypeToken : TypeToken<HashMap<String, String>>()
