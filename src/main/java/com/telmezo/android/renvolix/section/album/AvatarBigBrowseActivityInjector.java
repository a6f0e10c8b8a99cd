package com.telmezo.android.renvolix.section.album;

/**
 * The component is cast to this type before inject is called.
 */
public interface AvatarBigBrowseActivityInjector {
  void inject(AvatarBigBrowseActivity avatarBigBrowseActivity);
}
