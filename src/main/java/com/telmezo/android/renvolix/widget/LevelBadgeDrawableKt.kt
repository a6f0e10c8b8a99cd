@file:JvmName("LevelBadgeDrawableKt")

package com.telmezo.android.renvolix.widget

import android.content.res.Resources
import android.graphics.drawable.Drawable

/**
 * The member (VIP) level badge the room's enter banners show beside the name: the member badge
 * of that level for a current member (membership 1), the no-member badge otherwise. The banners
 * size their icon view by its aspect ratio.
 */
fun LevelBadgeDrawable(resources: Resources, memberLevel: Int, membership: Int): Drawable =
    MemberBadgeDrawer.createDrawable(resources, memberLevel, membership, MemberBadgeDrawer.BadgeSize.BIG, false)
