/*
 * Supplies PhoneLoginViewModel's fully qualified class name as a constant string.
 */
package com.telmezo.android.renvolix.section.login.phone;

public final class PhoneLoginViewModelClassName {
  public static String viewModelClassName() {
    return "com.telmezo.android.renvolix.section.login.phone.PhoneLoginViewModel";
  }
}
