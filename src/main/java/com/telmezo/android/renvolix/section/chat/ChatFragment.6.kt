/*
 * Runs part of a chat screen: it manages the avatar view and its action panel, loads a
 * conversation's stored messages and the friend's relation, and sends taps on each kind of message
 * to a web page, an activity or an image overlay. Chat loading is a chain in which getCid resolves
 * a conversation id, the local store is queried by that id and uid, and the server request starts
 * only when the id is non-empty. Every Rx subscription started here goes into the shared disposes
 * container. The avatar view binding is created the first time loadAvatarInfo finds its stub still
 * attached. Scroll-state changes pause or resume frame animations in visible holders and may start
 * the avatar view's animation.
 */
package com.telmezo.android.renvolix.section.chat

import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.conversation.ConversationSender
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgFamily
import com.telmezo.android.renvolix.data.bean.ConversationMsgH5Url
import com.telmezo.android.renvolix.data.bean.ConversationMsgImage
import com.telmezo.android.renvolix.data.bean.ConversationMsgPokePush
import com.telmezo.android.renvolix.data.bean.ConversationMsgText
import com.telmezo.android.renvolix.data.bean.ConversationMsgTopic
import com.telmezo.android.renvolix.data.bean.ConversationMsgVideo
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.FragmentChatBinding
import com.telmezo.android.renvolix.databinding.LayoutChatAvatarActionBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatAvatarViewBinding
import com.telmezo.android.renvolix.family.ui.FamilyHomeActivity
import com.telmezo.android.renvolix.section.chat.holder.FrameAnimHolderFromMe
import com.telmezo.android.renvolix.section.chat.holder.FrameAnimHolderToMe
import com.telmezo.android.renvolix.section.singnew.video.VideoPlayActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.topic.TopicHomeActivity
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.hideKeyboard
import com.telmezo.android.renvolix.utils.isVisible
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.max
import mainthread.MainScheduler
import schedulers.IoScheduler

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
class ChatFragment : KaraFragment<FragmentChatBinding>() {

    /**
     * Holds the subscriptions from chat loading, history loading and profile loading in one
     * container.
     */
    private var disposes = CompositeDisposable()

    /**
     * Nothing here assigns this binding; while it is null, onAvatarTouch returns false without
     * hiding anything.
     */
    private var mViewStubAvatarActionBinding: LayoutChatAvatarActionBinding? = null
    /**
     * Assigned only by loadAvatarInfo when the stub is inflated; until then the avatar checks in
     * onRecyclerViewStateChanged do nothing.
     */
    private var mViewStubAvatarViewBinding: ViewStubChatAvatarViewBinding? = null

    /**
     * When history loading fails, a non-null mv is still added to the list as an MV item,
     * serialized to JSON.
     */
    internal var mv: MV? = null

    /**
     * Stays empty until getCid delivers a non-empty id.
     */
    internal var cid = ""

    internal var uid = ""

    /**
     * isAvatarEnable requires 0, so the starting value of -1 keeps avatar mode off until a type is
     * set.
     */
    private var type = -1

    /**
     * Replaced as a whole on each successful history load and emptied when the load fails.
     */
    internal var chatMsgFromDB: MutableList<ConversationMsg> = ArrayList()
    internal var msgAdapter = ChatDetailMsgAdapter(ArrayList(), clickItemListener, lifecycleScope)
    /**
     * Set while a relation request is in flight so that loadProfile does not start a second one.
     */
    internal var isProfileLoading = false



    /**
     * Pairs a uid with a block flag; both are fixed at construction and exposed only through
     * read-only getters.
     */
    class UidBlockInfo(private val uid: String, private val isBlock: Boolean) {
        fun getUid2(): String {
            return uid
        }

        fun isBlock(): Boolean {
            return isBlock
        }
    }

    class EmptyHolder

    class EmptyAction

    /**
     * Hides the action panel if it is showing, but always returns false, so the touch is never
     * consumed; a null binding or root also yields false through the elvis.
     */
    private fun onAvatarTouch(view: View?, event: MotionEvent?): Boolean {
        return mViewStubAvatarActionBinding?.root?.isVisible?.let {
            if (it) {
                hideAvatarActionMode()
            }
            return@let false
        } ?: false
    }

    /**
     * All three conditions must hold; a null disableSend value fails the == false test, so a send
     * state that is still unknown disables the avatar.
     */
    private fun isAvatarEnable(): Boolean {
        return ClientConfigManager.xConfig.openAvatarMode("chat")
                && type == 0
                && viewModel.disableSend.value == false
    }
    /**
     * Returns early when the avatar package is unavailable or there is no change event to show.
     */
    internal fun loadAvatarInfo(refer: String) {
        if (!AvatarManager.packageDownloadCoroutine.isAvailable()) {
            return
        }
        if (viewModel.chatAvatarChangeEvent == null) {
            return
        }
        // A non-null parent means the stub has not been inflated yet; inflating removes the stub
        // from the layout, so the binding and listeners are set up only once.
        if (mViewBinding.viewStubChatAvatarView.parent != null) {
            mViewStubAvatarViewBinding = ViewStubChatAvatarViewBinding.bind(mViewBinding.viewStubChatAvatarView.inflate())
            // The five callbacks, in order: show the panel; log the send click, hide the panel and
            // open input; open the avatar home; hide the panel; scroll to the last message and
            // repeat the last avatar action.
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
                    // max keeps the position valid for an empty list: an itemCount of 0 gives -1,
                    // which is clamped to 0.
                    mViewBinding.chatMessageRv.scrollToPosition(max(msgAdapter.itemCount - 1, 0))
                    doLastChatAvatarAction()
                }
            )
        }
        // Runs on every call, so later calls refresh the view's data without inflating it again.
        mViewStubAvatarViewBinding?.chatAvatarView?.updateData(viewModel.chatAvatarChangeEvent, uid, refer)
    }

    internal fun loadChatData() {
        // If getCid fails, history is looked up by uid alone and the server is not queried.
        disposes.add(getCid()
            .subscribeOn(IoScheduler.io())
            .subscribe({
                // Reports the raw getCid result only when the debug flag in the client config is
                // on.
                if (ClientConfigManager.xConfig.debug.chatActivityFinishReport) {
                    AppLog.logEvent("app_buginfo", "ChatFragment_getCid", mapOf("get_cid_result" to it.toString()))
                }
                // An empty id takes the same path as a failure, so only the uid-based lookup runs.
                if (!it.isNullOrEmpty()) {
                    cid = it
                    loadConversationFromDB(it)
                    requestConversationFromSever(it)
                } else {
                    loadConversationFromDB()
                }
            },
                {
                // Without a conversation id, history is looked up by uid alone
                Log.w("ChatFragment", "get cid failed", it)
                loadConversationFromDB()
            }))
    }

    /**
     * A null cid queries by uid alone; the result is turned into a list off the main thread, and
     * chatMsgFromDB is replaced on the main thread.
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
                chatMsgFromDB.clear()
                chatMsgFromDB.addAll(messages)
            }, {
                // On failure, any messages from an earlier load are dropped.
                chatMsgFromDB.clear()
                mv?.let {
                    // Still show the shared MV when the history can't be loaded
                    addNewMessage(ConversationMsg(type = ChatDetailMsgAdapter.mvItemType(),
                        sendTime = System.currentTimeMillis(),
                        data = GsonUtils.getInstance().toJson(it)))
                }
            }))
    }

    /**
     * The uid parameter shadows the field; the response value is not used here, and the flag is
     * reset on success and on error so that later calls can run again.
     */
    private fun loadProfile(uid: String) {
        if (isProfileLoading) {
            return
        }
        isProfileLoading = true
        disposes.add(ResponseUnwrapper.unwrapOnMainThread(HttpManager.getInstance().getUserRelation(uid)).subscribe({
            isProfileLoading = false
        }, {
            isProfileLoading = false
        }))
    }

    /**
     * itemPos is an adapter position; only that row is rebound.
     */
    internal fun notifyAdapterItemChanged(itemPos: Int) {
        msgAdapter.notifyItemChanged(itemPos)
    }

    /**
     * A null or empty url does nothing; unlike most handlers here, it skips checkDisableClick.
     */
    private fun onClickActivity(activityMsg: ConversationMsgH5Url) {
        if (activityMsg.url.isNullOrEmpty().not()) {
            activity?.let {
                WebViewLauncher.open(it, activityMsg.url, params = mapOf("refer" to "chat"))
            }
        }
    }

    /**
     * Blocked while checkDisableClick returns true; a null familyId does nothing.
     */
    private fun onClickFamily(msg: ConversationMsgFamily) {
        if (checkDisableClick()) {
            return
        }
        msg.familyId?.let { familyId ->
            activity?.let {
                FamilyHomeActivity.launch(it, familyId.toLong(), "chat")
            }
        }
    }

    private fun onClickImage(imageInfo: ConversationMsgImage) {
        // The second argument is passed through to hideKeyboard unchanged.
        hideKeyboard(mViewBinding.sendText, 2)
        // The scaled image is added on top of container_chat_view and put on the back stack, so
        // pressing back removes it and returns to the chat.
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
        // A non-empty url opens in a web view with no refer parameter; a null or empty one shows a
        // toast through the application context instead.
        if (url.isNullOrEmpty().not()) {
            context?.let {
                WebViewLauncher.open(it, url)
            }
        } else {
            val toastView: Toast = Toast.makeText(App.getInstance(), R.string.chat_fragment_tips, Toast.LENGTH_SHORT)
            toastView.show()
        }
    }

    /**
     * Same rules as onClickActivity: a null or empty openUrl does nothing and no disable check is
     * made.
     */
    private fun onClickPokePush(info: ConversationMsgPokePush) {
        val openUrl = info.openUrl
        if (openUrl.isNullOrEmpty().not()) {
            activity?.let {
                WebViewLauncher.open(it, openUrl, params = mapOf("refer" to "chat"))
            }
        }
    }

    private fun onClickText(msg: ConversationMsg) {
        // Only type 0 messages are parsed; null data becomes an empty string before parsing, and a
        // missing openUrl becomes empty, so nothing opens.
        if (msg.type == 0) {
            var openUrl = GsonUtils.getInstance().fromJson(msg.data ?: "", ConversationMsgText::class.java).openUrl ?: ""
            if (openUrl.isNotEmpty()) {
                activity?.let {
                    WebViewLauncher.open(it, openUrl, params = mapOf("refer" to "chat"))
                }
            }
        }
    }

    /**
     * Blocked while checkDisableClick returns true; otherwise opens the topic home for the
     * message's hashtag.
     */
    private fun onClickTopic(topic: ConversationMsgTopic) {
        if (checkDisableClick()) {
            return
        }
        activity?.let {
            TopicHomeActivity.open(it, topic.hashtag)
        }
    }

    /**
     * Blocked while checkDisableClick returns true; otherwise hides the keyboard and plays the
     * resource url, passing the image url along.
     */
    private fun onClickVideo(videoInfo: ConversationMsgVideo) {
        if (checkDisableClick()) {
            return
        }
        hideKeyboard(mViewBinding.sendText, 2)
        activity?.let {
            VideoPlayActivity.launch(it, videoInfo.resourceUrl, videoInfo.imageUrl)
        }
    }

    private fun onRecyclerViewStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Any layout manager other than LinearLayoutManager ends the method, including the avatar
        // check below.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        var resume = false
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        // Only the idle state resumes animations; dragging and settling both pause them.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            resume = true
        }

        // A position of -1 means no item is visible, so the loop is skipped. For example, with
        // positions 3 to 7 visible while dragging, the frame-animation holders among those five
        // rows are paused.
        if (firstVisibleItem >= 0 && lastVisibleItem >= 0 && lastVisibleItem >= firstVisibleItem && firstVisibleItem <= lastVisibleItem) {
            for (i in firstVisibleItem..lastVisibleItem) {
                // The result can be null for a position without a bound holder; the type checks
                // below then skip it.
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
            // canScrollVertically(1) is false when the list is already at its bottom, so the
            // animation starts only when a drag begins there with the avatar visible, in small
            // mode and able to show.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && it.canShowAvatar() && it.isVisible && it.isSmallMode() && recyclerView.canScrollVertically(1).not()) {
                it.startAnimation(false)
            }
        }
    }
}
