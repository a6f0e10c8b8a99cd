/*
 * Shows a full-screen login page offering third-party, quick, email and phone sign-in, each gated
 * by a persisted agreement checkbox. onCreate copies the caller's "EXTRA" map into extra, which
 * then travels with every analytics event and login call. The phone field reformats itself as the
 * user types and marks the number valid or invalid. A phone login first asks the server whether
 * the number is registered and then opens PhoneActivity. The page finishes itself when a
 * LoginEvent with a uid arrives on the EventBus, optionally opening a pending URL first; onDestroy
 * posts LoginCancelEvent if no account ended up logged in.
 */
package com.telmezo.android.renvolix.section.login

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.im.ImManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.ActivityLoginBinding
import com.telmezo.android.renvolix.liveroom.MessageStock
import com.telmezo.android.renvolix.section.login.easy.LoginManager2
import com.telmezo.android.renvolix.section.login.email.EmailLoginActivity
import com.telmezo.android.renvolix.section.login.phone.PhoneActivity
import com.telmezo.android.renvolix.section.notification.InnerNotificationManager
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.apiBaseUrl
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.basic.utils.UIUtils
import app.event.FromSourceEvent
import app.event.LoginCancelEvent
import app.event.LoginEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginOldActivity : KaraActivity<ActivityLoginBinding>() {

    companion object {

        const val LOGIN_STYLE_DYNAMIC = "dynamic"
        const val LOGIN_STYLE_STATIC = "static"

        private var isNeedJumpMatch = false
        private var isShowing = false
        /**
         * When false, the back arrow is hidden and the back key needs a second press within 2
         * seconds, which then tears down the IM and notification scopes instead of only closing
         * the page.
         */
        var canClose = true

    }

    private val twitterButton by lazy(LazyThreadSafetyMode.NONE) { findViewById<ImageView>(R.id.ivTwitterLogin) }
    private val facebookButton by lazy(LazyThreadSafetyMode.NONE) { findViewById<ImageView>(R.id.ivFacebookLogin) }
    private val lineButton by lazy(LazyThreadSafetyMode.NONE) { findViewById<ImageView>(R.id.ivLineLogin) }
    private val phoneButton by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tvPhoneLogin) }
    private val insButton by lazy(LazyThreadSafetyMode.NONE) { findViewById<ImageView>(R.id.ivInsLogin) }
    private val googleButton by lazy(LazyThreadSafetyMode.NONE) { findViewById<ImageView>(R.id.ivGoogleLogin) }
    private val infoText by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tvOurPolicy) }
    private val backNormal by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.ivBack) }
    private val regionNumber by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tvRegionNumber) }
    private val phoneNumberEdit by lazy(LazyThreadSafetyMode.NONE) { findViewById<EditText>(R.id.etPhoneText) }
    private val progressBar by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(com.telmezo.basic.R.id.progressBar) }
    private val checkImage: ImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.checkImage) }
    private val loginImg : ImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.loginImg) }
    private val easyButton by lazy(LazyThreadSafetyMode.NONE) { findViewById<ImageView>(R.id.ivEasyLogin) }
    private val emailButton by lazy(LazyThreadSafetyMode.NONE) { findViewById<ImageView>(R.id.ivEmailLogin) }
    /**
     * Analytics and login parameters shared by every button; filled in onCreate from the intent
     * and passed unchanged to each login path.
     */
    private val extra by lazy { HashMap<String, String>() }
    /**
     * Time in ms of the last back press that only showed the exit tip; starting at 0 means the
     * first press always shows it.
     */
    private var then = 0L

    /**
     * Both lengths include the one space the watcher inserts: 10 digits plus a space after two
     * digits give 11, and 11 digits starting with 0 plus a space after three digits give 12.
     */
    private val shortLengthFilter = arrayOf(InputFilter.LengthFilter(11))
    private val longLengthFilter  = arrayOf(InputFilter.LengthFilter(12))
    /**
     * Taken out of the incoming extra in onCreate; when non-empty, a later successful login also
     * opens extra["url"].
     */
    private var openUrlInterrupt:String? = null
    /**
     * Checks a space-free number. Debug builds accept any 10 characters. Release accepts 10 digits
     * whose first is 2, 5, 7, 8 or 9 and whose second is 0, such as 8012345678, or 11 digits with
     * a leading 0 followed by that pattern, such as 08012345678.
     */
    private fun checkNumberValid(phoneNoSpace: String): Boolean {
        return ((App.isDebug && phoneNoSpace.length == 10) || (!App.isDebug && phoneNoSpace.length == 10
                && (phoneNoSpace[0] == '8' || phoneNoSpace[0] == '2' || phoneNoSpace[0] == '5' || phoneNoSpace[0] == '7' || phoneNoSpace[0] == '9')
                && phoneNoSpace[1]=='0')||
                (!App.isDebug && phoneNoSpace.length == 11
                        && ( phoneNoSpace[1] == '8' || phoneNoSpace[1] == '2' || phoneNoSpace[1] == '5' || phoneNoSpace[1] == '7' || phoneNoSpace[1] == '9')
                        && phoneNoSpace[0]=='0' && phoneNoSpace[2] == '0'))
    }

    /**
     * Returns true as soon as the typed prefix can no longer become a number accepted by
     * checkNumberValid, so the cross icon appears early; a prefix that may still grow into a valid
     * number returns false. Example: "81" fails at length 2, while "080" passes. An empty string
     * falls to the else branch and returns false.
     */
    private fun isPhoneNumberValidError(phoneNoSpace: String): Boolean {
        when (phoneNoSpace.length) {
            1 -> {
                if (phoneNoSpace[0] !in listOf('0', '2', '5', '7', '8', '9')) {
                    return true
                }
            }
            2 -> {
                if (phoneNoSpace[0] == '0') {
                    if (phoneNoSpace[1] !in listOf('2', '5', '7', '8', '9')) {
                        return true
                    }
                } else {
                    if (phoneNoSpace[0] !in listOf('2', '5', '7', '8', '9') || phoneNoSpace[1] != '0') {
                        return true
                    }
                }
            }
            else -> {
                if (phoneNoSpace.length > 2) {
                    if (phoneNoSpace[0] == '0') {
                        if (phoneNoSpace[1] !in listOf('2', '5', '7', '8', '9') || phoneNoSpace[2] != '0') {
                            return true
                        }
                    } else {
                        if (phoneNoSpace[0] !in listOf('2', '5', '7', '8', '9') || phoneNoSpace[1] != '0') {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    private fun adapterScreen() {
    }

    private fun initView() {

        setVisibleOrGone(backNormal, canClose)
        // Each provider button passes its own integer code to AccountManager.startLogin; the
        // provider's activity result is forwarded to AccountManager in onActivityResult.
        twitterButton.setOnClickListener {
            if(!canLogin()) return@setOnClickListener
            LoginAnalytics.logEvent("login_page", "click_login_twitter",extra)
            AccountManager.instance.startLogin(this@LoginOldActivity, 1, extra)
        }

        facebookButton.setOnClickListener {
            if(!canLogin()) return@setOnClickListener
            LoginAnalytics.logEvent("login_page", "click_login_fb",extra)
            AccountManager.instance.startLogin(this@LoginOldActivity, 0, extra)

        }

        lineButton.setOnClickListener {
            if(!canLogin()) return@setOnClickListener
            LoginAnalytics.logEvent("login_page", "click_login_line",extra)
            AccountManager.instance.startLogin(this@LoginOldActivity, 3, extra)
        }

        insButton.setOnClickListener {
            if(!canLogin()) return@setOnClickListener
            LoginAnalytics.logEvent("login_page", "click_login_ins",extra)
            AccountManager.instance.startLogin(this@LoginOldActivity, 6, extra)
        }

        googleButton.setOnClickListener {
            if(!canLogin())return@setOnClickListener
            LoginAnalytics.logEvent("login_page", "click_login_google",extra)
            AccountManager.instance.startLogin(this@LoginOldActivity, 2, extra)
        }

        phoneButton.setOnClickListener {
            if(!canLogin())return@setOnClickListener
            LoginAnalytics.logEvent("login_page", "click_login_mobile" ,extra)
            startPhoneLogin(extra)
        }

        // The back arrow skips the canClose double-press logic of onBackPressed and always
        // finishes.
        backNormal.setOnClickListener {
            LoginAnalytics.logSignInPageEvent("close_login_page", extra)
            closeLogin()
        }

        easyButton.setOnClickListener {
            if(!canLogin())return@setOnClickListener
            LoginAnalytics.logEvent("login_page", "click_login_quick",extra)
            LoginManager2.startQuickLogin(this, extra)
        }

        emailButton.setOnClickListener {
            if(!canLogin())return@setOnClickListener
            LoginAnalytics.logEvent("login_page", "click_login_email",extra)
            LoginAnalytics.logSignInPageEvent("click_email_login", extra)
            EmailLoginActivity.start(this, 1, extra = extra)
        }

        // Tapping the status icon only explains a bad number; a valid one does nothing.
        checkImage.setOnClickListener {
            val number = phoneNumberEdit.text.toString().replace(" ", "").trim()

            if (!checkNumberValid(number)) {
                toastResourceDefault(this@LoginOldActivity, R.string.login_01)
            }
        }

        phoneNumberEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val origin = s
                s?.let {
                    // Text is 23sp once anything is typed and 16sp when the field is empty.
                    phoneNumberEdit.textSize = if (TextUtils.isEmpty(origin)) 16f else 23f
                    val number = s.toString().replace(" ", "").trim()

                    // Three states: a check mark for a complete valid number, a cross once the
                    // prefix cannot become valid, otherwise hidden but still taking its space
                    // (INVISIBLE).
                    if (checkNumberValid(number)) {
                        checkImage.setImageResource(R.mipmap.checked)
                        checkImage.visibility = View.VISIBLE
                    } else if (isPhoneNumberValidError(number)) {
                        checkImage.setImageResource(R.mipmap.cancel)
                        checkImage.visibility = View.VISIBLE
                    } else {
                        checkImage.visibility = View.INVISIBLE
                    }
                }
            }

            // Rebuilds the text with one separator space: after two digits when it starts with 2,
            // 5, 7, 8 or 9 (or in any debug build), after three when it starts with 0. Typing
            // "801" becomes "80 1"; "0801" becomes "080 1".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    phoneNumberEdit.paint.isFakeBoldText = false
                    return
                } else {
                    phoneNumberEdit.paint.isFakeBoldText = true
                }
                try {
                    // Picks the length filter from the current spacing; a space at index 2 means
                    // the short 10-digit form.
                    phoneNumberEdit.filters = if( s.indexOf(' ') == 2) shortLengthFilter else longLengthFilter
                    val stringBuilder = StringBuilder()
                    val s1 = s// 字符串s，用于判断的字符串
                    for (i in s1.indices) {
                            // 过滤所有照旧的空格，重新添加
                            if (App.isDebug && i != 2 && s1[i] == ' '
                                || !App.isDebug && (s1[0] == '2'|| s1[0] == '5'|| s1[0] == '7'|| s1[0] == '8'|| s1[0] == '9') && i != 2 && s1[i] == ' '
                                || !App.isDebug && s1[0] == '0' && i != 3 && s1[i] == ' '
                            ) {
                                continue
                            }
                            stringBuilder.append(s1[i])
                            // When the builder reaches the position where the separator belongs
                            // and its last char is a digit, the space goes in just before that
                            // digit.
                            if (App.isDebug && stringBuilder.length == 3 && stringBuilder[stringBuilder.length - 1] != ' '
                                || !App.isDebug && stringBuilder.length == 3
                                && (s1[0] == '2'|| s1[0] == '5'|| s1[0] == '7'|| s1[0] == '8'|| s1[0] == '9') && stringBuilder[stringBuilder.length - 1] != ' '
                                || !App.isDebug && stringBuilder.length == 4
                                && s1[0] == '0' && stringBuilder[stringBuilder.length - 1] != ' '
                            ) {
                                stringBuilder.insert(stringBuilder.length - 1, ' ')
                            }
                    }
                    // This comparison ends the recursion: setText fires this watcher again, but
                    // then the rebuilt text equals the input and nothing more is set.
                    if (stringBuilder.toString() != s.toString()) {
                        // Places the cursor after the edited character; when the rebuilt text has
                        // a space at that spot, the cursor steps over it, forward on insert and
                        // back on delete. Example: "80" plus "1" at start 2 gives "80 1" with a
                        // space at index 2, so index becomes 4, right after the 1.
                        var index = start + 1
                        if (stringBuilder[start] == ' ') {
                            if (before == 0) {
                                index++
                            } else {
                                index--
                            }
                        } else {
                            if (before == 1) {
                                index--
                            }
                        }
                        phoneNumberEdit.setText(stringBuilder.toString())
                        phoneNumberEdit.setSelection(index)
                    }
                } catch (e: Exception) {
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

        })
        // Returns true, marking the action handled, only for IME_ACTION_GO.
        phoneNumberEdit.setOnEditorActionListener { _, actionId, _ ->
            run {
                val region = regionNumber.text
                // Debug builds use the +86 region and put a 1 before the ten typed characters to
                // form the full number.
                val firstChar = if (App.isDebug) "1" else ""
                val phoneNum = phoneNumberEdit.text.let { it.toString().replace(" ", "") }
                val phoneNumWithRegion = (region.toString() + firstChar + phoneNum).trim()
                // Debug: "+86" + "1" + 10 digits = 14 characters. Release: "+81" + 10 digits = 13,
                // or "+810" + 10 more digits = 14. Login starts for any IME action whose text
                // passes this check, once the agreement is accepted.
                if (App.isDebug && phoneNumWithRegion.length == 14
                    || !App.isDebug && phoneNumWithRegion.length == 13 && phoneNumWithRegion.startsWith("+81")
                    ||!App.isDebug && phoneNumWithRegion.length == 14 && phoneNumWithRegion.startsWith("+810")) {
                    if (canLogin()) startPhoneLogin(extra)
                }
            }
            actionId == EditorInfo.IME_ACTION_GO
        }

        getString(R.string.Login_UserAgreement)
        // The policy text opens the user agreement page under apiBaseUrl in BrowserActivity,
        // titled with the term_of_service string.
        infoText.setOnClickListener {
            BrowserActivity.start(
                this,
                "$apiBaseUrl/webkara/static/dev/cli/help/dist/user_agreement.html?show_edge=1&show_title=0",
                getString(R.string.term_of_service)
            )
        }

        // Point the agreement hint at the checkbox
        mViewBinding.ivSelector.post {
            // Runs in post so the checkbox is laid out before its screen x is read. The hint's
            // distance percent is that x minus 30dp, divided by AppResourceCache.maxLines minus
            // 76dp.
            val list = IntArray(2)
            mViewBinding.ivSelector.getLocationOnScreen(list)
            mViewBinding.hintLoginAgreement.setDistancePercent(
                (list[0].toFloat() - DisplayUtils.dpFloatToPx(30f))
                        /
                        (AppResourceCache.maxLines - DisplayUtils.dpFloatToPx(76f))
            )
        }
        // The checkbox state lives only in the "login_agreement_selected" preference, so it
        // persists across launches and canLogin reads the same key.
        if (StoragePrefs.defaultPrefs.getBoolean("login_agreement_selected", false)) {
            mViewBinding.ivSelector.setImageResource(R.mipmap.guide_checked)
        } else {
            mViewBinding.ivSelector.setImageResource(R.mipmap.guide_unchecked)
        }
        // Flips the preference. Unchecking shows the agreement hint and logs agreement_show;
        // checking hides it. The click event's type is "yes" when the box becomes checked.
        mViewBinding.ivSelector.setOnClickListener {
            val isSelected = StoragePrefs.defaultPrefs.getBoolean("login_agreement_selected", false)
            if (isSelected) {
                AppLog.analyticsLogEvent(
                    "sign_login_page", "agreement_show",
                    HashMap<String, String>().apply {
                        put("window_type", "full_window")
                    })
                setVisible(mViewBinding.hintLoginAgreement)
                mViewBinding.ivSelector.setImageResource(R.mipmap.guide_unchecked)
            } else {
                setGone(mViewBinding.hintLoginAgreement)
                mViewBinding.ivSelector.setImageResource(R.mipmap.guide_checked)
            }
            AppLog.analyticsLogEvent(
                "sign_login_page", "agreement_click",
                HashMap<String, String>().apply {
                    put("window_type", "full_window")
                    put("type", if (isSelected) "no" else "yes")
                })
            // The inner apply is Kotlin's scope function; the outer one is
            // SharedPreferences.Editor.apply, which writes to disk asynchronously.
            StoragePrefs.defaultPrefs.edit().apply {
                putBoolean("login_agreement_selected", !isSelected)
            }.apply()
        }

        // Screens shorter than 1800 px get a 48dp top margin on the login image.
        if(isLowResolutionScreen){
            (loginImg.getLayoutParams() as RelativeLayout.LayoutParams).topMargin = DisplayUtils.dpIntToPxWithContext(this@LoginOldActivity, 48).toInt()
        }
        // Quick login shows only when the intent allowed it (default true) and LoginManager2
        // reports an easy login key.
        if (needEasyLogin == true
            && LoginManager2.hasEasyLoginKey()
        ) {
            easyButton.visibility = View.VISIBLE
        } else {
            easyButton.visibility = View.GONE
        }
        window.setBackgroundDrawableResource( R.drawable.splash_logo_background )
        adapterScreen()
    }

    override fun getStatusBarView(): View? = null

    /**
     * Gate for every login button: returns the stored agreement flag and, when it is unchecked,
     * shows and shakes the hint instead.
     */
    private fun canLogin():Boolean{
        val result = StoragePrefs.defaultPrefs.getBoolean("login_agreement_selected", false)
        if(!result) {
            showLoginAgreementHint()
        }
        return result
    }

    private fun showLoginAgreementHint() {
        setVisible(mViewBinding.hintLoginAgreement)
        // Moves the agreement row up to 10 px right and back; CycleInterpolator(3f) makes three
        // oscillations within the 350 ms.
        val animation: Animation = TranslateAnimation(0f, 10f, 0f, 0f)
        animation.duration = 350L
        animation.interpolator = CycleInterpolator(3f)
        mViewBinding.llAgreement.startAnimation(animation)
    }

    /**
     * Used only by the double back press when canClose is false.
     */
    private fun destroyManagerScope() {
        ImManager.destroyScope()
        InnerNotificationManager.destroyScope()
    }

    private fun initData() {
        // Region prefix read by both phone login paths; startPhoneLogin's substring(3) relies on
        // it being three characters.
        regionNumber.text = if (App.isDebug) "+86" else "+81"
    }

    /**
     * Height in pixels as returned by UIUtils.getScreenHeight.
     */
    private val isLowResolutionScreen by lazy(LazyThreadSafetyMode.NONE) { UIUtils.getScreenHeight(this) < 1800 }

    private var needEasyLogin:Boolean? = true
    protected override fun bindingView(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the caller's map into extra, minus open_url_interrupt, which is kept apart in
        // openUrlInterrupt. An extra that is not a HashMap is ignored.
        intent?.getSerializableExtra("EXTRA")?.let {
            (it as? HashMap<String, String>)?.let { extra ->
                openUrlInterrupt = extra["open_url_interrupt"]
                extra.remove("open_url_interrupt")
                this@LoginOldActivity.extra.putAll(extra)
            }
        }
        // Defaults stamped on every event; from_bind keeps whatever the caller sent, else becomes
        // "0".
        extra["login_window_type"] = "full_window"
        if (extra["from_bind"] == null) {
            extra["from_bind"] = "0"
        }
        // Read before initView, which decides the quick-login button's visibility from it.
        needEasyLogin = intent.getBooleanExtra("need_easy_login", true)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        initView()
        initData()
        // Registration lets onLoginEvent close the page; it is undone in onDestroy.
        EventBusHelper.register(this@LoginOldActivity)
        LoginAnalytics.logEvent("login_page", "enter_login_page",extra)
        LoginAnalytics.logSignInPageEvent("enter_login_page", extra)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving without a logged-in account resets App.loginAction and tells subscribers the
        // login was cancelled, tagged with this class's simple name.
        if (!AccountManager.instance.isLoggedIn) {
            App.loginAction = 0
            EventBusHelper.post(LoginCancelEvent(this::class.java.simpleName))
        }

        isShowing = false
        // Disposes a pending registration check so its callbacks no longer reach this destroyed
        // page.
        RxUtils.disposeIfActive(disposable)
        EventBusHelper.unregister(this@LoginOldActivity)
        LoginAnalytics.logEvent("login_page", "close_login_page" ,extra )
    }

    override fun onStop() {
        super.onStop()
        mViewBinding.coverLayerView.setVisibility(View.INVISIBLE)
    }

    private fun closeLogin() {
        finish()
    }

    override fun onBackPressed() {
        if( !canClose ) {
            // The first press records the time and shows the exit tip; a second press within 2000
            // ms posts FromSourceEvent, tears down the IM and notification scopes, clears
            // MessageStock pairs and finishes. A press after more than 2000 ms starts the cycle
            // again.
            if( System.currentTimeMillis() - then > 2000 ) {
                toastMessageDefault(this@LoginOldActivity, getString(R.string.exit_tip))
                then = System.currentTimeMillis()
                return
            } else {
                EventBusHelper.post( FromSourceEvent("login_old_activity"))
                destroyManagerScope()
                MessageStock.instance.clearPairs()
                finish()
                return
            }
        }
        LoginAnalytics.logSignInPageEvent("close_login_page", extra)
        super.onBackPressed()
    }

    override fun needEnterForegroundAds() = false
    private fun startPhoneLogin( extra:HashMap<String, String>? = null) {
        LoginAnalytics.logSignInPageEvent("click_mobile_login", extra)
        // Read before validation so it goes to PhoneActivity along with the other extras.
        var guideGiftNumber = extra?.get("guide_gift_number")?.toInt()
        val region = regionNumber.text
        val firstChar = if (App.isDebug) "1" else ""
        val phoneNum = phoneNumberEdit.text.toString().replace(" ", "")
        val phoneNumWithRegion = (region.toString() + firstChar + phoneNum).trim()
        // Debug only checks length: "+86", "1" and ten characters give 14.
        if (App.isDebug && phoneNumWithRegion.length < 14) {
            toastResourceDefault(this@LoginOldActivity, R.string.login_01)
            return
        }

        if (!App.isDebug ) {
            // Anything shorter than "+81" plus ten digits is rejected before the pattern check.
            if( phoneNumWithRegion.length < 13 ) {
                toastResourceDefault( this@LoginOldActivity, R.string.login_01 )
                return
            }
            // substring(3) removes the "+81" region, so the full local number is validated here.
            if (!checkNumberValid(phoneNumWithRegion.substring(3))) {
                toastResourceDefault( this@LoginOldActivity, R.string.login_01 )
                return
            }
        }

        // The button stays disabled while the registration check runs, blocking duplicate
        // requests; both callbacks re-enable it.
        phoneButton.isEnabled = false
        progressBar.visibility = View.VISIBLE

        // Asks the server whether the number has an account; the result decides how PhoneActivity
        // starts.
        RxUtils.on(
            HttpManager.apiService.checkAccountRegister(4, phoneNumWithRegion))
            .subscribe({ checkAccountRegisterResult ->
                progressBar.visibility = View.GONE
                phoneButton.isEnabled = true
                // The third argument is true only when the server says registered is false; a null
                // result or missing field gives false, and the password flag works the same way.
                PhoneActivity.startWithPhone(
                    this@LoginOldActivity,
                    phoneNumWithRegion,
                    checkAccountRegisterResult?.registered?.not() == true,
                    checkAccountRegisterResult?.hasPwd == true,
                    extra?.get("refer"),
                    guideGiftNumber, extra
                )
            }, { throwable ->
                phoneButton.isEnabled = true
                progressBar.visibility = View.GONE
                toastErrorDefault( this@LoginOldActivity, throwable)

            }).also {
                // Kept so onDestroy can dispose it.
                disposable.add(it)
            }
    }

    private val disposable by lazy { CompositeDisposable() }
    /**
     * Every close path, including the login event and back presses, ends with the fade-out
     * transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.none, R.anim.fade_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands third-party login results to AccountManager, which started them from startLogin.
        AccountManager.instance.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Opens extra["url"] only when both it and openUrlInterrupt are non-empty; if either is
     * missing or empty, nothing opens.
     */
    private fun continueOpenUrl(){
        extra["url"]?.takeIf { it.isNotEmpty() }?.let { url ->
            openUrlInterrupt?.takeIf { it.isNotEmpty() }?.let {
                WebViewLauncher.openUrl(this@LoginOldActivity, url)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent( event: LoginEvent) {
        // Events without a uid leave the page open.
        if (!event.hasUid()) {
            return
        }
        continueOpenUrl()
        finish()
    }
}
