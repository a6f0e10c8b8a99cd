/*
 * Contract a generated component implements to inject an AvatarEquipmentSettingFragment.
 */
package com.telmezo.android.renvolix.avatar.fragment;

public interface AvatarEquipmentSettingFragmentInjector {
  void inject(AvatarEquipmentSettingFragment avatarEquipmentSettingFragment);
}
