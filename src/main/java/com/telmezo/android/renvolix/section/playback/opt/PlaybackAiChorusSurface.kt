/*
 * A TextureView that animates rows of user pills scrolling right to left over a slowly pulsing
 * background image, redrawn by an RxJava interval on a background scheduler. setUsers first loads
 * the background, the placeholder and the avatar drawables off the main thread. It then lays out
 * itemCount items across rowCount rows, sets mHasInit and calls setPlaying(true), which refuses to
 * start until that layout exists. While playing, each tick locks the canvas and draws the
 * background, then each item's rounded plate, circular avatar, name and Lottie indicator, and then
 * advances the scale and the positions. The loader coroutine, the render ticks and the main thread
 * all touch the shared list, map and flags, which is why they are concurrent collections and
 * atomics.
 */
package com.telmezo.android.renvolix.section.playback.opt

import schedulers.AppSchedulers
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.TextureView
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.basic.utils.UIUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaybackAiChorusSurface @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TextureView(context, attrs, defStyle),
    TextureView.SurfaceTextureListener {
    /**
     * Cleared at the start of setUsers and set only once the new layout is complete; until then
     * setPlaying(true) returns without effect.
     */
    private val mHasInit = AtomicBoolean(false)
    /**
     * Each setUsers call bumps this, and its coroutine keeps the value it got; a slower, older
     * load finds the counter moved on and drops its result instead of overwriting a newer list.
     */
    private val mUsersVersion = AtomicInteger(0)
    private var mBgBitmap: Bitmap? = null
    private var mEmptyUserDrawable: Drawable? = null
    private val disposables = CompositeDisposable()
    /**
     * Item found under ACTION_DOWN; a click fires only if ACTION_UP lands on the same item.
     */
    private var mTouchedUserItem: AIUserItem? = null
    /**
     * Current background zoom, kept between 1 and SCALE_MAX by updateScale, with the direction it
     * is moving.
     */
    private val mScale = Scale(value = 1f, isZoomIn = true)
    private val mPlaying = AtomicBoolean(false)
    private val mUsersDrawableMap = ConcurrentHashMap<String, Drawable>()
    private val mShowList = CopyOnWriteArrayList<AIUserItem>()
    private val mLottieDrawable = LottieDrawable()
    /**
     * Rows are assigned round-robin, so 16 items over 4 rows gives 4 items per row.
     */
    private val itemCount = 16
    private val rowCount = 4
    private val itemHeight = DpUtils.dpToPx(context, 33)
    private val rowMargin = DpUtils.dpToPx(context, 20)
    private val mTextPaint = TextPaint()
    private val mPaint = Paint()
    private val textSize = DpUtils.spToPx(context, 14f)
    private val radius = DpUtils.dpToPxF(context, 15F)
    private val lottieWidth = DpUtils.dpToPx(context, 21)
    private val lottieHeight = DpUtils.dpToPx(context, 14)

    init {
        surfaceTextureListener = this
        mTextPaint.color = TEXT_COLOR
        mTextPaint.textSize = textSize
        mTextPaint.style = Paint.Style.FILL
        mTextPaint.isAntiAlias = true
        mTextPaint.textAlign = Paint.Align.CENTER

        mPaint.style = Paint.Style.FILL
        mPaint.isAntiAlias = true
        mPaint.color = ResourcesCompat.getColor(context.resources, R.color.color_ff5ca8, null)
        // Parses the raw Lottie resource synchronously on a Default-dispatcher thread so the
        // constructor does not block on it.
        CoroutineScope(Dispatchers.Default).launch {
            mLottieDrawable.setRepeatCount(LottieDrawable.INFINITE)
            mLottieDrawable.setRepeatMode(LottieDrawable.RESTART)
            mLottieDrawable.setComposition(LottieCompositionFactory.fromRawResSync(context, R.raw.playing_animation).value)
        }
    }

    private fun drawAiChorus(canvas: Canvas) {
        drawBg(canvas)
        mShowList.forEach {
            drawAiUser(canvas, it)
        }
    }

    /**
     * The indicator sits 31dp in from the item's right edge, centred vertically in itemHeight; if
     * the composition's intrinsic size differs from 21x14dp the canvas is scaled, e.g. an
     * intrinsic size twice the target scales by 0.5 on both axes.
     */
    private fun drawAiLottie(canvas: Canvas, aiUserItem: AIUserItem) {
        if (mLottieDrawable.intrinsicWidth == 0 || mLottieDrawable.intrinsicHeight == 0 || !mPlaying.get()) {
            return
        }

        canvas.save()
        canvas.translate(
            aiUserItem.left + (aiUserItem.width - DpUtils.dpToPxF(context, 31F)),
            aiUserItem.top + (itemHeight - lottieHeight) / 2
        )
        if (mLottieDrawable.intrinsicWidth != lottieWidth || mLottieDrawable.intrinsicHeight != lottieHeight
        ) {
            canvas.scale(
                lottieWidth.toFloat() / mLottieDrawable.intrinsicWidth,
                lottieHeight.toFloat() / mLottieDrawable.intrinsicHeight
            )
        }
        mLottieDrawable.draw(canvas)

        canvas.restore()
    }

    private fun drawAiUser(canvas: Canvas, aiUserItem: AIUserItem) {
        // Only items overlapping 0..width horizontally are drawn: with width 1080, an item at left
        // -50 and width 200 is drawn, one at left 1080 is not.
        if (aiUserItem.left < width && aiUserItem.left + aiUserItem.width > 0 && mPlaying.get()) {
            drawAiUserBackground(canvas, aiUserItem)
            drawAiUserAvatar(canvas, aiUserItem)
            drawAiUserText(canvas, aiUserItem)
            drawAiLottie(canvas, aiUserItem)
        }
    }

    /**
     * The avatar is clipped to a circle of diameter itemHeight at the item's top-left corner,
     * matching the itemHeight-square bounds set in setUsers; GIF avatars are started the first
     * time they are drawn.
     */
    private fun drawAiUserAvatar(canvas: Canvas, aiUserItem: AIUserItem) {
        val avatarDrawable = getDrawableByAiUserItem(aiUserItem)
        if (avatarDrawable != null && mPlaying.get()) {
            canvas.save()
            canvas.translate(aiUserItem.left, aiUserItem.top)

            val path = Path()
            //加入圆形
            path.addCircle(itemHeight / 2F, itemHeight / 2F, itemHeight / 2F, Path.Direction.CCW)
            canvas.clipPath(path)
            avatarDrawable.draw(canvas)
            if (avatarDrawable is GifDrawable && !avatarDrawable.isRunning) {
                avatarDrawable.start()
            }

            canvas.restore()
        }
    }

    private fun drawAiUserBackground(canvas: Canvas, aiUserItem: AIUserItem) {
        val rect = RectF(
            aiUserItem.left,
            aiUserItem.top,
            aiUserItem.left + aiUserItem.width,
            aiUserItem.top + aiUserItem.height
        )
        canvas.drawRoundRect(rect, radius, radius, mPaint)
    }

    /**
     * Text is centre-aligned; since width - itemHeight equals text width + 43dp, x works out to
     * left + itemHeight + textWidth/2, so after the 6dp shift the text starts 6dp past the avatar.
     * The baseline subtracts the midpoint of the font's top and bottom to centre the glyphs
     * vertically.
     */
    private fun drawAiUserText(canvas: Canvas, aiUserItem: AIUserItem) {
        val name = aiUserItem.user.screenName
        val itemWidth = aiUserItem.width - itemHeight
        val x = (itemWidth - DpUtils.dpToPxF(context, 43F)) / 2 + aiUserItem.left + itemHeight
        //从头像后右移6dp
        val startX = x + DpUtils.dpToPxF(context, 6F)
        val fontMetrics = mTextPaint.fontMetrics
        canvas.drawText(
            name,
            startX,
            (aiUserItem.top + aiUserItem.height / 2 - fontMetrics.top / 2 - fontMetrics.bottom / 2),
            mTextPaint
        )
    }

    /**
     * Scaling about the origin grows the bitmap toward the right and bottom; save/restore keeps
     * this scale from reaching the item drawing that follows.
     */
    private fun drawBg(canvas: Canvas) {
        canvas.save()
        val bgBitmap = mBgBitmap

        if (bgBitmap != null && !bgBitmap.isRecycled && mPlaying.get()) {
            canvas.scale(mScale.value, mScale.value)
            canvas.drawBitmap(bgBitmap, 0F, 0F, null)
        }

        canvas.restore()
    }

    /**
     * Looks up the avatar by the user's first valid URL and otherwise falls back to the
     * placeholder, which may still be null; a null result makes drawAiUserAvatar skip the avatar.
     */
    private fun getDrawableByAiUserItem(aiUserItem: AIUserItem): Drawable? {
        val key = aiUserItem.user.avatarUrl?.firstValidUrl
        if (!TextUtils.isEmpty(key) && mUsersDrawableMap.containsKey(key)) {
            return mUsersDrawableMap[key]
        }
        return mEmptyUserDrawable
    }

    /**
     * Avatar diameter plus measured name plus 43dp, which leaves room for the text margins and the
     * indicator drawn 31dp from the right edge.
     */
    private fun getItemWidth(user: User): Int {
        val name = user.screenName
        return itemHeight + mTextPaint.measureText(name).toInt() + DpUtils.dpToPx(context, 43)
    }

    /**
     * Edges are inclusive and the first match in list order wins; a null event yields null.
     */
    private fun getTouchedItem(event: MotionEvent?): AIUserItem? {
        val eventX = event?.x ?: return null
        val eventY = event.y
        mShowList.forEach {
            val left = it.left
            val right = it.left + it.width
            val top = it.top
            val bottom = it.top + it.height
            if (eventX <= right && left <= eventX && eventY <= bottom && top <= eventY) {
                return it
            }
        }

        return null
    }

    /**
     * Each tick moves an item 2px left; once it is fully off the left edge it is re-queued behind
     * the rightmost item in its row. For example, if that item ends at 1500 and width is 1080, the
     * new left is 1500 + 540 + r with r in [0, 540).
     */
    private fun updateAIUserItem() {
        mShowList.forEach {
            if (it.left <= -it.width) {
                val lastItem = mShowList.filter { item ->
                    item.row == it.row
                }.maxByOrNull { item ->
                    item.left + item.width
                }
                val viewWidth = if (width == 0) {
                    UIUtils.getScreenWidth(context)
                } else {
                    width
                }
                val random = Random.Default.nextInt(0, viewWidth / 2)
                it.left = (lastItem?.let { last ->
                    last.left + last.width
                } ?: 0F) + width / 2 + random
            } else {
                it.left -= 2
            }
        }
    }

    /**
     * 更新背景缩放
     */
    private fun updateScale() {
        // Ping-pongs between 1 and SCALE_MAX; a step that would overshoot steps back and reverses
        // instead. Going from 1 to 1.12 takes about 188 steps, roughly 6 seconds at one step per
        // 32 ms tick.
        val scale = mScale.value
        if (mScale.isZoomIn) {
            // 放大
            val next = scale + SCALE_DELTA
            if (next <= SCALE_MAX) {
                mScale.value = next
            } else {
                mScale.value = scale - SCALE_DELTA
                mScale.isZoomIn = false
            }
        } else {
            // 缩小
            val next = scale - SCALE_DELTA
            if (next >= 1f) {
                mScale.value = next
            } else {
                mScale.value = scale + SCALE_DELTA
                mScale.isZoomIn = true
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Ticks every 32 ms (about 31 fps) and handles them on the io scheduler; the subscription
        // lives in disposables until the surface is destroyed.
        val disposable = Observable.interval(32, TimeUnit.MILLISECONDS)
            .observeOn(AppSchedulers.io())
            .subscribe({
                if (mPlaying.get()) {
                    // lockCanvas can return null, in which case nothing is drawn, but the state
                    // still advances.
                    val canvas = lockCanvas()
                    try {
                        canvas?.let {
                            drawAiChorus(it)
                        }
                        // Positions are advanced after drawing, so each frame shows the state left
                        // by the previous tick; the re-check stops the animation advancing after a
                        // stop that arrived mid-draw.
                        if (mPlaying.get()) {
                            updateScale()
                            updateAIUserItem()
                        }
                    } finally {
                        // The finally block makes sure a locked canvas is always posted back, even
                        // if drawing throws.
                        canvas?.let { unlockCanvasAndPost(it) }
                    }
                }
            }, { it.printStackTrace() })
        disposables.add(disposable)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    /**
     * Clears items and avatars and stops playback, so no items show again until setUsers rebuilds
     * the list.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        release()
        disposables.clear()
        // Returning true means the view releases the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // ACTION_DOWN on an item returns true to claim the gesture so that ACTION_UP is delivered
        // here; the click fires only if the up point hits the same item.
        when (event?.action) {
            MotionEvent.ACTION_UP -> {
                if (mTouchedUserItem != null) {
                    val touchedItem = getTouchedItem(event)
                    if (touchedItem == mTouchedUserItem) {
                        userClickAction?.invoke(mTouchedUserItem!!.user)
                    }
                    return true
                }
            }
            MotionEvent.ACTION_DOWN -> {
                mTouchedUserItem = getTouchedItem(event)
                if (mTouchedUserItem != null) {
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    fun release() {
        mPlaying.set(false)
        mUsersDrawableMap.clear()
        mShowList.clear()
        mLottieDrawable.stop()
    }

    /**
     * Synchronized so the check-and-set on mPlaying cannot interleave between the loader coroutine
     * and other callers; the Lottie start or stop is posted to the main thread.
     */
    @Synchronized
    fun setPlaying(playing: Boolean) {
        if (playing && !mHasInit.get()) {
            return
        }

        if (mPlaying.get() == playing) {
            return
        }
        // mPlaying changes here, before the posted block runs, so the check above sees the latest
        // request even while earlier blocks are still waiting on the main thread.
        mPlaying.set(playing)
        post {
            if (playing) {
                if (!mLottieDrawable.isAnimating) {
                    mLottieDrawable.start()
                }
            } else {
                if (mLottieDrawable.isAnimating) {
                    mLottieDrawable.stop()
                }
            }
        }
    }

    /**
     * 设置用户，内部允许 users<itemCount
     */
    fun setUsers(users: List<User>?) {
        // Cleared first so that no setPlaying(true) can succeed against a half-built list.
        mHasInit.set(false)
        val version = mUsersVersion.incrementAndGet()

        if (!mUsersDrawableMap.isEmpty()) {
            mUsersDrawableMap.clear()
        }
        if (!mShowList.isEmpty()) {
            mShowList.clear()
        }

        // A null or empty list leaves everything cleared and stops playback.
        if (users.isNullOrEmpty()) {
            setPlaying(false)
            return
        }

        // load users avatar would be time consuming, do it in background
        CoroutineScope(Dispatchers.Default).launch {
            val screenWidth = UIUtils.getScreenWidth(context)
            val bgWidth = if (width <= 0) {
                screenWidth
            } else {
                width
            }
            // The background is loaded as a bgWidth square and only reloaded when it is missing or
            // recycled.
            if (mBgBitmap != null) {
                mBgBitmap?.let {
                    if (it.isRecycled) {
                        mBgBitmap =
                            Glide.with(context).asBitmap().load(R.mipmap.ic_playback_bg_ai_chorus)
                                .override(bgWidth, bgWidth)
                                .submit()
                                .get()
                    }
                }
            } else {
                mBgBitmap = Glide.with(context).asBitmap().load(R.mipmap.ic_playback_bg_ai_chorus)
                    .override(bgWidth, bgWidth)
                    .submit()
                    .get()
            }
            if (mEmptyUserDrawable == null) {
                mEmptyUserDrawable =
                    Glide.with(context).asDrawable().load(R.drawable.message_notice_default)
                        .override(itemHeight, itemHeight)
                        .submit()
                        .get()
                mEmptyUserDrawable?.setBounds(0, 0, itemHeight, itemHeight)
            }
            // Each distinct URL is loaded once; a failed load is logged and that user falls back
            // to the placeholder.
            users.forEach { user ->
                val key = user.avatarUrl?.firstValidUrl
                if (!TextUtils.isEmpty(key) && !mUsersDrawableMap.containsKey(key)) {
                    try {
                        val drawable = Glide.with(context)
                            .asDrawable().load(key)
                            .override(
                                if (width <= 0) screenWidth else width,
                                if (height <= 0) screenWidth else height
                            )
                            .submit()
                            .get()
                        drawable.setBounds(0, 0, itemHeight, itemHeight)
                        mUsersDrawableMap[key!!] = drawable
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Centres the block of rows vertically, falling back to screen width when the view is
            // not measured yet: with viewHeight 600, itemHeight 99 and rowMargin 60 this gives
            // (600 - 396 - 180) / 2 = 12.
            val topMargin = let {
                val viewHeight = if (measuredHeight == 0) {
                    UIUtils.getScreenWidth(context)
                } else {
                    measuredHeight
                }
                (viewHeight - (itemHeight * rowCount) - (rowMargin * (rowCount - 1))) / 2
            }

            // The version check inside the lock makes a superseded load return without touching
            // the list.
            synchronized(mShowList) {
            if (mUsersVersion.get() != version) return@launch
            mShowList.clear()
            // Users repeat cyclically, so 3 users fill indices as 0,1,2,0,...; rows go
            // 0,1,2,3,0,..., and each item starts after its row's rightmost item plus a random gap
            // of under half the view width.
            repeat(itemCount) { index ->
                val user = users[index % users.size]
                val item =
                    AIUserItem(user = user, width = getItemWidth(user), height = itemHeight)
                item.row = (mShowList.lastOrNull()?.row ?: -1) + 1
                if (item.row >= rowCount) {
                    item.row = 0
                }
                val lastItem = mShowList.filter {
                    it.row == item.row
                }.maxByOrNull {
                    it.left + it.width
                }
                val viewWidth = if (width == 0) {
                    UIUtils.getScreenWidth(context)
                } else {
                    width
                }
                item.left = (lastItem?.let {
                    it.left + it.width
                } ?: 0F) + Random.Default.nextInt(0, viewWidth / 2)
                // Each row sits one itemHeight plus rowMargin below the previous one, offset by
                // topMargin.
                item.top = (item.row * itemHeight + topMargin + rowMargin * item.row).toFloat()
                mShowList.add(item)
            }
            mHasInit.set(true)
            }
            // Called after mHasInit is set, so the early-return guard in setPlaying lets this call
            // through.
            setPlaying(true)
        }
    }

    /**
     * Called from onTouchEvent with the clicked item's user.
     */
    private var userClickAction: ((User) -> Unit)? = null

    fun setUserClickAction(action: ((User) -> Unit)?) {
        userClickAction = action
    }

    companion object {
        const val PAGE_COUNT = 4
        /**
         * The background zoom moves by SCALE_DELTA per tick and peaks at SCALE_MAX.
         */
        const val SCALE_MAX = 1.12f
        const val SCALE_DELTA = 0.00064f
        const val TEXT_COLOR = Color.WHITE
    }
}
