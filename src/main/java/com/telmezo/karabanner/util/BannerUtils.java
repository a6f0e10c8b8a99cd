/*
 * Converts dp to pixels with the system density and builds banner page views: an inflated layout
 * forced to fill the pager, and an outline that clips a view to rounded corners.
 */
package com.telmezo.karabanner.util;

import android.content.res.Resources;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

/**
 * Size and view helpers of the banner.
 */
public final class BannerUtils {

    private BannerUtils() {
    }

    /** dp to pixels. */
    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 5dp at density 2.75 gives 14.25,
        // so 14.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    /** A banner page's view from [layoutId], at the full size of the pager. */
    public static View getView(ViewGroup parent, int layoutId) {
        // Inflating against parent without attaching gives the view layout params of the parent's
        // type.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null || params.width != ViewGroup.LayoutParams.MATCH_PARENT
                || params.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    /** Clips [view] to a rounded rectangle of [radius] pixels. */
    public static void setBannerRound(View view, final float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // Reads the view's size each time the outline is asked for, so the corners follow
                // any resize.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    public static void d(View view, float radius) {
        setBannerRound(view, radius);
    }
}
