/*
 * Returns PhoneLoginViewModel's class name as a key, passed through Dagger's null check, which
 * throws on a null value.
 */
package com.telmezo.android.renvolix.section.login.phone;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class PhoneLoginViewModelKeyProvider implements StaticProvider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(PhoneLoginViewModelClassName.viewModelClassName());
  }
}
