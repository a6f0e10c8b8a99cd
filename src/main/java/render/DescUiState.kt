package render

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.VipFunIntro
import com.telmezo.android.renvolix.data.bean.VipMemberBaseItem
import com.telmezo.android.renvolix.section.member.refactoring.adapter.VipPrivilegePageAdapter
import com.telmezo.karabanner.Banner
import com.telmezo.karabanner.indicator.CircleIndicator

/**
 * The VIP page's privileges row (item type 4, item_vip_member_intros): item.data is the list of
 * VipFunIntro; they are shown PAGE_SIZE to a banner page (VipPrivilegePageAdapter's four-column
 * grid) with a circle indicator.
 */
object DescUiState {

    private const val PAGE_SIZE = 8

    fun bind(holder: BaseViewHolder, item: VipMemberBaseItem) {
        @Suppress("UNCHECKED_CAST")
        val intros = (item.data as? List<VipFunIntro>).orEmpty()
        val banner = holder.getView<Banner<List<VipFunIntro>, VipPrivilegePageAdapter>>(R.id.functionViewpager)
        val indicator = holder.getView<CircleIndicator>(R.id.vpIndicator)
        banner.setAdapter(VipPrivilegePageAdapter(intros.chunked(PAGE_SIZE)))
            .isAutoLoop(false)
            .setIndicator(indicator, false)
    }
}
