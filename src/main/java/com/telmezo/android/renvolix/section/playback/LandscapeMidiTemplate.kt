/*
 * Hosts a landscape singing scene: a MidiSceneRenderer draws pitch notes, scores and lyrics, and a
 * SingingSceneProcessor composites them onto a SurfaceView over either a background video or a
 * blank background. Callers feed it through setMidi, setLyric and setLyricLineScore, then call
 * setProgress repeatedly; each call seeks the renderer and picks which line's score to show.
 * Surface callbacks store the holder and its size. setSingBg starts the processor only once a
 * holder exists, and surfaceChanged replays the stored background. surfaceDestroyed stops and
 * drops the processor so a later background rebuilds it. Window attach, detach and visibility
 * changes are mirrored into its own LifecycleRegistry and forwarded to an optional
 * PlaybackLifecycle.
 */
package com.telmezo.android.renvolix.section.playback

import java.util.Collections
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.android.material.appbar.AppBarLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.PatchFileSkill
import com.telmezo.android.renvolix.data.bean.SingBgResource
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ViewLandscapeMidiTemplateBinding
import com.telmezo.android.renvolix.midi.render.MidiSceneRenderer
import com.telmezo.android.renvolix.section.singnew.bean.SingLine
import com.telmezo.android.renvolix.section.singnew.cache.MidiCache
import com.telmezo.android.renvolix.section.singsing.SingingLyricController
import com.telmezo.android.renvolix.section.singsing.scene.KaraVideoPreprocess
import com.telmezo.android.renvolix.section.singsing.scene.SingingSceneProcessor
import com.telmezo.android.renvolix.utils.dpIntToPx
import com.telmezo.android.renvolix.utils.isTallScreen
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.basic.media.score.SongExData
import com.telmezo.basic.utils.UIUtils
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.lyric.LyricViewV2
import com.telmezo.basic.view.midi.Midi
import com.telmezo.basic.view.midi.MidiUnit
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import kotlin.math.abs
import timber.log.Timber

class LandscapeMidiTemplate @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleOwner, SurfaceHolder.Callback {

    companion object {
        fun create(context: Context) = inflate(context)

        /**
         * The safe cast yields null when the inflated layout root is not a LandscapeMidiTemplate,
         * so callers of create must handle null.
         */
        fun inflate(context: Context) =
            View.inflate(context, R.layout.view_landscape_midi_template, null) as? LandscapeMidiTemplate
    }

    /**
     * Height-to-width ratio of the surface container; setScale multiplies the container width by
     * it to get the height.
     */
    private var mScale = 1F
    private var mVerticalOffset: Int = 0
    internal var song: Song? = null
    @Volatile
    private var singingSceneProcessor: SingingSceneProcessor? = null
    private var surfaceHolder: SurfaceHolder? = null
    private var surfaceWidth = 0
    private var surfaceHight = 0
    private var singBg: SingBgResource? = null
    private var process: KaraVideoPreprocess? = null
    private lateinit var mViewBinding: ViewLandscapeMidiTemplateBinding
    /**
     * Kept sorted by time in setLyricLineScore; findMatchLyricLineScore's scan and step-forward
     * logic depend on that ascending order.
     */
    private var singLines: MutableList<SingLine>? = null
    /**
     * Previous progress value; setProgress treats a jump of more than 2000 ms from it as a seek.
     */
    private var preProgress = 0L
    private var lyricShift = 0L
    private var mv: MV? = null
    /**
     * Index into singLines of the line whose score is shown; findMatchLyricLineScore may set it to
     * -1 during a seek before clamping it back to 0.
     */
    private var curLineScoreIndex = 0

    private val mRegistry = LifecycleRegistry(this)
    private val lyricControl by lazy {
        SingingLyricController(1)
    }
    override fun getLifecycle(): Lifecycle {
        return mRegistry
    }

    private val midiView: MidiSceneRenderer
    /**
     * The lyric controller gets its LyricViewV2 and is placed 15 dp below the renderer's bottomY
     * before it is attached as the renderer's lyric view and the score widget is initialised.
     */
    init {
        midiView = MidiSceneRenderer(context, resources, 1)
        lyricControl.apply {
            setLyricViewV2(LyricViewV2(getContext()))
            updateRect(midiView.bottomY.toInt() + dpIntToPx(15).toInt())
        }
        midiView.lyricView = lyricControl
        midiView.initScoreWidget()
    }

    val mainHandler = Handler(Looper.getMainLooper())
    private val alphaIn by lazy { AnimationUtils.loadAnimation(context, R.anim.view_alpha_in) }
    private val alphaOut by lazy { AnimationUtils.loadAnimation(context, R.anim.view_alpha_out) }
    /**
     * configEx holds ornament totals counted by preConfigMidi; matchEx holds the matched counts of
     * the current line. Both instances are reused and pushed to the renderer again after each
     * change.
     */
    private val configEx: SongExData by lazy {SongExData()}
    private val matchEx: SongExData by lazy {SongExData()}

    /**
     * The result arrives asynchronously through the callback registered on process; while no
     * surface has created a process, the callback is never registered and never fires.
     */
    fun getScreenShot(callback: ((bitmap: Bitmap?) -> Unit)?) {
        getSongCover(callback)
    }

    fun getSong(): Song? = song

    /**
     * The callback receives the frame bitmap from process and merges it over the video holder's
     * current drawable; if that drawable has no intrinsic size, the caller gets null.
     */
    private fun getSongCover(callback: ((bitmap: Bitmap?) -> Unit)?) {
        process?.setCallback {
            if (mViewBinding.landscapeVideoHolder.drawable.intrinsicWidth > 0
                && mViewBinding.landscapeVideoHolder.drawable.intrinsicHeight > 0) {
                val drawableBitmap = mViewBinding.landscapeVideoHolder.drawable.toBitmap()
                val bitmapMerged = mergeCoverBitmap(it, drawableBitmap)
                callback?.invoke(bitmapMerged)
            }else{
                callback?.invoke(null)
            }
        }
    }

    /**
     * Builds a single-stage preprocessing chain around the renderer's output; process is kept so
     * getSongCover can hook into it later.
     */
    private fun initProcessor(holder: SurfaceHolder, width: Int, height: Int) {
        val processList = ArrayList<KaraVideoPreprocess>()
        val p = KaraVideoPreprocess(width, height, midiView.renderer)
        process = p
        processList.add(p)
        val surface = holder.surface
        singingSceneProcessor = surface?.let {
            SingingSceneProcessor(it, width, height, processList, midiView.renderState)
        }
    }

    /**
     * Produces a square whose side is the first bitmap's width: the second bitmap is stretched to
     * fill it, and the first is drawn at vertical offset (width − height) / 2. For example, a
     * 1080×608 frame gives a 1080×1080 image with the frame's top at y = 236. Returns null for a
     * missing or zero-sized first bitmap.
     */
    private fun mergeCoverBitmap(firstBitmap: Bitmap?, secondBitmap: Bitmap): Bitmap? {
        if(firstBitmap == null || firstBitmap.width == 0 || firstBitmap.height == 0){
            return null
        }
        // 创建一个具有目标宽高的新Bitmap
        val mergedBitmap = Bitmap.createBitmap(
            firstBitmap.width,
            firstBitmap.width,
            firstBitmap.config
        )

        val canvas = Canvas(mergedBitmap)
        val mPaint = Paint()
        mPaint.color = context.getColor(com.telmezo.basic.R.color.black_alpha_50)

        val srcRect = Rect()
        srcRect.right = secondBitmap.width
        srcRect.bottom = secondBitmap.height

        val dstRect = Rect()
        dstRect.right = firstBitmap.width
        dstRect.bottom = firstBitmap.width

        // 在新Bitmap上绘制第二张图片
        canvas.drawBitmap(secondBitmap, srcRect, dstRect, mPaint) //直接填满

        // 在新Bitmap上绘制第一张图片
        val f = (firstBitmap.width - firstBitmap.height) *1.0f / 2
        canvas.drawBitmap(firstBitmap, 0f,  f, null)
        // 返回合并后的新Bitmap
        return mergedBitmap
    }


    /**
     * The processor is created only on the first call, with that call's size; later calls reuse it
     * and just switch the video path.
     */
    private fun playBg(holder: SurfaceHolder,path:String,width: Int, height: Int){
        DebugLog.logTagged(Timber.tag("gl_lab"),"playBg...")
        if(singingSceneProcessor == null){
            DebugLog.logTagged(Timber.tag("gl_lab"),"initProcessor...")
            initProcessor(holder, width, height)
        }
        singingSceneProcessor?.playVideo(path)
    }

    /**
     * Zeroes every displayed score value and the match counts, and rewinds the line index so
     * stepping restarts from the first line.
     */
    private fun resetScore() {
        curLineScoreIndex = 0
        midiView.score = 0F
        midiView.setTotalScore(0)
        midiView.updateScore(0.0F)
        matchEx.glissandoMatch = 0
        matchEx.mordentMatch = 0
        matchEx.vibratoMatch = 0
        midiView.setSongExtraData(matchEx)
    }

    /**
     * Same lazy creation as playBg, but the processor renders a blank background instead of a
     * video.
     */
    private fun setBlankBg(holder: SurfaceHolder, width: Int, height: Int) {
        if (singingSceneProcessor == null) {
            initProcessor(holder, width, height)
        }
        singingSceneProcessor?.playBlank()
    }


    /**
     * An index outside the list falls back to clearing the display rather than showing a stale
     * score.
     */
    private fun setPreScore(preIndex: Int, lineSingScore: List<SingLine>) {
        if (preIndex in 0 until lineSingScore.size) {
            val singLine = lineSingScore[preIndex]
            setScore(singLine)
        } else {
            resetScore()
        }
    }

    /**
     * Copies one line's phrase score, cumulative total and ornament match counts into the
     * renderer, reusing matchEx.
     */
    private fun setScore(scoreInfo: SingLine) {
        midiView.score = scoreInfo.phraseScore
        midiView.setTotalScore(scoreInfo.cumulativeScoreValue.toInt())
        midiView.updateScore(scoreInfo.cumulativeScore.toFloat())
        matchEx.glissandoMatch = scoreInfo.glissandoCount
        matchEx.mordentMatch = scoreInfo.mordentCount
        matchEx.vibratoMatch = scoreInfo.vibratoCount
        midiView.setSongExtraData(matchEx)
    }

    /**
     * On a seek, the scan takes the last line whose time is not after progress. With times [1000,
     * 5000, 9000] and progress 6000, the first later line is index 2, so the index becomes 1. Past
     * the last line, nothing breaks the loop, so the fallback sets size − 1. Before the first
     * line, the result is −1, which is then clamped to 0. Without a seek, the index moves forward
     * by at most one line per call, once that line's time has passed.
     */
    private fun findMatchLyricLineScore(
        progress: Long, isTrackStop: Boolean, isSeek: Boolean
    ) {
        val line = lyricControl.getCurrentHighlightLine()
        val singLines = singLines
        if (line == null || singLines == null || singLines.isEmpty()) return
        if (isSeek) {
            curLineScoreIndex = -1
            for (i in singLines.indices) {
                if (singLines[i].time > progress) {
                    curLineScoreIndex = i - 1
                    break
                }
            }
            if (curLineScoreIndex == -1) {
                if (progress > singLines.first().time) curLineScoreIndex = 0
                if (progress > singLines.last().time) curLineScoreIndex = singLines.size - 1

            }

        } else if (curLineScoreIndex in 0 until singLines.size &&
            singLines[curLineScoreIndex].time <= progress
        ) {
            curLineScoreIndex++
        }
        // After a normal step the index can equal size, which takes the "oversize" branch below
        // and shows no score.
        if (curLineScoreIndex < 0) curLineScoreIndex = 0
        if (curLineScoreIndex < singLines.size) {
            val lineWordEndTime = line.getLineWordEndTime(lyricShift)
            // A score is shown only in the last 41 ms before the highlighted line's final word
            // ends, shifted by lyricShift. For example, an end of 12000 with progress 11970 gives
            // 30, so the current line's score is shown.
            if (0 <= lineWordEndTime - progress && lineWordEndTime - progress < 41) {
                setPreScore(curLineScoreIndex, singLines)
            } else if (progress < lineWordEndTime && isTrackStop) {
                val preIndex = curLineScoreIndex - 1
                if (preIndex in 0 until singLines.size) {
                    setPreScore(preIndex, singLines)
                } else {
                    resetScore()
                }
            } else if (isSeek) {
                if (progress == 0L) {
                    resetScore()
                } else {
                    setPreScore(curLineScoreIndex, singLines)
                }
            } else if (progress == 0L) {
                resetScore()
            }
        }else{
            DebugLog.logTagged(Timber.tag("LandscapeMidiTemplate"),"findMatchLyricLineScore oversize")

        }
    }

    /**
     * Dropping the reference makes the next playBg or setBlankBg build a fresh processor for
     * whatever surface comes next.
     */
    private fun stopMidiViewPlay(){
        singingSceneProcessor?.stop()
        singingSceneProcessor = null
        lyricControl.onDetached()
    }

    /**
     * Attaching moves the registry to CREATED; onWindowVisibilityChanged then carries it to
     * STARTED and RESUMED.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mRegistry.currentState = Lifecycle.State.CREATED
        mControl?.onCreate()
        DebugLog.logTagged(Timber.tag("LandscapeMidiTemplate"), "创建-------")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mRegistry.currentState = Lifecycle.State.DESTROYED
        mControl?.onDestroy()
        DebugLog.logTagged(Timber.tag("LandscapeMidiTemplate"), "销毁-------")
    }


    /**
     * The binding can only be made after the children are inflated; registering the holder
     * callback here routes surface events to this view.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mViewBinding = ViewLandscapeMidiTemplateBinding.bind(this)
        mViewBinding.landscapeSurfaceView.holder.addCallback(this)
    }


    fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        appBarLayout.totalScrollRange
        if (mVerticalOffset != verticalOffset) {
            mVerticalOffset = verticalOffset
        }
    }

    fun onPause() {
        midiView.startSing()
    }

    fun onResume() {
        midiView.restartSing()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)


    }

    /**
     * The events are sent in lifecycle order, START before RESUME and PAUSE before STOP, so the
     * registry steps through each intermediate state.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        when (visibility) {
            View.VISIBLE -> {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                mControl?.onResume()
                DebugLog.logTagged(Timber.tag("LandscapeMidiTemplate"), "显示-------")
            }
            View.INVISIBLE, View.GONE -> {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                mControl?.onPause()
                DebugLog.logTagged(Timber.tag("LandscapeMidiTemplate"), "隐藏-------")
            }
        }
    }


    /**
     * Sorts the pitch and mark lists in place and writes min and max notes back onto the midi. Min
     * and max cover every note, because they are computed before the duration and flag filters.
     * Only notes lasting at least 0.1 with a flag other than 8 are counted: flag 1 adds to
     * vibratoTotal, 2 to mordentTotal and 4 to glissandoTotal. An empty pitch list returns early,
     * leaving configEx and the midi unchanged.
     */
    fun preConfigMidi(midi: Midi) {
        val notes = midi.pitch
        if (notes.isNullOrEmpty()) {
            return
        }
        configEx.vibratoTotal = 0
        configEx.mordentTotal = 0
        configEx.glissandoTotal = 0
        val sounds = midi.mark
        Collections.sort(notes)
        if (!sounds.isNullOrEmpty()) {
            Collections.sort(sounds)
        }
        var min = Int.MAX_VALUE
        // max starts at 0, so it only rises for notes above zero.
        var max = 0
        notes.forEach {
            if (min > it.note) {
                min = it.note
            }
            if (max < it.note) {
                max = it.note
            }
            if (it.duration < 0.1) return@forEach
            if (it.flag == 8) return@forEach
            // count the ornament notes by their flag
            when (it.flag) {
                1 -> {
                    configEx.vibratoTotal += 1
                }
                2 -> {
                    configEx.mordentTotal += 1
                }
                4 -> {
                    configEx.glissandoTotal += 1
                }
            }
        }
        midi.minNote = min
        midi.maxNote = max

    }


    fun release() {

    }

    private var mControl: PlaybackLifecycle? = null
    fun setControl(control: PlaybackLifecycle) {
        mControl = control
    }

    fun setError(errorType: Int) {

    }


    fun setLyric(lyric: Lyric, isGolden: Boolean, showVocalMark: Boolean) {
        // Stored for findMatchLyricLineScore, which passes it to getLineWordEndTime; it defaults
        // to 0 when the lyric has no meta.
        lyricShift = (lyric.meta?.lyricShift ?: 0).toLong()
        lyricControl.setLyric(lyric, isGolden, showVocalMark)

    }

    /**
     * Sorts the caller's list in place and keeps that same list. A line with a zero
     * cumulativeScore and a score strictly between 0 and 1 takes its score as the cumulative
     * value. Any exception is logged and swallowed.
     */
    fun setLyricLineScore(lines: MutableList<SingLine>) {
        if(lines.size > 1){
            lines.sortBy {
                it.time
            }
        }
        singLines = lines
        try {
            if (!lines.isNullOrEmpty()) {
                for (index in singLines!!.indices) {
                    val line = singLines!![index]
                    if (line.cumulativeScore == 0.0 && line.score > 0 && line.score < 1) {
                        line.cumulativeScore = line.score.toDouble()
                    }
                }
            }
        }catch (e: Exception){
            Timber.e(e)
        }

    }

    /**
     * Special sentences are applied before counting, and setSongData runs after preConfigMidi so
     * the renderer gets the fresh totals. The midi is cached under the song id and aimMixType only
     * when a song is already set. Scores are then zeroed as in resetScore, except that
     * curLineScoreIndex is left as it was.
     */
    fun setMidi(
        midi: Midi, specialSentences: List<Int>? = null,
        pitchOffsets: List<Int>?, skills: List<PatchFileSkill>?
    ) {
        specialSentences?.let {
            lyricControl.applySpecialSentences(midi, it)
        }
        preConfigMidi(midi)
        song?.let {
            MidiCache.instance.putMidi(it.id, it.aimMixType, midi)
        }
        midiView.setMidi(midi)
        midiView.setPitchOffsets(pitchOffsets)
        midiView.setSkills(skills)
        midiView.setSongData(configEx)

        matchEx.glissandoMatch = 0
        matchEx.mordentMatch = 0
        matchEx.vibratoMatch = 0
        midiView.setSongExtraData(matchEx)
        midiView.score = 0F
        midiView.setTotalScore(0)
        midiView.updateScore(0.0F)
    }

    fun setMv(mv: MV) {
        this.mv = mv
        mv.song?.let {
            setSong(it, false)
        }

    }

    /**
     * A jump of more than 2000 ms or a track stop counts as a seek: the renderer is told so, and
     * the score lookup rescans. For example, going from 10000 to 12500 is a seek, while going to
     * 10040 is a normal step.
     */
    fun setProgress(progress: Long, isTrackStop: Boolean) {
        var isSeek = false
        if (abs(progress - preProgress) > 2000) {
            isSeek = true
            midiView.seekTo(progress, true)
        } else if (isTrackStop) {
            isSeek = true
            midiView.seekTo(progress, true)
        } else {
            midiView.seekTo(progress)
        }
        preProgress = progress
        findMatchLyricLineScore(progress, isTrackStop, isSeek)
    }

    /**
     * A non-positive scale falls back to the render width divided by the render height. The
     * container is as wide as the render width, less 60 dp on tall screens, and as tall as that
     * width times mScale. For example, a width of 1000 with scale 0.5625 gives a height of 562.
     */
    fun setScale(scale: Float) {
        mScale = scale
        if (scale <= 0f) {
            mScale = midiView.renderState.width / midiView.renderState.height
        }
        val layoutParams = mViewBinding.landscapeSurfaceViewContainer.layoutParams as LayoutParams
        val shiftType=   if (isTallScreen(context)) UIUtils.dp2px(60.0f, context).toInt() else 0
        layoutParams.width = midiView.renderState.width.toInt() - shiftType
        layoutParams.height = (layoutParams.width * mScale).toInt()
        mViewBinding.landscapeSurfaceViewContainer.layoutParams = layoutParams
    }

    fun setSingAvatarResource(singAvatarMap: Map<String, Array<String>>?) {
        midiView.setSingAvatars(singAvatarMap)
    }

    /**
     * A null or empty local path is ignored and not stored. Otherwise the resource is kept so
     * surfaceChanged can replay it. resourceType 3 plays the path as background video; any other
     * type passes the path to startSound and uses a blank background. Both branches need a live
     * holder, and the blurred thumbnail loaded below becomes the backdrop that getSongCover merges
     * with.
     */
    fun setSingBg(singBg: SingBgResource) {
        singBg.localPath?.let { localPath ->
            if(localPath.isEmpty()){
                return
            }
            DebugLog.logTagged(Timber.tag("SingBgTest"),"setSingBg${singBg.localPath}")
            this@LandscapeMidiTemplate.singBg = singBg
            if (singBg.resourceType == 3) {
                val h: SurfaceHolder? = surfaceHolder
                if (h != null) {
                    midiView.startSound(null,singBg.resourceType)
                    // The height passed is surfaceWidth × render width / render height; it only
                    // matters when this call creates the processor.
                    playBg(h,localPath,surfaceWidth,(surfaceWidth * midiView.renderState.width / midiView.renderState.height).toInt())
                }
            } else {
                val h: SurfaceHolder? = surfaceHolder
                if (h != null) {
                    midiView.startSound(localPath, singBg.resourceType)
                    setBlankBg(h, surfaceWidth,(surfaceWidth * midiView.renderState.width / midiView.renderState.height).toInt())
                }
            }

            mViewBinding.landscapeVideoHolder.loadStaticImageWithDefaults(
                singBg.thumbnailUrl,
                errorRes = com.mbridge.msdk.R.color.black,
                options = GlideImageOptions.Builder().blurTransform(
                    DpUtils.dpToPx(context, 20)
                ).skipMemoryCache(false)
            )

        }
    }
    /**
     * Both overloads just store the song, which setMidi later reads for its cache key.
     */
    fun setSong(song: Song?){
        this.song = song
    }

    fun setSong(song: Song, isMine: Boolean = true) {
        this.song = song
    }

    fun setSongWavesHeight(
        songWaveProgress: FloatArray, wavePointHeight: FloatArray, type: Int
    ) {
        midiView.setWaveData(songWaveProgress, wavePointHeight, type)
    }

    /**
     * Each change records the holder and size, then re-runs setSingBg so the background starts as
     * soon as a surface exists. An existing processor is not rebuilt for the new size.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        Timber.tag("gl_lab").d("preview surfaceChanged...surface=${holder.surface.hashCode()}")
        surfaceHolder = holder
        surfaceWidth = width
        surfaceHight = height
        singBg?.let {
            DebugLog.logTagged(Timber.tag("SingBgTest"),"surfaceChanged  setSingBg")
            setSingBg(it)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        Timber.tag("gl_lab").d("preview surfaceCreated..surface=${holder.surface.hashCode()}")
    }

    /**
     * The processor is stopped before the holder is cleared; with no holder, setSingBg starts
     * nothing until the next surfaceChanged.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        DebugLog.logTagged(Timber.tag("gl_lab"), "preview surfaceDestroyed...surface=${holder.surface.hashCode()}")
        stopMidiViewPlay()
        surfaceHolder = null
        surfaceWidth = 0
        surfaceHight = 0
    }

    /**
     * Hands a pitch unit to the renderer's queue for drawing.
     */
    fun updateMidiNote(data: MidiUnit?) {
        midiView.queueUnit(data)
    }

    /**
     * Lyric drawing is switched off along with visibility, and viewVisible switches it back on.
     */
    fun viewGone(){
        setGone()
        lyricControl.disableDraw()
    }

    fun viewVisible(){
        setVisible()
        lyricControl.enableDraw()
    }
}
