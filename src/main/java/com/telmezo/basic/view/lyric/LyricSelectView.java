/*
 * Shows a scrollable list of lyric lines with two draggable handles, start and end, that mark a
 * span of lines and report it as indices and times. Every layout value lives in content
 * coordinates starting at zero, and headY is added at draw time to turn them into view
 * coordinates. Touch handling either scrolls the content or drags one handle. Near the view's
 * edges a repeating AutoScrollRunnable scrolls while moving the handles. Each draw recomputes
 * startLine and endLine from the handle positions, and lifting the finger snaps the handles to
 * those lines' edges and notifies the listener.
 */
package com.telmezo.basic.view.lyric;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.telmezo.basic.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lyric selector for [start, end] span, and the lyric would not center to indexY
 */
public class LyricSelectView extends View {

    /**
     * Chosen at ACTION_DOWN and held for the whole gesture: drag the content, the start handle or
     * the end handle.
     */
    private static final int MOVE_LYRIC = 0;
    private static final int MOVE_START = 1;
    private static final int MOVE_END = 2;

    /**
     * Offset passed to every line time lookup; setLyric and setLyricShift set it.
     */
    private long lyricShiftMs;
    private List<LyricLine> lyricLines = new ArrayList<>();
    /**
     * Visible area between the top and bottom padding, kept by onSizeChanged; onDraw clips to it,
     * so handles are clipped too.
     */
    private RectF drawRect = new RectF();
    /**
     * Left and right are set once in initLyricLines; drawIndexLine rewrites top and bottom every
     * frame in view coordinates, which onTouchEvent then hit-tests.
     */
    private RectF startIconRect = new RectF();
    private RectF endIconRect = new RectF();

    // initialized from the view's attributes
    private LyricSetting setting;
    private LyricContext lyricContext;

    /**
     * Height of the shortest line, so the smallest span a selection can collapse to;
     * Integer.MAX_VALUE until initLyricLines runs.
     */
    private float minLineDistance;
    /**
     * Total content height: the sum of every line height plus one lineMargin per line.
     */
    private float maxDrawY;

    private Paint iconPaint = new Paint();
    private int iconColor = 0xffffffff;
    private int iconTextColor = Color.parseColor("#0e041c");
    private String startText = "スタート";
    private String endText = "終了";
    private float iconCornerRadius;
    private int iconTextPadding;
    private float iconHeight;

    /**
     * actionDownY stays fixed for the slop check, while actionFirstY moves with each handled move
     * event, so doMove sees per-event deltas.
     */
    private float actionDownX, actionDownY, actionFirstY;
    /**
     * startLineY and endLineY are handle positions in content coordinates; headY is the scroll
     * offset that maps them onto the view.
     */
    private float headY = 0.f, startLineY = 0.f, endLineY = 0.f;
    private long startTime = -1, endTime = -1;
    private LyricLine startLine = null, endLine = null;
    private int moveType;

    private OnLyricSelectListener selectListener;

    private AutoScrollRunnable scrollRunnable;

    public LyricSelectView(Context context) {
        this(context, null);
    }

    public LyricSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LyricSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setting = new LyricSetting(context);
        setting.init(attrs);

        // Highlighted lines keep the normal sizes and weight, so a selected line differs only by
        // its white foreground colour.
        setting.highlightWordSize = setting.normalWordSize;
        setting.highlightAnnotationSize = setting.normalAnnotationSize;
        setting.highlightFgTextColor = 0xffffffff;
        setting.boldHighlight = false;
        lyricContext = new LyricContext(context, setting);
        lyricContext.init();

        iconPaint.setAntiAlias(true);
        iconPaint.setColor(iconColor);
        iconPaint.setFakeBoldText(true);
        iconPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));

        iconCornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        iconTextPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

        // Layout is deferred to a posted task so it runs on the UI thread after construction; with
        // no lines yet it returns at once.
        post(new Runnable() {
            @Override
            public void run() {
                initLyricLines();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The clip keeps lines and handles out of the top and bottom padding.
        drawRect.top = setting.paddingTop;
        drawRect.left = 0;
        drawRect.right = w;
        drawRect.bottom = h - setting.paddingBottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.clipRect(drawRect);
        drawLyrics(canvas);

        drawIndexLine(canvas);
    }

    /**
     * Draws every line with its simple drawing and highlights the lines inside the selected span.
     *
     * @param canvas       canvas to be drawn
     */
    private void drawLyrics(Canvas canvas) {
        // fromY is the current line's top in view coordinates, advanced by height plus lineMargin
        // each step.
        float fromY = headY;

        // Cleared so that only lines that overlap the handles on this frame become the selection.
        startLine = null;
        endLine = null;

        for (LyricLine line : lyricLines) {
            // A line is selected when its bottom reaches the start handle and its top is above the
            // end handle, with both handles shifted up by half a margin. Example: lineMargin 20,
            // headY 100, startLineY 0, endLineY 80, a 40-high line at fromY 100 gives 140 >= 90
            // and 100 < 170, so it is highlighted.
            if (line.getTotalHeight(lyricContext) + fromY >= startLineY + headY - setting.lineMargin / 2 &&
                    fromY < endLineY + headY - setting.lineMargin / 2) {
                // Full highlight or part highlight

                line.state = LyricLine.LineState.HIGHLIGHT;
                if (startLine == null) {
                    startLine = line;
                }

                endLine = line;

            } else {
                line.state = LyricLine.LineState.NORMAL;
            }

            // If no line overlaps and the handles are within one lineMargin of each other, the
            // first line below the start handle becomes a one-line selection, so the span never
            // ends up empty.
            if (startLine == null && fromY > startLineY + headY && endLineY - startLineY <= setting.lineMargin) {
                // backup for select view to close
                line.state = LyricLine.LineState.HIGHLIGHT;
                startLine = line;
                endLine = line;
            }

            // filter invisible lines
            if (line.getTotalHeight(lyricContext) + fromY > setting.paddingTop) {
                line.simpleDraw(canvas, lyricContext, getContext(), getWidth(), fromY);
            }

            fromY += line.getTotalHeight(lyricContext) + setting.lineMargin;
        }

    }

    private void drawIndexLine(Canvas canvas) {
        // Both handles are drawn half a margin above their stored positions, matching the offset
        // drawLyrics uses for selection.
        float startMarginedY = startLineY - setting.lineMargin / 2;
        float endMarginedY = endLineY - setting.lineMargin / 2;

        // Runs from the left edge at y to the right edge at y plus indexLineHeight.
        canvas.drawLine(0, startMarginedY + headY, getWidth(), startMarginedY + setting.indexLineHeight + headY, lyricContext.indexLinePaint);
        canvas.drawLine(0, endMarginedY + headY, getWidth(), endMarginedY + setting.indexLineHeight + headY, lyricContext.indexLinePaint);

        iconPaint.setColor(iconColor);
        startIconRect.top = startMarginedY + headY - iconHeight / 2;
        startIconRect.bottom = startMarginedY + headY + iconHeight / 2;
        endIconRect.top = endMarginedY + headY - iconHeight / 2;
        endIconRect.bottom = endMarginedY + headY + iconHeight / 2;
        canvas.drawRoundRect(startIconRect, iconCornerRadius, iconCornerRadius, iconPaint);
        canvas.drawRoundRect(endIconRect, iconCornerRadius, iconCornerRadius, iconPaint);

        iconPaint.setColor(iconTextColor);
        // The baseline is the rect's centre minus the middle of the font's top and bottom metrics,
        // which centres the glyphs vertically in the pill.
        canvas.drawText(startText, startIconRect.left + iconTextPadding, (startIconRect.bottom + startIconRect.top -
                        iconPaint.getFontMetrics().top - iconPaint.getFontMetrics().bottom) / 2,
                iconPaint);
        canvas.drawText(endText, endIconRect.left + iconTextPadding, (endIconRect.bottom + endIconRect.top -
                        iconPaint.getFontMetrics().top - iconPaint.getFontMetrics().bottom) / 2,
                iconPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are consumed even with no lyrics, so the gesture never passes to the parent.
        if (lyricLines == null || lyricLines.isEmpty()) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                actionDownY = event.getY();
                actionDownX = event.getX();

                // The start pill is tested first, so if the two pills overlap, the start handle
                // wins.
                if (startIconRect.contains(actionDownX, actionDownY)) {
                    moveType = MOVE_START;
                    if (selectListener != null) {
                        selectListener.onFrontStart();
                    }
                } else if (endIconRect.contains(actionDownX, actionDownY)) {
                    moveType = MOVE_END;
                    if (selectListener != null) {
                        selectListener.onRearStart();
                    }
                } else {
                    moveType = MOVE_LYRIC;
                }

                actionFirstY = actionDownY;
                postInvalidateOnAnimation();
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // The slop test uses the distance from the down point, so once the finger has
                // passed slop, every later move is handled.
                if (isValidMove(event.getY() - actionDownY)) {
                    doMove(event);
                }
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {

                // Ending the gesture ends any edge scrolling and clears scrollRunnable, so later
                // drags can move handles again.
                stopAutoScroll();

                if (startLine != null) {
                    // Snaps the start handle to the top of the line that drawLyrics last found
                    // first in the span.
                    startLineY = startLine.getLineY();
                    // Only the handle that was dragged is reported; scrolling the content reports
                    // nothing.
                    if (selectListener != null && moveType == MOVE_START) {
                        selectListener.onFrontEnd(lyricLines.indexOf(startLine), startLine.getLineWordStartTime(lyricShiftMs));
                    }
                }

                if (endLine != null) {
                    // Snaps the end handle to the bottom of the last selected line plus one
                    // margin, the top of the next line.
                    endLineY = endLine.getLineY() + endLine.getTotalHeight(lyricContext) + setting.lineMargin;
                    if (selectListener != null && moveType == MOVE_END) {
                        selectListener.onRearEnd(lyricLines.indexOf(endLine), endLine.getLineWordEndTime(lyricShiftMs));
                    }
                }

                postInvalidateOnAnimation();
            }
            break;
            default:
                break;
        }

        return true;
    }

    private boolean isValidMove(float yOffset) {
        return Math.abs(yOffset) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * The offset is the delta since the last handled event; the early returns leave actionFirstY
     * unchanged, so the next offset still counts from the last accepted position.
     */
    private void doMove(MotionEvent event) {
        boolean valid;

        float moveY = event.getY();
        float offsetY = moveY - actionFirstY;

        switch (moveType) {
            case MOVE_LYRIC: {
                valid = isInSeekRange(offsetY);
                if (valid) {
                    headY += offsetY;
                }
            }
            break;
            case MOVE_START: {

                // With a one-line selection, dragging the start handle down carries the end handle
                // with it, keeping them minLineDistance plus half a margin apart.
                if (startLine == endLine && offsetY > 0.f) {
                    // The start handle has come within the end pill's room of the bottom edge, so
                    // the pair is moved by auto-scrolling instead.
                    if (startLineY + headY + offsetY >= getHeight() - iconHeight / 2 - minLineDistance - setting.paddingBottom) {

                        if (scrollRunnable == null) {
                            startAutoScroll(offsetY, true, true);
                        }

                    } else {

                        float startY = startLineY + offsetY;
                        float endY = startY + minLineDistance + setting.lineMargin / 2;

                        // Stops the pair from leaving the content, from zero to maxDrawY.
                        if (startY <= 0 || endY >= maxDrawY) {
                            return;
                        }

                        startLineY = startY;
                        endLineY = endY;

                        invalidate();
                    }
                } else if ((startLineY + headY + offsetY <= iconHeight / 2 + setting.paddingTop + minLineDistance && offsetY < 0.f) ||
                        (startLineY + headY + offsetY >= getHeight() - minLineDistance - setting.paddingBottom && offsetY > 0.f)) {

                    if (scrollRunnable == null) {
                        startAutoScroll(offsetY, true);
                    }

                } else if (scrollRunnable == null) {
                    startLineY += offsetY;
                }

            }
            break;
            case MOVE_END: {

                // Mirrors the start case: with a one-line selection, dragging the end handle up
                // pushes the start handle along.
                if (startLine == endLine && offsetY < 0.f) {

                    if (endLineY + headY + offsetY <= iconHeight / 2 + setting.paddingTop + minLineDistance) {
                        if (scrollRunnable == null) {
                            startAutoScroll(offsetY, false, true);
                        }
                    } else {
                        float endY = endLineY + offsetY;
                        float startY = endY - minLineDistance - setting.lineMargin / 2;

                        if (startY <= 0 || endY >= maxDrawY) {
                            return;
                        }

                        startLineY = startY;
                        endLineY = endY;

                        invalidate();
                    }
                } else if ((endLineY + headY + offsetY <= iconHeight / 2 + setting.paddingTop + minLineDistance && offsetY < 0.f) ||
                        (endLineY + headY + offsetY >= getHeight() - minLineDistance - setting.paddingBottom && offsetY > 0.f)) {

                    if (scrollRunnable == null) {
                        startAutoScroll(offsetY, false);
                    }

                } else if (scrollRunnable == null) {
                    endLineY += offsetY;
                }
            }
            break;
            default:
                break;
        }

        actionFirstY = moveY;
        postInvalidateOnAnimation();
    }

    /**
     * Whether the lyric may still be scrolled by the given offset
     *
     * @param offsetY offsetY
     * @return true if is in range
     */
    private boolean isInSeekRange(float offsetY) {
        // Scrolling down is allowed while headY is at most minLineDistance plus one margin, and
        // scrolling up while the content bottom stays below the view bottom. Example: height 800,
        // paddingBottom 40, maxDrawY 2000 allows upward scrolling while headY > -1160.
        return (offsetY > 0 && headY <= minLineDistance + setting.lineMargin) ||
                (offsetY < 0 && headY > -1 * maxDrawY + getHeight() + setting.paddingBottom);
    }

    /**
     * Lays out every line's top, finds the shortest line, measures the pills and sets a default
     * scroll offset; it needs at least one line.
     */
    private void initLyricLines() {
        if (lyricLines.isEmpty()) {
            return;
        }

        minLineDistance = Integer.MAX_VALUE;
        int drawY = 0;
        for (LyricLine line : lyricLines) {
            // Lines are stacked from zero with lineMargin between them, so getLineY is a content
            // coordinate.
            line.setLineY(drawY);

            minLineDistance = Math.min(minLineDistance, line.getTotalHeight(lyricContext));

            drawY += line.getTotalHeight(lyricContext) + setting.lineMargin;

            // Only acts on the first pass through an unset view, putting the end handle just below
            // the first line.
            if (endLineY == 0.f) {
                endLineY = drawY;
                endTime = line.getLineWordEndTime(lyricShiftMs);
            }
        }

        maxDrawY = drawY;

        int startTextWidth = (int) iconPaint.measureText(startText) + iconTextPadding * 2;
        int endTextWidth = (int) iconPaint.measureText(endText) + iconTextPadding * 2;
        Paint.FontMetrics metrics = iconPaint.getFontMetrics();
        // Pill height is the font's ascent-to-descent height plus padding above and below.
        iconHeight = metrics.descent - metrics.ascent + iconTextPadding * 2;

        startIconRect.set(0, startLineY - iconHeight / 2, startTextWidth, startLineY + iconHeight / 2);
        // The end pill is right-aligned, so it depends on getWidth when this runs.
        endIconRect.set(getWidth() - endTextWidth, endLineY - iconHeight / 2, getWidth(), endLineY + iconHeight / 2);

        // A non-zero headY, for example one set by setSelectedIndex, is kept.
        if (headY == 0.0f) {
            headY = minLineDistance + iconHeight;
        }

        invalidate();
    }

    private void startAutoScroll(float offsetY, boolean isStart) {
        startAutoScroll(offsetY, isStart, false);
    }

    /**
     * Any pending runnable is removed first so only one repeats; a non-null scrollRunnable also
     * tells doMove to skip manual handle moves.
     */
    private void startAutoScroll(float offsetY, boolean isStart, boolean boxMove) {
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
        post(scrollRunnable = new AutoScrollRunnable(offsetY, isStart, boxMove));
    }

    private void stopAutoScroll() {
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
            scrollRunnable = null;
        }
    }

    /**
     * Moves the dragged handle by the offset seen when scrolling began, and counter-scrolls headY
     * by the same amount so the handle stays put on screen. It re-posts itself every 10 ms until a
     * bound stops it.
     */
    class AutoScrollRunnable implements Runnable {

        private float offset;
        private boolean start;
        private boolean moveBox;

        AutoScrollRunnable(float offset, boolean start, boolean boxMove) {
            this.offset = offset;
            this.start = start;
            this.moveBox = boxMove;
        }

        @Override
        public void run() {
            // A collapsed span stops the scroll. Nothing clears scrollRunnable here, so handle
            // dragging stays paused until the finger lifts.
            if (endLineY - startLineY <= minLineDistance) {
                return;
            }

            // Box mode moves both handles as a one-line pair, keeping their minimum gap.
            if (moveBox) {
                float startY = startLineY + offset;
                float endY = endLineY + offset;

                if (startY <= 0 || endY >= maxDrawY) {
                    return;
                }

                if (start) {
                    startLineY += offset;
                    endLineY = startLineY + minLineDistance + setting.lineMargin / 2;
                } else {
                    endLineY += offset;
                    startLineY = endLineY - minLineDistance - setting.lineMargin / 2;
                }

                headY -= offset;
            } else {
                // Normal mode stops once the start handle is more than one line above the content
                // top or the end handle is past the content bottom.
                if (startLineY < -1 * minLineDistance) {
                    return;
                }

                if (endLineY > maxDrawY + setting.paddingBottom) {
                    return;
                }

                headY -= offset;

                if (start) {
                    startLineY += offset;
                    // When moving the start handle down would squeeze the span below its minimum,
                    // the end handle is pushed ahead of it.
                    if (endLineY - startLineY < minLineDistance + setting.lineMargin / 2) {
                        endLineY = startLineY + minLineDistance + setting.lineMargin / 2;
                    }

                    // Clamps the pushed end handle to the content bottom, pulls the start handle
                    // back to the minimum gap and stops repeating.
                    if (endLineY > maxDrawY + setting.paddingBottom) {
                        endLineY = maxDrawY + setting.paddingBottom;
                        startLineY = endLineY - minLineDistance - setting.lineMargin / 2;
                        return;
                    }
                } else {
                    endLineY += offset;
                    if (endLineY - startLineY < minLineDistance + setting.lineMargin / 2) {
                        startLineY = endLineY - minLineDistance - setting.lineMargin / 2;
                    }

                    // The reverse clamp: the pushed start handle stops at the content top with the
                    // end handle one minimum gap below it.
                    if (startLineY < 0) {
                        startLineY = 0;
                        endLineY = minLineDistance + setting.lineMargin / 2;
                        return;
                    }
                }
            }

            postDelayed(this, 10);
            invalidate();
        }
    }

    public long getSelectStart() {
        return startLine != null ? startLine.getLineWordStartTime(lyricShiftMs) : -1;
    }

    /**
     * For FM lyrics the span ends when the next line starts, and selecting the last line yields
     * Long.MAX_VALUE; otherwise it ends at the last selected word's end time.
     */
    public long getSelectEnd() {
        if (lyricLines == null || lyricLines.isEmpty() || endLine == null) {
            return -1;
        }

        if (lyricContext.isFmLyric) {
            int endIndex = lyricLines.indexOf(endLine);
            if (endIndex < lyricLines.size() - 1) {
                return lyricLines.get(endIndex + 1).getLineWordStartTime(lyricShiftMs);
            } else if (endIndex == lyricLines.size() - 1) {
                return Long.MAX_VALUE;
            }
            return -1;
        }
        return endLine.getLineWordEndTime(lyricShiftMs);
    }

    public int getStartIndex() {
        return startLine != null ? lyricLines.indexOf(startLine) : -1;
    }

    public int getEndIndex() {
        return endLine != null ? lyricLines.indexOf(endLine) : -1;
    }

    /**
     * A null lyric is ignored. Without meta, the previous shift and lyric kind are kept.
     */
    public void setLyric(Lyric lyric) {
        if (lyric == null) {
            return;
        }

        if (lyric.meta != null) {
            lyricShiftMs = lyric.meta.lyricShift;
            // lyricSource 0 marks ordinary lyrics; any other value makes getSelectEnd use
            // next-line start times.
            if (lyric.meta.lyricSource == 0) {
                lyricContext.isFmLyric = false;
            } else {
                lyricContext.isFmLyric = true;
            }
            lyricContext.lyricShift = lyricShiftMs;
        }
        setLyricLines(lyric.lyricLineList);
    }

    /**
     * The lines are copied into this view's own list; null or empty input leaves the current lines
     * in place.
     */
    public void setLyricLines(List<LyricLine> lyricLines) {
        if (lyricLines == null || lyricLines.isEmpty()) {
            return;
        }

        this.lyricLines.clear();
        this.lyricLines.addAll(lyricLines);

        initLyricLines();
    }

    /**
     * Only the view's own offset changes; lyricContext.lyricShift, which setLyric also sets, is
     * left alone.
     */
    public void setLyricShift(long lyricShiftMs) {
        this.lyricShiftMs = lyricShiftMs;
    }

    public interface OnLyricSelectListener {
        void onFrontStart();

        void onFrontEnd(int index, long newTime);

        void onRearStart();

        void onRearEnd(int index, long newTime);
    }

    /**
     * A new listener at once gets the current selection, when there is one, so it need not wait
     * for the next drag.
     */
    public void setSelectListener(OnLyricSelectListener listener) {
        this.selectListener = listener;
        if (listener == null) {
            return;
        }

        if (startLine != null) {
            listener.onFrontEnd(lyricLines.indexOf(startLine), startLine.getLineWordStartTime(lyricShiftMs));
        }

        if (endLine != null) {
            listener.onRearEnd(lyricLines.indexOf(endLine), endLine.getLineWordEndTime(lyricShiftMs));
        }
    }

    /**
     * Each index is checked on its own; an out-of-range index leaves that handle where it was.
     */
    public void setSelectedIndex(int startIndex, int endIndex) {
        if (lyricLines == null) {
            return;
        }

        if (startIndex < lyricLines.size() && startIndex >= 0) {
            startLine = lyricLines.get(startIndex);
            startLineY = startLine.getLineY();
            startTime = startLine.getLineWordStartTime(lyricShiftMs);

            // Scrolls so the start line's top sits at the view's bottom edge, or at 100dp down
            // before the view has a height.
            if (getHeight() == 0) {
                headY = UIUtils.dp2px(100.0f, getContext()) - startLineY;
            } else {
                headY = getHeight() - startLineY;
            }
        }

        if (endIndex >= 0 && endIndex < lyricLines.size()) {
            endLine = lyricLines.get(endIndex);
            // Like the snap on ACTION_UP, the end handle goes to the top of the line after the
            // chosen one.
            endLineY = endLine.getLineY() + endLine.getTotalHeight(lyricContext) + setting.lineMargin;
            endTime = endLine.getLineWordEndTime(lyricShiftMs);
        }

        // The next draw recomputes startLine and endLine from the new handle positions.
        invalidate();
    }
}
