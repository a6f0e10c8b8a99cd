/*
 * Part of a chat screen fragment that reads its launch arguments into fields, animates the chat
 * layout when the avatar action menu closes or the room guide is hidden, hides the bottom input
 * area and quick emoji list, and handles taps on room invite messages and sing previews. The
 * view-stub bindings are nullable and every use here goes through a safe call, so parts whose
 * binding is null are skipped. The tap handlers ask checkDisableClick, which reads the
 * activity-scoped ChatViewModel, and stop while it reports a busy state.
 */
package com.telmezo.android.renvolix.section.chat

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import com.telmezo.android.mini_anko.ViewBackgroundHelper
import com.telmezo.android.mini_anko.ViewPaddingHelper
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.conversation.UidCidMapManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgRoom
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentChatBinding
import com.telmezo.android.renvolix.databinding.LayoutChatAvatarActionBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatAvatarLoaderBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatAvatarViewBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatLiveroomBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatQuickemojiBinding
import com.telmezo.android.renvolix.section.singnew.preview.openPreviewWithMv
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.sudgame.log.InteractiveGameLog
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import logging.Logger2

@Suppress("NestedLambdaShadowedImplicitParameter")
class ChatFragment : KaraFragment<FragmentChatBinding>() {

    /**
     * Filled by initArgs; cid and uid stay empty strings when their arguments are missing, and
     * getCid falls back to a uid lookup when cid is empty.
     */
    internal var user: User? = null
    internal var cid: String = ""
    internal var uid: String = ""

    /**
     * Scoped to the host activity rather than this fragment, so the state read by
     * checkDisableClick outlives a recreated fragment.
     */
    internal val viewModel by activityViewModels<ChatViewModel>()

    /**
     * Decoded from the JSON string under MV and stays null when that argument is absent.
     */
    internal var mv: MV? = null
    /**
     * Stays -1 when no TYPE argument was given.
     */
    private var type: Int = -1
    private var simpleMode = false

    /**
     * Carries one of the companion's action strings, though the constructor accepts any string.
     */
    class ItemSelectViewEvent(val action: String) {
        companion object {
            const val COPY = "copy"
            const val DELETE = "delete"
            const val CANCEL = "cancel"
        }
    }

    /**
     * Each binding may be null, and each use in this code goes through a safe call.
     */
    internal var mViewStubAvatarLoaderBinding: ViewStubChatAvatarLoaderBinding? = null
    private var mViewStubAvatarActionBinding: LayoutChatAvatarActionBinding? = null
    private var mViewStubAvatarViewBinding: ViewStubChatAvatarViewBinding? = null
    internal var mViewStubChatLiveRoomViewBinding: ViewStubChatLiveroomBinding? = null
    private var mViewStubQuickEmojiViewBinding: ViewStubChatQuickemojiBinding? = null

    /**
     * When arguments is null nothing is assigned and every field keeps its default.
     */
    private fun initArgs() {
        arguments?.apply {
            user = getParcelable("USER")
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

    /**
     * A null inputTop counts as 70 dp. The distance is made negative, so each frame sets the top
     * margin to the positive 0 - animatedValue and the live room info scale to animatedValue /
     * finalDistance.
     */
    private fun adjustChatMargin(inputTop: Int? = 70, isClose: Boolean? = false) {
        val finalDistance = -DisplayUtils.dpIntToPxInt(inputTop ?: 70)
        val tempAnim = createTranslationValueAnimator(isClose == false, 100, finalDistance) { animator ->
            val animatedValue = animator.animatedValue as Int
            // Example: at 2 px per dp, finalDistance is -140; a frame value of -70 gives scale 0.5
            // and a 70 px top margin. A finalDistance of 0 sets scale 0 instead of dividing by
            // zero.
            val newScale = if (finalDistance != 0) animatedValue.toFloat() / finalDistance else 0f
            mViewBinding.chatLiveRoomInfo?.let {
                it.scaleX = newScale
                it.scaleY = newScale
            }
            mViewBinding.followAnimLayout.let {
                ViewBackgroundHelper.setTopMargin(it, 0 - animatedValue)
            }
        }
        tempAnim.start()
    }

    /**
     * beforeOpenAvatarMode runs only when the host is both AvatarActionLogic and CommonComponent;
     * otherwise nothing happens.
     */
    private fun checkClosePlayer() {
        (activityHost as? AvatarActionLogic)?.apply {
            (this as? CommonComponent)?.apply {
                beforeOpenAvatarMode()
            }
        }
    }

    /**
     * True while processEvent is anything but IDLE, the confirm guide is showing, or recording
     * start is loading.
     */
    private fun checkDisableClick(): Boolean {
        return viewModel.processEvent.value != ChatViewModel.ProcessEvent.IDLE ||
                viewModel.confirmGuideProgress.value == ChatViewModel.GuideProcess.GUIDE_SHOWING ||
                viewModel.startRecordLoading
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

    /**
     * Ignored while busy. When the fragment has no activity nothing happens; otherwise the host
     * may close its player before the preview opens.
     */
    private fun gotoSingVocalPreview(mv: MV) {
        if (checkDisableClick()) {
            return
        }
        activity?.let {
            checkClosePlayer()
            openPreviewWithMv(it, mv)
        }
    }

    /**
     * Held so a later call can cancel a running animation before starting a new one.
     */
    private var roomGuideAnim: ValueAnimator? = null
    /**
     * The container is set GONE before the animator starts, so a repeat call during the animation
     * returns at the first check.
     */
    private fun hideKtvRoomGuideAnim() {
        if (mViewStubChatLiveRoomViewBinding?.ktvRoomContainer?.visibility == View.GONE) {
            return
        }
        val finalDistance = DisplayUtils.dpIntToPxInt(60)
        roomGuideAnim?.cancel()
        roomGuideAnim = createTranslationValueAnimator(false, 300, finalDistance) { animator ->
            val animatedValue = animator.animatedValue as Int
            // Padding and height change only while they are non-zero, so once either reaches 0
            // later frames leave it at 0.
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
     * hideQuickEmoji may set the follow layout's bottom margin, but the reset to 0 after it leaves
     * the margin at 0 either way.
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
     * The margin changes only when the emoji list is visible; the list is hidden in every case.
     * Example: bottom 20 with the avatar action menu visible and the chatInputAvatar debug flag on
     * gives 20 dp plus 200 dp, each converted to px on its own.
     */
    private fun hideQuickEmoji(bottom: Int) {
        val isShowEmojiList = mViewStubQuickEmojiViewBinding?.chatQuickEmojiList?.isVisible() ?: false
        if (isShowEmojiList) {
            mViewBinding.followAnimLayout.layoutParams.let { it as? FrameLayout.LayoutParams }?.run {
                val isShowAvatarAction = mViewStubAvatarActionBinding?.root?.isVisible() ?: false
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
     * A null message is ignored. For type 8, null data is parsed as an empty string, and the click
     * is logged before the busy check, so it is recorded even when the tap is then ignored. Any
     * exception from parsing, logging or opening is caught and only logged.
     */
    private fun enterToRoom(roomMsg: ConversationMsg?) {
        if (roomMsg == null) {
            return
        }
        // 8 is the room invite message type
        if (roomMsg.type == 8) {
            try {
                val room = GsonUtils.getInstance().fromJson(roomMsg.data
                        ?: "", ConversationMsgRoom::class.java)
                AppLog.logEvent("chat", "click_room_invite", hashMapOf(
                        "room_id" to room.roomId.toString(),
                        "room_type" to room.roomType.toString(),
                        "open_url" to room.openUrl.toString()))
                if (checkDisableClick()) {
                    return
                }
                InteractiveGameLog.logRoomEnter(
                        "ktv_room",
                        room.roomId.toString(), source = "msg")
                // Only a non-empty openUrl opens a web view; a fragment with no activity returns
                // here without opening.
                if (!room.openUrl.isNullOrEmpty()) {
                    WebViewLauncher.open(activity ?: return, room.openUrl)
                }
            } catch (e: Exception) {
                Logger2.d(e)
            }
        } else {
            // Other message types only log a failure event carrying the type.
            AppLog.logValueEvent("chat", "click_room_invite_fail", roomMsg.type.toString())
        }
    }

    internal class EmptyAction

    /**
     * Returns the stored cid, or the cid mapped from uid when it is empty; a missing mapping
     * yields an empty string, so the Single never carries null.
     */
    private fun getCid(): io.reactivex.Single<String> {
        return if (cid.isEmpty()) {
            io.reactivex.Single.just(UidCidMapManager.getCid(uid) ?: "")
        } else {
            io.reactivex.Single.just(cid)
        }
    }
}
