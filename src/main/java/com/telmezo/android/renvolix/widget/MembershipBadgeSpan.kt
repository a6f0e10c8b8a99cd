package com.telmezo.android.renvolix.widget

import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan

/**
 * The membership badge (a [MemberBadgeDrawer] drawable) set on the last character of a user name,
 * drawn centered on the line like the other image spans.
 */
class MembershipBadgeSpan(badge: Drawable) :
    CenteredImageSpan(badge, DynamicDrawableSpan.ALIGN_BASELINE)
