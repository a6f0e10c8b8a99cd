package com.telmezo.android.renvolix.widget

import android.widget.TextView

/**
 * The member-level badge after a name text view (the billing detail header, the friends list).
 * The badge is MemberBadgeDrawer's SMALL one, put as the view's end drawable: level badges for a
 * current member (membership 1), the grey vip_none badge otherwise.
 */
object MemberLevelView {
    @JvmStatic
    fun bindMemberLevel(view: TextView, memberLevel: Int?, membership: Int?) {
        val badge = MemberBadgeDrawer.createDrawable(
            view.resources, memberLevel, membership, MemberBadgeDrawer.BadgeSize.SMALL, false
        )
        view.setCompoundDrawablesRelative(null, null, badge, null)
    }

    /** Sets the name, then the badge after it. */
    @JvmStatic
    fun setMemberLevel(view: TextView, name: CharSequence?, memberLevel: Int?, membership: Int?) {
        view.text = name
        bindMemberLevel(view, memberLevel, membership)
    }
}

/** MemberLevelView.setMemberLevel on this view. */
fun TextView.setTextWithMemberLevel(name: CharSequence?, memberLevel: Int?, membership: Int?) =
    MemberLevelView.setMemberLevel(this, name, memberLevel, membership)
