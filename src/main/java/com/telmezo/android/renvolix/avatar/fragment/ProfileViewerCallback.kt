package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.avatar.bean.AvatarJSONObject
import com.telmezo.android.renvolix.avatar.bean.AvatarProfile
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.avatar.widget.ZegoAvatarViewer
import com.zego.avatar.IZegoAvatarCharacterCallback

/**
 * The profile's character ([characterHelper], for [logSource]) is shown in the avatar home's viewer: the viewer takes
 * the home's whole-body camera for the gender of the profile's config.
 */
internal class ProfileViewerCallback(
    private val logSource: String,
    private val characterHelper: CharacterHelper,
    private val avatarView: ZegoAvatarViewer,
    private val value: AvatarProfile?,
    private val fragmentView: AvatarHomeFragment,
    private val sdkConfig: AvatarJSONObject,
) : IZegoAvatarCharacterCallback {
    override fun onShow() {
        avatarView.setCameraByConfig(fragmentView.mAvatarViewModel.getAvatarHomeConfigStr(sdkConfig.gender))
    }
}
