/*
 * Binds a fan club member row: avatar, screen name, medal label, in-room badge, the monthly
 * intimacy figure and a summary line of stay days and total intimacy. The function returns null
 * when the member is null and leaves every view unchanged, and otherwise fills each view from
 * nullable fields with fallbacks. Example: stayDays 12 and totalAff 340 give the formatted
 * Fan_Member_Description1 text with "12", then " / ", then the total label followed by "340".
 */
package com.telmezo.android.renvolix.live.adapter.holder

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ItemLiveFansClubDetailAnchorMemberBinding
import com.telmezo.android.renvolix.live.data.LiveFansClubMember
import com.telmezo.android.renvolix.live.widget.LiveFansClubLabel
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder

class LiveFansClubDetailAnchorMemberViewHolder(
        val v: ItemLiveFansClubDetailAnchorMemberBinding
) : KaraViewHolder<ItemLiveFansClubDetailAnchorMemberBinding>(v) {

    fun bind(data: LiveFansClubMember?, clickAction: ((Int, @UnsafeVariance Any?) -> Unit)? = null): Unit? {
        return data?.let {
            v.fansClubMemberAvatar.setAvatar(it.user?.avatarUrl, it.user?.avatarModifiers)
            v.fansClubMemberScreenName.text = it.user?.screenName
            // A null medal hides the label; its previous style and data stay unchanged.
            v.fansClubMemberLabel.root?.let { label ->
                label.setVisibleOrGone(it.medal != null)
                it.medal?.let { medal ->
                    label.style = LiveFansClubLabel.FansClubLabelStyle.DP16
                    label.setData(medal, false)
                }
            }
            v.fansClubMemberInRoom.setVisibleOrGone(it.inRoom == true)
            // A null monthAff shows as "0", and so do null stayDays and totalAff in the summary
            // line below.
            v.fansClubMemberIntimacy.text = (it.monthAff ?: 0L).toString()
            v.fansClubMemberIntimacyInfo.text =
                String.format(
                    v.root.resources.getString(R.string.Fan_Member_Description1),
                    (it.stayDays ?: 0L).toString()
                ) + " / " + v.root.resources.getString(R.string.live_fans_member_detail_intimacy_info_total) + (it.totalAff
                    ?: 0L)
        }
    }
}
