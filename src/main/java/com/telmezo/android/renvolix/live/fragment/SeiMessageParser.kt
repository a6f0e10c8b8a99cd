/*
 * Parses a JSON SEI message and posts song id, playback progress and singing state to the
 * fragment's view model.
 */
package com.telmezo.android.renvolix.live.fragment

import org.json.JSONObject

internal class SeiMessageParser(private val msg: String, private val fragment: LiveFragment) {
    fun run() {
        try {
            val sei = JSONObject(msg)
            if (sei.has("sid")) {
                val songIdInStream = sei.optLong("sid", 0L)
                fragment.viewModel.songIdInStream.postValue(songIdInStream)
            }

            if (sei.has("tms")) {
                // play time in stream
                val songProgressMsInStream = sei.optLong("tms", 0)
                fragment.viewModel.songProgressMsInStream.postValue(songProgressMsInStream)
            }

            // A missing "p" reads as 0 and counts as singing; only the value 1 means not singing.
            val songStatusInStream = sei.optInt("p", 0)
            val singingInStream = (songStatusInStream != 1)
            // Posts only when the flag differs from the current value; postValue allows this off
            // the main thread.
            if (fragment.viewModel.singingInStream.value != singingInStream) {
                fragment.viewModel.singingInStream.postValue(singingInStream)
            }
        } catch (e: Exception) {
            // Ignore the message when occurs exception
        }
    }
}
