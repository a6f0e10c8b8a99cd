package com.telmezo.android.renvolix.section.billing;

/**
 * The component is cast to this type before inject is called.
 */
public interface GoldenCoinActivityInjector {
  void inject(GoldenCoinActivity goldenCoinActivity);
}
