/*
 * Draws a vertical level meter as two columns of round dots lit from the bottom up in proportion
 * to a 0 to 100 percent, tinted by a gradient from the start color at the top to the end color at
 * the bottom. Attributes supply the colors, initial percent, dot size and gaps; onMeasure fixes
 * the size, builds the gradient bitmap and counts how many dots fit; setPercent clamps and
 * recounts lit dots. onDraw paints lit dots in white, then draws the gradient bitmap with SRC_IN
 * so it shows only where dots are. secondPercent always mirrors firstPercent here, so both columns
 * have equal heights.
 */
package com.telmezo.basic.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.telmezo.basic.R;
import com.telmezo.basic.utils.UIUtils;

/**
 * <p>Description: 音量柱view</p>
 */

public class VolumeView extends View {

    /**
     * Default size and spacing in dp, converted with UIUtils.dp2px before use.
     */
    private static final int DEFAULT_WIDTH = 12;
    private static final int DEFAULT_HEIGHT = 77;
    private static final int DEFAULT_HORIZONTAL_GAP = 2;
    private static final int DEFAULT_VERTICAL_GAP = 1;
    private static final int DEFAULT_DOT_SIZE = 5;

    private static final int DEFAULT_START_COLOR = Color.parseColor("#f0cbac");
    private static final int DEFAULT_END_COLOR = Color.parseColor("#217a83");


    private Paint paint;
    private Paint bitmapPaint;
    private int startColor;
    private int endColor;
    private float dotSize;
    private float verticalGap;
    private float horizontalGap;

    /**
     * Gradient layer covering the whole view; stays null until onMeasure reports a nonzero size.
     */
    private Bitmap fgBitmap;
    private Canvas bitmapCanvas;


    /**
     * Percentages 0 to 100 for the left and right columns; the line numbers are how many dots each
     * column lights.
     */
    private int firstPercent;
    private int secondPercent;
    private int firstLineNumber;
    private int secondLineNumber;

    /**
     * SRC_IN keeps the source bitmap's pixels only where the destination already has pixels, which
     * here are the painted dots.
     */
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    private int height;
    private int width;

    private Rect totalRect;
    private RectF totalRectF;
    /**
     * How many dots fit in one column at the measured height.
     */
    private int totalDotNumber;


    public VolumeView(Context context) {
        this(context, null);
    }

    public VolumeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initAttrs(context, attrs);
        // Runs before any measure, while totalDotNumber is still 0, so both counts start at 0;
        // onMeasure recounts them.
        calculateDotsNumber();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        bitmapPaint = new Paint();
        totalRect = new Rect();
        totalRectF = new RectF();
        // A software layer makes the SRC_IN blend in drawBitmap act on this view's own pixels.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private void initBitmap(int width, int height) {
        // createBitmap rejects a zero dimension, so nothing is built.
        if (width == 0 || height == 0) {
            return;
        }

        // Skips rebuilding when the size equals the current laid-out size, keeping the existing
        // bitmap.
        if (width == getWidth() && height == getHeight()) {
            return;
        }

        fgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(fgBitmap);

        Shader shader = new LinearGradient(0, 0, 0, height, startColor, endColor, Shader.TileMode.CLAMP);
        bitmapPaint.setColor(startColor);
        bitmapPaint.setShader(shader);
        // onMeasure sets totalRect to the new size just before this call, so the gradient fills
        // the whole bitmap.
        bitmapCanvas.drawRect(totalRect, bitmapPaint);
        bitmapPaint.setShader(null);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VolumeView, 0, 0);
        if (ta == null) {
            return;
        }
        try {
            startColor = ta.getColor(R.styleable.VolumeView_startColor, DEFAULT_START_COLOR);
            endColor = ta.getColor(R.styleable.VolumeView_endColor, DEFAULT_END_COLOR);
            firstPercent = ta.getInteger(R.styleable.VolumeView_percent, 0);
            // Right column starts at the same percent as the left.
            secondPercent = firstPercent;

            dotSize = ta.getDimension(R.styleable.VolumeView_dotSize, UIUtils.dp2px(DEFAULT_DOT_SIZE, context));
            verticalGap = ta.getDimension(R.styleable.VolumeView_verticalGap, UIUtils.dp2px(DEFAULT_VERTICAL_GAP, context));
            horizontalGap = ta.getDimension(R.styleable.VolumeView_horizontalGap, UIUtils.dp2px(DEFAULT_HORIZONTAL_GAP, context));
        } finally {
            // recycle sits in finally, so the TypedArray is released even if a read throws.
            ta.recycle();
        }

    }

    public void setPercent(int percent) {
        // Clamped to 0..100, e.g. 130 becomes 100 and -5 becomes 0.
        if (percent < 0) {
            percent = 0;
        } else if (percent > 100) {
            percent = 100;
        }
        // An unchanged value skips the recount and redraw.
        if (firstPercent == percent) {
            return;
        }
        firstPercent = percent;
        secondPercent = firstPercent;
        calculateDotsNumber();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The 12 by 77 dp defaults go with each spec to UIUtils.getSizeFromMeasureSpec to pick the
        // size.
        width = UIUtils.getSizeFromMeasureSpec((int) UIUtils.dp2px(DEFAULT_WIDTH, getContext()), widthMeasureSpec, true);
        height = UIUtils.getSizeFromMeasureSpec((int) UIUtils.dp2px(DEFAULT_HEIGHT, getContext()), heightMeasureSpec, true);
        totalRect.left = 0;
        totalRect.top = 0;
        totalRect.right = width;
        totalRect.bottom = height;

        totalRectF.left = 0;
        totalRectF.top = 0;
        totalRectF.right = width;
        totalRectF.bottom = height;

        initBitmap(width, height);
        // Recounted on every measure because the height may change between passes.
        totalDotNumber = calculateTotalDotNumber();
        // Covers the constructor's early count, made while totalDotNumber was 0; a percent of 0
        // also re-enters here.
        if (firstLineNumber == 0 && secondLineNumber == 0) {
            calculateDotsNumber();
        }
        setMeasuredDimension(width, height);
    }

    private void calculateDotsNumber() {
        // Integer math truncates: with 12 dots, 50% gives 6 and 33% gives 3 (396 / 100).
        firstLineNumber = totalDotNumber * firstPercent / 100;
        secondLineNumber = totalDotNumber * secondPercent / 100;
    }

    private int calculateTotalDotNumber() {
        // n dots need n * dotSize + (n - 1) * verticalGap; adding one gap to both sides gives n =
        // (height + gap) / (dot + gap), e.g. (77 + 1) / (5 + 1) = 13.
        return (int) ((height + verticalGap) / (dotSize + verticalGap));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dots are painted first so the bitmap drawn next has something to blend with.
        super.onDraw(canvas);
        drawDots(canvas);
        drawBitmap(canvas);
    }

    private void drawDots(Canvas canvas) {
        paint.setColor(Color.WHITE);
        float centerX;
        float centerY;
        float radius = dotSize / 2;
        float startX1 = radius;
        // Left column centers sit at r, right column at 3r + gap, one dot plus the horizontal gap
        // further right.
        float startX2 = 3 * radius + horizontalGap;
        // Loops up to the longer column; each column draws only while i is below its own count.
        for (int i = 0; i < firstLineNumber || i < secondLineNumber; i++) {
            // Row 0 touches the bottom edge and each row moves up one dot plus one gap, e.g.
            // height 77, dot 5, gap 1 gives centers 74.5, 68.5, 62.5.
            centerY = height - i * (dotSize + verticalGap) - radius;
            if (i < firstLineNumber) {
                canvas.drawCircle(startX1, centerY, radius, paint);
            }
            if (i < secondLineNumber) {
                canvas.drawCircle(startX2, centerY, radius, paint);
            }
        }
    }

    private void drawBitmap(Canvas canvas) {
        // Only the gradient pixels over the white dots survive, so each dot takes its row's
        // gradient color; the xfermode is cleared so the next drawDots paints normally.
        paint.setXfermode(xfermode);
        canvas.drawBitmap(fgBitmap, 0, 0, paint);
        paint.setXfermode(null);
    }
}
