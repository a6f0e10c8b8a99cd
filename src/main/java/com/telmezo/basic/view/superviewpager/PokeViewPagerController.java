/*
 * Drives a PokeViewPager with three optional behaviors: routing selection through a PageIndicator,
 * advancing pages on a CountDownTimer, and an infinite-loop listener that jumps from an edge page
 * to its inner counterpart. The two-argument constructor captures the pager's current adapter and
 * count and builds the loop listener; setPagerAdapter refreshes the adapter and count. A drag
 * stops the timer and the following idle state restarts it. The indicator and loop methods use the
 * pager, adapter and indicator set by that constructor.
 */
package com.telmezo.basic.view.superviewpager;

import android.os.CountDownTimer;

import androidx.viewpager.widget.ViewPager;

public class PokeViewPagerController implements PokeViewPagerFeature {

    private PokeViewPager mViewPager;
    private PokePagerAdapter mPagerAdapter;
    private PageIndicator mPageIndicator;
    /**
     * Cached adapter count used to find the last edge page; updated only in the constructor and in
     * setPagerAdapter.
     */
    private int dataCount;

    private PokeViewPager.OnPokePageChangeListener infiniteListener;

    /**
     * Item at the start of a drag, or -1 when no drag is being tracked.
     */
    private int oldPos = -1;
    private boolean hasIndicator = false;
    private CountDownTimer scrollerTimer = null;
    /**
     * millisUntilFinished from the previous tick, reset to 0 whenever the timer stops.
     */
    private long lastCountTime = 0;

    public PokeViewPagerController() {
    }

    public PokeViewPagerController(PokeViewPager viewPager, PageIndicator pageIndicator) {
        this.mViewPager = viewPager;
        this.mPageIndicator = pageIndicator;
        mPagerAdapter = mViewPager.getPokeAdapter();
        if (mPagerAdapter != null) this.dataCount = mPagerAdapter.getCount();
        infiniteListener = new PokeViewPager.OnPokePageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    oldPos = mViewPager.getCurrentItem();
                    stopTimer();
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Restart only after a drag this listener recorded, then clear the marker.
                    if (oldPos >= 0) {
                        startTimer();
                        oldPos = -1;
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                int cur = mViewPager.getCurrentItem();
                if (cur == oldPos) { // There is no page scroll actually.
                    return;
                }
                // Near the end of a swipe onto an edge page, jump to the matching real page
                if ((offset > 0.95F && oldPos < cur) || (offset < 0.05F && oldPos > cur)) {
                    // With dataCount 5, landing on 0 jumps to 3 and landing on 4 jumps to 1,
                    // without animation and 200 ms after the swipe.
                    if (cur == 0) {
                        mViewPager.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mViewPager.setCurrentItem(dataCount - 2, false);
                            }
                        }, 200);
                    } else if (cur == dataCount - 1) {
                        mViewPager.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mViewPager.setCurrentItem(1, false);
                            }
                        }, 200);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
            }
        };
    }

    private int getNextRealItem() {
        int count = mPagerAdapter.getCount();
        // Current item plus one with no wrap-around, or 0 for an empty adapter.
        return count != 0 ? (mViewPager.getCurrentItem() + 1) : 0;
    }

    private void startTimer() {
        if (scrollerTimer != null)
            scrollerTimer.start();
    }

    public void stopTimer() {
        if (scrollerTimer != null) {
            scrollerTimer.cancel();
            // Reset so that the first tick after a restart cannot scroll.
            lastCountTime = 0;
        }
    }

    @Override
    public void disableAutoScroll() {
        stopTimer();
        // Dropping the timer makes isAutoScroll false and startTimer a no-op until setAutoScroll
        // runs again.
        scrollerTimer = null;
    }

    public boolean isAutoScroll() {
        return scrollerTimer != null;
    }

    @Override
    public boolean scrollLastPage() {
        // Never moves the pager and always reports false.
        return false;
    }

    @Override
    public boolean scrollNextPage() {
        boolean nextPage = false;
        // Returns false without moving when there is no adapter or the adapter is empty.
        if (mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 0) {
            int currentItem = mViewPager.getCurrentItem();
            if (currentItem < mViewPager.getAdapter().getCount() - 1) {
                currentItem++;
                nextPage = true;
            } else {
                // Wraps to the first page with animation and reports false: with count 3, item 2
                // goes to 0.
                currentItem = 0;
                nextPage = false;
            }
            mViewPager.setCurrentItem(currentItem, true);
        }
        return nextPage;
    }

    @Override
    public void setAutoScroll(final int inMillis) {
        // Zero is ignored and leaves any running timer in place.
        if (inMillis == 0) return;
        if (scrollerTimer != null) disableAutoScroll();
        // Long.MAX_VALUE makes the countdown effectively endless, ticking every inMillis. The
        // first tick after a start sees lastCountTime 0, so 0 minus the large remaining time is
        // negative and no page turns.
        scrollerTimer = new CountDownTimer(Long.MAX_VALUE, inMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Scroll only when the gap since the last tick is positive. For example, with
                // inMillis 3000, a gap from 10000 to 7000 is 3000, so it scrolls.
                if (lastCountTime - millisUntilFinished > 0) {
                    scrollNextPage();
                }
                lastCountTime = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                // do nothing
            }
        };
        startTimer();
    }

    @Override
    public void setCurrentItem(int item) {
        // With an indicator, the call goes through it, whose contract sets both it and the pager;
        // otherwise the pager jumps without animation.
        if (hasIndicator)
            mPageIndicator.setCurrentItem(item);
        else
            mViewPager.setCurrentItem(item, false);
    }

    @Override
    public void setIndicator() {
        // From here on, setCurrentItem routes through the indicator.
        hasIndicator = true;
        mPageIndicator.setSeen(0);
        mPageIndicator.setViewPager(mViewPager);
    }

    @Override
    public void setInfiniteLoop(boolean enable) {
        if (enable) {
            mPageIndicator.setInvalidCount(2);
            // Keeping as many offscreen pages as the adapter holds leaves the jump targets already
            // created.
            mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
            mViewPager.addOnPokePageChangeListener(infiniteListener);
        } else {
            // Removing a listener that was never added does nothing in ViewPager.
            mViewPager.removeOnPokePageChangeListener(infiniteListener);
        }
    }

    @Override
    public void setPagerAdapter(PokePagerAdapter adapter) {
        // The adapter must be non-null because its count is read right after; that cached count
        // stays until this method is called again.
        mViewPager.setAdapter(adapter);
        mPagerAdapter = adapter;
        dataCount = mPagerAdapter.getCount();
    }
}
