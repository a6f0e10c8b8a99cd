/*
 * Shows a login prompt screen in one of two layouts: the stock sign-in buttons, or a guide whose
 * title, icon and text come from the server config. The companion decides when such a prompt
 * should open, using the remote config lists, the first-install time and counters kept in the
 * default preferences. It then launches the screen through startGuideActivity, which packs refer,
 * extra, the config and the default flag as intent extras. onCreate reads those extras back, or
 * reads the saved state after recreation, before initView wires the buttons, so extra and
 * useDefault must be set first. The screen listens on the event bus and closes itself when a login
 * carrying a user id or an app-exit event arrives.
 */
package com.telmezo.android.renvolix.section.login.guide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import app.eventbus.EventBusHelper
import event.ExitAppEvent
import app.event.LoginEvent
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.common.storage.applyPut
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.databinding.ActivityLoginGuideBinding
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.login.LoginAnalytics
import com.telmezo.android.renvolix.section.login.email.EmailLoginActivity
import com.telmezo.android.renvolix.section.login.phone.PhoneActivity
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.getApiBaseUrl
import com.telmezo.android.renvolix.utils.setColoredHtmlChecked
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastMessageDefault
import java.util.Calendar
import java.util.HashMap
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class LoginGuideActivity : KaraActivity<ActivityLoginGuideBinding>() {

    override fun bindingView(): ActivityLoginGuideBinding {
        return ActivityLoginGuideBinding.inflate(layoutInflater)
    }

    /**
     * Origin tag passed by the caller; when set, onCreate also copies it into extra under "refer"
     * so every analytics call carries it.
     */
    private var refer: String? = null
    /**
     * Analytics parameters shared by every log call and forwarded to the login screens. onCreate
     * fills it, and initView adds login_window_type and, for server guides, guide_gift_number. It
     * is saved in onSaveInstanceState so it survives recreation.
     */
    private val extra: HashMap<String, String> by lazy { HashMap<String, String>() }

    /**
     * True for the stock button set with the agreement check, false for a server-configured guide.
     * initView reads it, so onCreate must assign it before calling initView.
     */
    private var useDefault = true

    /**
     * Holds the server guide config; only the fresh-launch branch of onCreate assigns it, never
     * the saved-state branch.
     */
    private val viewModel: LoginGuideViewModel by viewModels()

    override fun getStatusBarView(): View? {
        return null
    }

    /**
     * Forwards every activity result to AccountManager, so platform logins started with this
     * activity as their host receive their results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AccountManager.instance.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Opts this screen out of the base class's foreground ads.
     */
    override fun needEnterForegroundAds(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means a fresh launch, so values come from the intent. Otherwise they come
        // from the bundle that onSaveInstanceState wrote under the same keys.
        if (savedInstanceState == null) {
            refer = intent.getStringExtra("REFER")
            val postSerializable = intent.getSerializableExtra("EXTRA")
            (postSerializable as? HashMap<String, String>)?.let {
                extra.putAll(it)
            }
            useDefault = intent.getBooleanExtra("default", true)
            viewModel.loginGuide = intent.getParcelableExtra("login_guide_config")
        } else {
            refer = savedInstanceState.getString("REFER")
            val postSerializable = savedInstanceState.getSerializable("EXTRA")
            (postSerializable as? HashMap<String, String>)?.let {
                extra.putAll(it)
            }
            useDefault = savedInstanceState.getBoolean("default", true)
        }
        // Runs after the caller's entries are copied, so it overwrites any "refer" key they
        // passed.
        refer?.let { extra["refer"] = it }
        initView()
        // Paired with the unregister call in onDestroy; without it onLoginEvent and onExitAppEvent
        // never fire.
        EventBusHelper.register(this)
        val style = ClientConfigManager.clientConfig.canary?.loginStyleV2
        // Only login style 2 or 3 logs need_login; a null canary or any other style logs nothing.
        if (style == 3 || style == 2) {
            val map = HashMap<String, String>()
            map.putAll(extra)
            refer?.let { map["refer"] = it }
            AppLog.logEvent("login_guide", "need_login", map)
        }
        mViewBinding.textInfo.setOnClickListener {
            BrowserActivity.start(
                this,
                getApiBaseUrl() + "/webkara/static/dev/cli/help/dist/user_agreement.html?show_edge=1&show_title=0",
                getString(R.string.regulations)
            )
        }
        // The selector icon mirrors the stored agreement flag, which persists across launches and
        // is the same flag canLogin checks.
        if (StoragePrefs.defaultPrefs.getBoolean("login_agreement_selected", false)) {
            mViewBinding.ivSelector.setImageResource(R.drawable.ic_icn_slct_on)
        } else {
            mViewBinding.ivSelector.setImageResource(R.drawable.ic_icn_slct_off)
        }
        mViewBinding.ivSelector.setOnClickListener {
            // Re-reads the stored flag on each tap instead of caching it, then flips both the icon
            // and the stored value.
            val selected = StoragePrefs.defaultPrefs.getBoolean("login_agreement_selected", false)
            if (selected) {
                mViewBinding.ivSelector.setImageResource(R.drawable.ic_icn_slct_off)
            } else {
                mViewBinding.ivSelector.setImageResource(R.drawable.ic_icn_slct_on)
            }
            StoragePrefs.defaultPrefs.applyPut {
                putBoolean("login_agreement_selected", !selected)
            }
        }
    }

    companion object {

        fun start(ctx: Context, refer: String?, extra: HashMap<String, String>?): Boolean =
            showLoginGuide(ctx, refer, extra)

        /**
         * Returns true only when a guide was launched. The gates run in order: a non-empty config
         * list, LoginActivity not showing, a guide for this user group, the optional start and end
         * window, and the optional duration since this group's first display. Each failed gate
         * returns false before anything is stored.
         */
        fun showLoginGuide(ctx: Context, refer: String?, extra: HashMap<String, String>?): Boolean {
            val loginGuides: List<XConfig.LoginGuideConfig> =
                ClientConfigManager.xConfig.loginGuide ?: return false
            if (loginGuides.isEmpty()) {
                return false
            }
            if (LoginActivity.showing) {
                return false
            }
            // 安装三天内视为新用户
            val isNewUser = System.currentTimeMillis() - AppResourceCache.firstInstallTime < 259200000L
            // userGroup：1 新用户，2 老用户
            val loginGuide = loginGuides.firstOrNull {
                if (isNewUser) it.userGroup == 1 else it.userGroup == 2
            } ?: return false
            val now = System.currentTimeMillis()
            // A startDate or endDate of 0 or less disables that bound; both are compared against
            // epoch milliseconds.
            if (loginGuide.startDate > 0 && now < loginGuide.startDate) {
                return false
            }
            if (loginGuide.endDate > 0 && now > loginGuide.endDate) {
                return false
            }
            // New and old users keep separate start times, so a user who stops being new starts a
            // fresh duration window.
            if (loginGuide.duration > 0) {
                val lastStartTime = StoragePrefs.defaultPrefs.getLong(
                        if (isNewUser) "last_new_login_guide_start_time" else "last_old_login_guide_start_time",
                        -1L
                )
                // On the first display it records now and lets the guide show.
                if (lastStartTime < 0L) {
                    StoragePrefs.defaultPrefs.applyPut {
                        putLong(
                                if (isNewUser) "last_new_login_guide_start_time" else "last_old_login_guide_start_time",
                                now
                        )
                    }
                } else {
                    // Example: a start of 1000, a duration of 500 and a now of 1600 give 1500 <
                    // 1600, so the guide is hidden; at a now of 1400 it still shows.
                    if (lastStartTime + loginGuide.duration < now) {
                        return false
                    }
                }
            }
            // Copies extra so the caller's map is untouched when the guide id and window type are
            // added.
            val newExtra = HashMap<String, String>()
            extra?.let { newExtra.putAll(it) }
            newExtra["login_guide_id"] = loginGuide.id.toString()
            newExtra["login_window_type"] = "dialog_server"
            // Launches with useDefault false, so the screen builds the server-configured layout.
            startGuideActivity(ctx, loginGuide, false, refer, newExtra)
            LoginActivity.isNeedJumpMatch = false
            return true
        }

        /**
         * Counts scored songs per day and opens the sing guide once the day's quota is reached.
         * Returns true only when the activity was launched.
         */
        fun showSingScoreGuide(
            ctx: Context,
            songId: Long,
            refer: String? = null,
            extra: HashMap<String, String>? = null
        ): Boolean {
            val shouldShowSingGuide = shouldShowSingGuide(ctx)
            if (!shouldShowSingGuide) {
                return false
            }
            val singGuides: List<XConfig.LoginGuideConfig> =
                ClientConfigManager.xConfig.singGuide ?: return false
            if (singGuides.isEmpty()) {
                return false
            }
            // userGroup 1 matches installs at or after effectInstallStartTime and userGroup 2
            // matches installs before it; the first match wins.
            val singGuide = singGuides.firstOrNull {
                (it.userGroup == 1 && AppResourceCache.firstInstallTime >= it.effectInstallStartTime) ||
                        (it.userGroup == 2 && AppResourceCache.firstInstallTime < it.effectInstallStartTime)
            } ?: return false
            // Only the day of the year is stored, so days are compared without the year.
            val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
            val prefSingLastDay = StoragePrefs.defaultPrefs.getInt(
                "sing_score_song_last_day",
                0
            )
            // Song ids for the stored day, kept as a JSON list that defaults to empty.
            val prefSongIds = GsonUtils.gsonUtils.gson.fromJson<MutableList<Long>>(
                StoragePrefs.defaultPrefs.getString(
                    "sing_score_song_id",
                    "[]"
                ), object : TypeToken<MutableList<Long>>() {}.type
            )
            var show = false
            // && binds tighter than ||, so this launches in two cases. The first is the same day,
            // a new song, and a list that already holds scoreSongs ids. The second is whenever
            // scoreSongs is 0. Example: with scoreSongs 3 and today's list [1,2,3], song 4
            // launches, while song 2 neither launches nor changes anything.
            if (today == prefSingLastDay && !prefSongIds.contains(songId) &&
                    prefSongIds.size >= singGuide.scoreSongs || singGuide.scoreSongs == 0
            ) {
                startGuideActivity(ctx, singGuide, false, refer, extra)
                show = true
            } else {
                if (today == prefSingLastDay) {
                    // On the same day a new song is added only while the list is below the quota,
                    // so the list stops at scoreSongs ids. Example: with a quota of 3, [1,2] plus
                    // song 5 becomes [1,2,5] with no launch, and the next new song launches.
                    if (!prefSongIds.contains(songId) && prefSongIds.size < singGuide.scoreSongs) {
                        prefSongIds.add(songId)
                        StoragePrefs.defaultPrefs.applyPut {
                            putString(
                                "sing_score_song_id",
                                GsonUtils.gsonUtils.gson.toJson(prefSongIds)
                            )
                        }
                    }
                } else {
                    // On a new day the list resets to this song and today is stored, so the day's
                    // first scored song launches only when scoreSongs is 0.
                    prefSongIds.clear()
                    prefSongIds.add(songId)
                    StoragePrefs.defaultPrefs.applyPut {
                        putInt("sing_score_song_last_day", today)
                        putString(
                            "sing_score_song_id",
                            GsonUtils.gsonUtils.gson.toJson(prefSongIds)
                        )
                    }
                }
            }
            return show
        }

        /**
         * Packs the arguments under the keys onCreate reads; when extra is null, onCreate keeps an
         * empty map.
         */
        fun startGuideActivity(
            ctx: Context,
            loginGuide: XConfig.LoginGuideConfig?,
            useDefault: Boolean,
            refer: String?,
            extra: HashMap<String, String>?
        ) {
            val intent = Intent(ctx, LoginGuideActivity::class.java)
            intent.putExtra("REFER", refer)
            intent.putExtra("EXTRA", extra)
            intent.putExtra("login_guide_config", loginGuide)
            intent.putExtra("default", useDefault)
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (ctx !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ctx.startActivity(intent)
        }

        /**
         * Returns true at once when the install and update times differ. Otherwise the first
         * decision, taken from experiment flags, is cached as "1" or "0" and reused on later
         * calls.
         */
        private fun shouldShowSingGuide(ctx: Context): Boolean {
            if (!isInstallTimeUnchanged(ctx)) {
                return true
            }
            var show: Boolean

            val showSingGuide = StoragePrefs.defaultPrefs.getString("show_sing_guide", "")
            // A missing or blank value means no decision has been cached yet.
            if (showSingGuide.isNullOrBlank()) {
                // 首次判断按实验分组决定是否展示，结果缓存到本地
                val eFlags = ClientConfigManager.getEFlags()
                val singGuides: List<XConfig.LoginGuideConfig>? = ClientConfigManager.xConfig.singGuide
                val singGuide = singGuides?.firstOrNull {
                    (it.userGroup == 1 && AppResourceCache.firstInstallTime >= it.effectInstallStartTime) ||
                            (it.userGroup == 2 && AppResourceCache.firstInstallTime < it.effectInstallStartTime)
                }
                var logExperiment = "ab_test_group_default"
                val showGroupList = singGuide?.showGroup
                // Shows only when some showGroup entry appears in eFlags; with no flags or no
                // configured groups the guide stays hidden.
                if (eFlags != null && showGroupList?.isNotEmpty() == true) {
                    show = showGroupList.any { eFlags.contains(it) }
                    // The log name follows the first of the four server groups found in eFlags; if
                    // none is found, the default name stays.
                    if (eFlags.contains("server_groupA")) {
                        logExperiment = "ab_test_group_a"
                    } else if (eFlags.contains("server_groupB")) {
                        logExperiment = "ab_test_group_b"
                    } else if (eFlags.contains("server_groupC")) {
                        logExperiment = "ab_test_group_c"
                    } else if (eFlags.contains("server_groupD")) {
                        logExperiment = "ab_test_group_d"
                    }
                } else {
                    show = false
                }
                // Stored before logging so later calls take the cached branch; the experiment
                // event is therefore logged once per cached decision.
                StoragePrefs.defaultPrefs.edit().putString("show_sing_guide", if (show) "1" else "0").apply()
                AppLog.logEvent(
                    "app", logExperiment, hashMapOf(
                        "experiment" to "sing_limit"
                    )
                )
            } else {
                show = showSingGuide == "1"
            }
            return show
        }

        private fun isInstallTimeUnchanged(ctx: Context): Boolean {
            return !isInstallTimeChanged(ctx)
        }

        /**
         * Compares the first-install and last-update times; any thrown exception counts as
         * changed.
         */
        private fun isInstallTimeChanged(ctx: Context): Boolean {
            try {
                val firstInstallTime = AppResourceCache.firstInstallTime
                val lastUpdateTime = AppResourceCache.lastUpdateTime
                return firstInstallTime != lastUpdateTime
            } catch (e: Exception) {

            }
            return true
        }
    }

    /**
     * Sets login_window_type from useDefault, then wires the buttons. In the default set each tap
     * first passes canLogin and logs two events. The server set skips the agreement check and
     * fills in the guide's title, icon and content where they are present.
     */
    private fun initView() {
        if (useDefault) {
            extra.put("login_window_type", "new_login")
        } else {
            extra.put("login_window_type", "dialog_server")
        }
        LoginAnalytics.logEvent("login_page", "enter_login_dialog_page", extra)
        mViewBinding.loginhintBtnIgnore.setOnClickListener {
            LoginAnalytics.logEvent("login_page", "enter_login_dialog_cancel", extra)
            LoginAnalytics.logSignInPageEvent("login_page_later", extra)
            finish()
        }
        mViewBinding.loginhintBtnClose.setVisibleOrGone(true)
        mViewBinding.loginhintBtnClose.setOnClickListener {
            LoginAnalytics.logEvent("login_page", "enter_login_dialog_cancel", extra)
            finish()
        }
        // 第三方登录平台：0 Facebook，1 Twitter，2 Google，3 LINE，6 Instagram
        if (useDefault) {
            mViewBinding.loginhintImEmail.setOnClickListener {
                if (!canLogin()) {
                    return@setOnClickListener
                }
                LoginAnalytics.logEvent("login_page", "click_login_email", extra)
                LoginAnalytics.logSignInPageEvent("click_email_login", extra)
                // Every login route receives the shared extra map, so the next screen logs the
                // same parameters.
                EmailLoginActivity.start(this, 1, "root", extra)
            }
            mViewBinding.loginhintImLine.setOnClickListener {
                if (!canLogin()) {
                    return@setOnClickListener
                }
                LoginAnalytics.logEvent("login_page", "click_login_line", extra)
                LoginAnalytics.logSignInPageEvent("click_line_login", extra)
                AccountManager.instance.startPlatformLogin(this, 3, extra)
            }
            mViewBinding.loginhintImTwitter.setOnClickListener {
                if (!canLogin()) {
                    return@setOnClickListener
                }
                LoginAnalytics.logEvent("login_page", "click_login_twitter", extra)
                LoginAnalytics.logSignInPageEvent("click_twitter_login", extra)
                AccountManager.instance.startPlatformLogin(this, 1, extra)
            }
            mViewBinding.loginhintImPhone.setOnClickListener {
                if (!canLogin()) {
                    return@setOnClickListener
                }
                LoginAnalytics.logSignInPageEvent("click_mobile_login", extra)
                // The default phone button opens LoginActivity, while the server layout opens
                // PhoneActivity in bind mode.
                LoginActivity.start(
                    this,
                    "root",
                    extra,
                    fromProfile = true,
                    autoAnon = true,
                    needJumpMatch = true,
                    firstRequestSmsCode = true
                )
            }
            mViewBinding.loginhintImFacebook.setOnClickListener {
                if (!canLogin()) {
                    return@setOnClickListener
                }
                LoginAnalytics.logEvent("login_page", "click_login_fb", extra)
                LoginAnalytics.logSignInPageEvent("click_facebook_login", extra)
                AccountManager.instance.startPlatformLogin(this, 0, extra)
            }
            mViewBinding.loginhintImIns.setOnClickListener {
                if (!canLogin()) {
                    return@setOnClickListener
                }
                LoginAnalytics.logEvent("login_page", "click_login_ins", extra)
                LoginAnalytics.logSignInPageEvent("click_ins_login", extra)
                AccountManager.instance.startPlatformLogin(this, 6, extra)
            }
            mViewBinding.loginhintImGoogle.setOnClickListener {
                if (!canLogin()) {
                    return@setOnClickListener
                }
                LoginAnalytics.logEvent("login_page", "click_login_google", extra)
                LoginAnalytics.logSignInPageEvent("click_google_login", extra)
                AccountManager.instance.startPlatformLogin(this, 2, extra)
            }
            mViewBinding.loginhintTvContent.setColoredHtmlChecked(getString(R.string.Tips_FreePrivilege), "#fdff52")
        } else {
            viewModel.loginGuide?.giftNumber?.let {
                // Goes through toInt, so the recorded gift count is always a whole number.
                extra["guide_gift_number"] = it.toInt().toString()
            }
            mViewBinding.loginhintImEmail.setOnClickListener {
                LoginAnalytics.logEvent("login_page", "click_login_email", extra)
                LoginAnalytics.logSignInPageEvent("click_email_login", extra)
                EmailLoginActivity.start(this, 1, "root", extra)
            }
            mViewBinding.loginhintImLine.setOnClickListener {
                LoginAnalytics.logEvent("login_page", "click_login_line", extra)
                AccountManager.instance.startPlatformLogin(this, 3, extra)
            }
            mViewBinding.loginhintImTwitter.setOnClickListener {
                LoginAnalytics.logEvent("login_page", "click_login_twitter", extra)
                AccountManager.instance.startPlatformLogin(this, 1, extra)
            }
            mViewBinding.loginhintImPhone.setOnClickListener {
                LoginAnalytics.logSignInPageEvent("click_mobile_login", extra)
                PhoneActivity.startForBind(this, false, refer, extra)
            }
            mViewBinding.loginhintImFacebook.setOnClickListener {
                LoginAnalytics.logEvent("login_page", "click_login_fb", extra)
                AccountManager.instance.startPlatformLogin(this, 0, extra)
            }
            mViewBinding.loginhintImIns.setOnClickListener {
                LoginAnalytics.logEvent("login_page", "click_login_ins", extra)
                AccountManager.instance.startPlatformLogin(this, 6, extra)
            }
            mViewBinding.loginhintImGoogle.setOnClickListener {
                LoginAnalytics.logEvent("login_page", "click_login_google", extra)
                AccountManager.instance.startPlatformLogin(this, 2, extra)
            }
            viewModel.loginGuide?.title?.let {
                mViewBinding.tvLoginGuideTitle.text = it
            }
            viewModel.loginGuide?.icon?.let {
                // The gift view becomes visible only when an icon URL is configured; it is loaded
                // with CENTER_INSIDE scaling.
                mViewBinding.ivLoginGift.loadStaticImageWithDefaults(
                    Uri.parse(it),
                    options = GlideImageOptions.Builder().scaleMode(GlideImageOptions.ScaleMode.CENTER_INSIDE)
                )
                mViewBinding.ivLoginGift.visibility = View.VISIBLE
            }
            viewModel.loginGuide?.content?.let {
                mViewBinding.loginhintTvContent.setColoredHtmlChecked(it, "#fdff52")
            }
        }

        // Logged after every listener and extra is set, so the event carries the final
        // login_window_type.
        LoginAnalytics.logSignInPageEvent("enter_login_page", extra)
    }

    /**
     * Writes the keys that onCreate reads when the bundle is non-null; the guide config is not
     * written.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("REFER", refer)
        outState.putSerializable("EXTRA", extra)
        outState.putBoolean("default", useDefault)
        super.onSaveInstanceState(outState)
    }

    /**
     * Delivered on the main thread; events without a uid leave the screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        if (!event.hasUid()) {
            return
        }
        finish()
    }

    /**
     * With no thread mode given, the event bus delivers on the posting thread.
     */
    @Subscribe
    fun onExitAppEvent(event: ExitAppEvent) {
        AppLog.logEvent("login_guide", "receive ExitAppEvent", extra)
        finish()
    }

    override fun onStop() {
        // Clears the transition animation each time the screen stops.
        overridePendingTransition(0, 0)
        super.onStop()
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        // Logs the close only when no account is logged in, so closing after a successful login is
        // not reported as a close.
        if (!AccountManager.instance.isLoggedIn()) {
            LoginAnalytics.logSignInPageEvent("close_login_page", extra)
        }
        super.onDestroy()
    }

    /**
     * Reads the same preference the selector toggles; when it is unchecked, this shows a toast and
     * blocks the tap.
     */
    private fun canLogin(): Boolean {
        val canLogin = StoragePrefs.defaultPrefs.getBoolean("login_agreement_selected", false)
        if (!canLogin) {
            App.getContext().toastMessageDefault("ログインする前に、下記チェックを入れてください")
        }
        return canLogin
    }

}
