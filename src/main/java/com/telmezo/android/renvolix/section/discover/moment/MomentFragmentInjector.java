package com.telmezo.android.renvolix.section.discover.moment;

/**
 * The component is cast to this type before inject is called.
 */
public interface MomentFragmentInjector {
  void inject(MomentFragment momentFragment);
}
