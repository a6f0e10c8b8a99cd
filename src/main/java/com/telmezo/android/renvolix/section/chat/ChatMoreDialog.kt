/*
 * A bottom sheet of actions on one chat partner, identified by uid: follow, report, block or
 * unblock, open the profile, and avatar settings. The follow, block and open-profile actions
 * change nothing here. They post events defined in ChatFragment, and this dialog's labels change
 * only when result events for the same uid arrive through its subscribers. It registers at the end
 * of onCreate and unregisters in dismiss. A null followed or isUserInBlacklist means the state is
 * unknown, so the matching button does nothing until an event fills it in.
 */
package com.telmezo.android.renvolix.section.chat

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import com.appsflyer.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.avatar.activity.AvatarProfileSettingActivity
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.DialogChatMoreBinding
import com.telmezo.android.renvolix.section.feedback.dialog.FeedbackDialog
import com.telmezo.android.renvolix.utils.BlockResult
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastResourceDefault
import app.blacklist.event.RemoveBlackListUserEvent
import app.event.FollowChangedEvent
import app.eventbus.EventBusHelper
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class ChatMoreDialog(
    context: Context,
    private val uid: String,
    private var followed: Boolean? = null,
    private var isUserInBlacklist: Boolean? = null,
    var extras: HashMap<String, String>? = null,
    var simpleMode: Boolean? = false,
) : BottomSheetDialog(context, 2131951631) {

    /**
     * Inflated when the dialog is constructed, so the views exist before onCreate sets them as
     * content.
     */
    private val mViewBinding = DialogChatMoreBinding.inflate(layoutInflater)

    private fun avatarSettings() {
        AnalyticsTracker.logEvent(
            "chat",
            "setting_click_avatar_config_btn",
            hashMapOf("friend_uid" to uid)
        )
        val key = "source"
        val source = "more_dialog"
        // Writes "source"="more_dialog" into the caller's own extras map. If extras is null, null
        // is passed on.
        AvatarProfileSettingActivity.start(context.findActivity(), "chat", extras?.apply {
            put(key, source)
        })
        dismiss()
    }

    private fun blacklist() {
        // Posts the opposite of the current state, so true becomes UidBlockInfo(uid, false). While
        // the state is null, the click neither posts nor closes the dialog.
        isUserInBlacklist?.let {
            EventBusHelper.post(ChatFragment.UidBlockInfo(uid, !it))
            dismiss()
        }
    }

    private fun followOrUnfollow() {
        // With followed still null the click does nothing. Otherwise the dialog stays open until
        // onFollowChangedEvent closes it.
        followed?.let {
            // 只是触发一次事件，数据和UI更新交给 FollowChangedEvent 来处理
            EventBusHelper.post(ChatFragment.EmptyHolder())
        }
    }

    private fun initViews() {
        updateOnFollowChange()
        // The avatar row appears only when extras holds a "dm_cid" key; null extras hide it.
        setVisibleOrGone(mViewBinding.chatAvatar, extras?.containsKey("dm_cid") == true)
        mViewBinding.chatAvatar.setOnClickListener { avatarSettings() }
        mViewBinding.chatMoreFollow.setOnClickListener { followOrUnfollow() }
        mViewBinding.chatMoreReport.setOnClickListener { reportUser() }
        mViewBinding.chatMoreBlacklist.setOnClickListener { blacklist() }
        mViewBinding.chatMoreCancel.setOnClickListener { dismiss() }
        mViewBinding.chatMoreOpenProfile.setOnClickListener { openOtherProfile() }
        // A null blacklist state gets the same label as "not blacklisted".
        mViewBinding.chatMoreBlacklist setTextRes (if (isUserInBlacklist == true) 2131890514 else 2131890509)
    }

    private fun openOtherProfile() {
        dismiss()
        // The dialog is dismissed first in both cases. In simple mode a toast is shown instead of
        // posting UidHolder.
        if (simpleMode == true) {
            context.toastResourceDefault(2131886603)
        } else {
            EventBusHelper.post(ChatFragment.UidHolder(uid))
        }
    }

    private fun reportUser() {
        UmengLogger.logUmengLabel("message", "click_chat_more_report")
        FeedbackDialog(
            context,
            97,
            0L,
            uid,
            "chat",
            "message",
            "click_chat_more_report_success")
            .show()
        dismiss()
    }

    private fun updateOnFollowChange() {
        // A null followed gets the same label as "not followed".
        mViewBinding.chatMoreFollow setTextRes if (followed == true) 2131886686 else 2131886683
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            setGravity(Gravity.BOTTOM)
        }
        setContentView(mViewBinding.root)
        // Makes the material bottom-sheet container transparent, so only this dialog's own layout
        // paints a background.
        window?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundColor(
            ResourcesCompat.getColor(
                context.resources,
                tech.renlefen.mgp.wrapper.R.color.transparent,
                null
            )
        )
        initViews()
        // Registering after initViews means the subscribers only ever update views that are
        // already bound.
        EventBusHelper.register(this)
    }

    override fun dismiss() {
        super.dismiss()
        // Runs on every dismiss, including the dismiss calls made by the click handlers and by
        // onFollowChangedEvent.
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlackSomeoneEvent(event: BlockResult) {
        // Only a successful add to the blacklist for this uid changes the label. Removal comes
        // through onRemoveBlackListUserEvent.
        if (event.uid == uid && event.isAddBlack && event.isOperateSuccess) {
            isUserInBlacklist = true
            mViewBinding.chatMoreBlacklist setTextRes 2131890514
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(e: FollowChangedEvent) {
        // An event that repeats the current value is ignored. For example, followed=false with
        // isFollow=true updates the label and closes the dialog.
        if (e.user.uid == uid && followed != e.isFollow) {
            followed = e.isFollow
            updateOnFollowChange()
            dismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveBlackListUserEvent(event: RemoveBlackListUserEvent) {
        if (event.user.uid == uid) {
            isUserInBlacklist = false
            mViewBinding.chatMoreBlacklist setTextRes 2131890509
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoadedEvent(e: ChatFragment.UserHolder) {
        // A null user is skipped. A matching user fills in followed, which turns on a follow
        // button that was unknown before.
        e.user?.let {
            if (it.uid == uid) {
                followed = it.isFollow()
                updateOnFollowChange()
            }
        }
    }
}
