/*
 * Defines the engine behind a refresh layout. It exposes the root and content views and is
 * initialised with the layout plus its header and footer views. It moves and animates the spinner
 * offset with a duration and delay, receives touch events that can be switched off, and reports
 * whether it is loading or can refresh.
 */
package app.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshKernel {

    @NonNull
    View getView();

    @NonNull
    View getContentView();

    void onInitialize(RefreshLayout refreshLayout, View header, View footer);

    ValueAnimator.AnimatorUpdateListener createSpinnerAnimator(int toPos);

    void moveSpinner(int spinner, int minDuration, int delay);

    void setScrollChecker(ContentScrollChecker scrollable);

    void handleTouch(MotionEvent event);

    void setEnableTouch(boolean enable);

    boolean isLoading();

    boolean canRefresh();
}
