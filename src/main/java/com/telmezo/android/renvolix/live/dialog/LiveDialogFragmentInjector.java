package com.telmezo.android.renvolix.live.dialog;

/**
 * The component is cast to this type before inject is called.
 */
public interface LiveDialogFragmentInjector {
  void inject(LiveAnchorTaskDialog liveAnchorTaskDialog);
}
