/*
 * Contract the generated component implements so Hilt_KaraBaseActivity can inject a
 * KaraBaseActivity.
 */
package com.telmezo.android.renvolix.common.baseview;

public interface KaraBaseActivityInjector {
  void inject(KaraBaseActivity karaBaseActivity);
}
