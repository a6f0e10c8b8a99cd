/*
 * Shows a scratch card: a background image under a cover image that carries two lines of
 * description text, where dragging a finger erases the cover along a 70-pixel stroke.
 * onSizeChanged builds everything from the two drawable attributes: it scales both images to the
 * view size, paints the text into the cover bitmap and creates a blank mask bitmap of the same
 * size. Touch events extend a Path that is erased from the cover and, on every fifth event,
 * stamped in black onto the mask. The share of black mask pixels is then published on ratioFlow,
 * and scratchAll clears the whole cover and stops further scratching.
 */
package com.telmezo.android.renvolix.section.login.continuous.scratch.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.DensityUtils2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class ScratchCard @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
  View(context, attrs, defStyleAttr) {

  /**
   * -1 marks an absent attribute, and onSizeChanged then skips setup. onDraw and onTouchEvent read
   * the lateinit bitmaps, so both images must be given.
   */
  private var bgResId: Int = -1
  private var frontResId: Int = -1
  private var desc1: String = ""
  private var desc2: String = ""
  private var scratchEnable: Boolean = true

  private fun drawText(canvas: Canvas, mWidth: Int, mHeight: Int) {
    // first line
    val width = DensityUtils2.dpIntToPx(188).toInt()
    // desc1 wraps within a 188dp box and is centred inside it. x centres the box in the view: a
    // 1080 px view with a 564 px box gives x = 258.
    val staticLayout = StaticLayout(
      desc1, mPaintText, width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false
    )

    val x = (mWidth - width) / 2
    val y = DensityUtils2.dpIntToPx(22)
    canvas.save()
    canvas.translate(x.toFloat(), y)
    staticLayout.draw(canvas)
    canvas.restore()

    // second line
    val desTxtY = y + staticLayout.height + DensityUtils2.dpIntToPx(15)
    // desc2 is drawn as a single unwrapped bold line with its baseline 15dp below the wrapped
    // block. Subtracting half its measured width centres it horizontally.
    val bTextWidth = mPaintTextB.measureText(desc2)
    val bTxtX = mWidth / 2 - bTextWidth / 2
    canvas.drawText(desc2, bTxtX, desTxtY, mPaintTextB)
  }

  /**
   * Each axis is scaled separately, so aspect ratio is not kept. A 200x100 bitmap scaled to
   * 400x300 uses factors 2 and 3, and passing true filters the result.
   */
  private fun getBitmap(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
    val w = bm.width
    val h = bm.height
    val wb = newWidth.toFloat() / w
    val hb = newHeight.toFloat() / h
    val matrix = Matrix()
    matrix.postScale(wb, hb)
    return Bitmap.createBitmap(bm, 0, 0, w, h, matrix, true)
  }

  /**
   * Counts opaque black pixels, the only colour mMaskPaint writes into the initially transparent
   * mask, and divides by totalPixels. For example, 250 black pixels out of 1000 gives 0.25.
   */
  private fun getScratchedRatio(): Float {
    val pixels = IntArray(totalPixels)
    mBitmapMask.getPixels(pixels, 0, mBitmapMask.width, 0, 0, mBitmapMask.width, mBitmapMask.height)
    var transparentCount = 0
    for (pixel in pixels) {
      if (pixel == Color.BLACK) transparentCount++
    }
    return transparentCount / totalPixels.toFloat()
  }

  private fun getTotalArea(): Int {
    // The mask is created with the background's size, so this equals the pixel count read in
    // getScratchedRatio.
    return mBitmapBackground.width * mBitmapBackground.height
  }

  // Front cover bitmap
  private lateinit var mBitmapFront: Bitmap

  // Background bitmap
  private lateinit var mBitmapBackground: Bitmap

  // bitmaps for mask
  private lateinit var mBitmapMask: Bitmap

  // canvas for front mask
  private lateinit var mFrontCanvas: Canvas
  private lateinit var pathPaint: Paint

  // Trace paint for editing the mask
  private lateinit var path: Path
  /**
   * Uses the same 70px round stroke as pathPaint, so the area recorded in the mask matches the
   * area erased from the cover.
   */
  private lateinit var mMaskPaint: Paint

  // Canvas for mask
  private lateinit var mMaskCanvas: Canvas

  // Text paint: first line of the description
  private lateinit var mPaintText: TextPaint

  // Text paint: second line of the description
  private lateinit var mPaintTextB: Paint
  private var totalPixels = 0

  init {
    if (attrs != null) {
      val typeArray =
        context.obtainStyledAttributes(attrs, R.styleable.ScratchCard, defStyleAttr, 0)

      bgResId = typeArray.getResourceId(R.styleable.ScratchCard_bg_src, -1)
      frontResId = typeArray.getResourceId(R.styleable.ScratchCard_front_src, -1)
      desc1 = typeArray.getString(R.styleable.ScratchCard_desc1) ?: ""
      desc2 = typeArray.getString(R.styleable.ScratchCard_desc2) ?: ""
    }
    // The paints exist before the first onSizeChanged, which draws text with them.
    init()
  }

  private fun init() {
    // path trace
    pathPaint = Paint().apply {
      alpha = 0
      style = Paint.Style.STROKE
      strokeWidth = 70f
      // DST_IN with a fully transparent source multiplies the destination's alpha by zero, so
      // cover pixels under the stroke become transparent.
      xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
      strokeJoin = Paint.Join.ROUND
      strokeCap = Paint.Cap.ROUND
    }
    path = Path()

    // paint for desc text
    mPaintText = TextPaint().apply {
      color = context.getColor(R.color.white)
      textSize = DensityUtils2.spIntToPx(12)
      isAntiAlias = true
    }

    // paint for desc highlight text
    mPaintTextB = Paint().apply {
      color = context.getColor(R.color.white)
      textSize = DensityUtils2.spIntToPx(12)
      isAntiAlias = true
      typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    // mask
    mMaskPaint = Paint().apply {
      color = Color.BLACK
      style = Paint.Style.STROKE
      strokeWidth = 70f
      strokeJoin = Paint.Join.ROUND
      strokeCap = Paint.Cap.ROUND
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // The background is drawn first; wherever the cover has been erased, it shows through.
    canvas.drawBitmap(mBitmapBackground, 0f, 0f, null)
    canvas.drawBitmap(mBitmapFront, 0f, 0f, null)
  }

  /**
   * This runs on every size change and builds a new cover and a new blank mask, so earlier
   * scratching is discarded.
   */
  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)

    if (bgResId == -1 || frontResId == -1) {
      return
    }
    var background: Bitmap =
      BitmapFactory.decodeResource(
        resources, bgResId
      )
    background = getBitmap(background, w, h)
    mBitmapBackground = background

    var mFront: Bitmap =
      BitmapFactory.decodeResource(
        context.resources,
        frontResId
      )
    mFront = getBitmap(mFront, w, h)
    mBitmapFront = mFront

    // mask bitmap
    mBitmapMask = Bitmap.createBitmap(
      mBitmapBackground.width, mBitmapBackground.height, Bitmap.Config.ARGB_8888
    )

    // cover canvas
    mFrontCanvas = Canvas(mBitmapFront)

    // mask canvas
    mMaskCanvas = Canvas(mBitmapMask)

    // total pixels
    totalPixels = getTotalArea()

    // The text goes into the cover bitmap itself, so scratching erases it along with the cover.
    drawText(mFrontCanvas, w, h)
  }

  private var ratioCalculate = 0
  private fun onScratchAreaChanged() {
    updateRatio(getScratchedRatio())
  }

  private fun updateMask(reveal: Boolean) {
    if (reveal) {
      // 100%
      currentRatio = 1.0f
    }
    // Pre-increment makes the 5th, 10th and later calls refresh the mask and ratio. reveal only
    // sets currentRatio, so emission still waits for the counter.
    if (++ratioCalculate % 5 == 0) {
      mMaskCanvas.drawPath(path, mMaskPaint)
      onScratchAreaChanged()
      ratioCalculate = 0
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (scratchEnable) {
      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          // Stamps the previous stroke before resetting, because the moves made since its last
          // fifth event are not yet in the mask.
          mMaskCanvas.drawPath(path, mMaskPaint)
          path.reset()
          // move to touched point
          path.moveTo(event.x, event.y)
        }
        MotionEvent.ACTION_MOVE -> {
          // line to
          path.lineTo(event.x, event.y)
        }
      }
      // The whole accumulated path is redrawn each time; erasing already-cleared pixels changes
      // nothing.
      mFrontCanvas.drawPath(path, pathPaint)
      updateMask(reveal = false)
      invalidate()
    }
    // Returns true even when scratching is disabled, so the view keeps consuming gestures.
    return true
  }

  fun scratchAll() {
    scratchEnable = false
    // CLEAR wipes the entire cover, including its text, leaving only the background visible.
    mFrontCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
    invalidate()
    updateMask(reveal = true)
  }

  private var currentRatio = 0f

  /**
   * With no replay or buffer, emit suspends until collectors take the value, and the value is
   * dropped when there are none.
   */
  private val _ratioFlow = MutableSharedFlow<Float>()
  val ratioFlow: SharedFlow<Float> = _ratioFlow

  /**
   * The Main dispatcher runs each emission on the UI thread.
   */
  private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
  private fun updateRatio(newRatio: Float) {
    currentRatio = newRatio
    coroutineScope.launch {
      _ratioFlow.emit(newRatio)
    }
  }
}
