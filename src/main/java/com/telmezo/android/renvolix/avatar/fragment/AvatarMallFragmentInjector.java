/*
 * Contract a generated component implements to inject dependencies into an AvatarMallFragment.
 */
package com.telmezo.android.renvolix.avatar.fragment;

public interface AvatarMallFragmentInjector {
  void inject(AvatarMallFragment avatarMallFragment);
}
