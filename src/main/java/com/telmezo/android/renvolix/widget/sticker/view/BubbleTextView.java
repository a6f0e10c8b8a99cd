/*
 * Draws an editable text sticker. Text lines are rendered onto an off-screen bitmap, with an
 * optional font, colours, stroke overlays and a background image, and the view paints that bitmap
 * through a transform matrix along with a selection frame and four corner buttons. Touch handling
 * hit-tests the corner buttons, then a rotate/scale handle, then the sticker body, and changes the
 * shared matrix for dragging, one-finger rotate-and-scale and two-finger pinch, reporting each
 * action to an OperationListener. Every constructor runs init, which calls setFontTypeface to
 * choose insets and a base bitmap, after which adapterTextBitmap sizes originBitmap to fit the
 * text. onDraw copies originBitmap into mBitmap on every frame and rebuilds the button hit
 * rectangles from the matrix, while calculate and setBitmap(Bitmap, BubbleInfo) convert the matrix
 * to and from a BubbleInfo.
 */
package com.telmezo.android.renvolix.widget.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.MotionEventCompat;

import bubble.BubbleInfo;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.data.bean.CustomFontConfig;
import com.telmezo.android.renvolix.data.bean.CustomFontConfigOverlay;
import com.telmezo.android.renvolix.utils.DisplayUtils;
import com.telmezo.android.renvolix.widget.ninepatch.NinePatchUtils;

import java.io.File;

/**
 * 双击编辑
 */

public class BubbleTextView extends AppCompatImageView {

    /**
     * Callbacks fired from onTouchEvent; the view passes itself so one listener can serve several
     * stickers.
     */
    public interface OperationListener {

        void onDeleteClick(BubbleTextView view);

        void onEditClick(BubbleTextView view);

        void onCopyClick(BubbleTextView view);

        void onTouchFinished(BubbleTextView view);

        void onDoubleClick(BubbleTextView view);

        /**
         * Both matrices arrive as fresh Matrix copies, so the listener may keep them after the
         * gesture ends without seeing later changes.
         */
        void onMatrixChanged(BubbleTextView view, Matrix oldMove, Matrix newMove);
    }

    private static final String TAG = "BubbleTextView";
    /**
     * Scale applied to each button icon's pixel size; the result is used as a half-extent around a
     * corner, so each hit box is 1.4 times the icon size.
     */
    private static final float BITMAP_SCALE = 0.7f;// 缩放
    private PointF mid = new PointF(); //缩放和旋转的中心点
    private boolean isPointerDown = false;
    private final float pointerLimitDis = 20f; //双指间距小于 pointerLimitDis 则忽略
    private final float pointerZoomCoeff = 0.09f; // 缩放变化率

    private final float moveLimitDis = 0.5f; //小于此值的移动不算作移动






    // region 基本工具

    private boolean isInResize = false;
    /**
     * Rebuilt as a mutable copy of originBitmap at the start of every onDraw, so text and
     * backgrounds are drawn onto a fresh image each frame.
     */
    private Bitmap mBitmap; //绘制在Image上的Bitmap，操作中的Bitmap

    /**
     * Set to the current matrix when a drag, resize or pinch starts, and sent as the old matrix in
     * onMatrixChanged when the finger lifts.
     */
    Matrix oldMatrix = new Matrix(); //未变化前的Matrix，用于恢复
    Matrix matrix = new Matrix(); //最终返回给ImageView绘制的图像的变化矩阵

    private boolean isInEdit = true;
    /**
     * Both scale bounds are recomputed by initBitmaps from the current mBitmap width each time
     * setBitmap runs.
     */
    private float MIN_SCALE = 0.5f;
    private float MAX_SCALE = 1.5f;

    //-------文字数据---------
    private TextPaint mFontPaint;
    private Paint localPaint;
    private Canvas canvasText;
    /**
     * Width of the bitmap passed to the last setBitmap, used as the divisor when pinch scaling
     * estimates the current scale; it stays 0 until setBitmap runs.
     */
    private float oringinWidth = 0;
    private final String defaultStr;
    public String mStr = "";
    /**
     * Font metrics and line height used by onDraw for vertical layout; they are refreshed in
     * setFontTypeface after the text size is applied.
     */
    private Paint.FontMetrics fm;
    private float baseline;
    private final float mDefultSize = 30;
    private float mFontSize = mDefultSize; //默认的字号大小
    private final float mMaxFontSize = 32;
    private final float mMinFontSize = 16;
    private final int fontColor;

    private final float mDefaultMargin = 20;
    private float mMargin = mDefaultMargin;

    /**
     * Identifier copied into the BubbleInfo produced by calculate.
     */
    private final long bubbleId;

    //判断是否为初始状态
    boolean isInit = true;

    private boolean isDown = false;

    private boolean isMove = false;

    private boolean isUp = false;

    /**
     * Taken from display metrics in init; later used as the unit for positions and scale in
     * calculate and setBitmap(Bitmap, BubbleInfo).
     */
    private int mScreenwidth, mScreenHeight;

    private OperationListener operationListener;
    private boolean isTop = true;
    /**
     * Set on a delete tap and not cleared here; once true, onTouchFinished is no longer sent.
     */
    private boolean hasDelete = false;


    /**
     * Hit rectangles for the four corner buttons, recomputed on every onDraw from the current
     * matrix; they stay empty at the origin until the first draw.
     */
    private Rect dst_delete;
    private Rect dst_copy;
    private Rect dst_edit;
    private Rect dst_resize;

    private DisplayMetrics dm;

    private Bitmap deleteBitmap;
    private Bitmap copyBitmap;
    private Bitmap editBitmap;
    private Bitmap resizeBitmap;

    /**
     * Scaled icon half-extents filled in by initBitmaps.
     */
    private int deleteBitmapWidth;
    private int deleteBitmapHeight;
    private int copyBitmapWidth;
    private int copyBitmapHeight;
    private int editBitmapWidth;
    private int editBitmapHeight;
    private int resizeBitmapWidth;
    private int resizeBitmapHeight;


    private Bitmap originBitmap;

    /**
     * Half the diagonal of the untransformed bitmap; during a resize, the ratio of finger-to-mid
     * distance to this value approximates the current scale.
     */
    private double halfDiagonalLength; //对角线长度的一半
    private float lastX; //最近一次触摸事件的点
    private float lastY; //
    private float lastLength; //最近一次触点到mid的距离
    private float lastRotateDegree; //最近一次旋转角度为基点


    /**
     * Finger spacing captured at pointer-down; it is not updated during the pinch, so every move
     * event compares against the starting spacing.
     */
    private float oldDis; //双指按下时的初始间距

    /**
     * True while a one-finger drag of the body is active.
     */
    private boolean isInSide;
    private boolean isInBitmap;


    //---------新样式，可配置字体样式变量-----------
    // 背景外间距：padding
    // 背景内间距：设置周围空出的一部分位置，不设置padding支持文字超出边界
    private CustomFontConfig currentConfig = null;
    /**
     * At most one of these drawables is non-null after setFontTypeface: the nine-patch is drawn
     * under the text, and the plain bitmap is drawn over it only for the "top" hierarchy.
     */
    NinePatchDrawable ninePatchDrawable = null;
    BitmapDrawable bitmapDrawable = null;
    //内间距
    private int safeLeft = 0;
    /**
     * Inner insets are added to the text size in adapterTextBitmap; the outer insets below are
     * added there only when a config is present.
     */
    private int safeTop = 0;
    private int safeRight = 0;
    private int safeBottom = 0;
    //外间距
    private int safeOutLeft = 0;
    /**
     * Outer insets shrink the area onDraw gives to the background drawables, measured from each
     * edge of the bitmap.
     */
    private int safeOutRight = 0;
    private int safeOutTop = 0;
    private int safeOutBottom = 0;

    // region 实现双击事件的工具
    private long preClicktime = 0;
    /**
     * Milliseconds allowed between two body taps for them to count as a double click.
     */
    private final long doubleClickTimeLimit = 200;
    // endregion 实现双击事件的工具

    public boolean isCopy = false;

    /**
     * Controls whether onDraw paints the edit icon.
     */
    private boolean showEditButton = true;
    //endregion


    public BubbleTextView(Context context) {
        // The constructors without a colour argument use white text and bubble id 0.
        super(context);
        defaultStr = getContext().getString(R.string.me_statement_default);
        fontColor = Color.WHITE;
        bubbleId = 0L;
        // init must run after the final fields are set, because it reads fontColor for the paint
        // and defaultStr for the initial text.
        init();
    }

    /**
     * Lets the caller choose the initial text colour and the id later reported by calculate.
     */
    public BubbleTextView(Context context, int fontColor, long bubbleId) {
        super(context);
        defaultStr = getContext().getString(R.string.me_statement_default);
        this.fontColor = fontColor;
        this.bubbleId = bubbleId;
        init();
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultStr = getContext().getString(R.string.me_statement_default);
        fontColor = Color.WHITE;
        bubbleId = 0L;
        init();
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultStr = getContext().getString(R.string.me_statement_default);
        fontColor = Color.WHITE;
        bubbleId = 0L;
        init();
    }

    // region 初始化和反初始化

    private void init() {
        // Display metrics must be read first, since the stroke width, the screen size and the
        // sp-to-px text size all depend on them.
        dm = getResources().getDisplayMetrics();

        dst_delete = new Rect();
        dst_resize = new Rect();
        dst_copy = new Rect();
        dst_edit = new Rect();

        localPaint = new Paint();
        localPaint.setColor(Color.WHITE);
        localPaint.setAntiAlias(true);
        localPaint.setDither(true);
        localPaint.setStyle(Paint.Style.STROKE);
        localPaint.setStrokeWidth(DisplayUtils.dpIntToPxWithContext(getContext(), 2));

        mScreenwidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

        mFontSize = mDefultSize;
        mFontPaint = new TextPaint();
        mFontPaint.setTextSize(TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_SP, mFontSize, dm));
        mFontPaint.setColor(fontColor);
        //设置对齐
        mFontPaint.setTextAlign(Paint.Align.CENTER);
        mFontPaint.setAntiAlias(true);
        mFontPaint.setTypeface(Typeface.DEFAULT);
        mFontPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fm = mFontPaint.getFontMetrics();
        baseline = fm.descent - fm.ascent;

        // The text starts as the default string; setFontTypeface(null, ...) then applies the
        // default style, builds the bitmaps and centres the matrix.
        isInit = true;

        mStr = defaultStr;

        setFontTypeface(null, null, null, true);
    }

    private void initBitmaps() {
        // Integer division by 8 gives the smallest allowed on-screen width. For example, a 1080 px
        // screen and a 500 px bitmap give MIN_SCALE 135/500 = 0.27 and MAX_SCALE 1080/500 = 2.16.
        // A bitmap narrower than 135 px, or wider than the screen, gets the bound 1.
        if ((mScreenwidth / 8) > mBitmap.getWidth()) {
            MIN_SCALE = 1.f;
        } else {
            MIN_SCALE = (mScreenwidth / 8) * 1f / mBitmap.getWidth();
        }

        if (mBitmap.getWidth() > mScreenwidth) {
            MAX_SCALE = 1f;
        } else {
            MAX_SCALE = (mScreenwidth * 1f) / mBitmap.getWidth();
        }

        // Icons are decoded again on every call, because setBitmap calls this method each time.
        copyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_block_copy);
        editBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_block_edit);
        deleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_block_delete);
        resizeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_block_reset);

        deleteBitmapWidth = (int) (deleteBitmap.getWidth() * BITMAP_SCALE);
        deleteBitmapHeight = (int) (deleteBitmap.getHeight() * BITMAP_SCALE);
        copyBitmapWidth = (int) (copyBitmap.getWidth() * BITMAP_SCALE);
        copyBitmapHeight = (int) (copyBitmap.getHeight() * BITMAP_SCALE);
        editBitmapWidth = (int) (editBitmap.getWidth() * BITMAP_SCALE);
        editBitmapHeight = (int) (editBitmap.getHeight() * BITMAP_SCALE);
        resizeBitmapWidth = (int) (resizeBitmap.getWidth() * BITMAP_SCALE);
        resizeBitmapHeight = (int) (resizeBitmap.getHeight() * BITMAP_SCALE);
    }


    /**
     * 判断点是否在图片内
     */
    private boolean isInBitmap(@NonNull MotionEvent event) {

        // Maps the four bitmap corners through the affine part of the matrix (indices 0–5: scale,
        // skew and translate). The corners are passed to pointInRect in perimeter order: top-left,
        // top-right, bottom-right, bottom-left. Only the first pointer is tested.
        float[] values = new float[9];
        matrix.getValues(values);
        float x1 = 0 * values[0] + 0 * values[1] + values[2];
        float y1 = 0 * values[3] + 0 * values[4] + values[5];

        float x2 = mBitmap.getWidth() * values[0] + 0 * values[1] + values[2];
        float y2 = mBitmap.getWidth() * values[3] + 0 * values[4] + values[5];

        float x3 = 0 * values[0] + mBitmap.getHeight() * values[1] + values[2];
        float y3 = 0 * values[3] + mBitmap.getHeight() * values[4] + values[5];

        float x4 = mBitmap.getWidth() * values[0] + mBitmap.getHeight() * values[1] + values[2];
        float y4 = mBitmap.getWidth() * values[3] + mBitmap.getHeight() * values[4] + values[5];

        float xArr[] = {x1, x2, x4, x3};
        float yArr[] = {y1, y2, y4, y3};
        return pointInRect(xArr, yArr, event.getX(0), event.getY(0));
    }

    /**
     * Tests the first pointer against the rectangle with edges included.
     */
    private boolean isInButton(@NonNull MotionEvent event, Rect rc) {
        int left = rc.left;
        int right = rc.right;
        int top = rc.top;
        int bottom = rc.bottom;
        return event.getX(0) >= left && event.getX(0) <= right && event.getY(0) >= top && event.getY(0) <= bottom;
    }

    /**
     * Same test as isInButton, but the resize handle's rectangle is enlarged by 20 px on every
     * side so it is easier to grab.
     */
    private boolean isInResize(@NonNull MotionEvent event) {
        Rect rc = dst_resize;
        int left = rc.left - 20;
        int right = rc.right + 20;
        int top = rc.top - 20;
        int bottom = rc.bottom + 20;
        return event.getX(0) >= left && event.getX(0) <= right && event.getY(0) >= top && event.getY(0) <= bottom;
    }


    /**
     * Midpoint of the mapped top-left and bottom-right corners, which is the centre of the
     * transformed quad.
     */
    private void midDiagonalPoint(PointF point) {
        float[] values = new float[9];
        matrix.getValues(values);
        float x1 = 0 * values[0] + 0 * values[1] + values[2];
        float y1 = 0 * values[3] + 0 * values[4] + values[5];

        float x4 = mBitmap.getWidth() * values[0] + mBitmap.getHeight() * values[1] + values[2];
        float y4 = mBitmap.getWidth() * values[3] + mBitmap.getHeight() * values[4] + values[5];
        point.set((x1 + x4) / 2, (y1 + y4) / 2);
    }

    /**
     * Puts mid halfway between the first pointer and the mapped top-left corner. When the finger
     * is on the bottom-right resize handle this is roughly the sticker centre. For example, a
     * corner at (100,200) and a touch at (500,400) give mid (300,300).
     */
    private void midPointToStartPoint(@NonNull MotionEvent event) {
        float[] values = new float[9];
        matrix.getValues(values);
        float x1 = 0 * values[0] + 0 * values[1] + values[2];
        float y1 = 0 * values[3] + 0 * values[4] + values[5];

        float x2 = event.getX(0) + x1;
        float y2 = event.getY(0) + y1;

        mid.set(x2 / 2, y2 / 2);
    }

    /**
     * 点是否在四边形内 顶点顺时针或逆时针
     */
    private boolean pointInRect(float[] xArr, float[] yArr, float px, float py) {
        // Area test: Heron's formula gives the area of the triangle between the point and each
        // edge, and the point lies inside when the four areas add up to a*b, the area of the
        // rectangle. For a 10×10 square, the point (5,5) gives four areas of 25, summing to 100,
        // so the result is true; an outside point makes the sum larger. A tolerance of 0.5 px²
        // absorbs rounding. If rounding makes a product under a root negative, the root is NaN and
        // the result is false.
        float x1 = xArr[0];
        float x2 = xArr[1];
        float x3 = xArr[2];
        float x4 = xArr[3];
        float y1 = yArr[0];
        float y2 = yArr[1];
        float y3 = yArr[2];
        float y4 = yArr[3];

        double a = Math.hypot(x1 - x2, y1 - y2);
        double b = Math.hypot(x2 - x3, y2 - y3);
        double c = Math.hypot(x4 - x3, y4 - y3);
        double d = Math.hypot(x1 - x4, y1 - y4);
        double e = Math.hypot(px - x1, py - y1);
        double f = Math.hypot(px - x2, py - y2);
        double g = Math.hypot(px - x3, py - y3);
        double h = Math.hypot(px - x4, py - y4);

        double i = (a + e + f) / 2;
        double j = (b + g + f) / 2;
        double k = (c + g + h) / 2;
        double l = (d + e + h) / 2;

        double m = a * b;

        double tan = Math.sqrt((i - a) * (i * (i - e) * (i - f)))
                + Math.sqrt((j - b) * (j * (j - g) * (j - f)))
                + Math.sqrt((k - c) * (k * (k - g) * (k - h)))
                + Math.sqrt((l - d) * (l * (l - e)	* (l - h)));

        return Math.abs(m - tan) < 0.5;
    }

    /**
     * 求图片对角线长度的一半
     */
    private void setDiagonalLength() {
        // Uses the untransformed size, so the value is set for each new bitmap and ignores the
        // current scale.
        halfDiagonalLength = Math.hypot(mBitmap.getWidth(), mBitmap.getHeight()) / 2;
    }

    /**
     * 触点到mid的距离
     */
    private float diagonalLength(MotionEvent event) {
        // Distance from the first pointer to mid, compared with lastLength to get the incremental
        // resize factor.
        return (float) Math.hypot(event.getX(0) - mid.x, event.getY(0)
                - mid.y);
    }

    /**
     * atan2 returns an angle between -180 and 180 degrees, measured from the mapped top-left
     * corner to the first pointer.
     */
    private float rotationToStartPoint(@NonNull MotionEvent event) {
        // 触点相对图片左上角的角度
        float[] values = new float[9];
        matrix.getValues(values);
        float x1 = 0 * values[0] + 0 * values[1] + values[2];
        float y1 = 0 * values[3] + 0 * values[4] + values[5];

        double angle = Math.atan2(event.getY(0) - y1, event.getX(0) - x1);
        // 将计算的弧度化为角度
        return (float) Math.toDegrees(angle);
    }


    /**
     * 计算两指之间的长度
     */
    private float spacing(@NonNull MotionEvent event) {

        // Returns 0 unless exactly two pointers are down; callers treat 0 as "no pinch distance".
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }

        return 0;
    }

    /**
     * 设置文字（自适应）
     */
    private void adapterTextBitmap() {

        //重新设置字体大小，
        mFontPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, mFontSize, dm));
        //计算最宽的text有多宽
        float maxWidth = 1;
        //注意要考虑行间距
        String[] textArr = mStr.split("\n");
        // split drops trailing empty strings, so "a\n" counts as one line, while "" gives one
        // empty line. maxWidth starts at 1 so an empty string still yields a bitmap at least 1 px
        // wide.
        for (int i = 0; i < textArr.length; i++) {
            float width = mFontPaint.measureText(textArr[i]);
            maxWidth = Math.max(width, maxWidth);
        }
        // n lines take n line heights plus the n−1 leadings between them. For example, 3 lines
        // with descent−ascent 40 and leading 0 give 120 px.
        float maxHeight = (mFontPaint.getFontMetrics().descent - mFontPaint.getFontMetrics().ascent + mFontPaint.getFontMetrics().leading) * textArr.length - mFontPaint.getFontMetrics().leading;

        //加上内间距
        maxHeight += safeTop + safeBottom;
        maxWidth += safeLeft + safeRight;
        // Line spacing, minimum size and outer insets apply only with a config; the minimums are
        // enforced before the outer insets are added, so the insets always enlarge the result.
        if (currentConfig != null && currentConfig.getAndroid() != null) {
            if (currentConfig.getAndroid().getLineSpacingExtra() != null) {
                //增加每行间距
                maxHeight += (textArr.length - 1) * DisplayUtils.dpIntToPxWithContext(getContext(),currentConfig.getAndroid().getLineSpacingExtra());
            }
            //最小size
            if (currentConfig.getAndroid().getMinWidth() != null) {
                maxWidth = Math.max(maxWidth, DisplayUtils.dpIntToPxWithContext(getContext(), currentConfig.getAndroid().getMinWidth()));
            }
            if (currentConfig.getAndroid().getMinHeight() != null) {
                maxHeight = Math.max(maxHeight, DisplayUtils.dpIntToPxWithContext(getContext(), currentConfig.getAndroid().getMinHeight()));
            }
            //处理外间距
            maxWidth += safeOutLeft + safeOutRight;
            // Only originBitmap is replaced; mBitmap takes the new size at the next onDraw, when
            // it is copied from originBitmap.
            maxHeight += safeOutBottom + safeOutTop;
        }


        // The float sizes are truncated to whole pixels.
        originBitmap = Bitmap.createBitmap((int) maxWidth, (int) maxHeight,
                Bitmap.Config.ARGB_8888);
    }


    //endregion 初始化和反初始化


    //region 手势事件

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Every event clears isInBitmap, and only a DOWN on the body sets it again.
        int actionMasked = MotionEventCompat.getActionMasked(event);

        boolean handle = false;

        isInBitmap = false;

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:

                // Test order sets priority where areas overlap: delete, then resize, then copy,
                // then edit, then the body. A resize-handle hit therefore wins over the body, and
                // the delete box wins over everything.
                if (isInButton(event, dst_delete)) { //删除
                    handle = true;
                    if (operationListener != null) {
                        operationListener.onDeleteClick(this);
                    }
                    hasDelete = true;
                    isDown = false;

                } else if (isInResize(event)) { // 旋转缩放
                    // Starting a resize captures the matrix, the starting angle, the pivot and the
                    // starting distance from the pivot; ACTION_MOVE works from these values.
                    handle = true;
                    oldMatrix.set(matrix);
                    isInResize = true;
                    lastRotateDegree = rotationToStartPoint(event);
                    midPointToStartPoint(event);
                    lastLength = diagonalLength(event);
                    isDown = false;

                } else if (isInButton(event, dst_copy)) {
                    // isCopy is set only when a listener exists, because without one no copy can
                    // be made.
                    handle = true;
                    if (operationListener != null) {
                        operationListener.onCopyClick(this);
                        isCopy = true;
                    }
                    isDown = false;
                    invalidate();

                } else if (isInButton(event, dst_edit)) {
                    handle = true;
                    if (operationListener != null) {
                        operationListener.onEditClick(this);
                    }
                    isDown = false;

                } else if (isInBitmap(event)) {  //整体区域

                    // A body touch starts a possible drag: it records the matrix and the touch
                    // point and resets the gesture flags.
                    oldMatrix.set(matrix);
                    isInSide = true;
                    lastX = event.getX(0);
                    lastY = event.getY(0);

                    handle = true;
                    isDown = true;
                    isMove = false;
                    isPointerDown = false;
                    isUp = false;

                    isInBitmap = true;

                    // preClicktime moves forward only when the gap is longer than the limit, so
                    // the second tap of a double click does not reset it. Taps at 0 and 150 ms
                    // fire onDoubleClick; taps at 0 and 300 ms just make 300 ms the new reference.
                    long doubleClickTime = System.currentTimeMillis();
                    Log.d(TAG, (doubleClickTime - preClicktime) + "");
                    if (doubleClickTime - preClicktime > doubleClickTimeLimit) {
                        preClicktime = doubleClickTime;
                    } else {


                        if (isInEdit) {
                            if (operationListener != null) {
                                operationListener.onDoubleClick(this);
                            }
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                handle = true;
                // A second finger less than 20 px from the first does not start a pinch. Either
                // way, drag and resize stop, because both flags are cleared.
                if (spacing(event) > pointerLimitDis) {
                    oldMatrix.set(matrix);
                    oldDis = spacing(event);
                    isPointerDown = true;
                    midPointToStartPoint(event);
                } else {
                    isPointerDown = false;
                }
                isInSide = false;
                isInResize = false;
                break;

            case MotionEvent.ACTION_MOVE:
                handle = true;

                if (isPointerDown) {

                    // Pinch factor = (newDist/oldDis − 1) × 0.09 + 1, a damped change. For
                    // example, 200 → 300 px gives 1.045. Since oldDis stays fixed, this factor is
                    // applied again on every move event while the fingers stay apart.
                    float newDist = spacing(event);

                    float scale = 1f;
                    if (newDist != 0 && !(newDist < pointerLimitDis)) {
                        scale = (newDist / oldDis - 1) * pointerZoomCoeff + 1;
                    }

                    // Estimates the scale that would result, from the horizontal gap between the
                    // copy and resize hit boxes (the bottom corners) divided by the original
                    // width. For example, 600 px apart, a factor of 1.045 and a width of 500 give
                    // 1.254.
                    float nowScale = Math.abs(dst_copy.left - dst_resize.left) * scale / oringinWidth;

                    // A factor that would push the scale past either bound is replaced by 1, so
                    // the matrix does not change for that event.
                    if (nowScale <= MIN_SCALE && scale < 1f) {
                        scale = 1f;
                    } else if (nowScale >= MAX_SCALE && scale > 1f) {
                        scale = 1f;
                    } else {
                        lastLength = diagonalLength(event);
                    }

                    // The pinch pivot is mid, set at pointer-down from the first finger and the
                    // top-left corner.
                    matrix.postScale(scale, scale, mid.x, mid.y);
                    invalidate();

                } else if (isInResize) {

                    // The change in angle since the last event is applied doubled around mid, and
                    // lastRotateDegree is then updated so each event adds only its own change.
                    float degree = rotationToStartPoint(event) - lastRotateDegree;
                    matrix.postRotate(degree * 2, mid.x, mid.y);
                    lastRotateDegree = rotationToStartPoint(event);

                    float s = 1f;
                    // The resize scale is the ratio of the current to the previous finger-to-mid
                    // distance. Its bound check compares the finger distance with the
                    // half-diagonal, for example 125/250 = 0.5 against MIN_SCALE.
                    float distanceShift = diagonalLength(event) / lastLength;
                    if ((diagonalLength(event) / halfDiagonalLength <= MIN_SCALE && distanceShift < 1)
                            || (diagonalLength(event) / halfDiagonalLength >= MAX_SCALE && distanceShift > 1)) {

                        // At a bound, scaling is skipped; if the finger has also left the enlarged
                        // handle area, the resize gesture ends until the next DOWN.
                        if (!isInResize(event)) {
                            isInResize = false;
                        }

                    } else {
                        // lastLength moves forward only when a scale is applied, so the factors
                        // chain from event to event.
                        s = diagonalLength(event) / lastLength;
                        lastLength = diagonalLength(event);
                    }

                    // A factor of 1 leaves the matrix unchanged in this step, but the rotation
                    // above has already been applied.
                    matrix.postScale(s, s, mid.x, mid.y);
                    invalidate();

                } else if (isInSide) {

                    float x = event.getX(0);
                    float y = event.getY(0);

                    // isMove becomes true once the movement is at least 0.5 px on either axis and
                    // then stays true; the translation below is applied either way.
                    if ((!isMove && Math.abs(x - lastX) < moveLimitDis) && Math.abs(y - lastY) < moveLimitDis) {
                        isMove = false;
                    } else {
                        isMove = true;
                    }

                    // lastX and lastY are updated after each move, so each event applies only its
                    // own delta.
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }

                break;

            case MotionEvent.ACTION_UP:

            case MotionEvent.ACTION_CANCEL:
                handle = true;

                // Only drag and resize are reported; a pinch cleared both flags at pointer-down,
                // so pinch changes do not reach onMatrixChanged.
                if (isInResize || isInSide) {
                    if (operationListener != null) {
                        operationListener.onMatrixChanged(this, new Matrix(oldMatrix), new Matrix(matrix));
                    }
                }

                // All gesture flags reset, so the next DOWN starts with a clean state.
                isInResize = false;
                isInSide = false;
                isPointerDown = false;
                isUp = true;
                break;

            // Other actions, such as a pointer going up, still count as handled, so
            // onTouchFinished fires for them too.
            default:
                handle = true;
                break;

        }

        // Fires after every handled event, including moves, until the sticker has been deleted.
        if (handle) {
            if (operationListener != null && !hasDelete) {
                operationListener.onTouchFinished(this);
            }
        }
        // Returning false for a DOWN outside every area lets the gesture pass to views underneath;
        // the view then gets no more events from that gesture.
        return handle;
    }


    //endregion


    //region 绘制

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setBitmap has supplied mBitmap.
        if (mBitmap != null) {
            canvas.save();
            // A fresh copy of originBitmap each frame clears the previous text and picks up any
            // size change made by adapterTextBitmap.
            mBitmap = originBitmap.copy(Bitmap.Config.ARGB_8888, true);
            canvasText.setBitmap(mBitmap);
            //---------------
            float[] values = new float[9];
            // The mapped corners are computed once: they place the frame lines and the four
            // buttons after the sticker bitmap is drawn.
            matrix.getValues(values);
            float x1 = 0 * values[0] + 0 * values[1] + values[2];
            float y1 = 0 * values[3] + 0 * values[4] + values[5];

            float x2 = mBitmap.getWidth() * values[0] + 0 * values[1] + values[2];
            float y2 = mBitmap.getWidth() * values[3] + 0 * values[4] + values[5];

            float x3 = 0 * values[0] + mBitmap.getHeight() * values[1] + values[2];
            float y3 = 0 * values[3] + mBitmap.getHeight() * values[4] + values[5];

            float x4 = mBitmap.getWidth() * values[0] + mBitmap.getHeight() * values[1] + values[2];
            float y4 = mBitmap.getWidth() * values[3] + mBitmap.getHeight() * values[4] + values[5];

            //绘制背景,仅范围不变，直接绘制，这里会处理外间距
            if (ninePatchDrawable != null) {
                // The nine-patch background is stretched over the bitmap minus the outer insets
                // and drawn first, so the text sits above it.
                ninePatchDrawable.setBounds(safeOutLeft, safeOutTop, mBitmap.getWidth() - safeOutRight, mBitmap.getHeight() - safeOutBottom);
                ninePatchDrawable.draw(canvasText);
            }

            // Anti-aliasing and bitmap filtering are switched on for both canvases, which smooths
            // the scaled and rotated bitmap.
            canvasText.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

            // 15 dp padding; the value reaches autoSplit only as a width argument.
            float padding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 15, dm);

            mFontPaint.setTextSize(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, mFontSize, dm));


            //处理文字超过一行
            String[] strings = autoSplit(mStr, mFontPaint, mBitmap.getWidth() - 3 * padding);

            //计算偏移量
            float textTop = 0;
            // textTop moves the text block by half the difference between the top and bottom inner
            // insets, so the text centres within the inset area. It then moves up by half of the
            // total extra line spacing, which the loop adds below each line.
            if (currentConfig != null && currentConfig.getAndroid() != null) {
                if (currentConfig.getAndroid().getTextSafeTop() != null && currentConfig.getAndroid().getTextSafeBottom() != null) {
                    textTop = (DisplayUtils.dpIntToPxWithContext(getContext(), currentConfig.getAndroid().getTextSafeTop() - currentConfig.getAndroid().getTextSafeBottom())) / 2.f;
                }
                if (currentConfig.getAndroid().getLineSpacingExtra() != null) {
                    //行间距
                    textTop -= (strings.length - 1) * DisplayUtils.dpIntToPxWithContext(getContext(), currentConfig.getAndroid().getLineSpacingExtra()) / 2;
                }

            }
            //垂直居中
            float text_y = (mBitmap.getHeight() - (strings.length * (baseline + fm.leading) - fm.leading)) / 2 - fm.ascent + textTop;



            // text_y starts at the first baseline of a vertically centred block: (height −
            // (n×lineHeight − leading))/2 − ascent + textTop, where ascent is negative. For
            // example, height 200, 2 lines of 40 px and ascent −32 give 60 + 32 = 92.
            for (String string : strings) {
                if (currentConfig != null && currentConfig.getFontOverlay() != null && !currentConfig.getFontOverlay().isEmpty()) {
                    // Overlays are drawn from the last list entry to the first, so the first entry
                    // ends up on top, just under the main fill. Each is a stroke of its own width
                    // and colour, offset by its dx and dy.
                    for (int i = 1; i <= currentConfig.getFontOverlay().size(); i++) {
                        CustomFontConfigOverlay customFontConfigOverlay = currentConfig.getFontOverlay().get(currentConfig.getFontOverlay().size() - i);
                        // An overlay without a width or a colour is skipped entirely.
                        if (customFontConfigOverlay.getWidth() != null && customFontConfigOverlay.getColor() != null) {
                            int dx = 0;
                            int dy = 0;
                            if (customFontConfigOverlay.getOffsetX() != null) {
                                dx = (int) DisplayUtils.dpIntToPxWithContext(getContext(), customFontConfigOverlay.getOffsetX());
                            }
                            if (customFontConfigOverlay.getOffsetY() != null) {
                                dy = (int) DisplayUtils.dpIntToPxWithContext(getContext(), customFontConfigOverlay.getOffsetY());
                            }


                            mFontPaint.setStrokeWidth(DisplayUtils.spToPxWithContext(getContext(), customFontConfigOverlay.getWidth() == null ? 0 : customFontConfigOverlay.getWidth()));
                            // The shader is cleared so that the plain colour applies; a colour
                            // string that fails to parse falls back to white.
                            try {
                                mFontPaint.setShader(null);
                                mFontPaint.setColor(Color.parseColor(customFontConfigOverlay.getColor()));
                            } catch (Exception e) {
                                mFontPaint.setColor(Color.WHITE);
                            }


                            canvasText.drawText(string, mBitmap.getWidth() / 2 + dx, dy + text_y, mFontPaint);

                        }
                    }
                }

                // The main fill uses a two-stop gradient when there are at least two colours: type
                // 1 runs left to right across the whole bitmap, and any other type runs top to
                // bottom. The gradient spans the bitmap, not each line. These parse calls are not
                // in a try, so an invalid string throws out of onDraw.
                if (currentConfig != null && currentConfig.getColorArr() != null) {
                    if (currentConfig.getColorArr().size() > 1) {
                        //设置渐变；默认为从上至下，其他从左至右
                        if (currentConfig.getColorArrType() != null && currentConfig.getColorArrType() == 1) {
                            mFontPaint.setShader(new LinearGradient(0, 0, originBitmap.getWidth(), 0, Color.parseColor(currentConfig.getColorArr().get(0)), Color.parseColor(currentConfig.getColorArr().get(1)), Shader.TileMode.CLAMP));
                        } else {
                            mFontPaint.setShader(new LinearGradient(0, 0, 0, originBitmap.getHeight(), Color.parseColor(currentConfig.getColorArr().get(0)), Color.parseColor(currentConfig.getColorArr().get(1)), Shader.TileMode.CLAMP));
                        }
                    } else {
                        //单色
                        mFontPaint.setShader(null);
                        mFontPaint.setColor(Color.parseColor(currentConfig.getColorArr().get(0)));
                    }
                } else {
                    //白色
                    mFontPaint.setShader(null);
                    mFontPaint.setColor(Color.WHITE);
                }
                // The stroke width goes back to 0 after the overlays, so the main text is painted
                // without their widened outline.
                mFontPaint.setStrokeWidth(0);

                // Paint alignment is CENTER, so half the bitmap width centres each line
                // horizontally.
                canvasText.drawText(string, mBitmap.getWidth() / 2, text_y, mFontPaint);

                //换行增加行间距
                if (currentConfig != null && currentConfig.getAndroid() != null && currentConfig.getAndroid().getLineSpacingExtra() != null) {
                    text_y += DisplayUtils.dpIntToPxWithContext(getContext(), currentConfig.getAndroid().getLineSpacingExtra());
                }

                // Each line moves down by one line height plus leading, on top of any extra
                // spacing added just before.
                text_y += baseline + fm.leading;

            }


            //绘制背景,位于字体之上
            if (currentConfig != null && "top".equals(currentConfig.getBackgroundHierarchy())) {
                // The plain-image background is drawn over the text only when the config asks for
                // the "top" hierarchy.
                if (bitmapDrawable != null) {
                    // Scale type 1 draws the image at two-thirds of its own pixel size, centred
                    // horizontally and resting on the bottom outer inset. For example, a 300×150
                    // image in a 600×400 bitmap with a bottom inset of 10 gets bounds
                    // (200,290,400,390). Any other type stretches it to the outer insets.
                    if (currentConfig.getBackgroundScaleType() != null && currentConfig.getBackgroundScaleType() == 1) {
                        //缩放
                        bitmapDrawable.setBounds((mBitmap.getWidth() - 2 * bitmapDrawable.getBitmap().getWidth() / 3) / 2,
                                (mBitmap.getHeight() - 2 * bitmapDrawable.getBitmap().getHeight() / 3 - safeOutBottom),
                                (mBitmap.getWidth() - 2 * bitmapDrawable.getBitmap().getWidth() / 3) / 2 + 2 * bitmapDrawable.getBitmap().getWidth() / 3, mBitmap.getHeight() - safeOutBottom);
                    } else {
                        //非缩放
                        bitmapDrawable.setBounds(safeOutLeft, safeOutTop, mBitmap.getWidth() - safeOutRight, mBitmap.getHeight() - safeOutBottom);
                    }
                    bitmapDrawable.draw(canvasText);
                }
            }


            // The text bitmap is painted through the matrix; the frame and buttons are then drawn
            // in screen coordinates.
            canvas.drawBitmap(mBitmap, this.matrix, null);

            // Each button box is centred on its mapped corner: delete at top-left, edit at
            // top-right, copy at bottom-left, resize at bottom-right. Touches are tested against
            // the boxes from the latest draw.
            dst_delete.left = (int) (x1 - deleteBitmapWidth);
            dst_delete.right = (int) (x1 + deleteBitmapWidth);
            dst_delete.top = (int) (y1 - deleteBitmapHeight);
            dst_delete.bottom = (int) (y1 + deleteBitmapHeight);

            dst_edit.left = (int) (x2 - editBitmapWidth);
            dst_edit.right = (int) (x2 + editBitmapWidth);
            dst_edit.top = (int) (y2 - editBitmapHeight);
            dst_edit.bottom = (int) (y2 + editBitmapHeight);

            dst_copy.left = (int) (x3 - copyBitmapWidth);
            dst_copy.right = (int) (x3 + copyBitmapWidth);
            dst_copy.top = (int) (y3 - copyBitmapHeight);
            dst_copy.bottom = (int) (y3 + copyBitmapHeight);

            dst_resize.left = (int) (x4 - resizeBitmapWidth);
            dst_resize.right = (int) (x4 + resizeBitmapWidth);
            dst_resize.top = (int) (y4 - resizeBitmapHeight);
            dst_resize.bottom = (int) (y4 + resizeBitmapHeight);

            // The frame is drawn only in edit mode; it is half transparent during a resize, and
            // the icons are hidden until the resize ends.
            if (isInEdit) {
                if (!isInResize) {
                    localPaint.setAlpha(255);
                } else {
                    localPaint.setAlpha(127);
                }
                canvas.drawLine(x1, y1, x2, y2, localPaint);
                canvas.drawLine(x2, y2, x4, y4, localPaint);
                canvas.drawLine(x3, y3, x4, y4, localPaint);
                canvas.drawLine(x3, y3, x1, y1, localPaint);

                if (!isInResize) {
                    canvas.drawBitmap(deleteBitmap, null, dst_delete, null);
                    canvas.drawBitmap(copyBitmap, null, dst_copy, null);
                    if (showEditButton) {
                        canvas.drawBitmap(editBitmap, null, dst_edit, null);
                    }
                    canvas.drawBitmap(resizeBitmap, null, dst_resize, null);
                }
            }

            // Restores the canvas state saved at the start of this block.
            canvas.restore();
        }

    }


    /**
     * 按换行符拆分文字
     */
    private String[] autoSplit(String content, Paint p, float width) {
        // Splits on newline characters only.
        String[] arr = content.split("\n");
        return arr;
    }


    /**
     * Integer arithmetic on a 375:310 aspect ratio. For example, a 1080 px width gives 334800/375
     * = 892.
     */
    private int getViewHeight() {
        return mScreenwidth * 310 / 375;
    }

    /**
     * Horizontal offset that centres originBitmap across the screen width.
     */
    public int getMatrixOriginTransX() {
        // 平移到中间
        return mScreenwidth / 2 - originBitmap.getWidth() / 2;
    }

    /**
     * Vertical offset that centres originBitmap within getViewHeight, not the full screen.
     */
    public int getMatrixOriginTransY() {
        // 平移到中间
        return getViewHeight() / 2 - originBitmap.getHeight() / 2;
    }


    //endregion 绘制

    public String getFontDefaultString() {

        // The config's name is used as sample text when present, and the resource string
        // otherwise.
        if (currentConfig != null && currentConfig.getName() != null) {
            return currentConfig.getName();
        } else {
            return defaultStr;
        }
    }

    //重置或应用默认配置
    /**
     * reset :true 用于加载默认字体
     * false不重置只修改文字尺寸
     **/
    public void applyDefaultStr(boolean reset) {

        // Replaces any edited text with the default string, then resizes the bitmap to fit it.
        if (currentConfig != null && currentConfig.getName() != null) {
            mStr = currentConfig.getName();
        } else {
            mStr = defaultStr;
        }
        // The old size is kept so that a non-reset update can keep the sticker centred where it
        // was.
        float oldWidth = 0;
        float oldHeight = 0;
        if (originBitmap != null) {
            oldWidth = originBitmap.getWidth();
            oldHeight = originBitmap.getHeight();
        }
        adapterTextBitmap();
        // reset puts the sticker back at the origin-centred position and discards any rotation and
        // scale.
        if (reset) {
            matrix.reset();
            matrix.postTranslate(getMatrixOriginTransX(),
                    getMatrixOriginTransY());
        } else {
            // Moves the sticker by half the size change, scaled by MSCALE_X/MSCALE_Y, so its
            // centre stays in place. For example, width 400 → 500 at scale 1 gives dx = −50. Only
            // the scale entries are used, so a rotated sticker shifts along the screen axes.
            float width = originBitmap.getWidth();
            float height = originBitmap.getHeight();
            float[] values = new float[9];
            matrix.getValues(values);
            matrix.postTranslate(oldWidth * values[Matrix.MSCALE_X] / 2 + values[2] - (values[2] + width * values[Matrix.MSCALE_X] / 2), oldHeight * values[Matrix.MSCALE_Y] / 2 + values[5] - (values[5] + height * values[Matrix.MSCALE_Y] / 2));
        }
        invalidate();
    }


    //重置或应用默认配置

    /**
     * @param reset true 用于加载默认字体
     *              false加载字体需要根据样式重置Matrix
     **/
    public void setFontTypeface(CustomFontConfig customFontConfig, File fontFile, File backgroundFile, boolean reset) {
        // The size is recorded before anything changes, for the re-centring at the end.
        float oldWidth = 0;
        float oldHeight = 0;
        if (originBitmap != null) {
            oldWidth = originBitmap.getWidth();
            oldHeight = originBitmap.getHeight();
        }
        // The config and files are replaced, and both background drawables are cleared, before the
        // new style is applied. A style without a background therefore never keeps the previous
        // one.
        currentConfig = customFontConfig;
        bgFile = backgroundFile;
        this.fontFile = fontFile;
        ninePatchDrawable = null;
        bitmapDrawable = null;
        // With no config: 7 dp inner insets, white plain text at size 30 and a 182×56 dp base. The
        // outer insets keep their values, but adapterTextBitmap adds them only when a config is
        // set.
        if (customFontConfig == null) {
            //样式恢复默认
            safeLeft = (int) DisplayUtils.dpIntToPxWithContext(getContext(), 7);
            safeRight = (int) DisplayUtils.dpIntToPxWithContext(getContext(), 7);
            safeTop = (int) DisplayUtils.dpIntToPxWithContext(getContext(), 7);
            safeBottom = (int) DisplayUtils.dpIntToPxWithContext(getContext(), 7);
            //重置为默认颜色
            mFontPaint.setShader(null);
            mFontPaint.setColor(Color.WHITE);
            mFontPaint.setTypeface(Typeface.DEFAULT);
            mFontSize = mDefultSize;
            // setBitmap computes the scale limits, the half-diagonal and oringinWidth from this
            // base bitmap. adapterTextBitmap below then replaces originBitmap with a text-sized
            // one, which mBitmap copies on the next draw.
            setBitmap(Bitmap.createBitmap((int) DisplayUtils.dpIntToPxWithContext(getContext(), 182),
                            (int) DisplayUtils.dpIntToPxWithContext(getContext(), 56),
                            Bitmap.Config.ARGB_8888),
                    reset);
        } else {
            // The typeface is loaded from fontFile whenever a config is given.
            mFontPaint.setTypeface(Typeface.createFromFile(fontFile));
            // A font size given in the config overrides the default size of 30.
            if (customFontConfig.getAndroid() != null && customFontConfig.getAndroid().getFontSize() != null) {
                mFontSize = customFontConfig.getAndroid().getFontSize();
            } else {
                mFontSize = mDefultSize;
            }

            //外边距
            if (customFontConfig.getAndroid() != null) {
                // Outer insets are dp values converted to pixels, with 0 when unset; without an
                // android section they keep their previous values.
                if (customFontConfig.getAndroid().getBackgroundInsetsTop() != null) {
                    safeOutTop = (int) DisplayUtils.dpIntToPxWithContext(getContext(), customFontConfig.getAndroid().getBackgroundInsetsTop());
                } else {
                    safeOutTop = 0;
                }
                if (customFontConfig.getAndroid().getBackgroundInsetsLeft() != null) {
                    safeOutLeft = (int) DisplayUtils.dpIntToPxWithContext(getContext(), customFontConfig.getAndroid().getBackgroundInsetsLeft());
                } else {
                    safeOutLeft = 0;
                }
                if (customFontConfig.getAndroid().getBackgroundInsetsBottom() != null) {
                    safeOutBottom = (int) DisplayUtils.dpIntToPxWithContext(getContext(), customFontConfig.getAndroid().getBackgroundInsetsBottom());
                } else {
                    safeOutBottom = 0;

                }
                if (customFontConfig.getAndroid().getBackgroundInsetsRight() != null) {
                    safeOutRight = (int) DisplayUtils.dpIntToPxWithContext(getContext(), customFontConfig.getAndroid().getBackgroundInsetsRight());
                } else {
                    safeOutRight = 0;
                }

            }


            //内边距
            safeLeft = customFontConfig.getAndroid() == null || customFontConfig.getAndroid().getTextSafeLeft() == null ? 0 : (int) DisplayUtils.dpIntToPxWithContext(getContext(), customFontConfig.getAndroid().getTextSafeLeft());
            // Inner insets default to 0 here, unlike the 7 dp used for the default style.
            safeRight = customFontConfig.getAndroid() == null || customFontConfig.getAndroid().getTextSafeRight() == null ? 0 : (int) DisplayUtils.dpIntToPxWithContext(getContext(), customFontConfig.getAndroid().getTextSafeRight());
            safeTop = customFontConfig.getAndroid() == null || customFontConfig.getAndroid().getTextSafeTop() == null ? 0 : (int) DisplayUtils.dpIntToPxWithContext(getContext(), customFontConfig.getAndroid().getTextSafeTop());
            safeBottom = customFontConfig.getAndroid() == null || customFontConfig.getAndroid().getTextSafeBottom() == null ? 0 : (int) DisplayUtils.dpIntToPxWithContext(getContext(), customFontConfig.getAndroid().getTextSafeBottom());
            //判断是否设置背景，有背景与无背景使用不同的默认尺寸
            if (backgroundFile != null && backgroundFile.exists()) {
                //加载背景
                //名字包含.9
                if (backgroundFile.getName().contains(".9.png")) {
                    //使用九宫格
                    Bitmap bitmap = BitmapFactory.decodeFile(backgroundFile.getAbsolutePath());
                    // The ".9.png" name check selects the nine-patch path; both background types
                    // use a 137×80 dp base, while no background uses 182×56 dp.
                    ninePatchDrawable = NinePatchUtils.create9PatchDrawable(getContext(), bitmap, null);
                    setBitmap(Bitmap.createBitmap((int) DisplayUtils.dpIntToPxWithContext(getContext(), 137),
                                    (int) DisplayUtils.dpIntToPxWithContext(getContext(), 80),
                                    Bitmap.Config.ARGB_8888),
                            reset);
                } else {
                    //使用图片
                    bitmapDrawable = new BitmapDrawable(BitmapFactory.decodeFile(backgroundFile.getAbsolutePath()));
                    // A plain image background becomes a BitmapDrawable, which onDraw paints over
                    // the text only for the "top" hierarchy.
                    setBitmap(Bitmap.createBitmap((int) DisplayUtils.dpIntToPxWithContext(getContext(), 137),
                                    (int) DisplayUtils.dpIntToPxWithContext(getContext(), 80),
                                    Bitmap.Config.ARGB_8888),
                            reset);
                }
            } else {

                //这里的宽高应为默认值
                setBitmap(Bitmap.createBitmap((int) DisplayUtils.dpIntToPxWithContext(getContext(), 182),
                                (int) DisplayUtils.dpIntToPxWithContext(getContext(), 56),
                                Bitmap.Config.ARGB_8888),
                        reset);
            }
        }

        // Resizing must come before the metrics are read, because adapterTextBitmap applies the
        // new text size to the paint.
        adapterTextBitmap();
        fm = mFontPaint.getFontMetrics();
        baseline = fm.descent - fm.ascent;


        // Same re-centring choice as in applyDefaultStr: reset places the sticker at the centred
        // start position, otherwise the old centre is kept.
        if (reset) {
            matrix.reset();
            matrix.postTranslate(getMatrixOriginTransX(),
                    getMatrixOriginTransY());
        } else {
            float width = originBitmap.getWidth();
            float height = originBitmap.getHeight();
            float[] values = new float[9];
            matrix.getValues(values);
            // With the default style during init, originBitmap was null, so the old size is 0;
            // that path passes reset true and never reaches here.
            matrix.postTranslate(oldWidth * values[Matrix.MSCALE_X] / 2 + values[2] - (values[2] + width * values[Matrix.MSCALE_X] / 2), oldHeight * values[Matrix.MSCALE_Y] / 2 + values[5] - (values[5] + height * values[Matrix.MSCALE_Y] / 2));
        }
        invalidate();

    }

    public BubbleInfo calculate(BubbleInfo info) {

        // Reads the matrix values; the translation is only logged.
        float[] values = new float[9];
        matrix.getValues(values);

        float tx = values[Matrix.MTRANS_X];
        float ty = values[Matrix.MTRANS_Y];

        Log.d(TAG, "tx : " + tx + " ty : " + ty);

        // The scale is the length of the mapped x axis: √(scaleX² + skewY²), which ignores
        // rotation.
        float rScale = (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
        Log.d(TAG, "rScale : " + rScale);
        // For a rotation θ, MSKEW_X is −s·sinθ, so this gives −θ rounded to whole degrees.
        // setBitmap(Bitmap, BubbleInfo) undoes the sign with postRotate(−degree). For example, a
        // 30° rotation is stored as −30°, about −0.524 rad.
        float rAngle = Math.round(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]) * (180 / Math.PI));
        Log.d(TAG, "rAngle : " + rAngle);
        // The centre is the midpoint of the delete and resize box centres, which are the mapped
        // top-left and bottom-right corners as of the last draw.
        float midX = (dst_delete.centerX() + dst_resize.centerX()) / 2;
        float midY = (dst_delete.centerY() + dst_resize.centerY()) / 2;
        Log.d(TAG, "midX : " + midX + " midY : " + midY);

        double degree = Math.toRadians(rAngle);

        info.setDegree((float) degree);
        info.setBubbleId(bubbleId);
        // The stored scaling is the sticker's on-screen width as a fraction of the screen width.
        info.setScaling(rScale * mBitmap.getWidth() / mScreenwidth);

        Log.d(TAG, " x " + midX / mScreenwidth + " y " + midY / mScreenwidth);
        // Both coordinates are divided by the screen width, so y is also relative to the width.
        // For example, (540,400) on a 1080 px screen gives (0.5, 0.370).
        info.setxLocation(midX / mScreenwidth);
        info.setyLocation(midY / mScreenwidth);

        info.setText(mStr);
        return info;
    }


    /**
     * Replaces the whole transform, for example to apply a matrix reported by onMatrixChanged.
     */
    public void applyMatrix(Matrix matri) {
        matrix.set(matri);

        invalidate();
    }


    /**
     * @param matri
     * @param initialized 如果初始化，则重新定义位置
     */
    public void applyMatrix(Matrix matri, boolean initialized) {
        // With initialized set, a matrix whose translation lies within 100 px of the right edge or
        // 50 px of the bottom of getViewHeight is replaced by a plain translation to the centred
        // position plus 5 dp, which drops rotation and scale. Any other matrix moves 10 dp right
        // and down.
        matrix.set(matri);
        //位置错误的话，重新设置位置
        if (initialized) {
            float[] values = new float[9];
            matrix.getValues(values);
            if (mScreenwidth - values[2] < 100 || getViewHeight() - values[5] < 50) {
                matrix.setTranslate(getMatrixOriginTransX() + DisplayUtils.dpIntToPxWithContext(getContext(), 5),
                        getMatrixOriginTransY() + DisplayUtils.dpIntToPxWithContext(getContext(), 5));

            } else {
                matrix.postTranslate(DisplayUtils.dpIntToPxWithContext(getContext(), 10),
                        DisplayUtils.dpIntToPxWithContext(getContext(), 10));

            }
        }

        invalidate();

    }

    /**
     * Edit mode switches the frame and buttons on or off and gates onDoubleClick.
     */
    public void setInEdit(boolean inEdit) {
        isInEdit = inEdit;
        invalidate();
    }


    /**
     * The matrix is reset before the resource bitmap is installed.
     */
    @Override
    public void setImageResource(int resId) {
        matrix.reset();
        setBitmap(BitmapFactory.decodeResource(getResources(), resId), false);
    }

    /**
     * Loads the bitmap from a resource and restores the position saved in info.
     */
    public void setImageResource(int resId, BubbleInfo info) {
        matrix.reset();
        setBitmap(BitmapFactory.decodeResource(getResources(), resId), info);
    }


    /**
     * The same bitmap setup as setBitmap(Bitmap, boolean), followed by restoring text, scale,
     * angle and position from info. The matrix is not reset here, so the restored transform is
     * added to the current one.
     */
    public void setBitmap(Bitmap bm, BubbleInfo info) {

        if(currentConfig != null && currentConfig.getAndroid() != null && currentConfig.getAndroid().getFontSize() != null){
            mFontSize = currentConfig.getAndroid().getFontSize();
        }else{
            mFontSize = mDefultSize;
        }
        originBitmap = bm;
        mBitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
        canvasText = new Canvas(mBitmap);
        setDiagonalLength();
        initBitmaps();
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        oringinWidth = width;
        mStr = info.getText();
        //还原缩放比例
        float scaleValue = info.getScaling() * mScreenwidth / mBitmap.getWidth();
        if (scaleValue > MAX_SCALE) {
            scaleValue = MAX_SCALE;
        } else if (scaleValue < MIN_SCALE) {
            scaleValue = MIN_SCALE;
        }
        //还原角度
        float degree = (float) Math.toDegrees(info.getDegree());

        //计算偏移量
        matrix.postRotate(-degree, width >> 1, height >> 1);
        // Rotation and scale are applied about the bitmap centre before the translation, which
        // works from the saved centre minus half the scaled size and 22 dp.
        matrix.postScale(scaleValue, scaleValue, width >> 1, height >> 1);
        //设置偏移量
        float x = info.getxLocation() * mScreenwidth;
        // y is multiplied by the screen width, matching how calculate divided it.
        float y = info.getyLocation() * mScreenwidth;
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                22, dm);
        // For example, x 0.5 on a 1000 px screen with a 500 px bitmap at scale 0.8 gives a shift
        // of 500 − 200 − padding.
        matrix.postTranslate(x - oringinWidth * scaleValue / 2 - padding, y - height * scaleValue / 2 - padding);
        invalidate();

    }

    public void setBitmap(Bitmap bm, boolean initialized) {
        // Installs a new base bitmap: it copies it, binds the text canvas, and recomputes the
        // half-diagonal, the scale bounds and the icons. The matrix is left as it is.
        if(currentConfig != null && currentConfig.getAndroid() != null && currentConfig.getAndroid().getFontSize() != null){
            mFontSize = currentConfig.getAndroid().getFontSize();
        }else{
            mFontSize = mDefultSize;
        }
        originBitmap = bm;
        mBitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
        canvasText = new Canvas(mBitmap);
        setDiagonalLength();
        initBitmaps();
        int width = mBitmap.getWidth();
        oringinWidth = width;
        invalidate();
    }


    //endregion

    public void showEditButton(boolean show) {
        // Affects only whether the edit icon is drawn.
        showEditButton = show;
        invalidate();
    }

    /**
     * These getters return the files stored by the last setFontTypeface call.
     */
    public File getCurrentBgFile() {
        return bgFile;
    }

    public File getCurrentFontFile() {
        return fontFile;
    }

    /**
     * Returns the bitmap from the latest draw, including its rendered text.
     */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    public CustomFontConfig getCurrentConfig() {
        return currentConfig;
    }

    /**
     * Returns the live matrix, not a copy, so changes made by the caller move the sticker.
     */
    public Matrix getCurrentMatrix() {
        return matrix;
    }

    /**
     * The average x of the four mapped corners, the centre of the transformed quad; getCenterY
     * does the same for y.
     */
    public float getCenterX() {
        float[] values = new float[9];
        matrix.getValues(values);
        float x1 = 0 * values[0] + 0 * values[1] + values[2];

        float x2 = mBitmap.getWidth() * values[0] + 0 * values[1] + values[2];

        float x3 = 0 * values[0] + mBitmap.getHeight() * values[1] + values[2];

        float x4 = mBitmap.getWidth() * values[0] + mBitmap.getHeight() * values[1] + values[2];
        return (x1 + x2 + x3 + x4) / 4;
    }

    public float getCenterY() {
        float[] values = new float[9];
        matrix.getValues(values);
        float y1 = 0 * values[3] + 0 * values[4] + values[5];

        float y2 = mBitmap.getWidth() * values[3] + 0 * values[4] + values[5];

        float y3 = 0 * values[3] + mBitmap.getHeight() * values[4] + values[5];

        float y4 = mBitmap.getWidth() * values[3] + mBitmap.getHeight() * values[4] + values[5];
        return (y1 + y2 + y3 + y4) / 4;
    }

    public CustomFontConfig getCurrentFontConfig() {
        return currentConfig;
    }


    public String getmStr() {
        return mStr;
    }

    /**
     * Resizes originBitmap to fit the new text without moving the matrix, so the sticker grows
     * from its top-left corner.
     */
    public void setText(String text) {
        this.mStr = text;
        adapterTextBitmap();
        invalidate();
    }

    public boolean isInEdit() {
        return isInEdit;
    }

    /**
     * Pass null to stop callbacks; every listener call checks for null.
     */
    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * Both fields are set only by setFontTypeface and read back through the getters.
     */
    File bgFile = null;
    File fontFile = null;

}
