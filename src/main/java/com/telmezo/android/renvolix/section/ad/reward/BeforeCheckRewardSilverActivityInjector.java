/*
 * Declares the injection method that the silver activity's generated component is cast to and
 * called through.
 */
package com.telmezo.android.renvolix.section.ad.reward;

/**
 * Interface for injecting {@link BeforeCheckRewardSilverActivity}.
 */
public interface BeforeCheckRewardSilverActivityInjector {
  void injectBeforeCheckRewardSilverActivity(BeforeCheckRewardSilverActivity activity);
}
