/*
 * Passes the item's MV list to the TeachSingRecommendListWidget found in the view holder, and that
 * widget does all the rendering.
 */
package app.vip.render

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.VipMemberBaseItem
import com.telmezo.android.renvolix.section.teaching.TeachSingRecommendListWidget

/**
 * Binds the recommended MV list.
 */
object VipRecommendRenderer {

    fun convert(viewHolder: BaseViewHolder, item: VipMemberBaseItem) {
        // The cast is unchecked for element type, so a list of non-MV values passes here and fails
        // only when the widget reads its elements.
        val mvList = item.data as List<MV>
        val recommendWidget = viewHolder.getView<TeachSingRecommendListWidget>(R.id.vipRecommendRv)
        recommendWidget.refresh(mvList, 0)
    }
}
