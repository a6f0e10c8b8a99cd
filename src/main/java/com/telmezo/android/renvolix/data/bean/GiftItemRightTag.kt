package com.telmezo.android.renvolix.data.bean

import com.telmezo.android.renvolix.avatar.bean.AvatarShopTabRightTag

/**
 * @description: 礼物商店右上角标签
 */
class GiftItemRightTag: AvatarShopTabRightTag() {
}
