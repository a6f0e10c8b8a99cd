// Stands in for MagicIndicator's ColorTransitionPagerTitleView (not on Maven Central): a text tab
// whose colour blends between its normal and selected colours as the pager moves onto or off it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
  private final ArgbEvaluator evaluator = new ArgbEvaluator();

  public ColorTransitionPagerTitleView(Context context) {
    super(context);
  }

  @Override
  public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    setTextColor((Integer) evaluator.evaluate(leavePercent, mSelectedColor, mNormalColor));
  }

  @Override
  public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    setTextColor((Integer) evaluator.evaluate(enterPercent, mNormalColor, mSelectedColor));
  }
}
