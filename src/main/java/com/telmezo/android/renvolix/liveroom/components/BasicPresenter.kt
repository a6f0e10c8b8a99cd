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
import hh.a_2
import kotlin.jvm.internal.FunctionAdapter

open class BasicPresenter {
    protected var singleView: KtvSingleView? = null
    protected var multiChatView: KtvMainStageView? = null
    protected lateinit var mViewBinding: FragmentLiveRoomBinding

    internal inner class MonsterEventHandler(
        private val model: ViewModel
    ) : (RoomState) -> Unit {

        override fun invoke(state: RoomState) {
            // Only the ended state resets the big image; every other state is ignored.
            if(state == RoomState.EndedState) {
                a_2.h("hnl_test").a("monsterDestroyLevelImageLiveData")
                val emptyBigImage = RoomChatMicImage(1, localImage = "file:///android_asset/monster/monster_fight_punish.png")
                with(model as LiveRoomViewModel) {
                    if (ktvTopStyleNum.value == 1) {
                        singleView?.updateMicBigEmoji(emptyBigImage)
                    } else {
                        // Owner takes priority over presenter; when neither is on the chat mic, or
                        // the chosen uid is blank, nothing is updated.
                        val uid = when {
                            isOwnerOnChatMic() -> owner?.uid ?: ""
                            isPresenterOnChatMic() -> presenter?.uid ?: ""
                            else -> null
                        }
                        if (uid.isNullOrBlank()) {
                            return
                        }

                        // When playWayType is one, the multi view is left unchanged.
                        if (!model.playWayType.isValueOne()) {
                            multiChatView?.updateBigImage(
                                uid = owner?.uid
                                    ?: "",
                                data = emptyBigImage
                            )
                        }
                    }
                }
            }
        }
    }

    inner class InviteDialogLauncher(
        private val model: ViewModel
    ) : (LoungeInviteData) -> Unit {
        override fun invoke(data: LoungeInviteData) {
            (model as LiveRoomViewModel).let {
                // The owner and feed or square feed rooms never get the invite dialog.
                if (it.isOwner() || model.isFeedRoom() || model.isSquareFeedRoom()) {
                    return
                }
            }
            val activity = findActivityOfView(mViewBinding.root) as Activity
            LoungeMemberInviteDialog(activity, data, {
                // A logged-out user is sent to login and no join request is made, but the click is
                // still logged below.
                if (!AccountManager.instance.isLoggedIn) {
                    LoginActivity.start(
                        context = mViewBinding.root.context,
                        src = "lounge_member_invite"
                    )
                } else {
                    with(model as LiveRoomViewModel) {
                        // Operate code 2 is sent on join and 1 on close; lid falls back to 0 when
                        // there is no room level.
                        loungeMemberInviteOperate(
                            lid = roomLevel?.lid ?: 0,
                            inviteId = data.inviteId,
                            operate = 2
                        )
                    }
                }

                val map = hashMapOf<String, String?>()
                map["room_id"] = model.roomId
                map["owner_id"] = model.owner?.uid?: ""
                // With no room level this logs the text "null", unlike the 0 sent to
                // loungeMemberInviteOperate.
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

    inner class MicStatusHandler(
        private val model: ViewModel
    ) : (Pair<String, Boolean>) -> Unit {
        override fun invoke(micStatus: Pair<String, Boolean>) {
            with(model as LiveRoomViewModel) {
                // A current mic user wins over micUserMulti, which wins over the chat mic list;
                // each branch acts only when the status flag is true.
                if (hasCurrent()) {
                    if (micStatus.second) {
                        singleView?.showAvatarAnimate(getIsMute(), micDynamicStyleId = currentMicUser_2?.user?.micDynamicStyleId ?: 0)
                    }
                } else {
                    micUserMulti?.user?.let {
                        if (micStatus.second) {
                            singleView?.showAvatarAnimate(
                                isMicOccupied(micUserMulti?.micStatus),
                                micDynamicStyleId = micUserMulti?.user?.micDynamicStyleId ?: 0
                            )
                        }
                    } ?: let {
                        // With more than one chat mic, the single avatar animation is stopped and
                        // the multi view shows the mic style instead.
                        if ((chatMicList?.size ?: 0) > 1) {
                            if (micStatus.second)
                                singleView?.stopAvatarAnimate()
                        }
                        if (micStatus.second) {
                            multiChatView?.updateMicDynamicStyle(micStatus)
                        }
                    }
                }
            }
        }
    }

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
            // Messages without a sender uid, emoticon id, known emoji or image are dropped.
            val emoji = EmojiManager.findEmojiById(chatData.emoticonId.toString()) ?: return
            val imageUrl = emoji.imageId ?: return
            // A missing diceNum becomes 0.
            val roomChatMicImage = RoomChatMicImage(0, imageUrl, chatData.diceNum ?: 0)
            with(model as LiveRoomViewModel) {
                val style = ktvTopStyleNum.value
                // In style 1 the emoji is shown on the single view only for the first chat mic
                // user; other styles route it to the multi view by sender uid.
                if (style == 1) {
                    var matchUid = currentMicUser_2?.user?.uid
                    // Only matched against the first chat mic when there is no current mic user
                    if (matchUid == null) {
                        matchUid = if ((chatMicList?.size ?: 0) > 0) {
                            chatMicList?.getOrNull(0)?.user?.uid
                        } else {
                            null
                        }
                        if (uid == matchUid) {
                            singleView?.updateMicBigEmoji(emoji = roomChatMicImage)
                        }
                    }
                } else {
                    multiChatView?.updateBigImage(uid, roomChatMicImage)
                }
            }
        }
    }

    inner class ControlBottomClick(
        private val model: LiveRoomViewModel
    ) : (ImageView) -> Unit {
        override fun invoke(it: ImageView) {
            // The clicked view itself is ignored; only the root context is passed on.
            model.clickControlBottom(mViewBinding.root.context)
        }
    }

    object ShowNoticeAction : () -> Unit {
        override fun invoke() {
            App.getInstance().toastResourceDuration(R.string.ktv_room_top_style_hint)
        }
    }

    class LoungeApplyHandler(
        private val model: LiveRoomViewModel,
    ) : (String) -> Unit {
        override fun invoke(loungeMessage: String) {
            val roomLevel = model.roomLevel
            // Sends lid 0 when there is no room level.
            model.loungeMemberApply(roomLevel?.lid ?: 0,loungeMessage)
        }
    }

    inner class FollowMicClick(
        private val roomChat: RoomChatMic,
        private val index: Int,
    ) : () -> Unit{
        override fun invoke() {
            // The relation is set before the refresh so the redrawn item at index shows the
            // followed state.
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
         * Equality follows the wrapped function, so a fresh wrapper around the same function
         * matches the registered one, and removeObserver or a duplicate observe call treats the
         * two as one observer.
         */
        override fun equals(other: Any?): Boolean {
            return other is Observer<*>
                    && other is FunctionAdapter
                    && getFunctionDelegate() == other.getFunctionDelegate()
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        /**
         * Hashes the same function that equals compares, so equal wrappers always share a hash
         * code.
         */
        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }

        override fun onChanged(data: T) {
            function(data)
        }
    }
}
