/*
 * Declares one method that receives a SplashActivity for member injection.
 */
package com.telmezo.android.renvolix.section.splash;

public interface SplashActivityInjector {
  void injectSplashActivity(SplashActivity activity);
}
