/*
 * Hosts a ViewPager2 that shows the adapter's pages. Its page-change callback passes each settled
 * position to the indicator as a real position and to the listener unchanged. When scrolling stops
 * on a loop copy, it swaps to the matching real page. While started with auto loop on, loopTask
 * turns one page and posts itself again after loopTime. start, stop and destroy can follow a
 * LifecycleOwner through the observer adapter. setDatas and setOnBannerListener only reach an
 * adapter that is already set, so setAdapter must come before them.
 */
package com.telmezo.karabanner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.karabanner.adapter.BannerAdapter;
import com.telmezo.karabanner.indicator.Indicator;
import com.telmezo.karabanner.util.BannerLifecycleObserver;
import com.telmezo.karabanner.util.BannerLifecycleObserverAdapter;
import com.telmezo.karabanner.util.BannerUtils;

import java.util.List;

import bannerconfig.BannerIndicatorConfig;
import listener.OnBannerListener;
import listener.OnBannerPageChangeListener;

/**
 * A pager of pages that loops: the adapter adds a copy of the last page before the first and of the
 * first after the last, and the banner jumps between them when a scroll settles there. With auto
 * loop on it turns the page every loop time while started; an indicator shows the current page.
 */
public class Banner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends FrameLayout
        implements BannerLifecycleObserver {

    /**
     * The pager fills the banner; the constructor adds it as the first child.
     */
    private final ViewPager2 viewPager;
    private BA adapter;
    private Indicator indicator;
    /**
     * Records whether the current indicator view was added as a child of the banner, so that only
     * such a view is removed or laid out again here.
     */
    private boolean attachIndicator = true;
    private OnBannerPageChangeListener onPageChangeListener;
    private boolean autoLoop = true;
    /**
     * Delay in ms between automatic page turns; it is read each time loopTask is posted.
     */
    private long loopTime = 3000;
    private long scrollTime = 0;
    /**
     * Set by start and cleared by stop; loopTask checks it on each run, and showFirstPage restarts
     * the loop when it is set.
     */
    private boolean started;
    /**
     * The last state reported by the pager; it reads idle until the first change.
     */
    private int scrollState = ViewPager2.SCROLL_STATE_IDLE;
    /**
     * indicatorLayoutParams treats only 0 as start and 2 as end, so this default (Gravity.CENTER,
     * 17) centres the indicator horizontally.
     */
    private int indicatorGravity = Gravity.CENTER;
    /**
     * Null means 10 dp on every side.
     */
    private BannerIndicatorConfig.Margins indicatorMargins;

    /**
     * Each run turns one page and posts itself again. If the banner is stopped, auto loop is off
     * or fewer than two pages exist, it ends without posting, and only a later start() schedules
     * it again.
     */
    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            int count = getItemCount();
            if (started && autoLoop && count > 1) {
                // Example with 3 real pages (5 items): current 3 goes to 4, the copy of the first
                // page, and the idle jump then moves to 1. Without copies, 3 items and current 2
                // wrap to 0 with a smooth scroll back.
                turnPage((viewPager.getCurrentItem() + 1) % count);
                postDelayed(this, loopTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null && adapter != null) {
                    // The indicator gets the real position, so a loop copy lights the same mark as
                    // the page it copies.
                    indicator.onPageSelected(adapter.getRealPosition(position));
                }
                if (onPageChangeListener != null) {
                    // The listener gets the raw pager position, which includes the copy positions.
                    onPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
                // The jump waits until the scroll has settled, so the copy stays visible through
                // the animation and is then swapped without an animation.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    jumpFromLoopCopy();
                }
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int getItemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private boolean isLooping() {
        // An adapter set without the looping copies (setAdapter(adapter, false)) shows its pages as they are.
        return adapter != null && adapter.getRealCount() > 1 && adapter.getItemCount() > adapter.getRealCount();
    }

    /** On a loop copy (the first or the last page), shows the real page it copies. */
    private void jumpFromLoopCopy() {
        if (!isLooping()) {
            return;
        }
        int count = getItemCount();
        int current = viewPager.getCurrentItem();
        // Example with 5 items: position 0 shows real page 2 (the last), the same as position 3
        // (count - 2). Position 4 shows real page 0, the same as position 1.
        if (current == 0) {
            viewPager.setCurrentItem(count - 2, false);
        } else if (current == count - 1) {
            viewPager.setCurrentItem(1, false);
        }
    }

    public Banner<T, BA> setAdapter(BA adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        // onChanged fires for notifyDataSetChanged, which setDatas calls, so new data is shown
        // from the first real page. Item-range notifications do not reset the page.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showFirstPage();
            }
        });
        showFirstPage();
        return this;
    }

    /** As setAdapter; isInfiniteLoop false leaves out the looping copies (the pages are shown as they are). */
    public Banner<T, BA> setAdapter(BA adapter, boolean isInfiniteLoop) {
        // This must run before setAdapter, so the pager already reads the item count with or
        // without the copies.
        adapter.setIncreaseCount(isInfiniteLoop ? 2 : 0);
        return setAdapter(adapter);
    }

    public BA getAdapter() {
        return adapter;
    }

    public ViewPager2 getViewPager2() {
        return viewPager;
    }

    private void showFirstPage() {
        if (adapter == null) {
            return;
        }
        // When looping, position 1 is the first real page because position 0 is the copy of the
        // last.
        viewPager.setCurrentItem(isLooping() ? 1 : 0, false);
        if (indicator != null) {
            indicator.onPageChanged(adapter.getRealCount(), 0);
        }
        // Restarting cancels any pending turn, so the next automatic turn comes a full loopTime
        // after the first page is shown.
        if (started) {
            start();
        }
    }

    public Banner<T, BA> setDatas(List<T> datas) {
        // Before setAdapter this does nothing, and the list is not kept.
        if (adapter != null) {
            adapter.setDatas(datas);
        }
        return this;
    }

    public Banner<T, BA> setOnBannerListener(OnBannerListener<T> listener) {
        if (adapter != null) {
            adapter.setOnBannerListener(listener);
        }
        return this;
    }

    public Banner<T, BA> setOnPageChangeListener(OnBannerPageChangeListener listener) {
        onPageChangeListener = listener;
        return this;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public Banner<T, BA> setCurrentItem(int position) {
        // Takes a pager position, including the copy slots; adapter.getBannerPosition converts a
        // real index. The pager scrolls smoothly by default.
        viewPager.setCurrentItem(position);
        return this;
    }

    public boolean isRecyclerViewIdle() {
        return scrollState == ViewPager2.SCROLL_STATE_IDLE;
    }

    public Banner<T, BA> isAutoLoop(boolean autoLoop) {
        // A pending turn still reads the flag when it runs, so false stops the loop at the next
        // run; true takes effect on the next start().
        this.autoLoop = autoLoop;
        return this;
    }

    public Banner<T, BA> setLoopTime(long loopTime) {
        this.loopTime = loopTime;
        return this;
    }

    /** ViewPager2.ORIENTATION_HORIZONTAL (0) or ORIENTATION_VERTICAL (1). */
    public Banner<T, BA> setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
        return this;
    }

    /** How long an automatic page turn takes, in ms; 0 or less keeps the pager's own speed. */
    public Banner<T, BA> setScrollTime(long scrollTime) {
        this.scrollTime = scrollTime;
        return this;
    }

    /**
     * Turns to next: smoothly at the pager's speed, or, with a scroll time set and next the page
     * after the current one, by dragging the pager one page over scrollTime ms.
     */
    private void turnPage(int next) {
        boolean vertical = viewPager.getOrientation() == ViewPager2.ORIENTATION_VERTICAL;
        final int size = vertical ? viewPager.getHeight() : viewPager.getWidth();
        // Falls back to a smooth setCurrentItem when there is no scroll time, the pager has no
        // size yet, the move is not one step forward (e.g. a wrap to 0), or a fake drag is already
        // running. beginFakeDrag comes last, so a drag begins only when every other check has
        // passed.
        if (scrollTime <= 0 || size <= 0 || next != viewPager.getCurrentItem() + 1
                || viewPager.isFakeDragging() || !viewPager.beginFakeDrag()) {
            viewPager.setCurrentItem(next, true);
            return;
        }
        // Holds the pixels dragged so far, in an array so the lambda can update it.
        final int[] dragged = {0};
        ValueAnimator animator = ValueAnimator.ofInt(0, size);
        animator.setDuration(scrollTime);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            if (viewPager.isFakeDragging()) {
                // Drags by the step since the last frame. ViewPager2 moves toward the next page
                // for a negative offset, e.g. 1080 px over 500 ms in small steps.
                viewPager.fakeDragBy(-(value - dragged[0]));
            }
            dragged[0] = value;
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Ending the drag lets the pager settle; the idle state then runs the loop-copy
                // jump.
                if (viewPager.isFakeDragging()) {
                    viewPager.endFakeDrag();
                }
            }
        });
        animator.start();
    }

    public Banner<T, BA> setUserInputEnabled(boolean enabled) {
        viewPager.setUserInputEnabled(enabled);
        return this;
    }

    public Banner<T, BA> setOffscreenPageLimit(int limit) {
        // Zero or a negative limit falls back to the pager's default.
        viewPager.setOffscreenPageLimit(limit > 0 ? limit : ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        return this;
    }

    /** The form with a leading flag that some callers pass; the flag takes no part. */
    public Banner<T, BA> setOffscreenPageLimit(int flag, int limit) {
        return setOffscreenPageLimit(limit);
    }

    /** Rounds the banner's corners by [radius] pixels. */
    public Banner<T, BA> setBannerRound(float radius) {
        BannerUtils.setBannerRound(this, radius);
        return this;
    }

    /**
     * Shows the neighbouring pages at the sides: [leftItemWidth] and [rightItemWidth] dp of them,
     * [pageMargin] dp between pages, the side pages scaled by [scale].
     */
    public Banner<T, BA> setBannerGalleryEffect(int leftItemWidth, int rightItemWidth, int pageMargin, final float scale) {
        // The cast expects the pager's first child to be its RecyclerView.
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        // Example: leftItemWidth 20 and pageMargin 10 pad 30 dp. Turning off clipToPadding lets
        // the neighbour pages draw in that padding.
        recyclerView.setPadding(BannerUtils.dp2px(leftItemWidth + pageMargin), 0,
                BannerUtils.dp2px(rightItemWidth + pageMargin), 0);
        recyclerView.setClipToPadding(false);
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer(BannerUtils.dp2px(pageMargin)));
        if (scale < 1f) {
            transformer.addTransformer((page, position) -> {
                // Example with scale 0.8: position 0 gives 1, 0.5 gives 0.9, and 1 or more gives
                // 0.8. Only the height is scaled.
                float factor = 1 - (1 - scale) * Math.min(1f, Math.abs(position));
                page.setScaleY(factor);
            });
        }
        viewPager.setPageTransformer(transformer);
        return this;
    }

    public Banner<T, BA> setIndicator(Indicator indicator) {
        return setIndicator(indicator, true);
    }

    /** With [attachToBanner] false the indicator stays where its own layout put it. */
    public Banner<T, BA> setIndicator(Indicator indicator, boolean attachToBanner) {
        // Only a view the banner added itself is removed.
        if (this.indicator != null && attachIndicator) {
            removeView(this.indicator.getIndicatorView());
        }
        this.indicator = indicator;
        attachIndicator = attachToBanner;
        if (indicator != null) {
            if (attachToBanner) {
                addView(indicator.getIndicatorView(), indicatorLayoutParams());
            }
            if (adapter != null) {
                // Brings the new indicator in line with the page shown now.
                indicator.onPageChanged(adapter.getRealCount(), adapter.getRealPosition(viewPager.getCurrentItem()));
            }
        }
        return this;
    }

    private LayoutParams indicatorLayoutParams() {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int horizontal = indicatorGravity == 0 ? Gravity.START
                : indicatorGravity == 2 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        // The indicator always sits at the bottom; only its horizontal side varies.
        params.gravity = Gravity.BOTTOM | horizontal;
        int defaultMargin = BannerUtils.dp2px(10);
        if (indicatorMargins != null) {
            params.setMargins(indicatorMargins.leftMargin, indicatorMargins.topMargin,
                    indicatorMargins.rightMargin, indicatorMargins.bottomMargin);
        } else {
            params.setMargins(defaultMargin, defaultMargin, defaultMargin, defaultMargin);
        }
        return params;
    }

    private void relayoutIndicator() {
        if (indicator != null && attachIndicator) {
            indicator.getIndicatorView().setLayoutParams(indicatorLayoutParams());
        }
    }

    /** 0: left, 1: centre, 2: right. */
    public Banner<T, BA> setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        relayoutIndicator();
        return this;
    }

    public Banner<T, BA> setIndicatorMargins(BannerIndicatorConfig.Margins margins) {
        indicatorMargins = margins;
        relayoutIndicator();
        return this;
    }

    public Banner<T, BA> setIndicatorWidth(int normalWidth, int selectedWidth) {
        // These only reach an indicator that is already set, so call setIndicator first.
        setIndicatorNormalWidth(normalWidth);
        return setIndicatorSelectedWidth(selectedWidth);
    }

    public Banner<T, BA> setIndicatorNormalWidth(int width) {
        if (indicator != null) {
            indicator.setNormalWidth(width);
        }
        return this;
    }

    public Banner<T, BA> setIndicatorSelectedWidth(int width) {
        if (indicator != null) {
            indicator.setSelectedWidth(width);
        }
        return this;
    }

    public Banner<T, BA> setIndicatorNormalColor(int color) {
        if (indicator != null) {
            indicator.setNormalColor(color);
        }
        return this;
    }

    public Banner<T, BA> setIndicatorSelectedColor(int color) {
        if (indicator != null) {
            indicator.setSelectedColor(color);
        }
        return this;
    }

    /** Starts and stops the loop with [owner]'s lifecycle, and destroys the banner with it. */
    public Banner<T, BA> addBannerLifecycleObserver(LifecycleOwner owner) {
        if (owner != null) {
            // A null owner is ignored.
            owner.getLifecycle().addObserver(new BannerLifecycleObserverAdapter(owner, this));
        }
        return this;
    }

    public Banner<T, BA> setBannerLifecycleObserver(LifecycleOwner owner) {
        return addBannerLifecycleObserver(owner);
    }

    public Banner<T, BA> start() {
        started = true;
        // Removing first keeps repeated start() calls from queuing two loop tasks.
        removeCallbacks(loopTask);
        if (autoLoop) {
            // The first automatic turn comes after a full loopTime.
            postDelayed(loopTask, loopTime);
        }
        return this;
    }

    public Banner<T, BA> stop() {
        started = false;
        removeCallbacks(loopTask);
        return this;
    }

    public void destroy() {
        // Destroying only stops the loop.
        stop();
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        start();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        stop();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        destroy();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // started is left as it is, so after reattaching, the loop runs again only after a later
        // start().
        removeCallbacks(loopTask);
    }
}
