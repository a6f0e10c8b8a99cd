/*
 * Extends ViewPager to keep the parent from intercepting touch while a mostly horizontal drag can
 * still move the pager, and to release the parent otherwise or when the gesture ends. It also
 * keeps the page transformer itself instead of handing it to the base class. After the base class
 * handles each scroll, it feeds the position of every non-decor child to that transformer. The
 * listener and adapter accessors only forward to, or cast from, the base class.
 */
package com.telmezo.basic.view.superviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that keeps horizontal drags from being intercepted by its parent and
 * applies its own page transformer after every scroll.
 */
public class PokeViewPager extends ViewPager {

    /**
     * Set only through setPageTransformer; while it is null, scrolling applies no transform.
     */
    ViewPager.PageTransformer pageTransformer;
    private float startX = 0, startY = 0;

    public PokeViewPager(@NonNull Context context) {
        super(context);
    }

    /**
     * Asks this pager, not a child, whether it can scroll against the drag: dx of 40 gives
     * direction -1, toward earlier pages. Orientation 0 is horizontal, 1 is vertical, and any
     * other value returns false.
     */
    private boolean canChildScroll(int orientation, Float delta) {
        int direction = (int) -Math.signum(delta);
        if (orientation == 0) {
            return canScrollHorizontally(direction);
        } else if (orientation == 1) {
            return canScrollVertically(direction);
        } else {
            return false;
        }
    }


    /**
     * Constructor that is called when inflating a view from XML.
     */
    public PokeViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnPokePageChangeListener(@NonNull OnPokePageChangeListener listener) {
        super.addOnPageChangeListener(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Claim the gesture from the start so the parent cannot take it before the first
                // move is judged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are measured from the down point, not from the previous move.
                float dx = ev.getX() - startX;
                float dy = ev.getY() - startY;
                // A move counts as horizontal when 0.7 of |dx| exceeds |dy|: dx 100 with dy 60
                // gives 70 > 60 and keeps the parent out, while dy 80 hands interception back to
                // the parent.
                if (Math.abs(dx) * 0.7 > Math.abs(dy) && canChildScroll(0, dx)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Recomputes each child's page position after a scroll and passes it to the stored
     * transformer; the position and offset arguments are not read.
     */
    protected void fixedPageScrolled(int position, float offset,
                                     int offsetPixels) {

        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        if (pageTransformer != null) {
            final int scrollX = getScrollX();
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();

                // Decor children are not pages and get no transform.
                if (lp.isDecor)
                    continue;

                // Offset from the scrolled viewport in page widths: width 1000, left 2000, no
                // padding and scrollX 1500 give 0.5.
                final float transformPos = (float) (child.getLeft() - getPaddingLeft() - scrollX) / width;
                pageTransformer.transformPage(child, transformPos);
            }
        }
    }

    @Nullable
    public PokePagerAdapter getPokeAdapter() {
        // Returns null when no adapter is set; an adapter of any other type throws
        // ClassCastException.
        return (PokePagerAdapter) getAdapter();
    }

    /**
     * Remove a listener that was previously added.
     *
     * @param listener listener to remove
     */
    public void removeOnPokePageChangeListener(@NonNull OnPokePageChangeListener listener) {
        super.removeOnPageChangeListener(listener);
    }

    /**
     * Page change listener for {@link PokeViewPager}.
     */
    public interface OnPokePageChangeListener extends OnPageChangeListener {

    }

    /**
     * Page transformer for {@link PokeViewPager}.
     */
    public interface PokePageTransformer extends PageTransformer {

    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        // Only stores the transformer, so the base class never applies it; reverseDrawingOrder is
        // not used.
        this.pageTransformer = transformer;
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        // Runs after the base class has handled the scroll, so the transform uses the current
        // scrollX.
        fixedPageScrolled(position, offset, offsetPixels);
    }

}
