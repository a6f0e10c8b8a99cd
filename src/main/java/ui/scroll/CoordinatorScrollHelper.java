/*
 * Reports the collapse state of the app bars inside a CoordinatorLayout to a ScrollCallback.
 * setupCoordinator does nothing unless the view is a CoordinatorLayout. In that case it turns off
 * nested scrolling on the refresh layout and adds an offset listener to every AppBarLayout among
 * the view's direct children. Any Throwable thrown during setup is swallowed.
 */
package ui.scroll;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.callbacks.ScrollCallback;
import app.refresh.RefreshLayout;

public class CoordinatorScrollHelper {
    public static void setupCoordinator(View view, RefreshLayout refreshLayout,ScrollCallback callback) {
        try {
            if (view instanceof CoordinatorLayout) {
                refreshLayout.getRefreshConfig().setEnableNestedScroll(false);
                attachOffsetListeners((ViewGroup) view,callback);
            }
        }catch (Throwable t){

        }
    }

    private static void attachOffsetListeners(ViewGroup parent,
                                              ScrollCallback callback) {
        // Only direct children are checked, from last to first; an AppBarLayout nested deeper gets
        // no listener.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child instanceof AppBarLayout) {
                AppBarLayout.OnOffsetChangedListener listener =
                        new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                                // AppBarLayout offsets run from 0 when fully expanded down to
                                // minus the total scroll range when collapsed. With a range of
                                // 300, offset 0 gives atTop true and atBottom false, and offset
                                // -300 gives atTop false and atBottom true. A range of 0 makes
                                // both true.
                                boolean atTop = verticalOffset >= 0;
                                boolean atBottom = layout.getTotalScrollRange() + verticalOffset <= 0;
                                callback.onScrollChanged(atTop,atBottom);
                            }
                        };
                ((AppBarLayout) child).addOnOffsetChangedListener(listener);
            }
        }
    }
}
