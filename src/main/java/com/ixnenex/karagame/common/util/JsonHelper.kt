/*
 * One shared Gson codec; encode turns any value, null included, into JSON text.
 */
package com.ixnenex.karagame.common.util

import com.google.gson.Gson

/** The game's JSON codec (Gson). */
object JsonHelper {
    private val codec = Codec(Gson())

    fun codec(): Codec = codec

    class Codec(private val gson: Gson) {
        fun encode(value: Any?): String = gson.toJson(value)
    }
}
