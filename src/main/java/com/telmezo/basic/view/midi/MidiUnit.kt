/*
 * Holds one note of a melody track: its timing, pitch, skill flag and match data, serialized
 * through Gson names or getJsonObj. MidiIntercept builds start and duration by dividing
 * millisecond word times by 1000. Units order by start time. Equality compares only the
 * constructor fields except through index, isEasterEggs and skills. The companion holds flag bits
 * and the pitch-class values that getParagraph results are compared with.
 */
package com.telmezo.basic.view.midi

import com.google.gson.annotations.SerializedName
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

data class MidiUnit(
    /**
     * 时长
     */
    @SerializedName("duration")
    var duration: Float = 0f,

    /**
     * 开始时间
     */
    @SerializedName("start")
    var start: Float = 0f,

    /**
     * 音调的标准音码
     */
    @SerializedName("note")
    var note: Int = 0,

    /**
     * 标准音
     */
    @SerializedName("noteIndex")
    var noteIndex: Int = 0,

    /**
     * 技巧标签
     */
    @SerializedName("flag")
    @MidiFlag
    var flag: Int = 0,

    /**
     * 音准匹配类型
     */
    @SerializedName("matchType")
    var matchType: Int = 0,

    /**
     * 音高偏移的位置
     */
    @SerializedName("pitchOffsetIndex")
    var pitchOffsetIndex: Int = 0
) : Comparable<MidiUnit>, Serializable {

    /**
     * 当前midi的下标
     */
    var index: Int = 0

    /**
     * 彩蛋数据标记
     */
    @SerializedName("isEasterEggs")
    var isEasterEggs = false

    /** The song's skill events, carried by the first unit handed to the score engine; not in the JSON. */
    @Transient
    var skills: List<Any>? = null

    /** The egg mark under the name SingingLyricController writes. */
    var easterEggs: Boolean
        get() = isEasterEggs
        /**
         * Without the rename, this setter would clash on the JVM with isEasterEggs's own
         * setEasterEggs.
         */
        @JvmName("putEasterEggs") set(value) { isEasterEggs = value }

    /**
     * copy() rebuilds through the constructor, so the body fields start at their defaults again.
     * The egg mark is restored here, while index stays 0 and skills stays null.
     */
    fun clone(): MidiUnit {
        return copy().apply {
            this.isEasterEggs = this@MidiUnit.isEasterEggs
        }
    }

    fun endTime() = start + duration

    /**
     * Floats are compared with compareTo, so NaN equals NaN while 0.0 and -0.0 differ. index,
     * isEasterEggs and skills are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is MidiUnit) false
        else duration.compareTo(other.duration) == 0 && start.compareTo(other.start) == 0 && note == other.note && noteIndex == other.noteIndex && flag == other.flag && matchType == other.matchType && pitchOffsetIndex == other.pitchOffsetIndex
    }

    /**
     * Writes the Gson field names plus isEasterEggs, and leaves out index and skills.
     */
    @Throws(JSONException::class)
    fun getJsonObj(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("duration", duration)
        jsonObject.put("start", start)
        jsonObject.put("note", note)
        jsonObject.put("noteIndex", noteIndex)
        jsonObject.put("flag", flag)
        jsonObject.put("matchType", matchType)
        jsonObject.put("isEasterEggs", isEasterEggs)
        jsonObject.put("pitchOffsetIndex", pitchOffsetIndex)
        return jsonObject
    }

    /**
     * Looks only at start, so two unequal units with the same start compare as 0.
     */
    override fun compareTo(other: MidiUnit): Int {
        return if (start > other.start) 1 else if (start < other.start) -1 else 0
    }

    /**
     * This gives the pitch class. For example, note 60 gives 0, which matches MARK_PARAGRAPH_C,
     * and note 62 gives 2, which matches MARK_PARAGRAPH_D. A negative note gives a negative
     * remainder.
     */
    fun getParagraph(): Int {
        return note % 12
    }

    /** getParagraph() as a property, as its readers use it (a mark's MARK_PARAGRAPH_*). */
    val paragraph: Int
        /**
         * A plain getter would compile to getParagraph(), which would collide with the function
         * above.
         */
        @JvmName("paragraphValue") get() = getParagraph()

    /**
     * The skill flags each occupy their own bit, so they can be combined with bitwise OR.
     */
    companion object {
        /**
         * 默认普通唱法，由音频分析匹配计算
         */
        const val MIDI_FLAG_SKILL_NONE = 0

        /**
         * 揉 类似颤音
         */
        const val MIDI_FLAG_SKILL_VIBRATO = 1

        /**
         * 腹音（戏腔）
         */
        const val MIDI_FLAG_SKILL_MORDENT = 1 shl 1

        /**
         * 滑音
         */
        const val MIDI_FLAG_SKILL_GLISSANDO = 1 shl 2

        /**
         * 组合技巧
         */
        const val MIDI_FLAG_SKILL_COMBINED = 1 shl 3

        /**
         * RAP
         */
        const val MIDI_FLAG_RAP = 1 shl 4

        /**
         * 舍弃音，不验收的音符
         */
        const val MIDI_FLAG_DISCARD = 1 shl 5

        /**
         * C, Bi
         */
        const val MARK_PARAGRAPH_C = 0

        /**
         * D
         */
        const val MARK_PARAGRAPH_D = 2

        /**
         * E
         */
        const val MARK_PARAGRAPH_E = 4

        /**
         * F
         */
        const val MARK_PARAGRAPH_F = 5

        /**
         * G
         */
        const val MARK_PARAGRAPH_G = 7

        /**
         * A
         */
        const val MARK_PARAGRAPH_A = 9

        /**
         * 增加flag标签，代表歌词匹配规则
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class MidiFlag
    }
}
