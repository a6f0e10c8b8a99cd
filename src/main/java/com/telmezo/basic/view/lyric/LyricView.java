/*
 * Renders a vertically scrolling, time-synced list of lyric lines and highlights whichever line
 * sits under a fixed horizontal time line, moving the whole list through one vertical offset,
 * headY. Playback progress enters through seekTo, which finds the line whose time span holds the
 * progress and animates headY until that line's centre reaches the time line. Touch drags and
 * flings change headY directly, and when they stop the highlighted line is reported to the seek
 * listener as the new position. Layout comes from initLyricLines, which must run once lines are
 * set, after isFmLyric is known, so that each line's Y and the total height maxDrawY exist.
 * Optional loop bounds limit drawing, scrolling and the line search, a dot countdown can be drawn
 * above the lyrics, and shared drawing state lives in setting and lyricContext.
 */
package com.telmezo.basic.view.lyric;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telmezo.basic.R;
import com.telmezo.basic.image.BitmapUtils;
import com.telmezo.basic.utils.UIUtils;
import com.telmezo.basic.view.lyric.LyricContext.State;
import com.telmezo.basic.view.lyric.LyricLine.LineState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LyricView extends View {

    private final String TAG = getClass().getSimpleName();

    /**
     * setting carries layout values such as paddings, lineMargin and rootPage, while lyricContext
     * carries paints, scroll state and current progress and is handed to every LyricLine call that
     * measures or draws.
     */
    private LyricSetting setting;
    private LyricContext lyricContext;

    private LineChangeListener lineChangeListener;
    private LyricSeekListener listener;

    /**
     * The view owns this list: setLyricLines copies lines into it, and getLyricLines returns it
     * directly.
     */
    private List<LyricLine> lyricLines = new ArrayList<>();
    /**
     * currentHighlightLine and currentHighlightLineIndex are updated together, by seekTo from time
     * and by drawLyrics from position while scrolling.
     */
    private LyricLine currentHighlightLine;
    private long lyricShiftMs;
    private int currentHighlightLineIndex = 0;

    /**
     * Replaced in the constructor by the system's scaled touch slop.
     */
    private int mTouchSlop = 10;
    private RectF drawRect = new RectF();
    /**
     * Total content height from the last layout pass, trailing margin included; isInSeekRange uses
     * its negative as the upper scroll limit.
     */
    private float maxDrawY;
    private float headY = 0;
    private int mLastTouchY;

    /**
     * Loop bounds; -1 means no bound, and startLoop sets the Y and index forms together.
     */
    private float loopStartY = -1;
    private float loopEndY = -1;
    private int loopStartIndex = -1;
    private int loopEndIndex = -1;

    private float actionDownY;
    private boolean enableTouch = true;

    /**
     * Long.MIN_VALUE means no countdown anchor; seekTo ignores progress that comes before a set
     * anchor, and inCountdown only reports true while the anchor is above zero.
     */
    private long countdownAnchorTime = Long.MIN_VALUE;
    private int countdownNumber = 4;
    /**
     * With the old strategy, dots are drawn only while countdownNumber is below this value, so the
     * first count shown is one less than the number passed to startCountdown.
     */
    private int maxDownNumber = 0;
    /**
     * Divides the tick interval: a speed of 2 gives 500 ms per countdown step.
     */
    private float speed = 1;

    /**
     * Counts down once per tick and reschedules itself; when the number reaches zero the next run
     * clears the anchor and stops. Example for startCountdown(4): nothing is drawn at first, then
     * 3, 2 and 1 dots one tick apart, then none.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdownNumber > 0) {
                --countdownNumber;
                postInvalidateOnAnimation();
                LyricView.this.postDelayed(this, (int) ((1000F) / speed));
            } else {
                countdownAnchorTime = Long.MIN_VALUE;
            }
        }
    };

    private long firstLineTime = Long.MIN_VALUE;
    private VelocityTracker mVelocityTracker = null;
    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;

    private LyricLine needPopInfo = null;
    /**
     * Lets onSeekStart fire only once for each touch gesture that turns into a drag.
     */
    private Boolean newTouchEvent = true;
    private boolean isGlodenText = false;
    /**
     * Long.MAX_VALUE until setDuration gives a positive value; seekTo drops its countdown and
     * scroll guards in the final 5 seconds before it.
     */
    private long duration = Long.MAX_VALUE;
    /**
     * Start time of the line after the highlighted one, Long.MAX_VALUE when there is none or the
     * loop end was passed, and 0 right after a seek so the next seekTo rescans.
     */
    private long nextStartTime = 0;
    private long preStartTime = 0;
    private LyricLine preHighlightLine = null;

    /**
     * True uses the ticking countdownRunnable; false has drawCountdown derive the dots from
     * startCaptureAt minus realPlayerTs, which seekTo records.
     */
    private boolean oldCountdown = true;
    private long startCaptureAt = 0;
    private long realPlayerTs = 0;

    public LyricView(Context context) {
        this(context, null);
    }

    public LyricView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * setting must read the attributes before lyricContext is built from it, and the icons are
     * scaled to sizes taken from setting.
     */
    public LyricView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setting = new LyricSetting(context);
        setting.init(attrs);
        lyricContext = new LyricContext(context, setting);
        lyricContext.init();
        Bitmap bitmap = BitmapUtils.drawableToBitmap(ContextCompat.getDrawable(context, R.drawable.singing_breathe));
        // The breathing icon is scaled to bitmapIconSize, while the info icon is scaled to
        // normalWordSize so it matches normal text height.
        lyricContext.breathingPic = BitmapUtils.scaleImageTo(bitmap, setting.bitmapIconSize, setting.bitmapIconSize);
        bitmap = BitmapUtils.drawableToBitmap(ContextCompat.getDrawable(context, R.drawable.singing_words_information));
        lyricContext.infoPic = BitmapUtils.scaleImageTo(bitmap, setting.normalWordSize, setting.normalWordSize);

        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();

        // The list is still empty here, so initLyricLines returns at once; initParams places headY
        // on the time line.
        initLyricLines();
        initParams();
    }

    /**
     * Walks the lines from headY downward, setting each line's state from its position, working
     * out duet header flags, drawing the visible ones and stopping once a line would begin below
     * the bottom padding.
     */
    private void drawLyrics(Canvas canvas) {
        float drawYPosition = headY;
        LyricLine lastLine = null;
        for (LyricLine line : lyricLines) {
            LineState lineState = getLineState(drawYPosition, line);
            line.state = lineState;
            // A header is due when the vocal mark differs from the line before; a blank line, with
            // no words or a single whitespace word, hands the header on to the line that follows
            // it.
            if (lyricContext.showVocalMark && (lastLine == null || lastLine.vocalMark != line.vocalMark)) {
                if (lineState == LineState.HIGHLIGHT) {
                    // Posted on every draw in which the highlighted line is also one where the
                    // vocal mark changes.
                    EventBus.getDefault().post(new ChorusChangeEvent(line.vocalMark));
                }
                if (line.lyricWordList.isEmpty() || (1 == line.lyricWordList.size() && line.lyricWordList.get(0).text.trim().isEmpty())) {
                    line.needDrawHeader = false;
                    line.needDrawNextHeader = true;
                } else {
                    line.needDrawHeader = true;
                }
            } else {
                line.needDrawHeader = false;
                if (lastLine != null && lastLine.needDrawNextHeader) {
                    line.needDrawHeader = true;
                }
            }
            // A line is drawn only once its bottom reaches past the top padding.
            if (line.getTotalHeight(lyricContext) + drawYPosition > setting.paddingTop) {
                if (loopStartY < 0 || loopEndY < 0) {
                    line.drawCompat(canvas, lyricContext, this, getWidth(), drawYPosition, isGlodenText);
                } else if (loopStartY >= 0 && line.getLineY() < loopStartY) {
                    drawYPosition += line.getTotalHeight(lyricContext) + setting.lineMargin;
                    lastLine = line;
                    continue;
                } else if (loopEndY >= 0 && line.getLineY() > loopEndY) {
                    return;
                } else {
                    line.drawCompat(canvas, lyricContext, this, getWidth(), drawYPosition, isGlodenText);
                }
            }
            // While dragging or flinging, the highlighted line is chosen by position instead of
            // time, so on release doSeek and the fling listeners can seek to it.
            if (line.state == LineState.HIGHLIGHT && (lyricContext.state == State.SEEKING || lyricContext.state == State.FLINGING)) {
                currentHighlightLine = line;
                currentHighlightLineIndex = lyricLines.indexOf(currentHighlightLine);
            }
            drawYPosition += line.getTotalHeight(lyricContext) + setting.lineMargin;
            if (drawYPosition > getHeight() - setting.paddingBottom) {
                break;
            }
            lastLine = line;
        }
    }


    /**
     * A plainer variant used for rootPage 7: no headers, no loop bounds and no tracking of the
     * highlighted line during scrolling.
     */
    private void drawLyricsForSingingGround(Canvas canvas) {
        float drawYPosition = headY;
        for (LyricLine line : lyricLines) {
            LineState lineState = getLineState(drawYPosition, line);
            line.state = lineState;
            if (line.getTotalHeight(lyricContext) + drawYPosition > setting.paddingTop) {
                line.drawCompat(canvas, lyricContext, this, getWidth(), drawYPosition, isGlodenText);
            }
            drawYPosition += line.getTotalHeight(lyricContext) + setting.lineMargin;
            if (drawYPosition > getHeight() - setting.paddingBottom) {
                break;
            }
        }
    }

    /**
     * HIGHLIGHT when the time line falls in [originY, originY + height + lineMargin). Example:
     * time line at 135, originY 100, height 50, margin 20 gives 35 < 70 and -35 <= 0, so the line
     * is highlighted.
     */
    private LineState getLineState(float originY, LyricLine line) {
        return ((getTimeLineYPosition() - originY) < line.getTotalHeight(lyricContext) + setting.lineMargin &&
                (originY - getTimeLineYPosition()) <= 0) ? LineState.HIGHLIGHT : LineState.NORMAL;
    }


    /**
     * Dots are hidden while scrolling, and no dots are drawn when the count is outside its range.
     */
    private void drawCountdown(Canvas canvas) {
        if (lyricContext.state == State.SEEKING || lyricContext.state == State.FLINGING) {
            return;
        }
        if (!oldCountdown) {
            // Whole seconds by integer division, so a 3200 ms lead shows 3 dots, and only leads of
            // 1 to 5 seconds are drawn.
            int countdown = (int) ((startCaptureAt - realPlayerTs) / 1000);
            if (countdown > 0 && countdown <= 5) {
                countdownNumber = countdown;
            } else {
                return;
            }
        } else {
            if (countdownNumber <= 0 || countdownNumber >= maxDownNumber) return;
        }
        int gap = (int) UIUtils.dp2px(8, getContext());
        // Centres the row: the first dot's left edge is half of the width that is left after n
        // dots and n-1 gaps. Example: width 1080, n 3, dot 24, gap 24 gives (1080-72-48)/2+12 =
        // 492, then centres at 540 and 588.
        int countdownStartX = (getWidth() - countdownNumber * setting.dotSize - (countdownNumber - 1) * gap) / 2 + setting.dotSize / 2;
        int countdownStartY = setting.rootPage == 5 ? (int) UIUtils.dp2px(8, getContext()) : setting.rootPage == 6 || setting.rootPage == 7 ? (int) UIUtils.dp2px(5, getContext()) : (int) UIUtils.dp2px(18, getContext());
        countdownStartY += setting.countdownMargin;
        for (int i = 0; i < countdownNumber; i++) {
            canvas.drawCircle(countdownStartX + i * (setting.dotSize + gap), countdownStartY, setting.dotSize / 2f, lyricContext.highlightWordPaint);
        }
    }

    private void drawIndexLine(Canvas canvas) {
        // Spans the full width, its end raised by indexLineHeight below the time line.
        canvas.drawLine(0, getTimeLineYPosition(), getWidth(), getTimeLineYPosition() + setting.indexLineHeight, lyricContext.indexLinePaint);
    }

    /**
     * Fixed Y of the time line for each rootPage, converted from dp on every call; any page not
     * listed uses 45dp.
     */
    private int getTimeLineYPosition() {
        return (int) (setting.rootPage == 1 ? UIUtils.dp2px(90, getContext()) :
                setting.rootPage == 4 ? UIUtils.dp2px(10, getContext()) :
                setting.rootPage == 5 ? UIUtils.dp2px(25, getContext()) :
                setting.rootPage == 6 ? UIUtils.dp2px(25, getContext()) :
                setting.rootPage == 7 ? UIUtils.dp2px(17, getContext()) : UIUtils.dp2px(45, getContext()));
    }

    /**
     * Lays lines out top to bottom, numbers them, and counts breath marks while flagging words
     * with prompt bits taken from lyricModifiersMap.
     */
    private void initLyricLines() {
        if (lyricLines.isEmpty()) return;
        int y = 0;
        for (int i = 0; i < lyricLines.size(); i++) {
            LyricLine line = lyricLines.get(i);
            if (firstLineTime == Long.MIN_VALUE) {
                firstLineTime = line.getLineWordStartTime(lyricShiftMs);
            }
            line.setLineY(y);
            y += line.getTotalHeight(lyricContext) + setting.lineMargin;
            line.lineNumber = i;
            line.breathCount = 0;
            if (lyricContext.isFmLyric) {
                // FM lyrics only count units of type 1 and set no word bits.
                for (ArrayList<LyricModifiersUnit> units : line.lyricModifiersMap.values()) {
                    if (units.size() > 0) {
                        Iterator<LyricModifiersUnit> iterator = units.iterator();
                        while (iterator.hasNext()) {
                            LyricModifiersUnit unit = iterator.next();
                            if (unit.type == 1) {
                                line.breathCount = line.breathCount + 1;
                            }
                        }
                    }
                }
            } else {
                // Otherwise each map key is a character offset into the line's word texts joined
                // end to end, and a unit covers offsets start to start+size-1.
                for (int start : line.lyricModifiersMap.keySet()) {
                    for (LyricModifiersUnit unit : line.lyricModifiersMap.get(start)) {
                        int sumStartPosition = 0;
                        // 遍历每一个段落
                        for (int breathIndex = 0; breathIndex < line.lyricWordList.size(); breathIndex++) {
                            // 遍历每一个字
                            for (int textIndex = 0; textIndex < line.lyricWordList.get(
                                    breathIndex).text.length(); textIndex++) {
                                // Each covered character ORs bit 2^(type-1) into its word, while
                                // type 1 only marks a word at its first character. Example: words
                                // "ab" and "cd" with a type 1 unit at start 2, size 1: offset 2 is
                                // 'c', the first character of word 1, so word 1 gets bit 1 and
                                // breathCount becomes 1.
                                if (start <= sumStartPosition &&
                                        start + unit.size > sumStartPosition) {
                                    if (unit.type == 1) {
                                        if (textIndex != 0) {
                                            sumStartPosition++;
                                            continue;
                                        }
                                    }
                                    LyricWord word = line.lyricWordList.get(breathIndex);
                                    word.promptType = word.promptType | (int) Math.pow(2, (unit.type - 1));
                                    if (unit.type == 1) {
                                        line.breathCount = line.breathCount + 1;
                                    }
                                }
                                sumStartPosition++;
                            }
                        }
                    }
                }
            }
        }
        maxDrawY = y;
    }

    private void initParams() {
        headY = getTimeLineYPosition();
        currentHighlightLine = null;
        currentHighlightLineIndex = 0;
        countdownAnchorTime = Long.MIN_VALUE;
        countdownNumber = 0;
        nextStartTime = 0;
        preStartTime = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The clip rect keeps drawing out of the top and bottom paddings.
        drawRect.top = setting.paddingTop;
        drawRect.left = 0;
        drawRect.right = w;
        drawRect.bottom = h - setting.paddingBottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The clip applies to the countdown, the lyrics and the index line alike, and the index
        // line is drawn last so it lies over the text.
        canvas.clipRect(drawRect);
        drawCountdown(canvas);
        if (setting.rootPage == 7) {
            drawLyricsForSingingGround(canvas);
        } else {
            drawLyrics(canvas);
        }
        if (lyricContext.state == State.SEEKING && setting.rootPage == 0) { //第一个页面才有
            drawIndexLine(canvas);
        }
    }

    public void setLineChangeListener(LineChangeListener lineChangeListener) {
        this.lineChangeListener = lineChangeListener;
    }

    public interface LineChangeListener {
        void onLineChanged(int lineNumber, long progress);
    }

    public void setEnableTouch(boolean enable) {
        this.enableTouch = enable;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public boolean inCountdown() {
        // False both for the Long.MIN_VALUE sentinel and for the 0 left by clearCountDown or an
        // anchor at time zero.
        return countdownAnchorTime > 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no lines or touch turned off, the default View handling runs and the velocity
        // tracker is not touched.
        if (lyricLines == null || lyricLines.isEmpty() || !enableTouch) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Pressing down ends a running fling through setScrollState, whose cancel listener
                // snaps to the highlighted line and reports a seek.
                actionDownY = event.getY();
                setScrollState(State.NORMAL);
                mLastTouchY = (int) (event.getY() + 0.5f);
                if (mVelocityTracker != null)
                    mVelocityTracker.clear();
                mVelocityTracker.addMovement(event);
                newTouchEvent = true;
                postInvalidateOnAnimation();
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                final int y = (int) (event.getY() + 0.5f);
                // Positive dy means the finger moved up; mLastTouchY stays at the down point until
                // dragging starts, so the slop is measured from there.
                int dy = mLastTouchY - y;
                if (lyricContext.state != State.SEEKING) {
                    boolean startScroll = false;
                    if (Math.abs(dy) > mTouchSlop) {
                        if (dy > 0) {
                            // Removing the slop keeps the list from jumping: with a slop of 24 and
                            // a 30 px pull up, only 6 px are applied.
                            dy -= mTouchSlop;
                        } else {
                            dy += mTouchSlop;
                        }
                        startScroll = true;
                    }
                    if (startScroll) {
                        setScrollState(State.SEEKING);
                    }
                }
                if (lyricContext.state == State.SEEKING) {
                    mLastTouchY = y;
                    if (null != listener && newTouchEvent) {
                        listener.onSeekStart();
                        newTouchEvent = false;
                    }
                    // Negated so the list follows the finger: dragging down gives a negative dy
                    // and a larger headY.
                    doMove(-dy);
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                // 手抬起时是否有速度，有的话延续移动一段距离
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                // Y轴的速度
                float yVelocity = -mVelocityTracker.getYVelocity(); // 注意方向，与xy轴相反，所以加个负号
                // Speeds below the minimum count as no fling, and larger ones are clamped to the
                // maximum in either direction.
                if (Math.abs(yVelocity) < mMinFlingVelocity) {
                    yVelocity = 0;
                } else {
                    yVelocity = Math.max(-mMaxFlingVelocity, Math.min(yVelocity, mMaxFlingVelocity));
                }
                // 有速度就移动
                if (yVelocity != 0) {
                    doFling(yVelocity);
                } else {
                    // Without a fling, a drag that went past the slop from the down point seeks to
                    // the highlighted line, and a tap in NORMAL state hit-tests the info icons.
                    float moveY = event.getY() - actionDownY;
                    if (lyricContext.state == State.SEEKING && isValidMove(moveY)) {
                        setScrollState(State.NORMAL);
                        doSeek();
                        postInvalidateOnAnimation();
                        return true;
                    } else if (lyricContext.state == State.NORMAL) {
                        needPopInfo = null;
                        // The icon column is normalWordSize wide and ends 14dp from the right
                        // edge; infoArea keys are used as indices into lyricLines and values as
                        // the icon's top Y, with the last match winning.
                        if (event.getX() > getWidth() - UIUtils.dp2px(14, getContext()) - setting.normalWordSize
                                && event.getX() < getWidth() - UIUtils.dp2px(14, getContext())) {
                            for (int lineStartY : lyricContext.infoArea.keySet()) {
                                int resetStartNumber = lineStartY;
                                if (event.getY() > lyricContext.infoArea.get(lineStartY) &&
                                        event.getY() < lyricContext.infoArea.get(lineStartY) + setting.normalWordSize
                                        ) {
                                    needPopInfo = lyricLines.get(resetStartNumber);
                                }
                            }
                        }
                        // Called with null when the tap missed every icon, so the listener sees
                        // every tap.
                        doClick(needPopInfo);
                    }
                }
                mVelocityTracker.clear();
            }
            break;
            case MotionEvent.ACTION_CANCEL:
                resetScroll();
                break;
            default:
                break;
        }
        return true;
    }

    private void resetScroll() {
        if (null != mVelocityTracker) {
            mVelocityTracker.clear();
        }
        setScrollState(State.NORMAL);
    }

    /**
     * Scrolling down is allowed while headY is at or above the time line position and scrolling up
     * while headY is above -maxDrawY; with a loop, both limits move so the loop's first and last
     * lines can reach the time line, less one normalWordSize. The test comes before the move, so
     * one step can overshoot: headY 135 on a time line of 135 still accepts +10.
     */
    private boolean isInSeekRange(float y) {
        boolean can = false;
        if (loopStartY >= 0 && loopEndY >= 0) {
            if (y > 0 && headY <= getTimeLineYPosition() - loopStartY - setting.normalWordSize) {

            } else if (y < 0 && headY >= getTimeLineYPosition() - loopEndY - setting.normalWordSize) {

            } else {
                return can;
            }
        } else {
            if (y > 0 && headY <= getTimeLineYPosition()) {

            } else if (y < 0 && headY > maxDrawY * -1) {

            } else {
                return can;
            }
        }
        can = true;
        return can;
    }

    private void doMove(int y) {
        if (!isInSeekRange(y)) {
            return;
        }
        // Any accepted manual move cancels a pending countdown.
        clearCountDown();
        headY = headY + y;
        postInvalidateOnAnimation();
    }

    /**
     * Leaves the anchor at 0, not Long.MIN_VALUE, so inCountdown is false and seekTo's anchor
     * check lets any non-negative progress through.
     */
    public void clearCountDown() {
        countdownNumber = 0;
        countdownAnchorTime = 0;
    }

    private boolean isValidMove(float moveY) {
        return Math.abs(moveY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Does nothing if the state is unchanged; moving to any state other than FLINGING cancels the
     * fling animator, whose cancel listener then snaps and reports a seek.
     */
    private void setScrollState(State state) {
        if (lyricContext.state == state) {
            return;
        }
        lyricContext.state = state;
        if (state != State.FLINGING) {
            if (doFlingAnimator != null) {
                doFlingAnimator.cancel();
            }
        }
    }

    private void doSeek() {
        clearCountDown();
        if (currentHighlightLine != null) {
            headY = getTimeLineYPosition() - (currentHighlightLine.getLineY() + currentHighlightLine.getTotalHeight(lyricContext) / (float) 2);
            // The line's start becomes the anchor, so seekTo ignores progress before it until the
            // player reaches the line.
            countdownAnchorTime = currentHighlightLine.getLineWordStartTime(lyricShiftMs);
            nextStartTime = 0;
            postInvalidateOnAnimation();
            if (listener != null) {
                listener.onSeekTo(countdownAnchorTime);
            }
        }
    }

    private DecelerateInterpolator mInterpolator = new DecelerateInterpolator();
    /**
     * Last animated fling value, so each update applies only the change since the previous frame.
     */
    private int mLastFlingY = 0;
    private ValueAnimator doFlingAnimator = null;

    public LyricLine getCurrentHighlightLine() {
        return currentHighlightLine;
    }

    public long getCurrentLineFirstTime() {
        // Dereferences the highlighted line, so it must only be called once a line has been
        // highlighted.
        return currentHighlightLine.getLineWordStartTime(lyricShiftMs);
    }

    public long getCurrentProgress() {
        return lyricContext.currentProgress;
    }

    public List<LyricLine> getLyricLines() {
        return lyricLines;
    }

    public boolean getPrompt() {
        return lyricContext.isPrompt;
    }

    public void startLoop(int start, int end) {
        Log.d(TAG, "startLoop " + start + " / " + end);
        // Indices are kept even when out of range; then the matching Y is -1, which turns off
        // Y-based loop drawing and scrolling while seekTo still uses the stored indices.
        try {
            loopStartIndex = start;
            loopEndIndex = end;
            if (start >= 0 && start < lyricLines.size()) {
                loopStartY = lyricLines.get(start).getLineY();
            } else {
                loopStartY = -1;
            }
            if (end >= 0 && end < lyricLines.size()) {
                loopEndY = lyricLines.get(end).getLineY();
            } else {
                loopEndY = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            loopStartY = -1;
            loopEndY = -1;
            loopStartIndex = -1;
            loopEndIndex = -1;
        }
    }

    public void stopLoop() {
        loopStartY = -1;
        loopEndY = -1;
        loopStartIndex = -1;
        loopEndIndex = -1;
    }

    public void startCountdown(int number) {
        startCountdown(number, -1L);
    }

    /**
     * The anchor comes from startTickAt when it is non-negative, else from the highlighted line's
     * start, else 0; removing callbacks first keeps a single tick chain running.
     */
    public void startCountdown(int number, long startTickAt) {
        this.countdownNumber = number;
        this.maxDownNumber = number;

        if (startTickAt >= 0L) {
            countdownAnchorTime = startTickAt;
        } else {
            if (currentHighlightLine != null) {
                countdownAnchorTime = currentHighlightLine.getLineWordStartTime(lyricShiftMs);
            } else {
                countdownAnchorTime = 0L;
            }
        }

        removeCallbacks(countdownRunnable);
        postDelayed(countdownRunnable, (int) ((1000F) / speed));
    }

    /**
     * The animator runs from 0 to dis/2 px over |2·atan(dis/1000)|·1000 ms, which stays under
     * about 3142 ms. Example: dis 2000 moves 1000 px over about 2214 ms.
     */
    public void doFling(float dis) {
        mLastFlingY = 0;
        setScrollState(State.FLINGING);

        int duration = (int) (Math.abs(2 * Math.atan(dis / 1000)) * 1000);

        doFlingAnimator = ValueAnimator.ofInt(0, (int) dis / 2);
        doFlingAnimator.setDuration(duration);
        doFlingAnimator.setInterpolator(mInterpolator);
        doFlingAnimator.start();
        doFlingAnimator.removeAllUpdateListeners();
        doFlingAnimator.removeAllListeners();
        doFlingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentY = (Integer) animation.getAnimatedValue();
                // Flicking up gives a positive dis, rising animated values and a negative dy, so
                // headY shrinks and the list keeps moving up with the finger.
                int dy = mLastFlingY - currentY; // 注意这里，不能改成 currentY - mLastFlingY
                mLastFlingY = currentY;

                if (!LyricView.this.isInSeekRange(dy)) {
                    return;
                }

                clearCountDown();

                // The index is updated by drawLyrics while flinging; once the first or last line
                // is highlighted the fling is cancelled and the cancel listener snaps to it.
                if (currentHighlightLineIndex > 0 && currentHighlightLineIndex < lyricLines.size() - 1) {
                    headY += dy;
                    invalidate();
                } else {
                    doFlingAnimator.cancel();
                }
            }
        });
        doFlingAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The state check skips the snap when the fling already ended through a state
                // change, which had run the cancel listener first.
                if (lyricContext.state == State.FLINGING) {
                    setScrollState(State.NORMAL);
                    clearCountDown();
                    if (currentHighlightLine != null) {
                        headY = getTimeLineYPosition() - (currentHighlightLine.getLineY() + currentHighlightLine.getTotalHeight(lyricContext) / (float) 2);
                        countdownAnchorTime = currentHighlightLine.getLineWordStartTime(lyricShiftMs);
                        nextStartTime = 0;
                        if (listener != null) {
                            listener.onSeekTo(countdownAnchorTime);
                        }
                    }
                    postInvalidateOnAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Runs whatever the state is, so any cancel, including one from a touch or from
                // reaching an end line, centres the highlighted line and reports it.
                clearCountDown();
                if (currentHighlightLine != null) {
                    headY = getTimeLineYPosition() - (currentHighlightLine.getLineY() + currentHighlightLine.getTotalHeight(lyricContext) / (float) 2);
                    countdownAnchorTime = currentHighlightLine.getLineWordStartTime(lyricShiftMs);
                    nextStartTime = 0;
                    if (listener != null) {
                        listener.onSeekTo(countdownAnchorTime);
                    }
                }
                postInvalidateOnAnimation();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void doClick(LyricLine lyricLine) {
        clearCountDown();
        if (listener != null) {
            // lyricLine is the tapped info line or null; isFmLyric is passed along with it.
            listener.onClick(lyricLine, lyricContext.isFmLyric);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        if (doFlingAnimator != null) {
            // end() still runs the end listener, so a fling in progress settles and reports before
            // the listeners are removed; the tracker is obtained again on the next touch.
            doFlingAnimator.end();
            doFlingAnimator.removeAllUpdateListeners();
            doFlingAnimator.removeAllListeners();
            doFlingAnimator = null;
        }
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    public void setDuration(long duration) {
        // Non-positive values are ignored and the previous duration stays.
        if (duration > 0) {
            this.duration = duration;
        }
    }

    public void setCountdownStrategy(boolean oldStrategy) {
        oldCountdown = oldStrategy;
    }

    public void setDrawFunc(boolean betterPerform) {
    }

    public void seekTo(long progress) {
        seekTo(progress, false);
    }

    /**
     * Cold seeks skip the guards and fast paths and always rescan; normal seeks may return early
     * or be held back.
     */
    public void seekTo(long progress, boolean isCold) {
        if (!oldCountdown) {
            // With the new countdown strategy, progress before startCaptureAt is held at
            // startCaptureAt, and the raw value goes to realPlayerTs for drawCountdown.
            if (startCaptureAt > progress) {
                realPlayerTs = progress;
                progress = startCaptureAt;
                lyricContext.currentProgress = startCaptureAt;
            } else {
                lyricContext.currentProgress = progress;
            }
        }
        if (!isCold) {
            if (currentHighlightLine != null && nextStartTime - currentHighlightLine.getLineWordEndTime(lyricShiftMs) > 10 * 1000) {
                if (progress + 3500.0 - nextStartTime < 200
                        && progress + 3500.0 - nextStartTime > -10
                        && !(preHighlightLine == currentHighlightLine)
                        && !(currentHighlightLineIndex == 0)
                        && lyricContext.state == State.NORMAL
                        ) {
                    EventBus.getDefault().post(new PromptHintEvent(3));
                    preHighlightLine = currentHighlightLine;
                }
            }
            // Outside the last 5 seconds, progress before the countdown anchor or during a drag or
            // fling is not shown: currentProgress is zeroed and nothing is redrawn.
            if (progress + 5000 < duration) {
                if (progress < countdownAnchorTime) {
                    lyricContext.currentProgress = 0;
                    return;
                } else if (lyricContext.state == State.SEEKING || lyricContext.state == State.FLINGING) {
                    lyricContext.currentProgress = 0;
                    return;
                }
            }

            lyricContext.currentProgress = progress;
            // Fast paths. Inside the current line, or for FM lyrics between the current and next
            // line starts, no rescan is needed.
            if (currentHighlightLine != null &&
                    progress >= currentHighlightLine.getLineWordStartTime(lyricShiftMs) &&
                    progress <= currentHighlightLine.getLineWordEndTime(lyricShiftMs) &&
                    !lyricContext.isFmLyric) {
                postInvalidateOnAnimation();
                return;
            } else if (currentHighlightLine != null && lyricContext.isFmLyric &&
                    progress >= currentHighlightLine.getLineWordStartTime(lyricShiftMs) && progress <= nextStartTime && nextStartTime != Long.MAX_VALUE) {
                return;
            }
        } else {
            lyricContext.currentProgress = progress;
        }

        // The labelled block lets the tail case leave the scan and still reach the final redraw.
        maybe_break:
        {
            int begin = (currentHighlightLine != null && currentHighlightLine.getLineWordStartTime(lyricShiftMs) < progress) ? currentHighlightLineIndex : 0;
            long lastEndTime = 0L;
            int i = begin;
            for (; i < lyricLines.size(); i++) {
                // With a loop, lines before its start are skipped, and passing its end stops the
                // scan with no next line.
                if (loopStartIndex >= 0 && loopEndIndex >= 0) {
                    if (i < loopStartIndex) {
                        continue;
                    }
                    if (i > loopEndIndex) {
                        nextStartTime = Long.MAX_VALUE;
                        break;
                    }
                }
                LyricLine line = lyricLines.get(i);
                if (i < lyricLines.size() - 1) {
                    nextStartTime = lyricLines.get(i + 1).getLineWordStartTime(lyricShiftMs);
                } else {
                    nextStartTime = Long.MAX_VALUE;
                }
                if (!lyricContext.isFmLyric) {
                    // A line matches when progress lies between the previous scanned line's end
                    // and its own end, so a gap before a line already selects it. Example: A ends
                    // at 10000, B ends at 15000, progress 11000 selects B.
                    if (lastEndTime <= progress && line.getLineWordEndTime(lyricShiftMs) > progress &&
                            currentHighlightLine != line) {
                        currentHighlightLine = line;
                        currentHighlightLineIndex = i;
                        // The distance is the target headY minus the current one, and it is
                        // animated rather than applied at once.
                        startSeekAnimation(getTimeLineYPosition() - (line.getLineY() + line.getTotalHeight(lyricContext) / (float) 2) - headY);
                        if (lineChangeListener != null) {
                            lineChangeListener.onLineChanged(i, progress);
                        }
                        break;
                    }
                    lastEndTime = line.getLineWordEndTime(lyricShiftMs);
                } else {
                    // FM lines match on [start, next start); preStartTime is the previous line's
                    // start, or 0 for the first and last lines.
                    if (i < lyricLines.size() - 1 && i > 0) {
                        preStartTime = lyricLines.get(i - 1).getLineWordStartTime(lyricShiftMs);
                    } else {
                        preStartTime = 0;
                    }
                    if (line.getLineWordStartTime(lyricShiftMs) <= progress && progress < nextStartTime && currentHighlightLine != line) {
                        currentHighlightLine = line;
                        currentHighlightLineIndex = i;
                        startSeekAnimation(getTimeLineYPosition() - (line.getLineY() + line.getTotalHeight(lyricContext) / (float) 2) - headY);
                        if (lineChangeListener != null) {
                            lineChangeListener.onLineChanged(i, progress);
                        }
                        break;
                    }
                    lastEndTime = line.getLineWordEndTime(lyricShiftMs);
                }
            }
            // Reached when the scan ran off the end without a break; with needStopTail the last
            // line is highlighted and centred.
            if (i == lyricLines.size()) {
                if (lyricLines.isEmpty() || !setting.needStopTail) break maybe_break;
                LyricLine line = lyricLines.get(lyricLines.size() - 1);
                currentHighlightLine = line;
                currentHighlightLineIndex = lyricLines.size() - 1;
                startSeekAnimation(getTimeLineYPosition() - (line.getLineY() + line.getTotalHeight(lyricContext) / (float) 2) - headY);
                break maybe_break;
            }
        }
        postInvalidateOnAnimation();
    }

    private float animatedValue;
    private ValueAnimator valueAnimator;
    private boolean inAnimation;

    /**
     * Adds only the change since the last frame to headY rather than setting it, so other changes
     * to headY during the 60 ms are kept; a running animation is cancelled first and its offset
     * reset so the new one starts from 0.
     */
    private void startSeekAnimation(float distance) {
        if (inAnimation) {
            if (valueAnimator != null) {
                valueAnimator.cancel();
                inAnimation = false;
                this.animatedValue = 0;
            }
        }
        valueAnimator = ValueAnimator.ofFloat(0, distance);
        valueAnimator.setDuration(60);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                headY = headY + (value - animatedValue);
                animatedValue = value;
                LyricView.this.postInvalidateOnAnimation();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                LyricView.this.postInvalidateOnAnimation();
                valueAnimator = null;
                inAnimation = false;
                animatedValue = 0;
            }
        });
        inAnimation = true;
        valueAnimator.start();
    }

    public void setGoldenText(boolean texture) {
        isGlodenText = texture;
        invalidate();
    }

    /**
     * Mode flags are set before setLyricLines because initLyricLines branches on isFmLyric, and
     * goToStart resets the offset and highlight first.
     */
    public void setLyric(Lyric lyric, boolean isGlodenText, boolean isDuet) {
        if (lyric == null) return;
        if (lyric.meta != null) {
            lyricShiftMs = lyric.meta.lyricShift;
            // A lyricSource of 0 means regular timed lyrics, and any other value switches to FM
            // matching.
            if (lyric.meta.lyricSource == 0) {
                lyricContext.isFmLyric = false;
            } else {
                lyricContext.isFmLyric = true;
            }
            lyricContext.lyricShift = lyricShiftMs;
        }
        lyricContext.showVocalMark = isDuet;
        lyricContext.ownerHeader = lyric.ownerHeader;
        lyricContext.partnerHeader = lyric.partnerHeader;
        // Equivalent to isGlodenText && !isDuet: gold text is never used for duets.
        this.isGlodenText = !isGlodenText || isDuet ? false : true;
        goToStart();
        setLyricLines(lyric.lyricLineList);
    }

    private void setLyricLines(List<LyricLine> lines) {
        // Old lines are dropped even when the new list is null or empty, which leaves the view
        // with nothing to draw.
        lyricLines.clear();
        if (null == lines || lines.isEmpty()) return;
        lyricLines.addAll(lines);
        initLyricLines();
        // Loop Y values depend on layout, so stored loop indices are applied again to the new
        // lines.
        if (loopStartIndex >= 0 || loopEndIndex >= 0) {
            startLoop(loopStartIndex, loopEndIndex);
        }
    }

    public void goToStart() {
        lyricContext.currentProgress = 0;
        // Clears the last drawn final word and the hint marker so a new playback starts fresh.
        lyricContext.preFinalword = null;
        preHighlightLine = null;
        initParams();
        postInvalidateOnAnimation();
    }

    public void setLyricShift(long shift) {
        lyricShiftMs = shift;
    }

    /**
     * Single-line prompt mode: touch is turned off, headY is 0 and initLyricLines is not run, so
     * the line keeps whatever Y it already has.
     */
    public void setLyricLine(LyricLine lyricLine, boolean isFmLyric) {
        lyricContext.isFmLyric = isFmLyric;
        lyricContext.isPrompt = true;
        lyricContext.isSingleLine = true;
        enableTouch = false;
        headY = 0;
        lyricLines.clear();
        lyricLines.add(lyricLine);
    }

    public void setRootPage(int rootPage) {//设置启动页
        // Moves the time line and countdown for the new page; headY is not recomputed until the
        // next seek or reset.
        setting.rootPage = rootPage;
        invalidate();
    }

    /**
     * 切换歌词 外观
     * 大中小
     *
     * @param textScale      缩放比例
     * @param canWipeMeasure 为 true 时只设置缩放，不重新计算行位置
     */
    public void setLyricTextScale(float textScale, boolean canWipeMeasure) {
        if (lyricContext == null) return;
        lyricContext.setLyricTextScale(textScale);
        if (canWipeMeasure) return;
        if (currentHighlightLine != null) {
            currentHighlightLine.invalidateWordMeasureWidth(lyricContext, getContext());
        }
        // Heights use NORMAL state so line positions do not depend on which line is highlighted,
        // then the highlighted line is centred again on the time line.
        int y = 0;
        for (int i = 0; i < lyricLines.size(); i++) {
            LyricLine line = lyricLines.get(i);
            line.setLineY(y);
            line.resetSize(lyricContext, getContext());
            y += line.getTotalHeight(lyricContext, LineState.NORMAL) + setting.lineMargin;
        }
        maxDrawY = y;
        if (currentHighlightLine != null) {
            headY = getTimeLineYPosition() - (currentHighlightLine.getLineY() + currentHighlightLine.getTotalHeight(lyricContext, LineState.NORMAL) / (float) 2);
        }
        invalidate();
    }


    public void setNormalBold(boolean boldNormal) {
        lyricContext.setNormalBold(boldNormal);
        invalidate();
    }

    public void setNormalTextColor(int highlightColor) {
        // Writes setting.textColor, then has lyricContext refresh its normal text paint from it.
        setting.textColor = highlightColor;
        lyricContext.updateNormalTextColor();
        invalidate();
    }

    public void setProgress(long progress) {
        // Same as a normal, non-cold seekTo.
        seekTo(progress);
    }

    public void setPrompt(Boolean prompt) {
        lyricContext.isPrompt = prompt;
        invalidate();
    }

    public void setSeekListener(LyricSeekListener lyricSeekListener) {
        listener = lyricSeekListener;
    }

    public void enableTextShadow(boolean enable) {
        lyricContext.enableTextShadow(enable);
        invalidate();
    }

    public void switchPrompt() {
        lyricContext.isPrompt = !lyricContext.isPrompt;
        invalidate();
    }
}
