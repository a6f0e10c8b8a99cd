// Stands in for RangeSeekBar's com.jaygoo.widget.Utils (not on Maven Central): dp to pixels.
package com.jaygoo.widget;

import android.content.Context;

public class Utils {
  public static int dp2px(Context context, float dpValue) {
    if (context == null || dpValue == 0) {
      return 0;
    }
    return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
  }
}
