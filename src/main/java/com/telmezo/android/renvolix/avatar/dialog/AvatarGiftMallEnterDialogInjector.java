/*
 * Contract a generated component implements to inject dependencies into an
 * AvatarGiftMallEnterDialog.
 */
package com.telmezo.android.renvolix.avatar.dialog;

public interface AvatarGiftMallEnterDialogInjector {
  void inject(AvatarGiftMallEnterDialog avatarGiftMallEnterDialog);
}
