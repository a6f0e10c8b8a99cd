package com.telmezo.android.renvolix.live.fragment;

/**
 * The component is cast to this type before inject is called.
 */
public interface LiveFragmentInjector {
  void inject(LiveFragment liveFragment);
}
