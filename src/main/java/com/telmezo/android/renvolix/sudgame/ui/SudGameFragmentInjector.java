/*
 * Declares one method that receives a SudGameFragment for member injection.
 */
package com.telmezo.android.renvolix.sudgame.ui;

public interface SudGameFragmentInjector {
  void injectSudGameFragment(SudGameFragment fragment);
}
