/*
 * Binds a visit-history RecyclerView list whose items are RoomInfo or LiveInfo records, and wires
 * the follow, unfollow, enter-room and open-profile taps on each row. Room and radio view types
 * share the KTV-style VisitHistoryHolder, while the live view type uses VisitLiveHistoryHolder;
 * extensionOnCreateViewHolder and extensionOnBindViewHolder pick between them by view type. Follow
 * state lives in each item's relation field, which the holders read on every tap and which
 * followUser, unFollowUser and refreshFollowState write back, so the icon and the next tap's
 * action stay in step. refreshFollowState sends an Int payload that the payload-aware
 * onBindViewHolder turns into an icon-only update.
 */
package com.telmezo.android.renvolix.section.ktv.history

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieDrawable
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemKtvRoomVisitHistoryBinding
import com.telmezo.android.renvolix.databinding.ItemLiveRoomVisitHistoryBinding
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.showPermissionGuideDialogWithDefaults
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaireWithDefaults
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter
import com.telmezo.android.renvolix.widget.KaraViewHolder

import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import app.ui.span.ViewSpan

import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class SongKtvVisitHistoryAdapter: BaseRecyclerViewAdapter() {

    companion object {
        /**
         * Each constant takes the current value of the shared
         * BaseRecyclerViewAdapter.viewTypeIndex counter and then advances it, so the three get
         * consecutive, distinct values fixed when the companion object is first initialized.
         */
        var TYPE_VISIT_HISTORY_ROOM = BaseRecyclerViewAdapter.viewTypeIndex++
        var TYPE_VISIT_HISTORY_RADIO = BaseRecyclerViewAdapter.viewTypeIndex++
        var TYPE_VISIT_HISTORY_LIVE = BaseRecyclerViewAdapter.viewTypeIndex++

        /** The view types as the history screen asks for them. */
        fun roomViewType() = TYPE_VISIT_HISTORY_ROOM
        fun audioVideoViewType() = TYPE_VISIT_HISTORY_RADIO
        fun liveViewType() = TYPE_VISIT_HISTORY_LIVE

        /**
         * Maps a relation code to the follow button image: 3 and 1 each get their own icon, and
         * any other value, null included, gets the plain follow icon. The holders' click listeners
         * treat the same 3 and 1 as the states that lead to unfollowing.
         */
        fun getFollowIcon(relation: Int?): Int {
            return when (relation) {
                3 -> R.drawable.ic_user_follow_followed
                1 -> R.drawable.ic_user_follow_subscribed
                else -> R.drawable.ic_user_follow
            }
        }

    }

    /**
     * Routes by the holder's view type; room and radio rows both go to VisitHistoryHolder, whose
     * refresh branches on whether the item is a RoomInfo or a LiveInfo. Because of the safe casts,
     * a mismatched item reaches refresh as null, matches no branch there, and leaves the row as it
     * was.
     */
    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_VISIT_HISTORY_LIVE -> {
                (holder as? VisitLiveHistoryHolder)?.refresh(itemList.getOrNull(position) as? LiveInfo)
            }
            TYPE_VISIT_HISTORY_ROOM -> {
                (holder as? VisitHistoryHolder)?.refresh(itemList.getOrNull(position) as? RoomInfo)
            }
            TYPE_VISIT_HISTORY_RADIO -> {
                (holder as? VisitHistoryHolder)?.refresh(itemList.getOrNull(position) as? LiveInfo)
            }
        }
    }


    /**
     * An empty payload list means a full bind. A non-empty one only updates the follow icon, on
     * both KTV-layout and live-layout holders.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            (holder as? VisitHistoryHolder)?.let {
                // Only the first payload is read, and only when it is an Int such as the relation
                // sent by refreshFollowState; any other payload leaves the row untouched instead
                // of falling back to a full bind.
                if (payloads[0] is Int) {
                    it.changeRelation(payloads[0] as? Int)
                }
            }
            (holder as? VisitLiveHistoryHolder)?.let {
                if (payloads[0] is Int) {
                    it.changeRelation(payloads[0] as? Int)
                }
            }
        }
    }

    /**
     * Sets the relation on every RoomInfo or LiveInfo whose owner has the given uid, since one
     * owner can appear in several rows, then notifies each changed row with the relation as
     * payload so only its follow icon is redrawn. Items of other types are skipped.
     */
    fun refreshFollowState(uid: String, relation: Int?) {
        val changeIndexList = ArrayList<Int>()
        for(index in itemList.indices) {
            val info = itemList[index]
            when (info) {
                is RoomInfo -> {
                    if (info.owner?.uid == uid) {
                        info.relation = relation
                        changeIndexList.add(index)
                    }
                }
                is LiveInfo -> {
                    if (info.owner?.uid == uid) {
                        info.relation = relation
                        changeIndexList.add(index)
                    }
                }
            }
        }
        // Notification runs only after the whole scan, so every matching item already holds the
        // new relation when a rebind reads it.
        changeIndexList.forEach {
            notifyItemChanged(it, relation)
        }
    }

    /**
     * Room rows open the native live room, while LiveInfo rows open their openUrl in a web view;
     * both log the same enter_room event. Any other data does nothing.
     */
    private fun enterToLiveRoom(data: Any?, context: Context) {
        when (data) {
            is RoomInfo -> {
                // Guests must log in first unless the room allows entry without login
                if (!AccountManager.isLoggedIn() && !data.allowUnloginEnter()) {
                    // This branch stops at the login screen, passing the visit-source flag and the
                    // history source, and does not call enterRoom.
                    HashMap<String, String>().apply {
                        put("extra_show_visit_source_ktv", "1")
                        LoginActivity.start(context, "history", this, showAsDialog = false)
                    }

                } else {
                    val room = data
                    // The refer map tags the entry as voice_history, and the room's openUrl and
                    // serverLogExtra travel with it.
                    LiveRoomActivity.enterRoom(context, 1, room.roomId, room.owner?.uid, 13,
                            referMap = hashMapOf("category" to "voice_history"), openUrl = room.openUrl,
                            logExtra = room.serverLogExtra)
                    UmengLogger.logEvent("room_history", "enter_room")
                }
            }
            is LiveInfo -> {
                WebViewLauncher.open(context, data.openUrl, refer = mapOf("category" to "voice_history"))
                UmengLogger.logEvent("room_history", "enter_room")
            }
        }
    }

    /**
     * Both item types open the owner's profile the same way; a missing owner, uid or context makes
     * the tap do nothing.
     */
    private fun enterToProfile(data: Any?, context: Context?) {
        when(data) {
            is RoomInfo -> {
                data.owner?.uid?.let { uid ->
                    context?.let {
                        ProfileActivity.openProfileByUid(uid, it, "ktv_history")
                    }
                }
            }
            is LiveInfo -> {
                data.owner?.uid?.let { uid ->
                    context?.let {
                        ProfileActivity.openProfileByUid(uid, it, "ktv_history")
                    }
                }
            }
        }
    }

    /**
     * Follows the item's owner through the API and, on success, writes the returned relation into
     * the User, the row's item and the button icon. A logged-out user is sent to login unless the
     * client config allows anonymous follows, and in that case nothing is followed.
     */
    fun followUser(view: ImageView, user: User?, info: Any?) {
        if (!AccountManager.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()) {
            HashMap<String, String>().apply {
                put("action", "user_follow")
                user?.uid?.let {
                    put("t_uid", it)
                }
                put("trigger", "placeholder_login")
                LoginActivity.start(view.context, "history", this, showAsDialog = false)
            }
            return
        }
        // A null user or uid returns silently, but only after the login check, so logged-out users
        // without anonymous follow still see the login screen.
        if (user == null || user.uid == null) return
        // The button stays disabled until the request finishes, so repeated taps cannot send a
        // second follow; both the success and the error handler turn it back on.
        view.isEnabled = false
        AnalyticsTracker.trackFollowed()
        user.uid?.let { it ->
            RxUtils.unwrapOnMainThread(HttpManager.api.followUsers2(it, "lounge")).subscribe({ result ->
                result as FollowResult
                view.setImageResource(getFollowIcon(result.relation))
                view.isEnabled = true
                user.relation = result.relation
                // The item is the same object the row's click listener reads, so updating its
                // relation makes the next tap on this row take the unfollow branch.
                when (info) {
                    is LiveInfo -> info.relation = result.relation
                    is RoomInfo -> info.relation = result.relation
                }
                // Other screens learn of the change through these events; the second carries true
                // for a follow, where unFollowUser sends false.
                EventBusHelper.post(ProfileUpdateEvent(it))
                EventBusHelper.post(FollowChangedEvent(user, true))
                // After a successful follow the questionnaire is offered, and the permission guide
                // too when the context resolves to an Activity; a non-Activity context skips only
                // the guide.
                showUninstallQuestionnaireWithDefaults(view.context)
                (view.context.findActivity() as? Activity)?.let { activity ->
                    showPermissionGuideDialogWithDefaults(activity, "perm_type_1")
                }
            }, { e ->
                App.getInstance().toastErrorDefault(e)
                view.isEnabled = true
            })
        }
    }

    /**
     * Unfollows through FollowDialogs.showUnfollowDialog, which takes success, error and a third
     * callback; the third only re-enables the button, so every outcome leaves it usable again. It
     * has the same login gate as followUser, and a null user or uid does nothing, not even
     * disabling the button.
     */
    fun unFollowUser(view: ImageView, user: User?, info: Any?) {
        if (!AccountManager.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()) {
            HashMap<String, String>().apply {
                put("action", "user_follow")
                user?.uid?.let {
                    put("t_uid", it)
                }
                put("trigger", "placeholder_login")
                LoginActivity.start(view.context, "history", this, showAsDialog = false)
            }
            return
        }
        user?.uid?.let { uid ->
            view.isEnabled = false
            FollowDialogs.showUnfollowDialog(view.context, user, { result ->
                view.setImageResource(getFollowIcon(result.relation))
                view.isEnabled = true
                // As in followUser, the relation is copied into both the User and the row item so
                // the icon and the next tap's action agree.
                user.relation = result.relation
                when (info) {
                    is LiveInfo -> info.relation = result.relation
                    is RoomInfo -> info.relation = result.relation
                }
                EventBusHelper.post(ProfileUpdateEvent(uid))
                EventBusHelper.post(FollowChangedEvent(user, false))
            }, { throwable ->
                App.getInstance().toastErrorDefault(throwable)
                view.isEnabled = true
            }, {
                view.isEnabled = true
            })

        }
    }

    /**
     * Only the radio and room types get the KTV layout; any other type, the live one included,
     * falls through to the live layout.
     */
    override fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
        return if (viewType == TYPE_VISIT_HISTORY_RADIO || viewType == TYPE_VISIT_HISTORY_ROOM) {
            VisitHistoryHolder(ItemKtvRoomVisitHistoryBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_ktv_room_visit_history, parent, false)))
        } else {
            VisitLiveHistoryHolder(ItemLiveRoomVisitHistoryBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_live_room_visit_history, parent, false)))
        }
    }

    /**
     * Row for room and radio entries in the KTV layout. It accepts either a RoomInfo or a LiveInfo
     * and sets each view it touches in both states, because a recycled holder keeps whatever the
     * previous item left.
     */
    inner class VisitHistoryHolder(var itemRoot: ItemKtvRoomVisitHistoryBinding) : KaraViewHolder<ItemKtvRoomVisitHistoryBinding>(itemRoot) {

        /**
         * Serves both full binds and the icon-only payload update.
         */
        fun changeRelation(relation: Int?) {
            val resource = getFollowIcon(relation)
            itemRoot.roomVisitFollow.setImageRes(resource)
        }

        fun refresh(data: Any?) {
            when (data) {
                is RoomInfo -> {
                    itemRoot.run {
                        val info: RoomInfo = data
                        roomCoverImg.loadStaticImageWithDefaults(
                                info = info.bgUrl,
                                imageType = 3,
                                options = GlideImageOptions.Builder()
                                        .scaleType(GlideImageOptions.ScaleMode.ROUNDED_CORNERS)
                                        .roundedCorners(root.context.dpIntToPxWithContext(7).toInt()))
                        // With a current song the name is held to one line to leave room for the
                        // singing text; without one it may use two.
                        if (info.currentSong != null) {
                            roomSingLabelIcon.setVisible()
                            roomSingState.text = "「${info.currentSong!!.name}」を歌っています"
                            roomSingState.setVisible()
                            roomCoverName.maxLines = 1
                            roomCoverName.ellipsize = TextUtils.TruncateAt.END
                        } else {
                            roomSingLabelIcon.setGone()
                            roomSingState.setGone()
                            roomCoverName.maxLines = 2
                            roomCoverName.ellipsize = TextUtils.TruncateAt.END
                        }
                        // This runs after the song check and decides the singing icon's final
                        // visibility: it shows only for active rooms, whatever the song branch
                        // set.
                        if (info.isActive) {
                            roomSingLabelIcon.setVisible()
                        } else {
                            roomSingLabelIcon.setGone()
                        }
                        // Room rows never show the radio label.
                        roomRadioLabel.setGone()
                        roomCoverName.text = info.roomName
                        roomOwnerName.text = info.owner?.screenName
                        changeRelation(info.relation)
                        // The follow button is hidden on rows owned by the current account, as
                        // AccountManager.isDifferentUser decides.
                        if (AccountManager.isDifferentUser(info.owner)) {
                            roomVisitFollow.setVisibility(View.VISIBLE)
                        } else {
                            roomVisitFollow.setVisibility(View.GONE)
                        }

                        // The listener reads info.relation at tap time, not bind time, so values
                        // written by followUser, unFollowUser or refreshFollowState choose the
                        // action: 3 or 1 unfollows, anything else logs a click and follows.
                        roomVisitFollow.setOnClickListener { v ->
                            if (v !is ImageView) return@setOnClickListener
                            when (info.relation) {
                                3, 1 -> {
                                    unFollowUser(v, info.owner, data)
                                }
                                else -> {
                                    UmengLogger.logEvent("room_history", "click_follow")
                                    followUser(v, info.owner, data)
                                }
                            }
                        }

                        // Active rooms are entered; inactive ones open the owner's profile
                        // instead.
                        root.setOnClickListener {
                            if (info.isActive) {
                                enterToLiveRoom(data, root.context)
                            } else {
                                enterToProfile(data, root.context)
                            }

                        }

                    }

                }
                is LiveInfo -> {
                    itemRoot.run {
                        val info = data
                        roomCoverImg.loadStaticImageWithDefaults(
                                info = info.cover,
                                imageType = 3,
                                options = GlideImageOptions.Builder()
                                        .scaleType(GlideImageOptions.ScaleMode.ROUNDED_CORNERS)
                                        .roundedCorners(root.context.dpIntToPxWithContext(7).toInt()))
                        // For a LiveInfo with a current song the name is plain text on one line
                        // and the separate radio label view is shown.
                        if (info.currentSong != null) {
                            roomSingLabelIcon.setVisible()
                            roomSingState.text = "「${info.currentSong?.name}」を歌っています"
                            roomSingState.setVisible()
                            roomCoverName.maxLines = 1
                            roomCoverName.ellipsize = TextUtils.TruncateAt.END
                            roomCoverName.text = info.name
                            roomRadioLabel.setVisible()
                        } else {
                            roomSingLabelIcon.setGone()
                            roomSingState.setGone()
                            roomCoverName.maxLines = 2
                            roomCoverName.ellipsize = TextUtils.TruncateAt.MIDDLE
                            // Without a song the radio badge is drawn inline: the name is followed
                            // by three spaces and the badge view is spanned over the middle one.
                            // For a name of length 3 the text has length 6 and the span covers
                            // index 4 to 5; a null name gives a span of 1 to 2 over three spaces.
                            roomCoverName.text = SpannableStringBuilder().apply {
                                append(info.name ?: "")
                                append("   ")
                                val view = ImageView(root.context)
                                view.setImageResource(R.drawable.ic_pokegara_icons_others_badge_radiochiiimage)
                                setSpan(ViewSpan(view), (info.name
                                        ?: "").length + 1, (info.name ?: "").length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                            roomRadioLabel.setGone()
                        }
                        // As in the room branch, activity alone sets the singing icon's final
                        // visibility.
                        if (info.isActive) {
                            roomSingLabelIcon.setVisible()
                        } else {
                            roomSingLabelIcon.setGone()
                        }
                        roomOwnerName.text = info.owner?.screenName
                        changeRelation(info.relation)
                        if (AccountManager.isDifferentUser(info.owner)) {
                            roomVisitFollow.setVisibility(View.VISIBLE)
                        } else {
                            roomVisitFollow.setVisibility(View.GONE)
                        }

                        roomVisitFollow.setOnClickListener { v ->
                            if (v !is ImageView) return@setOnClickListener
                            when (info.relation) {
                                3, 1 -> {
                                    unFollowUser(v, info.owner, data)
                                }
                                else -> {
                                    UmengLogger.logEvent("room_history", "click_follow")
                                    followUser(v, info.owner, data)
                                }
                            }
                        }

                        root.setOnClickListener {
                            if (info.isActive) {
                                enterToLiveRoom(data, root.context)
                            } else {
                                enterToProfile(data, root.context)
                            }
                        }

                    }

                }
            }
        }
    }

    /**
     * Row for live entries in the live layout, showing the owner's avatar instead of a cover
     * image; it binds only LiveInfo and leaves the row unchanged for any other data.
     */
    inner class VisitLiveHistoryHolder(var itemRoot: ItemLiveRoomVisitHistoryBinding) : KaraViewHolder<ItemLiveRoomVisitHistoryBinding>(itemRoot) {

        fun changeRelation(relation: Int?) {
            val resource = getFollowIcon(relation)
            itemRoot.roomVisitFollow.setImageRes(resource)
        }

        fun refresh(data: Any?) {
            when (data) {
                is LiveInfo -> {
                    itemRoot.run {
                        val info = data

                        itemHistoryLiveAvatar.setAvatar(data.owner?.avatarUrl, data.owner?.avatarModifiers)


                        if (info.currentSong != null) {
                            roomSongName.text = "「${info.currentSong?.name}」を歌っています"
                            roomSongName.setVisible()
                        } else {
                            roomSongName.setGone()
                        }
                        if (info.isActive) {
                            itemHistoryLiveActiveBg.setVisible()
                            // A nonzero liveMode selects the live background and enter animation;
                            // zero selects the radio ones.
                            itemHistoryLiveActiveBg.setBackgroundResource(if (info.liveMode != 0) R.drawable.room_list_live_bg else R.drawable.room_list_radio_bg)
                            itemRecommendKtvRoomEnter.setVisible()
                            itemRecommendKtvRoomEnter.setAnimation(if (info.liveMode != 0) R.raw.anim_live_room_enter else R.raw.anim_radio_room_enter)
                            // The enter animation is set to loop without end while the row is
                            // active.
                            itemRecommendKtvRoomEnter.repeatCount = LottieDrawable.INFINITE
                        }else {
                            itemHistoryLiveActiveBg.setGone()
                            itemRecommendKtvRoomEnter.setGone()
                            // Inactive rows cancel the animation as well as hiding it, so a
                            // recycled holder does not keep a looping animation from an earlier
                            // active row.
                            itemRecommendKtvRoomEnter.cancelAnimation()
                        }
                        roomCoverName.text = info.name
                        roomUserName.text = info.owner?.screenName
                        changeRelation(info.relation)
                        if (AccountManager.isDifferentUser(info.owner)) {
                            roomVisitFollow.setVisibility(View.VISIBLE)
                        } else {
                            roomVisitFollow.setVisibility(View.GONE)
                        }

                        // Same tap rules as the KTV row: a relation of 3 or 1 unfollows, anything
                        // else follows.
                        roomVisitFollow.setOnClickListener { v ->
                            if (v !is ImageView) return@setOnClickListener
                            when (info.relation) {
                                3, 1 -> {
                                    unFollowUser(v, info.owner, data)
                                }
                                else -> {
                                    UmengLogger.logEvent("room_history", "click_follow")
                                    followUser(v, info.owner, data)
                                }
                            }
                        }

                        root.setOnClickListener {
                            if (info.isActive) {
                                enterToLiveRoom(data, root.context)
                            } else {
                                enterToProfile(data, root.context)
                            }
                        }

                    }

                }
            }
        }
    }

}
