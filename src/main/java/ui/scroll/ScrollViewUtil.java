package ui.scroll;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

/**
 * Tells whether a view scrolls its own content (lists, scroll views, nested-scrolling views,
 * web views), so touch dispatch does not descend into it.
 */
public class ScrollViewUtil {

    public static boolean isScrollableView(View view) {
        return view instanceof AbsListView
                || view instanceof ScrollView
                || view instanceof ScrollingView
                || view instanceof WebView;
    }
}
