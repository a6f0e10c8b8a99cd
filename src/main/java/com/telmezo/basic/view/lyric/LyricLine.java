/*
 * Holds one lyric line (its words, optional annotations and singing-hint modifiers), measures it
 * and draws it onto an Android Canvas in several layouts. The lines are read from JSON through
 * Gson field names, passed between components as a Parcelable, and written back out with
 * getJsonObj. The state field picks which LyricContext paints and which set of cached sizes every
 * getter uses. Most caches are filled lazily and rebuilt by resetSize. Before each layout,
 * drawTextCompat and invalidateWordMeasureWidth re-measure the words and rewrite each LyricWord's
 * measuredWidth, adjustWidth and bias, and the sweep, centering and annotation math then read
 * those values. Drawing also recolors the shared paints and posts PromptHintEvent through
 * EventBus.
 */
package com.telmezo.basic.view.lyric;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.annotations.SerializedName;
import com.telmezo.basic.utils.MvRender;
import com.telmezo.basic.utils.UIUtils;

import logging.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

/**
 * Fields tagged SerializedName are filled from JSON. The transient fields are layout caches and
 * drawing progress: Gson skips them, and the parcel constructor does not restore them either.
 */
public class LyricLine implements Parcelable {

    @SerializedName("annotations")
    public List<LyricAnnotation> annotationList;

    @SerializedName("words")
    public List<LyricWord> lyricWordList;

    /**
     * Only checked for being non-empty: in prompt mode a non-empty list makes the draw methods put
     * the info icon at the right edge of the line.
     */
    @SerializedName("modifier_descs")
    public ArrayList<String> modifierDescs = new ArrayList<String>();

    /**
     * In prompt mode each breath adds one bitmapIconSizeWithPadding to the line widths used for
     * centering. drawFmText also copies it into breathLeft, which then counts down as icons are
     * drawn.
     */
    public int breathCount = 0;//气口数量

    /**
     * Keyed by character index within the single text of an FM line (drawTextLine adds its row
     * offset to reach the same index). Unit types 1, 2 and 3 become signType bits 1, 2 and 4.
     */
    @SerializedName("modifiers")
    public HashMap<Integer, ArrayList<LyricModifiersUnit>> lyricModifiersMap = new HashMap<Integer, ArrayList<LyricModifiersUnit>>();

    /**
     * Used by selecteLyricColor for the foreground and avatar background paints whenever vocal
     * marks are shown.
     */
    public int lineColor = Color.parseColor("#FF38FF");

    /**
     * getVocalHeaderWidth and drawUserHeader read it: 0 and 1 mean one avatar (partner for 0,
     * owner for 1), 2 means both, and any other value means none.
     */
    public int vocalMark = -1;// 默认歌词一边
    /**
     * One of the four conditions in validShowHeader; when it is false, no avatar is drawn and no
     * room is reserved for one.
     */
    public boolean needDrawHeader = false;
    public boolean needDrawNextHeader = false;

    /**
     * With value 1, a HIGHLIGHT line is drawn entirely in the foreground paint once playback
     * reaches its first word, instead of using the clipped left-to-right sweep.
     */
    @SerializedName("render_type")
    public int renderType = 0; //歌词高亮变化方式 0平滑left to right, 1为span out

    /**
     * Cache for isSingleLine. resetSize is the only place in this class that clears it back to -1,
     * so later paint changes do not alter the answer until then.
     */
    private transient int singleLine = -1;

    /**
     * The getters treat NORMAL separately and share one highlight cache among all other values.
     * getTotalHeightCompat also treats SELECT like NORMAL.
     */
    public enum LineState {
        NORMAL, SELECT, SINGLE_LINE, HIGHLIGHT, HIGHLIGHT_FOREGROUND
    }

    public transient LineState state = LineState.NORMAL;

    /**
     * A cache is recomputed whenever it is <= 0, so a line that really measures 0 is measured
     * again on every call.
     */
    private transient float wordLineWidth;
    private transient float wordLineHeight;
    private transient float annotationLineWidth;
    private transient float annotationLineHeight;
    private transient float highlightWordLineWidth;
    private transient float highlightWordLineHeight;
    private transient float highlightAnnotationLineWidth;
    private transient float highlightAnnotationLineHeight;
    private transient float lineWidth;// 当前整行歌词的宽度
    private transient float lineHeight; // lineWidth = max( wordLineWidth , annotationLineWidth )
    private transient float highlightLineWidth;// 当前整行高亮歌词的宽度
    private transient float highlightLineHeight; // highlightLineWidth = max( highlightWordLineWidth , highlightAnnotationLineWidth )
    private transient String mAnnotationStr;// 保存标注字符串，调试用
    private transient String mWordStr;// 保存主歌词字符串，调试用
    private transient float lineY;// 当前行的Y
    /**
     * highlightRect, mHeaderTriPath and headerRect are reused on every frame and overwritten
     * before each use.
     */
    private transient RectF highlightRect = new RectF();
    private transient Path mHeaderTriPath = new Path();
    private transient RectF headerRect = new RectF();

    public int lineNumber = 0;
    /**
     * These three are set back to their start values by release, and by the draw methods after an
     * FM line is drawn in a non-highlight state.
     */
    private transient float lastHighlightWidth = 0;
    private transient int currentHlWordIndex = 0;
    private transient LyricWord highlightLyricWord = null;
    /**
     * drawableDraw sets this on the avatar drawable's paint while it draws. The image then
     * survives only where the enclosing layer already holds the circle.
     */
    private PorterDuffXfermode paintDuffX = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    /**
     * 0 means not yet computed. The offset passed on the first successful call is kept in the
     * value, and later calls return it whatever offset they pass.
     */
    private transient long lineWordStartTime;
    private transient long lineWordEndTime;

    /**
     * These counters carry modifier spans from one FM row to the next. drawFmText zeroes them (and
     * sets breathLeft to breathCount) before each multi-row draw, and drawTextLine updates them
     * character by character, so a span that starts near the end of one row keeps its underline on
     * the next.
     */
    int jankSize = 0; //卡顿、爆麦、炸麦最大时长
    int specialSize = 0; //变音或者豪放区域最大时长
    int breathSize = 0; //气口最大时长
    int breathLeft = 0; //气口剩余时长 ,
    int signType = 0; // break down id; 1 breathing; 2 not good; 4 special mode; low byte

    public LyricLine() {
    }

    /** Drops what the last run drew on this line: it starts again unhighlighted. */
    public void release() {
        // Measurement caches and singleLine are kept; resetSize is what rebuilds those.
        state = LineState.NORMAL;
        lastHighlightWidth = 0;
        currentHlWordIndex = 0;
        highlightLyricWord = null;
    }

    /**
     * The height is the paint's text size for the current state. It is stored in the normal or
     * highlight cache, and a null paint gives 0, which is then looked up again on the next call.
     */
    public float getAnnotationHeight(LyricContext lyricContext) {
        Paint paint = lyricContext.getAnnotationPaint(state);
        if (state == LineState.NORMAL) {
            if (annotationLineHeight <= 0) {
                annotationLineHeight = getTextHeight(paint);
            }
            return annotationLineHeight;
        } else {
            if (highlightAnnotationLineHeight <= 0) {
                highlightAnnotationLineHeight = getTextHeight(paint);
            }
            return highlightAnnotationLineHeight;
        }
    }

    /**
     * Whichever paint reaches this first decides the cached value for its state, because later
     * calls with a different paint return the stored width until resetSize.
     */
    public float getAnnotationLineWidth(Paint paint) {
        if (state == LineState.NORMAL) {
            if (annotationLineWidth <= 0) {
                annotationLineWidth = calculateAnnotationLineWidth(paint);
            }
            return annotationLineWidth;
        } else {
            if (highlightAnnotationLineWidth <= 0) {
                highlightAnnotationLineWidth = calculateAnnotationLineWidth(paint);
            }
            return highlightAnnotationLineWidth;
        }
    }

    /**
     * Debug text built once and kept. The sentinel for a missing or empty list is returned without
     * being stored.
     */
    public String getAnnotationStr() {
        if (!TextUtils.isEmpty(mAnnotationStr)) {
            return mAnnotationStr;
        } else {
            if (annotationList == null || annotationList.size() == 0) {
                return "null_annotation_list";
            }

            mAnnotationStr = "annotation: ";
            for (LyricAnnotation annotation : annotationList) {
                if (annotation != null && annotation.text != null) {
                    mAnnotationStr += annotation.text;
                } else {
                    mAnnotationStr += "[null]";
                }
            }
            return mAnnotationStr;
        }
    }

    /**
     * 获取预生成标注的宽度
     */
    private float calculateAnnotationLineWidth(Paint paint) {
        if (paint == null) {
            return 0f;
        }
        if (!isValid(this) || annotationList == null || annotationList.size() == 0) {
            return 0f;
        }

        LyricAnnotation annotation = annotationList.get(annotationList.size() - 1);
        float retWidth = (int) (annotation.rate * wordLineWidth);
        if (!TextUtils.isEmpty(annotation.text)) {
            retWidth += paint.measureText(annotation.text);
        } else {
            retWidth = Math.max(0, retWidth);
        }
        return retWidth;
    }

    public float getFmLyricLineHeight(LyricContext lyricContext, float lyricHeight) {
        try {
            LineState tempState = state;
            state = LineState.HIGHLIGHT;
            int lineWidth = (int) getLineWidth(lyricContext.highlightWordPaint, lyricContext.highlightAnnotationPaint, lyricContext.context, lyricContext.setting.rootPage == 3);
            int width = UIUtils.getScreenWidth(lyricContext.context);
            float headerWidth = checkGetVocalHeaderWidth(lyricContext);
            if (headerWidth > 0) {
                if (lineWidth + headerWidth * 2 + lyricContext.setting.screenWidth * 0.018666666F * 4 >= width * 2) {
                    lyricHeight = lyricHeight * 3;
                } else {
                    lyricHeight = lyricHeight * 2;
                }

            } else {
                if (lineWidth >= width * 2) {
                    lyricHeight = 3 * lyricHeight;
                } else {
                    lyricHeight = 2 * lyricHeight;
                }
            }
            state = tempState;
        } catch (Exception e) {
            Logger2.d(e);
        }
        return lyricHeight;
    }

    /**
     * 获取主歌词高度
     */
    public float getWordLineHeight(LyricContext lyricContext) {
        Paint paint = lyricContext.getWordPaint(state);
        if (state == LineState.NORMAL) {
            if (wordLineHeight <= 0) {
                wordLineHeight = getTextHeight(paint);
            }
            return wordLineHeight;
        } else {
            if (highlightWordLineHeight <= 0) {
                highlightWordLineHeight = getTextHeight(paint);
            }
            return highlightWordLineHeight;
        }
    }

    /**
     * Fills the cache for the current state on first use from calculateWorldLineWidth; resetSize
     * refreshes both caches.
     */
    public float getWordLineWidth(Paint paint, Context context) {
        if (state == LineState.NORMAL) {
            if (wordLineWidth <= 0) {
                wordLineWidth = calculateWorldLineWidth(paint, context);
            }
            return wordLineWidth;
        } else {
            if (highlightWordLineWidth <= 0) {
                highlightWordLineWidth = calculateWorldLineWidth(paint, context);
            }
            return highlightWordLineWidth;
        }
    }

    /**
     * Never uses the cache: it re-sums the words' adjustWidth on every call and overwrites the
     * cache for the current state. Example: adjusted widths summing to 400, with two breaths and
     * 40 px icons in prompt mode, give 480.
     */
    public float getWordLineWidthCompat(Paint paint, Context context, LyricContext lyricContext) {
        if (state == LineState.NORMAL) {
            wordLineWidth = calculateWorldLineWidthCompat(paint, context);
            wordLineWidth += lyricContext.isPrompt ? breathCount * lyricContext.setting.bitmapIconSizeWithPadding : 0;
            return wordLineWidth;
        } else {
            highlightWordLineWidth = calculateWorldLineWidthCompat(paint, context);
            highlightWordLineWidth += lyricContext.isPrompt ? breathCount * lyricContext.setting.bitmapIconSizeWithPadding : 0;
            return highlightWordLineWidth;
        }
    }

    /**
     * 根据当前歌词状态，获取歌词的宽度，包含主歌词和标注两者中最大的宽度的歌词
     */
    public float getLineWidth(Paint wordPaint, Paint annotationWordPaint, Context context, boolean isRootPage3) {
        if (state == LineState.NORMAL && !isRootPage3) {
            if (lineWidth <= 0) {
                lineWidth = Math.max(getWordLineWidth(wordPaint, context),
                        getAnnotationLineWidth(annotationWordPaint));
            }
            return lineWidth;
        } else {
            if (highlightLineWidth <= 0) {
                highlightLineWidth = Math.max(getWordLineWidth(wordPaint, context),
                        getAnnotationLineWidth(annotationWordPaint));
            }
            return highlightLineWidth;
        }
    }

    /**
     * 获取当前歌词行的宽度
     * 兼容折叠计算
     */
    public float getLineWidthCompat(Paint wordPaint, Paint annotationWordPaint, Context context, LyricContext lyricContext) {
        if (state == LineState.NORMAL) {
            lineWidth = getWordLineWidthCompat(wordPaint, context, lyricContext);
            return lineWidth;
        } else {
            highlightLineWidth = getWordLineWidthCompat(wordPaint, context, lyricContext);
            return highlightLineWidth;
        }
    }

    /**
     * 获取当前歌词Y坐标
     */
    public float getLineY() {
        return lineY;
    }

    /**
     * 设置歌词Y坐标
     */
    public void setLineY(float lineY) {
        this.lineY = lineY;
    }

    /**
     * Text size, not font ascent and descent, is used as the line height everywhere except
     * getTotalHeightCompat.
     */
    public static float getTextHeight(Paint paint) {
        if (paint != null) {
            return paint.getTextSize();
        }
        return 0.0f;
    }

    /**
     * 获取主歌词的预生成宽度
     */
    private float calculateWorldLineWidth(Paint paint, Context context) {
        if (paint == null) {
            return 0f;
        }
        if (!isValid(this)) {
            return 0f;
        }

        int retWidth = 0;
        for (LyricWord word : lyricWordList) {
            if (word == null) {
                continue;
            }
            if (TextUtils.isEmpty(word.text) || TextUtils.isEmpty(word.text.trim())) {
                retWidth += UIUtils.sp2px(word.size, context);
            } else {
                retWidth += paint.measureText(word.text);
            }
        }
        retWidth = Math.max(0, retWidth);
        return retWidth;
    }

    /**
     * Sums adjustWidth, which setWordMeasureWidth and adjustAnnoWidth set during drawing. Before
     * those run, it is whatever each LyricWord already holds.
     */
    private float calculateWorldLineWidthCompat(Paint paint, Context context) {
        if (paint == null) {
            return 0f;
        }
        if (!isValid(this)) {
            return 0f;
        }

        int retWidth = 0;
        for (LyricWord word : lyricWordList) {
            if (word == null) {
                continue;
            }
            retWidth += word.adjustWidth;
        }
        retWidth = Math.max(0, retWidth);
        return retWidth;
    }

    public long getLineWordStartTime(long offset) {
        if (lineWordStartTime == 0 && lyricWordList != null && lyricWordList.size() > 0) {
            LyricWord lyricWord = lyricWordList.get(0);
            if (lyricWord != null) {
                lineWordStartTime = lyricWord.getStartTime(offset);
            }
        }
        return lineWordStartTime;
    }

    public long getLineWordEndTime(long offset) {
        if (lineWordEndTime == 0 && lyricWordList != null && lyricWordList.size() > 0) {
            LyricWord lyricWord = lyricWordList.get(lyricWordList.size() - 1);
            if (lyricWord != null) {
                lineWordEndTime = lyricWord.getEndTime(offset);
            }
        }
        return lineWordEndTime;
    }

    /** The same, for an offset given as an int (as LyricMeta.lyricShift is). */
    public long getLineWordStartTime(int offset) {
        return getLineWordStartTime((long) offset);
    }

    public long getLineWordEndTime(int offset) {
        return getLineWordEndTime((long) offset);
    }

    /**
     * A line counts as valid only when it has at least one word entry; annotations alone are not
     * enough.
     */
    public static boolean isValid(LyricLine line) {
        if (line != null && line.lyricWordList != null && line.lyricWordList.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 获取歌词的高度，根据歌词的状态获取当前的歌词高度
     */
    public float getTotalHeight(LyricContext lyricContext) {
        return getTotalHeight(lyricContext, state);
    }

    /**
     * Adds the annotation size plus margin (when annotations exist) to the word size, then keeps
     * it for single-row lines, asks getFmLyricLineHeight for FM rows, or doubles it otherwise.
     * Example: 30 + 10 + 40 gives 80, or 160 when doubled. The passed state picks paints and
     * cache, but isSingleLine reads the field.
     */
    public float getTotalHeight(LyricContext lyricContext, LineState state) {
        if (state == LineState.NORMAL) {
            if (lineHeight > 0) {
                return lineHeight;
            }
            lineHeight = 0;
            if (annotationList != null && !annotationList.isEmpty()) {
                lineHeight += getTextHeight(lyricContext.annotationPaint)
                        + lyricContext.setting.annotationWordMargin;
            }
            lineHeight += getTextHeight(lyricContext.wordPaint);
            if (isSingleLine(lyricContext)) {
                return lineHeight;
            }
            if (isFmLyric()) {
                return lineHeight = getFmLyricLineHeight(lyricContext, lineHeight);
            } else {
                return lineHeight *= 2;
            }
        } else {
            if (highlightLineHeight > 0) {
                return highlightLineHeight;
            }
            highlightLineHeight = 0;
            if (annotationList != null && !annotationList.isEmpty()) {
                highlightLineHeight += getTextHeight(lyricContext.highlightAnnotationPaint)
                        + lyricContext.setting.annotationWordMargin;
            }
            highlightLineHeight += getTextHeight(lyricContext.highlightWordPaint);
            if (isSingleLine(lyricContext)) {
                return highlightLineHeight;
            }
            if (isFmLyric()) {
                return highlightLineHeight = getFmLyricLineHeight(lyricContext, highlightLineHeight);
            } else {
                return highlightLineHeight *= 2;
            }
        }
    }

    /**
     * 获取折叠歌词的间距
     */
    public float getTotalHeightCompat(LyricContext lyricContext) {
        float mHeight = 0;
        if (state == LineState.NORMAL || state == LineState.SELECT) {
            if (annotationList != null && !annotationList.isEmpty()) {
                mHeight += lyricContext.annotationPaint.descent() - lyricContext.annotationPaint.ascent() + lyricContext.setting.annotationWordMargin;
            }
            mHeight += getTextHeight(lyricContext.wordPaint);
        } else {
            if (annotationList != null && !annotationList.isEmpty()) {
                mHeight += getTextHeight(lyricContext.highlightAnnotationPaint) +
                        lyricContext.setting.annotationWordMargin;
            }
            mHeight += getTextHeight(lyricContext.highlightWordPaint);
        }
        return mHeight;
    }

    public boolean hasAnno() {
        return annotationList != null && annotationList.size() > 0;
    }

    /**
     * Picks colors, places the prompt info icon, then takes one of four drawing paths: FM text, a
     * plain non-highlight line, a whole-line highlight for renderType 1, or a clipped sweep whose
     * split point follows playback time. Avatars are drawn beside the text when validShowHeader
     * allows.
     */
    public void drawCompat(final Canvas canvas, final LyricContext lyricContext, final View lyricView, int width, float top, boolean isSelectedLine) {
        selecteLyricColor(lyricContext, isSelectedLine, vocalMark);

        /**
         * 切条或者密集唱法等需要绘制歌词右侧气口和提示标识
         */
        if (lyricContext.isPrompt && modifierDescs != null && !modifierDescs.isEmpty() && !lyricContext.isSingleLine) {
            // The icon is centered vertically on the word row; when the line has annotations, it
            // is pushed down past the annotation row and its margin.
            int infoIconY = (int) ((int) top + lyricContext.setting.annotationWordMargin + (getWordLineHeight(lyricContext) - lyricContext.setting.bitmapIconSizeWithPadding) / 2.f);
            if (hasAnno()) {
                infoIconY = (int) (infoIconY + getAnnotationHeight(lyricContext)) + lyricContext.setting.annotationWordMargin;
            }
            if (lyricContext.infoPic != null)
                canvas.drawBitmap(lyricContext.infoPic, width - UIUtils.dp2px(14, lyricView.getContext()) - lyricContext.setting.bitmapIconSizeWithPadding, infoIconY, lyricContext.promptPaint);

            // 通知提示
            if (lyricContext.infoArea.get(lineNumber) == null) {
                EventBus.getDefault().post(new PromptHintEvent(100));
            }
            lyricContext.infoArea.put(lineNumber, infoIconY);
        }


        if (lyricContext.isFmLyric) {
            // The alpha is set on the shared paint from LyricContext and is not set back anywhere
            // in this class.
            if (lyricContext.setting.rootPage == 1 && state != LineState.HIGHLIGHT) {
                lyricContext.getWordPaint(state).setAlpha(0x7F);
                lyricContext.getAnnotationPaint(state).setAlpha(0x7F);
            }
            // drawFmText returns the first row's left x, and that x is where the avatar is
            // anchored.
            float startx = drawFmText(canvas, lyricContext, state, lyricView.getContext(), width, top);

            if (validShowHeader(lyricContext)) {
                drawUserHeader(canvas, lyricContext, lyricView, startx, top, vocalMark);
            }
        } else if (state != LineState.HIGHLIGHT) {
            // When avatars are shown, width is widened to fit two avatar widths, two margins and
            // the foreground-paint text. This moves the centered start further right but does not
            // enlarge the canvas.
            float headerWidth = checkGetVocalHeaderWidth(lyricContext);
            if (headerWidth > 0) {
                float screenWidth = lyricContext.setting.screenWidth * 0.018666666F;
                //加上头像的间距也可以认为是有两个headerWidth,保证有足够大的空间
                float neededWidth = headerWidth * 2 + screenWidth * 2 + getLineWidthCompat(lyricContext.highlightFgWordPaint, lyricContext.highlightFgAnnotationPaint, lyricView.getContext(), lyricContext);
                if (width < neededWidth) {
                    width = (int) neededWidth;
                }
            }
            float startx = 0;
            if (validShowHeader(lyricContext)) {
                // The avatar anchor is the centered left edge of the words, the same centering
                // drawTextCompat computes from width.
                drawUserHeader(canvas, lyricContext, lyricView, (width - getLineWidthCompat(lyricContext)) / 2.f, top, vocalMark);
            }
            if (lyricContext.setting.rootPage == 1 && state != LineState.HIGHLIGHT) {
                lyricContext.getWordPaint(state).setAlpha(0x7F);
                lyricContext.getAnnotationPaint(state).setAlpha(0x7F);
            }
            drawTextCompat(canvas, lyricContext, state, lyricView.getContext(), width, startx, top, false);
        } else if (state == LineState.HIGHLIGHT && renderType == 1) {
            // The foreground paints apply only once currentProgress has reached the first word's
            // start time; before that, the line uses the HIGHLIGHT paints.
            LineState forceLineState = checkRenderTypeTimeValid(lyricContext) ? LineState.HIGHLIGHT_FOREGROUND : LineState.HIGHLIGHT;
            float headerWidth = checkGetVocalHeaderWidth(lyricContext);
            if (headerWidth > 0) {
                float screenWidth = lyricContext.setting.screenWidth * 0.018666666F;
                //加上头像的间距也可以认为是有两个headerWidth,保证有足够大的空间
                float neededWidth = headerWidth * 2 + screenWidth * 2 + getLineWidthCompat(lyricContext.highlightFgWordPaint, lyricContext.highlightFgAnnotationPaint, lyricView.getContext(), lyricContext);
                if (width < neededWidth && headerWidth != 0) {
                    width = (int) neededWidth;
                }
            }
            drawTextCompat(canvas, lyricContext, forceLineState, lyricView.getContext(), width, 0, top, false);
            if (validShowHeader(lyricContext)) {
                drawUserHeader(canvas, lyricContext, lyricView, (width - getLineWidthCompat(lyricContext)) / 2.f, top, vocalMark);
            }
        } else {
            // size is the width already sung. It is padded by 1 dp once it passes 1 dp, and
            // anything smaller is dropped to 0, so nothing is drawn in foreground before singing
            // starts.
            float size = getCurrentHighlightWidthCompat(lyricContext, lyricView.getContext());
            size = size > UIUtils.dp2px(1, lyricView.getContext()) ? size + UIUtils.dp2px(1, lyricView.getContext()) : 0;

            float textWidth = 0;
            float startx = 0;
            float headerWidth = checkGetVocalHeaderWidth(lyricContext);
            textWidth = getLineWidthCompat(lyricContext.highlightFgWordPaint, lyricContext.highlightFgAnnotationPaint, lyricView.getContext(), lyricContext);
            // Text that fits beside two avatars is centered. Otherwise it starts 25 dp plus one
            // avatar width from the left, and is shifted left so the sweep edge stays 80 dp from
            // the right. Example at 3 px per dp, width 1080, no avatar: start 75; size 900 > 765,
            // so start = 1080 − 240 − 900 = −60.
            if (width >= headerWidth * 2 + textWidth) {
                startx = (width - textWidth) / 2;
            } else {
                startx = UIUtils.dp2px(25, lyricView.getContext()) + headerWidth;
                float lastWidth = UIUtils.dp2px(80, lyricView.getContext());
                if (size > (width - startx - lastWidth)) {
                    startx = width - lastWidth - size;
                }
            }
            float rightWidth = size + startx;
            if (validShowHeader(lyricContext)) {
                drawUserHeader(canvas, lyricContext, lyricView, startx, top, vocalMark);
            }
            // The same text is drawn twice under two complementary clips: foreground paint left of
            // the sweep edge, the line's own state to the right. The extra 20 px below the line
            // height keeps glyph descenders inside the clips.
            highlightRect.set(0, top, rightWidth, top + getTotalHeight(lyricContext) + 20);
            canvas.save();
            canvas.clipRect(highlightRect);
            drawTextCompat(canvas, lyricContext, LineState.HIGHLIGHT_FOREGROUND, lyricView.getContext(), width, startx, top, true);
            canvas.restore();

            highlightRect.set(rightWidth, top, width, top + getTotalHeight(lyricContext) + 20);
            canvas.save();
            canvas.clipRect(highlightRect);
            drawTextCompat(canvas, lyricContext, state, lyricView.getContext(), width, startx, top, true);
            canvas.restore();
        }

        // FM lines that are not highlighted lose any leftover sweep progress here, so they start
        // clean when next highlighted.
        if (lyricContext.isFmLyric && state != LineState.HIGHLIGHT) {
            if (currentHlWordIndex != 0) {
                currentHlWordIndex = 0;
            }
            if (highlightLyricWord != null) {
                highlightLyricWord = null;
            }
            if (lastHighlightWidth != 0) {
                lastHighlightWidth = 0;
            }
        }
    }

    /**
     * Re-measures every word with the chosen paint and, for index-based annotations, re-applies
     * the annotation widening before laying out. Rows go annotation baseline first, then the
     * margin and the word row. Words are centered on drawWidth unless isForceDraw supplies the
     * start x; rootPage 3 always uses highlight paints and centering.
     */
    private void drawTextCompat(Canvas canvas, LyricContext lyricContext, LineState state, Context context, int drawWidth, float startX, float startY, boolean isForceDraw) {
        Paint wordPaint = lyricContext.getWordPaint(state);
        Paint annoPaint = lyricContext.getAnnotationPaint(state);
        if (lyricContext.setting.rootPage == 3) {
            isForceDraw = false;
            wordPaint = lyricContext.highlightWordPaint;
            annoPaint = lyricContext.highlightAnnotationPaint;
        }

        setWordMeasureWidth(wordPaint, context);

        boolean isNewAnno = isNewAnno();
        float annoBaseY = startY;
        if (hasAnno()) {
            annoBaseY += getAnnotationHeight(lyricContext);
            if (isNewAnno) {
                adjustAnnoWidth(annoPaint, context, lyricContext);
            }
            annoBaseY += lyricContext.setting.annotationWordMargin;
        }
        float wordBaseY = annoBaseY + getWordLineHeight(lyricContext);

        int wordWidth = getLineWidthCompat(lyricContext);
        int centerStartX = (drawWidth - wordWidth) / 2;
        int wordStartX = centerStartX;
        if (isForceDraw) {
            wordStartX = (int) startX;
        }

        for (LyricWord word : lyricWordList) {
            int wordDrawX;
            // Each word sits inside a cell of adjustWidth. Example: cell 60 and text 40 put CENTER
            // at 10 and RIGHT at 20, while LEFT and any other bias sit at 0.
            switch (word.bias) {
                case CENTER:
                    wordDrawX = (word.adjustWidth - word.measuredWidth) / 2;
                    break;
                case RIGHT:
                    wordDrawX = word.adjustWidth - word.measuredWidth;
                    break;
                default:
                    wordDrawX = 0;
                    break;
            }
            if (lyricContext.isPrompt) {
                // 下划线
                float sLineY = wordBaseY + lyricContext.setting.underlinePadding;
                // Bit 1 draws a breath icon before the word and moves the cursor past it. Bit 2
                // gives one underline color, and bit 4 another color only when bit 2 is absent.
                if ((word.promptType & 1) == 1) {
                    if (lyricContext.breathingPic != null) {
                        int iconStartX = wordStartX + 12;
                        // 对齐
                        canvas.drawBitmap(lyricContext.breathingPic, iconStartX, (int) (wordBaseY - lyricContext.setting.bitmapIconSizeWithPadding), wordPaint);
                        wordStartX = iconStartX + lyricContext.setting.bitmapIconSizeWithPadding + 14;
                    }
                }
                if ((word.promptType & 2) == 2) {
                    lyricContext.promptPaint.setColor(Color.parseColor("#14E6E4"));
                    canvas.drawLine(wordStartX, sLineY, wordStartX + word.adjustWidth, sLineY, lyricContext.promptPaint);
                } else if ((word.promptType & 4) == 4) {
                    lyricContext.promptPaint.setColor(Color.parseColor("#FF9834"));
                    canvas.drawLine(wordStartX, sLineY, wordStartX + word.adjustWidth, sLineY, lyricContext.promptPaint);
                }
            }
            canvas.drawText(word.text, wordDrawX + wordStartX, wordBaseY, wordPaint);
            // An index-based annotation is centered in its own adjustWidth, measured from the x of
            // the first word it covers.
            if (word.annotation != null && isNewAnno) {
                LyricAnnotation annotation = word.annotation;
                int annoStartX = (annotation.adjustWidth - annotation.measuredWidth) / 2;
                canvas.drawText(annotation.text, annoStartX + wordStartX, annoBaseY, annoPaint);
            }
            wordStartX += word.adjustWidth;
        }

        // Rate-based annotations sit at a fraction of the centered word width. Example: start 100,
        // width 400, rate 0.25 put the text at 200. They ignore isForceDraw.
        if (hasAnno() && !isNewAnno) {
            for (LyricAnnotation annotation : annotationList) {
                canvas.drawText(annotation.text, (float) (centerStartX + wordWidth * annotation.rate), annoBaseY, annoPaint);
            }
        }
    }

    /**
     * Follows drawCompat, but draws no avatars, never widens width, and takes a Context directly.
     * The sweep branch centers when the start would be ≥ 0, and otherwise uses a 25 dp left
     * padding or shifts left to keep 80 dp on the right.
     */
    public void drawCompatForSingingGround(Canvas canvas, LyricContext lyricContext, int width, float top, boolean isSelectedLine, Context context) {
        selecteLyricColor(lyricContext, isSelectedLine, vocalMark);

        /**
         * 切条或者密集唱法等需要绘制歌词右侧气口和提示标识
         */
        if (lyricContext.isPrompt && modifierDescs != null && !modifierDescs.isEmpty() && !lyricContext.isSingleLine) {
            int infoIconY = (int) ((int) top + lyricContext.setting.annotationWordMargin + (getWordLineHeight(lyricContext) - lyricContext.setting.bitmapIconSizeWithPadding) / 2.f);
            if (hasAnno()) {
                infoIconY = (int) (infoIconY + getAnnotationHeight(lyricContext)) + lyricContext.setting.annotationWordMargin;
            }
            if (lyricContext.infoPic != null)
                canvas.drawBitmap(lyricContext.infoPic, width - UIUtils.dp2px(14, context) - lyricContext.setting.bitmapIconSizeWithPadding, infoIconY, lyricContext.promptPaint);

            // 通知提示
            if (lyricContext.infoArea.get(lineNumber) == null) {
                EventBus.getDefault().post(new PromptHintEvent(100));
            }
            lyricContext.infoArea.put(lineNumber, infoIconY);
        }

        if (lyricContext.isFmLyric) {
            if (lyricContext.setting.rootPage == 1 && state != LineState.HIGHLIGHT) {
                lyricContext.getWordPaint(state).setAlpha(0x7F);
                lyricContext.getAnnotationPaint(state).setAlpha(0x7F);
            }
            drawFmText(canvas, lyricContext, state, context, width, top);
        } else if (state != LineState.HIGHLIGHT) {
            if (lyricContext.setting.rootPage == 1) {
                lyricContext.getWordPaint(state).setAlpha(0x7F);
                lyricContext.getAnnotationPaint(state).setAlpha(0x7F);
            }
            drawTextCompat(canvas, lyricContext, state, context, width, 0, top, false);
        } else if (state == LineState.HIGHLIGHT && renderType == 1) {
            LineState forceLineState = checkRenderTypeTimeValid(lyricContext) ? LineState.HIGHLIGHT_FOREGROUND : LineState.HIGHLIGHT;
            drawTextCompat(canvas, lyricContext, forceLineState, context, width, 0, top, false);
        } else {
            float size = getCurrentHighlightWidthCompat(lyricContext, context);
            size = size > UIUtils.dp2px(1, context.getApplicationContext()) ? size + UIUtils.dp2px(1, context.getApplicationContext()) : 0;
            float leftPadding = UIUtils.dp2px(25, context.getApplicationContext());
            float textWidth = getLineWidthCompat(lyricContext.highlightFgWordPaint, lyricContext.highlightFgAnnotationPaint, context.getApplicationContext(), lyricContext);
            float startx = (width - textWidth) / 2;
            // Written as a negated comparison, so a NaN start (for example from a NaN width) also
            // takes the fallback placement.
            if (!(startx >= 0)) {
                float straignLeft = UIUtils.dp2px(80, context.getApplicationContext());
                if (size > (width - leftPadding - straignLeft)) {
                    startx = width - straignLeft - size;
                } else {
                    startx = leftPadding;
                }
            }
            float rightWidth = size + startx;
            highlightRect.set(0, top, rightWidth, top + getTotalHeight(lyricContext) + 20);
            canvas.save();
            canvas.clipRect(highlightRect);
            drawTextCompat(canvas, lyricContext, LineState.HIGHLIGHT_FOREGROUND, context.getApplicationContext(), width, startx, top, true);
            canvas.restore();

            highlightRect.set(rightWidth, top, width, top + getTotalHeight(lyricContext) + 20);
            canvas.save();
            canvas.clipRect(highlightRect);
            drawTextCompat(canvas, lyricContext, state, context.getApplicationContext(), width, startx, top, true);
            canvas.restore();
        }

        if (lyricContext.isFmLyric && state != LineState.HIGHLIGHT) {
            if (currentHlWordIndex != 0) {
                currentHlWordIndex = 0;
            }
            if (highlightLyricWord != null) {
                highlightLyricWord = null;
            }
            if (lastHighlightWidth != 0) {
                lastHighlightWidth = 0;
            }
        }
    }

    /**
     * Integer width used for centering: the words' adjustWidth plus one icon per breath in prompt
     * mode, and 0 for a line without words.
     */
    private int getLineWidthCompat(LyricContext lyricContext) {
        int wordWidth = 0;
        if (lyricWordList != null && lyricWordList.size() > 0) {
            for (LyricWord word : lyricWordList) {
                wordWidth += word.adjustWidth;
            }
            wordWidth = wordWidth + (lyricContext.isPrompt ? breathCount : 0) * lyricContext.setting.bitmapIconSizeWithPadding;
        }
        return wordWidth;
    }

    /**
     * 根据服务器分句的信息适配对齐
     */
    private void adjustAnnoWidth(Paint measuerPaint, Context context, LyricContext lyricContext) {
        for (LyricAnnotation annotation : annotationList) {
            if (annotation.index < 0 || annotation.index >= lyricWordList.size()) {
                continue;
            }

            // A size below 1 is written back into the annotation as 1, so the change persists on
            // later draws.
            if (annotation.size < 1) {
                annotation.size = 1;
            }

            lyricWordList.get(annotation.index).annotation = annotation;
            annotation.measuredWidth = (int) annotation.getAnnoWidth(measuerPaint, context);
            int annWidth = 0;

            //同标注的歌词宽度已经计算，计算标注与歌词的宽度差值
            for (int i = annotation.index; i < annotation.size + annotation.index; i++) {
                if (i >= lyricWordList.size()) {
                    continue;
                }
                int word = lyricWordList.get(i).measuredWidth;
                if (lyricContext.isPrompt) {
                    word += (lyricWordList.get(i).promptType & 1) == 1 ? word : 0;
                }
                annWidth += word;
            }
            if (annWidth < annotation.measuredWidth) {
                annotation.adjustWidth = annotation.measuredWidth;
            } else {
                annotation.adjustWidth = annWidth;
            }
            if (annWidth >= annotation.measuredWidth) {
                continue;
            }

            if (annotation.size == 1) {
                lyricWordList.get(annotation.index).setAdjustWidth(annotation.measuredWidth);
                lyricWordList.get(annotation.index).bias = LyricWord.Bias.CENTER;
            } else {
                //同标注的歌词宽度小于标注，则首字靠右，尾字靠左
                int differ = (int) ((annotation.measuredWidth - annWidth) / 2);

                int startWordWidth = lyricWordList.get(annotation.index).measuredWidth + differ;
                lyricWordList.get(annotation.index).setAdjustWidth(startWordWidth);
                lyricWordList.get(annotation.index).bias = LyricWord.Bias.RIGHT;

                // When the span runs past the last word, the first word takes the whole annotation
                // width, centered, instead of the split.
                if (annotation.index + annotation.size > lyricWordList.size()) {
                    lyricWordList.get(annotation.index).setAdjustWidth(annotation.measuredWidth);
                    lyricWordList.get(annotation.index).bias = LyricWord.Bias.CENTER;
                } else {
                    int endWordWidth = lyricWordList.get(annotation.index + annotation.size - 1).measuredWidth + differ;
                    lyricWordList.get(annotation.index + annotation.size - 1).setAdjustWidth(endWordWidth);
                    lyricWordList.get(annotation.index + annotation.size - 1).bias = LyricWord.Bias.LEFT;
                }
            }

        }
    }

    /**
     * 用于检查是否绘制高亮进行渲染
     */
    private boolean checkRenderTypeTimeValid(LyricContext lyricContext) {
        return lyricWordList != null && !lyricWordList.isEmpty() && lyricContext.currentProgress >= lyricWordList.get(0).startTime;
    }

    /**
     * 用于区分是否可以进行绘制头像逻辑
     */
    private boolean validShowHeader(LyricContext lyricContext) {
        return lyricContext.showVocalMark && needDrawHeader && lyricContext.ownerHeader != null && lyricContext.partnerHeader != null;
    }

    /**
     * 选取对应的颜色
     */
    private void selecteLyricColor(LyricContext lyricContext, boolean lineSelected, int vocalMark) {
        if (!lyricContext.showVocalMark) {
            if (lineSelected) {
                lyricContext.highlightFgWordPaint.setColor(Color.parseColor("#FBD28D"));
                lyricContext.highlightFgAnnotationPaint.setColor(Color.parseColor("#FBD28D"));
            } else {
                lyricContext.highlightFgWordPaint.setColor(Color.parseColor("#FF38FF"));
                lyricContext.highlightFgAnnotationPaint.setColor(Color.parseColor("#FF38FF"));
            }
        } else {
            lyricContext.highlightBgHeaderPaint.setColor(lineColor);
            lyricContext.highlightFgWordPaint.setColor(lineColor);
            lyricContext.highlightFgAnnotationPaint.setColor(lineColor);
            if (lyricContext.setting.rootPage == 1) {
                lyricContext.wordPaint.setColor(lineColor);
                lyricContext.annotationPaint.setColor(lineColor);
            }
        }
    }

    /**
     * 是否以单行呈现 当前主要是针对双行歌词的判断
     * singleLine -1:默认值； 0:不是单行；1:是单行
     */
    public boolean isSingleLine(LyricContext lyricContext) {
        // Non-FM lines are always single row. FM lines are measured with highlight paints, under a
        // temporary state switch. On rootPage 3 the limit is screen width minus 90 dp; otherwise,
        // when vocal marks are shown, room for two avatars and four margins is added. Example: 800
        // + 2 × 86 + 4 × 20.16 ≈ 1052.6 < 1080, so single.
        if (singleLine != -1) {
            return singleLine == 1;
        }

        if (!isFmLyric()) {
            singleLine = 1;
            return true;
        }

        // 计算行宽时,选择暂时改变状态
        LineState tempState = state;
        state = LineState.HIGHLIGHT;

        int lineWidth = (int) getLineWidth(lyricContext.highlightWordPaint, lyricContext.highlightAnnotationPaint, lyricContext.context, lyricContext.setting.rootPage == 3);

        // 标记为单行或者两行
        if (lyricContext.setting.rootPage == 3) {
            if (lineWidth >= UIUtils.getScreenWidth(lyricContext.context) - UIUtils.dp2px(90, lyricContext.context)) {
                singleLine = 0;
            } else {
                singleLine = 1;
            }
        } else {
            float headerWidth = 0;
            // This branch needs only showVocalMark before reserving avatar width;
            // getFmLyricLineHeight goes through validShowHeader instead.
            if (lyricContext.showVocalMark) {
                headerWidth = getVocalHeaderWidth(lyricContext);
            }
            if (headerWidth > 0) {
                if (lineWidth + headerWidth * 2 + lyricContext.setting.screenWidth * 0.018666666F * 4 >= UIUtils.getScreenWidth(lyricContext.context)) {
                    singleLine = 0;
                } else {
                    singleLine = 1;
                }
            } else {
                if (lineWidth >= UIUtils.getScreenWidth(lyricContext.context)) {
                    singleLine = 0;
                } else {
                    singleLine = 1;
                }
            }
        }
        state = tempState;
        return singleLine == 1;
    }

    /**
     * Without an owner drawable, the widths fall back to 86 for one avatar and 172 for two. With
     * one, two avatars count as twice the owner's intrinsic width.
     */
    private float getVocalHeaderWidth(LyricContext lyricContext) {
        switch (vocalMark) {
            case 0:
            case 1:
                if (lyricContext.ownerHeader == null)
                    return 86;
                return lyricContext.ownerHeader.getIntrinsicWidth();
            case 2: {
                if (lyricContext.ownerHeader == null)
                    return 172;
                return 2 * lyricContext.ownerHeader.getIntrinsicWidth();
            }
            default:
                return 0;
        }
    }

    /**
     * Same build-once debug scheme as getAnnotationStr.
     */
    public String getWordStr() {
        if (!TextUtils.isEmpty(mWordStr)) {
            return mWordStr;
        } else {
            if (lyricWordList == null || lyricWordList.size() == 0) {
                return "null_word_list";
            }

            mWordStr = "word: ";
            for (LyricWord word : lyricWordList) {
                if (word != null && word.text != null) {
                    mWordStr += word.text;
                } else {
                    mWordStr += "[null]";
                }
            }
            return mWordStr;
        }
    }

    /**
     * 获取剩余高亮歌词的宽度计算逻辑进行兼容处理
     */
    private float getCurrentHighlightWidthCompat(LyricContext lyricContext, Context context) {
        if (lyricWordList == null || lyricWordList.isEmpty()) {
            return 0f;
        }

        float highLightedWidth = 0;
        LyricWord currentHightLightWord;
        long currentTime = lyricContext.currentProgress;
        for (int i = 0; i < lyricWordList.size(); i++) {
            currentHightLightWord = lyricWordList.get(i);
            if (currentTime < currentHightLightWord.getStartTime(lyricContext.lyricShift)) {
                break;
            } else if (currentTime > currentHightLightWord.getEndTime(lyricContext.lyricShift)) {
                highLightedWidth += currentHightLightWord.adjustWidth;
                highLightedWidth += ((currentHightLightWord.promptType & 1) == 1) ? currentHightLightWord.measuredWidth : 0;
            } else {
                highLightedWidth += getCurrentWordHighlightWidthCompat(lyricContext, context, currentHightLightWord, currentTime);
            }
        }

        // 此处判断是否需要做拆字提示提示处理
        LyricWord finalWord = lyricWordList.get(lyricWordList.size() - 1);
        if (finalWord.getEndTime(lyricContext.lyricShift) - finalWord.getStartTime(lyricContext.lyricShift) > 1500L) {
            // preFinalword records the last word that fired, which keeps the hint from firing
            // again on every frame inside the window.
            if (currentTime + 2000L - finalWord.getStartTime(lyricContext.lyricShift) < 200L && currentTime + 2000L - finalWord.getStartTime(lyricContext.lyricShift) > -10L && !finalWord.equals(lyricContext.preFinalword)) {
                EventBus.getDefault().post(new PromptHintEvent(1));
                lyricContext.preFinalword = finalWord;
            }
        }
        return highLightedWidth;
    }

    /**
     * 获取当前字高亮宽度
     */
    private float getCurrentWordHighlightWidthCompat(LyricContext lyricContext, Context context, LyricWord lyricWord, long currentTime) {
        float allAdjustWidth = lyricWord.adjustWidth;
        long endTime = lyricWord.getEndTime(lyricContext.lyricShift);

        float width = 0f;
        if (currentTime >= endTime) {
            width = allAdjustWidth;
        } else {
            float wordDuration = endTime - lyricWord.getStartTime(lyricContext.lyricShift);
            if (wordDuration <= 0) {
                width = allAdjustWidth;
            } else {
                width = (currentTime - lyricWord.getStartTime(lyricContext.lyricShift)) * allAdjustWidth / wordDuration;
            }
        }
        return Math.max(0, width);
    }

    /**
     * Draws an FM line and returns the first row's left x, or 0 when there is nothing to draw. A
     * single row is drawn word by word, centered. Otherwise only the first word's text is split by
     * character count into halves, or thirds once it is at least twice drawWidth. Example: 10
     * chars in thirds become 3, 3 and 4 with offsets 0, 3 and 6.
     */
    private float drawFmText(Canvas canvas, LyricContext lyricContext, LineState state, Context context, int drawWidth, float startY) {
        LineState rstState = state;
        // HIGHLIGHT is drawn with the foreground paints, because this path has no clipped sweep.
        if (rstState == LineState.HIGHLIGHT) {
            rstState = LineState.HIGHLIGHT_FOREGROUND;
        }
        Paint wordPaint = lyricContext.getWordPaint(rstState);
        Paint annoPaint = lyricContext.getAnnotationPaint(rstState);
        if (lyricContext.setting.rootPage == 3) {
            wordPaint = lyricContext.highlightWordPaint;
            annoPaint = lyricContext.highlightAnnotationPaint;
        }

        float tempStartY = startY;
        tempStartY = tempStartY + lyricContext.setting.annotationWordMargin;
        tempStartY += getWordLineHeight(lyricContext);
        if (lyricWordList == null || lyricWordList.isEmpty()) {
            return 0;
        }
        LyricWord firstWord;
        try {
            firstWord = lyricWordList.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        if (firstWord == null || firstWord.text == null) {
            return 0;
        }
        float start = 0;

        if (isSingleLine(lyricContext)) {
            float lineWidth = getLineWidth(wordPaint, annoPaint, context, lyricContext.setting.rootPage == 3);
            start = (drawWidth - lineWidth - (lyricContext.isPrompt ? breathCount : 0) * lyricContext.setting.bitmapIconSizeWithPadding) / 2;
            float wordX = start;
            for (LyricWord lyricWord : lyricWordList) {
                if (TextUtils.isEmpty(lyricWord.text) || TextUtils.isEmpty(lyricWord.text.trim())) {
                    wordX = wordX + lyricWord.getWordWidth(wordPaint, context);
                } else {
                    // Blank words only advance x by their own width, while text goes through
                    // drawTextLine so modifier marks and breath icons are drawn.
                    wordX = wordX + drawTextLine(canvas, lyricContext, lyricWord.text, wordX, tempStartY, wordPaint, 0);
                }
            }
        } else {
            jankSize = 0;
            specialSize = 0;
            breathSize = 0;
            breathLeft = breathCount;
            signType = 0;
            String result = firstWord.text;
            float width = wordPaint.measureText(result);
            try {
                if (width >= 2 * drawWidth) {
                    int numOfChars = result.length() / 3;
                    String substring = result.substring(0, numOfChars);
                    String substring2 = result.substring(numOfChars, numOfChars * 2);
                    String substring3 = result.substring(numOfChars * 2);
                    start = (drawWidth - wordPaint.measureText(substring)) / 2;
                    drawTextLine(canvas, lyricContext, substring, start, tempStartY, wordPaint, 0);
                    tempStartY = tempStartY + lyricContext.setting.annotationWordMargin + getWordLineHeight(lyricContext);
                    // Rows after the first are centered after subtracting the breath icons still
                    // left after drawing the rows before. The offset passed is the row's first
                    // character index, so modifier keys match.
                    drawTextLine(canvas, lyricContext, substring2, (drawWidth - wordPaint.measureText(substring2) - (lyricContext.isPrompt ? breathLeft : 0) * lyricContext.setting.bitmapIconSizeWithPadding) / 2, tempStartY, wordPaint, substring.length());
                    tempStartY = tempStartY + lyricContext.setting.annotationWordMargin + getWordLineHeight(lyricContext);
                    drawTextLine(canvas, lyricContext, substring3, (drawWidth - wordPaint.measureText(substring3) - (lyricContext.isPrompt ? breathLeft : 0) * lyricContext.setting.bitmapIconSizeWithPadding) / 2, tempStartY, wordPaint, substring.length() + substring2.length());
                } else {
                    int numOfChars = result.length() / 2;
                    String substring = result.substring(0, numOfChars);
                    String substring4 = result.substring(numOfChars);
                    start = (drawWidth - wordPaint.measureText(substring)) / 2;
                    drawTextLine(canvas, lyricContext, substring, start, tempStartY, wordPaint, 0);
                    tempStartY = tempStartY + lyricContext.setting.annotationWordMargin + getWordLineHeight(lyricContext);
                    drawTextLine(canvas, lyricContext, substring4, (drawWidth - wordPaint.measureText(substring4) - (lyricContext.isPrompt ? breathLeft : 0) * lyricContext.setting.bitmapIconSizeWithPadding) / 2, tempStartY, wordPaint, substring.length());
                }
            } catch (Exception e) {
                Logger2.d(e);
            }

        }
        return start;
    }

    /**
     * 进行reset重置
     */
    public void resetSize(LyricContext lyricContext, Context context) {
        wordLineWidth = 0;
        wordLineWidth = calculateWorldLineWidth(lyricContext.getWordPaint(LineState.NORMAL), context);
        wordLineHeight = 0;
        wordLineHeight = getTextHeight(lyricContext.getWordPaint(LineState.NORMAL));
        annotationLineWidth = 0;
        annotationLineWidth = calculateAnnotationLineWidth(lyricContext.getAnnotationPaint(LineState.NORMAL));
        annotationLineHeight = 0;
        annotationLineHeight = getTextHeight(lyricContext.getAnnotationPaint(LineState.NORMAL));
        highlightWordLineWidth = 0;
        highlightWordLineWidth = calculateWorldLineWidth(lyricContext.getWordPaint(LineState.HIGHLIGHT), context);
        highlightWordLineHeight = 0;
        highlightWordLineHeight = getTextHeight(lyricContext.getWordPaint(LineState.HIGHLIGHT));
        highlightAnnotationLineWidth = 0;
        highlightAnnotationLineWidth = calculateAnnotationLineWidth(lyricContext.getAnnotationPaint(LineState.HIGHLIGHT));
        highlightAnnotationLineHeight = 0;
        highlightAnnotationLineHeight = getTextHeight(lyricContext.getAnnotationPaint(LineState.HIGHLIGHT));
        lineWidth = 0;
        lineWidth = Math.max(wordLineWidth, annotationLineWidth);
        highlightLineWidth = 0;
        highlightLineWidth = Math.max(highlightWordLineWidth, highlightAnnotationLineWidth);
        singleLine = -1;
        lineHeight = 0;
        lineHeight = getTotalHeight(lyricContext, LineState.NORMAL);
        highlightLineHeight = 0;
        highlightLineHeight = getTotalHeight(lyricContext, LineState.HIGHLIGHT);
    }

    /**
     * Must run inside a saveLayer that already holds the avatar circle. The SRC_IN mode keeps the
     * image only over those pixels and is cleared afterwards. A GIF is started if idle, and the
     * view is invalidated so the next frame is drawn. Nothing is drawn when MvRender returns no
     * paint.
     */
    private void drawableDraw(Canvas canvas, float x, float y, Drawable drawable, View drawableView) {
        if (drawable == null) return;
        Paint paint = MvRender.INSTANCE.getPaint(drawable);
        if (paint == null) return;
        if (drawable instanceof GifDrawable) {
            if (!((GifDrawable) drawable).isRunning()) {
                ((GifDrawable) drawable).start();
            }
            drawableView.invalidate();
        }
        paint.setXfermode(paintDuffX);
        canvas.save();
        canvas.translate(x, y);
        drawable.draw(canvas);
        canvas.restore();
        paint.setXfermode(null);
    }

    /**
     * x is the text's left edge. Avatars sit left of it, sized from screen width: at 1080, the
     * radius is 43.2 and the gaps are about 20.16 and 2.88. A triangle pointing at the text joins
     * a background, then each avatar gets its own layer with a circle and a masked image. Example:
     * with annotations, y drops by half their height.
     */
    private void drawUserHeader(Canvas canvas, LyricContext lyricContext, View lyricView, float x, float y, int vocal) {
        int screenWidth = lyricContext.setting.screenWidth;
        float offsetX = screenWidth * 0.018666666F; // 头像右边距离歌词的距离
        float imgWidth = screenWidth * 0.04F;
        float offsetY = screenWidth * 0.0026666666F;

        int sc;

        // 头像需要放在标注文字的中间
        if (annotationList != null && annotationList.size() > 0) {
            y += getAnnotationHeight(lyricContext) / 2;
        }

        x = x - offsetX;
        Paint highlightPaint = lyricContext.highlightBgHeaderPaint;

        mHeaderTriPath.rewind();
        mHeaderTriPath.moveTo(x - imgWidth, y);
        mHeaderTriPath.lineTo(x + ((float) 10), y + imgWidth);
        mHeaderTriPath.lineTo(x - imgWidth, y + imgWidth * 2);
        float leftStartX = x - (imgWidth * 3) - imgWidth * 1 / 3;
        headerRect.left = leftStartX - offsetY;
        headerRect.right = x + offsetY;
        headerRect.top = y - offsetY;
        headerRect.bottom = y + imgWidth * 2 + offsetY;

        if (vocal == 2) {
            //绘制三角形
            canvas.drawPath(mHeaderTriPath, highlightPaint);
            //绘制圆角矩形背景
            canvas.drawRoundRect(headerRect, imgWidth, imgWidth, highlightPaint);

            sc = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), highlightPaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawCircle(x - imgWidth, y + imgWidth, imgWidth, highlightPaint);
            drawableDraw(canvas, x - 2 * imgWidth, y, lyricContext.partnerHeader, lyricView);
            canvas.restoreToCount(sc);

            sc = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), highlightPaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawCircle(x - imgWidth * 7 / 3, y + imgWidth, imgWidth, highlightPaint);
            drawableDraw(canvas, leftStartX, y, lyricContext.ownerHeader, lyricView);
            canvas.restoreToCount(sc);


        } else if (vocal == 1) {
            //绘制三角形
            canvas.drawPath(mHeaderTriPath, highlightPaint);
            //绘制圆形背景
            canvas.drawCircle(x - imgWidth, y + imgWidth, offsetY + imgWidth, highlightPaint);
            sc = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), highlightPaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawCircle(x - imgWidth, y + imgWidth, imgWidth, highlightPaint);

            drawableDraw(canvas, x - 2 * imgWidth, y, lyricContext.ownerHeader, lyricView);
            canvas.restoreToCount(sc);
        } else if (vocal == 0) {
            //绘制三角形
            canvas.drawPath(mHeaderTriPath, highlightPaint);
            //绘制圆形背景
            canvas.drawCircle(x - imgWidth, y + imgWidth, offsetY + imgWidth, highlightPaint);
            sc = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), highlightPaint, Canvas.ALL_SAVE_FLAG);

            canvas.drawCircle(x - imgWidth, y + imgWidth, imgWidth, highlightPaint);

            drawableDraw(canvas, x - 2 * imgWidth, y, lyricContext.partnerHeader, lyricView);
            canvas.restoreToCount(sc);
        }
    }

    /**
     * Resets every word to its own measured width, centered, which wipes earlier annotation
     * widening; adjustAnnoWidth must run after it.
     */
    private void setWordMeasureWidth(Paint measuerPaint, Context context) {
        for (LyricWord word : lyricWordList) {
            word.measuredWidth = (int) word.getWordWidth(measuerPaint, context);
            word.setAdjustWidth(word.measuredWidth);
            word.bias = LyricWord.Bias.CENTER;
        }
    }

    /**
     * True only when every annotation index points inside the word list. One out-of-range entry
     * sends the whole line to the rate-based annotation layout, and no annotations gives false.
     */
    private boolean isNewAnno() {
        if (annotationList == null || annotationList.isEmpty()) {
            return false;
        }
        boolean isNewStatus = true;
        for (LyricAnnotation ann : annotationList) {
            if (ann.index >= 0 && ann.index < lyricWordList.size()) {
                continue;
            }
            isNewStatus = false;
            break;
        }
        return isNewStatus;
    }

    /**
     * With prompts and modifiers, draws one character at a time at global index offset + position.
     * Modifiers starting there add to the counters and set signType bits (type t sets bit
     * 2^(t-1)). A breath icon precedes the character; underlines continue until their counters
     * reach 0. Example: type 2, size 3 at index 4 underlines chars 4 to 6. Returns drawn width,
     * icons included.
     */
    private float drawTextLine(Canvas canvas, LyricContext lyricContext, String lineText, float startX, float startY, Paint wordPaint, final int offset) {
        float underlineY = startY + lyricContext.setting.underlinePadding;
        if (lyricContext.isPrompt && !lyricModifiersMap.isEmpty()) {
            float lineWidth = 0f;
            for (int i = offset; i - offset < lineText.toCharArray().length; i++) {
                char ch = lineText.toCharArray()[i - offset];
                float charWidth = wordPaint.measureText(String.valueOf(ch));
                if (lyricModifiersMap.keySet().contains(i) || breathSize + jankSize + specialSize > 0) {
                    if (lyricModifiersMap.keySet().contains(i)) {
                        for (LyricModifiersUnit lyricModifiersUnit : lyricModifiersMap.get(i)) {
                            switch (lyricModifiersUnit.type) {
                                case 1:
                                    breathSize += 1;
                                    break;
                                case 2:
                                    jankSize += lyricModifiersUnit.size;
                                    break;
                                case 3:
                                    specialSize += lyricModifiersUnit.size;
                                    break;
                            }
                            signType |= (int) Math.pow(2, lyricModifiersUnit.type - 1);
                        }
                    }
                    if ((signType & 1) == 1) {
                        //draw 气口
                        if (lyricContext.breathingPic != null) {
                            startX = startX + 12;
                            // 对齐
                            canvas.drawBitmap(lyricContext.breathingPic, (int) startX, (int) (startY - lyricContext.setting.bitmapIconSizeWithPadding), wordPaint);
                            lineWidth += 14;
                            lineWidth += lyricContext.setting.bitmapIconSizeWithPadding;
                            startX = startX + lyricContext.setting.bitmapIconSizeWithPadding + 14;
                        }
                        // Clearing a bit by masking with the other two keeps any other active span
                        // running: 6 drops breath, 5 drops the first underline, and 3 drops the
                        // second.
                        if (--breathSize == 0) {
                            signType &= 6;
                        }
                        --breathLeft;
                    }
                    if ((signType & 2) == 2) {
                        lyricContext.promptPaint.setColor(Color.parseColor("#14E6E4"));
                        canvas.drawLine(startX, underlineY, startX + charWidth, underlineY, lyricContext.promptPaint);
                        if (--jankSize == 0) {
                            signType &= 5;
                        }
                    } else if ((signType & 4) == 4) {
                        lyricContext.promptPaint.setColor(Color.parseColor("#FF9834"));
                        canvas.drawLine(startX, underlineY, startX + charWidth, underlineY, lyricContext.promptPaint);
                        if (--specialSize == 0) {
                            signType &= 3;
                        }
                    }
                }
                canvas.drawText(String.valueOf(ch), startX, startY, wordPaint);
                lineWidth = lineWidth + charWidth;
                startX = startX + charWidth;
            }
            return lineWidth;
        }
        canvas.drawText(lineText, startX, startY, wordPaint);
        float lineWidth = wordPaint.measureText(lineText);
        return lineWidth;
    }

    /**
     * True only for exactly one word whose text has more than one character. Heights use this
     * test, while drawing branches on lyricContext.isFmLyric.
     */
    public boolean isFmLyric() {
        if (lyricWordList == null || lyricWordList.size() != 1
                || lyricWordList.get(0).text == null || lyricWordList.get(0).text.length() <= 1) {
            return false;
        }
        return true;
    }

    /**
     * 提供基本的功能用于展示歌词的列表
     */
    public void simpleDraw(Canvas canvas, LyricContext lyricContext, Context context, int showWidth, float startY) {
        if (lyricContext.isFmLyric) {
            drawFmText(canvas, lyricContext, state, context, showWidth, startY);
        } else {
            drawTextCompat(canvas, lyricContext, state, context, showWidth, 0, startY, false);
        }
    }

    /**
     * Routes the same way as simpleDraw.
     */
    public void simpleDrawCompat(Canvas canvas, LyricContext lyricContext, Context context, int showWidth, float startY) {
        if (lyricContext.isFmLyric) {
            drawFmText(canvas, lyricContext, state, context, showWidth, startY);
        } else {
            drawTextCompat(canvas, lyricContext, state, context, showWidth, 0, startY, false);
        }
    }

    /**
     * Re-measures words with the HIGHLIGHT paints and re-applies annotation widening, so widths
     * read before drawing (centering, sweep) match highlight text.
     */
    public void invalidateWordMeasureWidth(LyricContext lyricContext, Context context) {
        for (LyricWord word : lyricWordList) {
            word.measuredWidth = (int) word.getWordWidth(lyricContext.getWordPaint(LineState.HIGHLIGHT), context);
            word.setAdjustWidth(word.measuredWidth);
            word.bias = LyricWord.Bias.CENTER;
        }
        if (isNewAnno()) {
            adjustAnnoWidth(lyricContext.getAnnotationPaint(LineState.HIGHLIGHT), context, lyricContext);
        }
    }

    /**
     * Gives 0 whenever validShowHeader fails, so layout reserves avatar room only when avatars
     * will actually be drawn.
     */
    private float checkGetVocalHeaderWidth(LyricContext lyricContext) {
        float headerWidth = 0;
        if (validShowHeader(lyricContext)) {
            headerWidth = getVocalHeaderWidth(lyricContext);
        }
        return headerWidth;
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Everything else keeps its
     * initializer or default: transient caches, lineColor, vocalMark, modifierDescs, breathCount,
     * lineNumber.
     */
    protected LyricLine(Parcel in) {
        annotationList = in.createTypedArrayList(LyricAnnotation.CREATOR);
        lyricWordList = in.createTypedArrayList(LyricWord.CREATOR);
        renderType = in.readInt();
        lyricModifiersMap = in.readHashMap(HashMap.class.getClassLoader());
    }


    /**
     * No file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay in step with the Parcel constructor, because a parcel is read
        // back by position only.
        dest.writeTypedList(annotationList);
        dest.writeTypedList(lyricWordList);
        dest.writeInt(renderType);
        dest.writeMap(lyricModifiersMap);
    }

    /**
     * Used by Parcel readers and by LyricLine lists to rebuild lines through the protected
     * constructor.
     */
    public static final Creator<LyricLine> CREATOR = new Creator<LyricLine>() {
        @Override
        public LyricLine createFromParcel(Parcel in) {
            return new LyricLine(in);
        }

        @Override
        public LyricLine[] newArray(int size) {
            return new LyricLine[size];
        }
    };

    /**
     * Uses the same keys as the SerializedName fields. Null items are skipped, empty lists and
     * maps are left out, render_type is always written, and modifier keys become the decimal text
     * of their index. modifier_descs, breathCount and the transient fields are not included.
     */
    public JSONObject getJsonObj() throws JSONException {
        JSONObject result = new JSONObject();
        if (annotationList != null && annotationList.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (LyricAnnotation ann : annotationList) {
                if (ann != null) {
                    jsonArray.put(ann.getJsonObj());
                }
            }
            result.put("annotations", jsonArray);
        }

        if (lyricWordList != null && lyricWordList.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (LyricWord word : lyricWordList) {
                if (word != null) {
                    jsonArray.put(word.getJsonObj());
                }
            }
            result.put("words", jsonArray);
        }
        result.put("render_type", renderType);
        if (lyricModifiersMap != null && lyricModifiersMap.size() > 0) {
            JSONObject modifiersObj = new JSONObject();
            for (Integer key : lyricModifiersMap.keySet()) {
                ArrayList<LyricModifiersUnit> units = lyricModifiersMap.get(key);
                if (units != null && units.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (LyricModifiersUnit unit : units) {
                        if (unit != null) {
                            jsonArray.put(unit.getJsonObj());
                        }
                    }
                    modifiersObj.put(key.toString(), jsonArray);
                }
            }
            result.put("modifiers", modifiersObj);
        }
        return result;
    }

}
