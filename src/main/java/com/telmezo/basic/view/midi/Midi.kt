/*
 * Holds one song's pitch and mark note lists, its note range and its chorus start times. Gson
 * reads the fields through their annotations, and getJsonObj writes the same keys by hand into an
 * org.json object. getChorusStartTime fills chorusStart from the marks and sets hasChorusInit when
 * it finds one, which makes later calls return early.
 */
package com.telmezo.basic.view.midi

import com.google.gson.annotations.SerializedName
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class Midi (
    @SerializedName("pitch")
    var pitch: List<MidiUnit>?,
    @SerializedName("mark")
    var mark: List<MidiUnit>?,
    @SerializedName("minNote")
    var minNote: Int = 0,
    @SerializedName("maxNote")
    var maxNote: Int = Int.MAX_VALUE,
    @SerializedName("chorusStart")
    var chorusStart: ArrayList<Float>? = null,
    @SerializedName("hasChorusInit")
    var hasChorusInit: Boolean = false,
) {
    @Throws(JSONException::class)
    fun getJsonObj(): JSONObject = JSONObject().apply {
        // A null list leaves its key out; otherwise each unit's own JSON object goes into one
        // array.
        pitch?.fold(JSONArray()) { acc, e -> acc.put(e.getJsonObj()) }
            ?.let { put("pitch", it) }
        mark?.fold(JSONArray()) { acc, e -> acc.put(e.getJsonObj()) }
            ?.let { put("mark", it) }
        put("minNote", minNote)
        put("maxNote", maxNote)
        // When chorusStart is null, run yields null and the key is skipped; otherwise the floats
        // are appended in order.
        JSONArray().run {
            chorusStart?.fold(this) { acc, f -> acc.put(f) }
        }?.let {
            put("chorusStart", it)
        }
        put("hasChorusInit", hasChorusInit)
    }
    companion object {
        /**
         * Clears chorusStart and then keeps only marks whose note is 2 modulo 12, e.g. note 14
         * keeps its start and note 60 does not; with no match the flag stays false, so the next
         * call scans again.
         */
        fun getChorusStartTime(midi: Midi?) {
            midi ?: return
            if (midi.hasChorusInit) return
            midi.chorusStart = arrayListOf()
            val mark = midi.mark ?: return
            for (i in mark.indices) {
                // A mark whose note is 2 modulo 12 flags the start of a chorus
                if (mark[i].note % 12 == 2) {
                    midi.chorusStart?.add(mark[i].start)
                    midi.hasChorusInit = true
                }
            }
        }

        /**
         * A null midi, a null pitch list or an empty one all give false.
         */
        fun isValid(midi: Midi?) = (midi?.pitch?.isNotEmpty() == true)
    }

    override fun toString(): String = "Midi toString deprecated"
}
