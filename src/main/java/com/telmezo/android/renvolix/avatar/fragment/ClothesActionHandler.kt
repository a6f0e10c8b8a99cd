/*
 * Routes action codes coming from a mall clothes list to the fragment's view models. It is used as
 * an (Int, Any?) -> Unit callback. Codes 2, 3 and 4 need an Int item position in the argument and
 * are silently dropped otherwise. Each of those codes pairs that position with the fragment's
 * currently selected real tab position.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.common.log.AppLog

internal class ClothesActionHandler(private val mallFragment: AvatarMallFragment) :
    (Int, Any?) -> Unit {
    override fun invoke(actionType: Int, arg: Any?) {
        // Codes other than 2, 3, 4 and 5 fall through and do nothing.
        when (actionType) {
            // show the chip detail of the clothes at the given position
            2 -> {
                (arg as? Int)?.let {
                    mallFragment.run {
                        AppLog.logLabelEvent("avatar", "piece_progress_btn_click")
                        equipmentViewModel.showClothesChipDetail(
                            homeViewModel.mallCurrentSelectTabRealPosition, it
                        )
                    }
                }
            }
            // synthesize the clothes from its fragments
            4 -> {
                (arg as? Int)?.let {
                    mallFragment.run {
                        equipmentViewModel.synthesizeClothesFragmentByPos(
                            homeViewModel.mallCurrentSelectTabRealPosition, it
                        )
                    }
                }
            }
            // try on the clothes and open the preview
            3 -> {
                (arg as? Int)?.let {
                    mallFragment.run {
                        // The clothes_type is read from the tab's item at position 0, not the
                        // tapped one: itemType 1 gives "single", any other value or a null item
                        // gives "package". A missing item makes clothes_id the text "null".
                        AppLog.logEvent(
                            "avatar",
                            "try_on_clothes",
                            hashMapOf(
                                "tab_name" to homeViewModel.getMallTabNameByPos(homeViewModel.mallCurrentSelectTabRealPosition)
                                    .toString(),
                                "clothes_type" to if (homeViewModel.getClothesByPos(
                                        homeViewModel.mallCurrentSelectTabRealPosition, 0
                                    )?.itemType == 1
                                ) "single" else "package",
                                "clothes_id" to (homeViewModel.getClothesByPos(
                                    homeViewModel.mallCurrentSelectTabRealPosition, it
                                )?.itemId).toString()
                            )
                        )
                        // The event is logged before the preview opens.
                        homeViewModel.showGiftPanelAvatarPreview()
                    }
                }
            }
            // open the preview
            5 -> {
                // Code 5 ignores its argument entirely.
                mallFragment.run {
                    homeViewModel.showGiftPanelAvatarPreview()
                }
            }
        }
    }
}
