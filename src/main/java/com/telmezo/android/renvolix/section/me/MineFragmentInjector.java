/*
 * Declares the one method through which a MineFragment instance receives its dependencies.
 */
package com.telmezo.android.renvolix.section.me;

public interface MineFragmentInjector {
  void inject(MineFragment mineFragment);
}
