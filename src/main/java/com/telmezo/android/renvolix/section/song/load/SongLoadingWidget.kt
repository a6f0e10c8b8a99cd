/*
 * Draws a fixed-height rounded loading bar with a centered label and a gradient fill that slides
 * in from the left as progress rises. The constructor reads styled XML attributes into color, text
 * and radius fields, then initView builds the paints from them. onMeasure rebuilds the rounded
 * background whenever the measured size changes. Callers pick the color set and labels with
 * setIsHq, move the fill with setProgress, and switch between loading, complete and failed text
 * through loadStatus. Each of these invalidates, so onDraw repaints from the shared fields.
 */
package com.telmezo.android.renvolix.section.song.load

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache.Companion.dimenFrame
import com.telmezo.android.renvolix.app.AppResourceCache.Companion.dimenMedium
import com.telmezo.android.renvolix.app.AppResourceCache.Companion.dimenSheet
import com.telmezo.android.renvolix.app.AppResourceCache.Companion.targetSdkVersion
import com.telmezo.android.renvolix.utils.dpToPxWithContext

class SongLoadingWidget : View {

    companion object {

        /**
         * Upper bound of progress. setProgress clamps input to 0..MAX_PROGRESS, and the fill rect
         * is sized as a fraction of it.
         */
        const val MAX_PROGRESS: Float = 100f

        /**
         * These values are stored in currentStatus and chosen in onDraw. Any other value draws
         * completeText.
         */
        const val STATUS_LOAD_COMPLETE = 0
        const val STATUS_LOADING = 1
        const val STATUS_LOAD_FAIL = 2
    }

    /** 元件色 */
    private var bgColor: Int? = null
    /** 進度色，淺 */
    var progressStartColor: Int? = null
    /** 進度色，深 */
    var progressEndColor: Int? = null
    /** 進度色，HQ採用淺 */
    var progressHqStartColor: Int? = null
    /** 進度色，HQ採用深 */
    var progressHqEndColor: Int? = null
    private var mTextColor: Int? = null
    private var mTextLabel: String? = null
    private var mTextSize: Float? = null
    /**
     * Corner radius shared by the background path and the progress rect. When it is null, both
     * fall back to dimenFrame.
     */
    private var mRadius: Float? = 0f
    /**
     * Measured size in pixels. mWidth stays 0 until onMeasure runs, so setProgress calls made
     * before layout produce an empty fill rect.
     */
    private var mWidth = 0f
    private var mHeight = 0f
    /**
     * Selects the normal or HQ gradient, but only when progressPaint is next rebuilt in initView
     * or setIsHq.
     */
    var mIsHq: Boolean = false

    private var mIsMemberLimit: Boolean? = false

    /**
     * Last clamped progress in 0..100. A call to setProgress(-1f) leaves it unchanged.
     */
    private var mProgress = 0f
    private var currentStatus = STATUS_LOADING
    /**
     * Text shown for the complete status and for any unknown status. It starts as the Common_Sing
     * string.
     */
    private var completeText: String

    /**
     * Rebuilt by setWidgetWidth from mWidth and mHeight. onDraw reads it for the clip path and for
     * centering the text.
     */
    private lateinit var bgRectF: RectF
    private lateinit var bgPaint: Paint
    private lateinit var bgPath: Path

    /**
     * Starts empty; only setProgress moves it.
     */
    private lateinit var progressRectF: RectF
    private lateinit var progressPaint: Paint

    private lateinit var textPaint: Paint
    private lateinit var fontMetrics: Paint.FontMetrics

    /**
     * Goes through the two-argument constructor to the three-argument one, which reads defaults
     * and already calls initView. The paints are then built a second time here.
     */
    constructor(context: Context) : this(context, null) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Attributes must be read before initView, because initView copies the colors and text size
     * into the paints and dereferences the progress colors with !!.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, 0) {

        completeText = resources.getString(R.string.Common_Sing)

        val attributes: TypedArray? =
            context.theme?.obtainStyledAttributes(attrs,
                                                  R.styleable.HorizontalLoadProgressBar,
                                                  defStyleAttr,
                                                  0)
        initByAttributes(attributes)
        // The fields hold copied values, so the TypedArray can be recycled right after reading.
        attributes?.recycle()
        initView()
    }

    /**
     * 由 XML custom action 取得外觀設定
     *
     * @param attributes
     */
    private fun initByAttributes(attributes: TypedArray?) {

        if (attributes != null) {
            bgColor =
                attributes.getColor(R.styleable.HorizontalLoadProgressBar_bgColor,
                                    ContextCompat.getColor(context, R.color.colorSecondaryBlack))
            progressStartColor =
                attributes.getColor(R.styleable.HorizontalLoadProgressBar_progressStartColor,
                                    ContextCompat.getColor(context, R.color.colorPrimary))
            progressEndColor =
                attributes.getColor(R.styleable.HorizontalLoadProgressBar_progressEndColor,
                                    ContextCompat.getColor(context, R.color.colorPrimary))
            progressHqStartColor =
                attributes.getColor(R.styleable.HorizontalLoadProgressBar_progressHqStartColor,
                                    ContextCompat.getColor(context, R.color.colorPrimary_Kala))
            progressHqEndColor =
                attributes.getColor(R.styleable.HorizontalLoadProgressBar_progressHqEndColor,
                                    ContextCompat.getColor(context, R.color.colorPrimary_Kala))
            mTextColor =
                attributes.getColor(R.styleable.HorizontalLoadProgressBar_customTextColor,
                                    ContextCompat.getColor(context, R.color.colorFont01))

            mTextLabel = attributes.getString(R.styleable.HorizontalLoadProgressBar_customText)
            // A missing or empty custom label falls back to the progress format string that onDraw
            // fills with the percent.
            if (mTextLabel == null || mTextLabel?.isEmpty() == true) {
                mTextLabel = resources.getString(R.string.loading_widget_progress)
            }
            mTextSize =
                attributes.getDimension(R.styleable.HorizontalLoadProgressBar_customTextSize,
                                        dimenMedium)
            mRadius = attributes.getDimension(R.styleable.HorizontalLoadProgressBar_radius,
                                              dimenFrame)
            mIsHq = attributes.getBoolean(R.styleable.HorizontalLoadProgressBar_isHq, false)
        }

    }

    /**
     * 初始化元件外觀
     */
    private fun initView() {

        // Default height of 43dp before any measurement. onMeasure may replace it with the
        // resolved height.
        mHeight = context.dpToPxWithContext(43f)

        bgPaint = Paint().apply {
            isAntiAlias = true
            color = bgColor ?: ContextCompat.getColor(context, R.color.colorSecondaryBlack)
            style = Paint.Style.FILL
        }

        // mWidth is still 0 here, so the background path stays empty until onMeasure supplies a
        // width.
        setWidgetWidth()

        progressPaint = Paint().apply {
            isAntiAlias = true
            // Horizontal gradient running from x=0 to targetSdkVersion - dimenSheet. CLAMP extends
            // the edge colors beyond that span. Values assigned later to the public color fields
            // only take effect when setIsHq rebuilds this paint.
            shader =
                if (!mIsHq) {
                    LinearGradient(0f,
                                   0f,
                                   targetSdkVersion - dimenSheet,
                                   0f,
                                   progressStartColor!!,
                                   progressEndColor!!,
                                   Shader.TileMode.CLAMP)
                } else {
                    LinearGradient(0f,
                                   0f,
                                   targetSdkVersion - dimenSheet,
                                   0f,
                                   progressHqStartColor!!,
                                   progressHqEndColor!!,
                                   Shader.TileMode.CLAMP)
                }
        }

        progressRectF = RectF(0f, 0f, 0f, 0f)

        textPaint = Paint().apply {
            isAntiAlias = true
            color = mTextColor ?: ContextCompat.getColor(context, R.color.white)
            textSize = mTextSize ?: dimenMedium
            textAlign = Paint.Align.CENTER
            typeface = Typeface.DEFAULT_BOLD
        }
        // Cached once for the baseline math in onDraw.
        fontMetrics = textPaint.fontMetrics
    }

    private fun setWidgetWidth() {
        // bar背景
        bgRectF = RectF(0f, 0f, mWidth, mHeight)
        //圓角
        bgPath = Path().apply {
            fillType = Path.FillType.EVEN_ODD
            addRoundRect(bgRectF, (mRadius ?: dimenFrame), (mRadius ?: dimenFrame), Path.Direction.CW)
        }
    }

    /**
     * Draws the background first, then clips to the same rounded path. The progress rect's left
     * edge usually lies left of 0, and the clip keeps only the part inside the rounded bar. Text
     * is drawn last so it sits on top of the fill.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //畫bar背景
        canvas.drawPath(bgPath, bgPaint)
        //裁切圓角
        canvas.clipPath(bgPath)
        //畫progress
        canvas.drawRoundRect(progressRectF,
                             mRadius ?: dimenFrame,
                             mRadius ?: dimenFrame,
                             progressPaint)

        //畫文字
        val baseLine = bgRectF.centerY() + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom)

        // The baseline above centers the text vertically: with top -30 and bottom 8 it sits 38/2 -
        // 8 = 11 px below center. While loading, mTextLabel is used as a format string with the
        // percent. The percent is empty at 0 and truncated otherwise, so 42.7 shows as "42%".
        canvas.drawText(when (currentStatus) {
                            STATUS_LOADING -> {
                                String.format(mTextLabel!!,
                                              if (mProgress == 0F)
                                                  ""
                                              else
                                                  "${mProgress.toInt()}%")
                            }
                            STATUS_LOAD_COMPLETE -> completeText
                            STATUS_LOAD_FAIL -> {
                                resources.getString(R.string.Sing_Retry)
                            }
                            else -> {
                                completeText
                            }
                        },
                        bgRectF.centerX(),
                        baseLine,
                        textPaint)
    }

    /**
     * 處理寬高顯示
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // An exact spec size wins; otherwise the result is at most mWidth. While mWidth is still
        // 0, a wrap_content width therefore resolves to 0.
        val width = resolveSize(mWidth.toInt(), widthMeasureSpec).toFloat()
        // Height keeps the 43dp default unless the spec is exact or smaller.
        val height = resolveSize(mHeight.toInt(), heightMeasureSpec).toFloat()
        setMeasuredDimension(width.toInt(), height.toInt())
        // Rebuilds the background only on a real size change. progressRectF keeps the width used
        // at the last setProgress call.
        if (mWidth != width || mHeight != height) {
            mWidth = width
            mHeight = height
            setWidgetWidth()
        }
    }

    /**
     * 設定元件完成後文字內容
     *
     * @param text
     */
    fun setCompleteText(text: String) {
        completeText = text
        // Only these two generic labels are swapped for the mode-specific complete text; any other
        // text is shown as given. The member-limit label takes precedence over the HQ label.
        if (text == App.context.getString(R.string.Common_Sing) ||
            text == App.context.getString(R.string.loading_widget_out_of_size)) {
            completeText =
                if (mIsMemberLimit == true)
                    App.context.getString(R.string.VIPSongExperi_SingBTN)
                else if (mIsHq)
                    App.context.getString(R.string.Sing_HQSong)
                else
                    App.context.getString(R.string.Sing_OrdinarSong)
        }
        invalidate()
    }

    /**
     * 設定進度條顯示模式
     *
     * @param isHq hq圖形模式
     */
    fun setIsHq(isHq: Boolean, isMemberLimit: Boolean? = false) {
        // A member limit forces the HQ gradient even when isHq is false, while the labels follow
        // the member-limit branch. A null isMemberLimit counts as false.
        mIsHq = isHq || isMemberLimit == true
        mIsMemberLimit = isMemberLimit
        if (isMemberLimit == true) {
            mTextLabel = App.context.getString(R.string.loading_widget_processing_no_bracket)
            completeText = App.context.getString(R.string.VIPSongExperi_SingBTN)
        } else if (isHq) {
            mTextLabel = App.context.getString(R.string.loading_widget_processing)
            completeText = App.context.getString(R.string.Sing_HQSong)
        } else {
            mTextLabel = App.context.getString(R.string.loading_widget_progress)
            completeText = App.context.getString(R.string.Sing_OrdinarSong)
        }

        // The paint is rebuilt because the shader captures its colors when it is created.
        progressPaint = Paint().apply {
            isAntiAlias = true
            shader =
                if (!mIsHq) {
                    LinearGradient(0f,
                                   0f,
                                   targetSdkVersion - dimenSheet,
                                   0f,
                                   progressStartColor!!,
                                   progressEndColor!!,
                                   Shader.TileMode.CLAMP)
                } else {
                    LinearGradient(0f,
                                   0f,
                                   targetSdkVersion - dimenSheet,
                                   0f,
                                   progressHqStartColor!!,
                                   progressHqEndColor!!,
                                   Shader.TileMode.CLAMP)
                }
        }
        invalidate()
    }

    /**
     * The loadStatus property already generates a JVM setLoadStatus(int). The JvmName keeps this
     * function's signature from clashing with it, so Java sees this function as setLoadStatusFn.
     */
    @JvmName("setLoadStatusFn") fun setLoadStatus(value: Int) {
        loadStatus = value
    }

    var loadStatus: Int
        get() {
            return currentStatus
        }
        set(status) {
            if (currentStatus != status) {
                currentStatus = status
            }
            // Redraws even when the status is unchanged. The complete status pushes progress to
            // 100 unless it is already there. The fail status calls setProgress(-1f) to fill the
            // whole bar without touching mProgress.
            invalidate()
            if (currentStatus == STATUS_LOAD_COMPLETE &&
                mProgress != MAX_PROGRESS) {
                setProgress(MAX_PROGRESS)
            } else if (currentStatus == STATUS_LOAD_FAIL) {
                setProgress(-1f)
            }
        }

    /**
     * 設定進度
     *  @param progress 進度
     */
    fun setProgress(progress: Float, isForceInvalidate: Boolean? = false) {
        // The update is skipped only when progress is at least 100, mProgress is already 100 and
        // the call is not forced. A null isForceInvalidate also forces, because null != false. So
        // repeated completions do not redraw, while any value below 100 always applies.
        if (progress < MAX_PROGRESS ||
            mProgress != MAX_PROGRESS ||
            isForceInvalidate != false) {
            // The -1f value comes from the fail status. It spans 0..2*mWidth to cover the whole
            // bar, and the clip in onDraw trims the overflow.
            if (progress == -1f) {
                progressRectF.set(0f,
                                  0f,
                                  mWidth * 2,
                                  mHeight)
            } else {
                // Clamps the input: 150 becomes 100, and any negative value other than exactly -1
                // becomes 0.
                mProgress =
                    when {
                        progress < 0 -> 0f
                        progress > MAX_PROGRESS -> MAX_PROGRESS
                        else -> progress
                    }
                //限定左右兩側長度差距不會低於width
                val left = -mWidth + (mProgress / MAX_PROGRESS) * mWidth
                // The rect stays mWidth wide and slides right. With width 300 and progress 40,
                // left = -300 + 120 = -180 and right = 120, so the visible fill is 0..120 and only
                // its right end shows rounded corners. At 100 it spans 0..300.
                val right = mWidth * (mProgress / MAX_PROGRESS)
                progressRectF.set(left, 0f, right, mHeight)
            }
            invalidate()
        }
    }

}
