/*
 * Binds one lounge member row in the singer layout: it fills the avatar, name, follower count and
 * MV count from a LoungeMember and wires the operation button to the caller's click callback plus
 * an analytics event. The icon and text views come from LoungeMemberItemViewHolder, and clearImage
 * releases the avatar after the parent's own cleanup.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import android.view.View
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMember
import com.telmezo.android.renvolix.common.log.AppLog

class LoungeSingerItemViewHolder(override val v: View) : LoungeMemberItemViewHolder(v) {
    private val lounge_singer_op = v.findViewById<TextView>(R.id.lounge_singer_op)
    /**
     * A null member leaves every view as it was, since the whole body runs inside let. The click
     * listener is set again on each bind, so a recycled holder reports the member it currently
     * shows.
     */
    override fun bind(
            data: LoungeMember?,
            pos: Int,
            roomId: String?,
            type: Int,
            clickAction: ((Int, Any) -> Unit)?, onClickView: ((View, LoungeMember) -> Unit)?) = data?.let {
        lounge_singer_op.setOnClickListener {
            clickAction?.invoke(type, data)
            AppLog.logEvent("ktv", "family_click_look",
                    hashMapOf())
        }
        lounge_member_icon?.loadStaticImage(data.user?.avatarUrl, 0)

        lounge_member_name?.text = it.user?.screenName

        // Counts are turned into strings before formatting, so a followerCnt of 12 fills the
        // placeholder with "12".
        lounge_member_fans?.text = v.context.getString(R.string.lounge_member_fans, it.followerCnt.toString())
        lounge_member_mvs?.text = v.context.getString(R.string.lounge_member_mvs, it.mvCnt.toString())
    }

    override fun clearImage(visitSource: String?) {
        super.clearImage(visitSource)
        lounge_member_icon.clearImage()
    }



    companion object {
        fun layoutId(): Int = R.layout.item_lounge_singer_content
    }
}
