/*
 * Copies the title, button name and description from the item's VipEntrancesInfo into three
 * TextViews; no click listener or visibility is set here.
 */
package app.vip.render

import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.VipEntrancesInfo
import com.telmezo.android.renvolix.data.bean.VipMemberBaseItem

/**
 * VIP Entrance widget.
 * Displays entrance title, description, and action button.
 */
object VipEntranceRenderer {

    fun convert(viewHolder: BaseViewHolder, item: VipMemberBaseItem) {
        val vipTitle = viewHolder.getView<TextView>(R.id.vipTitle)
        val vipBtnTv = viewHolder.getView<TextView>(R.id.vipBtnTv)
        val vipDescType = viewHolder.getView<TextView>(R.id.vipDescType)
        
        // The item's data must be a VipEntrancesInfo; otherwise this cast throws
        // ClassCastException before any text is set.
        val vipEntrancesInfo = item.data as VipEntrancesInfo
        vipTitle.text = vipEntrancesInfo.title
        vipBtnTv.text = vipEntrancesInfo.btnName
        vipDescType.text = vipEntrancesInfo.desc
    }
}
