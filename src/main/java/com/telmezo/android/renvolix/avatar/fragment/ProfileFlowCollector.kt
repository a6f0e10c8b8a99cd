/*
 * Renders an avatar profile on the home screen when avatars are enabled and the settings panel is
 * hidden. It sets the background and picks the own or the other user's SDK config by comparing the
 * viewed uid with the account. That config is fed to a CharacterHelper kept on the view model. If
 * the character is not yet in the viewer, it attaches the avatar view and starts the looping light
 * background. Names and the share button are updated last, whether or not a config was found.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.avatar.bean.AvatarJSONObject
import com.telmezo.android.renvolix.avatar.bean.AvatarProfile
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.tencent.qgame.animplayer.util.ScaleType
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileFlowCollector(
    private val fragment: AvatarHomeFragment,
    private val from: String
) : FlowCollector<AvatarProfile?> {
    override suspend fun emit(value: AvatarProfile?) {

        if (AvatarManager.instance.isAvatarEnabled()) {
            // While settings are shown, emissions are dropped entirely, including name updates.
            if (fragment.isSettingShow()) {
                return
            }
            // The same URL drives both the preview background and the static background image.
            value?.avatar3dBgUrl?.let {
                fragment.mViewBinding.avatarPhotoPreviewView.setBackGround(it)
                fragment.mViewBinding.avatarBgView.loadStaticImageWithDefaults(it)
            }

            var sdkConfig: AvatarJSONObject? = null
            if (AccountManager.instance.isSameUid(fragment.mAvatarViewModel.uid)) {
                sdkConfig = value?.myResource?.sdkConfig
            } else {
                sdkConfig = value?.otherResource?.sdkConfig
            }
            sdkConfig?.let { json ->

                if (fragment.mAvatarViewModel.mCharacterHelper == null) {
                    fragment.mAvatarViewModel.mCharacterHelper = CharacterHelper()
                }

                val characterHelper = fragment.mAvatarViewModel.mCharacterHelper
                characterHelper?.setMakeupConfig(
                    json,
                    "avatarhome",
                    callback = ProfileCharacterLoadedAction(fragment)
                )
                fragment.setViewState()

                val viewerHelper = fragment.mAvatarViewModel.mCharacterHelper
                // Comparing with false also skips the block when the helper is null.
                if (viewerHelper?.isCharacterInViewer() == false) {
                    fragment.avatarView?.let {

                        viewerHelper.setAvatarView(
                            it, ProfileViewerCallback(
                                logSource = from,
                                characterHelper = viewerHelper,
                                avatarView = it,
                                value = value,
                                fragmentView = fragment,
                                sdkConfig = sdkConfig
                            )
                        )
                    }

                    fragment.mViewBinding.avatarLightBgAnim.apply {
                        setScaleType(ScaleType.FIT_CENTER)
                        // Int.MAX_VALUE makes the light animation loop effectively without end.
                        setLoop(Int.MAX_VALUE)
                        val assets = this.resources.assets
                        if (assets != null) {
                            fragment.lifecycleScope.launchCoroutine(
                                block = LightBgAnimationCoroutine(this, assets)
                            )
                        }
                    }

                }
            }


            value?.otherUser?.screenName?.let {
                fragment.mViewBinding.avatarPhotoPreviewView.setUserName(it)
            }
            // For the own profile the title uses the account's name, or empty text; for others it
            // keeps its old text when no name arrives.
            if (AccountManager.instance.isSameUid(fragment.mAvatarViewModel.uid)) {
                fragment.mViewBinding.avatarTitleBtn.text = AccountManager.currentUser?.screenName
                    ?: ""
            } else {
                value?.otherUser?.screenName?.let {
                    fragment.mViewBinding.avatarTitleBtn.text = it
                }
                // The share button is only changed for other users, and it stays visible unless
                // isAllowedPhoto is explicitly false.
                fragment.mViewBinding.btnShare.setVisibleOrGone(value?.isAllowedPhoto ?: true)
            }
        }
    }
}
