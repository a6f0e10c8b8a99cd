package com.telmezo.android.renvolix.live.dialog;

/**
 * The component is cast to this type before inject is called.
 */
public interface LiveDialogViewInjector {
  void inject(LimitSpecialGiftDialog limitSpecialGiftDialog);
}
