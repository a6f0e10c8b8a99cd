/*
 * Runs a scrolling pitch display, where each GL frame reads the playback time from the shared
 * `MidiLayout`, finds the reference note bar under that time, judges the oldest fresh sung unit
 * against it, eases the vertical scroll, and paints a fixed stack of layers onto a canvas that is
 * then drawn as a texture through `matrixState`. Callers load a `Midi` (which builds the `NoteBar`
 * list), skills and pitch offsets, move time through `seekTo`, and feed sung units through
 * `queueUnit`, which accepts them only while `playTime` is 0. Every sub-renderer shares
 * `renderState` and `assets`, so layout changes made here reach all of them. The note list and the
 * unit queue are concurrent collections, which tolerate callers writing while the frame loop
 * iterates them.
 */
package com.telmezo.android.renvolix.midi.render

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.RectF
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.data.bean.PatchFileSkill
import com.telmezo.android.renvolix.media.NewSkillScore
import com.telmezo.android.renvolix.media.ScoreConfigNew
import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.android.renvolix.section.singsing.SingingLyricController
import com.telmezo.android.renvolix.section.singsing.widget.SingScoreOverlay
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.basic.media.score.SongExData
import com.telmezo.basic.utils.UIUtils
import com.telmezo.basic.view.lyric.PromptHintEvent
import com.telmezo.basic.view.midi.MatrixState
import com.telmezo.basic.view.midi.Midi
import com.telmezo.basic.view.midi.MidiUnit
import com.telmezo.basic.view.midi.n.EGLViewRenderProgram
import com.telmezo.basic.view.midi.n.EGLViewRenderer
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max
import kotlin.math.min
import org.greenrobot.eventbus.EventBus

/**
 * `visitSource` 1 selects pitch matching with per-unit offsets and skill tagging, plus a 640:360
 * view width; any other value delegates hit judging to `NoteBar.importNote`.
 */
class MidiSceneRenderer(private val context: Context, private val resources: Resources, val visitSource: Int) : Renderable {

    val matrixState = MatrixState()
    val renderState = MidiLayout(context, visitSource)
    private val assets = MidiLineResources(resources, renderState)

    /**
     * `pitchLevel` and `octaveLevel` from this config set the tolerance windows in `matchPitch`.
     */
    private val scoreConfig: ScoreConfigNew by lazy { ClientConfigManager.getClientConfig().songConfig.score.toScoreConfigNew() }
    /**
     * Minimum duration, in seconds, the current bar needs before `processHit` shows hint 1 or 3;
     * it falls back to 0.5 when the config value is null.
     */
    private val midiMinDuration: Float by lazy { ClientConfigManager.xConfig.singFuncConfig?.midiAvatarMinDuration ?: 0.5f }

    private val starField = StarField(assets, renderState)
    private val scoreOverlay = ScoreOverlay(context, renderState, assets)
    private val scoreBackground = ScoreBackgroundRenderer(context, resources, renderState, assets)
    private val breakupAnimation = BreakupAnimation(context, resources, renderState, assets)
    private val keyBar = KeyBarRenderer(context, resources, renderState, assets)
    private val avatarRenderer = MidiAvatarRenderer(context, resources, renderState, assets)
    private val scoreRenderer = ScoreRenderer(context, resources, renderState, assets, avatarRenderer)
    private val particleLayer = ParticleLayer(context, resources, renderState, assets)
    private val indicator = IndicatorRenderer(context, resources, renderState, assets)
    private val background = BackgroundRenderer(context, resources, renderState, assets)
    private val bitmapSequence = ResourceBitmapSequence(context, resources, renderState, assets)
    private val bitmapNoteRenderer = BitmapNoteRenderer(context, resources, renderState, assets)

    private var scoreWidget: SingScoreOverlay? = null
    internal var lyricView: SingingLyricController? = null

    /**
     * Position in `midi.chorusStart` of the next chorus to announce; `updateCurrentIndex` resets
     * it during the first second of playback.
     */
    private var chorusIndex = 0
    private var skillIndex = 0
    /**
     * -1 means no bar is current; otherwise the bar whose time span last contained the playback
     * time, which is kept through gaps between notes.
     */
    private var currentMidiIndex = -1
    /**
     * Whether the previous judged unit on the current bar was a hit; it selects the easing mode
     * after a miss.
     */
    private var lastHit = false
    private var waveDisabled = false

    private var midi: Midi? = null
    private var pitchOffsets: List<Int>? = null
    private var skills: List<PatchFileSkill>? = null
    /**
     * `NoteBar`s in the same order as `midi.pitch`, searched forward by start time in
     * `updateCurrentIndex`.
     */
    private var midiDrawables = CopyOnWriteArrayList<NoteBar>()
    private val pendingUnits = ConcurrentLinkedQueue<MidiUnit>()
    internal var score = 0.0f

    inner class GlRenderer : EGLViewRenderer() {
        private var program: EGLViewRenderProgram? = null

        override fun onSurfaceCreated() {
            super.onSurfaceCreated()
            program = EGLViewRenderProgram(context)
        }

        /**
         * Order per frame: advance the state, get a canvas, draw every layer, end the view,
         * refresh the texture, then draw it with the final matrix. Any exception drops that frame
         * silently.
         */
        override fun onDrawFrame() {
            try {
                updateFrame()
                val canvas = onDrawBegin()
                drawAll(canvas)
                onDrawViewEnd()
                mSurTexture?.updateTexImage()
                program?.drawFrame(mTextureId, matrixState.finalMatrix)
            } catch (e: Exception) {
                // ignore
            }
        }

        override fun onSurfaceChanged(width: Int, height: Int) {
            // For `visitSource` 1 the width comes from the height at 640:360, e.g. a height of 720
            // gives 1280.
            val viewWidth = if (visitSource == 1) (renderState.screenHeight * 640 / 360).toFloat() else renderState.screenWidth.toFloat()
            val viewHeight = renderState.screenHeight.toFloat()

            super.onSurfaceChanged(viewWidth.toInt(), viewHeight.toInt())
            program?.setRenderRect(mRect)
            // The orthographic box is centred on the origin and spans exactly the view size.
            matrixState.setProjectOrtho(-viewWidth / 2, viewWidth / 2, -viewHeight / 2, viewHeight / 2, -1f, 1f)
            matrixState.setCamera(0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f)
            matrixState.setInitStack()
            // Shifting by half the size moves the origin to the corner, e.g. with a width of 1280,
            // x = 0 lands on the left edge instead of 640 px left of it.
            matrixState.translate(-viewWidth / 2, -viewHeight / 2, 0f)
        }
    }

    val renderer = GlRenderer()

    /**
     * Baseline for `noteToY`: the layout bottom, less `leftMargin`, less 1 dp.
     */
    private val staffBottom: Float
        get() = renderState.bottom - renderState.leftMargin - UIUtils.dp2px(1f, context)

    val scoreRect: RectF
        get() {
            val rect = RectF()
            // Starts 44 dp in, and its width equals the height of the top-to-bottom band.
            rect.set(DisplayUtils.dpIntToPx(44), renderState.top, DisplayUtils.dpIntToPx(44) + (renderState.bottom - renderState.top), renderState.bottom)
            return rect
        }

    val bottomY: Float
        get() = renderState.bottom

    val lyricRect: RectF
        get() {
            val rect = RectF()
            // Runs from 312 dp to the right edge of the screen, over the same vertical band.
            rect.set(DisplayUtils.dpIntToPx(312), renderState.top, renderState.screenWidth.toFloat(), renderState.bottom)
            return rect
        }

    val waveRect: RectF
        get() {
            val rect = RectF()
            // Fixed 100 dp wide column, 52 dp below the top, reaching 30 dp past the bottom.
            rect.set(DisplayUtils.dpIntToPx(153), renderState.top + DisplayUtils.dpIntToPx(52), DisplayUtils.dpIntToPx(253), renderState.bottom + DisplayUtils.dpIntToPx(30))
            return rect
        }

    /**
     * Used when playback jumps back before the current bar, so highlights and accumulated match
     * time start over.
     */
    private fun resetDrawables() {
        for (d in midiDrawables) {
            d.resetHighlight()
            d.matchedDuration = 0f
        }
    }

    /**
     * Eases `scrollPosition` toward the note's y by the fraction `coef` of the gap, clamped to
     * [top, bottom]. Type 0 follows hits, 1 follows misses or silence, and 2 follows a miss right
     * after a hit. Worked example for type 0: a gap of 50 uses 0.7 and moves 35 px, while a gap of
     * 800 uses 0.8 and moves 640 px.
     */
    private fun adjustPosition(note: Int, type: Int) {
        val targetY = noteToY(note)
        if (targetY == renderState.scrollPosition) return
        val t = targetY - renderState.scrollPosition
        val diff = Math.abs(t)
        val coef = when (type) {
            0 -> when {
                // Overlapping bounds go to the first branch that matches, so gaps of exactly 100
                // or 200 both use this coefficient.
                diff in 100f..200f -> 0.08f
                diff in 200f..500f -> 0.5f
                diff in 0f..100f -> 0.7f
                else -> 0.1f * (diff / 100f)
            }
            1 -> when {
                diff in 100f..200f -> 0.005f
                diff in 200f..500f -> 0.025f
                diff in 0f..100f -> 0.05f
                else -> 0.005f * (diff / 100f)
            }
            else -> when {
                diff in 100f..200f -> 0.002f
                diff in 200f..500f -> 0.01f
                diff in 0f..100f -> 0.02f
                else -> 0.002f * (diff / 100f)
            }
        }
        renderState.scrollPosition += t * coef
        // The clamp keeps the scroll inside the band, even when a coefficient above 1 (a type 0
        // gap beyond 1000) overshoots.
        renderState.scrollPosition = max(min(renderState.scrollPosition, renderState.bottom), renderState.top)
    }

    private fun updateCurrentIndex(time: Long) {
        if (time < 1000) chorusIndex = 0
        // Horizontal pixel scroll, e.g. `pixelsPerMs` 0.2 at 5000 ms with `rightBoundary` 300
        // gives 700.
        renderState.currentIndex = (renderState.pixelsPerMs * time - renderState.rightBoundary).toInt()

        checkChorus(time)
        if (currentMidiIndex >= 0 && currentMidiIndex < midiDrawables.size) {
            // Unit times are in seconds and `time` is in ms. More than 100 ms before the current
            // bar's start counts as a backward jump, so match state and the combo reset.
            if (time < (midiDrawables[currentMidiIndex].unit.start * 1000 - 100)) {
                resetDrawables()
                currentMidiIndex = -1
                lastHit = false
                avatarRenderer.resetCombo()
            } else if ((midiDrawables[currentMidiIndex].unit.start + midiDrawables[currentMidiIndex].unit.duration) * 1000 >= time) {
                // Still inside the current bar, so no search is needed.
                return
            }
        }

        // The search only runs forward from the current bar, which relies on bars being in start
        // order. If no bar covers `time`, the index stays as it was.
        for (i in currentMidiIndex until midiDrawables.size) {
            if (i < 0) continue
            if (midiDrawables[i].unit.start * 1000 <= time && (midiDrawables[i].unit.start + midiDrawables[i].unit.duration) * 1000 >= time) {
                // `lastHit` survives within one bar and clears on moving to another.
                if (i != currentMidiIndex) lastHit = false
                currentMidiIndex = i
                break
            }
        }
    }

    /**
     * Runs every frame with a non-negative time, so continuous silence lowers `offset` by 5 per
     * frame through `decreaseScore`.
     */
    private fun processHit(time: Long) {
        var unit: MidiUnit? = null
        // Skip queued units that lag more than 50 ms behind the playback time
        while (pendingUnits.isNotEmpty()) {
            unit = pendingUnits.poll()
            if (unit == null) continue
            val diff = time - unit.start * 1000
            // A unit stops the drain if it lies in the future or lags 50 ms or less, e.g. at time
            // 10000 a start of 9.97 s is kept and 9.9 s is dropped. If every unit is stale, the
            // last one polled is still judged. Either way the unit leaves the queue.
            if (diff < 0 || !(diff > 50)) break
        }

        if (unit == null) {
            adjustPosition(0, 1)
            decreaseScore()
            showHint(0)
            return
        }

        if (currentMidiIndex < 0 || currentMidiIndex >= midiDrawables.size) {
            adjustPosition(0, 1)
            decreaseScore()
            showHint(0)
            return
        }

        // A sung unit lying wholly in the gap between the current bar's end and the next bar's
        // start counts as a miss.
        if (currentMidiIndex + 1 < midiDrawables.size &&
            unit.start > (midiDrawables[currentMidiIndex].unit.start + midiDrawables[currentMidiIndex].unit.duration) &&
            (unit.start + unit.duration) < midiDrawables[currentMidiIndex + 1].unit.start) {
            adjustPosition(0, 1)
            decreaseScore()
            showHint(0)
            return
        }

        // Note 0 stands for no pitch and never hits.
        val hit = if (unit.note == 0) {
            false
        } else if (visitSource == 1) {
            val offset = pitchOffsets?.getOrNull(unit.pitchOffsetIndex)
            matchPitch(unit, midiDrawables[currentMidiIndex], offset)
        } else {
            midiDrawables[currentMidiIndex].importNote(unit)
        }

        indicator.hit = hit

        var truth: MidiUnit? = null
        val skill = if (visitSource == 1) skills?.getOrNull(skillIndex) else null
        // When the pending skill points at the current bar, its `skillType` is copied onto that
        // bar's `MidiUnit`.
        if (skill != null && skill.nodeIndex == currentMidiIndex) {
            truth = midiDrawables.getOrNull(currentMidiIndex)?.unit
            truth?.matchType = skill.skillType
        }

        midiDrawables[currentMidiIndex].addNoteRect(unit, hit)

        if (hit) {
            breakupAnimation.start(midiDrawables[currentMidiIndex])
            // A hit restores `offset` to 255; at 5 per miss, 51 misses bring it to 0.
            renderState.offset = 255
            adjustPosition(midiDrawables[currentMidiIndex].unit.note, 0)
            lastHit = true
        } else {
            decreaseScore()
            val current = midiDrawables[currentMidiIndex].unit

            // After a hit, a miss that starts no earlier than 0.1 s before the bar and ends within
            // 0.5 s of its start keeps tracking the reference note at full strength. Other misses
            // track the sung note, gently after a hit and a little faster otherwise.
            if (unit.start >= (current.start - 0.1) && (unit.start + unit.duration) <= (current.start + 0.5) && lastHit) {
                adjustPosition(midiDrawables[currentMidiIndex].unit.note, 0)
            } else if (lastHit) {
                adjustPosition(unit.note, 2)
            } else {
                adjustPosition(unit.note, 1)
            }
        }

        // Despite its name, `next` is the current bar, so `deltaDur` is that bar's duration in
        // seconds.
        val next = midiDrawables.getOrNull(currentMidiIndex)
        var deltaDur = 0f
        if (next != null) deltaDur = next.unit.duration.toFloat()

        // Hint choice, e.g. with `minNote` 48 and `maxNote` 72 the 10% mark is 50.4. A sung 50
        // against a bar of 55 lasting 0.8 s (at least `midiMinDuration`) gives hint 1; a sung 48
        // or lower always gives 0.
        val noteRange = renderState.maxNote - renderState.minNote
        if (unit.note <= renderState.minNote) {
            showHint(0)
        } else if (unit.note <= renderState.minNote + 0.1 * noteRange &&
            next != null && next.unit.note >= renderState.minNote + 0.1 * noteRange &&
            deltaDur >= midiMinDuration) {
            showHint(1)
        } else if (unit.note >= renderState.minNote + 0.9 * noteRange &&
            next != null && next.unit.note <= renderState.minNote + 0.9 * noteRange &&
            deltaDur >= midiMinDuration) {
            showHint(3)
        } else {
            showHint(2)
        }
    }

    private fun updateFrame() {
        val time = renderState.startTime

        // A negative start time skips judging, but the animated layers below still advance.
        if (time >= 0) {
            updateCurrentIndex(time)
            processHit(time)
        }

        keyBar.updateGradient(time)
        particleLayer.updateParticles()
        starField.update()
        scoreOverlay.update()

        if (DebugTool.isAvatarEnabled()) avatarRenderer.updateAnimations()
        if (DebugTool.isBitmapNoteEnabled()) bitmapNoteRenderer.updateForTime(time)
    }

    private fun checkChorus(time: Long) {
        val starts = midi?.chorusStart ?: return
        val target = starts.getOrNull(chorusIndex) ?: return
        if (target > 0) {
            // `chorusStart` is in seconds. The prompt fires when playback is within ±0.1 s of 3.5
            // s before the chorus, e.g. between 56.4 s and 56.6 s for a chorus at 60 s. Advancing
            // the index stops it from firing again on the next frames.
            val diff = target - (time / 1000.0f) - 3.5
            if (diff < 0.1 && diff > -0.1) {
                EventBus.getDefault().post(PromptHintEvent(2))
                chorusIndex++
            }
        }
    }

    /**
     * unit.index is set in source order, which the list keeps.
     */
    private fun createDrawables(list: List<MidiUnit>?): List<NoteBar> {
        if (list.isNullOrEmpty()) return emptyList()

        val result = mutableListOf<NoteBar>()
        // The index is written into the shared `MidiUnit`, so it always matches the bar's list
        // position.
        list.forEachIndexed { index, unit ->
            unit.index = index
            val drawable = NoteBar(context, unit, renderState, assets, scoreOverlay, bitmapSequence, this)
            result.add(drawable)
        }
        return result
    }

    /**
     * Lowers the shared `offset` by 5, floored at 0, rather than touching `score`.
     */
    private fun decreaseScore() {
        renderState.offset = renderState.offset - 5
        if (renderState.offset < 0) renderState.offset = 0
    }

    /**
     * Painter's order: each call draws over the earlier ones, so the lyric view and score widget
     * end up on top.
     */
    private fun drawAll(canvas: Canvas) {
        background.draw(canvas)
        if (DebugTool.isBitmapNoteEnabled()) bitmapNoteRenderer.draw(canvas)
        scoreBackground.draw(canvas)
        particleLayer.drawParticles(canvas)
        drawClipped(canvas)
        if (!waveDisabled) keyBar.draw(canvas)
        if (DebugTool.isAvatarEnabled()) avatarRenderer.draw(canvas)
        scoreRenderer.draw(canvas)
        starField.draw(canvas)
        breakupAnimation.draw(canvas)
        indicator.drawIndicator(canvas)
        scoreOverlay.draw(canvas)
        if (DebugTool.isSequenceEnabled()) bitmapSequence.draw(canvas)
        lyricView?.onDraw(canvas)
        scoreWidget?.draw(canvas)
    }

    /**
     * Clips to `indicatorRect` and shifts left by the pixel scroll, so bars laid out at absolute x
     * positions scroll past. `restoreToCount` in `finally` keeps the canvas save stack balanced
     * even if a bar throws.
     */
    private fun drawClipped(canvas: Canvas) {
        val saved = canvas.save()
        try {
            canvas.clipRect(renderState.indicatorRect)
            canvas.translate(-1f * renderState.currentIndex, 0f)
            for (drawable in midiDrawables) {
                // The playback time in seconds plus 1, e.g. 700 / (0.2 × 1000) + 1 = 4.5. Only
                // bars overlapping 4.5–10.5 s are drawn.
                val now = renderState.currentIndex / (renderState.pixelsPerMs * 1000) + 1
                val unit = drawable.unit
                if (unit.start + unit.duration < now || unit.start > now + 6) continue
                drawable.draw(canvas)
            }
        } finally {
            canvas.restoreToCount(saved)
        }
    }

    private fun buildMarks(midi: Midi?) {
        if (midi == null) return
        val list = midi.mark
        if (list.isNullOrEmpty()) return
        // The old ranges are cleared only when the new mark list is non-empty, so a `Midi` without
        // marks keeps the previous ranges.
        renderState.refrainDurations.clear()
        for (unit in list) {
            if (unit.paragraph == 2) {
                val start = (unit.start * 1000).toLong()
                // Despite its name, this is the end time in ms, e.g. a start of 30.5 s and a
                // duration of 12 s give (30500, 42500).
                val duration = start + (unit.duration * 1000).toLong()
                renderState.refrainDurations.add(MidiLayout.RefrainDuration(start, duration))
            }
        }
    }

    /**
     * When seeking, finds the last skill with a timestamp at or before `progress`, e.g. timestamps
     * 1000/5000/9000 with progress 6000 give index 1, and progress 10000 falls through to index 2.
     * Otherwise it steps forward by at most one per call once the current skill's time has passed.
     * The result never ends below 0.
     */
    private fun updateSkillIndex(progress: Long, isSeek: Boolean, skills: List<PatchFileSkill>) {
        if (skills.isEmpty()) return

        if (isSeek) {
            skillIndex = -1
            for (i in skills.indices) {
                if (skills[i].timestamp > progress) {
                    skillIndex = i - 1
                    break
                }
            }
            if (skillIndex == -1) {
                if (progress > skills.first().timestamp) skillIndex = 0
                if (progress > skills.last().timestamp) skillIndex = skills.size - 1
            }
        } else {
            if (skillIndex >= 0 && skillIndex < skills.size && skills[skillIndex].timestamp <= progress) {
                skillIndex++
            }
        }

        if (skillIndex < 0) skillIndex = 0
    }

    private fun noteToY(note: Int): Float {
        // Silence and notes below the range map to the bottom of the band.
        if (note == 0 || note < renderState.minNote) return renderState.bottom
        // Steps `noteHeight` per semitone from the baseline, e.g. `note == minNote` gives
        // `staffBottom + leftMargin / 2`.
        return (staffBottom - renderState.noteHeight * (note - renderState.minNote) + renderState.leftMargin / 2.0f)
    }

    /**
     * A hit is a sung note within ±(`pitchLevel` + 0.5) of the reference plus its offset, or of
     * that reference shifted by 12, or by 12·i up to `octaveLevel` (capped at 4). With
     * `pitchLevel` 1 and a reference of 60, notes 59–61 and 71–73 hit, and 84 hits only when
     * `octaveLevel` ≥ 2. `matchedDuration` grows whether or not the unit hits.
     */
    private fun matchPitch(data: MidiUnit, midiUnitDrawableN: NoteBar, pitchOffset: Int?): Boolean {
        val note = data.note
        val midiNote = midiUnitDrawableN.unit.note + (pitchOffset ?: 0)
        val pitchLevel = scoreConfig.pitchLevel + 0.5
        val octaveLevel = if (scoreConfig.octaveLevel > 4) 4 else scoreConfig.octaveLevel
        var offset = 0

        if (note >= midiNote - pitchLevel && note <= midiNote + pitchLevel) offset = 2
        if (note >= midiNote + 12 - pitchLevel && note <= midiNote + 12 + pitchLevel) offset = 12
        if (note >= midiNote - 12 - pitchLevel && note <= midiNote - 12 + pitchLevel) offset = -12

        if (octaveLevel > 1) {
            for (i in 2..octaveLevel) {
                if (note >= midiNote + 12 * i - pitchLevel && note <= midiNote + 12 * i + pitchLevel) offset = 12
                if (note >= midiNote - 12 * i - pitchLevel && note <= midiNote - 12 * i + pitchLevel) offset = -12
            }
        }

        midiUnitDrawableN.matchedDuration = midiUnitDrawableN.matchedDuration + data.duration
        return offset != 0
    }

    /**
     * Sets `playTime` 1 and `enabled` false; while `playTime` is not 0, `queueUnit` rejects units.
     */
    fun startSing() {
        renderState.playTime = 1
        setTrackPaused(false)
    }

    /**
     * Sets `playTime` 0 and `enabled` true, so queued units are accepted again.
     */
    fun resumeSing() {
        renderState.playTime = 0
        setTrackPaused(true)
    }

    fun restartSing() {
        renderState.playTime = 0
        setTrackPaused(true)
    }

    fun queueUnit(data: MidiUnit?) {
        if (data == null) return
        // Units are queued only while `playTime` is 0 and are consumed frame by frame in
        // `processHit`.
        if (renderState.playTime == 0) {
            pendingUnits.offer(data)
        }
    }

    fun setScore(score: Float) {
        this.score = score
        scoreOverlay.setScore(score)
        avatarRenderer.onScoreUpdated(score)
    }

    fun setLyricView(lyricView: SingingLyricController) {
        this.lyricView = lyricView
    }

    /**
     * A null `Midi` is ignored and the previous one stays. The note range is set before the bars
     * are built, then the list is swapped in place so the frame loop keeps the same list object.
     */
    fun setMidi(midi: Midi?) {
        if (midi == null) return
        renderState.updateNoteRange(midi)
        buildMarks(midi)
        val list = createDrawables(midi.pitch)
        midiDrawables.clear()
        midiDrawables.addAll(list)
        this.midi = midi
        Midi.getChorusStartTime(midi)
    }

    fun setSkills(skills: List<PatchFileSkill>?) {
        this.skills = skills
    }

    fun setPitchOffsets(pitchOffsets: List<Int>?) {
        this.pitchOffsets = pitchOffsets
    }

    fun seekTo(time: Long, isTrackStop: Boolean = false) {
        if (time < 0) return
        // The new start time equals `time`; negative times are ignored before any state changes.
        renderState.startTime = if (time > 0) time - 0 else 0
        lyricView?.setProgress(time, isTrackStop)
        // `isTrackStop` is passed as the seek flag, so `true` runs the full search in
        // `updateSkillIndex` and `false` steps forward by at most one skill.
        skills?.let { updateSkillIndex(time, isTrackStop, it) }
    }

    fun updateScore(score: Float) {
        val oldScore = renderState.scoreRank
        // The fractional score is scaled to a percentage before ranking, and `assets` are
        // recoloured only when the rank changes. A score below 0.01 also resets the combo.
        renderState.updateScore((score * 100).toInt())
        if (score < 0.01f) avatarRenderer.resetCombo()
        if (oldScore != renderState.scoreRank) assets.applyScoreColor(renderState.scoreRank)
    }

    fun setSingAvatars(singAvatarMap: Map<String, Array<String>>?) {
        avatarRenderer.setSingAvatarMap(singAvatarMap)
    }

    fun initScoreWidget() {
        scoreWidget = SingScoreOverlay(context, resources, renderState)
    }

    fun setSongData(data: SongExData?) {
        scoreWidget?.setTotals(data)
    }

    fun setSongExtraData(data: SongExData?) {
        scoreWidget?.setData(data)
    }

    /**
     * Each value is clamped to 0–1, scaled by `headerHeight` and floored at 3 dp, e.g. 0.5 with a
     * header of 80 px gives 40. The input arrays must be no longer than the offset arrays they
     * fill.
     */
    fun setWaveData(songWaveProgress: FloatArray, wavePointHeight: FloatArray, type: Int) {
        val baseOffset = UIUtils.dp2px(3f, context)
        renderState.scrollSpeed = type
        var index = 0
        for (value in songWaveProgress) {
            val clamped = min(max(value, 0f), 1f)
            renderState.primaryOffsets[index++] = max(baseOffset, clamped * renderState.headerHeight)
        }
        index = 0
        for (value in wavePointHeight) {
            val clamped = min(max(value, 0f), 1f)
            renderState.secondaryOffsets[index++] = max(baseOffset, clamped * renderState.headerHeight)
        }
    }

    fun setTotalScore(totalScore: Int) {
        scoreRenderer.setTargetCount(totalScore)
    }

    /**
     * `true` stops `keyBar` from being drawn in `drawAll`.
     */
    fun setWaveDisabled(enable: Boolean) {
        waveDisabled = enable
    }

    /**
     * Stored as given; `startSing` and `stopSing` pass `false`, while resume and restart pass
     * `true`.
     */
    fun setTrackPaused(flag: Boolean) {
        renderState.enabled = flag
    }

    /**
     * Only applies when `visitSource` is not 1, since that path tags units from skills in
     * `processHit`. An out-of-range `noteIndex` is ignored.
     */
    fun applySkillScore(it: NewSkillScore) {
        if (visitSource != 1) {
            val unit = midiDrawables.getOrNull(it.noteIndex)?.unit
            unit?.matchType = it.matchType
        }
    }

    override fun showHint(type: Int) {
        avatarRenderer.changeAvatarType(type)
    }

    fun startSound(path: String?, type: Int) {
        background.load(path, type)
    }

    /**
     * `playTime` 2 also makes `queueUnit` reject units.
     */
    fun stopSing() {
        renderState.playTime = 2
        setTrackPaused(false)
    }
}
