/*
 * Drives a live-room chat RecyclerView. Each LiveRoomChatData's numeric type is mapped to a view
 * type, a holder is built by that type's factory, and it is bound with callbacks from the host.
 * Single messages arrive through insertBack, and most are appended at once. Mergeable joins,
 * @-mentions of the current user and follow bursts go into a queue instead. A once-per-second
 * coroutine started in init drains that queue, so a bottom row can stay pinned for a while before
 * newer rows push it up. The list is trimmed to a cap that depends on the device. Avatar mode,
 * relation and tip changes reach visible rows as payload rebinds, and scroll state pauses or
 * resumes frame animations. The companion builds image spans and holds one mic role state shared
 * by every instance.
 */
package com.telmezo.android.renvolix.liveroom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.UserRelationForLiveChatEvent
import app.eventbus.EventBusHelper
import app.executor.ServiceExecutors
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiDrawableCache
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserProfile
import com.telmezo.android.renvolix.databinding.ItemLiveRoomEmptyBinding
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.liveroom.MessageStock
import com.telmezo.android.renvolix.liveroom.adapter.holder.BannerEventViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.BannerEventViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.BecameAdminViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.BecameAdminViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.BecomeLoungeAdminViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.BecomeLoungeAdminViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.BecomeLoungeMemberViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.BecomeLoungeMemberViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.ChatFrameAnimViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.ChatFrameAnimViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.ChatMicOnViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.ChatMicOnViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.ChatMicRequestViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.ChatMicRequestViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.ChatTextViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.ChatTextViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.ColorNoticeViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.ColorNoticeViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.ColorTipViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.ColorTipViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.CommonNoticeViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.CommonNoticeViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.DiceViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.DiceViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.EnterSongListViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.EnterSongListViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.FamilyInviteHintViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.FamilyInviteHintViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.FamilyInviteViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.FamilyInviteViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.FamilyJoinHintViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.FamilyJoinHintViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.FollowEventViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.FollowEventViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.GainManagerViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.GainManagerViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.GetLuckyBagViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.GetLuckyBagViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.GiftOtherShowViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.GiftOtherShowViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.GiftResultViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.GiftResultViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.HamburgerNoticeViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.HamburgerNoticeViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.JoinedFamilyViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.JoinedFamilyViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.KickOutViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.KickOutViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.MCChangeViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.MCChangeViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.MCRetrieveHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.MCRetrieveHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.MicAudioEmojiHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.MicAudioEmojiHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.MicOffViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.MicOffViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.NoticeViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.NoticeViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.PreviewSingViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.PreviewSingViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.ReqSingViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.ReqSingViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.RichTextNoticeViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.RichTextNoticeViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.SendGiftViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.SendGiftViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.SendLuckyBagViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.SendLuckyBagViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.SingEndViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.SingEndViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.StartSingViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.StartSingViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.SysWarningViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.SysWarningViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.TipViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.TipViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.TrafficViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.TrafficViewHolderFactory
import com.telmezo.android.renvolix.liveroom.adapter.holder.WithButtonViewHolder
import com.telmezo.android.renvolix.liveroom.adapter.holder.WithButtonViewHolderFactory
import com.telmezo.android.renvolix.liveroom.carriage.holder.ChristmasCarriageComingViewHolder
import com.telmezo.android.renvolix.liveroom.carriage.holder.ChristmasCarriageComingViewHolderFactory
import com.telmezo.android.renvolix.liveroom.carriage.holder.ChristmasDropGiftViewHolder
import com.telmezo.android.renvolix.liveroom.carriage.holder.ChristmasDropGiftViewHolderFactory
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.PriorityLevel
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.createImageSpan
import com.telmezo.android.renvolix.utils.isValueThree
import com.telmezo.android.renvolix.widget.CenteredImageSpan
import com.telmezo.android.renvolix.widget.ClickableImageSpan
import com.telmezo.android.renvolix.widget.ImageRecyclable
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.image.BitmapUtils
import java.util.ArrayDeque
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The constructor callbacks come from the host. glideWith, coroutineScope and showType are passed
 * straight to the holder factories. getRoomId, getOwnerUid, getPresenter and getFamily are lambdas
 * evaluated at bind time, so each bind sees their current values rather than values captured when
 * the adapter was built. The same coroutineScope also runs the queue ticker started in init.
 */
@SuppressLint("ClickableViewAccessibility,NotifyDataSetChanged")
class LiveRoomChatAdapter(
    private val onClickAvatar: (User) -> Unit,
    private val coroutineScope: CoroutineScope,
    private var roomType: Int = 0,
    private val glideWith: Any? = null,
    private val action: (Int, Any?) -> Unit,
    private val showType: Int,
    private val toLogin: (Context) -> Unit,
    private val viewToShow: ((String, Any?) -> Boolean)? = null,
    private val onClickView: (view: View, item: LiveRoomChatData) -> Unit,
    private val getPresenter: (() -> User?)? = null,
    private val getFamily: (() -> Family?)? = null,
    private val getRoomId: () -> String,
    private val getOwnerUid: () -> String,
    private val anchorTaskDialog: (() -> Unit)? = null,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Everything here is static, so ROLE_MIC_STATE and the span helpers are shared by all adapter
     * instances in the process.
     */
    companion object {

        /**
         * Evaluated once when the class loads: 300 on HIGH devices, 200 on MEDIUM, 150 otherwise.
         * checkItemCountSize only trims after the list passes this cap by more than 100. For
         * example, a MEDIUM device trims at 301 items, back down to 200.
         */
        private val MAX_CHAT_ITEM_COUNT: Int = when (DeviceHardware.deviceLevel) {
            PriorityLevel.HIGH -> 300
            PriorityLevel.MEDIUM -> 200
            else -> 150
        }

        /**
         * The keys onCreateViewHolder switches on; getItemViewType maps data types onto them. Each
         * value must stay unique. VIEW_TYPE_EMPTY is the fallback for any data type not listed in
         * getItemViewType.
         */
        private const val VIEW_TYPE_EMPTY = 0
        private const val VIEW_TYPE_TIP = 1000
        private const val VIEW_TYPE_CHAT_TEXT = 2000
        private const val VIEW_TYPE_CHAT_FRAME_ANIM = 2001
        /**
         * Numbered out of sequence, but still unique. It is created by the same factory as
         * VIEW_TYPE_CHAT_FRAME_ANIM.
         */
        private const val VIEW_TYPE_CHAT_AVATAR_GIF = 2003
        private const val VIEW_TYPE_SEND_GIFT = 2002
        private const val VIEW_TYPE_REQ_SING = 3000
        private const val VIEW_TYPE_START_SING = 3001
        private const val VIEW_TYPE_COLOR_NOTICE = 3002
        private const val VIEW_TYPE_MIC_OFF = 3003
        private const val VIEW_TYPE_SING_END = 3004
        private const val VIEW_TYPE_NOTICE = 4000
        private const val VIEW_TYPE_SYS_WARNING = 5000
        private const val VIEW_TYPE_PREVIEW_SING = 6000
        private const val VIEW_TYPE_ENTER_SONG_LIST = 7000
        private const val VIEW_TYPE_FOLLOW = 8000
        private const val VIEW_TYPE_GAIN_MANAGER = 9000
        private const val VIEW_TYPE_JOIN_FAMILY_HINT = 10000
        private const val VIEW_TYPE_INVITE_FAMILY_HINT = 11000
        private const val VIEW_TYPE_BECAME_ADMIN = 12000
        private const val VIEW_TYPE_JOINED_FAMILY = 13000
        private const val VIEW_TYPE_INVITE_TO_FAMILY = 15000
        private const val VIEW_TYPE_SEND_LUCKY_BAG = 16000
        private const val VIEW_TYPE_GET_LUCKY_BAG = 17000
        private const val VIEW_TYPE_KICK_OUT = 18000
        /**
         * The MC values sit in the 14000 range even though they are declared after 18000; only
         * uniqueness matters, not order.
         */
        private const val VIEW_TYPE_MC_CHANGE = 14000
        private const val VIEW_TYPE_MC_RETRIEVE = 14001
        private const val VIEW_TYPE_GIFT_OTHER_SHOW = 20021
        private const val VIEW_TYPE_CHRISTMAS_DROP_GIFT = 21000
        private const val VIEW_TYPE_CHRISTMAS_COMING = 22000
        private const val VIEW_TYPE_COLOR_TIP = 23000
        private const val VIEW_TYPE_PICK_UP_GIFT = 24000
        private const val VIEW_TYPE_PICK_UP_GIFT_RESULT = 24001
        /**
         * The lounge values share the 12000 range with VIEW_TYPE_BECAME_ADMIN and differ from it
         * only in the last digits.
         */
        private const val VIEW_TYPE_BECOME_LOUNGE_MEMBER = 12001
        private const val VIEW_TYPE_BECOME_LOUNGE_ADMIN = 12002
        private const val VIEW_TYPE_HAMBURGER = 25000
        private const val VIEW_TYPE_RICH_TEXT = 26000
        private const val VIEW_TYPE_TRAFFIC = 27000
        private const val VIEW_TYPE_MIC_AUDIO_EMOJI = 28000
        private const val VIEW_TYPE_DICE = 29000
        private const val VIEW_TYPE_CHAT_MIC_REQUEST = 30000
        private const val VIEW_TYPE_CHAT_MIC_ON =31000
        private const val VIEW_TYPE_BANNER_EVENT = 32000
        private const val VIEW_TYPE_NOTICE_CAN_CLICK = 33000

        /**
         * How long, in milliseconds from its insertTime, an @-self message stays pinned as the
         * bottom row in bottomNeedStayMsg.
         */
        private const val AT_SELF_DELAY_BOTTOM_TIME = 3000L

        // action
        // 点歌
        const val ACTION_ROOM_CHAT_CLICK_CHOOSE_SONG = 0

        // 聊天板：获贤
        const val ACTION_ROOM_CHAT_GAIN_MANAGER = 1

        // 聊天板：创建/加入家族
        const val ACTION_ROOM_CHAT_FAMILY_JOIN = 2

        // 聊天板：邀你入族
        const val ACTION_ROOM_CHAT_FAMILY_INVITE = 3

        // 聊天板：欢迎加入家族
        const val ACTION_ROOM_CHAT_WELCOME = 4
        /**
         * The ACTION_ codes are the first argument holders pass to action, usually through
         * innerAction. The adapter never interprets them; the host's action lambda decides what
         * each one does.
         */
        const val ACTION_ROOM_CHAT_FAMILY_ACCEPT_JOIN_INVITE = 5

        // 聊天板 点击用户
        const val ACTION_ROOM_CHAT_CLICK_USER = 6

        // 点击回放
        const val ACTION_ROOM_CHAT_CLICK_GIFT_REPLAY = 7

        // 连麦申请通过
        const val ACTION_ROOM_CHAT_CHAT_MIC_ACCEPT = 8

        // 送礼通知——感谢礼物
        const val ACTION_ROOM_CHAT_CLICK_THANKS = 9

        // 送礼通知——礼物明细
        const val ACTION_ROOM_CHAT_CLICK_GIFT_DETAIL = 10

        // 送礼通知——AiGC礼物
        const val ACTION_ROOM_CHAT_CLICK_GIFT_AIGC = 11

        // 送礼通知——顶部头像区域送礼明细
        const val ACTION_ROOM_CHAT_CLICK_AVATAR_GIFT_SINGLE_DETAIL = 12

        /**
         * The payload strings are passed to notifyItemChanged and matched in the payload overload
         * of onBindViewHolder. PAYLOAD_COUNTDOWN is not private, so code outside the adapter can
         * request a NoticeViewHolder countdown refresh with it.
         */
        const val PAYLOAD_COUNTDOWN = "payload_countdown"
        private const val PAYLOAD_RELATION_CHANGED = "payload_relation_changed"
        private const val PAYLOAD_TIP = "payload_tip"

        /**
         * 创建文件Span
         */
        fun createFileSpan(path: String, width: Int, height: Int): ClickableImageSpan {
            // The application context is used, so this can be called without any view or holder.
            val context = App.getContext()
            // The file is decoded using width and height as size hints; the result can be null.
            val bitmap = BitmapUtils.decodeFile(path, width, height)
            val drawable = BitmapDrawable(context.resources, bitmap)
            // The width is scaled to keep the bitmap's aspect ratio at the given height. For
            // example, a 200x100 bitmap at height 40 gives 40*200/100 = 80. The multiply happens
            // before the integer division. A null bitmap gives zero-width bounds, so the span
            // takes no space.
            drawable.setBounds(0, 0, if (bitmap == null) 0 else height * bitmap.width / bitmap.height, height)
            // Passes the same -100 second argument that the other span builders here use.
            return ClickableImageSpan(drawable, -100)
        }

        /**
         * Looks up the drawable in EmojiDrawableCache under a fixed string key. On a miss it
         * decodes the fixed resource id, sets 13dp x 14dp bounds and stores the result. Later
         * calls reuse that drawable instance and its bounds without decoding again.
         */
        fun createEmojiSpan(): ImageSpan {
            val context = App.getContext()
            var drawable = EmojiDrawableCache.get("c_2131233029")
            if (drawable == null) {
                val bitmap =
                    BitmapUtils.decodeResourceByStream(
                        context.resources,
                        2131233029
                    )
                drawable = BitmapDrawable(context.resources, bitmap)
                // Bounds are set once, before caching, so every span built from the cached
                // drawable has the same size.
                drawable.setBounds(
                    0,
                    0,
                    context.run { DpUtils.dip(context, 13) },
                    context.run { DpUtils.dip(context, 14) })
                EmojiDrawableCache.put("c_2131233029", drawable)
            }
            // On a cache hit, spans returned from separate calls share one drawable object.
            return CenteredImageSpan(drawable, -100)
        }

        /** The name the chat holders use for [createResourceSpan]. */
        fun createImageSpan(resId: Int, width: Int, height: Int): ClickableImageSpan =
            createResourceSpan(resId, width, height)

        /** The name the user-content holder gives it for its badge and rank icons. */
        fun createIconSpan(resId: Int, width: Int, height: Int): ClickableImageSpan =
            createResourceSpan(resId, width, height)

        /**
         * @see createFileSpan
         */
        fun createResourceSpan(resId: Int, width: Int, height: Int): ClickableImageSpan {
            // Unlike createFileSpan, the bounds are forced to exactly width x height whatever the
            // bitmap's aspect ratio. createImageSpan and createIconSpan are aliases for this
            // method.
            val context = App.getContext()
            val bitmap =
                BitmapUtils.decodeResourceByStream(
                    context.resources,
                    resId,
                    width,
                    height
                )
            val drawable = BitmapDrawable(context.resources, bitmap)
            drawable.setBounds(0, 0, width, height)
            return ClickableImageSpan(drawable, -100)
        }

        /**
         * 创建居中Span
         */
        fun createCenteredSpan(resId: Int, width: Int, height: Int): ImageSpan {
            // Passing five arguments selects the imported top-level createImageSpan from utils,
            // not the three-argument companion method of the same name, so this span is a plain
            // ImageSpan built by that helper.
            return createImageSpan(resId, width, height, -100, false)
        }

        /**
         * A single nullable value for the whole process, starting at 0. Any adapter instance can
         * write it through setRoleMicState, and both getRoleMicState and defaultSelectedType read
         * it.
         */
        private var ROLE_MIC_STATE: Int? = 0

        fun getRoleMicState(): Int? {
            return ROLE_MIC_STATE
        }

        /** The shared role mic state under the name the preview-sing holder reads (0: off the mic). */
        val defaultSelectedType: Int?
            get() = ROLE_MIC_STATE

        /**
         * Lets callers size their own history to the same device-dependent cap the adapter trims
         * to.
         */
        fun getMaxChatItemCount(): Int {
            return MAX_CHAT_ITEM_COUNT
        }

        /**
         * A null or blank uid returns before any request is made.
         */
        fun requestRelation(uid: String?) {
            if (uid.isNullOrBlank()) {
                return
            }
            // Fetches the profile, passes it to AccountManager, then posts an event carrying the
            // uid and the relation from profile.extra. The error handler is empty, so a failed
            // request updates nothing and posts no event.
            RxUtils
                .unwrapOnMainThread(
                    HttpManager.api
                        .getUserProfile(uid, "liverelation")
                )
                .subscribe(
                    { profile: UserProfile ->
                        AccountManager.updateUserFromProfile(profile)
                        // The relation is null when the profile has no extra.
                        EventBusHelper.post(
                            UserRelationForLiveChatEvent(
                                uid,
                                profile.extra?.relation
                            )
                        )
                    },
                    {
                    }
                )
        }
    }

    /**
     * Built for unknown view types. onBindViewHolder has no branch for it, so it falls through to
     * the no-op else.
     */
    private class EmptyViewHolder(view: ItemLiveRoomEmptyBinding) :
        KaraViewHolder<ItemLiveRoomEmptyBinding>(view)

    /**
     * Assigned in onAttachedToRecyclerView. It is used only by pullBottomMsg, to scroll to the
     * newest row when a queued message is released.
     */
    private var mRecyclerView: RecyclerView? = null
    /**
     * Declared var because checkItemCountSize replaces it with a trimmed copy. A list obtained
     * through data before a trim still points at the old list afterwards.
     */
    private var datas: MutableList<LiveRoomChatData> = ArrayList()
    /**
     * A FIFO of messages held back while the bottom row is pinned. addBottomMsg offers to it, and
     * pullBottomMsg polls one message per call.
     */
    private val bottomMsgQueue = ArrayDeque<LiveRoomChatData>()
    /**
     * The join-merge window in milliseconds, taken from config seconds. The default is 1, giving
     * 1000 ms; a config value of 3 gives 3000 ms.
     */
    private val joinRoomInterval: Long =
        (ConfigManager.xConfig.house?.joinroomInterval ?: 1) * 1000L

    /**
     * Returns the live backing list. Changing it directly sends no notify calls to the
     * RecyclerView.
     */
    val data: MutableList<LiveRoomChatData>
        get() = datas

    /**
     * Posted to the main handler, so the host's onClickAvatar runs later on the main thread. A
     * null user is dropped.
     */
    private val innerClickAvatar: (User?) -> Unit = { user ->
        ServiceExecutors.mainHandler.post {
            user?.let { onClickAvatar.invoke(it) }
        }
    }

    /**
     * Host actions are posted to the main handler in the same way. ChatMicRequestViewHolder is
     * bound with the raw action instead, so its calls are not posted.
     */
    private val innerAction: (Int, Any?) -> Unit = { type, data ->
        ServiceExecutors.mainHandler.post {
            action.invoke(type, data)
        }
    }
    /**
     * Launched in the adapter's coroutine scope. If anchorTaskDialog is null, the coroutine does
     * nothing.
     */
    private val showLiveAnchorTaskDialog: () -> Unit = {
        coroutineScope.launch {
            anchorTaskDialog?.invoke()
        }
    }

    // 是否为头像模式
    private var isAvatarMode: Boolean = false

    /**
     * Acts only when the isValueThree result differs from the current flag. It then stamps the new
     * flag on every existing item and rebinds everything. Items added later get the flag through
     * addExtraData4IsAvatarMode.
     */
    fun refreshPlayWayType(type: Int) {
        if (isAvatarMode != type.isValueThree()) {
            isAvatarMode = type.isValueThree()
            datas.forEach {
                it.isAvatarMode = isAvatarMode
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Sends no notification. isOfficialRoom and PreviewSingViewHolder read roomType at bind time,
     * so rows already on screen change only when they are next rebound.
     */
    fun refreshRoomType(type: Int) {
        if (roomType != type) {
            roomType = type
        }
    }

    /**
     * A blank uid or a null relation changes nothing. Otherwise each matching row gets a
     * PAYLOAD_RELATION_CHANGED payload instead of a full rebind.
     */
    fun refreshFollowState(uid: String?, relation: Int?) {
        if (uid.isNullOrBlank()) {
            return
        }
        if (relation == null) {
            return
        }
        datas.forEachIndexed { index, chatData: LiveRoomChatData ->
            if (chatData.type == 7 || chatData.type == 11) {
                chatData.user?.let {
                    if (it.uid == uid) {
                        chatData.user?.relation = relation
                        notifyItemChanged(index, PAYLOAD_RELATION_CHANGED)
                    }
                }
                // Gift users are scanned separately. A row is notified once however many of its
                // gift users matched, but it can also be notified by the main-user check above.
                var isChanged = false
                chatData.giftUserItems?.forEach {
                    if (it.user?.uid == uid) {
                        it.user?.relation = relation
                        it.relation = relation
                        isChanged = true
                    }
                }
                if (isChanged) {
                    notifyItemChanged(index, PAYLOAD_RELATION_CHANGED)
                }
            }
        }
    }

    /**
     * Without this ticker, a message queued behind a pinned bottom row would wait for the next
     * insert, because pins expire by time and nothing else re-checks them. At most one message is
     * released per tick. The loop ends only when the host cancels the scope; the adapter never
     * cancels it.
     */
    init {
        coroutineScope.launch {
            while (isActive) {
                delay(1000)
                if (!isActive) {
                    break
                }
                pullBottomMsg()
            }
        }
    }

    /**
     * 刷新提示消息的强化提示状态
     */
    fun refreshStrengthenTip(isNew: Boolean) {
        // Type 1314 rows are the ones mapped to TipViewHolder. Only rows whose flag actually
        // differs are notified, with PAYLOAD_TIP.
        datas.forEachIndexed { index, chatData ->
            if (chatData.type == 1314 && chatData.isStrengthenTip != isNew) {
                chatData.isStrengthenTip = isNew
                notifyItemChanged(index, PAYLOAD_TIP)
            }
        }
    }

    /**
     * Stamps the current time unless a positive insertTime is already set. bottomNeedStayMsg
     * measures every pin window from this value, so a message with a preset time may already be
     * outside its window when it lands.
     */
    private fun addExtraData(msg: LiveRoomChatData) {
        val date = System.currentTimeMillis()
        if (msg.insertTime <= 0) {
            msg.insertTime = date
        }
        addExtraData4IsAvatarMode(msg)
    }

    private fun addExtraData4IsAvatarMode(msg: LiveRoomChatData) {
        msg.isAvatarMode = isAvatarMode
    }

    /**
     * Every item in one batch gets the same timestamp.
     */
    private fun addExtraData(msg: List<LiveRoomChatData>) {
        val date = System.currentTimeMillis()
        msg.onEach {
            if (it.insertTime <= 0) {
                it.insertTime = date
            }
            addExtraData4IsAvatarMode(it)
        }
    }

    /**
     * 设置麦位角色状态
     */
    fun setRoleMicState(state: Int?) {
        // This writes the static companion field, so the change is visible to every adapter
        // instance, not just this one.
        ROLE_MIC_STATE = state
    }

    /**
     * 对于入房消息，需要添加一个是否需要播放入房欢迎文案的标识
     */
    private fun addNeedWelcome(msg: LiveRoomChatData) {
        // Only join messages (type 6) get a welcome flag.
        if (!isJoinMsg(msg)) {
            return
        }
        // MessageStock.getInstance() is shared beyond this adapter. The first join seen for a
        // given room id and uid is marked needWelcome = true and recorded, and every later join
        // for that pair is marked false. A null uid is passed through as it is.
        if (MessageStock.getInstance().containsPair(getRoomId(), msg.user?.uid)) {
            msg.needWelcome = false
        } else {
            MessageStock.getInstance().addPair(getRoomId(), msg.user?.uid)
            msg.needWelcome = true
        }
    }


    /**
     * 约定：最底下的消息在 datas.count()-1 位置
     */
    private fun bottomNeedStayMsg(): Boolean {
        // There is no bottom row to pin in an empty list.
        if (datas.isEmpty()) {
            return false
        }
        val msg = datas.last()
        // The last row stays pinned for one of three reasons. A mergeable join stays for
        // joinRoomInterval. A follow stays for 1500 ms while more than five follows in a row have
        // been counted. An @-self message stays for 3000 ms. For example, with a 1000 ms interval
        // and a join inserted at time t, a message arriving at t+800 goes above it, while one at
        // t+1200 goes below it. followMsgCount is read as it is now, not as it was when that row
        // was inserted.
        return if (isJoinMsg(msg) && msg.needMerge && System.currentTimeMillis() - msg.insertTime <= joinRoomInterval) {
            true
        } else if (isFollowMsg(msg) && followMsgCount > 5 && System.currentTimeMillis() - msg.insertTime <= 1500) {
            true
        } else isAtSelfMsg(msg) && System.currentTimeMillis() - msg.insertTime <= AT_SELF_DELAY_BOTTOM_TIME
    }

    /**
     * 约定：最底下的消息在 datas.count()-1 位置
     */
    private fun bottomNeedStayMsgIgnoreTime(): Boolean {
        // Uses the same three pin rules as bottomNeedStayMsg but ignores how long the row has been
        // at the bottom.
        if (datas.isEmpty()) {
            return false
        }
        val msg = datas.last()
        return if (isJoinMsg(msg) && msg.needMerge) {
            true
        } else isFollowMsg(msg) && followMsgCount > 5 || isAtSelfMsg(msg)
    }

    /**
     * Counts follow messages in a row. Any other single message routed through insertBack resets
     * it to 0. Batch inserts, insertFront and clearData leave it as it is.
     */
    private var followMsgCount = 0

    /**
     * 超出上限时只保留最新的消息
     */
    private fun checkItemCountSize() {
        // onlyShowMaxCountMsg always returns true, so trimming is always active.
        if (onlyShowMaxCountMsg()) {
            val itemCountSize = itemCount
            val sliceCount = itemCountSize - MAX_CHAT_ITEM_COUNT
            // Trimming waits until the list passes the cap by more than 100, then cuts it back to
            // the newest MAX_CHAT_ITEM_COUNT rows. For example, with a cap of 150 and 251 rows,
            // sliceCount is 101, the last 150 rows are kept, and positions 0 to 100 are reported
            // removed.
            if (itemCountSize > MAX_CHAT_ITEM_COUNT + 100) {
                val originDatas: MutableList<LiveRoomChatData> = ArrayList()
                // The oldest rows at the front are dropped. History added by insertFront sits
                // there, so it is the first to go.
                originDatas.addAll(datas.subList(datas.size - MAX_CHAT_ITEM_COUNT, datas.size))
                datas = originDatas
                notifyItemRangeRemoved(0, sliceCount)
            }
        }
    }

    /**
     * 插入到底下出现新消息
     */
    private fun insertAfterBottom(msg: LiveRoomChatData) {
        // New rows are appended at the end and announced at the new last index. No scroll happens
        // here.
        addExtraData(msg)
        datas.add(msg)
        notifyItemInserted(datas.size - 1)
    }

    /**
     * 插入到底下出现新消息,停留住该旧消息
     */
    private fun insertBeforeBottom(msg: LiveRoomChatData) {
        // Inserts at the current last index, so the pinned row moves down by one and stays at the
        // bottom. For example, with 5 rows and index 4 pinned, the new message takes index 4 and
        // the pinned row becomes index 5. The max(…, 0) keeps the index valid for an empty list.
        addExtraData(msg)
        val lastIndex = datas.size - 1
        datas.add(max(lastIndex, 0), msg)
        notifyItemInserted(max(lastIndex, 0))
        // After the insert, the same position is also marked changed, so the new row at that index
        // is rebound.
        notifyItemChanged(max(lastIndex, 0))
    }

    /**
     * A null type counts as not a join.
     */
    private fun isJoinMsg(msg: LiveRoomChatData) = msg.type?.let { it == 6 } ?: false

    private fun isFollowMsg(msg: LiveRoomChatData) = msg.type?.let { it == 1317 } ?: false

    /**
     * Only the first entry of atUsers is compared with the current account, through
     * AccountManager.isDifferentUser.
     */
    private fun isAtSelfMsg(msg: LiveRoomChatData): Boolean {
        return msg.type == 1 && msg.atUsers?.isNotEmpty() == true
                && !AccountManager.isDifferentUser(msg.atUsers!![0])
    }

    /**
     * 是否是官方房间
     */
    private fun isOfficialRoom(): Boolean {
        // Only roomType 1 is official. The result is passed to many holders at bind time.
        return roomType == 1
    }

    /**
     * 是否只保留最大数量的消息
     */
    private fun onlyShowMaxCountMsg() = true

    /**
     * After queuing, this tries a release straight away. pullBottomMsg releases only the queue
     * head, so when older messages are waiting this new one stays queued until later calls or
     * ticks.
     */
    fun addBottomMsg(msg: LiveRoomChatData) {
        bottomMsgQueue.offer(msg)
        pullBottomMsg()
    }

    /**
     * The queue is drained by one message first, so an earlier queued message can land ahead of
     * this one. The new message then goes either just above a pinned bottom row or at the very
     * bottom.
     */
    private fun notifyCommonMessage(msg: LiveRoomChatData) {
        pullBottomMsg()
        if (bottomNeedStayMsg()) {
            insertBeforeBottom(msg)
        } else {
            insertAfterBottom(msg)
        }
        checkItemCountSize()
    }

    /**
     * Releases at most one queued message per call, and only while the bottom row is not pinned.
     * Unlike the common path, a release scrolls the list to its newest row.
     */
    private fun pullBottomMsg() {
        if (bottomMsgQueue.isNotEmpty()) {
            if (bottomNeedStayMsg()) {
                return
            }
            val msg = bottomMsgQueue.poll()!!
            insertAfterBottom(msg)
            // Scrolling happens only for queued releases. Common messages appended through
            // notifyCommonMessage do not move the list.
            mRecyclerView?.scrollToPosition(itemCount - 1)
            checkItemCountSize()
        }
    }

    /**
     * Only the visible list is cleared. The queue, followMsgCount and the MessageStock welcome
     * pairs are kept.
     */
    fun clearData() {
        datas.clear()
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Maps the data's type to a view type, with some branches also checking micOffType or the
        // user's uid. For example, type 7 with micOffType 2 from another uid gives MIC_OFF, from
        // the current user gives SING_END, and with micOffType 3 gives NOTICE. A null or unlisted
        // type gives VIEW_TYPE_EMPTY.
        val type: Int = when (datas[position].type) {
            1 -> VIEW_TYPE_CHAT_TEXT
            2 -> VIEW_TYPE_CHAT_FRAME_ANIM
            42 -> VIEW_TYPE_CHAT_AVATAR_GIF
            3 -> VIEW_TYPE_SEND_GIFT
            4 -> VIEW_TYPE_REQ_SING
            5 -> VIEW_TYPE_START_SING

            // The two type codes here share ColorNoticeViewHolder.
            10, -110 -> VIEW_TYPE_COLOR_NOTICE
            7 -> {
                when (datas[position].micOffType) {
                    1, 3, 4 -> VIEW_TYPE_NOTICE
                    else -> {
                        when {
                            AccountManager.isDifferentUid(datas[position].user?.uid) -> VIEW_TYPE_MIC_OFF

                            else -> VIEW_TYPE_SING_END
                        }
                    }
                }
            }

            // Several data types share NoticeViewHolder, including joins (type 6), which are the
            // rows insertBack may queue.
            6, 9, 28 -> {
                VIEW_TYPE_NOTICE
            }
            40, 1320 -> {
                VIEW_TYPE_NOTICE
            }

            // Like type 7's fallback, this picks MIC_OFF for another user and SING_END for the
            // current one.
            11 -> {
                when {
                    AccountManager.isDifferentUid(datas[position].user?.uid) -> VIEW_TYPE_MIC_OFF

                    else -> VIEW_TYPE_SING_END
                }
            }

            12 -> {
                VIEW_TYPE_SYS_WARNING
            }

            // Tip rows are the ones refreshStrengthenTip updates with PAYLOAD_TIP.
            1314 -> {
                VIEW_TYPE_TIP
            }

            1315 -> {
                VIEW_TYPE_PREVIEW_SING
            }

            1316 -> {
                VIEW_TYPE_ENTER_SONG_LIST
            }

            // Follow rows (type 1317) are the ones isFollowMsg counts toward the follow-burst
            // rule.
            1317 -> {
                VIEW_TYPE_FOLLOW
            }

            14 -> {
                VIEW_TYPE_GAIN_MANAGER
            }

            15 -> {
                VIEW_TYPE_JOIN_FAMILY_HINT
            }

            16 -> {
                VIEW_TYPE_INVITE_FAMILY_HINT
            }

            18 -> {
                VIEW_TYPE_JOINED_FAMILY
            }

            17 -> {
                VIEW_TYPE_BECAME_ADMIN
            }

            19 -> {
                VIEW_TYPE_MC_CHANGE
            }

            20 -> {
                VIEW_TYPE_MC_RETRIEVE
            }

            21 -> {
                VIEW_TYPE_INVITE_TO_FAMILY
            }

            22 -> {
                VIEW_TYPE_SEND_LUCKY_BAG
            }

            23 -> {
                VIEW_TYPE_GET_LUCKY_BAG
            }

            8 -> {
                VIEW_TYPE_KICK_OUT
            }

            30 -> {
                VIEW_TYPE_BECOME_LOUNGE_MEMBER
            }

            31 -> {
                VIEW_TYPE_BECOME_LOUNGE_ADMIN
            }

            24 -> {
                VIEW_TYPE_GIFT_OTHER_SHOW
            }

            1318 -> {
                VIEW_TYPE_CHRISTMAS_DROP_GIFT
            }

            1319 -> {
                VIEW_TYPE_CHRISTMAS_COMING
            }

            25 -> {
                VIEW_TYPE_COLOR_TIP
            }

            26 -> {
                VIEW_TYPE_PICK_UP_GIFT
            }

            27 -> {
                VIEW_TYPE_PICK_UP_GIFT_RESULT
            }

            29 -> {
                VIEW_TYPE_HAMBURGER
            }

            32 -> {
                VIEW_TYPE_RICH_TEXT
            }

            // Three data types share TrafficViewHolder.
            33, 34, 35 -> {
                VIEW_TYPE_TRAFFIC
            }

            36 -> {
                VIEW_TYPE_MIC_AUDIO_EMOJI
            }

            37 -> {
                VIEW_TYPE_DICE
            }

            38 -> {
                VIEW_TYPE_CHAT_MIC_REQUEST
            }

            39 -> {
                VIEW_TYPE_CHAT_MIC_ON
            }

            41 -> {
                VIEW_TYPE_BANNER_EVENT
            }

            // Type 43 maps to VIEW_TYPE_NOTICE_CAN_CLICK, which is built as a
            // CommonNoticeViewHolder.
            43 -> {
                VIEW_TYPE_NOTICE_CAN_CLICK
            }
            else -> VIEW_TYPE_EMPTY
        }
        return type
    }

    override fun getItemCount() = datas.size

    /**
     * Ids are positions, so a row's id changes whenever rows are inserted above it or trimmed from
     * the front.
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * Given to SendGiftViewHolder at bind time. Changing it affects only rows bound afterwards.
     */
    private var onClickOkeIcon: (() -> Unit)? = null

    fun getOnClickOkeIcon() = onClickOkeIcon

    fun setOnClickOkeIcon(onClickOkeIcon: (() -> Unit)?) {
        this.onClickOkeIcon = onClickOkeIcon
    }

    /**
     * A single prepend does not stamp insertTime and does not set the welcome flag. It only sets
     * avatar mode, then lets the trim run.
     */
    fun insertFront(newList: LiveRoomChatData) {
        addExtraData4IsAvatarMode(newList)
        datas.add(0, newList)
        notifyItemInserted(0)
        checkItemCountSize()
    }

    /**
     * Each prepended item is marked hasPlayDiceAnim = true and given the avatar flag, but no
     * insertTime. A null or empty list does nothing.
     */
    fun insertFront(newList: List<LiveRoomChatData>?) {
        if (newList.isNullOrEmpty()) {
            return
        }
        newList.onEach {
            it.hasPlayDiceAnim = true
            addExtraData4IsAvatarMode(it)
        }
        datas.addAll(0, newList)
        notifyItemRangeInserted(0, newList.size)
        checkItemCountSize()
    }

    /**
     * A batch of two or more is appended directly, bypassing the queue, the pin rules and the
     * welcome flag. A single item goes through the routing overload instead. A null or empty list
     * does nothing.
     */
    fun insertBack(newList: List<LiveRoomChatData>?) {
        if (newList?.isNotEmpty() != true) {
            return
        }
        if (newList.size == 1) {
            insertBack(newList[0])
            return
        }
        addExtraData(newList)
        datas.addAll(newList)
        // The start position is the new size minus the batch size. For example, 10 rows plus 3 new
        // ones are announced as inserted at 10, count 3.
        notifyItemRangeInserted(datas.size - newList.size, newList.size)
        checkItemCountSize()
    }

    /**
     * Routes one message. Mergeable joins and @-self messages are always queued. Follows are
     * queued only from the sixth in a row. Everything else goes through notifyCommonMessage. For
     * example, with six follows in a row, the first five are placed at once and the sixth is
     * queued; a later chat message resets the count to 0.
     */
    fun insertBack(msg: LiveRoomChatData) {
        addNeedWelcome(msg)
        if (isJoinMsg(msg) && msg.needMerge) {
            followMsgCount = 0
            addBottomMsg(msg)
        } else if (isFollowMsg(msg)) {
            followMsgCount++
            if (followMsgCount > 5) {
                addBottomMsg(msg)
            } else {
                notifyCommonMessage(msg)
            }
        } else if (isAtSelfMsg(msg)) {
            followMsgCount = 0
            addBottomMsg(msg)
        } else {
            followMsgCount = 0
            notifyCommonMessage(msg)
        }
    }

    /**
     * Rebinds every row without changing the data.
     */
    fun notifyAllData() {
        notifyDataSetChanged()
    }

    /**
     * The listener is removed before being added, so attaching to the same RecyclerView twice does
     * not register it twice.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
        recyclerView.removeOnScrollListener(onScrollListener)
        recyclerView.addOnScrollListener(onScrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(onScrollListener)
    }

    /**
     * Holders that implement ImageRecyclable release their images before the holder is reused.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ImageRecyclable) {
            holder.recycle()
        }
        super.onViewRecycled(holder)
    }

    /**
     * Handles partial updates. Each payload acts only on its matching holder type, and any other
     * payload and holder pair does nothing. With payloads present, the full bind is skipped. An
     * empty payload list falls through to the full bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            payloads.forEach {
                when {
                    it == PAYLOAD_RELATION_CHANGED && holder is MicOffViewHolder -> {
                        // Reads the relation that refreshFollowState has already written into the
                        // item.
                        holder.adaptRelation(datas[position].user?.relation)
                    }

                    it == PAYLOAD_RELATION_CHANGED && holder is SingEndViewHolder -> {
                        holder.checkRelation()
                    }

                    it == PAYLOAD_COUNTDOWN && holder is NoticeViewHolder -> {
                        // Refreshes only the notice button from the current item, without a full
                        // bind.
                        holder.updateItemLiveRoomNoticeBtn(datas[position], holder.getView())
                    }
                    it == PAYLOAD_TIP && holder is TipViewHolder -> {
                        holder.refreshStrengthenTip(datas[position].isStrengthenTip)
                    }
                }
            }
        } else {
            // With no payloads, the base implementation forwards to the two-argument
            // onBindViewHolder.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A when with is checks takes the first match, so each holder class gets exactly one bind
        // path. EmptyViewHolder and any unlisted holder fall to the no-op else.
        when (holder) {
            is TipViewHolder -> holder.bind(datas[position])

            is ChatTextViewHolder -> holder.bind(
                datas[position],
                innerClickAvatar,
                isOfficialRoom(),
                getPresenter,
                getOwnerUid
            )

            is ChatFrameAnimViewHolder -> holder.bind(
                datas[position],
                innerClickAvatar,
                isOfficialRoom(),
                getPresenter,
                getOwnerUid
            )

            is SendGiftViewHolder -> holder.bind(
                datas[position],
                innerClickAvatar,
                onClickOkeIcon,
                isOfficialRoom(),
                position, innerAction, onClickView,
                getPresenter,
                getRoomId,
                getOwnerUid
            )

            is ReqSingViewHolder -> holder.bind(
                datas[position],
                innerClickAvatar,
                isOfficialRoom(),
                onClickView,
                getPresenter,
                getOwnerUid
            )

            is StartSingViewHolder -> holder.bind(
                datas[position],
                innerClickAvatar,
                isOfficialRoom(),
                getPresenter,
                getOwnerUid
            )

            is ColorNoticeViewHolder -> holder.bind(
                datas[position]
            )

            is MicOffViewHolder -> holder.bind(
                datas[position],
                innerClickAvatar,
                onClickView
            )

            is SingEndViewHolder -> holder.bind(
                datas[position],
                innerClickAvatar,
                getRoomId,
                getOwnerUid
            )

            is NoticeViewHolder -> holder.bind(
                datas[position],
                innerClickAvatar,
                isOfficialRoom(),
                showLiveAnchorTaskDialog,
                showType,
                onClickView,
                getPresenter,
                getOwnerUid
            )

            is KickOutViewHolder -> holder.bind(
                datas[position],
                innerClickAvatar
            )

            is SysWarningViewHolder -> holder.bind(
                datas[position]
            )

            is PreviewSingViewHolder -> holder.bind(
                datas[position], roomType,
                innerAction
            )

            is EnterSongListViewHolder -> holder.refresh(datas[position], onClickView)

            is FollowEventViewHolder -> holder.bind(
                datas[position],
                innerClickAvatar,
                isOfficialRoom(),
                getPresenter,
                getOwnerUid
            )

            is GainManagerViewHolder -> holder.bind(
                datas[position],
                innerAction
            )

            is FamilyJoinHintViewHolder -> holder.bind(
                datas[position],
                innerAction
            )

            is FamilyInviteHintViewHolder -> holder.bind(
                datas[position],
                innerAction
            )

            is BecameAdminViewHolder -> holder.bind(
                datas[position],
                innerAction,
                isOfficialRoom(),
                getPresenter,
                getOwnerUid
            )

            is BecomeLoungeMemberViewHolder -> holder.bind(
                datas[position],
                innerAction,
                isOfficialRoom(),
                getPresenter,
                getOwnerUid
            )

            is BecomeLoungeAdminViewHolder -> holder.bind(
                datas[position],
                innerAction,
                isOfficialRoom(),
                getPresenter,
                getOwnerUid
            )

            is JoinedFamilyViewHolder -> holder.bind(
                datas[position],
                innerAction,
                isOfficialRoom(),
                getPresenter,
                getOwnerUid
            )

            is MCChangeViewHolder -> holder.bind(
                datas[position],
                innerAction,
                isOfficialRoom(),
                getPresenter,
                getOwnerUid
            )

            is FamilyInviteViewHolder -> holder.bind(
                datas[position],
                getFamily?.invoke(),
                innerAction
            )

            is SendLuckyBagViewHolder -> holder.bind(
                datas[position],
                innerAction
            )

            is GetLuckyBagViewHolder -> holder.bind(
                datas[position],
                innerAction
            )

            is GiftOtherShowViewHolder -> holder.bind(
                datas[position],
                innerAction
            )

            is MCRetrieveHolder -> holder.bind(datas[position])

            is ChristmasDropGiftViewHolder -> holder.bind(
                datas[position],
                innerClickAvatar,
                isOfficialRoom(),
                getPresenter,
                getOwnerUid
            )

            is ChristmasCarriageComingViewHolder -> holder.bind(datas[position])

            is ColorTipViewHolder -> holder.bind(
                datas[position],
                innerClickAvatar,
                isOfficialRoom(), getPresenter, getOwnerUid
            )

            is WithButtonViewHolder -> holder.bind(
                datas[position],
                toLogin,
                getRoomId,
                getOwnerUid
            )

            is GiftResultViewHolder -> holder.bind(
                datas[position],
                innerClickAvatar,
                getPresenter,
                getOwnerUid
            )

            is HamburgerNoticeViewHolder -> holder.bind(
                datas[position],
                getRoomId,
                getOwnerUid
            )

            is RichTextNoticeViewHolder -> holder.bind(datas[position])

            is TrafficViewHolder -> holder.bind(datas[position], innerClickAvatar)

            is MicAudioEmojiHolder -> holder.bind(
                datas[position],
                innerClickAvatar,
                isOfficialRoom(),
                getPresenter,
                getOwnerUid
            )

            is DiceViewHolder -> holder.bind(
                datas[position],
                innerClickAvatar,
                isOfficialRoom(),
                getPresenter,
                getOwnerUid
            )

            is ChatMicRequestViewHolder -> holder.bind(
                datas[position],
                innerClickAvatar,
                action,
                getPresenter,
                getOwnerUid
            )

            is ChatMicOnViewHolder -> holder.bind(
                datas[position],
                innerClickAvatar,
                getPresenter,
                getOwnerUid
            )

            is BannerEventViewHolder -> holder.bind(datas[position], position, innerClickAvatar)

            is CommonNoticeViewHolder -> holder.bind(datas[position])

            else -> {
            }
        }
    }

    /**
     * Creates the holder for each view type. Most factories take parent, glideWith, coroutineScope
     * and showType, but the order and count differ, so check each factory's signature before
     * editing a call. Unknown types inflate an empty row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // MC change rows get the full set of factory arguments: glideWith, coroutineScope and
            // showType.
            VIEW_TYPE_MC_CHANGE -> MCChangeViewHolderFactory.create(
                parent,
                glideWith,
                coroutineScope,
                showType
            )
            // The MC retrieve factory takes only parent and showType.
            VIEW_TYPE_MC_RETRIEVE -> MCRetrieveHolderFactory.create(parent, showType)
            VIEW_TYPE_PICK_UP_GIFT_RESULT -> GiftResultViewHolderFactory.create(
                parent,
                glideWith,
                coroutineScope,
                showType
            )
            VIEW_TYPE_PICK_UP_GIFT -> WithButtonViewHolderFactory.create(
                parent,
                glideWith,
                coroutineScope,
                showType
            )
            VIEW_TYPE_TIP -> TipViewHolderFactory.create(parent, showType)
            // Only the notice factory receives viewToShow.
            VIEW_TYPE_NOTICE -> NoticeViewHolderFactory.createNoticeViewHolder(
                parent,
                glideWith,
                coroutineScope,
                showType,
                viewToShow
            )
            VIEW_TYPE_SYS_WARNING -> SysWarningViewHolderFactory.createSysWarningViewHolder(
                parent,
                showType
            )
            VIEW_TYPE_PREVIEW_SING -> PreviewSingViewHolderFactory.createPreviewSingViewHolder(
                parent,
                showType
            )
            // This factory takes only parent.
            VIEW_TYPE_ENTER_SONG_LIST -> EnterSongListViewHolderFactory.createEnterSongListViewHolder(
                parent
            )
            VIEW_TYPE_FOLLOW -> FollowEventViewHolderFactory.create(
                parent,
                glideWith,
                coroutineScope,
                showType
            )
            VIEW_TYPE_GAIN_MANAGER -> GainManagerViewHolderFactory.create(parent, showType)
            VIEW_TYPE_JOIN_FAMILY_HINT -> FamilyJoinHintViewHolderFactory.create(parent, showType)
            VIEW_TYPE_INVITE_FAMILY_HINT -> FamilyInviteHintViewHolderFactory.createFamilyInviteHintViewHolder(
                parent,
                showType
            )
            // This factory takes coroutineScope before glideWith, unlike most calls here.
            VIEW_TYPE_CHAT_TEXT ->ChatTextViewHolderFactory.create(parent, coroutineScope, glideWith, showType)
            VIEW_TYPE_COLOR_NOTICE -> ColorNoticeViewHolderFactory.create(parent, showType)
            VIEW_TYPE_SING_END -> SingEndViewHolderFactory.createSingEndViewHolder(
                parent,
                coroutineScope
            )
            VIEW_TYPE_MIC_OFF -> MicOffViewHolderFactory.createMicOffViewHolder(
                parent,
                coroutineScope
            )
            // Two view types share one factory, so both produce ChatFrameAnimViewHolder, the
            // holder the scroll listener pauses and resumes.
            VIEW_TYPE_CHAT_FRAME_ANIM, VIEW_TYPE_CHAT_AVATAR_GIF -> ChatFrameAnimViewHolderFactory.create(
                parent,
                glideWith,
                coroutineScope,
                showType
            )
            VIEW_TYPE_SEND_GIFT -> SendGiftViewHolderFactory.create(
                parent,
                glideWith,
                coroutineScope,
                showType
            )

            // The request-sing factory takes no showType.
            VIEW_TYPE_REQ_SING -> ReqSingViewHolderFactory.create(
                parent,
                glideWith,
                coroutineScope
            )

            VIEW_TYPE_START_SING -> StartSingViewHolderFactory.createStartSingViewHolder(
                parent,
                glideWith,
                coroutineScope,
                showType
            )

            VIEW_TYPE_JOINED_FAMILY -> JoinedFamilyViewHolderFactory.create(
                parent,
                glideWith,
                coroutineScope,
                showType
            )

            VIEW_TYPE_INVITE_TO_FAMILY -> FamilyInviteViewHolderFactory.create(parent, showType)

            VIEW_TYPE_SEND_LUCKY_BAG -> SendLuckyBagViewHolderFactory.createSendLuckyBagViewHolder(
                parent, coroutineScope, showType
            )

            VIEW_TYPE_GET_LUCKY_BAG -> GetLuckyBagViewHolderFactory.create(
                parent,
                coroutineScope,
                showType
            )

            VIEW_TYPE_KICK_OUT -> {
                KickOutViewHolderFactory.create(parent, coroutineScope, showType)
            }

            VIEW_TYPE_BECAME_ADMIN -> BecameAdminViewHolderFactory.create(
                parent,
                glideWith,
                coroutineScope,
                showType
            )

            VIEW_TYPE_BECOME_LOUNGE_MEMBER -> BecomeLoungeMemberViewHolderFactory.create(
                parent,
                glideWith,
                coroutineScope,
                showType
            )

            VIEW_TYPE_BECOME_LOUNGE_ADMIN -> BecomeLoungeAdminViewHolderFactory.create(
                parent,
                glideWith,
                coroutineScope,
                showType
            )

            VIEW_TYPE_GIFT_OTHER_SHOW -> {
                GiftOtherShowViewHolderFactory.create(
                    parent,
                    coroutineScope,
                    showType,
                )
            }

            VIEW_TYPE_CHRISTMAS_DROP_GIFT -> ChristmasDropGiftViewHolderFactory.createChristmasDropGiftViewHolder(
                parent,
                glideWith,
                coroutineScope,
                showType
            )

            VIEW_TYPE_CHRISTMAS_COMING -> ChristmasCarriageComingViewHolderFactory.createChristmasCarriageComingViewHolder(
                parent,
                showType
            )
            // Like the chat text factory, this one takes coroutineScope before glideWith.
            VIEW_TYPE_COLOR_TIP -> ColorTipViewHolderFactory.createColorTipViewHolder(
                parent,
                coroutineScope,
                glideWith,
                showType
            )

            VIEW_TYPE_HAMBURGER ->
                HamburgerNoticeViewHolderFactory.create(parent,
                    glideWith,
                    coroutineScope,
                    showType)

            VIEW_TYPE_RICH_TEXT ->
                RichTextNoticeViewHolderFactory.create(parent,
                    glideWith,
                    coroutineScope,
                    showType)

            VIEW_TYPE_TRAFFIC ->
                TrafficViewHolderFactory.create(
                    parent,
                    glideWith,
                    coroutineScope,
                    showType)

            VIEW_TYPE_MIC_AUDIO_EMOJI ->
                MicAudioEmojiHolderFactory.create(
                    parent,
                    glideWith,
                    coroutineScope,
                    showType)
            VIEW_TYPE_DICE ->
                DiceViewHolderFactory.createDiceViewHolder(
                    parent, glideWith, coroutineScope, showType
                )
            VIEW_TYPE_CHAT_MIC_REQUEST ->
                ChatMicRequestViewHolderFactory.create(
                    parent,
                    glideWith,
                    coroutineScope,
                    showType)

            VIEW_TYPE_CHAT_MIC_ON ->
                ChatMicOnViewHolderFactory.create(
                    parent,
                    glideWith,
                    coroutineScope,
                    showType)
            // The banner factory takes no showType.
            VIEW_TYPE_BANNER_EVENT ->
                BannerEventViewHolderFactory.create(
                    parent, glideWith, coroutineScope
                )
            // Type 43 rows end up here, as CommonNoticeViewHolder, which binds with the item
            // alone.
            VIEW_TYPE_NOTICE_CAN_CLICK -> CommonNoticeViewHolderFactory.createCommonNoticeViewHolder(
                parent,
                glideWith,
                coroutineScope,
            )
            else -> {
                // 默认返回一个空的Item
                EmptyViewHolder(
                    ItemLiveRoomEmptyBinding.inflate(
                        LayoutInflater.from(parent.context), parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * Forwards a scroll state only when it differs from the previous one.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        // Starts at 0, the value of RecyclerView.SCROLL_STATE_IDLE, so a first report of idle is
        // not forwarded.
        private var lastState = 0
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (lastState != newState) {
                onRecyclerViewStateChanged(recyclerView, newState)
            }
            lastState = newState
        }
    }

    // 停止滚动时恢复可见项的帧动画，滚动中暂停
    private fun onRecyclerViewStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Needs a LinearLayoutManager for the visible range. With any other manager, animations
        // are left as they are.
        val manager = (recyclerView.layoutManager as? LinearLayoutManager?) ?: return
        // Idle resumes animations. Dragging or settling pauses them.
        val state = (newState == RecyclerView.SCROLL_STATE_IDLE)
        val firstVisible = manager.findFirstVisibleItemPosition()
        val lastVisible = manager.findLastVisibleItemPosition()
        // The visible-position finders return a negative value when nothing is laid out, and the
        // method then stops.
        if (firstVisible < 0 || lastVisible < 0) {
            return
        }
        if (lastVisible < firstVisible || firstVisible > lastVisible) {
            return
        }
        // Walks the visible range inclusively. Only ChatFrameAnimViewHolder rows are touched, so
        // rows off screen keep whatever state they had.
        var pos = firstVisible
        while (true) {
            // Can return null for a position without a laid-out holder. Null fails the is check
            // and is skipped.
            val holder = recyclerView.findViewHolderForLayoutPosition(pos)
            if (holder is ChatFrameAnimViewHolder) {
                if (state) {
                    holder.resumeAnim()
                } else {
                    holder.pauseAnim()
                }
            }
            if (pos == lastVisible) {
                break
            }
            pos += 1
        }
    }
}
