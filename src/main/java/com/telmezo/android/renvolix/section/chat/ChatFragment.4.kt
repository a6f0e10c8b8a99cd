/*
 * Shows one chat conversation: it sets up a live-room preview card, an optional 3D avatar loader
 * inflated from a view stub, and observers that tie view-model streams to the UI. initAvatarSDK
 * either inflates the avatar stub and starts the package loader, or posts a hidden-avatar event
 * and logs the config values behind that choice. Loader callbacks route their results back into
 * this fragment through AvatarStatusHandler and AvatarManager. initObserver turns view-model
 * updates into UI changes: the send-disabled state, membership-share results patched into the
 * message adapter, toasts, quick emoji and avatar actions. The nested classes only wrap
 * constructor values and have no behaviour of their own.
 */
package com.telmezo.android.renvolix.section.chat

import android.animation.ValueAnimator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.eventbus.EventBusHelper
import analytics.AnalyticsTracker
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.avatar.manager.AvatarResult
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.im.ChatAvatarVisibleEvent
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.Lounge
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentChatBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatAvatarLoaderBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatLiveroomBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.section.member.VipMemberActivity
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.launchOnScope
import com.telmezo.android.renvolix.utils.runOnMainThread
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import java.lang.ref.WeakReference

class ChatFragment : KaraFragment<FragmentChatBinding>() {

    /**
     * Used in the avatar-hidden log and when opening the membership page; while null, that page is
     * never opened.
     */
    private var user: User? = null
    private var type = -1
    /**
     * Refreshed from prefs each time disableSend emits false; the share dot is shown only while
     * this is false.
     */
    private var hasShownShareDot = true
    /**
     * Built when the fragment is constructed, with an empty list and the fragment's
     * lifecycleScope. Positions from joinMemberShareData index into its message list.
     */
    private val msgAdapter: ChatDetailMsgAdapter =
        ChatDetailMsgAdapter(ArrayList(), clickItemListener, lifecycleScope)
    /**
     * Both stub bindings stay null until their view stub has been inflated and bound.
     */
    private var mViewStubAvatarLoaderBinding: ViewStubChatAvatarLoaderBinding? = null
    private var mViewStubChatLiveRoomViewBinding: ViewStubChatLiveroomBinding? = null

    /**
     * The callbacks are held only weakly; the loader gets whatever these references return at the
     * moment load is called.
     */
    private var stateCallbackRef: WeakReference<((AvatarResult) -> Unit)>? = null
    private var progressCallbackRef: WeakReference<((Int) -> Unit)>? = null

    class UidBlockInfo(val uid: String, val isBlock: Boolean)
    class EmptyHolder
    class UidHolder(val uid: String)
    class MvWithType(val mv: MV, val type: Int)
    class EmptyAction
    class UserHolder(val user: User?)

    /**
     * Logs a preview event, starts the looping entry animation and wires the join button. Values
     * are built with string templates, so a lounge with no owner logs owner_id as the text "null".
     */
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
            // Image assets used by the raw animation are looked up under this folder. INFINITE
            // repeat keeps the animation looping until the view stops it.
            it.setImageAssetsFolder("ktv_room_dm_enter/")
            it.setAnimation(R.raw.ktv_room_dm_enter)
            it.repeatCount = ValueAnimator.INFINITE
            it.playAnimation()
        }

        //点击进入房间
        mViewStubChatLiveRoomViewBinding?.ktvRoomJoin?.setOnClickListener {
            // Both events are logged before the relationship check, so blocked clicks are still
            // counted.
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

    /**
     * Inflates and starts the avatar loader when avatars are enabled; otherwise it tells listeners
     * to hide the avatar and records why.
     */
    private fun initAvatarSDK() {

        if (isAvatarEnable()) {
            // An inflated ViewStub leaves its parent, and inflating it again throws. A second call
            // therefore returns here and keeps the existing binding.
            if(mViewBinding.viewstubAvatar.parent == null) {
                return
            }
            mViewStubAvatarLoaderBinding = ViewStubChatAvatarLoaderBinding.bind(
                mViewBinding.viewstubAvatar.inflate()
            )
            mViewBinding.viewstubAvatar?.setVisible()
            mViewStubAvatarLoaderBinding?.avatarModelViewContainer?.setVisibleOrGone(true)

            val loader = AvatarManager.packageDownloadCoroutine.service.loader

            // Drops results once the fragment is detached or finished. Otherwise it hands the
            // code, this fragment and the loader to AvatarStatusHandler on the main thread.
            val stateCallback: (AvatarResult) -> Unit = { code ->
                if (this@ChatFragment.isAdded && !isFinished) {
                    runOnMainThread(AvatarStatusHandler(code, this@ChatFragment, loader))
                }
            }

            // Each progress value is passed to AvatarManager inside a coroutine on the fragment's
            // lifecycleScope.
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
            // Posts the event with value 0 so avatar-related views can react before the diagnostic
            // log is written.
            EventBusHelper.instance.post(ChatAvatarVisibleEvent(0))
            // Missing config objects log as "null". me_white_list is true when the current account
            // has a null or blank avatarJson.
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

        viewModel.disableSend.observe(viewLifecycleOwner) { isDisable ->
            if (isDisable) {
                hideBottomInputView()
            } else {
                hasShownShareDot =
                    StoragePrefs.defaultPrefs.getBoolean("has_shown_share_dot", false)
                mViewBinding.shareSongDot.setVisibleOrGone(!hasShownShareDot)
            }
        }

        // A null emission is ignored. A position is used only when 0 <= position < message count,
        // so with 3 messages, position 3 or -1 is skipped.
        viewModel.joinMemberShareData.observe(viewLifecycleOwner) {
            it?.let { shareMsgResultLC ->
                val position = shareMsgResultLC.position
                if (position != null && position >= 0 && position < msgAdapter.get_messages().count()) {
                    msgAdapter.get_messages()[position]
                        .let { conversationMsg ->
                            if (conversationMsg.type == 18) {
                                conversationMsg.data = shareMsgResultLC.data
                                msgAdapter.notifyItemChanged(position)
                            }

                            activity?.let { act ->
                                val currentUser = this.user
                                // Opens the membership page only when action is 2, result is 1 and
                                // a user is loaded, whatever the message type.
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
            // Observed with the view's lifecycle owner, so this observer is removed when the view
            // is destroyed.
            launchOnScope { viewModel.toastMessage.observe(viewLifecycleOwner, ToastObserverCoroutine(this@ChatFragment)) }
        }
        // Reads the LiveData's current value instead of the emitted one; any value other than true
        // hides the quick emoji.
        viewModel.canShowQuickEmoji.observe(viewLifecycleOwner) { _ ->
            if (viewModel.canShowQuickEmoji.value == true) {
                showQuickEmoji()
            } else {
                hideQuickEmoji(66)
            }
        }

        // Collection is tied to the fragment's lifecycleScope rather than the view's, so it is not
        // cancelled when only the view is destroyed.
        lifecycleScope.launchOnScope {
            viewModel.chatAvatarAction.collect(ChatAvatarActionCollector(this@ChatFragment))
        }

        viewLifecycleOwner.lifecycleScope.launchOnScope {
            this@ChatFragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            }
        }

    }
}
