/*
 * Contract the generated component implements so Hilt_KaraBaseFragment can inject a
 * KaraBaseFragment.
 */
package com.telmezo.android.renvolix.common.baseview;

public interface KaraBaseFragmentInjector {
  void inject(KaraBaseFragment karaBaseFragment);
}
