package com.telmezo.android.renvolix.oke;

/**
 * The component is cast to this type before inject is called.
 */
public interface OkeFragmentInjector {
  void inject(OkeFragment okeFragment);
}
