/*
 * Runs a one-to-one chat screen. Events from the message layer are checked against this screen's
 * uid and turned into adapter updates, while menu, follow, block, keyboard and avatar events drive
 * dialogs, header views and avatar actions. onViewCreated reads the arguments, builds the views
 * and registers with the event bus. onDestroyView unregisters and cancels animations, countdowns
 * and avatar work before trimming the stored conversation. Outgoing messages are tracked by client
 * id in sendingClientId from the prepare event to the send result, so only rows this screen added
 * are marked sent or failed.
 */
package com.telmezo.android.renvolix.section.chat

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.blacklist.event.RemoveBlackListUserEvent
import app.event.ConversationHistoryLoadedEvent
import app.event.ConversationPrepareSendEvent
import app.event.ConversationReceivedEvent
import app.event.ConversationSendEvent
import app.event.ConversationSynchronizeEvent
import app.event.FollowChangedEvent
import app.event.NetworkEvent
import app.event.WebSocketReconnectedEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.conversation.ConversationManager
import com.telmezo.android.renvolix.common.conversation.ConversationSender
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.im.ChatAvatarChangeEvent
import com.telmezo.android.renvolix.common.im.ChatAvatarVisibleEvent
import com.telmezo.android.renvolix.common.karaemoji.view.KaraInputFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.notification.NotificationManager2
import com.telmezo.android.renvolix.data.bean.ConversationAvatarAction
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentChatBinding
import com.telmezo.android.renvolix.databinding.LayoutChatAvatarActionBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatAvatarViewBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatLiveroomBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatUserBinding
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.showBlockUserDialogWithDefaults
import com.telmezo.android.renvolix.utils.showPermissionGuideDialogWithDefaults
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import org.greenrobot.eventbus.Subscribe
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.ThreadMode

/**
 * Every handler below runs on the main thread, and only between register in onViewCreated and
 * unregister in onDestroyView.
 */
class ChatFragment : KaraFragment<FragmentChatBinding>() {

    /**
     * Bus payload for a block or unblock choice; it is acted on only when uid matches this screen
     * and the fragment is resumed and added.
     */
    class UidBlockInfo(
        val uid: String,
        val isBlock: Boolean
    )

    /**
     * Marker event type: receiving one asks the server for the conversation again when cid is set.
     */
    class EmptyAction
    /**
     * Marker event type: receiving one toggles follow on the loaded user.
     */
    class EmptyHolder
    /**
     * Opens the peer profile only when uid equals this screen's uid.
     */
    class UidHolder(val uid: String)
    /**
     * Carries an MV and a type that are handed unchanged to alertShareMV.
     */
    class MvWithType(val mv: MV, val type: Int)
    class UserHolder(val user: User?)

    var user: User? = null
    var mv: MV? = null
    /**
     * While empty, onChatUpdateConversationEvent skips the server refresh.
     */
    var cid = ""
    /**
     * While empty, the prepare-send and received handlers ignore every message.
     */
    var uid: String = ""

    private var type = -1

    /**
     * Passed as the position when an EmptyAction asks for a server refresh.
     */
    var chatCursor = 0L //聊天记录游标

    /**
     * onChatFollowEvent sets this false when a follow (not an unfollow) starts from the menu;
     * nothing here sets it back to true.
     */
    private var isFollowFromTop = true //是否从头部按钮关注

    /**
     * A result whose client id is not in the set is ignored. Each id is removed on its first
     * result, so a repeated result changes nothing.
     */
    private val sendingClientId = mutableSetOf<String>()

    /**
     * Built at field initialisation with the fragment's lifecycleScope; onDestroyView cancels its
     * countdown.
     */
    var msgAdapter: ChatDetailMsgAdapter = ChatDetailMsgAdapter(mutableListOf(), clickItemListener, lifecycleScope)
    /**
     * Disposed in onDetach, which comes later than onDestroyView.
     */
    private var disposes: CompositeDisposable = CompositeDisposable()

    /**
     * Null until known; the remove-from-blacklist handler sets it to false.
     */
    var isUserInBlacklist: Boolean? = null

    /**
     * The view stub bindings stay null until inflated, and handlers reach them with ?. so events
     * arriving earlier leave those views alone.
     */
    var mViewStubChatUserViewBinding: ViewStubChatUserBinding? = null

    var mViewStubChatLiveRoomViewBinding: ViewStubChatLiveroomBinding? = null

    private var simpleMode = false

    private var mViewStubAvatarViewBinding: ViewStubChatAvatarViewBinding? = null

    private var mViewStubAvatarActionBinding: LayoutChatAvatarActionBinding? = null

    /**
     * When false, follow changes show or hide the double no-follow view in the avatar action
     * layout.
     */
    var mChatAvatarActionInSoloPage: Boolean = true

    private var emojiItemDecoration: RecyclerView.ItemDecoration = EmojiItemDecoration()

    /**
     * Only replaces the field; a decoration already added to a RecyclerView stays attached.
     */
    fun setEmojiItemDecoration(decoration: RecyclerView.ItemDecoration){
        this.emojiItemDecoration = decoration
    }

    private var roomGuideAnim: ValueAnimator? = null

    private var followAnim: ValueAnimator? = null

    /**
     * Unregisters from the bus and releases the avatar view before super, so no handler reaches
     * released views. trimConversationAsync runs last, using the cid and uid the screen still
     * holds.
     */
    override fun onDestroyView() {
        followAnim?.cancel()
        roomGuideAnim?.cancel()
        mViewStubChatLiveRoomViewBinding?.roomAnimate?.cancelAnimation()
        EventBusHelper.unregister(this)
        msgAdapter.cancelCountDown()
        mViewStubAvatarViewBinding?.chatAvatarView?.release()
        // Cancels the completion coroutine returned by the AvatarManager singleton.
        AvatarManager.getInstance().getPackagesCompletionCoroutine().cancel()
        super.onDestroyView()
        ConversationSender.trimConversationAsync(cid, uid)
    }

    override fun onDetach() {
        super.onDetach()
        disposes.dispose()
    }

    companion object {
        /**
         * Null type or simpleMode leaves TYPE or from_simple out of the Bundle, while user, mv,
         * cid and uid are always put, even when null. Example: newInstance(uid = "42") gives UID
         * "42", from_simple false and no TYPE key.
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
            type?.let {
                bundle.putInt("TYPE", type)
            }

            simpleMode?.let {
                bundle.putBoolean("from_simple", it)
            }

            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Shows an outgoing message at once in the sending state, but only when it is addressed to
     * this peer and has a client id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationPrepareSendEvent(event: ConversationPrepareSendEvent) {
        val msg = event.msg

        if (msg.toUid.isNullOrEmpty() || uid.isEmpty()) return

        if (msg.toUid != uid) return

        msg.clientId?.let {
            sendingClientId.add(it)
            msg.sending()
            addNewMessage(msg)
        }
        // Reached whenever both uid checks pass, even when the message has no client id.
        KaraBaseActivity.getTopActivity()?.let {
            if (!it.isFinishing) {
                NotificationManager2.showPermissionGuide(it, 4)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendResultEvent(event: ConversationSendEvent) {
        // On success the adapter swaps the client id for the server msgId and quick emoji is
        // hidden. On failure the row is marked failed and errorCode goes to onSendFailAction.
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
        // Runs for every send result, including results for other chats.
        activity?.let {
            showPermissionGuideDialogWithDefaults(it, "perm_type_2")
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationReceivedEvent(event: ConversationReceivedEvent) {
        // Accepts only messages from the peer to the current account. The peer's avatar and badge
        // fields are copied from the loaded user, so they are null if the profile has not loaded
        // yet.
        if (uid.isNotEmpty() && event.msg.fromUid == uid) {
            if (event.msg.toUid == AccountManager.currentUser?.uid) {
                event.msg.avatarUrl = user?.avatarUrl
                event.msg.avatarModifiers = user?.avatarModifiers
                event.msg.kolType = user?.kolType
                event.msg.proType = user?.proType
                addNewMessage(event.msg)
                // Acknowledges the message by its cid and timestamp, then announces the history
                // change for this cid and uid.
                sendMsgReceivedAck(event.msg.cid, event.msg.timestamp)
                EventBusHelper.post(ConversationHistoryLoadedEvent(0L, cid, uid))
                // 40: avatar action message
                if (event.msg.type == 40) {
                    // Parses the message data as ConversationAvatarAction; the action plays only
                    // if the avatar view stub has been inflated.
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
        // The permission dialog is offered for every received event, matching or not.
        val activity = getActivity()
        activity?.let {
            showPermissionGuideDialogWithDefaults(it, "perm_type_2")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationReceivedEvent(event: ConversationSynchronizeEvent) {
        val msg = event.conversationMsg
        // Uses isNotBlank where the received handler uses isNotEmpty, so a whitespace-only uid
        // passes there but not here.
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
        if (event.isConnective) {
            checkAndReload()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatBlockSomeOneEvent(event: UidBlockInfo) {
        // The resumed check keeps a chat for the same uid that is in the background from showing
        // the dialog too.
        if (this@ChatFragment.isResumed && this@ChatFragment.isAdded && event.uid == this@ChatFragment.uid) {
            // Logs the click and chooses the matching success event name that the block dialog
            // receives.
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
        // A null isFollow logs nothing, but the toggle still runs if the user exists.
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
        if (event.uid == this@ChatFragment.uid && this@ChatFragment.isResumed) {
            UmengLogger.logEvent("message", "click_chat_more_profile")
            openOtherProfile()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatShareMVEvent(event: MvWithType) {
        // There is no uid check, so any resumed and added chat screen shows the share alert.
        if (this@ChatFragment.isResumed && this@ChatFragment.isAdded) {
            alertShareMV(event.mv, event.type)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(event: FollowChangedEvent) {
        // Copies the new relation onto the loaded user before updating views that depend on it.
        if (event.user.uid == this@ChatFragment.uid) {
            this@ChatFragment.user?.relation = event.user.relation
            if (!mChatAvatarActionInSoloPage) {
                // Relation 3 hides the view and any other value shows it. With no loaded user the
                // comparison is null == 3, which is false, so the view is shown.
                mViewStubAvatarActionBinding?.chatAvatarDoubleNoFollow?.setVisibleOrGone(!(this@ChatFragment.user?.relation == 3))
            }

            // A new follow marks the card as shown for this uid and hides the header follow
            // button.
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
        // Clears both the user flag and the cached blacklist state for this peer.
        if (event.user.uid == this@ChatFragment.uid) {
            this@ChatFragment.user?.inBlackList = false
            isUserInBlacklist = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatUpdateConversationEvent(event: EmptyAction) {
        // Refetches from chatCursor; with no cid there is no conversation to request.
        if (cid.isNotEmpty()) {
            requestConversationFromSever(cid, chatCursor)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKaraInputHeightChangedEvent(event: KaraInputFragment.KeyboardHeightEvent) {
        // Only the visible chat adjusts its margins to the keyboard top or close state.
        if (this@ChatFragment.isResumed && this@ChatFragment.isAdded) {
            adjustChatMargin(event.top, event.close)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatAvatarChangeEvent(event: ChatAvatarChangeEvent) {
        // With avatars disabled it posts ChatAvatarVisibleEvent(0) and stops.
        if (!isAvatarEnable()) {
            EventBusHelper.post(ChatAvatarVisibleEvent(0))
            return
        }
        // chat_create is used when no event has been stored yet, and chat_update after that.
        val openType =
            if (viewModel.chatAvatarChangeEvent == null) {
                "chat_create"
            } else {
                "chat_update"
            }
        // The event is stored and the avatar loaded only when it is for my uid and this peer and
        // is not equal to the stored event, so an equal repeat does nothing.
        if (event.myUid == AccountManager.getMyUid() && event.uid == this@ChatFragment.uid && event != viewModel.chatAvatarChangeEvent) {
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
        // Reloads the peer profile on every resume, in addition to the load in onViewCreated.
        if (isAdded) {
            loadProfile(uid)
        }
    }

    override fun bindingView(): FragmentChatBinding {
        return FragmentChatBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initArgs runs first so that uid is set before loadProfile(uid) uses it at the end.
        initArgs()
        initView()
        GiftManager.getInstance().preloadGifts("chat")
        EventBusHelper.register(this)
        // A null unread count is treated as zero, so no dialog is shown.
        if (ConversationManager.getConversationUnreadCount()?.let { it > 0 } == true) {
            activity?.let {
                showPermissionGuideDialogWithDefaults(it, "perm_type_2")
            }
        }
        initObserver()
        loadProfile(uid)
        initAvatarSDK()
    }

    /**
     * The payload is passed through so the adapter can do a partial rebind of that row.
     */
    fun notifyAdapterItemChanged(itemPos: Int, payload: Any?) {
        msgAdapter.notifyItemChanged(itemPos, payload)
    }
}
