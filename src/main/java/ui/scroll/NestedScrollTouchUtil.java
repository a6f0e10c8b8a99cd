package ui.scroll;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class NestedScrollTouchUtil {
    /**
     * 分发向下的事件
     *
     * @param downTarget 被分发的 {@link View}
     * @param offset 相对于目标 {@link View} 左上角的点
     * @param hasScrollingView 是否存在可以滚动的子 View
     * @return 如果被消费返回 true，没被消费返回 false
     */
    public static boolean dispatchDown(@NonNull View downTarget, PointF offset, boolean hasScrollingView) {
        // A visible target that can still scroll down returns false at once, without looking at
        // its children.
        if (canScrollDown(downTarget) && (downTarget.getVisibility() == View.VISIBLE)) {
            return false;
        }
        // Descends only into groups that are not scrollable views themselves. The first child in
        // index order that contains the point decides the result.
        if ((downTarget instanceof ViewGroup) && (offset != null) && !ScrollViewUtil.isScrollableView(downTarget)) {
            ViewGroup viewGroup = (ViewGroup) downTarget;
            int childCount = viewGroup.getChildCount();
            boolean consumed;
            PointF offsetMap = new PointF();
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                if (isTouchInChild(viewGroup, child, offset.x, offset.y, offsetMap)) {
                    // The point is moved into the child's coordinates for the recursive call, then
                    // moved back, so the caller's PointF ends unchanged.
                    offset.offset(offsetMap.x, offsetMap.y);
                    consumed = dispatchDown(child, offset, hasScrollingView);
                    offset.offset(-offsetMap.x, -offsetMap.y);
                    return consumed;
                }
            }
        }
        // No child was hit: true if a scrolling view exists or this target can scroll up.
        return hasScrollingView || canScrollUp(downTarget);
    }

    /**
     * 分发向上的事件
     *
     * @param upTarget 被分发的 {@link View}
     * @param offset 相对于目标 {@link View} 左上角的点
     * @return 如果被消费返回 true，没被消费返回 false
     */
    public static boolean dispatchUp(@NonNull View upTarget, PointF offset) {
        if (canScrollUp(upTarget) && (upTarget.getVisibility() == View.VISIBLE)) {
            return false;
        }
        if ((upTarget instanceof ViewGroup) && (offset != null)) {
            ViewGroup viewGroup = (ViewGroup) upTarget;
            int childCount = viewGroup.getChildCount();
            boolean consumed;
            PointF offsetMap = new PointF();
            // Walks from the last child to the first, so the child drawn on top is tested first.
            // dispatchDown walks the other way.
            for (int i = childCount; i > 0; i--) {
                View child = viewGroup.getChildAt(i - 1);
                if (isTouchInChild(viewGroup, child, offset.x, offset.y, offsetMap)) {
                    offset.offset(offsetMap.x, offsetMap.y);
                    consumed = dispatchUp(child, offset);
                    offset.offset(-offsetMap.x, -offsetMap.y);
                    return consumed;
                }
            }
        }
        // Reached when this target cannot scroll up and no child was hit.
        return true;
    }

    public static boolean canScrollDown(@NonNull View view) {
        return view.canScrollVertically(1);
    }

    public static boolean canScrollUp(@NonNull View view) {
        return view.canScrollVertically(-1);
    }

    /**
     * 点击点是否在 child 中
     * 会使用 parent 的 scrollX 以及 scrollY 调整 {@param x} {@param y}
     * child 的边界作为判断依据
     *
     * @param parent 父 {@link View}
     * @param child 要判断的 {@link View}
     * @param x 相对 parent 左上角的 x
     * @param y 相对 parent 左上角的 y
     * @param offset 一个用来储存结果的 {@link PointF}
     * @return {@link Boolean}
     */
    public static boolean isTouchInChild(@NonNull View parent, @NonNull View child, float x, float y, PointF offset) {
        // INVISIBLE and GONE children never count as hit.
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        float[] point = new float[]{x, y};
        // Converts the point to child-local coordinates. For example, x 50, parent scrollX 0 and
        // child left 20 give 30. Child translation and scale are not applied.
        point[0] += parent.getScrollX() - child.getLeft();
        point[1] += parent.getScrollY() - child.getTop();
        // Left and top edges are inclusive, right and bottom edges exclusive.
        boolean isInChild = point[0] >= 0
                && point[1] >= 0
                && point[0] < child.getWidth()
                && point[1] < child.getHeight();
        if (isInChild && offset != null) {
            // Stores the delta, not the point: 30 - 50 = -20 in the example above. Adding it to
            // the caller's point yields child-local coordinates.
            offset.set(point[0] - x, point[1] - y);
        }
        return isInChild;
    }
}
