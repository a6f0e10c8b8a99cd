/*
 * Drives one of two lyric views for a singing screen, chosen by mode: mode 0 sends calls to
 * LyricView, any other value to LyricViewV2. setLyric should run first, because it stores the
 * lyric, caches each line's shifted start time in lineStartTimes and records firstLineTime. The
 * lookup methods, special-sentence marking and the anchored countdown all read that state. Special
 * sentence indices become times through the cache, and those times flag pitch units in a Midi.
 * Drawing through onDraw can be switched off and on with disableDraw and enableDraw.
 */
package com.telmezo.android.renvolix.section.singsing

import android.graphics.Canvas
import android.util.SparseArray
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.lyric.LyricLine
import com.telmezo.basic.view.lyric.LyricView
import com.telmezo.basic.view.lyric.LyricViewV2
import com.telmezo.basic.view.midi.Midi

class SingingLyricController(private val mode: Int = 0) {

    companion object {
    }

    internal var lyricView: LyricView? = null
    private var lyricViewV2: LyricViewV2? = null
    private var lyric: Lyric? = null
    private var firstLineTime: Long = 0L
    /**
     * Maps line index to that line's start time after lyricShift is applied; cleared and refilled
     * on every setLyric, with keys 0 to n-1.
     */
    private val lineStartTimes: SparseArray<Long> = SparseArray()
    private var drawEnabled: Boolean = true

    private fun collectSpecialSentenceTimes(specialSentenceIndexList: List<Int>): List<Long> {
        val specialSentenceTime: MutableList<Long> = mutableListOf()
        for (index in specialSentenceIndexList) {
            // Indices not in the cache, whether out of range or passed before setLyric, are
            // skipped silently, so the result can be shorter than the input.
            if (lineStartTimes.indexOfKey(index) >= 0) {
                specialSentenceTime.add(lineStartTimes[index])
            }
        }
        return specialSentenceTime
    }

    /**
     * For each time, flags at most one unit: the first in pitch order whose start falls 0 to 0.5
     * after the time divided by 1000. For example, time 12000 gives 12.0, so a unit starting at
     * 12.3 is flagged while units at 11.9 or 12.6 are not.
     */
    private fun markEasterEggs(midi: Midi, easterEggsTime: List<Long>) {
        midi.pitch?.let { pitch ->
            for (time in easterEggsTime) {
                for (unit in pitch) {
                    val start = unit.start
                    // Width of the matching window in the units of unit.start, not an end time.
                    val end = 0.5
                    if (start - time / 1000f >= 0 &&
                        start - time / 1000f <= end
                    ) {
                        unit.easterEggs = true
                        break
                    }
                }
            }
        }
    }

    private fun usesLyricView(): Boolean {
        return mode == 0
    }

    fun disableDraw() {
        drawEnabled = false
    }

    fun enableDraw() {
        drawEnabled = true
    }

    fun setLyricViewV2(view: LyricViewV2) {
        lyricViewV2 = view
        view.apply {
            enableTextShadow(true)
            setNormalBold(true)
        }
    }

    fun setLyricView(view: LyricView) {
        lyricView = view
        view.apply {
            enableTextShadow(true)
            setNormalBold(true)
        }
    }

    fun applySong(midi: Midi, song: Song) {
        applySpecialSentences(midi, song.parseSpecialSentence())
    }

    fun applySpecialSentences(midi: Midi, specialSentence: List<Int>) {
        markEasterEggs(midi, collectSpecialSentenceTimes(specialSentence))
    }

    /**
     * Returns the cache position of the latest start time not after ms, and stops at an exact
     * match. The <= test lets a later equal start win. Returns -1 when the cache is empty or ms
     * precedes every start. Example: starts 0, 5000, 9000 with ms 7000 give deltas 7000, 2000 and
     * -2000, so the result is 1.
     */
    fun findNearestLineIndex(ms: Long): Int {
        var foundIndex = -1
        var minAbsFound = Long.MAX_VALUE
        for (i in 0 until lineStartTimes.size()) {
            val abs = lineStartTimes.valueAt(i)
            if (ms == abs) {
                foundIndex = i
                break
            }
            val delta = ms - abs
            if (delta >= 0) {
                val deltaAbs = Math.abs(delta)
                if (deltaAbs <= minAbsFound) {
                    foundIndex = i
                    minAbsFound = deltaAbs
                }
            }
        }
        return foundIndex
    }

    /**
     * Returns 0 when there are no lines or no lyricShift. When userTrack is false and LyricView
     * has a highlight line, that line's start is used and LyricViewV2 is not consulted.
     */
    fun getLineStartTimeAt(ms: Long, userTrack: Boolean): Long {
        val currentLyric = lyric
        val lines = currentLyric?.lyricLineList
        if (lines == null) return 0L

        val lyricShift = currentLyric?.meta?.lyricShift?.toLong()
        if (lyricShift == null) return 0L

        val highlightLine = lyricView?.currentHighlightLine
        val highlightLineStartTime = highlightLine?.getLineWordStartTime(lyricShift)
        return if (highlightLineStartTime != null && !userTrack) {
            highlightLineStartTime
        } else {
            // Skip lines the progress has already moved past into the following line
            val matchingIndex = lines.indices.indexOfFirst { index ->
                val line = lines[index]
                val lineStartTime = line.getLineWordStartTime(lyricShift)
                val contains = ms in lineStartTime..line.getLineWordEndTime(lyricShift)
                val nextNeedMoreIndex = !contains && ms >= lineStartTime &&
                    lines.getOrNull(index + 1)?.let { next ->
                        ms >= next.getLineWordStartTime(lyricShift)
                    } == true
                !nextNeedMoreIndex
            }
            if (matchingIndex != -1) {
                lines[matchingIndex].getLineWordStartTime(lyricShift)
            } else {
                ms
            }
        }
    }

    fun getCurrentHighlightLine(): LyricLine? {
        return if (usesLyricView()) lyricView?.currentHighlightLine
        else lyricViewV2?.currentHighlightLine
    }

    fun getFirstLineTime(): Long {
        return firstLineTime
    }

    fun getLineEndTime(index: Int): Long {
        val lyricLines = lyric?.lyricLineList
        if (lyricLines.isNullOrEmpty()) {
            return 0L
        }
        return if (index in lyricLines.indices) {
            val line = lyricLines[index]
            // A missing shift counts as 0 here, whereas getLineStartTimeAt returns 0 in that case.
            val lyricShift = lyric?.meta?.lyricShift?.toLong() ?: 0L
            line.getLineWordEndTime(lyricShift)
        } else {
            0L
        }
    }

    fun getLyricLines(): List<LyricLine>? {
        return lyric?.lyricLineList
    }

    fun getLineStartTime(index: Int): Long {
        val lyricLines = lyric?.lyricLineList
        if (lyricLines.isNullOrEmpty()) {
            return 0L
        }
        // An index out of range, or an empty or null line list, yields 0.
        return if (index in lyricLines.indices) {
            val line = lyricLines[index]
            val lyricShift = lyric?.meta?.lyricShift?.toLong() ?: 0L
            line.getLineWordStartTime(lyricShift)
        } else {
            0L
        }
    }

    /**
     * Only LyricViewV2 is drawn from here.
     */
    fun onDraw(canvas: Canvas) {
        if (!drawEnabled) return
        lyricViewV2?.onDraw(canvas)
    }

    fun onDetached() {
        lyricViewV2?.onDetachedFromWindow()
    }

    /**
     * Rewinds LyricView, then restarts the countdown in whichever view mode selects.
     */
    fun reset() {
        lyricView?.goToStart()
        startCountdown()
    }

    fun seekTo(ms: Long, force: Boolean = false) {
        if (usesLyricView()) {
            lyricView?.seekTo(ms, force)
        } else {
            lyricViewV2?.seekTo(ms, force)
        }
    }

    /**
     * Affects only LyricView, whatever the mode.
     */
    fun setTouchEnabled(enable: Boolean) {
        lyricView?.setEnableTouch(enable)
    }

    fun setLyric(lyric: Lyric, isGolden: Boolean, showVocalMark: Boolean) {
        this.lyric = lyric
        lineStartTimes.clear()
        // Each line is released before its start time is read and cached.
        lyric.lyricLineList?.forEachIndexed { index, line ->
            line.release()
            val abs = line.getLineWordStartTime(lyric.meta.lyricShift.toLong())
            lineStartTimes.put(index, abs)
        }
        firstLineTime = lyric.firstLineTime
        if (usesLyricView()) {
            lyricView?.setLyric(lyric, isGolden, showVocalMark)
        } else {
            lyricViewV2?.setLyric(lyric, isGolden, showVocalMark)
        }
    }

    /**
     * Has no effect when mode selects LyricViewV2.
     */
    fun setLyricTextScale(extraScale: Float, isInit: Boolean) {
        if (usesLyricView()) lyricView?.setLyricTextScale(extraScale, isInit)
    }

    fun setProgress(progress: Long, isTrackStop: Boolean = false) {
        if (usesLyricView()) {
            lyricView?.setProgress(progress)
        } else {
            // isTrackStop reaches only LyricViewV2.
            lyricViewV2?.setProgress(progress, isTrackStop)
        }
    }
    /**
     * Orders the two AppResourceCache values so the larger is passed first; for example, 720 and
     * 1280 become 1280 and 720. The rect spans from midiBottom down by 110 dp converted to pixels.
     */
    fun updateRect(midiBottom: Int) {
        var maxWidth = AppResourceCache.getMaxLines()
        var baseWidth = AppResourceCache.getTargetSdkVersion()
        if (maxWidth < baseWidth) {
            val temp = maxWidth
            maxWidth = baseWidth
            baseWidth = temp
        }
        lyricViewV2?.setRect(
            maxWidth,
            baseWidth,
            midiBottom,
            midiBottom + DisplayUtils.dpIntToPx(110).toInt()
        )
    }

    /**
     * Both views count down 5. With anchor set, they also get firstLineTime, which stays 0 until
     * setLyric runs.
     */
    fun startCountdown(anchor: Boolean = false) {
        if (usesLyricView()) {
            if (anchor) {
                lyricView?.startCountdown(5, firstLineTime)
            } else {
                lyricView?.startCountdown(5)
            }
        } else {
            if (anchor) {
                lyricViewV2?.startCountdown(5, firstLineTime)
            } else {
                lyricViewV2?.startCountdown(5)
            }
        }
    }
}
