/*
 * Holds one AI chorus lyric split into a head part and a tail part: labels, the two users, the
 * source text and lines, a SingState list per part and a list of timed state entries per part.
 * Each head method has a tail twin that runs the same code on the tail lists. toTimeRanges turns
 * timed entries into flat start/end pairs relative to a clip start.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus.lyric

import android.util.Range
import com.telmezo.android.renvolix.data.bean.User
import logging.Logger2

class AiChorusLyric {
    var headLabel = "H"
    var tailLabel = "T"
    var mineUser: User? = null
    var partnerUser: User? = null
    val headStates = mutableListOf<SingState>()
    val tailStates = mutableListOf<SingState>()
    var sourceText = ""
    val lines = mutableListOf<String>()
    /**
     * Entries are read through their state and range in toTimeRanges and through hasConfiguration
     * in clearSelections; the tail list is used the same way.
     */
    val headTimeStates = mutableListOf<AiChorusRangeState>()
    val tailTimeStates = mutableListOf<AiChorusRangeState>()

    fun reset() {
        headLabel = "H"
        tailLabel = "T"
        mineUser = null
        partnerUser = null
        headStates.clear()
        tailStates.clear()
        sourceText = ""
        lines.clear()
        headTimeStates.clear()
        tailTimeStates.clear()
    }

    /**
     * Groups consecutive non-singing entries into index ranges and returns their
     * start/end times relative to [clipStart], as flat start/end pairs.
     */
    private fun toTimeRanges(timeSingStates: MutableList<AiChorusRangeState>, clipStart: Long): MutableList<Long> {
        val finalRangesIndex = mutableListOf<Range<Int>>()
        val finalRangesTime = mutableListOf<Long>()
        // -1 means no clip offset, so the times stay absolute.
        val start = if (clipStart == -1L) 0L else clipStart

        try {
            var index = -1
            for (i in 0 until timeSingStates.size) {
                // Skips entries that an earlier run already covered, because index holds the last
                // index of that run.
                if (i > index) {
                    if (timeSingStates[i].state != SingState.SING) {
                        index = i
                        // Scans forward from the first non-SING entry and ends the run just before
                        // the next SING entry, e.g. [SING, NO_SING, NO_SINGER, SING] gives the
                        // index range 1..2.
                        for (j in index until timeSingStates.size) {
                            if (timeSingStates[j].state == SingState.SING) {
                                index = j - 1
                                if (index == i) {
                                    finalRangesIndex.add(Range(i, i))
                                } else {
                                    finalRangesIndex.add(Range(i, index))
                                }
                                break
                            } else if (j == timeSingStates.size - 1 && timeSingStates[j].state != SingState.SING) {
                                index = j
                                finalRangesIndex.add(Range(i, index))
                                break
                            }
                        }
                    }
                }
            }

            // A run spans from its first entry's range start to its last entry's range end,
            // shifted back by the clip start and clamped at 0. For example, with clip start 1000
            // and a run of 800..1500 and 1500..2000, the output is 0, 1000.
            for (rangePair in finalRangesIndex) {
                if (rangePair.lower == rangePair.upper) {
                    val startTime = timeSingStates[rangePair.lower].range.lower
                    val endTime = timeSingStates[rangePair.lower].range.upper
                    // Runs that end at or before the clip start are dropped and add no pair.
                    if (endTime - start > 0) {
                        val startTimeElement = if (startTime - start > 0) startTime - start else 0
                        val endTimeElement = if (endTime - start > 0) endTime - start else 0

                        finalRangesTime.add(startTimeElement)
                        finalRangesTime.add(endTimeElement)
                    }
                } else {
                    val startTime = timeSingStates[rangePair.lower].range.lower
                    val endTime = timeSingStates[rangePair.upper].range.upper
                    if (endTime - start > 0) {
                        val startTimeElement = if (startTime - start > 0) startTime - start else 0
                        val endTimeElement = if (endTime - start > 0) endTime - start else 0

                        finalRangesTime.add(startTimeElement)
                        finalRangesTime.add(endTimeElement)
                    }
                }
            }
        } catch (t: Throwable) {
            Logger2.d(t)
        }


        return finalRangesTime
    }

    fun headRanges(clipStart: Long): MutableList<Long> {
        return toTimeRanges(headTimeStates, clipStart)
    }

    fun headStateCodes(): MutableList<Int> {
        return headStates.map { it.state }.toMutableList()
    }

    fun tailRanges(clipStart: Long): MutableList<Long> {
        return toTimeRanges(tailTimeStates, clipStart)
    }

    fun tailStateCodes(): MutableList<Int> {
        return tailStates.map { it.state }.toMutableList()
    }

    /**
     * Joins the enum names with a trailing comma, e.g. "SING,NO_SING,"; an empty list gives "".
     */
    fun headStatesString(): String {
        val sb = StringBuffer()
        for (state in headStates) {
            sb.append(state.toString()).append(",")
        }
        return sb.toString()
    }

    fun tailStatesString(): String {
        val sb = StringBuffer()
        for (state in tailStates) {
            sb.append(state.toString()).append(",")
        }
        return sb.toString()
    }

    fun clearSelections() {
        headTimeStates.forEach { rs ->
            rs.hasConfiguration = false
        }

        tailTimeStates.forEach { rs ->
            rs.hasConfiguration = false
        }
    }

    /**
     * The new lists hold the same element objects. Changing hasConfiguration through
     * clearSelections on either copy therefore shows in both.
     */
    fun copy(): AiChorusLyric {
        val aiChorusLyric = AiChorusLyric()
        aiChorusLyric.headLabel = headLabel
        aiChorusLyric.tailLabel = tailLabel
        aiChorusLyric.mineUser = mineUser
        aiChorusLyric.partnerUser = partnerUser
        aiChorusLyric.headStates.addAll(headStates)
        aiChorusLyric.tailStates.addAll(tailStates)
        aiChorusLyric.sourceText = sourceText
        aiChorusLyric.lines.addAll(lines)
        aiChorusLyric.headTimeStates.addAll(headTimeStates)
        aiChorusLyric.tailTimeStates.addAll(tailTimeStates)

        return aiChorusLyric
    }

    /**
     * Unlike reset, this keeps the labels and both users.
     */
    fun clearLists() {
        headStates.clear()
        tailStates.clear()
        sourceText = ""
        lines.clear()
        headTimeStates.clear()
        tailTimeStates.clear()
    }
}
