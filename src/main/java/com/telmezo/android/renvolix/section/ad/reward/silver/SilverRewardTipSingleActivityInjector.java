package com.telmezo.android.renvolix.section.ad.reward.silver;

/**
 * The component is cast to this type before inject is called.
 */
public interface SilverRewardTipSingleActivityInjector {
  void inject(SilverRewardTipSingleActivity silverRewardTipSingleActivity);
}
