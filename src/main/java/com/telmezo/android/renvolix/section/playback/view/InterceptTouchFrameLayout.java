/*
 * Frame layout that reports touch-down and release to one listener before normal dispatch, and
 * that can be switched to claim every touch from its children. Reporting runs in
 * dispatchTouchEvent, so the listener still hears events after interception is switched on.
 */
package com.telmezo.android.renvolix.section.playback.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class InterceptTouchFrameLayout extends FrameLayout {

    /**
     * When true, onInterceptTouchEvent returns true, so children lose the gesture to this layout.
     */
    private boolean disIntercept = false;

    private DispatchTouchListener dispatchListener;


    public InterceptTouchFrameLayout(@NonNull Context context) {
        super(context);
    }

    public InterceptTouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InterceptTouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Move and cancel events pass through without a callback.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: case MotionEvent.ACTION_POINTER_DOWN: {
                if(dispatchListener != null){
                    // Raw coordinates are screen-relative, not local to this layout.
                    dispatchListener.onTouchDown(ev.getRawX(),ev.getRawY());
                }
                break;
            }
            case MotionEvent.ACTION_UP: case MotionEvent.ACTION_POINTER_UP: {
                if(dispatchListener != null){
                    dispatchListener.onTouchReleased();
                }
                break;
            }

        }


        // The normal dispatch result is returned; reporting never consumes an event.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepted events reach onTouchEvent, which only defers to FrameLayout.
        return disIntercept ? disIntercept : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public boolean isDisIntercept() {
        return disIntercept;
    }

    public void setDisIntercept(boolean disIntercept) {
        this.disIntercept = disIntercept;
    }

    public void setDispatchTouchListener(DispatchTouchListener listener){
        this.dispatchListener = listener;
    }

    /**
     * Callbacks run on each matching down or up, before children see the event.
     */
    public interface DispatchTouchListener{
        void onTouchReleased();
        void onTouchDown(float x,float y);
    }

}
