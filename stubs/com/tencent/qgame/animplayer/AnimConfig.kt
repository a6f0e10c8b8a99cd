// Stands in for the VAP player's com.tencent.qgame.animplayer.AnimConfig (Tencent's qgame
// AnimView, not on Maven Central): the size, frame count and rate of a VAP animation, read from
// the "vapc" JSON box of its MP4 file.
package com.tencent.qgame.animplayer

import org.json.JSONObject

class AnimConfig {
    var version = 0
    var totalFrames = 0
    var width = 0
    var height = 0
    var videoWidth = 0
    var videoHeight = 0
    var fps = 0
    var jsonConfig: JSONObject? = null

    fun parse(json: JSONObject): Boolean {
        val info = json.optJSONObject("info") ?: return false
        version = info.optInt("v")
        totalFrames = info.optInt("f")
        width = info.optInt("w")
        height = info.optInt("h")
        videoWidth = info.optInt("videoW")
        videoHeight = info.optInt("videoH")
        fps = info.optInt("fps")
        jsonConfig = json
        return true
    }

    override fun toString(): String =
        "AnimConfig(version=$version, totalFrames=$totalFrames, width=$width, height=$height, " +
            "videoWidth=$videoWidth, videoHeight=$videoHeight, fps=$fps)"
}
