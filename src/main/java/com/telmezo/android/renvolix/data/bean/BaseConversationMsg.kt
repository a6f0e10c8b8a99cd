/*
 * Flattens the primitive members of a Gson JSON object into a string map, on a base class that
 * conversation message types can extend.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import logging.Logger2

open class BaseConversationMsg {

    companion object {
        /**
         * Writes each top-level string, number or boolean of extraJson into extra as text,
         * overwriting same keys; a null or non-object input, and nested objects, arrays or JSON
         * null, are skipped. Example: {"a":1,"b":"x","c":{}} adds a="1" and b="x".
         */
        fun convertJsonToMap(extraJson: JsonElement?, extra: HashMap<String, String>) {
            try {
                val jsonObject = extraJson as? JsonObject ?: return
                val keySet = jsonObject.keySet() ?: return
                for (key in keySet) {
                    val jsonPrimitive = jsonObject.get(key)
                    if (!(jsonPrimitive != null && jsonPrimitive.isJsonPrimitive)) {
                        continue
                    }
                    val value: JsonPrimitive? = jsonPrimitive.asJsonPrimitive

                    when {
                        value?.isString == true -> {
                            extra[key] = value.asString ?: ""
                        }
                        value?.isNumber == true -> {
                            extra[key] = value.asNumber.toString()

                        }
                        value?.isBoolean == true -> {
                            extra[key] = value.asBoolean.toString()
                        }
                    }
                }
            } catch (throwable: Throwable) {
                // Any exception is logged and swallowed, so entries already added before the
                // failure stay in extra.
                Logger2.d(throwable)
            }
        }
    }
}
