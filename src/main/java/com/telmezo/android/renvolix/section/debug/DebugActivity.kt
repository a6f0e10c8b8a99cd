package com.telmezo.android.renvolix.section.debug

import android.os.Process
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.common.config.InstallInfoManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.basic.image.picturelib.selector.permissions.RxPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Logger2
import com.telmezo.android.renvolix.data.repository.LocalSongRepository
import com.telmezo.android.renvolix.utils.launchInScope
import kotlinx.coroutines.CoroutineScope
import java.util.UUID
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.applovin.sdk.AppLovinSdk
import com.telmezo.android.renvolix.app.ManualFloatWindowService
import com.telmezo.android.renvolix.avatar.AvatarRepository
import com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.billing.BillingManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.DeviceConfig
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.KaraLogger
import com.telmezo.android.renvolix.common.log.QrCaptureActivity
import com.telmezo.android.renvolix.common.network.ApiManager
import com.telmezo.android.renvolix.common.network.CookieHelper
import com.telmezo.android.renvolix.common.storage.SpManager
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.utils.StorageUtils
import com.telmezo.android.renvolix.data.bean.CommonDialogButton
import com.telmezo.android.renvolix.data.bean.CommonPropRequestBody
import com.telmezo.android.renvolix.data.bean.DebugMember
import com.telmezo.android.renvolix.data.bean.LiveWsCommonDialogBean
import com.telmezo.android.renvolix.data.bean.ScoreState
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ActivityDebugBinding
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.live.dialog.CommonType2Dialog
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.data.QiHuaInviteBean
import com.telmezo.android.renvolix.liveroom.dialog.QiHuaDaHuiRemindDialog
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.section.ad.RewardAdManager
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.section.debug.msponge.DebugMemorySpongeActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.login.easy.EasyLoginRegisterActivity
import com.telmezo.android.renvolix.section.login.guide.LoginNewOrRegressGuideActivity
import com.telmezo.android.renvolix.section.login.guide.permission.NotificationGuideDialogFragment
import com.telmezo.android.renvolix.section.login.history.LoginHistoryActivity
import com.telmezo.android.renvolix.section.me.setting.tv.TVSingActivity
import com.telmezo.android.renvolix.section.notification.FullScreenNotificationPermissionAfterGuideDialog
import com.telmezo.android.renvolix.section.notification.PushMessage
import com.telmezo.android.renvolix.section.notification.PushMessageDisplay
import com.telmezo.android.renvolix.section.notification.showPushNotification
import com.telmezo.android.renvolix.section.save.AutoSaveChecker
import com.telmezo.android.renvolix.section.save.VideoSaver
import com.telmezo.android.renvolix.section.sing.SingScoreActivity
import com.telmezo.android.renvolix.section.sing.SingScoreLandscapeActivity
import com.telmezo.android.renvolix.section.singnew.SingLauncher
import com.telmezo.android.renvolix.section.singnew.preview.aichorus.AiChorusScoreConfig
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.sudgame.ui.SudLikeActivity
import com.telmezo.android.renvolix.utils.DiskUtils
import com.telmezo.android.renvolix.utils.EasyLoginHelper
import com.telmezo.android.renvolix.utils.HardwareInfo
import com.telmezo.android.renvolix.utils.InstagramHelper
import com.telmezo.android.renvolix.utils.NumberUtils
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.launchCoroutineNew
import com.telmezo.android.renvolix.utils.launchCoroutineWithDefault
import com.telmezo.android.renvolix.widget.KaraGradientTextView
import com.telmezo.basic.utils.PokeDisplayHelper
import thread.UiThread
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlin.random.Random
import kotlin.system.exitProcess
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Lint's hard-coded-text warning is suppressed for the whole class because nearly every label here
 * is built by string concatenation or templates.
 */
@SuppressLint("SetTextI18n")
class DebugActivity : KaraActivity<ActivityDebugBinding>() {

    /**
     * Must be called from a coroutine; the toast is switched onto the main dispatcher so the
     * caller may run on any dispatcher.
     */
    private suspend fun exitAppAfterDelay() {
        withContext(Dispatchers.Main) {
            Toast.makeText(this@DebugActivity, "切换皮肤，重启后生效", Toast.LENGTH_SHORT).apply { show() }
        }
        // The 2000 ms pause gives the toast time to appear before the process ends; killing the
        // own pid ends the app without running further lifecycle callbacks.
        delay(2000)
        Process.killProcess(Process.myPid())
    }

    /**
     * Lazily created, so no repository instance exists until the first access.
     */
    private val avatarRepository by lazy { AvatarRepository2() }

    /**
     * Error callback shaped for the second slot of an Rx subscribe; it uses the application
     * context so it can still toast after this activity has finished.
     */
    private val onSwitchFailed: (Throwable) -> Unit = {
        Toast.makeText(App.getAppContext(), "切换失败", Toast.LENGTH_SHORT).apply { show() }
    }

    private val onAccountStatusFailed: (Throwable) -> Unit = {
        Toast.makeText(App.getAppContext(), "获取用户账号状态失败", Toast.LENGTH_SHORT).apply { show() }
    }

    /**
     * Unlike the two callbacks above, this one toasts with the activity itself as context.
     */
    private val onRequestFailed: (Throwable) -> Unit = {
        Toast.makeText(this, "failed", Toast.LENGTH_SHORT).apply { show() }
    }

    /**
     * Delegates to toastErrorDefault, which receives the throwable itself rather than a fixed
     * message.
     */
    private val onRequestError: (Throwable) -> Unit = {
        toastErrorDefault(it)
    }

    // Replaces the stored device id with a fresh test id; takes effect after a restart
    private val onDeviceIdChange: (Boolean) -> Unit = {
        val editor = StoragePrefs.getDefaultPrefs().edit()
        editor.putString("device_id", "test" + System.currentTimeMillis())
        editor.apply()
        Toast.makeText(this, "重启生效", Toast.LENGTH_SHORT).apply { show() }
    }

    /**
     * Logs the current notification-enabled state first, so the log shows the value before the
     * runtime request is made.
     */
    private fun requestNotificationPermission() {
        Logger2.tag(TAG)
            .d("areNotificationsEnabled: " + NotificationManagerCompat.from(App.getAppContext()).areNotificationsEnabled())
        // The permission is passed as a raw string; the first lambda runs for an emitted result
        // and the second for a stream error.
        RxPermissions(this).request("android.permission.POST_NOTIFICATIONS")
            .subscribe({
                Toast.makeText(this, "succ", Toast.LENGTH_SHORT).apply { show() }
            }, {
                Toast.makeText(this, "failed", Toast.LENGTH_SHORT).apply { show() }
            })
    }

    private fun generationGuideReset() {
        // Both writes target the same "tip_record" preference file through two separate editors,
        // each applied on its own.
        val editor = StoragePrefs.getPrefs("tip_record").edit()
        // Stores one above Long.MIN_VALUE, a value that differs from Long.MIN_VALUE itself.
        editor.putLong("generation_guide_local_birthday", Long.MIN_VALUE + 1L)
        editor.apply()
        val editor1 = StoragePrefs.getPrefs("tip_record").edit()
        editor1.putString("generation_guide_local_generation", "")
        editor1.apply()

        // After the local keys are overwritten, property type 2 is requested again for the single
        // key in the list.
        InstallInfoManager.instance
            .requestProps(
                2,
                listOf("generation_guide_birth")
            )
    }

    /**
     * The range 0..100 is inclusive, so this fires 101 album requests with ids "0" through "100";
     * both success and error handlers are empty, so results are dropped.
     */
    private fun loadAvatarAlbums() {
        for (i in 0..100) {
            HttpManager.instance.api.getAvatarAlbum(i.toString())
                .unwrapOnMainThread()
                .subscribe({}, {})
        }
    }

    private fun lowMemoryAllocator(memory: Int) {
        // Integer division runs left to right and truncates: memory = 512 gives 512/4 = 128, 128/3
        // = 42, then 42 * 1024 * 1024 = 44040192.
        val totalMemory = memory / 4 / 3 * 1024 * 1024

        // The inclusive range adds totalMemory + 1 boxed Ints to memoryHolder; for memory of 24576
        // or more the product reaches 2^31 and wraps to a negative Int, so the loop body never
        // runs.
        for (i in 0..totalMemory) {
            memoryHolder.add(i)
        }
    }

    /**
     * State in this object is static to the process: it is shared by every DebugActivity instance
     * and reset only when the process restarts.
     */
    companion object {
        // Holds allocated entries so they stay reachable and keep memory in use
        val memoryHolder = arrayListOf<Int>()

        /**
         * The non-AI scoring values start at 0 and are private, so code outside this object can
         * read or change them only through the getters and setters below.
         */
        private var highPitchRange: Int = 0

        private var lowPitchRange: Int = 0

        private var rhythmPrecise: Int = 0

        private var vibratoDepth: Int = 0

        private var vibratoRate: Int = 0

        /**
         * Filled by initLowMemory; because it lives in the companion, the low-memory checkbox
         * shows its state again when the screen is reopened.
         */
        private val lowMemory = mutableListOf<Int>()

        /**
         * Starts at -1, a value reached only before the first click; initSingScoreEnterType then
         * cycles it 0, 1, 2, 3, 0.
         */
        private var SING_SCORE_ENTER_TYPE = -1

        /**
         * Toggled between 0 and 1 by the strict-score button.
         */
        private var DEBUG_SHOW_SING_STRICT_SCORE = 0

        /**
         * Reads a field declared further down; declaration order inside the object does not matter
         * for a function body.
         */
        fun isAiScoreEngineEnable(): Boolean = ai_score_engine_enable

        fun setAiScoreEngineEnable(ai_score_engine_enable: Boolean) {
            // Inside a companion function this refers to the companion, so the assignment writes
            // the field and not the same-named parameter.
            this.ai_score_engine_enable = ai_score_engine_enable
        }

        /** Whether the last sing session ran with AI AEC (set by the sing page in debug builds). */
        private var ai_aec_enable: Boolean = false

        fun isAiAecEnable(): Boolean = ai_aec_enable

        fun setAiAecEnable(ai_aec_enable: Boolean) {
            this.ai_aec_enable = ai_aec_enable
        }

        fun getAiVibratoDepth(): Int = ai_vibratoDepth

        fun setAiVibratoDepth(ai_vibratoDepth: Int) {
            this.ai_vibratoDepth = ai_vibratoDepth
        }

        fun getAiVibratoRate(): Int = ai_vibratoRate

        fun setAiVibratoRate(ai_vibratoRate: Int) {
            this.ai_vibratoRate = ai_vibratoRate
        }

        fun getVibratoDepth(): Int = vibratoDepth

        fun setVibratoDepth(vibratoDepth: Int) {
            this.vibratoDepth = vibratoDepth
        }

        fun getVibratoRate(): Int = vibratoRate

        fun setVibratoRate(vibratoRate: Int) {
            this.vibratoRate = vibratoRate
        }

        private var accHighPitchRange: Int = 0

        private var accLowPitchRange: Int = 0

        /**
         * The ai_ fields mirror the plain scoring fields one for one, holding a separate set of
         * values behind their own accessors.
         */
        private var ai_highPitchRange = 0

        private var ai_lowPitchRange = 0

        private var ai_score_engine_enable: Boolean = false

        private var ai_vibratoDepth = 0

        private var ai_vibratoRate = 0

        private var ai_accHighPitchRange: Int = 0

        private var ai_accLowPitchRange: Int = 0

        private var ai_rhythmPrecise: Int = 0

        fun getHighPitchRange(): Int = highPitchRange

        fun setHighPitchRange(highPitchRange: Int) {
            // Qualifying with Companion targets the field, since the parameter of the same name
            // shadows it inside the function.
            Companion.highPitchRange = highPitchRange
        }

        fun getLowPitchRange(): Int = lowPitchRange

        fun setLowPitchRange(lowPitchRange: Int) {
            Companion.lowPitchRange = lowPitchRange
        }

        fun getAccHighPitchRange(): Int = accHighPitchRange

        fun setAccHighPitchRange(accHighPitchRange: Int) {
            Companion.accHighPitchRange = accHighPitchRange
        }

        fun getAccLowPitchRange(): Int = accLowPitchRange

        fun setAccLowPitchRange(accLowPitchRange: Int) {
            Companion.accLowPitchRange = accLowPitchRange
        }

        fun getAiHighPitchRange(): Int = ai_highPitchRange

        fun setAiHighPitchRange(ai_highPitchRange: Int) {
            Companion.ai_highPitchRange = ai_highPitchRange
        }

        fun getAiLowPitchRange(): Int = ai_lowPitchRange

        fun setAiLowPitchRange(ai_lowPitchRange: Int) {
            Companion.ai_lowPitchRange = ai_lowPitchRange
        }

        fun getAiAccHighPitchRange(): Int = ai_accHighPitchRange

        fun setAiAccHighPitchRange(ai_accHighPitchRange: Int) {
            Companion.ai_accHighPitchRange = ai_accHighPitchRange
        }

        fun getAiAccLowPitchRange(): Int = ai_accLowPitchRange

        fun setAiAccLowPitchRange(ai_accLowPitchRange: Int) {
            Companion.ai_accLowPitchRange = ai_accLowPitchRange
        }

        fun getRhythmPrecise(): Int = rhythmPrecise

        fun setRhythmPrecise(rhythmPrecise: Int) {
            Companion.rhythmPrecise = rhythmPrecise
        }

        fun getAiRhythmPrecise(): Int = ai_rhythmPrecise

        fun setAiRhythmPrecise(ai_rhythmPrecise: Int) {
            Companion.ai_rhythmPrecise = ai_rhythmPrecise
        }

        /**
         * Returns the list object itself, so anything a caller adds or removes changes the list
         * initLowMemory checks.
         */
        fun getLowMemory(): MutableList<Int> = lowMemory

        /**
         * The log line comes first, then the intent is started.
         */
        fun start(context: Context) {
            KaraLogger.log("debug activity started")
            Intent(context, DebugActivity::class.java).apply {
                // FLAG_ACTIVITY_NEW_TASK lets the screen be started from a non-activity context
                // such as the application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        }
    
    }

    var debug = false

    var isNewPlayer = false

    // 跳转下标
    private var jumpStep = 0

    // 是否演唱打分满分
    var scoreFull: Boolean = false

    /**
     * The three request codes 100, 101 and 102 are distinct so onRequestPermissionsResult and
     * onActivityResult can tell the camera request, the QR scan and the overlay-permission screen
     * apart.
     */
    private val PERMISSIONS_REQUEST_CAMERA = 100

    private val REQUEST_QR = 101

    private val REQUEST_CODE_OVERLAY_PERMISSION = 102

    val PLAY_STORE_SUBSCRIPTION_URL = "https://play.google.com/store/account/subscriptions"

    /**
     * The two %s slots take a subscription id and the package name; initDebugRewardAd fills them
     * with String.format.
     */
    val PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL =
        "https://play.google.com/store/account/subscriptions?sku=%s&package=%s"

    /**
     * Indexed by jumpStep, which stays in 0..2, matching these three labels.
     */
    private val jumpGoogle = arrayOf("测试商店", "测试1month", "测试3month")

    /**
     * Set once in initUser from the current membership and read by the member button to pick the
     * value it sends.
     */
    var toMember = true

    /**
     * Inflates the layout with this activity's inflater; the result becomes the binding the rest
     * of the class uses.
     */
    override fun bindingView(): ActivityDebugBinding {
        return ActivityDebugBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The init calls are largely independent; initEnvironment attaches the click listener to
        // textUiMode and initUIMode then sets that view's first label, and initBlockCheck fills
        // the field that onDestroy reads back.
        initKillProcess()
        initEnvironment()
        initUIMode()
        initManual()
        initNotificationPush()
        initLatencyDetect()
        initLeakCanaryCheck()

        initBlockCheck()
        initUser()
        initVoiceFactor()
        setKeyFrame()
        setBitRate()
        initClearCookie()
        initCrashTest()
        initSingClear()
        initInstallTime()
        initResolutionRatio()
        initDeviceSpaceInfo()
        initResult()
        initSingPreviewScore()
        initInstagram()
        initLoginBeforeDebug()
        initMaxAdsSettins()
        initEasyLogin()
        initVelvoTo()
        initSwitchDrawLyricMode()
        initScanQrCode()
        initSwitchAccountState()
        initDebugWebview()
        initDebugRewardAd()
        initDebugLogin()
        initEnterFamilyRoom()
        initAutoSaveInfo()
        initSaveVideoEncodeGif()
        initCommonParam()
        initGenerationGuide()
        initCommonProp()
        initSingScoreEnterType()
        initLowMemory()
        initDevice()
        initAiChorusScore()
        initCustomDebug()
        initHttpOpt()
        initNewDeviceForDays()
        initLiveTest()
        initDeviceLevel()
        // 直播间开关
        initSwipeLiveWithFeed()
        initTencentMatrix()
        initZegoAvatar()
        // 商店
        initBillingDebug()
        // 语言切换
        initLang()
        // Share - Youtube
        initShareYoutubeSoftEncode()
        // 对接审核环境
        initReviewMode()

        // The remaining buttons below are single-purpose launchers for other debug screens.
        mViewBinding.btnDialog.setOnClickListener {
            DebugPriorityDialogActivity.start(this)
        }

        mViewBinding.btnAvatar.setOnClickListener {
            AvatarHomeActivity.start(this, AccountManager.getCurrentUidOrFallback(), "debug")
        }

        // Opens a fixed page on the test host in the app's own web view.
        mViewBinding.webviewTest.setOnClickListener {
            WebViewLauncher.openWebView(
                this,
                "http://test.singapp.example/static/dev/cli/tool/dist/game_debug.html"
            )
        }

        mViewBinding.debugVoiceDetector.setOnClickListener {
            DebugVoiceDetectionActivity.start(this)
        }

        mViewBinding.debugBombGame.setOnClickListener {
            DebugBombGameActivity.start(this)
        }

        mViewBinding.debugTopic.setOnClickListener {
            DebugTopicActivity.start(this)
        }

        mViewBinding.resetRoomGuideData.setOnClickListener {
            SpManager.getSp("today_first_launch").edit()
                .putLong("today_first_launch", 0L)
            Toast.makeText(this, "重置成功", Toast.LENGTH_SHORT).apply { show() }
        }

        // Wires the four dialog-variant buttons defined by testDialogType1 to testDialogType4.
        initDialogBtn()

        mViewBinding.debugMatchGame.setOnClickListener {
            TVSingActivity.start(this, "lan")
        }

        mViewBinding.showMatchDebugPanel.setOnClickListener {
            // The LiveData value can still be null if nothing has been posted; comparing with ==
            // true treats null as closed, so the click opens the panel.
            val live = DebugTool.LanguageSettings.getMatchDebugPanelState()
            // 已开启-》此时点击按钮是为了关闭
            val open = live.value == true
            // postValue delivers asynchronously on the main thread, so the label is set from the
            // local open flag rather than read back from the LiveData.
            if (open) {
                DebugTool.LanguageSettings.getMatchDebugPanelState().postValue(false)
                mViewBinding.showMatchDebugPanel.text = "show match debug panel"
            } else {
                DebugTool.LanguageSettings.getMatchDebugPanelState().postValue(true)
                mViewBinding.showMatchDebugPanel.text = "hide match debug panel"
            }
            // The screen closes right after the toggle, returning to whatever screen shows the
            // panel.
            finish()
        }

        mViewBinding.btnLikeView.setOnClickListener {
            DebugLikeEffectDisplayActivity.start(this)
        }

        mViewBinding.showTurnTable.setOnClickListener {
            SudLikeActivity.start(this)
        }

        mViewBinding.btnMSponge.setOnClickListener {
            DebugMemorySpongeActivity.start(this)
        }

        mViewBinding.btnNotificationGuide.setOnClickListener {
            // The fragment gets the argument "old" and an empty callback, and is shown under its
            // class name as tag.
            NotificationGuideDialogFragment.newInstance("old") { }.show(this.supportFragmentManager, "NotificationGuideDialogFragment")

        }
        mViewBinding.btnLocalSongInsert.setOnClickListener {
            val text = mViewBinding.btnLocalSongEt.text.toString()
            // isBlank rejects both empty and whitespace-only input before any work is launched.
            if (text.isBlank()) {
                Toast.makeText(this, "请输入插入本地歌曲数量", Toast.LENGTH_SHORT).apply { show() }
                return@setOnClickListener
            }
            Toast.makeText(this, "正在写入测试数据，请等待", Toast.LENGTH_SHORT).apply { show() }
            lifecycleScope.launchCoroutineNew { }
        }
        mViewBinding.textAiGift.setOnClickListener {
            DebugAiGiftActivity.start(this)
        }
        mViewBinding.textCommonResource.setOnClickListener {
            DebugCommonResourceActivity.start(this)
        }
    }

    private fun initAutoSaveInfo() {
        // The readout is computed once at create time and not refreshed while the screen stays
        // open.
        var info = "Disk->totalSize：" + DiskUtils.getTotalSizeMb() + "MB\n"
        info += "Disk->freeSize：" + DiskUtils.getFreeSizeMb() + "MB\n"
        // The " >3000" is literal text appended after the RAM figure, not a computed comparison.
        info += "Hardware->ramMb：" + HardwareInfo.getRamMb() + " >3000\n"
        info += "Hardware->cpuName：" + HardwareInfo.getCpuName() + "\n"

        val version = ClientConfigManager.getRecordAutoSaveVersion()
        // Combines the configured auto-save version with the hardware checker's SDK result on one
        // line.
        info += "Hardware->Valid version$version : ${AutoSaveChecker.getHardwareChecker().hasRequiredSdk()}\n"
        info += "Server->Save Value：${ClientConfigManager.getSaveValue()}\n"
        info += "Server->First Static Valid：${AutoSaveChecker.isFirstStaticValid()}\n"
        // Sizes are read from the shared PokePlayer instance at this moment.
        info += "previewWidth x previewHeight:" + PokePlayer.getInstance().previewWidth + " x " + PokePlayer.getInstance().previewHeight + "\n"
        info += "encodeWidth x encodeHeight:" + PokePlayer.getInstance().encodeWidth + " x " + PokePlayer.getInstance().encodeHeight + "\n"
        info += "UDID:" + DeviceConfig.udid + "\n"

        mViewBinding.autoSaveInfo.text = info
    }

    private fun initCustomDebug() {
        mViewBinding.txtLastLoginRequest.text = "上次登录Request: ${DebugTool.LanguageSettings.getLastLoginRequest()}"
        mViewBinding.clearFamilyMigrate.setOnClickListener {
            GoldenCoinActivity.start(this, 0L)
        }
        mViewBinding.customTestBtn2.setOnClickListener {

        }
        mViewBinding.customTestBtn.setOnClickListener {
            FullScreenNotificationPermissionAfterGuideDialog().showDialog(this,"FullScreenNotificationPermissionAfterGuideDialog")
        }
        // The gradient view is created in code and added to the container here.
        mViewBinding.testGradientContainer.addView(KaraGradientTextView(this).apply {
            text = "测试测试测试"
            setGradientColor(Color.parseColor("#ffFD09FF"), Color.parseColor("#ff02E4E2"), 0)
        })
        // getChildAt(0) picks the container's first child, which is the view just added only when
        // the container held no children before.
        val lp = mViewBinding.testGradientContainer.getChildAt(0).layoutParams as? ConstraintLayout.LayoutParams
        // The safe cast yields null when the container's params are not ConstraintLayout params,
        // and the constraints are then skipped; the params object is changed before the first
        // layout pass, so no setLayoutParams call follows.
        lp?.also {
            it.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            it.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        }
    }

    private fun initHttpOpt() {
        mViewBinding.httpGlide.setOnClickListener {
            CoroutineScope(Dispatchers.IO).launch { }
        }
        mViewBinding.httpImgTask.setOnClickListener {
            TestTimeoutActivity.start(this)
        }
    }

    private fun initCommonParam() {
        mViewBinding.changeCommonParam.setOnClickListener {
            DebugParamActivity.launch(this)
        }
    }

    private fun initGenerationGuide() {
        mViewBinding.delGeneration.setOnClickListener {
            this.lifecycleScope.launchWhenResumed { }
        }
    }

    private fun initCommonProp() {
        // Sends property type 2 with a sample map covering string, integer, floating and boolean
        // values; both result handlers are empty.
        mViewBinding.setCommon.setOnClickListener {
            ApiManager.api.setCommonProp(
                body = CommonPropRequestBody(
                    2,
                    hashMapOf<String, Any>(
                        "string" to "string",
                        "int" to 123,
                        "double" to 5.5f,
                        "boolean" to true,
                    )
                )
            ).unwrapOnMainThread().subscribe(
                {

                },
                {

                }
            )
        }
        mViewBinding.getCommon.setOnClickListener {
            // Reads the common properties back; the result is not shown.
            ApiManager.api.getCommonProp().unwrapOnMainThread().subscribe(
                {

                },
                {

                }
            )
        }
    }

    private fun initBillingDebug() {
        mViewBinding.forcedConsumeCoinBtn.setOnClickListener {
            // The safe call makes the click do nothing when no billing repository is available.
            BillingManager.getBillingRepository()?.clearPending()
        }
        // The label is built from isSkuMode both here and after each toggle, so it always shows
        // the value read back after the change.
        mViewBinding.forceUseSkuDetail.text = "当前Google商品模式：${if (DebugTool.LanguageSettings.isSkuMode()) "SKU" else "PRODUCT"}"
        mViewBinding.forceUseSkuDetail.setOnClickListener {
            DebugTool.LanguageSettings.toggleForceSkuMode()
            mViewBinding.forceUseSkuDetail.text = "当前Google商品模式：${if (DebugTool.LanguageSettings.isSkuMode()) "SKU" else "PRODUCT"}"
        }
    }

    private fun initVelvoTo() {
        mViewBinding.insertFakeNotification.setOnClickListener {
            // After 5000 ms on the UI handler, a JSON object is built with a command code and a
            // data object holding content and an open_url.
            UiThread.handler.postDelayed({
                val json = JSONObject().apply {
                    put("command", 1001)
                    put(
                        "data", JSONObject().apply {
                            put("content", "点击进入模拟PokeMatch，仅展示，不影响正常实际产品逻辑")
                            put("open_url", "local://fake_poke_match?game_type=1")
                        }
                    )
                }
            }, 5000L)
        }
    }

    private fun initLang() {
        // The default "jp" applies when no language has been stored.
        val hasSetLang = SpManager.defaultSp().getString("default_pref_lang", "jp")
        // Only "zh_CN" and "jp" are handled; any other stored value leaves the button with neither
        // a listener nor a new label.
        when (hasSetLang) {
            "zh_CN" -> mViewBinding.btnLang.apply {
                // The listener is fixed here from the stored value, so every click within this
                // instance requests the same target language.
                setOnClickListener {
                    SpManager.defaultSp().edit()
                    DebugTool.LanguageSettings.setLanguage(this@DebugActivity, "jp")
                    text = "当前语言：日文"
                }
                text = "当前语言：中文"
            }

            "jp" -> mViewBinding.btnLang.apply {
                setOnClickListener {
                    DebugTool.LanguageSettings.setLanguage(this@DebugActivity, "zh_CN")
                    text = "当前语言：中文"
                }
                text = "当前语言：日文"
            }
        }
    }

    private fun initShareYoutubeSoftEncode() {
        val hasEnableForceSoft = SpManager.defaultSp().getBoolean("YoutubeSoftEncode", false)
        // isChecked is set before the listener is attached, so restoring the stored value does not
        // fire the listener; the other checkbox setups in this class follow the same order.
        mViewBinding.checkSoftEncode.isChecked = hasEnableForceSoft
        mViewBinding.checkSoftEncode.setOnCheckedChangeListener { _, isChecked ->
            SpManager.defaultSp().edit().putBoolean("YoutubeSoftEncode", isChecked)
        }
        // Tapping the row flips the checkbox, which in turn fires the checkbox's change listener.
        mViewBinding.llSoftEncode.setOnClickListener {
            mViewBinding.checkSoftEncode.isChecked = !mViewBinding.checkSoftEncode.isChecked
        }


        val enableDebugCrash = SpManager.defaultSp().getBoolean("YoutubeShareDebugCrash", false)
        mViewBinding.checkDebugCrash.isChecked = enableDebugCrash
        mViewBinding.checkDebugCrash.setOnCheckedChangeListener { _, isChecked ->
            SpManager.defaultSp().edit().putBoolean("YoutubeShareDebugCrash", isChecked)
        }
        mViewBinding.llYoutubeDebugCrash.setOnClickListener {
            mViewBinding.checkDebugCrash.isChecked = !mViewBinding.checkDebugCrash.isChecked
        }
    }

    private fun initTencentMatrix() {
        mViewBinding.matrixEnter.setOnClickListener {
            startActivity(Intent(this, MatrixDebugActivity::class.java))
        }
    }

    private fun initReviewMode() {
        mViewBinding.reviewBtn.apply {
            // The label is derived from isReviewMode, and the click handler flips the mode and
            // rebuilds the label from the new value.
            this.text =
                if (DebugTool.LanguageSettings.isReviewMode()) {
                    "强制审核模式：开"
                } else {
                    "强制审核模式：关"
                }
            setOnClickListener {
                DebugTool.LanguageSettings.setReviewMode(!DebugTool.LanguageSettings.isReviewMode())
                this.text =
                    if (DebugTool.LanguageSettings.isReviewMode()) {
                        "强制审核模式：开"
                    } else {
                        "强制审核模式：关"
                    }
            }
        }
    }

    private fun initDebugRewardAd() {
        mViewBinding.btnDebugRewardAd.setOnClickListener {
            RewardAdManager.showRewardAd(this, "color")
        }
        mViewBinding.btnTestMediation.setOnClickListener {

        }
        // Restores the reward checkbox before wiring its listener, so initial restore does not
        // write the setting back.
        mViewBinding.checkReward.isChecked = DebugTool.LanguageSettings.isRewardEnabled()
        mViewBinding.checkReward.setOnCheckedChangeListener { _, isChecked ->
            DebugTool.LanguageSettings.setRewardEnabled(isChecked)
        }

        // Builds the URL from jumpStep before incrementing it, so the label set afterwards names
        // what the next click will open.
        mViewBinding.btnGoogle.setOnClickListener {
            val url = when (jumpStep) {
                1 -> String.format(PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL, "1month", applicationContext.packageName)
                2 -> String.format(PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL, "3month", applicationContext.packageName)
                else -> PLAY_STORE_SUBSCRIPTION_URL
            }
            // Cycle: step 0 opens the plain subscriptions page and moves to 1; step 1 opens the
            // "1month" deep link and moves to 2; step 2 opens "3month" and wraps 3 back to 0.
            jumpStep++
            if (jumpStep == 3) {
                jumpStep = 0
            }
            mViewBinding.btnGoogle.text = jumpGoogle[jumpStep]
            // ACTION_VIEW on the URL lets the system pick a handler such as the store app or a
            // browser.
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            })
        }
    }

    private fun initScanQrCode() {
        // The initial label follows whether AppLog is currently sending logs to a test server.
        var isScanMode = AppLog.isSendLog()
        if (!isScanMode) {
            mViewBinding.scanQr.text = "统计测试扫描二维码"
        } else {
            mViewBinding.scanQr.text = "关闭测试统计"
        }
        mViewBinding.scanQr.setOnClickListener {
            // Re-read on each click, so the button acts on the current AppLog state rather than
            // the value seen at create time.
            isScanMode = AppLog.isSendLog()
            if (!isScanMode) {
                // With camera permission granted, the scanner opens at once; otherwise the
                // permission is requested and the scan resumes in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    // The request is made only when no rationale is due; when
                    // shouldShowRequestPermissionRationale is true, this click does nothing
                    // further.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.CAMERA
                        )
                    ) {
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.CAMERA),
                            PERMISSIONS_REQUEST_CAMERA
                        )
                    }
                } else {
                    // The scan result comes back to onActivityResult under REQUEST_QR.
                    startActivityForResult(Intent(this@DebugActivity,
                        QrCaptureActivity::class.java), REQUEST_QR)
                }
            } else {
                // Turning sending off happens locally and needs no permission or scan.
                mViewBinding.scanQr.text = "统计测试扫描二维码"
                AppLog.setSendLog(false, "")
            }
        }
    }

    private fun initLoginBeforeDebug() {
        mViewBinding.checkLoginBefore.isChecked = DebugTool.LanguageSettings.isLoginBeforeEnabled()
        mViewBinding.checkLoginBefore.setOnCheckedChangeListener { _, isChecked ->
            DebugTool.LanguageSettings.setLoginBeforeEnabled(isChecked)
        }
    }

    private fun initInstagram() {
        mViewBinding.btnTestIns.setOnClickListener {
            InstagramHelper.openInstagramAuth(this)
        }
    }

    private fun initMaxAdsSettins() {
        mViewBinding.btnMaxAdBtn.setOnClickListener {
            // Opens the AppLovin SDK's mediation debugger UI for this context.
            AppLovinSdk.getInstance(this).showMediationDebugger()
        }
    }

    private fun initEasyLogin() {
        mViewBinding.btnEasyLogin.setOnClickListener {
            EasyLoginHelper.saveTokenAsync("") { }
        }
        mViewBinding.btnClearEasySp.setOnClickListener {
            EasyLoginHelper.clearToken()
            Toast.makeText(this, "重启生效", Toast.LENGTH_SHORT).apply { show() }
        }
        mViewBinding.btnFakeEasyToken.setOnClickListener {
            EasyLoginHelper.saveEasyLoginKey()
            Toast.makeText(this, "重启生效", Toast.LENGTH_SHORT).apply { show() }
        }
        mViewBinding.btnToNewDevice.setOnClickListener {
            SpManager.deviceSp().edit().remove("device_id")
            DebugTool.LanguageSettings.resetDeviceId()
            Toast.makeText(this, "重启生效", Toast.LENGTH_SHORT).apply { show() }
        }
        // A null system service falls back to false, taking the failure branch; on success the
        // system clears the app's data and stops the app, so nothing after the call is needed.
        mViewBinding.btnClearData.setOnClickListener {
            val result =
                (this.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.clearApplicationUserData()
                    ?: false
            if (!result) {
                Toast.makeText(this, "删除失败\n设置->应用管理->Renvolix->存储->清除数据", Toast.LENGTH_SHORT)
                    .apply { show() }
            }
        }
        mViewBinding.btnSetErrorUdid.setOnClickListener {
            SpManager.deviceSp().edit().putString("device_id", "7015779554903466547")
        }

    }

    private fun initEnterFamilyRoom() {
        mViewBinding.btEnterFamilyRoom.setOnClickListener {
            // A family id that is empty or not a valid Long ends the click through the return in
            // the argument, and no room is entered.
            LiveRoomActivity.enterRoom(
                this,
                roomType = 2,
                familyId = mViewBinding.etFamilyId.text.toString().toLongOrNull() ?: return@setOnClickListener
            )
        }
    }

    private fun initDebugLogin() {
        // Each login launcher is followed by finish so Back does not return to this screen; the
        // integers passed to checkAndShow are given as is.
        mViewBinding.btnLoginNew.setOnClickListener {
            LoginNewOrRegressGuideActivity.checkAndShow(this, 2, "debug")
            this.finish()
        }
        mViewBinding.btnLoginReturn.setOnClickListener {
            LoginNewOrRegressGuideActivity.checkAndShow(this, 1, "debug")
            this.finish()
        }
        mViewBinding.btnLoginFull.setOnClickListener {
            // The six true flags are passed positionally to LoginActivity.start.
            LoginActivity.start(this, "debug", null, true, true, true, true, true, true)
            this.finish()
        }
        mViewBinding.btnLoginEasy.setOnClickListener {
            EasyLoginRegisterActivity.start(this, "debug")
            this.finish()
        }
        mViewBinding.btnLoginHistory.setOnClickListener {
            LoginHistoryActivity.start(this, refer = "debug")
            this.finish()
        }
    }

    private fun initDebugWebview() {
        // Both buttons open fixed pages on the test host in BrowserActivity.
        mViewBinding.btnDebugWebview.setOnClickListener {
            BrowserActivity.start(this, "http://test.singapp.example/static/dev/cli/project_name/dist/bridge_test.html")
        }

        mViewBinding.btnDebugTempWebview.setOnClickListener {
            BrowserActivity.start(this, "http://test.singapp.example/static/dev/cli/pay/dist/guide.html")
        }

    }

    private fun initLeakCanaryCheck() {
        // Restores the stored flag before the listener is attached, so the restore itself does not
        // write the setting.
        mViewBinding.checkLeak.isChecked = DebugTool.LanguageSettings.isLeakCanaryEnabled()
        mViewBinding.checkLeak.setOnCheckedChangeListener { _, isChecked ->
            DebugTool.LanguageSettings.setLeakCanaryEnabled(isChecked)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The push state is reset whenever this screen is destroyed, as it is after each test push
        // in initNotificationPush.
        DebugTool.LanguageSettings.resetPushState()
        // The block duration is saved only when the page is destroyed, so edits take effect after
        // leaving it. Empty or non-numeric text is not saved.
        mViewBinding.blockDuration.text.toString().toLongOrNull()?.let {
            DebugTool.LanguageSettings.setBlockDuration(it)
        }
    }

    private fun initSwipeLiveWithFeed() {
        mViewBinding.swipeLiveWithFeed.isChecked = DebugTool.LanguageSettings.isSwipeLiveWithFeed()
        mViewBinding.swipeLiveWithFeed.setOnCheckedChangeListener { _, isChecked ->
            DebugTool.LanguageSettings.setSwipeLiveWithFeed(isChecked)
        }
    }

    private fun initZegoAvatar() {
        mViewBinding.debugAvatarEnter.setOnClickListener {
            DebugAvatarActivity.start(this)
        }
        mViewBinding.avatarHomeScreenShot.text =
            if (DebugTool.LanguageSettings.isAvatarScreenShotAllowed()) {
                "允许Avatar截屏"
            } else {
                "禁止Avatar截屏"
            }
        mViewBinding.avatarHomeScreenShot.setOnClickListener {
            // Reads the current flag, stores its inverse, then rebuilds the label from the stored
            // value.
            val currentState = DebugTool.LanguageSettings.isAvatarScreenShotAllowed()
            DebugTool.LanguageSettings.setAvatarScreenShotAllowed(!currentState)
            mViewBinding.avatarHomeScreenShot.text =
                if (DebugTool.LanguageSettings.isAvatarScreenShotAllowed()) {
                    "允许Avatar截屏"
                } else {
                    "禁止Avatar截屏"
                }
        }
    }

    private fun initDeviceLevel() {
        // Model, device level and CPU name are read once when the screen is created.
        mViewBinding.textDeviceLevel.text = buildString {
            append("device_type:${Build.MODEL}\n")
            append("=====================\n")
            append("device_level:${HardwareInfo.getDeviceLevel()}\n")
            append("=====================\n")
            append("cpu_name:${HardwareInfo.getCpuName()}")
        }

    }

    private fun initLiveTest() {
        mViewBinding.testLiveVideo.setOnClickListener {
            // The four live buttons pass the same typed room id, each with a different combination
            // of the two integer arguments.
            LiveActivity.startLive(this, mViewBinding.testRoomId.text.toString(), 0, 1)
        }
        mViewBinding.testLiveVideoLandscape.isChecked = SpManager.debugSp().getBoolean("debug_live_push_video_landscape", false)
        mViewBinding.testLiveVideoLandscape.setOnCheckedChangeListener { _, isChecked ->
            SpManager.debugSp().edit().putBoolean("debug_live_push_video_landscape", isChecked)
        }
        mViewBinding.testLiveVideoAudience.setOnClickListener {
            LiveActivity.startLive(this, mViewBinding.testRoomId.text.toString(), 1, 1)
        }
        mViewBinding.testLiveAudio.setOnClickListener {
            LiveActivity.startLive(this, mViewBinding.testRoomId.text.toString(), 0, 0)
        }
        mViewBinding.testLiveAudioAudience.setOnClickListener {
            LiveActivity.startLive(this, mViewBinding.testRoomId.text.toString(), 1, 0)
        }
        mViewBinding.testLiveExit.setOnClickListener {
            // Shows the remind dialog with a fixed bean whose timestamp is the current time in
            // seconds, from milliseconds divided by 1000.
            QiHuaDaHuiRemindDialog.newInstance(
                QiHuaInviteBean(1683830894174158848, "test", System.currentTimeMillis() / 1000,
                    "QiHuaDaHuiRemindDialog.newInstance(QiHuaDaHuiRemindDialog.newInstance(QiHuaDaHuiRemindDialog.newInstance(QiHuaDaHuiRemindDialog.newInstance(",
                    AccountManager.currentUser?.avatarUrl,
                    "", true),
                hashMapOf()
            )
                .show(supportFragmentManager, "QiHuaInviteBean")
        }
        mViewBinding.testEnterLiveInfo.setOnClickListener {
            DebugEnterLiveInfoActivity.launch(this@DebugActivity)
        }
        mViewBinding.testEnterRankList.setOnClickListener {
            DebugRankActivity.launch(this@DebugActivity)
        }
    }

    @SuppressLint("CheckResult")
    private fun initEnvironment() {
        // Fills the environment and version labels before any listener exists.
        refreshEnvironmentText()
        mViewBinding.userId.text = "点击复制：" + AccountManager.currentUser?.uid
        // Copies the current uid as plain text under the label "Label".
        mViewBinding.userId.setOnClickListener {
            val clipBoard = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("Label", AccountManager.currentUser?.uid)
            clipBoard.setPrimaryClip(clipData)
        }
        mViewBinding.textEnvironment.setOnClickListener {
            refreshEnvironmentText()
            DebugTool.LanguageSettings.toggleEnvironment(this)
        }
        mViewBinding.textUiMode.setOnClickListener {
            ThemeManager.toggleTheme()
            // The label is updated in a new coroutine on the main dispatcher after toggleTheme
            // returns; the scope is not tied to the activity lifecycle.
            CoroutineScope(SupervisorJob()).launch(Dispatchers.Main) {
                mViewBinding.textUiMode.text =
                    if (ThemeManager.isNightMode()) "当前浅色模式，点击切换" else "当前深色模式，点击切换"
            }
        }
    }

    private fun refreshEnvironmentText() {
        // Environment text comes from isOnline, and version text joins the version name with the
        // build info on a second line.
        mViewBinding.textEnvironment.text =
            if (DebugTool.LanguageSettings.isOnline())
                "当前\"线上\"环境，点击切换"
            else
                "当前\"测试\"环境，点击切换"
        mViewBinding.currentVersion.text =
            DebugTool.LanguageSettings.getVersionName(this) + "\n" + DebugTool.LanguageSettings.getBuildInfo()
    }

    private fun initUIMode() {
        mViewBinding.textUiMode.text =
            if (ThemeManager.isNightMode()) "当前浅色模式，点击切换" else "当前深色模式，点击切换"
    }

    private fun initManual() {
        // App.isManualOpen is a process-wide flag kept in step by startFloatingWindowService and
        // closeManual, so the label matches whether the service was started.
        if (App.isManualOpen) {
            mViewBinding.textManual.text = "关闭手册"
        } else {
            mViewBinding.textManual.text = "打开手册"
        }

        // The click opens or closes based on App.isManualOpen, and the open event is logged only
        // on the open path.
        mViewBinding.textManual.setOnClickListener {
            if (!App.isManualOpen) {
                openManual(this)
                AppLog.logLabelEvent("open_handbook", "click")
            } else {
                closeManual()
            }
        }
    }

    private fun openManual(context: Context) {
        // Without overlay permission the user is sent to the system settings page for this
        // package, and the service is started later only if onActivityResult finds the permission
        // granted.
        if (!Settings.canDrawOverlays(this)) {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:$packageName")
            )
            startActivityForResult(intent, REQUEST_CODE_OVERLAY_PERMISSION)
        } else {
            startFloatingWindowService()
        }
    }

    private fun startFloatingWindowService() {
        startService(Intent(this, ManualFloatWindowService::class.java))
        // The flag and label are set right after startService is called, without waiting for the
        // service to start.
        App.isManualOpen = true
        mViewBinding.textManual.text = "关闭手册"
    }

    private fun closeManual() {
        stopService(Intent(this, ManualFloatWindowService::class.java))
        // Stopping the service and clearing the flag keep the label and the App flag in step for
        // the next click.
        App.isManualOpen = false
        mViewBinding.textManual.text = "打开手册"
    }

    private fun initNotificationPush() {
        mViewBinding.editPush.setText(DebugTool.LanguageSettings.getPushContent())
        mViewBinding.btnPush.setOnClickListener {
            // The typed text is saved first, so both PushMessage fields read back the content just
            // entered.
            DebugTool.LanguageSettings.setPushContent(mViewBinding.editPush.text.toString())
            showPushNotification(
                this,
                PushMessage(
                    DebugTool.LanguageSettings.getPushContent(),
                    PushMessageDisplay("test", DebugTool.LanguageSettings.getPushContent()),
                    null,
                    0L,
                    null,
                    "",
                    0
                )
            )
            // Resetting after each send returns the push state to its starting point for the next
            // test.
            DebugTool.LanguageSettings.resetPushState()
        }

        // Restores the skip flag before wiring its listener.
        mViewBinding.notificationPermissionSkip.isChecked = DebugTool.LanguageSettings.isNotificationPermissionSkip()
        mViewBinding.notificationPermissionSkip.setOnCheckedChangeListener { _, isChecked ->
            DebugTool.LanguageSettings.setNotificationPermissionSkip(isChecked)
        }
    }

    private fun initLatencyDetect() {
        mViewBinding.textLatency.setOnClickListener {
            startLatencyDetect()
        }
    }

    private fun startLatencyDetect() {

    }

    private fun initBlockCheck() {
        mViewBinding.checkBlock.isChecked = DebugTool.LanguageSettings.isBlockEnabled()
        mViewBinding.checkBlock.setOnCheckedChangeListener { _, isChecked ->
            DebugTool.LanguageSettings.setBlockEnabled(isChecked)
        }
        // Filled here from DebugTool; onDestroy reads this field back, so edits made on this
        // screen are saved on leaving it.
        mViewBinding.blockDuration.setText(DebugTool.LanguageSettings.getBlockDuration().toString())
    }

    private fun initClearCookie() {
        mViewBinding.clearCookie.setOnClickListener {
            CookieHelper.clearCookies()
            val toast = Toast.makeText(this, "clear cookie delay success", Toast.LENGTH_SHORT)
            toast.show()
        }
        mViewBinding.clearCookieDelay.setOnClickListener {
            // 30 seconds is the fallback: text that does not parse (caught exception) or a value
            // of 0 or less keeps it, so "10" gives 10 s, "-5" or "abc" give 30 s.
            var delayTime = 30
            try {
                val time = mViewBinding.etClearDelay.text.toString().toInt()
                if (time > 0) {
                    delayTime = time
                }
            } catch (e: Exception) {
            }
            val toast = Toast.makeText(
                this,
                "start clear cookie delay after $delayTime s",
                Toast.LENGTH_SHORT
            )
            toast.show()
            // The delay is converted to milliseconds with a Long multiply, so 10 s becomes 10000
            // ms; the runnable is posted on the main looper.
            Handler(Looper.getMainLooper()).postDelayed({
                CookieHelper.clearCookies()
                val toast =
                    Toast.makeText(this, "clear cookie delay success", Toast.LENGTH_SHORT)
                toast.show()
            }, delayTime * 1000L)
        }
    }

    private fun initCrashTest() {
        mViewBinding.btnCrash.setOnClickListener {
            DebugTool.LanguageSettings.crashApp()
        }
    }

    private fun initUser() {
        mViewBinding.btnDeleteUser.setOnClickListener {
            AccountManager.currentUser?.let {
                val userId = it.uid
                // Deleting requires a logged-in user with a non-null uid and App.isDebug;
                // otherwise the click does nothing.
                if (userId != null && App.isDebug) {
                    ApiManager.api.deleteUserDebug(userId).unwrapOnMainThread()
                        .subscribe(
                            {
                                Toast.makeText(this, "success", Toast.LENGTH_SHORT).apply { show() }
                                // Local account info is cleared only after the server confirms the
                                // deletion.
                                AccountManager.clearAccountInfo("debug_delete_user")
                            },
                            { error ->
                                Toast.makeText(this, error.message, Toast.LENGTH_SHORT).apply { show() }
                            }
                        )
                }
            }
        }
        // Long.MIN_VALUE is the default read value, so a missing key shows up as that number.
        mViewBinding.tvDtype.text = "dtype : ${SpManager.defaultSp().getLong("dtype", Long.MIN_VALUE)}"
        mViewBinding.btnModifyMember.text =
            if (AccountManager.isMember()) "成为普通用户" else "成为会员"
        // Computed once here; the success path below finishes the screen, so the next visit
        // recomputes it from the refreshed membership.
        toMember = !AccountManager.isMember()
        mViewBinding.btnModifyMember.setOnClickListener {
            // Becoming a member sends Long.MAX_VALUE, and returning to a regular user sends 0L,
            // paired with the current uid.
            ApiManager.api.debugModifyMember(
                DebugMember(
                    AccountManager.currentUser?.uid,
                    if (toMember) Long.MAX_VALUE else 0L
                )
            ).unwrapOnMainThread()
                .subscribe(
                    {
                        // The user info is refreshed before the screen closes so other screens can
                        // pick up the new membership.
                        AccountManager.refreshUserInfo()
                        Toast.makeText(this, "success", Toast.LENGTH_SHORT).apply { show() }
                        this.finish()
                    },
                    { error ->
                        Toast.makeText(this, error.message, Toast.LENGTH_SHORT).apply { show() }
                    }
                )
        }
        mViewBinding.delAllsp.setOnClickListener {
            SpManager.singSp().edit().clear()
            SpManager.accountSp().edit().clear()
            SpManager.defaultSp().edit().clear()
            SpManager.deviceSp().edit().clear()
            SpManager.configSp().edit().clear()
            SpManager.liveSp().edit().clear()
            SpManager.userSp().edit().clear()
            SpManager.songSp().edit().clear()
            SpManager.videoSp().edit().clear().apply()
            SpManager.feedSp().edit().clear().apply()
            SpManager.webSp().edit().clear().apply()
            SpManager.userGuideSp().edit().clear().apply()
            SpManager.messageSp().edit().clear().apply()
            SpManager.giftSp().edit().clear().apply()
            SpManager.adSp().edit().clear().apply()
            SpManager.billingSp().edit().clear().apply()
            SpManager.avatarSp().edit().clear().apply()
            SpManager.searchSp().edit().clear().apply()
            SpManager.recordSp().edit().clear().apply()
            SpManager.cacheSp().edit().clear().apply()
            SpManager.gameSp().edit().clear().apply()
            SpManager.roomSp().edit().clear().apply()
            SpManager.taskSp().edit().clear().apply()
            SpManager.loginSp().edit().clear().apply()
            SpManager.familySp().edit().clear().apply()
            SpManager.debugSp().edit().clear().apply()
            SpManager.notificationSp().edit().clear().apply()
            DebugTool.LanguageSettings.clearAllData()
        }

        // The flag is read at create time and flipped only in memory and on the label when
        // clicked.
        scoreFull = SpManager.defaultSp().getBoolean("score_full", false)
        mViewBinding.singscoreFull.text =
            "演唱打分满分-" + if (scoreFull) "已开启" else "已关闭"
        mViewBinding.singscoreFull.setOnClickListener {
            scoreFull = !scoreFull
            mViewBinding.singscoreFull.text =
                "演唱打分满分-" + if (scoreFull) "已开启" else "已关闭"
            SpManager.defaultSp().edit().putBoolean("score_full", scoreFull)
        }
    }

    private fun initNewDeviceForDays() {
        mViewBinding.btnNewDeviceDaysEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The button label mirrors the typed number on every text change.
                mViewBinding.btnNewDeviceDays.text = "是否为 $s 天内的新设备"
            }
        })
        mViewBinding.btnNewDeviceDays.setOnClickListener {
            // Expects a decimal integer in the field; toInt throws NumberFormatException for empty
            // or non-numeric text.
            val result = DeviceConfig.isNewDeviceWithinDays(
                mViewBinding.btnNewDeviceDaysEt.text.toString().toInt()
            )
            // Shows one of two fixed answers for the boolean result.
            mViewBinding.btnNewDeviceDaysResult.text = if (result) "是" else "不是"
        }
    }

    private fun initDeviceSpaceInfo() {
        // A stored value above 0 is shown in place of the real free disk size; 0, the default,
        // falls back to DiskUtils.
        val freeSize = SpManager.debugSp().getInt("debug_free_memory_size", 0)
        if (freeSize > 0) {
            mViewBinding.spaceInfo.text = "当前设备可用磁盘空间(单位MB):$freeSize"
        } else {
            mViewBinding.spaceInfo.text = "当前设备可用磁盘空间(单位MB):" + DiskUtils.getFreeSizeMb()
        }
        mViewBinding.btnFreeSize.setOnClickListener {
            // Expects a decimal integer in the field; toInt throws for empty or non-numeric text.
            SpManager.debugSp().edit().putInt(
                "debug_free_memory_size",
                mViewBinding.etFreeSize.text.toString().toInt()
            )
        }
    }

    private fun initDevice() {
        // Shows the install/update flags and DebugTool's reason string on one line.
        mViewBinding.tvDeviceStatus.text =
            "新设备:${DeviceConfig.isNewInstallByUdid()} " +
                    "覆盖安装:${DeviceConfig.isUpdatedSinceInstall()} " +
                    "原因:${DebugTool.LanguageSettings.getReason()}"
    }

    private fun initAiChorusScore() {
        mViewBinding.aiChorusScore.text =
            "AI合唱打分阈值：" +
                    "${AiChorusScoreConfig.scoreThreshold}"
        mViewBinding.aiChorusScore.setOnClickListener {
            val modify = AiChorusScoreConfig
            // Steps by 10 and wraps to 0 once past 100: 90 goes to 100 and stays, 100 goes to 110
            // and becomes 0, and 95 goes to 105 and becomes 0.
            modify.scoreThreshold = modify.scoreThreshold + 10
            if (modify.scoreThreshold > 100) {
                modify.scoreThreshold = 0
            }
            mViewBinding.aiChorusScore.text =
                "AI合唱打分阈值：" +
                        "${AiChorusScoreConfig.scoreThreshold}"
        }
    }

    private fun initSingScoreEnterType() {
        mViewBinding.changeSingScoreEnterType.text = "修改进入打分页type:" + SING_SCORE_ENTER_TYPE
        mViewBinding.changeSingScoreEnterType.setOnClickListener {
            // From the initial -1 the clicks give 0, 1, 2, 3, then 4 is replaced by 0.
            SING_SCORE_ENTER_TYPE++
            SING_SCORE_ENTER_TYPE = if (SING_SCORE_ENTER_TYPE > 3) 0 else SING_SCORE_ENTER_TYPE
            mViewBinding.changeSingScoreEnterType.text = "修改进入打分页type:" + SING_SCORE_ENTER_TYPE
        }

        mViewBinding.debugStrictScore.setOnClickListener {
            // Flips 0 and 1; the label is first set on the first click.
            DEBUG_SHOW_SING_STRICT_SCORE = if (DEBUG_SHOW_SING_STRICT_SCORE == 0) 1 else 0
            mViewBinding.debugStrictScore.text = "打分页展示严格打分信息:" + DEBUG_SHOW_SING_STRICT_SCORE
        }
    }

    private fun initLowMemory() {
        // Checked when the companion list still holds entries from an earlier visit, so the state
        // survives leaving and reopening the screen.
        mViewBinding.chbLowMemory.isChecked = lowMemory.isNotEmpty()
        mViewBinding.chbLowMemory.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // consume max memory
                val activityManager =
                    App.context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                // largeMemoryClass is in megabytes; a missing ActivityManager gives 0, which makes
                // the loop below empty.
                val memorySize = activityManager?.largeMemoryClass?.coerceAtMost(Int.MAX_VALUE) ?: 0
                // Clearing first keeps a repeated check from stacking a second list on top of the
                // old one.
                lowMemory.clear()
                launchCoroutineWithDefault {
                    val max = memorySize
                    val list = mutableListOf<Int>()
                    // Allocates memorySize * 1024 boxed Ints off the main thread; for example 512
                    // gives 524288 entries.
                    for (i in 0 until max * 1024) {
                        list.add(i)
                    }
                    runOnUiThread {
                        // The list is kept only if the box is still checked once building ends, so
                        // unchecking during the build discards it.
                        if (mViewBinding.chbLowMemory.isChecked) {
                            lowMemory.addAll(list)
                        }
                    }
                }
            } else {
                // Clearing drops the references, so the collector can reclaim the entries.
                lowMemory.clear()
            }
        }
    }

    private fun initSwitchDrawLyricMode() {
        setDrawMode(
            if (SpManager.defaultSp().contains("LyricLineDrawMode")) {
                SpManager.defaultSp()
                    .getBoolean("LyricLineDrawMode", true)
            } else {
                false
            }
        )
        mViewBinding.switchLyricDrawMode.setOnClickListener {
            // Inverts the stored mode, reading true when the key is absent, then updates the label
            // from the new value.
            val newMode = !SpManager.defaultSp()
                .getBoolean("LyricLineDrawMode", true)
            setDrawMode(newMode)
            SpManager.defaultSp().edit()
                .putBoolean("LyricLineDrawMode", newMode)
        }
    }

    private fun initSwitchAccountState() {
        val uid =
            AccountManager.currentUser?.uid
        // With no login or a blank uid the label is set and the function returns before the click
        // listener is attached, so the button stays inert.
        if (!AccountManager.isLogin() || uid.isNullOrBlank()) {
            mViewBinding.switchAccountState.text = "未登录"
            return
        }
        mViewBinding.switchAccountState.text = "请求用户数据中"
        // The profile is fetched so the label shows the server's status rather than a cached one.
        ApiManager.api
            .getUserProfile(uid, "debug")
            .unwrapOnMainThread()
            .subscribe(
                {
                    AccountManager.updateUserFromProfile(it)
                    try {
                        // A missing status counts as 0, and any value outside 0..2 is forced to 0
                        // before it is stored on the current user.
                        var status = it.user?.status ?: 0
                        if (status !in 0..2) {
                            status = 0
                        }
                        AccountManager.currentUser?.status = status

                        // 2 and 1 each get their own label; 0 and anything else share the third
                        // label.
                        mViewBinding.switchAccountState.text = when (status) {
                            2 -> "切换账号状态目前是注销状态"
                            1 -> "切换账号状态目前是注销缓冲状态"
                            else -> "切换账号状态目前是正常状态"
                        }
                    } catch (e: Exception) {
                    }
                },
                {
                }
            )
        mViewBinding.switchAccountState.setOnClickListener {
            // A null user or null status shows a toast and ends the click without a request.
            val status = AccountManager.currentUser?.status ?: run {
                Toast.makeText(App.context, "用户账号状态异常", Toast.LENGTH_SHORT).apply { show() }
                return@setOnClickListener
            }

            // 超出 0..2 时回到 0
            val newStatus = (status + 1).let { if (it in 0..2) it else 0 }

            // The new status is sent as a string; with the wrap above it cycles 0 to 1, 1 to 2 and
            // 2 back to 0.
            val params = hashMapOf("status" to "$newStatus")
            ApiManager.api
                .debugModifyUserStatus(params)
                .unwrapOnMainThread()
                .subscribe(
                    {
                        try {

                            // The label is updated only on success; the error handler is empty, so
                            // a failed request leaves it as it was.
                            mViewBinding.switchAccountState.text = when (newStatus) {
                                2 -> "切换账号状态目前是注销状态"
                                1 -> "切换账号状态目前是注销缓冲状态"
                                else -> "切换账号状态目前是正常状态"
                            }
                        } catch (e: Exception) {
                            val tips = when (newStatus) {
                                2 -> "切换账号状态目前是注销状态"
                                1 -> "切换账号状态目前是注销缓冲状态"
                                else -> "切换账号状态目前是正常状态"
                            }
                            Toast.makeText(App.context, tips, Toast.LENGTH_SHORT).apply { show() }
                        }
                    },
                    {
                    }
                )
        }
    }

    /**
     * true selects the first label and false the second.
     */
    private fun setDrawMode(mode: Boolean) {
        mViewBinding.switchLyricDrawMode.text =
            if (mode) {
                "切换歌词绘制模式当前为旧版本"
            } else {
                "切换歌词绘制模式当前为新版本"
            }
    }

    private fun initSingPreviewScore() {
        // Only the listener is attached here; the checkbox's initial state is not restored from
        // the stored value.
        mViewBinding.checkboxScore.setOnCheckedChangeListener { _, isChecked ->
            SpManager.singSp().edit().putBoolean("key_sing_preview_score_checked", isChecked)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initResolutionRatio() {
        // Index 0 and 1 of the returned size are shown as width x height.
        val info = PokeDisplayHelper.getRealScreenSize(App.context)
        val metrics = App.context.resources.displayMetrics
        // density is the DisplayMetrics scale factor, such as 2.0 or 3.0.
        val density = metrics.density
        mViewBinding.tvResolution.text = "屏幕分辨率：${info[0]} x ${info[1]}     dpi：$density"
    }

    @SuppressLint("SetTextI18n")
    private fun initInstallTime() {
        // Install time, update time and the client config's eFlags are read once at create time.
        mViewBinding.installTime.text =
            "installTime:${DebugTool.LanguageSettings.getInstallTime()}" +
                    "\n" +
                    "updateTime:${DebugTool.LanguageSettings.getUpdateTime()}" +
                    "\neFlags:${ClientConfigManager.getClientConfig().eFlags}"
    }

    private fun initKillProcess() {
        mViewBinding.killProcess.setOnClickListener {
            // killProcess normally ends the process right away; exitProcess(0) runs only if the
            // call returns first.
            Process.killProcess(Process.myPid())
            exitProcess(0)
        }
    }

    private fun setKeyFrame() {

    }

    private fun setBitRate() {

    }

    private fun initSaveVideoEncodeGif() {
        mViewBinding.switchSaveVideoEncodeGif.text =
            "视频保存是否合成GIF->${VideoSaver.encodeGif}"
        mViewBinding.switchSaveVideoEncodeGif.setOnClickListener {
            // VideoSaver.encodeGif is a shared flag, so the change applies to later saves anywhere
            // in the process.
            VideoSaver.encodeGif = !VideoSaver.encodeGif
            mViewBinding.switchSaveVideoEncodeGif.text =
                "视频保存是否合成GIF->${VideoSaver.encodeGif}"
        }
    }

    private fun initVoiceFactor() {
        mViewBinding.editVoiceFactor.setText(DebugTool.LanguageSettings.getVoiceFactor().toString())
        mViewBinding.btnVoiceFactor.setOnClickListener {
            try {
                // toFloat throws for empty or non-numeric text; the catch prints the trace and
                // shows the failure toast instead of applying a value.
                val voiceFactor =
                    mViewBinding.editVoiceFactor.text.toString().toFloat()
                DebugTool.LanguageSettings.setVoiceFactor(voiceFactor)
                val toast =
                    Toast.makeText(
                        this,
                        "set voice factor to $voiceFactor success\n仅本次Session有效，重启后设置将会失效",
                        Toast.LENGTH_SHORT
                    )
                toast.show()
            } catch (e: Exception) {
                e.printStackTrace()
                val toast =
                    Toast.makeText(this, "失败：invalid voice factor", Toast.LENGTH_SHORT)
                toast.show()
            }

        }
    }

    private fun initSingClear() {
        mViewBinding.btnSingClear.setOnClickListener {
            val file =
                File(StoragePaths.getClearLogFilePath())
            //(1)使用File类创建一个要操作的文件路径
            try {
                // A missing or unreadable file raises an exception caught below, and the log view
                // is still made visible afterwards.
                val instream = FileInputStream(file)
                //(3)创建指定路径的文件输入流
                val inputreader =
                    InputStreamReader(instream, "UTF-8")
                //(4)将字节流向字符流的转换
                val buffReader = BufferedReader(inputreader)
                // Each line is appended with a newline; every click appends the file again after
                // whatever the view already shows.
                var line = buffReader.readLine()
                while (line != null) {
                    //(6)一次读一行
                    mViewBinding.singClearLog.append(line)
                    mViewBinding.singClearLog.append("\n")
                    line = buffReader.readLine()
                    //(7)当不读到字符串末尾时，循环
                }
                buffReader.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mViewBinding.singClearLog.visibility = View.VISIBLE
        }
    }

    private fun initResult() {
        mViewBinding.btnSingResult.setOnClickListener {
            showScoreActivity()
        }
        mViewBinding.btnSingResultAnim.setOnClickListener {
            // Sets the unlock-guide key to false on the sing-guide preferences before launching
            // the same score screen as the button above.
            SpManager.singGuideSp().edit().putBoolean(
                "sing_preview_score_unlock_guide",
                false
            )
            showScoreActivity()
        }
        mViewBinding.btnSingResultLandscape.setOnClickListener {
            // The percentage comes from the text field through parseFloatSafe and is used as
            // cumulateScoreRate.
            val percent = NumberUtils.parseFloatSafe(mViewBinding.etSingResult.text.toString())
            val song = Song()
            // Each sub-score is its configured share times a random number in [0, 1) times 100; a
            // pitchPart of 0.3 and a draw of 0.5 give 15.
            song.pitchScore = ClientConfigManager.xConfig.scoreConfig.pitchPart * Random.nextFloat() * 100
            song.smoothScore = ClientConfigManager.xConfig.scoreConfig.smoothPart * Random.nextFloat() * 100
            song.stabilityScore = ClientConfigManager.xConfig.scoreConfig.stabilityPart * Random.nextFloat() * 100
            song.modulationScore = ClientConfigManager.xConfig.scoreConfig.modulationPart * Random.nextFloat() * 100
            song.rhythmScore = ClientConfigManager.xConfig.scoreConfig.rhythmPart * Random.nextFloat() * 100
            song.score = 99.99
            song.cumulateScoreRate = percent
            song.skillMedal = 5
            var random6 = IntArray(6)
            // Six draws in 1..100, sorted ascending, so each count is never above its paired
            // total; for example [12, 40, 41, 77, 88, 99] gives vibrato 12 of 40, glissando 41 of
            // 77 and mordent 88 of 99.
            for (index in 0..5) {
                random6[index] = Random.nextInt(100) + 1
            }
            random6.sort()
            song.vibrato = random6[0]
            song.vibratoTotal = random6[1]
            song.glissando = random6[2]
            song.glissandoTotal = random6[3]
            song.mordent = random6[4]
            song.mordentTotal = random6[5]

            // 协议 other字段
            val scoreState = ScoreState(
                9999,
                88.888,
                11111,
                1.0,
            )

            // The song goes to SingLauncher first, and then the landscape score screen is started
            // with the same song and fixed ScoreState.
            SingLauncher.getLauncher().invoke(this@DebugActivity, song)
            SingScoreLandscapeActivity.launch(
                this@DebugActivity,
                song,
                scoreState,
                false,
                3
            )
        }
    }

    private fun showScoreActivity() {
        // Builds the same randomized song as the landscape path, but also sets scoreEngineVersion
        // to 1 and then applies the checkbox options below.
        val percent = NumberUtils.parseFloatSafe(mViewBinding.etSingResult.text.toString())
        // 打分动画
        val song = Song()
        song.pitchScore = ClientConfigManager.xConfig.scoreConfig.pitchPart * Random.nextFloat() * 100
        song.smoothScore = ClientConfigManager.xConfig.scoreConfig.smoothPart * Random.nextFloat() * 100
        song.stabilityScore = ClientConfigManager.xConfig.scoreConfig.stabilityPart * Random.nextFloat() * 100
        song.modulationScore = ClientConfigManager.xConfig.scoreConfig.modulationPart * Random.nextFloat() * 100
        song.rhythmScore = ClientConfigManager.xConfig.scoreConfig.rhythmPart * Random.nextFloat() * 100
        song.score = 99.99
        song.cumulateScoreRate = percent
        song.skillMedal = 5
        song.scoreEngineVersion = 1
        var random6 = IntArray(6)
        for (index in 0..5) {
            random6[index] = Random.nextInt(100) + 1
        }
        random6.sort()
        song.vibrato = random6[0]
        song.vibratoTotal = random6[1]
        song.glissando = random6[2]
        song.glissandoTotal = random6[3]
        song.mordent = random6[4]
        song.mordentTotal = random6[5]

        // 协议 other字段
        val scoreState = ScoreState(
            9999,
            88.888,
            11111,
            1.0
        )

        // Each checked option adds data to the song or score state; unchecked ones leave the
        // defaults from Song and ScoreState.
        if (mViewBinding.scoreComment.isChecked) scoreState.aiRemark = "评语"
        if (mViewBinding.scoreVibrato.isChecked) {
            song.vibratoDepth = 2
            song.vibratoRate = 2
        }
        if (mViewBinding.scoreVocalRange.isChecked) {
            val lowPitchRange = mViewBinding.scoreVocalRangeLow.text.toString()
            val highPitchRange = mViewBinding.scoreVocalRangeHigh.text.toString()
            // A blank low or high field falls back to 45 or 60; any other text must be an integer
            // or toInt throws, while the accompaniment range is always 42 to 65.
            song.lowPitchRange = if (lowPitchRange.isBlank()) 45 else lowPitchRange.toInt()
            song.highPitchRange = if (highPitchRange.isBlank()) 60 else highPitchRange.toInt()
            song.accLowPitchRange = 42
            song.accHighPitchRange = 65
        }
        // rhythmPrecise is 0 when the rhythm box is checked and -100 otherwise.
        if (mViewBinding.scoreRhythm.isChecked) {
            song.rhythmPrecise = 0
        } else {
            song.rhythmPrecise = -100
        }
        if (mViewBinding.scoreChallenge.isChecked) {
            // The safe call skips the challenge flag when songExtraTransform is null.
            song.songExtraTransform?.put("is_challenge", "1")
        }
        // The audio score screen gets the song, the fixed ScoreState, false and 3 as positional
        // arguments.
        SingScoreActivity.launchAudio(
            this,
            song,
            scoreState,
            false,
            3
        )
    }

    /**
     * The four dialog tests share the same two buttons and differ only in which fields are filled:
     * content only; title and content; title and picture; and all three with contentMode 1.
     */
    private fun testDialogType1() {
        val left = CommonDialogButton(null, null, null, "left", null)
        val right = CommonDialogButton(null, null, null, "right", null)
        CommonType2Dialog.show(
            this, LiveWsCommonDialogBean(
                content = "LiveWsCommonDialogBeanLiveWsCommonDialogBeanLiveWsCommonDialogBean",
                right = right,
                left = left
            )
        )
    }

    private fun testDialogType2() {
        val left = CommonDialogButton(null, null, null, "left", null)
        val right = CommonDialogButton(null, null, null, "right", null)
        CommonType2Dialog.show(
            this, LiveWsCommonDialogBean(
                title = "title",
                content = "LiveWsCommonDialogBeanLiveWsCommonDialogBean",
                right = right,
                left = left
            )
        )
    }

    private fun testDialogType3() {
        val left = CommonDialogButton(null, null, null, "left", null)
        val right = CommonDialogButton(null, null, null, "right", null)
        CommonType2Dialog.show(
            this, LiveWsCommonDialogBean(
                title = "title",
                pic = AccountManager.currentUser?.avatarUrl,
                right = right,
                left = left
            )
        )
    }

    private fun testDialogType4() {
        val left = CommonDialogButton(null, null, null, "left", null)
        val right = CommonDialogButton(null, null, null, "right", null)
        CommonType2Dialog.show(
            this, LiveWsCommonDialogBean(
                title = "title",
                pic = AccountManager.currentUser?.avatarUrl,
                right = right,
                left = left,
                content = "LiveWsCommonDialogBeanLiveWsCommonDialogBean",
                contentMode = 1
            )
        )
    }

    /**
     * Each test button maps to one of the four variants, in order.
     */
    private fun initDialogBtn() {
        mViewBinding.testDialogType1.setOnClickListener {
            testDialogType1()
        }
        mViewBinding.testDialogType2.setOnClickListener {
            testDialogType2()
        }
        mViewBinding.testDialogType3.setOnClickListener {
            testDialogType3()
        }
        mViewBinding.testDialogType4.setOnClickListener {
            testDialogType4()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera request is handled; an empty grantResults array, as on a cancelled
        // request, counts as denied, and a denial does nothing further.
        if (requestCode == PERMISSIONS_REQUEST_CAMERA) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(
                    Intent(
                        this@DebugActivity,
                        QrCaptureActivity::class.java
                    ), REQUEST_QR
                )
            }
        }
    }

    /**
     * Routes by request code: the QR scan from initScanQrCode and the overlay-permission screen
     * from openManual.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_QR) {
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK the scanner must supply the "test_server_url" extra; the !! below
                // throws if it is missing.
                val result = data?.getStringExtra("test_server_url")
                AppLog.setTestServerUrl(result!!)
                // Sending is enabled with the URL read back from AppLog after it is stored, and
                // the button switches to its turn-off label.
                AppLog.setSendLog(true, AppLog.getTestServerUrl())
                mViewBinding.scanQr.text = "关闭测试统计"
            }
        } else if (requestCode == REQUEST_CODE_OVERLAY_PERMISSION) {
            // resultCode is not consulted here; the permission is checked again directly, and the
            // service starts only if it is now granted.
            if (Settings.canDrawOverlays(this)) {
                startFloatingWindowService()
            } else {
                ToastUtils.show("请授予悬浮窗权限", 0)
            }
        }
    }
}

/**
 * Suspend extension on CoroutineScope so it can pause between songs and post the final toast
 * through the same scope.
 */
suspend fun CoroutineScope.insertTestSongs(num: String, activity: DebugActivity) {
    // Takes at most 10 songs from offset 0; an empty result makes random() below throw
    // NoSuchElementException.
    val songs = LocalSongRepository.getInstance().listSongs(10, 0)
    // num must be a decimal integer string; toInt throws otherwise, and "0" makes the loop empty.
    for (i in 0 until num.toInt()) {
        // Each pass copies a randomly chosen song and gives it an index-prefixed name, a fresh
        // UUID record id and the current time, so copies of the same source stay distinguishable.
        val song = songs.random().toSong().toLocalSong()
        song.name = "${i}_${song.name}"
        song.localRecordId = UUID.randomUUID().toString()
        song.lastSingTime = System.currentTimeMillis()
        // Passes the prepared copy to the repository's removeSong.
        LocalSongRepository.getInstance().removeSong(song)
        // The 10 ms pause per song spaces the calls out; 100 songs take at least one second.
        delay(10)
    }
    // The completion toast is posted through launchInScope on this scope after the loop finishes.
    launchInScope {
        Toast.makeText(activity, "写入成功", Toast.LENGTH_SHORT).show()
    }
}
