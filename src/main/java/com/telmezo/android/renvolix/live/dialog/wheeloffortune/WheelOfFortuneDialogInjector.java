package com.telmezo.android.renvolix.live.dialog.wheeloffortune;

/**
 * The component is cast to this type before inject is called.
 */
public interface WheelOfFortuneDialogInjector {
  void inject(WheelOfFortuneActivity wheelOfFortuneActivity);
}
