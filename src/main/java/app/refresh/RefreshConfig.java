/*
 * Gives access to the layout's ViewGroup and to chainable setters for nested scrolling, load-more
 * and header drag rate, where the annotation limits the drag rate to 1 through 100.
 */
package app.refresh;

import android.view.ViewGroup;

import androidx.annotation.FloatRange;

public interface RefreshConfig {
    ViewGroup getLayout();

    RefreshConfig setHeaderMaxDragRate(@FloatRange(from = 1.0f,to = 100.0f) float size);

    RefreshConfig setEnableNestedScroll(boolean enable);

    RefreshConfig setEnableLoadMore(boolean enable);

    RefreshConfig setEnableAutoLoadMore(boolean enable);

}
