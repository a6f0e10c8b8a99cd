/*
 * A RelativeLayout that the user drags with one finger and pinch-zooms and twists with two, moving
 * itself by setting its own translation, scale and rotation. onTouchEvent works as a small state
 * machine: ACTION_DOWN arms dragging, a second finger switches to scale-and-rotate, and lifting
 * any finger stops both. Each MOVE applies only the change since the previous event and then
 * resets its anchor, so the fields hold running totals. getSpacing and getDegree read pointers 0
 * and 1, so they are only called while at least two fingers are down.
 */
package com.telmezo.android.renvolix.avatar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class ZoomView extends RelativeLayout {
    /**
     * 移动类型(0:无事件,1:移动,2:缩放或旋转)
     */
    private int moveType;

    /**
     * 点击处X
     */
    private float actionX;
    /**
     * 点击处Y
     */
    private float actionY;
    /**
     * X轴移动距离
     */
    private float translationX;
    /**
     * Y轴移动距离
     */
    private float translationY;
    /**
     * 旋转角度
     */
    private float rotation;
    /**
     * 两指间距
     */
    private float spacing;
    /**
     * 旋转角度
     */
    private float degree;
    /**
     * 缩放比例
     */
    private float scale = 1f;

    public ZoomView(Context context) {
        this(context, null);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Being clickable makes the inherited onTouchEvent consume the gesture, so this view keeps
        // getting the MOVE and UP events that follow ACTION_DOWN.
        setClickable(true);
    }

    /**
     * 获得两指间距(勾股定理)
     *
     * @param event MotionEvent
     * @return 两指间距
     */
    private float getSpacing(MotionEvent event) {
        // Example: pointer offsets of 30 and 40 give a spacing of 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 获得旋转角度
     *
     * @param event MotionEvent
     * @return 旋转角度
     */
    private float getDegree(MotionEvent event) {
        double delta_x = event.getX(0) - event.getX(1);
        double delta_y = event.getY(0) - event.getY(1);
        // atan2 gives the angle of the line from pointer 1 to pointer 0, from -pi to pi; for
        // example, dx 1 and dy 1 give 45 degrees.
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Asks ancestors such as scroll containers not to take over the gesture while this view is
        // being moved.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                moveType = 2;
                //计算两指间距
                spacing = getSpacing(event);
                //计算旋转角度
                degree = getDegree(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the pinch and also stops dragging until a fresh
                // ACTION_DOWN arms it again.
                moveType = 0;
                break;
            case MotionEvent.ACTION_DOWN:
                moveType = 1;
                // Raw screen coordinates are used for dragging because view-local ones would shift
                // as the view translates itself.
                actionX = event.getRawX();
                actionY = event.getRawY();

                break;
            case MotionEvent.ACTION_UP:
                moveType = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (moveType == 1) {
                    // Example: with actionX at 100 and the event at 130, translationX goes from 0
                    // to 30, and the anchor moves to 130 for the next step.
                    translationX = translationX + event.getRawX() - actionX;
                    translationY = translationY + event.getRawY() - actionY;
                    setTranslationX(translationX);
                    setTranslationY(translationY);
                    actionX = event.getRawX();
                    actionY = event.getRawY();
                } else if (moveType == 2) {
                    //计算缩放比例
                    scale = scale * getSpacing(event) / spacing;
                    // Reset like the drag's anchor (degree below too), so each MOVE scales and
                    // turns only by the change since the previous one.
                    spacing = getSpacing(event);
                    //最大只能放大到原布局的2倍
                    scale = Math.max(1f, Math.min(2f, scale));
                    // Example: with a starting spacing of 100, fingers at 150 give scale 1.5; at
                    // 200 they give 1.5*200/150 = 2.0, the cap. Pinching in never goes below 1.
                    setScaleX(scale);
                    setScaleY(scale);
                    rotation = rotation + getDegree(event) - degree;
                    degree = getDegree(event);
                    // Takes off one full turn when the running angle passes 360 either way, which
                    // leaves the on-screen rotation unchanged.
                    if (rotation > 360) {
                        rotation -= 360;
                    }
                    if (rotation < -360) {
                        rotation += 360;
                    }
                    setRotation(rotation);
                }
                break;
        }
        // Delegating lets the clickable base view report the event as consumed.
        return super.onTouchEvent(event);
    }
}
