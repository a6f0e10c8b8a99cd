/*
 * Shows hot-search room results in a RecyclerView and handles their preview logging and clicks.
 * Each HotSearchRankRoom is read by its type string: "live" items carry a LiveInfo and "room"
 * items carry a RoomInfo; any other type or mismatched payload is skipped. onBindViewHolder hands
 * each item to SearchRecRoomViewHolder.bind together with performClickItem as the click callback,
 * while performShowItem is called separately by whoever tracks visible rows. A click logs an event
 * and then opens a web view for live items, or a room screen for room items after a login check.
 * Binding starts two looping animations that only stop through clearImage.
 */
package com.telmezo.android.renvolix.section.search.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.HotSearchRankRoom
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.databinding.ItemSearchRankRoomBinding
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.emToFontColorHtml
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.KaraViewHolder

/**
 * The list passed to the constructor is the adapter's backing store; refresh clears and refills
 * that same instance, so a caller that keeps a reference sees it change.
 */
class SearchRecRoomAdapter(val data: MutableList<HotSearchRankRoom> = ArrayList()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var keyword: String? = null

    /**
     * A null argument leaves the list empty, and notifyDataSetChanged redraws every row rather
     * than diffing.
     */
    fun refresh(data: List<HotSearchRankRoom>?) {
        this.data.clear()
        if (data != null) {
            this.data.addAll(data)
        }
        notifyDataSetChanged()
    }

    fun refreshKeyword(keyword: String) {
        this.keyword = keyword
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchRecRoomViewHolder) {
            // getOrNull gives null for a position past the end, in which case bind sets nothing on
            // the row.
            holder.bind(data.getOrNull(position)) { context, data ->
                performClickItem(context, data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSearchRankRoomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchRecRoomViewHolder(binding)
    }

    /**
     * Positions outside 0 until size are ignored, so a stale index after refresh logs nothing. The
     * category is "live_room" only when liveMode is 1; modes 0 or 2 both log "radio_room". A null
     * refer or a missing owner is logged as the text "null", since toString is called on the
     * nullable value.
     */
    fun performShowItem(position: Int, keyword: String, refer: String? = "search_result") {
        if (position in (0 until data.size)) {
            val item = data[position]
            when {
                item.type == "live" -> {
                    (item.data as? LiveInfo)?.let { live ->
                        AppLog.logEvent(
                            if (live.liveMode == 1) "live_room" else "radio_room",
                            "room_preview",
                            mapOf(
                                "play_way_type" to live.playWayType.toString(),
                                "room_id" to live.roomId.toString(),
                                "owner_id" to live.owner?.uid.toString(),
                                "refer" to refer.toString(),
                                "keyword" to keyword,
                                "display_index" to position.toString(),
                            )
                        )
                    }
                }
                item.type == "room" -> {
                    (item.data as? RoomInfo)?.let { room ->
                        AppLog.logEvent(
                            "ktv_room",
                            "room_preview",
                            mapOf(
                                "room_id" to room.roomId.toString(),
                                "owner_id" to room.owner?.uid.toString(),
                                "lid" to room.lid.toString(),
                                "refer" to refer.toString(),
                                "keyword" to keyword,
                                "display_index" to position.toString(),
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * If the context cannot be resolved to an activity, nothing happens, not even the click event.
     */
    private fun performClickItem(context: Context, data: HotSearchRankRoom?) {

        val activity = context.findActivity() ?: return

        data?.run {
            when {
                type == "live" -> {
                    (this.data as? LiveInfo)?.run {
                        AppLog.logEvent(
                            if (liveMode == 1) "live_room" else "radio_room",
                            "room_click",
                            mapOf(
                                "room_id" to roomId.toString(),
                                "owner_id" to owner?.uid.toString(),
                                "refer" to "search_result",
                            )
                        )
                        // When openUrl is null the click is only logged and no screen opens.
                        openUrl?.let { url ->
                            WebViewLauncher.start(activity, url, refer = mapOf("refer" to "search_result"))
                        }
                    }
                }

                type == "room" -> {
                    (this.data as? RoomInfo)?.run {
                        AppLog.logEvent(
                            "ktv_room",
                            "room_click",
                            mapOf(
                                "room_id" to roomId.toString(),
                                "owner_id" to owner?.uid.toString(),
                                "lid" to lid.toString(),
                                "refer" to "search_result",
                            )
                        )
                        // The click event is already logged before this gate. A logged-out user
                        // enters only if the room's allowUnloginEnter returns true; otherwise the
                        // login screen opens and this return leaves performClickItem entirely,
                        // because run is inlined.
                        if (!AccountManager.instance.isLoggedIn() && !allowUnloginEnter()) {
                            LoginActivity.start(activity, "search", HashMap(), showGuide = false)
                            return
                        }
                        // The room id, the owner's uid, which may be null, and the item's openUrl
                        // are forwarded to the room screen.
                        LiveRoomActivity.start(
                            activity,
                            1,
                            roomId,
                            owner?.uid,
                            38,
                            openUrl = openUrl
                        )
                    }
                }
            }
        }
    }

    class SearchRecRoomViewHolder(val v: ItemSearchRankRoomBinding) : KaraViewHolder<ItemSearchRankRoomBinding>(v) {

        // Yields null when there is no item or the item carries no matching room info
        fun bind(data: HotSearchRankRoom? = null, clickListener: ((Context, HotSearchRankRoom) -> Unit)? = null): Unit? {
            // The click listener is set before the type check, so rows with an unknown type are
            // still clickable; performClickItem then finds no matching branch and does nothing.
            return data?.run {
                v.root.setOnClickListener {
                    // The clicked view's context is passed on, and performClickItem resolves it to
                    // an activity.
                    clickListener?.invoke(it.context, this)
                }
                when {
                    type == "live" -> {
                        (this.data as? LiveInfo)?.run {
                            // Avatar modifiers are passed only while the debug config flag is on;
                            // otherwise the avatar is drawn without them.
                            v.searchRankListAvatar.setAvatar(owner?.avatarUrl, if (ConfigManager.xConfig.debug.useSearchRankAvatarModifiers) owner?.avatarModifiers else null)
                            if (tips.isNullOrBlank()) {
                                // With no tips, the status falls back to the current song's name,
                                // then the owner's screen name; with no owner either, toString
                                // makes it the text "null".
                                v.searchRankListStatus.text = App.context.getString(R.string.search_song_mute, currentSong?.name ?: owner?.screenName.toString())
                            } else {
                                // Non-blank tips go through emToFontColorHtml with the color
                                // "#DD47CF", and the result is parsed as HTML, so the row can show
                                // styled text.
                                v.searchRankListStatus.text = Html.fromHtml(tips!!.emToFontColorHtml("#DD47CF"))
                            }
                            // Mode 0 puts the room name first in the title; every other mode puts
                            // the owner's screen name first. For example, mode 2 uses the
                            // owner-first title here but is logged as "radio_room" by
                            // performShowItem.
                            if (liveMode == 0) {
                                v.searchRankListName.text = name ?: owner?.screenName
                                v.searchRankListArrow.text = App.context.getString(R.string.search_room_arr)
                                v.searchRankListAvatarIcon.setImageResource(R.drawable.ktv_live_radio_speaker)
                            } else {
                                v.searchRankListName.text = owner?.screenName ?: name
                                v.searchRankListArrow.text = App.context.getString(R.string.search_room_arr_live)
                                v.searchRankListAvatarIcon.setImageResource(R.drawable.ktv_live_live_icon)
                            }
                            // Both indicators are turned on at every bind; they are switched off
                            // only by clearImage, so a recycled row keeps animating until then.
                            setLiveState(true)
                            setPlayState(true)
                        } ?: return null
                    }
                    type == "room" -> {
                        (this.data as? RoomInfo)?.run {
                            // Unlike the live branch, the title here is always roomName, and the
                            // status fallback passes a possibly null screen name to the format
                            // string.
                            v.searchRankListAvatar.setAvatar(owner?.avatarUrl, if (ConfigManager.xConfig.debug.useSearchRankAvatarModifiers) owner?.avatarModifiers else null)
                            v.searchRankListName.text = roomName
                            if (tips.isNullOrBlank()) {
                                v.searchRankListStatus.text = App.context.getString(R.string.search_song_mute, currentSong?.name ?: owner?.screenName)
                            } else {
                                v.searchRankListStatus.text = Html.fromHtml(tips!!.emToFontColorHtml("#DD47CF"))
                            }
                            v.searchRankListArrow.text = App.context.getString(R.string.search_room_arr_ktv)
                            v.searchRankListAvatarIcon.setImageResource(R.drawable.ktv_live_radio_speaker)
                            setLiveState(true)
                            setPlayState(true)
                        } ?: return null
                    }
                }
            }
        }

        /**
         * Created once per holder on first use and reused on later binds, so repeated binds
         * restart one animation object instead of allocating new ones.
         */
        private var rotate: RotateAnimation? = null

        private fun getRotateAnimation(): RotateAnimation? {
            if (rotate == null) {
                // One full turn about the view's centre every 2500 ms, at constant speed,
                // repeating forever, and keeping its last frame if stopped.
                rotate = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                rotate?.interpolator = LinearInterpolator()
                rotate?.duration = 2500
                rotate?.repeatCount = Animation.INFINITE
                rotate?.fillAfter = true
            }
            return rotate
        }

        private fun setLiveState(onLiving: Boolean) {
            if (onLiving) {
                v.searchRankListAvatarIconLottie.visible()
                // The raw Lottie resource is set again on every bind, then looped indefinitely.
                v.searchRankListAvatarIconLottie.setAnimation(R.raw.room_live_state)
                v.searchRankListAvatarIconLottie.repeatCount = LottieDrawable.INFINITE
                v.searchRankListAvatarIconLottie.playAnimation()
            } else {
                v.searchRankListAvatarIconLottie.gone()
                v.searchRankListAvatarIconLottie.clearAnimation()
            }
        }

        private fun setPlayState(onPlaying: Boolean) {
            if (onPlaying) {
                v.searchRankPlayAnim.visible()
                // Attaching and then starting the shared animation restarts it from its first
                // frame even if it was already running.
                v.searchRankPlayAnim.animation = getRotateAnimation()
                v.searchRankPlayAnim.animation.start()
            } else {
                v.searchRankPlayAnim.gone()
                // clearAnimation detaches the rotation; the cached instance is kept and reused the
                // next time the row is bound.
                v.searchRankPlayAnim.clearAnimation()
            }
        }

        /**
         * After the base class's cleanup, both indicators are hidden and their animations cleared,
         * so they stop running until the row is bound again.
         */
        override fun clearImage(visitSource: String?) {
            super.clearImage(visitSource)
            setLiveState(false)
            setPlayState(false)
        }
    }
}
