package app.vip.render

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.VipMemberBaseItem
import com.telmezo.android.renvolix.data.bean.VipMemberInfo
import com.telmezo.android.renvolix.section.member.refactoring.widget.VipMemberLevelProgressView
import com.telmezo.android.renvolix.widget.AvatarView

/**
 * The VIP page's header card (item type 1, item_vip_member_card): item.data is the VipMemberInfo
 * NewVipMemberViewModel builds - avatar, title, description (in its colour when given) and the
 * member level progress with the diamond reward.
 */
object VipMemberCardRenderer {

    fun bind(holder: BaseViewHolder, item: VipMemberBaseItem) {
        val info = item.data as? VipMemberInfo ?: return
        holder.getView<AvatarView>(R.id.headerAvatarIv).setAvatar(avatarImg = info.avatarUrl)
        holder.getView<TextView>(R.id.headerTitleTv).text = info.headerTitle
        holder.getView<TextView>(R.id.headerDescTv).apply {
            text = info.headerDesc
            info.headerDescColor?.let { setTextColor(it) }
        }
        holder.getView<VipMemberLevelProgressView>(R.id.progressLevel).apply {
            setIsVipMember(info.isVipMember == true)
            setMaxLevel(info.maxMemberLevel)
            setVipLevel(info.memberLevel)
            setVipReward(info.rewardDiamondStatus)
        }
    }
}
