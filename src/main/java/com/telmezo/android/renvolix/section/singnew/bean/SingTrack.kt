/*
 * Records a singing session as time-indexed samples. addNote turns a millisecond time into a slot
 * by dividing it by sampleInterval, and addLine places each SingLine at its phraseIndex. Both pad
 * any gap so that a write can land at any index. Each method also remembers the slot it last
 * wrote, and trim later cuts the lists back to that slot. skills is a synchronized list keyed by
 * nodeIndex that updateSkill maintains.
 */
package com.telmezo.android.renvolix.section.singnew.bean

import com.telmezo.android.renvolix.data.bean.PatchFileSkill
import java.util.Collections

/**
 * 音乐轨
 * 保存音符、音高、演唱的轨迹信息
 * @property version Int 版本号
 * @property sampleInterval Int 采样间隔(ms)
 * @property summary ArrayList<Int> 摘要
 * @property notes MutableList<Float>    音符
 * @property pitchOffsets MutableList<Int>   音高
 * @property lines MutableList<SingLine> 演唱每一小节的详情记录
 * @property skills MutableList<PatchFileSkill> 增益加成技能
 */
class SingTrack(
    val version: Int = 1,        // 版本号
    val sampleInterval: Int = 20,        // 一个点语意着20ms
    private val summary: ArrayList<Int> = ArrayList(),
    var notes: MutableList<Float> = ArrayList(),
    var lines: MutableList<SingLine> = ArrayList()
) {
    /**
     * Holds the index of the most recent addNote write, not the highest one, and trim keeps slots
     * 0 through this index.
     */
    private var lastPitchIndex = 0      // 已音高为准
    private var lastLineIndex = 0        // 已演唱记录为准

    var pitchOffsets = mutableListOf<Int>()

    val skills: MutableList<PatchFileSkill> =
        Collections.synchronizedList(mutableListOf())       //增益

    /**
     * For example, time 105 ms at 20 ms gives slot 5. On empty lists the loop adds six slots (0 to
     * 5), then slot 5 is overwritten. Padded notes are 0, but padded pitchOffsets take this call's
     * pitchOffset, so both lists stay equal in length.
     */
    fun addNote(time: Long, note: Float, pitchOffset: Int) {
        // Integer division truncates, so 100 to 119 ms all map to slot 5.
        val noteIndex = (time / sampleInterval).toInt()
        while (noteIndex > notes.size - 1) {
            notes.add(0F)
            pitchOffsets.add(pitchOffset)
        }
        if (noteIndex <= notes.size - 1) {
            notes[noteIndex] = note
            pitchOffsets[noteIndex] = pitchOffset
            lastPitchIndex = noteIndex
        }
    }

    /**
     * For example, phraseIndex 3 on an empty list adds placeholders at 0 to 3, each given its own
     * position as the fourth argument. Slot 3 is then replaced by singLine.
     */
    fun addLine(singLine: SingLine) {
        while (singLine.phraseIndex > lines.size - 1) {
            lines.add(SingLine(0, 0F, 0F, lines.size, 0, 0, 0, 0.0, 0.0))
        }
        if (singLine.phraseIndex <= lines.size - 1) {
            lines[singLine.phraseIndex] = singLine
            lastLineIndex = singLine.phraseIndex
        }
    }

    fun clear() {
        lastPitchIndex = 0
        summary.clear()
        notes.clear()
        pitchOffsets.clear()
        lines.clear()
        skills.clear()
    }

    /**
     * This only shrinks the lists. With 10 notes and lastPitchIndex 6, it keeps 7 notes.
     */
    fun trim() {
        if (notes.size - 1 > lastPitchIndex)
            notes = notes.subList(0, lastPitchIndex + 1)
        if (pitchOffsets.size - 1 > lastPitchIndex)
            pitchOffsets = pitchOffsets.subList(0, lastPitchIndex + 1)
        if (lines.size - 1 > lastLineIndex)
            lines = lines.subList(0, lastLineIndex + 1)
    }

    /** The per-line records as JSON, for the score log. */
    fun linesToJson(): String = com.google.gson.Gson().toJson(lines)

    /**
     * Writes one "index: phraseScore: score: cumulativeScoreValue: ," group per line, placeholders
     * included.
     */
    fun describe(): String {
        val sb = StringBuilder()
        for (index in 0 until lines.size) {
            val it = lines[index]
            sb.append("index:${it.phraseIndex}").append(" ")
                .append("phraseScore:${it.phraseScore}").append(" ")
                .append("score:${it.score}").append(" ")
                .append("cumulativeScoreValue:${it.cumulativeScoreValue}").append(" ,")
        }
        return sb.toString()
    }

    /**
     * A zero matchType removes the nodeIndex entry. A nonzero one refreshes the timestamp of an
     * existing entry, keeping its old matchType, or adds a new entry.
     */
    fun updateSkill(nodeIndex: Int, matchType: Int, timestamp: Float) {
        val s = skills.firstOrNull { it.nodeIndex == nodeIndex }
        if (matchType != 0) {
            if (s != null)
                s.timestamp = timestamp
            else
                skills.add(PatchFileSkill(nodeIndex, matchType, timestamp))
        } else {
            if (s != null)
                skills.remove(s)
        }
    }

}
