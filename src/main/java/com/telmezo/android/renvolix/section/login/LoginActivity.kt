/*
 * Shows a full-window login page that offers platform, phone and email login, and each of those
 * logins first needs a persisted agreement checkbox to be ticked. The companion's start overloads
 * pass their many parameter names into one canonical start call. That call does nothing if the
 * user is logged in or the page is already showing, then tries the history, quick-login and guide
 * pages, and only if none of them takes over does it open this activity with an "EXTRA" map and a
 * can_close flag. onCreate copies that map into extra, which every analytics event and login
 * request here shares, and a LoginEvent carrying a uid closes the page, opening a url first when
 * asked. The static isShowing flag is set in start and cleared in onDestroy, except on a
 * configuration-change recreation.
 */
package com.telmezo.android.renvolix.section.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import app.event.FromSourceEvent
import app.event.LoginCancelEvent
import app.event.LoginEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.im.ImManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.ActivityLoginBinding
import com.telmezo.android.renvolix.liveroom.MessageStock
import com.telmezo.android.renvolix.section.login.easy.EasyLoginRegisterActivity
import com.telmezo.android.renvolix.section.login.email.EmailLoginActivity
import com.telmezo.android.renvolix.section.login.guide.LoginGuideActivity
import com.telmezo.android.renvolix.section.login.history.LoginHistoryActivity
import com.telmezo.android.renvolix.section.login.phone.PhoneActivity
import com.telmezo.android.renvolix.section.notification.InnerNotificationManager
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.getApiBaseUrl
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.basic.utils.UIUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : KaraActivity<ActivityLoginBinding>() {

    /**
     * How the login page is asked for; the page is the same for each.
     */
    enum class LoginType {
        DIALOG
    }

    companion object {
        /**
         * Written only by start, and only when needJumpMatch is passed non-null; a null argument
         * leaves the earlier value in place.
         */
        var isNeedJumpMatch = false
        /**
         * Set to true by start just before it calls startActivity, and cleared in onDestroy unless
         * the activity is being recreated; while it is true, start returns without opening
         * anything, and showing and isLoginShowing report it.
         */
        var isShowing = false

        val showing: Boolean
            get() = isShowing

        fun isLoginShowing(): Boolean = isShowing

        /**
         * The type argument is not passed on, so this resolves to the refer/extras form of start.
         */
        fun start(context: Context, type: LoginType, refer: String?, extras: HashMap<String, String>?) =
            start(context, refer, extras)

        /**
         * Opens with every default: no refer or extras, the history, quick-login and guide checks
         * all run, and the page can be closed.
         */
        fun startActivity(context: Context) = start(context)

        /**
         * The other forms of start that callers use; every name for the refer and the extras
         * lands in the same place. autoLogin = false skips the quick-login page, showSkip = false
         * keeps the page from being closed; the page always opens full window, whatever
         * fullScreen and fromDialog say.
         */
        fun launch(
            context: Context? = null,
            refer: String? = null,
            extras: Map<String, String>? = null,
            activity: Context? = null,
            entrance: String? = null,
            data: Map<String, String>? = null,
            showSkip: Boolean = true,
            source: String? = null,
            params: Map<String, String>? = null,
            requestId: String? = null,
            extraMap: Map<String, String>? = null,
            autoLogin: Boolean = true,
            fullScreen: Boolean = true,
            fromDialog: Boolean = false
        ) {
            // With neither context nor activity given, the call does nothing.
            val ctx = context ?: activity ?: return
            val all = HashMap<String, String>()
            // Later maps win on duplicate keys in the order extras, data, params, extraMap; for
            // example extras {a=1} with params {a=2} gives a=2.
            listOf(extras, data, params, extraMap).forEach { it?.let { m -> all.putAll(m) } }
            // Takes the first non-null of refer, entrance, source and requestId, and an empty
            // string becomes null instead of falling through: refer="" with entrance="home" gives
            // no refer. The merged map is always non-null but is passed as extras, which is not
            // one of the alias triggers, so start goes straight to its normal checks.
            start(
                ctx,
                (refer ?: entrance ?: source ?: requestId)?.takeIf { it.isNotEmpty() },
                all,
                skipEasyLoginCheck = !autoLogin,
                canClose = showSkip
            )
        }

        /**
         * Goes through the LoginType overload, which drops the type.
         */
        fun launch(context: Context, type: LoginType, refer: String?, extras: HashMap<String, String>?) =
            start(context, type, refer, extras)
        const val LOGIN_STYLE_DYNAMIC = "dynamic"
        const val LOGIN_STYLE_STATIC = "static"

        /**
         * 跳转登录
         * @param refer  登录入口
         * @param extras 登录统计需要的额外参数
         */
        fun start(
            context: Context,
            refer: String? = null,
            extras: HashMap<String, String>? = null,
            skipHistoryCheck: Boolean? = false,
            skipGuideCheck: Boolean? = false,
            skipLoginBeforeCheck: Boolean? = true,
            skipSingLoginBeforeCheck: Boolean? = false,
            skipEasyLoginCheck: Boolean? = false,
            needEasyLogin: Boolean? = true,
            canClose: Boolean = true,
            trigger: String? = null,
            fromWhere: String? = null,
            viewExtra: HashMap<String, String>? = null,
            extraArgs: HashMap<String, String>? = null,
            showSkip: Boolean = true,
            needGuide: Boolean = true,
            fromHeader: Boolean = false,
            from: String? = null,
            params: Map<String, String>? = null,
            referMap: Map<String, String>? = null,
            extra: Map<String, String>? = null,
            showGuide: Boolean = true,
            skipGuide: Boolean = false,
            canSkip: Boolean = true,
            showClose: Boolean = true,
            fromDialog: Boolean = false,
            entranceType: String? = null,
            isFromGuide: Boolean = false,
            fromHistory: Boolean = false,
            isSing: Boolean = false,
            forceLogin: Boolean = false,
            showAsDialog: Boolean = false,
            autoFinish: Boolean = true,
            launchFromMain: Boolean = false,
            needJumpMatch: Boolean? = null,
            fromGuide: Boolean = false,
            isDialog: Boolean = false,
            isFromDialog: Boolean = false,
            finishAfterLogin: Boolean = true,
            finishOnSuccess: Boolean = true,
            closeOnSuccess: Boolean = true,
            cancelable: Boolean = true,
            showTip: Boolean = false,
            route: String? = null,
            actionMap: HashMap<String, String>? = null,
            withAnim: Boolean = true,
            site: String? = null,
            fromVip: Boolean = false,
            reload: Boolean = false,
            forceAnonymousLogin: Boolean = false,
            fromProfile: Boolean = false,
            autoAnon: Boolean = false,
            firstRequestSmsCode: Boolean = false,
            extraMap: HashMap<String, String>? = null,
            needResult: Boolean = false,
            replace: Boolean = false,
            hasMoreTimes: Boolean = false,
            pageResumed: Boolean = false,
            showBack: Boolean = true,
            isTransparent: Boolean = false,
            withMustPhoneTip: Boolean = false,
            onlyPhone: Boolean = false,
            closeActivity: Boolean = true,
        ) {
            // showBack = false is showClose = false; isTransparent, withMustPhoneTip, onlyPhone and
            // closeActivity (the page closes itself once logged in anyway) are callers' notes, the page is the same.

            needJumpMatch?.let { isNeedJumpMatch = it }
            // Callers name the refer and the extras in several ways; they all land in refer and
            // extras. showSkip, canSkip or showClose = false (or forceLogin) keeps the page from
            // being closed; needGuide or showGuide = false, skipGuide and isFromGuide skip the
            // guide page, fromHistory the history page, isSing the sing-login page; the page is the
            // same whether it is asked for from a dialog or not (fromDialog, showAsDialog, isDialog,
            // isFromDialog), it always closes itself once logged in (autoFinish, finishAfterLogin,
            // finishOnSuccess, closeOnSuccess), and from the main screen or not (launchFromMain);
            // fromGuide is isFromGuide, cancelable = false is showClose = false; the page shows no
            // extra tip (showTip) and opens with the activity's own animation (withAnim); route is
            // a refer (as is site) and actionMap the extras. fromVip, reload, forceAnonymousLogin,
            // fromProfile, autoAnon and firstRequestSmsCode are the callers' notes on where they
            // come from and what they do after login; the page itself is the same for them, as
            // for needResult, replace (the guide page closes itself), hasMoreTimes and pageResumed. extraMap is
            // one more name for the extras.
            if (trigger != null || fromWhere != null || viewExtra != null || extraArgs != null ||
                !showSkip || !needGuide || fromHeader || from != null || params != null ||
                referMap != null || extra != null || !showGuide || skipGuide || !canSkip || !showClose || !showBack ||
                entranceType != null || isFromGuide || fromHistory || isSing || forceLogin ||
                fromGuide || !cancelable || route != null || actionMap != null || site != null ||
                extraMap != null
            ) {
                // Runs when any alias parameter is set. Only the first non-null map in the chain
                // extras, viewExtra, extraArgs, params, referMap, extra, actionMap, extraMap is
                // copied, unlike launch, which merges all of them: extras {a=1} with params {b=2}
                // gives just {a=1}.
                val allExtras = HashMap<String, String>()
                (extras ?: viewExtra ?: extraArgs ?: params ?: referMap ?: extra ?: actionMap ?: extraMap)?.let { allExtras.putAll(it) }
                // Added after the copy, so it overwrites any from_header value in the chosen map.
                if (fromHeader) allExtras["from_header"] = "1"
                // Recurses once in canonical form. The call passes only the positional parameters,
                // so every alias takes its default and the recursive call cannot reach this branch
                // again. The refer is the first non-null of refer, fromWhere, trigger, from,
                // entranceType, route, site, and an empty string is kept here. canClose stays true
                // only if every close flag allows it; for example showBack=false alone makes the
                // page non-closable.
                start(
                    context, refer ?: fromWhere ?: trigger ?: from ?: entranceType ?: route ?: site, allExtras,
                    skipHistoryCheck == true || fromHistory,
                    skipGuideCheck == true || !needGuide || !showGuide || skipGuide || isFromGuide || fromGuide, skipLoginBeforeCheck,
                    skipSingLoginBeforeCheck == true || isSing, skipEasyLoginCheck, needEasyLogin,
                    canClose && showSkip && canSkip && showClose && showBack && !forceLogin && cancelable
                )
                // Returns so that the checks and startActivity below run only inside the recursive
                // call.
                return
            }
            // When already logged in, none of the pages opens, including history, quick-login and
            // guide.
            if (AccountManager.isLoggedIn()) {
                return
            }
            // A second request while the page is open, or already starting, is dropped.
            if (isShowing) return

            //历史登录页判断
            if (skipHistoryCheck != true) {
                // A true result from any of the three page starts ends the call here, so neither
                // the later pages nor this activity is opened. They are tried in the order
                // history, quick-login, guide, and needEasyLogin is also passed to the history
                // page.
                if (LoginHistoryActivity.start(context, needEasyLogin, refer, extras)) {
                    return
                }
            }
            //快速登录页判断
            if (needEasyLogin == true && skipEasyLoginCheck != true) {
                // Tried only when needEasyLogin is true and skipEasyLoginCheck is not; a null for
                // either counts as "do not try" and "do not skip" respectively.
                if (EasyLoginRegisterActivity.start(context, refer, extras)) {
                    return
                }
            }
            //登录指引页判断
            if (skipGuideCheck != true) {
                if (LoginGuideActivity.start(context, refer, extras)) {
                    return
                }
            }

            // Set before startActivity so that another start call made before this activity is
            // created is already blocked.
            isShowing = true
            val intent = Intent(context, LoginActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // refer is written first and extras are put over it, so an extras key "refer" replaces
            // the refer argument. login_window_type is then forced to full_window whatever extras
            // held.
            val params = HashMap<String, String>()
            refer?.let {
                params["refer"] = it
            }
            extras?.let {
                params.putAll(it)
            }
            params["login_window_type"] = "full_window"
            // onCreate reads this back with getSerializableExtra, and HashMap is Serializable.
            intent.putExtra("EXTRA", params)
            intent.putExtra("need_easy_login", needEasyLogin)
            // onCreate reads can_close only when there is no saved state.
            intent.putExtra("can_close", canClose)
            context.startActivity(intent)
        }
    }

    /**
     * Time of the last "can't close" toast in onBackPressed. Starting at 0 means the first back
     * press always shows the toast.
     */
    private var then: Long = 0L
    /**
     * Filled in onCreate and passed to every analytics call, platform login, phone login and email
     * login on this page.
     */
    private val extra = HashMap<String, String>()
    /**
     * Read only from initView, which runs during onCreate, so the lazy value needs no locking.
     */
    private val isLowResolutionScreen by lazy(mode = LazyThreadSafetyMode.NONE) {
        UIUtils.getScreenHeight(this) < 1800
    }
    /**
     * Replaced in onCreate from saved state or the intent, and saved again in onSaveInstanceState.
     * It controls the back button's visibility and what onBackPressed does.
     */
    private var canClose = true

    /**
     * Registered at the end of onCreate's setup and unregistered in onDestroy. Events without a
     * uid are ignored, and the url is opened before finish so this activity can still launch it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        if (!event.hasUid()) {
            return
        }
        continueOpenUrl()
        finish()
    }

    /**
     * 用于 ui 层面的判断, 用于控制流程
     */
    private var openUrlInterrupt: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = this.intent
        // Anything that is not a HashMap, including null, is ignored and extra starts out empty.
        var params = intent?.getSerializableExtra("EXTRA")
        if (params is HashMap<*, *>) {
            @Suppress("UNCHECKED_CAST")
            params = params as HashMap<String, String>
            // Taken out before the copy, so it never reaches the analytics maps. continueOpenUrl
            // opens a url only when this value is non-empty.
            openUrlInterrupt = params["open_url_interrupt"]
            params.remove("open_url_interrupt")
            extra.putAll(params)
        }
        // Forced to full_window even if the caller passed something else; the enter event below
        // sends its own value from a copy.
        extra["login_window_type"] = "full_window"
        // Defaults to "0" only when the key is missing; a caller's value is kept.
        if (extra["from_bind"] == null) {
            extra["from_bind"] = "0"
        }
        // A saved bundle wins over the intent. On first creation there is no bundle, so the
        // intent's value is used, and it defaults to true if missing.
        canClose = savedInstanceState?.getBoolean("can_close", true)
            ?: intent?.getBooleanExtra("can_close", true) ?: true
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Must come after canClose is set, because initView uses it to show or hide the back
        // button.
        initView()
        EventBusHelper.register(this)

        // The copy lets the enter event report new_full_window_page while extra keeps full_window
        // for later events.
        val currentExtra = HashMap<String, String>()
        currentExtra.putAll(extra)
        currentExtra["login_window_type"] = "new_full_window_page"
        LoginAnalytics.logEvent("login_page", "enter_login_page", currentExtra)
        LoginAnalytics.logSignInPageEvent("enter_login_page", extra)
    }

    override fun bindingView() = ActivityLoginBinding.inflate(layoutInflater)

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("can_close", canClose)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts the cancel event only when no login happened and the activity is not just being
        // recreated; after a LoginEvent with a uid nothing is posted.
        if (!AccountManager.isLoggedIn() && !isChangingConfigurations) {
            App.setLoginCancelType(0)
            val activityName = LoginActivity::class.java.simpleName
            EventBusHelper.post(LoginCancelEvent(activityName))
        }
        // Cleared on every destroy except a recreation, so start() can open the page again.
        if (!isChangingConfigurations) isShowing = false
        EventBusHelper.unregister(this)
        // Logged on every destroy, recreation included.
        LoginAnalytics.logEvent("login_page", "close_login_page", extra)
    }

    override fun getStatusBarView(): View? {
        return null
    }

    private fun initView() {
        mViewBinding.btnBack.setVisibleOrGone(canClose)
        // Each login button first checks the agreement through canLogin; if it is unticked, the
        // hint shakes and no login starts. Each platform button passes its own integer to
        // AccountManager.startPlatformLogin together with extra.
        mViewBinding.twitterTvBg.setOnClickListener {
            if (!canLogin()) return@setOnClickListener
            LoginAnalytics.logLoginPlatformClick("twitter", extra)
            LoginAnalytics.logEvent("login_page", "click_login_twitter", extra)
            AccountManager.startPlatformLogin(this, 1, extra)
        }
        mViewBinding.btnFacebook.setOnClickListener {
            if (!canLogin()) return@setOnClickListener
            LoginAnalytics.logLoginPlatformClick("facebook", extra)
            LoginAnalytics.logEvent("login_page", "click_login_fb", extra)
            AccountManager.startPlatformLogin(this, 0, extra)
        }
        mViewBinding.lineTvBg.setOnClickListener {
            if (!canLogin()) return@setOnClickListener
            LoginAnalytics.logLoginPlatformClick("line", extra)
            LoginAnalytics.logEvent("login_page", "click_login_line", extra)
            AccountManager.startPlatformLogin(this, 3, extra)
        }
        mViewBinding.googleTvBg.setOnClickListener {
            if (!canLogin()) return@setOnClickListener
            LoginAnalytics.logLoginPlatformClick("google", extra)
            LoginAnalytics.logEvent("login_page", "click_login_google", extra)
            AccountManager.startPlatformLogin(this, 2, extra)
        }
        mViewBinding.btnBack.setOnClickListener {
            LoginAnalytics.logSignInPageEvent("close_login_page", extra)
            closeLogin()
        }
        // Phone login goes through the bind entry with false and "login".
        mViewBinding.btnNumber.setOnClickListener {
            if (!canLogin()) return@setOnClickListener
            LoginAnalytics.logLoginPlatformClick("mobile", extra)
            PhoneActivity.startForBind(this, false, "login", extra)
        }
        mViewBinding.btnEmail.setOnClickListener {
            if (!canLogin()) return@setOnClickListener
            LoginAnalytics.logLoginPlatformClick("email", extra)
            LoginAnalytics.logEvent("login_page", "click_login_email", extra)
            LoginAnalytics.logSignInPageEvent("click_email_login", extra)
            EmailLoginActivity.start(this, 1, extra = extra)
        }
        mViewBinding.textInfo.setOnClickListener {
            // The agreement page url is built on the API base url, and its title is the
            // user_agreement string.
            BrowserActivity.start(
                this,
                getApiBaseUrl() + "/webkara/static/dev/cli/help/dist/user_agreement.html?show_edge=1&show_title=0",
                getString(R.string.user_agreement)
            )
        }
        // Posted so that layout has run and getLocationOnScreen returns the laid-out position. For
        // example, with x=400, 30dp=90, getMaxLines()=1080 and 76dp=228, the result is 310/852,
        // about 0.36.
        mViewBinding.ivSelector.post {
            val location = IntArray(2)
            mViewBinding.ivSelector.getLocationOnScreen(location)
            val distancePercent = (location[0] - DisplayUtils.dpFloatToPx(30f)) / (AppResourceCache.getMaxLines() - DisplayUtils.dpFloatToPx(76f))
            mViewBinding.hintLoginAgreement.setDistancePercent(distancePercent)
        }
        // Both the image and canLogin read the same persisted key, which defaults to unticked.
        if (StoragePrefs.getDefaultPrefs().getBoolean("login_agreement_selected", false)) {
            mViewBinding.ivSelector.setImageResource(R.drawable.ic_signin_selected)
        } else {
            mViewBinding.ivSelector.setImageResource(R.drawable.ic_signin_unselect)
        }
        // Toggles the persisted choice. Unticking shows the hint and ticking hides it. edit(commit
        // = false) uses apply, which updates the in-memory preferences at once, so the next
        // canLogin sees the new value.
        mViewBinding.ivSelector.setOnClickListener {
            val selected = StoragePrefs.getDefaultPrefs().getBoolean("login_agreement_selected", false)
            if (selected) {
                val params = HashMap<String, String>()
                params["window_type"] = "full_window"
                AppLog.logEvent("sign_login_page", "agreement_show", params)
                mViewBinding.hintLoginAgreement.setVisible()
                mViewBinding.ivSelector.setImageResource(R.drawable.ic_signin_unselect)
            } else {
                mViewBinding.hintLoginAgreement.setGone()
                mViewBinding.ivSelector.setImageResource(R.drawable.ic_signin_selected)
            }
            val params = HashMap<String, String>()
            params["window_type"] = "full_window"
            // Reports the new state: a tap on an unticked box sends "yes".
            params["type"] = if (selected) "no" else "yes"
            AppLog.logEvent("sign_login_page", "agreement_click", params)
            StoragePrefs.getDefaultPrefs().edit(commit = false) {
                putBoolean("login_agreement_selected", !selected)
            }
        }

        // The as? cast leaves the margin unchanged if the logo is not in a ConstraintLayout.
        if (isLowResolutionScreen) {
            (mViewBinding.ivLogo.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topMargin = DisplayUtils.dpIntToPxWithContext(this@LoginActivity, 48).toInt()
            }
        }
        window.setBackgroundDrawableResource(R.drawable.bg_login_activity)
    }

    /**
     * Each result is passed on to AccountManager after the base class has handled it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AccountManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Needs both a url in extra and a non-empty open_url_interrupt; a url without the interrupt
     * value opens nothing.
     */
    private fun continueOpenUrl() {
        val url: String? = extra["url"]
        if (url.isNullOrEmpty() || openUrlInterrupt.isNullOrEmpty()) {
            return
        }
        WebViewLauncher.start(this, url)
    }

    /**
     * Goes through the overridden finish, so the close uses the same transition as every other
     * close.
     */
    private fun closeLogin() {
        finish()
    }

    /**
     * Has a side effect: when the box is unticked it also shows and shakes the hint before
     * returning false.
     */
    private fun canLogin(): Boolean {
        val prefs = StoragePrefs.getDefaultPrefs()
        val selected = prefs.getBoolean("login_agreement_selected", false)
        if (!selected) {
            showLoginAgreementHint()
        }
        return selected
    }

    /**
     * A closable page logs the close and uses the default back handling. Otherwise the first press
     * shows a toast and the second press within 2000 ms leaves: with then=0, a press at 10000
     * toasts and sets then to 10000, a press at 11500 (a gap of 1500) leaves, and a press at 13000
     * instead would toast again. The leaving path posts FromSourceEvent, cancels the IM and in-app
     * notification scopes, clears MessageStock's pairs and finishes, without changing then.
     */
    override fun onBackPressed() {
        if (canClose) {
            LoginAnalytics.logSignInPageEvent("close_login_page", extra)
            super.onBackPressed()
        } else {
            if (System.currentTimeMillis() - then > 2000) {
                toastMessageDefault(getString(R.string.cant_close_login_warn))
                then = System.currentTimeMillis()
            } else {
                EventBusHelper.post(FromSourceEvent("login_activity"))
                this.destroyManagerScope()
                MessageStock.getInstance().clearPairs()
                finish()
            }
        }
    }

    private fun showLoginAgreementHint() {
        mViewBinding.hintLoginAgreement.setVisible()
        // Moves the agreement row from 0 to 10 pixels on the x axis, and CycleInterpolator(3f)
        // turns that into three back-and-forth cycles within 350 ms.
        val shake = TranslateAnimation(0.0f, 10.0f, 0.0f, 0.0f).apply {
            duration = 350
            interpolator = CycleInterpolator(3f)
        }
        mViewBinding.llAgreement.startAnimation(shake)
    }

    /**
     * Every finish call in this class, including the one in onLoginEvent and the forced-exit path,
     * uses the keep-in/fade-out transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_keep_in, R.anim.anim_fade_out)
    }

    override fun onStop() {
        super.onStop()
        mViewBinding.coverLayerView.visibility = View.INVISIBLE
    }

    /**
     * 登录页不展示开屏广告
     */
    override fun needEnterForegroundAds() = false

    /**
     * Called only from the non-closable double-back exit.
     */
    private fun destroyManagerScope() {
        ImManager.cancelScope()
        InnerNotificationManager.cancelScope()
    }
}
