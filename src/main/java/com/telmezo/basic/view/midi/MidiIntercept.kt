/*
 * Splits each RAP-flagged pitch unit of a Midi into one unit per lyric sentence, so that the
 * lyric's sentence breaks become separate notes. A RAP unit claims every sentence whose time
 * midpoint falls inside it. Each new unit runs from the sentence's first word to the next
 * sentence's first word, but never past the RAP unit's end. All other units are kept in order, and
 * the result is written back into the same Midi instance that was passed in.
 */
package com.telmezo.basic.view.midi

import com.telmezo.basic.view.lyric.Lyric

object MidiIntercept {
    /**
     * 将歌词分隔段落植入midi数据中
     */
    fun interceptMidi(midiInput: Midi?, lyricInput: Lyric?): Midi? {
        val midi = midiInput
        val lyric = lyricInput
        if (lyric == null || midi == null) {
            // With nothing to merge, the midi is returned only when Midi.isValid accepts it, and
            // null otherwise.
            return midi.takeIf { Midi.isValid(it) }
        }
        // Both here and below, the flag is compared by equality, so a unit whose flag combines RAP
        // with another bit is not split.
        val rapUnit = midi.pitch?.find { it.flag == MidiUnit.MIDI_FLAG_RAP }
        return rapUnit?.let {
            val newMidiPitch = mutableListOf<MidiUnit>()
            midi.pitch?.forEach {
                if (it.flag == MidiUnit.MIDI_FLAG_RAP) {
                    val units = mutableListOf<MidiUnit>()
                    run sentences@{
                        lyric.lyricLineList?.forEachIndexed { index, sentence ->
                            if (sentence.lyricWordList.isNullOrEmpty()) return@forEachIndexed
                            val firstWord = sentence.lyricWordList.first()
                            val lastWord = sentence.lyricWordList.last()
                            val noteStart = firstWord.startTime
                            // Word times are in milliseconds and units are in seconds. For
                            // example, a first word at 2000 and a last word ending at 4000 give
                            // (2000·0.5+2000)/1000 = 3.0 s, which a unit from 2.5 s lasting 2 s
                            // covers.
                            val sentenceTotalTime = ((lastWord.endTime - firstWord.startTime) * 0.5f + firstWord.startTime) / 1000
                            if (it.start <= sentenceTotalTime && it.start + it.duration >= sentenceTotalTime) {
                                val nextSentence = lyric.lyricLineList?.let { list ->
                                    kotlin.runCatching {
                                        list[index + 1]
                                    }.getOrNull()
                                }
                                // For the last sentence, the index lookup fails and gives null, so
                                // the end falls back to the RAP end. In the example above, a next
                                // sentence at 4200 ms gives min(4500, 4200), which yields a unit
                                // with start 2.0 and duration 2.2.
                                val noteEnd = (it.endTime() * 1000).toDouble()
                                    .coerceAtMost((nextSentence?.lyricWordList?.firstOrNull()?.startTime?.toDouble() ?: (it.endTime() * 1000).toDouble()))
                                units.add(
                                    MidiUnit(
                                        start = noteStart.toFloat() / 1000,
                                        duration = (noteEnd - noteStart).toFloat() / 1000,
                                        note = it.note,
                                        flag = it.flag
                                    )
                                )
                            } else if (units.size > 0) {
                                // the matching sentences are behind, stop scanning
                                return@sentences
                            }
                        }
                    }
                    // A single match would only reproduce one sentence, so the original unit is
                    // kept.
                    if (units.size > 1) {
                        newMidiPitch.addAll(units)
                    } else {
                        newMidiPitch.add(it)
                    }
                } else {
                    newMidiPitch.add(it)
                }
            }
            midi.apply {
                this.pitch = newMidiPitch
            }
        } ?: midi.takeIf { Midi.isValid(it) }
    }
}
