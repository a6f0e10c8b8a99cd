/*
 * Gson type token that carries the JsonObject type for generic deserialization calls.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class JsonObjectTypeToken internal constructor() : TypeToken<JsonObject>() {}
