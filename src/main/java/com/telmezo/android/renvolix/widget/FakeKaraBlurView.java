/*
 * Paints a translucent fill clipped to an outline that the view type chooses. The live-room panel
 * gets a raised half circle, the family dialog gets a rounded tab, the bottom type gets a
 * rectangle with caller-set corner radii, and main navigation and any other type get a circle over
 * a bottom strip. setViewType, setRegular, setRadius and setBlurColor store settings in fields.
 * Each onDraw passes through drawBlurredBitmap, where preparePath rebuilds the path from the
 * current measured size; the canvas is then clipped to that path and filled with currentColor.
 * When isRegular is set, every type uses the full bounds rectangle instead. Only isRegular is kept
 * across a save and restore of instance state.
 */
package com.telmezo.android.renvolix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;

public class FakeKaraBlurView extends View {
    public static final int KARA_BLUR_TYPE_MAIN_NAVIGATION = 0;
    public static final int KARA_BLUR_TYPE_LIVE_ROOM_USER_PANEL = 1;
    public static final int KARA_BLUR_TYPE_BOTTOM = 2;
    public static final int KARA_BLUR_TYPE_FAMILY_INFO_DIALOG = 3;
    public static final int KARA_BLUR_TYPE_MINI_PLAYER = 4;
    private Paint mPaint;
    /**
     * When true, preparePath ignores the type's outline and draws the whole bounds.
     */
    private boolean isRegular = false;
    private int currentType = KARA_BLUR_TYPE_MAIN_NAVIGATION;
    /**
     * Eight radii in pixels, as x,y pairs in the order top-left, top-right, bottom-right,
     * bottom-left, which is the order Path.addRoundRect expects. They are read only for the bottom
     * type and are all zero, giving square corners, until setRadius is called.
     */
    private float[] mTypeBottomRadii = new float[8];
    private int blackA90;
    private int liveRoomColor;
    /**
     * Fill color. drawBlurredBitmap treats zero as unset and replaces it with a type default.
     */
    private int currentColor;
    private Path mDrawPath;
    private RectF mRectF;


    public FakeKaraBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        mRectF = new RectF();
        mDrawPath = new Path();
        // Both defaults are parsed from the same string, so the live-room panel and the other
        // types start with the same fill.
        blackA90 = Color.parseColor("#e6000000");
        liveRoomColor = Color.parseColor("#e6000000");
        currentColor = blackA90;
    }

    /**
     * Adds half a pixel to round the result, and the live-room callers add another half. Example:
     * density 3 and 10 dp give 30.5 here and 31.0 at the caller.
     */
    private float dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (float) ((density * dp) + 0.5);
    }

    /**
     * Builds mDrawPath from getMeasuredWidth and getMeasuredHeight, so it only gives a sensible
     * shape after the view has been measured. The null checks let it run even if init has not.
     * Each arc gets a freshly allocated RectF on every call.
     */
    private void preparePath() {
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
        }
        if (mDrawPath == null) {
            mDrawPath = new Path();
        }
        if (mRectF == null) {
            mRectF = new RectF();
        }
        int mWidth = getMeasuredWidth();
        int mHeight = getMeasuredHeight();

        switch (currentType) {
            case KARA_BLUR_TYPE_LIVE_ROOM_USER_PANEL:
                // Live-room sizes: otherSpace is the gap above the panel body, yuanRadius is the
                // top corner radius, and the bennum values form the 82 dp square that bounds the
                // half circle, placed 19 dp from the left.
                float otherSpace = (float) (dp2px(30) + 0.5);
                float yuanRadius = (float) (dp2px(10) + 0.5);
                float bennumLeft = (float) (dp2px(19) + 0.5);
                float bennumWidth = (float) (dp2px(82) + 0.5);
                float bennumHeight = bennumWidth;
                float tempEnd = bennumLeft + bennumWidth;
                float tailleurOffet = (float) (dp2px(25) + 0.5);
                float tailleurWidth = (float) (dp2px(70) + 0.5);
                if (!isRegular) {
                    mDrawPath.reset();
                    // Starts just below the top-left corner arc. The closing line ends at
                    // otherSpace + yuanRadius - 1, which slightly overlaps this start point.
                    mDrawPath.moveTo(0, otherSpace + yuanRadius + 1);

                    RectF rectFjiaoDigital = new RectF();
                    rectFjiaoDigital.left = 0;
                    rectFjiaoDigital.top = otherSpace;
                    rectFjiaoDigital.right = rectFjiaoDigital.left + (yuanRadius * 2);
                    rectFjiaoDigital.bottom = rectFjiaoDigital.top + (yuanRadius * 2);
                    // The arc runs from 179° to 279°, slightly past the top point at 270°, and
                    // covers the top-left corner. arcTo first draws a line from the current point
                    // to the arc start.
                    mDrawPath.arcTo(rectFjiaoDigital, 179, 100);
                    mDrawPath.lineTo(tailleurOffet, otherSpace + 0.5f);

                    // half circle bulging above the panel
                    RectF rectF = new RectF();
                    rectF.left = bennumLeft;
                    rectF.top = 0;
                    rectF.right = tempEnd;
                    rectF.bottom = bennumHeight;
                    // Draws the upper half of the ellipse in rectF, from its left side at 180°
                    // over the top to its right side, so the bump reaches y = 0.
                    mDrawPath.arcTo(rectF, 180, 180);
                    mDrawPath.lineTo(tailleurOffet + tailleurWidth - 1, otherSpace + 0.5f);

                    // Runs along the top edge to the top-right corner. That corner's arc sweeps
                    // from -91° to 1°.
                    mDrawPath.lineTo(mWidth - yuanRadius + 1, otherSpace + 0.5f);
                    RectF rectFjiaoDigital1 = new RectF();
                    rectFjiaoDigital1.left = mWidth - (yuanRadius * 2);
                    rectFjiaoDigital1.top = otherSpace;
                    rectFjiaoDigital1.right = mWidth;
                    rectFjiaoDigital1.bottom = otherSpace + (yuanRadius * 2);
                    mDrawPath.arcTo(rectFjiaoDigital1, -91, 92);
                    // Goes down the right edge, along the bottom and back up the left side to
                    // close the outline.
                    mDrawPath.lineTo(mWidth, mHeight);

                    mDrawPath.lineTo(0, mHeight);
                    mDrawPath.lineTo(0, otherSpace + yuanRadius - 1);
                } else {
                    // After reset there is no moveTo, so the first lineTo starts from the origin
                    // and the result is the full bounds rectangle.
                    mDrawPath.reset();
                    mDrawPath.lineTo(0, 0);
                    mDrawPath.lineTo(mWidth, 0);
                    mDrawPath.lineTo(mWidth, mHeight);
                    mDrawPath.lineTo(0, mHeight);
                    mDrawPath.lineTo(0, 0);
                }
                break;
            case KARA_BLUR_TYPE_BOTTOM:
                if (!isRegular) {
                    mDrawPath.reset();
                    // With all radii zero this is a plain rectangle.
                    RectF rectF = new RectF(0, 0, mWidth, mHeight);
                    mDrawPath.addRoundRect(rectF, mTypeBottomRadii, Path.Direction.CW);
                } else {
                    mDrawPath.reset();
                    mDrawPath.lineTo(0, 0);
                    mDrawPath.lineTo(mWidth, 0);
                    mDrawPath.lineTo(mWidth, mHeight);
                    mDrawPath.lineTo(0, mHeight);
                    mDrawPath.lineTo(0, 0);
                }
                break;
            case KARA_BLUR_TYPE_FAMILY_INFO_DIALOG:
                if (!isRegular) {
                    // Family dialog outline: a tab heightLin wide, starting at start, rises above
                    // the panel body, which begins otherSpace2 down. The fractional dp values use
                    // the float dp2px overload, which does not round.
                    float otherSpace2 = (float) (dp2px(30) + 0);
                    float yuanRadius2 = (float) (dp2px(10) + 0);
                    float start = (float) (dp2px(18.5f) + 0);
                    float heightLin = (float) (dp2px(77.5f) + 0);
                    float end = start + heightLin;
                    mDrawPath.reset();
                    mDrawPath.moveTo(0, otherSpace2 + yuanRadius2 + 1);

                    RectF rectFjiaoDigital = new RectF();
                    rectFjiaoDigital.left = 0;
                    rectFjiaoDigital.top = otherSpace2 + 0.5f;
                    rectFjiaoDigital.right = rectFjiaoDigital.left + (2 * yuanRadius2);
                    rectFjiaoDigital.bottom = otherSpace2 + (2 * yuanRadius2);
                    mDrawPath.arcTo(rectFjiaoDigital, 179, 100);
                    mDrawPath.lineTo(start, otherSpace2 + 0.5f);
                    // Climbs the left side of the tab to where its top-left corner arc begins.
                    mDrawPath.lineTo(start, yuanRadius2 + 0.5f);

                    RectF rectF = new RectF();
                    rectF.left = start;
                    rectF.top = 0.5f;
                    rectF.right = rectF.left + (2 * yuanRadius2);
                    // The bottom is taken from rectFjiaoDigital.right, which equals 2 *
                    // yuanRadius2 because that rectangle's left is 0.
                    rectF.bottom = rectFjiaoDigital.right;
                    mDrawPath.arcTo(rectF, 179, 100);

                    mDrawPath.lineTo(start + heightLin, 0.5f);

                    RectF rectRight = new RectF();
                    rectRight.left = start + heightLin - (2 * yuanRadius2);
                    rectRight.top = 0.5f;
                    rectRight.right = start + heightLin;
                    rectRight.bottom = rectFjiaoDigital.right + 0.5f;
                    // The tab's top-right corner sweeps from -91° to 1°, then the path drops down
                    // the tab's right side to the body's top edge.
                    mDrawPath.arcTo(rectRight, -91, 92);
                    mDrawPath.lineTo(start + heightLin, otherSpace2 + 0.5f);
                    // end equals start + heightLin, so this segment barely moves before the edge
                    // continues to the right corner.
                    mDrawPath.lineTo(end - 1, otherSpace2 + 0.5f);


                    mDrawPath.lineTo(mWidth - yuanRadius2 + 1, otherSpace2 + 0.5f);
                    RectF rectFjiaoDigital1 = new RectF();
                    rectFjiaoDigital1.left = mWidth - (2 * yuanRadius2);
                    rectFjiaoDigital1.top = otherSpace2;
                    rectFjiaoDigital1.right = mWidth;
                    rectFjiaoDigital1.bottom = otherSpace2 + (2 * yuanRadius2);
                    mDrawPath.arcTo(rectFjiaoDigital1, -91, 92);
                    mDrawPath.lineTo(mWidth, mHeight);

                    mDrawPath.lineTo(0, mHeight);
                    mDrawPath.lineTo(0, otherSpace2 + yuanRadius2 - 1);
                } else {
                    mDrawPath.reset();
                    mDrawPath.lineTo(0, 0);
                    mDrawPath.lineTo(mWidth, 0);
                    mDrawPath.lineTo(mWidth, mHeight);
                    mDrawPath.lineTo(0, mHeight);
                    mDrawPath.lineTo(0, 0);
                }
                break;
            default:
                // main navigation, mini player and any other type
                if (!isRegular) {
                    // Main navigation: a strip otherSpace2 high along the bottom, plus a full
                    // circle added as a separate contour. Both contours run clockwise, so the clip
                    // covers their union. Example: width 1080 and height 200 give a circle box
                    // from x 440 to 640 with a diameter of 200.
                    float otherSpace2 = (float) (dp2px(50) + 0);
                    float yuanRadius2 = (float) (dp2px(17) + 0);
                    mDrawPath.reset();
                    mDrawPath.moveTo(0, mHeight - otherSpace2);
                    mDrawPath.lineTo(mWidth, mHeight - otherSpace2);
                    mDrawPath.lineTo(mWidth, mHeight);
                    mDrawPath.lineTo(0, mHeight);
                    mDrawPath.lineTo(0, mHeight - otherSpace2);

                    RectF rectFjiao = new RectF();
                    rectFjiao.left = (mWidth - mHeight) / 2f;
                    rectFjiao.top = 0f;
                    rectFjiao.right = rectFjiao.left + mHeight;
                    rectFjiao.bottom = mHeight;
                    mDrawPath.addArc(rectFjiao, 180, 360);
                } else {
                    mDrawPath.reset();
                    mDrawPath.lineTo(0, 0);
                    mDrawPath.lineTo(mWidth, 0);
                    mDrawPath.lineTo(mWidth, mHeight);
                    mDrawPath.lineTo(0, mHeight);
                    mDrawPath.lineTo(0, 0);
                }
                break;
        }

    }


    /**
     * Sets the regular flag and writes height into the layout params, creating new params with the
     * current width if the view has none. setLayoutParams triggers a new measure, and the new
     * shape appears when preparePath runs on the next draw.
     */
    public void changeHeightShape(int height, boolean isRegularShape) {
        if (height < 0) {
            if (height == getMeasuredHeight()) {
                return;
            }
        }
        isRegular = isRegularShape;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        int width = getWidth();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(width, height);
        } else {
            layoutParams.height = height;
        }
        setLayoutParams(layoutParams);
    }

    /**
     * Clipping before drawColor confines the fill to the outline built by preparePath.
     */
    protected void drawBlurredBitmap(Canvas canvas) {
        if (mDrawPath != null) {
            mDrawPath.reset();
        }
        preparePath();
        canvas.clipPath(mDrawPath);
        // A zero color, for example from setBlurColor(0), is replaced on this draw with the
        // live-room color or the default, and the replacement is stored.
        if (currentColor == 0) {
            if (currentType == KARA_BLUR_TYPE_LIVE_ROOM_USER_PANEL) {
                currentColor = liveRoomColor;
            } else {
                currentColor = Color.parseColor("#e6000000");
            }
        }
        canvas.drawColor(currentColor);
    }

    public boolean isRegular() {
        return isRegular;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBlurredBitmap(canvas);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // state is expected to be the SavedState built in onSaveInstanceState. A layout is
        // requested only when the restored flag differs from the current one.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        if (savedState.isRegular != isRegular) {
            isRegular = savedState.isRegular;
            requestLayout();
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.isRegular = isRegular;
        return ss;
    }

    /**
     * invalidate schedules a redraw so the new color shows on the next draw.
     */
    public void setBlurColor(@ColorInt int color) {
        currentColor = color;
        invalidate();
    }


    public void setInterrupted(boolean interrupted) {
    }

    /**
     * 分别设置左上，右上，右下，左下圆角半径
     * @param leftTop 左上
     * @param rightTop 右上
     * @param rightBottom 右下
     * @param leftBottom 左下
     */
    public void setRadius(int leftTop, int rightTop, int rightBottom, int leftBottom) {

        // Uses the rounding int overload of dp2px, while the float setRadius below does not round.
        // Each corner value fills both its x and y slots, so every corner is circular. Nothing is
        // invalidated here, so the radii show at the next draw and only for the bottom type.
        try {
            float leftTopFloat = dp2px(leftTop);
            float rightTopFloat = dp2px(rightTop);
            float rightBottomFloat = dp2px(rightBottom);
            float leftBottomFloat = dp2px(leftBottom);
            mTypeBottomRadii[0] = leftTopFloat;
            mTypeBottomRadii[1] = leftTopFloat;

            mTypeBottomRadii[2] = rightTopFloat;
            mTypeBottomRadii[3] = rightTopFloat;

            mTypeBottomRadii[4] = rightBottomFloat;
            mTypeBottomRadii[5] = rightBottomFloat;

            mTypeBottomRadii[6] = leftBottomFloat;
            mTypeBottomRadii[7] = leftBottomFloat;
        } catch (Exception e) {
        }


    }

    /**
     * Does not invalidate or request layout; the new shape shows at the next draw.
     */
    public void setRegular(boolean regular) {
        this.isRegular = regular;
    }

    /**
     * Only main navigation, the live room and unknown values reset the color. The bottom, family
     * dialog and mini player types keep whatever color is current. Unknown values fall back to
     * main navigation.
     */
    public void setViewType(int type) {
        switch (type) {
            case KARA_BLUR_TYPE_MAIN_NAVIGATION:
                currentType = KARA_BLUR_TYPE_MAIN_NAVIGATION;
                currentColor = blackA90;
                break;
            case KARA_BLUR_TYPE_LIVE_ROOM_USER_PANEL:
                currentType = KARA_BLUR_TYPE_LIVE_ROOM_USER_PANEL;
                currentColor = liveRoomColor;
                break;
            case KARA_BLUR_TYPE_BOTTOM:
                currentType = KARA_BLUR_TYPE_BOTTOM;
                break;
            case KARA_BLUR_TYPE_FAMILY_INFO_DIALOG:
                currentType = KARA_BLUR_TYPE_FAMILY_INFO_DIALOG;
                break;
            case KARA_BLUR_TYPE_MINI_PLAYER:
                currentType = KARA_BLUR_TYPE_MINI_PLAYER;
                break;
            default:
                currentType = KARA_BLUR_TYPE_MAIN_NAVIGATION;
                currentColor = blackA90;
                break;
        }
        requestLayout();
    }

    /**
     * Converts without rounding. A float argument selects this overload, as with 18.5f and 77.5f.
     */
    private float dp2px(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (float) ((density * dp));
    }

    public void setRadius(float radius0, float radius1, float radius2, float radius3) {
        try {
            float leftTopFloat = dp2px(radius0);
            float rightTopFloat = dp2px(radius1);
            float rightBottomFloat = dp2px(radius2);
            float leftBottomFloat = dp2px(radius3);
            mTypeBottomRadii[0] = leftTopFloat;
            mTypeBottomRadii[1] = leftTopFloat;

            mTypeBottomRadii[2] = rightTopFloat;
            mTypeBottomRadii[3] = rightTopFloat;

            mTypeBottomRadii[4] = rightBottomFloat;
            mTypeBottomRadii[5] = rightBottomFloat;

            mTypeBottomRadii[6] = leftBottomFloat;
            mTypeBottomRadii[7] = leftBottomFloat;
        } catch (Exception e) {
        }
    }

    /**
     * User-interface state that can be saved.
     */
    static class SavedState extends BaseSavedState {
        /**
         * Written to the parcel as 1 or 0 after the superclass state. The Parcel constructor must
         * read it in the same order that writeToParcel writes it.
         */
        boolean isRegular;

        SavedState(Parcel in) {
            super(in);
            isRegular = in.readInt() != 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(isRegular ? 1 : 0);
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Parcelable requires this creator so the system can rebuild a SavedState from a Parcel.
         */
        public static final Creator<SavedState> CREATOR
                = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
