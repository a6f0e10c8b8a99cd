/*
 * Shows a half-window login prompt in one of three variants: the guide, return-reward and
 * reinstall types, chosen by an Int passed in the intent. The companion's checkAndShow decides
 * whether to launch it, and for the guide it also records the refer in device prefs. onCreate
 * restores type and refer, fills the shared extra map that every analytics call and login start
 * receives, and then builds the view for that type. Each login button is gated on the agreement
 * checkbox pref and hands off to AccountManager.startLogin with a platform id, while history rows
 * and close fallbacks go through quickLogin or an easy registration. EventBus events close the
 * screen on login, fill the history rows or dismiss the loading dialog.
 */
package com.telmezo.android.renvolix.section.login.guide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.AppsFlyerLogger
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.AFResponse
import com.telmezo.android.renvolix.data.bean.LoginHistory
import com.telmezo.android.renvolix.data.bean.PlatformInfo
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserProfile
import com.telmezo.android.renvolix.databinding.ActivityLoginNewOrRegressGuideBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.login.LoginAnalytics
import com.telmezo.android.renvolix.section.login.easy.EasyLoginGuideBindActivity
import com.telmezo.android.renvolix.section.login.easy.LoginManager2
import com.telmezo.android.renvolix.section.login.email.EmailLoginActivity
import com.telmezo.android.renvolix.section.login.history.LoginHistoryAdapter
import com.telmezo.android.renvolix.section.login.phone.PhoneActivity
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.apiBaseUrl
import com.telmezo.android.renvolix.utils.dpToFloat
import com.telmezo.android.renvolix.utils.dpToPx
import com.telmezo.android.renvolix.utils.setColoredHtmlChecked
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toColoredEmHtml
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import com.safedk.android.utils.Logger
import app.eventbus.EventBusHelper
import app.event.FromSourceEvent
import app.event.LoginEvent
import app.event.LogoutEvent
import app.event.SuccessEvent
import io.reactivex.disposables.CompositeDisposable
import logging.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements OnItemClickListener so that the history rows of LoginHistoryAdapter report taps to
 * onClickItem; the view binding comes from bindingView and is reached through mViewBinding.
 */
class LoginNewOrRegressGuideActivity : KaraActivity<ActivityLoginNewOrRegressGuideBinding>(),
    OnItemClickListener {
    /**
     * The type constants double as the values of the TYPE intent extra and of the TYPE saved-state
     * key.
     */
    companion object {
        // 召回弹窗
        const val TYPE_REGRESS_REWARD = 1

        // 引导弹窗
        const val TYPE_GUIDE = 2

        // 卸载重装弹窗
        const val TYPE_REINSTALL = 3

        /**
         * Makes the same decision as checkAndShow without side effects. It returns false while
         * LoginActivity is showing. For TYPE_GUIDE it also returns false when logged in, when
         * login_new_pref exists, or when refer appears in the stored refer string. Any other type
         * returns true. It never writes the refer, so calling it does not change later answers.
         */
        fun canShow(type: Int, refer: String?): Boolean {
            if (LoginActivity.showing) return false
            if (type == TYPE_GUIDE) {
                // 引导弹窗
                // 登录过不弹
                Logger2.log("checkAndShow type = TYPE_GUIDE login:" + AccountManager.instance.isLoggedIn() + " prefer:"
                        + StoragePrefs.newDevicePrefs.contains("login_new_pref")
                        + " refer:" + StoragePrefs.newDevicePrefs.getString("login_new_pref_refer", "") + " re:" + refer)

                // The stored value collects refers joined by underscores, and the test is a
                // substring match against that whole string: stored "home_" with refer "home"
                // gives true, so the guide is skipped. A null refer never blocks.
                val sourcePrefer = StoragePrefs.newDevicePrefs.getString("login_new_pref_refer", "")
                if (AccountManager.instance.isLoggedIn()
                    || StoragePrefs.newDevicePrefs.contains("login_new_pref")
                    || (refer != null && sourcePrefer?.contains(refer) == true)) {
                    Logger2.log("checkAndShow " + " checkAndShow")
                    return false
                }
            }
            return true
        }

        /**
         * Returns true when it starts the activity and false when it declines. Only TYPE_GUIDE
         * gets the login, pref and refer checks; every other type launches whenever LoginActivity
         * is not showing.
         */
        fun checkAndShow(ctx: Context, type: Int, refer: String? = null,
            extra: HashMap<String, String>? = null): Boolean {
            if (LoginActivity.showing) return false

            when(type) {
                TYPE_GUIDE-> {
                    // 引导弹窗
                    // 登录过不弹
                    Logger2.log("checkAndShow type = TYPE_GUIDE login:" + AccountManager.instance.isLoggedIn() + " prefer:"
                            + StoragePrefs.newDevicePrefs.contains("login_new_pref")
                            + " refer:" + StoragePrefs.newDevicePrefs.getString("login_new_pref_refer","") + " re:" + refer)

                    val sourcePrefer = StoragePrefs.newDevicePrefs.getString("login_new_pref_refer", "")
                    if (AccountManager.instance.isLoggedIn()
                        || StoragePrefs.newDevicePrefs.contains("login_new_pref")
                        || (refer != null && sourcePrefer?.contains(refer) == true)) {
                        Logger2.log("checkAndShow " + " checkAndShow")
                        return false
                    } else {
                        // Prepends this refer to the stored string before launching, so a later
                        // call with the same refer is refused. With an empty store and refer
                        // "home", the value becomes "home_", and the next "home" then matches.
                        Logger2.log("checkAndShow " + " put LOGIN_NEW_PREF_REFER")
                        StoragePrefs.newDevicePrefs.edit {
                            putString("login_new_pref_refer", refer + "_" + sourcePrefer)
                        }
                    }
                }
            }

            // TYPE and REFER are the keys onCreate reads back on a fresh start.
            val intent = Intent(ctx, LoginNewOrRegressGuideActivity::class.java)
            intent.putExtra("REFER", refer)
            intent.putExtra("EXTRA", extra)
            intent.putExtra("TYPE", type)
            // On Android, starting an activity from a non-Activity context such as the application
            // context requires FLAG_ACTIVITY_NEW_TASK, or the start call throws.
            if (ctx !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            ctx.startActivitySafely(intent)
            return true
        }

        /**
         * Starts the intent from this context and does nothing for a null intent.
         */
        private fun Context.startActivitySafely(intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            startActivity(intent)
        }
    }

    /**
     * Where the prompt was opened from. It is restored from the intent or from saved state and is
     * passed on to LoginActivity, PhoneActivity and EmailLoginActivity.
     */
    private var refer: String? = null
    /**
     * Stays null except in benefit mode, where onCreate sets it. It is forwarded to every
     * startLogin, to PhoneActivity and to easyLogin's registration.
     */
    private var businessRefer: String? = null

    /**
     * 点击登录记录/不匹配提示
     */
    private var clickHistoryUid: String? = null
    /**
     * Set before the first register call, so that closing the prompt and then pressing back, or
     * any repeated fallback, registers at most once per activity instance.
     */
    private var hasRegister = false

    private var type = TYPE_GUIDE
    /**
     * Parameter map shared across the screen: most analytics events log it, and every login start
     * receives it. Keys are added in onCreate, in initView and by the responseLiveData observer.
     */
    private val extra = HashMap<String, String>()
    private val adapter: LoginHistoryAdapter by lazy() {
        LoginHistoryAdapter(ArrayList(), this, true)
    }


    /**
     * Holds the account-register checks started by quickLogin so that onDestroy can drop them.
     */
    private val disposables = CompositeDisposable()

    /**
     * A fresh start reads type and refer from the intent, and a recreation reads them from the
     * bundle written by onSaveInstanceState. extra is not saved, so it is rebuilt here from
     * baseExtra and baseRefer every time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            type = intent?.getIntExtra("TYPE", TYPE_GUIDE) ?: TYPE_GUIDE
            refer = intent?.getStringExtra("REFER")
        } else {
            refer = savedInstanceState.getString("REFER")
            type = savedInstanceState.getInt("TYPE", TYPE_GUIDE)
        }
        baseExtra?.let {
            extra.putAll(it)
        }
        baseRefer?.let {
            extra["refer"] = it
        }

        // The benefit flag goes into extra before initView, because initView ends by logging the
        // enter events with extra.
        if (type == TYPE_GUIDE) {
            // 引导弹窗
            if (isBenefitMode(followGroupA = false)) {
                extra["is_new_user_benefit"] = "1"
                businessRefer = "member_song_group_v2"
            } else {
                extra["is_new_user_benefit"] = "0"
            }
        }

        // Registering after initView means that a sticky SuccessEvent delivered on registration
        // finds the history list already attached to its adapter.
        initView()
        initData()
        EventBusHelper.register(this)
        // Only the guide variant observes the response. Each new value re-renders the title and
        // content, and a response carrying a login guide id tags later events with it. The enter
        // events were already logged in initView, so they do not carry login_guide_id.
        if (type == TYPE_GUIDE) {
            AppsFlyerLogger.instance.responseLiveData.observe(this) {
                refreshGuideTitleContent(it)

                if (it?.loginGuide?.id != null) {
                    //上报loginGuideId
                    extra["login_guide_id"] = it.loginGuide?.id.toString()
                }
            }
        }
        AppLog.logEvent("popup", "pop", mapOf("popup_name" to "login_popup"))
    }

    /**
     * True only when followGroupA is false, NewUserBenefitManager reports a group-3 member and the
     * type is TYPE_GUIDE. With the default argument, only the last two conditions matter. It is
     * evaluated afresh on every call.
     */
    private fun isBenefitMode(followGroupA: Boolean = false): Boolean {
        return !followGroupA && NewUserBenefitManager.instance.isGroup3Member() && type == TYPE_GUIDE
    }

    /**
     * Logs need_login for the guide only when the canary loginStyleV2 value is 2 or 3; other types
     * and values log nothing.
     */
    private fun initData() {
        when (type) {
            TYPE_GUIDE -> {
                val loginGuideV2 = ClientConfigManager.clientConfig.canary?.loginStyleV2
                if (loginGuideV2 == 3 || loginGuideV2 == 2) {
                    AppLog.logEvent("login_guide", "need_login", extra)
                }
            }
        }
    }

    /**
     * Writes the analytics window type and action into extra, then lays out the variant. The
     * return-reward and reinstall variants show the history list under the other-account label.
     * The guide shows the benefit or plain title and an optional recommended platform button. The
     * agreement checkbox, the platform buttons and the enter events are shared by all types.
     */
    private fun initView() {
        when (type) {
            // The history list gets its adapter here but no rows; the rows arrive through the
            // sticky SuccessEvent in onMessageEvent.
            TYPE_REGRESS_REWARD -> {
                extra["login_window_type"] = "return_login"
                extra["action"] = "uninstall_return"

                setVisibleOrGone(view = mViewBinding.loginGuideLeftLabelNewBenefit, visible = false)
                mViewBinding.loginGuideLeftLabel.visibility = View.VISIBLE
                mViewBinding.loginGuideTitle.text = getString(R.string.famous_invite_title)
                mViewBinding.loginGuideContent.setColoredHtmlChecked(getString(R.string.Tips_ReturnRewardLogin1), "#fdff52")
                mViewBinding.loginGuideRecommend.visibility = View.GONE
                mViewBinding.loginGuideRewardLayout.setVisible()
                mViewBinding.loginGuideRv.adapter = adapter
                mViewBinding.textView6.text = getString(R.string.login_other_account)
                UmengLogger.logUmengLabel("tips_return", "enter_tips_return_login")
            }
            TYPE_GUIDE -> {
                extra["login_window_type"] = "new_login"
                extra["action"] = "new_install"
                setVisibleOrGone(view = mViewBinding.loginGuideLeftLabelNewBenefit, visible = isBenefitMode())
                mViewBinding.loginGuideLeftLabel.visibility = View.GONE
                setVisibleOrGone(view = mViewBinding.loginGuideTitleNewUserBenefit, visible = isBenefitMode())
                setVisibleOrGone(view = mViewBinding.loginGuideTitle, visible = !isBenefitMode())
                setVisibleOrGone(view = mViewBinding.loginGuideNewUserBenefitCenterContainer, visible = isBenefitMode())
                mViewBinding.loginGuideRecommendText.setTextColorRes(if (isBenefitMode()) com.telmezo.basic.R.color.color_113 else com.mbridge.msdk.R.color.black)
                // The three benefit labels come from indices 0 to 2 of newUserBenefitTimeLabels; a
                // missing list or index renders an empty label.
                if (isBenefitMode()) {
                    mViewBinding.newUserBenefitTxt1.text = Html.fromHtml(toColoredEmHtml(ClientConfigManager.xConfig.newUserBenefitTimeLabels?.getOrNull(0) ?: "", "#ffffff"))
                    mViewBinding.newUserBenefitTxt2.text = Html.fromHtml(toColoredEmHtml(ClientConfigManager.xConfig.newUserBenefitTimeLabels?.getOrNull(1) ?: "", "#ffffff"))
                    mViewBinding.newUserBenefitTxt3.text = Html.fromHtml(toColoredEmHtml(ClientConfigManager.xConfig.newUserBenefitTimeLabels?.getOrNull(2) ?: "", "#ffffff"))
                }
                // Renders the default text at once; the responseLiveData observer in onCreate may
                // replace it later.
                refreshGuideTitleContent(null)
                setVisibleOrGone(view = mViewBinding.loginGuideClose, visible = true)
                mViewBinding.loginGuideRewardLayout.setGone()
                // guideLoginPlatform names one platform id to promote. A null value, or an id that
                // modifyRecommendLogin does not handle, leaves the recommend row hidden.
                ClientConfigManager.clientConfig.canary?.guideLoginPlatform?.also {
                    mViewBinding.loginGuideRecommend.visibility = View.VISIBLE
                    if (!modifyRecommendLogin(platform = it)) {
                        mViewBinding.loginGuideRecommend.visibility = View.GONE
                    }

                } ?: run {
                    mViewBinding.loginGuideRecommend.visibility = View.GONE
                }

                mViewBinding.textView6.text = getString(R.string.famous_old_user_title)
            }

            // Unlike the return-reward variant, the rows are filled here straight from
            // LoginManager2.loginHistory with no 30-row cap. The container's maximum height is set
            // to 460dp so a long list cannot grow it past that.
            TYPE_REINSTALL -> {
                extra["login_window_type"] = "uninstall_login"
                extra["action"] = "old_return"

                setVisibleOrGone(view = mViewBinding.loginGuideLeftLabelNewBenefit, visible = false)
                mViewBinding.loginGuideLeftLabel.visibility = View.GONE
                mViewBinding.loginGuideTitle.text = getString(R.string.famous_returnuser_title1)
                mViewBinding.loginGuideContent.setColoredHtmlChecked(getString(R.string.Login_WelcomeBackDetail), "#fdff52")
                mViewBinding.loginGuideRecommend.visibility = View.GONE
                mViewBinding.loginGuideRewardLayout.setVisible()
                mViewBinding.loginGuideRewardBg.setGone()
                mViewBinding.loginGuideRv.adapter = adapter
                mViewBinding.textView6.text = getString(R.string.login_other_account)
                adapter.refreshData(LoginManager2.loginHistory)

                (mViewBinding.container.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    matchConstraintMaxHeight = 460.dpToPx()
                }
                UmengLogger.logUmengLabel("tips_return", "enter_tips_return_login")
            }
        }

        mViewBinding.textInfo.setOnClickListener {
            BrowserActivity.start(this@LoginNewOrRegressGuideActivity, "$apiBaseUrl/webkara/static/dev/cli/help/dist/user_agreement.html?show_edge=1&show_title=0", getString(R.string.user_agreement))
        }

        // Posted so that it runs after layout, when the on-screen position is known. The percent
        // places the hint arrow relative to the selector: with the selector at 100dp on a
        // 360dp-wide screen it is (100 - 52) / (360 - 120) = 0.2.
        mViewBinding.ivSelector.post {
            val selectorLocation = IntArray(2)
            mViewBinding.ivSelector.getLocationOnScreen(selectorLocation)

            val percent = (selectorLocation[0] - (52f.dpToFloat())) / (AppResourceCache.getScreenWidth() - 120f.dpToFloat())
            mViewBinding.hintLoginAgreement.setDistancePercent(percent)
        }

        // The checkbox image mirrors the login_agreement_selected pref, which lives in
        // defaultPrefs and so persists across launches.
        if (StoragePrefs.defaultPrefs.getBoolean("login_agreement_selected",
                false)) {
            mViewBinding.ivSelector.setImageResource(R.drawable.login_agreement_selected)
        } else {
            mViewBinding.ivSelector.setImageResource(R.drawable.login_agreement_normal)
        }

        // Toggles the pref. Unchecking shows the agreement hint and checking hides it. The logged
        // type is yes when the box becomes checked; clicking a checked box logs agreement_show and
        // then type no.
        mViewBinding.ivSelector.setOnClickListener {
            val selected = StoragePrefs.defaultPrefs.getBoolean("login_agreement_selected", false)
            if (selected) {
                AppLog.logEvent("sign_login_page", "agreement_show",  hashMapOf<String, String>().apply {
                    put("window_type", "half_window")
                })
                mViewBinding.hintLoginAgreement.setVisible()
                mViewBinding.ivSelector.setImageResource(R.drawable.login_agreement_normal)
            } else {
                mViewBinding.hintLoginAgreement.setGone()
                mViewBinding.ivSelector.setImageResource(R.drawable.login_agreement_selected)
            }

            AppLog.logEvent("sign_login_page", "agreement_click",  hashMapOf<String, String>().apply {
                put("window_type", "half_window")
                put("type", if (selected) "no" else "yes")
            })
            StoragePrefs.defaultPrefs.edit {
                putBoolean("login_agreement_selected", !selected)
            }
        }


        // Logs the close, then runs the type's fallback before finishing. The guide tries
        // easyLogin and the reinstall variant tries reInstallLogin, and either may start a quick
        // login or an easy registration.
        mViewBinding.loginGuideClose.setOnClickListener {
            AppLog.logEvent("popup", "click", mapOf("popup_name" to "login_popup", "btn_name" to "close"))

            LoginAnalytics.logSignInPageEvent("close_login_page", extra)

            when (type) {
                TYPE_REGRESS_REWARD -> {
                    UmengLogger.logUmengLabel("tips_return", "click_tips_return_login_close")
                }
                TYPE_GUIDE -> {
                    LoginAnalytics.logEvent("login_page", "click_login_dialog_page_close", extra)
                    easyLogin()
                }
                TYPE_REINSTALL -> {
                    reInstallLogin()
                }
            }
            finish()
        }
        mViewBinding.loginGuideEmail.setOnClickListener {
            if (!canLogin()) return@setOnClickListener
            if (type == TYPE_GUIDE) {
                LoginAnalytics.logEvent("login_page", "click_login_email", extra)
            }
            AppLog.logEvent("popup", "click", mapOf("popup_name" to "login_popup", "btn_name" to "email"))
            AccountManager.instance.startLogin(this, 9, extra, businessRefer)
        }
        mViewBinding.loginGuidePhone.setOnClickListener {
            if (!canLogin()) return@setOnClickListener
            if (type == TYPE_GUIDE) {
                LoginAnalytics.logEvent("login_page", "click_login_mobile", extra)
            }
            AppLog.logEvent("popup", "click", mapOf("popup_name" to "login_popup", "btn_name" to "mobile"))
            AccountManager.instance.startLogin(this, 4, extra, businessRefer)
        }
        mViewBinding.loginGuideTwitter.setOnClickListener {
            if (!canLogin()) return@setOnClickListener
            if (type == TYPE_GUIDE) {
                LoginAnalytics.logEvent("login_page", "click_login_twitter", extra)
            }
            AppLog.logEvent("popup", "click", mapOf("popup_name" to "login_popup", "btn_name" to "twitter"))
            AccountManager.instance.startLogin(this, 1, extra, businessRefer)
        }
        mViewBinding.loginGuideFacebook.setOnClickListener {
            if (!canLogin()) return@setOnClickListener
            if (type == TYPE_GUIDE) {
                LoginAnalytics.logEvent("login_page", "click_login_fb", extra)
            }
            AppLog.logEvent("popup", "click", mapOf("popup_name" to "login_popup", "btn_name" to "facebook"))
            AccountManager.instance.startLogin(this, 0, extra, businessRefer)
        }
        mViewBinding.loginGuideLine.setOnClickListener {
            if (!canLogin()) return@setOnClickListener
            if (type == TYPE_GUIDE) {
                LoginAnalytics.logEvent("login_page", "click_login_line", extra)
            }
            AppLog.logEvent("popup", "click", mapOf("popup_name" to "login_popup", "btn_name" to "line"))
            AccountManager.instance.startLogin(this, 3, extra, businessRefer)
        }

        mViewBinding.loginGuideGoogle.setOnClickListener {
            if (!canLogin()) return@setOnClickListener
            if (type == TYPE_GUIDE) {
                LoginAnalytics.logEvent("login_page", "click_login_google", extra)
            }
            AppLog.logEvent("popup", "click", mapOf("popup_name" to "login_popup", "btn_name" to "google"))
            AccountManager.instance.startLogin(this, 2, extra, businessRefer)
        }

        // Logged last so that these events carry the login_window_type and action set above.
        LoginAnalytics.logEvent("login_page", "enter_login_dialog_page", extra)
        LoginAnalytics.logSignInPageEvent("enter_login_page", extra)
    }

    /**
     * Returns the stored agreement flag. When the flag is false, it also shows and shakes the
     * hint, so callers only need to return.
     */
    private fun canLogin(): Boolean {
        val selected = StoragePrefs.defaultPrefs.getBoolean("login_agreement_selected",
            false)

        if (!selected) {
            showLoginAgreementHint()
        }
        return selected
    }

    private fun showLoginAgreementHint() {
        mViewBinding.hintLoginAgreement.setVisible()
        // Moves the agreement row 10 pixels right and back. CycleInterpolator(3f) repeats the
        // swing three times within 350 ms, which reads as a shake.
        val translateAnimation = TranslateAnimation(0f, 10f, 0f, 0f).apply {
            duration = 350 // 持续350ms
            interpolator = CycleInterpolator(3f)
        }
        mViewBinding.llAgreement.startAnimation(translateAnimation)
    }

    /**
     * Fallback when the guide closes without a login. It acts only for a new install by udid or an
     * existing user; otherwise it just logs the assignPk value. A history entry with platform 7
     * takes the quick-login path. Without one, it registers through LoginManager2 at most once per
     * activity, and a failed registration clears the EasyLoginGuideBindActivity shown flag set
     * just before.
     */
    private fun easyLogin() {
        if (ServerConfig.isNewInstallByUdid() || ServerConfig.isExistingUser()) {
            if (ServerConfig.isNewInstallByUdid()) {
                AppLog.logValueEvent("new_user", "assign_pk", "1_${ServerConfig.isNewInstallByUdid()}")
            }
            // Only the first platform-7 entry in the history is used.
            var isFind = false
            for (history in LoginManager2.loginHistory) {
                if (history.platform == 7) {
                    AppLog.logLabelEvent("new_user", "quick_login")
                    quickLogin(history)
                    isFind = true
                    break
                }
            }
            if (!isFind) {
                // Set before registering, so the flag is already true while the request runs; only
                // the failure callback turns it back off.
                EasyLoginGuideBindActivity.setShown(true)
                if (!hasRegister) {
                    hasRegister = true
                    LoginManager2.register(this@LoginNewOrRegressGuideActivity, "", 0,
                        "a", null, "easy", businessRefer) {
                        if (it) {
                            AppLog.logValueEvent("new_user", "easy_register", "true")
                        } else {
                            EasyLoginGuideBindActivity.setShown(false)
                            AppLog.logValueEvent("new_user", "easy_register", "false")
                        }
                    }
                }
            }
        } else {
            AppLog.logValueEvent("new_user", "assign_pk", "${ClientConfigManager.clientConfig.canary?.assignPk}_${ServerConfig.isNewInstallByUdid()}")
        }
    }

    /**
     * Same steps as easyLogin, for the reinstall variant. It skips the install check, logs under
     * reinstall_login, registers with the "reinstall" source and passes no businessRefer.
     */
    private fun reInstallLogin() {
        var isFind = false
        for (history in LoginManager2.loginHistory) {
            if (history.platform == 7) {
                AppLog.logLabelEvent("reinstall_login", "quick_login")
                quickLogin(history)
                isFind = true
                break
            }
        }
        if (!isFind) {
            EasyLoginGuideBindActivity.setShown(true)
            if (!hasRegister) {
                hasRegister = true
                LoginManager2.register(this@LoginNewOrRegressGuideActivity, "", 0,
                    "a", null, "reinstall") { isSuccess ->
                    if (isSuccess) {
                        AppLog.logValueEvent("reinstall_login", "easy_register", "true")
                    } else {
                        EasyLoginGuideBindActivity.setShown(false)
                        AppLog.logValueEvent("reinstall_login", "easy_register", "false")
                    }
                }
            }
        }
    }

    /**
     * Picks the guide text in priority order. Benefit mode always wins with its fixed strings.
     * Otherwise a non-null response is used only when both its title and content are non-blank,
     * and if not, the current text stays. A null response restores the default title, with the
     * content chosen by whether the user is in any member group.
     */
    private fun refreshGuideTitleContent(info: AFResponse?) {
        if (isBenefitMode()) {
            mViewBinding.loginGuideTitle.text = getString(R.string.new_user_benefit_title_3)
            mViewBinding.loginGuideContent.setColoredHtmlChecked(getString(R.string.new_user_benefit_guide_content), "#fdff52")
        } else if (info != null) {
            if (!info.loginGuide?.title.isNullOrBlank() && !info.loginGuide?.content.isNullOrBlank()) {
                mViewBinding.loginGuideTitle.text = info.loginGuide?.title
                // The !! holds because the check above found the content non-blank.
                mViewBinding.loginGuideContent.setColoredHtmlChecked(info.loginGuide?.content!!, "#fdff52")
            }
        } else {
            mViewBinding.loginGuideTitle.text = getString(R.string.famous_guide_title)
            mViewBinding.loginGuideContent.setColoredHtmlChecked(
                if (NewUserBenefitManager.instance.isAnyMemberGroup())
                    getString(R.string.famous_guide_content_3) else getString(R.string.famous_guide_content_2), "#fdff52")
        }
    }

    /**
     * Turns the recommend row into the button for the given platform id and hides that platform's
     * own button, so the platform is not offered twice. It returns true for 9, 4, 0, 1, 3 and 2
     * and false for any other id, in which case the caller hides the row. Unlike the plain
     * buttons, it logs the guide event after startLogin and without a type check, since only the
     * guide calls it.
     */
    private fun modifyRecommendLogin(platform: Int): Boolean {
        when (platform) {
            9 -> {
                mViewBinding.loginGuideRecommendIcon.setImageRes(R.drawable.login_email)
                mViewBinding.loginGuideRecommendText.text = if (isBenefitMode()) getString(R.string.new_user_benefit_page_login_button) else getString(R.string.login_by_email)
                mViewBinding.loginGuideRecommend.setOnClickListener {
                    if (!canLogin()) return@setOnClickListener
                    AppLog.logEvent("popup", "click", mapOf("popup_name" to "login_popup", "btn_name" to "email"))
                    AccountManager.instance.startLogin(this, 9, extra, businessRefer)
                    LoginAnalytics.logEvent("login_page", "click_login_email", extra)
                }
                mViewBinding.loginGuideEmail.visibility = View.GONE
                return true
            }
            4 -> {
                mViewBinding.loginGuideRecommendIcon.setImageRes(R.drawable.login_phone)
                mViewBinding.loginGuideRecommendText.text = if (isBenefitMode()) getString(R.string.new_user_benefit_page_login_button) else getString(R.string.login_by_phone_number)
                mViewBinding.loginGuideRecommend.setOnClickListener {
                    if (!canLogin()) return@setOnClickListener
                    AppLog.logEvent("popup", "click", mapOf("popup_name" to "login_popup", "btn_name" to "mobile"))
                    AccountManager.instance.startLogin(this, 4, extra, businessRefer)
                    LoginAnalytics.logEvent("login_page", "click_login_mobile", extra)
                }
                mViewBinding.loginGuidePhone.visibility = View.GONE
                return true
            }
            0 -> {
                mViewBinding.loginGuideRecommendIcon.setImageRes(R.drawable.login_fb)
                mViewBinding.loginGuideRecommendText.text = if (isBenefitMode()) getString(R.string.new_user_benefit_page_login_button) else getString(R.string.login_by_facebook)
                mViewBinding.loginGuideRecommend.setOnClickListener {
                    if (!canLogin()) return@setOnClickListener
                    AppLog.logEvent("popup", "click", mapOf("popup_name" to "login_popup", "btn_name" to "facebook"))
                    AccountManager.instance.startLogin(this, 0, extra, businessRefer)
                    LoginAnalytics.logEvent("login_page", "click_login_fb", extra)
                }
                mViewBinding.loginGuideFacebook.visibility = View.GONE
                return true
            }
            1 -> {
                mViewBinding.loginGuideRecommendIcon.setImageRes(R.drawable.login_tw)
                mViewBinding.loginGuideRecommendText.text = if (isBenefitMode()) getString(R.string.new_user_benefit_page_login_button) else getString(R.string.login_by_twitter)
                mViewBinding.loginGuideRecommend.setOnClickListener {
                    if (!canLogin()) return@setOnClickListener
                    AppLog.logEvent("popup", "click", mapOf("popup_name" to "login_popup", "btn_name" to "twitter"))
                    AccountManager.instance.startLogin(this, 1, extra, businessRefer)
                    LoginAnalytics.logEvent("login_page", "click_login_twitter", extra)
                }
                mViewBinding.loginGuideTwitter.visibility = View.GONE
                return true
            }
            3 -> {
                mViewBinding.loginGuideRecommendIcon.setImageRes(R.drawable.login_line)
                mViewBinding.loginGuideRecommendText.text = if (isBenefitMode()) getString(R.string.new_user_benefit_page_login_button) else getString(R.string.login_by_line)
                mViewBinding.loginGuideRecommend.setOnClickListener {
                    if (!canLogin()) return@setOnClickListener
                    AppLog.logEvent("popup", "click", mapOf("popup_name" to "login_popup", "btn_name" to "line"))
                    AccountManager.instance.startLogin(this, 3, extra, businessRefer)
                    LoginAnalytics.logEvent("login_page", "click_login_line", extra)
                }
                mViewBinding.loginGuideLine.visibility = View.GONE
                return true
            }
            2 -> {
                mViewBinding.loginGuideRecommendIcon.setImageRes(R.drawable.login_google)
                mViewBinding.loginGuideRecommendText.text = if (isBenefitMode()) getString(R.string.new_user_benefit_page_login_button) else getString(R.string.login_by_google)
                mViewBinding.loginGuideRecommend.setOnClickListener {
                    if (!canLogin()) return@setOnClickListener
                    AppLog.logEvent("popup", "click", mapOf("popup_name" to "login_popup", "btn_name" to "google"))
                    AccountManager.instance.startLogin(this, 2, extra, businessRefer)
                    LoginAnalytics.logEvent("login_page", "click_login_google", extra)
                }
                mViewBinding.loginGuideGoogle.visibility = View.GONE
                return true
            }
            else -> return false
        }
    }

    /**
     * Only the type and refer are saved here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("TYPE", type)
        outState.putString("REFER", refer)
        super.onSaveInstanceState(outState)
    }

    /**
     * Sticky, so the latest SuccessEvent posted before registration is delivered when this
     * activity registers. Only the return-reward variant reacts. On success with a non-empty
     * history it shows at most the first 30 entries, so a 45-entry history shows entries 0 to 29.
     * Otherwise it hides the list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SuccessEvent) {
        when(type) {
            TYPE_REGRESS_REWARD -> {
                if (event.isSuccess && LoginManager2.loginHistory.isNotEmpty()) {
                    if (LoginManager2.loginHistory.size > 30) adapter.refreshData(LoginManager2.loginHistory.subList(0, 30)) else adapter.refreshData(LoginManager2.loginHistory)
                } else {
                    mViewBinding.loginGuideRv.setGone()
                }
            }
        }
    }

    /**
     * A tapped history row tries quickLogin. When that returns false, because of a missing uid or
     * a missing platform uid for a phone or email entry, the full LoginActivity opens in replace
     * mode instead.
     */
    override fun onClickItem(view: View, position: Int, data: Any?) {
        when(view.id) {
            R.id.loginHistoryItem -> {
                if (data is LoginHistory) {
                    if (!quickLogin(data)) {
                        LoginActivity.start(this, refer, extra, replace = true, hasMoreTimes = true, fromGuide = true)
                    }
                }
            }
        }
    }

    /**
     * Ignores events without a uid. For return-reward and reinstall, it compares the logged-in uid
     * with the history row tapped earlier: a mismatch asks the user what to do, and any other
     * login, including one not started from a row, just finishes. Every other type finishes on any
     * login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        if (!event.hasUid()) return

        when(type) {
            TYPE_REGRESS_REWARD, TYPE_REINSTALL -> {
                if (!clickHistoryUid.isNullOrEmpty() && !TextUtils.equals(event.user?.uid, clickHistoryUid)) {
                    // Keeping the account opens any pending url and closes the prompt. The
                    // negative button shows a loading dialog and calls trackLoginGuide, and that
                    // dialog stays up until onLogoutEvent dismisses it.
                    AlertDialog.Builder(this)
                            .setTitle(getString(R.string.login_history_guide))
                            .setMessage(getString(R.string.login_history_guide_content))
                            .setPositiveButton(getString(R.string.login_history_guide_keep)) { dialog, _ ->
                                dialog.dismiss()
                                continueOpenUrl()
                                finish()
                                UmengLogger.logUmengLabel("account_check_popup", "account_check_popup_use")
                            }
                            .setNegativeButton(getString(R.string.accept)) { dialog, _ ->
                                dialog.dismiss()
                                LoadingDialog.showSafely(this)
                                AccountManager.instance.trackLoginGuide("history_login_uid_not_match_guide", null)
                                UmengLogger.logUmengLabel("account_check_popup", "account_check_popup_quit")
                            }
                            .create()
                            .show()
                    UmengLogger.logUmengLabel("account_check_popup", "account_check_popup_enter")
                } else {
                    UmengLogger.logUmengLabel("tips_return", "click_login_success")
                    finish()
                }
            }
            else -> {
                finish()
            }
        }
    }

    /**
     * Opens extra["url"] only when both it and open_url_interrupt are non-empty; if either is
     * missing, nothing happens.
     */
    private fun continueOpenUrl() {
        val openUrl = extra["url"]
        if (!openUrl.isNullOrEmpty()) {
            val openUrlInterrupt = extra["open_url_interrupt"]
            if (!openUrlInterrupt.isNullOrEmpty()) {
                WebViewLauncher.openWebView(this, openUrl)
            }
        }
    }

    /**
     * Builds a one-platform UserProfile from the history entry so that AccountManager can choose
     * the primary platform. Phone (4) and email (9) first ask the server whether the account is
     * registered, 7 starts LoginManager2's quick login, and any other id goes straight to
     * startLogin. It returns false only for a missing uid or a missing phone or email platform
     * uid. True means a login was started or requested, not that it succeeded.
     */
    private fun quickLogin(lh: LoginHistory): Boolean {
        val uid = lh.uid
        if (uid == null) {
            return false
        }
        val userProfile = UserProfile(User(uid, lh.screenName ?: ""), null, arrayListOf<PlatformInfo>().apply {
            add(
                PlatformInfo(lh.platform, null, null, lh.platformUid)
            )
        }, null)
        val targetPlatform = AccountManager.instance.getPrimaryPlatform(userProfile)
        // Recorded before any later branch can return false, so even then onLoginEvent compares
        // against this uid.
        clickHistoryUid = uid
        if (targetPlatform == 4) {
            AppLog.logEvent("popup", "click", mapOf("popup_name" to "login_popup", "btn_name" to "already_login_account"))
            LoginAnalytics.logSignInPageEventWithValue("click_" + AccountManager.instance.getPlatformName(targetPlatform) + "_login", refer, extra)
            val userId = AccountManager.instance.getPlatformUid(4, userProfile) ?: return false
            // The result is handled on the main thread, and the subscription is kept in
            // disposables so onDestroy drops it. A null response counts as not new and as having
            // no password.
            disposables.add(
                ResponseUnwrapper.unwrapOnMainThread(HttpManager.instance.api.checkAccountRegister(4, userId))
                    .subscribe({
                        PhoneActivity.startWithPhone(
                            this, userId,
                            isNew = it != null && !it.registered,
                            hasPwd = it?.hasPwd ?: false, refer = refer, extra = extra, businessRefer = businessRefer)
                    }, {
                        toastError(this, it)
                    })
            )
        } else if (targetPlatform == 9) {
            AppLog.logEvent("popup", "click", mapOf("popup_name" to "login_popup", "btn_name" to "already_login_account"))
            LoginAnalytics.logSignInPageEventWithValue("click_" + AccountManager.instance.getPlatformName(targetPlatform) + "_login", refer, extra)
            val userId = AccountManager.instance.getPlatformUid(9, userProfile) ?: return false
            disposables.add(
                ResponseUnwrapper.unwrapOnMainThread(HttpManager.instance.api.checkAccountRegister(9, userId))
                    .subscribe({
                        // Copies extra instead of writing the address into it, so the email goes
                        // only to this start.
                        val params = hashMapOf<String, String>().apply {
                            putAll(extra)
                            put("email", userId)
                        }
                        EmailLoginActivity.startWithEmail(this, 4, refer, params)
                    }, {
                        toastError(this, it)
                    })
            )
        } else if (targetPlatform == 7) {
            AppLog.logEvent("popup", "click", mapOf("popup_name" to "login_popup", "btn_name" to "quick"))

            LoginManager2.startQuickLogin(this, extra)
        } else {
            AppLog.logEvent("popup", "click", mapOf("popup_name" to "login_popup", "btn_name" to "already_login_account"))
            AccountManager.instance.startLogin(this, targetPlatform, extra, businessRefer)
        }
        return true
    }

    /**
     * Mirrors the close button's logging and fallbacks, without the popup click event;
     * super.onBackPressed runs before the fallback.
     */
    override fun onBackPressed() {
        LoginAnalytics.logSignInPageEvent("close_login_page", extra)
        super.onBackPressed()
        when (type) {
            TYPE_REGRESS_REWARD -> {
                UmengLogger.logUmengLabel("tips_return", "click_tips_return_login_close")
            }
            TYPE_GUIDE -> {
                LoginAnalytics.logEvent("login_page", "click_login_dialog_page_close", extra)
                easyLogin()
            }
            TYPE_REINSTALL -> {
                reInstallLogin()
            }
        }
    }

    /**
     * Unregisters from EventBus so no event reaches the destroyed activity, and clears disposables
     * so pending register checks no longer start PhoneActivity or EmailLoginActivity.
     */
    override fun onDestroy() {
        EventBusHelper.unregister(this)
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Dismisses any loading dialog, such as the one shown by the mismatch dialog's negative
     * button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        LoadingDialog.dismissDialog()
    }

    /**
     * Any FromSourceEvent closes the prompt without running the close fallbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExitAppEvent(event: FromSourceEvent) {
        AppLog.logEvent("login_guide", "receive ExitAppEvent", extra)
        finish()
    }

    /**
     * startLogin receives this activity, so results for activities it starts with this activity as
     * caller arrive here and are forwarded to AccountManager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AccountManager.instance.onActivityResult(requestCode, resultCode, data)
    }

    override fun getStatusBarView(): View? {
        return null
    }

    override fun onStop() {
        // Passing 0, 0 turns off the pending transition animation as the screen stops.
        overridePendingTransition(0, 0)
        super.onStop()
    }

    override fun bindingView(): ActivityLoginNewOrRegressGuideBinding {
        return ActivityLoginNewOrRegressGuideBinding.inflate(layoutInflater)
    }
}
