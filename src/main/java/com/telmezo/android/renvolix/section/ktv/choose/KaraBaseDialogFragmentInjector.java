package com.telmezo.android.renvolix.section.ktv.choose;

/**
 * Hilt_KaraBaseDialogFragment casts its component to this type before inject is called.
 */
public interface KaraBaseDialogFragmentInjector {
  void inject(KaraBaseDialogFragment karaBaseDialogFragment);
}
