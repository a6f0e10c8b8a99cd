/*
 * Chat screen fragment that plays wish-reply videos, loads conversation pages from the server,
 * resends messages, acknowledges received ones, and drives an avatar action panel. Every network
 * subscription goes into one CompositeDisposable, which onDestroyView clears so pending requests
 * stop delivering results to a destroyed view. The avatar action panel is inflated from a ViewStub
 * on the first showAvatarActionMode call, and later calls reuse that binding. Action lists come
 * from viewModel.chatAvatarAction and are requested only while that value is still null. A
 * solo/double flag picks which list the adapter shows, and clicks on an action must pass checks on
 * viewModel.chatAvatarChangeEvent before the avatar animates and an action message is sent.
 */
package com.telmezo.android.renvolix.section.chat

import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity
import com.telmezo.android.renvolix.avatar.dialog.AvatarGiftMallEnterDialog
import com.telmezo.android.renvolix.avatar.entity.ChatAvatarAction
import com.telmezo.android.renvolix.avatar.entity.ChatAvatarResponse
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.conversation.ConversationSender
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ConversationAvatarAction
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgWishReply
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentChatBinding
import com.telmezo.android.renvolix.databinding.LayoutChatAvatarActionBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatAvatarViewBinding
import com.telmezo.android.renvolix.section.sing.GirdSpaceItemDecoration
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.GuideShowTimer
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ChatFragment : KaraFragment<FragmentChatBinding>() {

    private var mViewStubAvatarActionBinding: LayoutChatAvatarActionBinding? = null
    private var mViewStubAvatarViewBinding: ViewStubChatAvatarViewBinding? = null
    private var user: User? = null
    private var cid: String = ""
    private var uid: String = ""
    private var type: Int = -1
    /**
     * Client ids of resent messages; resendMsg adds to this set, and a set keeps a repeated id
     * only once.
     */
    private val sendingClientId = mutableSetOf<String>()
    /**
     * Built at field initialisation, before any view exists, and starts with an empty list.
     */
    private var msgAdapter: ChatDetailMsgAdapter =
        ChatDetailMsgAdapter(ArrayList(), clickItemListener, lifecycleScope)
    private var disposes = CompositeDisposable()

    /**
     * Only messages of type 5 yield a video URL, so any other message reaches ChatSongPlayer.play
     * with null. The first callback marks mvMsg as the playing item through startOrStopPlayMV, and
     * the other two pass null to clear that mark.
     */
    private fun playWishMV(mvMsg: ConversationMsg?, label: String) {
        // Returns without playing whenever checkDisableClick reports true.
        if (checkDisableClick()) {
            return
        }
        var videoUrl: String? = null
        val isWishMV = mvMsg?.type == 5
        if (isWishMV) {
            // Already converted data is preferred over parsing. If convertData is not a
            // ConversationMsgWishReply, the safe cast gives null and the raw JSON is not tried.
            if (mvMsg?.convertData != null) {
                videoUrl = (mvMsg.convertData as? ConversationMsgWishReply)?.videoUrl
            } else {
                // Parsing errors are swallowed, so malformed data leads to a play call with a null
                // URL rather than a crash.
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
     * cursor defaults to 0 and is passed to both the success and error handlers, along with this
     * fragment. The subscription is kept in disposes so it is cancelled with the view.
     */
    private fun requestConversationFromSever(
        cid: String, cursor: Long = 0
    ) {
        disposes.add(
            HttpManager.instance.api.getChatConversation(cid, cursor)
                .unwrapOnMainThread()
                .subscribe(conversationLoadedHandler(cid, this, cursor)
                    , conversationLoadErrorHandler(cursor, this))
        )
    }

    private fun resendMsg(msg: ConversationMsg) {
        // A null result means nothing was resent, and the adapter keeps the original message
        // unchanged.
        val resendMsg = ConversationSender.instance.resendChatMessage(msg)
        if (resendMsg == null) {
            return
        }
        val clientId = resendMsg.clientId

        if (clientId != null) {
            sendingClientId.add(clientId)
        }

        // The adapter replaces the old message with the new one that ConversationSender returned.
        msgAdapter.resendMessage(msg, resendMsg)
    }

    /**
     * An ack is sent only when both cid and timestamp are present. The body maps that one cid to
     * its timestamp, the work runs on the io scheduler, and the result is ignored.
     */
    private fun sendMsgReceivedAck(cid: String?, timestamp: Long?) {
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

    /**
     * Cached copy of the last action response, used when the user switches between the solo and
     * double tabs.
     */
    private var chatAvatarResponse: ChatAvatarResponse? = null
    private var mChatAvatarAdapter: ChatAvatarActionAdapter? = null
    /**
     * Starts on the solo tab; it decides whether soloAction or doubleAction fills the adapter.
     */
    private var mChatAvatarActionInSoloPage = true

    /**
     * Checks run in order and the first failure returns. Taps within 400 of the guide timer are
     * ignored. Double actions, meaning two privIds, need hasSetAvatarTarget true and
     * dmSwitchTarget 1. Every action needs dmSwitch 1 and hasSetAvatar true. For example, a two-id
     * action with a null chatAvatarChangeEvent hits the first toast.
     */
    private fun setAvatarOnItemClickListener(action: ChatAvatarAction, type: Int) {
        if (GuideShowTimer.isWithinDuration(400)) {
            return
        }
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
        // The local animation runs before the message is created, and it is skipped when the
        // avatar view stub was never bound.
        mViewStubAvatarViewBinding?.chatAvatarView?.doAvatarAction(action.privIds)
        ConversationSender.instance.createAvatarActionMessage(
            uid,
            null,
            ConversationAvatarAction(
                privIds = action.privIds,
                name1 = user?.screenName ?: "Ta",
                name2 = action.name,
                uid2 = uid
            )
        )
    }

    private fun shareMV(mv: MV, shareRefer: String) {
        // An MV the user cannot see is refused with a toast, and nothing is sent.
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
        mViewStubAvatarViewBinding?.chatAvatarView?.showSendMsgBtn()
        val view = mViewBinding.chatBottomGroup
        // The normal input area is hidden while the action panel is shown.
        setGone(view)
        // A ViewStub loses its parent once inflated, so this block runs only on the first call.
        // Listeners, layout manager, decoration and adapter are therefore set up only once.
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

                    // The no-follow overlay covers the double tab unless user.relation is 3. Its
                    // own click listener only consumes taps so they do not reach the grid beneath.
                    setVisibleOrGone(
                        chatAvatarDoubleNoFollow, user?.relation != 3
                    )
                }

                chatAvatarDoubleNoFollow.setOnClickListener {
                    // 防止点击事件向外传递
                }

                chatAvatarRv.layoutManager = GridLayoutManager(context, 5)
                // Pixel width taken by five 58dp cells plus two 16dp side paddings.
                val spaceItemDecoration =
                    DisplayUtils.dpToPx(58).toInt() * 5 + DisplayUtils.dpToPx(16).toInt() * 2
                // Leftover width is shared across the four gaps between five columns, using
                // integer division. At a density of 2, the cells take 580 + 64 = 644, so a value
                // of 1080 gives (1080 - 644) / 4 = 109.
                val spacing = (AppResourceCache.maxLines - spaceItemDecoration) / 4
                chatAvatarRv.addItemDecoration(
                    GirdSpaceItemDecoration(5, DisplayUtils.dpToPx(13).toInt(), spacing)
                )
                // This local shadows the field, and the next line stores it so later refreshData
                // calls reach the same adapter.
                val mChatAvatarAdapter = ChatAvatarActionAdapter { action, type ->
                    setAvatarOnItemClickListener(action, type)
                }
                this@ChatFragment.mChatAvatarAdapter = mChatAvatarAdapter
                chatAvatarRv.adapter = mChatAvatarAdapter
            }
        }
        mViewStubAvatarActionBinding?.root?.setVisible()

        // The bottom margin is applied only when the params are FrameLayout.LayoutParams;
        // otherwise the cast yields null and the margin is left as it was.
        val followAnimLayoutLayoutParams = mViewBinding.followAnimLayout.layoutParams
        (followAnimLayoutLayoutParams as? FrameLayout.LayoutParams)?.bottomMargin =
            DisplayUtils.dpIntToPxInt(266)


        // With no cached value, only a fetch is triggered and the adapter stays as it is here. A
        // non-null value is applied only if it is a ChatAvatarResponse.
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
        // The gift dialog is not opened until the avatar package reports ready.
        if (!AvatarManager.PackageDownloadCoroutine.isReady()) {
            return
        }
        // A null data leaves both senderList and orderId null.
        val dialog = AvatarGiftMallEnterDialog.buildDialog(
            "chat",
            senderList = data?.first,
            orderId = data?.second
        )
        dialog.showDialog(this, "AvatarGiftMallEnterDialog")
    }

    /**
     * The log reports "1" only when hasSetAvatar is true and dmSwitch is 1. The activity opens for
     * the current account's uid, not the chat partner's, and nothing opens if the fragment is
     * detached.
     */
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
        activity?.let {
            AvatarHomeActivity.start(
                it, uid = AccountManager.instance.getCurrentUidOrFallback(),
                bundle = hashMapOf(
                    "refer" to "chat",
                    "cid" to cid,
                )
            )
        }
    }

    override fun onDestroyView() {
        // clear() disposes pending requests but leaves the container usable, so a recreated view
        // can add new ones.
        disposes.clear()
        super.onDestroyView()
    }

}
