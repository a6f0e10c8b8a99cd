/*
 * Draws a speech-bubble background behind the children of a ConstraintLayout: a rounded rectangle
 * with a triangular pointer on one side. The constructor reads the hbv_ styled attributes once,
 * picks the paint styles from the paint mode and stores the padding. dispatchDraw then rebuilds
 * the rectangle and pointer paths on every draw from that state and the current size, paints them,
 * and only then lets the children draw on top. dismiss detaches the view from its parent.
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
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.telmezo.basic.R;
import com.telmezo.basic.utils.UIUtils;

public class HintBubbleConstraintView extends ConstraintLayout {

    private int mFillColor;
    private int mStrokeColor;
    private float mStrokeWidth;
    private float mDefualtWidth;
    private float mTriHeight;
    private float mTriWidth;
    private float mDistance;
    private float mDistancePercent;
    private float mCorrection;
    private float mRadius;
    /**
     * Compared with Paint.Style ordinals: 0 is FILL, 1 is STROKE and 2 is FILL_AND_STROKE. The
     * value 3 means a gradient stroke over a filled body. It stays 0 (FILL) when no attributes are
     * given.
     */
    private int mPaintMode;
    private int mDirection;

    private Matrix triMatrix;
    private Paint fillPaint;

    /**
     * The main paint: the fill in mode 0, otherwise the outline. fillPaint paints the body
     * underneath only in modes 1 and 3.
     */
    private Paint mPaint;
    private Path mPath;
    private Path mTriPath;
    private RectF mRectF;

    /**
     * Captured once in init, so padding changed later does not move the bubble.
     */
    private int leftPadding;
    private int rightPadding;
    private int topPadding;
    private int bottomPadding;

    /**
     * Built lazily on the first draw in mode 3 and then reused. Its diagonal endpoints therefore
     * come from the view size at that first draw.
     */
    private LinearGradient strokeGradient = null;
    private int[] colors = { Color.parseColor("#ffee5c"), Color.parseColor("#5aecdb"), Color.parseColor("#fd58ef")};
    private int[] colors1 = { Color.parseColor("#FFEE5C"), Color.parseColor("#FD58EF")};
    /**
     * Field initializers run after the ConstraintLayout constructor, so getContext() already
     * returns the context here.
     */
    private int[] colors3 = { getContext().getColor(R.color.color_102), Color.parseColor("#00000000"),getContext().getColor(R.color.color_19)};
    /**
     * Chooses the gradient palette in mode 3: 0 uses colors, 3 uses colors3, and any other value
     * uses colors1.
     */
    private int colorfulStrokeStyle = 0;

    private static final int DEFUALT_COLOR = R.color.color_50;
    private static final int DEFUALT_STROKE_COLOR = R.color.color_2;

    private static final int DEFUALT_RADIUS = 7;
    private static final int DEFUALT_TIRHEIGHT = 7;
    private static final int DEFUALT_TIRWIDTH = 12;
    private static final int MIN_DISTANCE = 14;


    /**
     * Values read from hbv_triangle_direction are matched against these in dispatchDraw.
     */
    private static final int TOP = 0;
    private static final int BOTTOM = 1;
    private static final int RIGHT = 2;
    private static final int LEFT = 3;

    /**
     * Values for mTriMode: DISTANCE places the pointer at a fixed offset, and PERCENT places it at
     * a fraction of the side length.
     */
    private static final int DISTANCE = 0;
    private static final int PERCENT = 1;

    private int mTriMode = 0;
    private boolean mReverse = false;


    public HintBubbleConstraintView(Context context) {
        this(context, null);
    }

    public HintBubbleConstraintView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintBubbleConstraintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(attrs);
    }
    private void init(@Nullable AttributeSet attrs){
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        mPath = new Path();
        mTriPath = new Path();
        mDirection = TOP;
        mRectF = new RectF(0, 0, 0, 0);

        triMatrix = new Matrix();

        // These defaults are scaled with UIUtils.dp2px and hold when attrs is null or an attribute
        // is absent.
        mTriHeight = (float) UIUtils.dp2px(DEFUALT_TIRHEIGHT, getContext());
        mTriWidth = (float) UIUtils.dp2px(DEFUALT_TIRWIDTH, getContext());
        mDistance = (float) UIUtils.dp2px((float) MIN_DISTANCE, getContext());
        mCorrection = (float) UIUtils.dp2px(3f, getContext());
        mStrokeWidth = 0f;

        mRadius = UIUtils.dp2px(DEFUALT_RADIUS, getContext());
        mTriMode = DISTANCE;
        mDistancePercent = 0.0f;
        mFillColor = ContextCompat.getColor(getContext(), DEFUALT_COLOR);
        mStrokeColor = ContextCompat.getColor(getContext(), DEFUALT_STROKE_COLOR);

        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.HintBubbleView,
                    0, 0);
            try {
                mFillColor = a.getColor(
                        R.styleable.HintBubbleView_hbv_fill_color,
                        ContextCompat.getColor(getContext(), DEFUALT_COLOR));
                mStrokeColor = a.getColor(
                        R.styleable.HintBubbleView_hbv_stroke_color,
                        ContextCompat.getColor(getContext(), DEFUALT_STROKE_COLOR));
                mPaintMode = a.getInt(
                        R.styleable.HintBubbleView_hbv_paint_mode,
                        0);
                mDirection = a.getInt(
                        R.styleable.HintBubbleView_hbv_triangle_direction,
                        mDirection);
                // The stroke is centred on the path, so dispatchDraw insets the rectangle by half
                // this width to keep the outline inside the view.
                mStrokeWidth = a.getDimension(
                        R.styleable.HintBubbleView_hbv_stroke_width, 0);
                // A triangle size of 0 or less from the attributes keeps the dp default; see the
                // checks below.
                float height = a.getDimension(
                        R.styleable.HintBubbleView_hbv_triangle_height, 0);
                float width = a.getDimension(
                        R.styleable.HintBubbleView_hbv_triangle_width, 0);
                mDistance = a.getDimension(R.styleable.HintBubbleView_hbv_triangle_distance, mDistance);
                // MIN_DISTANCE is converted to pixels before it is compared with the attribute
                // value.
                mDistance = Math.max((float) UIUtils.dp2px((float) MIN_DISTANCE, getContext()),mDistance);
                mReverse = a.getBoolean(R.styleable.HintBubbleView_hbv_triangle_reverse, false);
                mTriMode = a.getInt(R.styleable.HintBubbleView_hbv_triangle_location_mode,DISTANCE);
                mDistancePercent = a.getFloat(R.styleable.HintBubbleView_hbv_triangle_percent, 0.0f);
                colorfulStrokeStyle = a.getInteger(R.styleable.HintBubbleView_colorful_stroke_style ,0);
                // Abs then min keep the fraction in [0, 1]; for example, -1.5 becomes 1.0.
                mDistancePercent = Math.abs(mDistancePercent);
                mDistancePercent = Math.min(1.0f,mDistancePercent);
                if (width > 0)
                    mTriWidth = width;
                if (height > 0)
                    mTriHeight = height;
            } finally {
                if (a != null)
                    a.recycle();
            }
        }

        // Mode 2 and any other unmatched value fall through to FILL_AND_STROKE in the fill colour.
        // Mode 3 sets no colour on mPaint because the gradient shader supplies it.
        if (mPaintMode == Paint.Style.FILL.ordinal()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mFillColor);
        } else if (mPaintMode == Paint.Style.STROKE.ordinal()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mStrokeColor);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(mFillColor);
        } else if (mPaintMode == 3) {
            mPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(mFillColor);
        } else {
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mPaint.setColor(mFillColor);
        }
        mPaint.setStrokeWidth(mStrokeWidth);

        leftPadding = getPaddingLeft();
        rightPadding = getPaddingRight();
        topPadding = getPaddingTop();
        bottomPadding = getPaddingBottom();
    }
    public void dismiss() {

        // A view without a ViewGroup parent is left as it is.
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }

    /**
     * Scratch values rewritten on every dispatchDraw call; they hold nothing between frames.
     */
    float viewWidth;
    float viewHeight;
    float posX ;
    float posY ;
    float realDistance;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        viewWidth = getWidth();
        viewHeight = getHeight();

        // The paths and matrix are reused across frames, so they must be emptied first or the
        // shapes would accumulate.
        mPath.rewind();
        mTriPath.rewind();
        triMatrix.reset();


        // The shader is cleared in the other modes so that a paint shared between frames never
        // keeps a gradient.
        if (mPaintMode == 3) {

            if (strokeGradient == null) {
                if (colorfulStrokeStyle == 0) {
                    strokeGradient = new LinearGradient(mStrokeWidth / 2, mStrokeWidth / 2,
                            viewWidth - mStrokeWidth / 2, viewHeight - mStrokeWidth / 2,
                            colors, null, Shader.TileMode.CLAMP);
                } else if (colorfulStrokeStyle == 3) {
                    strokeGradient = new LinearGradient(mStrokeWidth / 2, mStrokeWidth / 2,
                            viewWidth - mStrokeWidth / 2, viewHeight - mStrokeWidth / 2,
                            colors3, null, Shader.TileMode.CLAMP);
                } else {
                    strokeGradient = new LinearGradient(mStrokeWidth / 2, mStrokeWidth / 2,
                            viewWidth - mStrokeWidth / 2, viewHeight - mStrokeWidth / 2,
                            colors1, null, Shader.TileMode.CLAMP);
                }
            }
            mPaint.setShader(strokeGradient);

        } else {
            mPaint.setShader(null);
        }


        switch (mDirection) {
            case BOTTOM:
                // realDistance is the pointer tip's offset along the side. For example, with
                // PERCENT, width 200 and percent 0.25 it is 50. With DISTANCE it is mDistance
                // capped at the width.
                if (mTriMode == PERCENT) {
                    realDistance = mDistancePercent * viewWidth;
                } else {
                    realDistance = Math.min(mDistance, viewWidth);
                }
                // The pointer side is inset by the triangle height instead of half the stroke,
                // leaving room for the triangle.
                mRectF.left = leftPadding + mStrokeWidth / 2;
                mRectF.top = topPadding + mStrokeWidth / 2;
                mRectF.right = viewWidth - rightPadding - mStrokeWidth / 2;
                mRectF.bottom = viewHeight - bottomPadding - mTriHeight;
                // Reverse measures the offset from the right edge instead of the left. For
                // example, with a right edge of 190 and an offset of 50 the tip is at x 140.
                posX = mReverse ? mRectF.right - realDistance : realDistance + mRectF.left;
                posY = mRectF.bottom + mTriHeight;
                // A 180-degree turn makes the tip, drawn at the origin pointing up, point down.
                // After the translate below it sits at the view's bottom padding edge.
                triMatrix.postRotate(180);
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

                posX = mRectF.right + mTriHeight;
                posY = mReverse ? mRectF.bottom - realDistance : mRectF.top + realDistance;
                // A 90-degree turn maps (x, y) to (-y, x), so the base lands at posX minus
                // mTriHeight, which is mRectF.right, and the tip points right.
                triMatrix.postRotate(90);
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

                // After the 270-degree turn the base lies at leftPadding plus mTriHeight, which is
                // exactly mRectF.left.
                posX = leftPadding;
                posY = mReverse ? mRectF.bottom - realDistance : mRectF.top + realDistance;
                triMatrix.postRotate(270);
                break;
            case TOP:
            default:
                // any unknown direction is drawn like TOP
                if (mTriMode == PERCENT) {
                    realDistance = mDistancePercent * viewWidth;
                } else {
                    realDistance = Math.min(mDistance, viewWidth);
                }
                mRectF.left = leftPadding + mStrokeWidth / 2;
                mRectF.top = topPadding + mTriHeight;
                mRectF.right = viewWidth - rightPadding - mStrokeWidth / 2;
                mRectF.bottom = viewHeight - bottomPadding - mStrokeWidth / 2;

                // Unlike BOTTOM, the unreversed offset here is counted from leftPadding instead of
                // mRectF.left, so it ignores the half-stroke inset.
                posX = mReverse ? mRectF.right - realDistance : realDistance + leftPadding;
                posY = topPadding;
                break;
        }
        // Rotation is applied before translation so that the triangle turns about its tip and then
        // moves the tip to (posX, posY).
        triMatrix.postTranslate(posX, posY);

        // The template triangle has its tip at the origin and its base mTriHeight below it; for
        // example, a 12 by 7 triangle has base corners at (-6, 7) and (6, 7).
        mTriPath.moveTo(-mTriWidth / 2, mTriHeight);
        mTriPath.lineTo(0, 0);
        mTriPath.lineTo(mTriWidth / 2, mTriHeight);

        // After the transform the triangle's base lies on the rectangle's pointer side and its tip
        // lies outside it.
        mTriPath.transform(triMatrix);
        //添加圆角矩形
        mPath.addRoundRect(mRectF, mRadius, mRadius, Path.Direction.CW);

        //set Xor mode
        mPath.op(mTriPath, Path.Op.XOR);

        // In the stroke modes the body is filled first so that the outline is drawn over it.
        if (mPaintMode == 1 || mPaintMode == 3) {
            canvas.drawPath(mPath, fillPaint);
        }
        canvas.drawPath(mPath, mPaint);
        // The parent draws the children last, so they appear above the bubble.
        super.dispatchDraw(canvas);
    }

}
