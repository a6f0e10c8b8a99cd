/*
 * Draws one note of a MIDI lane as a bar, either through the GL helpers (MatrixState, TextureUtil)
 * or on an Android Canvas, together with the parts the singer matched and an optional skill icon.
 * The bar's rectangle is derived once from the unit's start, duration and note, scaled by the
 * shared MidiContext. Drawing subtracts midiContext.offsetX, so content scrolls past the fixed
 * mark at markStartX. addForeground appends matched segments, which are filled only once the bar's
 * left edge has passed the mark; clearForeground resets them. reuseRectF is scratch space shared
 * by every GL draw step, so each step refills it just before use.
 */
package com.telmezo.basic.view.midi

import android.graphics.Canvas
import android.graphics.RectF
import com.telmezo.basic.media.score.KaraScoreNewEngine
import com.telmezo.basic.utils.UIUtils
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlin.math.min

/**
 * Instances sort by their midiUnit's own ordering; passing skillflag = false suppresses skill
 * icons entirely.
 */
open class MidiUnitDrawable(val midiUnit: MidiUnit, private val midiContext: MidiContext,
                       private val skillTextureMap: Map<String, GLTexture> = emptyMap(), private val skillflag: Boolean = true): Comparable<MidiUnitDrawable> {

    /**
     * Each edge is computed on first access and then frozen, so later changes to speed, height or
     * note range in midiContext do not move an existing bar; NONE adds no locking, so access is
     * expected from one thread.
     */
    open val startX: Float by lazy(LazyThreadSafetyMode.NONE) { getMidiUnitStartX(midiUnit) }
    open val endX: Float by lazy(LazyThreadSafetyMode.NONE) { getMidiUnitEndX(midiUnit) }
    open val startY: Float by lazy(LazyThreadSafetyMode.NONE) { getMidiUnitStartY(midiUnit) }
    open val endY: Float by lazy(LazyThreadSafetyMode.NONE) { getMidiUnitEndY(midiUnit) }


    /**
     * Holds content coordinates, not screen coordinates: for example start 2 and speed 0.1 give
     * left = 2 * 0.1 * 1000 = 200.
     */
    private val rectF: RectF by lazy(LazyThreadSafetyMode.NONE) { RectF(startX, startY, endX, endY) }
    private val reuseRectF: RectF by lazy(LazyThreadSafetyMode.NONE) { RectF() }

    /**
     * A copy-on-write list lets a draw loop iterate a snapshot while addForeground appends from
     * elsewhere without a concurrent-modification error.
     */
    private val foregroundPath = CopyOnWriteArrayList<RectF>()
    /**
     * foregroundEndTime and hasMatched remember the previous addForeground call, so consecutive
     * matches can be joined.
     */
    private var foregroundEndTime = 0f
    private var hasMatched = false

    private fun adjustSkillLoc(ifHighlight: Boolean) {
        // The icon goes above the bar, or below it when there is not enough room above (startY
        // smaller than icon height plus padding).
        val y = if (startY < midiContext.midiSkillRectHeight + midiContext.midiSkillPaddingVer) {
            endY + midiContext.midiSkillPaddingVer
        } else {
            startY - midiContext.midiSkillRectHeight - midiContext.midiSkillPaddingVer
        }
        val width = endX - startX
        // Example with icon width 30 and padding 5: a bar 50 wide puts the icon at endX - 35, a
        // bar 32 wide puts it at startX, and a bar 20 wide centres it, overhanging by 5 on each
        // side.
        val x =
                if (width > midiContext.midiSkillRectWidth + midiContext.midiSkillPaddingHor)
                    endX - midiContext.midiSkillRectWidth - midiContext.midiSkillPaddingHor
                else if (width <= midiContext.midiSkillRectWidth + midiContext.midiSkillPaddingHor
                        && midiContext.midiSkillRectWidth <= width) startX
                else (startX + endX - midiContext.midiSkillRectWidth) / 2
        // a enlarges the icon by that fraction of its size on every side; with a = 0.1 a 30-wide
        // icon becomes 36 wide.
        val a = if (ifHighlight) {
            calculateSkillScale() * 0.5f
        } else 0f
        reuseRectF.top = y - midiContext.midiSkillRectHeight * a
        reuseRectF.bottom = y + midiContext.midiSkillRectHeight + midiContext.midiSkillRectHeight * a
        reuseRectF.left = x - midiContext.midiSkillRectWidth * a
        reuseRectF.right = x + midiContext.midiSkillRectWidth + midiContext.midiSkillRectWidth * a
    }

    /**
     * Measures the bar's left edge in content coordinates, relative to the scrolled mark. With
     * start 0, end 100 and x 50, the result is 50 / 100 / 2 = 0.25.
     */
    private fun calculateSkillScale(): Float {
        // x is the distance of the bar's left edge from the mark on screen, and the scale ramps up
        // and then down across [ScaleStartX, ScaleEndX]: with start 0 and end 100, x = 75 gives
        // (100 - 75) / 100 / 2 = 0.125, and anything outside the range gives 0.
        val x = abs((rectF.left - midiContext.offsetX - midiContext.markStartX))
        val scale = if (x < midiContext.midiSkillScaleStartX || x > midiContext.midiSkillScaleEndX) 0f
        else if (x <= (midiContext.midiSkillScaleStartX + midiContext.midiSkillScaleEndX) / 2f)
            x
        else if (x > (midiContext.midiSkillScaleStartX + midiContext.midiSkillScaleEndX) / 2f)
            midiContext.midiSkillScaleEndX - x else 0f
        return scale / (midiContext.midiSkillScaleEndX - midiContext.midiSkillScaleStartX) / 2f
    }

    private fun drawBackground(matrixState: MatrixState, textureUtil: TextureUtil) {
        // The shared rectangle is shifted by the scroll offset so that rectF itself stays in
        // content coordinates.
        reuseRectF.set(rectF.left, rectF.top, rectF.right, rectF.bottom)
        reuseRectF.left -= midiContext.offsetX
        reuseRectF.right -= midiContext.offsetX
        textureUtil.drawRoundRect(matrixState, reuseRectF, midiContext.unitBackgroundColor)
    }

    private fun drawForeground(matrixState: MatrixState, textureUtil: TextureUtil) {
        for (it in foregroundPath) {
            // Segments are clamped to the bar in place, so the stored RectF objects are changed
            // permanently.
            if (it.left < rectF.left)
                it.left = rectF.left
            if (it.right > rectF.right)
                it.right = rectF.right
            // return leaves the whole loop, so later segments in the list are not drawn in this
            // frame.
            if (it.left >= it.right)
                return
            reuseRectF.set(it.left, it.top, it.right, it.bottom)
            reuseRectF.left -= midiContext.offsetX
            reuseRectF.right -= midiContext.offsetX
            textureUtil.drawRoundRect(matrixState, reuseRectF, midiContext.unitForegroundColor)
        }
    }

    private fun drawSkill(matrixState: MatrixState, textureUtil: TextureUtil) {
        if (!skillflag) return

        // Flag 0 and any value other than 1, 2 or 4 draw no icon; a missing texture for the chosen
        // key also skips drawing.
        if (midiUnit.flag == 0) return
        val ifHighlight = ifHighlightSkill()

        val texture: GLTexture?
        when (midiUnit.flag) {
            2 -> texture = skillTextureMap[if (ifHighlight) LIGHT_ORNA else DARK_ORNA]
            4 -> texture = skillTextureMap[if (ifHighlight) LIGHT_PORT else DARK_PORT]
            1 -> texture = skillTextureMap[if (ifHighlight) LIGHT_VIBR else DARK_VIBR]
            else -> return
        }
        if (texture == null) {
            return
        }
        // adjustSkillLoc leaves reuseRectF in content coordinates, so the scroll is applied
        // through the matrix translation instead.
        adjustSkillLoc(ifHighlight)
        matrixState.pushMatrix()
        matrixState.translate(-1 * midiContext.offsetX, 0f, 0f)
        textureUtil.drawTexture(matrixState, texture.textureId, reuseRectF)
        matrixState.popMatrix()

    }

    private fun getMidiUnitEndX(unit: MidiUnit): Float {
        // With start 1.5, duration 0.5 and speed 0.1, endX = 2.0 * 0.1 * 1000 = 200.
        return (unit.start + unit.duration) * midiContext.speed * 1000
    }

    private fun getMidiUnitEndY(unit: MidiUnit): Float {
        return getNoteHeight(unit.note)
    }

    private fun getMidiUnitStartX(unit: MidiUnit): Float {
        return unit.start * midiContext.speed * 1000
    }

    private fun getMidiUnitStartY(unit: MidiUnit): Float {
        // endY is the bar's bottom, so the bar rises unitHeight above its note line.
        return getNoteHeight(unit.note) - midiContext.unitHeight
    }

    /**
     * Pitch maps linearly, with higher notes higher on screen: with minNote 40, maxNote 80,
     * maxHeight 500 and minHeight 100, note 60 gives 500 - 20/40 * 400 = 300. Note 0 and notes at
     * or below minNote stay at maxHeight, and notes above maxNote go to minHeight.
     */
    private fun getNoteHeight(note: Int): Float {
        var noteHeight = maxHeight()
        if (note == 0)
            return noteHeight
        if (note > midiContext.minNote) {
            if (note <= midiContext.maxNote && note > midiContext.minNote) {
                noteHeight = noteHeight - (note - midiContext.minNote).toFloat() / (midiContext.maxNote - midiContext.minNote) * (noteHeight - minHeight())
            } else if (note > midiContext.maxNote) {
                noteHeight = minHeight()
            }
        }
        return noteHeight
    }

    /**
     * @return true则用亮色，false则用暗色
     */
    private fun ifHighlightSkill(): Boolean {
        // Lit only once the bar's right end has scrolled left of the mark and the match type
        // recorded for this unit equals its skill flag.
        return endX - midiContext.offsetX < midiContext.markStartX && midiUnit.flag == midiUnit.matchType
    }

    private fun maxHeight(): Float {
        // Bottom limit keeps half a unit plus 2 dp of margin below the lowest bar; the top limit
        // below leaves one and a half units.
        return midiContext.height - midiContext.unitHeight / 2 - UIUtils.dp2px(2f, midiContext.context)
    }

    private fun minHeight(): Float {
        return midiContext.unitHeight + midiContext.unitHeight / 2
    }

    fun addForeground(unit: MidiUnit, match: Boolean, time: Long? = 0) {
        val endTime = unit.start + unit.duration
        if (match) {
            // The first matched piece snaps to the note's own start when within 0.1 of it. A
            // continuing match starts at the earlier of the previous end and this start, closing
            // gaps: previous end 1.2 and new start 1.25 give 1.2.
            val matchStart = if (!hasMatched) {
                if (abs(unit.start - midiUnit.start) <= 0.1f) midiUnit.start else unit.start
            } else min(foregroundEndTime, unit.start)
            val width = (unit.start + unit.duration - matchStart) * midiContext.speed * 1000
            val location = matchStart / midiUnit.duration * (endX - startX)
            foregroundPath.add(RectF(location, startY, location + width, endY))
        }
        // An unmatched call breaks the chain, so the next match starts a fresh segment.
        hasMatched = match
        foregroundEndTime = endTime
    }

    fun clearForeground() {
        foregroundPath.clear()
        foregroundEndTime = 0f
        hasMatched = false
        // Resetting matchType also turns the skill icon dark again until a new match sets it.
        midiUnit.matchType = 0
    }

    fun draw(matrixState: MatrixState, textureUtil: TextureUtil) {
        drawBackground(matrixState, textureUtil)
        // Matched segments show only while the bar has begun crossing the mark and has not fully
        // left the screen on the left.
        if (rectF.left - midiContext.offsetX < midiContext.markStartX && rectF.right - midiContext.offsetX > 0)
            drawForeground(matrixState, textureUtil)
        drawSkill(matrixState, textureUtil)
    }
    
    /**
     * The Canvas view's (MidiView's) frame, which has already shifted the canvas by offsetX: the
     * bar, then its matched segments under the same condition as the GL frame above.
     */
    fun draw(canvas: Canvas) {
        midiContext.paint.color = midiContext.unitBackgroundColor.toArgb()
        canvas.drawRect(rectF, midiContext.paint)
        if (rectF.left - midiContext.offsetX < midiContext.markStartX && rectF.right - midiContext.offsetX > 0) {
            midiContext.paint.color = midiContext.unitForegroundColor.toArgb()
            for (it in foregroundPath) {
                canvas.drawRect(it.left.coerceAtLeast(rectF.left), it.top, it.right.coerceAtMost(rectF.right), it.bottom, midiContext.paint)
            }
        }
    }

    fun isNoteMatch(note: Int):Boolean{
        // When getInstance() returns null the safe call yields null, and null != 0 is true, so the
        // note counts as matched.
        return KaraScoreNewEngine.getInstance()?.isMatchPitch(note, midiUnit.note, midiUnit.flag) != 0
    }

    override fun compareTo(other: MidiUnitDrawable): Int {
        return midiUnit.compareTo(other.midiUnit)
    }

    companion object {
        const val DARK_ORNA = "dark_orna"
        const val LIGHT_ORNA = "light_orna"
        const val DARK_PORT = "dark_port"
        const val LIGHT_PORT = "light_port"
        const val LIGHT_VIBR = "light_vibr"
        const val DARK_VIBR = "dark_vibr"
    }
}
