/*
 * Holds label display settings built in the app: name text, pixel size and color, plus official,
 * VIP, membership and level markers. It extends UserLabelItem and leaves itemType at its default
 * of 0.
 */
package com.telmezo.android.renvolix.data.bean

import androidx.annotation.ColorInt
import androidx.annotation.Px
import com.telmezo.android.renvolix.widget.MemberBadgeDrawer
import com.telmezo.android.renvolix.widget.MemberBadgeDrawer.BadgeSize
import com.telmezo.android.renvolix.widget.MemberBadgeDrawer.BadgeSize.BIG

/**
 * Only the constructor's fields take part in equals, hashCode and copy, so the inherited itemType
 * is ignored by all three.
 */
data class UserLabelLocal constructor(
    var name: String? = null,
    @Px
    var nameSize: Float? = null,
    @ColorInt
    var nameColor: Int? = null,

    var officialMark: Boolean = false,
    var officialMarkSize: Int? = null,

    var vipMark: Boolean = false,
    var vipMarkLevel: Int? = null,
    var vipSize: BadgeSize = BIG,

    @MemberBadgeDrawer.Companion.Type
    var memberShip: Int? = null,

    var autoTakeOff: Boolean = false,

    var highLightName: String? = null,
    var singLevel: Int? = null,
    var singSubLevel: Int? = null,
    var socialLevel: Int? = null,
    var socialSubLevel: Int? = null,
    var roomMemberType: Int? = null,
    var memberTag: String? = null
) : UserLabelItem()
