/*
 * Frame layout in which one child, chosen by the DragContainer styleable attribute or by
 * setDragViewId, can be dragged up and down once enableDrag(true) is called. Touches go to a
 * ViewDragHelper whose callback keeps the child horizontally centred and vertically inside the
 * padding, and tracks the child's latest position. On release, that position is written into the
 * child's margins so later layouts keep it there. onMeasure compares each new height with the
 * previous one, pulling the child up when the container shrinks and putting it back when the
 * container grows again. A DragStateListener is told when each drag starts and ends.
 */
package com.telmezo.android.renvolix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import com.telmezo.android.renvolix.R;

public class DragContainer extends FrameLayout {

    public interface DragStateListener {
        void onDragStart();

        void onDragEnd();
    }

    private static final String TAG = "DragContainer";
    private DragStateListener listener;
    private ViewDragHelper viewDragHelper;
    /**
     * -1 means there is no drag view; while it holds, lookups are skipped and the stored sizes are
     * reset to zero.
     */
    private int dragViewId = -1;

    private boolean enableDrag = false;
    /**
     * The last state reported by the helper. It starts at 0, which is STATE_IDLE, so no end event
     * fires before a drag has begun.
     */
    private int lastDragState;
    /**
     * The top margin set at the last release, which restoreDragViewIfCould puts back when the
     * container regains height.
     */
    private int preTopMargin;
    private int dragViewWidth;
    private int dragViewHeight;

    /**
     * The measured height from the previous onMeasure pass, or 0 before the first pass.
     */
    private int preHeight;

    /**
     * The latest left and top of the dragged child, updated on each move and read on release.
     */
    private int pLeft;
    private int pTop;

    public DragContainer(@NonNull Context context) {
        super(context);
        initDragHelper();
    }

    public DragContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initDragHelper();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = getTypedArray(context, attrs, R.styleable.DragContainer);
        if (a == null) return;
        try {
            // Index 0 is the first attribute of the styleable. If it has no value, the id stays
            // -1.
            dragViewId = a.getResourceId(0, -1);
        } finally {
            a.recycle();
        }
    }

    public void enableDrag(boolean enable) {
        enableDrag = enable;
    }

    private void initDragHelper() {

        final ViewDragHelper.Callback dragHelperCallback = new ViewDragHelper.Callback() {


            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Capture is refused while dragging is disabled, and for any child other than the
                // drag view.
                return enableDrag && child.getId() == dragViewId;
            }

            @Override
            public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
                super.onViewCaptured(capturedChild, activePointerId);
            }

            /**
             * 拖拽的时候控件的左右位置
             *
             * @param v     要拖动的View
             * @param left  拖动过程中的ViewX坐标
             * @param dx    每次X轴拖动的差值
             * @return
             */
            @Override
            public int clampViewPositionHorizontal(@NonNull View v, int left, int dx) {
                // The requested left is ignored and the child is kept centred. For example, a
                // 100px child in a 400px container stays at 150.
                return (getWidth() - v.getMeasuredWidth()) / 2;
            }

            /**
             * 拖拽的时候控件的上下位置
             *
             * @param v     要拖动的View
             * @param top  拖动过程中的ViewY坐标
             * @param dy    每次Y轴拖动的差值
             * @return
             */
            @Override
            public int clampViewPositionVertical(@NonNull View v, int top, int dy) {
                // Clamps the top between the padded edges. For example, a height of 800, a child
                // of 100 and no padding keep top between 0 and 700.
                int topBound = getPaddingTop();
                int bottomBound = getHeight() - v.getMeasuredHeight() - getPaddingBottom();
                return Math.min(Math.max(top, topBound), bottomBound);
            }

            @Override
            public int getOrderedChildIndex(int index) {
                // For any index at or above the drag view's own index, this returns the drag
                // view's index, so the helper's hit search treats the drag view as lying above
                // children stacked over it. Below that index, the default order applies.
                for (int i = index; i >= 0; i--) {
                    if (getChildAt(i).getId() == dragViewId) {
                        return i;
                    }
                }
                return super.getOrderedChildIndex(index);
            }

            /**
             * 横向可滑动的范围
             *
             * @return
             */
            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A zero horizontal range paired with a positive vertical range tells the helper
                // that only vertical drags apply to this child.
                return 0;
            }

            /**
             * 纵向可滑动的范围
             *
             * @return
             */
            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return getMeasuredHeight() - child.getMeasuredHeight();
            }

            /**
             * 释放移动后的View
             */
            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                // The sizes may still be 0 if no measure pass found the view, so they are reread
                // before the margins are computed.
                if (dragViewWidth == 0 || dragViewHeight == 0) {
                    initDragViewSize(true);
                }
                LayoutParams lp = (LayoutParams) releasedChild.getLayoutParams();
                // Turns the final position into margins with no gravity, so the next layout puts
                // the child exactly where it was dropped instead of back at its gravity position.
                // For example, a 100 by 100 child dropped at (150, 300) in a 400 by 800 container
                // gets margins of 150, 300, 150 and 400.
                lp.leftMargin = pLeft;
                lp.topMargin = pTop;
                preTopMargin = pTop;
                lp.rightMargin = getWidth() - (pLeft + dragViewWidth);
                lp.bottomMargin = getHeight() - (pTop + dragViewHeight);
                lp.gravity = Gravity.NO_GRAVITY;
                releasedChild.setLayoutParams(lp);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                super.onViewDragStateChanged(state);
                // Comparing against lastDragState reports each transition only once.
                // STATE_SETTLING is only recorded, so a drag that settles reports its end when the
                // helper goes idle.
                if (state == ViewDragHelper.STATE_DRAGGING) {
                    if (listener != null && lastDragState != ViewDragHelper.STATE_DRAGGING) {
                        listener.onDragStart();
                    }
                } else if (state == ViewDragHelper.STATE_IDLE) {
                    if (listener != null && lastDragState != ViewDragHelper.STATE_IDLE) {
                        listener.onDragEnd();
                    }
                }
                lastDragState = state;
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                // The helper calls this on every move, so pLeft and pTop hold the drop position by
                // the time onViewReleased runs.
                pLeft = left;
                pTop = top;
            }
        };
        viewDragHelper = ViewDragHelper.create(this, dragHelperCallback);
    }

    private void initDragViewSize(boolean forceFlush) {
        // && binds tighter than ||. A forced refresh always rereads the sizes; otherwise they are
        // read only for a set id while either one is still 0, and an unset id resets both to 0. A
        // drag view that cannot be found also resets both to 0.
        if (forceFlush || dragViewId != -1 && (dragViewWidth == 0 || dragViewHeight == 0)) {
            View mDragView = findViewById(dragViewId);
            if (mDragView != null) {
                dragViewWidth = mDragView.getWidth();
                dragViewHeight = mDragView.getHeight();
            } else {
                dragViewWidth = 0;
                dragViewHeight = 0;
            }
        } else if (dragViewId == -1) {
            dragViewWidth = 0;
            dragViewHeight = 0;
        }
    }

    private void resetDragViewIfNeed() {
        if (dragViewId != -1) {
            // Called when the container has shrunk. If the child's bottom would pass the new
            // height, its top margin is pulled up; for example, going from 800 to 500 with a 100px
            // child at margin 450 moves it to 400. Only the top margin changes.
            int parentHeight = getMeasuredHeight();
            View dragView = findViewById(dragViewId);
            int dragViewHeight = dragView.getHeight();
            LayoutParams lp = (LayoutParams) dragView.getLayoutParams();
            if (lp.topMargin + dragViewHeight > parentHeight) {
                lp.topMargin = parentHeight - dragViewHeight;
                dragView.setLayoutParams(lp);
            }
        }
    }

    private void restoreDragViewIfCould() {
        if (dragViewId != -1) {
            // Called when the container has grown. The margin from the last release comes back
            // only if the child still fits below it at the new height; otherwise the current
            // margin stays.
            int parentHeight = getMeasuredHeight();
            View dragView = findViewById(dragViewId);
            int dragViewHeight = dragView.getHeight();
            LayoutParams lp = (LayoutParams) dragView.getLayoutParams();
            if (preTopMargin + dragViewHeight <= parentHeight) {
                lp.topMargin = preTopMargin;
                dragView.setLayoutParams(lp);
            }
        }
    }


    protected TypedArray getTypedArray(Context context, AttributeSet attrs, int[] attr) {
        return context.obtainStyledAttributes(attrs, attr, 0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With dragging on, the helper decides whether to take the gesture away from the children.
        // With it off, normal FrameLayout handling applies.
        if (enableDrag) {
            return viewDragHelper.shouldInterceptTouchEvent(ev);
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (enableDrag) {
            // Returning true keeps this view receiving the rest of the gesture, so the helper sees
            // every event.
            viewDragHelper.processTouchEvent(event);
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so that getMeasuredHeight returns the new height. The preHeight > 0
        // check stops the first pass from counting as growth, and preHeight is updated last so the
        // next pass compares against this one.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        initDragViewSize(false);
        if (getMeasuredHeight() < preHeight) {
            resetDragViewIfNeed();
        } else if (preHeight > 0 && getMeasuredHeight() > preHeight) {
            restoreDragViewIfCould();
        }
        preHeight = getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setDragViewId(@IdRes int dragViewId) {
        // Forces a size reread so the new child's dimensions replace those of any previous drag
        // view.
        this.dragViewId = dragViewId;
        initDragViewSize(true);
    }

    public void setDragStateListener(DragStateListener listener) {
        this.listener = listener;
    }
}
