/*
 * Shows and edits the user's push switches, loading them from and saving them to the server
 * through HttpManager.api. getSwitchStatus fetches a MessageSwitchStatus, and setStatus caches it
 * in mStatus and binds every switch. Each toggle goes through onStatusChange, which builds a bean
 * with one field set in prepareBean and posts it. A successful post copies that one field into
 * mStatus, and a failed one re-binds the cached mStatus so the switch flips back. After each load
 * and on every resume, the server's system master flag is compared with the value from checkPush
 * and posted again when the two differ.
 */
package com.telmezo.android.renvolix.section.me.pushsetting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.pushstatus.PushStatusManager
import com.telmezo.android.renvolix.data.bean.MessageSwitchApp
import com.telmezo.android.renvolix.data.bean.MessageSwitchStatus
import com.telmezo.android.renvolix.data.bean.MessageSwitchSystem
import com.telmezo.android.renvolix.databinding.ActivityPushSettingBinding
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.isNotificationEnabledDefault
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.basic.image.FrameAnimPlus

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class PushSettingActivity : KaraActivity<ActivityPushSettingBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PushSettingActivity::class.java))
        }
    }

    /**
     * Holds the load and save requests so onDestroy can dispose any that are still running.
     */
    private val mDisposable = CompositeDisposable()

    private val mFrameAnimPlus = FrameAnimPlus()

    /**
     * Last state the server confirmed. It stays null until the first load succeeds, and while it
     * is null checkPushAndPostChange and postStatusFail do nothing.
     */
    private var mStatus: MessageSwitchStatus? = null

    /**
     * Set when the family screen is opened, so onStart reloads the switches once on return and
     * then clears the flag.
     */
    private var wentFamilyPushActivity = false

    override fun getPathId(): String {
        return "push_setting"
    }

    private fun checkPush() = isNotificationEnabledDefault()

    /**
     * Brings the server's system master flag in line with checkPush. Example: the server says
     * master=1 but checkPush() is false, so a bean with master=0 is posted, the label turns to
     * closed and the "closed" event is logged. mStatus itself changes only when the post succeeds.
     */
    private fun checkPushAndPostChange() {
        val status = mStatus ?: return
        val openStatus = status.system?.master == 1
        val checkStatus = checkPush()
        if (checkStatus != openStatus) {
            onStatusChange(mViewBinding.systemPushStatus, checkStatus)
            // 通知手机推送总开关开启状态变化
            setSystemPushStatus(checkStatus)
            UmengLogger.logEvent("setting", if (checkStatus) "click_message_switch_all_open" else "click_message_switch_all_closed", false)
        }
    }

    override fun bindingView(): ActivityPushSettingBinding = ActivityPushSettingBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    /**
     * Turns off all seven switches while a save is in flight, so a second toggle can't start
     * before the first one finishes. The systemPushStatus view is not in this list.
     */
    private fun enableSwitch(enable: Boolean) {
        mViewBinding.run {
            systemPushFollowSw.isEnabled = enable
            systemPushChatSw.isEnabled = enable
            systemPushCommentSw.isEnabled = enable
            systemPushGiftSw.isEnabled = enable
            systemPushFollowPublishSw.isEnabled = enable
            systemPushRoomSw.isEnabled = enable
            appPushSw.isEnabled = enable
        }
    }

    private fun getStatusFail() {
        mViewBinding.pushSettingLayout.visibility = View.GONE
        mViewBinding.emptyView.loadFail()
    }

    private fun getStatusSuccess() {
        mViewBinding.pushSettingLayout.visibility = View.VISIBLE
        mViewBinding.emptyView.loadComplete()
    }

    /**
     * On success the order matters. setStatus must fill mStatus before checkPushAndPostChange
     * runs, because that method returns early while mStatus is null.
     */
    private fun getSwitchStatus() {
        mViewBinding.emptyView.loading()
        val disposable = HttpManager.api
                .getPushSwitchStatus("setting")
                .unwrapOnMainThread()
                .subscribeBy(onError = {
                    toastErrorDefault(it)
                    getStatusFail()
                }) {
                    getStatusSuccess()
                    setStatus(it)
                    checkPushAndPostChange()
                }

        mDisposable.add(disposable)
    }

    /**
     * On API 26 and above the app-notification settings screen gets the package through the
     * "android.provider.extra.APP_PACKAGE" extra, and below that through the "app_package" and
     * "app_uid" extras. If starting the activity throws, the catch opens the app's details page
     * instead.
     */
    private fun goSystemSetting() {
        try {
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                }
                Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> {
                    intent.putExtra("app_package", packageName)
                    intent.putExtra("app_uid", applicationInfo.uid)
                }
                else -> {
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts("package", packageName, null)
                }
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            //出现异常则跳转到应用设置界面
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", packageName, null)
            startActivity(intent)
        }
    }

    private fun initView() {
        setSupportActionBar(mViewBinding.pushSettingToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The dialog appears only when the cached master is exactly 0. A null status (not loaded
        // yet) or a value of 1 does nothing on click.
        mViewBinding.systemPushStatus.setOnClickListener {
            if (mStatus?.system?.master == 0) {
                showAskDialog()
            }
        }
        // Every switch listener below follows the same pattern: send the change through
        // onStatusChange, then log an open or closed event named for that switch.
        mViewBinding.systemPushFollowSw.setOnCheckListener { view, isOpen ->
            onStatusChange(view, isOpen)
            UmengLogger.logEvent("setting", if (isOpen) "click_message_switch_follow_open" else {
                "click_message_switch_follow_closed"
            }, false)
        }
        // Like the master row, a click on the chat row only asks the user to open the system
        // settings when the cached chat flag is 0.
        mViewBinding.systemPushChat.setOnClickListener {
            if (mStatus?.system?.chat == 0) {
                showAskDialog()
            }
        }

        mViewBinding.systemPushChatSw.setOnCheckListener { view, isOpen ->
            onStatusChange(view, isOpen)
            UmengLogger.logEvent("setting", if (isOpen) "click_message_switch_chat_open" else {
                "click_message_switch_chat_closed"
            }, false)
        }
        mViewBinding.systemPushCommentSw.setOnCheckListener { view, isOpen ->
            onStatusChange(view, isOpen)
            UmengLogger.logEvent("setting", if (isOpen) "click_message_switch_comment_open" else {
                "click_message_switch_comment_closed"
            }, false)
        }
        mViewBinding.systemPushGiftSw.setOnCheckListener { view, isOpen ->
            onStatusChange(view, isOpen)
            UmengLogger.logEvent("setting", if (isOpen) "click_message_switch_gift_open" else {
                "click_message_switch_gift_closed"
            }, false)
        }
        mViewBinding.systemPushFollowPublishSw.setOnCheckListener { view, isOpen ->
            onStatusChange(view, isOpen)
            UmengLogger.logEvent("setting", if (isOpen) "click_message_switch_followpush_open" else {
                "click_message_switch_followpush_closed"
            }, false)
        }
        mViewBinding.systemPushRoomSw.setOnCheckListener { view, isOpen ->
            onStatusChange(view, isOpen)
            UmengLogger.logEvent("setting", if (isOpen) "click_message_switch_KTV_open" else {
                "click_message_switch_KTV_closed"
            }, false)
        }
        mViewBinding.appPushSw.setOnCheckListener { view, isOpen ->
            onStatusChange(view, isOpen)
            UmengLogger.logEvent("setting", if (isOpen) "click_message_switch_inapp_open" else {
                "click_message_switch_inapp_closed"
            }, false)
        }
        // The flag is set after startActivity so that onStart reloads the switches when the user
        // comes back.
        mViewBinding.systemPushFamilyLayer.setOnClickListener {
            UmengLogger.logEvent("setting", "click_family_message")
            startActivity(Intent(this@PushSettingActivity, FamilyPushSettingActivity::class.java))
            wentFamilyPushActivity = true
        }
        // The settings stay hidden until getSwitchStatus succeeds. The retry action on the empty
        // view runs the same load again.
        mViewBinding.pushSettingLayout.visibility = View.GONE
        mViewBinding.emptyView.setRetryListener {
            getSwitchStatus()
        }
        mFrameAnimPlus.animate(R.drawable.push_setting_example,
                mViewBinding.appPushGif,
                {}, {}, false, false)
    }

    /**
     * When prepareBean returns null for a view it does not know, nothing happens: no loading
     * dialog appears and the switches stay enabled.
     */
    private fun onStatusChange(view: View, isOpen: Boolean) {
        val bean = prepareBean(view, isOpen) ?: return
        enableSwitch(false)
        LoadingDialog.showSafely(this)
        postStatusChange(bean)
    }

    /**
     * The error handler and the completion handler each re-enable the switches and dismiss the
     * loading dialog. The error path also puts the switches back to the cached state.
     */
    private fun postStatusChange(status: MessageSwitchStatus) {
        val disposable = HttpManager.api
                .setPushSwitchStatus(status)
                .unwrapOnMainThread()
                .subscribeBy(onError = {
                    toastErrorDefault(it)
                    postStatusFail()
                    enableSwitch(true)
                    LoadingDialog.dismissDialog()
                }, onComplete = {
                    enableSwitch(true)
                    LoadingDialog.dismissDialog()
                }) {
                    postStatusSuccess(status)
                }
        mDisposable.add(disposable)
    }

    /**
     * 在设置推送状态失败后恢复原状态
     */
    private fun postStatusFail() {
        // Binding the cached status again resets any switch that the user flipped locally, because
        // mStatus has not yet taken on the value that failed.
        val pushStatus = mStatus ?: return
        setStatus(pushStatus)
    }

    /**
     * 更新缓存中的设置状态
     * 该接口只提交变化的一个值
     */
    private fun postStatusSuccess(status: MessageSwitchStatus) {
        // The when statement stops at the first non-null field. That is enough because prepareBean
        // sets exactly one field. Example: turning chat off posts system.chat=0, so only
        // mStatus.system.chat becomes 0.
        when {
            status.system?.master != null -> mStatus?.system?.master = status.system?.master
            status.system?.follow != null -> mStatus?.system?.follow = status.system?.follow
            status.system?.chat != null -> mStatus?.system?.chat = status.system?.chat
            status.system?.comment != null -> mStatus?.system?.comment = status.system?.comment
            status.system?.gift != null -> mStatus?.system?.gift = status.system?.gift
            status.system?.publish != null -> mStatus?.system?.publish = status.system?.publish
            status.system?.lounge != null -> mStatus?.system?.lounge = status.system?.lounge
            status.app?.master != null -> mStatus?.app?.master = status.app?.master
        }
        // The example animation follows the cached app master after every save, so it also reacts
        // to saves that did not change that flag.
        val showExample = mStatus?.app?.master == 1
        showOrHideExample(showExample)

    }

    /**
     * The view is matched by identity against the binding's views, and the switch state becomes 1
     * or 0. Only the matching field is set, so the bean carries a single change.
     */
    private fun prepareBean(view: View, isOpen: Boolean): MessageSwitchStatus? {
        val open = if (isOpen) 1 else 0
        return when (view) {
            mViewBinding.systemPushStatus -> MessageSwitchStatus(MessageSwitchSystem(master = open))
            mViewBinding.systemPushFollowSw -> MessageSwitchStatus(MessageSwitchSystem(follow = open))
            mViewBinding.systemPushChatSw -> MessageSwitchStatus(MessageSwitchSystem(chat = open))
            mViewBinding.systemPushCommentSw -> MessageSwitchStatus(MessageSwitchSystem(comment = open))
            mViewBinding.systemPushGiftSw -> MessageSwitchStatus(MessageSwitchSystem(gift = open))
            mViewBinding.systemPushFollowPublishSw -> MessageSwitchStatus(MessageSwitchSystem(publish = open))
            mViewBinding.systemPushRoomSw -> MessageSwitchStatus(MessageSwitchSystem(lounge = open))
            // The app switch fills the app part of the bean instead of system.master.
            mViewBinding.appPushSw -> MessageSwitchStatus(app = MessageSwitchApp(master = open))
            else -> null
        }
    }

    /**
     * Each switch counts as checked only when its value is exactly 1, so null or any other number
     * shows as off.
     */
    private fun setStatus(status: MessageSwitchStatus) {
        mStatus = status
        val isSystemMasterChecked = status.system?.master == 1
        setSystemPushStatus(isSystemMasterChecked)
        mViewBinding.systemPushFollowSw.setCheck(status.system?.follow == 1)
        mViewBinding.systemPushChatSw.setCheck(status.system?.chat == 1)
        mViewBinding.systemPushCommentSw.setCheck(status.system?.comment == 1)
        mViewBinding.systemPushGiftSw.setCheck(status.system?.gift == 1)
        mViewBinding.systemPushFollowPublishSw.setCheck(status.system?.publish == 1)
        mViewBinding.systemPushRoomSw.setCheck(status.system?.lounge == 1)
        mViewBinding.appPushSw.setCheck(status.app?.master == 1)
        // For family, null or 3 hides the group, 0 shows the familypushclosed text, 1 shows
        // familypushopened, and any other value shows privatepushpopened.
        if (status.family == 3 || status.family == null) {//如果family的resp为3，需要隐藏
            mViewBinding.systemPushFamilyGroup.gone()
        } else {
            mViewBinding.systemPushFamilyGroup.visible()
            mViewBinding.systemPushFamilyStatus.text = when (status.family) {
                0 -> getString(R.string.me_pushsetting_familystatus_familypushclosed)
                1 -> getString(R.string.me_pushsetting_familystatus_familypushopened)
                else -> getString(R.string.me_pushsetting_familystatus_privatepushpopened)
            }
        }
        val isAppMasterChecked = status.app?.master == 1
        showOrHideExample(isAppMasterChecked)
    }

    /**
     * Changes only the label and the detail section. The cached master value is left as it is.
     */
    private fun setSystemPushStatus(isOpen: Boolean) {
        mViewBinding.systemPushStatus.setText(
                if (isOpen) R.string.push_setting_push_status_open else R.string.push_setting_push_status_closed
        )
        mViewBinding.systemPushDetail.isVisible = isOpen
    }

    /**
     * The positive button sends the user to the system notification settings. onResume then checks
     * the device state again once the user returns.
     */
    private fun showAskDialog() {
        AlertDialog.Builder(this, R.style.KaraAlertDialogTheme_Center)
                .run {
                    setCancelable(true)
                    setMessage(R.string.push_setting_dialog_message)
                    setPositiveButton(getString(R.string.dialog_confirm)) { dialog, _ ->
                        goSystemSetting()
                        dialog.dismiss()
                    }
                    setNegativeButton(getString(R.string.dialog_cancel)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    create()
                }.show()
    }

    /**
     * The animation is started and stopped together with the visibility of the gif and the example
     * view.
     */
    private fun showOrHideExample(show: Boolean) {
        mViewBinding.appPushGif.isVisible = show
        mViewBinding.appPushExample.isVisible = show
        if (show) {
            mFrameAnimPlus.start()
        } else {
            mFrameAnimPlus.stop()
        }
    }

    /**
     * initView must run before getSwitchStatus, because the load relies on the empty view and the
     * switches being set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.logLabelEvent("setting", "impression")
        initView()
        getSwitchStatus()
    }

    override fun onStart() {
        super.onStart()
        if (wentFamilyPushActivity) {
            getSwitchStatus()//家族页面设置推送后回到设置页需要刷新推送设置状态
            wentFamilyPushActivity = false
        }
    }

    /**
     * The app master value, which may be null if nothing was loaded, is handed to
     * PushStatusManager when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDisposable.disposeIfActive()
        mFrameAnimPlus.release()
        PushStatusManager.setPushStatus(mStatus?.app?.master)
    }

    /**
     * This also runs on the first resume, but at that point mStatus is usually still null, so the
     * check only takes effect once the load has finished.
     */
    override fun onResume() {
        super.onResume()
        checkPushAndPostChange()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the activity, and super still handles the item afterwards.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The custom exit animation is applied on every finish, including the one from the home
     * button.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_unshift, R.anim.anim_shift)
    }
}
