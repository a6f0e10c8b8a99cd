// Stand-in for SmartRefreshLayout's DensityUtil under the short package the files import (util): dp/px conversion with the system display density.
package util;

import android.content.res.Resources;

public class DensityUtil {
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    /** dp to whole pixels, rounded. */
    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * density);
    }

    /** pixels to dp. */
    public static float px2dp(int pxValue) {
        return pxValue / density;
    }
}
