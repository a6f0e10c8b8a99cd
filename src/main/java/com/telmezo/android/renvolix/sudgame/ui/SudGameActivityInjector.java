/*
 * Declares one method that receives a SudGameActivity for member injection.
 */
package com.telmezo.android.renvolix.sudgame.ui;

public interface SudGameActivityInjector {
  void injectSudGameActivity(SudGameActivity activity);
}
