/*
 * Hosts the member-management screen of a lounge. It reads the lounge id, owner id and room id
 * from the launching intent and wires each row to a sub-screen or an action. It renders the state
 * that the view model publishes through LiveData. Lounge details are fetched again in every
 * onStart, and the detail observer refreshes the application badge, the audit switch, the
 * custom-tag row and the cached notice count. A NoticeCount event from EventBus patches the cached
 * detail and publishes it again. The rows that are shown depend on a role kept in the companion
 * object, so start or setRole must run before onCreate calls initView.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import app.eventbus.EventBusHelper
import events.AiGiftManager
import app.join.model.NoticeCount
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.ui.dialog.KtvDiyTagDialog
import com.telmezo.android.renvolix.advancelounge.ui.notice.LoungeSendMsgActivity
import com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeMemberManagerViewModel
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.ActivityLoungeMemberManagerBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import java.util.HashMap

class LoungeMemberManagerActivity : KaraActivity<ActivityLoungeMemberManagerBinding>() {

    /**
     * Defaults to 0 when the "lid" extra is absent. It goes into every click log and is passed to
     * each sub-screen.
     */
    var loungeId: Long = 0

    /**
     * Copied from each lounge detail and handed to the notice screen when rlItem6 is tapped. It
     * stays 0 until the first detail arrives.
     */
    private var noticeAllCount = 0
    val viewModel: LoungeMemberManagerViewModel by viewModels()
    private var ownerId: String = ""
    private var roomId: String = ""

    override fun bindingView(): ActivityLoungeMemberManagerBinding {
        return ActivityLoungeMemberManagerBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These extra keys must match the ones written by start, or the defaults 0 and "" are
        // used.
        loungeId = intent.getLongExtra("lid", 0)
        ownerId = intent.getStringExtra("live_room_owner_id") ?: ""
        roomId = intent.getStringExtra("room_id") ?: ""
        initView()
        initObserver()
    }

    private fun initObserver() {
        viewModel.error.observe(this) {
            toastErrorDefault(it)
        }

        viewModel.switchCheck.observe(this) {
            mViewBinding.loungeApplyAuditBtn.setCheck(it)
        }

        // Only a true result posts AiGiftManager and closes the screen. A false result leaves it
        // open.
        viewModel.dismissRes.observe(this) { islogout ->
            if (islogout) {
                EventBusHelper.post(AiGiftManager())
                finish()
            }
        }

        viewModel.loungeDetailResponse.observe(this) {
            // Badge example: an applyCnt of 5 shows "5", an applyCnt of 150 shows "99+", and 0 or
            // null hides the badge.
            if (it.applyCnt != null && it.applyCnt.toInt() > 0) {
                mViewBinding.applyCnt?.setVisible()
                mViewBinding.applyCnt?.text =
                    if (it.applyCnt.toInt() > 99) {
                        "99+"
                    } else {
                        "${it.applyCnt}"
                    }
            } else {
                mViewBinding.applyCnt?.setGone()
            }
            mViewBinding.loungeApplyAuditBtn.setCheck(it.info?.audit == 1)
            //白名单用户才显示自定义tag标签
            mViewBinding.rlItem7.setVisibleOrGone((AccountManager.isSameUid(ownerId) && viewModel.isWhiteUid()))
            // Cached because the rlItem6 click can happen at any later time and must send the
            // latest count.
            noticeAllCount = it.noticeAllCount
        }
        // Registered here and unregistered in onDestroy, so onLoungeNoticeSendEvent can only be
        // called while this instance exists.
        EventBusHelper.register(this) // 注册事件
    }

    private fun initView() {
        with(mViewBinding) {
            ivBack.setOnClickListener {
                // The back arrow and the hardware back key both report RESULT_OK to the caller.
                setResult(RESULT_OK)
                finish()
            }
            rlItem1.setOnClickListener {
                logClickEvent(rlItem1Text.text.toString())
                LoungeMemberListActivity.start(this@LoungeMemberManagerActivity, loungeId, 1, ownerId = ownerId, roomId = roomId)
            }
            rlItem2.setOnClickListener {
                logClickEvent(rlItem2Text.text.toString())
                LoungeMemberListActivity.start(this@LoungeMemberManagerActivity, loungeId, 2, ownerId = ownerId, roomId = roomId)
            }
            rlItem4.setOnClickListener {
                logClickEvent(rlItem4Text.text.toString())
                LoungeRoomMemberApplyActivity.start(this@LoungeMemberManagerActivity, loungeId, ownerId, roomId)
            }
            rlItem5.setOnClickListener {
                logClickEvent(rlItem5Text.text.toString())
                LoungeSelectMemberActivity.start(this@LoungeMemberManagerActivity, loungeId, 0, ownerId = ownerId, roomId = roomId)
            }
            rlItem6.setOnClickListener {
                logClickEvent(rlItem6Text.text.toString())
                LoungeSendMsgActivity.start(this@LoungeMemberManagerActivity, loungeId, noticeAllCount)
            }
            rlItem7.setOnClickListener {
                // If the view model allows a custom tag, the dialog opens with the current tag.
                // After a successful save the detail is reloaded, so the observer redraws the
                // screen.
                if (viewModel.canSetSelfTag()) {
                    KtvDiyTagDialog.newInstance(
                        viewModel.getCurrentShowTag(false),
                        setSuccess = {
                            viewModel.getLoungeDetail(loungeId)
                        },
                    ).showDialog(this@LoungeMemberManagerActivity, "KtvDiyTagDialog")
                } else {
                    toastResourceDefault(R.string.ktv_self_diytag_condiions)
                }
            }
            loungeApplyAuditBtn.setOnCheckListener { _, value ->
                logClickEvent(rlItem3Text.text.toString())
                // The switch's new value is not passed on. The checked state shown afterwards
                // comes from switchCheck or from the next lounge detail.
                viewModel.loungeMemberApplyAudit()
            }
            tvLoungeDissolve.setOnClickListener {
                logClickEvent(tvLoungeDissolve.text.toString())
                val confirm_dismiss = this@LoungeMemberManagerActivity.getString(R.string.KTV_Room_Member_Dismissal_Confirm)
                val cancel_dismiss = this@LoungeMemberManagerActivity.getString(R.string.KTV_Room_Member_Dismissal_No)
                val dismiss = this@LoungeMemberManagerActivity.getString(R.string.KTV_Room_Member_Dismissal_Yes)
                // Dissolution is requested only from the confirm button, and cancel does nothing.
                // The screen closes later, only when dismissRes delivers true.
                KaraConfirmDialog(
                    context = this@LoungeMemberManagerActivity,
                    title = "",
                    content = confirm_dismiss,
                    cancelText = cancel_dismiss,
                    confirmText = dismiss,
                    cancelAction = {},
                    confirmAction = {
                        viewModel.loungeDismiss()
                    },
                ).show()
            }
            // Only role 999 sees the member list, notice and dissolve entries
            if (currentRole == 999) {
                rlItem1.setVisible()
                rlItem6.setVisible()
                tvLoungeDissolve.setVisible()
            } else {
                rlItem1.setGone()
                rlItem6.setGone()
                tvLoungeDissolve.setGone()
            }
        }
    }

    private fun logClickEvent(btnName: String) {
        // The logged button name is the row's displayed text, so it follows whatever string
        // resource the current locale shows.
        val parmas = HashMap<String, String>()
        parmas["lid"] = "$loungeId"
        parmas["btn_name"] = "$btnName"
        AppLog.logEvent("ktv_room", "member_manage_btn_click", parmas)
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this) // 反注册
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the back key sets a result. super still handles every key, so back finishes the
        // activity as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The MAIN thread mode is needed because the handler assigns LiveData.value, which must happen
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoungeNoticeSendEvent(event: NoticeCount) {
        val detail = viewModel.loungeDetailResponse.value
        // Skip a detail that has not loaded yet, and identical counts. Reassigning the LiveData
        // value would otherwise re-run the whole detail observer for nothing.
        if (detail == null || detail.noticeAllCount == event.noticeCount) {
            return
        }
        detail?.noticeAllCount = event.noticeCount
        // Writing the same object back re-triggers the detail observer, which refreshes
        // noticeAllCount along with the rest of the views.
        viewModel.loungeDetailResponse.value = detail
    }

    override fun onStart() {
        super.onStart()
        // Fetching in onStart refreshes the badge and the counts each time the user returns from a
        // sub-screen such as the application list.
        viewModel.getLoungeDetail(loungeId)
    }

    companion object {

        /**
         * Kept in the companion object rather than in the intent, so all instances share it, and
         * it starts at 0 in a fresh process, which hides the role-999 rows.
         */
        private var currentRole = 0
        /**
         * The request code used by start, so the caller can match the RESULT_OK reply.
         */
        var REQUEST_CODE = 10000

        fun start(context: Activity?, role: Int, loungeId: Long, ownerId: String, roomId: String) {
            // A null context starts nothing and leaves the role unchanged.
            context?.let {
                // The role is stored before the launch, so the new instance's initView sees it.
                setRole(role)
                val token = Intent(context, LoungeMemberManagerActivity::class.java)
                token.putExtra("lid", loungeId)
                token.putExtra("live_room_owner_id", ownerId)
                token.putExtra("room_id", roomId)
                it.startActivityForResult(token, REQUEST_CODE)
            }
        }

        fun setRole(role: Int) {
            this.currentRole = role
        }
    }
}
