/*
 * Holds one scored line: its time, score and phrase score, phrase index, counts of vibrato,
 * glissando and mordent, and two cumulative values. The same key names appear in the Gson
 * @SerializedName tags and in toJson, so Gson output and the JSONObject built here use matching
 * field names. Equality and hashing cover all nine fields.
 */
package com.telmezo.android.renvolix.section.singnew.bean

import com.google.gson.annotations.SerializedName
import org.json.JSONException
import org.json.JSONObject

class SingLine(
        @SerializedName("time") val time: Long,
        @SerializedName("score") val score: Float,
        @SerializedName("phraseScore") val phraseScore: Float,
        @SerializedName("phraseIndex") val phraseIndex: Int,
        @SerializedName("vibratoCount") val vibratoCount: Int,
        @SerializedName("glissandoCount") val glissandoCount: Int,
        @SerializedName("mordentCount") val mordentCount: Int,
        @SerializedName("cumulativeScore") var cumulativeScore: Double,
        @SerializedName("cumulativeScoreValue") val cumulativeScoreValue: Double
) {
    /**
     * Builds an org.json object field by field. A NaN or infinite score or cumulative value makes
     * put throw the declared JSONException, and then no object is returned.
     */
    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("time", time)
            put("score", score)
            put("phraseScore", phraseScore)
            put("phraseIndex", phraseIndex)
            put("vibratoCount", vibratoCount)
            put("glissandoCount", glissandoCount)
            put("mordentCount", mordentCount)
            // cumulativeScore is the only mutable field, so whatever value it holds at call time
            // is what gets written.
            put("cumulativeScore", cumulativeScore)
            put("cumulativeScoreValue", cumulativeScoreValue)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingLine) return false

        if (time != other.time) return false
        if (score.compareTo(other.score) != 0) return false
        if (phraseScore.compareTo(other.phraseScore) != 0) return false
        if (phraseIndex != other.phraseIndex) return false
        if (vibratoCount != other.vibratoCount) return false
        if (glissandoCount != other.glissandoCount) return false
        if (mordentCount != other.mordentCount) return false
        // compareTo keeps NaN equal to itself, which agrees with how these values hash.
        if (cumulativeScore.compareTo(other.cumulativeScore) != 0) return false
        if (cumulativeScoreValue.compareTo(other.cumulativeScoreValue) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + score.hashCode()
        result = 31 * result + phraseScore.hashCode()
        // Int fields are added as they are, because an Int hashes to its own value. For example, a
        // phraseIndex of 3 adds 3 after the previous result is multiplied by 31.
        result = 31 * result + phraseIndex
        result = 31 * result + vibratoCount
        result = 31 * result + glissandoCount
        result = 31 * result + mordentCount
        result = 31 * result + cumulativeScore.hashCode()
        result = 31 * result + cumulativeScoreValue.hashCode()
        return result
    }

    override fun toString(): String {
        return "SingLine(time=$time, score=$score, phraseScore=$phraseScore, phraseIndex=$phraseIndex, vibratoCount=$vibratoCount, glissandoCount=$glissandoCount, mordentCount=$mordentCount, cumulativeScore=$cumulativeScore, cumulativeScoreValue=$cumulativeScoreValue)"
    }


}
