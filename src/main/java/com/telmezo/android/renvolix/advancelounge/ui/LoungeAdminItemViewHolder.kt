/*
 * Binds a LoungeMember to an admin row that reuses the member views of its parent holder and adds
 * one extra operation view. bind wires that view's click to clickAction with the holder's type and
 * the member, and logs a click event. It then fills in the avatar, name, follower count and video
 * count. clearImage runs the parent's cleanup first and then clears the avatar.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import android.view.View
import android.widget.TextView

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMember
import com.telmezo.android.renvolix.common.log.AppLog

class LoungeAdminItemViewHolder constructor(
    override val v: View
) : LoungeMemberItemViewHolder(v) {
    private val lounge_singer_op = v.findViewById<TextView>(R.id.lounge_singer_op)
    override fun bind(
        data: LoungeMember?,
        pos: Int,
        roomId: String?,
        type: Int,
        clickAction: ((Int, Any) -> Unit)?,
        onClickView: ((View, LoungeMember) -> Unit)?
    ): Unit? {
        // When data is null this returns null and changes nothing, so a recycled row keeps its
        // previous content.
        return data?.let {
            lounge_singer_op.setOnClickListener {
                clickAction?.invoke(type, data)
                AppLog.logEvent(
                    "ktv",
                    "family_click_look",
                    hashMapOf<String, String>()
                )
            }
            data.user?.avatarUrl.let { lounge_member_icon.loadStaticImage(it, 0) }
            lounge_member_name?.text = data.user?.screenName
            lounge_member_fans?.text =
                v.context.getString(R.string.fans_cnt, data.followerCnt.toString())
            lounge_member_mvs?.text =
                v.context.getString(R.string.lounge_mv_cnt, data.mvCnt.toString())
        }
    }

    override fun clearImage(visitSource: String?) {
        super.clearImage(visitSource)
        lounge_member_icon.clearImage()
    }

    companion object {
        fun layoutId(): Int {
            return R.layout.data_binding_item_lounge_admin_item_layout
        }
    }
}
