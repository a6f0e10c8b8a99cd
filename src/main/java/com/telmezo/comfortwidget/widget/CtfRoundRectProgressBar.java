/*
 * Draws a rounded-rectangle progress bar as a custom view, filling either left to right or bottom
 * to top. The outer shape uses roundColor, the inner shape uses fillColor, and the progress shape
 * is sized by progress / max. XML attributes are read once in the constructor. onMeasure stores
 * the size in roundWidth and roundHeight, which onDraw uses for every rectangle. setProgress
 * clamps the value to max and schedules a redraw that may be requested from any thread.
 */
package com.telmezo.comfortwidget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.telmezo.comfortwidget.R;

public class CtfRoundRectProgressBar extends View {
    private static final String TAG = "CtfRoundRectProgressBar";

    private Paint paint;
    /**
     * 圆环的颜色
     */
    private int roundColor;
    /**
     * 填充内容颜色
     */
    private int fillColor;
    /**
     * 圆环进度的颜色
     */
    private int fillProgressColor;
    private float boardWidth; // 画环的宽度
    private float max = 100;
    private float progress = 25;
    /**
     * Measured width and height, set only in onMeasure; each rectangle drawn in onDraw is derived
     * from them, and they stay 0 until a measure pass has run.
     */
    private int roundWidth;

    private int roundHeight;

    /**
     * Start and end colors of the progress gradient; the constructor overwrites both entries from
     * attributes. barOrientation 0 draws horizontally, and any other value draws vertically.
     */
    private int[] GRADIENT_COLORS = new int[]{Color.parseColor("#85D0E8"),
            Color.parseColor("#138CCF")};

    /**
     * 进度条方向 0 左右 1 上下
     */
    private int barOrientation;

    /**
     * 是否需要渐变颜色
     */
    private boolean isGradient;
    public CtfRoundRectProgressBar(Context context) {
        this(context,null);
    }

    public CtfRoundRectProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CtfRoundRectProgressBar(Context context, AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view draws in a software layer, and every draw uses SRC transfer mode, so each
        // rounded rect replaces the pixels beneath it, alpha included, instead of blending over
        // them.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.RoundRectProgressBar);

        GRADIENT_COLORS[0] = array.getColor(R.styleable.RoundRectProgressBar_cbarFillColorStart, Color.parseColor("#85D0E8"));
        GRADIENT_COLORS[1] = array.getColor(R.styleable.RoundRectProgressBar_cbarFillColorEnd, Color.parseColor("#138CCF"));

        isGradient = array.getBoolean(R.styleable.RoundRectProgressBar_cbarIsGradient, false);
        roundColor = array.getColor(R.styleable.RoundRectProgressBar_cbarRoundColor, Color.RED);
        boardWidth = array.getDimension(R.styleable.RoundRectProgressBar_cbarBoardWidth,0f);
        fillProgressColor = array.getColor(R.styleable.RoundRectProgressBar_cbarProgressColor, Color.GREEN);
        fillColor = array.getColor(R.styleable.RoundRectProgressBar_cbarFillColor, Color.BLUE);
        barOrientation = array.getInt(R.styleable.RoundRectProgressBar_cbarOrientation, 0);
        // Read as an int and replaces the field's initial 25, so a layout without this attribute
        // starts at 0.
        progress = array.getInt(
                R.styleable.RoundRectProgressBar_cbarCurreentProgress, 0);
        // This replaces the field's initial 100; when the attribute is absent, max stays 100.
        max = array.getInt(R.styleable.RoundRectProgressBar_cbarMaxProgress, (int) max);
        array.recycle();
    }

    private int dipToPx(int dip) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adds half a pixel in the sign's direction so the int cast rounds away from zero: 3 dip
        // at density 2.625 gives 7.875 + 0.5, truncated to 8.
        return (int) (dip * scale + 0.5f * (dip >= 0 ? 1 : -1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true); // 消除锯齿
        paint.setColor(roundColor); // 设置进度条背景颜色

        if (barOrientation == 0) {// 水平方向
            try {
                // 画最外圆
                int tempWidth = roundHeight / 2;
                RectF outerRect = new RectF(0, 0, roundWidth, roundHeight);
                canvas.drawRoundRect(outerRect, tempWidth, tempWidth, paint);

                // 画内心
                paint.setColor(fillColor);
                RectF innerRect = new RectF(boardWidth, boardWidth, roundWidth
                        - boardWidth, roundHeight - boardWidth);
                canvas.drawRoundRect(innerRect, tempWidth, tempWidth, paint);

                // 画进度
                float progress_persent = progress / max;
                // At zero progress nothing is drawn over the inner shape in this mode.
                if (progress_persent != 0) {
                    if (isGradient) {
                        // The gradient spans only the filled part, so the end color always lands
                        // at the progress edge whatever the ratio, with mirrored tiling outside
                        // it.
                        LinearGradient backGradient = new LinearGradient(
                                boardWidth,
                                boardWidth,
                                boardWidth + (roundWidth - 2 * boardWidth) * progress_persent,
                                roundHeight - boardWidth, GRADIENT_COLORS, null,
                                Shader.TileMode.MIRROR);
                        paint.setShader(backGradient);
                    } else if (progress_persent != 0) {
                        paint.setColor(fillProgressColor);
                    } else {
                        paint.setColor(Color.TRANSPARENT);
                    }

                    // Forces full opacity after setColor, overriding any alpha in
                    // fillProgressColor.
                    paint.setAlpha(255);
                    // Right edge is boardWidth + (roundWidth - 2 * boardWidth) * ratio. Width 200,
                    // border 4 and ratio 0.5 give 100.
                    RectF progressrect = new RectF(boardWidth, boardWidth,
                            boardWidth + (roundWidth - 2 * boardWidth) * progress_persent,
                            roundHeight - boardWidth);
                    canvas.drawRoundRect(progressrect, tempWidth, tempWidth, paint);
                    // setColor does not remove a shader, so without this the next frame's outer
                    // and inner shapes would be painted with the gradient.
                    paint.setShader(null); // 记得清除shader
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else { // 上下方向的方式
            try {
                // 画最外圆
                int tempWidth = roundWidth / 2;
                RectF outerRect = new RectF(0, 0, roundWidth, roundHeight);
                canvas.drawRoundRect(outerRect, tempWidth, tempWidth, paint);

                // 画内心
                paint.setColor(fillColor);
                // Vertical mode insets by a fixed 2 pixels on every side instead of boardWidth.
                RectF innerRect = new RectF(2, 2, roundWidth - 2, roundHeight - 2);
                canvas.drawRoundRect(innerRect, tempWidth, tempWidth, paint);

                // 画进度
                float progress_persent = progress / max;
                // Fills upward from the bottom: height 100 and ratio 0.25 give top 100 - 2 - 96 *
                // 0.25 = 74 and bottom 98.
                RectF progressrect = new RectF(2, roundHeight - 2
                        - (roundHeight - 4) * progress_persent, roundWidth - 2,
                        roundHeight - 2);
                // At zero progress the rect has zero height and is drawn with transparent paint.
                if (progress_persent != 0) {
                    paint.setColor(fillProgressColor);
                } else {
                    paint.setColor(Color.TRANSPARENT);
                }
                canvas.drawRoundRect(progressrect, tempWidth, tempWidth, paint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);

        int widthValue = MeasureSpec.getSize(widthMeasureSpec);
        int heightValue = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST is treated like EXACTLY, so wrap_content takes all the space offered;
        // UNSPECIFIED gives 0. This replaces whatever super.onMeasure set.
        switch (widthModel) {
            case MeasureSpec.EXACTLY:
                roundWidth = widthValue;
                break;
            case MeasureSpec.AT_MOST:
                roundWidth = widthValue;
                break;
            default:
                roundWidth = 0;
                break;
        }
        switch (heightModel) {
            case MeasureSpec.EXACTLY:
                roundHeight = heightValue;
                break;
            case MeasureSpec.AT_MOST:
                roundHeight = heightValue;
                break;
            default:
                roundHeight = 0;
                break;
        }
        setMeasuredDimension(roundWidth, roundHeight);
    }

    /**
     * 设置最大进度.需要同步
     */
    public synchronized void setMax(float max) {
        // Zero is accepted. No redraw is scheduled, and the current progress is not re-clamped to
        // the new max.
        if (max < 0) {
            throw new IllegalArgumentException("value can not be negative");
        }
        this.max = max;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(float progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("value can not be negative");
        }
        // Values above max are stored as max, so the drawn ratio never exceeds 1.
        if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        // Redraws on the UI thread whichever thread calls this.
        postInvalidate();
    }
}
