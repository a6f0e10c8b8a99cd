package com.telmezo.android.renvolix.data.bean

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.gift.GiftResourcesItem

data class GiftPanelItem(
        var giftId: Long? = 0,
        var giftItem: GiftNew? = null,
        var giftConfigItem: GiftResourcesItem? = null,
        var showSuccess: Boolean = false,
        var coinAmount: Long = 0,
        var partCount: Int = 0,
        var localCoin: Int? = null,
        var needSendWs: Boolean? = null,
        var giftCount: Int? = null,
        var receiveCoin: Int? = null,
        var receiveGiftSource: String? = null,
        var toUid: String? = null,
        var groupId: String? = null,
        var userCoin: Boolean? = null,
        var isHot: Boolean = false,
        var expireNum: Int? = 0,
        var expDesc2: String? = null,
        var isVipCardGift: Boolean = false,
        var limitFinish: Boolean = false,
        /** A re-send's combo key (AI gift history), whether it repeats a send, and its selection. */
        var comboKey: String? = null,
        var repeat: Boolean = false,
        var selected: Boolean = false,
        /** Sent from the backpack (the AI gift send sheet passes false: it sends a bought gift). */
        var isBackpack: Boolean = false,
) {
    /**
     * These are declared outside the constructor, so equals, hashCode, copy and toString ignore
     * them.
     */
    var parentGiftId: Long? = null
    var giftCountV2: Int = 1

    /**
     * 特殊背景
     */
    val specialBackground: Int? get() {
        // Only these two gift ids have a special background. Any other id, and a null giftId,
        // returns null, so callers keep their default.
        return if (giftId == 7022L) {
            R.mipmap.icon_folmine_dark
        } else if (giftId == 7202L){
            R.mipmap.background_happy_valentine_with_girl_white
        } else null
    }


}
