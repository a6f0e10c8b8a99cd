/*
 * Contract a generated component implements to inject dependencies into an AvatarFaceHomeFragment.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment;

public interface AvatarFaceHomeFragmentInjector {
  void inject(AvatarFaceHomeFragment fragment);
}
