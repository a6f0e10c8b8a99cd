/*
 * Defines the pull-to-refresh container's API: animating the spinner to an offset, finishing a
 * refresh immediately or after a delay, and finishing load-more with a success flag. It also
 * covers attaching header and footer components, setting the spinner style and header height,
 * resetting state, and enabling refresh. Apart from animateSpinner and getRefreshConfig, the
 * methods return the layout itself so calls can be chained.
 */
package app.refresh;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import refreshstyle.SpinnerStyle;

public interface RefreshLayout {

    ValueAnimator animateSpinner(int spinner);

    RefreshLayout finishRefresh(@NonNull RefreshComponent refreshComponent, boolean success);

    RefreshLayout finishRefreshDelayed(@NonNull RefreshComponent refreshComponent, int delayed);

    RefreshLayout finishLoadMore(int delayed, boolean success);

    @NonNull
    RefreshConfig getRefreshConfig();

    RefreshLayout setSpinnerStyle(@NonNull SpinnerStyle spinnerStyle);

    RefreshLayout setRefreshHeader(@NonNull RefreshComponent header);

    RefreshLayout setRefreshFooter(@NonNull RefreshComponent footer, boolean fromContent);

    RefreshLayout resetState();

    RefreshLayout setHeaderHeight(int heightPc);

    RefreshLayout setEnableRefresh(boolean enable);
}
