/*
 * ChatFragment runs a one-to-one chat screen with the user in uid. It reads its arguments, binds
 * the message RecyclerView to ChatDetailMsgAdapter, loads history from the local store and then
 * from the server, and keeps the list current through EventBus events for prepared, sent, received
 * and synchronized messages. Taps on message rows reach clickItemListener, which logs and then
 * opens a page, an activity or a view-model request; most of these first ask checkDisableClick.
 * ViewStubs are inflated on first use for the follow banner, MV card, live-room guide, quick-emoji
 * bar and avatar view and panel, and followAnimLayout's bottom margin and top padding are resized
 * to make room for them. onViewCreated must read arguments before it builds views, and must
 * register on the bus before data loads start.
 */
package com.telmezo.android.renvolix.section.chat

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.entity.ChatAvatarResponse
import com.telmezo.android.renvolix.avatar.manager.AvatarResult
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.BaseConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationAvatarAction
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgAccountDelete
import com.telmezo.android.renvolix.data.bean.ConversationMsgAudioLive
import com.telmezo.android.renvolix.data.bean.ConversationMsgAvatarHomeShare
import com.telmezo.android.renvolix.data.bean.ConversationMsgFamily
import com.telmezo.android.renvolix.data.bean.ConversationMsgH5Url
import com.telmezo.android.renvolix.data.bean.ConversationMsgImage
import com.telmezo.android.renvolix.data.bean.ConversationMsgIntimateRelationInvite
import com.telmezo.android.renvolix.data.bean.ConversationMsgLoungeInvite
import com.telmezo.android.renvolix.data.bean.ConversationMsgMV
import com.telmezo.android.renvolix.data.bean.ConversationMsgMemberGuide
import com.telmezo.android.renvolix.data.bean.ConversationMsgMemberShareInvite
import com.telmezo.android.renvolix.data.bean.ConversationMsgPokeMvRankRewardPush
import com.telmezo.android.renvolix.data.bean.ConversationMsgPokePush
import com.telmezo.android.renvolix.data.bean.ConversationMsgRoom
import com.telmezo.android.renvolix.data.bean.ConversationMsgSingerWealthUpgradeReward
import com.telmezo.android.renvolix.data.bean.ConversationMsgSudGame
import com.telmezo.android.renvolix.data.bean.ConversationMsgTopic
import com.telmezo.android.renvolix.data.bean.ConversationMsgVideo
import com.telmezo.android.renvolix.data.bean.ConversationMsgVideoLive
import com.telmezo.android.renvolix.data.bean.ConversationQiHuaBook
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.VideoLiveFragment
import com.telmezo.android.renvolix.databinding.FragmentChatBinding
import com.telmezo.android.renvolix.databinding.LayoutChatAvatarActionBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatAvatarLoaderBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatAvatarViewBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatLiveroomBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatMvBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatQuickemojiBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatUserBinding
import com.telmezo.android.renvolix.liveplayback.LivePlaybackListActivity
import com.telmezo.android.renvolix.liveroom.dialog.AigcPreviewDialog
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.sudgame.log.InteractiveGameLog
import com.telmezo.android.renvolix.sudgame.ui.SudGameActivity
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import logging.Logger2
import schedulers.IoScheduler
import mainthread.MainScheduler
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer
import app.event.FollowChangedEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker
import com.telmezo.android.mini_anko.setPaddingTop
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.conversation.ConversationSender
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import com.telmezo.android.renvolix.common.karaemoji.view.EmojiController
import com.telmezo.android.renvolix.common.karaemoji.view.KaraInputFragment
import com.telmezo.android.renvolix.common.karaemoji.view.RenvoLixEmojiAdapter
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.liveroom.LiveRoomGiftFragment
import com.telmezo.android.renvolix.utils.BlockResult
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.blacklist.event.RemoveBlackListUserEvent
import app.event.ConversationHistoryLoadedEvent
import app.event.ConversationPrepareSendEvent
import app.event.ConversationReceivedEvent
import app.event.ConversationSendEvent
import app.event.ConversationSynchronizeEvent
import app.event.NetworkEvent
import app.event.WebSocketReconnectedEvent
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.conversation.ConversationManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.im.ChatAvatarChangeEvent
import com.telmezo.android.renvolix.common.im.ChatAvatarVisibleEvent
import com.telmezo.android.renvolix.common.notification.NotificationManager2
import com.telmezo.android.renvolix.utils.showBlockUserDialogWithDefaults
import com.telmezo.android.renvolix.utils.showPermissionGuideDialogWithDefaults
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.view.animation.LinearInterpolator
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.mini_anko.DialogBuilder
import com.telmezo.android.mini_anko.alert
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColor
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.search.SearchActivity
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.mini_anko.ViewBackgroundHelper
import com.telmezo.android.mini_anko.ViewPaddingHelper
import com.telmezo.android.renvolix.common.conversation.UidCidMapManager
import com.telmezo.android.renvolix.section.singnew.preview.openPreviewWithMv
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.data.bean.Lounge
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.section.member.VipMemberActivity
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.launchOnScope
import com.telmezo.android.renvolix.utils.runOnMainThread
import androidx.recyclerview.widget.SimpleItemAnimator
import com.telmezo.android.renvolix.common.conversation.ConversationMsgHelper
import com.telmezo.android.renvolix.section.chat.holder.ChatMessageHolderFactory
import com.telmezo.android.renvolix.utils.KaraImmersionManager
import com.telmezo.android.renvolix.utils.observeVisibleItems
import errorlog.ErrorLog
import android.util.Log
import android.view.MotionEvent
import com.telmezo.android.renvolix.data.bean.ConversationMsgText
import com.telmezo.android.renvolix.family.ui.FamilyHomeActivity
import com.telmezo.android.renvolix.section.chat.holder.FrameAnimHolderFromMe
import com.telmezo.android.renvolix.section.chat.holder.FrameAnimHolderToMe
import com.telmezo.android.renvolix.section.singnew.video.VideoPlayActivity
import com.telmezo.android.renvolix.topic.TopicHomeActivity
import com.telmezo.android.renvolix.utils.hideKeyboard
import kotlin.math.max
import android.widget.EditText
import com.telmezo.android.renvolix.data.bean.ConversationMsgReceived
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.utils.RxUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.telmezo.android.renvolix.section.chat.ChatSongPlayer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.mini_anko.appendWithSpans
import com.telmezo.android.renvolix.utils.getContextColor
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults
import span.CustomTypefaceSpan
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity
import com.telmezo.android.renvolix.avatar.dialog.AvatarGiftMallEnterDialog
import com.telmezo.android.renvolix.avatar.entity.ChatAvatarAction
import com.telmezo.android.renvolix.data.bean.ConversationMsgWishReply
import com.telmezo.android.renvolix.section.sing.GirdSpaceItemDecoration
import com.telmezo.android.renvolix.utils.GuideShowTimer
import com.telmezo.android.renvolix.utils.toastDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.toRequestBody

// The avatar action panel, chat loading, profile loading and the click handlers for chat messages.
// These members are declared elsewhere in this class:
//   private var clickItemListener: ChatItemClickListener
//   fun addNewMessage(msg: ConversationMsg)
//   private fun checkDisableClick(): Boolean
//   private fun doLastChatAvatarAction()
//   private fun getCid(): Single<String>
//   val viewModel: ChatViewModel
//   private fun hideAvatarActionMode()
//   fun requestConversationFromSever(...)
//   private fun showAvatarActionMode()
//   private fun showAvatarHomeActivity()
//   fun showInputFragment(...)
// Excerpt: the chat screen's view setup, click and scroll wiring, and the
// logging of messages as they show in the list. Members declared elsewhere
// in the class that this part uses:
//   private var clickItemListener: ChatItemClickListener
//   private val onScrollListener: RecyclerView.OnScrollListener
//   private val viewModel: ChatViewModel
//   private fun onChatListTouch(fragment: ChatFragment, view: View, event: MotionEvent): Boolean
//   private fun onSendFailAction(errorCode: Int?, msg: String)
//   private fun requestConversationFromSever(cid: String, cursor: Long)
//   private fun showInputFragment(showGifFirst: Boolean = false)
//   private fun showMoreDialog()
//   private fun showSendGiftFragment(uid: String, id: Long? = null, params: HashMap<String, String>? = null)
//   private fun showSongShareFragment()
//   companion object
@Suppress("NestedLambdaShadowedImplicitParameter")
class ChatFragment : KaraFragment<FragmentChatBinding>() {
    companion object {
        /**
         * The code here writes this same key as a literal in showSongShareFragment and
         * initObserver, so a rename has to change all three places.
         */
        private const val HAS_SHOWN_SHARE_DOT = "has_shown_share_dot"

        /**
         * 5 * 60 * 1000 gives 300,000 milliseconds.
         */
        private const val MAX_CHAT_INTERVAL = 5 * 60 * 1000L// 5 min
        private const val MAX_CHAT_COUNT = 15

        /**
         * The bundle keys written here ("USER", "MV", "cid", "UID", "TYPE", "from_simple") are the
         * ones initArgs reads back. mv is expected to be MV JSON, because initArgs parses it with
         * Gson.
         */
        fun newInstance(
            cid: String? = null, uid: String? = null, user: User? = null, mv: String? = null,
            type: Int? = null, simpleMode: Boolean? = false
        ): ChatFragment {
            val fragment =
                ChatFragment()
            val bundle = Bundle()
            bundle.putParcelable("USER", user)
            bundle.putString("MV", mv)
            bundle.putString("cid", cid)
            bundle.putString("UID", uid)
            // A null type leaves "TYPE" out of the bundle, so initArgs falls back to -1. With -1,
            // sendGift stays hidden and isAvatarEnable returns false.
            type?.let {
                bundle.putInt("TYPE", type)
            }

            // simpleMode defaults to false and is then written. An explicit null skips the key,
            // and getBoolean then also yields false.
            simpleMode?.let {
                bundle.putBoolean("from_simple", it)
            }

            fragment.arguments = bundle
            return fragment
        }
    

        const val TAG = "ChatFragment"

        /**
         * These INTENT_* keys are different strings from the bundle keys that newInstance writes.
         * Values stored under them are not seen by initArgs.
         */
        const val INTENT_UID = "intent_uid"

        const val INTENT_CID = "intent_cid"

        const val INTENT_MV = "intent_mv"

        const val INTENT_USER = "intent_user"

        const val INTENT_TYPE = "intent_type"

        const val INTENT_NOTIFICATION_ID = "intent_notification_id"

        const val INTENT_CHINESE = "intent_chinese"

        const val INTENT_CHAT_RECOMMEND_LYRICS_ENABLE = "chat_recommend_lyrics_enable"

        @SuppressLint("StaticFieldLeak")
        val CHAT_COLLAPSED_INPUT_BAR = false

        const val CHAT_RECOMMEND_TYPE_LYRICS = 1
    
    }

    class UserBlockEvent(val uid: String, val isBlock: Boolean)

    class ChatUpdateEvent

    class ChatNoticeEvent

    /**
     * Holds the Rx subscriptions for network, database and ack calls, and is disposed in onDetach.
     * RxJava's CompositeDisposable disposes a new item at once when it is added after the
     * container is disposed.
     */
    private var disposes = CompositeDisposable()

    @JvmField
    var cid: String = ""

    @JvmField
    var uid: String = ""
    /**
     * The other user. loadProfile replaces it with the merged relation response, and toggleFollow
     * and the event handlers change its follow, relation and blacklist flags in place.
     */
    var user: User? = null
    /**
     * Chat type from "TYPE". -1 means the key was absent, and only 0 shows the gift button and
     * allows the avatar.
     */
    private var type = -1
    /**
     * null until known. Block and unblock events set it, and showMoreDialog passes it to
     * ChatMoreDialog.
     */
    var isUserInBlacklist: Boolean? = null
    var isUserAllowedChat: Int? = null
    /**
     * Guards loadProfile. onViewCreated and onResume both call it, and a second call made while a
     * request is in flight returns at once.
     */
    var isProfileLoading = false
    /**
     * Created in showAvatarActionMode the first time the action panel is inflated. It stays null
     * before that, so the refreshData calls on it do nothing until then.
     */
    var mChatAvatarAdapter: ChatAvatarActionAdapter? = null
    var mv: MV? = null
    /**
     * Starts true, so no dot is shown by default. initObserver reads the stored flag once sending
     * is allowed, and showSongShareFragment sets it back to true.
     */
    private var hasShownShareDot: Boolean = true
    /**
     * Client ids of messages this screen sent and is still waiting on.
     * onConversationPrepareSendEvent and resendMsg add ids, and onSendResultEvent removes them.
     * Results whose ids are not in the set leave the adapter untouched.
     */
    private val sendingClientId = mutableSetOf<String>()
    /**
     * Every showOrHideHeader call shares this one animator, and each call cancels the previous run
     * before it starts a new one.
     */
    private var followAnim: ValueAnimator? = null

    /**
     * Paging cursor for older messages. The refresh pull and onChatUpdateConversationEvent pass it
     * to requestConversationFromSever, and onWSReconnected stores the server's next value here.
     */
    var chatCursor: Long = 0
    /**
     * Holds the solo and double action lists shown in the avatar panel. Switching tabs refreshes
     * the adapter from one list or the other.
     */
    var chatAvatarResponse: ChatAvatarResponse? = null
    private var chatLoadSuccess = false
    /**
     * A pending avatar action. doLastChatAvatarAction plays it once the avatar view reports it is
     * shown, then sets it to null so it runs only once.
     */
    var lastChatAvatarAction: ConversationAvatarAction? = null
    /**
     * The ViewStub bindings stay null until their stub is inflated. Inflating removes a ViewStub
     * from its parent, so each inflate site first checks stub.parent and inflates at most once.
     */
    private var mViewStubAvatarActionBinding: LayoutChatAvatarActionBinding? = null
    var mViewStubAvatarLoaderBinding: ViewStubChatAvatarLoaderBinding? = null
    private var mViewStubAvatarViewBinding: ViewStubChatAvatarViewBinding? = null
    var mViewStubChatLiveRoomViewBinding: ViewStubChatLiveroomBinding? = null
    private var mViewStubChatMVViewBinding: ViewStubChatMvBinding? = null
    var mViewStubChatUserViewBinding: ViewStubChatUserBinding? = null
    private var mViewStubQuickEmojiViewBinding: ViewStubChatQuickemojiBinding? = null
    /**
     * The fragment keeps only weak references to the loader callbacks. initAvatarSDK hands the
     * lambdas themselves to loader.load while they are still strongly held locals.
     */
    private var progressCallbackRef: WeakReference<(Int) -> Unit>? = null
    private var roomGuideAnim: ValueAnimator? = null
    private var simpleMode = false
    private var stateCallbackRef: WeakReference<(AvatarResult) -> Unit>? = null
    /**
     * Scoped to the host activity, so other fragments of the same activity see the same
     * ChatViewModel, including disableSend, chatAvatarChangeEvent and the click-disable state.
     */
    val viewModel: ChatViewModel by activityViewModels()
    /**
     * Filled by loadConversationFromDB on success and cleared on failure. Both paths clear it
     * before anything else.
     */
    var chatMsgFromDB: MutableList<ConversationMsg> = ArrayList()

    /**
     * Receives every click or action raised by the message rows. ChatDetailMsgAdapter gets it at
     * construction. Most callbacks first send a click log with a msg_type code and then call the
     * fragment method that acts on it.
     */
    private var clickItemListener: ConversationListener = object : ConversationListener{
        override fun onAvatarHomeShare(fromUid: String?, toUid: String?, info: ConversationMsgAvatarHomeShare) {
            // toString on a nullable uid writes the text "null" into the event when the uid is
            // missing.
            AppLog.logEvent("chat",
                "click_msg",
                mapOf("msg_from_uid" to fromUid.toString(),
                    "msg_to_uid" to toUid.toString(),
                    "msg_type" to "share",
                    "share_object_type" to "21"))
            // requireActivity throws if the fragment is no longer attached when the tap arrives.
            WebViewLauncher.open(requireActivity(),info.openUrl)
        }

        override fun onTxCompleted(txId: String?) {
            // A null txId is interpolated as the text "null" in the local URL.
            activity?.let { WebViewLauncher.open(it, "local://avatargashupon_rewards?tx_id=${txId}") }
        }

        override fun onImageMsgClick(imageMsg: ConversationMsgImage) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "6")
                put("action", "click_image")
            })
            // onClickImage hides the keyboard first and then pushes the full-screen image
            // fragment.
            onClickImage(imageMsg)
        }

        override fun onMvMessage(mvMsg: ConversationMsg?) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "4")
                put("action", "play_wish_mv")
            })
            // playWishMV only resolves a video URL for type 5 messages. For other types
            // ChatSongPlayer is given a null URL.
            playWishMV(mvMsg, "click_wish_card_mv")
        }

        override fun onActivityClick(activityMsg: ConversationMsgH5Url) {
            onClickActivity(activityMsg)
        }

        override fun onAccountDelete(info: ConversationMsgAccountDelete?) {
            // The toast shows before the revoke request is sent, so it does not wait for the
            // request's outcome.
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "17")
                put("action", "click_account_delete")
            })
            toastResourceFragmentDefault(R.string.iwant_revoke_account_deleteion_tip)
            viewModel.requestRevokeUserAccountDelete()
        }

        override fun onUidClick(uid: String) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "3")
                put("action", "click_profile")
            })
            openOtherProfile(uid)
        }

        override fun onTopicClick(topicMsg: ConversationMsgTopic) {
            onClickTopic(topicMsg)
        }

        override fun onSudGameClick(info: ConversationMsgSudGame) {
            // The game click is logged before checkDisableClick, so taps are counted even while
            // clicks are disabled.
            InteractiveGameLog.logRoomClick(
                "interactive_game",
                info.roomId,
                info.gameName,
                refer = "msg"
            )
            if (checkDisableClick()) return

            // The elvis returns sit inside the argument list, so a missing roomId or gameMode
            // silently ends the callback before the activity starts.
            SudGameActivity.start(requireActivity(), info.roomId ?: return, gameId = info.gameMode ?: return,
                refer = "msg")
        }

        override fun onFamilyClick(familyMsg: ConversationMsgFamily) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                // shareOrInvite 0 is logged as msg_type "11" and any other value as "12".
                put("msg_type", if (familyMsg.shareOrInvite == 0) "11" else "12")
                put("action", "click_family")
            })
            onClickFamily(familyMsg)
        }

        override fun onPokeRankRewardClick(info: ConversationMsgPokeMvRankRewardPush?, itemPos: Int) {
            if (info == null) return
            AppLog.logEvent("chat", "click_msg",
                hashMapOf("msg_type" to "rank_day_raward_msg", "btn_name" to "use_now"))
            // The wear request gets a PokeMvRankRewardToast that holds the item position, so the
            // row can be updated when the result comes back.
            viewModel.wearPendant(info, PokeMvRankRewardToast(this@ChatFragment, info, itemPos))
        }

        override fun onLoungeInviteHandled(
            info: ConversationMsgLoungeInvite?,
            position: Int?,
            complete: (Int?) -> Unit
        ) {
            info ?: return
            // true marks this path; onLoungeInviteConfirm sends false. The complete callback is
            // wrapped so the view model can report back an Int result for the row.
            viewModel.joinLoungeInvite(true, info, position, IntCompleteCallback(complete))
        }

        override fun onMvClick(mv: MV) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                // vocalType 1 logs msg_type "9" and 2 logs "10". Any other value leaves msg_type
                // out of the log.
                when (mv.vocalType) {
                    1 -> put("msg_type", "9")
                    2 -> put("msg_type", "10")
                }
                put("action", "click_song_vocal")
            })
            openMVDetail(mv, "click_chat_joined")
        }

        override fun onMemberGuideClick(memberGuide: ConversationMsgMemberGuide?) {
            memberGuide ?: return

            // poke 过期不生效
            if ((memberGuide.expire ?: 0L) < ServerConfig.getServerTime()) {
                when (memberGuide.buttonType) {
                    1 -> {
                        toastResourceFragmentDefault(R.string.member_poke_expire)
                    }
                    2 -> {
                        toastResourceFragmentDefault(R.string.member_poke_expire_other)
                    }
                }

                return
            }

            val activity = ActivityUtils.findActivity(context) ?: return
            when (memberGuide.buttonType) {
                // Button 1 is a purchase entry. Members only get a toast: the auto-renew text for
                // paid members and the is-member text for others. Non-members are logged as a
                // purchase entrance and sent to the URL with a PurchaseOnDenied handler.
                1 -> {
                    if (AccountManager.instance.isMember()) {
                        if(AccountManager.instance.isPaidMember()==true){
                            Toast.makeText(activity, R.string.member_poke_auto_renew, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(activity, R.string.member_poke_is_member, Toast.LENGTH_SHORT).show()
                        }

                        return
                    }

                    BillingManager2.instance.logVipPurchaseEntrance(
                        2, "chat", mapOf(
                            "is_paid_member" to (if(AccountManager.instance.isPaidMember() == true) "1" else "0"),
                            "site" to "vip_turntable_poke_owner"
                        )
                    )

                    WebViewLauncher.open(activity, memberGuide.openUrl, onDenied = PurchaseOnDenied(requireActivity()))
                }
                // Button 2 logs a plain VIP entrance before it opens the URL. Every other button
                // type opens the URL without logging.
                2 -> {
                    BillingManager2.instance.logVipEntrance(
                        "chat", mapOf(
                            "is_paid_member" to (if(AccountManager.instance.isPaidMember() == true) "1" else "0"),
                            "site" to "vip_turntable_poke_owner"
                        )
                    )
                    WebViewLauncher.open(activity, memberGuide.openUrl)
                }
                else -> {
                    WebViewLauncher.open(activity, memberGuide.openUrl)
                }
            }
        }

        @SuppressLint("CheckResult")
        override fun onRequestAction(pos: Int, requestUrl: String, param: String?, status: Int) {
            // The try block only catches exceptions thrown while the request is built or
            // subscribed. Errors from the request itself go to LogErrorAction, and a success goes
            // to InviteStatusResponse with the row position and the requested status.
            try {
                disposes.add(HttpManager.instance.api.postH5(
                    path = requestUrl, headers = emptyMap(), extraParams = emptyMap(),
                    body = (param ?: "").toRequestBody()
                ).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread())
                    .subscribe(InviteStatusResponse(this@ChatFragment, pos, status), LogErrorAction))
            } catch (ex: Exception) {
                Logger2.tag("ChatFragment").d("ex=$ex")
            }
        }

        override fun onMvPlay(mv: MV) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "10")
                put("action", "click_song_total_vocal_preview")
            })
            // Sends a second event through UmengLogger before the vocal preview opens.
            UmengLogger.instance.onEvent(
                "message",
                "click_chat_joined_upload"
            )
            gotoSingVocalPreview(mv)
        }

        override fun onRoomMsgClick(roomMsg: ConversationMsg) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "8")
                put("action", "click_room")
            })
            // enterToRoom only handles type 8 messages and logs a failure event for any other
            // type.
            enterToRoom(roomMsg)
        }

        override fun onMvMsgBind(mvMsg: ConversationMsg?) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", mvMsg?.type.toString())
                put("action", "play_mv")
                // show_msg_type is added only for type 30 messages whose convertData is a
                // ConversationMsgMV. An empty rankDesc gives "0"; otherwise countdown > 0 gives
                // "1" and countdown 0 or below gives "2". For example, rankDesc "Top 3" with
                // countdown 120 logs "1".
                if (mvMsg != null && mvMsg.type == 30 && mvMsg.convertData is ConversationMsgMV) {
                    var showMsgType = "0"
                    val data = mvMsg.convertData as ConversationMsgMV
                    if (!TextUtils.isEmpty(data.rankDesc)) {
                        showMsgType = if (data.countdown > 0) {
                            "1"
                        } else {
                            "2"
                        }
                    }
                    put("show_msg_type", showMsgType)
                }
            })
            // playShareMV resolves the video URL and toggles the row's playing state through
            // ChatSongPlayer callbacks.
            playShareMV(mvMsg, "click_chat_mvplay")
        }

        override fun onMvShare(mv: MV) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "4")
                put("action", "click_wish_mv")
            })
            openMVDetail(mv, "click_wish_card_mv")
        }

        override fun onDataCleared() {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "23")
                put("action", "click_video_live_fragment")
            })
            if (checkDisableClick()) return

            // 进入倒播列表
            LivePlaybackListActivity.start(activity)
        }

        override fun onLoungeInviteBound(info: ConversationMsgLoungeInvite?, isMine: Boolean) {
            if (checkDisableClick()) return
            info ?: return

            val openUrl = info.openUrl ?: return
            val ctx = activity ?: return

            // Lounge invites open their openUrl with a "chat" refer. A missing URL or a detached
            // fragment returns without any action.
            WebViewLauncher.open(ctx, openUrl, refer = mapOf("refer" to "chat"))
        }

        override fun onAvatarActionClick(
            avatarAction: ConversationAvatarAction,
            isFromMe: Boolean
        ) {
            AppLog.logEvent("chat", "click_action_msg", hashMapOf<String, String>().apply {
                put("friend_uid", uid)
                put("action_ids", avatarAction.privIdList.toString())
            })
            // The avatar must be enabled before any action replays. This needs avatar mode on for
            // chat, type 0, and sending allowed.
            if (!isAvatarEnable()){
                toastMessageFragmentDefault(getString(R.string.chat_avatar_alert_desc))
                return
            }
            // A one-person action from me needs my dmSwitch to be 1. One from the other side needs
            // their dmSwitchTarget to be 1 and hasSetAvatarTarget to be true. A null
            // chatAvatarChangeEvent fails every check and shows the toast.
            if(avatarAction.privIdList?.size==1){
                if(isFromMe && viewModel.chatAvatarChangeEvent?.dmSwitch != 1){
                    toastMessageFragmentDefault(getString(R.string.avatar_chat_hit_desc_other))
                    return
                }
                if(!isFromMe){
                    if(viewModel.chatAvatarChangeEvent?.dmSwitchTarget != 1){
                        toastMessageFragmentDefault(getString(R.string.avatar_chat_hit_desc_other))
                        return
                    }
                    if(viewModel.chatAvatarChangeEvent?.hasSetAvatarTarget != true){
                        toastMessageFragmentDefault(getString(R.string.avatar_chat_hit_desc_other))
                        return
                    }
                }
            }
            // A two-person action needs both switches on and both avatars set. Lists of any other
            // size, including null, skip straight to doAvatarAction.
            if(avatarAction.privIdList?.size==2){
                if(viewModel.chatAvatarChangeEvent?.dmSwitch != 1){
                    toastMessageFragmentDefault(getString(R.string.avatar_chat_hit_desc_other))
                    return
                }
                if(viewModel.chatAvatarChangeEvent?.dmSwitchTarget != 1){
                    toastMessageFragmentDefault(getString(R.string.avatar_chat_hit_desc_other))
                    return
                }
                if(viewModel.chatAvatarChangeEvent?.hasSetAvatar != true){
                    toastMessageFragmentDefault(getString(R.string.avatar_chat_hit_desc_other))
                    return
                }
                if(viewModel.chatAvatarChangeEvent?.hasSetAvatarTarget != true){
                    toastMessageFragmentDefault(getString(R.string.avatar_chat_hit_desc_other))
                    return
                }
            }

            mViewStubAvatarViewBinding?.chatAvatarView?.doAvatarAction(avatarAction.privIdList, isFromMe)
        }

        override fun onRefresh() {
            // Opens the other user's profile, with the same disable check as a uid tap.
            openOtherProfile()
        }

        override fun onMsgClick(msg: ConversationMsg) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "0")
                put("action", "click_text")
            })
            // onClickText only acts on type 0 messages that carry an openUrl.
            onClickText(msg)
        }

        override fun onWishSongClick(songId: Long?, wishId: String?, isMemberLimit: Boolean) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "4")
                put("action", "click_wish_sing")
            })
            // clickAdapterSing either searches the wish wall or starts singing, depending on
            // whether a songId is present.
            clickAdapterSing(songId, wishId, isMemberLimit)
        }

        override fun onLoungeInviteConfirm(info: ConversationMsgLoungeInvite?, position: Int?, complete: (Int?) -> Unit) {
            info ?: return
            // Same as onLoungeInviteHandled but with false, so the view model can tell the two
            // paths apart.
            viewModel.joinLoungeInvite(false, info, position, IntCompleteCallbackAlt(complete))
        }

        override fun onGiftShown(giftId: Long, imageUrl: String?) {
            imageUrl ?: return
            val ctx = activity ?: return
            // A null image URL or a detached fragment shows nothing. Otherwise a preview dialog
            // opens, and its SendGiftAction sends giftId through this fragment.
            AigcPreviewDialog.newInstance(imageUrl, SendGiftAction(this@ChatFragment, giftId)).showDialog(ctx, "AigcPreviewDialog")
        }

        override fun onMsgLongClick(info: ConversationMsg) {
            try {
                // The message data is parsed as a room message. A parse failure, or any later
                // exception, is caught and only logged, so a bad payload does not crash the
                // screen.
                val roomInfo = GsonUtils.getInstance().fromJson(
                    info.data ?: "", ConversationMsgRoom::class.java
                )
                AppLog.logEvent(
                    "chat",
                    "click_msg",
                    hashMapOf<String, String>().apply {
                        put("friend_id", viewModel.otherUid.toString())
                        put("action", "ktv_match_invite")
                    })

                if (checkDisableClick()) return
                // The KTV invite log is written before checkDisableClick, so blocked taps are
                // still counted.
                if (roomInfo.openUrl.isNullOrEmpty()) return

                // 跳邀请好友KTV房间页面
                val ctx = activity ?: return
                WebViewLauncher.open(ctx, roomInfo.openUrl, refer = mapOf(
                    "invite_refer" to "chat"
                ))
            } catch (ex: Exception) {
                Logger2.d(ex)
            }
        }

        override fun onMemberShareInviteClick(info: ConversationMsgMemberShareInvite?, position: Int?) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "18")
                put("action", "click_share_member_invite_reject")
                put("status", info?.status.toString())
                put("subscriber_uid", viewModel.otherUid.toString())
                put("site", "refuse")
            })
            // false means reject. The outcome comes back through viewModel.joinMemberShareData,
            // which initObserver handles.
            if (info != null) {
                viewModel.joinMemberShareInvite(false, info, position)
            }
        }

        override fun onIntimateInviteResponse(
            info: ConversationMsgIntimateRelationInvite,
            cid: String,
            msgId: String,
            fromUid: String,
            toUid: String,
            agree: Boolean,
            pos: Int
        ) {
            AppLog.logEvent("chat", "click_msg",
                hashMapOf<String, String>().apply {
                    put("msg_type", "cp_invite")
                    put("from_uid", fromUid)
                    put("to_uid", toUid)
                    put("relation", info.relationType?.toString() ?: "")
                    put("btn_name", if (agree) "yes" else "no")
                }
            )

            // InviteStatusUpdate holds the row position, so the row can be redrawn after the
            // invite is accepted or declined.
            viewModel.dealWithIntimateInvite(
                info, agree, cid, msgId, fromUid,
                InviteStatusUpdate(info, agree, this@ChatFragment, pos))
        }

        override fun onMemberShareInviteBound(info: ConversationMsgMemberShareInvite?, isMine: Boolean) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "18")
                put("action", "click_share_member_invite_info")
                put("status", info?.status.toString())
                // subscriber_uid is the current account when the card is mine and the other user
                // otherwise.
                put("subscriber_uid", if(isMine) {
                    AccountManager.instance.getCurrentUidOrFallback()
                }else {
                    viewModel.otherUid.toString()
                })
                put("site", "details")
            })

            if(info == null) return

            val url = info.url
            if(url == null) return
            val ctx = activity ?: return
            WebViewLauncher.open(ctx, url, refer = mapOf("refer" to "chat"))
        }

        override fun onPokePushClick(info: ConversationMsgPokePush?) {
            val extraParams = hashMapOf<String, String>().apply {
                put("msg_type", "16")
                put("action", "click_poke_push")
            }
            info?.openUrl?.let {
                extraParams.put("open_url", it)
            }
            // Key/value pairs from extraJson are merged into the same log map before it is sent,
            // so they are logged together with msg_type and open_url.
            BaseConversationMsg.convertJsonToMap(info?.extraJson, extraParams)
            viewModel.clickSendLog(extraParams)
            info?.let { onClickPokePush(it) }
        }

        override fun clickMv(mv: MV, isRankMv: Boolean, rankStatus: String) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "2")
                put("action", "click_mv")
                if(isRankMv){
                    put("show_msg_type", rankStatus)
                }
            })
            // Rank MV cards add show_msg_type and pass "chat" as the invite refer. Other MV cards
            // pass null, which openMVDetail logs as an empty string.
            openMVDetail(mv, "click_chat_mvplay", if(isRankMv) {"chat"} else {null})
        }

        override fun onQiHuaBookClick(
            fromUid: String,
            toUid: String,
            info: ConversationQiHuaBook,
            itemPos: Int
        ) {
            // Status 2 opens the card's URL and status 0 sends the invite. Any other status does
            // nothing.
            when (info.status) {
                2 ->{
                    WebViewLauncher.open(requireActivity(), info.openUrl)
                }

                0 -> {
                    AppLog.logEvent(
                        "chat",
                        "click_msg",
                        hashMapOf<String, String>().apply {
                            put("msg_type", "lounge_layout_invite")
                            put("btn_name", "order_watch")
                            put("from_uid", fromUid)
                            put("to_uid", toUid)
                        }
                    )
                    viewModel.clickQiHuaInviteBtn(
                        requireActivity(),
                        info,
                        ClickQiHuaInvite(this@ChatFragment, info, itemPos)
                    )
                }
            }
        }

        override fun onVideoLiveOpen(data: VideoLiveFragment?) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "23")
                put("action", "click_video_live_fragment_preview")
            })
            if (checkDisableClick()) return
            data ?: return
            // The clip status is fetched first, and ClipStatusHandler decides what opens. Errors
            // are only logged.
            viewModel.getVideoClipStatus(data.id, ClipStatusHandler(this@ChatFragment, data), LogThrowableAction)
        }

        override fun onWealthRewardClick(info: ConversationMsgSingerWealthUpgradeReward?, pos: Int) {
            info ?: return
            // Reward types 4 to 8 each equip the privilege through their own view-model call and
            // callback: 4 a modifier; 5, 6 and 8 a backpack item of the named kind; 7 a voice
            // greeting. Every other type opens the privilege page with a no-op callback.
            when (info.type) {
                4 -> {
                    viewModel.wearModifier(info.privilegeId, WealthRewardClaimK(info, this@ChatFragment, pos))
                }
                5 -> {
                    viewModel.wearBackPack(
                        type = "mv_comment_frame",
                        id = info.privilegeId,
                        callback = WealthRewardClaimL(info, this@ChatFragment, pos)
                    )
                }
                6 -> {
                    viewModel.wearBackPack(
                        type = "enter_room_style",
                        id = info.privilegeId,
                        callback = WealthRewardClaimM(info, this@ChatFragment, pos)
                    )
                }
                7 -> {
                    viewModel.wearVoiceGreet(
                        id = info.privilegeId,
                        callback = WealthRewardClaimN(info, this@ChatFragment, pos)
                    )
                }
                8 -> {
                    viewModel.wearBackPack(
                        type = "on_mic_effect",
                        id = info.privilegeId,
                        callback = WealthRewardClaimO(info, this@ChatFragment, pos)
                    )
                }
                else -> {
                    val ctx = ActivityUtils.findActivity(context) ?: return
                    viewModel.gotoUserPrivilege(ctx, info, callback = NoOpBooleanCallback)
                }
            }
        }

        override fun onMsgRecall(msg: ConversationMsg) {
            // Routes to resendMsg, which re-queues the message and tracks its new client id.
            resendMsg(msg)
        }

        override fun onVideoLiveClick(videoLiveInfo: ConversationMsgVideoLive?) {
            val map = hashMapOf<String,String>().apply {
                put("msg_type", "20")
                put("action", "click_video_live")
            }
            // room_id and owner_id are added after clickSendLog has been called, so they are meant
            // for the live_room room_click event. A null message logs the text "null" for both.
            viewModel.clickSendLog(map)
            map.put("room_id", videoLiveInfo?.roomId.toString())
            map.put("owner_id", videoLiveInfo?.owner?.uid.toString())
            AppLog.logEvent("live_room", "room_click", map)
            // onClickLive shows a toast instead of navigating when the URL is empty.
            onClickLive(videoLiveInfo?.openUrl)
        }

        override fun onMemberShareInviteAccept(info: ConversationMsgMemberShareInvite?, position: Int?) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "18")
                put("action", "click_share_member_invite_agree")
                put("status", info?.status.toString())
                put("subscriber_uid", viewModel.otherUid.toString())
                put("site", "agree")
            })
            if (info != null) {
                // true means accept. initObserver opens the VIP page when the result reports a
                // successful action 2.
                viewModel.joinMemberShareInvite(true, info, position)
            }
        }

        override fun onVideoMsgClick(info: ConversationMsgVideo) {
            viewModel.clickSendLog(hashMapOf<String,String>().apply {
                put("msg_type", "28")
                put("action", "click_video")
            })
            onClickVideo(info)
        }

        override fun onLoadMore() {
            // Opens the current account's own profile.
            openMeProfile()
        }

        override fun onAudioLiveClick(audioLiveInfo: ConversationMsgAudioLive?) {
            val map = hashMapOf<String,String>().apply {
                put("msg_type", "19")
                put("action", "click_audio_live")
            }
            // The same map-then-extend pattern as onVideoLiveClick, but the event goes under
            // radio_room.
            viewModel.clickSendLog(map)
            map.put("room_id", audioLiveInfo?.roomId.toString())
            map.put("owner_id", audioLiveInfo?.owner?.uid.toString())
            AppLog.logEvent("radio_room", "room_click", map)
            onClickLive(audioLiveInfo?.openUrl)
        }
    }

    /**
     * Chooses which follow-success label toggleFollow logs. onChatFollowEvent sets it to false for
     * the more-menu path, and a top-banner click sets it to true.
     */
    private var isFollowFromTop = true

    /**
     * A no-op decoration by default. setEmojiItemDecoration can replace it, and showQuickEmoji
     * adds it only when the grid has no decoration yet.
     */
    var emojiItemDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {}
        private set

    class BlockStatusEvent(val uid: String, val isBlock: Boolean)

    class SignalEvent

    class UserIdEvent(val uid: String)

    class NoticeEvent

    class UserEvent(val user: User?)

    /**
     * Opens the input fragment over content_layout and hides the avatar's send button while
     * typing. smallMode is read before opening, so the closing callback restores the same state.
     */
    private fun showInputFragment(showGifFirst: Boolean = false) {
        val smallMode = mViewStubAvatarViewBinding?.chatAvatarView?.isSmallMode == true
        mViewStubAvatarViewBinding?.chatAvatarView?.hideSendAvatarBtn()
        activity?.let {
            it.addFragment(
                KaraInputFragment.newChatInstance(
                    uid,
                    showGifFirst
                ) { code, _ ->
                    if (code == 1001 && !isFinished()) {
                        mViewStubAvatarViewBinding?.chatAvatarView?.apply {
                            showSendAvatarBtn()
                            if (!smallMode) {
                                startAnimation(false)
                            }
                        }
                    }
                }, R.id.content_layout, true, "KaraInputFragment", false
            )
        }
        /**
         * The avatar shrinks with startAnimation(true) while the input is open, unless it was
         * already in small mode.
         */
        if (!smallMode) {
            mViewStubAvatarViewBinding?.chatAvatarView?.startAnimation(true)
        }
    }

    private fun showMoreDialog() {
        AppLog.logEvent(
            "chat", "click_3dot_setting_btn",
            hashMapOf(
                "friend_uid" to uid,
                "avatar_enable" to isAvatarEnable().toString()
            )
        )
        activity?.let { activity ->
            if (activity.isFinishing) {
                return@let
            }
            // dm_cid goes to the dialog only when the avatar is enabled. With the avatar off, the
            // extras map is empty.
            ChatMoreDialog(
                activity,
                uid,
                user?.isFollow,
                isUserInBlacklist,
                hashMapOf<String, String>().apply {
                    if (isAvatarEnable()) put("dm_cid", cid)
                },
            ).show()
        }
    }

    /**
     * Animates a header view's height and followAnimLayout's top padding together. A non-zero
     * distance is stored in view.tag so that a later hide call with distance 0 can reuse it. A
     * hide on a view whose height is already 0 returns at once.
     */
    private fun showOrHideHeader(view: View?, isShow: Boolean, distance: Int = 0) {
        view ?: return
        if (!isShow && view.layoutParams.height == 0) return
        val tempDistance: Int = if (distance == 0) {
            (view.tag as? Int) ?: 0
        } else {
            view.tag = distance
            distance
        }
        // Showing animates from 0 to the distance and hiding from the distance to 0. For example,
        // a 60dp header at density 3 stored as 180 animates 0→180 over 300 ms when shown and 180→0
        // when hidden.
        val targetDistance = if (!isShow) 0 else tempDistance
        followAnim?.cancel()
        followAnim = createTranslationValueAnimator(isShow, 300, tempDistance) {
            val value = it.animatedValue as Int
            // Each frame writes the value only while the target has not been reached, so padding
            // and height stop changing once they hit it.
            if (mViewBinding.followAnimLayout.paddingTop != targetDistance) {
                mViewBinding.followAnimLayout.setPaddingTop(value)
            }
            if (view.layoutParams.height != targetDistance) {
                view.layoutParams.height = value
            }
        }
        followAnim?.start()
    }

    private fun showQuickEmoji() {
        // The emoji bar is inflated only once. After that this method returns at once whether or
        // not the list is visible.
        if (mViewBinding.viewstubQuickemoji.parent == null) return
        mViewStubQuickEmojiViewBinding = ViewStubChatQuickemojiBinding.bind(mViewBinding.viewstubQuickemoji.inflate())
        (mViewBinding.followAnimLayout.layoutParams as? FrameLayout.LayoutParams)?.bottomMargin = dpIntToPxInt(144)
        mViewStubQuickEmojiViewBinding?.chatQuickEmojiList?.setVisibleOrGone(true)
        AppLog.logEvent(
            "chat",
            "shortcut_bar_show",
            hashMapOf("to_uid" to user?.uid.toString())
        )
        mViewStubQuickEmojiViewBinding?.chatQuickEmojiList?.run {
            // The quick list follows the order of the ids in the config, matched against imageId;
            // ids with no matching emoji are skipped. If the emoji catalog is null the grid gets
            // no adapter.
            val quickEmojis = EmojiManager.getPokeEmojiItems()?.let { allEmojis ->
                ArrayList<PokeEmojiBean>().apply {
                    ClientConfigManager.xConfig.chatConfig?.quickEmojis?.forEach { quickId ->
                        allEmojis.find { it.imageId == quickId }?.let {
                            add(it)
                        }
                    }
                }
            } ?: return@run
            val adapter = RenvoLixEmojiAdapter(quickEmojis, object : EmojiController.EmojiEditor {
                override fun onExpressionInput(expression: String, record: Boolean) {
                    // Each tap sends the expression to uid straight away with a quick-click refer
                    // and logs the click. The expression goes into history only when the adapter
                    // asks for it with record.
                    ConversationSender.sendExpression(
                        uid,
                        expression,
                        "chat_send_quick_click"
                    )
                    if (record) {
                        EmojiManager.addToHistory(expression)
                    }
                    AppLog.logEvent(
                        "chat",
                        "shortcut_bar_click",
                        hashMapOf("to_uid" to user?.uid.toString())
                    )
                }
            })
            setAdapter(adapter)
            // Five columns per row.
            layoutManager = GridLayoutManager(context, 5)
            if (itemDecorationCount == 0) {
                addItemDecoration(emojiItemDecoration)
            }
        }
    }

    fun showSendGiftFragment(
        uid: String?,
        giftId: Long? = null,
        extra: HashMap<String, String>? = null
    ) {
        // A null giftId opens the panel on gift 1000. If user is not loaded yet, a bare User with
        // only the uid is used as the recipient.
        LiveRoomGiftFragment.newInstance(
            "chat",
            listOf(user ?: User(uid = uid.orEmpty())), uid,
            giftId = giftId ?: 1000L,
            extra = extra,
            postExtra = { users, text ->
                showAvatarGiftPanel(users to text)
            },
            callback = { _, _ -> }
        ).show(childFragmentManager, "LiveRoomGiftFragment")
    }

    private fun showSongShareFragment() {
        activity?.supportFragmentManager?.fragments
        activity?.let {
            // The share fragment gets !hasShownShareDot so it knows the dot was still unseen. The
            // flag and stored preference are then set, so the dot never shows again.
            it.addFragment(
                ChatShareSongFragment.newInstance(
                    uid,
                    user?.screenName.orEmpty(),
                    !hasShownShareDot
                ),
                R.id.content_layout,
                true,
                "ChatShareSongFragment",
                false
            )
        }
        activity?.supportFragmentManager?.fragments
        // The preference write and dot hide are skipped once the fragment has no context.
        if (context != null) {
            hasShownShareDot = true
            val editor = StoragePrefs.getDefaultPrefs().edit()
            editor.putBoolean("has_shown_share_dot", true)
            editor.apply()

            mViewBinding.shareSongDot.setVisibleOrGone(false)
        }
    }

    /**
     * A single listener handles both the follow and unfollow results. It branches on the follow
     * state from before the toggle, updates relation from the result, posts FollowChangedEvent,
     * and shows a toast based on the state after the toggle.
     */
    internal fun toggleFollow(user: User, refer: String?, extra: HashMap<String, String>?) {
        val listener = Consumer<FollowResult> { result ->
            if (user.isFollow) {
                user.toggleFollowTarget(false)
                refer?.let {
                    VisitTracker.instance.logUnfollow(it, user.uid, extra = extra)
                }
                user.relation = result.relation
                EventBusHelper.instance.post(FollowChangedEvent(user, false))
                UmengLogger.instance.logUmengLabel(
                    "message",
                    "click_chat_more_unfollow_success"
                )
            } else {
                user.toggleFollowTarget(true)
                refer?.let {
                    VisitTracker.instance.logFollow(it, user.uid, extra = extra)
                }
                user.relation = result.relation
                EventBusHelper.instance.post(FollowChangedEvent(user, true))
                AnalyticsTracker.instance.trackFollowed()
                // A successful follow collapses the top follow banner.
                showOrHideHeader(mViewStubChatUserViewBinding?.followInChat, false)
                if (isFollowFromTop) {
                    UmengLogger.instance.logUmengLabel(
                        "message",
                        "click_chat_top_follow_success"
                    )
                } else {
                    UmengLogger.instance.logUmengLabel(
                        "message",
                        "click_chat_more_follow_success"
                    )
                }
            }
            // The relation from the follow result is passed, as set on the user above.
            adaptRelation(user.relation)
            when {
                user.isFollow -> toastResourceFragmentDefault(
                    this,
                    R.string.follow_success
                )
                !user.isFollow -> toastResourceFragmentDefault(
                    this,
                    R.string.Unfollow_success
                )
            }
        }
        // FollowDialogs decides whether to confirm first. The same listener is passed for both
        // directions.
        FollowDialogs.follow(
            context, user = user,
            followOnNext = listener, unFollowOnNext = listener,
            dismissListener = {}
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlackSomeoneEvent(event: BlockResult) {
        // Only a successful add to the blacklist is handled here. Removal arrives as
        // RemoveBlackListUserEvent.
        if (event.uid == uid && event.isAddBlack && event.isOperateSuccess) {
            user?.isInBlackList = true
            isUserInBlacklist = true
        }
    }

    /**
     * Posted by the more menu's block action and handled in onChatBlockSomeOneEvent.
     */
    class UidBlockInfo(
        val uid: String,
        val isBlock: Boolean
    ) {
        fun getUid2(): String {
            return uid
        }
    }

    /**
     * Bus event types for the more menu: EmptyAction reloads the conversation, EmptyHolder toggles
     * follow, UidHolder opens a profile, MvWithType asks to share an MV.
     */
    class EmptyAction

    class EmptyHolder

    class UidHolder(val uid: String)

    class MvWithType(val mv: MV, val type: Int)

    class UserHolder(val user: User?)

    /**
     * Built during property initialization, so clickItemListener must be declared above it; if the
     * order were swapped, the adapter would get a null listener. It is bound to the fragment's
     * lifecycleScope, not the view's.
     */
    var msgAdapter: ChatDetailMsgAdapter = ChatDetailMsgAdapter(mutableListOf(), clickItemListener, lifecycleScope)

    /**
     * true shows solo actions and false shows double actions. It controls the panel log's
     * "single"/"double" value and which list refreshData shows.
     */
    var mChatAvatarActionInSoloPage: Boolean = true

    fun setEmojiItemDecoration(decoration: RecyclerView.ItemDecoration){
        this.emojiItemDecoration = decoration
    }

    /**
     * Stops animators and the adapter countdown, unregisters from the bus (pairing the
     * registration in onViewCreated), and releases the avatar view before super runs. Trimming the
     * stored conversation starts after super.
     */
    override fun onDestroyView() {
        followAnim?.cancel()
        roomGuideAnim?.cancel()
        mViewStubChatLiveRoomViewBinding?.roomAnimate?.cancelAnimation()
        EventBusHelper.unregister(this)
        msgAdapter.cancelCountDown()
        mViewStubAvatarViewBinding?.chatAvatarView?.release()
        // Cancels the package completion coroutine held by the AvatarManager singleton, not one
        // owned by this fragment.
        AvatarManager.getInstance().getPackagesCompletionCoroutine().cancel()
        super.onDestroyView()
        ConversationSender.trimConversationAsync(cid, uid)
    }

    override fun onDetach() {
        // Rx subscriptions are disposed only here, after the view is gone, so callbacks that
        // finish between onDestroyView and onDetach can still run.
        super.onDetach()
        disposes.dispose()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationPrepareSendEvent(event: ConversationPrepareSendEvent) {
        // A message being sent is shown at once as "sending", but only if it is to this chat's uid
        // and has a clientId. Its clientId is recorded so the later send result can update the
        // row.
        val msg = event.msg

        if (msg.toUid.isNullOrEmpty() || uid.isEmpty()) return

        if (msg.toUid != uid) return

        msg.clientId?.let {
            sendingClientId.add(it)
            msg.sending()
            addNewMessage(msg)
        }
        // Asks the top activity to show permission guide 4 for each prepared send event, including
        // those for other chats.
        KaraBaseActivity.getTopActivity()?.let {
            if (!it.isFinishing) {
                NotificationManager2.showPermissionGuide(it, 4)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendResultEvent(event: ConversationSendEvent) {
        // Send results for ids this screen did not record are ignored. A success marks the row
        // sent and collapses the quick-emoji margin to 66dp. A failure marks the row failed and
        // passes the error code to onSendFailAction.
        if (sendingClientId.contains(event.clientId)) {
            sendingClientId.remove(event.clientId)
            if (event.success) {
                msgAdapter.updateSendSuccess(event.clientId, event.msgId)
                hideQuickEmoji(66)
            } else {
                msgAdapter.updateSendFail(event.clientId)
                onSendFailAction(event.errorCode)
            }
        }
        // The permission guide check runs on every send event, whether or not it belongs to this
        // chat.
        activity?.let {
            showPermissionGuideDialogWithDefaults(it, "perm_type_2")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationReceivedEvent(event: ConversationReceivedEvent) {
        // Only messages from the other user to the current account are added. The row takes
        // avatar, modifiers and badge types from the loaded user.
        if (uid.isNotEmpty() && event.msg.fromUid == uid) {
            if (event.msg.toUid == AccountManager.currentUser?.uid) {
                event.msg.avatarUrl = user?.avatarUrl
                event.msg.avatarModifiers = user?.avatarModifiers
                event.msg.kolType = user?.kolType
                event.msg.proType = user?.proType
                addNewMessage(event.msg)
                // Each displayed message is acked with its cid and timestamp, and history-loaded
                // is posted with timestamp 0.
                sendMsgReceivedAck(event.msg.cid, event.msg.timestamp)
                EventBusHelper.post(ConversationHistoryLoadedEvent(0L, cid, uid))
                // 40: avatar action message
                if (event.msg.type == 40) {
                    val avatarActionEntity = GsonUtils.getInstance().fromJson(
                        event.msg.data,
                        ConversationAvatarAction::class.java
                    )
                    mViewStubAvatarViewBinding?.chatAvatarView?.doAvatarAction(
                        avatarActionEntity.privIdList,
                        false
                    )
                }
            }
        }
        val activity = getActivity()
        activity?.let {
            showPermissionGuideDialogWithDefaults(it, "perm_type_2")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationReceivedEvent(event: ConversationSynchronizeEvent) {
        val msg = event.msg
        // Only messages the current account sent to uid from elsewhere are added here, with the
        // same avatar-field copy as in the received handler.
        if (uid.isNotBlank() && uid == msg.toUid && msg.fromUid == AccountManager.currentUser?.uid) {
            msg.avatarUrl = user?.avatarUrl
            msg.avatarModifiers = user?.avatarModifiers
            msg.kolType = user?.kolType
            msg.proType = user?.proType
            addNewMessage(msg)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebSocketReconnectedEvent(event: WebSocketReconnectedEvent) {
        onWSReconnected()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkEvent(event: NetworkEvent) {
        // A regained connection reloads the profile only if user is still null.
        if (event.isConnective) {
            checkAndReload()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatBlockSomeOneEvent(event: UidBlockInfo) {
        // Reacts only while resumed and only for this chat's uid. The click label is logged now,
        // and the matching success label goes to the block dialog.
        if (this@ChatFragment.isResumed && this@ChatFragment.isAdded && event.uid == this@ChatFragment.uid) {
            val followEvent = if (event.isBlock) {
                UmengLogger.logEvent("message", "click_chat_more_blacklist")
                "click_chat_more_blacklist_success"
            } else {
                UmengLogger.logEvent(
                    "message",
                    "click_chat_more_blacklist_remove"
                )
                "click_chat_more_blacklist_remove_success"
            }
            ActivityUtils.findActivity(this@ChatFragment.context)?.let {
                showBlockUserDialogWithDefaults(
                    it, this@ChatFragment.user, "message", followEvent
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatFollowEvent(event: EmptyHolder) {
        // The event carries no uid, so every ChatFragment registered on the bus toggles its own
        // user. A null follow state logs nothing but still toggles if user is set.
        val isFollow = this@ChatFragment.user?.isFollow
        if (isFollow == false) {
            UmengLogger.logEvent("message", "click_chat_more_follow")
            isFollowFromTop = false
        } else if (isFollow == true) {
            UmengLogger.logEvent("message", "click_chat_more_unfollow")
        }
        this@ChatFragment.user?.let {
            toggleFollow(it, "chat", null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatOpenOtherProfileEvent(event: UidHolder) {
        // Only the resumed fragment showing the same uid opens the profile.
        if (event.uid == this@ChatFragment.uid && this@ChatFragment.isResumed) {
            UmengLogger.logEvent("message", "click_chat_more_profile")
            openOtherProfile()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatShareMVEvent(event: MvWithType) {
        if (this@ChatFragment.isResumed && this@ChatFragment.isAdded) {
            alertShareMV(event.mv, event.type)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(event: FollowChangedEvent) {
        // Copies the new relation. With the double tab open, the lock overlay shows unless
        // relation is 3, matching double_is_unlock in avatarActionShowLog.
        if (event.user.uid == this@ChatFragment.uid) {
            this@ChatFragment.user?.relation = event.user.relation
            if (!mChatAvatarActionInSoloPage) {
                mViewStubAvatarActionBinding?.chatAvatarDoubleNoFollow?.setVisibleOrGone(!(this@ChatFragment.user?.relation == 3))
            }

            // A follow hides the banner and marks the card shown for this uid. ShownCardTracker
            // receives the uid even when the fragment is not added.
            if (event.user.isFollow) {
                ShownCardTracker.markShown(this@ChatFragment.uid)
                if (this@ChatFragment.isAdded) showOrHideHeader(this.mViewStubChatUserViewBinding?.followInChat,false)
            }
            if (this@ChatFragment.isAdded) {
                this@ChatFragment.adaptRelation(event.user.relation)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveBlackListUserEvent(event: RemoveBlackListUserEvent) {
        if (event.user.uid == this@ChatFragment.uid) {
            this@ChatFragment.user?.isInBlackList = false
            isUserInBlacklist = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatUpdateConversationEvent(event: EmptyAction) {
        if (cid.isNotEmpty()) {
            requestConversationFromSever(cid, chatCursor)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKaraInputHeightChangedEvent(event: KaraInputFragment.KeyboardHeightEvent) {
        // Keyboard height changes only move the list while this fragment is resumed and added.
        if (this@ChatFragment.isResumed && this@ChatFragment.isAdded) {
            adjustChatMargin(event.top, event.close)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatAvatarChangeEvent(event: ChatAvatarChangeEvent) {
        // With the avatar off, the event is answered by posting visible 0 and is otherwise
        // dropped.
        if (!isAvatarEnable()) {
            EventBusHelper.post(ChatAvatarVisibleEvent(0))
            return
        }
        // openType is chosen before the filter below. The first accepted event gives "chat_create"
        // and later ones give "chat_update".
        val openType =
            if (viewModel.chatAvatarChangeEvent == null) {
                "chat_create"
            } else {
                "chat_update"
            }
        // Only events for the current account and this uid that differ from the stored event are
        // applied. An event equal to the stored one reloads nothing.
        if (event.uid == AccountManager.getMyUid() && event.targetUid == this@ChatFragment.uid && event != viewModel.chatAvatarChangeEvent) {
            viewModel.chatAvatarChangeEvent = event
            loadAvatarInfo(openType)
            AppLog.logEvent(
                "chat",
                "avatar_show",
                hashMapOf(
                    "friend_uid" to uid,
                    "my_avatar_is_open" to if (event.hasSetAvatar == true) "1" else "0",
                    "friend_avatar_is_open" to if (event.hasSetAvatarTarget == true) "1" else "0",
                    "my_avatar_is_show" to event.dmSwitch.toString(),
                    "friend_avatar_is_show" to event.dmSwitchTarget.toString()
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the profile on each resume. isProfileLoading keeps this from overlapping the
        // call in onViewCreated.
        if (isAdded) {
            loadProfile(uid)
        }
    }

    override fun bindingView(): FragmentChatBinding {
        return FragmentChatBinding.inflate(layoutInflater)
    }

    /**
     * The order matters here. initArgs sets uid, type and user before initView uses them. Bus
     * registration comes before the loads whose results arrive by event. initAvatarSDK runs last
     * and reads type and disableSend through isAvatarEnable.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgs()
        initView()
        GiftManager.getInstance().checkGiftRes()
        EventBusHelper.register(this)
        // The permission guide is offered at open only when unread conversations exist.
        if (ConversationManager.getConversationUnreadCount()?.let { it > 0 } == true) {
            activity?.let {
                showPermissionGuideDialogWithDefaults(it, "perm_type_2")
            }
        }
        initObserver()
        loadProfile(uid)
        loadChatData()
        initAvatarSDK()
    }

    /**
     * The payload lets a holder redraw part of a row. The overload further down redraws the whole
     * row.
     */
    fun notifyAdapterItemChanged(itemPos: Int, payload: Any?) {
        msgAdapter.notifyItemChanged(itemPos, payload)
    }

    /**
     * Relation 3 shows the followed style and 1 the follow-back style, both in color_5. Any other
     * value, including null and 2, shows the plain follow style in color_8. Nothing happens before
     * the user banner is inflated.
     */
    private fun adaptRelation(relation: Int?) {
        val followBtn = mViewStubChatUserViewBinding?.followBtn ?: return
        when (relation) {
            3 -> {
                setBackgroundRes(followBtn, R.drawable.shape_oval_rect_color_5)
                followBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_little_5_pressen, 0, 0, 0)
                setTextRes(followBtn, R.string.followed)
                setTextColor(followBtn, resources.getColor(com.telmezo.basic.R.color.color_5))
                TextViewCompat.setCompoundDrawableTintList(followBtn, ColorStateList.valueOf(resources.getColor(com.telmezo.basic.R.color.color_5)))
            }
            1 -> {
                setBackgroundRes(followBtn, R.drawable.shape_oval_rect_color_5)
                followBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_little_5, 0, 0, 0)
                setTextRes(followBtn, R.string.follow_back)
                setTextColor(followBtn, resources.getColor(com.telmezo.basic.R.color.color_5))
                TextViewCompat.setCompoundDrawableTintList(followBtn, ColorStateList.valueOf(resources.getColor(com.telmezo.basic.R.color.color_5)))
            }
            else -> {
                setBackgroundRes(followBtn, R.drawable.shape_oval_rect_color_8)
                followBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_little_8, 0, 0, 0)
                setTextRes(followBtn, R.string.follow)
                setTextColor(followBtn, resources.getColor(com.telmezo.basic.R.color.color_8))
                TextViewCompat.setCompoundDrawableTintList(followBtn, ColorStateList.valueOf(resources.getColor(com.telmezo.basic.R.color.color_8)))
            }
        }
    }

    /**
     * Every appended message scrolls the list to its last item.
     */
    private fun addNewMessage(msg: ConversationMsg?) {
        msgAdapter.addNewMessage(msg)
        val realCount = msgAdapter.itemCount
        mViewBinding.chatMessageRv.scrollToPosition(realCount - 1)
    }

    /**
     * Sets the list's bottom margin from the input bar's top edge, then scrolls to the last
     * message. Calls with both arguments null are ignored.
     */
    private fun adjustChatMargin(inputTop: Int?, isClose: Boolean?) {
        if (inputTop == null && isClose == null) return
        val lp = mViewBinding.followAnimLayout.layoutParams as? FrameLayout.LayoutParams?
        lp ?: return
        val quickState = mViewStubQuickEmojiViewBinding?.chatQuickEmojiList?.isVisible() == true
        // The extra height for the avatar button row applies only when the quick-emoji bar is
        // visible and the avatar is enabled.
        val actionState = quickState && isAvatarEnable()
        lp.bottomMargin = when {
            inputTop != null && inputTop > 0 -> {
                val tabLoc = IntArray(2)
                mViewBinding.followAnimLayout.getLocationInWindow(tabLoc)
                val editLoc = IntArray(2)
                mViewBinding.sendText.getLocationInWindow(editLoc)
                // When the keyboard top is more than 12dp above the send field, the margin covers
                // the gap plus 54dp and 10dp (plus 26dp with the avatar). At density 3, inputTop
                // 1200 and a field top of 1800 give 1800 + 162 - 1200 + 30 = 792px.
                if (inputTop < editLoc[1] - DisplayUtils.dpIntToPxWithContext(App.context, 12).toInt()) {
                    editLoc[1] + DisplayUtils.dpIntToPxInt(54) - inputTop + DisplayUtils.dpIntToPxInt(10) + if (actionState) DisplayUtils.dpIntToPxInt(26) else 0
                } else {
                    // Otherwise, and when the keyboard is closed, the margin is 66dp (198px at
                    // density 3), plus 78dp when the avatar row shows.
                    DisplayUtils.dpIntToPxInt(66) + if (actionState) DisplayUtils.dpIntToPxInt(78) else 0
                }
            }
            else -> DisplayUtils.dpIntToPxInt(66) + if (actionState) DisplayUtils.dpIntToPxInt(78) else 0
        }
        val recycleView = mViewBinding.chatMessageRv
        val lastPosition = msgAdapter.itemCount - 1
        recycleView.scrollToPosition(lastPosition)
        // When closing, only the plain scroll is done. When opening, the last item is offset by
        // its own measured height. If that item is not laid out yet, the offset step is skipped.
        if (isClose == true) return
        val manager = recycleView.layoutManager as LinearLayoutManager
        val lastItem = manager.findViewByPosition(lastPosition)
        lastItem ?: return
        val top = -lastItem.measuredHeight
        manager.scrollToPositionWithOffset(lastPosition, top)
    }

    /**
     * requireActivity throws if the fragment is detached when the dialog is built.
     */
    private fun Fragment.alert(message: String, title: String? = null, init: (DialogBuilder<DialogInterface>.() -> Unit)? = null): DialogBuilder<AlertDialog> {
        return requireActivity().alert(message, title, init)
    }

    /**
     * Used for error 1002. The caller's message replaces the default text, and the confirm action
     * gets this fragment.
     */
    private fun alertChatSwitchDialog(msg: String = resources.getString(R.string.Message_AlertOffSelf)) {
        this.alert(msg) {
            positiveButtonRes(R.string.close, AlertOffSelfConfirmAction(this@ChatFragment))
            negativeButtonRes(R.string.Common_Cancel, AlertOffSelfCancelAction)
        }.show()
    }

    /**
     * Used for error 1001. Confirming runs AlertFollowConfirmAction against this fragment.
     */
    private fun alertFollowDialog() {
        val msg = resources.getString(R.string.Message_AlertFollowSelf)
        this.alert(msg) {
            positiveButtonRes(R.string.follow, AlertFollowConfirmAction(this@ChatFragment))
            negativeButtonRes(R.string.Common_Cancel, AlertFollowCancelAction)
        }.show()
    }

    /**
     * The confirm action gets the share type, the fragment and the MV, so it can send the share.
     */
    private fun alertShareMV(mv: MV, type: Int) {
        val msg = resources.getString(R.string.Message_SendMVToast)
        this.alert(msg) {
            positiveButton(resources.getString(R.string.Common_Ok), ShareMvConfirmAction(type, this@ChatFragment, mv))
            negativeButton(resources.getString(R.string.Common_Cancel), ShareMvCancelAction)
        }.show()
    }

    internal fun avatarActionShowLog() {
        val param = hashMapOf<String, String>()
        param["friend_uid"] = this.uid
        param["type"] = if (mChatAvatarActionInSoloPage) "single" else "double"
        // Double actions are unlocked only when relation is 3, the same rule that hides the lock
        // overlay.
        param["double_is_unlock"] = if (user?.relation == 3) "1" else "0"
        AppLog.logEvent("chat", "action_panel_show", param)
    }

    private fun checkAndReload() {
        // The profile is reloaded only when no user has been loaded yet.
        user ?: loadProfile(uid)
    }

    /**
     * Only acts when the host activity is both an AvatarActionLogic and a CommonComponent;
     * beforeOpenAvatarMode is then called before the MV preview opens.
     */
    private fun checkClosePlayer() {
        (activity as? AvatarActionLogic)?.apply {
            (this as? CommonComponent)?.apply {
                beforeOpenAvatarMode()
            }
        }
    }

    /**
     * Clicks are disabled while the view model's process is not IDLE, while a guide is showing, or
     * while recording is loading.
     */
    private fun checkDisableClick(): Boolean {
        return viewModel.processEvent.value != ChatViewModel.ProcessEvent.IDLE ||
                viewModel.confirmGuideProgress.value == ChatViewModel.GuideProcess.GUIDE_SHOWING ||
                viewModel.startRecordLoading
    }

    private fun clickAdapterSing(songId: Long?, wishId: String?, isMemberLimit: Boolean) {
        val activity = this.activity ?: return
        UmengLogger.logEvent("message", "click_wish_card_sing")
        // While clicks are disabled the when branch is empty, so a tap only logs. A missing songId
        // opens the wish-wall search, and a present one starts singing.
        when {
            checkDisableClick() -> {

            }
            songId == null -> {
                val engage = if (wishId.isNullOrBlank()) "" else wishId
                // A blank wishId is written as "", so the extra always has both keys. For example,
                // wishId "w1" gives {"refer":"chat","wish_id":"w1"}.
                val extra = """{"refer":"chat","wish_id":"$engage"}"""
                val title = activity.resources.getString(R.string.Minisite_Sing)
                val desc = activity.resources.getString(R.string.WishWall_WishSong)
                SearchActivity.startLocalWishwallSearch(activity, extra, title, desc)
            }
            else -> {
                val extra = HashMap<String, String>()
                wishId?.let {
                    extra["wish_id"] = it
                }
                SingActivity.startSing(activity, songId, extra, source = "click_wish_card_sing")
            }
        }

    }

    /**
     * Builds a linear int animator over time milliseconds. isShow true runs 0→distance and false
     * runs distance→0.
     */
    private fun createTranslationValueAnimator(isShow: Boolean, time: Long, distance: Int, updateListener: ValueAnimator.AnimatorUpdateListener): ValueAnimator {
        val (start, end) = if (isShow) 0 to distance else distance to 0
        return ValueAnimator.ofInt(start, end).apply {
            duration = time
            interpolator = LinearInterpolator()
            addUpdateListener(updateListener)
        }
    }

    /**
     * Waits 600 ms after the avatar view reports it is shown, skips if the screen is finishing,
     * plays the pending action, and clears it.
     */
    private fun doLastChatAvatarAction() {
        DebugLog.logDebug(Logger2.tag("ChatAvatarView"), "doLastChatAvatarAction: $lastChatAvatarAction  ${lastChatAvatarAction?.privIdList}")
        this.mViewStubAvatarViewBinding?.chatAvatarView?.postDelayed({
            if (isFinished) return@postDelayed
            lastChatAvatarAction?.run {
                this@ChatFragment.mViewStubAvatarViewBinding?.chatAvatarView?.doAvatarActionAfterShowed(this.privIdList)
            }
            lastChatAvatarAction = null
        }, 600)
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        // Remembers the previous scroll state so that repeated reports of the same state do not
        // redo the frame-animation pass.
        private var lastState = 0
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            DebugLog.logDebug(Logger2.tag("onscroll-debug"), "onScrollStateChanged, newState $newState ${recyclerView.canScrollVertically(-1)} ${recyclerView.canScrollVertically(1)}")
            if (lastState != newState) {
                onRecyclerViewStateChanged(recyclerView, newState)
            }
            lastState = newState
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            DebugLog.logDebug(Logger2.tag("onscroll-debug"), "recycle,dx, dy $dx, $dy ${recyclerView.canScrollVertically(-1)} ${recyclerView.canScrollVertically(1)}")
            // Scrolling more than 2px toward older messages shrinks a full-size avatar. Scrolling
            // more than 2px the other way expands a small one, but only when the last item is
            // fully visible. Moves of 2px or less are ignored.
            if (dy < -2) {
                val avarView = this@ChatFragment.mViewStubAvatarViewBinding?.chatAvatarView
                if (avarView != null && avarView.canShowAvatar() && avarView.isVisible()) {
                    if (!avarView.isSmallMode()) {
                        avarView.startAnimation(true)
                    }
                }
            } else if (dy > 2) {
                val avarView = this@ChatFragment.mViewStubAvatarViewBinding?.chatAvatarView
                if (avarView != null && avarView.canShowAvatar() && avarView.isVisible() && avarView.isSmallMode()) {
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                        avarView.startAnimation(false)
                    }
                }
            }

        }
    }

    class ItemSelectViewEvent(val action: String) {
        companion object {
            const val COPY = "copy"
            const val DELETE = "delete"
            const val CANCEL = "cancel"
        }
    }

    /**
     * Must run before initView. The "" defaults keep cid and uid non-null when keys are missing,
     * and a missing "TYPE" becomes -1.
     */
    private fun initArgs() {
        arguments?.apply {
            user = getParcelable("USER")
            // MV arrives as JSON written by the caller of newInstance and is parsed back with
            // Gson.
            mv = getString("MV")?.let {
                GsonUtils.getInstance().fromJson(it, MV::class.java)
            }
            cid = getString("cid", "")
            uid = getString("UID", "")
            type = getInt("TYPE", -1)

            simpleMode = getBoolean("from_simple")
            DebugLog.log(Logger2.tag("avatar_tag"), "initArgs type $type $simpleMode")
        }
    }

    private fun hideAvatarActionMode() {
        // 恢复聊天输入框的正常布局，收起动作菜单，展示动作按钮/形象发送按钮
        adjustChatMargin(0, true)
        mViewStubAvatarViewBinding?.chatAvatarView?.showSendAvatarBtn()
        mViewBinding.chatBottomGroup.setVisible()
        mViewStubAvatarActionBinding?.root?.let {
            it.setGone()
        }
    }

    private fun gotoSingVocalPreview(mv: MV) {
        if (checkDisableClick()) {
            return
        }
        // checkClosePlayer runs before the preview opens. Nothing happens while clicks are
        // disabled or the fragment has no activity.
        activity?.let {
            checkClosePlayer()
            openPreviewWithMv(it, mv)
        }
    }

    private fun hideKtvRoomGuideAnim() {
        // Does nothing if the guide is already gone. Otherwise the container is set gone at once,
        // and padding and height animate from 60dp to 0.
        if (mViewStubChatLiveRoomViewBinding?.ktvRoomContainer?.visibility == View.GONE) {
            return
        }
        val finalDistance = DisplayUtils.dpIntToPxInt(60)
        roomGuideAnim?.cancel()
        roomGuideAnim = createTranslationValueAnimator(false, 300, finalDistance) { animator ->
            val animatedValue = animator.animatedValue as Int
            if (mViewBinding.followAnimLayout.paddingTop != 0) {
                mViewBinding.followAnimLayout.let {
                    ViewPaddingHelper.setTopPadding(it, animatedValue)
                }
            }
            if (mViewStubChatLiveRoomViewBinding?.ktvRoomContainer?.layoutParams?.height != 0) {
                mViewStubChatLiveRoomViewBinding?.ktvRoomContainer?.layoutParams?.height = animatedValue
            }
        }
        mViewStubChatLiveRoomViewBinding?.ktvRoomContainer?.setGone()
        roomGuideAnim?.start()
    }

    /**
     * Applied when sending is disabled. It removes the input group, emoji bar, avatar views and
     * more button, and drops the list's bottom margin to 0.
     */
    private fun hideBottomInputView() {
        mViewBinding.chatBottomGroup.setGone()
        hideQuickEmoji(20)
        mViewStubAvatarLoaderBinding?.avatarModelViewContainer?.setVisibleOrGone(false)
        mViewStubAvatarViewBinding?.chatAvatarView?.setVisibleOrGone(false)
        mViewBinding.followAnimLayout.layoutParams.let { it as? FrameLayout.LayoutParams }?.apply {
            bottomMargin = 0
        }
        mViewBinding.toolbarMore.setVisibleOrGone(false)
    }

    /**
     * bottom is in dp. The margin changes only when the emoji bar was visible; the bar is then
     * hidden in every case.
     */
    private fun hideQuickEmoji(bottom: Int) {
        val isShowEmojiList = mViewStubQuickEmojiViewBinding?.chatQuickEmojiList?.isVisible() ?: false
        if (isShowEmojiList) {
            mViewBinding.followAnimLayout.layoutParams.let { it as? FrameLayout.LayoutParams }?.run {
                val isShowAvatarAction = mViewStubAvatarActionBinding?.root?.isVisible() ?: false
                // With the action panel open and the debug chatInputAvatar flag set, 200dp is
                // added. For example, bottom 66 at density 3 gives 198px, or 798px with the panel.
                bottomMargin = DisplayUtils.dpIntToPxInt(bottom) + if (isShowAvatarAction &&
                        ClientConfigManager.xConfig.debug.chatInputAvatar) {
                    DisplayUtils.dpIntToPxInt(200)
                } else {
                    0
                }
            }
        }
        mViewStubQuickEmojiViewBinding?.chatQuickEmojiList?.setVisibleOrGone(false)
    }

    /**
     * Only type 8 messages are opened. Any other type logs click_room_invite_fail with its type.
     */
    private fun enterToRoom(roomMsg: ConversationMsg?) {
        if (roomMsg == null) {
            return
        }
        // 8 is the room invite message type
        if (roomMsg.type == 8) {
            try {
                // Parse errors and failures while logging or opening are caught and logged, so a
                // bad room payload does nothing.
                val room = GsonUtils.getInstance().fromJson(roomMsg.data
                        ?: "", ConversationMsgRoom::class.java)
                AppLog.logEvent("chat", "click_room_invite", hashMapOf(
                        "room_id" to room.roomId.toString(),
                        "room_type" to room.roomType.toString(),
                        "open_url" to room.openUrl.toString()))
                // The invite click is logged before checkDisableClick, and room_enter only after
                // it passes.
                if (checkDisableClick()) {
                    return
                }
                AppLog.logEvent("ktv_room", "room_enter", hashMapOf(
                        "room_id" to room.roomId.toString(), "refer" to "msg"))
                if (!room.openUrl.isNullOrEmpty()) {
                    WebViewLauncher.open(activity ?: return, room.openUrl)
                }
            } catch (e: Exception) {
                Logger2.d(e)
            }
        } else {
            AppLog.logValueEvent("chat", "click_room_invite_fail", roomMsg.type.toString())
        }
    }

    /**
     * Single.just takes a value that already exists, so the cid lookup happens on the calling
     * thread when getCid is called, not on the io scheduler. An unknown mapping gives "".
     */
    private fun getCid(): io.reactivex.Single<String> {
        return if (cid.isEmpty()) {
            io.reactivex.Single.just(UidCidMapManager.getCid(uid) ?: "")
        } else {
            io.reactivex.Single.just(cid)
        }
    }

    private fun initKtvRoomGuide(lounge: Lounge) {
        AppLog.logEvent(
            "ktv_room",
            "room_preview",
            hashMapOf(
                "room_id" to "${lounge.roomId}" ,
                "open_url" to "${lounge.openUrl}",
                "owner_id" to "${lounge.owner?.uid}"
            )
        )
        //动画加载
        mViewStubChatLiveRoomViewBinding?.roomAnimate?.let {
            // The guide animation loops until onDestroyView cancels it.
            it.setImageAssetsFolder("ktv_room_dm_enter/")
            it.setAnimation(R.raw.ktv_room_dm_enter)
            it.repeatCount = ValueAnimator.INFINITE
            it.playAnimation()
        }

        //点击进入房间
        mViewStubChatLiveRoomViewBinding?.ktvRoomJoin?.setOnClickListener {
            // Taps are logged before the disable check. The room is then entered with the lounge's
            // id, owner and URL.
            UmengLogger.instance.logEvent("message", "click_ktv_into")
            AppLog.logEvent(
                "chat",
                "click_ktv_room_join",
                hashMapOf(
                    "room_id" to "${lounge.roomId}" ,
                    "open_url" to "${lounge.openUrl}"
                )
            )

            //关系禁止点击
            if (checkDisableClick()) return@setOnClickListener

            //加入引导房间
            activity?.let {act ->
                LiveRoomActivity.enterRoom(
                    act,
                    1,
                    lounge.roomId,
                    lounge.owner?.uid,
                    5,
                    openUrl = lounge.openUrl
                )
            }
        }

    }

    private fun initAvatarSDK() {

        // With the avatar enabled, the loader stub is inflated once and the package loader starts.
        // Later calls return at the parent check.
        if (isAvatarEnable()) {
            if(mViewBinding.viewstubAvatar.parent == null) {
                return
            }
            mViewStubAvatarLoaderBinding = ViewStubChatAvatarLoaderBinding.bind(
                mViewBinding.viewstubAvatar.inflate()
            )
            mViewBinding.viewstubAvatar?.setVisible()
            mViewStubAvatarLoaderBinding?.avatarModelViewContainer?.setVisibleOrGone(true)

            val loader = AvatarManager.packageDownloadCoroutine.service.loader

            // State updates are dropped once the fragment is detached or finishing. Otherwise they
            // are sent to the main thread through AvatarStatusHandler.
            val stateCallback: (AvatarResult) -> Unit = { code ->
                if (this@ChatFragment.isAdded && !isFinished) {
                    runOnMainThread(AvatarStatusHandler(code, this@ChatFragment, loader))
                }
            }

            // Progress values are handled in the fragment's lifecycleScope through
            // AvatarManager.processAvatarProgress.
            val progressCallback: (Int) -> Unit = { progress ->
                lifecycleScope.launchOnScope { AvatarManager.processAvatarProgress(progress, this@ChatFragment) }
            }

            // 保存弱引用
            stateCallbackRef = WeakReference(stateCallback)
            progressCallbackRef = WeakReference(progressCallback)

            //加载包资源
            val param = hashMapOf("refer" to "chat")

            loader.load(
                map = param,
                onStateChanged = stateCallbackRef?.get(),
                onProgressChanged = progressCallbackRef?.get()
            )
        } else { //不支持虚拟形象
            // With the avatar disabled, visible 0 is posted, and every input of the enable
            // decision is logged for diagnosis.
            EventBusHelper.instance.post(ChatAvatarVisibleEvent(0))
            AppLog.logEvent(
                "app_buginfo",
                "avatar_chat_hide",
                hashMapOf(
                    "chatSwitch" to "${user?.avatar3dSwitch?.chatSwitch}",
                    "is_open" to "${ClientConfigManager.xConfig.avatarConfig?.isOpen}",
                    "device_is_supported_chat" to "${ClientConfigManager.xConfig.avatarConfig?.supportedDevices?.chat}",
                    "activate_time" to "${ClientConfigManager.xConfig.avatar3dABTest?.activateTime?.toString()}",
                    "is_avalable_now" to "${ClientConfigManager.xConfig.avatar3dABTest?.isAvalableNow}",
                    "me_white_list" to "${AccountManager.currentUser?.avatarJson.isNullOrBlank()}",
                    "device_level_v2" to "${ClientConfigManager.xConfig.deviceLevelV2}",
                    "device_level" to DeviceHardware.instance.deviceLevel.name
                )
            )
        }
    }

    private fun initObserver() {

        // When disableSend becomes false, the stored share-dot flag is read with default false. A
        // user who never opened the share sheet therefore sees the dot.
        viewModel.disableSend.observe(viewLifecycleOwner) { isDisable ->
            if (isDisable) {
                hideBottomInputView()
            } else {
                hasShownShareDot =
                    StoragePrefs.defaultPrefs.getBoolean("has_shown_share_dot", false)
                mViewBinding.shareSongDot.setVisibleOrGone(!hasShownShareDot)
            }
        }

        viewModel.joinMemberShareData.observe(viewLifecycleOwner) {
            it?.let { shareMsgResultLC ->
                val position = shareMsgResultLC.position
                // The result row is updated only if position is inside the message list and the
                // row is type 18. Action 2 with result 1 opens the VIP page for the loaded user.
                if (position != null && position >= 0 && position < msgAdapter.get_messages().count()) {
                    msgAdapter.get_messages()[position]
                        .let { conversationMsg ->
                            if (conversationMsg.type == 18) {
                                conversationMsg.data = shareMsgResultLC.data
                                msgAdapter.notifyItemChanged(position)
                            }

                            activity?.let { act ->
                                val currentUser = this.user
                                if (shareMsgResultLC.action == 2 &&
                                    currentUser != null &&
                                    shareMsgResultLC.result == 1
                                ) {
                                    VipMemberActivity.startWithUser(act, currentUser)
                                }
                            }
                        }
                }

                // 统计分发交友组邀请结果
                val params = HashMap<String, String>().apply {
                    put("result", "${shareMsgResultLC.result}")
                    put("msg_type", "18")
                    put("subscriber_uid", "${this@ChatFragment.viewModel.otherUid}")
                    put("status", shareMsgResultLC.status.toString())
                    put("error_domain", shareMsgResultLC.errorMsg.toString())
                }
                AppLog.logEvent("vip", "click_invitation_result", params)

            }
        }

        AnalyticsTracker.eventBus.observeEvent(
            viewLifecycleOwner,
            "event_chat_gift_send_error"
        ) {}

        viewLifecycleOwner.lifecycleScope.launchOnScope {
            // Collected in the view's lifecycle scope, so this collection ends when the view is
            // destroyed.
            launchOnScope { toastObserverCoroutine() }
        }
        // Shows or hides the emoji bar from the current value. Hiding leaves a 66dp margin if the
        // bar was visible.
        viewModel.canShowQuickEmoji.observe(viewLifecycleOwner) { _ ->
            if (viewModel.canShowQuickEmoji.value == true) {
                showQuickEmoji()
            } else {
                hideQuickEmoji(66)
            }
        }

        // Collected in the fragment's own lifecycleScope, not the view's, so collection continues
        // across view recreation until the fragment is destroyed.
        lifecycleScope.launchOnScope {
            viewModel.chatAvatarAction.collect(ChatAvatarResponseCollector(this@ChatFragment))
        }

        viewLifecycleOwner.lifecycleScope.launchOnScope {
            this@ChatFragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            }
        }

    }

    private fun onObserverValue(value: Any?) {
        when (value) {
            is Int -> {
                // Int values are treated as send error codes and passed to onSendFailAction, so
                // only 1001 and 1002 have any effect.
                onSendFailAction(
                    value, resources.getString(2131894179)
                )
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // The empty listener consumes taps on the root, so they do not reach views behind the
        // fragment.
        mViewBinding.chatFragmentRoot.setOnClickListener { /* 不能删除，防止向下传递 */ }
        mViewBinding.chatFragmentRoot.setPadding(
            0,
            KaraImmersionManager.getStatusBarHeightSafe(mViewBinding.chatFragmentRoot.context),
            0,
            0
        )
        // The toolbar title comes from the "USER" argument straight away. loadProfile replaces it
        // later with the loaded data.
        arguments?.getParcelable<User>("USER")?.let {
            val margin = DisplayUtils.dpIntToPxWithContext(App.getContext(), 20).toInt()
            mViewBinding.toolbarTitle.setData(it, officialMarkSize = margin)
        }
        val fragment = this@ChatFragment
        mViewBinding.toolbarBack.setOnClickListener {
            fragment.activity?.onBackPressed()
            if (ClientConfigManager.xConfig.debug.chatActivityFinishReport) {
                AppLog.logLabelEvent("app_buginfo", "ChatFragment_back")
            }
        }
        mViewBinding.toolbarMore.setOnClickListener {
            fragment.showMoreDialog()
        }
        mViewBinding.sendText.setOnClickListener {
            AppLog.logEvent("message", "click", hashMapOf("friend_uid" to "${fragment.viewModel.otherUid}"))
            fragment.showInputFragment()
        }
        mViewBinding.openGif.setOnClickListener {
            UmengLogger.logEvent("message", "click_chat_emoji")
            fragment.showInputFragment(true)
        }
        mViewBinding.shareSong.setOnClickListener {
            UmengLogger.logEvent("message", "click_chat_mv")
            fragment.showSongShareFragment()
        }

        // The gift button is visible only for type 0.
        mViewBinding.sendGift.setVisibleOrGone(type == 0)
        mViewBinding.sendGift.setOnClickListener {
            fragment.showSendGiftFragment(fragment.uid)
        }

        msgAdapter.otherUid = uid

        mViewBinding.chatMessageRv.run {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            setHasFixedSize(true)
            adapter = msgAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Removing the listener before adding it keeps it from being attached twice if
            // initView runs again on the same list.
            removeOnScrollListener(fragment.onScrollListener)
            addOnScrollListener(fragment.onScrollListener)
            observeVisibleItems({ list ->
                list.forEach {
                    // Type 30 logs msg_show. rankDesc empty gives scene "0"; a rankDue still in
                    // the future, compared in seconds, gives "1"; otherwise "2". For example,
                    // rankDue = now + 100 gives "1". This uses rankDue, while onMvMsgBind uses
                    // countdown.
                    if (0 <= it && it < msgAdapter.message.size) {
                        val item = msgAdapter.message[it]
                        when (item.type) {
                            30 -> {
                                val map = HashMap<String, String>()
                                map["from_uid"] = fragment.viewModel.otherUid.toString()
                                // A push message type of "mt_chat_callfan" logs the refer as
                                // "push". Anything else logs "dm".
                                map["invite_supporting_refer"] = if (fragment.viewModel.pushMsgType == "mt_chat_callfan") "push" else "dm"
                                item.convertData?.let { data ->
                                    val mvMsg = data as ConversationMsgMV
                                    val scene = when {
                                        TextUtils.isEmpty(mvMsg.rankDesc) -> "0"
                                        mvMsg.rankDue - System.currentTimeMillis() / 1000 > 0 -> "1"
                                        else -> "2"
                                    }
                                    map["show_msg_type"] = scene
                                }
                                AppLog.logEvent("chat", "msg_show", map)
                            }
                            34 -> {
                                val map = HashMap<String, String>()
                                map["msg_type"] = "cp_invite"
                                map["from_uid"] = item.fromUid ?: ""
                                map["to_uid"] = item.toUid ?: ""
                                (item.convertData as? ConversationMsgIntimateRelationInvite)?.let { msg ->
                                    map["relation"] = msg.relationType?.toString() ?: ""
                                }
                                AppLog.logEvent("chat", "msg_show", map)
                            }
                            33 -> {
                                // Type 33 is reparsed from data. A null parse skips only this
                                // item.
                                val model = GsonUtils.instance.fromJson(item.data ?: "", ConversationMsgSudGame::class.java) ?: return@forEach
                                InteractiveGameLog.logRoomPreview(event = "interactive_game", roomId = model.roomId, gameType = model.gameName, refer = "msg")
                            }
                            29 -> {
                                val map = HashMap<String, String>()
                                map["from_uid"] = fragment.viewModel.otherUid.toString()
                                map["action"] = "ktv_match_invite"
                                AppLog.logEvent("chat", "msg_show", map)
                            }
                            31 -> {
                                val map = HashMap<String, String>()
                                map["msg_type"] = "rank_day_raward_msg"
                                AppLog.logEvent("chat", "msg_show", map)
                            }
                            36 -> {
                                val map = HashMap<String, String>()
                                map["msg_type"] = "lounge_layout_invite"
                                map["from_uid"] = item.fromUid ?: ""
                                map["to_uid"] = item.toUid ?: ""
                                AppLog.logEvent("chat", "msg_show", map)
                            }
                        }
                    }
                }
            })
            // Logs "view" events for types the helper knows. The try block is per item, so one bad
            // payload is logged and the rest of the visible items still log.
            observeVisibleItems({ list ->
                list.forEach {
                    try {
                        if (it in 0 until msgAdapter._messages.size) {
                            val item = msgAdapter._messages[it]
                            if (!ConversationMsgHelper.isKnownMsgType(item.type)) {
                                return@forEach
                            }
                            val map = HashMap<String, String>()
                            map["friend_uid"] = fragment.viewModel.otherUid.toString()
                            map["msg_type"] = item.type.toString()
                            when (item.type) {
                                16 -> {
                                    // Types 16 to 20 prefer convertData and fall back to parsing
                                    // data.
                                    val data = item.convertData as? ConversationMsgPokePush
                                        ?: GsonUtils.instance.fromJson(item.data ?: "", ConversationMsgPokePush::class.java)
                                    BaseConversationMsg.convertJsonToMap(data?.extraJson, map)
                                    AppLog.logEvent("chat", "view", map)
                                }
                                18 -> {
                                    val data = item.convertData as? ConversationMsgMemberShareInvite
                                        ?: GsonUtils.instance.fromJson(item.data ?: "", ConversationMsgMemberShareInvite::class.java)
                                    // Type 18 records the current account as subscriber when it
                                    // sent the message, and the other user otherwise.
                                    val currentUid = if (ChatMessageHolderFactory.isOwnMessage(item, AccountManager.getCurrentUidOrFallback())) {
                                        AccountManager.getCurrentUidOrFallback()
                                    } else {
                                        fragment.viewModel.otherUid.toString()
                                    }
                                    map["subscriber_uid"] = currentUid
                                    map["status"] = data.status.toString()
                                    AppLog.logEvent("chat", "view", map)
                                }
                                19 -> {
                                    val data = item.convertData as? ConversationMsgAudioLive
                                        ?: GsonUtils.instance.fromJson(item.data ?: "", ConversationMsgAudioLive::class.java)
                                    map["room_id"] = data?.roomId.toString()
                                    map["owner_id"] = data?.owner?.uid.toString()
                                    // Audio and video live cards log their room preview event and
                                    // the chat view event with the same map.
                                    AppLog.logEvent("radio_room", "room_preview", map)
                                    AppLog.logEvent("chat", "view", map)
                                }
                                20 -> {
                                    val data = item.convertData as? ConversationMsgVideoLive
                                        ?: GsonUtils.instance.fromJson(item.data ?: "", ConversationMsgVideoLive::class.java)
                                    map["room_id"] = data?.roomId.toString()
                                    map["owner_id"] = data?.owner?.uid.toString()
                                    AppLog.logEvent("live_room", "room_preview", map)
                                    AppLog.logEvent("chat", "view", map)
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        ErrorLog.log(e)
                    }
                }
            })
        }

        // Pull-to-refresh loads the page at chatCursor. With no cid, the refresh starts without a
        // request.
        mViewBinding.chatRefreshLayout.setOnRefreshListener {
            val cid = fragment.cid
            if (cid.isNotEmpty()) {
                fragment.requestConversationFromSever(cid, fragment.chatCursor)
            }
        }

        // Touches first pass through onChatListTouch. It hides the avatar action panel and returns
        // false, so scrolling still works.
        mViewBinding.chatMessageRv.setOnTouchListener { view, event ->
            onChatListTouch(fragment, view, event)
        }
    }

    /** A touch on the message list goes through onAvatarTouch: it hides the action panel and is not consumed. */
    private fun onChatListTouch(fragment: ChatFragment, view: View, event: MotionEvent): Boolean =
        fragment.onAvatarTouch(view, event)

    private fun onAvatarTouch(view: View?, event: MotionEvent?): Boolean {
        // Returns false on every path, so the list always handles the touch too. A visible action
        // panel is hidden first.
        return mViewStubAvatarActionBinding?.root?.isVisible?.let {
            if (it) {
                hideAvatarActionMode()
            }
            return@let false
        } ?: false
    }

    /**
     * All three must hold: avatar mode on for chat, type 0, and disableSend exactly false. A
     * disableSend with no value yet counts as false.
     */
    private fun isAvatarEnable(): Boolean {
        return ClientConfigManager.xConfig.openAvatarMode("chat")
                && type == 0
                && viewModel.disableSend.value == false
    }

    internal fun loadAvatarInfo(refer: String) {
        // Needs the avatar package to be available and a stored change event. Without either, the
        // avatar view is not created or updated.
        if (!AvatarManager.packageDownloadCoroutine.isAvailable()) {
            return
        }
        if (viewModel.chatAvatarChangeEvent == null) {
            return
        }
        // The avatar view is inflated once and given five handlers, in this order: open action
        // panel, send a text, open my avatar home, close the panel, and, once shown, scroll to the
        // bottom and play the pending action.
        if (mViewBinding.viewStubChatAvatarView.parent != null) {
            mViewStubAvatarViewBinding = ViewStubChatAvatarViewBinding.bind(mViewBinding.viewStubChatAvatarView.inflate())
            mViewStubAvatarViewBinding?.chatAvatarView?.setOnActionClickListener(
                {
                    showAvatarActionMode()
                },
                {
                    AppLog.logEvent("chat", "click_send_msg_btn", mapOf("friend_uid" to uid))
                    hideAvatarActionMode()
                    showInputFragment()
                },
                {
                    showAvatarHomeActivity()
                },
                {
                    hideAvatarActionMode()
                },
                {
                    mViewBinding.chatMessageRv.scrollToPosition(max(msgAdapter.itemCount - 1, 0))
                    doLastChatAvatarAction()
                }
            )
        }
        // Each call pushes the latest change event and refer into the view, including when it was
        // inflated earlier.
        mViewStubAvatarViewBinding?.chatAvatarView?.updateData(viewModel.chatAvatarChangeEvent, uid, refer)
    }

    internal fun loadChatData() {
        // There is no observeOn, so the success callback runs on the io scheduler. cid is assigned
        // there, and the two loads begin from that thread.
        disposes.add(getCid()
            .subscribeOn(IoScheduler.io())
            .subscribe({
                if (ClientConfigManager.xConfig.debug.chatActivityFinishReport) {
                    AppLog.logEvent("app_buginfo", "ChatFragment_getCid", mapOf("get_cid_result" to it.toString()))
                }
                // A known cid loads local history by cid and then fetches the newest server page.
                // Without one, local history is queried by uid alone.
                if (!it.isNullOrEmpty()) {
                    cid = it
                    loadConversationFromDB(it)
                    requestConversationFromSever(it)
                } else {
                    loadConversationFromDB()
                }
            },
                {
                // Errors while resolving the conversation id are ignored
            }))
    }

    /**
     * A null cid queries by uid only. The query runs on io and the results are handled on the main
     * thread.
     */
    private fun loadConversationFromDB(cid: String? = null) {
        val startLoading = System.currentTimeMillis()
        disposes.add(ConversationSender.instance
            .queryMessages(cid, uid)
            .subscribeOn(IoScheduler.io())
            .map { result ->
                result.toList()
            }
            .observeOn(MainScheduler.mainThread())
            .subscribe({ messages ->
                Log.d("ChatFragment", "load conversation from db cost ${System.currentTimeMillis() - startLoading}ms")
                // Success replaces chatMsgFromDB with the loaded list.
                chatMsgFromDB.clear()
                chatMsgFromDB.addAll(messages)
            }, {
                // On failure the cache is cleared, and if an MV was passed in, it is still added
                // as an MV item stamped with the current time.
                chatMsgFromDB.clear()
                mv?.let {
                    // Still show the shared MV when the history can't be loaded
                    addNewMessage(ConversationMsg(type = ChatDetailMsgAdapter.mvItemType(),
                        timestamp = System.currentTimeMillis(),
                        data = GsonUtils.getInstance().toJson(it)))
                }
            }))
    }

    private fun loadProfile(uid: String) {
        if (isProfileLoading) {
            return
        }
        isProfileLoading = true
        disposes.add(ResponseUnwrapper.unwrapOnMainThread(HttpManager.getInstance().api.getUserRelation(uid)).subscribe({
            isProfileLoading = false
            // the other user as the relation names them: the title, [user] and the page's user data
            val other = (user ?: User(uid = uid)).apply {
                screenName = it.screenName ?: screenName
                avatarUrl = it.avatarUrl ?: avatarUrl
                relation = it.relation
            }
            user = other
            mViewBinding.toolbarTitle.setData(other, officialMarkSize = DisplayUtils.dpIntToPxWithContext(App.getContext(), 20).toInt())
            // The merged user is published through the shared view model, so observers of userData
            // see the same object.
            viewModel.userData.value = other
        }, {
            isProfileLoading = false
        }))
    }

    /**
     * Redraws the whole row, unlike the payload overload above.
     */
    internal fun notifyAdapterItemChanged(itemPos: Int) {
        msgAdapter.notifyItemChanged(itemPos)
    }

    private fun onClickActivity(activityMsg: ConversationMsgH5Url) {
        // Only a non-empty URL opens, with a "chat" refer.
        if (activityMsg.url.isNullOrEmpty().not()) {
            activity?.let {
                WebViewLauncher.open(it, activityMsg.url, params = mapOf("refer" to "chat"))
            }
        }
    }

    private fun onClickFamily(msg: ConversationMsgFamily) {
        if (checkDisableClick()) {
            return
        }
        // familyId is converted with toLong before FamilyHomeActivity opens.
        msg.familyId?.let { familyId ->
            activity?.let {
                FamilyHomeActivity.launch(it, familyId.toLong(), "chat")
            }
        }
    }

    private fun onClickImage(imageInfo: ConversationMsgImage) {
        // The image fragment is added on top of container_chat_view in the activity's fragment
        // manager. Its "chat_vip" back-stack entry lets Back remove it.
        hideKeyboard(mViewBinding.sendText, 2)
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.container_chat_view,
                ChatScaleImageFragment.newInstance(imageInfo.imageUrl, imageInfo.imageWidth, imageInfo.imageHeight))
            ?.addToBackStack("chat_vip")
            ?.commit()
    }

    private fun onClickLive(url: String?) {
        if (checkDisableClick()) {
            return
        }
        // A missing URL shows a tip toast on the application context instead of navigating.
        if (url.isNullOrEmpty().not()) {
            context?.let {
                WebViewLauncher.open(it, url)
            }
        } else {
            val toastView: Toast = Toast.makeText(App.getInstance(), R.string.chat_fragment_tips, Toast.LENGTH_SHORT)
            toastView.show()
        }
    }

    private fun onClickPokePush(info: ConversationMsgPokePush) {
        // Poke pushes open their URL only when one is present.
        val openUrl = info.openUrl
        if (openUrl.isNullOrEmpty().not()) {
            activity?.let {
                WebViewLauncher.open(it, openUrl, params = mapOf("refer" to "chat"))
            }
        }
    }

    private fun onClickText(msg: ConversationMsg) {
        if (msg.type == 0) {
            // Only type 0 text messages are parsed, and they open a page only when openUrl is
            // present.
            var openUrl = GsonUtils.getInstance().fromJson(msg.data ?: "", ConversationMsgText::class.java).openUrl ?: ""
            if (openUrl.isNotEmpty()) {
                activity?.let {
                    WebViewLauncher.open(it, openUrl, params = mapOf("refer" to "chat"))
                }
            }
        }
    }

    private fun onClickTopic(topic: ConversationMsgTopic) {
        if (checkDisableClick()) {
            return
        }
        // The topic page opens with the message's hashtag once the disable check passes.
        activity?.let {
            TopicHomeActivity.open(it, topic.hashtag)
        }
    }

    private fun onClickVideo(videoInfo: ConversationMsgVideo) {
        if (checkDisableClick()) {
            return
        }
        // The keyboard is hidden before the video player starts with the resource and cover URLs.
        hideKeyboard(mViewBinding.sendText, 2)
        activity?.let {
            VideoPlayActivity.start(it, videoInfo.resourceUrl, videoInfo.imageUrl)
        }
    }

    private fun onRecyclerViewStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        var resume = false
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        // Frame animations in visible rows pause during any scroll state and resume only at idle.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            resume = true
        }

        if (firstVisibleItem >= 0 && lastVisibleItem >= 0 && lastVisibleItem >= firstVisibleItem && firstVisibleItem <= lastVisibleItem) {
            for (i in firstVisibleItem..lastVisibleItem) {
                val visibleHolder = recyclerView.findViewHolderForLayoutPosition(i)
                if (visibleHolder is FrameAnimHolderToMe) {
                    if (resume) {
                        visibleHolder.resumeAnim()
                    } else {
                        visibleHolder.pauseAnim()
                    }
                } else if (visibleHolder is FrameAnimHolderFromMe) {
                    if (resume) {
                        visibleHolder.resumeAnim()
                    } else {
                        visibleHolder.pauseAnim()
                    }
                }
            }
        }

        mViewStubAvatarViewBinding?.chatAvatarView?.also {
            // Starting a drag when the list cannot scroll further down expands a small avatar.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && it.canShowAvatar() && it.isVisible && it.isSmallMode() && recyclerView.canScrollVertically(1).not()) {
                it.startAnimation(false)
            }
        }
    }

    var isMVShared = false

    class EmptyItem

    private fun onSendFailAction(errorCode: Int?, errMsg : String = resources.getString(R.string.Message_AlertOffSelf)) {
        // Errors are ignored unless the fragment is resumed. 1001 offers a follow dialog, and 1002
        // closes the input and shows the switch dialog with errMsg. Other codes do nothing.
        if (!isResumed) return
        when (errorCode) {
            1001 ->{
                alertFollowDialog()
            }

            1002 -> {
                (activity as? ChatActivity)?.checkAndCloseInput()
                alertChatSwitchDialog(errMsg)
            }
            else -> {}
        }
    }

    private fun onWSReconnected() {
        // Fetches the newest page (cursor 0) after a reconnect. The observeOn before map means
        // conversion, acking and the cursor update all run on the main thread.
        disposes.add(RxUtils.unwrapData(HttpManager.instance.getApi().getChatConversation(cid, 0)
                .subscribeOn(Schedulers.io())).observeOn(AndroidSchedulers.mainThread())
                .map {
                    val msgs = ArrayList<ConversationMsg>()
                    if (!it.messages.isNullOrEmpty()) {
                        it.messages?.forEach { msg ->
                            val message = ConversationMsg(type = 0)
                            ConversationMsgReceived.toConversationMsg(message, msg)

                            //改用当前聊天对象的用户信息
                            message.avatarUrl = user?.avatarUrl
                            message.avatarModifiers = user?.avatarModifiers
                            message.kolType = user?.kolType
                            message.proType = user?.proType
                            msgs.add(message)
                        }
                    }

                    //大于1条才需要重新排序
                    if (msgs.size > 1) {
                        msgs.sortWith(compareBy<ConversationMsg> { msg -> msg.timestamp })
                    }

                    for (message in msgs) {
                        message.convertData = ConversationMsgHelper.parseConversationMsg(message)
                    }

                    // The ack and history-loaded event use the first message in the server's
                    // original order, not the sorted list.
                    it.messages?.firstOrNull()?.let { received ->
                        this.sendMsgReceivedAck(received.cid, received.timestamp)
                        EventBusHelper.instance.post(ConversationHistoryLoadedEvent(
                            received.timestamp ?: 0L,
                            received.cid,
                            uid))
                    }

                    //数据库写入要判断重复
                    msgAdapter.message.let { message ->
                        val insert = ArrayList<ConversationMsg>()
                        // Only messages not already in the adapter, compared with contains and so
                        // equals, are written to the local store.
                        synchronized(message) {
                            msgs.forEach { msg ->
                                if (!message.contains(msg)) {
                                    insert.add(msg)
                                }
                            }
                        }
                        //插入本地数据库
                        if (insert.isNotEmpty()) {
                            ConversationSender.instance.insertMessagesAsync(insert)
                        }
                    }

                    // A non-zero next cursor enables pull-to-refresh and is stored. A missing or
                    // zero cursor disables refresh.
                    if (it.next != null && it.next != 0L) {
                        mViewBinding.chatRefreshLayout.setEnableRefresh(true)
                        chatCursor = it.next ?: 0L
                    } else {
                        mViewBinding.chatRefreshLayout.setEnableRefresh(false)
                    }

                    msgs
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    AnalyticsTracker.logEvent(
                        "app_buginfo",
                        "ChatFragment_onWSReconnected_check",
                        hashMapOf(
                            Pair("result_count", it.size.toString())
                        ))
                    // If the newest fetched message is newer than the newest local type 0–3
                    // message, the list is replaced. For example, 5000 against 4000 replaces.
                    // Otherwise, including when no local type 0–3 message exists, it is merged by
                    // diff.
                    if (it.isNotEmpty()) {
                        val receivedLastTime = it.lastOrNull()?.timestamp
                        val localLastTime = msgAdapter.message.lastOrNull { msg ->
                            msg.type in (0 .. 3)
                        }?.timestamp
                        //重连后，如果补回来的数据的最后一条时间戳比本地的还新，就用补回来的数据覆盖
                        if (receivedLastTime != null && localLastTime != null && receivedLastTime > localLastTime) {
                            //这里topMv补上
                            mv?.apply {
                                // On replacement the MV item is added at the end of the new list,
                                // stamped with the current time.
                                it.add(
                                    ConversationMsg(
                                        type = ChatDetailMsgAdapter.ADAPTER_ITEM_MV,
                                        timestamp = System.currentTimeMillis(),
                                        data = GsonUtils.gson.toJson(this)
                                    )
                                )
                            }
                            msgAdapter.resetMessage(it)
                            AnalyticsTracker.logEvent(
                                "app_buginfo",
                                "ChatFragment_onWSReconnected",
                                hashMapOf(
                                    Pair("merge_result_size", it.size.toString()),
                                    Pair("recycler_visible", mViewBinding.chatMessageRv.isVisible().toString()),
                                    Pair("recycler_height", mViewBinding.chatMessageRv.measuredHeight.toString()),
                                    Pair("adapter_size", msgAdapter.itemCount.toString()),
                                ))
                        } else {
                            msgAdapter.addDataWithDiffUtil(it)
                        }
                        // A non-empty result scrolls to the last item. max guards the empty case.
                        mViewBinding.chatMessageRv.scrollToPosition(max(msgAdapter.itemCount - 1, 0))
                    }
                }, { e -> ErrorLog.log(e) }))
    }

    private fun openMVDetail(
        mv: MV?,
        logEvent: String,
        inviteSupportingRefer: String? = null
    ) {
        if (mv == null) {
            return
        }

        activity?.let {
            // The event is logged before the disable check. Only "click_chat_recommend", which
            // comes from the MV recommendation card, opens playback on the gift action.
            UmengLogger.instance.logEvent("message", logEvent)
            if (checkDisableClick()) {
                return
            }

            val playbackAction = when (logEvent) {
                "click_chat_recommend" -> PlaybackActivity.PlaybackAction.GIFT
                else -> null
            }

            val extra = HashMap<String, String>()
            // A null refer is stored as "" in extra but passed as null in the named argument.
            extra["invite_supporting_refer"] = inviteSupportingRefer ?: ""

            PlaybackActivity.launchWithMv(
                mv,
                null,
                it,
                "chat",
                extra,
                playbackAction,
                inviteSupportingRefer = inviteSupportingRefer
            )
        }
    }

    private fun openMeProfile() {
        if (checkDisableClick()) {
            return
        }
        // Does nothing while the current account is not loaded.
        val currentUser = AccountManager.currentUser ?: return
        context?.let {
            ProfileActivity.openProfileByUser(currentUser, it, "chat")
        }
    }

    /**
     * Defaults to this chat's uid, so callers without an id open the other user.
     */
    private fun openOtherProfile(uid: String? = this.uid) {
        if (checkDisableClick()) {
            return
        }
        if (uid == null) {
            return
        }
        context?.let {
            ProfileActivity.openProfileByUid(uid, it, "chat")
        }
    }

    private fun playShareMV(mvMsg: ConversationMsg?, logType: String) {
        if (checkDisableClick()) {
            return
        }
        var videoUrl: String? = null
        // Only types 2, 9, 10, 22 and 30 resolve a video URL, from convertData or by parsing data;
        // parse errors leave it null. Other types reach ChatSongPlayer with a null URL.
        if (mvMsg?.type in listOf(2, 9, 10, 22, 30)) {
            if (mvMsg?.convertData == null) {
                try {
                    videoUrl = GsonUtils.gson.fromJson(mvMsg?.data ?: "", ConversationMsgMV::class.java).videoUrl
                } catch (e: Exception) {

                }
            } else {
                videoUrl = (mvMsg?.convertData as? ConversationMsgMV)?.videoUrl
            }
        }

        AnalyticsTracker.logEvent("chat", "play_share_mv", hashMapOf(
                Pair("type", "${mvMsg?.type}"),
                Pair("mvUrl", "$videoUrl")
        ))

        // The first callback marks this row as playing, and the other two clear the playing row.
        ChatSongPlayer.play(
            videoUrl,
            logType,
            {
                msgAdapter.startOrStopPlayMV(mvMsg)
            },
            {
                msgAdapter.startOrStopPlayMV(null)
            },
            {
                msgAdapter.startOrStopPlayMV(null)
            })
    }

    protected open fun showSoftKb(et: EditText) {}

    fun playShowFollowAnim(visitCnt: Int, giftCnt: Int, rewardCnt: Int) {
        // The user banner inflates once. Later calls, including from playShowRelationAnim, return
        // here.
        if (mViewBinding.viewstubUser.parent == null) return
        mViewStubChatUserViewBinding = ViewStubChatUserBinding.bind(mViewBinding.viewstubUser.inflate())
        val convertName = ClientConfigManager.clientConfig.canary?.followTextStyle ?: 0
        val style: String
        var followOtherAvatarVisible = true
        // Reason order: a reward count above 0 wins first, then config 1 with 10 or more gifts,
        // then config 2 with 10 or more visits, else normal. For example, config 1, rewardCnt 0
        // and giftCnt 12 gives support_style, while config 2 with 12 gifts and 3 visits gives
        // normal_style.
        val text = when {
            rewardCnt > 0 -> {
                //积分
                style = "reward_style"
                SpannableStringBuilder(getString(R.string.Chat_Follow_Button_One)).append("\n").appendWithSpans(getString(R.string.Chat_Follow_Button_Two), ForegroundColorSpan(resources.getColor(com.telmezo.basic.R.color.color_3)), RelativeSizeSpan(0.8f)).appendWithSpans("+$rewardCnt", CustomTypefaceSpan("fonts/number_font.ttf"), ForegroundColorSpan(resources.getColor(com.telmezo.basic.R.color.color_6)), RelativeSizeSpan(0.8f))
            }
            convertName == 1 && giftCnt >= 10 -> {
                //送礼物
                style = "support_style"
                val gift = giftCnt.toString()
                // The number font covers the first gift.length characters of the formatted text,
                // so giftCnt 12 styles the first 2 characters.
                SpannableStringBuilder(String.format(getString(R.string.Chat_FollowReason_Gift), gift)).apply { setSpan(CustomTypefaceSpan("fonts/number_font.ttf"), 0, gift.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) }
            }
            convertName == 2 && visitCnt >= 10 -> {
                //访问次数
                followOtherAvatarVisible = true
                style = "interest_style"
                val visit = visitCnt.toString()
                SpannableStringBuilder(String.format(getString(R.string.Chat_FollowReason_Profile), visit)).apply { setSpan(CustomTypefaceSpan("fonts/number_font.ttf"), 0, visit.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) }
            }
            else -> {
                followOtherAvatarVisible = false
                style = "normal_style"
                SpannableStringBuilder()
                        .appendWithSpan(getString(R.string.Message_ToFollowTitle), ForegroundColorSpan(App.context2.getContextColor(com.telmezo.basic.R.color.color_1)))
                        .append("\n")
                        .appendWithSpans(getString(R.string.Message_ToFollow), ForegroundColorSpan(App.context2.getContextColor(com.telmezo.basic.R.color.color_1)), RelativeSizeSpan(0.86f))
            }
        }
        val logParam = hashMapOf("rec_reason" to style, "to_uid" to user?.uid.toString(), "giftCnt" to giftCnt.toString(), "visitCnt" to visitCnt.toString(), "rewardCnt" to rewardCnt.toString())
        AppLog.logEvent("page", "page_show", logParam)
        mViewStubChatUserViewBinding?.followText?.text = text

        // The other user's avatar is hidden only in the normal style, and the follow button's
        // style is set from relation whenever it is shown.
        if (followOtherAvatarVisible) {
            user?.let {
                mViewStubChatUserViewBinding?.followOtherAvatar?.loadStaticImage(it.pendantInfo, 0)
                mViewStubChatUserViewBinding?.followOtherAvatar?.setVisibleOrGone(true)
                adaptRelation(it.relation)
            }
        } else {
            mViewStubChatUserViewBinding?.followOtherAvatar?.setVisibleOrGone(false)
        }
        mViewStubChatUserViewBinding?.followBtn?.setOnClickListener {
            user?.let { followUser ->
                // a button tagged with relation 2 is not counted as a top follow click
                if (!followUser.isFollow &&
                        mViewStubChatUserViewBinding?.followBtn?.tag != 2
                        ) {
                    UmengLogger.logEvent("message", "click_chat_top_follow")
                    isFollowFromTop = true
                }
                toggleFollow(followUser, "chat", logParam)
            }
        }
        showOrHideHeader(mViewStubChatUserViewBinding?.followInChat, true, DisplayUtils.dpIntToPxInt(60))
    }

    fun playShowMvAnim(mv: MV) {
        if (mViewBinding.viewstubMv.parent == null) return
        mViewStubChatMVViewBinding = ViewStubChatMvBinding.bind(mViewBinding.viewstubMv.inflate())
        // The card text uses the song name, then the MV title, then "".
        mViewStubChatMVViewBinding?.chatRecText?.text = String.format(getString(R.string.Chat_NewMV), mv.song?.name ?: mv.title ?: "")
        mViewStubChatMVViewBinding?.chatRecMvImg?.loadStaticImageWithDefaults(mv.coverUrl, 5)
        val logParam = hashMapOf<String, String>("mv_id" to mv.mvId.toString(), "author_id" to mv.uid.toString())
        mViewStubChatMVViewBinding?.chatRecAction?.setOnClickListener {
            // Passing "click_chat_recommend" makes openMVDetail open playback on the gift action.
            openMVDetail(mv, "click_chat_recommend")
            AppLog.logEvent("chat", "mv_rec_click", logParam)
        }
        showOrHideHeader(mViewStubChatMVViewBinding?.chatRecMvContainer, true, DisplayUtils.dpIntToPxInt(60))
        AppLog.logEvent("chat", "mv_rec_show", logParam)
    }

    fun playShowRelationAnim(user: User?, relation: Int?, relationTags: List<String?>?) {
        if (mViewBinding.viewstubUser.parent == null) return
        mViewStubChatUserViewBinding = ViewStubChatUserBinding.bind(mViewBinding.viewstubUser.inflate())
        mViewBinding.viewstubUser.setVisible()
        // Height 0 is set first so that showOrHideHeader animates the banner up from collapsed.
        mViewStubChatUserViewBinding?.followInChat?.layoutParams?.height = 0
        UmengLogger.logEvent("message", "chat_relationship_impression")
        user?.let {
            mViewStubChatUserViewBinding?.followOtherAvatar?.loadStaticImage(createPendantImageInfoWithDefaults(it.avatarUrl, it.avatarModifiers), 1)
            adaptRelation(it.relation)
        }
        var count = 0
        val content = StringBuilder()
        // Blank or null tags are skipped and the rest are joined with newlines. One tag gives a
        // 60dp banner; two or more, or none, give 80dp. For example, ["a", null, "b"] gives "a\nb"
        // at 80dp.
        relationTags?.forEach { tag ->
            if (tag.isNullOrBlank()) return@forEach
            count++
            if (count > 1) content.append("\n")
            content.append(tag)
        }
        val max = DisplayUtils.dpIntToPxInt(if (count == 1) 60 else 80)
        // Relation 2 tags the follow button and logs the follow-me banner.
        if (relation == 2) {
            mViewStubChatUserViewBinding?.followBtn?.tag = relation
            AppLog.logEvent("page", "page_show", hashMapOf("rec_reason" to "follow_me_style", "to_uid" to user?.uid.toString()))
        }
        mViewStubChatUserViewBinding?.followText?.text = content.toString()
        mViewStubChatUserViewBinding?.followBtn?.setOnClickListener {
            if (user != null && !user.isFollow) {
                UmengLogger.logEvent("message", "chat_relationship_click_follow")
            }
            user?.let { followUser -> toggleFollow(followUser, "chat", hashMapOf("rec_reason" to "follow_me_style", "to_uid" to user.uid)) }
        }
        showOrHideHeader(mViewStubChatUserViewBinding?.followInChat, true, max)
    }

    fun playShowRoomAnim(lounge: Lounge?) {
        if (mViewBinding.viewstubLiveroom.parent != null) {
            mViewStubChatLiveRoomViewBinding = ViewStubChatLiveroomBinding.bind(mViewBinding.viewstubLiveroom.inflate())
        }
        // An already visible guide is left alone. A null lounge returns before anything is shown
        // or animated.
        mViewStubChatLiveRoomViewBinding?.ktvRoomContainer?.let {
            if (it.visibility == View.VISIBLE) return
            initKtvRoomGuide(lounge ?: return)
            showOrHideHeader(it, true, DisplayUtils.dpIntToPxInt(60))
            it.setVisible()
        }
    }

    private fun playWishMV(mvMsg: ConversationMsg?, label: String) {
        if (checkDisableClick()) {
            return
        }
        var videoUrl: String? = null
        // Only type 5 wish replies resolve a video URL. For other types ChatSongPlayer gets null.
        val isWishMV = mvMsg?.type == 5
        if (isWishMV) {
            if (mvMsg?.convertData != null) {
                videoUrl = (mvMsg.convertData as? ConversationMsgWishReply)?.videoUrl
            } else {
                try {
                    videoUrl = GsonUtils.getInstance().fromJson(
                        mvMsg?.data ?: "", ConversationMsgWishReply::class.java
                    )?.videoUrl
                } catch (e: Exception) {
                    // unparsable data leaves videoUrl null
                }
            }
        }
        ChatSongPlayer.play(videoUrl, label, {
            msgAdapter.startOrStopPlayMV(mvMsg)
        }, {
            msgAdapter.startOrStopPlayMV(null)
        }, {
            msgAdapter.startOrStopPlayMV(null)
        })
    }

    /**
     * Cursor 0 fetches the newest page. Both handlers receive the cursor, so they can tell a first
     * load from loading older pages.
     */
    private fun requestConversationFromSever(
        cid: String, cursor: Long = 0
    ) {
        disposes.add(
            HttpManager.instance.api.getChatConversation(cid, cursor)
                .unwrapOnMainThread()
                .subscribe(ConversationResponseHandler(cid, this, cursor)
                    , ConversationErrorHandler(cursor, this))
        )
    }

    private fun resendMsg(msg: ConversationMsg) {
        // A null result from the sender means nothing is resent. Otherwise the new clientId is
        // tracked, so the next send result updates the replaced row.
        val resendMsg = ConversationSender.instance.resendChatMessage(msg)
        if (resendMsg == null) {
            return
        }
        val clientId = resendMsg.clientId

        if (clientId != null) {
            sendingClientId.add(clientId)
        }

        msgAdapter.resendMessage(msg, resendMsg)
    }

    /**
     * Both cid and timestamp are required. The ack maps cid to the timestamp and runs on io, and
     * its result is not used.
     */
    internal fun sendMsgReceivedAck(cid: String?, timestamp: Long?) {
        if (cid == null) {
            return
        }
        if (timestamp != null) {
            disposes.add(
                HttpManager.instance.api.sendConversationAck(
                    mapOf(cid to timestamp)
                ).subscribeOn(Schedulers.io()).subscribe()
            )
        }
    }

    internal fun setAvatarOnItemClickListener(action: ChatAvatarAction, type: Int) {
        // Taps within GuideShowTimer's 400 window are ignored.
        if (GuideShowTimer.isWithinDuration(400)) {
            return
        }
        // Double actions need the other user to have an avatar set and their DM switch on. Every
        // action also needs my own DM switch on and an avatar set. Each failed check shows its own
        // toast.
        if (viewModel.chatAvatarChangeEvent?.hasSetAvatarTarget != true
            && action.privIds?.size == 2
        ) {
            toastDefault(getString(R.string.avatar_toast_no_double_common))
            return
        }
        if (viewModel.chatAvatarChangeEvent?.dmSwitchTarget != 1
            && action.privIds?.size == 2
        ) {
            toastDefault(getString(R.string.avatar_toast_no_double_dm))
            return
        }
        if (viewModel.chatAvatarChangeEvent?.dmSwitch != 1 || viewModel.chatAvatarChangeEvent?.hasSetAvatar != true) {
            toastDefault(getString(R.string.avatar_toast_no_click_self_dm))
            return
        }
        // The action plays locally first, then an avatar action message is created for uid. The
        // nickname falls back to "Ta".
        mViewStubAvatarViewBinding?.chatAvatarView?.doAvatarAction(action.privIds)
        ConversationSender.instance.createAvatarActionMessage(
            uid,
            null,
            ConversationAvatarAction(
                privIdList = action.privIds,
                nickname = user?.screenName ?: "Ta",
                actionName = action.name,
                uid = uid
            )
        )
    }

    internal fun shareMV(mv: MV, shareRefer: String) {
        // MVs the sender says cannot be seen are refused with a toast instead of being sent.
        val canShare = ConversationSender.instance.canSeeMv(mv)
        if (!canShare) {
            toastDefault(R.string.chat_toast_mv_share_cannot_see)
            return
        }
        ConversationSender.instance.sendMvShare(
            uid = uid,
            mvId = mv.mvId, mvTitle = mv.title, mvVideoUrl = mv.videoUrl, mvCoverUrl = mv.coverUrl,
            tabName = null, shareRefer = shareRefer,
            vocalType = mv.vocalType, vocalSourceHeadUid = mv.vocalSourceHeadUid,
            mvSingerName = mv.user?.screenName
        )
    }

    private fun showAvatarActionMode() {
        AppLog.logEvent(
            "chat", "click_move_btn", hashMapOf(
                "friend_uid" to uid,
            )
        )
        // Swaps the avatar's button to "send message" and hides the input group while the panel is
        // open.
        mViewStubAvatarViewBinding?.chatAvatarView?.showSendMsgBtn()
        val view = mViewBinding.chatBottomGroup
        setGone(view)
        // The panel and its tab handlers are built only on first inflate. Later calls only show it
        // again.
        if (mViewBinding.viewStubChatAvatarAction.parent != null) {
            mViewStubAvatarActionBinding =
                LayoutChatAvatarActionBinding.bind(mViewBinding.viewStubChatAvatarAction.inflate())
            mViewStubAvatarActionBinding?.run {
                avatarActionSolo.setOnClickListener {
                    mChatAvatarActionInSoloPage = true
                    // 切换为独自动作
                    mChatAvatarAdapter?.refreshData(chatAvatarResponse?.soloAction)
                    avatarActionShowLog()

                    avatarActionSolo.setBackgroundResource(R.drawable.background_gradient_purple_2_pink_2)
                    avatarActionDouble.setBackgroundResource(tech.renlefen.mgp.wrapper.R.color.transparent)

                    setGone(chatAvatarDoubleNoFollow)
                }

                avatarActionDouble.setOnClickListener {
                    mChatAvatarActionInSoloPage = false
                    // 切换为双人动作
                    mChatAvatarAdapter?.refreshData(chatAvatarResponse?.doubleAction)
                    avatarActionShowLog()

                    avatarActionSolo.setBackgroundResource(tech.renlefen.mgp.wrapper.R.color.transparent)
                    avatarActionDouble.setBackgroundResource(R.drawable.background_gradient_purple_2_pink_2)

                    setVisibleOrGone(
                        chatAvatarDoubleNoFollow, user?.relation != 3
                    )
                }

                chatAvatarDoubleNoFollow.setOnClickListener {
                    // 防止点击事件向外传递
                }

                chatAvatarRv.layoutManager = GridLayoutManager(context, 5)
                // The space left after five 58dp cells and two 16dp edges is split over four gaps.
                // At density 3 with AppResourceCache.maxLines at 1080, (1080 - 966) / 4 = 28px.
                val spaceItemDecoration =
                    DisplayUtils.dpToPx(58).toInt() * 5 + DisplayUtils.dpToPx(16).toInt() * 2
                val spacing = (AppResourceCache.maxLines - spaceItemDecoration) / 4
                chatAvatarRv.addItemDecoration(
                    GirdSpaceItemDecoration(5, DisplayUtils.dpToPx(13).toInt(), spacing)
                )
                val mChatAvatarAdapter = ChatAvatarActionAdapter { action, type ->
                    setAvatarOnItemClickListener(action, type)
                }
                this@ChatFragment.mChatAvatarAdapter = mChatAvatarAdapter
                chatAvatarRv.adapter = mChatAvatarAdapter
            }
        }
        mViewStubAvatarActionBinding?.root?.setVisible()

        // Reserves 266dp under the list for the open panel.
        val followAnimLayoutLayoutParams = mViewBinding.followAnimLayout.layoutParams
        (followAnimLayoutLayoutParams as? FrameLayout.LayoutParams)?.bottomMargin =
            DisplayUtils.dpIntToPxInt(266)


        // Without cached action data the list is requested, and the result arrives through the
        // chatAvatarAction collector. With cached data the current tab's list is shown and logged
        // at once.
        if (viewModel.chatAvatarAction.value == null) {
            viewModel.getChatAvatarActionList()
        } else {
            val value = viewModel.chatAvatarAction.value
            if (value is ChatAvatarResponse) {
                chatAvatarResponse = value
                mChatAvatarAdapter?.refreshData(if (mChatAvatarActionInSoloPage) value.soloAction else value.doubleAction)
                avatarActionShowLog()
            }
        }
        // 滚动到底部
        mViewBinding.chatMessageRv.scrollToPosition(
            Math.max(msgAdapter.itemCount - 1, 0)
        )
    }

    private fun showAvatarGiftPanel(data: Pair<List<User>, String>?) {
        // Does nothing until the avatar package is ready.
        if (!AvatarManager.PackageDownloadCoroutine.isReady()) {
            return
        }
        val dialog = AvatarGiftMallEnterDialog.newInstance(
            "chat",
            users = data?.first,
            selectUid = data?.second
        )
        dialog.showDialog(this, "AvatarGiftMallEnterDialog")
    }

    private fun showAvatarHomeActivity() {
        // 点击Me的形象，校验形象是否打开可见
        AppLog.logEvent(
            "chat", "click_my_avatar", hashMapOf(
                "friend_uid" to uid,
                "my_avatar_is_visible" to
                    if (viewModel.chatAvatarChangeEvent?.hasSetAvatar == true
                        && viewModel.chatAvatarChangeEvent?.dmSwitch == 1
                    ) "1" else "0",
            )
        )
        // Opens the current account's avatar home with this chat's cid in the refer map.
        activity?.let {
            AvatarHomeActivity.start(
                it, uid = AccountManager.instance.getCurrentUidOrFallback(),
                refer = hashMapOf(
                    "refer" to "chat",
                    "cid" to cid,
                )
            )
        }
    }
}
