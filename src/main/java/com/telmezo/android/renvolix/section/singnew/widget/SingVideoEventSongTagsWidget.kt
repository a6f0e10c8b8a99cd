/*
 * A ConstraintLayout that steps through a list of timed song events as the caller feeds it
 * playback times. It shows the current song name, a seconds countdown and an index/total label,
 * and uses a red background for the last event and blue for the others. startEvent adds up the
 * endTimes into totalTime, loads event 0 and starts a main-looper handler. Every
 * PREVIEW_SCREEN_DURATION ms that handler draws this view into a reused bitmap and hands a copy
 * and its bounds to the EventListener. updateProgress advances the events, and pause, resume,
 * reset, release and detaching control the capture loop and the state.
 */
package com.telmezo.android.renvolix.section.singnew.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColor
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.SongTagsEventItem
import com.telmezo.android.renvolix.databinding.LayoutSingVideoEventSongTagsBinding
import com.telmezo.android.renvolix.utils.formatDurationShort
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.R

class SingVideoEventSongTagsWidget : ConstraintLayout {
    private lateinit var mViewBinding: LayoutSingVideoEventSongTagsBinding
    /**
     * Both colours are resolved once, when the view is constructed; hintColor marks the countdown
     * near an event's end.
     */
    private val hintColor= ContextCompat.getColor(context, R.color.alarmHintColor)
    private val normalColor= ContextCompat.getColor(context, R.color.white)

    private val logExtra = HashMap<String, String>()
    /**
     * This stays true until the first capture; reset sets it back so the next capture passes the
     * bounds again.
     */
    var firstLocation = true
    private var previewHandler: PreviewHandler? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, 0)

    private var eventListener : EventListener? = null
    private var eventList : List<SongTagsEventItem>? = null
    private var currentEvent : SongTagsEventItem? = null
    /**
     * This is an absolute point on the playback timeline, because each advance adds the next
     * event's endTime. For example, endTimes of 5000 and 8000 make the events end at 5000 and
     * 13000.
     */
    private var currentEventFinishTime = 0L
    private var currentEventIndex = 0
    private var currentTime = 0L
    private var totalTime = 0L
    private var totalEventCount = 0
    private var exit = false
    
    private val totalStr = App.context.resources.getString(R.string.Plan_VideoInscription)
    private val currentStr = App.context.resources.getString(R.string.present_event_progress_index)

    private var previewBitmap: Bitmap? = null
    private var bitmapCanvas: Canvas? = null
    /**
     * This holds a separate copy that the listener receives; the next capture recycles it, so a
     * receiver can use it only until then.
     */
    var bufferBitmap:Bitmap? = null
    var rectf = RectF()
    private var previewListener: PreviewListener = PreviewCallback()

    interface EventListener {
        fun onPrevewCaptured(bitmap: Bitmap?, rectf: RectF?)
        fun onEventFinished()
    }

    inner class PreviewCallback: PreviewListener {
        override fun onPreview() {
            this@SingVideoEventSongTagsWidget.apply {
                val bitmap = createPreview(this, measuredWidth, measuredHeight)
                bufferBitmap?.recycle()
                bufferBitmap = null
                bufferBitmap = bitmap?.copy(Bitmap.Config.ARGB_8888,true)
                // The result is true when the view's current height differs from the height stored
                // in rectf at the last pass.
                val size = rectf.bottom - rectf.top != this.bottom.toFloat() - this.top.toFloat()
                // The bounds are only passed on the first capture or when the height changed
                val needToPass = firstLocation || size
                if(firstLocation || size) {
                    rectf.left = left.toFloat()
                    rectf.right = right.toFloat()
                    rectf.top = this.top.toFloat()
                    rectf.bottom = bottom.toFloat()
                }
                firstLocation = false
                // The listener gets null bounds when they were not refreshed on this capture.
                eventListener?.onPrevewCaptured(bufferBitmap, if (needToPass) rectf else null)
            }
        }
    }

    companion object {
        /**
         * handleMessage only acts on messages with this code; both values are mutable and shared
         * by every instance.
         */
        var PREVIEW_SCREEN = 1001
        var PREVIEW_SCREEN_DURATION = 500L
        /**
         * This returns null when the layout's root view is not this class.
         */
        fun createWidget(context: Context) : SingVideoEventSongTagsWidget? {
            return View.inflate(context, R.layout.layout_sing_video_event_song_tags ,null) as? SingVideoEventSongTagsWidget
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // mViewBinding is lateinit, so a method that touches it before inflation finishes throws
        // UninitializedPropertyAccessException.
        mViewBinding = LayoutSingVideoEventSongTagsBinding.bind(this)
    }

    fun updateProgress(time:Long) {
        if(exit) {
            return
        }
        currentTime = time
        val diff =  currentTime - totalTime

        // With totalTime at 13000, a time of 13400 (diff 400) returns with no change, while a time
        // of 13500 finishes the run.
        if(diff >= 500L) {
            finishEvent()
            return
        } else if(diff >=0) {
            return
        }

        // While the current event has not ended, only its countdown and visibility change.
        if (currentEventFinishTime >= time) {
            val timeLeft = currentEventFinishTime - time
            // Without a list this is -1, so the hide branch can never run, because timeLeft is at
            // least 0.
            val animDuration = eventList?.get(currentEventIndex)?.animTime ?: -1L

            // During the last animTime ms of an event, its text (or the whole widget, for the last
            // event) is hidden.
            if (timeLeft <= animDuration) {
                hideContainerView()
            }
            else {
                // Highlight the countdown during the last two seconds
                if ( timeLeft <= animDuration + 2000) {
                    setTextColor(mViewBinding.eventTimeText, hintColor)
                    mViewBinding.eventTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
                } else {
                    setTextColor(mViewBinding.eventTimeText, normalColor)
                    mViewBinding.eventTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                }

                // The countdown excludes the animation time and rounds up to whole seconds. For
                // example, timeLeft 3500 and animTime 1000 give (2500+999)/1000 = 3; because 2500
                // ≤ 3000, the text is shown in hintColor at 20sp.
                val displayTime = (timeLeft - animDuration + 999) / 1000
                mViewBinding.eventTimeText.text = formatDurationShort(displayTime)
            }
        } else {
            // The time has passed the current event's end, so the fields are restored and the next
            // event is loaded.
            showContainerView()
            currentEventIndex++
            if (currentEventIndex >= (eventList?.size ?: 0)) {
                finishEvent()
                return
            } else {
                currentEvent = eventList?.get(currentEventIndex)
            }

            // Only one event advances per call, so a time jump across several events needs several
            // calls to catch up.
            currentEventFinishTime += (eventList?.get(currentEventIndex)?.endTime ?: 0L)
            refreshView()
        }
    }

    private fun finishEvent() {
        // Stopping the handler ends the capture loop before the listener is told.
        previewHandler?.removeCallbacksAndMessages(null)
        eventListener?.onEventFinished()
        // Once exit is set, updateProgress ignores every later time until reset clears it.
        exit = true
    }

    private fun hideContainerView() {
        // For the last event, every child and the background are cleared; for earlier events, only
        // the three text views are hidden.
        if ((currentEventIndex + 1) >= (eventList?.size ?: 0)) {
            children.forEach {
                setInvisible(it)
            }
            setBackgroundColor(Color.TRANSPARENT)
        } else {
            setInvisible(mViewBinding.eventSongName)
            setInvisible(mViewBinding.eventTimeText)
            setInvisible(mViewBinding.eventProgress)
        }
    }

    private fun showContainerView() {
        // The visibility is set only when it is needed, so repeated calls leave already visible
        // views alone.
        if (!mViewBinding.eventSongName.isVisible()) setVisible(mViewBinding.eventSongName)
        if (!mViewBinding.eventTimeText.isVisible()) setVisible(mViewBinding.eventTimeText)
        if (!mViewBinding.eventProgress.isVisible()) setVisible(mViewBinding.eventProgress)
    }

    private fun refreshView() {
        logExtra.clear()
        // A null event or songId is logged as the string "null".
        logExtra["song_id"] = currentEvent?.songId.toString()
        AnalyticsTracker.logEvent("sticker", "sing_view", logExtra)

        // The red background marks the last event and the blue background marks every earlier one.
        setBackgroundRes(this, if(currentEventIndex == (eventList?.size ?: 0)-1) R.drawable.bg_song_tags_gradient_red else R.drawable.bg_song_tags_gradient_blue)

        mViewBinding.eventSongName.text = "「${currentEvent?.name}」"
        // This fixed text stays until the next updateProgress call writes the real countdown.
        mViewBinding.eventTimeText.text = "00:08"
        setTextColor(
            mViewBinding.eventTimeText,
            normalColor
        )
        mViewBinding.eventTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)

        // The last event shows a final-step label; the earlier ones show a 1-based index against
        // totalEventCount.
        if((currentEventIndex+1)>=(eventList?.size ?: 0)) {
            setTextRes(mViewBinding.eventProgress, R.string.present_event_final_step)
        } else {
            val progress = String.format(currentStr, (currentEventIndex + 1))
            val total = String.format(totalStr, totalEventCount)
            mViewBinding.eventProgress.text = "$progress / $total"
        }
    }

    fun startEvent(eventList: List<SongTagsEventItem>?, listener: EventListener?) {
        // For a null or empty list the widget is hidden, and no listener is stored and no capture
        // starts.
        if (eventList == null || eventList.isEmpty()) {
            setGone(this)
            return
        } else {
            setVisible(this)
        }

        this.eventListener = listener
        this.eventList = eventList
        totalEventCount = eventList.size
        eventList.forEach {
            // The sum is added to whatever totalTime already holds; only reset sets it back to
            // zero.
            totalTime += it.endTime
        }
        currentTime = 0
        currentEventIndex = 0
        currentEvent = eventList[0]
        currentEventFinishTime = eventList[currentEventIndex].endTime
        refreshView()
        startPreview()
    }

    private fun startPreview(){
        if(null == previewHandler){
            // One handler is created lazily and reused by later starts and by resume.
            previewHandler = PreviewHandler(previewListener)
        }
        previewHandler?.requestPreview()
    }

    fun pause() {
        // Removing every pending message stops the capture loop; the event progress state is kept.
        previewHandler?.removeCallbacksAndMessages(null)
    }

    fun resume() {
        // This restarts the loop with an immediate capture; it does nothing if startEvent never
        // created the handler.
        previewHandler?.requestPreview()
    }

    /**
     * reset keeps the list, the listener and the views, and leaves the handler running or stopped
     * as it was.
     */
    fun reset() {
        currentTime = 0L
        totalTime = 0L
        currentEventIndex = 0
        currentEvent = eventList?.get(0)
        currentEventFinishTime = currentEvent?.endTime ?: 0L
        firstLocation = true
        exit = false
    }

    fun release(){
        // After release, exit stays true, so updateProgress ignores further times until reset
        // clears it.
        children.forEach { setGone(it) }
        setGone(this)
        previewHandler?.removeCallbacksAndMessages(null)
        exit = true
    }

    /**
     * The view is drawn into previewBitmap, which is shared across calls, so the returned bitmap
     * is overwritten by the next call; onPreview copies it for that reason.
     */
    fun createPreview(view: View?, width: Int, height: Int): Bitmap? {
        if (view == null) {
            return null
        }
        // Reuse the previous bitmap while the height is unchanged
        previewBitmap?.let {
            val oldBitmap = it
            // Only the height is compared, so a width change with the same height keeps the old
            // bitmap.
            if(oldBitmap.height == height) {
                oldBitmap.setPremultiplied(true)
                oldBitmap.setHasAlpha(true)
                // The bitmap is made premultiplied with alpha and erased to transparent, so the
                // previous frame does not show through.
                oldBitmap.eraseColor(Color.TRANSPARENT)
            } else {
                previewBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                // Clearing the canvas forces a new Canvas that wraps the replacement bitmap.
                bitmapCanvas = null
            }
        } ?: run {
            previewBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmapCanvas = null
        }

        if(null == bitmapCanvas) {
            bitmapCanvas = previewBitmap?.let { Canvas(it) }
        } else {
            // A reused canvas is cleared with CLEAR mode before the view draws over it.
            bitmapCanvas!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        }

        bitmapCanvas?.let {
            view.draw(it)
        }

        return previewBitmap
    }

    interface PreviewListener{
        fun onPreview()
    }

    // Captures a preview immediately and then repeats every PREVIEW_SCREEN_DURATION ms
    class PreviewHandler(private val listener:PreviewListener?): Handler(Looper.getMainLooper()){

        fun requestPreview(){
            // The message goes out with no delay, so the first capture runs on the next
            // main-looper turn.
            sendEmptyMessage(PREVIEW_SCREEN)
        }

        fun scheduleNextPreview(){
            sendEmptyMessageDelayed(PREVIEW_SCREEN, PREVIEW_SCREEN_DURATION)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Each handled message schedules the next one, so the loop keeps going until
            // removeCallbacksAndMessages cancels it.
            if(msg.what == PREVIEW_SCREEN) {
                listener?.onPreview()
                scheduleNextPreview()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        previewHandler?.removeCallbacksAndMessages(null)
        // Detaching stops the loop and drops the bitmaps and the canvas, so the next capture
        // allocates them again.
        bufferBitmap?.recycle()
        bufferBitmap = null
        previewBitmap = null
        bitmapCanvas = null
    }
}
