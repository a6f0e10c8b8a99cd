/*
 * Declares the one method through which a MainActivity instance receives its dependencies.
 */
package com.telmezo.android.renvolix.section.main;

public interface MainActivityInjector {
  void inject(MainActivity mainActivity);
}
