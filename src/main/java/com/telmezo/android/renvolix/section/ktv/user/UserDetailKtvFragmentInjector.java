/*
 * Declares the one method through which a UserDetailKtvFragment instance receives its
 * dependencies.
 */
package com.telmezo.android.renvolix.section.ktv.user;

public interface UserDetailKtvFragmentInjector {
  void inject(UserDetailKtvFragment userDetailKtvFragment);
}
