/*
 * Hilt_WeekCardDialogFragment casts its generated component to this and passes itself in.
 */
package com.telmezo.android.renvolix.gamepanel.weekcard;

public interface WeekCardInjector {
  void inject(WeekCardDialogFragment weekCardDialogFragment);
}
