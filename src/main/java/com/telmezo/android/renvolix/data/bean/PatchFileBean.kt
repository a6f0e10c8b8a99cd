/*
 * Holds one sung take's patch data: pitch samples, per-line scores, MIDI, lyric, skills, and
 * avatar and background choices. Gson maps each field through its @SerializedName key, and the
 * constructor defaults apply when the class is built from Kotlin. PatchFileBean carries a list of
 * PatchFileSkill, and each skill can also write itself to an org.json JSONObject under the same
 * keys.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.section.singnew.bean.SingLine
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.Midi
import org.json.JSONException
import org.json.JSONObject

/**
 * specialSentences has no default, so every constructor call must pass it, even if only as null.
 */
data class PatchFileBean(

        @SerializedName("version")
        val version: Int = 2,

        @SerializedName("sample_interval")
        val sampleInterval: Int = 20,

        @SerializedName("pitch_notes")
        val pitchNotes: List<Float>? = null,

        @SerializedName("pitch_offsets")
        val pitchOffsets: List<Int>? = null,

        @SerializedName("lines")
        val lines: List<SingLine>? = null,

        @SerializedName("special_sentences")
        val specialSentences: List<Int>?,

        @SerializedName("user_image_urls")
        var userImageUrls: List<String>? = null,

        @SerializedName("midi_data")
        val midiData: Midi? = null,

        @SerializedName("lyric")
        val lyric: Lyric? = null,

        @SerializedName("is_hq")
        val isHq: Boolean = false,

        @SerializedName("song_name")
        val songName: String = "",

        @SerializedName("ui_midi_time_offset")
        val uiMidiTimeOffset: Double = 0.0,

        @SerializedName("midi_time_offset")
        val midiTimeOffset: Double = 0.0,

        @SerializedName("show_skill_icon")
        val showSkillIcon: Boolean = false,

        @SerializedName("skills")
        val skills: List<PatchFileSkill>? = null,

        @SerializedName("avatar_id")
        var avatarId: Long = 0L,

        @SerializedName("avatar_url")
        var avatarUrl: String = "",

        @SerializedName("bg_type")
        var bgType : Int = 0,  // 背景图片的type 0 为默认
        @SerializedName("bg_id")
        var bgId : Long = 0L,
        @SerializedName("bg_url")
        var bgUrl : String = "",

        @SerializedName("video_duration")
        var videoDuration: Double = 0.0
) {
    // Builds a log string of per-line scores, returning the marker "empty_lines" when lines is
    // null or empty.
    fun getLinesLogStr(): String {
        if (lines == null || lines.isEmpty()) {
            return "empty_lines"
        }
        val builder = StringBuilder()
        // Each line adds "index:… phraseScore:… score:… cumulativeScoreValue:…" followed by " ,".
        // Two lines give two such groups, and the string ends with a trailing " ,".
        lines.forEach { line ->
            builder.append("index:${line.phraseIndex}").append(" ")
                    .append("phraseScore:${line.phraseScore}").append(" ")
                    .append("score:${line.score}").append(" ")
                    .append("cumulativeScoreValue:${line.cumulativeScoreValue}").append(" ,")
        }
        return builder.toString()
    }
}

data class PatchFileSkill(
        @SerializedName("node_index")
        val nodeIndex: Int,
        @SerializedName("skill_type")
        val skillType: Int,
        @SerializedName("timestamp")
        var timestamp: Float
) {
    @Throws(JSONException::class)
    fun getJsonObj(): JSONObject {
        return JSONObject().apply {
            put("node_index", nodeIndex)
            put("skill_type", skillType)
            put("timestamp", timestamp)
        }
    }
}
