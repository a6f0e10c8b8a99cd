/*
 * Drives the live room's chat bottom bar by wiring the comment button, a timed quick-comment
 * strip, the keyboard input fragment and mic audio emojis to LiveRoomViewModel state. attachUi
 * must run first, because bindViewModel and destroy read mViewBinding and bottomBinding.
 * bindViewModel then stores the view model and owner, registers on EventBus and attaches observers
 * that feed chatViewHelper and the quick-comment widget. The widget's canShow flag is the shared
 * gate: checkShowQuickComment sets it, and the timer, sent-comment event and mic-state and
 * keyboard handlers only show or hide the view while it is true. destroy removes the delegate,
 * listener and EventBus registrations and marks the room's strip as already shown.
 */
package com.telmezo.android.renvolix.liveroom.components

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.karaemoji.view.EmojiSender
import com.telmezo.android.renvolix.common.karaemoji.view.KaraInputFragment
import com.telmezo.android.renvolix.common.storage.sp
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBinding
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBottomBinding
import com.telmezo.android.renvolix.live.data.QuickCommentBean
import com.telmezo.android.renvolix.liveroom.RoomHost
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.LiveRoomChatViewHelper
import com.telmezo.android.renvolix.liveroom.LiveRoomFragment
import com.telmezo.android.renvolix.liveroom.jank.JankLiveData
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.viewmodels.GiftViewModel
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.liveroom.widget.LiveQuickCommentWidget
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.isCodeThree
import com.telmezo.android.renvolix.utils.launchOnScope
import com.telmezo.android.renvolix.utils.removeFragmentSafely
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.basic.utils.UIUtils
import app.event.LiveSendCommentEvent
import app.event.RoomLiveSendCommentEvent
import app.eventbus.EventBusHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the RoomHost handed to LiveRoomChatViewHelper and chatMsgHelper, and as the click,
 * quick-comment and emoji event-log callback for its own views.
 */
class ChatPresenter : RoomHost, View.OnClickListener, LiveQuickCommentWidget.QuickCommentListener,
    EmojiSender.EventLogProxy {
    /**
     * Built with this presenter as host; gViewModel reads the lateinit viewModel, so it can only
     * answer after bindViewModel.
     */
    val chatViewHelper = LiveRoomChatViewHelper(this)

    private lateinit var mViewBinding: FragmentLiveRoomBinding
    lateinit var bottomBinding: FragmentLiveRoomBottomBinding
    private lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var viewModel: LiveRoomViewModel
    /**
     * Set only through setFragment; while null, bindViewModel skips the ownerIsWhiteUid collection
     * and gFragment returns null.
     */
    private var fragment: LiveRoomFragment? = null
    /**
     * Created in bindViewModel only when an activity is found from the root context, so every use
     * goes through a null check.
     */
    private var micAudioEmojiManager: EmojiSender? = null

    /**
     * Lets preloadMicAudioResource scan the emoji table only once per presenter.
     */
    private var preloadMicAudioResource = false
    /**
     * Replaced each time the strip is shown, so only the latest countdown hides it.
     */
    private var quickCommentHideJob: Job? = null
    private val quickCommentShowTime = 180 // 展示包含多少秒


    /**
     * A room entered 60 s ago has 120 s left, which is above 3, so the strip shows if the phone is
     * not small and the room's flag is still true; at 178 s in, 2 s are left and the else branch
     * hides it.
     */
    private fun checkShowQuickComment(rsp: LiveRoomViewModel, lifecycleOwner: LifecycleOwner) {
        // 目前粗放上麦快捷评论只显示普通房
        if (rsp.isNormalRoom().not()) {
            return
        }
        // A null or empty list returns before either branch, leaving the widget's current canShow
        // and visibility as they were.
        val quickTexts = ClientConfigManager.xConfig.quickTexts ?: return // 快捷文本如果为空，则不显示快捷上麦
        if (quickTexts.isNullOrEmpty()) {
            return
        }
        val lessThan3MinEnterRoom = this.lessThan3MinEnterRoom()
        // The per-room preference defaults to true, so the strip can show until clearQuickComment
        // writes false for that roomId.
        if (lessThan3MinEnterRoom && !UIUtils.isSmallPixelPhone2(App.getAppContext())
            && sp().getBoolean("show_quick_comment_once_room_id_" + rsp.roomId, true)
        ) {
            val quickCommentWidget = bottomBinding.quickCommentWidget.apply {
                canShow = true
                showView()
                refresh(quickTexts)
            }

            // Hides after whatever time was left when shown. With 120 s left the hide runs 120 s
            // later and keeps other paths from showing the widget again.
            quickCommentHideJob?.cancel()
            quickCommentHideJob = lifecycleOwner.lifecycleScope.launchWhenCreated {
                // The remaining time is recomputed when the timer starts, and toLong drops the
                // fraction, e.g. 119.6 s gives 119000 ms.
                delay(remainTimeForQuickComment().toLong() * 1000L)
                quickCommentWidget.canShow = false
                quickCommentWidget.hideView()
            }

        } else {
            // Clearing canShow here stops the mic-state and keyboard handlers from showing the
            // strip again.
            bottomBinding.quickCommentWidget.run {
                canShow = false
                hideView()
            }
        }
    }


    /**
     * Writes false under the same room-specific key that checkShowQuickComment reads, so the strip
     * stays hidden for this roomId afterwards; it reads the lateinit viewModel.
     */
    private fun clearQuickComment() {
        viewModel.roomId
        sp().edit().apply {
            putBoolean(
                "show_quick_comment_once_room_id_" + viewModel.roomId,
                false
            )
        }.apply()
    }

    /**
     * 正常状态 剩余时间 180s, 如果当前时间到 第 180s 之前，显示快捷评论
     */
    private fun lessThan3MinEnterRoom(): Boolean = remainTimeForQuickComment() > 3f

    /**
     * Seconds left of the quickCommentShowTime window since enterRoomTime in milliseconds;
     * negative once it has passed, e.g. 200000 ms after entry gives 180 − 200 = −20.
     */
    private fun remainTimeForQuickComment(): Float =
        quickCommentShowTime.toFloat() - (System.currentTimeMillis() - viewModel.roomRepository.enterRoomTime()) / 1000f

    /**
     * Must precede bindViewModel, which reads bottomBinding and mViewBinding.
     */
    fun attachUi(viewBinding: FragmentLiveRoomBinding) {
        mViewBinding = viewBinding
        bottomBinding = viewBinding.liveRoomContainerBottom
        bottomBinding.liveRoomCommentBtn.setOnClickListener(this)
    }

    /**
     * A model that is not a LiveRoomViewModel is ignored completely, leaving viewModel and
     * lifecycleOwner unset. All observers are bound to viewLifecycleOwner, so LiveData drops them
     * when that owner is destroyed.
     */
    fun bindViewModel(model: ViewModel, viewLifecycleOwner: LifecycleOwner) {
        if (model is LiveRoomViewModel) {
            this.viewModel = model
            this.lifecycleOwner = viewLifecycleOwner
            chatViewHelper.initChat()
            bottomBinding.quickCommentWidget.setQuickCommentListener(this)
            EventBusHelper.register(this)
            model.chatMsgHelper.setDelegate(this)
            findActivity(mViewBinding.root.context)?.let { activity ->
                micAudioEmojiManager = EmojiSender(activity, this)
            }


            // Each room change clears the chat and re-runs the strip check against the new
            // roomId's preference key.
            model.roomIdLiveData.observe(viewLifecycleOwner) {
                chatViewHelper.resetChat()
                checkShowQuickComment(model, viewLifecycleOwner)
            }
            // Only when ratio is at most 1.7777778 and canShow is true does the mic state toggle
            // the strip: hidden when isCodeThree holds, shown otherwise.
            model.roleMicStateLiveData.observe(viewLifecycleOwner) { roleMicState ->
                if (model.ratio.value <= 1.7777778f) {
                    if (bottomBinding.quickCommentWidget.canShow) {
                        if (isCodeThree(roleMicState)) {
                            bottomBinding.quickCommentWidget.hideView()
                        } else {
                            bottomBinding.quickCommentWidget.showView()
                        }
                    }
                }
                chatViewHelper.updateRoleMicState(roleMicState)
            }
            model.roomTypeLiveData.observe(viewLifecycleOwner) { roomType ->
                chatViewHelper.updateRoomType(roomType)
            }
            // Skips the current user's own entries and entries without an emoticon id; only emojis
            // with a sound file are queued on micAudioEmojiManager.
            model.receiveMicEmojiLiveData.observe(viewLifecycleOwner) { d ->
                d ?: return@observe
                if (d.user?.uid == AccountManager.currentUidOrFallback()) {
                    return@observe
                }
                if (d.emoticonId.isNullOrEmpty()) {
                    return@observe
                }
                val emoji = EmojiManager.findEmojiById(d.emoticonId.toString()) ?: return@observe
                if (emoji.hasSoundFile()) {
                    micAudioEmojiManager?.enqueueEmoji(emoji)
                }
            }
            // Only the first component of the pair is used; a play-way change also re-runs the
            // strip check.
            model.playWayTypeLiveData.observe(viewLifecycleOwner) { pair ->
                val (current) = pair
                checkShowQuickComment(model, viewLifecycleOwner)
                chatViewHelper.updatePlayWayType(current)
                bottomBinding.quickCommentWidget.refreshPlayWayType(current)
                chatViewHelper.updateFadeEdge()
            }
            JankLiveData.itemLiveData.observe(viewLifecycleOwner) {
                chatViewHelper.refreshAllData()
            }
            // Both entry and the last play-way change must be over 2000 ms old, e.g. entered 5 s
            // ago but play way changed 1 s ago drops the notice.
            model.matchSession.getMicWayLiveData.observe(viewLifecycleOwner) { value ->
                // 进房2s之后
                if (System.currentTimeMillis() - model.enterTime > 2000 && System.currentTimeMillis() - model.lastPlayWayTypeChangedTime > 2000) {
                    model.chatMsgHelper.postRoomNotice(value)
                }
            }
            model.roomLevelLiveData.observe(viewLifecycleOwner) { value ->
                if (value != null) {
                    refreshTipView()
                }
            }
            // The collection restarts each time the fragment's view reaches STARTED and stops
            // below it, and it only runs if setFragment was called before bindViewModel.
            fragment?.let { liveRoomFragment ->
                liveRoomFragment.viewLifecycleOwner.lifecycleScope.launchOnScope {
                    liveRoomFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        launchOnScope {
                            model.ownerIsWhiteUid.collect {
                                refreshTipView()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Elvis binds tighter than >=, so a missing level counts as 0; e.g. level 12 or null gives
     * false even when ownerIsWhiteUid is true.
     */
    internal fun refreshTipView() {
        val showStrengthenTip = viewModel.ownerIsWhiteUid.value
                && viewModel.roomLevelLiveData.value?.level ?: 0 >= 13
        chatViewHelper.updateStrengthenTip(showStrengthenTip)
    }

    /**
     * Reads the lateinit viewModel and bottomBinding, so attachUi and bindViewModel must have run
     * before it.
     */
    fun destroy() {
        viewModel.chatMsgHelper.clearDelegate()
        viewModel.cancelRewardCountDownTimer()
        bottomBinding.quickCommentWidget.removeQuickCommentListener()
        chatViewHelper.release()
        EventBusHelper.unregister(this)
        clearQuickComment()
        micAudioEmojiManager?.release()
        micAudioEmojiManager = null
        fragment = null
    }

    /**
     * Collects the non-null localPath of each mic big emoticon for duration preloading; the flag
     * is set even when micAudioEmojiManager is null, so there is no second attempt.
     */
    private fun preloadMicAudioResource() {
        if (preloadMicAudioResource) return
        val allEmoji = EmojiManager.getMicBigEmoticons(false)
        val list = ArrayList<String>(allEmoji.values.size)
        for (emoji in allEmoji.values) {
            emoji.localPath?.let {
                list.add(it)
            }
        }
        micAudioEmojiManager?.preloadAudioDurations(list)
        preloadMicAudioResource = true
    }

    /**
     * Any earlier fragment tagged "KaraInputFragment" is removed before a new one is added under
     * that tag, keeping one input fragment; outside a LiveRoomActivity nothing is removed or
     * added.
     */
    private fun showInputFragment() {
        val context = mViewBinding.root.context
        val activity = findActivity(context)

        if (activity is LiveRoomActivity) {
            val existedInputDialog =
                activity.supportFragmentManager.findFragmentByTag("KaraInputFragment")
            if (existedInputDialog != null) {
                activity.removeFragmentSafely(existedInputDialog)
            }
        }

        val roomId = viewModel.roomId as String
        // Starts with room_id and room_type ("family" or "self"), then copies each listed key that
        // referMap holds with a non-null value.
        val bundle = hashMapOf(
            "room_id" to roomId,
            "room_type" to (if (viewModel.isFamilyRoom()) "family" else "self")
        )
        val referMap = viewModel.referMap
        if (referMap != null) {
            val keys = listOf(
                "log_extra",
                "enter_reason",
                "scene_type",
                "refer",
                "refer",
                "position",
                "social_refer"
            )
            for (key in keys) {
                val value = referMap[key]
                if (value != null) {
                    bundle[key] = value
                }
            }
        }

        val fragment = KaraInputFragment.newInstance(
            eventScene = "live_room",
            isAnchor = viewModel.isOwner(),
            referMap = bundle,
            isRoomManager = true,
            defaultTabIndex = 0,
            toUid = viewModel.owner?.uid ?: "",
        )
        fragment.apply {
            // The input result goes to the emoji sender's listener, or to none when the sender was
            // never created.
            inputResultListener = micAudioEmojiManager?.emojiListener
        }

        if (activity is LiveRoomActivity) {
            activity.addFragment(fragment, 2131366019, true, "KaraInputFragment", false)
        }
    }

    /**
     * is_on_mic is "1" when the current user is the mic user or on a chat mic, else "0". mic_index
     * is the 1-based position of the last matching entry in roomUsers, e.g. index 2 gives "3", and
     * stays −1 when absent or when roomUsers is null.
     */
    override fun getMicAudioEmojiDefaultEventLog(putOnMicKey: Boolean): HashMap<String, String> {
        val data = HashMap<String, String>()
        data["room_id"] = viewModel.roomId
        data["owner_id"] = viewModel.owner?.uid ?: ""
        data["lid"] = viewModel.roomLevel?.lid.toString()

        if (putOnMicKey) {
            data["is_on_mic"] =
                if (viewModel
                        .isCurrentMicUser(AccountManager.currentUidOrFallback())
                ) {
                    "1"
                } else if (viewModel.isOnChatMic(AccountManager.currentUidOrFallback())) {
                    "1"
                } else {
                    "0"
                }
        }

        var micIndex = -1
        viewModel.roomUsers?.let { roomUsers ->
            for (i in roomUsers.indices) {
                val u = roomUsers[i].user
                if (u?.uid == AccountManager.currentUidOrFallback()) {
                    micIndex = i + 1
                }
            }
        }
        data["mic_index"] = micIndex.toString()
        return data
    }

    /**
     * A logged-out user is sent to login and nothing else happens; otherwise the new-message badge
     * is hidden, chat scrolls down, emoji audio is preloaded and the input fragment opens.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.live_room_comment_btn) {
            LiveRoomLog.logClickComment()
            if (!AccountManager.isLoggedIn()) {
                LoginActivity.start(
                    context = mViewBinding.root.context,
                    from = "ktv_room",
                    referMap = HashMap(),
                    autoFinish = false
                )
                return
            }
            bottomBinding.liveRoomNewMsg.setGone()
            chatViewHelper.scrollToBottom()
            this.preloadMicAudioResource() // 打开键盘时，就开始准备麦爱表情资源
            this.showInputFragment()
        }
    }

    /**
     * Runs the interface's default handling first, then marks that a quick comment was sent for
     * the view model and the gift parameters.
     */
    override fun onItemClick(comment: QuickCommentBean) {
        super<LiveQuickCommentWidget.QuickCommentListener>.onItemClick(comment)
        viewModel.hasSendQuickComment = true
        GiftViewModel.commonParams()["is_sent_fast_comment"] = "true"
        LiveRoomLog.logClickQuickComment()
    }

    override fun onQuickCommentHiddenChanged(hidden: Boolean) {
    }

    /**
     * A true result from checkAndGoLogin ends the send. Non-null content wins: empty content sends
     * nothing and does not fall through to the emoji, since the elvis branch runs only when
     * content is null; an emoji without imageId is sent as "0".
     */
    override fun sendComment(comment: QuickCommentBean) {
        val context = mViewBinding.root.context
        if (AccountManager.checkAndGoLogin(context)) {
            return
        }
        comment.run {
            content?.let {
                if (it.isNotEmpty()) {
                    viewModel.sendTextMessage(it)
                    EventBusHelper.post(RoomLiveSendCommentEvent(true))
                }
            } ?: run {
                if (emoji != null) {
                    val imageId = emoji!!.imageId ?: "0"
                    viewModel.sendGIFMessage(imageId)
                    EventBusHelper.post(RoomLiveSendCommentEvent(true))
                }
            }
        }
    }

    /**
     * Any sent comment clears canShow, so no later handler shows the strip again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveSendCommentEvent(e: LiveSendCommentEvent) {
        if (bottomBinding.quickCommentWidget.canShow) {
            bottomBinding.quickCommentWidget.canShow = false
            bottomBinding.quickCommentWidget.hideView()
        }
    }

    /**
     * Acts only while the view lifecycle is at least STARTED and canShow is true: a closed
     * keyboard shows the strip, and close false or null hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKaraInputHeightChangedEvent(event: KaraInputFragment.KeyboardHeightEvent) {
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            if (!bottomBinding.quickCommentWidget.canShow) {
                return
            }
            if (event.close == true) {
                bottomBinding.quickCommentWidget.showView()
            } else {
                bottomBinding.quickCommentWidget.hideView()
            }
        }
    }

    override fun gViewModel(): LiveRoomViewModel {
        return viewModel
    }

    /**
     * Returns null when the view's activity is not a LiveRoomActivity.
     */
    override fun gActivity(): FragmentActivity? {
        return mViewBinding.root.findActivityOfView() as? LiveRoomActivity
    }


    override fun gFragment(): LiveRoomFragment? {
        return fragment
    }

    /**
     * Must be called before bindViewModel for the ownerIsWhiteUid collection to start.
     */
    fun setFragment(fragment: LiveRoomFragment) {
        this.fragment = fragment
    }
}
