/*
 * Contract a generated component implements so Hilt_AvatarChipExchangeDialog can inject this
 * dialog.
 */
package com.telmezo.android.renvolix.avatar.chip;

public interface AvatarChipExchangeDialogInjector {
  void inject(AvatarChipExchangeDialog avatarChipExchangeDialog);
}
