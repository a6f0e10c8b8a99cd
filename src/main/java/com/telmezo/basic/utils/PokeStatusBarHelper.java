/*
 * Computes the status bar height in pixels once and caches it in sStatusBarHeight, where -1 means
 * not yet computed. The first getStatusbarHeight call reads the framework's internal dimen
 * resource by reflection, using a different field when PokeDeviceHelper.isMeizu is true. It falls
 * back to 25dp when that yields nothing. hasBottomNavBar uses the cached height to compare the
 * window's visible area with the display's real size.
 */
package com.telmezo.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;

import java.lang.reflect.Field;

/**
 * 状态栏高度相关方法
 *
 */

public class PokeStatusBarHelper {
    /**
     * 默认状态栏高度,单位dp
     */
    private static final int STATUS_BAR_DEFAULT_HEIGHT_DP = 25;
    /**
     * 状态栏高度
     */
    private static int sStatusBarHeight = -1;
    /**
     * 虚拟像素密度
     */
    public static float sVirtualDensity = -1f;

    /**
     * 获取状态栏高度。
     *
     * @param context 上下文。
     * @return 状态栏高度。
     */
    public static int getStatusbarHeight(Context context) {
        // sVirtualDensity is read only during this first computation, so changing it later does
        // not affect the cached height.
        if (sStatusBarHeight == -1) {
            initStatusBarHeight(context);
        }
        return sStatusBarHeight;
    }

    public static boolean hasBottomNavBar(Activity activity) {

        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        //包含虚拟按键和状态栏
        Point realPoint = new Point();
        defaultDisplay.getRealSize(realPoint);
        View decorView = activity.getWindow().getDecorView();
        int orientation = activity.getResources().getConfiguration().orientation;
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            View rootView = decorView.findViewById(android.R.id.content);
            // In landscape, a navigation bar shows up as the content view being narrower than the
            // real display width.
            return realPoint.x != rootView.getWidth();
        } else {
            Rect rectRootView = new Rect();
            decorView.getWindowVisibleDisplayFrame(rectRootView);
            // Example: real height 2340, status bar 80 and visible frame bottom 2130 give 2210,
            // which differs, so a bar is reported.
            return (rectRootView.bottom + getStatusbarHeight(activity))
                    != realPoint.y;
        }
    }

    /**
     * 初始化状态栏高度。
     * 获取失败时默认为25dp。
     *
     * @param context 上下文。
     */
    private static void initStatusBarHeight(Context context) {
        Object object = null;
        Field field = null;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            object = clazz.newInstance();
            if (PokeDeviceHelper.isMeizu()) {
                try {
                    //当手机为魅族的时候,field改为status_bar_height_large
                    field = clazz.getField("status_bar_height_large");
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            if (field == null) {
                field = clazz.getField("status_bar_height");
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (field != null && object != null) {
            try {
                // The field holds a resource id, parsed from its string form and then resolved to
                // pixels for this context.
                int height = Integer.parseInt(field.get(object).toString());
                sStatusBarHeight = context.getResources().getDimensionPixelSize(height);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        if (sStatusBarHeight <= 0) {
            if (sVirtualDensity == -1f) {
                sStatusBarHeight = PokeDisplayHelper.dp2px(context, STATUS_BAR_DEFAULT_HEIGHT_DP);
            } else {
                // Rounds to the nearest integer: density 2.75 gives 68.75 + 0.5 = 69.25, stored as
                // 69.
                sStatusBarHeight = (int) (STATUS_BAR_DEFAULT_HEIGHT_DP * sVirtualDensity + 0.5f);
            }
        }
    }
}
