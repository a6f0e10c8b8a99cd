/*
 * Pairs a membership flag with a gift list; both start null until assigned.
 */
package com.telmezo.android.renvolix.data.bean

class VipMemberGiftInfo {

    var isVipMember: Boolean? = null
    var gifts: List<VipMemberGift>? = null

}
