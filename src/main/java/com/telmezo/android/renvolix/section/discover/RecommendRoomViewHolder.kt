/*
 * Shows a horizontal row of recommended rooms and logs an impression event for each visible room.
 * bind stores the group and feeds its rooms to the item adapter; the impression callback
 * registered in init reads that stored group whenever visible positions are reported, with repeats
 * enabled.
 */
package com.telmezo.android.renvolix.section.discover

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.RecommendRoomGroupData
import com.telmezo.android.renvolix.databinding.LayoutRecommendRoomViewHolderBinding
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.widget.KaraViewHolder

class RecommendRoomViewHolder(var mViewBinding: LayoutRecommendRoomViewHolderBinding, val refer: String?, val lifecycleOwner: LifecycleOwner? = null, shownTargetView: View? = null) : KaraViewHolder<LayoutRecommendRoomViewHolderBinding>(mViewBinding) {

    /**
     * Set only by bind; the impression callback reads it, so bind must run before any impression
     * is reported or the lateinit access throws.
     */
    private lateinit var mData: RecommendRoomGroupData

    private val roomAdapter = RecommendRoomItemAdapter(refer)

    init {
        mViewBinding.roomViewRl.apply {
            layoutManager = LinearLayoutManager(mViewBinding.root.context, RecyclerView.HORIZONTAL, false)
            adapter = roomAdapter

            addViewImpressionCallback({ visibleItemPositions ->
                if (mData.rooms == null) {
                    return@addViewImpressionCallback
                }
                visibleItemPositions.forEach { position ->
                    if (position in 0 until mData.rooms?.size!!) {
                        val data = mData.rooms!![position]
                        val event = hashMapOf<String, String>()
                        // Room type codes 0 to 5 map to event names; any other code logs an empty
                        // room_type.
                        val roomType = when (data.type) {
                            0 -> "ktv_room"
                            1 -> "radio_room"
                            2 -> "video_room"
                            3 -> "avatar_room"
                            4 -> "video_room_feed"
                            5 -> "ktv_room_feed"
                            else -> ""
                        }
                        event["room_type"] = roomType
                        // A missing room id or owner uid is logged as an empty string.
                        event["room_id"] = data.id ?: ""
                        event["owner_id"] = data.user?.uid ?: ""
                        AppLog.logEvent("rec_module", "room_attract_door_view", event)
                    }
                }
            }, shouldRepeat = true, adapter = roomAdapter, lifecycleOwner = lifecycleOwner, shownTargetView = shownTargetView)
        }
    }

    override fun clearImage(visitSource: String?) {
        // ignore
    }

    fun bind(data: RecommendRoomGroupData) {
        mData = data
        // With null rooms, mData still updates but the adapter keeps its previous list.
        if (data.rooms == null) {
            return
        }
        roomAdapter.setData(data.rooms!!)
    }
}
