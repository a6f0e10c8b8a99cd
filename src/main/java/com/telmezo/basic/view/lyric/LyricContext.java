/*
 * Gathers the shared drawing state for lyric rendering: the view state, the LyricSetting it was
 * built with, and a set of Paints for words, annotations, prompts, headers and index lines. The
 * constructor only stores the context and the setting, and init() must run before any method that
 * touches a Paint, because until then those fields are null. After init, getWordPaint and
 * getAnnotationPaint pick a paint by line state, and enableTextShadow, setLyricTextScale,
 * setNormalBold and updateNormalTextColor change those paints in place. setLyricTextScale also
 * writes margins back into the shared setting object.
 */
package com.telmezo.basic.view.lyric;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.telmezo.basic.utils.UIUtils;

import java.util.HashMap;

public class LyricContext {
    public enum State {
        NORMAL,
        SEEKING,
        FLINGING
    }

    /**
     * Fields with no modifier are package-private, so classes in this package can read and change
     * them directly.
     */
    State state;
    Context context;
    LyricSetting setting;
    boolean isFmLyric;
    long lyricShift;
    public boolean showVocalMark;
    Paint wordPaint;
    Paint selectPaint;
    Paint promptPaint;
    Paint highlightWordPaint;
    Paint highlightFgWordPaint;
    Paint annotationPaint;
    Paint selectAnnotationPaint;
    Paint highlightAnnotationPaint;
    Paint highlightFgAnnotationPaint;
    Paint highlightBgHeaderPaint;
    Paint indexLinePaint;
    Drawable ownerHeader;
    Drawable partnerHeader;
    Bitmap breathingPic;
    Bitmap infoPic;
    boolean isPrompt;
    boolean isSingleLine;
    LyricWord preFinalword;
    /**
     * Created empty in the constructor. init() leaves it alone, so its entries survive a re-init.
     */
    HashMap<Integer, Integer> infoArea;
    long currentProgress;

    public static final int SIZE_NORMAL = 0;
    public static final int SIZE_BIG = 1;

    /**
     * BIG_NORMAL_SCALE is used as the shadow radius when shadows are turned off.
     */
    public static final float BIG_SIZE_SCALE = 0.35f;
    public static final float BIG_NORMAL_SCALE = 0f;

    /**
     * No Paint is built here, so init() must be called before any paint getter or paint setter.
     */
    public LyricContext(Context ctx, LyricSetting setting) {
        this.state = State.NORMAL;
        this.isFmLyric = false;
        this.lyricShift = 0;
        this.showVocalMark = false;
        this.ownerHeader = null;
        this.partnerHeader = null;
        this.breathingPic = null;
        this.infoPic = null;
        this.isPrompt = false;
        this.isSingleLine = false;
        this.preFinalword = null;
        this.infoArea = new HashMap<>();
        this.context = ctx;
        this.setting = setting;
    }

    /**
     * Applies the same shadow to all nine text and header paints: radius 1, offset of dp2px(1) on
     * both axes, and a translucent black. promptPaint and indexLinePaint never get a shadow.
     */
    public void enableTextShadow(boolean enable) {
        if (enable) {
            this.wordPaint.setShadowLayer(1.0f, UIUtils.dp2px(1.0f, this.context), UIUtils.dp2px(1.0f, this.context), Color.parseColor("#33000000"));
            this.selectPaint.setShadowLayer(1.0f, UIUtils.dp2px(1.0f, this.context), UIUtils.dp2px(1.0f, this.context), Color.parseColor("#33000000"));
            this.annotationPaint.setShadowLayer(1.0f, UIUtils.dp2px(1.0f, this.context), UIUtils.dp2px(1.0f, this.context), Color.parseColor("#33000000"));
            this.selectAnnotationPaint.setShadowLayer(1.0f, UIUtils.dp2px(1.0f, this.context), UIUtils.dp2px(1.0f, this.context), Color.parseColor("#33000000"));
            this.highlightWordPaint.setShadowLayer(1.0f, UIUtils.dp2px(1.0f, this.context), UIUtils.dp2px(1.0f, this.context), Color.parseColor("#33000000"));
            this.highlightAnnotationPaint.setShadowLayer(1.0f, UIUtils.dp2px(1.0f, this.context), UIUtils.dp2px(1.0f, this.context), Color.parseColor("#33000000"));
            this.highlightFgWordPaint.setShadowLayer(1.0f, UIUtils.dp2px(1.0f, this.context), UIUtils.dp2px(1.0f, this.context), Color.parseColor("#33000000"));
            this.highlightFgAnnotationPaint.setShadowLayer(1.0f, UIUtils.dp2px(1.0f, this.context), UIUtils.dp2px(1.0f, this.context), Color.parseColor("#33000000"));
            this.highlightBgHeaderPaint.setShadowLayer(1.0f, UIUtils.dp2px(1.0f, this.context), UIUtils.dp2px(1.0f, this.context), Color.parseColor("#33000000"));
            return;
        }
        // A radius of 0 makes Android's setShadowLayer remove the shadow layer, so the offset and
        // color passed here have no effect.
        this.wordPaint.setShadowLayer(BIG_NORMAL_SCALE, UIUtils.dp2px(1.0f, this.context), UIUtils.dp2px(1.0f, this.context), Color.parseColor("#33000000"));
        this.selectPaint.setShadowLayer(BIG_NORMAL_SCALE, UIUtils.dp2px(1.0f, this.context), UIUtils.dp2px(1.0f, this.context), Color.parseColor("#33000000"));
        this.annotationPaint.setShadowLayer(BIG_NORMAL_SCALE, UIUtils.dp2px(1.0f, this.context), UIUtils.dp2px(1.0f, this.context), Color.parseColor("#33000000"));
        this.selectAnnotationPaint.setShadowLayer(BIG_NORMAL_SCALE, UIUtils.dp2px(1.0f, this.context), UIUtils.dp2px(1.0f, this.context), Color.parseColor("#33000000"));
        this.highlightWordPaint.setShadowLayer(BIG_NORMAL_SCALE, UIUtils.dp2px(1.0f, this.context), UIUtils.dp2px(1.0f, this.context), Color.parseColor("#33000000"));
        this.highlightAnnotationPaint.setShadowLayer(BIG_NORMAL_SCALE, UIUtils.dp2px(1.0f, this.context), UIUtils.dp2px(1.0f, this.context), Color.parseColor("#33000000"));
        this.highlightFgWordPaint.setShadowLayer(BIG_NORMAL_SCALE, UIUtils.dp2px(1.0f, this.context), UIUtils.dp2px(1.0f, this.context), Color.parseColor("#33000000"));
        this.highlightFgAnnotationPaint.setShadowLayer(BIG_NORMAL_SCALE, UIUtils.dp2px(1.0f, this.context), UIUtils.dp2px(1.0f, this.context), Color.parseColor("#33000000"));
        this.highlightBgHeaderPaint.setShadowLayer(BIG_NORMAL_SCALE, UIUtils.dp2px(1.0f, this.context), UIUtils.dp2px(1.0f, this.context), Color.parseColor("#33000000"));
    }

    /**
     * A null lineState throws NullPointerException, as any switch on a null enum does. NORMAL and
     * any state not listed both fall back to annotationPaint.
     */
    public final Paint getAnnotationPaint(LyricLine.LineState lineState) {
        switch (lineState) {
            case HIGHLIGHT:
                return this.highlightAnnotationPaint;
            case HIGHLIGHT_FOREGROUND:
                return this.highlightFgAnnotationPaint;
            case NORMAL:
                return this.annotationPaint;
            case SELECT:
                return this.selectAnnotationPaint;
            default:
                return this.annotationPaint;
        }
    }

    /**
     * Uses the same mapping as getAnnotationPaint. SELECT maps to selectPaint, and states not
     * listed fall back to wordPaint.
     */
    public final Paint getWordPaint(LyricLine.LineState lineState) {
        switch (lineState) {
            case HIGHLIGHT:
                return this.highlightWordPaint;
            case HIGHLIGHT_FOREGROUND:
                return this.highlightFgWordPaint;
            case NORMAL:
                return this.wordPaint;
            case SELECT:
                return this.selectPaint;
            default:
                return this.wordPaint;
        }
    }

    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG. Normal and select paints share the normal sizes, and both
     * highlight variants share the highlight sizes and the boldHighlight setting. Calling init
     * again builds new Paints, which discards earlier shadow, scale, bold and color changes.
     */
    void init() {
        this.wordPaint = new Paint(1);
        this.wordPaint.setTextSize((float) this.setting.normalWordSize);
        this.wordPaint.setColor(this.setting.textColor);
        this.selectPaint = new Paint(1);
        this.selectPaint.setTextSize((float) this.setting.normalWordSize);
        this.selectPaint.setColor(this.setting.selectColor);
        this.promptPaint = new Paint(1);
        this.promptPaint.setStrokeWidth((float) this.setting.underlineWidth);
        // This color is fixed and not taken from the setting, so updateNormalTextColor and re-init
        // never change it.
        this.promptPaint.setColor(Color.parseColor("#FF9834"));
        this.highlightWordPaint = new Paint(1);
        this.highlightWordPaint.setTextSize((float) this.setting.highlightWordSize);
        this.highlightWordPaint.setColor(this.setting.highlightTextColor);
        this.highlightWordPaint.setFakeBoldText(this.setting.boldHighlight);
        this.highlightFgWordPaint = new Paint(1);
        this.highlightFgWordPaint.setTextSize((float) this.setting.highlightWordSize);
        this.highlightFgWordPaint.setColor(this.setting.highlightFgTextColor);
        this.highlightFgWordPaint.setFakeBoldText(this.setting.boldHighlight);
        this.annotationPaint = new Paint(1);
        this.annotationPaint.setTextSize((float) this.setting.normalAnnotationSize);
        this.annotationPaint.setColor(this.setting.textColor);
        this.selectAnnotationPaint = new Paint(1);
        this.selectAnnotationPaint.setTextSize((float) this.setting.normalAnnotationSize);
        this.selectAnnotationPaint.setColor(this.setting.selectColor);
        this.highlightAnnotationPaint = new Paint(1);
        this.highlightAnnotationPaint.setTextSize((float) this.setting.highlightAnnotationSize);
        this.highlightAnnotationPaint.setColor(this.setting.highlightTextColor);
        this.highlightAnnotationPaint.setFakeBoldText(this.setting.boldHighlight);
        this.highlightFgAnnotationPaint = new Paint(1);
        this.highlightFgAnnotationPaint.setTextSize((float) this.setting.highlightAnnotationSize);
        this.highlightFgAnnotationPaint.setColor(this.setting.highlightFgTextColor);
        this.highlightFgAnnotationPaint.setFakeBoldText(this.setting.boldHighlight);
        this.highlightBgHeaderPaint = new Paint(1);
        this.highlightBgHeaderPaint.setStyle(Paint.Style.FILL);
        this.highlightBgHeaderPaint.setColor(this.setting.userBgColor);
        this.indexLinePaint = new Paint(1);
        this.indexLinePaint.setColor(this.setting.indexLineColor);
        // Clears the cached word so that drawing after a re-init does not reuse a word from before
        // it.
        this.preFinalword = null;
    }

    /**
     * Each value is base + base * fontScale, cut to an int. With normalWordSize 40 and fontScale
     * 0.35, that gives 40 + 14 = 54. With normalAnnotationSize 25, it gives 25 + 8.75, which
     * becomes 33. The sizes are always computed from the setting's base values and not from the
     * paints' current sizes, so repeated calls do not compound. A fontScale of 0 restores the base
     * sizes.
     */
    public void setLyricTextScale(float fontScale) {
        int textSize = (int) (((float) this.setting.normalWordSize) + (((float) this.setting.normalWordSize) * fontScale));
        int annoTextSize = (int) (((float) this.setting.normalAnnotationSize) + (((float) this.setting.normalAnnotationSize) * fontScale));
        int highlightTextSize = (int) (((float) this.setting.highlightWordSize) + (((float) this.setting.highlightWordSize) * fontScale));
        int highlightAnnoTextSize = (int) (((float) this.setting.highlightAnnotationSize) + (((float) this.setting.highlightAnnotationSize) * fontScale));
        int lineMargin = (int) (((float) this.setting.defaultLineMargin) + (((float) this.setting.defaultLineMargin) * fontScale));
        int margin = (int) (((float) this.setting.defaultAnnotationWordMargin) + (((float) this.setting.defaultAnnotationWordMargin) * fontScale));
        // promptPaint, highlightBgHeaderPaint and indexLinePaint are not rescaled.
        this.wordPaint.setTextSize((float) textSize);
        this.annotationPaint.setTextSize((float) annoTextSize);
        this.selectPaint.setTextSize((float) textSize);
        this.selectAnnotationPaint.setTextSize((float) annoTextSize);
        this.highlightWordPaint.setTextSize((float) highlightTextSize);
        this.highlightAnnotationPaint.setTextSize((float) highlightAnnoTextSize);
        this.highlightFgWordPaint.setTextSize((float) highlightTextSize);
        this.highlightFgAnnotationPaint.setTextSize((float) highlightAnnoTextSize);
        // These margins are written into the shared LyricSetting, so every holder of that setting
        // sees the scaled values.
        this.setting.lineMargin = lineMargin;
        this.setting.annotationWordMargin = margin;
    }

    /**
     * Only wordPaint changes, and the highlight paints keep their boldHighlight value. A null
     * Boolean throws NullPointerException when it is unboxed.
     */
    public void setNormalBold(Boolean isBold) {
        this.wordPaint.setFakeBoldText(isBold.booleanValue());
    }

    /**
     * Re-reads setting.textColor into the normal word and annotation paints only. The select and
     * highlight colors change only through init().
     */
    public void updateNormalTextColor() {
        this.wordPaint.setColor(this.setting.textColor);
        this.annotationPaint.setColor(this.setting.textColor);
    }
}
