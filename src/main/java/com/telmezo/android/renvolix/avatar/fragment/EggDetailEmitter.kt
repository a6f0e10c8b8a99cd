/*
 * Handles each emitted egg detail bean, which may be null, in one of two ways chosen by the view
 * model's gift-panel flag. On the gift panel, the bean goes onto the egg SVGA view and the view is
 * animated. Otherwise the bean is shown in the egg gift detail dialog.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean
import com.telmezo.android.renvolix.avatar.dialog.AvatarClothesEggGiftDetailDialog
import com.telmezo.android.renvolix.utils.ActivityUtils
import kotlinx.coroutines.flow.FlowCollector

internal class EggDetailEmitter(
    private val settingFragment: AvatarEquipmentSettingFragment
) : FlowCollector<AvatarClothesEggDetailBean?> {

    override suspend fun emit(value: AvatarClothesEggDetailBean?) {
        handleEggDetail(value)
    }

    private suspend fun handleEggDetail(bean : AvatarClothesEggDetailBean?) {
        if (settingFragment.viewModel.isGiftPanel) {
            // The bean is set as a tag before the animation starts. If the top binding or its SVGA
            // view is null, both steps are skipped.
            settingFragment.mAvatarGiftTopBinding?.avatarClothesMallGiftEggSVGA?.setTag(R.id.tag_detail, bean)
            settingFragment.mAvatarGiftTopBinding?.avatarClothesMallGiftEggSVGA?.startAnimation()
        } else {
            // When no FragmentActivity can be found from the fragment's context, nothing is shown
            // and the value is dropped.
            ActivityUtils.findFragmentActivity(settingFragment.context)?.let {
                AvatarClothesEggGiftDetailDialog.show(it, bean)
            }
        }
    }
}
