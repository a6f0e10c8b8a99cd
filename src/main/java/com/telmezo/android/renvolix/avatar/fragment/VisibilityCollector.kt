/*
 * Switches the equipment settings screen between gift panel mode (1) and normal mode (0) as values
 * arrive from a flow, and other values do nothing. Mode 1 inflates the gift top bar and starts the
 * avatar engine, each at most once. It then hides the normal controls, wires the gift bar buttons,
 * decodes the egg animation and starts the lifecycle-bound jobs. Mode 0 shows the normal controls
 * again. The fragment's isFirstEnter flag lets only the first emission choose the initial page.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.mini_anko.setBackgroundColorRes
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.databinding.FragmentAvatarEquipmentSettingBinding
import com.telmezo.android.renvolix.databinding.LayoutAvatarClothesMallOutsideHomeBinding
import com.telmezo.android.renvolix.utils.findFragmentActivity
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.launchTask
import com.telmezo.android.renvolix.utils.visible
import com.mbridge.msdk.R
import com.opensource.svgaplayer.SVGAParser
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.FlowCollector

/**
 * 礼物面板状态处理：1 为礼物面板模式，0 为普通模式
 */
internal class VisibilityCollector(
    private val fragment: AvatarEquipmentSettingFragment
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        when (value) {
            1 -> {
                with(fragment.mViewBinding as FragmentAvatarEquipmentSettingBinding) {
                    // The stub is inflated only while it still has a parent. Inflating replaces
                    // the stub in its parent, so later emissions of 1 reuse the stored gift top
                    // binding.
                    if (equipmentSettingGiftStub != null && equipmentSettingGiftStub.parent != null) {
                        fragment.mAvatarGiftTopBinding = LayoutAvatarClothesMallOutsideHomeBinding.bind(equipmentSettingGiftStub.inflate())
                    }
                    // The flag is set before initializing, so repeated emissions of 1 start the
                    // avatar engine only once per fragment.
                    if (!fragment.hasGiftPreviewAvatarInit) {
                        fragment.hasGiftPreviewAvatarInit = true
                        StatusCallback(fragment).let {
                            // The fragment keeps only a weak reference to the callback, and the
                            // engine receives the object read back from that reference.
                            fragment.stateCallbackRef = WeakReference(it)
                            AvatarManager.instance.avatarEngine.initialize(callback = fragment.stateCallbackRef?.get())
                        }
                    }
                    // Gift mode uses a white container and hides the six normal-mode controls,
                    // which mode 0 makes visible again.
                    equipmentSettingContainer.setBackgroundColorRes(R.color.white)
                    equipmentSettingMall.gone()
                    equipmentSettingSelf.gone()
                    equipmentSettingHomeBg.gone()
                    equipmentSettingClose.gone()
                    equipmentSettingReset.gone()
                    equipmentSettingChip.gone()

                    // The ?. calls skip any view that is absent from the gift top bar. Each
                    // present button forwards to the matching fragment handler.
                    fragment.mAvatarGiftTopBinding?.apply {
                        avatarClothesMallGiftToPreview?.setOnClickListener {
                            fragment.onGiftPreviewClick()
                        }
                        avatarClothesMallGiftClose?.setOnClickListener {
                            fragment.onGiftCloseClick()
                        }
                        avatarClothesMallGiftChip?.setOnClickListener {
                            fragment.onGiftChipClick()
                        }
                        avatarClothesMallGiftAvatarClosePreview?.setOnClickListener {
                            fragment.onGiftAvatarClosePreviewClick()
                        }
                        avatarClothesMallGiftGroupSingleChange?.setOnClickListener {
                            fragment.onGiftGroupSingleChangeClick()
                        }
                    }

                    // Decodes the egg SVGA animation from assets, and EggSvgaCallback receives the
                    // result.
                    SVGAParser(fragment.context.findFragmentActivity()).decodeFromAssets(
                        "avatar_mall/avatar_mall_egg.svga",
                        EggSvgaCallback(fragment)
                    )
                    // Runs in the view lifecycle scope, so RepeatLaunchJob restarts the gift panel
                    // collectors whenever the view is at least STARTED.
                    fragment.viewLifecycleOwner.lifecycleScope.launchTask {
                        RepeatLaunchJob(fragment, Lifecycle.State.STARTED, fragment)
                    }
                    // The flag is cleared before showing the mall, so a later emission in either
                    // mode does not choose the page again.
                    if (fragment.isFirstEnter) {
                        fragment.isFirstEnter = false
                        fragment.viewModel.showMall()
                    }
                }
            }
            0 -> {
                with(fragment.mViewBinding as FragmentAvatarEquipmentSettingBinding) {
                    equipmentSettingContainer.setBackgroundRes(com.telmezo.android.renvolix.R.drawable.shape_avatar_sheet_container)
                    equipmentSettingMall.visible()
                    equipmentSettingSelf.visible()
                    equipmentSettingHomeBg.visible()
                    equipmentSettingClose.visible()
                    equipmentSettingReset.visible()
                    equipmentSettingChip.visible()

                    // On the first emission in normal mode, enterType picks the page: 1 opens the
                    // mall, and any other value, such as 0, opens the user's own page.
                    if (fragment.isFirstEnter) {
                        fragment.isFirstEnter = false
                        if (fragment.viewModel.enterType == 1) {
                            fragment.viewModel.showMall()
                        } else {
                            fragment.viewModel.showSelf()
                        }
                    }
                }
            }
        }
    }
}
