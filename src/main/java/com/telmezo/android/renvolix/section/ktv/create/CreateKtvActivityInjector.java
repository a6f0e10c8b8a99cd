/*
 * Declares the one method through which a CreateKtvActivity instance receives its dependencies.
 */
package com.telmezo.android.renvolix.section.ktv.create;

public interface CreateKtvActivityInjector {
  void inject(CreateKtvActivity createKtvActivity);
}
