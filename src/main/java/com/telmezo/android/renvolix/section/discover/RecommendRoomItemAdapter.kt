/*
 * Shows a list of recommended rooms and routes a tap according to each item's type. Each row has
 * an icon, a title and, for live room types, a looping animation. setData replaces the whole list
 * and redraws it. Every type uses the same holder class, even though the type is also reported as
 * the view type. For types 0–3, the title gets a room-type icon span before the owner's name, and
 * a tap opens the room URL in the web view. Types 4 and 5 switch MainActivity to tab 1. Every tap
 * logs a click event first.
 */
package com.telmezo.android.renvolix.section.discover

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.RecommendRoomItemData
import com.telmezo.android.renvolix.databinding.LayoutRecommendRoomItemViewHolderBinding
import image.loadStaticImageWithDefaults
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import app.ui.span.ViewSpan
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setRoomTypeIcon
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder

class RecommendRoomItemAdapter(val refer: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own list; setData clears and refills it instead of holding on to the caller's
     * list.
     */
    private val data: MutableList<RecommendRoomItemData> = mutableListOf()

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull yields null for a position past the end, which bind then ignores.
        if (holder is RecommendRoomItemViewHolder) {
            holder.bind(data.getOrNull(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RecommendRoomItemViewHolder(
            LayoutRecommendRoomItemViewHolderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }


    /**
     * notifyDataSetChanged rebinds every visible row, because no per-item change is computed.
     */
    fun setData(data: List<RecommendRoomItemData>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }


    inner class RecommendRoomItemViewHolder(val v: LayoutRecommendRoomItemViewHolderBinding) :
        KaraViewHolder<LayoutRecommendRoomItemViewHolderBinding>(v) {

        /**
         * Besides the base cleanup, stops the looping room animation so it does not keep running
         * once the holder's images are released.
         */
        override fun clearImage(visitSource: String?) {
            super.clearImage(visitSource)
            v.roomItemAnim?.cancelAnimation()
        }

        /**
         * Returns null for a null item without touching the views, and Unit once bound; a row
         * bound with null keeps its previous content and click listener.
         */
        fun bind(d: RecommendRoomItemData?): Unit? {
            d ?: return null

            // This when both loads the icon and yields the title text: types 0–3 build a span,
            // type 4 and every other type use fixed strings.
            v.roomItemName.text = when (d.type) {
                0, 1, 2, 3 -> {
                    v.roomItemIcon.loadStaticImageWithDefaults(d.cover)

                    val roomInfo = SpannableStringBuilder()
                    // The "A" is a one-character placeholder; the span over index 0 to 1 draws the
                    // room-type icon in its place, so the title reads as icon, space, owner name.
                    roomInfo.append("A").append(" ").append(d.user?.screenName).also { sp ->
                        //房间类型图标 span
                        val iconRoomType = ImageView(v.root.context).also {
                            it.setRoomTypeIcon(d.type)
                        }
                        //Span一格 让图标画进去
                        sp.setSpan(ViewSpan(iconRoomType), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                4 -> {
                    v.roomItemIcon.loadStaticImageWithDefaults(R.drawable.ic_rec_room_icon_gaming)
                    v.root.resources.getString(R.string.feed_rec_room_name_gaming)
                }
                else -> {
                    v.roomItemIcon.loadStaticImageWithDefaults(R.drawable.ic_rec_room_icon_default)
                    v.root.resources.getString(R.string.feed_rec_room_name_default)
                }
            }


            // Visibility is set in both branches because holders are recycled; a row reused from
            // type 0 for type 4 would otherwise keep its animation showing.
            when (d.type) {
                0, 1, 2, 3 -> {
                    v.roomItemAnim?.setVisible()
                    v.roomItemAnim?.run {
                        setAnimation(R.raw.disconver_ranking_room_zero)
                        repeatCount = -1
                        playAnimation()
                    }
                    v.roomItemAnimBg?.setVisible()
                }
                else -> {
                    v.roomItemAnim?.setGone()
                    v.roomItemAnimBg?.setGone()
                }

            }


            v.root.setOnClickListener {
                // Maps the type to the analytics room_type; any type outside 0–5 logs an empty
                // string.
                val roomType = when (d.type) {
                    0 -> {
                        "ktv_room"
                    }
                    1 -> {
                        "radio_room"
                    }
                    2 -> {
                        "video_room"
                    }
                    3 -> {
                        "avatar_room"
                    }
                    4 -> {
                        "video_room_feed"
                    }
                    5 -> {
                        "ktv_room_feed"
                    }
                    else -> {
                        ""
                    }
                }


                AnalyticsTracker.logEvent(
                    "rec_module",
                    "room_attract_door_click",
                    hashMapOf(
                        "room_type" to roomType,
                        "room_id" to (d.id ?: ""),
                        "owner_id" to (d.user?.uid ?: "")
                    )
                )

                // Looked up once so the type 4 and 5 branches can check for MainActivity; outside
                // MainActivity those taps only log the event.
                val activity = it.findActivityOfView()

                if (d.type in 0..3) {
                    // Type 2 sends live_room as its event, and the other live types send their
                    // room_type; for example, type 1 sends radio_room. If the current user has a
                    // first avatar modifier, its id is added as head_frame after a round trip
                    // through Long.
                    WebViewLauncher.open(
                        it.context,
                        d.openUrl,
                        params = hashMapOf<String, String>(
                            "event" to (if (d.type == 2) "live_room" else roomType),
                            "label" to "room_enter",
                            "site" to "api_feed_recommend_top_rec_module"
                        ).also { js ->
                            AccountManager.currentUser?.avatarModifiers?.getOrNull(0)?.id?.let { id ->
                                js["head_frame"] = id.toLong().toString()
                            }
                        },
                        source = 11,
                        site = "api_feed_recommend_top_rec_module"
                    )
                } else if (d.type == 4) {
                    // Switches to tab 1 with the live fragment.
                    if (activity is MainActivity) {
                        activity.switchTab(
                            1,
                            hashMapOf<String, String?>(
                                "fragment" to "live"
                            ),
                            true
                        )
                    }
                } else if (d.type == 5) {
                    // Switches to tab 1 with the house fragment.
                    if (activity is MainActivity) {
                        activity.switchTab(
                            1,
                            hashMapOf<String, String?>(
                                "fragment" to "house"
                            ),
                            true
                        )
                    }

                }
            }
            return Unit
        }
    }


}
