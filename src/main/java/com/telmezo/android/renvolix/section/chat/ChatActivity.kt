/*
 * Hosts a one-to-one chat screen: it reads the conversation's ids and flags from the launching
 * intent or from saved state, passes them to ChatViewModel and a ChatFragment, and plays gift
 * animations on top. Gift messages arrive in two ways: unread gifts through the view model's
 * unReadGiftMsgs LiveData, and live ConversationReceivedEvent posts from EventBus that are
 * filtered down to this conversation. Both paths end in showGiftAnimation, which feeds
 * GiftEffectViewModel and may fetch avatar award details. The toUser field gates playback: unread
 * gifts that arrive before it is set are replayed once the userData observer fills it in, but live
 * event gifts that arrive before then are dropped. The companion's open functions check their
 * input, send some cases to a web page, the wish-pool screen or login, and otherwise start this
 * activity with extras that onCreate reads back.
 */
package com.telmezo.android.renvolix.section.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.event.ConversationReceivedEvent
import app.event.LivePlayerDismissEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.fragment.AvatarAwardGiftReceiveDialog
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.BaseKaraActivityWithBus
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.GiftEffectFragment
import com.telmezo.android.renvolix.common.gift.GiftEffectViewModel
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.karaemoji.view.VisibilityFlag
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.ConversationMsgSendGift
import com.telmezo.android.renvolix.data.bean.GiftExtra
import com.telmezo.android.renvolix.data.bean.GiftRankInfo
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ActivityChatBinding
import com.telmezo.android.renvolix.databinding.StubMiniLiveLayoutBinding
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.playback.quickgift.QuickSendGiftData
import com.telmezo.android.renvolix.section.playback.view.GiftAnimator
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.KaraImmersionManager
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.replaceFragment
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.widget.LiveRoomGiftGroup
import com.telmezo.android.renvolix.widget.MiniLivePlayerView
import com.safedk.android.utils.Logger
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import effect.EffectGift
import giftdata.UserInfoMapper
import com.telmezo.android.renvolix.section.chat.ChatSongPlayer

class ChatActivity : BaseKaraActivityWithBus<ActivityChatBinding>(), GiftAnimator {

    private val viewModel: ChatViewModel by viewModels()
    private val giftViewModel: GiftEffectViewModel by viewModels()
    /**
     * The other party in the chat, set once from the first usable userData value;
     * showGiftAnimation(giftMsg) reads it with !!, so every caller checks it is non-null first.
     */
    private var toUser: User? = null
    private var cid: String? = null
    private var uid: String? = null
    private var mv: String? = null
    private var liveInfo: LiveInfo? = null
    /**
     * Conversation type from the TYPE int extra, or 0 when the extra is absent; the value 9 adds
     * "ai_chat" to the enter analytics event.
     */
    private var type: Int? = null
    private var inputShow: Boolean = false
    override fun getPathId(): String {
        return "chat"
    }

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    /**
     * Bound only inside the stub's inflate listener, so onDestroy checks isInitialized before
     * using it, and showMiniPlayer depends on the stub having been inflated first.
     */
    private lateinit var mStubMiniLiveLayoutBinding: StubMiniLiveLayoutBinding
    /**
     * Guards against adding the gift effect fragment twice; together with the findFragmentById
     * check, it also covers a fragment restored by the FragmentManager after recreation.
     */
    private var isGiftEffectInit = false

    private fun hideBottomInputView() {
        mViewBinding.fragmentInput.setGone()
    }

    private fun initGiftEffect() {
        if (!isGiftEffectInit && supportFragmentManager.findFragmentById(R.id.gift_effect_container) == null) {
            isGiftEffectInit = true
            initGiftEffectFragment()
        }
    }

    private fun initGiftEffectFragment() {
        addFragment(
            containerViewId = R.id.gift_effect_container,
            fragment = GiftEffectFragment.newInstance("private_message"),
            addToBack = false,
            animate = false,
        )
    }

    private fun initObserver() {
        // When sending is disabled, the heart quick-gift is hidden once the activity reaches
        // resumed and the input area is hidden at once; a false value changes nothing here.
        viewModel.disableSend.observe(this, Observer {
            if (it) {
                lifecycleScope.launchWhenResumed {
                    mViewBinding.loveHeartGift.hide()
                }
                hideBottomInputView()
            }
        })
        viewModel.unReadGiftMsgs.observe(this,
            Observer {
                // Unread gifts are only played once toUser is known, because the animation uses
                // toUser as the sender; until then they stay in the LiveData for the userData
                // observer to pick up.
                if (!it.isNullOrEmpty() && toUser != null) {
                    showUnReadGiftEffect()
                }
            })
        viewModel.userData.observe(this, Observer {
            // Acts only on the first non-null user, and not at all when sending is disabled, so
            // the quick-gift button is configured at most once per activity.
            if (toUser != null || viewModel.disableSend.value == true || it == null) {
                return@Observer
            }
            toUser = it
            // Publishes the partner through the companion's shared tUser, which onDestroy clears.
            tUser = it
            val accountData = AccountManager.instance.profileExtra
            val consumeCnt = accountData?.consumeCnt ?: 0
            // A user with no consumption record or consumeCnt 0 gets gift id 1000; a consumeCnt of
            // 5 gets 7004.
            val giftId: Long = if (consumeCnt <= 0) 1000 else 7004
            val quickSendGiftData =
                QuickSendGiftData(giftId, "chat", uid ?: "", UUID.randomUUID().toString())
            // Quick sends animate from the current user to the partner with count 1 and the group
            // id of this QuickSendGiftData, so every quick send from this button shares one group
            // id.
            mViewBinding.loveHeartGift.setGiftData(quickSendGiftData) {
                showGiftAnimation(
                    AccountManager.currentUser!!,
                    it,
                    quickSendGiftData.giftId,
                    1,
                    quickSendGiftData.groupId,
                    0,
                    false
                )
            }
            // Replays unread gifts that arrived before the partner's user data, since the
            // unReadGiftMsgs observer skipped them while toUser was null.
            if (!viewModel.unReadGiftMsgs.value.isNullOrEmpty()) {
                showUnReadGiftEffect()
            }
        })
        lifecycleScope.launchInScope {
            // repeatOnLifecycle cancels the collector when the activity leaves resumed and
            // restarts it on the next resume, so award dialogs are only shown while the screen is
            // in front.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launchInScope {
                    viewModel.showAvatarAwardGiftReceive.collect { awardPair ->
                        AvatarAwardGiftReceiveDialog.show(this@ChatActivity, awardPair.first)
                    }
                }
            }
        }
    }

    /**
     * Turns a received gift message into an animation from the partner to the current user, with a
     * fresh random group id for each message.
     */
    private fun showGiftAnimation(giftMsg: ConversationMsgSendGift) {
        showGiftAnimation(
            fromUser = toUser!!,
            toUser = AccountManager.currentUser!!,
            giftId = giftMsg.giftId,
            count = giftMsg.cnt,
            groupId = UUID.randomUUID().toString(),
            accDays = giftMsg.accDays,
            quickSend = false,
            giftExtra = GiftExtra().apply {
                // Maps the message's toyGiftType to a gift source string; for example, 4 becomes
                // "avatar_capsule_toy", which makes the override fetch clothes-egg details, and
                // unmapped values become an empty string that matches neither avatar branch.
                giftSource = when (giftMsg.toyGiftType) {
                    1 -> "capsule_toy"
                    3 -> "lucky_scrolls"
                    4 -> "avatar_capsule_toy"
                    5 -> "aigc_gift"
                    6 -> "avatar_single_clothing"
                    else -> ""
                }
                giftMsg.txId?.let {
                    txId = it
                }
                giftMsg.imageUrl?.let {
                    aigcUrl = ImageInfo(type = null, urls = listOf(it))
                }
            }
        )
    }

    /**
     * Shows the live room in the chat's mini player and makes that view draggable inside
     * chatContainer.
     */
    private fun showMiniPlayer(liveInfo: LiveInfo) {
        if (mViewBinding.stubMiniLivePlayer != null) {
            mViewBinding.stubMiniLivePlayer?.setVisibleOrGone(true)
        }
        mViewBinding.chatContainer.setDragViewId(R.id.mini_live_player)
        mStubMiniLiveLayoutBinding.miniLivePlayer?.show(liveInfo)
        // The LiveInfo is stored on the view's tag so that onDestroy can read it back and post it
        // in the dismissal event.
        mStubMiniLiveLayoutBinding.miniLivePlayer?.tag = liveInfo
    }

    private fun showUnReadGiftEffect() {
        // Launches one coroutine for each unread message; each coroutine waits for resumed before
        // it shows its animation.
        viewModel.unReadGiftMsgs.value?.forEach {
            lifecycleScope.launchWhenResumed {
                showGiftAnimation(it)
                delay(1000L)
            }
        }
        // Clearing the list stops a later userData callback from replaying these gifts; the null
        // value also notifies the unReadGiftMsgs observer, but its isNullOrEmpty check ends that
        // call.
        viewModel.unReadGiftMsgs.value = null
    }

    fun checkAndCloseInput() {
        //check if inputfrag exist in supportfrag mgr
        if (supportFragmentManager.findFragmentById(R.id.fragmentInput) != null) {
            // Pops the top back stack entry only while the input fragment is attached to its
            // container.
            supportFragmentManager.popBackStack()
        }
    }

    override fun finish() {
        super.finish()

        // The finish analytics event is sent only when the debug config flag is on; super.finish()
        // runs first in every case.
        if (!ClientConfigManager.xConfig.debug.chatActivityFinishReport) {
            return
        }

        AnalyticsTracker.logLabelEvent("app_buginfo", "ChatActivity_finish")
    }

    override fun onBackPressed() {
        // super runs first, so the back navigation happens whether or not the analytics event is
        // logged.
        super.onBackPressed()

        if (!ClientConfigManager.xConfig.debug.chatActivityFinishReport) {
            return
        }

        AnalyticsTracker.logLabelEvent("app_buginfo", "ChatActivity_onBackPressed")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationReceivedEvent(event: ConversationReceivedEvent) {
        // Accepts only messages from the current partner to the logged-in user; with no partner
        // uid, every event is ignored.
        if (uid.isNullOrBlank()) {
            return
        }
        if (event.msg.fromUid != uid) {
            return
        }
        if (event.msg.toUid != AccountManager.currentUser?.uid) {
            return
        }
        // Only type 27 messages are parsed, as a ConversationMsgSendGift decoded from the
        // message's JSON data.
        if (event.msg.type == 27) {
            val giftMsg = GsonUtils.instance.fromJson(
                event.msg.data, ConversationMsgSendGift::class.java
            )
            // A gift received before toUser is known is dropped rather than queued.
            if (giftMsg != null && toUser != null) {
                showGiftAnimation(giftMsg)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        GiftManager.instance.checkGiftRes()
        // On first creation the values come from the intent; after recreation they come from the
        // keys written by onSaveInstanceState, which must stay identical to the keys read here.
        if (savedInstanceState == null) {
            cid = intent?.getStringExtra("cid")
            uid = intent?.getStringExtra("UID")
            mv = intent?.getStringExtra("MV")
            type = intent?.getIntExtra("TYPE", 0) ?: 0
            liveInfo = intent?.getParcelableExtra("live_info")
            viewModel.disableSend.value =
                intent?.getBooleanExtra("disable_send", false)
            viewModel.unRead = intent?.getIntExtra("message_unread", 0) ?: 0
            viewModel.pushMsgType = intent?.getStringExtra("msg_type") ?: ""
            viewModel.simpleMode = intent?.getBooleanExtra("from_simple", false) ?: false
        } else {
            cid = savedInstanceState.getString("cid")
            uid = savedInstanceState.getString("UID")
            mv = savedInstanceState.getString("MV")
            type = savedInstanceState.getInt("TYPE")
            liveInfo = savedInstanceState.getParcelable("live_info")
            viewModel.disableSend.value =
                savedInstanceState.getBoolean("disable_send")
            viewModel.unRead = savedInstanceState.getInt("message_unread", 0)
            viewModel.pushMsgType = savedInstanceState.getString("msg_type") ?: ""
            viewModel.simpleMode = savedInstanceState.getBoolean("from_simple")
        }
        // Set before the observers and ChatFragment are created, so the view model knows the
        // partner uid by the time the fragment starts.
        viewModel.otherUid = uid
        initObserver()
        replaceFragment(
            containerViewId = R.id.mainNotificationContainer,
            fragment = ChatFragment.newInstance(cid, uid, mv = mv, type = type, simpleMode = viewModel.simpleMode),
            tag = "ChatFragment"
        )
        // Postpones adding the gift effect fragment until the main queue is first idle, so it does
        // not slow down the first layout.
        Looper.myQueue().addIdleHandler(giftEffectIdleHandler)
        UmengLogger.instance.logUmengLabel("message", "enter_chat")
        val map = HashMap<String, String>()
        // A null uid is logged as the string "null", because toString is called on a nullable
        // value.
        map["friend_uid"] = uid.toString()
        if (type == 9) {
            map["type"] = "ai_chat"
        }
        AnalyticsTracker.logEvent("chat", "enter", map)

        // Captures the binding when the mini player stub is inflated; this is the only place that
        // assigns mStubMiniLiveLayoutBinding.
        mViewBinding.stubMiniLivePlayer.setOnInflateListener { stub, inflated ->
            mStubMiniLiveLayoutBinding = StubMiniLiveLayoutBinding.bind(inflated)
        }
        (mViewBinding.mainNotificationContainer.layoutParams as? FrameLayout.LayoutParams)?.topMargin =
            KaraImmersionManager.getStatusBarHeightSafe(this)
    }

    /**
     * Returning false tells the MessageQueue to remove this handler after its first run.
     */
    private val giftEffectIdleHandler = MessageQueue.IdleHandler {
        initGiftEffect()
        false
    }

    override fun onDestroy() {
        // Only when the mini live feature is on, the player is open and the stub was actually
        // inflated does closing the chat close the player and announce the dismissal.
        if (ClientConfigManager.xConfig.miniLiveShowInChat == 1 && MiniLivePlayerView.isMiniOpen.value == true &&
            ::mStubMiniLiveLayoutBinding.isInitialized
        ) {
            val liveInfo =
                mStubMiniLiveLayoutBinding.miniLivePlayer?.tag as? LiveInfo
            mStubMiniLiveLayoutBinding.miniLivePlayer?.close(inLive = true)
            if (liveInfo != null) {
                // Posts the LiveInfo kept in the player's tag with isShow true; nothing is posted
                // if the tag holds no LiveInfo.
                EventBusHelper.instance.post(
                    LivePlayerDismissEvent(info = liveInfo, isShow = true)
                )
            }
        }
        // Clears the shared partner reference; if several chat screens exist, whichever is
        // destroyed last leaves tUser null.
        tUser = null
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    @Suppress("UnusedPrivateMember")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInputToggleEvent(e: VisibilityFlag) {
        inputShow = e.show
        // The heart gift stays hidden while input is shown, and reappears only when disableSend is
        // explicitly false, so a null value keeps it hidden.
        if (e.show) {
            mViewBinding.loveHeartGift.hide()
        } else {
            if (viewModel.disableSend.value == false) {
                mViewBinding.loveHeartGift.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the mini player is shown again after the activity comes back to
        // the front.
        if (ClientConfigManager.xConfig.miniLiveShowInChat == 1 && liveInfo != null) {
            showMiniPlayer(liveInfo!!)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("cid", cid)
        outState.putString("UID", uid)
        outState.putString("MV", mv)
        outState.putBoolean("disable_send", viewModel.disableSend.value ?: false)
        // A null type is saved as 0, which is also the default onCreate uses for a missing TYPE
        // extra.
        outState.putInt("TYPE", type ?: 0)
        outState.putParcelable("live_info", liveInfo)
        outState.putInt("message_unread", viewModel.unRead)
        outState.putString("msg_type", viewModel.pushMsgType)
        outState.putBoolean("from_simple", viewModel.simpleMode)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()

        // Stops chat song playback whenever the activity is no longer visible.
        ChatSongPlayer.stop()
    }

    override fun bindingView(): ActivityChatBinding {
        return ActivityChatBinding.inflate(layoutInflater)
    }

    override fun showGiftAnimation(
        fromUser: User,
        toUser: User,
        giftId: Long,
        count: Int,
        groupId: String,
        accDays: Int,
        quickSend: Boolean,
        rankInfo: GiftRankInfo?,
        giftExtra: GiftExtra?,
    ) {
        // Every call queues a slot gift banner; the avatar fetches and effect gift below depend on
        // giftExtra and giftId.
        giftViewModel.showSlotGift(
            LiveRoomGiftGroup.GiftShowBean(
                UserInfoMapper.toUserInfo(fromUser),
                UserInfoMapper.toUserInfo(toUser),
                giftId, count, groupId, accDays, 0,
                quickSend, rankInfo,
            )
        )

        // avatar award gif gift
        if ((
                giftExtra?.giftSource == "avatar_capsule_toy" &&
                    ClientConfigManager.xConfig.avatarVersionAvailable("chat"))
        ) {
            val txId = giftExtra?.txId
            // Award details are fetched only when a transaction id is present and the receiver is
            // the logged-in user, so gifts sent by the current user do not trigger the fetch.
            if (!txId.isNullOrBlank() && toUser.uid == AccountManager.instance.currentUidOrFallback) {
                viewModel.launchInCoroutine {
                    val response = this@ChatActivity.viewModel.avatarRepository.fetchClothesEggDetail(
                        txId,
                    )
                    // A failed response is ignored by the empty error lambda; on success the award
                    // is passed to the view model with kind 0 here and 1 in the single-clothing
                    // branch.
                    response.unwrapHttpResponse(
                        onSuccess = {
                            viewModel.showAvatarAward(it, 0)
                        }
                    ) {}
                }
            }
        }

        if ((
                giftExtra?.giftSource == "avatar_single_clothing" &&
                    ClientConfigManager.xConfig.avatarVersionAvailable("chat"))
        ) {
            val txId = giftExtra?.txId
            if (!txId.isNullOrBlank() && toUser.uid == AccountManager.instance.currentUidOrFallback) {
                viewModel.launchInCoroutine {
                    val response = this@ChatActivity.viewModel.avatarRepository.fetchSingleClothingDetail(
                        txId,
                        1,
                    )
                    response.unwrapHttpResponse(
                        onSuccess = {
                            viewModel.showAvatarAward(it, 1)
                        }
                    ) {}
                }
            }
        }

        if (GiftManager.instance.isEffectGift(giftId)) {
            // When the gift config has no video for this gift, videoId falls back to -1.
            val videoId = ClientConfigManager.xConfig.giftConfig?.getVideoIdByGiftId(giftId) ?: -1L

            giftViewModel.showEffectGift(EffectGift(videoId, giftId, fromUser, toUser, giftExtra?.aigcUrl?.firstValidUrl))
        }
    }

    companion object {
        /**
         * Shared across all ChatActivity instances: set when a partner's user data arrives and
         * cleared in onDestroy.
         */
        var tUser: User? = null

        /**
         * Checks run in order, so a type of "8" opens the web page even when conversationType is
         * blank or the user is logged out, while type "3" is reached only after the login check. A
         * non-numeric type makes toInt throw NumberFormatException.
         */
        fun openChat(
            context: Context,
            cid: String?,
            uid: String?,
            type: String?,
            conversationType: String?,
            disableSend: Boolean = false,
            disable_tips: String? = null,
            disable_toast: String? = null,
            referMap: HashMap<String, String>? = null,
        ) {
            // The wish-pool conversation opens its own screen before uid or type are checked.
            if (cid == "cid_wishpool") {
                ChatDesireActivity.start(context)
                return
            }
            if (uid.isNullOrBlank()) {
                return
            }
            if (type.isNullOrBlank()) {
                return
            }

            if (type.toInt() == 8) {
                WebViewLauncher.open(
                    context,
                    "${WebViewLauncher.baseUrl}?vip=0&mv=1"
                )
                return
            }

            if (conversationType.isNullOrBlank()) {
                return
            }

            if (!AccountManager.instance.isLoggedIn()) {
                LoginActivity.start(context = context, from = "chat", referMap = HashMap())
                return
            }
            if (type.toInt() == 3) {
                WebViewLauncher.open(
                    context,
                    "${WebViewLauncher.baseUrl}?vip=1&screen_id=vip_help_chat"
                )
                return
            }
            val intent = Intent(context, ChatActivity::class.java)
            if (context !is Activity) {
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // or startActivity throws.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("UID", uid)
            intent.putExtra("disable_send", disableSend)
            // msg_type is only copied when referMap holds a non-empty msgType; otherwise onCreate
            // falls back to an empty string.
            if (!TextUtils.isEmpty(referMap?.get("msgType"))) {
                intent.putExtra("msg_type", referMap?.get("msgType"))
            }

            // onCreate reads TYPE as an int extra
            intent.putExtra("TYPE", type.toInt())
            cid?.let { intent.putExtra("cid", it) }
            startActivityFromContext(context, intent)
        }

        /**
         * The short form the message lists use: the chat with uid, found by uid.
         */
        fun openChat(context: Context, uid: String?, referMap: HashMap<String, String>?) =
            openChatByUid(context, uid)

        /**
         * Opens by uid alone, so onCreate receives no cid and a type of 0.
         */
        fun openChatByUid(
            context: Context,
            uid: String?,
            disableSend: Boolean = false,
        ) {
            if (uid.isNullOrBlank()) {
                return
            }

            if (!AccountManager.instance.isLoggedIn()) {
                LoginActivity.start(context = context, from = "chat", referMap = HashMap())
                return
            }
            val intent = Intent(context, ChatActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("UID", uid)
            intent.putExtra("disable_send", disableSend)
            startActivityFromContext(context, intent)
        }

        /**
         * Unlike openChat, this takes an int type; with a null type no TYPE extra is written and
         * onCreate reads 0.
         */
        fun openChatWithOptions(
            context: Context,
            uid: String,
            cid: String? = null,
            mv: MV? = null,
            type: Int? = 0,
            disableSend: Boolean = false,
            unread: Int = 0,
            @Suppress("UNUSED_PARAMETER")
            disableTips: String? = null,
            @Suppress("UNUSED_PARAMETER")
            disableToast: String? = null,
            simpleMode: Boolean? = false,
        ) {
            if (cid == "cid_wishpool") {
                UmengLogger.instance.logUmengLabel("message", "wish_click")
                ChatDesireActivity.start(context)
                return
            }
            if (uid.isBlank()) {
                return
            }
            if (!AccountManager.instance.isLoggedIn()) {
                LoginActivity.start(context = context, from = "chat", referMap = HashMap())
                return
            }
            // Type 3 requires login before its web page opens, while type 8 is only reached after
            // both the login check and the type 3 check.
            if (type == 3) {
                UmengLogger.instance.logUmengLabel(
                    "message",
                    "enter_service_prerogative"
                )
                WebViewLauncher.open(
                    context,
                    "${WebViewLauncher.baseUrl}?vip=1&mv=0&screen_id=vip_help_chat"
                )
                return
            }

            if (type == 8) {
                WebViewLauncher.open(
                    context,
                    "${WebViewLauncher.baseUrl}?vip=0&mv=1"
                )
                return
            }

            val intent = Intent(context, ChatActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("UID", uid)
            intent.putExtra("disable_send", disableSend)
            intent.putExtra("message_unread", unread)
            simpleMode?.let { intent.putExtra("from_simple", it) }
            cid?.let { intent.putExtra("cid", it) }
            type?.let { intent.putExtra("TYPE", it) }
            // The MV is passed as a JSON string, and onCreate reads it back as a string for
            // ChatFragment.
            mv?.let {
                intent.putExtra(
                    "MV", GsonUtils.instance.toJson(it)
                )
            }
            // When the mini live feature is on and a live room is in the global mini player, its
            // info is carried into the chat, where onResume shows it, and LivePlayerDismissEvent
            // is posted with isShow false.
            val liveInfo =
                if (ClientConfigManager.xConfig.miniLiveShowInChat == 1) MiniLivePlayerView.sLiveInfo else null
            if (ClientConfigManager.xConfig.miniLiveShowInChat == 1 &&
                liveInfo != null
            ) {
                intent.putExtra("live_info", liveInfo as android.os.Parcelable?)
                EventBusHelper.instance.post(LivePlayerDismissEvent(isShow = false, dismissed = false))
            }
            startActivityFromContext(context, intent)
        }

        /**
         * A null intent is ignored; otherwise the intent is started from the given context.
         */
        private fun startActivityFromContext(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            intent ?: return
            context.startActivity(intent)
        }
    }
}
