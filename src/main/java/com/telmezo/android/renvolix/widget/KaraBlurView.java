/*
 * Blurs what lies behind it through RealtimeBlurView and clips the result to an outline chosen by
 * currentType. The outlines are a bottom band with a raised circle for main navigation, a band
 * with a raised semicircle for the live-room panel, a band with a raised rounded tab for the
 * family dialog, or a rounded rectangle for the bottom type. When isRegular is set, every type
 * uses a plain rectangle instead. The outline is rebuilt from the measured size on each
 * drawBlurredBitmap, so setViewType, setRadius and changeHeightShape only change state that the
 * next draw reads; isRegular is the only value written to saved instance state.
 */
package com.telmezo.android.renvolix.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;

import com.github.mmin18.widget.RealtimeBlurView;
import com.telmezo.basic.R;

public class KaraBlurView extends RealtimeBlurView {

    public static final int KARA_BLUR_TYPE_MAIN_NAVIGATION = 0;
    public static final int KARA_BLUR_TYPE_LIVE_ROOM_USER_PANEL = 1;
    public static final int KARA_BLUR_TYPE_BOTTOM = 2;
    public static final int KARA_BLUR_TYPE_FAMILY_INFO_DIALOG = 3;

    /**
     * Selects the outline branch in preparePath; any value outside the four constants falls to the
     * main-navigation shape.
     */
    private int currentType = KARA_BLUR_TYPE_MAIN_NAVIGATION;
    /**
     * Fill drawn over the blurred bitmap; a value of 0 is replaced with a default colour on the
     * next draw that has a bitmap.
     */
    private int currentColor;
    private int blackA80;
    private int liveRoomColor;

    private Paint mPaint;
    private Path mDrawPath;
    private RectF mRectF;
    /**
     * Radii for the bottom type in Path.addRoundRect order: an x and a y value per corner,
     * starting top-left and going clockwise. They stay all zero, giving square corners, until
     * setRadius fills them.
     */
    private float[] mTypeBottomRadii = new float[8];
    private boolean isRegular = false;

    public KaraBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mRectF = new RectF();
        mDrawPath = new Path();
        // Both fields read color_56 from the same resources class, since R is imported from that
        // package too; setViewType copies one or the other into currentColor.
        blackA80 = context.getColor(com.telmezo.basic.R.color.color_56);
        liveRoomColor = context.getColor(R.color.color_56);
        currentColor = blackA80;
    }

    /**
     * This overload scales without rounding and is picked for float arguments such as 18.5f.
     */
    private float dp2px(float dp) {
        return (getResources().getDisplayMetrics().density * dp);
    }

    /**
     * Adds 0.5 but still returns a float, so at density 3 dp2px(30) is 90.5; int literals call
     * this overload.
     */
    private float dp2px(int dp) {
        return (getResources().getDisplayMetrics().density * dp + 0.5f);
    }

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

        // The outline follows the measured size from the latest measure pass, not
        // getWidth/getHeight.
        int w = getMeasuredWidth(), h = getMeasuredHeight();

        switch (currentType) {
            case KARA_BLUR_TYPE_LIVE_ROOM_USER_PANEL://(房间用户资料面板）
                // Traces a band whose top lies hBorder down, with top corners of radius wBorder,
                // plus a semicircle of diameter b whose box starts at x=a and touches y=0. At
                // density 3, hBorder is 90.5+0.5=91 and b is 247, so the bump rises 91px above the
                // band.
                if (!isRegular) {
                    float hBorder = dp2px(30) + 0.5f;
                    float wBorder = dp2px(10) + 0.5f;
                    float a = dp2px(19) + 0.5f;
                    float b = dp2px(82) + 0.5f;
                    float c = dp2px(25) + 0.5f;
                    float d = dp2px(70) + 0.5f;

                    RectF leftArc, middleArc, rightArc;
                    float le = 0;
                    float to = 0;
                    float ri;
                    float bo;

                    mDrawPath.reset();
                    mDrawPath.moveTo(le, to + hBorder + wBorder + 1);
                    // 左上圆角
                    leftArc = new RectF();
                    leftArc.left = le;
                    leftArc.top = to + hBorder;
                    leftArc.right = le + wBorder * 2;
                    leftArc.bottom = to + hBorder + wBorder * 2;
                    mDrawPath.arcTo(leftArc, 179, 100);//路径线1
                    // 中间
                    le += c;
                    to += hBorder;
                    ri = le + d;
                    mDrawPath.lineTo(le, to + 0.5f);//路径线2
                    middleArc = new RectF();
                    middleArc.left = a;
                    middleArc.top = to - hBorder;
                    middleArc.right = a + b;
                    middleArc.bottom = to - hBorder + b;
                    // arcTo joins the current point to the arc start with a straight line, then
                    // traces the upper half of the circle from left to right.
                    mDrawPath.arcTo(middleArc, 180, 180);//路径线3
                    mDrawPath.lineTo(ri - 1, to + 0.5f);//路径线4
                    // 右上圆角
                    bo = to + wBorder * 2;
                    mDrawPath.lineTo(w - wBorder + 1, to + 0.5f);//路径线5
                    rightArc = new RectF();
                    rightArc.left = w - wBorder * 2;
                    rightArc.top = to;
                    rightArc.right = w;
                    rightArc.bottom = bo;
                    // Sweeps from -91 to 1 degree, one degree past each end of the top-right
                    // quarter, so the arc overlaps the top and right edges.
                    mDrawPath.arcTo(rightArc, -91, 92);//路径线6
                    mDrawPath.lineTo(w, h);
                    mDrawPath.lineTo(0, h);
                    // The contour is left open; clipping fills it, which closes it back to its
                    // start.
                    mDrawPath.lineTo(0, hBorder + wBorder - 1);
                } else {
                    // After reset the first lineTo starts from the origin, so this traces the full
                    // view rectangle.
                    mDrawPath.reset();
                    mDrawPath.lineTo(0, 0);
                    mDrawPath.lineTo(w, 0);
                    mDrawPath.lineTo(w, h);
                    mDrawPath.lineTo(0, h);
                    mDrawPath.lineTo(0, 0);
                }
                break;
            case KARA_BLUR_TYPE_BOTTOM://（底部）
                if (!isRegular) {
                    mDrawPath.reset();
                    // Corner sizes come from mTypeBottomRadii as set by setRadius.
                    RectF rf = new RectF(0, 0, w, h);
                    mDrawPath.addRoundRect(rf, mTypeBottomRadii, Path.Direction.CW);
                } else {
                    mDrawPath.reset();
                    mDrawPath.lineTo(0, 0);
                    mDrawPath.lineTo(w, 0);
                    mDrawPath.lineTo(w, h);
                    mDrawPath.lineTo(0, h);
                    mDrawPath.lineTo(0, 0);
                }
                break;
            case KARA_BLUR_TYPE_FAMILY_INFO_DIALOG:
                // The band begins hBorder down. From x=a, a tab of width b rises to the top with
                // wBorder-radius corners, e.g. starting 18.5dp in and 77.5dp wide. The band then
                // runs on to a rounded top-right corner at the view edge.
                if (!isRegular) {
                    float hBorder = dp2px(30);
                    float wBorder = dp2px(10);
                    float a = dp2px(18.5f);
                    float b = dp2px(77.5f);

                    RectF leftArc, middleArc, rightArc;
                    float le = 0;
                    float to = 0;

                    mDrawPath.reset();
                    mDrawPath.moveTo(le, to + hBorder + wBorder + 1);
                    // 左上圆角
                    leftArc = new RectF();
                    leftArc.left = le;
                    leftArc.top = to + hBorder + 0.5f;
                    leftArc.right = le + wBorder * 2;
                    leftArc.bottom = to + hBorder + wBorder * 2;
                    mDrawPath.arcTo(leftArc, 179, 100);//路径线1
                    // 中间
                    le += a;
                    to += hBorder + 0.5f;
                    mDrawPath.lineTo(le, to);//路径线2
                    mDrawPath.lineTo(le, wBorder + 0.5f);
                    middleArc = new RectF();
                    middleArc.left = le;
                    middleArc.top = 0.5f;
                    middleArc.right = le + wBorder * 2;
                    middleArc.bottom = wBorder * 2;
                    mDrawPath.arcTo(middleArc, 179, 100);//路径线3
                    le += b;
                    mDrawPath.lineTo(le, 0.5f);//路径线4
                    // 右上圆角
                    rightArc = new RectF();
                    rightArc.left = le - wBorder * 2;
                    rightArc.top = 0.5f;
                    rightArc.right = le;
                    rightArc.bottom = wBorder * 2 + 0.5f;
                    mDrawPath.arcTo(rightArc, -91, 92);//路径线5
                    mDrawPath.lineTo(le, to);//路径线6
                    mDrawPath.lineTo(le - 1, to);
                    mDrawPath.lineTo(w - wBorder + 1, to);
                    rightArc = new RectF();
                    rightArc.left = w - wBorder * 2;
                    rightArc.top = hBorder;
                    rightArc.right = w;
                    rightArc.bottom = hBorder + wBorder * 2;
                    mDrawPath.arcTo(rightArc, -91, 92);
                    mDrawPath.lineTo(w, h);
                    mDrawPath.lineTo(0, h);
                    mDrawPath.lineTo(0, hBorder + wBorder - 1);
                } else {//正常框
                    mDrawPath.reset();
                    mDrawPath.lineTo(0, 0);
                    mDrawPath.lineTo(w, 0);
                    mDrawPath.lineTo(w, h);
                    mDrawPath.lineTo(0, h);
                    mDrawPath.lineTo(0, 0);
                }
                break;
            case KARA_BLUR_TYPE_MAIN_NAVIGATION://主导航
            default:
                if (!isRegular) {
                    float hBorder = dp2px(50);
                    float wBorder = dp2px(17);

                    mDrawPath.reset();
                    // Adds a band hBorder (50dp) tall along the bottom plus a separate full circle
                    // of diameter h, centred horizontally. E.g. w=1080 and h=240 put the circle in
                    // x 420..660 and, at density 3, the band's top at h-150, so the circle rises
                    // above the band.
                    mDrawPath.moveTo(0, h - hBorder);
                    mDrawPath.lineTo(w, h - hBorder);
                    mDrawPath.lineTo(w, h);
                    mDrawPath.lineTo(0, h);
                    mDrawPath.lineTo(0, h - hBorder);

                    RectF leftArc = new RectF();
                    leftArc.left = (w - h) / 2f;
                    leftArc.top = 0;
                    leftArc.right = leftArc.left + h;
                    leftArc.bottom = h;
                    mDrawPath.addArc(leftArc, 180, 360);
                } else {//正常框
                    mDrawPath.reset();
                    mDrawPath.lineTo(0, 0);
                    mDrawPath.lineTo(w, 0);
                    mDrawPath.lineTo(w, h);
                    mDrawPath.lineTo(0, h);
                    mDrawPath.lineTo(0, 0);
                }
                break;
        }
    }

    /**
     * Stores the shape flag and applies the new height through layout params, creating params at
     * the current width when the view has none. Negative heights are the MATCH_PARENT (-1) and
     * WRAP_CONTENT (-2) constants.
     */
    public void changeHeightShape(int height, boolean isRegular) {
        if (height < 0) {
            if (height == getMeasuredHeight()) return;
        }
        this.isRegular = isRegular;
        ViewGroup.LayoutParams lp = getLayoutParams();
        int w = getWidth();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(w, height);
        } else {
            lp.height = height;
        }
        setLayoutParams(lp);
    }

    @Override
    protected void drawBlurredBitmap(Canvas canvas, Bitmap blurredBitmap, int overlayColor) {
        // The path is rebuilt from the current type, flag and measured size on every draw, and the
        // clip bounds both the bitmap and the colour fill below.
        mDrawPath.reset();
        preparePath();
        canvas.clipPath(mDrawPath);
        if (blurredBitmap != null) {
            mRectF.right = getWidth();
            mRectF.bottom = getHeight();

            mPaint.reset();
            mPaint.setAntiAlias(true);
            // mRectF keeps left and top at 0, and the matrix stretches the bitmap to the view
            // size; e.g. a 75x25 bitmap in a 300x100 view gets scale 4 on both axes.
            BitmapShader blurShader = new BitmapShader(blurredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix m = new Matrix();
            m.postScale(mRectF.width() / blurredBitmap.getWidth(), mRectF.height() / blurredBitmap.getHeight());
            blurShader.setLocalMatrix(m);
            mPaint.setShader(blurShader);
            canvas.drawRect(mRectF, mPaint);

            // A zero colour, such as one from setBlurColor(0), is swapped for the type's default
            // here, so it lasts for a single frame at most.
            if (currentColor == 0) {
                if (currentType == KARA_BLUR_TYPE_LIVE_ROOM_USER_PANEL) {
                    currentColor = liveRoomColor;
                } else {
                    currentColor = getContext().getColor(com.telmezo.basic.R.color.color_56);
                }
            }
        }
        // Fills currentColor inside the clip even when no bitmap was produced.
        canvas.drawColor(currentColor);
    }

    //region  SavedState
    public boolean isRegular() {
        return isRegular;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast relies on onSaveInstanceState below having produced this state.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Only a changed flag triggers a new layout; type and colours are not saved and keep
        // whatever values they hold.
        if (savedState.isRegular != isRegular) {
            isRegular = savedState.isRegular;
            requestLayout();
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.isRegular = isRegular;
        return ss;
    }

    /**
     * Parcels isRegular as an int, 1 for true and 0 for false, after the superclass state; the
     * Parcel constructor reads it back in the same order.
     */
    static class SavedState extends View.BaseSavedState {
        boolean isRegular;

        SavedState(Parcel in) {
            super(in);
            isRegular = in.readInt() != 0;
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(isRegular ? 1 : 0);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
    //endregion

    /**
     * 设置四个点的圆角半径
     *
     * @param tl 左上
     * @param tr 右上
     * @param br 右下
     * @param bl 左下
     */
    public void setRadius(int tl, int tr, int br, int bl) {
        // Converts each dp value with the rounding overload and stores it as both the x and y
        // radius of its corner; only the bottom type reads these, and the next draw picks them up.
        try {
            float radiusTL = dp2px(tl);
            float radiusTR = dp2px(tr);
            float radiusBR = dp2px(br);
            float radiusBL = dp2px(bl);
            mTypeBottomRadii[0] = radiusTL;
            mTypeBottomRadii[1] = radiusTL;
            mTypeBottomRadii[2] = radiusTR;
            mTypeBottomRadii[3] = radiusTR;
            mTypeBottomRadii[4] = radiusBR;
            mTypeBottomRadii[5] = radiusBR;
            mTypeBottomRadii[6] = radiusBL;
            mTypeBottomRadii[7] = radiusBL;
        } catch (Exception e) {
        }
    }

    public void setRadius(float radiusTL, float radiusTR, float radiusBR, float radiusBL) {
        // Fills the same slots as the int overload but converts without the 0.5 offset, so at
        // density 3 setRadius(10f,...) stores 30 while setRadius(10,...) stores 30.5.
        try {
            radiusTL = dp2px(radiusTL);
            radiusTR = dp2px(radiusTR);
            radiusBR = dp2px(radiusBR);
            radiusBL = dp2px(radiusBL);
            mTypeBottomRadii[0] = radiusTL;
            mTypeBottomRadii[1] = radiusTL;
            mTypeBottomRadii[2] = radiusTR;
            mTypeBottomRadii[3] = radiusTR;
            mTypeBottomRadii[4] = radiusBR;
            mTypeBottomRadii[5] = radiusBR;
            mTypeBottomRadii[6] = radiusBL;
            mTypeBottomRadii[7] = radiusBL;
        } catch (Exception e) {
        }
    }

    public void setBlurColor(@ColorInt int color) {
        // The overlay stays until setViewType resets it for the live-room or main-navigation
        // types.
        currentColor = color;
        invalidate();
    }

    public void setViewType(int viewType) {
        // Unknown values fall to main navigation. The live-room and main-navigation types also
        // reset currentColor, while the bottom and family types keep any colour already set.
        switch (viewType) {
            case KARA_BLUR_TYPE_LIVE_ROOM_USER_PANEL:
                viewType = KARA_BLUR_TYPE_LIVE_ROOM_USER_PANEL;
                currentColor = liveRoomColor;
                break;
            case KARA_BLUR_TYPE_BOTTOM:
                viewType = KARA_BLUR_TYPE_BOTTOM;
                break;
            case KARA_BLUR_TYPE_FAMILY_INFO_DIALOG:
                viewType = KARA_BLUR_TYPE_FAMILY_INFO_DIALOG;
                break;
            default:
                viewType = KARA_BLUR_TYPE_MAIN_NAVIGATION;
                currentColor = blackA80;
                break;
        }
        this.currentType = viewType;
        // requestLayout schedules measure and layout; the outline itself is rebuilt at draw time
        // from the new type.
        requestLayout();
    }
}
