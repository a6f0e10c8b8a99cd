/*
 * Handles the outcome of the avatar package load. On success, it binds the fragment's avatar
 * viewer to a CharacterHelper: it loads the women's config as "init" only when the helper is first
 * created, then applies any men's config as "update". On failure, nothing changes.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.avatar.bean.AvatarJSONObject
import com.telmezo.android.renvolix.avatar.bean.AvatarProfile
import com.telmezo.android.renvolix.avatar.control.CharacterHelper

internal class SdkConfigCallback(private val fragment: AvatarFragment,
                                 private val cfg: AvatarJSONObject,
                                 private val avatarProfile: AvatarProfile) : (Boolean, String?) -> Unit {


    override fun invoke(requestResult: Boolean, avatarId: String?) {
        if (requestResult) {
            // No work is done if the fragment's viewer has not been set yet.
            fragment.zegoAvatarView?.apply {
                if (fragment.characterHelper == null) {
                    fragment.characterHelper = CharacterHelper()
                    fragment.characterHelper?.loadAvatar(cfg, "init")
                }
                fragment.characterHelper?.setAvatarView(this@apply) { }
                avatarProfile.myManResource?.sdkConfig?.let {
                    fragment.characterHelper?.loadAvatar(it, "update")
                }
            }
        }
    }
}
