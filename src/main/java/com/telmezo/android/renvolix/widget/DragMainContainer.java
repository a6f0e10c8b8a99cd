/*
 * A FrameLayout that lets the user drag selected children with ViewDragHelper and, on release,
 * writes the drop position into the child's layout margins. A child becomes draggable by id,
 * either from the layout attribute or through setDragViewId, and an optional sticky orientation
 * per id decides how it may move horizontally and where it settles. onInterceptTouchEvent decides
 * whether to take over a gesture and onTouchEvent passes every event to the helper. The helper
 * callback clamps positions, records the last left and top in pLeft and pTop, and on release
 * animates sticky children to a screen edge and reports the result to the DragCompleteListener.
 * Layout is skipped while a drag is active.
 */
package com.telmezo.android.renvolix.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.customview.widget.ViewDragHelper;

import com.jaygoo.widget.Utils;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.utils.KaraImmersionManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DragMainContainer extends FrameLayout {

    private static final String TAG = "DragContainer";

    private ViewDragHelper viewDragHelper;

    private int dragViewId = -1;
    private boolean horizontalEnable = true;
    /**
     * Ids whose children tryCaptureView accepts; being a set, registering an id twice has no
     * further effect.
     */
    private Set<Integer> dragViewIds = new HashSet<>();
    /**
     * Sticky orientation per id; ids absent here clamp like StickyOrientationNone, but only ids
     * present here are animated to an edge on release.
     */
    private Map<Integer, Integer> stickyMap = new HashMap<>();

    /**
     * Start pins the child's left to 0, End pins it to the right bound, None lets it move between
     * the bounds.
     */
    public final static int StickyOrientationNone = 0;
    public final static int StickyOrientationStart = 1;
    public final static int StickyOrientationEnd = 2;
    public final static int StickyEnd = 3;

    private DragCompleteListener mDragCompleteListener;

    /**
     * Static, so every instance shares one value, and each construction overwrites it through
     * initDragHelper.
     */
    private static int screenWidth;
    private static int screenHeight;

    private int statusBarHeight;
    /**
     * Last position seen in onViewPositionChanged; onViewReleased turns it into margins.
     */
    private int pLeft, pTop;
    private int finalLeftMargin;

    public DragMainContainer(@NonNull Context context) {
        super(context);
        initDragHelper();
    }

    public DragMainContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initDragHelper();
    }

    /**
     * The child stays where it is; it can no longer be captured and loses its sticky setting.
     */
    public void removeDragViewId(@IdRes int id) {
        dragViewIds.remove(id);
        stickyMap.remove(id);
    }

    public void setDragViewId(@IdRes int id) {
        setDragViewId(id, false);
    }

    /**
     * Passing true registers StickyOrientationNone, so on release the child animates to the nearer
     * edge, unlike the one-argument overload.
     */
    public void setDragViewId(@IdRes int id,
                              boolean hasStickyOrientation) {
        setDragViewId(id, hasStickyOrientation, StickyOrientationNone);
    }

    /**
     * With hasStickyOrientation false, an earlier sticky entry for the same id is left in place
     * rather than removed.
     */
    public void setDragViewId(@IdRes int id,
                              boolean hasStickyOrientation,
                              int stickyOrientation) {
        dragViewIds.add(id);
        if (hasStickyOrientation) {
            stickyMap.put(id, stickyOrientation);
        }
    }

    /**
     * Reads the drag id from index 0 and the horizontal switch from index 2 of the DragContainer
     * styleable; when the id attribute is absent, 0 is added to the set.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = getTypedArray(context, attrs, R.styleable.DragContainer);
        if (typedArray == null) {
            return;
        }

        try {
            dragViewId = typedArray.getResourceId(0, 0);
            dragViewIds.add(dragViewId);
            horizontalEnable = typedArray.getBoolean(2, true);
        } finally {
            // Recycling in finally returns the TypedArray even when a read throws.
            typedArray.recycle();
        }
    }

    private void initDragHelper() {
        // Used as the top bound when there is no top padding, and subtracted from the top passed
        // to the listener.
        statusBarHeight = KaraImmersionManager.INSTANCE.getStatusBarHeightSafe(getContext());

        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        viewDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only children whose id was registered can be captured.
                return dragViewIds.contains(child.getId());
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Start is checked before horizontalEnable, so it pins to 0 even with horizontal
                // dragging off; End is checked after it, so with dragging off an End child keeps
                // its current left.
                int sticky = stickyMap.containsKey(child.getId()) ? stickyMap.get(child.getId()) : StickyOrientationNone;
                if (sticky == StickyOrientationStart) {
                    return 0;
                }
                if (!horizontalEnable) {
                    return child.getLeft();
                }

                final int leftBound = getPaddingLeft();

                final int rightBound = getWidth() - child.getMeasuredWidth() - getPaddingRight();

                if (sticky == StickyOrientationEnd) {
                    return rightBound;
                }
                // Example: width 1080, child 200, no padding gives rightBound 880, so a left of
                // -30 becomes 0 and 950 becomes 880.
                return Math.min(Math.max(left, leftBound), rightBound);
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // The bottom bound keeps 50dp free above the bottom padding; at 3x density, height
                // 2000 and a 150px child give a bottomBound of 2000-150-150 = 1700.
                final int topBound = getPaddingTop() == 0? statusBarHeight:getPaddingTop();
                final int bottomBound = getHeight() - child.getMeasuredHeight() - getPaddingBottom() - Utils.dp2px(child.getContext(), 50);
                return Math.min(Math.max(top, topBound), bottomBound);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                int sticky = stickyMap.containsKey(child.getId()) ? stickyMap.get(child.getId()) : StickyOrientationNone;
                // A range of 0 tells ViewDragHelper the child has no horizontal travel, so
                // horizontal finger motion alone does not pass its touch-slop check.
                return horizontalEnable && sticky == StickyOrientationNone ? getMeasuredWidth() - child.getMeasuredWidth() : 0;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // Adds 70dp, so the range stays positive even when the child is as tall as the
                // container.
                return getMeasuredHeight() - child.getMeasuredHeight() + Utils.dp2px(getContext(), 70);
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                super.onViewCaptured(capturedChild, activePointerId);
            }

            @Override
            public int getOrderedChildIndex(int index) {
                // 动态设置拖拽View的层级
                for (int i = index; i >= 0; i--) {
                    // Walks down from index to the nearest registered child, so hit testing
                    // reaches a draggable child under the finger even when a non-draggable child
                    // lies above it; with none found, the default ordering is used.
                    View child = getChildAt(i);
                    for (Integer id : dragViewIds) {
                        if (child.getId() == id) {
                            return i;
                        }
                    }
                }
                return super.getOrderedChildIndex(index);
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                // Kept for onViewReleased, which only gets velocities.
                pLeft = left;
                pTop = top;
            }

            @Override
            public void onViewDragStateChanged(int state) {
                super.onViewDragStateChanged(state);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                // Assumes FrameLayout params; margins with NO_GRAVITY make the next layout pass
                // keep the child where it was dropped instead of reapplying gravity.
                FrameLayout.LayoutParams params = (LayoutParams) releasedChild.getLayoutParams();
                params.leftMargin = pLeft;
                params.topMargin = pTop;
                params.rightMargin = 0;
                params.bottomMargin = 0;
                params.gravity = Gravity.NO_GRAVITY;
                int sticky = stickyMap.containsKey(releasedChild.getId()) ? stickyMap.get(releasedChild.getId()) : StickyOrientationNone;
                // Compares the child's centre with half the screen: screenWidth 1080 and width 200
                // with pLeft 500 give 600 >= 540, so the edge is 880; with pLeft 300 the centre is
                // 400, so it is 0.
                if (sticky == StickyOrientationNone) {
                    if (pLeft + releasedChild.getWidth()/2 >= screenWidth/2) {
                        finalLeftMargin = screenWidth-releasedChild.getWidth();
                    } else {
                        finalLeftMargin = 0;
                    }
                }else if (sticky == StickyOrientationStart) {
                    finalLeftMargin = 0;
                }else {
                    finalLeftMargin = screenWidth-releasedChild.getWidth();
                }

                // Applies the dropped position first; the animation then moves from there.
                releasedChild.setLayoutParams(params);

                // Duration is the distance in pixels taken as milliseconds, for example 880 - 500
                // = 380 ms; a zero distance gives a zero duration.
                if (stickyMap.containsKey(releasedChild.getId())) {
                    ValueAnimator animator = ValueAnimator.ofInt(pLeft, finalLeftMargin)
                            .setDuration(Math.abs(pLeft - finalLeftMargin));

                    animator.addUpdateListener(animation -> {
                        // Each frame rewrites leftMargin and sets the params again to request a
                        // new layout.
                        params.leftMargin = (int) animation.getAnimatedValue();
                        releasedChild.setLayoutParams(params);
                    });
                    animator.start();
                }

                if (mDragCompleteListener != null) {
                    // Called at once, before any animation ends; sticky children report their
                    // target edge, others the drop left, and top is measured from below the status
                    // bar.
                    int left = stickyMap.containsKey(releasedChild.getId()) ? finalLeftMargin:pLeft;
                    mDragCompleteListener.onDragComplete(left, pTop - statusBarHeight);
                }
            }
        });
    }

    /**
     * No default style attribute or resource; the caller must recycle the result, as initAttrs
     * does.
     */
    protected TypedArray getTypedArray(Context context, AttributeSet attributeSet, @SuppressLint("Recycle") int[] attr) {
        return context.obtainStyledAttributes(attributeSet, attr, 0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        final int action = MotionEventCompat.getActionMasked(ev);

        // Ending the gesture cancels the helper so no half-started capture carries into the next
        // one.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            viewDragHelper.cancel();
            return false;
        }

        return viewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // A layout pass during a drag would reapply the old margins and pull the child back from
        // the helper's offsets.
        if (viewDragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            return;
        }
        super.onLayout(changed,left, top, right ,bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the rest of the gesture coming here so the helper sees every move.
        viewDragHelper.processTouchEvent(event);
        return true;
    }

    public void setDragCompleteListener(DragCompleteListener dragCompleteListener) {
        mDragCompleteListener = dragCompleteListener;
    }

    /**
     * Both values are in pixels; top is relative to the bottom of the status bar.
     */
    public interface DragCompleteListener {
        void onDragComplete(int left, int top);
    }
}
