/*
 * Shows the accounts previously used on this device and lets the user sign back into one, delete
 * entries, or move on to the full login screen. The companion start decides whether the screen
 * opens at all and passes refer, extra and needEasyLogin through the intent. onCreate reads these
 * back, from the intent or from saved state, and adds fixed analytics keys. Tapping a row builds a
 * minimal UserProfile and routes it by primary platform. The result arrives later as a LoginEvent
 * on the event bus, which is checked against the uid remembered at tap time.
 */
package com.telmezo.android.renvolix.section.login.history

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.im.ImManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.DeleteLoginHistoryBody
import com.telmezo.android.renvolix.data.bean.LoginHistory
import com.telmezo.android.renvolix.data.bean.PlatformInfo
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserProfile
import com.telmezo.android.renvolix.databinding.ActivityLoginHistoryBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.login.LoginAnalytics
import com.telmezo.android.renvolix.section.login.easy.LoginManager2
import com.telmezo.android.renvolix.section.login.email.EmailLoginActivity
import com.telmezo.android.renvolix.section.login.phone.PhoneActivity
import com.telmezo.android.renvolix.section.notification.InnerNotificationManager
import com.telmezo.android.renvolix.section.webview.openUrl
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener

import app.event.LoginCancelEvent
import app.event.LoginEvent
import app.event.LogoutEvent
import app.eventbus.EventBusHelper

import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginHistoryActivity : KaraActivity<ActivityLoginHistoryBinding>(), OnItemClickListener {

    companion object {
        /**
         * @param needEasyLogin 为 false 时，若【用户信息不为空 && 主平台为 7 && 无缓存PSession】则不打开
         */
        fun start(
            ctx: Context,
            needEasyLogin: Boolean? = true,
            refer: String? = null,
            extra: HashMap<String, String>? = null
        ): Boolean {
            // Cleared on every call, including the calls that then return false without opening
            // anything.
            LoginActivity.isNeedJumpMatch = false
            // Only an explicit false runs this check; true and null both skip it.
            if (needEasyLogin == false) {
                AccountManager.run {
                    val userProfile = getUserProfile()
                    if (getLoginSession() == null && userProfile != null && getPrimaryPlatform(userProfile) == 7) {
                        return false
                    }
                }
            }

            // Opens when a saved history exists, or when config allows a positive display count
            // and a profile is cached. With historyDisplayMax 0 and no history, it returns false
            // and nothing starts.
            if (LoginManager2.hasLoginHistory() || (ClientConfigManager.xConfig.threshold.historyDisplayMax > 0 && AccountManager.getUserProfile() != null)) {
                val intent = Intent(ctx, LoginHistoryActivity::class.java)
                intent.putExtra("REFER", refer)
                intent.putExtra("EXTRA", extra)
                intent.putExtra("need_easy_login", needEasyLogin)
                // Starting an activity from a non-Activity context needs NEW_TASK, so the flag is
                // added only in that case.
                if (ctx !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                ctx.startActivity(intent)
                // The Boolean tells the caller whether this screen was actually started.
                return true
            } else {
                return false
            }
        }
    }

    private var refer: String? = null
    private var then: Long = 0
    /**
     * Map shared with every login screen started from here; it is filled in onCreate and written
     * to the saved state.
     */
    private val extra by lazy { hashMapOf<String, String>() }
    private var needEasyLogin :Boolean? = true
    private val adapter by lazy { LoginHistoryAdapter(ArrayList(), this) }
    private val disposables = CompositeDisposable()
    /**
     * Uid of the last tapped row, compared in onLoginEvent to tell whether the account that logged
     * in is the one chosen.
     */
    private var clickHistoryUid: String? = null
    private var isEdit = false
    /**
     * Set once any delete succeeds; makes onDestroy reload LoginManager2's history.
     */
    private var hasEdit = false
    /**
     * Allows only one delete request in flight; both the success and error paths reset it.
     */
    private var isRequest = false

    override fun bindingView(): ActivityLoginHistoryBinding = ActivityLoginHistoryBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh launch reads the intent, while a recreation reads the bundle from
        // onSaveInstanceState under the same keys.
        if (savedInstanceState == null) {
            refer = intent.getStringExtra("REFER")
            // The as? cast drops anything that is not a HashMap, leaving extra empty instead of
            // throwing.
            val extraData = intent.getSerializableExtra("EXTRA")
            (extraData as? HashMap<String, String>)?.let { extra.putAll(it) }
            needEasyLogin = intent.getBooleanExtra("need_easy_login", true)
        }else{
            refer = savedInstanceState.getString("REFER")
            val extraData = savedInstanceState.getSerializable("EXTRA")
            (extraData as? HashMap<String, String>)?.let { extra.putAll(it) }
            needEasyLogin = savedInstanceState.getBoolean("need_easy_login", true)
        }
        // login_window_type is always overwritten, from_bind defaults to "0" only when absent, and
        // refer is copied in when present. For example, an incoming from_bind of "1" stays "1".
        extra.apply {
            put("login_window_type", "exist_users")
            if (get("from_bind") == null) {
                put("from_bind", "0")
            }
            refer?.apply { put("refer", this) }
        }
        initView()
        initData()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("REFER", refer)
        outState.putSerializable("EXTRA", extra)
        // Null is stored as true, matching the default used when reading it back.
        outState.putBoolean("need_easy_login", needEasyLogin ?: true)
        super.onSaveInstanceState(outState)
    }

    private fun initView() {
        mViewBinding.loginHistoryClose.setVisibleOrGone(true)
        // In edit mode this button only leaves edit mode, resetting the icon and the adapter's
        // delete state; otherwise it logs and closes the screen.
        mViewBinding.loginHistoryClose.setOnClickListener {
            if (isEdit) {
                mViewBinding.loginHistoryEdit.setImageRes(2131231814)
                adapter.modifyDelete(false)
                setEdit(false)
            } else {
                LoginAnalytics.logSignInPageEvent("close_login_page", extra)
                finish()
            }
        }
        mViewBinding.loginHistoryEdit.setOnClickListener {
            if (isEdit) {
                mViewBinding.loginHistoryEdit.setImageRes(2131231814)
                adapter.modifyDelete(false)
            } else {
                mViewBinding.loginHistoryEdit.setImageRes(2131231815)
                adapter.modifyDelete(true)
            }
            // The icon and the adapter's delete mode change first, then setEdit flips the flag and
            // updates the subtitle.
            setEdit(!isEdit)
        }
        mViewBinding.loginHistoryOther.setOnClickListener {
            LoginAnalytics.logSignInPageEvent("history_login_page_click_other", extra)
            LoginActivity.start(this@LoginHistoryActivity, refer, extra, true, true, fromHistory = true)
            // Finishing here runs onDestroy. If nobody is logged in yet, that posts
            // LoginCancelEvent while LoginActivity takes over.
            finish()
        }

        mViewBinding.loginHistoryRecycler.apply {
            layoutManager = LinearLayoutManager(this@LoginHistoryActivity, LinearLayoutManager.VERTICAL, false)
            adapter = this@LoginHistoryActivity.adapter
        }
        LoginAnalytics.logSignInPageEvent("enter_login_page", extra)
    }

    private fun initData() {
        // Shows LoginManager2's cached list; later deletions change only the adapter until
        // onDestroy reloads it.
        adapter.refreshData(LoginManager2.loginHistory)
        EventBusHelper.register(this@LoginHistoryActivity)
    }

    private fun setEdit(edit: Boolean) {
        isEdit = edit
        // The subtitle view is nullable in the binding, so a layout without it skips the text
        // update.
        mViewBinding.loginHistorySubtitle?.let {
            it.text = getString(if (edit) 2131890277 else 2131890276)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AccountManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        LoginAnalytics.logSignInPageEvent("close_login_page", extra)
        super.onBackPressed()
    }

    override fun finish() {
        super.finish()
        // Placed after super.finish so every finish in this class, including those from the event
        // handlers, uses this exit animation.
        overridePendingTransition(0, 2130772056)
    }

    override fun onClickItem(view: View, position: Int, data: Any?) {
        when (view.id) {
            R.id.item_login_history_bg -> {
                // Row taps are ignored in edit mode, leaving only the delete control active.
                if (isEdit) {
                    return
                }
                val history = data as? LoginHistory
                // quickLogin returns false when the row has no uid, or when platform 4 or 9 has no
                // platform uid. In that case the full login screen opens and this screen stays
                // open.
                if (history != null && !quickLogin(history)) {
                    LoginActivity.start(this, refer, extra, true, true, fromHistory = true)
                }
            }
            R.id.item_login_history_delete -> {
                // The delete control does nothing outside edit mode.
                if (isEdit) {
                    val history = data as? LoginHistory
                    history?.let { deleteHistory(it) }
                }
            }
        }
    }

    private fun quickLogin(history: LoginHistory): Boolean {
        // A row without a uid cannot be matched later in onLoginEvent, so the caller falls back to
        // LoginActivity.
        val uid = history.uid ?: return false
        // Only the uid, screen name and one PlatformInfo are filled; AccountManager derives the
        // primary platform and platform uid from them.
        val profile = UserProfile(
            User(
                uid = uid,
                screenName = history.screenName.orEmpty()
            ), null, arrayListOf(
                PlatformInfo(
                    history.platform,
                    null,
                    null,
                    history.platformUid
                )
            ), null
        )
        val accountManager = AccountManager
        val primaryPlatform = accountManager.getPrimaryPlatform(profile)
        // Set before branching, so it is kept even when a branch below returns false.
        clickHistoryUid = uid
        // platforms 7, 4 and 9 get their own login flows; any other goes through the account manager
        when (primaryPlatform) {
            7 -> {
                LoginManager2.startQuickLogin(this, extra)
            }
            4 -> {
                LoginAnalytics.logSignInPageEventWithValue("click_" + accountManager.getPlatformName(primaryPlatform) + "_login", refer, extra)
                val account = accountManager.getPlatformUid(4, profile) ?: return false
                // The check result picks the phone screen's mode. A null result gives
                // registered==false as false and hasPwd==true as false, so the screen opens as
                // registered without a password.
                disposables.add(HttpManager.api.checkAccountRegister(4, account).unwrapOnMainThread().subscribe({
                    PhoneActivity.startWithPhone(this, account, it?.registered == false, it?.hasPwd == true, refer, extra = extra)
                }) {
                    toastErrorDefault(it)
                })
            }
            9 -> {
                LoginAnalytics.logSignInPageEventWithValue("click_" + accountManager.getPlatformName(primaryPlatform) + "_login", refer, extra)
                val account = accountManager.getPlatformUid(9, profile) ?: return false
                disposables.add(HttpManager.api.checkAccountRegister(9, account).unwrapOnMainThread().subscribe({
                    // The registration result is not read here. The call only has to succeed
                    // before the email screen opens with a copy of extra plus the email.
                    EmailLoginActivity.start(this, 4, refer, hashMapOf<String, String>().apply {
                        extra?.let { putAll(it) }
                        put("email", account)
                    })
                }) {
                    toastErrorDefault(it)
                })
            }
            else -> {
                // Returning true stops the caller from opening LoginActivity, even though the
                // login outcome only arrives later as a LoginEvent.
                accountManager.loginWithPlatform(this, primaryPlatform, extra)
            }
        }
        return true
    }

    private fun deleteHistory(history: LoginHistory) {
        // A tap while a request is pending is dropped, not queued.
        if (!isRequest) {
            isRequest = true
            LoadingDialog.showSafely(this)
            // Each request carries a single-entry list; the row is removed locally only after the
            // server call succeeds.
            disposables.add(HttpManager.api.deleteLoginHistory(DeleteLoginHistoryBody(listOf(history))).unwrapOnMainThread().subscribe({
                adapter.deleteHistory(history)
                isRequest = false
                hasEdit = true
                LoadingDialog.dismissDialog()
            }) {
                isRequest = false
                LoadingDialog.dismissDialog()
                toastErrorDefault(it)
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(@Suppress("UNUSED_PARAMETER") event: LogoutEvent) {
        // Closes any loading dialog, including the one shown after the user declines a mismatched
        // account.
        LoadingDialog.dismissDialog()
    }

    override fun needEnterForegroundAds(): Boolean {
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Events without a uid are ignored.
        if (!event.hasUid()) {
            return
        }
        // A matching uid continues to any pending URL and closes the screen. A different uid asks
        // the user whether to keep the account that actually logged in.
        if (event.user?.uid == clickHistoryUid) {
            continueOpenUrl()
            finish()
        } else {
            AlertDialog.Builder(this@LoginHistoryActivity).setTitle(getString(2131890274))
                .setMessage(getString(2131890275))
                .setPositiveButton(
                    getString(2131890278)
                ) { dialog, which ->
                    dialog.dismiss()
                    continueOpenUrl()
                    finish()
                    UmengLogger.logEvent("account_check_popup", "account_check_popup_use")
                }
                .setNegativeButton(
                    getString(2131890279)
                ) { dialog, which ->
                    dialog.dismiss()
                    // Declining keeps a loading dialog up while AccountManager.reportLoginMismatch
                    // runs; a LogoutEvent or onDestroy dismisses it.
                    LoadingDialog.showSafely(this)
                    AccountManager.reportLoginMismatch("history_login_uid_not_match", null)
                    UmengLogger.logEvent("account_check_popup", "account_check_popup_quit")
                }.create().show()
            UmengLogger.logEvent("account_check_popup", "account_check_popup_enter")
        }
    }

    private fun continueOpenUrl() {
        val url = extra?.get("url")
        // The URL opens only when it is non-empty and open_url_interrupt is unset or empty. For
        // example, url set with open_url_interrupt "1" opens nothing.
        if (!url.isNullOrEmpty() && extra?.get("open_url_interrupt").isNullOrEmpty()) {
            openUrl(this@LoginHistoryActivity, url)
        }
    }

    override fun onDestroy() {
        if (hasEdit) {
            // Reloads only after a successful delete, so LoginManager2's cached list matches what
            // was removed.
            LoginManager2.loadLoginHistory()
        }
        // Leaving while still logged out, other than a recreation, resets the login state and posts
        // LoginCancelEvent so that listeners learn the login was abandoned.
        if (!AccountManager.isLoggedIn() && !isChangingConfigurations) {
            App.updateLoginState(0)
            EventBusHelper.post(LoginCancelEvent(LoginHistoryActivity::class.java.simpleName))
        }
        // The dialog is closed, event delivery stops and pending requests are disposed, so no
        // callback reaches this activity after it is destroyed.
        LoadingDialog.dismissDialog()
        EventBusHelper.unregister(this@LoginHistoryActivity)
        disposables.disposeIfActive()
        super.onDestroy()
    }

    private fun destroyManagerScope(){
        ImManager.cancelScope()
        InnerNotificationManager.cancelScope()
    }

}
