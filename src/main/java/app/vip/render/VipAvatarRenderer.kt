/*
 * Fills a VIP item's avatar RecyclerView. Each call builds a fresh adapter, attaches it with a
 * three-column grid, sets label visibility from login state and then hands the adapter the item's
 * avatar list.
 */
package app.vip.render

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.AvatarModifierWrapper
import com.telmezo.android.renvolix.data.bean.VipMemberBaseItem
import com.telmezo.android.renvolix.section.member.VipAvatarAdapter

/**
 * Binds the avatar grid of a VIP member item.
 */
object VipAvatarRenderer {

    fun convert(viewHolder: BaseViewHolder, item: VipMemberBaseItem) {
        // A new adapter per bind means no data from a previously bound item carries over into this
        // one.
        val avatarAdapter = VipAvatarAdapter(mutableListOf(), null)
        val avatarsRv: RecyclerView = viewHolder.getView(R.id.vipAvatarsRv)
        // The cast is unchecked for element type: data that is not a List throws
        // ClassCastException here, but wrong element types surface only when items are read.
        val avatarList = item.data as List<AvatarModifierWrapper>

        avatarsRv.layoutManager = GridLayoutManager(avatarsRv.context, 3)
        avatarsRv.adapter = avatarAdapter

        // Login state is read once per bind, before the data is handed to the adapter.
        avatarAdapter.showLabel = AccountManager.isLoggedIn()

        avatarAdapter.setData(avatarList)
    }
}
