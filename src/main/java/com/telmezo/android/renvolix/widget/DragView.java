/*
 * A ConstraintLayout that moves itself under the finger. Each move offsets the view directly, and
 * release writes the final position into its margin layout params so a later layout keeps it.
 * Movement stays inside a rectangle that starts at the screen size and can be narrowed with
 * setHorizontalDragRange and setVerticalDragRange, and the top edge also keeps clear of the status
 * bar. A release within touch slop of the press is delivered as a click.
 */
package com.telmezo.android.renvolix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.telmezo.android.renvolix.utils.KaraImmersionManager;
import com.telmezo.basic.utils.PackageUtils;

public class DragView extends ConstraintLayout {

    /**
     * Set only on press; x and y are local to the view, which moves with the finger, so x - lastX
     * is the step since the last applied offset, and it grows while an axis is blocked.
     */
    private int lastX, lastY;
    private float downRawX, downRawY;

    private int dragRangeTop = 0;
    private int dragRangeBottom = 0;
    private int dragRangeLeft = 0;
    private int dragRangeRight = 0;

    private int maxRight;
    private int maxBottom;
    private int statusBarHeight = 0;

    private boolean dragEnable = true;
    private boolean isDraging = false;

    ViewGroup.MarginLayoutParams param;

    private int mTouchSlop;

    public DragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragView(Context context) {
        super(context);
        init();
    }


    /**
     * The drag range starts as the whole screen, from (0, 0) to its width and height.
     */
    private void init(){
        maxRight = PackageUtils.getScreenWidth(getContext());
        maxBottom = PackageUtils.getScreenHeight(getContext());
        statusBarHeight = KaraImmersionManager.INSTANCE.getStatusBarHeightSafe(getContext());
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        dragRangeLeft = 0;
        dragRangeTop = 0;
        dragRangeRight = maxRight;
        dragRangeBottom = maxBottom;
    }

    /**
     * Last accepted position, turned into margins on release.
     */
    private int targetTop = 0;
    private int targetBottom = 0;
    private int targetLeft = 0;
    private int targetRight = 0;

    private void savePosition(){
        param = (MarginLayoutParams) getLayoutParams();
        if (param != null) {
            // Keeps the bottom inside the range: dragRangeBottom 2000, height 300 and targetTop
            // 1800 give 1700; a top above the status bar leaves the old margin.
            int top = Math.min(targetTop, dragRangeBottom - getMeasuredHeight());
            if (top-statusBarHeight >= 0){
                param.topMargin = top ;
            }

            // A negative left leaves the old leftMargin in place.
            int left = Math.min(targetLeft, dragRangeRight - getMeasuredWidth());
            if (left >= 0){
                param.leftMargin = left;
            }

            setLayoutParams(param);
        }
    }

    private void updatePosition(int dx, int dy){

        targetLeft = getLeft();
        targetRight = getRight();

        // Each axis moves all or nothing: with dragRangeRight 1080, right 1070 and dx 20 the
        // result 1090 exceeds the range, so no horizontal move happens for this event.
        if (targetLeft + dx >= dragRangeLeft && targetRight + dx <= dragRangeRight) {
            targetLeft = targetLeft + dx;
            targetRight = targetRight + dx;
            ViewCompat.offsetLeftAndRight(this, dx);
        }

        targetTop = getTop();
        targetBottom = getBottom();


        // The top limit is the range top plus the status bar height.
        if (targetTop + dy >= dragRangeTop+statusBarHeight && targetBottom + dy <= dragRangeBottom) {
            targetTop = targetTop + dy;
            targetBottom = targetBottom + dy;
            ViewCompat.offsetTopAndBottom(this, dy);
        }
    }

    public boolean isDraging(){
        return isDraging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Still consumes the events, so a disabled view neither moves nor clicks.
        if (!dragEnable) {
            return true;
        }

        int x = (int) event.getX();
        int y = (int) event.getY();
        int dx;
        int dy;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                targetLeft = getLeft();
                targetTop = getTop();
                isDraging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dx = x - lastX;
                dy = y - lastY;
                isDraging = true;
                updatePosition(dx, dy);
                break;
            case MotionEvent.ACTION_UP:
                // Margins are saved before the click check, so even a tiny move is persisted.
                savePosition();
                isDraging = false;
                // A release counts as a click only within touch slop, measured in screen
                // coordinates from the press.
                if (Math.abs((event.getRawX() - downRawX)) > mTouchSlop || Math.abs((event.getRawY() - downRawY)) > mTouchSlop){
                    break;
                }
                performClick();
                break;
        }
        return true;
    }

    public void setDragEnable(boolean dragEnable){
        this.dragEnable = dragEnable;
    }

    /**
     * Bounds are clamped to 0 and the screen width; a min greater than the max is not rejected.
     */
    public void setHorizontalDragRange(int minLeft, int maxRight){
        this.dragRangeLeft = Math.max(minLeft, 0);
        this.dragRangeRight = Math.min(maxRight, this.maxRight);
    }

    public void setVerticalDragRange(int minTop, int maxBottom){
        // Clamped to 0 and the screen height in the same way.
        this.dragRangeTop = Math.max(minTop, 0);
        this.dragRangeBottom = Math.min(maxBottom, this.maxBottom);
    }
}
