/*
 * Holds the process-wide account state in one object and drives sign-in, binding and sign-out. A
 * platform flow starts in startLogin or bindPlatform, which set loginBehavior and create a
 * handler. The handler answers through onSuccess, onError or onCancel; onSuccess sends the token
 * to the server, and onLoginSuccess or onBindSuccess applies the returned profile: session cache,
 * user, platform list, member, profile extra and wallet. currentUser and the loginState flow
 * change together, and the cached uid and session pair in preferences lets migrateSessionMap
 * restore a signed-in user before initAccount observes and refetches that user. clearAccountInfo
 * tears all of it down on logout, and most members near the end are other names that forward to
 * these methods.
 */
package com.telmezo.android.renvolix.common.account

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.Member
import com.telmezo.android.renvolix.data.bean.MemberState
import com.telmezo.android.renvolix.data.bean.RewardResponse
import com.telmezo.android.renvolix.data.bean.SessionUserBean
import com.telmezo.android.renvolix.data.bean.UserProfile
import com.telmezo.android.renvolix.data.bean.UserRewards
import com.telmezo.android.renvolix.data.bean.WalletInfo
import com.telmezo.android.renvolix.data.repository.ProfileExtraRepository
import com.telmezo.android.renvolix.data.repository.UserRepository
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.content.edit
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.EventReporter
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.KaraCookieManager
import com.telmezo.android.renvolix.common.pushstatus.PushStatusManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.AppDatabase
import com.telmezo.android.renvolix.data.bean.ConsumeUserRewardBody
import com.telmezo.android.renvolix.data.bean.GiftNew
import com.telmezo.android.renvolix.data.bean.PlatformInfo
import com.telmezo.android.renvolix.data.bean.ProfileExtra
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserPrivilege
import com.telmezo.android.renvolix.data.bean.Wallet
import com.telmezo.android.renvolix.data.repository.MvQueue
import com.telmezo.android.renvolix.family.data.bean.FamilyRelation
import com.telmezo.android.renvolix.section.billing.BillingActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.login.LoginAnalytics
import com.telmezo.android.renvolix.section.login.ThirdPartActivity
import com.telmezo.android.renvolix.section.login.easy.LoginManager2
import com.telmezo.android.renvolix.section.login.email.EmailLoginActivity
import com.telmezo.android.renvolix.section.login.phone.PhoneActivity
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.section.notification.PushServiceManager
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.utils.toastRes
import com.telmezo.android.renvolix.utils.toastText
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.event.AccountBindEvent
import app.event.AccountUnbindEvent
import app.event.LoginEvent
import app.event.LogoutEvent
import event.LoginStatusEvent
import app.eventbus.EventBusHelper
import app.executor.ServiceExecutors
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import sociallogin.FacebookLoginHandler
import sociallogin.GoogleLoginHandler
import sociallogin.InsLoginHandler
import sociallogin.LineLoginHandler
import sociallogin.TwitterLoginHandler
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * 说明：
 *   目标：
 *       1. 处理App的登录/登出等用户隶属状态的变更。
 *       2. 封装App用户信息缓存，提供获取功能。
 *
 * Process-wide account state: the current user and session id, member state, wallet, rewards and
 * the platform login/bind flow. Platform auth results arrive through the PlatformLoginCallback
 * methods.
 */
object AccountManager : PlatformLoginCallback {

    /** AccountManager itself, for the callers that write AccountManager.instance.x(...) or getInstance(). */
    @JvmField val instance: AccountManager = this

    fun getInstance(): AccountManager = this

    /**
     * 调用游客认证接口获取的sessionId, 登录成功时写入当前用户后清空
     */
    private var pendingSessionId: String? = null
    /**
     * Backing value of the isSkipAuthCheck property; nothing else in this object reads or writes
     * it.
     */
    private var skipAuthCheck: Boolean = false
    /**
     * The session id that getPokeSessionId last put into a debug report. Because the report fires
     * only when the returned id differs from this one, switching from the anonymous id to a login
     * id produces one report rather than one per call.
     */
    private var lastLoggedSessionId: String? = null
    /**
     * The one platform login or bind request still in flight. replaceDisposable disposes the
     * previous one before storing the new one, so a second token success drops the subscriber of
     * the earlier request.
     */
    private var pendingDisposable: Disposable? = null
    /**
     * Map from uid to the millisecond time of that uid's first recorded login, loaded once from
     * the login history preferences by getFirstLoginTimestamp. It stays null until that first
     * read, and recordFirstLoginTime writes the whole map back as JSON.
     */
    private var loginHistoryFirstTimestamps: HashMap<String, Long>? = null

    /** Whether someone is signed in; set with currentUser (login, logout, the cached session). */
    private val loginState = kotlinx.coroutines.flow.MutableStateFlow(false)
    /**
     * Read-only view of loginState. Each place in this object that assigns currentUser sets
     * loginState to currentUser != null right after it, so collectors see a change on every login,
     * restore and logout.
     */
    val loginStateFlow: StateFlow<Boolean> get() = loginState

    /** Emits on every login/logout and on every membership change (the account as ads and VIP see it). */
    val accountFlow: kotlinx.coroutines.flow.Flow<Any?>
        get() = kotlinx.coroutines.flow.merge(loginState, memberStateFlow)

    /** Where the next VIP purchase comes from (e.g. "song_early"); kept until replaced. */
    private var vipFromValue: String? = null

    fun setVipFrom(from: String?) {
        vipFromValue = from
    }

    /**
     * The signed-in user or null; isLoggedIn is exactly currentUser != null. Its pokeSessionId is
     * the session getPokeSessionId returns. In this object it is replaced by migrateSessionMap,
     * applyKaraGameSelfInfo, updateUser and clearAccountInfo.
     */
    @JvmField
    var currentUser: User? = null
    /**
     * The platforms bound to the current account. savePlatformInfo fills it from a profile, and
     * initAccount fills it from the local repository. getMobileUid and hasBoundPlatform search it,
     * an unbind removes one entry, and clearAccountInfo empties it.
     */
    var platformInfoList: MutableList<PlatformInfo>? = null
    /**
     * The profile's bindHistory as applyUserProfile last saw it; null after logout or when the
     * profile carries none.
     */
    var bindPlatforms: List<Int>? = null
    /**
     * Mirrored into the has_platform_info preference. initAccount reads it with a default of true,
     * savePlatformInfo sets it to whether the saved list is non-empty, and clearAccountInfo sets
     * it to false.
     */
    var hasPlatformInfo: Boolean = false
        private set

    /**
     * Set on the first call of migrateSessionMap, so the migration and the cached-user restore run
     * once per process.
     */
    @Volatile
    private var migrationInitialized: Boolean = false
    /**
     * Turns true when this process finds the old map not yet migrated and starts migrating it;
     * read through isSessionMigrationRunning.
     */
    var sessionMapMigrating: Boolean = false
        private set
    /**
     * The platform handler whose auth is in progress. startPlatformAuth refuses to start another
     * while this is non-null. onCancel, onError and onSuccess each clear it in a finally block, so
     * a callback that throws still releases it, and onActivityResult forwards activity results to
     * it.
     */
    private var currentLoginAccount: ActivityResultCallback? = null

    /** 1: 绑定账号, 2: 登录 */
    private var loginBehavior = 0
    /**
     * Set by bindPlatform and notified exactly once by onBindSuccess or onBindFailure, which then
     * clear it.
     */
    private var bindListener: AccountListener? = null
    /**
     * True from the moment requestLogout sends its request until the server answers, on success or
     * on failure.
     */
    var logoutInProgress: Boolean = false
    /**
     * Written on the main thread by emitInteger with each membership code that
     * memberStateCodeSharedFlow emits.
     */
    var guideGiftNumber: Int? = null
    /**
     * Only initAccount assigns it here, from the first member the database yields. Later member
     * updates go to the database and show up in memberStateFlow, not in this field.
     */
    var currentMember: Member? = null
    /**
     * In-memory copy set by persistProfileExtra and cleared on logout. getMemberType and
     * isFreeTrialAvailable read its memberTrial flag.
     */
    var profileExtra: ProfileExtra? = null

    /**
     * 在APP运行过程中，currentUser优先，历史数据兜底
     */
    var fallbackUid: String? = null

    /**
     * 未登录用户的匿名sessionId
     */
    var anonymousSessionId: String? = null

    /**
     * 友团关系
     */
    var familyRelation: FamilyRelation? = null

    /**
     * In-memory copy of the member_state_cache preference, where -1 means not read yet. isMember
     * loads it lazily on first use. setMemberState and clearLocalAccountData update the memory
     * copy and the preference together.
     */
    @Volatile
    private var memberState: Int = -1

    /**
     * IO scope with a SupervisorJob, so one failing collector does not cancel the other flows
     * shared in it. The stateIn and shareIn flows below stay collected here for the life of the
     * process.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Eagerly started, so its value follows the member row in the database from process start. It
     * is null until the first emission, and insertMemberToDB compares new members against it.
     */
    val memberStateFlow: StateFlow<Member?> = AppDatabase.getInstance().memberDao().observeMember()
        .stateIn(scope, SharingStarted.Eagerly, null)

    private val memberSharedFlow: SharedFlow<Member?> = memberStateFlow.shareIn(scope, SharingStarted.Eagerly)

    /**
     * The stored membership code, eagerly collected. It is null until the database answers, and
     * currentMembership reads it.
     */
    val memberStateCodeStateFlow: StateFlow<Int?> = AppDatabase.getInstance().memberDao()
        .observeMembership().stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * shareIn with the default replay of 0, so a collector receives only the codes emitted after
     * it subscribes. The init block collects it for the process lifetime.
     */
    val memberStateCodeSharedFlow: SharedFlow<Int?> = memberStateCodeStateFlow.shareIn(scope, SharingStarted.Eagerly)

    /**
     * Lazy, so collecting the profile extra table starts only when something first reads this
     * property.
     */
    val profileExtraFlow: StateFlow<ProfileExtra?> by lazy {
        AppDatabase.getInstance().profileExtraDao().observeExtras()
            .stateIn(scope, SharingStarted.Eagerly, null)
    }

    /**
     * Insertion-ordered gift cache keyed by id. In this object it is only cleared, on logout.
     */
    val giftCache: MutableMap<Long, GiftNew> = LinkedHashMap()

    /**
     * Starts as a zero wallet. applyWallet, updateCoinAmount and updateGemAmount post deep copies
     * rather than mutating the current value. postValue lands on the main thread later, so reading
     * value right after a post still returns the old wallet.
     */
    val walletLiveData: MutableLiveData<Wallet> = MutableLiveData(Wallet(null, 0L, coinAmountFree = 0L))

    /**
     * Posted by requestUserRewards, including null when nobody is signed in. getPrivilege,
     * getPrivilegeCoinCost and consumePrivilege read its current value.
     */
    val userRewardsLiveData: MutableLiveData<UserRewards> by lazy { MutableLiveData<UserRewards>() }

    /**
     * Platform auth was cancelled. The event name comes from the platform code, so Google (2) logs
     * "google_login_cancel", and the page event uses the handler's short provider name.
     */
    override fun onCancel(platformCode: Int, extra: HashMap<String, String>?) {
        try {
            Timber.e("Account auth cancelled")
            LoginAnalytics.logLoginEvent("${getPlatformName(platformCode)}_login_cancel", extra)
            LoginAnalytics.logEvent(
                "login_page",
                "login_fail_cancelled_" + providerName(currentLoginAccount),
                extra
            )
        } finally {
            currentLoginAccount = null
        }
    }

    /**
     * Platform auth failed. Only Twitter (1) and Line (3) get a toast. Two login events and one
     * page event are logged, and the handler is released in the finally block.
     */
    override fun onError(platformCode: Int, error: Exception, extra: HashMap<String, String>?) {
        try {
            Timber.e("Account auth failed. Error: %s", error.message)
            when (platformCode) {
                1 -> {
                    toastRes(App.instance, R.string.login_twitter_vpn_fail)
                }
                3 -> {
                    toastRes(App.instance, R.string.toast_no_linelogin)
                }
            }
            LoginAnalytics.logLoginEvent("${getPlatformName(platformCode)}_login_authorization_fail", extra)
            LoginAnalytics.logLoginEvent("${getPlatformName(platformCode)}_login_fail", extra)
            LoginAnalytics.logEvent(
                "login_page",
                "login_fail_" + providerName(currentLoginAccount),
                extra
            )
        } finally {
            currentLoginAccount = null
        }
    }

    /**
     * A platform handler delivered a token. loginBehavior decides whether it is bound to the
     * current account or used for a login, and the handler is released in the finally block
     * whichever path runs.
     */
    override fun onSuccess(
        platform: Int,
        token: String,
        secret: String?,
        extra: HashMap<String, String>?,
        businessRefer: String?
    ) {
        try {
            DebugLog.logInfo("Account auth success.")
            when (loginBehavior) {
                1 -> {
                    bindPlatformWithToken(platform, token, secret)
                }
                2 -> {
                    // A guide_gift_number that is not an integer makes parseInt throw. The finally
                    // block still clears currentLoginAccount before the exception leaves this
                    // method.
                    val guide_gift_number =
                        extra?.get("guide_gift_number")?.let { Integer.parseInt(it) }
                    loginWithPlatformToken(
                        platform,
                        token,
                        secret,
                        guide_gift_number,
                        extra,
                        businessRefer
                    )
                    // Logged once the server request has been started, so it marks the platform
                    // token, not the server login; onLoginSuccess or onLoginFailure reports the
                    // outcome.
                    LoginAnalytics.logEvent(
                        "login_page",
                        "obtained_${getPlatformName(platform)}_token_success",
                        extra
                    )
                }
                else -> {
                    Timber.e("msg %s, behavior %s", "unknown account behavior", loginBehavior)
                    AppLog.logEvent("login_page", "unknown_account")
                }
            }
        } finally {
            currentLoginAccount = null
        }
    }

    /**
     * Only these four handler types have names. An Instagram handler or null yields "", giving
     * events such as "login_fail_cancelled_".
     */
    private fun providerName(account: ActivityResultCallback?): String {
        return when (account) {
            is FacebookLoginHandler -> "fb"
            is TwitterLoginHandler -> "twitter"
            is GoogleLoginHandler -> "google"
            is LineLoginHandler -> "line"
            else -> ""
        }
    }

    fun getMember(): Member? {
        return currentMember
    }

    /**
     * Reads the preference once per process, then answers from memory: only a cached state of
     * exactly 1 counts as a member. A missing preference reads as 0, which is false.
     */
    fun isMember(): Boolean {
        if (memberState == -1) {
            memberState = StoragePrefs.memberPrefs().getInt("member_state_cache", 0)
            if (memberState != 1) {
                return false
            }
        } else if (memberState != 1) {
            return false
        }
        return true
    }

    /**
     * A fixed local route that opens purchase with the one-month option selected.
     */
    fun getPurchaseUrl(): String {
        return "local://purchase?default_select_android=1month"
    }

    /**
     * Returns the uid of the first phone (platform 4) entry that has one; phone entries with a
     * null uid are skipped, and a null list gives null.
     */
    fun getMobileUid(): String? {
        platformInfoList?.forEach { model ->
            if (model.platform == 4) {
                model.uid?.let { return it }
            }
        }
        return null
    }

    /**
     * 1 only for a signed-in user who is not a member; signed-out users and members both get 0.
     */
    fun getLoginStatus(): Int {
        return if (isLoggedIn() && !isMember()) {
            1
        } else {
            0
        }
    }

    /**
     * 0: 会员, 1: 未登录或无试用, 2: 可试用
     */
    fun getMemberType(): Int {
        // The checks run in this order: cached membership wins even when signed out, then signed
        // out gives 1, then a loaded profile extra gives 2 only when both the user's memberTrial
        // flag and the device trial allow it, else 1.
        if (isMember()) {
            return 0
        }
        if (!isLoggedIn()) {
            return 1
        }
        val extra = profileExtra
        if (extra != null) {
            return if (extra.memberTrial && BillingManager2.isDeviceTrialAvailable()) 2 else 1
        }
        return 0
    }

    /**
     * Empty string, never null, when nobody is signed in.
     */
    fun getCurrentUid(): String {
        return currentUser?.uid ?: ""
    }

    /**
     * 在APP运行过程中，currentUser优先，历史数据兜底
     */
    fun getCurrentUidOrFallback(): String {
        // With no user and fallbackUid "u1" this returns "u1"; with neither it returns "".
        return currentUser?.uid ?: fallbackUid ?: ""
    }

    /**
     * 当前用户pokeSessionId，未登录时使用匿名sessionId
     */
    fun getPokeSessionId(): String? {
        // Prefers the signed-in user's session and otherwise uses the anonymous one, remembering
        // which source was used for the debug report below.
        val sessionSystem: String?
        val sessionSource: String
        val userSessionId = currentUser?.pokeSessionId
        if (userSessionId == null) {
            sessionSystem = anonymousSessionId
            sessionSource = "anonymousSessionId"
        } else {
            sessionSystem = userSessionId
            sessionSource = "pokeSessionId"
        }
        // The report runs only when the id differs from the last reported one and debug reports
        // are enabled. lastLoggedSessionId advances only inside this block, so while reports are
        // off it keeps its old value.
        if (sessionSystem != lastLoggedSessionId && ClientConfigManager.isDebugReportEnabled()) {
            AppLog.logEventWithLabelAndParams(
                "app_buginfo", "get_poke_session_id", "use_cookie",
                hashMapOf(
                    "uid" to currentUser?.uid.toString(),
                    "current_session_id" to "${sessionSource}_$sessionSystem",
                    "last_session_id" to lastLoggedSessionId.toString()
                )
            )
            lastLoggedSessionId = sessionSystem
        }
        return sessionSystem
    }

    /**
     * Login state is nothing more than a non-null currentUser; no session validity is checked
     * here.
     */
    fun isLoggedIn(): Boolean {
        return currentUser != null
    }

    /** Callers read these in property form too (AccountManager.isLoggedIn, .isMember, .currentUidOrFallback). */
    val isLoggedIn: Boolean
        /**
         * JvmName keeps this property's JVM getter from clashing with the isLoggedIn() function of
         * the same JVM name; the next two properties follow the same pattern.
         */
        @JvmName("isLoggedInValue") get() = isLoggedIn()

    val isMember: Boolean
        @JvmName("isMemberValue") get() = isMember()

    val currentUidOrFallback: String
        @JvmName("currentUidOrFallbackValue") get() = getCurrentUidOrFallback()

    fun isLogin(): Boolean = isLoggedIn()

    fun getCurrentUser(): User? = currentUser

    /** The logged-in user's profile, under the name the song home reads it by. */
    val currentProfile: User?
        get() = currentUser

    /**
     * 是否新用户
     */
    fun isNewUser(): Boolean {
        // A signed-in user answers from its own flag; without a user the device-level new-install
        // flag decides.
        return currentUser?.isNewUser() ?: isNewDeviceInstall()
    }

    fun isNewDeviceInstall(): Boolean = ServerConfig.isNewDevice()

    /**
     * Null when initAccount has not loaded a member, so callers must treat null apart from false.
     */
    fun isPaidMember(): Boolean? {
        return getMember()?.isPaidMember()
    }

    /**
     * 是否身份认证
     */
    fun isIdentityVerified(): Boolean {
        return currentUser?.identityType == 1
    }

    fun isTestUid(uid: String?): Boolean = uid == "u1000000000000000000"

    /**
     * Any missing side counts as different: a null or empty-uid argument, or no current user,
     * gives true, even when both sides are absent.
     */
    fun isDifferentUser(tUser: User?): Boolean {
        if (tUser == null || TextUtils.isEmpty(tUser.uid) || currentUser == null || currentUser?.uid != tUser.uid) {
            return true
        }
        return false
    }

    /**
     * Same rule for a bare uid: an empty argument or no current user gives true.
     */
    fun isDifferentUid(tUid: String?): Boolean {
        if (TextUtils.isEmpty(tUid) || currentUser == null || currentUser?.uid != tUid) {
            return true
        }
        return false
    }

    /**
     * 是否相同用户 | 不为空，相同用户
     */
    fun isSameUser(option: User?): Boolean {
        // Needs a non-null current uid, so with nobody signed in even a user with a null uid is
        // not the same.
        if (currentUser?.uid != null && currentUser?.uid == option?.uid) {
            return true
        }
        return false
    }

    /**
     * 是否相同用户 | 不为空，相同用户
     */
    fun isSameUid(uid: String?): Boolean {
        // Same rule as isSameUser for a bare uid: null current uid gives false.
        return currentUser?.uid != null && currentUser?.uid == uid
    }

    /**
     * 把旧的 cookie_map_uid 迁移为 sessionId/uid 缓存，并用缓存恢复登录用户
     */
    fun migrateSessionMap() {
        var uidCacheString = "{}"
        // One-time work per process: migrate the old map once per install, then restore the
        // signed-in user from the cached uid and session pair.
        if (!migrationInitialized) {
            migrationInitialized = true
            if (!StoragePrefs.sessionPrefs().getBoolean("has_migration_session_map_uid", false)) {
                sessionMapMigrating = true
                // The done flag is written before the attempt, so a failure inside the try block
                // is logged once and not retried on the next launch.
                StoragePrefs.sessionPrefs().edit {
                    putBoolean("has_migration_session_map_uid", true)
                }
                try {
                    // Without a stored session id there is nothing to match, so the old map is
                    // left untouched.
                    val sessionId = StoragePrefs.sessionPrefs().getString("poke_session_id", null)
                    if (!sessionId.isNullOrBlank()) {
                        StoragePrefs.defaultPrefs().getString("cookie_map_uid", "{}")?.let {
                            uidCacheString = it
                        }
                        // The old map is keyed by ";"-separated strings whose values are uids.
                        val uidMap: HashMap<String, String> = GsonUtils.getInstance().getGson()
                            .fromJson(uidCacheString, object : TypeToken<HashMap<String, String>>() {}.type)
                        var uid: String? = null
                        for (entry in uidMap.entries) {
                            // Each key is split on ";" and any part containing the session id as a
                            // substring selects that entry's uid. The loops do not break, so when
                            // several keys match, the last one iterated wins. For example, key
                            // "x;sid=S1" with session "S1" matches.
                            for (part in Regex(";").split(entry.key)) {
                                if (part.contains(sessionId)) {
                                    uid = entry.value
                                }
                            }
                        }
                        // A match writes the same uid and session pair that saveSessionCache
                        // writes, so the restore step below can pick it up.
                        if (!uid.isNullOrBlank()) {
                            StoragePrefs.sessionPrefs().edit {
                                putString("poke_uid_cache", uid)
                                putString("poke_session_id_cache", sessionId)
                            }
                            AppLog.logParams(
                                "app_buginfo", "account_init_snapshoot_migration_success",
                                hashMapOf("uid" to uid.toString(), "session" to sessionId)
                            )
                        } else {
                            AppLog.logEventWithLabelAndParams(
                                "app_buginfo", "account_init_snapshoot_migration_error",
                                "no_match", hashMapOf("uid_map" to uidCacheString, "session" to sessionId)
                            )
                        }
                    }
                } catch (exception: Exception) {
                    AppLog.logEventWithLabel(
                        "app_buginfo", "account_init_snapshoot_migration_error",
                        exception.message.toString()
                    )
                }
            }

            // The cached pair is read on every first call, whether it was written by this
            // migration, by saveSessionCache or by applyLoginUserPokeSessionId.
            val sessionIdCache: String? = StoragePrefs.sessionPrefs().getString("poke_session_id_cache", null)
            val uidCache: String? = StoragePrefs.sessionPrefs().getString("poke_uid_cache", null)

            // Both halves present: the user is rebuilt from only uid and session. initAccount
            // later observes the stored user for this uid and fetches its profile to fill in the
            // rest.
            if (!sessionIdCache.isNullOrBlank() && !uidCache.isNullOrBlank()) {
                currentUser = User(uidCache, pokeSessionId = sessionIdCache)
                loginState.value = currentUser != null
            } else {
                // A half pair is dropped with a synchronous commit so it is not read again on a
                // later start. The error is logged even when both halves are missing, as on a
                // fresh install.
                if (!sessionIdCache.isNullOrBlank() || !uidCache.isNullOrBlank()) {
                    StoragePrefs.sessionPrefs().edit(commit = true) {
                        remove("poke_session_id_cache")
                        remove("poke_uid_cache")
                    }
                }
                AppLog.logParams(
                    "app_buginfo", "account_init_snapshoot_error",
                    hashMapOf("uid" to uidCache.toString(), "session" to sessionIdCache.toString())
                )
            }
        }
    }

    /**
     * A null member is logged and replaced by a placeholder Member("clear"), which is stored and
     * whose membership becomes the cached state. The expose count is saved only for a real member.
     */
    fun updateMember(from: String, member: Member?) {
        if (member == null) {
            AppLog.logEventWithLabelAndParams(
                "app_buginfo",
                "update_member_false",
                from,
                HashMap<String, String>().apply {
                    put("member_level", "null")
                    put("uid", "null")
                }
            )
        }
        applyMemberInfo(member ?: Member("clear"))
        member?.let {
            StoragePrefs.memberPrefs().edit(commit = true) { putInt("member_expose_count", it.exposeCount) }
        }
    }

    private fun applyMemberInfo(member: Member) {
        // The database insert runs asynchronously on the transaction dispatcher, while
        // setMemberState and the access-switch preference are written synchronously. The cached
        // state is therefore current before memberStateFlow sees the new row.
        App.instance.applicationScope.launch(SupervisorJob() + AppDatabase.getInstance().transactionDispatcher()) {
            AppDatabase.getInstance().memberDao().insertMember(member)
        }
        setMemberState(member.membership)
        StoragePrefs.memberPrefs().edit(commit = true) {
            putInt("member_access_switch", member.accessSwitch)
        }
    }

    val isMemberAccessSwitchOn: Boolean
        @JvmName("isMemberAccessSwitchOnValue") get() = isMemberAccessSwitchOn()

    /**
     * On only when the stored switch is exactly 1; a missing key reads as 0, which is off.
     */
    fun isMemberAccessSwitchOn(): Boolean {
        return StoragePrefs.memberPrefs().getInt("member_access_switch", 0) == 1
    }

    /**
     * 本地缓存会员状态信息
     */
    fun setMemberState(isMember: Int) {
        // commit = true writes synchronously, so a process death right after this call still keeps
        // the state that isMember reads at the next start.
        memberState = isMember
        StoragePrefs.memberPrefs().edit(commit = true) {
            putInt("member_state_cache", isMember)
        }
    }

    /**
     * Loads the map on the first call only. Returns null when signed out or when the current uid
     * has no recorded first login.
     */
    private fun getFirstLoginTimestamp(): Long? {
        if (loginHistoryFirstTimestamps == null) {
            val json = StoragePrefs.loginHistoryPrefs().getString("login_history_first_timestamp", "{}")
            loginHistoryFirstTimestamps = GsonUtils.getInstance().getGson()
                .fromJson(json, object : TypeToken<HashMap<String, Long>>() {}.type)
        }
        return currentUser?.uid?.let { loginHistoryFirstTimestamps?.get(it) }
    }

    /**
     * Writes a timestamp only once per uid and persists the whole map each time. It runs after
     * every updateUser and from isWithinLoginPeriod.
     */
    private fun recordFirstLoginTime() {
        if (isLoggedIn() && getFirstLoginTimestamp() == null) {
            currentUser?.uid?.let { uid ->
                loginHistoryFirstTimestamps?.put(uid, System.currentTimeMillis())
            }
            loginHistoryFirstTimestamps?.let { timestamps ->
                StoragePrefs.loginHistoryPrefs().edit {
                    putString("login_history_first_timestamp", GsonUtils.getInstance().getGson().toJson(timestamps))
                }
            }
        }
    }

    /**
     * 首次登录后是否仍在指定时间段内，首次调用时记录首次登录时间
     */
    fun isWithinLoginPeriod(period: Int, timeUnit: TimeUnit = TimeUnit.DAYS): Boolean {
        // The first call for a uid with no timestamp records now and returns true. For example,
        // period 3 in DAYS with a first login two days ago gives 172,800,000 ms, which is below
        // 259,200,000 ms, so the result is true. A clock earlier than the stored time gives false.
        val firstTimestamp = getFirstLoginTimestamp()
        val currentTime = System.currentTimeMillis()
        if (period < 0 || !isLoggedIn()) {
            return false
        }
        if (firstTimestamp == null) {
            recordFirstLoginTime()
        } else if (currentTime < firstTimestamp) {
            return false
        } else if (timeUnit == TimeUnit.DAYS) {
            // 60L makes the product a Long, so a large period does not overflow Int milliseconds.
            if (currentTime - firstTimestamp >= period * 60L * 60 * 24 * 1000) {
                return false
            }
        } else if (timeUnit != TimeUnit.HOURS || currentTime - firstTimestamp >= period * 60L * 60 * 1000) {
            return false
        }
        return true
    }

    /**
     * 检测账户创建时间是否满足条件，ctime单位为秒
     */
    fun isWithinAccountAgePeriod(period: Int, timeUnit: TimeUnit = TimeUnit.DAYS): Boolean {
        // ctime is in seconds, hence the division of the clock by 1000. For example, period 1 in
        // DAYS allows 86,400 s, so an account created 3,600 s ago gives true. Units other than
        // DAYS and HOURS give false, as do a missing ctime and a ctime in the future.
        val ctime = currentUser?.ctime
        val currentTime = System.currentTimeMillis() / 1000 // 当前时间戳，单位：秒
        if (period < 0 || !isLoggedIn() || ctime == null || currentTime < ctime) {
            return false
        }
        return when (timeUnit) {
            TimeUnit.DAYS -> currentTime - ctime < period * 60 * 60 * 24
            TimeUnit.HOURS -> currentTime - ctime < period * 60 * 60
            else -> false
        }
    }

    /**
     * Resets the four medal flags on logout so the next account starts without them.
     */
    private fun clearMedalFlags() {
        StoragePrefs.defaultPrefs().edit {
            putBoolean("medal_playback", false)
            putBoolean("medal_song_load", false)
            putBoolean("medal_sing_preview", false)
            putBoolean("medal_follow", false)
        }
    }

    /**
     * Codes 1 to 12 map to the twelve sign strings; any other value gets the unknown string.
     */
    fun getConstellationName(context: Context, constellation: Int): String {
        val constellation_name = when (constellation) {
            1 -> context.getString(R.string.index_sign_aries)
            2 -> context.getString(R.string.index_sign_taurus)
            3 -> context.getString(R.string.index_sign_gemini)
            4 -> context.getString(R.string.index_sign_cancer)
            5 -> context.getString(R.string.index_sign_leo)
            6 -> context.getString(R.string.index_sign_virgo)
            7 -> context.getString(R.string.index_sign_libra)
            8 -> context.getString(R.string.index_sign_scorpio)
            9 -> context.getString(R.string.index_sign_sagittarius)
            10 -> context.getString(R.string.index_sign_capricorn)
            11 -> context.getString(R.string.index_sign_aquarius)
            12 -> context.getString(R.string.index_sign_pisces)
            else -> context.getString(R.string.unknown) //暂时默认为未知
        }
        return constellation_name
    }

    /**
     * Codes 5 and 8, and any other unlisted code, give "", so event names built from them start
     * with "_", e.g. "_login_success".
     */
    fun getPlatformName(platform: Int): String {
        return when (platform) {
            0 -> "facebook"
            1 -> "twitter"
            2 -> "google"
            3 -> "line"
            4 -> "mobile"
            6 -> "ins"
            7 -> "quick"
            9 -> "email"
            else -> ""
        }
    }

    /**
     * Returns the uid of the first info entry for that platform, or null when none matches or info
     * is null.
     */
    fun getPlatformUid(platform: Int, userProfile: UserProfile): String? {
        userProfile.info?.forEach { item ->
            if (item.platform == platform) {
                return item.uid
            }
        }
        return null
    }

    /**
     * 获取主力渠道
     */
    fun getPrimaryPlatform(userProfile: UserProfile?): Int {
        // A null or empty list gives -1. With several entries, the first is used only when its
        // isPrimary is true, otherwise the second. For example, [A(isPrimary=false), B] gives B's
        // platform, and a null isPrimary counts as not primary. A null platform gives -1.
        val info = userProfile?.info ?: return -1
        if (info.isEmpty()) {
            return -1
        }
        if (info.size != 1 && info[0].isPrimary != true) {
            return info[1].platform ?: -1
        }
        return info[0].platform ?: -1
    }

    /**
     * 0 when no wallet has been posted or its silver amount is null.
     */
    fun getSilverAmount(): Long {
        return walletLiveData.value?.silverAmount ?: 0L
    }

    /**
     * 权益所需金币，默认100
     */
    fun getPrivilegeCoinCost(position: String): Int {
        // Falls back to 100 when rewards are not loaded or the position has no ad entry.
        return userRewardsLiveData.value?.ad?.getAdByPosition(position)?.needCoin ?: 100
    }

    /**
     * For example, 80 silver against the default cost of 100 gives false.
     */
    fun canAffordPrivilege(position: String): Boolean = getSilverAmount() >= getPrivilegeCoinCost(position)

    /**
     * 判断是否有使用次数
     */
    fun canUsePrivilege(position: String): Boolean = getPrivilege(position)?.hasToUse() ?: false

    /**
     * Needs both the device trial and the user's memberTrial flag; a null profile extra counts as
     * no user trial. Every call logs both inputs.
     */
    fun isFreeTrialAvailable(containsNull: Boolean = true): Boolean {
        val deviceTrial = BillingManager2.isDeviceTrialAvailable(containsNull)
        val userTrial = profileExtra?.memberTrial == true
        AppLog.logEventWithParams(
            "app_buginfo", "free_trial",
            hashMapOf(
                "device_trial" to deviceTrial.toString(),
                "device_trial_value" to BillingManager2.getDeviceTrialValue().toString(),
                "user_trial" to userTrial.toString(),
                "containsNull" to containsNull.toString()
            )
        )
        return deviceTrial && userTrial
    }

    /**
     * 获取历史登录记录，默认不需要旧数据，true表示兼容旧数据
     */
    fun getSecondLoginProfile(needOldData: Boolean = false): UserProfile? {
        // With LoginManager2 enabled and old data not requested, a minimal profile is built from
        // its second history entry; otherwise the JSON saved in preferences is parsed. Either way
        // a profile without platform info is dropped, so a history without a uid yields null.
        val profile: UserProfile? = if (LoginManager2.isEnabled() && !needOldData) {
            LoginManager2.getSecondHistory()?.let { history ->
                history.uid?.let { uid ->
                    UserProfile(
                        User(uid, history.screenName ?: ""),
                        null,
                        mutableListOf(PlatformInfo(history.platform, null, null, history.platformUid)),
                        null
                    )
                }
            }
        } else {
            val profileSecond = StoragePrefs.loginHistoryPrefs().getString("login_history_second", null)
                ?: return null
            GsonUtils.getDefaultGson().fromJson<UserProfile>(profileSecond, object : TypeToken<UserProfile>() {}.type)
        }
        return profile?.takeIf { !it.info.isNullOrEmpty() }
    }

    /**
     * Same as getSecondLoginProfile for the first history entry or the login_history_first
     * preference.
     */
    fun getFirstLoginProfile(needOldData: Boolean = false): UserProfile? {
        val profile: UserProfile? = if (LoginManager2.isEnabled() && !needOldData) {
            LoginManager2.getFirstHistory()?.let { history ->
                history.uid?.let { uid ->
                    UserProfile(
                        User(uid, history.screenName ?: ""),
                        null,
                        mutableListOf(PlatformInfo(history.platform, null, null, history.platformUid)),
                        null
                    )
                }
            }
        } else {
            val profileFirst = StoragePrefs.loginHistoryPrefs().getString("login_history_first", null)
                ?: return null
            GsonUtils.getDefaultGson().fromJson<UserProfile>(profileFirst, object : TypeToken<UserProfile>() {}.type)
        }
        return profile?.takeIf { !it.info.isNullOrEmpty() }
    }

    /**
     * Removes only the two preference copies; LoginManager2's own history is not touched here.
     */
    fun clearLoginHistory() {
        StoragePrefs.loginHistoryPrefs().edit {
            remove("login_history_first")
            remove("login_history_second")
        }
    }

    fun requestUserRewards(
        map: Map<String, String> = HashMap(),
        source: String? = null,
        success: ((UserRewards) -> Unit)? = null,
        failed: ((Throwable) -> Unit)? = null
    ): Disposable? {
        // A null is posted so that observers drop rewards from a previous account, and no request
        // is made.
        if (!isLoggedIn()) {
            userRewardsLiveData.postValue(null)
            return null
        }
        DebugLog.logWithTag(Timber.tag("ads"), "requestUserRewards $source")
        // The subscriber calls the weak reference's target or, when that was cleared, the callback
        // captured directly, so a non-null callback is invoked in either case.
        val successCallbackRef = WeakReference(success)
        val failureCallbackRef = WeakReference(failed)
        // The unwrapped body is cast to UserRewards; a body of another type fails the cast and
        // reaches the failure callback.
        return ResponseUnwrapper.unwrapOnMainThread(HttpManager.getApi().getUserRewards(map, source = source))
            .map {
                it as UserRewards
            }
            .subscribe({ userRewards ->
                DebugLog.logWithTag(Timber.tag("ads"), "requestUserRewards $source success")
                userRewardsLiveData.postValue(userRewards)
                (successCallbackRef.get() ?: success)?.invoke(userRewards)
            }, {
                (failureCallbackRef.get() ?: failed)?.invoke(it)
            })
    }

    /**
     * Takes the first privileges entry whose key equals the position, then that entry's first
     * privilege; null when rewards or the key are missing.
     */
    fun getPrivilege(position: String): UserPrivilege? {
        return userRewardsLiveData.value?.privileges?.find { it.key == position }?.getFirstPrivilege()
    }

    fun consumePrivilege(
        position: String,
        callback: ((Boolean) -> Unit)? = null
    ): Disposable? {
        // Only these two positions log a consume event; the request below runs for any position.
        if (position == "song_early") {
            AppLog.logEvent("sing_level_privilege", "sing_early_consume")
        } else if (position == "acc_high_quality") {
            AppLog.logEvent("sing_level_privilege", "hq_consume")
        }
        val privilege = getPrivilege(position)
        // Only a privilege with uses left is reported to the server; otherwise the code falls
        // through to the synchronous false below.
        if (privilege?.hasToUse() == true) {
            val callbackRef = WeakReference(callback)
            return ResponseUnwrapper.unwrapOnMainThread(
                HttpManager.getApi().reportUserReward(ConsumeUserRewardBody(position, privilege.privId))
            ).subscribe({
                // 更新本地对应权益的已使用次数
                userRewardsLiveData.value?.privileges?.forEach { item ->
                    if (item.key == position) {
                        val first = item.has?.firstOrNull()
                        if (first != null) {
                            // The local used count of the first "has" entry is bumped in place,
                            // without a post, so readers see the use before requestUserRewards
                            // replaces the whole value. A null used count stays null.
                            first.used = first.used?.plus(1)
                        }
                    }
                }
                requestUserRewards(source = "consume_$position")
                (callbackRef.get() ?: callback)?.invoke(true)
            }, {
                (callbackRef.get() ?: callback)?.invoke(false)
            })
        }
        // Reached only when no usable privilege exists: the callback gets false immediately and no
        // request is made.
        callback?.invoke(false)
        return null
    }

    /**
     * The member is loaded asynchronously, so currentMember can still be null for a moment after
     * this method returns.
     */
    fun initAccount() {
        App.instance.applicationScope.launch(AppDatabase.getInstance().queryDispatcher()) {
            currentMember = AppDatabase.getInstance().memberDao().observeMember().firstOrNull()
        }
        hasPlatformInfo = StoragePrefs.defaultPrefs().getBoolean("has_platform_info", true)

        var userDisposable: Disposable? = null
        // Runs only when a user is already set, as migrateSessionMap does from the cached pair.
        // The observer is disposed by applyKaraGameSelfInfo after it applies a user, and the
        // profile fetch refreshes member, extra and wallet.
        currentUser?.uid?.let { uid ->
            userDisposable = UserRepository.getInstance().observeUser(uid)
                .subscribe { user ->
                    applyKaraGameSelfInfo(user, userDisposable)
                }
            fetchUserProfile()
        }

        // 本地读取平台信息
        var platformDisposable: Disposable? = null
        // Platform info comes from the local repository; the subscription disposes itself after
        // the first list.
        platformDisposable = UserRepository.getInstance().observePlatformInfo()
            ?.subscribe { userPlatformList ->
                platformInfoList = userPlatformList.toMutableList()
                platformDisposable?.let { ResponseUnwrapper.disposeSafely(it) }
            }

        BillingManager2.init()
    }

    /**
     * Asks the server about the current uid with the current session; nothing is done here with
     * the answer, and errors are only printed.
     */
    fun checkUidWithSessionId() {
        val uid = currentUser?.uid ?: return
        if (ClientConfigManager.isDebugReportEnabled()) {
            AppLog.logParams("app_buginfo", "checkUidWithSessionId $uid", HashMap<String, String>().apply {
                put("cookie", KaraCookieManager.getCookie())
            })
        }
        ResponseUnwrapper.unwrapOnMainThread(HttpManager.getApi().getCurrentUserWithSession(uid))
            .subscribe({ }, { it.printStackTrace() })
    }

    /**
     * Clears every layer of account state on logout. The steps run in this order: preference
     * flags, the Facebook session, stored platform info, local data, cookies, then the in-memory
     * user, followed by events and the Google sign-out.
     */
    fun clearAccountInfo(from: String) {
        AppLog.logEventWithLabel("app_buginfo", "clear_account_info", from)
        hasPlatformInfo = false
        StoragePrefs.defaultPrefs().edit { putBoolean("has_platform_info", hasPlatformInfo) }

        StoragePrefs.tipPrefs().edit {
            remove("tip_record_daily_follow_guide")
        }

        LoginManager.getInstance().logOut()

        UserRepository.getInstance().clearPlatformInfo()

        // Must run while currentUser is still set, since it deletes that user from the repository
        // before the reference is dropped.
        clearLocalAccountData()
        KaraCookieManager.clearCookies()

        currentUser = null
        loginState.value = currentUser != null
        profileExtra = null
        applyLoginUserPokeSessionId(null)

        // A fresh zero wallet replaces the old one, so wallet observers show no balance after
        // logout.
        walletLiveData.postValue(Wallet(null, 0L, coinAmountFree = 0L))
        giftCache.clear()
        platformInfoList?.clear()
        bindPlatforms = null

        // Push registration is told about the logout on the IO executor, off the calling thread.
        ServiceExecutors.ioExecutor.execute {
            PushServiceManager.getInstance().onAccountChanged("logout")
        }
        // LogoutEvent is sticky, so subscribers that register later still receive it.
        EventBusHelper.post(LoginStatusEvent(false))
        EventBusHelper.postSticky(LogoutEvent())

        signOutGoogle()

        clearMedalFlags()
    }

    /**
     * Resets the member cache in three places (preference synchronously, database asynchronously,
     * memory) and clears the pendant selection, the profile extra table and the cached session
     * pair.
     */
    private fun clearLocalAccountData() {
        currentUser?.let {
            UserRepository.getInstance().deleteUser(it)
        }

        StoragePrefs.memberPrefs().edit(commit = true) { putInt("member_state_cache", 0) }
        App.instance.applicationScope.launch(SupervisorJob() + AppDatabase.getInstance().transactionDispatcher()) {
            AppDatabase.getInstance().memberDao().deleteMember()
        }
        memberState = 0
        PendantRepository.setSelectedId(0L)
        clearLocalDatabase()

        StoragePrefs.sessionPrefs().edit {
            remove("poke_session_id_cache")
            remove("poke_uid_cache")
        }
    }

    fun clearLocalDatabase() {
        App.instance.applicationScope.launch(SupervisorJob() + AppDatabase.getInstance().transactionDispatcher()) {
            AppDatabase.getInstance().profileExtraDao().clearExtras()
        }
    }

    /**
     * Needs a foreground activity to build the Google client and does nothing without one; the
     * options match those of a normal Google sign-in.
     */
    private fun signOutGoogle() {
        val activity = KaraBaseActivity.topActivity ?: return

        val mGoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(ClientConfigManager.config.login.googleClientId)
            .requestEmail()
            .build()
        val mGoogleSignInClient = GoogleSignIn.getClient(activity, mGoogleSignInOptions)
        mGoogleSignInClient.signOut()
    }

    fun logout(logoutFrom: String, logoutListener: LogoutListener?) {
        requestLogout(logoutFrom, logoutListener)
    }

    /** The server's code 998 (session no longer valid): logs out with no listener; the local account is cleared either way. */
    fun forceLogout() = logout("force", null)

    /**
     * On success the local account is cleared with the reason "logout_api", the listener is told,
     * and the sync time is reset. On failure the local account is still cleared with the caller's
     * reason, but the listener is not called.
     */
    private fun requestLogout(logoutFrom: String, logoutListener: LogoutListener?) {
        logoutInProgress = true
        AppLog.logEventWithLabel("app_buginfo", "logout_request", logoutFrom)
        ResponseUnwrapper.unwrapOnMainThread(HttpManager.getApi().logout())
            .subscribe({
                AppLog.logEventWithLabel("app_buginfo", "logout_request_success", logoutFrom)
                clearAccountInfo("logout_api")
                logoutListener?.onLogout()

                // 重置同步时间
                MvQueue.getInstance().setSyncTime(0L)
                logoutInProgress = false
            }, {
                logoutInProgress = false
                clearAccountInfo(logoutFrom)
            })
    }

    fun unbindPlatform(listener: AccountListener, platformCode: Int) {
        requestUnbindPlatform(listener, platformCode)
    }

    /**
     * After the server confirms the unbind, the matching local entry is removed. The loop breaks
     * right after remove(), so iteration never continues over the changed list.
     */
    private fun requestUnbindPlatform(listener: AccountListener, platformCode: Int) {
        ResponseUnwrapper.unwrapOnMainThread(HttpManager.getApi().userUnbind(platformCode))
            .subscribe({
                platformInfoList?.let { list ->
                    for (info in list) {
                        if (info.platform != platformCode) {
                            continue
                        }
                        list.remove(info)
                        // Unbinding phone (4) also resets the remembered last login platform to
                        // -1.
                        if (platformCode == 4) {
                            saveLastLoginPlatform(-1)
                        }
                        EventBusHelper.post(AccountUnbindEvent(platformCode))
                        break
                    }
                }
                // The listener is told with false, meaning an unbind, even when no local entry
                // matched.
                listener.onSuccess(platformCode, false)
            }, {
                listener.onFailure(it)
            })
    }

    /**
     * Marks the caller's extra with from_bind = "1". Phone and email use their own activities and
     * every other code uses a platform handler; loginBehavior = 1 makes onSuccess bind the token
     * to the current uid.
     */
    fun bindPlatform(
        listener: AccountListener,
        activity: KaraBaseActivity,
        platformCode: Int,
        extra: HashMap<String, String>
    ) {
        bindListener = listener
        extra["from_bind"] = "1"
        when (platformCode) {
            4 -> PhoneActivity.start(activity, true, extra = extra)
            9 -> EmailLoginActivity.start(activity, 2, extra = extra)
            else -> startPlatformAuth(activity, platformCode, extra)
        }
        loginBehavior = 1
    }

    /**
     * The caller's map is changed in place (from_bind, business_refer). Codes 0 to 3 and unknown
     * codes go through a platform handler with loginBehavior 2, while phone and email open their
     * own activities.
     */
    fun startLogin(
        activity: KaraBaseActivity,
        platformCode: Int,
        map: HashMap<String, String>? = null,
        businessRefer: String? = null
    ) {
        val extra = map ?: HashMap()
        extra["from_bind"] = "0"
        if (businessRefer != null) {
            extra["business_refer"] = businessRefer
        }
        when (platformCode) {
            0 -> {
                LoginAnalytics.logLoginEvent("click_facebook_login", extra)
                startPlatformAuth(activity, platformCode, extra, businessRefer)
                loginBehavior = 2
            }
            1 -> {
                LoginAnalytics.logLoginEvent("click_twitter_login", extra)
                startPlatformAuth(activity, platformCode, extra, businessRefer)
                loginBehavior = 2
            }
            2 -> {
                LoginAnalytics.logLoginEvent("click_google_login", extra)
                startPlatformAuth(activity, platformCode, extra, businessRefer)
                loginBehavior = 2
            }
            3 -> {
                LoginAnalytics.logLoginEvent("click_line_login", extra)
                startPlatformAuth(activity, platformCode, extra, businessRefer)
                loginBehavior = 2
            }
            4 -> {
                LoginAnalytics.logLoginEvent("click_mobile_login", extra)
                PhoneActivity.start(activity, false, extra = extra, businessRefer = businessRefer)
            }
            9 -> {
                LoginAnalytics.logLoginEvent("click_email_login", extra)
                EmailLoginActivity.start(activity, 1, extra = extra, businessRefer = businessRefer)
            }
            else -> {
                startPlatformAuth(activity, platformCode, extra, businessRefer)
                loginBehavior = 2
            }
        }
    }

    /**
     * A second request while a handler is active is ignored. An unsupported code gets no handler,
     * so currentLoginAccount stays null and nothing starts.
     */
    private fun startPlatformAuth(
        activity: KaraBaseActivity,
        platformCode: Int,
        extra: HashMap<String, String>? = null,
        businessRefer: String? = null
    ) {
        if (currentLoginAccount != null) {
            return
        }
        val account = createLoginHandler(activity, platformCode, this, extra, businessRefer)
        currentLoginAccount = account
        account?.startAuth()
    }

    /**
     * Only codes 0, 1, 2, 3 and 6 have handlers; the Instagram handler is built without
     * businessRefer.
     */
    private fun createLoginHandler(
        activity: KaraBaseActivity,
        platformCode: Int,
        listener: PlatformLoginCallback,
        extra: HashMap<String, String>?,
        businessRefer: String?
    ): ActivityResultCallback? {
        return when (platformCode) {
            0 -> FacebookLoginHandler(activity, listener, extra, businessRefer)
            1 -> TwitterLoginHandler(activity, listener, extra, businessRefer = businessRefer)
            2 -> GoogleLoginHandler(activity, listener, extra, businessRefer)
            3 -> LineLoginHandler(activity, listener, extra, businessRefer)
            6 -> InsLoginHandler(activity, listener, extra)
            else -> {
                AppLog.logEventWithLabel("login_page", "unknown_platform", platformCode.toString())
                null
            }
        }
    }

    fun launchBilling(
        ctx: Context,
        type: String = "highQuality",
        defaultSelectId: String? = null,
        refer: String? = null,
        extra: HashMap<String, String>? = null
    ): Boolean {
        // Returns the negation of BillingActivity.start's result, so callers get the opposite of
        // what start reports.
        return !BillingActivity.start(ctx, type, defaultSelectId, refer, extra)
    }

    /**
     * 未登录时打开登录页，返回是否未登录
     */
    fun startLoginIfNeeded(
        context: Context,
        refer: String? = null,
        extra: HashMap<String, String>? = null,
        skipLoginBeforeCheck: Boolean = true
    ): Boolean {
        // True means nobody is signed in and the login page was opened; false means already signed
        // in and nothing was opened.
        val loggedIn = isLoggedIn()
        if (!loggedIn) {
            LoginActivity.start(context, refer, extra, skipLoginBeforeCheck = skipLoginBeforeCheck)
        }
        return !loggedIn
    }

    /**
     * 绑定：带上当前登录用户的uid
     */
    private fun bindPlatformWithToken(
        platformCode: Int,
        token: String,
        secret: String?
    ) {
        // Bind sends the current uid and channel "1000_<code>", e.g. "1000_2" for Google; a login
        // sends no uid and uses "1001_<code>".
        val disposable = ResponseUnwrapper.unwrapOnMainThread(
            HttpManager.getApi().loginPlatform(
                platformCode,
                token,
                null,
                secret,
                currentUser?.uid,
                channel_id = "1000_${platformCode}"
            )
        ).subscribe({ profile ->
            onBindSuccess(profile, platformCode)
        }, {
            onBindFailure(it, platformCode)
        })
        // Replaces any earlier bind or login request, so only the latest token's result is
        // delivered.
        replaceDisposable(disposable)
    }

    private fun loginWithPlatformToken(
        platformCode: Int,
        token: String,
        secret: String?,
        guideGiftNumber: Int?,
        extra: HashMap<String, String>?,
        businessRefer: String?
    ) {
        val disposable = ResponseUnwrapper.unwrapOnMainThread(
            HttpManager.getApi().loginPlatform(
                platformCode,
                token,
                null,
                secret,
                null,
                guide_gift_number = guideGiftNumber,
                business_refer = businessRefer,
                channel_id = "1001_${platformCode}"
            )
        ).subscribe({ profile ->
            onLoginSuccess(platformCode, profile, extra = extra)
        }, {
            onLoginFailure(platformCode, it, extra)
        })
        replaceDisposable(disposable)
    }

    /**
     * Applies a user emitted by the repository as the current user and disposes the subscription,
     * so when a disposable is passed only the first emission takes effect.
     */
    private fun applyKaraGameSelfInfo(it: User, disposable1: Disposable?) {
        if (ClientConfigManager.isDebugReportEnabled()) {
            AppLog.logEventWithLabel(
                "app_buginfo",
                "AccountManager setKaraGameSelfInfo ${it.uid} ${Thread.currentThread().name}",
                it.pokeSessionId.toString()
            )
        }
        currentUser = it
        loginState.value = currentUser != null
        DebugLog.logDebug("login user is $it")
        if (disposable1 != null) {
            ResponseUnwrapper.disposeSafely(disposable1)
        }
    }

    /**
     * A new extra without memberTrialIsNew inherits the previous value. For example, old true and
     * new null stores true, while new false stays false. The memory copy is set at once and the
     * database insert runs asynchronously.
     */
    fun persistProfileExtra(extra: ProfileExtra) {
        DebugLog.logDebug("persist ProfileExtra $extra")
        if (extra.memberTrialIsNew == null) {
            profileExtra?.memberTrialIsNew?.let {
                extra.memberTrialIsNew = it
            }
        }
        profileExtra = extra

        // This launch only writes a debug line.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            DebugLog.logDebug("ProfileExtra memberTrial ${extra.memberTrial}")
        }
        App.instance.applicationScope.launch(SupervisorJob() + AppDatabase.getInstance().transactionDispatcher()) {
            AppDatabase.getInstance().profileExtraDao().insertExtras(extra)
        }
    }

    /**
     * A non-empty list replaces everything stored; an empty list skips the clear, so older stored
     * entries remain while hasPlatformInfo becomes false.
     */
    fun savePlatformInfo(data: List<PlatformInfo>) {
        platformInfoList = data as MutableList<PlatformInfo>
        hasPlatformInfo = !platformInfoList.isNullOrEmpty()
        StoragePrefs.defaultPrefs().edit {
            putBoolean("has_platform_info", hasPlatformInfo)
        }
        if (data.isNotEmpty()) {
            UserRepository.getInstance().clearPlatformInfo()
        }
        UserRepository.getInstance().savePlatformInfo(data)
    }

    /**
     * Does nothing without a signed-in user, and then the callback is not called either. On a
     * failed request the callback gets null.
     */
    fun fetchUserProfile(callback: ((UserProfile?) -> Unit)? = null) {
        val uid = currentUser?.uid ?: return
        ResponseUnwrapper.unwrapOnMainThread(HttpManager.getApi().getUserProfile(uid, "member"))
            .subscribe({ profile ->
                applyUserProfile(profile)
                callback?.invoke(profile)
            }, {
                it.printStackTrace()
                callback?.invoke(null)
            })
    }

    /**
     * 用户信息与当前登录用户一致时，同步sessionId，变化时更新用户
     */
    fun updateUserFromProfile(profile: UserProfile?) {
        // Acts only when signed in and the profile's uid and session id match and are present. The
        // current user's session is updated in place first; updateUser then runs only if the
        // session changed or the profile's user differs.
        try {
            if (isLoggedIn()) {
                if (profile?.user?.uid == currentUser?.uid && profile != null) {
                    val pokeSessionId = profile.pokeSessionId
                    if (pokeSessionId != null) {
                        val current = currentUser
                        val sessionChanged = if (current != null) {
                            val changed = current.pokeSessionId != pokeSessionId
                            current.pokeSessionId = pokeSessionId
                            changed
                        } else {
                            false
                        }
                        val user = profile.user
                        if (user != null) {
                            user.pokeSessionId = pokeSessionId
                            // Example: same session and an unchanged user return here without
                            // saving; a new session id saves the profile's user even if nothing
                            // else changed.
                            if (!sessionChanged && currentUser?.isChanged(user) != true) {
                                return
                            }
                            updateUser(user)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A profile flagged as logged off starts a logout instead of being saved.
     */
    fun updateUser(user: User) {
        DebugLog.logDebug("updateUser user $user")
        if (user.isLogOff) {
            logout("user_logoff", null)
            return
        }
        // For the same uid, an existing non-blank session id overrides the incoming one, so a
        // profile refresh cannot swap the session.
        if (!currentUser?.pokeSessionId.isNullOrBlank() && currentUser?.uid == user.uid) {
            user.pokeSessionId = currentUser?.pokeSessionId!!
            applyLoginUserPokeSessionId(currentUser?.pokeSessionId)
        }
        PendantRepository.updateAvatarModifiers(user.avatarModifiers)
        // Marks the stored user as the device's own; ctime is carried over from the current user
        // when known.
        user.self = 1
        if (currentUser?.ctime != null) {
            user.ctime = currentUser?.ctime
        }
        if (ClientConfigManager.isDebugReportEnabled()) {
            AppLog.logEventWithLabel("app_buginfo", "AccountManager updateUser ${user.uid}", user.pokeSessionId.toString())
        }
        // A platform of -1 in the incoming user means unknown. For the same uid it is replaced by
        // the current user's platform, unless that one is -1 as well.
        if (currentUser?.platform != -1) {
            if (user.uid == currentUser?.uid && user.platform == -1) {
                currentUser?.let {
                    user.platform = it.platform
                }
            }
        }
        currentUser = user
        loginState.value = currentUser != null
        // Saved to the repository, then the first-login time is recorded once for this uid.
        UserRepository.getInstance().saveUser(user)
        if (ClientConfigManager.isDebugReportEnabled()) {
            AppLog.logParams(
                "app_buginfo", "update_poke_session", hashMapOf(
                    "uid" to user.uid,
                    "session" to user.pokeSessionId.toString(),
                    "is_new_device" to ServerConfig.isNewDevice().toString(),
                    "is_update_device" to ServerConfig.isUpdateDevice().toString()
                )
            )
        }
        recordFirstLoginTime()
    }

    /**
     * Steps run in order: pick the session, toast, cache the session and save the user, apply the
     * rest of the profile, post events, remember the platform, refresh push state, open the
     * third-party page for new social accounts, then analytics and the callback.
     */
    fun onLoginSuccess(
        platformCode: Int,
        profile: UserProfile?,
        refer: String? = null,
        extra: HashMap<String, String>? = null,
        needLogReport: Boolean = true,
        needToast: Boolean = true,
        isAutoLogin: Boolean = false,
        callback: (() -> Unit)? = null
    ) {
        // 优先使用profile中的sessionId，没有时使用游客sessionId
        val sessionId = profile?.pokeSessionId
        // A profile session is also written into the previous currentUser and the session cache.
        // Without one, the guest session id from setPendingSessionId is used, if any.
        if (profile != null && sessionId != null) {
            profile.user?.pokeSessionId = sessionId
            applyLoginUserPokeSessionId(sessionId)
        } else {
            pendingSessionId?.let { profile?.user?.pokeSessionId = it }
        }

        // Cleared on every path, so a guest session id serves at most one login.
        pendingSessionId = null

        val status = profile?.user?.status
        // Status 1 (blocked) and 2 (deletion cancelled) toast even when needToast is false; only
        // the generic "logged in" toast obeys needToast.
        if (status == 1) {
            toastText(App.instance, App.instance.getText(R.string.msg_user_blocked_tip))
        } else if (status == 2) {
            toastText(App.instance, App.instance.getText(R.string.msg_cancel_deletion))
        } else if (needToast) {
            toastText(App.instance, App.instance.getText(R.string.msg_has_login))
        }

        profile?.user?.let {
            saveSessionCache(it.uid, it.pokeSessionId)
            updateUser(it)
        }

        // Runs after updateUser, because applyWallet only accepts a wallet whose uid equals the
        // new currentUser's uid.
        applyUserProfile(profile)

        profile?.user?.let {
            val action = extra?.get("from_action_local")
            EventBusHelper.post(LoginEvent(it, action, extra, platformCode))

            ServiceExecutors.ioExecutor.execute {
                PushServiceManager.getInstance().onAccountChanged("login")
            }
        }

        saveLastLoginPlatform(platformCode)

        PushStatusManager.refresh()

        // Only new accounts from social platforms open ThirdPartActivity; phone (4), quick (7) and
        // email (9) never do.
        if (platformCode != 4 && platformCode != 7 && platformCode != 9 && profile != null && profile.isNew == true) {
            ThirdPartActivity.start(1)
        }
        if (needLogReport) {
            LoginAnalytics.logLoginEvent("${getPlatformName(platformCode)}_login_success", extra)
            EventReporter.report("login_page", "login_success_${getPlatformName(platformCode)}")
            LoginAnalytics.logLoginSuccess(getPlatformName(platformCode))
        }
        callback?.invoke()
    }

    /**
     * LoginEvent(null) is posted first on every path. Quick login (7) with server code 900 shows a
     * fixed toast and resets quick login; any other error toasts its message, and a null error
     * shows nothing.
     */
    fun onLoginFailure(
        platformCode: Int,
        e: Throwable? = null,
        extra: HashMap<String, String>? = null,
        needLogReport: Boolean = true,
        callback: (() -> Unit)? = null
    ) {
        EventBusHelper.post(LoginEvent(null))
        if (platformCode == 7) {
            if (e != null) {
                if ((e as? KaraHttpException)?.code == 900) {
                    toastRes(App.instance, 2131890389)
                    LoginManager2.resetQuickLogin()
                } else {
                    toastError(App.instance, e)
                }
            }
        } else if (e != null) {
            toastError(App.instance, e)
        }
        if (needLogReport) {
            LoginAnalytics.logLoginEvent("${getPlatformName(platformCode)}_login_fail", extra)
            LoginAnalytics.logLoginEvent("${getPlatformName(platformCode)}_login_server_fail", extra)
            EventReporter.report("login_page", "login_fail_server_${getPlatformName(platformCode)}")
            EventReporter.report("login_page", "login_fail_${getPlatformName(platformCode)}")
        }
        callback?.invoke()
    }

    /**
     * Success toast, then the profile's platform list is saved, and the listener is notified once
     * and cleared before AccountBindEvent is posted.
     */
    fun onBindSuccess(profile: UserProfile?, platformCode: Int, callback: (() -> Unit)? = null) {
        toastRes(App.instance, 2131892388)
        profile?.info?.let {
            savePlatformInfo(it)
        }
        bindListener?.onSuccess(platformCode, true)
        bindListener = null
        EventBusHelper.post(AccountBindEvent(platformCode))
        callback?.invoke()
    }

    /**
     * A failed Google (2) bind also signs the Google client out; the listener is notified once and
     * cleared.
     */
    fun onBindFailure(it: Throwable, platformCode: Int, callback: (() -> Unit)? = null) {
        if (platformCode == 2) {
            signOutGoogle()
        }
        toastError(App.instance, it)
        bindListener?.onFailure(it)
        bindListener = null
        callback?.invoke()
    }

    /**
     * The response is not used here, and errors are only printed.
     */
    fun fetchAdConfig() {
        ResponseUnwrapper.unwrapOnMainThread(HttpManager.getApi().getAdConfig())
            .subscribe({ }, { it.printStackTrace() })
    }

    /**
     * Only a wallet whose uid equals the current uid is applied. Non-null fields overwrite a deep
     * copy of the current wallet; for example, coins 50 and gems 10 merged with coins 70 and gems
     * null give coins 70 and gems 10. The coin count is also copied to the user.
     */
    fun applyWallet(wal: Wallet?) {
        if (currentUser?.uid == wal?.uid) {
            val originWallet = walletLiveData.value?.deepCopy()
            originWallet?.run {
                uid = wal?.uid
                wal?.coinAmount?.run {
                    coinAmount = this
                }
                wal?.gemAmount?.run {
                    gemAmount = this
                }
                wal?.silverAmount?.run {
                    silverAmount = this
                }
                wal?.allowYenGemAmount?.run {
                    allowYenGemAmount = this
                }
                wal?.coinAmountSp?.run {
                    coinAmountSp = this
                }
                wal?.coinAmountBuy?.run {
                    coinAmountBuy = this
                }
                wal?.coinAmountFree?.run {
                    coinAmountFree = this
                }
            }
            walletLiveData.postValue(originWallet)
            wal?.coinAmount?.run {
                currentUser?.coinCount = this
            }
        }
    }

    /**
     * Unlike applyWallet, this compares against the uid-or-fallback, and a null amount is written
     * as null.
     */
    fun updateCoinAmount(uid: String?, coinAmount: Long?) {
        if (getCurrentUidOrFallback() == uid) {
            val wallet = walletLiveData.value?.deepCopy()
            wallet?.coinAmount = coinAmount
            walletLiveData.postValue(wallet)
            currentUser?.coinCount = coinAmount
        }
    }

    fun updateGemAmount(uid: String?, gemAmount: Long?) {
        if (getCurrentUidOrFallback() == uid) {
            val wallet = walletLiveData.value?.deepCopy()
            wallet?.gemAmount = gemAmount
            walletLiveData.postValue(wallet)
        }
    }

    /**
     * A null profile, or one without member data, still goes through updateMember as null, which
     * stores the placeholder member. familyRelation and bindPlatforms are overwritten with null
     * when absent.
     */
    private fun applyUserProfile(profile: UserProfile?) {
        profile?.info?.let {
            savePlatformInfo(it)
        }

        bindPlatforms = profile?.bindHistory

        updateMember("account_manager_update", profile?.member)

        profile?.extra?.let {
            persistProfileExtra(it)
        }
        familyRelation = profile?.familyRelation
        applyWallet(profile?.wallet)
    }

    fun saveLastLoginPlatform(platform: Int) {
        StoragePrefs.defaultPrefs().edit { putInt("last_login_platform", platform) }
    }

    /**
     * The response is not used here, and errors are only printed.
     */
    fun requestContinuousLogin() {
        ResponseUnwrapper.unwrapOnMainThread(HttpManager.getApi().continuousLogin())
            .subscribe({ }, { it.printStackTrace() })
    }

    /**
     * Keeps one login or bind subscription at a time, disposing the previous one first.
     */
    fun replaceDisposable(disposable: Disposable) {
        pendingDisposable?.let {
            ResponseUnwrapper.disposeSafely(it)
        }
        pendingDisposable = disposable
    }

    interface LogoutListener {
        fun onLogout()
    }

    /**
     * The hosting activity must forward its results here so the active platform handler can finish
     * its auth; without an active handler this does nothing.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        currentLoginAccount?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Kept until the next onLoginSuccess, which uses it only when the profile carries no session
     * id.
     */
    fun setPendingSessionId(id: String) {
        pendingSessionId = id
    }

    /**
     * Only a changed id is applied. A null id leaves the user's field unchanged but still writes
     * null into the cache preference, which SharedPreferences treats as removing the key.
     */
    private fun applyLoginUserPokeSessionId(sessionId: String?) {
        if (currentUser?.pokeSessionId != sessionId) {
            if (sessionId != null) {
                currentUser?.pokeSessionId = sessionId
            }
            if (ClientConfigManager.isDebugReportEnabled()) {
                AppLog.logEventWithLabel(
                    "app_buginfo",
                    "AccountManager applyLoginUserPokeSessionId ${currentUser?.uid} ${Thread.currentThread().name}",
                    sessionId.toString()
                )
            }

            StoragePrefs.sessionPrefs().edit {
                putString("poke_session_id_cache", sessionId)
            }
        }
    }

    /**
     * Writes the pair that migrateSessionMap restores the user from at the next start.
     */
    fun saveSessionCache(uid: String, session: String) {
        StoragePrefs.sessionPrefs().edit {
            putString("poke_session_id_cache", session)
            putString("poke_uid_cache", uid)
        }
    }

    /**
     * Collection runs in GlobalScope for the life of the process.
     */
    init {
        GlobalScope.launch {
            collectMemberStateCodes()
        }
    }

    private suspend fun collectMemberStateCodes() {
        memberStateCodeSharedFlow.collect IntegerCollector@{
            emitInteger(it)
        }
    }

    /**
     * Assigns on the main thread, so guideGiftNumber is written only from there.
     */
    private suspend fun emitInteger(i: Int?) = withContext(Dispatchers.Main) {
        guideGiftNumber = i
    }

    // Stores the member unless it is unchanged, then stores its membership if that differs.
    internal suspend fun insertMemberToDB(member: Member) {
        // A null stored member counts as changed, so the member is saved; the membership is also
        // saved when the stored code differs or has not loaded yet (null).
        val current = memberStateFlow.value
        if (current?.isOriginal(member) != true) {
            UserRepository.instance.saveMember(member)
        }
        if (member.membership != currentMembership) {
            UserRepository.instance.saveMemberState(MemberState(membership = member.membership))
        }
    }

    internal suspend fun clearProfileExtra() {
        ProfileExtraRepository.instance.clear()
    }

    // Resets the stored membership to 0 if needed, then removes the stored member.
    internal suspend fun clearMemberDB() {
        // A null code (not loaded yet) also counts as not 0, so the reset is written.
        if (currentMembership != 0) {
            UserRepository.instance.saveMemberState(MemberState(membership = 0))
        }
        UserRepository.instance.deleteMember()
    }

    /**
     * The membership state stored last (the member_state table), null before it loaded.
     */
    private val currentMembership: Int?
        get() = memberStateCodeStateFlow.value

    /**
     * Keeps the profile's extra, when it carries one.
     */
    fun updateProfileExtra(profile: UserProfile) {
        profile.extra?.let { persistProfileExtra(it) }
    }

    fun hasPlatformInfo(): Boolean = hasPlatformInfo

    /**
     * The old local login history went to the server (LoginManager2 reports it); the local copy
     * is dropped, later reads come from the server's history.
     */
    fun onLoginHistoryReported() = clearLoginHistory()

    // ---- The other names that callers use for the members above. ----

    /** The session view of this account, as AccountManager.UserSession and AccountManager.session. */
    val UserSession: com.telmezo.android.renvolix.common.account.UserSession
        get() = com.telmezo.android.renvolix.common.account.UserSession
    /**
     * Both names return the same UserSession object.
     */
    val session: com.telmezo.android.renvolix.common.account.UserSession
        get() = com.telmezo.android.renvolix.common.account.UserSession

    /**
     * JvmName gives these getters JVM names that do not clash with the generated property getters
     * of the same name.
     */
    @JvmName("profileExtraFn") fun getProfileExtra(): ProfileExtra? = profileExtra
    @JvmName("walletLiveDataFn") fun getWalletLiveData(): MutableLiveData<Wallet> = walletLiveData
    @JvmName("userRewardsLiveDataFn") fun getUserRewardsLiveData(): MutableLiveData<UserRewards> = userRewardsLiveData
    @JvmName("giftCacheFn") fun getGiftCache(): MutableMap<Long, GiftNew> = giftCache
    @JvmName("memberStateFlowFn") fun getMemberStateFlow(): StateFlow<Member?> = memberStateFlow
    @JvmName("memberStateCodeStateFlowFn") fun getMemberStateCodeStateFlow(): StateFlow<Int?> = memberStateCodeStateFlow
    @JvmName("memberStateCodeSharedFlowFn") fun getMemberStateCodeSharedFlow(): SharedFlow<Int?> = memberStateCodeSharedFlow
    @JvmName("platformInfoListFn") fun getPlatformInfoList(): MutableList<PlatformInfo>? = platformInfoList
    @JvmName("familyRelationFn") fun getFamilyRelation(): FamilyRelation? = familyRelation
    @JvmName("guideGiftNumberFn") fun getGuideGiftNumber(): Int? = guideGiftNumber
    @JvmName("bindPlatformsFn") fun setBindPlatforms(platforms: List<Int>?) { bindPlatforms = platforms }
    @JvmName("logoutInProgressFn") fun setLogoutInProgress(inProgress: Boolean) { logoutInProgress = inProgress }
    fun isLogoutInProgress(): Boolean = logoutInProgress

    /**
     * Both are further names for the stored membership code flow.
     */
    val memberStatusFlow: StateFlow<Int?> get() = memberStateCodeStateFlow
    val memberStateCodeFlow: StateFlow<Int?> get() = memberStateCodeStateFlow
    fun getMemberInfo(): Member? = currentMember
    val memberInfo: Member?
        @JvmName("memberInfoValue") get() = currentMember

    fun getUser(): User? = currentUser
    fun instance(): AccountManager = this
    fun profileExtra(): ProfileExtra? = profileExtra
    val isLogin: Boolean
        @JvmName("isLoginValue") get() = isLoggedIn()
    fun currentUidOrFallback(): String = getCurrentUidOrFallback()
    fun isSelfUid(uid: String?): Boolean = isSameUid(uid)

    /** The count of gifts the user holds, as the MV gift panel shows and spends it. */
    val giftCountSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    fun currentUser(): User? = currentUser
    val user: User?
        @JvmName("userValue") get() = currentUser
    val loginUser: User?
        get() = currentUser
    /** The signed-in user, as the easy-login bind guide names it. */
    val moment: User?
        get() = currentUser
    fun getUid(): String = getCurrentUid()
    fun getMyUid(): String = getCurrentUid()
    fun currentUid(): String = getCurrentUid()
    val currentUid: String
        @JvmName("currentUidValue") get() = getCurrentUid()
    val uid: String
        @JvmName("uidValue") get() = getCurrentUid()
    fun getUidOrFallback(): String = getCurrentUidOrFallback()
    val pokeSessionId: String?
        @JvmName("pokeSessionIdValue") get() = getPokeSessionId()
    val purchaseUrl: String
        @JvmName("purchaseUrlValue") get() = getPurchaseUrl()
    val loginStatus: Int
        @JvmName("loginStatusValue") get() = getLoginStatus()
    /**
     * Exposes the IO scope that holds the member flows; work launched in it shares their
     * SupervisorJob.
     */
    fun getScope(): CoroutineScope = scope

    var isSkipAuthCheck: Boolean
        get() = skipAuthCheck
        set(value) {
            skipAuthCheck = value
        }

    fun isSessionMigrationRunning(): Boolean = sessionMapMigrating
    fun isUserLogin(): Boolean = isLoggedIn()
    val hasLogin: Boolean
        get() = isLoggedIn()
    fun isVip(): Boolean = isMember()
    val isVip: Boolean
        @JvmName("isVipValue") get() = isMember()
    fun hasPrivilege(): Boolean = isMember()
    /**
     * Returns getMemberType's codes: 0 member, 1 signed out or no trial, 2 trial possible.
     */
    fun getMemberStatus(): Int = getMemberType()
    fun checkFreeTrial(containsNull: Boolean = true): Boolean = isFreeTrialAvailable(containsNull)

    /**
     * The button of the splash's "VIP, no ads" tip: logs the click under the popup's stats name and
     * opens the member page with it as the refer (the page offers the free trial itself when
     * hasTrial); the splash (host) goes on as before.
     */
    fun dialogCallback(
        hasTrial: Boolean,
        activity: android.app.Activity,
        statsFrom: String,
        host: android.app.Activity? = null
    ): () -> Unit = {
        AppLog.logEvent("popup", "click", hashMapOf("popup_name" to statsFrom))
        openVipPage(activity, BillingActivity.TYPE_NORMAL, refer = statsFrom)
    }
    /**
     * Both names call isFreeTrialAvailable with containsNull = true.
     */
    fun isTrial(): Boolean = isFreeTrialAvailable()
    fun isTrail(): Boolean = isFreeTrialAvailable()

    fun isMe(uid: String?): Boolean = isSameUid(uid)
    fun isSelf(uid: String?): Boolean = isSameUid(uid)
    fun isSelf(user: User?): Boolean = isSameUser(user)
    fun matchesUser(user: User?): Boolean = isSameUser(user)
    fun isOtherUser(user: User?): Boolean = isDifferentUser(user)
    /**
     * False when the list is null or no entry's platform matches; entries with a null platform
     * never match.
     */
    fun hasBoundPlatform(platform: Int): Boolean = platformInfoList?.any { it.platform?.toInt() == platform } == true
    fun isAccountBound(platform: Int): Boolean = hasBoundPlatform(platform)

    fun checkUidWithSession() = checkUidWithSessionId()
    fun bindPlatformWithListener(listener: AccountListener, platformCode: Int) = unbindPlatform(listener, platformCode)
    fun bindAccount(callback: BindCallback?, activity: KaraBaseActivity, platform: Int) =
        UserSession.bind(callback, activity, platform)
    /**
     * Adapts the callback to AccountListener: success passes the platform and false (an unbind),
     * failure goes to onError.
     */
    fun unbindAccount(callback: BindCallback?, platform: Int) = unbindPlatform(object : AccountListener {
        override fun onSuccess(platform: Int, isBind: Boolean) {
            callback?.onSuccess(platform, isBind)
        }

        override fun onFailure(error: Throwable) {
            callback?.onError(error)
        }
    }, platform)
    /**
     * Applies the user as current and disposes the given subscription, as the repository observer
     * in initAccount does.
     */
    fun bindUser(user: User, disposable: Disposable?) = applyKaraGameSelfInfo(user, disposable)
    fun applyProfileExtra(extra: ProfileExtra) = persistProfileExtra(extra)
    fun updateWalletCoin(uid: String?, coinAmount: Long?) = updateCoinAmount(uid, coinAmount)
    fun updateWalletGem(uid: String?, gemAmount: Long?) = updateGemAmount(uid, gemAmount)
    /** The web page's "update_property_get": refetch /x/user/property/get with its attributes. */
    fun updateUserInfo(attrs: HashMap<String, String>, refer: String) =
        requestUserRewards(map = attrs, source = refer)
    fun updateWallet(wallet: Wallet?) = applyWallet(wallet)

    /**
     * Reads the wallet from the server and applies it.
     */
    fun refreshWallet() {
        // The wallet is merged through applyWallet by WalletSaver; errors are dropped by
        // EmptyThrowableHandler.
        HttpManager.getApi().getWalletInfo().unwrapOnMainThread()
            .subscribe(WalletSaver(), EmptyThrowableHandler)
    }

    fun updateWallet() = refreshWallet()

    /**
     * All refresh names below end in fetchUserProfile; refreshMemberState ignores its source.
     */
    fun refreshUserProfile(callback: ((UserProfile?) -> Unit)? = null) = fetchUserProfile(callback)
    fun refreshUserInfo() = fetchUserProfile()
    fun refreshAccount() = fetchUserProfile()
    fun refreshAccountInfo() = fetchUserProfile()
    fun refresh() = fetchUserProfile()
    fun refreshMember() = fetchUserProfile()
    fun refreshMemberState(source: String? = null) = fetchUserProfile()
    fun refreshUserRewards(
        source: String? = null,
        success: ((UserRewards) -> Unit)? = null,
        failed: ((Throwable) -> Unit)? = null
    ) = requestUserRewards(source = source, success = success, failed = failed)
    /**
     * Refetches rewards with the reason as the request source.
     */
    fun report(reason: String? = null) = requestUserRewards(source = reason)
    fun consumeBenefit(position: String, callback: ((Boolean) -> Unit)? = null) = consumePrivilege(position, callback)

    /**
     * These three names start a login without businessRefer.
     */
    fun startPlatformLogin(activity: KaraBaseActivity, platformCode: Int, extra: HashMap<String, String>? = null) =
        startLogin(activity, platformCode, extra)
    fun startThirdLogin(activity: KaraBaseActivity, platformCode: Int, extra: HashMap<String, String>? = null) =
        startLogin(activity, platformCode, extra)
    fun loginWithPlatform(activity: KaraBaseActivity, platformCode: Int, extra: HashMap<String, String>? = null) =
        startLogin(activity, platformCode, extra)

    /** Lounge features (the white-list query, creating a lounge) need a signed-in account. */
    fun isLoungeAvailable(): Boolean = isLoggedIn()

    /** Reports that a paid song feature (its privilege position) was used, as consumePrivilege does. */
    fun reportCostUsed(position: String) = consumePrivilege(position, null)

    /** The signed-in user's session id; null when nobody is signed in (no anonymous fallback). */
    fun getLoginSession(): String? = currentUser?.pokeSessionId

    fun onLoginFailed(
        platformCode: Int,
        e: Throwable?,
        extra: HashMap<String, String>? = null,
        needLogReport: Boolean = true
    ) = onLoginFailure(platformCode, e, extra, needLogReport)
    /**
     * Note the argument order: error first, platform second, unlike onLoginFailure.
     */
    fun onProfileError(e: Throwable?, platformCode: Int) = onLoginFailure(platformCode, e)
    fun onProfileErrorWithExtra(platformCode: Int, e: Throwable?, extra: HashMap<String, String>? = null) =
        onLoginFailure(platformCode, e, extra)
    fun onProfileSuccess(profile: UserProfile?, platformCode: Int, callback: (() -> Unit)? = null) =
        onLoginSuccess(platformCode, profile, callback = callback)
    fun onProfileSuccessWithExtra(
        platformCode: Int,
        profile: UserProfile?,
        refer: String?,
        extra: HashMap<String, String>?
    ) = onLoginSuccess(platformCode, profile, refer, extra)
    fun handleLoginSuccess(
        platformCode: Int,
        profile: UserProfile?,
        refer: String? = null,
        extra: HashMap<String, String>? = null,
        needLogReport: Boolean = true,
        callback: (() -> Unit)? = null
    ) = onLoginSuccess(platformCode, profile, refer, extra, needLogReport, callback = callback)
    fun handleLoginFailure(
        platformCode: Int,
        e: Throwable?,
        extra: HashMap<String, String>? = null,
        needLogReport: Boolean = true,
        callback: (() -> Unit)? = null
    ) = onLoginFailure(platformCode, e, extra, needLogReport, callback)
    fun handleUserProfileError(e: Throwable?, platformCode: Int, callback: (() -> Unit)? = null) =
        onLoginFailure(platformCode, e, callback = callback)
    fun completeLogin(
        platformCode: Int,
        profile: UserProfile?,
        eventParams: HashMap<String, String>? = null,
        callback: (() -> Unit)? = null
    ) = onLoginSuccess(platformCode, profile, extra = eventParams, callback = callback)
    /**
     * isSilent suppresses only the generic toast; the blocked and deletion toasts still appear.
     */
    fun loginWithProfile(
        platformCode: Int,
        profile: UserProfile?,
        appLogExtra: HashMap<String, String>? = null,
        isSilent: Boolean = false,
        callback: (() -> Unit)? = null
    ) = onLoginSuccess(platformCode, profile, extra = appLogExtra, needToast = !isSilent, callback = callback)
    fun handleProfileSuccess(
        loginType: Int,
        user: UserProfile?,
        extra: HashMap<String, String>? = null,
        reportEvent: Boolean = true
    ) = onLoginSuccess(loginType, user, extra = extra, needLogReport = reportEvent)
    fun handleProfileError(
        loginType: Int,
        err: Throwable?,
        extra: HashMap<String, String>? = null,
        reportEvent: Boolean = true
    ) = onLoginFailure(loginType, err, extra, reportEvent)

    /**
     * All three names log the same kind of login analytics event.
     */
    fun logEvent(event: String, extra: HashMap<String, String>?) = LoginAnalytics.logLoginEvent(event, extra)
    fun trackLoginGuide(event: String, extra: HashMap<String, String>?) = LoginAnalytics.logLoginEvent(event, extra)
    fun reportLoginMismatch(event: String, extra: HashMap<String, String>?) = LoginAnalytics.logLoginEvent(event, extra)

    /**
     * The profile of the last login on this device, if any.
     */
    fun getUserProfile(): UserProfile? = getFirstLoginProfile()

    /**
     * Binds a platform for the listener; the context must be a KaraBaseActivity.
     */
    fun loginWithListener(listener: AccountListener, context: Context, platformCode: Int, extra: HashMap<String, String>) {
        (context as? KaraBaseActivity)?.let { bindPlatform(listener, it, platformCode, extra) }
    }

    /**
     * Opens the login page when nobody is signed in. Every form returns whether a login was
     * needed (true: not signed in, the login page opened).
     */
    fun needLogin(
        context: Context,
        refer: String? = null,
        extras: HashMap<String, String>? = null,
        showTips: Boolean = true,
        forceLogin: Boolean = true
    ): Boolean = startLoginIfNeeded(context, refer, extras)
    /**
     * The string extra is used as the refer only when refer is null.
     */
    fun requireLogin(
        context: Context,
        refer: String? = null,
        showTips: Boolean = true,
        extra: String? = null
    ): Boolean = startLoginIfNeeded(context, refer ?: extra)
    fun ensureLoggedIn(
        context: Context,
        refer: String? = null,
        extras: HashMap<String, String>? = null,
        showTips: Boolean = true,
        forceLogin: Boolean = true
    ): Boolean = startLoginIfNeeded(context, refer, extras)
    fun valueHasLogIn(context: Context, refer: String? = null, showTips: Boolean = true): Boolean =
        startLoginIfNeeded(context, refer)
    fun showLoginIfNeeded(context: Context, refer: String? = null, forceShow: Boolean = true): Boolean =
        startLoginIfNeeded(context, refer)
    fun interceptIfNotLoggedIn(
        context: Context,
        refer: String? = null,
        extra: HashMap<String, String>? = null,
        isForce: Boolean = true
    ): Boolean = startLoginIfNeeded(context, refer, extra)
    fun redirectIfNotLogin(context: Context, refer: String? = null, showLoginDialog: Boolean = true): Boolean =
        startLoginIfNeeded(context, refer)
    fun checkAndGoLogin(context: Context, refer: String? = null): Boolean = startLoginIfNeeded(context, refer)
    fun checkLoginAndRedirect(context: Context, refer: String? = null): Boolean = startLoginIfNeeded(context, refer)
    /** The lounge entry's login gate: true when logged out (the login page opens instead). */
    fun tryOpenLounge(context: Context, refer: String? = null): Boolean = startLoginIfNeeded(context, refer)
    /**
     * Without a context no page opens and the result is simply whether nobody is signed in.
     */
    fun checkNeedLogin(context: Context?, refer: String? = null): Boolean =
        context?.let { startLoginIfNeeded(it, refer) } ?: !isLoggedIn()

    /**
     * The inverse form: true when signed in; otherwise the login page opens.
     */
    fun checkLogin(
        context: Context,
        type: String? = null,
        refer: String? = null,
        source: String? = null,
        showGuide: Boolean = true
    ): Boolean = !startLoginIfNeeded(context, refer ?: source)

    /**
     * A member page of the given type: signed-out users get the login page first, signed-in
     * ones the billing page, which answers as the billing service does.
     */
    private fun openMemberBilling(
        context: Context?,
        type: String,
        refer: String?,
        extra: HashMap<String, String>?
    ): Boolean {
        // No context means nothing opens and false is returned.
        context ?: return false
        // Signed-out users get the login page and false; the billing page is not opened in the
        // same call.
        if (startLoginIfNeeded(context, refer, extra)) return false
        // Returns launchBilling's answer, the negation of BillingActivity.start's result.
        return launchBilling(context, type, null, refer, extra)
    }

    fun openLoginPage(context: Context, type: String, refer: String? = null, extra: HashMap<String, String>? = null) =
        openMemberBilling(context, type, refer, extra)
    fun startLoginPage(context: Context, type: String, refer: String? = null, extra: HashMap<String, String>? = null) =
        openMemberBilling(context, type, refer, extra)
    fun startVipLogin(context: Context, type: String, refer: String? = null, extra: HashMap<String, String>? = null) =
        openMemberBilling(context, type, refer, extra)
    fun showLogin(context: Context, type: String, defaultSelectId: String?, refer: String?, extra: HashMap<String, String>? = null) =
        openMemberBilling(context, type, refer, extra)
    fun showLoginPrompt(context: Context, type: String, source: String? = null) =
        openMemberBilling(context, type, source, null)
    fun showPrivilegeLogin(context: Context, type: String, refer: String? = null, extra: HashMap<String, String>? = null) =
        openMemberBilling(context, type, refer, extra)
    fun launchLogin(context: Context, type: String, from: String? = null, params: HashMap<String, String>? = null) =
        openMemberBilling(context, type, from, params)
    /**
     * The refer is the first non-null of refer, entrance and source.
     */
    fun openVipPage(
        context: Context?,
        type: String,
        refer: String? = null,
        entrance: String? = null,
        extra: HashMap<String, String>? = null,
        source: String? = null
    ) = openMemberBilling(context, type, refer ?: entrance ?: source, extra)
    fun openBillingPage(
        context: Context?,
        type: String,
        from: String? = null,
        refer: HashMap<String, String>? = null,
        source: String? = null
    ) = openMemberBilling(context, type, from ?: source, refer)
    fun openMemberPage(context: Context?, from: String, type: String? = null) =
        openMemberBilling(context, from, type, null)
    fun showPurchasePage(context: Context?, type: String, from: String? = null, params: HashMap<String, String>? = null) =
        openMemberBilling(context, type, from, params)
    fun openPurchasePage(
        context: Context?,
        type: String,
        defaultSelectId: String?,
        refer: String?,
        extra: HashMap<String, String>? = null
    ) = openMemberBilling(context, type, refer, extra)
    fun showVipPurchase(context: Context?, type: String, source: String? = null) =
        openMemberBilling(context, type, source, null)
    fun openMemberPurchase(
        context: Context?,
        type: String,
        fromPage: String? = null,
        logExtra: HashMap<String, String>? = null
    ) = openMemberBilling(context, type, fromPage, logExtra)
    fun startVipPurchase(context: Context?, type: String, from: String? = null, extras: HashMap<String, String>? = null) =
        openMemberBilling(context, type, from, extras)
    fun showMemberPurchase(context: Context?, source: String, btnSource: String? = null) =
        openMemberBilling(context, source, btnSource, null)
    fun showMemberDialog(
        context: Context?,
        type: String,
        source: String? = null,
        entrance: String? = null,
        extraParams: HashMap<String, String>? = null
    ) = openMemberBilling(context, type, source ?: entrance, extraParams)
    /**
     * Uses the fragment's context, so a fragment without one gets false and nothing opens.
     */
    fun showMemberDialog(
        fragment: androidx.fragment.app.Fragment,
        type: String,
        source: String? = null,
        entrance: String? = null,
        extraParams: HashMap<String, String>? = null
    ) = showMemberDialog(fragment.context, type, source, entrance, extraParams)
    fun startAccountPopup(
        context: Context?,
        type: String,
        refer: String? = null,
        extras: HashMap<String, String>? = null
    ) = openMemberBilling(context, type, refer, extras)
    fun startAccountPopup(
        fragment: androidx.fragment.app.Fragment,
        type: String,
        refer: String? = null,
        extras: HashMap<String, String>? = null
    ) = openMemberBilling(fragment.context, type, refer, extras)
    fun trackEvent(context: Context?, type: String, subSource: String? = null) =
        openMemberBilling(context, type, subSource, null)
    fun gotoMemberCenterOrclickTogglePayVerify(context: Context?, type: String, appEvent: String? = null) =
        openMemberBilling(context, type, appEvent, null)
    fun requireMember(context: Context?, fromSource: String, uiNavigationInfo: String? = null) =
        openMemberBilling(context, fromSource, uiNavigationInfo, null)
    fun requestPrivilege(context: Context?, from: String, actionSrc: String? = null) =
        openMemberBilling(context, from, actionSrc, null)

    internal class UserProfileTypeToken : TypeToken<UserProfile>()
    internal class LongMapTypeToken : TypeToken<HashMap<String, Long>>()
    internal class UserProfileTypeToken2 : TypeToken<UserProfile>()

    /**
     * Failure handler for the rewards request. Before forwarding, it logs whether the weak
     * reference is cleared, whether the callback is null and whether both are the same, e.g.
     * "g_false:f_false:e_true" while the reference still holds the callback.
     */
    internal class RewardsFailCallback(
        val failedRef: WeakReference<(Throwable) -> Unit>,
        val failed: ((Throwable) -> Unit)?
    ) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            val pairs = arrayOf(
                "ref.get()" to "g_" + (failedRef.get() == null) + ":f_" + (failed == null) + ":e_" + (failedRef.get() == failed),
                "ref_hash" to failedRef.get()?.hashCode().toString(),
                "success_hash" to failed?.hashCode().toString(),
                "step" to "getUserRewards_fail",
                "can_preload" to ConfigManager.xConfig.debug.rewardAdPreloadEnable.toString(),
                "msg" to e.message.toString(),
            )
            AppLog.logDevEventExtra("ads", "user_property", hashMapOf(*pairs))
            (failedRef.get() ?: failed)?.invoke(e)
        }
    }

    /**
     * Logs out only when bean.equals is exactly false; null counts as a match. The debug report
     * runs either way.
     */
    internal class UidSessionChecker : (SessionUserBean) -> Unit {
        override fun invoke(bean: SessionUserBean) {
            val c = bean.equals == false
            if (c) {
                AccountManager.logout("check_uid_with_session", null)
            }
            if (ConfigManager.isAccountManagerDebugReportEnabled) {
                AppLog.logValueEvent(
                    "app_buginfo",
                    "checkUidWithSessionId result ${bean.sessionUser?.uid}",
                    "${bean.equals}"
                )
            }
        }
    }

    /**
     * Passes the wallet inside the response to applyWallet, which applies it only for the current
     * uid.
     */
    internal class WalletSaver : (WalletInfo) -> Unit {
        override fun invoke(info: WalletInfo) {
            AccountManager.applyWallet(info.wallet)
        }
    }

    /**
     * Drops the error without any action.
     */
    internal object EmptyThrowableHandler : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {}
    }

    internal object EmptyThrowableHandler2 : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {}
    }

    /**
     * Tells the callback false on failure, using the weak reference's target or the captured
     * callback.
     */
    internal class FailureToFalseCallback(
        val callbackRef: WeakReference<(Boolean) -> Unit>,
        val callback: ((Boolean) -> Unit)?
    ) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            (callbackRef.get() ?: callback)?.invoke(false)
        }
    }

    /**
     * Builds an empty rewards LiveData with no value set.
     */
    internal object LiveDataFactory : () -> MutableLiveData<UserRewards> {
        override fun invoke(): MutableLiveData<UserRewards> {
            return MutableLiveData()
        }
    }

    internal object EmptyRewardResponseHandler : (RewardResponse) -> Unit {
        override fun invoke(response: RewardResponse) {}

    }

    /**
     * Logs a failed continuous login with the error message.
     */
    internal object LogLoginFailure : (Throwable)->Unit {
        override fun invoke(e: Throwable) {
            Logger2.log("continuous login failed. " + e.message)
        }
    }

    /**
     * Applies a profile only when its uid equals the current uid: extra first, then the session
     * and user sync, then the ad config fetch. Otherwise the callback gets null.
     */
    internal class ProfileCallback(
        val callback: ((UserProfile?) -> Unit)?
    ) : (UserProfile) -> Unit {
        override fun invoke(data: UserProfile) {
            val user = data.user
            val uid = user?.uid
            if (uid == currentUser?.uid) {
                AccountManager.apply {
                    updateProfileExtra(data)
                    updateUserFromProfile(data)
                    fetchAdConfig()
                }
                callback?.invoke(data)
            } else {
                callback?.invoke(null)
            }
        }
    }

    /**
     * Turns any failure into a null profile for the callback.
     */
    internal class NullProfileCallback(
        val callback: ((UserProfile?) -> Unit)?
    ) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            callback?.invoke(null)
        }
    }

}
