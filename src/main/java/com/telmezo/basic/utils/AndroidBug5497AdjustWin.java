/*
 * Resizes an activity's content view to the visible window area, so content shrinks above an
 * on-screen keyboard and grows back when it hides. assistActivity builds an instance that is held
 * only by the global layout listener it registers on the first child of the content frame. On each
 * layout pass the visible display frame height is compared with the last one seen; on change, the
 * child's layout height is set and a new layout is requested.
 */
package com.telmezo.basic.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 这个类提供了一种方法，{@link AndroidBug5497AdjustWin#assistActivity(Activity)}
 * 在键盘弹出或收起时调整内容视图的高度，以减少键盘遮挡内容的问题。
 */
public class AndroidBug5497AdjustWin {

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass with a nonzero visible height counts as a change.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    /**
     * 使Activity能适应键盘的打开和关闭事件
     * @param activity 需要适应的Activity
     */
    public static void assistActivity (Activity activity) {
        new AndroidBug5497AdjustWin(activity);
    }

    private AndroidBug5497AdjustWin(Activity activity) {
        // Precondition: the content container is a FrameLayout with at least one child, or the
        // cast or the listener registration fails.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: root 1920, visible 1000 gives difference 920 > 480, so keyboard shown and
            // height 1000; visible 1850 gives 70, so height is the full 1920.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 键盘已显示
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // 键盘已隐藏
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            // Stored after the resize, so the pass triggered by requestLayout sees the same height
            // and does nothing.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }
}
