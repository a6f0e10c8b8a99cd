/*
 * Shows or hides an activity banner for each emitted pair, picking its view by whether the view
 * model reports the avatar home. A null value hides the banner. A non-null value shows the banner,
 * loads the pair's image, logs a show event and attaches a click listener that keeps the pair.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.flow.FlowCollector

internal class BannerCollector(private val fragment: AvatarEquipmentSettingFragment) :
    FlowCollector<Pair<String?, ImageInfo?>?> {
    override suspend fun emit(value: Pair<String?, ImageInfo?>?) {
        // In the avatar home the banner sits in the main view binding. Elsewhere it sits in the
        // gift top binding, which GiftStubCollector creates when it inflates the gift stub.
        if (fragment.viewModel.isAvatarHome()) {
            if (value == null) {
                fragment.mViewBinding.equipmentSettingActivityBanner.setGone()
            } else {
                fragment.mViewBinding.equipmentSettingActivityBanner.setVisible()
                fragment.mViewBinding.equipmentSettingActivityBanner.loadStaticImageWithDefaults(
                    value.second
                )
                AnalyticsTracker.logEvent(
                    "banner",
                    "show",
                    mapOf(
                        "banner_name" to
                                when {
                                    // The branches are checked in order, so the gift panel takes
                                    // priority over the mall. For example, if isGiftPanel is false
                                    // and isInMall is true, the name is "avatar_mall"; if both are
                                    // false, it is "avatar_myself".
                                    fragment.viewModel.isGiftPanel() ->
                                        "avatar"
                                    fragment.viewModel.isInMall() ->
                                        "avatar_mall"
                                    fragment.viewModel.isInMall().not() ->
                                        "avatar_myself"
                                    else -> ""
                                }
                    )
                )
                // The listener is replaced on every emission, so a click always uses the most
                // recent pair.
                fragment.mViewBinding.equipmentSettingActivityBanner.setOnClickListener(
                    BannerClickListener(fragment, value)
                )
            }
        } else {
            // If the gift top binding is still null, each view call below is skipped silently, but
            // the show event is still logged.
            if (value == null) {
                fragment.mAvatarGiftTopBinding?.avatarClothesMallActivityBanner?.setGone()
            } else {
                fragment.mAvatarGiftTopBinding?.avatarClothesMallActivityBanner?.setVisible()
                fragment.mAvatarGiftTopBinding?.avatarClothesMallActivityBanner?.loadStaticImageWithDefaults(
                    value.second
                )
                AnalyticsTracker.logEvent(
                    "banner",
                    "show",
                    mapOf(
                        "banner_name" to
                                when {
                                    fragment.viewModel.isAvatarHome().not() ->
                                        "avatar"
                                    else -> "avatar_mall"
                                }
                    )
                )
                fragment.mAvatarGiftTopBinding?.avatarClothesMallActivityBanner?.setOnClickListener(
                    OutsideHomeBannerClickListener(fragment, value)
                )
            }
        }
    }
}
