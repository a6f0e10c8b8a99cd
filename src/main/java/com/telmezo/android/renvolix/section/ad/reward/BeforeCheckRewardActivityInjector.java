package com.telmezo.android.renvolix.section.ad.reward;

/**
 * Interface for injecting {@link BeforeCheckRewardActivity}.
 */
public interface BeforeCheckRewardActivityInjector {
  /**
   * Called from Hilt_BeforeCheckRewardActivity.inject at most once per activity instance.
   */
  void injectBeforeCheckRewardActivity(BeforeCheckRewardActivity activity);
}
