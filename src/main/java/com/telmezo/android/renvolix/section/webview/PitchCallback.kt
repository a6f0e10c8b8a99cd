/*
 * Sends each pitch reading to the web page as a JSON string, through the JS callback whose name
 * was given at construction.
 */
package com.telmezo.android.renvolix.section.webview

import com.google.gson.Gson
import com.telmezo.android.renvolix.utils.VoicePitchDetector

class PitchCallback(
    private val fragment: BrowserFragment,
    private val callbackName: String
) : VoicePitchDetector.PitchListener {
    override fun onPitch(pitch: Double, midi: Double, db: Double) {
        // The db argument is sent under the key power. For example, pitch 440.0, midi 69.0 and db
        // -20.0 produce a JSON object with those three numeric fields, in no fixed key order.
        val map = HashMap<String, Double>().apply {
            this["pitch"] = pitch
            this["midi"] = midi
            this["power"] = db
        }
        fragment.callJsMethod(
            callbackName,
            Gson().toJson(map)
        )
    }
}
