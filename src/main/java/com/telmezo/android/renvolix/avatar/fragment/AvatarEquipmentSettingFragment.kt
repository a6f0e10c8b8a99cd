package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.bean.AvatarBodyPosition
import com.telmezo.android.renvolix.avatar.bean.AvatarProfile
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.common.log.DebugLog
import com.zego.avatar.IZegoAvatarCharacterCallback
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

/**
 * 装扮界面
 */
class AvatarEquipmentSettingFragment : Fragment() {


    /**
     * 观察商城页状态
     */
    private suspend fun observeMallPageState(minActiveState: Lifecycle.State) {
        // Collection starts each time the view lifecycle reaches minActiveState and is cancelled
        // when it drops below it.
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = minActiveState) {
            viewModel.equipmentSettingMallPageState.collect(GiftStubCollector(this@AvatarEquipmentSettingFragment))
        }
    }

    private suspend fun observeAvatarProfile() {
        // This collection is not gated by repeatOnLifecycle and runs as long as the calling
        // coroutine.
        homeViewModel.avatarRepository.avatarProfileFlow().collect(
            AvatarProfileCollector(
                this
            )
        )
    }

    private class AvatarProfileCollector(private val fragment: AvatarEquipmentSettingFragment) :
        FlowCollector<AvatarProfile?> {
        override suspend fun emit(value: AvatarProfile?) = applyAvatarProfile(value)

        private suspend fun applyAvatarProfile(value: AvatarProfile?) {

            // When the mall source is 0, every profile emission is ignored, so neither the
            // background nor the character is updated.
            if (fragment.viewModel.mallSource.value == 0) {
                return
            }

            if (value != null) {

                DebugLog.logDebug(
                    Logger2.tag("avatar_tag"),
                    "avatarProfileFlow eq " + value.myResource?.sdkConfig.toString()
                )

                fragment.mAvatarGiftTopBinding?.avatarClothesMallGiftAvatarBg?.apply {
                    loadStaticImageWithDefaults(
                            this,
                            value.avatar3dBgUrl,
                            placeHolder = R.drawable.icon_pop_star_def
                        )
                }

                value.myAvatarConfig?.apply {

                    // Create a helper only when none exists, so a helper that already holds
                    // in-progress state is reused rather than replaced.
                    if (fragment.homeViewModel.mCharacterHelper == null) {
                        //如果已经有中间态 避免替换
                        fragment.homeViewModel.mCharacterHelper = CharacterHelper()
                    }

                    fragment.homeViewModel.mCharacterHelper?.loadAvatarConfig(
                        avatarConfig = this,
                        tag = "equipment"
                    )

                    fragment.homeViewModel.mCharacterHelper?.apply {
                        // Bind the preview view only when the character is not already shown in a
                        // viewer, so later profile emissions don't attach it again.
                        if (!isCharacterInViewer()) {
                            fragment.mAvatarGiftTopBinding?.avatarClothesMallGiftPreviewZego.apply {
                                if (this != null) {
                                    setAvatarView(this, CharacterShowCallback(fragment))

                                    // Runs only after the view has been attached, since a recorded
                                    // outfit needs the view to apply to.
                                    fragment.homeViewModel.afterAvatarViewInitTryWearRecord()
                                }
                            }
                        }
                    }

                }
            }
        }

        private class CharacterShowCallback(private val fragment: AvatarEquipmentSettingFragment) :
            IZegoAvatarCharacterCallback {
            override fun onShow() {
                // Once the character is shown, the camera moves to the small_whole2 framing
                // without the second flag.
                fragment.homeViewModel.switchCamera(AvatarBodyPosition.small_whole2, false)
            }
        }

    }

    /**
     * 观察商城来源
     */
    private suspend fun observeMallSource(minActiveState: Lifecycle.State) {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = minActiveState) {
            viewModel.mallSource.collect(MallSourceVisibilityCollector(this@AvatarEquipmentSettingFragment))
        }
    }


    private class CameraConfigCollector(private val fragment: AvatarEquipmentSettingFragment) :
        FlowCollector<Pair<AvatarBodyPosition, Boolean>> {
        override suspend fun emit(value: Pair<AvatarBodyPosition, Boolean>) =
            applyCameraConfig(value)

        private suspend fun applyCameraConfig(value: Pair<AvatarBodyPosition, Boolean>) {
            fragment.mAvatarGiftTopBinding?.apply {
                avatarClothesMallGiftPreviewZego?.apply {

                    val gender =
                        fragment.homeViewModel.mCharacterHelper?.gender2 ?: 1

                    val bodyPart =
                        if (camera != value.first.id) {
                            //不同才设置
                            when (value.first.id) {
                                "small_whole" -> fragment.homeViewModel.getAvatarHomeSmallWholeConfigStr(
                                    gender
                                )
                                "half" -> fragment.homeViewModel.getAvatarHomeSmallHalfConfigStr(
                                    gender
                                )
                                "small_whole2" -> fragment.homeViewModel.getAvatarEquipmentSmallWholeConfigStr(
                                    gender
                                )
                                "home_whole" -> fragment.homeViewModel.getAvatarHomeConfigStr(
                                    gender
                                )
                                else -> {
                                    // Any other id is passed straight to the camera as the config.
                                    value.first.id
                                }
                            }
                        } else {
                            // The camera already uses this id, so nothing is reset.
                            return
                        }

                    // A null config from a getter leaves the camera unchanged.
                    if (bodyPart != null) {
                        setCameraByConfig(bodyPart)
                    }
                }
            }
        }
    }
}
