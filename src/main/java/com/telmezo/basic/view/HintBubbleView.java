/*
 * Draws a speech-bubble background (a rounded rectangle joined to a triangular pointer) behind the
 * children of a LinearLayout, and lets the view act as a KaraDialog that shows and dismisses
 * itself by changing visibility and notifying listeners. init reads the XML attributes once and
 * sets up the colours, paint mode, pointer side, pointer size and pointer offset. It also stores
 * the padding. dispatchDraw rebuilds the outline on each draw from the current size and that
 * stored padding, paints it, and then lets the children draw on top. show, dismiss and
 * dismiss(boolean) share the isShowing and isCrowdOut flags and the two listener lists.
 */
package com.telmezo.basic.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telmezo.basic.R;
import com.telmezo.basic.utils.UIUtils;
import com.telmezo.basic.view.karadialog.KaraDialog;
import com.telmezo.basic.view.karadialog.OnDismissListener;
import com.telmezo.basic.view.karadialog.OnShowListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 带三角形的气泡 View
 */
public class HintBubbleView extends LinearLayout implements KaraDialog {

    /**
     * Colour resource id, resolved through ContextCompat in init; it is used as the fill colour
     * when no attribute overrides it.
     */
    private static final int DEFUALT_COLOR = R.color.color_50;

    private int mFillColor;
    private int mStrokeColor;
    //0 fill, 1 stroke and fill, 3 colorful stroke and fill, other fill and stroke
    private int mPaintMode;
    /**
     * In mode 0 and in modes other than 1 and 3 this paint draws the whole bubble; in modes 1 and
     * 3 it draws only the stroke.
     */
    private Paint mPaint;
    private Paint fillPaint;
    /**
     * Bubble outline: the body rectangle merged with mTriPath, rewound and rebuilt on every
     * dispatchDraw.
     */
    private Path mPath;
    /**
     * Pointer triangle, built with its tip at the origin pointing up, then rotated and moved into
     * place by triMatrix.
     */
    private Path mTriPath;
    private float mTriHeight;
    private float mTriWidth;

    /**
     * One of TOP, BOTTOM, RIGHT or LEFT, naming the side the pointer sits on; unknown values fall
     * into the TOP branch of dispatchDraw.
     */
    private int mDirection;
    private float mStrokeWidth;
    /**
     * Pixel offset of the pointer tip along its side, used in DISTANCE mode; init keeps it at no
     * less than MIN_DISTANCE dp.
     */
    private float mDistance;
    private float mRadius;
    private RectF mRectF;

    private static final int TOP = 0;
    private static final int BOTTOM = 1;
    private static final int RIGHT = 2;
    private static final int LEFT = 3;
    private Matrix triMatrix;
    private float mCorrection;
    /**
     * In dp; init converts it with UIUtils.dp2px before comparing it with pixel values.
     */
    private static final int MIN_DISTANCE = 14;

    /**
     * Built lazily on the first draw in mode 3 and reused after that, so its diagonal span
     * reflects the view size at that first draw.
     */
    private LinearGradient strokeGradient = null;
    private static final int DEFUALT_STROKE_COLOR = R.color.color_2;

    /**
     * Palettes for mode 3 picked by colorfulStrokeStyle: 0 uses colors, 1 colors1, 3 colors3, 4
     * colors4, and any other value (including 2) uses colors2.
     */
    private final int[] colors = new int[]{Color.parseColor("#ffee5c"), Color.parseColor("#5aecdb"),
            Color.parseColor("#fd58ef")};
    //双颜色
    private final int[] colors1 = new int[]{Color.parseColor("#FFEE5C"), Color.parseColor("#FD58EF")};
    //多彩
    private final int[] colors2 = new int[]{Color.parseColor("#ffee5c"), Color.parseColor("#38DDEC"),
            Color.parseColor("#AB48F0")};
    /**
     * Field initialisers run after the View super constructor returns, so getContext() is already
     * available here.
     */
    private final int[] colors3 = new int[]{getContext().getColor(R.color.color_102), getContext().getColor(R.color.color_19)};

    private final int[] colors4 = new int[]{Color.parseColor("#54E1FF"), Color.parseColor("#EF42FF")};

    private int colorfulStrokeStyle = 0;
    /**
     * 三角形位置模式，具体为离终点多远或离起点多远
     */
    private int mTriMode = 0;//start end

    private float mDefualtWidth;
    /**
     * Fraction of the side's length, used in PERCENT mode; init brings the attribute into 0..1
     * with abs and min.
     */
    private float mDistancePercent;
    /**
     * When true, the offset is measured back from the right or bottom edge instead of from the
     * left or top.
     */
    private boolean mReverse = false;
    /**
     * These three defaults are in dp and are converted to pixels in init.
     */
    private static final int DEFUALT_TIRWIDTH = 12;
    private static final int DEFUALT_TIRHEIGHT = 7;
    private static final int DEFUALT_RADIUS = 7;
    /**
     * Values of mTriMode: a fixed pixel offset (DISTANCE) or a fraction of the side (PERCENT).
     */
    private static final int DISTANCE = 0;
    private static final int PERCENT = 1;

    /**
     * Padding is captured once in init; dispatchDraw reads these copies, so padding changed later
     * does not move the outline.
     */
    private int leftPadding;
    private int rightPadding;
    private int topPadding;
    private int bottomPadding;

    /**
     * Reported to dismiss listeners and then reset, so a later plain dismiss() reports false.
     */
    private boolean isCrowdOut = false;

    /**
     * Only stored and returned for KaraDialog callers; show() does not check it.
     */
    private boolean isCanShow = true;
    private boolean isShowing = false;
    /**
     * Listeners are only appended, so registering the same listener twice makes it fire twice.
     */
    private List<OnDismissListener> onDismissListeners = new ArrayList<>();
    private List<OnShowListener> onShowListeners = new ArrayList<>();

    public HintBubbleView(Context context) {
        this(context, null);
    }

    public HintBubbleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The bubble attributes are read with no default style (0, 0 in init), so defStyleAttr affects
     * only the LinearLayout's own attributes.
     */
    public HintBubbleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet bubbleAttr) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        mPath = new Path();
        mTriPath = new Path();
        mDirection = TOP;
        mRectF = new RectF(0, 0, 0, 0);
        triMatrix = new Matrix();
        // Defaults are set first so that a view created without attributes still gets a usable
        // size and offset.
        mTriHeight = UIUtils.dp2px(DEFUALT_TIRHEIGHT, getContext());
        mTriWidth = UIUtils.dp2px(DEFUALT_TIRWIDTH, getContext());
        mDistance = UIUtils.dp2px(MIN_DISTANCE, getContext());
        mCorrection = UIUtils.dp2px(3f, getContext());
        mStrokeWidth = 0;
        mRadius = UIUtils.dp2px(DEFUALT_RADIUS, getContext());
        mTriMode = DISTANCE;//TODO:宏定义，并修改合理的默认值
        mDistancePercent = 0;
        mFillColor = ContextCompat.getColor(getContext(), DEFUALT_COLOR);
        mStrokeColor = ContextCompat.getColor(getContext(), DEFUALT_STROKE_COLOR);
        if (bubbleAttr != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(bubbleAttr, R.styleable.HintBubbleView, 0, 0);
            try {
                mFillColor = a.getColor(R.styleable.HintBubbleView_hbv_fill_color, ContextCompat.getColor(getContext(), DEFUALT_COLOR));
                mStrokeColor = a.getColor(R.styleable.HintBubbleView_hbv_stroke_color, ContextCompat.getColor(getContext(),
                        DEFUALT_STROKE_COLOR));
                // An unknown mode value falls into the final else branch below, which fills and
                // strokes with the fill colour.
                mPaintMode = a.getInt(R.styleable.HintBubbleView_hbv_paint_mode, 0);
                mDirection = a.getInt(R.styleable.HintBubbleView_hbv_triangle_direction, mDirection);
                mStrokeWidth = a.getDimension(R.styleable.HintBubbleView_hbv_stroke_width, 0);
                // A missing, zero or negative size keeps the dp default set above (see the > 0
                // checks below).
                float triHeight = a.getDimension(R.styleable.HintBubbleView_hbv_triangle_height, 0);
                float triWidth = a.getDimension(R.styleable.HintBubbleView_hbv_triangle_width, 0);
                mDistance = a.getDimension(R.styleable.HintBubbleView_hbv_triangle_distance, mDistance);
                // Example: an attribute of 8dp gives 14dp, because offsets below MIN_DISTANCE are
                // raised to it.
                mDistance = Math.max(UIUtils.dp2px(MIN_DISTANCE, getContext()), mDistance);
                mReverse = a.getBoolean(R.styleable.HintBubbleView_hbv_triangle_reverse, false);
                mTriMode = a.getInt(R.styleable.HintBubbleView_hbv_triangle_location_mode, DISTANCE);
                mDistancePercent = a.getFloat(R.styleable.HintBubbleView_hbv_triangle_percent, 0);
                colorfulStrokeStyle = a.getInteger(R.styleable.HintBubbleView_colorful_stroke_style, 0);
                // Example: -0.3 becomes 0.3 and 1.5 becomes 1.
                mDistancePercent = Math.min(1f, Math.abs(mDistancePercent));
                if (triWidth > 0)
                    mTriWidth = triWidth;
                if (triHeight > 0)
                    mTriHeight = triHeight;
            } finally {
                // The TypedArray is recycled in finally so that it is returned even if reading an
                // attribute throws.
                if (a != null) {
                    a.recycle();
                }
            }
        }

        // Modes 1 and 3 draw fill with fillPaint and stroke with mPaint. Mode 3's stroke colour
        // comes from the shader set in dispatchDraw.
        if (mPaintMode == 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mFillColor);
        } else if (mPaintMode == 1) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mStrokeColor);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(mFillColor);
        } else if (mPaintMode == 3) {
            //only support colorful stroke
            mPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(mFillColor);
        } else {
            // Here the stroke also uses the fill colour, so a stroke width widens the filled shape
            // by half that width on every edge.
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mPaint.setColor(mFillColor);
        }

        // Only mPaint strokes; fillPaint ignores the width.
        mPaint.setStrokeWidth(mStrokeWidth);
        leftPadding = getPaddingLeft();
        rightPadding = getPaddingRight();
        topPadding = getPaddingTop();
        bottomPadding = getPaddingBottom();

    }

    /**
     * Acts only when the view has a ViewGroup parent; a detached view keeps its visibility and
     * notifies no listeners.
     */
    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            setVisibility(GONE);
            isShowing = false;
            for (OnDismissListener onDismissListener : onDismissListeners) {
                onDismissListener.onDismiss(isCrowdOut);
            }
            isCrowdOut = false;
        }
    }

    /**
     * @param isCrowdOut 将要执行的操作是否为补漏操作，以便通知界面
     */
    @Override
    public void dismiss(boolean isCrowdOut) {
        // The flag is set before the call so that dismiss() can pass it to the listeners;
        // isShowing is cleared even when the view is detached.
        this.isCrowdOut = isCrowdOut;
        isShowing = false;
        dismiss();
    }

    /**
     * Scratch values overwritten on every dispatchDraw.
     */
    float viewWidth, viewHeight;
    float posX, posY;
    float realDistance;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A LinearLayout with no background skips onDraw by default, so the bubble is drawn here,
        // before super.dispatchDraw paints the children.
        viewWidth = getWidth();
        viewHeight = getHeight();
        // rewind clears the paths but keeps their allocated storage for reuse on the next frame.
        mPath.rewind();
        mTriPath.rewind();
        triMatrix.reset();
        switch (mPaintMode) {
            case 3:
                if (strokeGradient == null) {
                    int[] currentColors = colors;
                    if (colorfulStrokeStyle == 0) {
                        currentColors = colors;
                    } else if (colorfulStrokeStyle == 1) {
                        currentColors = colors1;
                    } else if (colorfulStrokeStyle == 3) {
                        currentColors = colors3;
                    } else if (colorfulStrokeStyle == 4) {
                        currentColors = colors4;
                    } else {
                        currentColors = colors2;
                    }
                    // The gradient runs from the top-left corner to the bottom-right corner, inset
                    // by half the stroke width.
                    strokeGradient = new LinearGradient(mStrokeWidth / 2, mStrokeWidth / 2, viewWidth - mStrokeWidth / 2,
                            viewHeight - mStrokeWidth / 2, currentColors, null, Shader.TileMode.CLAMP);
                }
                mPaint.setShader(strokeGradient);
                break;
            default:
                // Clearing the shader lets the plain colour set in init show again.
                mPaint.setShader(null);
        }
        switch (mDirection) {
            default:
            case TOP:
                //update distance or distance percentage
                if (mTriMode == PERCENT) {
                    // Example: a percent of 0.25 on a 400px-wide view puts the tip 100px along the
                    // side.
                    realDistance = mDistancePercent * viewWidth;
                } else {
                    realDistance = Math.min(mDistance, viewWidth);
                }

                // Half the stroke width is inset so the stroke stays inside the view; the top
                // leaves room for the pointer height.
                mRectF.left = leftPadding + mStrokeWidth / 2;
                mRectF.top = topPadding + mTriHeight;
                mRectF.right = viewWidth - rightPadding - mStrokeWidth / 2;
                mRectF.bottom = viewHeight - bottomPadding - mStrokeWidth / 2;

                // Example: a distance of 42px with a leftPadding of 10 puts the tip at x=52;
                // reversed, the offset is taken from mRectF.right.
                if (!mReverse)
                    posX = (realDistance + leftPadding);
                else
                    posX = mRectF.right - realDistance;
                // The tip touches the top padding edge, and the triangle's base sits on
                // mRectF.top.
                posY = topPadding;
                break;
            case LEFT:
                if (mTriMode == PERCENT) {
                    realDistance = mDistancePercent * viewHeight;
                } else {
                    realDistance = Math.min(mDistance, viewHeight);
                }
                mRectF.left = leftPadding + mTriHeight;
                mRectF.top = topPadding + mStrokeWidth / 2;
                mRectF.right = viewWidth - rightPadding - mStrokeWidth / 2;
                mRectF.bottom = viewHeight - bottomPadding - mStrokeWidth / 2;

                posX = leftPadding;
                if (!mReverse)
                    posY = (mRectF.top + realDistance);
                else
                    posY = mRectF.bottom - realDistance;

                // Rotating the up-pointing triangle about its tip makes it point left, with its
                // base on mRectF.left.
                triMatrix.postRotate(270);
                break;
            case RIGHT:
                if (mTriMode == PERCENT) {
                    realDistance = mDistancePercent * viewHeight;
                } else {
                    realDistance = Math.min(mDistance, viewHeight);
                }
                mRectF.left = leftPadding + mStrokeWidth / 2;
                mRectF.top = topPadding + mStrokeWidth / 2;
                mRectF.right = viewWidth - rightPadding - mTriHeight;
                mRectF.bottom = viewHeight - bottomPadding - mStrokeWidth / 2;
                // The tip sits at the right padding edge, one triangle height outside the body.
                posX = (mRectF.right + mTriHeight);
                if (!mReverse)
                    posY = (mRectF.top + realDistance);
                else
                    posY = mRectF.bottom - realDistance;

                triMatrix.postRotate(90);
                break;
            case BOTTOM:
                if (mTriMode == PERCENT) {
                    realDistance = mDistancePercent * viewWidth;
                } else {
                    realDistance = Math.min(mDistance, viewWidth);
                }
                mRectF.left = leftPadding + mStrokeWidth / 2;
                mRectF.top = topPadding + mStrokeWidth / 2;
                mRectF.right = viewWidth - rightPadding - mStrokeWidth / 2;
                mRectF.bottom = viewHeight - bottomPadding - mTriHeight;
                if (!mReverse)
                    posX = (realDistance + mRectF.left);
                else
                    posX = mRectF.right - realDistance;
                // The tip sits at the bottom padding edge, and the 180-degree rotation makes the
                // triangle point down.
                posY = mRectF.bottom + mTriHeight;
                triMatrix.postRotate(180);
                break;
        }
        // Rotation is applied first so the triangle turns about its tip at the origin; the
        // translation then moves the tip to (posX, posY).
        triMatrix.postTranslate(posX, posY);

        // The base spans -w/2..w/2 at y=h and the tip is at (0,0); for example, a width of 12dp
        // gives a base from -6dp to 6dp.
        mTriPath.moveTo(-mTriWidth / 2, mTriHeight);
        mTriPath.lineTo(0, 0);
        mTriPath.lineTo(mTriWidth / 2, mTriHeight);

        mTriPath.transform(triMatrix);
        mPath.addRoundRect(mRectF, mRadius, mRadius, Path.Direction.CW);

        // The triangle's base lies on the body's edge, so the two shapes do not overlap and XOR
        // merges them into one outline.
        mPath.op(mTriPath, Path.Op.XOR);
        if (mPaintMode == 1 || mPaintMode == 3) {
            //唯有 1 或 3 模式下，开启 FILL 画笔才需要刷填充色
            canvas.drawPath(mPath, fillPaint);
        }
        // In modes 1 and 3 this draws the stroke over the fill drawn just above.
        canvas.drawPath(mPath, mPaint);
        // Children are drawn last so they appear on top of the bubble.
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean isCanShow() {
        return isCanShow;
    }

    @Override
    public boolean isShowing() {
        return isShowing;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void setCanShow(boolean canShow) {
        isCanShow = canShow;
    }

    /**
     * Unlike init, this does not raise the value to MIN_DISTANCE, and it has an effect only in
     * DISTANCE mode.
     */
    public void setDistanceEnd(float distance) {
        mDistance = distance;
        invalidate();
    }

    /**
     * Only caps the value at 1; it is used only in PERCENT mode.
     */
    public void setDistancePercent(float percent) {
        mDistancePercent = Math.min(1, percent);
        invalidate();
    }

    @Override
    public void setOnDismissListener(@NonNull OnDismissListener onDismissListener) {
        onDismissListeners.add(onDismissListener);
    }

    @Override
    public void setOnShowListener(@NonNull OnShowListener onShowListener) {
        onShowListeners.add(onShowListener);
    }

    @Override
    public void show() {
        // Shows the view regardless of isCanShow or whether it has a parent, and then notifies
        // each show listener in the order they were registered.
        setVisibility(VISIBLE);
        isShowing = true;
        for (OnShowListener onShowListener : onShowListeners) {
            onShowListener.onShow();
        }
    }

    /**
     * Stores the larger of distance and the plain MIN_DISTANCE constant; there is no invalidate,
     * so the change appears at the next redraw.
     */
    public void updateDistance(float distance) {
        mDistance = distance;
        mDistance = Math.max(MIN_DISTANCE, distance);
    }
}
