/*
 * Declares the one method through which a ProfileActivity instance receives its dependencies.
 */
package com.telmezo.android.renvolix.section.me;

public interface ProfileActivityInjector {
  void inject(ProfileActivity profileActivity);
}
