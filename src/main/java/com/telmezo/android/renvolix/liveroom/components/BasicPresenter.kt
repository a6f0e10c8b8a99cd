/*
 * Binds the live room screen's top bar, bottom bar and singing stage to a LiveRoomViewModel.
 * attachUi stores the view bindings, registers this object with EventBus and wires the exit, more
 * and jank buttons; bindViewModel then sets up the bottom bar, margins and listeners and
 * subscribes a set of LiveData observers, each wrapped in FunctionObserver. The stage inside
 * ktvUserRootTop is either a KtvSingleView or a KtvMainStageView: setCurrentOrMicList removes one
 * before adding the other, and the small handler classes reach back into whichever is present
 * through null-safe calls. Call attachUi before bindViewModel, because the bindings are lateinit
 * and bindViewModel reads them at once; destroy releases the helpers, popups, pending handler
 * callbacks and EventBus registration.
 */
package com.telmezo.android.renvolix.liveroom.components

import android.app.Activity
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeInviteData
import com.telmezo.android.renvolix.advancelounge.ui.LoungeMemberInviteDialog
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBinding
import com.telmezo.android.renvolix.liveroom.RoomState
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.data.RoomChatMicImage
import com.telmezo.android.renvolix.liveroom.view.KtvSingleView
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.section.ktv.KtvMainStageView
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.isMicOccupied
import com.telmezo.android.renvolix.utils.isValueOne
import com.telmezo.android.renvolix.utils.toastAppResource
import com.telmezo.android.renvolix.utils.toastResourceDuration
import logging.Logger2
import kotlin.jvm.internal.FunctionAdapter
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.event.ConsumablePurchaseEvent
import app.event.FollowChangedEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.advancelounge.ui.LoungeDetailActivity
import com.telmezo.android.renvolix.advancelounge.ui.LoungeMemberApplyDialog
import com.telmezo.android.renvolix.advancelounge.ui.LoungeRoomMemberApplyActivity
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBottomBinding
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomTopBinding
import com.telmezo.android.renvolix.databinding.ItemLayoutRoomEditGuideBinding
import com.telmezo.android.renvolix.family.dialog.FamilyApplyDialog
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.LiveRoomBottomBarHelper
import com.telmezo.android.renvolix.liveroom.LiveRoomFragment
import com.telmezo.android.renvolix.liveroom.LifecycleRoomHost
import com.telmezo.android.renvolix.liveroom.RoomMode
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.jank.JankReducerDialogFragment
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.section.ktv.KtvTopUserView
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.dpIntToPx
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.dpToPxWithContext
import com.telmezo.android.renvolix.utils.findFragmentActivity
import com.telmezo.android.renvolix.utils.isCodeTwo
import com.telmezo.android.renvolix.utils.isLevelOne
import com.telmezo.android.renvolix.utils.launchOnScope
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setThrottledClick
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastText
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.basic.utils.TimeUtils
import com.telmezo.basic.utils.UIUtils
import net.lucode.hackware.magicindicator.MagicIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the click listener for the exit, more and jank float views. onClick dispatches on the
 * view id, matching raw integer ids as well as R.id constants.
 */
class BasicPresenter : LifecycleRoomHost, View.OnClickListener {
    /**
     * Stage view for a single singer. It is null whenever it is not on screen, so every caller
     * uses ?. and does nothing in that state. showKtvSingleView creates it; removeKtvSingleView
     * and destroy clear it.
     */
    var singleView: KtvSingleView? = null
    /**
     * Stage view for several chat mic users. showMultiChatView creates it and hideMultiChatView
     * removes it and sets it back to null.
     */
    var multiChatView: KtvMainStageView? = null
    /**
     * Assigned in attachUi. Reading it earlier throws UninitializedPropertyAccessException, and
     * the handlers below use its root context to launch screens.
     */
    lateinit var mViewBinding: FragmentLiveRoomBinding

    /**
     * When the monster status reaches EndedState, shows the bundled punish image on the stage. The
     * constructor takes a plain ViewModel, but the body casts it to LiveRoomViewModel, so only
     * that type may be passed.
     */
    internal inner class MonsterEventHandler(
        private val model: ViewModel
    ) : (RoomState) -> Unit {

        override fun invoke(state: RoomState) {
            if(state == RoomState.EndedState) {
                Logger2.tag("hnl_test").d("monsterDestroyLevelImageLiveData")
                val emptyBigImage = RoomChatMicImage(1, localUrl = "file:///android_asset/monster/monster_fight_punish.png")
                with(model as LiveRoomViewModel) {
                    // Top style 1 means single-view layout here: the image goes onto the single
                    // view with no uid lookup.
                    if (ktvTopStyleNum.value == 1) {
                        singleView?.updateMicBigEmoji(emptyBigImage)
                    } else {
                        // In the multi layout the image belongs to the owner if the owner is on a
                        // chat mic, or else to the presenter. A missing owner or presenter object
                        // yields "", which the blank check below treats the same as no one.
                        val uid = when {
                            isOwnerOnChatMic() -> owner?.uid ?: ""
                            isPresenterOnChatMic() -> presenter?.uid ?: ""
                            else -> null
                        }
                        // Returns when nobody eligible is on a chat mic, because updateBigImage
                        // needs a target uid.
                        if (uid.isNullOrBlank()) {
                            return
                        }

                        // Even with a valid uid, the multi view is left unchanged when playWayType
                        // passes isValueOne.
                        if (!model.playWayType.isValueOne()) {
                            multiChatView?.updateBigImage(
                                uid = uid,
                                bigImage = emptyBigImage
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Observes loungeInvite and opens the member invite dialog. It does not open for the room
     * owner or inside feed and square feed rooms. The first callback handles the join button and
     * the second the close button; both send the same analytics event, told apart by btn_name.
     */
    inner class InviteDialogLauncher(
        private val model: ViewModel
    ) : (LoungeInviteData) -> Unit {
        override fun invoke(data: LoungeInviteData) {
            (model as LiveRoomViewModel).let {
                if (it.isOwner() || model.isFeedRoom() || model.isSquareFeedRoom()) {
                    return
                }
            }
            // This is a hard cast, so the root view must sit inside an Activity when an invite
            // arrives.
            val activity = findActivityOfView(mViewBinding.root) as Activity
            LoungeMemberInviteDialog(activity, data, {
                // A logged-out user is sent to login instead of joining. The analytics event below
                // is still logged in that case.
                if (!AccountManager.instance.isLoggedIn) {
                    LoginActivity.start(
                        context = mViewBinding.root.context,
                        from = "lounge_member_invite"
                    )
                } else {
                    with(model as LiveRoomViewModel) {
                        // Operate code 2 is sent for join and 1 for close; lid falls back to 0
                        // when the room has no level.
                        loungeMemberInviteOperate(
                            loungeId = roomLevel?.lid ?: 0,
                            inviteId = data.inviteId,
                            operate = 2
                        )
                    }
                }

                val map = hashMapOf<String, String?>()
                map["room_id"] = model.roomId
                map["owner_id"] = model.owner?.uid?: ""
                // Kotlin's toString on a null Long? gives the text "null", so a room with no level
                // logs lid as "null" rather than "0".
                map["lid"] = model.roomLevel?.lid.toString()
                map["btn_name"] = "join"
                AnalyticsTracker.logEvent("ktv_room", "ktv_invite_pop_click", map)
            }, {
                val roomLevel = model.roomLevel
                model.loungeMemberInviteOperate(roomLevel?.lid ?: 0, data.inviteId, 1)

                val map = hashMapOf<String, String?>()
                map["room_id"] = model.roomId
                map["owner_id"] = model.owner?.uid?: ""
                map["lid"] = model.roomLevel?.lid.toString()
                map["btn_name"] = "close"
                AnalyticsTracker.logEvent("ktv_room", "ktv_invite_pop_click", map)
            }).show()
        }
    }

    /**
     * Reacts to sound activity on the mic. Nothing happens unless the Boolean half of the pair is
     * true. A current mic user or a micUserMulti with a user animates the single view's avatar;
     * otherwise the multi view is updated.
     */
    inner class MicStatusHandler(
        private val model: ViewModel
    ) : (Pair<String, Boolean>) -> Unit {
        override fun invoke(micStatus: Pair<String, Boolean>) {
            with(model as LiveRoomViewModel) {
                if (hasCurrent()) {
                    if (micStatus.second) {
                        // For the current mic user, the animation takes the model's mute flag and
                        // the user's mic dynamic style id, which defaults to 0.
                        singleView?.showAvatarAnimate(getIsMute(), animId = currentMicUser?.user?.micDynamicStyleId ?: 0)
                    }
                } else {
                    // The let block returns Unit whenever it runs, so the ?: branch runs only when
                    // micUserMulti or its user is null.
                    micUserMulti?.user?.let {
                        if (micStatus.second) {
                            // Here the first argument is computed from micUserMulti's micStatus
                            // through isMicOccupied, not from the mute flag used above.
                            singleView?.showAvatarAnimate(
                                isMicOccupied(micUserMulti?.micStatus),
                                animId = micUserMulti?.user?.micDynamicStyleId ?: 0
                            )
                        }
                    } ?: let {
                        // With more than one chat mic, any avatar animation left on the single
                        // view is stopped before the multi view takes the update.
                        if ((chatMicList?.size ?: 0) > 1) {
                            if (micStatus.second)
                                singleView?.stopAvatarAnimate()
                        }
                        if (micStatus.second) {
                            // The whole pair, including its String half, is passed unchanged to
                            // the multi view.
                            multiChatView?.updateMicDynamicStyle(micStatus)
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns a chat message that carries an emoticon into a large emoji on the sender's mic. A null
     * message, missing sender uid, empty emoticon id, unknown emoji or emoji without an image each
     * end the call silently.
     */
    inner class ChatEmojiHandler(
        private val model: ViewModel
    ) : (LiveRoomChatData?) -> Unit {
        override fun invoke(chatData: LiveRoomChatData?) {
            if (chatData == null) return
            val uid = chatData.user?.uid
            if (uid.isNullOrEmpty()) return
            val emoticonId = chatData.emoticonId
            if (emoticonId.isNullOrEmpty()) {
                return
            }
            val emoji = EmojiManager.findEmojiById(chatData.emoticonId.toString()) ?: return
            val imageUrl = emoji.imageId ?: return
            // The image uses type 0, and the dice number falls back to 0 when the message carries
            // none.
            val roomChatMicImage = RoomChatMicImage(0, imageUrl, chatData.diceNum ?: 0)
            with(model as LiveRoomViewModel) {
                val style = ktvTopStyleNum.value
                // In style 1 the emoji is shown on the single view only for the current mic user,
                // or else the first chat mic user; other styles route it to the multi view by sender uid.
                if (style == 1) {
                    var matchUid = currentMicUser?.user?.uid
                    // Only matched against the first chat mic when there is no current mic user
                    if (matchUid == null) {
                        // Worked case: with no current mic user and chat mics [A, B], only a
                        // message from A is shown; a message from B is dropped. An empty or null
                        // list leaves matchUid null, so nothing matches.
                        matchUid = if ((chatMicList?.size ?: 0) > 0) {
                            chatMicList?.getOrNull(0)?.user?.uid
                        } else {
                            null
                        }
                    }
                    if (uid == matchUid) {
                        singleView?.updateMicBigEmoji(bigImage = roomChatMicImage)
                    }
                } else {
                    multiChatView?.updateBigImage(uid, roomChatMicImage)
                }
            }
        }
    }

    /**
     * Used as the throttled click block for playWayControlBottom. The clicked view is ignored;
     * only the root context is handed to the view model.
     */
    inner class ControlBottomClick(
        private val model: LiveRoomViewModel
    ) : (ImageView) -> Unit {
        override fun invoke(it: ImageView) {
            model.clickControlBottom(mViewBinding.root.context)
        }
    }

    /**
     * A stateless singleton passed as the callback of chatMicMuteOn. It only shows the top-style
     * hint toast through the application instance.
     */
    object ShowNoticeAction : () -> Unit {
        override fun invoke() {
            App.getInstance().toastResourceDuration(R.string.ktv_room_top_style_hint)
        }
    }

    /**
     * Not an inner class, so it reaches only the view model and not the presenter's views. The
     * message is sent with the room level's lid, or 0 when there is no level.
     */
    class LoungeApplyHandler(
        private val model: LiveRoomViewModel,
    ) : (String) -> Unit {
        override fun invoke(loungeMessage: String) {
            val roomLevel = model.roomLevel
            model.loungeMemberApply(roomLevel?.lid ?: 0,loungeMessage)
        }
    }

    /**
     * Passed to followUser as its success callback for a tap on a follow button in the multi view.
     */
    inner class FollowMicClick(
        private val roomChat: RoomChatMic,
        private val index: Int,
    ) : () -> Unit{
        override fun invoke() {
            // Sets the relation on the shared RoomChatMic object in place, so the redraw at that
            // index sees the followed state without a fresh list.
            roomChat.relation = 1
            multiChatView?.updateByIndex(index, "click_follow")
            toastAppResource(R.string.user_detail_follow_success)
        }
    }

    /*
     * Observer that forwards to a function and is equal to any other
     * function adapter wrapping the same function.
     */
    protected class FunctionObserver<T>(
        private val function: (T) -> Unit
    ) : Observer<T>, FunctionAdapter {

        /**
         * Equality and hashCode both come from the wrapped function, which keeps the
         * equals/hashCode contract. Two adapters are equal only when both are Observer and
         * FunctionAdapter and they wrap the same function object.
         */
        override fun equals(other: Any?): Boolean {
            return other is Observer<*>
                    && other is FunctionAdapter
                    && getFunctionDelegate() == other.getFunctionDelegate()
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }

        override fun onChanged(data: T) {
            function(data)
        }
    }

    /**
     * Top bar binding, taken from the root binding in attachUi. Many observers write into its
     * roomInfoView and coin view.
     */
    internal lateinit var topBinding: FragmentLiveRoomTopBinding

    private lateinit var bottomBinding: FragmentLiveRoomBottomBinding

    private var fragment: LiveRoomFragment? = null

    /**
     * Built with this presenter at construction time. bindViewModel sets it up and refreshes it,
     * and destroy releases it.
     */
    private val bottomBarHelper = LiveRoomBottomBarHelper(this)

    /**
     * The edit-room guide popup. The null checks in initEditRoomGuidePopupWindowGuide mean it is
     * built at most once per presenter.
     */
    private var editRoomGuidePopupWindow: PopupWindow? = null

    /**
     * Main-thread handler for the guide popup's delayed show and dismiss. destroy passes a null
     * token to drop every pending runnable at once.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val popupsController = RoomMorePopup()

    internal lateinit var viewModel: LiveRoomViewModel

    /**
     * Bottom of the room info area, in window pixels, as last measured in non-bottom mode. In
     * bottom mode it serves as the lowest allowed monster top margin.
     */
    private var behaveTop = 0

    /**
     * Last seen owner, presenter and current mic uids. The observers compare against them so that
     * repeated emissions of the same user are ignored.
     */
    private var ownerUserUid: String? = null

    private var presenterUserUid: String? = null

    private var currentMicUid: String? = null

    /**
     * Tracks who is on the mic in setStageForCurrent. It is replaced when it is empty or when a
     * user with a different uid takes over.
     */
    private var currentMicUserOnly: User? = null

    /**
     * Must be set before bindViewModel for the hamburger update and for the single view's
     * setUpContext to run; while null those steps are skipped.
     */
    fun setFragment(fragment: LiveRoomFragment) {
        this.fragment = fragment
    }

    override fun attachUi(viewBinding: FragmentLiveRoomBinding) {
        mViewBinding = viewBinding
        topBinding = mViewBinding.liveRoomContainerTop
        bottomBinding = mViewBinding.liveRoomContainerBottom

        EventBusHelper.register(this)
        topBinding.ktvExit.setOnClickListener(this)
        topBinding.ktvMore.setOnClickListener(this)
        mViewBinding.jankReducerFloatView.setOnClickListener(this)
    }

    /**
     * Reports the monster overlay's top offset to the repository. In bottom mode it uses the mic
     * sequence divider's window y, raised to at least behaveTop. Otherwise it recomputes behaveTop
     * as roomInfoView's y + 44dp + its height. Example: y 100, 44dp = 132px at density 3, height
     * 150 gives 382.
     */
    fun changeMonsterTopMargin(bottomMode: Boolean) {
        if (bottomMode) {
            val location = intArrayOf(0, 0)
            mViewBinding.liveRoomMicSequenceDivider.getLocationInWindow(location)
            // location[1] is the y coordinate. With the divider at 300 and behaveTop at 382,
            // coerceAtLeast yields 382.
            viewModel.roomRepository.setMonsterTopMargin(location[1].coerceAtLeast(behaveTop))
        } else {
            val location = IntArray(2)
            topBinding.roomInfoView.getLocationInWindow(location)
            behaveTop =
                location[1] + mViewBinding.root.context.dpIntToPx(44).toInt() + topBinding.roomInfoView.height
            viewModel.roomRepository.setMonsterTopMargin(behaveTop)
        }
    }

    /**
     * Only FEED and SQUARE page types change anything. They set the root interceptor flag, move
     * roomInfoView and the user root down, and hide the exit, more and coin views.
     */
    private fun setUpViewInterceptor(model: LiveRoomViewModel, roomType: RoomMode?) {
        if (RoomMode.FEED == roomType || RoomMode.SQUARE == roomType) {
            model.roomRootInterceptor = true
            val params = topBinding.roomInfoView.layoutParams as? ViewGroup.MarginLayoutParams
            params?.let {
                val activity = fragment?.requireActivity()
                if (activity is MainActivity) {
                    // 当首页最外层有菜单栏时，roomInfo view 不能覆盖
                    val location = IntArray(2)
                    // Uses screen coordinates and adds 5dp below the main tab indicator. If the
                    // indicator is not found, TopMarginUpdater is built with the same params.
                    activity.findViewById<MagicIndicator>(R.id.vp_container_tab_indicator)?.let {
                        it.getLocationOnScreen(location)
                        val margin = location[1] + it.height +
                            topBinding.roomInfoView.context.dpIntToPx(5).toInt()
                        params.topMargin = margin
                    } ?: kotlin.run { TopMarginUpdater(params) }
                } else params.topMargin = 29.dpIntToPxInt()
            }

            val params2 = topBinding.ktvUserRootTop.layoutParams as? ViewGroup.MarginLayoutParams
            params2?.let {
                it.topMargin = AppResourceCache.getDimenRow().toInt()
            }

            setGone(topBinding.ktvExit)
            setGone(topBinding.ktvMore)
            setGone(topBinding.ktvRoomCoinInfoView)
        }
    }

    private fun chatMicMuteOff(model: LiveRoomViewModel) {
        model.chatMicMuteOff(ToastAction)
    }

    private fun setUpMainStageClick(
        model: LiveRoomViewModel,
        tag: String,
        roomChat: RoomChatMic,
        index: Int
    ) {
        // Routes taps from the multi-chat stage by tag. Unknown tags are ignored.
        when (tag) {
            "start_sing" -> {
                LiveRoomLog.logClickSingStart()
                model.startBgm()
            }
            "click_mute" -> if (isLevelOne(roomChat.micStatus)) {
                if (model.isPresenter || model.isOwner) {
                    chatMicMuteOff(model)
                } else
                    toastAppResource(2131889086)
            } else if (isCodeTwo(roomChat.micStatus)) {
                chatMicMuteOff(model)
            } else {
                model.chatMicMuteOn(ShowNoticeAction)
            }
            "click_follow" -> {     // 点击关注
                model.followUser(roomChat.user?.uid, FollowMicClick(roomChat, index))
            }
            "click_user" -> {
                // Tapping a user needs login. Tapping yourself opens the top menu through
                // updateShowTopMenu; tapping anyone else posts that user to showUserFragment.
                val managerInstance = AccountManager.instance
                if (!managerInstance.isLoggedIn()) {
                    LoginActivity.start(
                        mViewBinding.root.context,
                        "match_join"
                    )
                    return
                }
                if (managerInstance.isSameUser(roomChat.user)) {
                    model.updateShowTopMenu(Triple(true, true, false))
                } else {
                    model.showUserFragment.value = roomChat.user
                }
            }
        }
    }

    /**
     * Adds a 33.5dp top spacer on tall screens, except in feed and square feed rooms. The ratio is
     * real height over real width: 1080x2400 gives 2.22, above 16/9 (about 1.78), so the spacer is
     * added; 1080x1920 is exactly 16/9 and is not greater, so it stays 0.
     */
    private fun setTopMargin(model: LiveRoomViewModel) {
        val realWidth = UIUtils.getScreenRealWidth(mViewBinding.root.context)
        val aspectRatio = UIUtils.getScreenRealHeight(mViewBinding.root.context) / realWidth.toFloat()
        // Resetting to 0 first means that a screen below the threshold ends with no spacer.
        topBinding.spaceTop.layoutParams.height = 0

        if (!model.isSquareFeedRoom && !model.isFeedRoom) {
            if (aspectRatio > 16f / 9) {
                topBinding.spaceTop.layoutParams.height =
                    mViewBinding.root.context.dpToPxWithContext(33.5f).toInt()
            }
        } else {
            topBinding.spaceTop.layoutParams.height = 0
        }

        fragment?.updateHamburgerViewLocation()
        // The monster margin is measured 20 ms later, after the spacer height change has had a
        // chance to lay out. The as Boolean cast requires the bottom-mode LiveData to already hold
        // a value.
        topBinding.spaceTop.postDelayed({
            changeMonsterTopMargin(viewModel.roomRepository.bottomModeLiveData().value as Boolean)
        }, 20)
    }

    /**
     * 用户已经处于麦上并修改状态时
     */
    private fun setStageForCurrent(
        current: Current,
        model: LiveRoomViewModel
    ) {
        // Switches the stage to single-singer mode: removes the multi view, creates the single
        // view if needed, gives it the user and sets top style 1.
        hideMultiChatView(model)
        fragment?.run {
            // The fragment's own lifecycleScope is used here. With no fragment the single view is
            // not created, and setCurrent below does nothing.
            showKtvSingleView(model, lifecycleScope)
        }
        singleView?.setCurrent(current)
        model.updateKtvTopStyleNum(1)

        if (currentMicUserOnly?.uid != null && current.user?.uid != currentMicUserOnly?.uid) {
            // 切换了人
            currentMicUserOnly = current.user
        } else if (currentMicUserOnly?.uid == null) {
            currentMicUserOnly = current.user
        }

        // Only a change of mic uid refreshes the quick gift view. Example: null to "A" refreshes
        // without resetting the click flag; "A" to "B" first resets hasClickQuickGiftBtn.
        if (currentMicUid != current.user?.uid) {
            if (currentMicUid != null && currentMicUid?.isNotBlank() == true) {
                model.hasClickQuickGiftBtn = false
            }
            currentMicUid = current.user?.uid
            model.updateQuickGiftView()
        }
    }

    /**
     * Chooses the stage layout. A current mic user always gets the single view. Otherwise a list
     * of exactly one chat mic shows micUserMulti in the single view. An empty list, or one with
     * two or more entries, removes the single view and fills the multi view. A null list changes
     * neither view.
     */
    fun setCurrentOrMicList(model: LiveRoomViewModel, lifecycleScope: LifecycleCoroutineScope) {

        val current = model.currentMicUser
        if (current != null) { // 麦上
            setStageForCurrent(current, model)
        } else {
            val micChatList = model.chatMicList

            if (micChatList != null) {
                // 麦下
                if (micChatList.size == 1) {
                    model.micUserMulti?.let {
                        setStageForCurrent(it, model)
                    }
                } else {
                    // 清除单人演唱
                    removeKtvSingleView()
                    // 显示多人
                    showMultiChatView(model, lifecycleScope)
                    // Null seats are filtered out before initUsers, so the multi view gets a
                    // mutable list of only occupied entries.
                    multiChatView?.initUsers(micChatList.filterNotNull().toMutableList())
                }
            }

            // Runs in every non-current case, including the single-chat-mic case, where
            // multiChatView has just been removed and the call does nothing.
            multiChatView?.updateMicState(model.roleMicState)
        }
    }

    /**
     * Six seconds after entering the room, shows a one-time hint about the room effect switch. It
     * is shown only in a normal room where the owner is not singing and the device is not
     * high-end.
     */
    private fun checkAndShowRoomEffectSwitchHint(model: LiveRoomViewModel, owner: LifecycleOwner) {
        AnalyticsTracker.postDelayed(owner, {
            //只有普通房间才显示这个提示
            if (model.isNormalRoom &&
                !model.isOwnerSinging
                && !DeviceHardware.instance.isHighEndDevice
                && !StoragePrefs.getDefaultPrefs()
                    .getBoolean("has_show_room_effect_switch_hint", false)
                && model.isNormalRoom
            ) {
                // A ViewStub inflates only once. The preference is written straight after, so
                // later entries stop at the flag check before reaching inflate.
                val view = topBinding.stubRoomEffectSwitchHint.inflate()
                StoragePrefs.getDefaultPrefs().edit()
                    .putBoolean("has_show_room_effect_switch_hint", true)
                    .apply()
                owner.lifecycleScope.launchWhenResumed(HintDismissCoroutine(view))

                UmengLogger.instance.logUmengLabel("ktv_room", "low_effect_toast")
            }
        }, 6000)
    }

    /**
     * Other ViewModel types are ignored. Order matters: the bottom bar and margins are set up and
     * listeners attached before any observer can fire into the views.
     */
    override fun bindViewModel(model: ViewModel, viewLifecycleOwner: LifecycleOwner) {
        if (model !is LiveRoomViewModel) return
        this.viewModel = model

        bottomBarHelper.setupBottomBar()
        bottomBarHelper.refreshBottomBar()
        setTopMargin(model)

        initListener(model)

        model.apply {
            if (roomType == 2) {
                topBinding.ktvRoomCoinInfoView.updateUiByFamilyRoom()
            }
            // roomType 2 switches the coin view to its family-room look before the click callback
            // is attached.
            topBinding.ktvRoomCoinInfoView.setOnCoinViewClickListener(
                CoinInfoCallback(
                    this,
                    this@BasicPresenter
                )
            )

            // Reacts only when the owner's uid changes, so re-emitting the same owner does not
            // rebuild the single view's top area. A first null owner matches the initial null
            // cache and is skipped.
            ownerLiveData.observe(
                viewLifecycleOwner,
                FunctionObserver { user ->
                    if (user?.uid == this@BasicPresenter.ownerUserUid) return@FunctionObserver
                    this@BasicPresenter.ownerUserUid = user?.uid
                    singleView?.changeTopView()
                }
            )

            betaTextLiveData.observe(
                viewLifecycleOwner,
                FunctionObserver {
                    if (it != null) {
                        topBinding.roomInfoView.roomUiState.apply {
                            betaText = it
                            topBinding.roomInfoView.refreshUiState(this)
                        }
                    }
                }
            )
            // Mute changes go to MicAvatarUpdater, which gets both the model and this presenter.
            isMuteLiveData.observe(viewLifecycleOwner, FunctionObserver(MicAvatarUpdater(this, this@BasicPresenter)))

            // Role mic state is pushed to whichever stage views exist. The single view also
            // redraws its mute control.
            roleMicStateLiveData.observe(
                viewLifecycleOwner,
                FunctionObserver { state ->
                    singleView?.run {
                        setViewByRoleMicState(state)
                        setUpMuteView()
                    }
                    multiChatView?.updateMicState(state)
                }
            )
            // Every true emission restarts the delayed hint check; the stored flag keeps the hint
            // from appearing twice.
            hasEnterRoomLiveData.observe(
                viewLifecycleOwner,
                FunctionObserver { value ->
                    if (value) {
                        checkAndShowRoomEffectSwitchHint(this, viewLifecycleOwner)
                    }
                }
            )

            showEditRoomGuide.observe(
                viewLifecycleOwner,
                FunctionObserver(ResumedGuideLauncher(this, viewLifecycleOwner, this@BasicPresenter))
            )

            moodLeftTime.observe(viewLifecycleOwner, FunctionObserver { time ->
                topBinding.ktvMoodTime.text = TimeUtils.getDurationTimeStr(time)
            })

            // The lambda's roomType parameter shadows the model property, so roomType == 1 here
            // tests the emitted value, while liveMode and isNormalRoom are read from the model.
            // The liveMode observer below evaluates the same condition from the other side.
            roomTypeLiveData.observe(
                viewLifecycleOwner,
                FunctionObserver { roomType ->
                    topBinding.roomInfoView.run {
                        val uiState = roomUiState
                        refreshUiState(uiState)
                    }
                    topBinding.ktvTopUserView.showKtvTopUsers(
                        (roomType == 1 || liveMode == 0) && isNormalRoom
                    )
                }
            )
            // A null up time is skipped, leaving the last value shown.
            upTimeLiveData.observe(
                viewLifecycleOwner,
                FunctionObserver { time ->
                    time?.let {
                        topBinding.roomInfoView.run {
                            val uiState = roomUiState
                            uiState.upTime = it
                            refreshUiState(uiState)
                        }
                    }
                }
            )

            // Skips repeats of the same presenter uid. In family rooms (roomType 2) the release
            // manager button is shown to the presenter and hidden from everyone else; the
            // visibility checks avoid redundant view updates.
            presenterLiveData.observe(
                viewLifecycleOwner,
                FunctionObserver { user ->
                    if (user?.uid == this@BasicPresenter.presenterUserUid) return@FunctionObserver
                    this@BasicPresenter.presenterUserUid = user?.uid
                    if (roomType == 2) {
                        if (this.isPresenter) {
                            if (topBinding.releaseManager.visibility != View.VISIBLE) {
                                setVisible(topBinding.releaseManager)
                                topBinding.releaseManager.setOnClickListener { }
                            }
                        } else if (topBinding.releaseManager.visibility != View.GONE) {
                            setGone(topBinding.releaseManager)
                        }
                    }
                    multiChatView?.updatePresenter(user)
                }
            )

            // Maps the room level and the viewer's role to the level badge and apply button. A
            // null level hides both. Non-owner logged-in viewers with role 0 or -1 see the apply
            // button with one of two texts, and other roles hide it. The owner or a role-2 member
            // sees it only when hasApply is set.
            roomLevelLiveData.observe(
                viewLifecycleOwner,
                FunctionObserver { level ->
                    val state = topBinding.roomInfoView.roomUiState
                    if (level != null) {
                        state.setLevelVisible(true)
                        state.setLevelIcon(level.icon)
                        state.setLevelNum(level.level)
                    } else {
                        state.setApplyVisible(false)
                        state.setLevelVisible(false)
                    }

                    // Worked case: a logged-in visitor whose level role is -1 gets the apply
                    // button with the second text. A logged-out visitor falls through both
                    // branches, so the apply state keeps whatever it held before.
                    if (!isOwner && !(level?.role == 2) && AccountManager.instance.isLoggedIn()) {

                        if (level != null) {
                            when (level.role) {
                                0 -> {
                                    state.setApplyVisible(true)
                                    state.setApplyText(mViewBinding.root.context.getString(2131889677))
                                }
                                -1 -> {
                                    state.setApplyVisible(true)
                                    state.setApplyText(mViewBinding.root.context.getString(2131889669))
                                }
                                else -> {
                                    state.setApplyVisible(false)
                                }
                            }
                        }
                    } else if (isOwner || (level?.role == 2)) {
                        if (level != null) {
                            state.setApplyVisible(level.hasApply)
                            state.setApplyText(mViewBinding.root.context.getString(2131889498))
                        }
                    }
                    topBinding.roomInfoView.refreshUiState(state)
                }
            )
            // Updates user count, coins and diamonds from room status. A null status shows "0"
            // coins and "0" diamonds and leaves the user count as it was.
            roomStatusLiveData.observe(
                viewLifecycleOwner,
                FunctionObserver { status ->
                    topBinding.roomInfoView.run {
                        val uiState = roomUiState
                        status?.numUsers?.let { uiState.setNumUsers(it.toInt()) }
                        refreshUiState(uiState)
                    }

                    topBinding.ktvRoomCoinInfoView.run {
                        val coins = status?.numCoins?.toString() ?: "0"
                        updateNumOfCoins(coins)
                        updateNumOfCoinsList(coins)
                    }
                    val diamonds = status?.numDiamonds?.toString() ?: "0"
                    // In family rooms the diamond count is formatted through a string resource;
                    // other rooms show the bare number.
                    if (roomType == 2) {
                        val roomDiamondAmount = mViewBinding.root.context.getString(
                            2131887139,
                            diamonds
                        )
                        topBinding.ktvRoomCoinInfoView.updateNumOfDiamonds(roomDiamondAmount)
                    } else topBinding.ktvRoomCoinInfoView.updateNumOfDiamonds(diamonds)
                }
            )

            loungeInvite.observe(
                viewLifecycleOwner,
                FunctionObserver(InviteDialogLauncher(this))
            )

            // Each page type emission reapplies the FEED/SQUARE layout and lets the top user view
            // hide itself for that type.
            roomPageTypeLiveData.observe(
                viewLifecycleOwner,
                FunctionObserver { roomPageType ->
                    setUpViewInterceptor(this, roomPageType)
                    topBinding.ktvTopUserView.hideViewByRoomPageType(roomPageType)
                }
            )
            showTimeManagerEffect.observe(
                viewLifecycleOwner,
                FunctionObserver { roomUser ->
                    topBinding.ktvRoomCoinInfoView.showEffect(roomUser)
                }
            )

            receiveMicEmojiLiveData.observe(
                viewLifecycleOwner,
                FunctionObserver(ChatEmojiHandler(this))
            )
            topUserLiveData.observe(
                viewLifecycleOwner,
                FunctionObserver { users ->
                    topBinding.ktvTopUserView.processTopUser(users.toMutableList())
                }
            )

            // The outer roomType here is the model property, since this lambda's parameter is
            // liveMode.
            liveModeLiveData.observe(
                viewLifecycleOwner,
                FunctionObserver { liveMode ->
                    topBinding.ktvTopUserView.showKtvTopUsers(
                        (liveMode == 0 || roomType == 1) && isNormalRoom
                    )
                }
            )

            hasSoundLiveData.observe(
                viewLifecycleOwner,
                FunctionObserver(MicStatusHandler(this))
            )

            monsterStatusLiveData.observe(
                viewLifecycleOwner,
                FunctionObserver(
                    MonsterEventHandler(
                        this
                    )
                )
            )

            // Launched in the view lifecycle scope, so it ends with the view. It receives the
            // owner, the STARTED state, the model and this presenter.
            viewLifecycleOwner.lifecycleScope.launchOnScope(
                block = RepeatOnLifecycleLauncher(
                    viewLifecycleOwner,
                    Lifecycle.State.STARTED,
                    this,
                    this@BasicPresenter
                )
            )
        }
    }

    /**
     * Requires login first. If the family accepts applications, an official family (type 1) is
     * joined by direct request; any other family opens an apply dialog whose callback turns
     * familyCanApply off. If it does not, a toast is shown.
     */
    private fun joinFamily(refer: String? = null) {
        if (!AccountManager.instance.isLoggedIn()) {
            LoginActivity.start(
                mViewBinding.root.context,
                "ktv_room",
                HashMap(),
                fromDialog = false
            )
            return
        }

        if (viewModel.familyCanApply) {
            val officialFamily = viewModel.family?.familyType == 1
            if (officialFamily) {
                viewModel.requestJoinOfficialFamily(viewModel.familyId, refer)
            } else {
                FamilyApplyDialog(
                    mViewBinding.root.findActivityOfView() as KaraBaseActivity,
                    viewModel.family,
                    refer ?: ""
                ) {
                    viewModel.setFamilyCanApply(false)
                }.showApplyDialog()
            }
        } else {
            toastText(App.instance, mViewBinding.root.context.getString(2131893831))
        }
    }

    /**
     * Relies on attachUi having run, because topBinding is touched. Unregistering from EventBus
     * stops the follow and purchase callbacks, and removing all handler messages cancels any
     * pending guide show or dismiss.
     */
    override fun destroy() {
        bottomBarHelper.release()
        popupsController.dismissPopup()
        EventBusHelper.unregister(this)
        mainHandler.removeCallbacksAndMessages(null)
        editRoomGuidePopupWindow?.dismiss()
        topBinding.ktvRoomCoinInfoView.release()
        singleView = null
        fragment = null
    }

    /**
     * Returns null when the root view's activity is not a LiveRoomActivity.
     */
    override fun gActivity(): FragmentActivity? =
        mViewBinding.root.findActivityOfView() as? LiveRoomActivity

    override fun gFragment(): LiveRoomFragment? = fragment

    override fun gViewModel(): LiveRoomViewModel = viewModel

    /**
     * The container is hidden only when no child remains. The background flag is set with
     * postValue, so observers see the change asynchronously.
     */
    fun hideMultiChatView(model: LiveRoomViewModel) {
        multiChatView?.let {
            topBinding.ktvUserRootTop.removeView(it)
            multiChatView = null
            if (topBinding.ktvUserRootTop.childCount <= 0) {
                setVisibleOrGone(topBinding.ktvUserRootTop, false)
            }
            model.needShowChatMultiBg.postValue(false)
        }
    }

    /**
     * Does nothing when a single view already exists. setUpContext runs only when a fragment is
     * set, but the view is still added and the container shown.
     */
    private fun showKtvSingleView(model: LiveRoomViewModel, lifecycle: LifecycleCoroutineScope) {
        if (singleView == null) {
            singleView = KtvSingleView(mViewBinding.root.context)
            singleView?.run {
                fragment?.let {
                    setUpContext(model, lifecycle, it)
                }
            }
            topBinding.ktvUserRootTop.addView(singleView)
            setVisibleOrGone(topBinding.ktvUserRootTop, true)
        }
    }

    fun removeKtvSingleView() {
        singleView?.let {
            topBinding.ktvUserRootTop.removeView(it)
            singleView = null
            if (topBinding.ktvUserRootTop.childCount <= 0) {
                setVisibleOrGone(topBinding.ktvUserRootTop, false)
            }
        }
    }

    /**
     * Does nothing when a multi view already exists. Its taps are routed to setUpMainStageClick,
     * and style changes go to KtvTopStyleUpdater for this model.
     */
    private fun showMultiChatView(model: LiveRoomViewModel, scope: LifecycleCoroutineScope) {
        if (multiChatView == null) {
            multiChatView = KtvMainStageView(mViewBinding.root.context)
            multiChatView?.run {
                setUpContext(
                    model,
                    scope
                ) { tag: String, roomChat: RoomChatMic, index: Int ->
                    setUpMainStageClick(model, tag, roomChat, index)
                }
                setOnStyleChangeListener(KtvTopStyleUpdater(model))
            }
            model.needShowChatMultiBg.postValue(true)
            topBinding.ktvUserRootTop.addView(multiChatView)
            setVisibleOrGone(topBinding.ktvUserRootTop, true)
        }
    }

    private fun initListener(model: LiveRoomViewModel) {
        topBinding.roomInfoView.setOnRoomInfoClickListener(RoomInfoCallback(model, this))

        topBinding.ktvTopUserView.setOnKtvTopUserClickListener(object :
            KtvTopUserView.OnKtvTopUserClickListener {
            override fun onEmptySlotClick() {
                toGiftPage()
            }

            override fun onUserClick() {
                toGiftRank()
            }
        })

        // setThrottledClick is given the handler class, which forwards the tap to the view model.
        bottomBinding.playWayControlBottom.setThrottledClick(
            block = ControlBottomClick(
                model
            )
        )
    }

    /**
     * Logged-out users are sent to login. Otherwise the gift and input fragments are popped
     * (inclusive) from the LiveRoomActivity back stack before the gift panel opens with no preset
     * gift or receiver.
     */
    private fun toGiftPage() {
        if (!AccountManager.instance.isLoggedIn()) {
            mViewBinding.root.context.findFragmentActivity()?.let {
                LoginActivity.start(
                    it,
                    "ktv_room",
                    HashMap(),
                    fromDialog = false
                )
            }
            return
        }
        (mViewBinding.root.context.findFragmentActivity() as? LiveRoomActivity)?.run {
            supportFragmentManager.popBackStack("LiveRoomGiftFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            supportFragmentManager.popBackStack("KaraInputFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        showGiftPanel()
    }

    /**
     * 礼物排行
     */
    internal fun toGiftRank() {
        val context = mViewBinding.root.context
        if (context != null) {
            BrowserActivity.start(
                context,
                "${WebViewLauncher.buildWebUrl("https://api.songroom.example/webapp/page/cli@room@dist@rank2?screen_id=room_rank2")}&room_id=${viewModel.roomId}",
                refer = generateUserDetailExtra()
            )
            UmengLogger.instance.logUmengLabel("ktv_room", "ktv_rank_enter")
        }
    }

    /**
     * Missing room id or owner uid become empty strings, so the map never holds null values.
     */
    internal fun generateUserDetailExtra() = hashMapOf(
        "room_id" to (viewModel.roomId ?: ""),
        "room_owner_uid" to (viewModel.owner?.uid ?: "")
    )

    override fun onClick(v: View?) {
        val context = mViewBinding.root.context
        when (v?.id) {
            2131374016 -> {
                AppLog.logEvent(
                    "ktv_room",
                    "room_level_btn_click",
                    HashMap<String, String>().apply {
                        put("room_id", viewModel.roomId)
                        put("lid", (viewModel.roomLevel?.lid ?: 0).toString())
                        put("owner_id", viewModel.owner?.uid ?: "")
                    }
                )
                LoungeDetailActivity.start(context, viewModel.roomLevel?.lid ?: 0)
            }
            R.id.ktv_exit -> {
                LiveRoomLog.logClickQuit()
                viewModel.showExitDialog()
            }
            // The more-button event logs is_microphone_user as "1" or "0". microphone_icon_status
            // comes from the stored mic_show_in_room value (default 1) only when
            // mic_connected_event is true, and is "0" otherwise.
            R.id.ktv_more -> {
                val micConnected = StoragePrefs.getDefaultPrefs().getBoolean("mic_connected_event", false)
                AppLog.logEvent(
                    "ktv_room",
                    "click_more",
                    hashMapOf(
                        "is_microphone_user"
                                to if (micConnected) "1" else "0",
                        "microphone_icon_status"
                                to if (micConnected)
                            StoragePrefs.getDefaultPrefs()
                                .getInt("mic_show_in_room", 1).toString()
                        else
                            "0"
                    )
                )
                mViewBinding.root.context.findFragmentActivity()?.let {
                    popupsController.showMorePopup(it, viewModel, topBinding.ktvMore)
                }
            }
            2131369325, 2131370423 -> {
                // When no time remains in a family room, the gift panel opens with 5000 as its
                // giftId; in every other case the diamond fragment is requested.
                if (viewModel.remainTime <= 0 && viewModel.roomType == 2) {
                    showGiftPanel(5000)
                } else {
                    AppLog.logLabelEvent("ktv_room", "ktv_time_gift_enter")
                    viewModel.showDiamondFragment.value = true
                }
            }
            2131367110 -> {
                UmengLogger.instance.logUmengLabel("ktv_room", "click_family_join")
                joinFamily("familyktv_heart")
            }
            // Visitors who are neither owner nor role 2 start an apply. The owner or a role-2
            // member opens the member-apply screen for the room's lounge instead.
            2131372851 -> if (!viewModel.isOwner && !(viewModel.roomLevel?.role == 2)) {
                loungeMemberApply(viewModel)
            } else {
                viewModel.roomType
                LoungeRoomMemberApplyActivity.start(
                    context,
                    viewModel.roomLevel?.lid ?: 0, viewModel.owner?.uid ?: "", viewModel.roomId
                )
                AppLog.logEvent(
                    "ktv_room",
                    "new_apply_btn_click",
                    HashMap<String, String>().apply {
                        put("room_id", viewModel.roomId)
                        put("owner_id", viewModel.owner?.uid ?: "")
                        put("lid", viewModel.roomLevel?.lid.toString())
                    }
                )
            }
            2131367176 -> {
                (mViewBinding.root.context.findFragmentActivity() as? LiveRoomActivity)?.run {
                    JankReducerDialogFragment().show(supportFragmentManager, "JankReducerDialogFragment")
                }
            }
        }
    }

    /**
     * The receiver is toUid, or the model's userForSendGift when toUid is null. The child gift
     * extra is sent only for a positive id: null or 0 gives null extras, 12 gives
     * {"child_gift_id": "12"}. Nothing happens unless the activity is a LiveRoomActivity.
     */
    fun showGiftPanel(
        giftId: Long? = null,
        childGiftId: Long? = null,
        toUid: String? = null
    ) {
        val uid = toUid ?: viewModel.userForSendGift?.uid
        (mViewBinding.root.findActivityOfView() as? LiveRoomActivity)?.run {
            showGiftPanel(
                uid,
                giftId,
                if ((childGiftId ?: 0L) > 0L)
                    hashMapOf("child_gift_id" to "$childGiftId") else null
            )
        }
    }

    /**
     * Shows a small guide popup under the more button. Type 1 runs once per install: it is skipped
     * when its flag is cleared, when the popup already exists or when the room instruction dialog
     * has been seen, and it clears its flag afterwards. Type 2 has no such gates. Any other type
     * does nothing.
     */
    internal suspend fun initEditRoomGuidePopupWindowGuide(type: Int) {
        if (type == 1) {
            if (!StoragePrefs.getDefaultPrefs().getBoolean("live_room_show_room_edit_guide", true)) return
            if (editRoomGuidePopupWindow != null) return
            if (StoragePrefs.getPrefs("tip_record").getBoolean(
                    "room_instruction_dialog_show",
                    false
                )
            ) return

            if (editRoomGuidePopupWindow == null) {
                val runnable = Runnable {
                    editRoomGuidePopupWindow?.dismiss()
                }
                // The automatic dismiss is timed from creation: it fires 3 s after creation, about
                // 2.8 s after the popup appears 200 ms later. Tapping the popup dismisses it at
                // once and cancels that timer.
                mainHandler.postDelayed(runnable, 3000L)

                val guideBinding = ItemLayoutRoomEditGuideBinding.inflate(
                    LayoutInflater.from(
                        mViewBinding.root.context
                    )
                )
                guideBinding.root.setOnClickListener {
                    mainHandler.removeCallbacks(runnable)
                    editRoomGuidePopupWindow?.dismiss()
                }
                guideBinding.roomEditGuideTv.text =
                    mViewBinding.root.context.getString(2131893951)
                editRoomGuidePopupWindow = PopupWindow(
                    guideBinding.root,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                editRoomGuidePopupWindow?.run {
                    isOutsideTouchable = false
                    isFocusable = false
                    // measure(0, 0) uses UNSPECIFIED specs, so measuredWidth is the content's
                    // natural width and is ready before the popup is shown.
                    contentView?.measure(0, 0)
                }
            }
            mainHandler.postDelayed({
                // The x offset right-aligns the popup with the more button: a 120px button and a
                // 300px popup give -180. The popup is also dropped 2dp below the anchor.
                editRoomGuidePopupWindow?.showAsDropDown(
                    topBinding.ktvMore,
                    topBinding.ktvMore.width - editRoomGuidePopupWindow?.contentView?.measuredWidth!!,
                    2.dpIntToPxInt()
                )
            }, 200)

            StoragePrefs.getDefaultPrefs().edit()
                .putBoolean("live_room_show_room_edit_guide", false)
                .apply()
        } else if (type == 2) {
            if (editRoomGuidePopupWindow == null) {
                val runnable = Runnable {
                    editRoomGuidePopupWindow?.dismiss()
                }
                mainHandler.postDelayed(runnable, 3000L)

                val guideBinding =
                    ItemLayoutRoomEditGuideBinding.inflate(LayoutInflater.from(mViewBinding.root.context))
                guideBinding.root.setOnClickListener {
                    mainHandler.removeCallbacks(runnable)
                    editRoomGuidePopupWindow?.dismiss()
                }
                guideBinding.roomEditGuideTv.text =
                    mViewBinding.root.context.getString(2131889124)
                editRoomGuidePopupWindow = PopupWindow(
                    guideBinding.root,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                editRoomGuidePopupWindow?.run {
                    isOutsideTouchable = false
                    isFocusable = false
                    contentView?.measure(0, 0)
                }
            }
            // For type 2 this show runs even when the popup was built earlier, so an existing
            // popup is shown again without a new dismiss timer.
            mainHandler.postDelayed({
                editRoomGuidePopupWindow?.showAsDropDown(
                    topBinding.ktvMore,
                    topBinding.ktvMore.width - editRoomGuidePopupWindow?.contentView?.measuredWidth!!,
                    2.dpIntToPxInt()
                )
            }, 200)
        }
    }

    /**
     * Does nothing without a room level or when the role is -1. If needCheck is 1, a dialog
     * collects the apply message first; otherwise the apply is sent with a null message.
     */
    internal fun loungeMemberApply(model: LiveRoomViewModel) {
        val levelInfo = model.roomLevel ?: return
        if (levelInfo.role == -1) return
        if (levelInfo.needCheck == 1) {
            LoungeMemberApplyDialog(mViewBinding.root.context) {
                model.loungeMemberApply(model.roomLevel?.lid ?: 0, it)
            }.show()
        } else {
            model.loungeMemberApply(model.roomLevel?.lid ?: 0, null)
        }
    }

    internal fun jumpToLoungeDetail(model: LiveRoomViewModel) {
        LiveRoomLog.logRoomLevelBtnClick()
        LoungeDetailActivity.start(
            mViewBinding.root.context,
            model.roomLevel?.lid ?: 0
        )
    }

    /**
     * The screen opens only when a room level exists, but it still passes lid 0 when the lid is
     * missing.
     */
    internal fun jumpToMemberApplyActivity(model: LiveRoomViewModel) {
        if (model.roomLevel != null) {
            LoungeRoomMemberApplyActivity.start(
                mViewBinding.root.context,
                model.roomLevel?.lid ?: 0, model.owner?.uid ?: "", model.roomId
            )
            LiveRoomLog.logNewApplyBtnClick()
        }
    }

    /**
     * Runs on the main thread. It updates the owner's relation and pushes it back through
     * updateOwner, refreshes the single view's follow button when the user is the current or sole
     * chat mic user, and hands the multi view a one-entry uid-to-relation map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(e: FollowChangedEvent) {
        viewModel.owner?.let {
            if (it.uid == e.user.uid) {
                it.relation = if (e.isFollow) 1 else 0
                viewModel.updateOwner(it)
            }
        }

        /* 当前麦位 */
        if (TextUtils.equals(e.user.uid, viewModel.currentMicUser?.user?.uid) ||
            TextUtils.equals(e.user.uid, viewModel.micUserMulti?.user?.uid)
        ) {
            singleView?.setUpFocusBtn(if (e.isFollow) 1 else 0)
        }

        multiChatView?.let { view ->
            ArrayMap<String, Int>().apply {
                this[e.user.uid] =
                    if (e.isFollow) 1 else 0
                view.updateFollowState(this)
            }
        }
    }

    /**
     * Any consumable purchase refreshes the bottom bar with the flags true and false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseEvent(event: ConsumablePurchaseEvent) {
        bottomBarHelper.updateBottomBar(true, false)
    }
}
