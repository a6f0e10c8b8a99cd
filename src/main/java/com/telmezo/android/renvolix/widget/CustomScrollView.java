/*
 * A NestedScrollView that takes upward drags from a nested scrolling child for itself while its
 * own scroll offset is below nestedScrollHeight, then leaves further scrolling to the child;
 * flings start here under the same condition.
 */
package com.telmezo.android.renvolix.widget;

import android.content.Context;
import androidx.core.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

public class CustomScrollView extends NestedScrollView {
    private int nestedScrollHeight = 300;
    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNestedScrollHeight(int height) {
        this.nestedScrollHeight = height;
    }

    /**
     * 请注意这个 如果已经是完全隐藏的 就不向下滑动
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Only positive dy while below the threshold is taken. For example, with scrollY 100,
        // threshold 300 and dy 40, all 40 are consumed and this view scrolls to 140, so the child
        // gets nothing. The check is made before scrolling, so scrollY 290 with dy 40 ends at 330.
        if (this.getScrollY() < nestedScrollHeight && dy > 0) {
            consumed[0] = 0;
            consumed[1] = dy;
            this.scrollBy(0, dy);
        } else {
            consumed[0] = 0;
            consumed[1] = 0;
        }
    }

    /**
     * 请注意这个 如果已经是完全隐藏的 就不向下滑动
     */
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        if (this.getScrollY() < nestedScrollHeight) {
            // Returning true consumes the fling, so the child does not fling as well.
            fling((int) velocityY);
            return true;
        }
        return false;
    }
}
