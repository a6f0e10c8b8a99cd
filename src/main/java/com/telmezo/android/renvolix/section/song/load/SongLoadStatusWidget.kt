/*
 * Draws a rounded-rectangle background behind two stacked children: an optional looping Lottie
 * star animation and a SongLoadingWidget that renders the progress itself. Styled attributes read
 * once at construction decide the background color, the corner radius and whether the Lottie layer
 * exists at all. The public setters forward state to SongLoadingWidget and, alongside, start, swap
 * or cancel the Lottie animation: it plays in load status 1 and is stopped for other statuses or
 * once progress reaches 100.
 */
package com.telmezo.android.renvolix.section.song.load

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.content.res.TypedArray
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.telmezo.android.mini_anko.matchParent
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.DisplayUtils

	@SuppressLint("CustomViewStyleable")
	/**
	 * 下载的进度条
	 * see [R.styleable.HorizontalLoadProgressBar]
	 */
class SongLoadStatusWidget @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, 0) {
	
	/**
	 * Read from show_star; false means no Lottie view is created, so every lottieView?. call below
	 * does nothing.
	 */
	private var showStar = true
	private var mHeight: Float = 0.toFloat()
	private var mWidth: Float = 0.toFloat()
	/**
	 * Corner radius in pixels for both axes; 7dp when the attribute is absent, but it stays 0 if
	 * no attributes were obtained.
	 */
	private var mRadius: Float? = 0f
	/**
	 * Stays null when no attributes were obtained; onMeasure then falls back to read_background.
	 */
	private var bgColor: Int? = null
	
	private var bgPaint = Paint()
	private var bgRectF = RectF()
	private var bgPath = Path()
	private var loadingWidget: SongLoadingWidget? = null
	private var lottieView:LottieAnimationView? = null
	
	init {
		initByAttributes(context.theme?.obtainStyledAttributes(attrs, R.styleable.HorizontalLoadProgressBar, defStyleAttr, 0))
		// initView must run after initByAttributes because it reads showStar.
		initView()
	}
	
	private fun initByAttributes(attributes: TypedArray?) {
		if (attributes != null) {
			bgColor = attributes.getColor(R.styleable.HorizontalLoadProgressBar_bg_color, ContextCompat.getColor(context, R.color.read_background))//中间圆角凹槽
			mRadius = attributes.getDimension(R.styleable.HorizontalLoadProgressBar_bg_radius, DisplayUtils.dpToPxWithContext(context, 7f))
			showStar = attributes.getBoolean(R.styleable.HorizontalLoadProgressBar_show_star, true)
		}
	}
	
	private fun initView() {
		// The Lottie view is added first, so the progress widget added after it draws above it.
		if (showStar) {
			lottieView= LottieAnimationView(context)
			lottieView?.layoutParams = LayoutParams(matchParent, matchParent)
			lottieView?.apply {
				imageAssetsFolder =  "song_loading_star/"
				setAnimation(R.raw.song_loading_progress_list)
				repeatCount = ValueAnimator.INFINITE
			}
			addView(lottieView)
		}
		loadingWidget = SongLoadingWidget(context)
		loadingWidget?.layoutParams = LayoutParams(matchParent, matchParent)
		loadingWidget?.apply {
			progressStartColor = ContextCompat.getColor(context, R.color.bili_pink)
			progressEndColor = ContextCompat.getColor(context, R.color.bili_pink)
			progressHqStartColor = ContextCompat.getColor(context, R.color.bilibiliYellow)
			progressHqEndColor = ContextCompat.getColor(context, R.color.bilibiliYellow)
		}
		addView(loadingWidget)
	}
	
	private fun refreshWidth() {
		mWidth = measuredWidth.toFloat()
		bgRectF.set(0f, 0f, mWidth, mHeight)
		bgPath.fillType = Path.FillType.EVEN_ODD
		val rx = mRadius ?: DisplayUtils.dpToPxWithContext(context, 0f)
		val ry = mRadius ?: DisplayUtils.dpToPxWithContext(context, 0f)
		bgPath.addRoundRect(bgRectF, rx, ry, Path.Direction.CW)
	}
	
	/**
	 * Falls back to 1, the status in which the star animation plays, when there is no loading
	 * widget.
	 */
	fun getLoadStatus(): Int {
		return loadingWidget?.loadStatus ?: 1
	}
	
	override fun onDraw(canvas: Canvas) {
		// The background is drawn before super.onDraw, so the view's own content paints over it.
		canvas.drawPath(bgPath, bgPaint)
		super.onDraw(canvas)
	}
	
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		bgPaint.isAntiAlias = true
		bgPaint.color = this.bgColor ?: ContextCompat.getColor(context, R.color.read_background)
		bgPaint.style = Paint.Style.FILL
		// The background follows the measured size; for example a 300×60 measure with a 7dp radius
		// gives a 300×60 rounded rect.
		this.mHeight = measuredHeight.toFloat()
		this.mWidth = measuredWidth.toFloat()
		bgRectF.set(0f, 0f, mWidth, mHeight)
		bgPath.fillType = Path.FillType.EVEN_ODD
		val rx = mRadius ?: DisplayUtils.dpToPxWithContext(context, 0f)
		val ry = mRadius ?: DisplayUtils.dpToPxWithContext(context, 0f)
		bgPath.addRoundRect(bgRectF, rx, ry, Path.Direction.CW)
	}
	
	fun setCompleteText(text: String) {
		loadingWidget?.setCompleteText(text)
	}
	
	fun setIsHq(isHq: Boolean, isMemberLimit: Boolean? = false) {
		var toSetHq = isHq
		// Member limit overrides the animation choice: setIsHq(false, true) gives toSetHq true and
		// plays the complete animation, while the loading widget still receives the raw isHq and
		// isMemberLimit.
		if (isMemberLimit == true) {
			toSetHq = isMemberLimit
		}
		if (getLoadStatus() == 1) {
			// The animation is swapped only when the wanted HQ state differs from the one the
			// loading widget holds, so repeated calls don't restart it.
			if (loadingWidget?.mIsHq != toSetHq) {
				//设置hq动画
				lottieView?.apply {
					this.cancelAnimation()
					setAnimation(if (toSetHq) R.raw.song_loading_progress_list_complete else R.raw.song_loading_progress_list)
					this.playAnimation()
				}
			}
		} else {
			//非默认状态下取消动画
			lottieView?.cancelAnimation()
		}
		loadingWidget?.setIsHq(isHq, isMemberLimit)
	}
	
	fun setLoadStatus(status: Int) {
		if (status == 1) {
			// Checking isAnimating keeps repeated status-1 calls from restarting the loop at its
			// first frame.
			if (lottieView?.isAnimating != true) {
				lottieView?.playAnimation()
			}
		} else {
			lottieView?.cancelAnimation()
		}
		loadingWidget?.setLoadStatus(status)
	}
	
	fun setProgress(progress: Float, isForceInvalidate: Boolean? = false) {
		loadingWidget?.setProgress(progress, isForceInvalidate)
		// Progress at or above 100 counts as complete; for example 100f cancels the star loop
		// after the loading widget has been updated.
		if (progress >= 100f) {
			//完成状态取消动画播放
			lottieView?.cancelAnimation()
		}
	}
}
