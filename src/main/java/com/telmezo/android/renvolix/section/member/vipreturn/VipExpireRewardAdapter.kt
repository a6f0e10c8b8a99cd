/*
 * Fills each row of the given layout from one VipRewardInfoData: two images come from icon and
 * whiteIcon, and three text views from title, doc and whiteDoc.
 */
package com.telmezo.android.renvolix.section.member.vipreturn

import android.text.Html
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.VipRewardInfoData
import com.telmezo.android.renvolix.utils.replaceEmWithBold
import image.loadStaticImageWithDefaults

/**
 * The layout passed in must contain all five view ids that convert uses.
 */
class VipExpireRewardAdapter(@LayoutRes private val layoutResId: Int) : BaseQuickAdapter<VipRewardInfoData, BaseViewHolder>(layoutResId) {


    override fun convert(holder: BaseViewHolder, item: VipRewardInfoData) {
        holder.getView<ImageView>(R.id.imgReward).loadStaticImageWithDefaults(item.icon)
        holder.getView<ImageView>(R.id.imgRewardBg).loadStaticImageWithDefaults(item.whiteIcon)

        holder.setText(R.id.txtRewardHint, item.title)
        // A null doc becomes an empty string, and the result of replaceEmWithBold is parsed as
        // HTML, so its tags show as styled text.
        holder.setText(R.id.txtRewardTitle, Html.fromHtml(replaceEmWithBold(item.doc ?: "")))
        holder.setText(R.id.txtRewardContent, item.whiteDoc)
    }
}
