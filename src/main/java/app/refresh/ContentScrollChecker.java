/*
 * Answers, for a given view, whether its content can scroll up or down;
 * RefreshKernel.setScrollChecker takes one.
 */
package app.refresh;

import android.view.View;

public interface ContentScrollChecker {
    boolean canScrollUp(View view);

    boolean canScrollDown(View view);
}
