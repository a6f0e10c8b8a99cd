/*
 * Shows the app's settings screen, where each row either opens another screen, opens a web page or
 * runs a local action such as clearing the cache or uploading call logs. Most account-related rows
 * first check AccountManager.isLoggedIn and send guests to LoginActivity with route "setting_root"
 * and an action map instead. The screen registers with the event bus in onCreate and leaves it in
 * onDestroy; bind, unbind and password events re-run the phone-password check, and a login event
 * re-runs initView and the cache-size load. Logout goes through AccountManager, which reports back
 * through onLogout, and that sets result 101 and closes the screen.
 */
package com.telmezo.android.renvolix.section.me.setting

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.event.AccountBindEvent
import app.event.AccountUnbindEvent
import app.event.EasyLoginGuideBindResultEvent
import app.event.LoginEvent
import app.event.PasswordSettedEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.im.ImManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.CacheFileCleaner
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.common.upload.UploadManager
import com.telmezo.android.renvolix.databinding.ActivitySettingBinding
import com.telmezo.android.renvolix.section.album.AlbumSettingActivity
import com.telmezo.android.renvolix.section.evaluate.AppEvaluateManager
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.login.easy.EasyLoginGuideBindActivity
import com.telmezo.android.renvolix.section.login.easy.LoginManager2
import com.telmezo.android.renvolix.section.login.phone.PhoneActivity
import com.telmezo.android.renvolix.section.me.accountbind.AccountBindActivity
import com.telmezo.android.renvolix.section.me.feedback.FeedbackActivity
import com.telmezo.android.renvolix.section.me.privacy.PrivacySettingActivity
import com.telmezo.android.renvolix.section.me.pushsetting.PushSettingActivity
import com.telmezo.android.renvolix.section.me.qr.QrCodeActivity
import com.telmezo.android.renvolix.section.me.studentauth.StudentAuthActivity
import com.telmezo.android.renvolix.section.medal.MedalListActivity
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.TrtcLogUploader
import com.telmezo.android.renvolix.utils.apiBaseUrl
import com.telmezo.android.renvolix.utils.cleanDiskCache
import com.telmezo.android.renvolix.utils.disposeSubscriptionIfActive
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.toastCenterString
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.utils.webBaseUrl
import io.reactivex.disposables.Disposable
import jsonutil.read
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.text.DecimalFormat

/**
 * Implements AccountManager.LogoutListener so it can pass itself to AccountManager.logout from
 * both logout paths; onLogout then finishes the screen.
 */
class SettingActivity : KaraActivity<ActivitySettingBinding>(), AccountManager.LogoutListener {

    companion object {

        /**
         * Result code set in onLogout so the caller can tell the screen closed because the user
         * logged out.
         */
        const val LOGOUT_SUCCESS_RESULT: Int = 101

        const val PRIVACY_MANAGER_POPUP_DISMISS_TIME: Long = 5000
        /**
         * Request code passed with the camera permission request started by the QR-scan row.
         */
        const val PERMISSIONS_REQUEST_CAMERA: Int = 100

        /**
         * Builds a plain intent with no extras; start uses it from any Context.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingActivity::class.java)
        }

        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }
    }

    /**
     * Holds the subscription of the most recent register check so onDestroy can dispose it; each
     * checkPhoneInfo call overwrites it.
     */
    private var phoneDisposable: Disposable? = null

    private val REQUEST_QR = 101

    /**
     * Decides whether the "set a password" banner is shown. It finds the first linked account with
     * platform 4 in AccountManager.platformInfoList (null counts as empty) and asks the server
     * about that uid. The banner shows only when the reply says hasPwd is false, and it hides on
     * error. If no platform-4 account exists, the banner is hidden. If the platform-4 entry has a
     * null uid, no request is made and the banner keeps its current visibility.
     */
    private fun checkPhoneInfo() {
        //有手机信息,且用户未设置过密码
        var checkPlatform = false
        for (accountPlatform in AccountManager.platformInfoList ?: emptyList()) {
            if (accountPlatform.platform != null && accountPlatform.platform == 4) {
                accountPlatform.uid?.let { uid ->
                    phoneDisposable =
                        HttpManager.api.checkAccountRegister(4, uid)
                            .unwrapOnMainThread()
                            .subscribe({ data ->
                                if (data.hasPwd) {
                                    mViewBinding.settingPasswordSetted.setVisibility(View.GONE)
                                } else {
                                    mViewBinding.settingPasswordSetted.setVisibility(View.VISIBLE)
                                }
                            }, { e ->
                                mViewBinding.settingPasswordSetted.setVisibility(View.GONE)
                                toastErrorDefault(e)
                            }
                            )
                }
                // Marks that a platform-4 account was found even when its uid is null, so the hide
                // branch below is skipped; the break means only the first match is checked.
                checkPlatform = true
                break
            }
        }
        if (!checkPlatform) {
            mViewBinding.settingPasswordSetted.setVisibility(View.GONE)
        }
    }

    private fun initData() {
        // The "new" tag on the update row shows only when ConfigManager reports a newer version
        // than the legacy one.
        if (ConfigManager.isNewerThanLegacyVersion) {
            mViewBinding.settingUpdateVersionNewTag.visible()
        } else {
            mViewBinding.settingUpdateVersionNewTag.gone()
        }
    }

    private fun initIntent() {

        // Records on every creation that the user has opened settings; the flag is only ever set
        // to true here.
        StoragePrefs.getDefaultPrefs().edit().putBoolean("has_enter_to_setting", true).apply()
    }

    /**
     * Wires every row. It runs in onCreate and again after each login event, and each
     * setOnClickListener call replaces the previous listener, so running it again updates the
     * logout row and the password banner for the new account.
     */
    private fun initView() {

        // The toolbar becomes the action bar so the up arrow reaches onOptionsItemSelected as
        // android.R.id.home.
        setSupportActionBar(mViewBinding.settingToolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        mViewBinding.settingPrivacy.setOnClickListener {
            UmengLogger.logEvent("settings", "click_privacy")
            // Guests are sent to login with an empty action map; the return keeps the privacy
            // screen from opening behind the login screen.
            if (!AccountManager.isLoggedIn) {
                LoginActivity.start(
                    this@SettingActivity,
                    route = "setting_root",
                    actionMap = hashMapOf(),
                    withAnim = false
                )
                return@setOnClickListener
            }
            PrivacySettingActivity.start(this@SettingActivity)
        }

        mViewBinding.settingFeedback.setOnClickListener { FeedbackActivity.launch(this@SettingActivity) }

        mViewBinding.settingMessage.setOnClickListener {
            UmengLogger.logUmengLabel("setting", "click_message", false)
            if (!AccountManager.isLoggedIn) {
                LoginActivity.start(
                    this@SettingActivity,
                    route = "setting_root",
                    actionMap = hashMapOf(
                        Pair("action", "push_setting"),
                        Pair("trigger", "push_setting")
                    ),
                    withAnim = false
                )
                return@setOnClickListener
            }
            PushSettingActivity.start(this@SettingActivity)
        }

        mViewBinding.settingHeadset.setOnClickListener {
            CommonSwitchActivity.start(
                this@SettingActivity,
                CommonSwitchActivity.headsetSetting
            )
        }

        mViewBinding.settingMiniLive.setOnClickListener {
            CommonSwitchActivity.start(
                this@SettingActivity,
                CommonSwitchActivity.miniLiveSetting
            )
        }

        // The mini-live row is hidden only when the config value is exactly 0; any other value
        // keeps it visible.
        if (ConfigManager.xConfig.miniLiveShow == 0) {
            mViewBinding.settingMiniLive.gone()
        }

        mViewBinding.settingAlbum.setOnClickListener {
            if (!AccountManager.isLoggedIn) {
                // Guests log an "anonymous" event before the login redirect, while logged-in users
                // log "click_picture" after the album screen is opened.
                UmengLogger.logEvent("anonymous", "click_photo")
                LoginActivity.start(
                    this@SettingActivity,
                    "setting_root",
                    hashMapOf(
                        Pair("action", "my_pitctures"),
                        Pair("trigger", "my_pictures")
                    ),
                    withAnim = false
                )
                return@setOnClickListener
            }
            AlbumSettingActivity.start(this@SettingActivity)
            UmengLogger.logEvent("settings", "click_picture")
        }

        mViewBinding.settingEvaluate.setOnClickListener {
            AppEvaluateManager.openMarket()
        }

        mViewBinding.settingAccountBind.setOnClickListener {
            if (!AccountManager.isLoggedIn) {
                LoginActivity.start(
                    this@SettingActivity,
                    route = "setting_root",
                    actionMap = hashMapOf(
                        Pair("action", "bind_account"),
                        Pair("trigger", "bind_account")
                    ),
                    withAnim = false
                )
                return@setOnClickListener
            }
            UmengLogger.logEvent("settings", "click_account_link")
            AccountBindActivity.start(this@SettingActivity)
        }

        mViewBinding.settingStudentAuth.setOnClickListener {
            UmengLogger.logEvent("settings", "click_student_identity")
            if (!AccountManager.isLoggedIn) {
                LoginActivity.start(
                    this@SettingActivity,
                    route = "setting_root",
                    actionMap = hashMapOf(
                        Pair("action", "student_identify"),
                        Pair("trigger", "student_identify")
                    ),
                    withAnim = false
                )
                return@setOnClickListener
            }
            // When quick login is available, the student-auth screen is not opened. Instead, a
            // dialog offers to bind an account; confirming logs the choice and opens
            // AccountBindActivity, and cancelling only closes the dialog.
            if (LoginManager2.isQuickLoginAvailable) {
                UmengLogger.logEvent("vip", "click_student_trigger_bind")

                AlertDialog.Builder(
                    this@SettingActivity,
                    R.style.BaseThemeCommonDialog
                )
                    .setCancelable(true)
                    .setMessage(R.string.student_auth_no_bind_hint)
                    .setPositiveButton(resources.getString(R.string.student_auth_to_bind)) { dialog, _ ->
                        dialog.dismiss()
                        UmengLogger.logEvent("vip", "click_student_to_bind")
                        AccountBindActivity.start(this@SettingActivity)
                    }
                    .setNegativeButton(resources.getString(R.string.common_no)) { dialog, _ ->
                        dialog.dismiss()
                    }.create().show()
                return@setOnClickListener
            }
            StudentAuthActivity.start(this@SettingActivity)
        }

        mViewBinding.settingAgreement.setOnClickListener {
            // The user agreement is built on apiBaseUrl, while the other legal pages below use
            // webBaseUrl.
            BrowserActivity.start(this@SettingActivity,
                "${apiBaseUrl}/webkara/static/dev/cli/help/dist/user_agreement.html?show_edge=1&show_title=0",
                getString(R.string.setting_terms))
        }

        mViewBinding.settingUserDataTip.setOnClickListener {
            BrowserActivity.start(this@SettingActivity,
                "$webBaseUrl/static/online/privacy.html?screen_id=privacy",
                getString(R.string.setting_privacy))
        }

        mViewBinding.settingVipMember.setOnClickListener {
            BrowserActivity.start(this@SettingActivity,
                "$webBaseUrl/static/online/privacy_vip.html?screen_id=privacy_vip",
                getString(R.string.setting_privacy_member))
        }

        mViewBinding.settingVipTrading.setOnClickListener {
            BrowserActivity.start(this@SettingActivity,
                "$webBaseUrl/static/online/privacy_vip_trading.html?screen_id=privacy_vip_trading",
                getString(R.string.setting_privacy_trading))
        }

        mViewBinding.settingAuthTip.setOnClickListener {
            BrowserActivity.start(this@SettingActivity,
                "$webBaseUrl/static/online/copyright.html?screen_id=copyrigh",
                getString(R.string.setting_copyright))
        }

        mViewBinding.settingClearData.setOnClickListener {
            // The caches are deleted off the main thread; the size refresh runs once they are gone.
            cleanDiskCache {
                // Skips the refresh when the screen is already closing, so no text is written to a
                // finishing activity.
                if (!isFinishing) {
                    val cacheSize = CacheFileCleaner.getCacheSize()
                    // The callback may run off the main thread, so the size text is posted to the
                    // main looper.
                    val uiHandler = Handler(Looper.getMainLooper())
                    uiHandler.post {
                        // Bytes are shown in MB with up to two decimals and no trailing zeros:
                        // 1572864 bytes / 1048576 gives "1.5 MB", and 0 bytes gives "0 MB".
                        val decimalFormat = DecimalFormat("#.##")
                        mViewBinding.settingCache.text =
                            decimalFormat.format(cacheSize.toFloat() / (1024 * 1024)).toString() + " MB"
                    }
                }
            }
        }

        mViewBinding.settingQrScan.setOnClickListener {
            if (!AccountManager.isLoggedIn) {
                LoginActivity.start(
                    this@SettingActivity,
                    route = "setting_root",
                    actionMap = hashMapOf(),
                    withAnim = false
                )
                return@setOnClickListener
            }

            // If the camera permission is missing and Android says a rationale should be shown,
            // only a toast appears and no request is made. Otherwise the permission is requested
            // with code 100. The QR screen opens directly only when the permission is already
            // granted.
            if (ContextCompat.checkSelfPermission(this@SettingActivity,
                    Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
            ) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this@SettingActivity,
                        Manifest.permission.CAMERA)
                ) {
                    toastResourceDefault(resId = R.string.camera_permission_rationale)
                } else {
                    ActivityCompat.requestPermissions(
                        this@SettingActivity,
                        arrayOf(Manifest.permission.CAMERA),
                        PERMISSIONS_REQUEST_CAMERA
                    )
                }
            } else {
                QrCodeActivity.start(this@SettingActivity)
            }
        }

        // The logout row is visible and clickable only for a logged-in user, checked each time
        // initView runs.
        if (AccountManager.isLoggedIn) {
            mViewBinding.settingLogout.setVisibility(View.VISIBLE)
            mViewBinding.settingLogout.setOnClickListener { showDialog() }
        } else {
            mViewBinding.settingLogout.setVisibility(View.GONE)
        }
        mViewBinding.btnPasswordClose.setOnClickListener {
            mViewBinding.settingPasswordSetted.setVisibility(View.GONE)
        }
        mViewBinding.btnPasswordSetted.setOnClickListener {
            // A tap does nothing when no mobile uid is known.
            val phoneUid = AccountManager.getMobileUid() ?: return@setOnClickListener
            PhoneActivity.startForSetPassword(this@SettingActivity, phoneUid)
        }

        checkPhoneInfo()

        // The player row is hidden on every initView run, even though it still gets a listener.
        mViewBinding.settingPlayer.setVisibility(View.GONE)
        mViewBinding.settingPlayer.setOnClickListener {
            CommonSwitchActivity.start(
                this@SettingActivity,
                CommonSwitchActivity.playerSetting
            )
        }

        mViewBinding.settingRoom.setOnClickListener { showUploadTRTCLogDialog() }

        mViewBinding.settingMedal.setOnClickListener {
            if (!AccountManager.isLoggedIn) {
                LoginActivity.start(
                    this@SettingActivity,
                    route = "setting_root",
                    actionMap = hashMapOf(
                        Pair("action", "medal_list"),
                        Pair("trigger", "medal_list")
                    ),
                    withAnim = false
                )
                return@setOnClickListener
            }

            MedalListActivity.start(this@SettingActivity, AccountManager.currentUser?.uid)
        }

        // The shown version is a fixed literal formatted into the Current_Version string, not read
        // from the package.
        mViewBinding.settingCurrentVersion.text =
            String.format(getString(R.string.Current_Version), "4.0.5")
        mViewBinding.settingUpdateVersion.setOnClickListener {
            AppEvaluateManager.openMarket()
            // Logs whether an update was available ("1" or "0") when the user taps the version
            // row, using the same rule as the page_show event.
            AppLog.logEvent(
                "setting", "click_version",
                mapOf(
                    "if_updatable_version" to if (ConfigManager.isNewerThanLegacyVersion) "1" else "0"
                )
            )
        }

        mViewBinding.settingSkin.setOnClickListener {
            SkinSettingActivity.start(this@SettingActivity)
        }

    }

    /**
     * Reads the cache size on the IO dispatcher and writes the text on Main. The coroutine is in
     * lifecycleScope, so it is cancelled with the activity, and the isFinishing check covers a
     * screen that is closing but not yet destroyed. It runs from onStart and after login.
     */
    private fun loadDiskCacheSize() {
        lifecycleScope.launch(Dispatchers.IO) {
            val cacheSize = CacheFileCleaner.getCacheSize()
            withContext(Dispatchers.Main) {
                if (!isFinishing) {
                    mViewBinding.settingCache.text =
                        DecimalFormat("#.##").format(cacheSize.toFloat() / (1024 * 1024))
                            .toString() + " MB"
                }
            }
        }
    }

    /**
     * Quick-login users are sent to the bind guide with source "logout" instead of a confirm
     * dialog. The outcome comes back as EasyLoginGuideBindResultEvent, and only a cancel there
     * logs out. Other users confirm in a dialog that calls AccountManager.logout with this screen
     * as listener.
     */
    private fun showDialog() {

        if (LoginManager2.isQuickLoginAvailable) {
            //已经一键登录 跳转绑定页
            EasyLoginGuideBindActivity.start(this, "logout")

            return
        }

        AlertDialog.Builder(
            this@SettingActivity,
            R.style.BaseThemeCommonDialog
        )
            .setCancelable(true)
            .setMessage(R.string.confirm_logout)
            .setPositiveButton(getString(R.string.common_confirm)) { dialog, _ ->
                dialog.dismiss()
                AccountManager.logout("setting_logout", this@SettingActivity)
            }
            .setNegativeButton(getString(R.string.common_no)) { dialog, _ ->
                dialog.dismiss()
            }.create().show()
    }

    /**
     * After confirmation, it shows a loading dialog, looks up the call log file and uploads it on
     * the IO dispatcher. A missing file counts as a failed upload. It then hides the loading
     * dialog and toasts success or the upload-failure text.
     */
    private fun showUploadTRTCLogDialog() {
        AlertDialog.Builder(this@SettingActivity)
            .setTitle(R.string.setting_trtc_log_send)
            .setPositiveButton(R.string.common_confirm) { dialog, _ ->
                dialog.dismiss()
                lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        LoadingDialog.showSafely(this@SettingActivity)
                    }
                    val result = withContext(Dispatchers.IO) {
                        val logFile = TrtcLogUploader.getLogFile(this@SettingActivity)
                        logFile?.let {
                            TrtcLogUploader.uploadLog(it)
                        } ?: false
                    }
                    withContext(Dispatchers.Main) {
                        LoadingDialog.dismissDialog()
                        toastCenterString(
                            this@SettingActivity,
                            getString(
                                if (result) R.string.setting_trtc_log_upload_success
                                else R.string.Sing_UploadFail
                            )
                        )
                    }
                }
            }
            .setNegativeButton(R.string.common_no) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Every close path, including the up arrow and logout, plays the stay/setting_out transition
     * because it is applied after super.finish.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.setting_out)
    }

    override fun getPathId(): String {
        // Returns the fixed page identifier "setting" for this screen.
        return "setting"
    }

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountBindEvent(e: AccountBindEvent) {
        // Only platform 4 changes affect the password banner, so other bind and unbind events are
        // ignored.
        if (e.platform == 4) {
            checkPhoneInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountUnbindEvent(e: AccountUnbindEvent) {
        if (e.platform == 4) {
            checkPhoneInfo()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 772 is handled. The JSON work runs on the Default
        // dispatcher, away from the main thread.
        if (requestCode == 772 && resultCode == RESULT_OK) {
            lifecycleScope.launch(Dispatchers.Default) {
                // Any exception here, such as a missing or malformed "qrcommon" extra, is caught,
                // logged, and the result is dropped.
                try {
                    val qrcommon = JSONObject(data?.getStringExtra("qrcommon"))

                    // The command is read as a number, and only Float or Double values convert, so
                    // 3.0 becomes 3. Any other type or a missing value gives -1.
                    val command = when (val value = qrcommon.read("command")) {
                        is Float -> value.toInt()
                        is Double -> value.toInt()
                        else -> -1
                    }

                    // The QR payload is wrapped under "data" in a new object before it is
                    // broadcast.
                    val json = JSONObject()
                    json.put("data", qrcommon)
                    // A separate launch on lifecycleScope uses its default main dispatcher, so the
                    // broadcast is handed to ImManager from the main thread.
                    lifecycleScope.launch { ImManager.onSocketBroadcast(json, command) }

                } catch (e: Exception) {
                    Log.w("SettingActivity", "QR result handling failed", e)
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event bus is registered before initView so events that arrive while the screen is
        // being set up are still received.
        EventBusHelper.register(this)

        initIntent()

        initView()

        initData()

        // Logs the page view once per creation, with "1" when a newer version is available and "0"
        // otherwise.
        AppLog.logEvent("setting", "page_show",
            mapOf(
                "if_updatable_version" to if (ConfigManager.isNewerThanLegacyVersion) "1" else "0"
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops event delivery to a destroyed activity.
        EventBusHelper.unregister(this)
        // Disposes the phone-check subscription so a late reply does not touch destroyed views.
        phoneDisposable?.disposeSubscriptionIfActive()
        // Removes every pending callback and message on mainHandler.
        mainHandler.removeCallbacksAndMessages(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEasyLoginGuideBindResultEvent(e: EasyLoginGuideBindResultEvent) {
        // Only a cancelled bind guide triggers logout; any other result is ignored here. Before
        // logging out, it logs the song id of the pending upload task, or "" if there is none, and
        // then clears that task.
        if (e.isCancel) {
            logoutFromEasyLogin = true
            SingLogger.logEvent("upload_logout", UploadManager.currentTask?.song?.id?.toString() ?: "")
            //清除缓存的试唱内容
            UploadManager.clearCurrentTask()
            AccountManager.logout("setting_logout_easy", this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(e: LoginEvent) {
        // Only a login event that carries a uid re-initialises the screen and reloads the cache
        // size.
        if (e.hasUid()) {
            initView()
            loadDiskCacheSize()
        }
    }

    /**
     * Starts false and is set to true only on the easy-login cancel path.
     */
    var logoutFromEasyLogin = false
    /**
     * Called back from AccountManager.logout. It sets result 101 and forgets the last selected
     * album entry before closing with the exit animation.
     */
    override fun onLogout() {
        setResult(LOGOUT_SUCCESS_RESULT)
        StoragePrefs.getAlbumTempPrefs().edit().remove("last_album_selected").apply()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow closes the screen, but the item is still passed to super and its return
            // value is used.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPasswordSettedEvent(e: PasswordSettedEvent) {
        if (e.success) {
            // A successful password set re-runs the server check, which hides the banner once the
            // server reports hasPwd.
            checkPhoneInfo()
        }
    }

    override fun onStart() {
        super.onStart()
        // Refreshes the cache size each time the screen becomes visible, for example when
        // returning from another screen.
        loadDiskCacheSize()
    }

    override fun bindingView(): ActivitySettingBinding {
        // Supplies the inflated ActivitySettingBinding for this screen.
        return ActivitySettingBinding.inflate(layoutInflater)
    }

}
