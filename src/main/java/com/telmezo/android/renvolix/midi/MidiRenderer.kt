/*
 * Draws a scrolling pitch guide on a GLSurfaceView: note units move horizontally with playback
 * time, and a marker at a fixed x eases vertically toward the sung pitch, with glow, particle and
 * line-score effects. setMidi waits in a coroutine until onSurfaceCreated has made the textures,
 * then builds sorted drawables and hands them to the GL thread through pendingDrawables and the
 * volatile needsUpdate flag. Each onDrawFrame first swaps in that pending state, then uses
 * pendingTime to track the current unit and match the newest sung units from addUnit's ring
 * buffer, then draws. onSurfaceChanged sets the projection and the pixel speed that setStartTime
 * and setEndTime use to convert times.
 */
package com.telmezo.android.renvolix.midi

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.opengl.GLES20.GL_COLOR_BUFFER_BIT
import android.opengl.GLES20.GL_SCISSOR_TEST
import android.opengl.GLES20.glClear
import android.opengl.GLES20.glClearColor
import android.opengl.GLES20.glDisable
import android.opengl.GLES20.glEnable
import android.opengl.GLES20.glScissor
import android.opengl.GLES20.glViewport
import android.opengl.GLSurfaceView
import com.telmezo.android.renvolix.data.bean.PatchFileSkill
import com.telmezo.android.renvolix.media.ScoreConfigNew
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.basic.view.lyric.PromptHintEvent
import com.telmezo.basic.view.midi.ExplosionGroup
import com.telmezo.basic.view.midi.LineScoreGroup
import com.telmezo.basic.view.midi.MatrixState
import com.telmezo.basic.view.midi.Midi
import com.telmezo.basic.view.midi.MidiContext
import com.telmezo.basic.view.midi.MidiTextures
import com.telmezo.basic.view.midi.MidiUnit
import com.telmezo.basic.view.midi.MidiUnitDrawable
import com.telmezo.basic.view.midi.RingBuffer
import com.telmezo.basic.view.midi.StarGroup
import com.telmezo.basic.view.midi.TextureUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger2
import org.greenrobot.eventbus.EventBus
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlin.math.abs
import kotlin.math.roundToLong

class MidiRenderer constructor(private val context: Context) : GLSurfaceView.Renderer {

    /**
     * Shared sizes, speed, scroll offset and colors, read by the drawables and by this renderer.
     */
    private val midiContext = MidiContext(context)

    /**
     * Kept sorted by createDrawables and read on the GL thread; it is only replaced inside
     * applyGoldenState, and forEach walks a snapshot.
     */
    private val drawables = CopyOnWriteArrayList<MidiUnitDrawable>()

    /**
     * Written by the setMidi coroutine and taken with getAndSet(null) on the GL thread, so each
     * list is swapped in at most once.
     */
    private val pendingDrawables = AtomicReference<List<MidiUnitDrawable>?>(null)

    /**
     * The start position in pixels
     */
    private var startPosition = -1L

    /**
     * The end position in pixels
     */
    private var endPosition = -1L

    /**
     * The current drawable index
     */
    private var currentIndex = -1

    /**
     * Holds the 16 newest sung units; matchNote scans backward from the write cursor.
     */
    private val unitBuffer = RingBuffer<MidiUnit>(16)

    /**
     * Only the last skill added is consulted, in applySkillMatch.
     */
    private val skills = mutableListOf<PatchFileSkill>()

    private var scoreLimit = 20

    /**
     * Fixed at construction; when false, the star and explosion groups are never created, updated
     * or drawn.
     */
    private val enableParticles = DeviceHardware.instance.hasRamOver3GB()

    /**
     * operation matrix
     */
    private val matrix = MatrixState()

    /**
     * 是否是新的开始,如果是新的开始时间不需要重置
     */
    private var newPlayer: Boolean = true

    /**
     * Lazy, so the client config is first read when isOctaveMatch needs it.
     */
    private val scoreConfigLazy = lazy {
        ClientConfigManager.getClientConfig().songConfig.score.toScoreConfigNew()
    }

    private var midi: Midi? = null

    /**
     * Eased toward a target by moveMarker and clamped between lowerY and upperY.
     */
    private var markY: Float = 0f // Y-coordinate of the NoteMarker

    private var textures: MidiTextures? = null

    private var starGroup: StarGroup? = null

    private var explosionGroup: ExplosionGroup? = null

    private var lineScoreGroup: LineScoreGroup? = null

    private var lastScore = 0f

    private var currentScore = 0f

    /**
     * Playback time in ms, less 100, from setPendingTime; 0 disables unit tracking and matching in
     * updateAnimations.
     */
    private var pendingTime = 0L

    private var textureUtil: TextureUtil? = null

    /**
     * Taken from setMidi's visitSource; 1 selects octave-tolerant matching.
     */
    private var matchMode: Int = 0

    private var phraseOffset: Int = 0

    private var viewHeight = 0

    /**
     * At most one wait-for-textures coroutine; each setMidi cancels the previous one.
     */
    private var job: Job? = null

    /**
     * Whether the last match on the current unit hit; cleared when the current unit changes, and
     * it picks the easing mode in matchNote.
     */
    private var lastHit = false

    /**
     * Index into midi.chorusStart of the next chorus prompt; reset when time drops below 1000 ms.
     */
    private var chorusIndex = 0

    /**
     * 是否是 Golden Note
     */
    @Volatile
    private var isGolden: Boolean = false

    /**
     * 是否需要更新 Midi
     */
    @Volatile
    private var needsUpdate: Boolean = false

    /**
     * Alpha (0 to 255) of the glow behind the marker; a hit sets 0xFF and each miss frame
     * subtracts 5, so a full glow fades in 51 frames.
     */
    private var glowAlpha = 0

    private val viewRect = Rect()

    private val bgRect = RectF()

    private val indicatorRect = RectF()

    /**
     * Called before addForeground: if the newest skill targets the current drawable index, that
     * unit's matchType takes the skill type.
     */
    private fun applySkillMatch() {
        if (skills.isEmpty()) return

        val skill = skills.last()
        if (currentIndex == skill.nodeIndex) {
            val unit = drawables.getOrNull(currentIndex)?.midiUnit
            unit?.matchType = skill.skillType
        }
    }

    private fun updateLayout(width: Int, height: Int) {
        viewHeight = height
        // Calculate the vertical line height according to view height
        midiContext.verticalLineHeight = height.toFloat()
        // set midiContext size
        midiContext.width = width
        midiContext.height = midiContext.verticalLineHeight.toInt()
        // Calculate the speed of drawing
        midiContext.speed = width.toFloat() / midiContext.screenDuration
        viewRect.set(0, 0, width, midiContext.verticalLineHeight.toInt())
        midiContext.calculateUnitLineDimension(midiContext.minNote, midiContext.maxNote)
        // Rest position of the marker, near the bottom edge.
        markY = height - midiContext.unitHeight / 2 - DisplayUtils.dpIntToPx(2)
    }

    /**
     * Moves markY a fraction t of the remaining distance to noteToY(note) on each call. Type 0
     * (hit) is fastest, type 1 (no prior hit) slower, type 2 (after a hit) slowest.
     */
    private fun moveMarker(note: Int, type: Int) {
        val to = noteToY(note)
        if (to == markY) return

        val t: Float
        val sections = Math.abs(to - markY)
        when (type) {
            0 -> {
                // Ranges are tested top to bottom, so exactly 100 or 200 px takes 0.08; beyond 500
                // px t grows with the distance, so 800 px gives 0.1 * 8 = 0.8 and a 150 px gap
                // closes by 12 px.
                t = when {
                    sections in 100f..200f -> 0.08f
                    sections in 200f..500f -> 0.5f
                    sections in 0f..100f -> 0.7f
                    else -> 0.1f * (sections / 100)
                }
            }
            1 -> {
                t = when {
                    sections in 100f..200f -> 0.005f
                    sections in 200f..500f -> 0.025f
                    sections in 0f..100f -> 0.05f
                    else -> 0.005f * (sections / 100)
                }
            }
            else -> {
                t = when {
                    sections in 100f..200f -> 0.002f
                    sections in 200f..500f -> 0.01f
                    sections in 0f..100f -> 0.02f
                    else -> 0.002f * (sections / 100)
                }
            }
        }

        markY += (to - markY) * t
        // upperY is the larger y, near the bottom edge, so the marker stays between lowerY and
        // upperY.
        markY = markY.coerceAtMost(upperY())
        markY = markY.coerceAtLeast(lowerY())
    }

    /**
     * Updates the scroll offset, posts the chorus prompt, and finds the unit whose span holds time
     * (unit times are in seconds, time in ms).
     */
    private fun updateCurrentUnit(time: Long) {
        if (time < 1000) {
            chorusIndex = 0
        }
        // Scroll so that time sits under markStartX: speed 0.18, time 10000 and markStartX 200
        // give an offset of 1600 px.
        midiContext.offsetX = (midiContext.speed * time - midiContext.markStartX).toInt()
        midi?.chorusStart?.getOrNull(chorusIndex)?.let {
            if (it > 0) {
                // The prompt fires once when time is 3.5 s (within 0.1 s) before the chorus start:
                // a start of 20 s posts between 16400 and 16600 ms, then the index advances.
                val d = it - (time.toFloat() / 1000) - 3.5
                if (d < 0.1 && d > -0.1) {
                    EventBus.getDefault().post(
                        PromptHintEvent(2)
                    )
                    chorusIndex++
                }
            }
        }
        // A seek before the current unit resets the hit state and falls through to rescan from -1;
        // while time is still inside the unit, the method returns early.
        if (currentIndex in drawables.indices) {
            // The time is before the current unit, reset the current unit
            if (time < drawables[currentIndex].midiUnit.start * 1000) {
                clearForegrounds()
                currentIndex = -1
                lastHit = false
                lineScoreGroup?.clearComboTimes()
            } else if ((drawables[currentIndex].midiUnit.start + drawables[currentIndex].midiUnit.duration) * 1000 >= time) {
                return
            }
            // Clears combos once playback has passed the start of the unit two places ahead.
            if (currentIndex >= 0 && currentIndex + 2 < drawables.size &&
                time > drawables[currentIndex + 2].midiUnit.start * 1000
            ) {
                lineScoreGroup?.clearComboTimes()
            }
        }

        // Forward scan, which relies on drawables being sorted; in a gap between units no span
        // matches and currentIndex stays unchanged.
        for (i in currentIndex until drawables.size) {
            if (i >= 0 &&
                drawables[i].midiUnit.start * 1000 <= time &&
                (drawables[i].midiUnit.start + drawables[i].midiUnit.duration) * 1000 >= time
            ) {
                if (i != currentIndex) {
                    lastHit = false
                }
                currentIndex = i
                return
            }
        }
    }

    /**
     * Chooses the sung unit whose start is nearest to time and compares it with the current
     * drawable, then moves the marker and glow.
     */
    private fun matchNote(time: Long) {
        var index = unitBuffer.getWriteCursor() - 1
        var size = unitBuffer.getMaxSize()
        var bestDiffTime = Long.MAX_VALUE
        var unit: MidiUnit? = null
        var bestFitUnit: MidiUnit? = null

        // Find which unit will be match from the unit cache list
        while (index > -1L && size > 0) {
            unitBuffer.get(index)?.apply {
                val diffTime = abs(time - start * 1000)

                if (diffTime < bestDiffTime) {
                    bestDiffTime = diffTime.roundToLong()
                    unit = this
                } else {
                    bestFitUnit = unit
                }
            }
            if (bestFitUnit != null) break
            index -= 1L
            size--
        }
        // If cannot find any matched unit, move the marker back to its rest position
        if (bestFitUnit == null) {
            moveMarker(0, 1)
            // Handle the glow
            decreaseGlow()
            return
        }
        // Or the current index is out of range
        if (currentIndex !in drawables.indices) {
            // Handle the glow
            moveMarker(0, 1)
            decreaseGlow()
            return
        }

        // A sung unit lying wholly in the gap between the current unit and the next counts as
        // resting, not as a miss on the current note.
        if (
            currentIndex + 1 < drawables.size &&
            bestFitUnit!!.start > drawables[currentIndex].midiUnit.start + drawables[currentIndex].midiUnit.duration &&
            bestFitUnit!!.start + bestFitUnit!!.duration < drawables[currentIndex + 1].midiUnit.start
        ) {
            // The sung unit lies between the current unit and the next one
            moveMarker(0, 1)
            // Handle the glow
            decreaseGlow()
            return
        }

        val isMatch = when {
            // Note 0 is silence and never matches.
            bestFitUnit!!.note == 0 -> false // SING NONE && DO NONE
            matchMode == 1 -> isOctaveMatch(bestFitUnit!!.note, drawables[currentIndex].midiUnit.note)
            else -> drawables[currentIndex].isNoteMatch(bestFitUnit!!.note)
        }

        applySkillMatch()

        drawables[currentIndex].addForeground(bestFitUnit!!, isMatch, time)

        if (isMatch) {
            // If matched, start the explosion and move the marker to the note
            explosionGroup?.start()

            // drawIndicator restores the normal texture after one draw, so the golden hit texture
            // shows only on frames where a match occurred.
            if (isGolden) {
                textures?.let {
                    it.bitmapIndicator = it.bitmapIndicatorGoldenHit
                }
            }

            glowAlpha = 0xFF

            moveMarker(drawables[currentIndex].midiUnit.note, 0)
            lastHit = true
        } else {
            // Handle the glow
            decreaseGlow()

            // After a hit, a miss sung within 0.1 s before the unit start and ending by 0.5 s
            // after it keeps the marker on the target note. Otherwise the marker follows the sung
            // note, with type 2 after a hit and type 1 otherwise.
            if (bestFitUnit!!.start >= drawables[currentIndex].midiUnit.start - 0.1 &&
                bestFitUnit!!.start + bestFitUnit!!.duration <= drawables[currentIndex].midiUnit.start + 0.5 &&
                lastHit
            ) {
                moveMarker(drawables[currentIndex].midiUnit.note, 0)
            } else if (lastHit) {
                moveMarker(bestFitUnit!!.note, 2)
            } else {
                moveMarker(bestFitUnit!!.note, 1)
            }
        }
    }

    /**
     * If the golden state changed, replace the textures and colors
     */
    private fun applyGoldenState() {
        // Runs on the GL thread. setMidi sets pendingDrawables before needsUpdate, so the new list
        // is ready when the flag is seen.
        if (!needsUpdate) return
        pendingDrawables.getAndSet(null)?.let {
            drawables.clear()
            drawables.addAll(it)
        }
        // Textures reload for the golden state first, because the particle groups read their
        // bitmap arrays from them.
        textures?.updateResources(isGolden)
        if (enableParticles) {
            starGroup?.updateBitmap(textures?.starBitmapArray)
            explosionGroup?.reload(textures?.explosionBitmapArray)
        }
        lineScoreGroup?.setGolden(isGolden)
        midiContext.setGolden(isGolden)

        if (isGolden) {
            midiContext.unitForegroundColor = midiContext.unitGoldenForegroundColor
        } else {
            midiContext.unitForegroundColor = midiContext.unitNormalForegroundColor
        }

        needsUpdate = false
    }

    private fun updateAnimations() {
        // Skipped when pendingTime is 0, which means unset, or 100 ms or less.
        if (pendingTime > 0) {
            updateCurrentUnit(pendingTime)
            matchNote(pendingTime)
        }

        if (enableParticles) {
            starGroup?.update()
            explosionGroup?.update()
        }

        lineScoreGroup?.update()
    }

    /**
     * Returns an empty list for null or empty units, and skips every unit when textures is null.
     * The sort uses MidiUnitDrawable's ordering.
     */
    private fun createDrawables(units: List<MidiUnit>?): List<MidiUnitDrawable> {
        if (null == units || units.isEmpty()) {
            return emptyList()
        }

        val list = mutableListOf<MidiUnitDrawable>()
        units.forEach { unit ->
            textures?.also {
                list.add(MidiUnitDrawable(unit, midiContext, it.skillMap))
            }
        }
        list.sort()
        return list
    }

    private fun decreaseGlow() {
        glowAlpha -= 5
        if (glowAlpha < 0) {
            glowAlpha = 0
        }
    }

    /**
     * Drawn in this order: units first, the indicator and line score last.
     */
    private fun drawFrame() {
        drawUnits()
        drawBackground()
        if (enableParticles) {
            drawStars()
            drawExplosions()
        }
        drawIndexLine()
        drawIndicator()
        drawLineScore()
    }

    private fun drawExplosions() {
        // Skips drawing until the layout has given the view a height.
        if (viewRect.bottom < 1) return
        explosionGroup?.draw(matrix, textureUtil, midiContext.markStartX, markY)
    }

    private fun drawLineScore() {
        lineScoreGroup?.draw(matrix, textureUtil, midiContext.markStartX, markY)
    }

    /**
     * Glow band from the left edge to the marker line, over the full height; a glowAlpha of 128
     * draws at about 0.5 opacity.
     */
    private fun drawBackground() {
        bgRect.set(0f, 0f, midiContext.markStartX, midiContext.verticalLineHeight)

        if (glowAlpha < 0) {
            glowAlpha = 0
        }

        textureUtil?.run {
            val data = generateVertexData(bgRect)
            textures?.bitmapBgMatched?.also {
                drawTexture(matrix, it.textureId, data, glowAlpha.toFloat() / 0xFF)
            }
        }
    }

    private fun drawUnits() {
        textureUtil?.also { util ->
            drawables.forEach { drawable ->
                val index = midiContext.offsetX / (1000 * midiContext.speed) + 1
                drawable.apply {
                    if (midiUnit.start + midiUnit.duration < index - 1) return@forEach
                    if (midiUnit.start > index + 4) return@forEach
                    draw(matrix, util)
                }
            }
        }
    }

    /**
     * Square of indicatorHalfSize around (markStartX, markY).
     */
    private fun drawIndicator() {
        val indicatorHalfSize = midiContext.indicatorHalfSize
        indicatorRect.set(
            midiContext.markStartX - indicatorHalfSize,
            markY - indicatorHalfSize,
            midiContext.markStartX + indicatorHalfSize,
            markY + indicatorHalfSize
        )

        textures?.run {
            this@MidiRenderer.textureUtil?.drawTexture(matrix, bitmapIndicator.textureId, indicatorRect)
            // reset normal bitmap after drawn
            bitmapIndicator = if (this@MidiRenderer.isGolden) {
                bitmapIndicatorGolden
            } else {
                bitmapIndicatorNorm
            }
        }
    }

    /**
     * Vertical line at markStartX spanning the full view height.
     */
    private fun drawIndexLine() {
        val array = floatArrayOf(
            midiContext.markStartX, 0f, midiContext.markStartX, midiContext.verticalLineHeight
        )
        textureUtil?.drawLineStrip(
            matrix,
            array,
            midiContext.indexLineWidth,
            midiContext.indexLineColor
        )
    }

    private fun drawStars() {
        if (bgRect.bottom < 1f) return
        glEnable(GL_SCISSOR_TEST)
        // The GL scissor y counts from the bottom, hence viewHeight minus the bottom; this clips
        // stars to the glow band, and the test is turned off afterward so later draws are not
        // clipped.
        glScissor(
            bgRect.left.toInt(),
            (viewHeight - bgRect.bottom).toInt(),
            bgRect.width().toInt(),
            bgRect.height().toInt()
        )
        starGroup?.draw(matrix, textureUtil, midiContext.markStartX, markY)
        glDisable(GL_SCISSOR_TEST)
    }

    /**
     * Note 0 and notes at or below minNote map to upperY (bottom), notes above maxNote to lowerY
     * (top), and notes between map linearly. With a range of 30 to 100, note 65 lands halfway.
     */
    private fun noteToY(note: Int): Float {
        val upper = upperY()
        val lower = lowerY()

        if (note == 0) return upper

        return when {
            note > midiContext.minNote && note <= midiContext.maxNote -> upper - (note - midiContext.minNote).toFloat() / (midiContext.maxNote - midiContext.minNote) * (upper - lower)
            note > midiContext.maxNote -> lowerY()
            else -> upperY()
        }
    }

    private val scoreConfig: ScoreConfigNew get() = scoreConfigLazy.value

    /**
     * Matches within pitchLevel + 0.5 semitones of base + phraseOffset, or of that note shifted by
     * 12 * i. One octave up and down is always checked, more octaves up to octaveLevel capped at
     * 4. With pitchLevel 1 and base 60, note 73 matches 72 within 1.5.
     */
    private fun isOctaveMatch(note: Int, base: Int): Boolean {
        val note_should_be = base + phraseOffset // base is origin midi note
        val note_used = note
        var octave_level_result = 0
        val note_offset = scoreConfig.pitchLevel + 0.5
        val settingLevel = if (scoreConfig.octaveLevel > 4) 4 else scoreConfig.octaveLevel

        // 检查是否是同八度
        if (note_used >= note_should_be - note_offset && note_used <= note_should_be + note_offset) {
            octave_level_result = 2
        }
        // 检查是否是高八度
        if (note_used >= note_should_be + 12 - note_offset && note_used <= note_should_be + 12 + note_offset) {
            octave_level_result = 12
        }
        // 检查是否是低八度
        if (note_used >= note_should_be - 12 - note_offset && note_used <= note_should_be - 12 + note_offset) {
            octave_level_result = -12
        }

        if (settingLevel > 1) for (i in 2..settingLevel) {
            // 检查高多个八度
            if (note_used >= note_should_be + (12 * i) - note_offset && note_used <= note_should_be + (12 * i) + note_offset) {
                octave_level_result = 12
            }
            // 检查低多个八度
            if (note_used >= note_should_be - (12 * i) - note_offset && note_used <= note_should_be - (12 * i) + note_offset) {
                octave_level_result = -12 // 可以笼统认为是低了一个八度....
            }
        }

        return octave_level_result != 0
    }

    /**
     * upperY lies near the bottom edge and lowerY near the top, because y grows downward after the
     * flip in onSurfaceChanged.
     */
    private fun upperY(): Float = midiContext.height - midiContext.unitHeight / 2 - DisplayUtils.dpIntToPx(4)

    private fun lowerY(): Float = midiContext.unitHeight + midiContext.unitHeight / 2 - DisplayUtils.dpIntToPx(2)

    private fun clearForegrounds() {
        drawables.forEach { it.clearForeground() }
    }

    /**
     * Long.MAX_VALUE is kept as-is; other values convert ms to pixels with the layout speed.
     */
    fun setEndTime(endTime: Long) {
        endPosition = if (endTime == Long.MAX_VALUE) {
            Long.MAX_VALUE
        } else {
            (endTime * midiContext.speed).toLong()
        }
    }

    /**
     * Values below 20 become 20.
     */
    fun setScoreLimit(l: Int) {
        this.scoreLimit = if (l < 20) 20 else l
    }

    /**
     * A positive score starts the line-score animation; zero or less clears the combo.
     */
    fun setScore(score: Float) {
        currentScore = score
        lineScoreGroup?.setCurrentLineScore(score)
        if (currentScore > 0) {
            lineScoreGroup?.start()
        } else {
            lineScoreGroup?.clearComboTimes()
        }
    }

    /**
     * matchMode and phraseOffset apply at once; the rest waits in the coroutine, polling every
     * midiUpdateInterval until onSurfaceCreated has set textures.
     */
    fun setMidi(
        midi: Midi?, ifNewPlayer: Boolean, isGolden: Boolean, visitSource: Int = 0, phraseOffset: Int = 0
    ) {

        job?.cancel()
        job = MainScope().launch {
            while (true) {
                if (!isActive) return@launch
                delay(midiContext.midiUpdateInterval)
                // 只有当 Layout 更新完了,才可以更新 Midi, 否则就在Loop里面一直等待
                if (textures != null) break
            }
            newPlayer = ifNewPlayer
            // When midi is null, the note range defaults to 30 to 100.
            midiContext.maxNote = midi?.maxNote ?: 100
            midiContext.minNote = midi?.minNote ?: 30
            this@MidiRenderer.isGolden = isGolden
            // 计算maxNote 对应的 line
            midiContext.calculateUnitLineDimension(midiContext.minNote, midiContext.maxNote)
            // 更新 Midi 到 Drawable
            val list = createDrawables(midi?.pitch)
            // 更新绘制的Unit到 MidiUnit
            pendingDrawables.set(list)
            this@MidiRenderer.midi = midi
            // 更新副唱到Render中
            Midi.getChorusStartTime(midi)
            // Set last, so that applyGoldenState finds the pending list and midi already in place.
            needsUpdate = true
        }
        this.matchMode = visitSource
        this.phraseOffset = phraseOffset
    }

    /**
     * set the time used to lazily update the unit
     * @param time
     */
    fun setPendingTime(time: Long) {
        // Negative times are ignored and the previous value is kept; 5000 gives 4900, and 80 gives
        // 0, which pauses matching.
        if (time < 0) {
            return
        }
        // Delay by 0.1s to lazy update the unit
        pendingTime = if (time > 100) {
            time - 100
        } else {
            0L
        }
    }

    fun setLastScore(score: Float) {
        lastScore = score
        // A score below 0.01 clears the combo.
        if (lastScore < 0.01f) {
            lineScoreGroup?.clearComboTimes()
        }
    }

    fun setStartTime(startTime: Long) {
        // -1 stays as-is; other values convert ms to pixels with the layout speed.
        if (startTime == -1L) {
            startPosition = -1L
        } else {
            startPosition = (startTime * midiContext.speed).toLong()
        }
    }

    /**
     * Pending state is swapped in before updates and drawing, so one frame never mixes old and new
     * drawables.
     */
    override fun onDrawFrame(p0: GL10?) {
        glClear(GL_COLOR_BUFFER_BIT)

        applyGoldenState()

        updateAnimations()

        drawFrame()
    }


    /**
     * A centered orthographic projection, then a y flip and a shift to the top-left, give pixel
     * coordinates with y growing downward, as in Android; the layout speed and marker rest
     * position are derived afterward.
     */
    override fun onSurfaceChanged(p0: GL10?, width: Int, height: Int) {
        Logger2.tag("KaraMidiRenderer").log("onSurfaceChanged width:$width height:$height")

        glViewport(0, 0, width, height)
        // Orthographic projection centered on the origin
        val left = -width / 2f
        val right = width / 2f
        val bottom = -height / 2f
        val top = height / 2f
        matrix.setProjectOrtho(left, right, bottom, top, -1f, 1f)
        // Initialize camera
        matrix.setCamera(0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f)
        // Let the start position as the stack
        matrix.setInitStack()
        // The Y of OpenGL and Android are different, we must make the Y upside down
        matrix.scale(1f, -1f, 1f)
        // translate the origin because OpenGL is using the middle center as origin and Android is using the LEFT TOP
        matrix.translate(left, bottom, 0f)

        updateLayout(width, height)
    }


    /**
     * Setting textures here unblocks the setMidi coroutine; the line-score group is always built,
     * the particle groups only when enableParticles is true.
     */
    override fun onSurfaceCreated(p0: GL10?, p1: EGLConfig?) {
        Logger2.tag("KaraMidiRenderer").log("onSurfaceCreated")

        // Set the background clear color to transparent black
        glClearColor(0f, 0f, 0f, 0f)

        val tu = TextureUtil(context).also { textureUtil = it }
        tu.createProgram()
        // Init textures
        val mTextures = MidiTextures(tu, context.resources).also { textures = it }
        mTextures.loadTextures()

        val admireBitmapArray = mTextures.admireBitmapArray
        val numberBitmapArray = mTextures.numberBitmapArray
        lineScoreGroup = LineScoreGroup(
            admireBitmapArray,
            numberBitmapArray,
            2000,
            midiContext.midiUpdateInterval.toInt(),
            midiContext.midiViewHeight.toInt(),
            // textpaint textSize
            midiContext.midiLineScoreTextSize,
            midiContext.assetBitmapHeight.toInt(),
            midiContext.comboMultipleWidth.toInt(),
            midiContext.comboMultipleHeight.toInt(),
            midiContext.assetMultiplePadding.toInt(),
            midiContext.comboNumberPadding.toInt(),
            midiContext.comboNumberWidth.toInt(),
            midiContext.comboNumberHeight.toInt()
        )

        if (enableParticles) {
            val starBitmapArray = mTextures.starBitmapArray
            starGroup = StarGroup(starBitmapArray, 2000, midiContext.midiUpdateInterval.toInt(), (midiContext.markStartX * 1 / 2).toInt())
            val explosionBitmapArray = mTextures.explosionBitmapArray
            explosionGroup = ExplosionGroup(explosionBitmapArray, 600, midiContext.midiUpdateInterval.toInt(), 120)
        }
    }

    /**
     * Null input is ignored; the ring buffer keeps the 16 newest units for matchNote.
     */
    fun addUnit(data: MidiUnit?) {
        data?.let { unitBuffer.add(it) }
    }

    /**
     * The list only grows; applySkillMatch reads only its last entry.
     */
    fun addSkill(skill: PatchFileSkill) {
        skills += skill
    }

    companion object

}
