package com.telmezo.android.renvolix.section.ktv.choose;

/**
 * The component is cast to this type before inject is called.
 */
public interface KtvChooseMvActivityInjector {
  void inject(KtvChooseMvActivity ktvChooseMvActivity);
}
