/*
 * Shows song and lyric content for a match game segment and lets the user swipe sideways to slide
 * between two stacked child views. The setters inflate fresh layouts, fill in their text, and
 * replace the children so that index 0 is the back view and index 1 the front view. A horizontal
 * drag longer than a fifth of the screen width, in the currently expected direction, runs a
 * TranslateAnimation on the front view. When that animation ends, the expected direction flips.
 * isPlayAnimation blocks new swipes while an animation runs or while the content must not swipe,
 * and onMeasure puts in a fixed-height placeholder whenever the panel has no children.
 */
package com.telmezo.android.renvolix.liveroom.match.game

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.liveroom.match.game.core.MatchGameAnimationView
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.IndicatorSpan
import com.telmezo.android.renvolix.widget.RoundCornerImageView
import image.loadStaticImageWithDefaults
import logging.Logger2
import kotlin.math.abs

class LiveMGSongLyricPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val interpolator: LinearInterpolator = LinearInterpolator()
    /**
     * True while a slide runs or while the shown content should not swipe; while it is true, every
     * touch is consumed and ignored.
     */
    private var isPlayAnimation = false
    /**
     * Only when this is true does the panel handle touches itself; otherwise they go to the
     * ConstraintLayout default.
     */
    private var interceptTouch = false
    private var downX = 0f
    /**
     * Minimum drag distance for a swipe, for example 1080 px screen width / 5 = 216 px.
     */
    private var limitDistance = context.resources.displayMetrics.widthPixels / 5
    //向左滑,true : 向左, false 向右
    private var toLeft = false
    /**
     * Identifies the segment whose content is shown; hide and release reset it to empty.
     */
    var segmentId: String = ""
    private var listener: MatchGameAnimationView? = null
    private var lifecycleOwner: LifecycleOwner? = null

    fun bindLifecycleOwner() {
        // If the view tree has no owner, this returns early and keeps any previously bound owner.
        lifecycleOwner = ViewTreeLifecycleOwner.get(this) ?: return
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun prepareRecordView(
        recordLayout: View,
        avatar: ImageInfo?,
        onClickListener: OnClickListener
    ) {
        val avatarView = recordLayout.findViewById<RoundCornerImageView>(R.id.avatarView)
        avatarView.loadStaticImageWithDefaults(avatar)
        avatarView.setOnClickListener(onClickListener)

        // A ClassCastException below, if the drawable is not an AnimationDrawable, is caught by
        // the calling setter's try/catch.
        val progress = resources.getDrawable(R.drawable.live_mg_widget_record_frag, null)
        val recordProgress = recordLayout.findViewById<View>(R.id.recordProgress)
        recordProgress.background = progress
        (recordProgress.background as AnimationDrawable).start()
    }

    private fun setWatchLyricsInfo(
        layout: View,
        lyrics: String,
        songName: String,
        singerName: String,
        indicator: String
    ) {
        layout.findViewById<TextView>(R.id.userSong)?.let {
            it.text = lyrics
        }
        layout.findViewById<TextView>(R.id.songName)?.let {
            it.text = songName
        }
        layout.findViewById<TextView>(R.id.singerName)?.let {
            it.text = singerName
        }
        layout.findViewById<TextView>(R.id.songIndicate)?.let {
            it.text = adjustIndicatorString(indicator)
        }
    }

    private fun adjustIndicatorString(origin: String): SpannableString {
        // Only the first slash gets the span, though replace pads every slash; for example "3/10"
        // becomes "3  /  10" with the span on index 3 only.
        val index = origin.indexOfFirst { char -> char == '/' }
        if (index != -1) {
            val adjustString = origin.replace("/", "  /  ")
            val newIndex = adjustString.indexOfFirst { char -> char == '/' }
            val spannable = SpannableString(adjustString)
            spannable.setSpan(
                IndicatorSpan(
                    DisplayUtils.dpIntToPx(9),
                    Color.WHITE
                ), newIndex, newIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            return spannable
        } else {
            return SpannableString(origin)
        }
    }

    private fun setSingLyricsInfo(
        layout: View,
        tip: String,
        singing: String
    ) {
        layout.findViewById<TextView>(R.id.songTip)?.let {
            // This label always comes from a fixed string resource; the tip parameter fills
            // singingTip instead.
            it.text = resources.getString(R.string.text_midway_drop)
        }
        layout.findViewById<TextView>(R.id.singingTip)?.let {
            it.text = tip
        }
        layout.findViewById<TextView>(R.id.singingText)?.let {
            it.text = singing
        }
    }

    private fun inflateLayout(layoutId: Int, isFront: Boolean = false): View {
        // The view is inflated without a parent, so its layout params are built here by hand;
        // width is the panel's laid-out width, which is 0 before the first layout pass.
        val view = LayoutInflater.from(context).inflate(layoutId, null) as ViewGroup
        val lp = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (isFront) {
            // A view inflated as front starts shifted left by a full panel width, off the panel's
            // visible area.
            val finalLp = LayoutParams(lp)
            finalLp.leftToLeft = LayoutParams.PARENT_ID
            finalLp.leftMargin = -width
            view.layoutParams = finalLp
        } else {
            view.layoutParams = lp
        }
        return view
    }

    private fun actionDown(event: MotionEvent) {
        downX = event.x
        isPlayAnimation = false
    }

    private fun actionMove(event: MotionEvent) {
        val moveX = event.x
        // Left movement (moveX < downX) must match toLeft, or the move is ignored; since the
        // setters reset toLeft to false, the first swipe must go right.
        if (moveX < downX != toLeft) {
            return
        }
        val distance = abs(moveX - downX)
        // The swipe fires once the finger passes the threshold mid-drag; setting isPlayAnimation
        // makes the rest of the gesture be swallowed, so one drag starts at most one slide.
        if (distance >= limitDistance) {
            isPlayAnimation = true
            // Both children must exist; content with a single child, such as the placeholder or
            // setOnlyLyrics, never animates.
            if (getChildAt(FRONT_VIEW_INDEX) != null && getChildAt(BACK_VIEW_INDEX) != null) {
                val frontView = getChildAt(FRONT_VIEW_INDEX)
                val backView = getChildAt(BACK_VIEW_INDEX)
                internalScrollView(frontView, backView, toLeft)
            }
        }
    }

    private fun actionUp() {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true consumes the whole gesture, including events that arrive during an
        // animation, so the ConstraintLayout default handling never runs for it.
        if (isVisible && event != null && interceptTouch) {
            if (isPlayAnimation) {
                return true
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    actionDown(event)
                }
                MotionEvent.ACTION_MOVE -> {
                    actionMove(event)
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    actionUp()
                }
            }
            return true
        } else {
            return super.onTouchEvent(event)
        }
    }

    private fun getEmptyView(): View {
        return View(context).apply {
            // EMPTY_HEIGHT gives the panel a fixed height when it has no real content; width is
            // taken from the current layout.
            layoutParams = LayoutParams(width, EMPTY_HEIGHT)
        }
    }

    private fun interAddEmptyView() {
        // Inserting at 0 shifts the old children to index 1 and up, and removing childCount - 1
        // from index 1 leaves only the placeholder; for example 2 children become 3, then 1.
        addView(getEmptyView(), 0)
        removeViews(FRONT_VIEW_INDEX, childCount - 1)
    }

    private fun internalScrollView(frontView: View, backView: View, toLeft: Boolean) {
        // Moving right slides the front view from -width to its own position; moving left slides
        // it back out to -width.
        val fromX = if (toLeft) 0f else -width.toFloat()
        val toX = if (toLeft) -width.toFloat() else 0f
        val animation = TranslateAnimation(
            fromX,
            toX, 0f, 0f
        )
        animation.duration = ANIMATION_DURATION
        animation.interpolator = interpolator
        // fillAfter keeps the final offset drawn after the animation, since a TranslateAnimation
        // moves only the drawing, not the view's layout position.
        animation.fillAfter = true
        animation.repeatCount = 0
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                onScrollStart(frontView, backView, toLeft)
            }

            override fun onAnimationEnd(animation: Animation) {
                // Content replaced by a setter removes frontView; its late end must not flip state.
                if (frontView.parent !== this@LiveMGSongLyricPanel) {
                    return
                }
                onScrollFinish(backView, toLeft)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        frontView.startAnimation(animation)
    }

    private fun onScrollStart(
        frontView: View,
        backView: View,
        toLeft: Boolean
    ) {
        // A slide to the left uncovers the back view, so it is shown first; a slide to the right
        // brings the front view in, so it is shown first.
        if (toLeft) {
            backView.visibility = View.VISIBLE
        } else {
            frontView.visibility = View.VISIBLE
        }
    }

    private fun onScrollFinish(backView: View, toLeft: Boolean) {
        // After a slide-in to the right, the back view is hidden under the front view; after a
        // left slide it stays visible.
        if (toLeft.not()) {
            backView.visibility = View.INVISIBLE
        }
        isPlayAnimation = false
        // Flipping the direction means the next swipe must go the opposite way, so the views
        // toggle back and forth.
        this.toLeft = this.toLeft.not()
    }

    fun setOnlyLyrics(
        id: String,
        lyrics: String,
        songName: String,
        singerName: String,
        indicator: String
    ) {
        try {
            setVisible(this)
            interceptTouch = false
            segmentId = id
            // Touch is already off here; this flag also keeps any stray move from starting a
            // slide.
            isPlayAnimation = true//本轮不参与动画
            val songLyricLayout = inflateLayout(watchingLayoutId, true)
            songLyricLayout.let {
                setWatchLyricsInfo(it, lyrics, songName, singerName, indicator)
            }
            // The new view goes to index 0, and removing childCount - 1 views from index 1 drops
            // all older children, leaving just this view.
            addView(songLyricLayout, BACK_VIEW_INDEX)
            removeViews(FRONT_VIEW_INDEX, childCount - 1)
        } catch (ex: Throwable) {
            Logger2.d(ex)
        }
    }

    fun setWatchingLyrics(
        id: String,
        lyrics: String,
        songName: String,
        singerName: String,
        indicator: String,
        avatar: ImageInfo?,
        onClickListener: OnClickListener
    ) {
        try {
            setVisible(this)
            interceptTouch = true
            segmentId = id
            // Resetting the direction makes the first swipe rightward, which slides the hidden
            // lyrics in over the record view.
            toLeft = false
            val songLyricLayout = inflateLayout(watchingLayoutId, true)
            songLyricLayout.let {
                setWatchLyricsInfo(it, lyrics, songName, singerName, indicator)
            }

            val recordLayout = inflateLayout(singingAnimateLayoutId)
            prepareRecordView(recordLayout, avatar, onClickListener)

            // The lyrics start hidden; onScrollStart shows them when the first rightward slide
            // begins.
            songLyricLayout.visibility = View.INVISIBLE

            addView(recordLayout, BACK_VIEW_INDEX)
            // After both inserts, any old children sit at index 2 and up, and removeViews(2,
            // childCount - 2) drops them, leaving exactly back and front.
            addView(songLyricLayout, FRONT_VIEW_INDEX)
            removeViews(2, childCount - 2)
            // Cleared last, so a swipe blocked by earlier content becomes possible again.
            isPlayAnimation = false
        } catch (ex: Throwable) {
            Logger2.d(ex)
        }
    }

    fun setSingingLyrics(
        id: String,
        tip: String,
        singing: String,
        avatar: ImageInfo?,
        onClickListener: OnClickListener
    ) {
        try {
            setVisible(this)
            interceptTouch = true
            segmentId = id
            toLeft = false
            val songLyricLayout = inflateLayout(singingLayoutId, true)
            songLyricLayout.let {
                setSingLyricsInfo(it, tip, singing)
            }

            val recordLayout = inflateLayout(singingAnimateLayoutId)
            prepareRecordView(recordLayout, avatar, onClickListener)

            // Here the record view is the front and starts hidden, so the first rightward slide
            // brings it over the singing text.
            recordLayout.visibility = View.INVISIBLE

            addView(songLyricLayout, BACK_VIEW_INDEX)
            addView(recordLayout, FRONT_VIEW_INDEX)
            removeViews(2, childCount - 2)
            isPlayAnimation = false
        } catch (ex: Throwable) {
            Logger2.d(ex)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An empty panel still measures to the placeholder height instead of collapsing.
        if (childCount == 0) {
            interAddEmptyView()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun hideLyrics() {
        // Touches stay consumed if interceptTouch was true, but no swipe can start on the
        // placeholder.
        isPlayAnimation = true//不参与动画
        interAddEmptyView()
    }

    fun hide() {
        // Only visibility and touch handling change; the children stay until a setter or
        // hideLyrics replaces them.
        setInvisible(this)
        segmentId = ""
        interceptTouch = false
    }

    fun setLiveMGViewClickListener(ls: MatchGameAnimationView) {
        listener = ls
    }

    fun release() {
        // Besides what hide clears, this drops the lifecycle owner and the listener references.
        setInvisible(this)
        segmentId = ""
        lifecycleOwner = null
        listener = null
        interceptTouch = false
    }

    companion object {
        private val EMPTY_HEIGHT = DisplayUtils.dpIntToPx(150).toInt()
        private const val singingLayoutId = R.layout.live_mg_widget_user_song_layout
        private const val watchingLayoutId = R.layout.live_mg_widget_watch_content_layout
        private const val singingAnimateLayoutId = R.layout.live_mg_widget_user_song_animate_layout
        /**
         * Setters and the swipe logic rely on exactly this order: back view at 0, front view at 1.
         */
        private const val BACK_VIEW_INDEX = 0
        private const val FRONT_VIEW_INDEX = 1
        private const val EMPTY_VIEW_INDEX = 0
        private const val ANIMATION_DURATION = 300L
    }
}
