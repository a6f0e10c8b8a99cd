/*
 * Declares one method that receives a SudGameHomePageFragment for member injection.
 */
package com.telmezo.android.renvolix.sudgame;

public interface SudGameHomePageFragmentInjector {
  void injectSudGameHomePageFragment(SudGameHomePageFragment fragment);
}
