/*
 * Draws one lyric line as an optional row of small annotations above a row of words, with circular
 * singer avatars optionally drawn before the words. Paints and vertical metrics are built in
 * onAttachedToWindow, and onMeasure then fixes the view's height to the computed line height.
 * setLyricLine measures each word, widens words so that their annotations fit over them, and
 * chooses the horizontal start. onDraw reads only those stored widths and positions. Word and
 * annotation objects are changed in place, so they keep their widths and marquee offsets from one
 * frame to the next.
 */
package com.telmezo.android.renvolix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.telmezo.android.renvolix.section.playback.mvcover.DrawableUtils;
import com.telmezo.basic.R;
import com.telmezo.basic.utils.UIUtils;
import com.telmezo.basic.view.lyric.LyricAnnotation;
import com.telmezo.basic.view.lyric.LyricLine;
import com.telmezo.basic.view.lyric.LyricWord;

import java.util.List;

public class SongLineView extends View {

    /**
     * Sizes in dp or sp, converted to pixels with UIUtils when the paints and metrics are built.
     */
    private static final int GAP_BETWEEN_WORD_AND_ANNOTATION = 2;
    private static final int WORD_TEXT_SIZE = 17;
    private static final int ANNOTATION_TEXT_SIZE = 9;

    int mWordTextSize;

    private int mHighlightTextColor = Color.parseColor("#f0387d"),
            mTextColor = Color.parseColor("#ffffff");

    private boolean isAnnotationDisable = false;

    Paint mWordPaint, mHighlightWordPaint,
            mAnnotationPaint, mHighlightAnnotationPaint;
    int mAnnotationTextSize;
    /**
     * Baselines and left edges of the annotation row and the word row, in view pixels; the Y
     * values are set on attach and the X values by setLyricLine.
     */
    float mAnnotationStartX, mAnnotationStartY, mWordStartX, mWordStartY;

    LyricLine mCurrentLyricLine;
    int mCurrentWordIndex = 0;
    RectF mHighlightRect = new RectF();

    int mWidth, mLineHeight;
    float mWordLineWidth, mWordLineHeight, mAnnotationLineHeight;
    int mGapBetweenWordAndAnnotation;
    float mHighlightWidth = 0, mLastIndexHighlightWidth = 0;

    private static final float SHADER_RADIUS = 1;
    private static final int SHADER_COLOR = Color.parseColor("#b4000000");
    private static final float SHADER_SHIFT = SHADER_RADIUS * 0.5f;
    /**
     * A 1dp value in pixels, converted during construction and added to the line height as extra
     * room under the words.
     */
    int mShaderRadius = (int) UIUtils.dp2px(SHADER_RADIUS, getContext());


    protected Drawable ownerHeader = null;
    protected Drawable partnerHeader = null;
    Paint mHeaderPaint;
    long mLyricShift = 0;
    boolean showVocalMarks = false;
    boolean isBold;

    boolean mAlignRight = false;
    boolean mAlignLeft = false;
    boolean mCenterHorizontal = true;
    /**
     * Added to the start X in every alignment mode of setLyricLine.
     */
    float headerLength;


    /**
     * Without attributes the word size is set here directly, and annotations stay enabled.
     */
    public SongLineView(Context context) {
        super(context);
        mWordTextSize = (int) UIUtils.dp2px(WORD_TEXT_SIZE, getContext());
    }

    public SongLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public SongLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * Acts only when attributes are given: it reads the annotation switch and the word size, which
     * falls back to 17dp when the attribute is absent, then recycles the typed array.
     */
    private void initAttrs(AttributeSet attrs) {
        if (null != attrs) {
            TypedArray typedArray = getContext().
                    obtainStyledAttributes(attrs, com.telmezo.android.renvolix.R.styleable.SongLineView);

            isAnnotationDisable = typedArray.getBoolean(
                    com.telmezo.android.renvolix.R.styleable.SongLineView_disable_annotations, false);

            mWordTextSize = typedArray.getDimensionPixelSize(
                    com.telmezo.android.renvolix.R.styleable.SongLineView_wordTextSize,
                    (int) UIUtils.dp2px(WORD_TEXT_SIZE, getContext()));
            typedArray.recycle();
        }
    }

    /**
     * Runs on every attach and reads the color fields, so colors set before attach still take
     * effect. Bold mode replaces any size from XML with 19sp and adds a shadow. The highlight
     * paints are copied afterwards, so they inherit the size, typeface and shadow and differ only
     * in color.
     */
    private void initPaint() {
        mWordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWordPaint.setTextSize(mWordTextSize);
        mWordPaint.setColor(mTextColor);
        mWordPaint.setLinearText(true);
        mWordPaint.setSubpixelText(true);

        if (isBold) {
            mWordTextSize = (int) UIUtils.sp2px(19, getContext());
            mWordPaint.setTextSize(mWordTextSize);
            mWordPaint.setTypeface(Typeface.DEFAULT_BOLD);
            mWordPaint.setShadowLayer(2.0f, 2.0f, 2.0f,
                    ResourcesCompat.getColor(getResources(), R.color.black_alpha_30, null));
        }

        mHighlightWordPaint = new Paint(mWordPaint);
        mHighlightWordPaint.setColor(mHighlightTextColor);

        mAnnotationTextSize = (int) UIUtils.sp2px(ANNOTATION_TEXT_SIZE, getContext());
        mAnnotationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAnnotationPaint.setTextSize(mAnnotationTextSize);
        mAnnotationPaint.setColor(mTextColor);

        if(isBold){
            mAnnotationPaint.setTypeface(Typeface.DEFAULT_BOLD);
            mAnnotationPaint.setShadowLayer(UIUtils.dp2px(2.0f, getContext()), UIUtils.dp2px(2.0f, getContext()), UIUtils.dp2px(2.0f, getContext()),
                    ResourcesCompat.getColor(getResources(), R.color.shadow_color, null));
        }

        mHighlightAnnotationPaint = new Paint(mAnnotationPaint);
        mHighlightAnnotationPaint.setColor(mHighlightTextColor);

        mHeaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHeaderPaint.setColor(mHighlightTextColor);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears the not-drawing flag so that onDraw is called for this view.
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        initPaint();

        // With annotations disabled, the annotation row and its gap are zero, and
        // mAnnotationStartY keeps its default of 0, so the words start at the top of the view.
        if (isAnnotationDisable) {
            mAnnotationLineHeight = 0;
            mGapBetweenWordAndAnnotation = 0;
        } else {
            mAnnotationLineHeight = UIUtils.getTextPaintHeight(mAnnotationPaint);
            mGapBetweenWordAndAnnotation = (int) UIUtils.dp2px(GAP_BETWEEN_WORD_AND_ANNOTATION, getContext());
        }

        mWordLineHeight = UIUtils.getTextPaintHeight(mWordPaint);

        Paint.FontMetricsInt annotationFontMetricsInt = mAnnotationPaint.getFontMetricsInt();
        if (!isAnnotationDisable) {
            // Ascent is negative, so this puts the annotation baseline one ascent below the top of
            // the view.
            mAnnotationStartY = -annotationFontMetricsInt.ascent;
        }

        Paint.FontMetricsInt wordLineFontMetricsInt = mWordPaint.getFontMetricsInt();
        // Word baseline is the annotation baseline plus the gap plus the word ascent; for example,
        // with an annotation ascent of -25, a gap of 4 and a word ascent of -45, the baseline is
        // 25 + 4 + 45 = 74.
        mWordStartY = mAnnotationStartY + mGapBetweenWordAndAnnotation - wordLineFontMetricsInt.ascent;

        // Total height is the annotation row, the gap, the word row and the 1dp shadow room;
        // onMeasure and reset read this value.
        mLineHeight = (int) (mAnnotationLineHeight + mGapBetweenWordAndAnnotation + mWordLineHeight + mShaderRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no valid line, nothing is drawn, which leaves the view blank after clearLyric.
        if (!LyricLine.isValid(mCurrentLyricLine)) {
            return;
        }
        drawAnnotationAndWord(canvas, mAnnotationPaint, mWordPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height request is ignored, and the height is always the line height
        // computed on attach.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(mLineHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void reset() {
        mHighlightWidth = 0;
        mLastIndexHighlightWidth = 0;
        mCurrentWordIndex = 0;
        // Zero width at full line height.
        mHighlightRect.set(0, 0, 0, mLineHeight);
        clearLyric();
    }

    public void clearLyric() {
        mCurrentLyricLine = null;
        postInvalidate();
    }

    /**
     * The value is stored for initPaint and also pushed into any existing paints. No redraw is
     * requested here.
     */
    public void setTextColor(int textColor) {
        mTextColor = textColor;

        if (null != mWordPaint) {
            mWordPaint.setColor(textColor);
        }

        if (null != mAnnotationPaint) {
            mAnnotationPaint.setColor(textColor);
        }
    }

    /**
     * The header paint's color is replaced by the line's lineColor each time the avatars are
     * drawn.
     */
    public void setHighlightTextColor(int highlightTextColor) {
        mHighlightTextColor = highlightTextColor;

        if (null != mHighlightWordPaint) {
            mHighlightWordPaint.setColor(highlightTextColor);
        }

        if (null != mHighlightAnnotationPaint) {
            mHighlightAnnotationPaint.setColor(highlightTextColor);
        }

        if (null != mHeaderPaint) {
            mHeaderPaint.setColor(highlightTextColor);
        }
    }

    /**
     * Alignment is applied only on the next setLyricLine. Left wins over right, and with neither
     * set the line is centered.
     */
    public void setAlignRight(boolean alignRight){
        this.mAlignRight = alignRight;
    }

    public void setAlignLeft(boolean alignLeft){
        this.mAlignLeft = alignLeft;
    }

    /**
     * Read only in initPaint, so it has an effect only when set before the view is attached.
     */
    public void setBold(boolean isBold){
        this.isBold = isBold;
    }

    /**
     * Stores the line and computes all widths and start positions that onDraw uses.
     */
    public void setLyricLine(LyricLine lyricLine) {
        // An invalid line keeps whatever line is already shown and only requests a redraw.
        if (!LyricLine.isValid(lyricLine)) {
            postInvalidate();
            return;
        }

        reset();

        // The caller's own annotation list is emptied, so both drawing and avatar placement treat
        // the line as having no annotations.
        if (isAnnotationDisable) {
            if (null != lyricLine.annotationList) {
                lyricLine.annotationList.clear();
            }
        }

        this.mCurrentLyricLine = lyricLine;
        try {
            // Words must be measured first: this resets each adjustWidth to the measured width,
            // and adjustAnnoWidth then widens words based on those fresh measurements.
            setWordMeasureWidth(mWordPaint);
            if (isNewAnno()) {
                adjustAnnoWidth(mAnnotationPaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mWordLineWidth = getLineWidthCompat();

        mWidth = getMeasuredWidth();

        // Before the first measure pass the width is 0, so the screen width stands in.
        if(mWidth == 0){
            mWidth = UIUtils.getScreenWidth(getContext());
        }

        if(mAlignLeft){
            mAnnotationStartX = headerLength;
            mWordStartX = headerLength;
        } else if(mAlignRight) {
            mAnnotationStartX = mWidth - mWordLineWidth + headerLength;
            mWordStartX = mWidth - mWordLineWidth + headerLength;
        } else if(mCenterHorizontal){
            mAnnotationStartX = (mWidth - mWordLineWidth + headerLength) / 2;
            mWordStartX = (mWidth - mWordLineWidth + headerLength) / 2;
        }

        postInvalidate();
    }

    /**
     * Sums each word's adjustWidth, so widening for annotations counts. A null or empty word list
     * gives 0.
     */
    private int getLineWidthCompat(){
        int mWordLineWidth = 0;

        if(mCurrentLyricLine.lyricWordList != null
                && !mCurrentLyricLine.lyricWordList.isEmpty()){

            for(LyricWord word : mCurrentLyricLine.lyricWordList){
                mWordLineWidth += word.adjustWidth;
            }

        }

        return mWordLineWidth;
    }

    /**
     * Draws the annotations first, then the words, then the avatars. Each step advances X by each
     * word's adjustWidth, so the annotations stay over their words.
     */
    protected void drawAnnotationAndWord(Canvas canvas, Paint annoPaint, Paint wordPaint) {
        try {
            // draw word annotation.
            if (mCurrentLyricLine != null &&
                    mCurrentLyricLine.annotationList != null && mCurrentLyricLine.annotationList.size() > 0) {
                float curWordWidth = 0;
                List<LyricWord> wordList = mCurrentLyricLine.lyricWordList;

                for (LyricWord lyricWord : wordList) {
                    LyricAnnotation lyricAnnotation = lyricWord.annotation;
                    if (lyricAnnotation != null) {
                        // Centers the annotation inside the width it was given; for example, with
                        // an adjustWidth of 50 and a measuredWidth of 30, the annotation starts 10
                        // pixels into its span.
                        float offseAnnoX = curWordWidth + mAnnotationStartX + (lyricAnnotation.adjustWidth - lyricAnnotation.measuredWidth) / 2.0f;
                        canvas.drawText(lyricAnnotation.text,
                                offseAnnoX,
                                mAnnotationStartY, annoPaint);
                    }
                    // Every word advances X, with or without an annotation, so the next annotation
                    // lines up with its own word.
                    curWordWidth += lyricWord.adjustWidth;
                }
            }


            // draw word.
            float wordStartX = mWordStartX;
            if(mCurrentLyricLine != null) {
                for (LyricWord lyricWord : mCurrentLyricLine.lyricWordList) {
                    if(TextUtils.isEmpty(lyricWord.text) || TextUtils.isEmpty(lyricWord.text.trim())) {
                        // blank words only take up their width
                        wordStartX += lyricWord.adjustWidth;
                        continue;
                    } else if(lyricWord.adjustWidth > getWidth()) {
                        // words wider than the view scroll as a marquee
                        if (lyricWord.doubleTextForScore == null) {
                            // Built once per word and cached on the word, so later frames reuse
                            // the same string.
                            lyricWord.doubleTextForScore = lyricWord.text + "    " + lyricWord.text;
                        }
                        canvas.drawText(lyricWord.doubleTextForScore , lyricWord.offsetX + wordStartX, mWordStartY, wordPaint);
                        float spaceWidth = mWordPaint.measureText("    ");
                        // Scrolls one pixel per frame. Once the text has moved by one word width
                        // plus the four-space gap, the second copy sits where the first began, so
                        // resetting to 0 shows no jump.
                        lyricWord.offsetX--;
                        if(lyricWord.offsetX <= -lyricWord.adjustWidth - spaceWidth) {
                            lyricWord.offsetX  = 0;
                        }

                        // Requests another frame so that the scrolling continues without any
                        // outside trigger.
                        postInvalidate();
                    } else {
                        // Centers the word in its widened slot; for example, with an adjustWidth
                        // of 50 and a measuredWidth of 30, the word is shifted right by 10.
                        float shiftOffset = (lyricWord.adjustWidth - lyricWord.measuredWidth)/2.0f;
                        canvas.drawText(lyricWord.text, lyricWord.offsetX + wordStartX + shiftOffset, mWordStartY, wordPaint);
                    }
                    wordStartX += lyricWord.adjustWidth;
                }
            }

            // draw users header information.
            if(mCurrentLyricLine != null && mCurrentLyricLine.vocalMark != -1
                    && showVocalMarks && ownerHeader != null && partnerHeader != null){
                // The avatars are anchored to the left edge and baseline of the word row, not to
                // any single word.
                drawUserHeader(canvas, getContext(), mWordStartX, mWordStartY, mCurrentLyricLine.vocalMark);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Attaches each in-range annotation to its first word and measures it. If the words it spans
     * are narrower than the annotation, those words are widened until they match. Example: an
     * annotation 100 wide over two words of 30 each gives shift 20, so each end word becomes 50
     * and the span totals 100.
     */
    private void adjustAnnoWidth(Paint paint) {
        List<LyricAnnotation> annotationList = mCurrentLyricLine.annotationList;
        List<LyricWord> wordList = mCurrentLyricLine.lyricWordList;
        for (LyricAnnotation anno : annotationList) {
            int index = anno.index;
            if (index >= 0 && index < wordList.size()) {
                // A size below 1 is treated as covering only the first word.
                if (anno.size < 1) {
                    anno.size = 1;
                }

                wordList.get(anno.index).annotation = anno;
                anno.measuredWidth = (int) anno.getAnnoWidth(paint, getContext());

                int WordCount = 0;
                // The span is cut off at the end of the word list, so an overlong size counts only
                // the words that exist.
                for (int i = anno.index; i < anno.size + anno.index; i++) {
                    if (i < wordList.size()) {
                        WordCount += wordList.get(i).measuredWidth;
                    }
                }

                if (WordCount < anno.measuredWidth) {
                    anno.adjustWidth = anno.measuredWidth;
                    if (anno.size == 1) {
                        wordList.get(anno.index).setAdjustWidth(anno.measuredWidth);
                        wordList.get(anno.index).bias = LyricWord.Bias.CENTER;
                    } else {
                        // Integer division drops the odd pixel, so a difference of 41 adds 20 to
                        // each end.
                        int shift = (anno.measuredWidth - WordCount) / 2;
                        wordList.get(anno.index).setAdjustWidth(wordList.get(anno.index).measuredWidth + shift);
                        wordList.get(anno.index).bias = LyricWord.Bias.RIGHT;

                        int end = anno.index + anno.size - 1;
                        if (end >= 0 && end < wordList.size()) {
                            wordList.get(end).setAdjustWidth(wordList.get(end).measuredWidth + shift);
                            wordList.get(end).bias = LyricWord.Bias.LEFT;
                        }
                    }
                } else {
                    // The annotation takes the full span width, and drawing centers it across that
                    // span.
                    anno.adjustWidth = WordCount;
                }
            }
        }
    }

    /**
     * Sets each word's measured width and resets its adjusted width to the same value with a
     * centered bias, which undoes any widening from an earlier call on the same objects.
     */
    private void setWordMeasureWidth(Paint paint){
        List<LyricWord> wordList = mCurrentLyricLine.lyricWordList;

        if (wordList != null && !wordList.isEmpty()) {
            int meaWidth;
            for(LyricWord lyricWord : wordList){
                meaWidth = (int) lyricWord.getWordWidth(paint, getContext());
                lyricWord.setAdjustWidth(lyricWord.measuredWidth = meaWidth);
                lyricWord.bias = LyricWord.Bias.CENTER;
            }
        }
    }

    /**
     * True only when the list is non-empty and every annotation index lies inside the word list.
     * One annotation out of range skips all width adjustment for the line.
     */
    private Boolean isNewAnno() {
        List<LyricAnnotation> annotationList = mCurrentLyricLine.annotationList;
        List<LyricWord> wordList = mCurrentLyricLine.lyricWordList;
        if (annotationList == null || annotationList.isEmpty()) {
            return false;
        } else {
            boolean isNewAnno = true;
            for (LyricAnnotation anno : annotationList) {
                if (anno.index < 0 || anno.index >= wordList.size()) {
                    isNewAnno = false;
                }
            }
            return isNewAnno;
        }
    }

    /**
     * SRC_IN keeps the avatar's pixels only where the circle mask was already drawn in the layer.
     */
    private final PorterDuffXfermode paintDuffX = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    private final Path mHeaderTriPath = new Path();
    private final RectF headerRect = new RectF();

    /**
     * Draws a bubble pointing right at the word row, holding one avatar or two overlapping avatars
     * depending on vocalMark. Any mark other than 0, 1 or 2 draws nothing.
     */
    private void drawUserHeader(Canvas canvas, Context context, float left, float bottom, int vocalMark) {
        // the header color follows the line color.
        selecteLyricColor(vocalMark);

        float diffValue = UIUtils.dp2px(7, context);
        float R = UIUtils.dp2px(14, context);
        float headerStroke = UIUtils.dp2px(1, context);

        // Top of the avatar circle: up from the word baseline by 1dp, the radius and half the word
        // size.
        float baseStartBottom = bottom - UIUtils.dp2px(1, context) - R - mWordTextSize/2;

        List<LyricAnnotation> lyricAnnos = mCurrentLyricLine.annotationList;
        if(lyricAnnos != null && lyricAnnos.size() > 0){
            // With annotations present, the avatars are raised by the full annotation and word
            // text sizes instead.
            baseStartBottom = bottom + headerStroke - mAnnotationTextSize - mWordTextSize;
        }

        // right edge of the header avatars
        float tipX = left - diffValue;
        // The circle is centered one radius left of tipX, so its right edge meets tipX.
        float arcX = tipX - R;
        float arcY = baseStartBottom + R;

        mHeaderTriPath.rewind();
        // A triangle from the top and bottom of the circle to a point 10 pixels past tipX at the
        // circle's center height.
        mHeaderTriPath.moveTo(arcX, baseStartBottom);
        mHeaderTriPath.lineTo(tipX + 10, arcY);
        mHeaderTriPath.lineTo(arcX, baseStartBottom + 2*R);

        // 10R/3 spans two circles that overlap by 2R/3; for example, with R at 28 pixels the gap
        // is about 93.3.
        final float gap = R*3 + R*1/3;
        float rectLeft = tipX - gap;
        headerRect.left = rectLeft - headerStroke;
        headerRect.right = tipX + headerStroke;
        headerRect.top = baseStartBottom - headerStroke;
        headerRect.bottom = baseStartBottom + 2*R + headerStroke;

        if(vocalMark == 1){
            // owner only
            canvas.drawPath(mHeaderTriPath, mHeaderPaint);
            canvas.drawCircle(arcX, arcY, R + headerStroke, mHeaderPaint);

            // The layer isolates the mask so that SRC_IN clips only against this circle, not
            // against what was drawn underneath.
            int layerId = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), mHeaderPaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawCircle(arcX, arcY, R, mHeaderPaint);
            // The drawable's origin is placed at the top-left of the circle's bounding box.
            drawableDraw(canvas, tipX - 2*R, baseStartBottom, ownerHeader);
            canvas.restoreToCount(layerId);
        } else if(vocalMark == 2){
            // owner and partner together
            canvas.drawPath(mHeaderTriPath, mHeaderPaint);
            canvas.drawRoundRect(headerRect, R, R, mHeaderPaint);
            int layerId = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), mHeaderPaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawCircle(arcX, arcY, R, mHeaderPaint);
            drawableDraw(canvas, tipX - 2*R, baseStartBottom, partnerHeader);
            canvas.restoreToCount(layerId);

            int layerIdLit = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), mHeaderPaint, Canvas.ALL_SAVE_FLAG);
            // The owner circle sits at tipX minus 7R/3, spanning from rectLeft to tipX minus 4R/3.
            // It is drawn after the partner, so it appears on top where the two overlap.
            canvas.drawCircle(tipX - 7.0f*R/3.0f, arcY,  R, mHeaderPaint);
            drawableDraw(canvas, rectLeft, baseStartBottom, ownerHeader);
            canvas.restoreToCount(layerIdLit);

        } else if(vocalMark == 0){
            // partner only
            canvas.drawPath(mHeaderTriPath, mHeaderPaint);
            canvas.drawCircle(arcX, arcY, R + headerStroke, mHeaderPaint);

            int layerId = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), mHeaderPaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawCircle(arcX, arcY, R,  mHeaderPaint);
            drawableDraw(canvas, tipX - 2*R, baseStartBottom, partnerHeader);
            canvas.restoreToCount(layerId);
        }
    }

    /**
     * Draws a drawable clipped to the mask already in the current layer. It returns early when the
     * drawable is null or DrawableUtils finds no paint for it.
     */
    private void drawableDraw(Canvas canvas, float left, float top, Drawable drawable){
        if(drawable == null){
            return;
        }

        Paint paintDrawable = DrawableUtils.getPaint2(drawable);
        if(paintDrawable == null){
            return;
        }

        if(drawable instanceof GifDrawable){
            GifDrawable gifDrawable = (GifDrawable) drawable;
            // Starts a GIF that is not running and keeps requesting frames so that its animation
            // advances.
            if(!gifDrawable.isRunning()){
                gifDrawable.start();
            }

            postInvalidate();
        }

        paintDrawable.setXfermode(paintDuffX);
        canvas.save();
        canvas.translate(left, top);
        drawable.draw(canvas);
        canvas.restore();
        // Clears the mode afterwards so that the drawable's paint draws normally elsewhere.
        paintDrawable.setXfermode(null);
    }

    /**
     * Uses the current line's lineColor whatever the mark.
     */
    private void selecteLyricColor(int vocalMark) {
        mHeaderPaint.setColor(mCurrentLyricLine.lineColor);
    }
}
