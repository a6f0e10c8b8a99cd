/*
 * Shows one lyric line at a time and picks which one from the playback position. setLyric stores
 * the lines, the lyric shift and the header settings, then posts the first line for display.
 * setProgress maps each position to a line index, reusing currentLineIndex as the search start
 * when playback moves forward. Lyrics containing any FM line are matched by start times alone;
 * others are matched by each line's start and end word times. clearLyricLines returns everything
 * to the empty state.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.util.AttributeSet
import com.telmezo.basic.utils.UIUtils
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.lyric.LyricLine

/**
 * 单行播报的歌词
 *
 */
open class SingleLineLyricView : SongLineView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    private var firstLine: LyricLine? = null
    /**
     * Only clearLyricLines sets this back to false, and setLyric can only turn it on. So after FM
     * lyrics are loaded, it stays true for later lyrics until the view is cleared.
     */
    private var isFmLyric = false
    protected var currentLineIndex = 0
    protected val lyricLines = mutableListOf<LyricLine>()
    /**
     * This holds the start time of the line after the current FM line, or Long.MAX_VALUE for the
     * last line. Ordinary lyrics leave it at 0, so the second early return in setProgress never
     * applies to them.
     */
    private var nextStartTime: Long = 0

    fun clearLyricLines() {
        reset()
        lyricLines.clear()
        isFmLyric = false
        currentLineIndex = 0
        nextStartTime = 0
    }

    /**
     * 设置歌词
     */
    fun setLyric(lyric: Lyric?, showVocalMark: Boolean?) {
        // A null lyric leaves earlier lyric and header state untouched. An empty line list returns
        // later, after the header and shift have been updated, but keeps the old lines.
        if (lyric == null) return

        lyric.meta?.let {
            mLyricShift = it.lyricShift.toLong()
        }

        ownerHeader = lyric.ownerHeader
        partnerHeader = lyric.partnerHeader

        val lyricLineList = lyric.lyricLineList
        this.showVocalMarks = (showVocalMark == true)
        headerLength = if (showVocalMarks) {
            UIUtils.dp2px(38.0f, context)
        } else {
            0.0f
        }

        if (lyricLineList == null || lyricLineList.isEmpty()) return
        for (line in lyricLineList) {
            isFmLyric = isFmLyric || line.isFmLyric
            if (isFmLyric) {
                break
            }
        }
        firstLine = lyricLineList[0]
        currentLineIndex = 0
        lyricLines.clear()
        lyricLines.addAll(lyricLineList)
        // Posting runs setLyricLine on the view's message queue rather than immediately.
        post { setLyricLine(firstLine) }
    }

    /**
     * 设置当前播放进度
     */
    fun setProgress(ms: Long) {
        if (lyricLines.isEmpty()) return

        // Position zero always resets to the first line and clears the search state.
        if (ms == 0L) {
            setLyricLine(lyricLines[0])
            currentLineIndex = 0
            nextStartTime = 0
            return
        }

        val currentLine = mCurrentLyricLine
        if (currentLine != null) {
            if (ms >= currentLine.getLineWordStartTime(mLyricShift) && ms <= currentLine.getLineWordEndTime(
                    mLyricShift
                )
            ) {
                // nothing should be done.
                return
            }
            if (ms >= currentLine.getLineWordStartTime(mLyricShift) && ms < nextStartTime && nextStartTime != Long.MAX_VALUE) {
                // current line is the target line.
                return
            }
        }

        var startIndex = 0
        // When playback moves backwards, the scan restarts at index 0, since earlier lines may now
        // match.
        if (currentLine != null) {
            if (currentLine.getLineWordStartTime(mLyricShift) < ms) {
                // start at current index if current time exceeds current line start time.
                startIndex = currentLineIndex
            }
        }

        if (isFmLyric) {
            // parse fm lyric.
            for (i in startIndex until lyricLines.size) {
                nextStartTime = if (i < lyricLines.size - 1) {
                    lyricLines[i + 1].getLineWordStartTime(mLyricShift)
                } else {
                    Long.MAX_VALUE
                }

                val line = lyricLines[i]
                if (line.getLineWordStartTime(mLyricShift) <= ms && nextStartTime >= ms) {
                    setLyricLine(line)
                    currentLineIndex = i
                    break
                }
            }
            return
        }

        val firstLineStartTime = lyricLines[0].getLineWordStartTime(mLyricShift)
        // Before the first line starts, the first line is shown.
        if (0 <= ms && ms < firstLineStartTime) {
            // target line is the first line.
            setLyricLine(lyricLines[0])
            currentLineIndex = 0
            return
        }

        // parse ordinary lyric.
        for (i in startIndex until lyricLines.size) {
            val line = lyricLines[i]
            if (line.getLineWordStartTime(mLyricShift) <= ms && line.getLineWordEndTime(mLyricShift) >= ms) {
                setLyricLine(line)
                currentLineIndex = i
                break
            }
        }
    }

}
