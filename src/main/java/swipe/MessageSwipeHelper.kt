package swipe

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.section.privatemessage.adapter.FriendMessageAdapter
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/**
 * The friend message list's swipe menu: item 0 pins the conversation (or unpins a pinned one),
 * item 1 deletes it; the fragment's menu click listener acts on the item's position. Set before
 * the adapter, as SwipeRecyclerView needs.
 */
object MessageSwipeHelper {
    fun setupSwipeMenu(context: Context, adapter: FriendMessageAdapter, recyclerView: SwipeRecyclerView) {
        recyclerView.setSwipeMenuCreator { _, rightMenu, position ->
            val item = adapter.datas.getOrNull(position) ?: return@setSwipeMenuCreator
            rightMenu.addMenuItem(
                SwipeMenuItem(context)
                    .setText(if (item.placeTop) R.string.MyPost_TopCancel else R.string.MyPost_Top)
                    .setTextColor(Color.WHITE)
                    .setBackgroundColor(Color.GRAY)
                    .setWidth(DisplayUtils.dpIntToPxInt(80))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            )
            rightMenu.addMenuItem(
                SwipeMenuItem(context)
                    .setText(R.string.Happykara_Common_Delete)
                    .setTextColor(Color.WHITE)
                    .setBackgroundColor(Color.RED)
                    .setWidth(DisplayUtils.dpIntToPxInt(80))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }
}
