/*
 * A FrameLayout that passes its window attach and detach events to one optional lifecycle
 * listener, which is called after the framework's own handling. The four constructors simply
 * delegate to FrameLayout.
 */
package tech.renlefen.mgp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SudGameView extends FrameLayout {

    private SudGameViewLifecycleListener mListener;

    public SudGameView(Context context) {
        super(context);
    }

    public SudGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SudGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SudGameView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mListener != null) {
            mListener.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mListener != null) {
            mListener.onDetachedFromWindow();
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void setLifecycleListener(SudGameViewLifecycleListener sudGameViewLifecycleListener) {
        mListener = sudGameViewLifecycleListener;
    }
}
