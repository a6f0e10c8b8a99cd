/*
 * Displays the search hot-rank list in a RecyclerView, where each HotSearchRankRoom entry is
 * either a "title" row bound to a text header or a room row for a live room or KTV room.
 * refreshData replaces the contents of the shared `list` in place, and the RecyclerView then reads
 * that same list through getItemCount, getItemViewType and onBindViewHolder. Room rows go through
 * SearchRankLiveViewHolder.bind, which picks the labels, tags and animations from the entry's
 * `type` and typed `data` payload and also installs a click handler. That handler logs an event
 * and then opens a web view, a login screen or the live room activity.
 */
package com.telmezo.android.renvolix.section.search.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.telmezo.android.mini_anko.ViewBackgroundHelper
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.HotSearchRankRoom
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemSearchRankLiveBinding
import com.telmezo.android.renvolix.databinding.ItemSearchRankTitleBinding
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.view.GradientBackground
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.runOnNextDataChanged
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraGradientTextView
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R

/**
 * The list is public and mutable, and it is the adapter's only data source, so any change to it
 * must be followed by a RecyclerView notification.
 */
class SearchHotRoomAdapter(
        val list: MutableList<HotSearchRankRoom> = mutableListOf() // 列表
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val VIEW_TYPE_TITLE = 0 // 标题类型
        const val VIEW_TYPE_LIVE = 1 // 直播热搜类型
        const val VIEW_TYPE_ROOM = 2 // KTV房间热搜类型

        const val ACTION_JOIN_ROOM = 0 // 点击行为 参加房间
    }

    /**
     * 设置热搜Item类型
     */
    var type: Int = VIEW_TYPE_LIVE

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the exact string "title" gives a header row, and every other type string maps to
        // VIEW_TYPE_LIVE, so "live" and "room" entries share one holder class and one layout.
        return if (list[position].type != "title") VIEW_TYPE_LIVE else VIEW_TYPE_TITLE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchRankLiveViewHolder) {
            // getOrNull keeps an out-of-range position from throwing; bind(null) then leaves the
            // row unchanged.
            holder.bind(list.getOrNull(position))
        } else if (holder is SearchHotTitleViewHolder) {
            // A header's payload must be a String; any other payload type is passed as null.
            holder.bind(list.getOrNull(position)?.data as? String)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any viewType other than VIEW_TYPE_TITLE inflates the room-row layout, which must agree
        // with the mapping in getItemViewType.
        return if (viewType == VIEW_TYPE_TITLE) {
            val binding = ItemSearchRankTitleBinding.inflate(inflater, parent, false)
            SearchHotTitleViewHolder(binding)
        } else {
            val viewBinding = ItemSearchRankLiveBinding.inflate(inflater, parent, false)
            SearchRankLiveViewHolder(viewBinding)
        }
    }

    class SearchRankLiveViewHolder(val mViewBinding: ItemSearchRankLiveBinding
    ) : KaraViewHolder<ItemSearchRankLiveBinding>(mViewBinding) {
        /**
         * The animation is created once per holder and reused each time the row shows a playing
         * song.
         */
        private var rotate: RotateAnimation? = null

        private fun getRotateAnimation(): RotateAnimation? {
            if (rotate == null) {
                // Pivots of 0.5 relative to self make the view spin around its own centre, one
                // full turn every 2500 ms.
                rotate = RotateAnimation(0F, 360F,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                val lin = LinearInterpolator()
                rotate?.interpolator = lin
                rotate?.duration = 2500 //设置动画持续时间
                // A repeat count of -1 equals Animation.INFINITE, so the spin lasts until
                // clearAnimation is called in setPlayState(false).
                rotate?.repeatCount = -1 //设置重复次数
                rotate?.fillAfter = true
            }
            return rotate
        }

        private fun setLiveState(online: Boolean) {
            val lottie = mViewBinding.searchRankLiveLogoLottie
            // Online rows show a looping Lottie animation; offline rows hide the view and clear
            // any view animation on it.
            if (online) {
                lottie.setVisible()
                lottie.setAnimation(R.raw.cmn_live)
                lottie.repeatCount = LottieDrawable.INFINITE
                lottie.playAnimation()
            } else {
                lottie.setGone()
                lottie.clearAnimation()
            }
        }

        private fun setPlayState(play: Boolean) {
            val view = mViewBinding.searchRankPlayAnim
            if (play) {
                view.setVisible()
                view.setAnimation(getRotateAnimation())
                // The animation has to be attached with setAnimation before `view.animation` is
                // read; otherwise that property would be null here.
                view.animation.start()
            } else {
                view.setGone()
                view.clearAnimation()
            }
        }

        @SuppressLint("SetTextI18n")
        private fun setRoomInfo(context: Context, song: Song?, user: User?) {
            // Branches are tried in order: a current song wins, then an official tag, then the
            // owner's screen name. For example, a user with an official tag who is also playing a
            // song still gets the "now playing" label and no tags.
            when {
                song != null -> {
                    mViewBinding.searchRankLiveLabel.text =
                            String.format(context.getString(R.string.home_recommended_now_playing),
                                    song.name)
                    mViewBinding.searchRankLiveLabel.setVisibleOrGone(true)
                    setPlayState(true)
                    mViewBinding.searchRankTags.setVisibleOrGone(false)
                }
                // The comparison with true is needed because a null user gives null here, which
                // falls through to the else branch.
                user?.hasOfficalTag() == true -> {
                    setOfficalTag(context, user)
                    mViewBinding.searchRankTags.setVisibleOrGone(true)
                    mViewBinding.searchRankLiveLabel.setVisibleOrGone(false)
                    setPlayState(false)
                }
                else -> {
                    mViewBinding.searchRankLiveLabel.text = user?.screenName
                    mViewBinding.searchRankLiveLabel.setVisibleOrGone(true)
                    setPlayState(false)
                    mViewBinding.searchRankTags.setVisibleOrGone(false)
                }
            }
        }
        private fun setOfficalTag(context: Context, user: User) {
            // The row is recycled, so tags from an earlier binding are removed first.
            mViewBinding.searchRankTags.removeAllViews()
            // The width budget starts with a reserved width of 76 + 6 dp, and each accepted tag
            // adds its width plus a 4 dp margin.
            var totalWidth = DisplayUtils.dpIntToPx(76 + 6)
            // This is integer arithmetic, so it truncates; for example, 999 gives 749.
            val maxWidth = AppResourceCache.getMaxLines() * 75 / 100
            var count = 0
            // Only tags that have text and are marked official are shown; all others are skipped
            // without using any width.
            user.tags?.forEach { hashtag ->
                if (hashtag.tag != null && hashtag.official) {
                    val background = GradientBackground(
                            intArrayOf(
                                    context.getColor(R.color.color_162_a40),
                                    context.getColor(R.color.color_5_a40)
                            ),
                            intArrayOf(context.getColor(R.color.color_37), context.getColor(R.color.color_37)),
                            1F,
                            AppResourceCache.getDimenExtraLarge(),
                            GradientBackground.BorderSide.ALL,
                            xSegments = 1,
                            ySegments = 1
                    )
                    val tagView = KaraGradientTextView(context).apply {
                        text = hashtag.tag!!
                        setTextSize(12f)
                        maxLines = 1
                        ViewBackgroundHelper.setBackground(this, background)
                        gravity = Gravity.CENTER
                        setPadding(DisplayUtils.dpIntToPxInt(4), 0, DisplayUtils.dpIntToPxInt(4), 0)
                        setGradientColor(
                                context.getColor(R.color.color_162),
                                context.getColor(R.color.color_5),
                                0
                        )
                    }
                    // The width is measured from the text with the view's own paint plus 4 dp of
                    // padding on each side, matching the setPadding call above.
                    val textWidth = tagView.paint.measureText(hashtag.tag) + DisplayUtils.dpIntToPxInt(4) * 2
                    // Because this returns instead of skipping, the first tag that does not fit
                    // ends the loop, and later shorter tags are not tried.
                    if (maxWidth - totalWidth < textWidth) return
                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.rightMargin = DisplayUtils.dpIntToPxInt(4)
                    totalWidth += textWidth + DisplayUtils.dpIntToPxInt(4)
                    mViewBinding.searchRankTags.addView(tagView, params)
                    count++
                    if (count >= 2) {
                        return // 最多展示两个特殊标签
                    }
                }
            }
        }
        /**
         * The same refer value goes into every click log and into the web view launch, so both
         * record the same source.
         */
        val refer: String = "recommend_search_rank"
        private fun performClickAction(data: HotSearchRankRoom?) {
            // Without an Activity from the row's context, nothing can be started, so the click is
            // ignored.
            val context = findActivity(mViewBinding.root.context) ?: return
            // In effect this returns when data is null or not a HotSearchRankRoom.
            val room = if (data is HotSearchRankRoom) data else null ?: return
            if (room.type == "live") {
                val liveInfo = room.data as? LiveInfo ?: return
                // A liveMode of exactly 1 logs as "live_room"; null or any other value logs as
                // "radio_room".
                AppLog.logEvent(if (liveInfo.liveMode == 1) "live_room" else "radio_room",
                        "room_click",
                        mapOf("room_id" to liveInfo.roomId.toString(),
                                "owner_id" to liveInfo.owner?.uid.toString(),
                                "refer" to refer
                        ))
                // A live room opens only through its openUrl; when openUrl is null, the click just
                // logs the event.
                liveInfo.openUrl?.let {
                    WebViewLauncher.start(context, it, refer = mapOf("refer" to refer))
                }
            } else if (room.type == "room") {
                val roomInfo = room.data as? RoomInfo ?: return
                AppLog.logEvent("ktv_room",
                        "room_click",
                        mapOf("room_id" to roomInfo.roomId.toString(),
                                "owner_id" to roomInfo.owner?.uid.toString(),
                                "lid" to roomInfo.lid.toString(),
                                "refer" to refer
                        ))
                // A visitor who is not logged in reaches the room only if the room allows entry
                // without login; otherwise the login screen opens and the room is not launched.
                if (!AccountManager.isLoggedIn
                        && !roomInfo.allowUnloginEnter()) {
                    LoginActivity.start(context, "search", hashMapOf(), forceLogin = false)
                    return
                }
                LiveRoomActivity.start(context, 1, roomInfo.roomId, roomInfo.owner?.uid, 37,
                        openUrl = roomInfo.openUrl)
            }
        }
        @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables", "ClickableViewAccessibility")
        fun bind(data: HotSearchRankRoom? = null): Unit? {
            data?.let {
                // The listener captures this binding's data, so a recycled row always acts on the
                // entry it last showed.
                mViewBinding.root.setOnClickListener {
                    performClickAction(data)
                }
                // In night mode the room-type badge is bold, and in day mode it is regular; both
                // cases are set because rows are reused.
                if (ThemeManager.isNightMode()) {
                    mViewBinding.searchRankRoomType.typeface = Typeface.DEFAULT_BOLD
                } else {
                    mViewBinding.searchRankRoomType.typeface = Typeface.DEFAULT
                }
                if (it.type == "live") {
                    val liveInfo = data.data as? LiveInfo ?: return null
                    // Avatar modifiers are passed only when the debug config flag is on; otherwise
                    // the avatar shows without them.
                    mViewBinding.searchRankLiveAvatar.setAvatar(liveInfo.owner?.avatarUrl,
                            if (ClientConfigManager.xConfig.debug.useSearchRankAvatarModifiers) liveInfo.owner?.avatarModifiers else null)
                    mViewBinding.searchRankRoomName.text = liveInfo.name
                    setRoomInfo(mViewBinding.root.context, liveInfo.currentSong, liveInfo.owner)
                    setLiveState(true)
                    // Only liveMode 0 gets the "live" text, colour and drawables; null and all
                    // other values get the "radio" style.
                    if (liveInfo.liveMode != null && liveInfo.liveMode == 0) {
                        mViewBinding.searchRankRoomType.text = mViewBinding.root.run { context.getString(R.string.home_live_tab_type_live) }
                        mViewBinding.searchRankRoomType.textColor = mViewBinding.root.context.getColor(R.color.color_59)
                        mViewBinding.searchRankLiveLogo.setBackgroundRes(R.drawable.cmn_live_radio_room)
                        mViewBinding.searchRankRoomType.setBackgroundRes(R.drawable.shape_ff39d2cc_radius_9dp)
                    } else {
                        mViewBinding.searchRankRoomType.text = mViewBinding.root.run { context.getString(R.string.home_live_tab_type_radio) }
                        mViewBinding.searchRankRoomType.textColor = mViewBinding.root.context.getColor(R.color.color_9)
                        mViewBinding.searchRankLiveLogo.setBackgroundRes(R.drawable.cmn_live_radio_live)
                        mViewBinding.searchRankRoomType.setBackgroundRes(R.drawable.shape_ff27d1bd_radius_9dp)
                    }
                } else if (it.type == "room") {
                    val roomInfo = it.data as? RoomInfo ?: return null
                    mViewBinding.searchRankLiveAvatar.setAvatar(roomInfo.owner?.avatarUrl,
                            if (ClientConfigManager.xConfig.debug.useSearchRankAvatarModifiers) roomInfo.owner?.avatarModifiers else null)
                    mViewBinding.searchRankRoomName.text = roomInfo.roomName
                    setRoomInfo(mViewBinding.root.context, roomInfo.currentSong, roomInfo.owner)
                    // KTV rooms also show the online Lottie animation, the same as live rooms.
                    setLiveState(true)
                    // Unlike the live branch, this string is read from the application instance
                    // rather than from the row's context.
                    mViewBinding.searchRankRoomType.text = App.getInstance().getString(R.string.home_live_tab_type_beta)
                    mViewBinding.searchRankRoomType.textColor = mViewBinding.root.context.getColor(R.color.color_59)
                    mViewBinding.searchRankRoomType.setBackgroundRes(R.drawable.shape_ff39d2cc_radius_9dp)
                    mViewBinding.searchRankLiveLogo.setBackgroundRes(R.drawable.cmn_live_radio_room)
                }
                return Unit
            }
            return null
        }

        override fun clearImage(visitSource: String?) {
            // When the images are cleared, the looping Lottie animation and the rotation are
            // stopped as well, so no endless animation stays on the view.
            super.clearImage(visitSource)
            setLiveState(false)
            setPlayState(false)
        }
    }
    /**
     * 设置直播间列表（包括KTV房间）
     */
    fun refreshData(newList: List<HotSearchRankRoom>?, completion: (() -> Unit)?) {
        // The adapter's own list object is cleared and refilled rather than replaced, so anyone
        // holding a reference to `list` sees the new contents. A null newList leaves the list
        // empty.
        list.clear()
        newList?.let {
            list.addAll(newList)
        }
        // The completion is not called here; it is handed to runOnNextDataChanged on this adapter,
        // and a null completion does nothing.
        this.runOnNextDataChanged {
            completion?.invoke()
        }
    }
}
