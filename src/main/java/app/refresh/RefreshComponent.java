package app.refresh;

import android.view.View;

import androidx.annotation.NonNull;

import app.callbacks.StateChangeListener;
import refreshstyle.SpinnerStyle;

/**
 * A refresh header or footer as the refresh layout drives it: its view and spinner style, the
 * pull (moving, released, animating), the end of a refresh (onFinish returns how long the end
 * state stays shown, in ms) and state changes.
 */
public interface RefreshComponent extends StateChangeListener {

    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(@NonNull RefreshLayout kernel, int height, int maxDragHeight);

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onReleased(@NonNull RefreshConfig refreshLayout, int height, int maxDragHeight);

    void onStartAnimator(@NonNull RefreshConfig refreshLayout, int height, int maxDragHeight);

    int onFinish(@NonNull RefreshConfig refreshLayout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();
}
