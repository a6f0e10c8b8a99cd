/*
 * A ConstraintLayout that shows karaoke playback: a rotating pair of blurred and sharp background
 * images, a lyric view, a MIDI pitch view, a score bar and a skill board. Callers first give it
 * data: setSong or setMv, then setMidi, setLyric and setLyricLineScore. Repeated setProgress calls
 * then drive the lyric and MIDI views and choose which per-line score to show. The background
 * rotation is a self-reposting runnable on mainHandler, shared through canLoop, isLoopRunning,
 * count and size; window visibility starts and stops it, and app-bar scrolling pauses it and
 * rescales the content. mViewBinding is bound in onFinishInflate, so instances should come from
 * create or inflate before any other method is called.
 */
package com.telmezo.android.renvolix.section.playback

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.material.appbar.AppBarLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.PatchFileSkill
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ViewPlaybackMidiTemplateBinding
import com.telmezo.android.renvolix.section.singnew.LazyHolder
import com.telmezo.android.renvolix.section.singnew.bean.SingLine
import com.telmezo.android.renvolix.section.singnew.cache.MidiCache
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.KaraImmersionManager
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.media.score.SongExData
import com.telmezo.basic.utils.UIUtils
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.Midi
import com.telmezo.basic.view.midi.MidiUnit

import image.GlideImageOptions
import image.loadStaticImageWithDefaults

import jp.wasabeef.glide.transformations.BlurTransformation

import java.util.Collections

import kotlin.math.abs
import logging.Logger2

class PlaybackMidiTemplate @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Rotation counter; each loop tick reads mImageUrls[count % size] and then increments it.
     */
    private var count: Int = 0
    /**
     * Index into singLines of the line being tracked; a seek can set it to -1 briefly, and it is
     * clamped to 0 before use.
     */
    private var curLineScoreIndex: Int = 0
    /**
     * Keeps startLoopBg from posting loopBgRunnable a second time while a chain of posts is
     * already pending.
     */
    private var isLoopRunning: Boolean = false
    /**
     * Lyric timing shift taken from the lyric metadata, passed to getLineWordEndTime when matching
     * line end times.
     */
    private var lyricShift: Long = 0
    /**
     * Last app-bar offset seen; receiving the same offset again is treated as scrolling having
     * stopped.
     */
    private var mVerticalOffset = 0
    private lateinit var mViewBinding: ViewPlaybackMidiTemplateBinding
    private var mv: MV? = null
    /**
     * Progress from the previous setProgress call, used to detect jumps larger than 2000 ms.
     */
    private var preProgress = 0L

    /**
     * 用于组装截图预览，仅供截图使用，因此预览图通过scale缩放后，需要单独创建bitmap为之角色，后续直接复用，确保draw在当前截图组件，带有缩放变换
     */
    private var previewBitmap: Bitmap? = null
    /**
     * Canvas over previewBitmap; it is set to null whenever a new bitmap is made, so getScreenShot
     * rebuilds it.
     */
    private var bitmapCanvas: Canvas? = null
    private var singLines: MutableList<SingLine>? = null
    private var song: Song? = null

    /**
     * Current shrink factor from setScale, where 1 is full size; getScreenShot uses it to scale
     * and crop.
     */
    private var mScale = 1f

    private val mImageUrls: MutableList<String> = mutableListOf()

    /**
     * Number of URLs in mImageUrls; zero or one makes the loop stop on its next tick.
     */
    private var size: Int = 0
    /**
     * Cleared by scrolling, hiding or stopLoopBg; both the loop and its delayed view switch check
     * it before acting.
     */
    private var canLoop = true

    /**
     * Main-looper handler that carries loopBgRunnable and its 2300 ms reposts.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    private val alphaIn: Animation by lazy {
        val anim = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        anim
    }

    private val alphaOut: Animation by lazy {
        val anim = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        anim
    }
    private val renderLines = SparseArray<SingLine>()
    /**
     * Per-song totals of vibrato, mordent and glissando notes, counted by preConfigMidi and reset
     * in setMidi.
     */
    private val configEx: SongExData by lazy {
        SongExData()
    }
    /**
     * Per-song matched skill counts, overwritten from each bound SingLine and zeroed by resetScore
     * and setMidi.
     */
    private val matchEx: SongExData by lazy {
        SongExData()
    }

    /**
     * Each tick loads the next URL into the hidden child of both switchers, switches them 200 ms
     * later, and reposts itself after 2300 ms. For example, with three URLs the ticks read indices
     * 0, 1, 2, 0 and so on.
     */
    private val loopBgRunnable = object : Runnable {
        override fun run() {
            // Ending here also clears isLoopRunning, so a later startLoopBg can post the runnable
            // again.
            if (!canLoop || size <= 1) {
                isLoopRunning = false
                return
            }
            val imgBlur = mViewBinding.viewswitcherBlur.nextView as ImageView
            val imgClear = mViewBinding.viewswitcherClear.nextView as ImageView
            val index: Int = count % size
            val imageUrl: String = mImageUrls[index]
            var options = GlideImageOptions.Builder()
                .placeholder(R.drawable.shape_room_divider)
                .transform(CenterCrop())
                .transform(BlurTransformation(UIUtils.dp2px(5f, context).toInt(), 3))
            imgBlur.loadStaticImageWithDefaults(imageUrl, options = options)
            options = GlideImageOptions.Builder()
                .placeholder(R.drawable.shape_room_divider)
                .transform(CenterCrop())
            imgClear.loadStaticImageWithDefaults(imageUrl, options = options)

            count++
            mViewBinding.viewswitcherBlur.postDelayed({
                if (canLoop) {
                    mViewBinding.viewswitcherBlur.showNext()
                    mViewBinding.viewswitcherClear.showNext()
                }
            }, 200)
            mainHandler.postDelayed(this, 2300)
        }
    }

    /**
     * Copies one line's phrase score, running total and skill match counts into the MIDI view,
     * score bar and skill board.
     */
    private fun bindScoreInfo(scoreInfo: SingLine) {
        mViewBinding.midiView.setLineScore(scoreInfo.phraseScore)
        mViewBinding.scoreProgress.setScore(scoreInfo.cumulativeScore)
        matchEx.glissandoMatch = scoreInfo.glissandoCount
        matchEx.mordentMatch = scoreInfo.mordentCount
        matchEx.vibratoMatch = scoreInfo.vibratoCount
        mViewBinding.skillBoardView.setSkillMatchCount(matchEx)
    }


    /**
     * Finds the SingLine that matches the current progress and shows its score. It needs the lyric
     * view to have a highlighted line and singLines to be sorted by time, which setLyricLineScore
     * does.
     */
    private fun findMatchLyricLineScore(progress: Long, isTrackStop: Boolean, isSeek: Boolean) {
        val lyricLine = mViewBinding.midiTemplateLyricView.getCurrentHighlightLine()
        val lines = singLines
        if (lyricLine == null || lines.isNullOrEmpty()) {
            return
        }
        // After a seek the index is recomputed as the line just before the first line that starts
        // later than progress. With times 1000, 5000 and 9000 and progress 6000, the loop breaks
        // at j=2, giving index 1.
        if (isSeek) {
            curLineScoreIndex = -1
            for (j in lines.indices) {
                if (lines[j].time > progress) {
                    curLineScoreIndex = j - 1
                    break
                }
            }
            // -1 here means either that progress comes before the first line or that no line
            // starts later than it. With progress 10000 the loop never breaks, and the last-line
            // check sets index 2.
            if (curLineScoreIndex == -1) {
                if (progress > lines.first().time) {
                    curLineScoreIndex = 0
                }
                if (progress > lines.last().time) {
                    curLineScoreIndex = lines.size - 1
                }
            }
        } else {
            // During normal playback the index moves forward at most one line per call, once that
            // line's start time has been reached. With index 1 at 5000 and progress 5010, it
            // becomes 2.
            if (curLineScoreIndex in lines.indices) {
                if (lines[curLineScoreIndex].time <= progress) {
                    curLineScoreIndex++
                }
            }
        }
        if (curLineScoreIndex < 0) {
            curLineScoreIndex = 0
        }
        // The forward step can push the index to lines.size after the last line; in that case
        // nothing is bound and only a debug line is logged.
        if (curLineScoreIndex < lines.size) {
            val lineWordEndTime = lyricLine.getLineWordEndTime(lyricShift)
            val diff = lineWordEndTime - progress
            //匹配结束时间
            if (diff in 0..40) {
                bindScoreInfo(lines[curLineScoreIndex])
            } else if (progress < lineWordEndTime && isTrackStop) {
                //匹配中间进度 暂停 跳到相应分数
                val needIndex = curLineScoreIndex - 1
                if (needIndex in lines.indices) {
                    bindScoreInfo(lines[needIndex])
                } else {
                    resetScore()
                }
            } else {
                if (isSeek) {
                    if (progress == 0L) {
                        resetScore()
                    } else {
                        //跳到指定分数
                        bindScoreInfo(lines[curLineScoreIndex])
                    }
                } else {
                    if (progress == 0L) {
                        resetScore()
                    }
                }
            }
        } else {
            DebugLog.logDebug(Logger2.tag("PlaybackMidiTemplate"), "findMatchLyricLineScore oversize")
        }
    }

    /**
     * Sorts the pitch list, and the mark list when present, in place. It then records the lowest
     * and highest note over every pitch and adds skill counts into configEx. An empty or null
     * pitch list returns early and leaves minNote and maxNote unchanged.
     */
    private fun preConfigMidi(midi: Midi) {
        val pitchList = if (midi.pitch.isNullOrEmpty()) {
            return
        } else {
            midi.pitch!!
        }
        Collections.sort(pitchList)
        if (!midi.mark.isNullOrEmpty()) {
            Collections.sort(midi.mark)
        }
        var minNote = Int.MAX_VALUE
        var maxNote = 0
        // The min and max are updated before the duration and flag filters run, so short notes and
        // flag-8 notes still widen the note range.
        for (item in pitchList) {
            if (minNote > item.note) {
                minNote = item.note
            }
            if (maxNote < item.note) {
                maxNote = item.note
            }
            //少于0.1s不计
            if (item.duration < 0.1) {
                continue
            }
            if (item.flag == 8) {
                continue
            }
            // Only flags 1, 2 and 4 are counted, as vibrato, mordent and glissando; any other flag
            // adds nothing.
            when (item.flag) {
                1 -> {
                    configEx.vibratoTotal++
                }
                2 -> {
                    configEx.mordentTotal++
                }
                4 -> {
                    configEx.glissandoTotal++
                }
            }
        }
        midi.minNote = minNote
        midi.maxNote = maxNote
    }

    /**
     * Sets the line index, line score, total score and all three match counts back to zero
     * together.
     */
    private fun resetScore() {
        curLineScoreIndex = 0
        mViewBinding.midiView.setLineScore(0f)
        mViewBinding.scoreProgress.setScore(0)
        matchEx.glissandoMatch = 0
        matchEx.mordentMatch = 0
        matchEx.vibratoMatch = 0
        mViewBinding.skillBoardView.setSkillMatchCount(matchEx)
    }

    /**
     * Returns a new bitmap scaled by mScale with filtering, or null for null input. A
     * 1000-pixel-wide bitmap at mScale 0.5 becomes 500 pixels wide.
     */
    private fun scaleBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            return null
        }
        val width = bitmap.width
        val height = bitmap.height
        val matrix = Matrix()
        matrix.postScale(mScale, mScale)
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }

    private fun setLyricOnMainThread(lyric: Lyric, isHq: Boolean, showVocalMark: Boolean) {
        // Lyrics without metadata get a shift of 0.
        lyricShift = (lyric.meta?.lyricShift ?: 0).toLong()
        mViewBinding.midiTemplateLyricView.setLyric(lyric, isHq, showVocalMark)
    }

    /**
     * canLoop is set even when a chain is already pending, so a paused chain resumes on its next
     * tick instead of ending.
     */
    private fun startLoopBg() {
        canLoop = true
        if (isLoopRunning) {
            return
        }
        isLoopRunning = true
        mainHandler.post(loopBgRunnable)
    }

    private fun stopLoopBg() {
        canLoop = false
        isLoopRunning = false
        // Removes only the pending handler post; a 200 ms switch already posted on the switcher
        // still runs, but it does nothing because canLoop is false.
        mainHandler.removeCallbacks(loopBgRunnable)
    }

    /**
     * Returning false means neither this view nor its children receive any touch events.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    /**
     * Draws the whole view into a reused full-size bitmap, which keeps the size from the first
     * call. It draws the MIDI view's own bitmap over it at the current scale, then crops the
     * horizontally centred band that is measuredWidth * mScale wide. At 1080 px and scale 0.8 the
     * crop starts at x 108 and is 864 px wide.
     */
    fun getScreenShot(): Bitmap {
        if (previewBitmap == null) {
            previewBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmapCanvas = null
        } else {
            previewBitmap?.setPremultiplied(true)
            previewBitmap?.eraseColor(Color.TRANSPARENT)
        }
        bitmapCanvas?.let {
            it.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        } ?: run {
            bitmapCanvas = previewBitmap?.let { Canvas(it) }
        }
        bitmapCanvas?.let {
            draw(it)
        }
        val temp = scaleBitmap(mViewBinding.midiView.bitmap)
        if (temp != null) {
            // The vertical position is the score container's top plus the header, score bar and
            // skill board heights, plus 32 dp and 24 dp of spacing.
            val top: Float =
                (mViewBinding.midiScoreContainer.top + mViewBinding.midiHeaderContainer.height + mViewBinding.scoreProgress.height +
                        mViewBinding.skillBoardView.height + DisplayUtils.dpIntToPx(32) + DisplayUtils.dpIntToPx(24)) * 1f
            bitmapCanvas?.drawBitmap(temp, (measuredWidth - temp.width) / 2f, top, Paint())
        }
        return Bitmap.createBitmap(
            previewBitmap!!,
            ((measuredWidth - measuredWidth * mScale) / 2).toInt(),
            0,
            (measuredWidth * mScale).toInt(),
            measuredHeight
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // mViewBinding is lateinit, so calling any other method before this has run throws
        // UninitializedPropertyAccessException.
        mViewBinding = ViewPlaybackMidiTemplateBinding.bind(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    /**
     * While the app bar moves, the background loop is paused and the content is scaled by ratio =
     * 1 - |offset / totalScrollRange|. With a range of 400 and offset -100, the ratio is 0.75. A
     * repeated offset restarts the loop 200 ms later.
     */
    fun onOffsetChanged(
        appBarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        val maxVerticalOffset = appBarLayout.totalScrollRange
        if (mVerticalOffset != verticalOffset) {
            canLoop = false
            mVerticalOffset = verticalOffset
            val ratio: Float =
                1 - abs(
                    verticalOffset / maxVerticalOffset.toFloat()
                )
            DebugLog.logDebug(
                Logger2.tag("PlaybackMidiView"),
                "verticalOffset ====== " + verticalOffset + "-----------" + "ratio====" + ratio
            )
            setScale(ratio)
        } else {
            if (!canLoop) {
                this.postDelayed({ startLoopBg() }, 200)
            }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Window visibility alone starts and stops the background rotation; other visibility
        // values are ignored.
        when (visibility) {
            VISIBLE -> {
                startLoopBg()
                DebugLog.logDebug(Logger2.tag("PlaybackMidiTemplate"), "显示-------")
            }
            GONE, INVISIBLE -> {
                stopLoopBg()
                DebugLog.logDebug(Logger2.tag("PlaybackMidiTemplate"), "隐藏-------")
            }
            else -> {
            }
        }
    }

    /**
     * Stops the MIDI view's frame updates and empties renderLines; the background loop is left to
     * window visibility.
     */
    fun release() {
        mViewBinding.midiView.stopDoFrame()
        renderLines.clear()
    }

    /**
     * With no images, both current views load an empty URL with the divider placeholder, and the
     * URL list and loop are left as they were. Otherwise the list is replaced, the first image
     * goes into the current views, and the loop is started.
     */
    fun setBgImages(images: List<String>?) {
        val imgBlur = mViewBinding.viewswitcherBlur.currentView as ImageView
        val imgClear = mViewBinding.viewswitcherClear.currentView as ImageView
        if (images.isNullOrEmpty()) {
            val blurOption = GlideImageOptions.Builder()
                .transform(CenterCrop()).transform(BlurTransformation(UIUtils.dp2px(5f, context).toInt(), 3))
            imgBlur.loadStaticImageWithDefaults("", placeHolder = R.drawable.shape_room_divider, options = blurOption)
            // built but not applied
            GlideImageOptions.Builder().transform(CenterCrop()).transform(BlurTransformation(UIUtils.dp2px(10f, context).toInt(), 3))
            val clearOption = GlideImageOptions.Builder().transform(CenterCrop())
            imgClear.loadStaticImageWithDefaults("", placeHolder = R.drawable.shape_room_divider, options = clearOption)
            return
        }

        mImageUrls.clear()
        mImageUrls.addAll(images)

        mViewBinding.viewswitcherBlur.inAnimation = alphaIn
        mViewBinding.viewswitcherBlur.outAnimation = alphaOut

        mViewBinding.viewswitcherClear.inAnimation = alphaIn
        mViewBinding.viewswitcherClear.outAnimation = alphaOut

        count = 0

        size = images.size
        // count was just reset, so this always reads index 0. The first loop tick then loads index
        // 0 into the next views as well, before count advances.
        val imageUrl: String = mImageUrls[count % size]
        val blurOption = GlideImageOptions.Builder().placeholder(R.drawable.shape_room_divider).transform(CenterCrop())
            .transform(BlurTransformation(UIUtils.dp2px(5f, context).toInt(), 3))
        imgBlur.loadStaticImageWithDefaults(
            imageUrl,
            options = blurOption
        )

        val clearOption = GlideImageOptions.Builder().placeholder(R.drawable.shape_room_divider).transform(CenterCrop())
        imgClear.loadStaticImageWithDefaults(
            imageUrl,
            options = clearOption
        )
        if (!isLoopRunning) {
            startLoopBg()
        }
    }

    fun setError(errorType: Int) {
        // Code 0 hides the lyric area, 1 hides the MIDI score area, 2 and 4 hide both, and any
        // other code changes nothing.
        when (errorType) {
            0 -> {
                setGone(mViewBinding.edgeTransparentView)
            }
            1 -> {
                setGone(mViewBinding.midiScoreContainer)
            }
            2, 4 -> {
                setGone(mViewBinding.midiScoreContainer)
                setGone(mViewBinding.edgeTransparentView)
            }
            else -> {
            }
        }
    }

    /**
     * Off the main thread, the lyric is passed to launchInScope on the host FragmentActivity's
     * lifecycleScope; if the context has no such activity, the lyric is not applied. A null lyric
     * hides the lyric area.
     */
    fun setLyric(lyric: Lyric?, isHq: Boolean = false, showVocalMark: Boolean = false) {
        lyric?.let {
            if (ActivityUtils.isMainThread()) {
                setLyricOnMainThread(it, isHq, showVocalMark)
            } else {
                ActivityUtils.getFragmentActivity(context)
                    ?.lifecycleScope
                    ?.launchInScope {
                        setLyricOnMainThread(it, isHq, showVocalMark)
                    }
            }
            setVisible(mViewBinding.edgeTransparentView)
        } ?: run {
            setGone(mViewBinding.edgeTransparentView)
        }
    }

    /**
     * Sorts the caller's list by time in place and keeps that same list. A line with no running
     * total but a score strictly between 0 and 1 copies its score into cumulativeScore, so a score
     * of 0.6 gives a total of 0.6.
     */
    fun setLyricLineScore(lines: MutableList<SingLine>) {
        if (lines.size > 1) {
            lines.sortWith(Comparator { o1, o2 -> o1.time.compareTo(o2.time) })
        }
        singLines = lines
        try {
            if (lines.isNotEmpty()) {
                for (i in singLines!!.indices) {
                    val lineScore = singLines!![i]
                    if (lineScore.cumulativeScore == 0.0 && lineScore.score > 0.0f && lineScore.score < 1.0f) {
                        lineScore.cumulativeScore = lineScore.score.toDouble()
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.d(e)
        }
    }

    /**
     * A null midi hides the score area. Otherwise the skill counters are zeroed before
     * preConfigMidi adds to them, and the totals are shown with zero matches. The midi is cached
     * under the song's id and aimMixType only if setSong or setMv ran first.
     */
    fun setMidi(midi: Midi?, isHq: Boolean = false, pitchOffsets: List<Int>?, skills: List<PatchFileSkill>?) {
        if (midi == null) {
            setGone(mViewBinding.midiScoreContainer)
            return
        }
        setVisible(mViewBinding.midiScoreContainer)
        configEx.glissandoTotal = 0
        configEx.mordentTotal = 0
        configEx.vibratoTotal = 0
        matchEx.glissandoMatch = 0
        matchEx.mordentMatch = 0
        matchEx.vibratoMatch = 0
        preConfigMidi(midi)
        mViewBinding.skillBoardView.setSkillCount(configEx)
        song?.let {
            MidiCache.getInstance().putMidi(it.id, it.aimMixType, midi)
        }
        mViewBinding.midiView.setMidi(
            midi,
            LazyHolder.getHolder().isEnabled(),
            isHq,
            1,
            pitchOffsets,
            skills
        )
        mViewBinding.midiView.setLineScore(0f)
        mViewBinding.scoreProgress.setScore(0)
        mViewBinding.skillBoardView.setSkillMatchCount(matchEx)
    }

    /**
     * Empties the image rotation state and all four image views; with size at 0, a running loop
     * stops on its next tick. The song is set with isMine false, so the avatar comes from the MV's
     * user.
     */
    fun setMv(mv: MV) {
        mImageUrls.clear()
        count = 0
        size = 0
        mViewBinding.blurImage1.setImageDrawable(null)
        mViewBinding.blurImage2.setImageDrawable(null)
        mViewBinding.clearImage1.setImageDrawable(null)
        mViewBinding.clearImage2.setImageDrawable(null)
        this.mv = mv
        mViewBinding.songNameText.text = mv.title
        mv.song?.let {
            this.setSong(it, isMine = false)
        }
        mViewBinding.scoreProgress.setUserImage(mv.user?.avatarUrl)
    }

    fun setProgress(progress: Long, isTrackStop: Boolean) {
        // A jump of more than 2000 ms from the last call, or a paused track, makes the lyric view
        // seek. For example, going from 10000 to 13000 counts as a seek. Small forward steps only
        // advance progress.
        val seek = if (abs(progress - preProgress) > 2 * 1000) {
            mViewBinding.midiTemplateLyricView.seekTo(progress, true)
            true
        } else {
            if (isTrackStop) {
                mViewBinding.midiTemplateLyricView.seekTo(progress, true)
                true
            } else {
                mViewBinding.midiTemplateLyricView.setProgress(progress)
                false
            }
        }
        preProgress = progress
        mViewBinding.midiView.setProgress(progress, seek)

        findMatchLyricLineScore(progress, isTrackStop, seek)

    }

    /**
     * The background switcher width is AppResourceCache.maxLines * scale, and the edge view's
     * height is 4/3 of its width; a base of 900 at scale 0.5 gives 450 by 600. Assigning
     * layoutParams again requests a new layout.
     */
    fun setScale(scale: Float) {
        mScale = scale
        (mViewBinding.viewswitcherBlur.layoutParams as LayoutParams).width =
            (AppResourceCache.maxLines * scale).toInt()
        mViewBinding.viewswitcherBlur.layoutParams = mViewBinding.viewswitcherBlur.layoutParams

        (mViewBinding.edgeTransparentView1.layoutParams as LayoutParams).width =
            (AppResourceCache.maxLines * scale).toInt()
        (mViewBinding.edgeTransparentView1.layoutParams as LayoutParams).height =
            (AppResourceCache.maxLines * scale).toInt() * 4 / 3
        mViewBinding.edgeTransparentView1.layoutParams =
            mViewBinding.edgeTransparentView1.layoutParams

        // The score and lyric areas shrink by scale factors instead of being resized, so their
        // layout sizes stay as they were.
        mViewBinding.midiScoreContainer.scaleX = scale
        mViewBinding.midiScoreContainer.scaleY = scale

        mViewBinding.edgeTransparentView.scaleX = scale
        mViewBinding.edgeTransparentView.scaleY = scale
        // The lyric area moves up by 125 dp times (1 - scale), so at scale 0.6 it shifts 50 dp
        // upward.
        mViewBinding.edgeTransparentView.translationY =
             (-DisplayUtils.dpIntToPx(125) * (1 - scale))
    }

    fun setSkillCount(data: SongExData?) {
        mViewBinding.skillBoardView.setSkillCount(data)
    }

    fun setSkillMatchCount(data: SongExData?) {
        mViewBinding.skillBoardView.setSkillMatchCount(data)
    }

    /**
     * cutStart and cutEnd set the time window of the MIDI view. The current user's avatar is only
     * set when isMine is true; setMv passes false and sets the avatar itself.
     */
    fun setSong(song: Song, isMine: Boolean = true) {
        this.song = song
        mViewBinding.songNameText.text = song.name
        mViewBinding.midiView.setStartTime(song.cutStart)
        mViewBinding.midiView.setEndTime(song.cutEnd)
        if (isMine) {
            mViewBinding.scoreProgress.setUserImage(AccountManager.currentUser?.avatarUrl)
        }
    }

    /**
     * Starts the MIDI view's frame-driven drawing; stopDoFrame or release stops it.
     */
    fun startDoFrame() {
        mViewBinding.midiView.startDoFrame()
    }

    fun stopDoFrame() {
        mViewBinding.midiView.stopDoFrame()
    }

    /**
     * Passes the note currently being sung straight to the MIDI view; null is forwarded unchanged.
     */
    fun updateMidiNote(data: MidiUnit?) {
        mViewBinding.midiView.setCurrentNote(data)
    }

    companion object {
        /**
         * create and inflate both inflate the layout with no parent, and return null when the
         * layout's root is not a PlaybackMidiTemplate.
         */
        fun create(context: Context): PlaybackMidiTemplate? = inflate(context)

        fun inflate(context: Context): PlaybackMidiTemplate? {
            return View.inflate(context, R.layout.view_playback_midi_template, null) as? PlaybackMidiTemplate
        }
    }
}
