/*
 * Shows a lyrics card holding either one panel or a pair of panels, and lets the user swipe
 * between the pair. The public show methods inflate panels, fill their texts, insert them at the
 * front of the child list and then remove every older child, so indexes 0 and 1 hold the newest
 * content. onTouchEvent follows one horizontal drag. Once the drag passes a fifth of the screen
 * width in the allowed direction, animateSwipe slides child 1 with a TranslateAnimation. The
 * animation callbacks then swap visibility and flip the allowed direction, while touchLocked
 * blocks gestures during the slide.
 */
package com.ixnenex.karagame.business.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.ixnenex.android.lib_karagame.R
import com.ixnenex.karagame.business.entity.ImageInfo
import com.ixnenex.karagame.common.util.BitmapHelper
import com.ixnenex.karagame.common.util.DensityHelper
import com.ixnenex.karagame.common.util.ImageCache
import com.ixnenex.karagame.common.util.ResourceHelper
import org.jetbrains.anko.c
import kotlin.math.abs

/**
 * Child 0 is the panel shown at rest, and child 1 starts hidden and is the one the swipe moves;
 * with fewer than two children no swipe runs.
 */
class LyricsLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * X of the last ACTION_DOWN in view coordinates; each move is measured against it.
     */
    private var touchDownX = 0f
    /**
     * While true, onTouchEvent consumes events without acting on them, and since that check comes
     * before recordTouchDown a new press cannot clear it; only onSwipeEnd, showRecording and
     * showSinging reset it.
     */
    private var touchLocked = false
    /**
     * False allows only a rightward drag, which slides child 1 in, and true allows only a leftward
     * drag, which slides it back out.
     */
    private var reverseDirection = false
    private var swipeThreshold: Int

    init {
        // A fifth of the screen width in pixels, e.g. a 1080 px wide screen gives 216 px.
        swipeThreshold = context.resources.displayMetrics.widthPixels.div(5)
    }

    // 设置空白填充
    private fun showEmptyView() {
        addView(getEmptyView(), 0)
        // Removes every child after the placeholder just inserted at index 0.
        removeViews(1, childCount.minus(1))
    }

    // 仅展示歌词
    fun showWatchingLyrics(lyrics: String, songName: String, singerName: String, indicator: String) {
        // Only one panel exists here, so gestures stay off; reverseDirection is left unchanged.
        touchLocked = true
        val layout = inflateLayout(watchingLayoutRes, true)
        layout.findViewById<TextView>(R.id.item_lyrics_watching_words).let {
            it.text = lyrics // 歌词
        }
        layout.findViewById<TextView>(R.id.item_lyrics_watching_song_name).let {
            it.text = songName
        }
        layout.findViewById<TextView>(R.id.item_lyrics_watching_singer_name).let {
            it.text = singerName
        }
        layout.findViewById<TextView>(R.id.item_lyrics_watching_indicator).let {
            it.text = styleSlash(indicator)
        }
        addView(layout, 0)
        // Inserting at 0 and then removing from index 1 onward replaces whatever was shown before.
        removeViews(1, childCount.minus(1))
        requestLayout()
    }

    // 展示录音状态
    fun showRecording(lyrics: String, songName: String, singerName: String, indicator: String,
                      icon: ImageInfo?, onClickListener: View.OnClickListener) {
        // A new pair always starts in the forward state, so the first valid swipe is rightward.
        reverseDirection = false
        val layout = inflateLayout(watchingLayoutRes, true)
        val recordingBar = inflateLayout(recordingLayoutRes, false)

        layout.findViewById<TextView>(R.id.item_lyrics_watching_words).let {
            it.text = lyrics // 歌词
        }
        layout.findViewById<TextView>(R.id.item_lyrics_watching_song_name).let {
            it.text = songName
        }
        layout.findViewById<TextView>(R.id.item_lyrics_watching_singer_name).let {
            it.text = singerName
        }
        layout.findViewById<TextView>(R.id.item_lyrics_watching_indicator).let {
            it.text = styleSlash(indicator)
        }
        bindAvatar(recordingBar, icon, onClickListener)
        // The lyrics panel waits hidden at index 1 while the recording bar is shown at index 0.
        layout.visibility = View.INVISIBLE
        addView(recordingBar, 0)
        addView(layout, 1)
        // Removes all older children beyond the two new ones; if the layout was empty, this
        // removes zero.
        removeViews(2, childCount.minus(2))
        requestLayout()

        // Gestures are unlocked only after the new pair is in place.
        touchLocked = false
    }

    // 展示 before & singing
    fun showSinging(tip: String, singing: String, icon: ImageInfo?, onClickListener: View.OnClickListener) {
        reverseDirection = false
        val layout = inflateLayout(singingLayoutRes, true)
        val recordingBar = inflateLayout(recordingLayoutRes, false)

        layout.findViewById<TextView>(R.id.item_lyrics_singing_song_name).let {
            it.text = ResourceHelper.getString(R.string.KG_Game_Remind)
        }
        layout.findViewById<TextView>(R.id.item_lyrics_singing_before).let {
            it.text = tip // 提示
        }
        layout.findViewById<TextView>(R.id.item_lyrics_singing_singing).let {
            it.text = singing // 唱词
        }
        bindAvatar(recordingBar, icon, onClickListener)
        // Here the singing panel rests at index 0 and the recording bar waits hidden at index 1
        // for the swipe.
        recordingBar.visibility = View.INVISIBLE
        addView(layout, 0)
        addView(recordingBar, 1)
        removeViews(2, childCount.minus(2))
        requestLayout()

        touchLocked = false
    }

    // 填入视图
    private fun inflateLayout(layoutId: Int, visible: Boolean): View {
        val layout = LayoutInflater.from(context).inflate(
                layoutId, null
        ) as ViewGroup

        // Uses this view's current width, which is 0 until the view has been laid out.
        val lp = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 处理滑动专用属性
        if (visible) {
            val x = ConstraintLayout.LayoutParams(lp)
            x.leftToLeft = ConstraintSet.PARENT_ID
            x.leftMargin = -width
            layout.layoutParams = x
        } else {
            layout.layoutParams = lp
        }

        return layout
    }

    // 样式处理
    private fun styleSlash(origin: String): SpannableString {
        val index: Int
        // index holds the position of the first slash in the original text, before any spaces are
        // added.
        if (origin.indexOf('/').apply { index = this } != -1) {
            val modify = origin.replace("/", " / ")
            return SpannableString(modify).apply {
                // For "3/10", index is 1 and the text becomes "3 / 10", so the span covers
                // characters 1 to 3, the " / ", at 12 dip; any later slashes are spaced but keep
                // the normal size.
                setSpan(AbsoluteSizeSpan(12, true), index, index + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        return SpannableString(origin)
    }

    // 处理头像
    private fun bindAvatar(layout: View, resource: ImageInfo?, listener: OnClickListener) {
        val icon = layout.findViewById<SimpleDraweeView>(R.id.item_lyrics_recording_avatar)
        // 处理现有头像
        val url = resource?.getFirstValidUrl()
        // With no valid URL, or no cached bitmap for it, the avatar falls back to the default user
        // drawable cut to a circle; only ImageCache is consulted for the URL.
        val process = if (url == null) BitmapHelper.toCircle(
                BitmapHelper.drawableToBitmap(
                        ResourceHelper.getDrawable(R.drawable.kg_user_default)))
            else ImageCache.get(url) ?: BitmapHelper.toCircle(
                    BitmapHelper.drawableToBitmap(
                            ResourceHelper.getDrawable(R.drawable.kg_user_default)))
        c.a(icon, process)
        icon.setOnClickListener(listener)

        // 初始化波谱动画
        val frameAnimation = ResourceHelper.getFrameDrawable(R.drawable.kg_sing_record_frame_list)
        val record = layout.findViewById<View>(R.id.item_lyrics_recording_sound_line)
        // The frame list becomes the background of the sound line view and starts playing at once;
        // the cast expects getFrameDrawable to return an AnimationDrawable.
        record.background = frameAnimation
        (record.background as AnimationDrawable).start()
    }

    // 返回空白视图
    private fun getEmptyView(): View = View(context).apply {
        // Fixed 150 dp tall placeholder whose width is read when it is created.
        layoutParams = ViewGroup.LayoutParams(width, emptyHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Guarantees at least one child before measuring, so a card that has not been filled yet
        // still takes height.
        if (childCount == 0) {
            showEmptyView()
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean = event?.let {
        if (touchLocked) return true
        when (it.action) {
            MotionEvent.ACTION_DOWN -> recordTouchDown(it)
            MotionEvent.ACTION_MOVE -> handleTouchMove(it)
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> onTouchRelease()
        }
        true
    } ?: super.onTouchEvent(event)

    // 记录按下的屏幕坐标
    private fun recordTouchDown(event: MotionEvent) {
        touchDownX = event.x
        touchLocked = false
    }

    // 获取滑动方向，同方向才有效
    private fun handleTouchMove(event: MotionEvent) {
        // With reverseDirection false, a move left of touchDownX gives true != false and is
        // ignored, so only rightward moves go on.
        if ((event.x < touchDownX) != reverseDirection) return

        val diff = abs(event.x.minus(touchDownX))
        // 是否达到最小滑动距离
        if (diff < swipeThreshold) {
            return
        }

        // The lock is set before the child check, so with only one panel the gesture locks and
        // nothing animates until a show method clears it.
        touchLocked = true
        val last = getChildAt(1)
        val current = getChildAt(0)

        // 只有空白页时不进行滑动
        if (last == null || current == null) return

        // 翻转显示区域
        animateSwipe(getChildAt(1), getChildAt(0), reverseDirection)
    }

    // 处理手势完结点
    private fun onTouchRelease() {}

    // 平移动画
    private fun animateSwipe(current: View, last: View, reverse: Boolean) {
        // Forward moves child 1 from an X offset of -width to 0, sliding it in from the left;
        // reverse moves it from 0 to -width, sliding it out.
        val animation = TranslateAnimation(
                (if (reverse) -0 else -width).toFloat(), (if (reverse) -width else -0).toFloat(),
                0f, 0f
        )
        animation.duration = 300L
        animation.interpolator = linearInterpolator
        // fillAfter keeps child 1 at its end offset after the 300 ms run.
        animation.fillAfter = true
        animation.repeatCount = 0
        animation.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationStart(animation: Animation?) {
                onSwipeStart(current, last, reverse)
            }

            override fun onAnimationEnd(animation: Animation?) {
                onSwipeEnd(last, reverse)
            }
        })

        current.startAnimation(animation)
    }

    private fun onSwipeStart(current: View, last: View, reverse: Boolean) {
        // Reverse shows the resting panel right away so it appears as the other slides off;
        // forward shows the sliding panel as it enters.
        if (reverse) {
            last.visibility = View.VISIBLE
        } else {
            current.visibility = View.VISIBLE
        }
    }

    private fun onSwipeEnd(other: View, reverse: Boolean) {
        // 结束时 flag 为 false
        if (!reverse) {
            other.visibility = View.INVISIBLE
        }

        touchLocked = false
        // Flipping makes the next swipe go the opposite way.
        reverseDirection = !reverseDirection
    }

    companion object {
        private val singingLayoutRes = R.layout.kg_item_lyrics_singing
        private val watchingLayoutRes = R.layout.kg_item_lyrics_watching
        private val recordingLayoutRes = R.layout.kg_item_lyrics_recording

        /**
         * Converted once and shared by every placeholder created later.
         */
        private val emptyHeight = DensityHelper.dp(150)
        private val linearInterpolator = LinearInterpolator()
    }
}
