/*
 * Draws a scrolling karaoke pitch lane with OpenGL ES 2.0: target notes, a pitch indicator that
 * follows the singer, a vertical mark line, star and explosion effects, and line-score combos.
 * Callers feed it through setMidi (the target notes), setProgress (playback time) and
 * setCurrentNote (sung notes, kept in a 16-slot ring buffer). A Choreographer loop asks for a
 * render every midiUpdateInterval. Each onDrawFrame then applies pending texture changes, advances
 * state with updateMidi and updateNode, and draws the layers. setMidi builds its drawables on the
 * main thread only after onSurfaceCreated has loaded textures on the GL thread; midiDrawables and
 * needUpdateResource are the state handed between those threads.
 */
package com.telmezo.android.renvolix.midi

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.Choreographer
import com.telmezo.android.renvolix.data.bean.PatchFileSkill
import com.telmezo.android.renvolix.media.ScoreConfigNew
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.widget.GLTextureView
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
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.CopyOnWriteArrayList
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToLong

/**
 * The view is its own renderer and frame callback: with RENDERMODE_WHEN_DIRTY, frames are drawn
 * only when doFrame or startDoFrame calls requestRender.
 */
class KaraMidiView : GLTextureView, GLSurfaceView.Renderer, Choreographer.FrameCallback {

    companion object {
        const val VISIT_SOURCE_SING = 0
        const val VISIT_SOURCE_MIDI_TEMPLATE = 1
    }

    /**
     * Both are in pixels (time in ms times speed); -1 marks an unset start.
     */
    private var startPosition = -1L // UI Canvas 相对0的位置
    private var endPosition = -1L // UI Canvas 相对0的位置
    /**
     * Playback time in ms, held 100 ms behind setProgress; 0 stops updateMidi and updateNode from
     * running.
     */
    private var currentTime = 0L
    /**
     * Index in midiDrawables of the target note that holds the current time; -1 when none has been
     * reached or after a backward seek.
     */
    private var curMidiIndex = -1

    private val midiContext: MidiContext

    private var currentMidi: Midi? = null

    /**
     * Built once per view, on first use in isNoteMatch.
     */
    private val scoreConfig: ScoreConfigNew by lazy(ScoreConfigProvider)

    /**
     * Replaced as a whole by the setMidi coroutine on the main thread while the GL thread iterates
     * it, so readers never see a list being mutated.
     */
    @Volatile
    private var midiDrawables = CopyOnWriteArrayList<MidiUnitDrawable>()

    /**
     * Sung notes from setCurrentNote; updateNode scans it newest first.
     */
    private val notePool = RingBuffer<MidiUnit>(16)
    /**
     * Kept at 20 or more by setLatency.
     */
    private var latency: Int = 20
    /**
     * True once any sung note hit the current target; cleared when the target changes or on a
     * backward seek. It decides between the match, miss and idle indicator speeds.
     */
    private var currentMidiHasMatched = false
    /**
     * Star and explosion effects are built, updated and drawn only when this is true.
     */
    private val isHighHardWare = DeviceHardware.hasRamOver3GB()
    private val matrixState = MatrixState()
    private var textureUtil: TextureUtil? = null
    private var texturesAsset: MidiTextures? = null

    /**
     * Set by setMidi, consumed and cleared on the GL thread in updateResources.
     */
    @Volatile
    private var needUpdateResource = false

    private var lineScoreGroup: LineScoreGroup? = null
    private var starGroup: StarGroup? = null
    private var explosionGroup: ExplosionGroup? = null

    private var curScore = 0f
    private var curLineScore = 0f
    private var countOfChorus = 0
    private var isNewPlayer = true

    @Volatile
    private var isVip = false

    // music skills
    private var visitSource = VISIT_SOURCE_SING
    private var pitchOffsets: List<Int>? = null
    private var skills: List<PatchFileSkill>? = null
    /**
     * Position in skills, kept within 0..skills.size-1 by findSkillLine.
     */
    private var curSkillIndex = 0

    private val contentRect = Rect()
    private val coverRectF = RectF()
    private val indicatorRectF = RectF()
    /**
     * Indicator centre y in view pixels, y growing downward, clamped between minIndicatorHeight
     * and maxIndicatorHeight.
     */
    private var currentIndicatorHeight = 0f
    private var midiJob: Job? = null
    /**
     * Range 0..255: set to 255 on a match and lowered by 5 per update, so a full fade takes 51
     * frames.
     */
    private var matchBitmapAlpha = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        midiContext = MidiContext(context)
        initView()
    }

    /**
     * Returns an empty list for null or empty input. No drawable is built while texturesAsset is
     * null, so this must run after onSurfaceCreated. The list keeps the input
     * order.
     */
    private fun createDrawablesAndUpdateContext(midiUnits: List<MidiUnit>?): List<MidiUnitDrawable> {
        if (midiUnits.isNullOrEmpty()) return emptyList()
        val list = mutableListOf<MidiUnitDrawable>()
        midiUnits.forEach {
            texturesAsset?.run {
                // With skills present, every note starts with matchType 0; updateNode later writes
                // the skill type onto the note a skill points at.
                if (skills != null) it.matchType = 0
                // Runs inside texturesAsset, so skillMap comes from the loaded MidiTextures.
                list += MidiUnitDrawable(it, midiContext, skillMap)
            }
        }
        return list
    }

    private fun decreaseAlpha() {
        matchBitmapAlpha -= 5
        if (matchBitmapAlpha < 0) {
            matchBitmapAlpha = 0
        }
    }

    /**
     * Order is paint order: notes first, then the match cover, effects, mark line and indicator,
     * with line score on top.
     */
    private fun drawContent() {
        drawMidiAndSkill()
        drawMatchBitmap()
        if (isHighHardWare) {
            drawStar()
            drawExplosion()
        }
        drawScoreLine()
        drawScoreIndicator()
        drawLineScore()
    }

    private fun drawExplosion() {
        // contentRect stays empty until onSizeChanged, so nothing is drawn before layout.
        if (contentRect.bottom < 1) return
        explosionGroup?.run {
            draw(matrixState, textureUtil, midiContext.markStartX, currentIndicatorHeight)
        }
    }

    private fun drawLineScore() {
        lineScoreGroup?.run {
            draw(matrixState, textureUtil, midiContext.markStartX, currentIndicatorHeight)
        }
    }

    private fun drawMatchBitmap() {
        // The cover spans from the left edge to the mark line at full height; drawStar reuses it
        // as its clip area.
        coverRectF.set(0f, 0f, midiContext.markStartX, midiContext.verticalLineHeight)

        if (matchBitmapAlpha < 0) matchBitmapAlpha = 0
        textureUtil?.run {
            val cube = generateVertexData(coverRectF)
            texturesAsset?.run {
                val matchBitmap = bitmapBgMatched
                if (matchBitmap != null) {
                    drawTexture(matrixState, matchBitmap.textureId, cube, matchBitmapAlpha / 255f)
                }
            }
        }
    }

    private fun drawMidiAndSkill() {
        textureUtil?.run {
            midiDrawables.forEach { piece ->
                val startSecond: Float = midiContext.offsetX / (midiContext.speed * 1000) + 1
                // Draws only notes that overlap the 5 s span from the left edge time; e.g. a left
                // edge at 10 s gives startSecond 11, so notes touching 10..15 s are drawn.
                if (!(piece.midiUnit.start + piece.midiUnit.duration < startSecond - 1 || piece.midiUnit.start > startSecond + 4))
                    piece.draw(matrixState, this)
            }
        }
    }

    private fun drawScoreIndicator() {
        indicatorRectF.set(
            midiContext.markStartX - midiContext.indicatorHalfSize,
            currentIndicatorHeight - midiContext.indicatorHalfSize,
            midiContext.markStartX + midiContext.indicatorHalfSize,
            currentIndicatorHeight + midiContext.indicatorHalfSize
        )

        texturesAsset?.run {
            // The texture is drawn first and then reset to golden or normal, so a golden-hit
            // texture set by updateNode earlier in the same frame shows for just that frame.
            textureUtil?.drawTexture(matrixState, bitmapIndicator.textureId, indicatorRectF)
            bitmapIndicator = if (isVip) bitmapIndicatorGolden else bitmapIndicatorNorm
        }
    }

    private fun drawScoreLine() {
        // A vertical line at the mark position, from the top to the full view height.
        val lineCoord = floatArrayOf(
            midiContext.markStartX, 0f,
            midiContext.markStartX,
            midiContext.verticalLineHeight
        )
        textureUtil?.drawLineStrip(matrixState, lineCoord, midiContext.indexLineWidth, midiContext.indexLineColor)
    }

    private fun drawStar() {
        if (coverRectF.bottom < 1f) return
        // GL scissor y counts from the bottom, hence height - bottom; stars are clipped to the
        // cover area left of the mark.
        GLES20.glEnable(GLES20.GL_SCISSOR_TEST)
        GLES20.glScissor(
            coverRectF.left.toInt(), (height - coverRectF.bottom).toInt(),
            coverRectF.width().toInt(), coverRectF.height().toInt()
        )

        starGroup?.run {
            draw(matrixState, textureUtil, midiContext.markStartX, currentIndicatorHeight)
        }

        GLES20.glDisable(GLES20.GL_SCISSOR_TEST)
    }

    /**
     * On a seek it picks the last skill at or before progress; e.g. timestamps 1000, 2000, 3000
     * and a seek to 2500 give index 1, a seek to 500 gives 0 and a seek to 3500 gives 2. Otherwise
     * it steps forward by at most one per call, once the current skill's timestamp has been
     * reached.
     */
    private fun findSkillLine(progress: Long, isSeek: Boolean, skills: List<PatchFileSkill>) {
        if (skills.isEmpty()) return
        if (isSeek) {
            curSkillIndex = -1
            for (i in skills.indices) {
                if (skills[i].timestamp > progress) {
                    curSkillIndex = i - 1
                    break
                }
            }
            if (curSkillIndex == -1) {
                if (progress > skills.first().timestamp) curSkillIndex = 0
                if (progress > skills.last().timestamp) curSkillIndex = skills.size - 1
            }
        } else {
            if (curSkillIndex >= 0 && curSkillIndex < skills.size) {
                if (skills[curSkillIndex].timestamp <= progress) curSkillIndex++
            }
        }
        // Clamps the result into 0..skills.size-1 whatever path set it.
        curSkillIndex = max(0, curSkillIndex)
        curSkillIndex = if (curSkillIndex >= skills.size) skills.size - 1 else curSkillIndex
    }

    /**
     * Maps a pitch linearly from the bottom position (minNote) up to the top position (maxNote);
     * e.g. with notes 30..100, note 65 gives a ratio of 0.5, half way. Note 0, or notes at or
     * below minNote, rest at the bottom, and notes above maxNote rest at the top; when minNote
     * equals maxNote the division is never reached.
     */
    private fun getIndicatorHeight(note: Int): Float {
        val up = maxIndicatorHeight()
        if (note == 0) return up
        if (note > midiContext.minNote) {
            when {
                note in (midiContext.minNote + 1)..midiContext.maxNote -> {
                    val ratio = (note - midiContext.minNote) / (midiContext.maxNote - midiContext.minNote).toFloat()
                    return up - ratio * (up - minIndicatorHeight())
                }
                note > midiContext.maxNote -> return minIndicatorHeight()
            }
        }
        return up
    }

    private fun initView() {
        // GLES 2.0 with RGBA8888 and a 16-bit depth buffer; the non-opaque view lets the
        // transparent clear colour show what lies behind it.
        setEGLContextClientVersion(2)
        setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        isOpaque = false
        setRenderer(this)
        renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    }

    /**
     * Matches when the sung note is within halfLevel of the shifted base, or of the base plus or
     * minus 12, 24 and so on up to octaveLevel octaves (at most 4). One octave either way is
     * always checked. E.g. base 60 and pitchLevel 1 give halfLevel 1.5, so 59..61, 71..73 and
     * 47..49 all match.
     */
    private fun isNoteMatch(note: Int, base: Int, pitchOffset: Int?): Boolean {
        val base_ = base + (pitchOffset ?: 0)
        var match = 0
        val halfLevel = (0.5 + scoreConfig.pitchLevel)
        val octaveLevel = if (scoreConfig.octaveLevel > 4) 4 else scoreConfig.octaveLevel
        if (note >= base_ - halfLevel && note <= base_ + halfLevel) match = 2
        if (note >= base_ + 12 - halfLevel && note <= base_ + 12 + halfLevel) match = 12
        if (note >= base_ - 12 - halfLevel && note <= base_ - 12 + halfLevel) match = -12
        if (octaveLevel > 1) {
            for (i in 2..octaveLevel) {
                if (note >= base_ + i * 12 - halfLevel && note <= base_ + i * 12 + halfLevel) match = 12
                if (note >= base_ - i * 12 - halfLevel && note <= base_ - i * 12 + halfLevel) match = -12
            }
        }
        return match != 0
    }

    private fun maxIndicatorHeight(): Float {
        // Lowest indicator position: half a unit plus 4 dp above the bottom.
        return midiContext.height - midiContext.unitHeight / 2 - DisplayUtils.dpIntToPx(4)
    }

    private fun minIndicatorHeight(): Float {
        // Highest indicator position: one and a half units minus 2 dp from the top.
        return midiContext.unitHeight + midiContext.unitHeight / 2 - DisplayUtils.dpIntToPx(2)
    }

    private var isDoFrameRunning = false

    /**
     * Removing first keeps one pending callback at most; the delay paces the loop to
     * midiUpdateInterval ms.
     */
    private fun postFrameCallback() {
        isDoFrameRunning = true
        Choreographer.getInstance().removeFrameCallback(this)
        Choreographer.getInstance().postFrameCallbackDelayed(this, midiContext.midiUpdateInterval.toLong())
    }

    private fun removeFrameCallback() {
        isDoFrameRunning = false
        Choreographer.getInstance().removeFrameCallback(this)
    }

    private fun seekBackward() {
        midiDrawables.forEach {
            it.clearForeground()
        }
    }

    /**
     * Moves a fraction of the remaining distance per frame: type 0 (match) fastest, 1 (idle)
     * slower, and others (miss) slowest. Ranges are tested in order, so a distance of exactly 100
     * or 200 takes the earlier branch. E.g. dy 150 with type 0 moves 12 px, dy 50 moves 35 px, and
     * dy 600 uses factor 0.6.
     */
    private fun smoothIndicatorHeight(note: Int, type: Int) {
        val targetHeight = getIndicatorHeight(note)
        if (targetHeight == currentIndicatorHeight) return

        val dy = targetHeight - currentIndicatorHeight
        val dp = when (type) {
            0 -> {
                when (abs(dy)) {
                    in 100f..200f -> 0.08f
                    in 200f..500f -> 0.5f
                    in 0f..100f -> 0.7f
                    else -> abs(dy) / 100f * 0.1f
                }
            }
            1 -> {  // idle, no match
                when (abs(dy)) {
                    in 100f..200f -> 0.005f
                    in 200f..500f -> 0.025f
                    in 0f..100f -> 0.05f
                    else -> abs(dy) / 100f * 0.005f
                }
            }
            else -> {
                when (abs(dy)) {
                    in 100f..200f -> 0.002f
                    in 200f..500f -> 0.01f
                    in 0f..100f -> 0.02f
                    else -> abs(dy) / 100f * 0.002f
                }
            }
        }
        currentIndicatorHeight += dy * dp
        currentIndicatorHeight = currentIndicatorHeight.coerceAtMost(maxIndicatorHeight()).coerceAtLeast(minIndicatorHeight())
    }

    private fun updateMidi(time: Long) {
        // Under 1 s counts as a restart, so chorus hints fire again.
        if (time < 1000) countOfChorus = 0
        // Scroll offset in pixels that puts the current time at the mark line.
        midiContext.offsetX = (midiContext.speed * time - midiContext.markStartX * 1).toInt()
        currentMidi?.let {
            val chorusTime: Float? = it.chorusStart?.getOrNull(countOfChorus)
            // The hint fires when time is within 0.1 s of 3.5 s before the chorus, e.g. between
            // 56.4 s and 56.6 s for a chorus at 60 s. The counter then moves on so each chorus
            // posts once, but only if a frame lands in that 0.2 s window.
            if ((chorusTime ?: 0f) > 0) {
                val between = chorusTime!! - time / 1000F - 3.5
                if (between < 0.1 && between > -0.1) {
                    EventBus.getDefault().post(PromptHintEvent(2))
                    countOfChorus++
                }
            }
        }

        // A local reference keeps one list for the whole call even if setMidi swaps it meanwhile.
        val midiDrawables = this@KaraMidiView.midiDrawables
        if (curMidiIndex >= 0 && curMidiIndex < midiDrawables.size) {
            // Time before the current target means playback went backward: sung overlays and combo
            // state are cleared, and the scan below starts again from index 0.
            if (time < midiDrawables[curMidiIndex].midiUnit.start * 1000) {
                seekBackward()
                curMidiIndex = -1
                currentMidiHasMatched = false
                lineScoreGroup?.clearComboTimes()
            } else if (((midiDrawables[curMidiIndex].midiUnit.start + midiDrawables[curMidiIndex].midiUnit.duration) * 1000) >= time) {
                return
            }

            // Once time passes the start of the note two ahead, the combo is cleared.
            if (curMidiIndex >= 0 && curMidiIndex + 2 < midiDrawables.size) {
                if (time > (midiDrawables[curMidiIndex + 2].midiUnit.start * 1000))
                    lineScoreGroup?.clearComboTimes()
            }
        }

        // Scans forward for the note holding the time; in a gap between notes nothing matches and
        // curMidiIndex keeps the previous note.
        for (i in curMidiIndex until midiDrawables.size) {
            if (i < 0) continue
            if ((midiDrawables[i].midiUnit.start * 1000) <= time
                && ((midiDrawables[i].midiUnit.start + midiDrawables[i].midiUnit.duration) * 1000) >= time) {
                if (i != curMidiIndex) currentMidiHasMatched = false
                curMidiIndex = i
                break
            }
        }
    }

    /**
     * Takes the pooled sung note whose start is nearest the current time: it walks newest first
     * and stops when the distance grows again. A single pooled note, or a pool that only gets
     * nearer, leaves change null and the indicator idles.
     */
    private fun updateNode(time: Long) {
        var note: MidiUnit? = null
        var change: MidiUnit? = null
        var abs: Long = Long.MAX_VALUE
        // Caps the scan at one pass over the buffer's capacity.
        var remaining = notePool.maxSize
        // scan newest first; stop once the distance to the current time starts growing again
        for (i in notePool.writeCursor - 1 downTo 0) {
            if (remaining <= 0) break
            notePool[i]?.let {
                val timeAbs = Math.abs((time - it.start * 1000))
                if (timeAbs < abs) {
                    abs = timeAbs.roundToLong()
                    note = it
                } else {
                    change = note
                }
            }
            if (change != null) break
            remaining--
        }
        if (change == null) {
            smoothIndicatorHeight(0, 1) // idle
            decreaseAlpha()
            return
        }
        val midiDrawables = this@KaraMidiView.midiDrawables
        if (curMidiIndex < 0 || curMidiIndex >= midiDrawables.size) {
            smoothIndicatorHeight(0, 1) // idle
            decreaseAlpha()
            return
        } else if (curMidiIndex + 1 < midiDrawables.size) {
            // A sung note lying wholly between the current target's end and the next target's
            // start is treated as idle.
            if (change!!.start
                > midiDrawables[curMidiIndex].midiUnit.start + midiDrawables[curMidiIndex].midiUnit.duration
                && change!!.start + change!!.duration < midiDrawables[curMidiIndex + 1].midiUnit.start) {
                smoothIndicatorHeight(0, 1) // idle
                decreaseAlpha()
                return
            }
        }

        // When the current skill points at this target note, that note takes the skill's type.
        if (visitSource == VISIT_SOURCE_MIDI_TEMPLATE && skills != null) {
            val skill = skills!!.getOrNull(curSkillIndex)
            if (skill != null && skill.nodeIndex == curMidiIndex) midiDrawables[curMidiIndex].midiUnit.matchType = skill.skillType
        }

        // A sung note of 0 never matches.
        val match = if (change?.note == 0) {
            false
        } else {
            if (visitSource == VISIT_SOURCE_MIDI_TEMPLATE) {
                // Template mode checks with the local tolerance rules and this sung note's pitch
                // offset; sing mode defers to the drawable's own check.
                isNoteMatch(change!!.note, midiDrawables[curMidiIndex].midiUnit.note, pitchOffsets?.getOrNull(change!!.pitchOffsetIndex))
            } else {
                midiDrawables[curMidiIndex].isNoteMatch(change!!.note)
            }
        }

        midiDrawables[curMidiIndex].addForeground(change!!, match, time)

        if (match) {
            explosionGroup?.start()
            // Golden hit texture for one frame; drawScoreIndicator resets it.
            if (isVip) texturesAsset?.run { bitmapIndicator = bitmapIndicatorGoldenHit }
            matchBitmapAlpha = 255
            smoothIndicatorHeight(midiDrawables[curMidiIndex].midiUnit.note, 0)
            currentMidiHasMatched = true
        } else {
            decreaseAlpha()
            // A miss that starts no earlier than 0.1 s before the target and ends by 0.5 s after
            // its start, once the target has matched, still moves toward the target pitch at match
            // speed.
            if (change!!.start >= midiDrawables[curMidiIndex].midiUnit.start - 0.1
                && change!!.start + change!!.duration <= midiDrawables[curMidiIndex].midiUnit.start + 0.5
                && currentMidiHasMatched) {
                smoothIndicatorHeight(midiDrawables[curMidiIndex].midiUnit.note, 0) // matching
            } else if (currentMidiHasMatched) {
                // After an earlier hit, the indicator follows the sung pitch at the slow miss
                // rate.
                smoothIndicatorHeight(change!!.note, 2) // miss
            } else {
                smoothIndicatorHeight(change!!.note, 1) // idle
            }
        }
    }

    /**
     * Runs on the GL thread at the start of each frame; the flag makes it act once per setMidi,
     * switching textures, effects and note colours between golden and normal.
     */
    private fun updateResources() {
        if (!needUpdateResource) return
        texturesAsset?.updateResources(isVip)
        if (isHighHardWare) {
            starGroup?.updateBitmap(texturesAsset?.starBitmapArray)
            explosionGroup?.reload(texturesAsset?.explosionBitmapArray)
        }
        lineScoreGroup?.isGolden = isVip
        midiContext.isGolden = isVip
        if (isVip) {
            midiContext.unitForegroundColor = midiContext.unitGoldenForegroundColor
        } else {
            midiContext.unitForegroundColor = midiContext.unitNormalForegroundColor
        }
        needUpdateResource = false
    }

    private fun updateUI() {
        // Skips note tracking until playback is past 100 ms, since setProgress holds time at 0
        // until then.
        if (currentTime > 0L) {
            updateMidi(currentTime)
            updateNode(currentTime)
        }
        if (isHighHardWare) {
            starGroup?.update()
            explosionGroup?.update()
        }
        lineScoreGroup?.update()
    }

    fun setCurrentNote(data: MidiUnit?) {
        if (data != null) notePool.add(data)
    }

    fun setEndTime(endTime: Long) {
        if (endTime == Long.MAX_VALUE) {
            // Long.MAX_VALUE is kept as is for an open end instead of being scaled.
            endPosition = Long.MAX_VALUE
        } else {
            // Milliseconds times speed (px per ms); speed is 0 before onSizeChanged, so this gives
            // 0 then.
            endPosition = (endTime * midiContext.speed).toLong()
        }
    }

    fun setLatency(time: Int) {
        latency = if (time < 20) 20 else time
    }

    fun setLineScore(score: Float) {
        curLineScore = score
        lineScoreGroup?.setCurrentLineScore(score)

        // A positive score starts the line-score display; zero or less clears the combo.
        if (curLineScore > 0) {
            lineScoreGroup?.start()
        } else {
            lineScoreGroup?.clearComboTimes()
        }
    }

    fun setMidi(midi: Midi?, ifNewPlayer: Boolean, isGolden: Boolean, visitSource: Int = VISIT_SOURCE_SING, pitchOffsets: List<Int>? = null, skills: List<PatchFileSkill>? = null) {
        // A new call cancels an earlier wait, so only the latest midi is built.
        midiJob?.cancel()
        midiJob = MainScope().launch {
            // wait until the textures have been loaded on the GL thread
            do {
                if (!isActive) return@launch
                delay(midiContext.midiUpdateInterval)
            } while (texturesAsset == null)
            isNewPlayer = ifNewPlayer
            // Without a midi the pitch range falls back to 30..100.
            midiContext.maxNote = midi?.maxNote ?: 100
            midiContext.minNote = midi?.minNote ?: 30
            isVip = isGolden
            midiContext.calculateUnitLineDimension(midiContext.minNote, midiContext.maxNote)
            val piece = createDrawablesAndUpdateContext(midi?.pitch)
            // Swapping in a new list, instead of changing the old one, keeps the GL thread's
            // iteration consistent.
            midiDrawables = CopyOnWriteArrayList(piece)
            currentMidi = midi
            Midi.getChorusStartTime(midi)

            // Tells the next GL frame to apply the golden or normal resources.
            needUpdateResource = true
        }
        // These three are set at once, before the coroutine body runs.
        this.visitSource = visitSource
        this.pitchOffsets = pitchOffsets
        this.skills = skills
    }

    fun setProgress(time: Long, isSeek: Boolean) {
        if (time < 0) return
        // Display time lags by 100 ms: 1500 gives 1400, and anything up to 100 gives 0. Skill
        // lookup uses the unshifted time.
        currentTime = if (time > 100) time - 100 else 0
        skills?.run { findSkillLine(time, isSeek, this) }
    }

    /**
     * Follows a playback position: the same as [setProgress] without a seek.
     */
    fun updateSkillIndex(time: Long) = setProgress(time, false)

    fun setScore(score: Float) {
        curScore = score
        // A near-zero score clears the combo.
        if (score < 0.01f) lineScoreGroup?.clearComboTimes()
    }

    fun setStartTime(startTime: Long) {
        if (startTime == -1L) {
            startPosition = -1
        } else {
            startPosition = (startTime * midiContext.speed).toLong()
        }
    }

    /**
     * Draws at once and starts the paced loop unless it is already running.
     */
    fun startDoFrame() {
        if (!isDoFrameRunning) {
            requestRender()
            postFrameCallback()
        }
    }

    fun stopDoFrame() {
        if (isDoFrameRunning) removeFrameCallback()
    }

    /**
     * Re-posting on each frame keeps the loop going until removeFrameCallback.
     */
    override fun doFrame(frameTimeNanos: Long) {
        requestRender()
        postFrameCallback()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The loop also starts on attach and inflation, so rendering runs without startDoFrame.
        if (!isDoFrameRunning) postFrameCallback()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pending setMidi wait and the frame loop.
        midiJob?.cancel()
        removeFrameCallback()
    }

    /**
     * Applies resources before updating state and state before drawing, so a frame never draws
     * stale positions.
     */
    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        updateResources()
        updateUI()
        drawContent()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (!isDoFrameRunning) postFrameCallback()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        midiContext.verticalLineHeight = h.toFloat()
        midiContext.width = w
        midiContext.height = midiContext.verticalLineHeight.toInt()
        // Pixels per millisecond, since updateMidi multiplies it by ms times; e.g. a 1080 px view
        // with screenDuration 6000 gives 0.18.
        midiContext.speed = w / midiContext.screenDuration.toFloat()

        contentRect.set(0, 0, w, midiContext.verticalLineHeight.toInt())
        midiContext.calculateUnitLineDimension(midiContext.minNote, midiContext.maxNote)
        // Starts the indicator 2 dp below maxIndicatorHeight; the clamp in smoothIndicatorHeight
        // pulls it up on the first move.
        currentIndicatorHeight = h.toFloat() - midiContext.unitHeight / 2 - DisplayUtils.dpIntToPx(2)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        with(matrixState) {
            val widthF = width.toFloat()
            val heightF = height.toFloat()
            // A centred ortho projection; the y flip and translate below make drawing coordinates
            // equal view pixels with the origin top-left and y downward.
            setProjectOrtho(-widthF / 2, widthF / 2, -heightF / 2, heightF / 2, -1f, 1f)
            setCamera(0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f)
            setInitStack()
            scale(1f, -1f, 1f)
            translate(-widthF / 2, -heightF / 2, 0f)
        }
    }

    /**
     * Runs on the GL thread whenever a surface is created; setting texturesAsset here releases the
     * setMidi wait.
     */
    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        textureUtil = TextureUtil(context).apply { createProgram() }
        texturesAsset = MidiTextures(textureUtil!!, resources).apply { loadTextures() }
        with(texturesAsset!!) {
            lineScoreGroup = LineScoreGroup(
                    admireBitmapArray,
                    numberBitmapArray,
                    2000,
                    midiContext.midiUpdateInterval.toInt(),
                    midiContext.midiViewHeight.toInt(),
                    midiContext.midiLineScoreTextSize,
                    midiContext.assetBitmapHeight.toInt(),
                    midiContext.comboMultipleWidth.toInt(),
                    midiContext.comboMultipleHeight.toInt(),
                    midiContext.assetMultiplePadding.toInt(),
                    midiContext.comboNumberPadding.toInt(),
                    midiContext.comboNumberWidth.toInt(),
                    midiContext.comboNumberHeight.toInt()
            )
            // Star and explosion groups exist only on devices that pass the RAM check; their draw
            // and update calls are null-safe otherwise.
            if (isHighHardWare) {
                starGroup = StarGroup(starBitmapArray, 2000, midiContext.midiUpdateInterval.toInt(), (midiContext.markStartX * 1 / 2).toInt())
                explosionGroup = ExplosionGroup(explosionBitmapArray, 600, midiContext.midiUpdateInterval.toInt(), 120)
            }
        }
    }
}
