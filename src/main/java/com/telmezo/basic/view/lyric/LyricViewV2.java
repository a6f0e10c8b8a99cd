/*
 * Draws karaoke lyrics onto a canvas handed in by a host view: a row of countdown dots, the lyric
 * lines scrolled by headY, and an index line while seeking. The host sets the area with setRect
 * and loads text with setLyric. Playback positions then come in through setProgress or seekTo.
 * seekTo finds the line for the position and animates headY so that line's centre sits on the
 * timeline Y, and drawing later marks whichever line lies across that Y as highlighted. Countdown
 * ticks and animations run through a Handler on the main looper and share the countdown fields
 * with seekTo and drawCountdown.
 */
package com.telmezo.basic.view.lyric;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.telmezo.basic.R;
import com.telmezo.basic.image.BitmapUtils;
import com.telmezo.basic.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 歌词显示类
 */
public class LyricViewV2 {

    private final String TAG = getClass().getSimpleName();

    private final Context mContext;
    private final LyricSetting setting;
    private final LyricContext lyricContext;

    /**
     * setLyricLines copies entries into this list, while getLyricLines hands out this same list
     * rather than a copy.
     */
    private final List<LyricLine> lyricLines = new ArrayList<>();

    /**
     * Position of currentHighlightLine in lyricLines; seekTo starts its scan from here when the
     * position has moved forward past that line's start.
     */
    private int currentHighlightLineIndex = 0;

    private final RectF drawRect = new RectF();
    private int mWidth;
    private int mHeight;
    //内容起始绘制Y
    private float headY = 0;
    /**
     * Total laid-out height of all lines, including margins, as summed by initLyricLines.
     */
    private float maxDrawY;

    // 未复读时为-1
    private float loopStartY = -1;
    private float loopEndY = -1;

    /**
     * Inclusive line range that seekTo limits its scan to; both must be non-negative for the range
     * to apply.
     */
    private int loopStartIndex = -1;
    private int loopEndIndex = -1;

    // 倒计时开始的时间
    private long countdownAnchorTime = Long.MIN_VALUE;

    //新倒计时
    private int countdownNumber = 4;

    //最大倒计时数
    private int maxDownNumber = 0;

    /**
     * Divides the countdown tick interval, so a faster speed makes the dots disappear sooner.
     */
    private float speed = 1;

    //当前的真实播放进度
    private long realPlayerTs = 0;


    /**
     * 开场倒计时，每秒（按倍速）减一，减到0后结束倒计时
     */
    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdownNumber > 0) {
                countdownNumber--;
                // At speed 2 the next tick comes after 1000 / 2 = 500 ms.
                mHandler.postDelayed(this, (int) (1000 / speed));
            } else {
                // Setting the anchor back to MIN_VALUE makes inCountdown return false and lifts
                // the hold in seekTo.
                countdownAnchorTime = Long.MIN_VALUE;
            }
        }
    };

    /**
     * Only taken from the first laid-out line while it is still MIN_VALUE, so later layouts leave
     * it unchanged.
     */
    private long firstLineTime = Long.MIN_VALUE;
    private long lyricShiftMs;
    private LyricLine currentHighlightLine;
    /**
     * Countdown ticks, and seek animations started off the main thread, are posted here so they
     * run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private LyricSeekListener listener;
    private boolean isGlodenText = false;
    private long duration = Long.MAX_VALUE;
    /**
     * Start time of the line after the highlighted one, or Long.MAX_VALUE after the last line or
     * past the loop end; it drives the interlude prompt and FM highlighting.
     */
    private long nextStartTime = 0L;
    private long preStartTime = 0L;
    /**
     * Line for which the interlude prompt was already posted, so the prompt fires at most once per
     * highlighted line.
     */
    private LyricLine preHighlightLine = null;
    /**
     * 默认true使用原来的倒计时策略
     * false使用新歌词倒计时策略
     */
    private boolean oldCountdown = true;
    /**
     * 新倒计时策略下的起始进度
     */
    private long startCaptureAt = 0L;

    /**
     * The constructor configures the settings for singing ground and builds the context before the
     * icons are loaded. initLyricLines runs on the still-empty list and returns at once, and
     * initParams places headY on the timeline.
     */
    public LyricViewV2(Context context) {
        mContext = context;
        setting = new LyricSetting(context);
        setting.initForSingingGround();
        lyricContext = new LyricContext(context, setting);
        lyricContext.init();

        // The breathing icon is scaled to a square of bitmapIconSize, and the info icon below is
        // scaled to a square of normalWordSize.
        Bitmap breathingBitmap = BitmapUtils.drawableToBitmap(ContextCompat.getDrawable(context, R.drawable.singing_breathe));
        lyricContext.breathingPic = BitmapUtils.scaleImageTo(breathingBitmap, setting.bitmapIconSize, setting.bitmapIconSize);

        Bitmap infoBitmap = BitmapUtils.drawableToBitmap(ContextCompat.getDrawable(context, R.drawable.singing_words_information));
        lyricContext.infoPic = BitmapUtils.scaleImageTo(infoBitmap, setting.normalWordSize, setting.normalWordSize);

        initLyricLines();
        initParams();
    }

    /**
     * While the user is seeking or flinging no dots are drawn. Otherwise the number of dots
     * depends on which countdown strategy is active.
     */
    private void drawCountdown(Canvas canvas) {
        if (lyricContext.state == LyricContext.State.SEEKING ||
                lyricContext.state == LyricContext.State.FLINGING) {
            return;
        }
        if (!oldCountdown) {
            //新的倒计时策略
            int countDownTime = (int) ((startCaptureAt - realPlayerTs) / 1000);
            if (countDownTime > 0 && countDownTime <= 5) {
                countdownNumber = countDownTime;
            } else {
                return;
            }
        } else {
            //旧的
            // 倒计时数不在范围内时不显示
            if (countdownNumber <= 0 || countdownNumber >= maxDownNumber) {
                return;
            }
        }

        // 间隔
        int margin = (int) UIUtils.dp2px(8, mContext.getApplicationContext());
        // 第一个点的X位置
        int realMargin = (mWidth - countdownNumber * setting.dotSize - (countdownNumber - 1) * margin) / 2 + setting.dotSize / 2;
        // The dots sit 5 dp plus countdownMargin below the top of the drawing area.
        int initY = (int) UIUtils.dp2px(5, mContext.getApplicationContext()) + (int) drawRect.top + setting.countdownMargin;

        for (int i = 0; i < countdownNumber; i++) {
            // 间隔点与点之间的宽度依旧存在
            canvas.drawCircle(realMargin + i * (setting.dotSize + margin), initY, setting.dotSize / 2.0F, lyricContext.highlightWordPaint);
        }
    }

    private void drawIndexLine(Canvas canvas) {
        float startY = getTimeLineYPosition();
        float stopX = mWidth;
        float stopY = getTimeLineYPosition();
        canvas.drawLine(0.0f, startY, stopX, stopY + setting.indexLineHeight, lyricContext.indexLinePaint);
    }

    /**
     * 绘制歌词
     *
     * @param canvas 画布
     */
    private void drawLyricsForSingingGround(Canvas canvas) {
        // Lines are stacked from headY downwards using each line's height plus lineMargin, so
        // changing headY scrolls the whole block.
        float y = headY;
        for (LyricLine lrc : lyricLines) {
            lrc.state = getLineState(y, lrc);
            // A line is only drawn if its bottom edge reaches below paddingTop, but its height
            // still advances y.
            if (lrc.getTotalHeight(lyricContext) + y > setting.paddingTop) {
                lrc.drawCompatForSingingGround(canvas, lyricContext, mWidth, y, isGlodenText, mContext);
            }
            y += lrc.getTotalHeight(lyricContext) + setting.lineMargin;
            // The loop stops once the next line would start below the drawing area.
            if (y > drawRect.bottom) {
                break;
            }
        }
    }

    private LyricLine.LineState getLineState(float y, LyricLine lrc) {
        // A line is highlighted when the timeline lies at or below its top and less than its
        // height plus margin below it. With the timeline at 50, height 40 and margin 10, a line
        // whose top is in (0, 50] is highlighted.
        if (getTimeLineYPosition() - y < lrc.getTotalHeight(lyricContext) + setting.lineMargin && y - getTimeLineYPosition() <= 0) {
            return LyricLine.LineState.HIGHLIGHT;
        }
        return LyricLine.LineState.NORMAL;
    }

    /**
     * 得到播放进度与歌词的结合线的Y位置
     *
     * @return 播放进度与歌词的结合线的Y位置
     */
    private int getTimeLineYPosition() {
        return (int) UIUtils.dp2px(15, mContext.getApplicationContext()) + (int) drawRect.top;
    }

    /**
     * 初始化歌词行
     */
    private void initLyricLines() {
        // This layout pass gives each line its relative Y, number and breath count, and it turns
        // modifier units into word prompt bits.
        if (lyricLines.isEmpty()) {
            return;
        }
        // y is an int, so the float height added by += is truncated on each step.
        int y = 0;
        for (int i = 0; i < lyricLines.size(); i++) {
            LyricLine lrcLine = lyricLines.get(i);
            if (firstLineTime == Long.MIN_VALUE) {
                firstLineTime = lrcLine.getLineWordStartTime(lyricShiftMs);
            }
            lrcLine.setLineY(y);
            y += lrcLine.getTotalHeight(lyricContext) + setting.lineMargin;
            lrcLine.lineNumber = i;
            lrcLine.breathCount = 0;
            // elf歌词和fm的ModifiersMap维护逻辑不一样，需要做特殊处理
            if (lyricContext.isFmLyric) {
                // For FM lyrics only breath units (type 1) are counted, and word prompt bits are
                // left untouched.
                for (ArrayList<LyricModifiersUnit> metaList : lrcLine.lyricModifiersMap.values()) {
                    if (metaList.size() > 0) {
                        for (LyricModifiersUnit metadata : metaList) {
                            if (metadata.type == 1) {
                                lrcLine.breathCount++;
                            }
                        }
                    }
                }
            } else {
                for (Integer startIndex : lrcLine.lyricModifiersMap.keySet()) {
                    for (LyricModifiersUnit lyricModifiersUnit : lrcLine.lyricModifiersMap.get(startIndex)) {
                        int currentOffset = 0;
                        // currentOffset counts characters across all words of the line. With words
                        // "ab" and "cd", a unit starting at 1 with size 2 covers "b" and "c", so
                        // both words are marked; for type 1 only "c" qualifies, because it is the
                        // first character of its word.
                        for (int j = 0; j < lrcLine.lyricWordList.size(); j++) {
                            for (int k = 0; k < lrcLine.lyricWordList.get(j).text.length(); k++) {
                                // 换气标记（type 1）只记在词的第一个字上
                                if (startIndex <= currentOffset
                                        && startIndex + lyricModifiersUnit.size > currentOffset
                                        && (lyricModifiersUnit.type != 1 || k == 0)) {
                                    LyricWord word = lrcLine.lyricWordList.get(j);
                                    // Type t sets bit 2^(t-1): type 1 sets 1, type 2 sets 2 and
                                    // type 3 sets 4. Repeated units of the same type leave the bit
                                    // unchanged.
                                    word.promptType |= (int) Math.pow(2, lyricModifiersUnit.type - 1);
                                    if (lyricModifiersUnit.type == 1) {
                                        lrcLine.breathCount++;
                                    }
                                }
                                currentOffset++;
                            }
                        }
                    }
                }
            }
        }
        // y now holds the summed height of every line plus one lineMargin per line.
        maxDrawY = y;
    }

    public void clearCountDown() {
        // An anchor of 0 makes inCountdown return false, and seekTo's check progress <
        // countdownAnchorTime cannot hold for non-negative positions.
        countdownNumber = 0;
        countdownAnchorTime = 0L;
    }

    /**
     * 初始化参数
     */
    private void initParams() {
        // headY starts on the timeline, so the top of the first line is drawn at the timeline Y.
        headY = getTimeLineYPosition();
        currentHighlightLine = null;
        currentHighlightLineIndex = 0;
        countdownAnchorTime = Long.MIN_VALUE;
        countdownNumber = 0;
        nextStartTime = 0L;
        preStartTime = 0L;
    }

    private void setLyricLines(List<LyricLine> lyricLines) {
        this.lyricLines.clear();
        // A null or empty list leaves the view with no lines, and layout is skipped.
        if (lyricLines == null || lyricLines.isEmpty()) {
            return;
        }
        this.lyricLines.addAll(lyricLines);
        initLyricLines();
    }

    private ValueAnimator valueAnimator;
    private float animatedValue;
    private boolean inAnimation;

    /**
     * Animates headY over 60 ms by seekAnimHeadOffset. Each update adds only the change since the
     * previous frame, so cancelling midway leaves headY partly moved. The next call measures its
     * offset from that point.
     */
    private void startSeekAnimation(float seekAnimHeadOffset) {
        if (inAnimation && valueAnimator != null) {
            valueAnimator.cancel();
            inAnimation = false;
            animatedValue = 0;
        }
        // Callers pass target minus the current headY, where the target puts the line's centre on
        // the timeline.
        valueAnimator = ValueAnimator.ofFloat(0, seekAnimHeadOffset);
        valueAnimator.setDuration(60);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Applying deltas rather than setting headY keeps any change made to headY
                // elsewhere during the animation.
                headY += value - animatedValue;
                animatedValue = value;
                postInvalidateOnAnimation();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                postInvalidateOnAnimation();
                // The end callback also runs on cancel, so it clears the state that the next start
                // relies on.
                valueAnimator = null;
                inAnimation = false;
                animatedValue = 0;
            }
        });
        inAnimation = true;
        valueAnimator.start();
    }

    public void enableTextShadow(boolean enable) {
        lyricContext.enableTextShadow(enable);
    }

    public LyricLine getCurrentHighlightLine() {
        return currentHighlightLine;
    }

    public long getCurrentProgress() {
        return lyricContext.currentProgress;
    }


    public List<LyricLine> getLyricLines() {
        return lyricLines;
    }

    public void goToStart() {
        lyricContext.currentProgress = 0;
        lyricContext.preFinalword = null;
        preHighlightLine = null;
        initParams();
        postInvalidateOnAnimation();
    }

    public boolean inCountdown() {
        // Both MIN_VALUE (idle) and 0 (cleared) count as not in countdown.
        return countdownAnchorTime > 0;
    }

    public void onDetachedFromWindow() {
        // Removing every pending message stops countdown ticks and any seek animation posted from
        // another thread.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void onDraw(Canvas canvas) {
        if (canvas == null)
            return;

        // Saving first lets restoreToCount undo the clip to drawRect after drawing.
        int left = canvas.save();

        canvas.clipRect(drawRect);
        //绘制倒计时
        drawCountdown(canvas);

        //绘制歌词
        drawLyricsForSingingGround(canvas);

        //绘制索引线
        if (lyricContext.state == LyricContext.State.SEEKING && setting.rootPage == 0) {
            drawIndexLine(canvas);
        }
        canvas.restoreToCount(left);
    }

    public void postInvalidateOnAnimation() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onDraw(null);
        } else {
            mHandler.post(() -> onDraw(null));
        }
    }

    public void seekTo(long progress) {
        seekTo(progress, false);
    }


    public void setCountdownStrategy(boolean old) {
        oldCountdown = old;
    }


    public void setDuration(long duration) {
        // Non-positive values are ignored; the default of Long.MAX_VALUE keeps seekTo's near-end
        // test true for normal positions.
        if (duration > 0) {
            this.duration = duration;
        }
    }

    public void setLyric(Lyric lyric, boolean isGolden, boolean isDuet) {
        if (lyric == null)
            return;
        if (lyric.meta != null) {
            lyricShiftMs = lyric.meta.lyricShift;
            // A lyric source of 0 selects per-word (non-FM) timing; every other value switches to
            // FM handling.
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
        // Golden text is used only for solo lyrics; a duet always disables it.
        isGlodenText = isGolden && !isDuet;
        // State is reset before the new lines are laid out, so seekTo rescans from the first line.
        goToStart();
        setLyricLines(lyric.lyricLineList);
    }

    public void setLyricLine(LyricLine lyricLine, boolean isTypeFM) {
        lyricContext.isFmLyric = isTypeFM;
        lyricContext.isPrompt = true;
        lyricContext.isSingleLine = true;

        // Single-line prompt mode bypasses initLyricLines, so the line's Y, number and breath
        // count are left as they are on the passed line.
        headY = 0;
        lyricLines.clear();
        lyricLines.add(lyricLine);
    }

    public void setLyricShift(long lyricShiftMs) {
        this.lyricShiftMs = lyricShiftMs;
    }

    public void setNormalBold(boolean bold) {
        lyricContext.setNormalBold(bold);
    }

    public void setProgress(long progress) {
        seekTo(progress);
    }

    /**
     * A track stop is taken as a jump (as the midi templates take it): the interlude prompt is
     * not fired for it.
     */
    public void setProgress(long progress, boolean isTrackStop) {
        // isTrackStop is passed as seekTo's second argument, and true skips the whole
        // prompt-and-hold branch there.
        seekTo(progress, isTrackStop);
    }

    public void setRect(int width, int height, int top, int bottom) {
        mWidth = width;
        mHeight = height;
        drawRect.top = top;
        drawRect.left = 0;
        drawRect.right = width;
        drawRect.bottom = bottom;
    }

    public void setSeekListener(LyricSeekListener listener) {
        this.listener = listener;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * 以当前高亮行的开始时间为锚点开始倒计时
     */
    public void startCountdown(int i) {
        startCountdown(i, -1L);
    }

    public void startLoop(int startIndex, int endIndex) {
        Log.d(TAG, "startLoop " + startIndex + " / " + endIndex);
        try {
            loopStartIndex = startIndex;
            loopEndIndex = endIndex;
            // An out-of-range index keeps the index but leaves its Y at -1.
            if (startIndex >= 0 && startIndex < lyricLines.size()) {
                loopStartY = lyricLines.get(startIndex).getLineY();
            } else {
                loopStartY = -1;
            }
            if (endIndex >= 0 && endIndex < lyricLines.size()) {
                loopEndY = lyricLines.get(endIndex).getLineY();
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

    public void seekTo(long progress, boolean allowPromptEvent) {
        //新倒计时策略下，进度早于startCaptureAt时按startCaptureAt处理
        if (!oldCountdown) {
            // Positions before startCaptureAt are clamped to it. For example, startCaptureAt 8000
            // and progress 5000 store realPlayerTs 5000 for the countdown and continue with
            // progress 8000.
            if (startCaptureAt > progress) {
                lyricContext.currentProgress = startCaptureAt;
                realPlayerTs = progress;
                progress = startCaptureAt;
            } else {
                lyricContext.currentProgress = progress;
            }
        }
        if (!allowPromptEvent) {
            // The prompt only applies when the gap after the current line exceeds 10 s. With the
            // next line at 30000, it fires while progress is between 26490 and 26700.
            if (currentHighlightLine != null && (nextStartTime - currentHighlightLine.getLineWordEndTime(lyricShiftMs)) > 10000) {
                // 间奏超过10秒时，在下一句开始前约3.5秒发出提示
                if ((progress + 3500.0 - nextStartTime) < 200 && (progress + 3500.0 - nextStartTime) > -10) {
                    // The prompt is skipped on the first line, while seeking or flinging, and once
                    // it has already been posted for this line.
                    if (preHighlightLine != currentHighlightLine && currentHighlightLineIndex != 0 && lyricContext.state == LyricContext.State.NORMAL) {
                        EventBus.getDefault().post(new PromptHintEvent(3));
                        preHighlightLine = currentHighlightLine;
                    }
                }
            }

            // Within the last 5 s of the duration the countdown and seeking holds are ignored.
            // Otherwise the progress is reported as 0 and line tracking pauses.
            if (progress + 5000 < duration) {
                if (progress < countdownAnchorTime) {
                    lyricContext.currentProgress = 0L;
                    return;
                } else if (lyricContext.state == LyricContext.State.SEEKING || lyricContext.state == LyricContext.State.FLINGING) {
                    lyricContext.currentProgress = 0L;
                    return;
                }
            }
            lyricContext.currentProgress = progress;
            // For non-FM lyrics, a position still inside the current line's word span needs no new
            // line search.
            if (currentHighlightLine != null && progress >= currentHighlightLine.getLineWordStartTime(lyricShiftMs) && progress <= currentHighlightLine.getLineWordEndTime(lyricShiftMs) && !lyricContext.isFmLyric) {
                postInvalidateOnAnimation();
                return;
            }

            //fm歌词优化
            if (currentHighlightLine != null && lyricContext.isFmLyric && (progress >= currentHighlightLine.getLineWordStartTime(lyricShiftMs)) && (progress <= nextStartTime) && nextStartTime != Long.MAX_VALUE) {
                // An FM line stays current from its start up to the next line's start, so no
                // rescan happens within that span.
                return;
            }
        } else {
            lyricContext.currentProgress = progress;
        }
        int currentIndex = 0;
        long lastTime = 0L;
        if (currentHighlightLine != null && (currentHighlightLine.getLineWordStartTime(lyricShiftMs) < progress)) {
            currentIndex = currentHighlightLineIndex;
        }

        int i;
        for (i = currentIndex; i < lyricLines.size(); i++) {
            // Lines before the loop start are skipped; passing the loop end clears nextStartTime
            // and stops the scan.
            if (loopStartIndex >= 0 && loopEndIndex >= 0) {
                if (i < loopStartIndex) {
                    continue;
                }
                if (i > loopEndIndex) {
                    nextStartTime = Long.MAX_VALUE;
                    break;
                }
            }
            LyricLine lyricLine = lyricLines.get(i);
            //下一句的开始时间
            if (i < lyricLines.size() - 1) {
                nextStartTime = lyricLines.get(i + 1).getLineWordStartTime(lyricShiftMs);
            } else {
                nextStartTime = Long.MAX_VALUE;
            }
            // lastTime is the end of the previous scanned line, so a gap belongs to the following
            // line. For ends at 5000 and 9000, progress 6000 picks the second line before it
            // starts.
            if (!lyricContext.isFmLyric) {
                if ((lastTime) <= progress && progress < lyricLine.getLineWordEndTime(lyricShiftMs)
                        && currentHighlightLine != lyricLine) {
                    currentHighlightLine = lyricLine;
                    currentHighlightLineIndex = i;
                    // The target is the headY that puts this line's vertical centre on the
                    // timeline.
                    float seekAnimHeadOffset = getTimeLineYPosition() - (lyricLine.getLineY() + lyricLine.getTotalHeight(lyricContext) / 2.0f);
                    // Animators must be started on the main thread, so off-thread calls post the
                    // start to the main handler.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        mHandler.post(() -> startSeekAnimation(seekAnimHeadOffset - headY));
                    } else {
                        startSeekAnimation(seekAnimHeadOffset - headY);
                    }
                    break;
                } else {
                    lastTime = lyricLine.getLineWordEndTime(lyricShiftMs);
                }
            } else {
                //fm歌词需要记录上一句的开始时间
                if (i < lyricLines.size() - 1 && i > 0) {
                    // The first and last lines record 0 as the previous start.
                    preStartTime = lyricLines.get(i - 1).getLineWordStartTime(lyricShiftMs);
                } else {
                    preStartTime = 0L;
                }
                // An FM line is chosen when progress falls from its own start up to, but not
                // including, the next line's start.
                if (lyricLine.getLineWordStartTime(lyricShiftMs) <= progress && progress < nextStartTime
                        && currentHighlightLine != lyricLine) {
                    currentHighlightLine = lyricLine;
                    currentHighlightLineIndex = i;
                    float seekAnimHeadOffset = getTimeLineYPosition() - (lyricLine.getLineY() + lyricLine.getTotalHeight(lyricContext) / 2.0f);
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        mHandler.post(() -> startSeekAnimation(seekAnimHeadOffset - headY));
                    } else {
                        startSeekAnimation(seekAnimHeadOffset - headY);
                    }
                    break;
                } else {
                    lastTime = lyricLine.getLineWordEndTime(lyricShiftMs);
                }
            }
        }
        // The scan only ends before the end of the list through a break, either on a new line or
        // at the loop end.
        if (i != lyricLines.size()) {
            postInvalidateOnAnimation();
        }
    }


    public void startCountdown(int countdownNumber, long countdownAnchorTime) {
        this.countdownNumber = countdownNumber;
        this.maxDownNumber = countdownNumber;
        // A negative anchor means "use the current line's start", or 0 when no line is
        // highlighted, which inCountdown reports as not counting down.
        if (countdownAnchorTime >= 0) {
            this.countdownAnchorTime = countdownAnchorTime;
        } else {
            if (currentHighlightLine != null) {
                this.countdownAnchorTime = currentHighlightLine.getLineWordStartTime(lyricShiftMs);
            } else {
                this.countdownAnchorTime = 0L;
            }
        }
        // Removing the pending tick first keeps two tick chains from each decrementing the count.
        mHandler.removeCallbacks(countdownRunnable);
        mHandler.postDelayed(countdownRunnable, (int) (1000 / speed));
    }
}
