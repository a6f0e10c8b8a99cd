/*
 * Declares the one method through which a SongHomeFragment instance receives its dependencies.
 */
package com.telmezo.android.renvolix.section.main;

public interface SongHomeFragmentInjector {
  void inject(SongHomeFragment songHomeFragment);
}
