/*
 * Declares one method that receives a SudGameRecordFragment for member injection.
 */
package com.telmezo.android.renvolix.sudgame;

public interface SudGameRecordFragmentInjector {
  void injectSudGameRecordFragment(SudGameRecordFragment fragment);
}
