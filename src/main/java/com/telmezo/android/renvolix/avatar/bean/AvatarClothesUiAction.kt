/*
 * Integer codes for clothes-screen actions, covering wearing, chip detail, groups, synthesizing
 * and the gift panel; the values run from 1 to 5.
 */
package com.telmezo.android.renvolix.avatar.bean

class AvatarClothesUiAction {
    companion object {
        const val ACTION_CLICK_WEAR_CLOTHES = 1
        const val ACTION_CLICK_CLOTHES_CHIP_DETAIL = 2
        const val ACTION_CLICK_GROUP_CLOTHES = 3
        const val ACTION_CLICK_SYNTHESIZE = 4
        const val ACTION_SHOW_GIFT_PANEL_AVATAR = 5
    }
}
