package com.telmezo.android.renvolix.section.login.guide;

import ed.a_2;

import dagger.internal.Preconditions;

public final class LoginGuideViewModelKeyProvider implements a_2 {
  /**
   * The key is derived from the class-name string, so they change together.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(LoginGuideViewModelClassName.viewModelClassName());
  }
}
