/*
 * Holds the drawing settings of a lyric view: text sizes, colours, margins, paddings, icon and dot
 * sizes, and which page the view sits on. There are two ways to fill it. init reads XML attributes
 * and falls back to defaults scaled from the screen size. initForSingingGround sets fixed dp
 * values instead. Both measure the screen first, because the default-size helpers read screenWidth
 * and screenHeight. The fields are package-private, so other classes in this package read them
 * directly once one of the init methods has run.
 */
package com.telmezo.basic.view.lyric;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.telmezo.basic.R;
import com.telmezo.basic.utils.PokeDisplayHelper;
import com.telmezo.basic.utils.UIUtils;

public class LyricSetting {
    private static final int BITMAP_ICON_SIZE = 16;  // dp

    private static final int TOP_PADDING = 0;
    private static final int BOTTOM_PADDING = 0;

    private static final int WORD_TEXT_SIZE = 17;
    private static final int ANNOTATION_TEXT_SIZE = 11;
    private static final int HIGHLIGHT_WORD_TEXT_SIZE = 20;
    private static final int HIGHLIGHT_ANNOTATION_TEXT_SIZE = 12;

    public static final int ROOT_PAGE_SING = 0;
    public static final int ROOT_PAGE_PLAYBACK = 1;
    public static final int ROOT_PAGE_PREVIEW = 2;
    public static final int ROOT_PAGE_DIALOG = 3;
    public static final int ROOT_PAGE_LOCAL = 4;
    public static final int ROOT_PAGE_SING_VIDEO = 5;
    public static final int ROOT_PAGE_LIVE_SING = 6;
    public static final int ROOT_PAGE_SINGING_GROUND = 7;

    private Context context;

    /**
     * Takes one of the ROOT_PAGE_* constants; init falls back to ROOT_PAGE_SING, and
     * initForSingingGround sets ROOT_PAGE_SINGING_GROUND.
     */
    int rootPage; //ROOT_PAGE_SING = 0, ROOT_PAGE_PLAYBACK = 1, ROOT_PAGE_PREVIEW = 2

    boolean boldHighlight = true;

    int paddingTop;
    int paddingBottom;

    int userBgColor; //边框
    int highlightTextColor;
    int highlightFgTextColor;
    int textColor;
    int selectColor;

    int indexLineColor;

    /**
     * These initial pixel values hold only until an init method replaces them with 2dp and 4dp.
     */
    float underlineWidth = 4;
    float underlinePadding = 8;

    int lineMargin;
    int annotationWordMargin;

    /**
     * Copies of lineMargin and annotationWordMargin as configured at init, so the live margins can
     * change while these keep the starting values.
     */
    int defaultLineMargin;
    int defaultAnnotationWordMargin;

    int normalWordSize;
    int normalAnnotationSize;
    int highlightWordSize;
    int highlightAnnotationSize;

    int dotSize;

    int countdownMargin;

    int bitmapIconSize; // 按钮
    int bitmapIconSizeWithPadding; // 按钮+padding

    /**
     * Stays 0 until an init method runs; the default-size helpers scale from these values.
     */
    int screenWidth = 0;
    int screenHeight = 0;

    float indexLineHeight;
    boolean needStopTail = false; // 用于拖动时进度条停止在最后一句歌词尾部

    public LyricSetting(Context context) {
        this.context = context;
    }

    /**
     * Fills every setting from the view's attributes. If obtainStyledAttributes returns null, it
     * returns early and the fields keep their declared initial values.
     */
    void init(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LyricView, 0, 0);
        if (null == a) {
            return;
        }

        // Screen size has to be read before the attribute lookups below, since getDefault* compute
        // their fallbacks from it.
        screenWidth = UIUtils.getScreenWidth(context);
        screenHeight = UIUtils.getScreenHeight(context);
        underlineWidth = UIUtils.dp2px(2f, context);
        underlinePadding = UIUtils.dp2px(4f, context);
        bitmapIconSize = (int) UIUtils.dp2px(BITMAP_ICON_SIZE, context);
        // Adds a 1dp gap to the icon size, rounding each part down separately.
        bitmapIconSizeWithPadding = bitmapIconSize + (int) UIUtils.dp2px(1f, context);

        try {
            boldHighlight = a.getBoolean(R.styleable.LyricView_boldHighlight, true);
            needStopTail = a.getBoolean(R.styleable.LyricView_needStopTail, false);
            paddingTop = a.getDimensionPixelSize(R.styleable.LyricView_paddingTop, (int) UIUtils.dp2px(TOP_PADDING, context));
            paddingBottom = a.getDimensionPixelSize(R.styleable.LyricView_paddingBottom, (int) UIUtils.dp2px(BOTTOM_PADDING, context));

            // The default line margin is a fixed fraction of screen height; for example, 2400px
            // tall gives (int)(2400*0.029985007) = 71px.
            lineMargin = a.getDimensionPixelSize(R.styleable.LyricView_lineMargin, getDefaultLineMargin());
            annotationWordMargin = a.getDimensionPixelSize(R.styleable.LyricView_annotationMargin, (int) UIUtils.dp2px(4, context));
            normalWordSize = a.getDimensionPixelSize(R.styleable.LyricView_normalTextSize, getDefaultNormalWordSize());
            normalAnnotationSize = a.getDimensionPixelSize(R.styleable.LyricView_normalAnnotationSize, getDefaultNormalAnnotationSize());
            highlightWordSize = a.getDimensionPixelSize(R.styleable.LyricView_highlightTextSize, getDefaultHighlightWordSize());
            highlightAnnotationSize = a.getDimensionPixelSize(R.styleable.LyricView_highlightAnnotationSize, getDefaultHighlightAnnotationSize());

            indexLineHeight = a.getDimension(R.styleable.LyricView_indexLineHeight, UIUtils.dp2px(0.5f, context));
            dotSize = a.getDimensionPixelSize(R.styleable.LyricView_dotSize, (int) UIUtils.dp2px(9, context));
            countdownMargin = a.getDimensionPixelSize(R.styleable.LyricView_countdownMargin, 0);

            highlightTextColor = a.getColor(R.styleable.LyricView_highlightTextColor, 0xffffffff);
            // Falls back to #ff38ff when the attribute is absent.
            highlightFgTextColor = a.getColor(R.styleable.LyricView_highlightTextColor, Color.parseColor("#ff38ff"));
            textColor = a.getColor(R.styleable.LyricView_normalTextColor, Color.parseColor("#66ffffff"));
            selectColor = a.getColor(R.styleable.LyricView_selectTextColor, 0xffffffff);
            indexLineColor = a.getColor(R.styleable.LyricView_indexLineColor, 0xffffffff);

            rootPage = a.getInt(R.styleable.LyricView_rootPage, ROOT_PAGE_SING);
            userBgColor = Color.parseColor("#F265FF");

            // Taken only after the attribute values above are resolved, so each snapshot matches
            // what was actually applied.
            defaultLineMargin = lineMargin;
            defaultAnnotationWordMargin = annotationWordMargin;
        } finally {
            // Recycling in finally releases the TypedArray even if an attribute lookup throws.
            a.recycle();
        }
    }

    /**
     * Sets the same fields as init but needs no AttributeSet; apart from normalAnnotationSize,
     * every size is a fixed dp value.
     */
    void initForSingingGround() {
        screenWidth = UIUtils.getScreenWidth(context);
        screenHeight = UIUtils.getScreenHeight(context);
        underlineWidth = UIUtils.dp2px(2f, context);
        underlinePadding = UIUtils.dp2px(4f, context);
        bitmapIconSize = (int) UIUtils.dp2px(BITMAP_ICON_SIZE, context);
        bitmapIconSizeWithPadding = bitmapIconSize + (int) UIUtils.dp2px(1f, context);

        boldHighlight = true;

        paddingTop = (int) UIUtils.dp2px(TOP_PADDING, context);
        paddingBottom = (int) UIUtils.dp2px(BOTTOM_PADDING, context);

        lineMargin = (int) UIUtils.dp2px(15, context);
        annotationWordMargin = (int) UIUtils.dp2px(4, context);
        normalWordSize = (int) UIUtils.dp2px(18, context);
        // This is still screen-scaled, which is why the screen size is set first above.
        normalAnnotationSize = getDefaultNormalAnnotationSize();
        highlightWordSize = (int) UIUtils.dp2px(24, context);
        highlightAnnotationSize = (int) UIUtils.dp2px(12, context);

        indexLineHeight = UIUtils.dp2px(0.5f, context);
        dotSize = (int) UIUtils.dp2px(9, context);
        countdownMargin = 0;

        highlightTextColor = 0xffffffff;
        highlightFgTextColor = Color.parseColor("#ff38ff");
        textColor = Color.parseColor("#e6ffffff");
        selectColor = 0xffffffff;
        indexLineColor = 0xffffffff;

        rootPage = ROOT_PAGE_SINGING_GROUND;

        userBgColor = Color.parseColor("#F265FF");

        defaultLineMargin = lineMargin;
        defaultAnnotationWordMargin = annotationWordMargin;
    }

    /**
     * Converts the pixel width back to dp; 600dp or wider counts as a large screen.
     */
    private boolean isLargeScreenDevice() {
        return PokeDisplayHelper.px2dp(context, screenWidth) >= 600;
    }

    private int getDefaultLineMargin() {
        return (int) (screenHeight * 0.029985007f);
    }

    /**
     * On a large screen the size is a fixed 17dp. Otherwise it scales with width: 1080px at 3x
     * density is 360dp (not large), giving (int)(1080*0.045333333) = 48px.
     */
    private int getDefaultNormalWordSize() {
        return (int) (isLargeScreenDevice() ? UIUtils.dp2px(WORD_TEXT_SIZE, context) : screenWidth * 0.045333333f);
    }

    private int getDefaultNormalAnnotationSize() {
        return (int) (isLargeScreenDevice() ? UIUtils.dp2px(ANNOTATION_TEXT_SIZE, context) : screenWidth * 0.029333333f);
    }

    /**
     * Same choice with a larger factor: on that 1080px screen, (int)(1080*0.053333335) = 57px.
     */
    private int getDefaultHighlightWordSize() {
        return (int) (isLargeScreenDevice() ? UIUtils.dp2px(HIGHLIGHT_WORD_TEXT_SIZE, context) : screenWidth * 0.053333335f);
    }

    private int getDefaultHighlightAnnotationSize() {
        return (int) (isLargeScreenDevice() ? UIUtils.dp2px(HIGHLIGHT_ANNOTATION_TEXT_SIZE, context) : screenWidth * 0.032f);
    }

}
