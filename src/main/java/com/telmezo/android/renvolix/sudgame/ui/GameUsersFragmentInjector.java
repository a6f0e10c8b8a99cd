/*
 * Declares one method that receives a GameUsersFragment for member injection.
 */
package com.telmezo.android.renvolix.sudgame.ui;

public interface GameUsersFragmentInjector {
  void injectGameUsersFragment(GameUsersFragment fragment);
}
