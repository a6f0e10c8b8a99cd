/*
 * Decides, for one lyric line, whether a vibrato, mordent or portamento mark falls inside the
 * line's word time window, and stores each answer as a flag. match reads SkillMidiEvent lists into
 * isMordent, isPortamento and isVibrato, while matchMidi reads MidiUnit lists into the matching
 * Lyric flags. Without a lyricLine every flag comes out false.
 */
package com.telmezo.basic.view.lyric

import com.telmezo.basic.media.score.SkillMidiEvent
import com.telmezo.basic.view.midi.MidiUnit

class LyricMidi {
    var isMordent = false
    var isVibrato = false
    var isPortamento = false

    var isVibratoLyric = false
    var isMordentLyric = false
    var isPortamentoLyric = false

    var lyricLine: LyricLine? = null

    /**
     * Walks the events in order and multiplies each time by 1000 before comparing it with the
     * shifted window. Events before start are skipped, and the first one after end stops the scan,
     * so the list must be sorted by time. Flags are compared for equality, not as bits. Example: a
     * window of 1000..2000 and an event at t = 1.5 gives 1500, which is inside.
     */
    private fun isMatch(skillEvents: List<SkillMidiEvent>, lyricMeta: LyricMeta, skillMatch: Int): Boolean {
        val lyricLine = lyricLine ?: return false
        val start = lyricLine.getLineWordStartTime(lyricMeta.lyricShift)
        val end = lyricLine.getLineWordEndTime(lyricMeta.lyricShift)
        var match = false
        for (event in skillEvents) {
            val skillTime = event.t * 1000
            if (start > skillTime) continue
            if (end < skillTime) break
            match = event.f == skillMatch
            if (match) break
        }
        return match
    }

    /**
     * Same scan as isMatch, but over MidiUnit start times and flag values.
     */
    private fun isMatchWithMidi(midis: List<MidiUnit>, lyricMeta: LyricMeta, skillMatch: Int): Boolean {
        val lyricLine = lyricLine ?: return false
        val start = lyricLine.getLineWordStartTime(lyricMeta.lyricShift)
        val end = lyricLine.getLineWordEndTime(lyricMeta.lyricShift)
        var match = false
        for (unit in midis) {
            val skillTime = unit.start * 1000
            if (start > skillTime) continue
            if (end < skillTime) break
            match = unit.flag == skillMatch
            if (match) break
        }
        return match
    }

    private fun isVibratoMidi(midis: List<MidiUnit>, lyricMeta: LyricMeta): Boolean {
        return isMatchWithMidi(midis, lyricMeta, 1)
    }

    private fun isMordentMidi(midis: List<MidiUnit>, lyricMeta: LyricMeta): Boolean {
        return isMatchWithMidi(midis, lyricMeta, 2)
    }

    private fun isPortamentoMidi(midis: List<MidiUnit>, lyricMeta: LyricMeta): Boolean {
        return isMatchWithMidi(midis, lyricMeta, 4)
    }

    /**
     * Codes 1, 2 and 4 select vibrato, mordent and portamento in both scans.
     */
    fun isVibrato(skillEvents: List<SkillMidiEvent>, lyricMeta: LyricMeta): Boolean {
        return isMatch(skillEvents, lyricMeta, 1)
    }

    fun isMordent(skillEvents: List<SkillMidiEvent>, lyricMeta: LyricMeta): Boolean {
        return isMatch(skillEvents, lyricMeta, 2)
    }

    fun isPortamento(skillEvents: List<SkillMidiEvent>, lyricMeta: LyricMeta): Boolean {
        return isMatch(skillEvents, lyricMeta, 4)
    }

    fun match(skillEvents: List<SkillMidiEvent>, lyricMeta: LyricMeta) {
        isMordent = isMordent(skillEvents, lyricMeta)
        isPortamento = isPortamento(skillEvents, lyricMeta)
        isVibrato = isVibrato(skillEvents, lyricMeta)
    }

    fun matchMidi(midi: List<MidiUnit>, meta: LyricMeta) {
        isMordentLyric = isMordentMidi(midi, meta)
        isPortamentoLyric = isPortamentoMidi(midi, meta)
        isVibratoLyric = isVibratoMidi(midi, meta)
    }
}
