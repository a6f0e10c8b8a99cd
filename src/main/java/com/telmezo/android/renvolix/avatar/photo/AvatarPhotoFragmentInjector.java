/*
 * Contract a generated component implements to inject dependencies into an AvatarPhotoFragment.
 */
package com.telmezo.android.renvolix.avatar.photo;

public interface AvatarPhotoFragmentInjector {
  void inject(AvatarPhotoFragment avatarPhotoFragment);
}
