/*
 * Feeds the horizontal row of live-room cards: each item is a SongLounge shown as a cover and a
 * name. The card view type takes its id from a counter shared through BaseRecyclerViewAdapter when
 * the companion object is first loaded. View types other than the card get an empty placeholder
 * view. Tapping a card logs tracking events and then either enters the room or opens the login
 * screen.
 */
package com.telmezo.android.renvolix.liveroom.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.SongLounge
import com.telmezo.android.renvolix.databinding.ItemLiveRecommendRowEnterBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class LiveRecommendRowEnterAdapter: BaseRecyclerViewAdapter() {
    override fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (TYPE_LIVE_THIRD_ENTER == viewType) {
            val viewBinding = ItemLiveRecommendRowEnterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ThirdEnterHolder(viewBinding)
        } else {
            // An unknown view type gets a blank placeholder holder rather than throwing.
            KaraBaseViewHolder(View(parent.context))
        }
    }

    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only card rows are bound; the item at that position must be a SongLounge or the cast
        // throws ClassCastException.
        if (holder.itemViewType == TYPE_LIVE_THIRD_ENTER) {
            (holder as ThirdEnterHolder).refresh(itemList[position] as SongLounge)
        }
    }

    companion object {
        /**
         * 直播间入口卡片
         */
        private var TYPE_LIVE_THIRD_ENTER: Int = BaseRecyclerViewAdapter.viewTypeIndex.also {
            BaseRecyclerViewAdapter.viewTypeIndex = it + 1
        }

        /**
         * Lets callers tag list items with this adapter's card view type.
         */
        fun getTypeLiveThirdEnter() = TYPE_LIVE_THIRD_ENTER
    }

    inner class ThirdEnterHolder(
            val itemRoot: ItemLiveRecommendRowEnterBinding
    ) : KaraViewHolder<ItemLiveRecommendRowEnterBinding>(itemRoot) {

        fun refresh(lounge: SongLounge) {
            itemRoot.roomCover.loadStaticImageWithDefaults(lounge.coverUrl, 3)
            itemRoot.roomName.text = lounge.roomName
            // The listener is reset on each bind, so a recycled holder opens the room it currently
            // shows.
            itemRoot.root.setOnClickListener {
                // track
                UmengLogger.logEvent("rank", "ktv_click")
                AppLog.logEvent("song_detail_recommend", "click", hashMapOf(
                        "track_tag" to lounge.trackTag.toString()
                ))
                // Same gate as the single-room card: a logged-in user or a room allowing anonymous
                // join goes straight in.
                if (AccountManager.isLoggedIn || lounge.anonymousJoin) {
                    LiveRoomActivity.enterRoom(
                            itemRoot.root.context,
                            1,
                            lounge.roomId,
                            lounge.owner?.uid,
                            14,
                            openUrl = lounge.openUrl
                    )
                } else {
                    LoginActivity.start(itemRoot.root.context, "song_detail", fromDialog = false)
                }
            }
        }
    }
}
