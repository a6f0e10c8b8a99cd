package com.telmezo.android.renvolix.section.chorus;

/**
 * The component is cast to this type before inject is called.
 */
public interface ChorusHomeActivityInjector {
  void inject(ChorusHomeActivity chorusHomeActivity);
}
