/*
 * Shows a quick-registration screen where the user picks a nickname, prefilled with a random one,
 * and a gender, or switches to a history-based or third-party login; after a successful login it
 * can switch to a bind prompt. start() decides whether the screen opens at all. onCreate restores
 * refer and the extra map, then calls initView, initData and optionsVisitSource in that order. The
 * extra map gathers analytics fields and is passed to every login call. A LoginEvent from the
 * event bus either shows the bind step or closes the screen, and a static login-page-showing flag
 * on EasyLoginGuideBindActivity is set in onResume and cleared in finish and onDestroy.
 */
package com.telmezo.android.renvolix.section.login.easy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityEasyLoginRegisterBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.login.LoginAnalytics
import com.telmezo.android.renvolix.section.me.accountbind.AccountBindActivity
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.hideKeyboard
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toColoredHtmlText
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.basic.utils.UIUtils
import app.event.LoginEvent
import app.eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

class EasyLoginRegisterActivity : KaraActivity<ActivityEasyLoginRegisterBinding>() {
    override fun bindingView(): ActivityEasyLoginRegisterBinding {
        return ActivityEasyLoginRegisterBinding.inflate(layoutInflater)
    }

    companion object {

        const val KEY_EXTRA_VISIT_SOURCE_KTV = "extra_show_visit_source_ktv"
        const val KEY_EXTRA_SKIP_BIND_PAGE = "extra_skip_bind_page"
        /**
         * Returns false without launching anything when a login page is already showing, when
         * login history or an easy-login key exists, or when loading the history failed. It
         * returns true only after startActivity has been called.
         */
        fun start(
            ctx: Context,
            refer: String? = null,
            extra: HashMap<String, String>? = null): Boolean {
            if (LoginActivity.isLoginShowing()) return false
            if (LoginManager2.hasLoginHistory() || LoginManager2.hasEasyLoginKey() || LoginManager2.isLoginHistoryLoadFailed()) return false
            val intent = Intent(ctx, EasyLoginRegisterActivity::class.java)
            if (ctx !is Activity) {
                // Android refuses to start an activity from a non-Activity context, such as the
                // application context, unless this flag is set.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("REFER", refer)
            intent.putExtra("EXTRA", extra)
            ctx.startActivity(intent)
            return true
        }
    }

    /**
     * Filled in onCreate from the intent or saved state, then given keys such as sex and name_type
     * by the click handlers; onSaveInstanceState stores the whole map.
     */
    private val extra: HashMap<String, String> by lazy { HashMap<String, String>() }

    /**
     * Gender code as set by selectGender: 0 for none, 1 for the boy button, 2 for the girl button.
     */
    private var gender = 0

    private var nickname: String? = null

    private var refer: String? = null

    private var firstRandomName: String? = null

    /**
     * Stays true only while the text still equals firstRandomName; onTextChanged can clear it but
     * nothing sets it again, so typing the random name back in keeps it false.
     */
    private var isFirstRandom = false

    private var isKtvVisit = false

    private var skipBindPage = false

    override fun getStatusBarView(): View? = null

    override fun needEnterForegroundAds(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the screen opens with no enter animation.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        // A fresh launch reads the intent; a recreated activity reads the bundle written by
        // onSaveInstanceState, under the same "REFER" and "EXTRA" keys.
        if (savedInstanceState == null) {
            this.refer = intent.getStringExtra("REFER")
            (intent.getSerializableExtra("EXTRA") as? HashMap<String, String>)?.let {
                extra.putAll(it)
            }
        } else {
            this.refer = savedInstanceState.getString("REFER")
            (savedInstanceState.getSerializable("EXTRA") as? HashMap<String, String>)?.let {
                extra.putAll(it)
            }
        }
        // A missing key gives null and so false; "1" gives true and "0" gives false, while a value
        // that is not a number makes toInt throw.
        isKtvVisit = extra[KEY_EXTRA_VISIT_SOURCE_KTV]?.toInt() == 1
        skipBindPage = extra[KEY_EXTRA_SKIP_BIND_PAGE]?.toInt() == 1
        // login_window_type is always overwritten, while from_bind is only set to "0" when the
        // caller did not provide a value.
        extra["login_window_type"] = "quick_login"
        extra.getOrPut("from_bind") {"0"}
        // initView must run first so the TextWatcher already exists when initData calls setText;
        // the watcher then sets nickname, and because the text equals firstRandomName,
        // isFirstRandom stays true.
        initView()
        initData()
        optionsVisitSource(isKtvVisit)
        EventBusHelper.register(this)
        LoginAnalytics.logSignInPageEvent("enter_login_page", extra)
    }

    private fun initData() {
        // When no random nickname is available, isFirstRandom stays false, firstRandomName stays
        // null and the field starts empty.
        nickname = LoginManager2.getRandomNickname().also {
            if (null != it) {
                this.isFirstRandom = true
                firstRandomName = it
            }
        }
        mViewBinding.tvTitle.text = resources.getString(R.string.login_easy_title)
        mViewBinding.registerScreenNameEt.setText(nickname)
        selectGender(0)
    }

    private fun initView() {
        mViewBinding.btnClose.setVisibleOrGone(true)
        mViewBinding.btnClose.setOnClickListener {
            // 绑定页不打 close_login_page
            if (mViewBinding.rlBindContainer.getVisibility() != View.VISIBLE) {
                LoginAnalytics.logSignInPageEvent("close_login_page", extra)
            }
            finish()
        }
        // The 7-character filter also applies to setText, so a longer random name is cut short, no
        // longer equals firstRandomName and clears isFirstRandom at once.
        mViewBinding.registerScreenNameEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(
            7))
        mViewBinding.registerScreenNameEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // The confirm handler reads this field rather than the view, so it always holds
                // the current text.
                nickname = s?.toString()
                if (nickname != firstRandomName){
                    // 不随机，清除标记
                    isFirstRandom = false
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // Returning true only for IME_ACTION_GO consumes that action; other actions fall through
        // to the default editor handling.
        mViewBinding.registerScreenNameEt.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                //隐藏软键盘
                view.hideKeyboard()
            }
            actionId == EditorInfo.IME_ACTION_GO
        }
        // The cursor stays hidden until the first tap on the field.
        mViewBinding.registerScreenNameEt.isCursorVisible = false
        mViewBinding.registerScreenNameEt.setOnClickListener {
            mViewBinding.registerScreenNameEt.isCursorVisible = true
            // An untouched random name is fully selected so that typing replaces it; edited text
            // just moves the cursor to the end.
            if (isFirstRandom) {
                //默认或者随机的名字，点击后全选
                mViewBinding.registerScreenNameEt.setSelection(0,
                    mViewBinding.registerScreenNameEt.text.length)
            } else {
                //已编辑的改变光标位置
                mViewBinding.registerScreenNameEt.setSelection(mViewBinding.registerScreenNameEt.text.length)
            }
        }
        mViewBinding.registerGirl.setOnClickListener {
            selectGender(2)
        }
        mViewBinding.registerBoy.setOnClickListener {
            selectGender(1)
        }
        mViewBinding.registerNone.setOnClickListener {
            selectGender(0)
        }
        mViewBinding.registerConfirm.setOnClickListener {
            // The blank check uses the trimmed name, but the untrimmed value is sent, so "  ab "
            // passes and is registered as "  ab ".
            val name = nickname?.toString()?.trim()
            if (name.isNullOrEmpty()) {
                toastResourceDefault(R.string.toast_msg_input_username)
                return@setOnClickListener
            }
            val nickName = nickname.toString()
            extra["sex"] = "$gender"
            extra["name_type"] = if (isFirstRandom) "default" else "diy"
            LoginAnalytics.logSignInPageEvent("click_quick_login", extra)
            // The callback is empty; the result of the login arrives through onLoginEvent.
            LoginManager2.registerAndLogin(this, nickName, gender, extra = extra, loginType = "quick") {
            }
        }
        mViewBinding.registerCheckLocalHistory.setOnClickListener {
            LoginManager2.checkReadPermissionAndLogin(this, extra)
        }
        mViewBinding.registerLoginLine.setOnClickListener {
            // Each third-party button passes its own integer code together with the shared extra
            // map; onActivityResult forwards returned results to AccountManager.
            AccountManager.startThirdLogin(this, 3, extra)
        }
        mViewBinding.registerLoginTw.setOnClickListener {
            AccountManager.startThirdLogin(this, 1, extra)
        }
        mViewBinding.registerLoginFb.setOnClickListener {
            AccountManager.startThirdLogin(this, 0, extra)
        }
        mViewBinding.registerLoginGoogle.setOnClickListener {
            AccountManager.startThirdLogin(this, 2, extra)
        }
        mViewBinding.registerLoginMobile.setOnClickListener {
            AccountManager.startThirdLogin(this, 4, extra)
        }
        mViewBinding.registerLoginEmail.setOnClickListener {
            AccountManager.startThirdLogin(this, 9, extra)
        }
        // Leaves this screen for the bind screen, passing the same extra map.
        mViewBinding.bindConfirm.setOnClickListener {
            AccountBindActivity.start(it.context, extra = extra)
            finish()
        }
        adapterScreen()
    }

    /**
     * Spreads the icons across the width with the shown arithmetic. For example, at 1080 px width
     * and 3x density: 1080 - 2*114 = 852, minus 5*120 = 252, divided by 4 gives a margin of 63. If
     * any step throws, the margin falls back to 75.
     */
    private fun adapterScreen() {
        // 按屏幕宽度平均分配登录图标间距
        val margin = try {
            val screenWidth = UIUtils.getScreenWidth(this)
            val totalWidth = screenWidth - 2 * dpIntToPxWithContext(this, 38)
            val itemCount = 5
            val margin = dpIntToPxWithContext(this, 40)
            ((totalWidth - itemCount * margin) / (itemCount - 1)).toInt()
        } catch (e: Exception) {
            75
        }
        (mViewBinding.registerLoginTw.layoutParams as? LinearLayout.LayoutParams)?.rightMargin =
            margin
        (mViewBinding.registerLoginFb.layoutParams as? LinearLayout.LayoutParams)?.rightMargin =
            margin
        (mViewBinding.registerLoginLine.layoutParams as? LinearLayout.LayoutParams)?.rightMargin =
            margin
        (mViewBinding.registerLoginGoogle.layoutParams as? LinearLayout.LayoutParams)?.rightMargin =
            margin
        (mViewBinding.registerLoginMobile.layoutParams as? LinearLayout.LayoutParams)?.rightMargin =
            margin
        (mViewBinding.registerLoginEmail.layoutParams as? LinearLayout.LayoutParams)?.rightMargin =
            margin
    }

    /**
     * Runs after initData, so for a KTV visit it replaces the default title as well as the hint
     * and button text; otherwise nothing changes.
     */
    private fun optionsVisitSource(fromKtv: Boolean) {
        if (fromKtv) {
            mViewBinding.tvTitle.setTextRes(R.string.login_easy_ktv_title)
            mViewBinding.tvHint.setVisible()
            mViewBinding.tvHint.setTextRes(R.string.login_easy_ktv_hint)
            mViewBinding.registerConfirm.setTextRes(R.string.go_to_login)
        }
    }

    /**
     * Any value other than 0, 1 or 2 is still stored in gender, but the button states are left
     * unchanged.
     */
    private fun selectGender(gender: Int) {
        this.gender = gender
        when (gender) {
            1 -> {
                mViewBinding.registerGirl.isSelected = false
                mViewBinding.registerBoy.isSelected = true
                mViewBinding.registerNone.isSelected = false
            }
            2 -> {
                mViewBinding.registerGirl.isSelected = true
                mViewBinding.registerBoy.isSelected = false
                mViewBinding.registerNone.isSelected = false
            }
            0 -> {
                mViewBinding.registerGirl.isSelected = false
                mViewBinding.registerBoy.isSelected = false
                mViewBinding.registerNone.isSelected = true
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("REFER", refer)
        // Saving the map keeps keys added at runtime, such as sex and name_type, across
        // recreation.
        outState.putSerializable("EXTRA", extra)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AccountManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume, so after a recreation the flag is true again even though
        // onDestroy cleared it.
        EasyLoginGuideBindActivity.setLoginPageShowing(true)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Matches the close button: no close event is logged while the bind step is visible.
        if (mViewBinding.rlBindContainer.getVisibility() != View.VISIBLE) {
            LoginAnalytics.logSignInPageEvent("close_login_page", extra)
        }
    }

    override fun finish() {
        super.finish()
        EasyLoginGuideBindActivity.setLoginPageShowing(false)
    }

    override fun onDestroy() {
        EasyLoginGuideBindActivity.setLoginPageShowing(false)
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Events without a uid are ignored. With a uid, the bind step is shown only when quick
        // login is available and the caller did not ask to skip it; otherwise the screen closes.
        if (event.hasUid()) {
            if (LoginManager2.isQuickLoginAvailable() && !skipBindPage) {
                toBindPage()
            } else {
                finish()
            }
        }
    }

    private fun toBindPage() {
        // Swapping the containers is what the close and back handlers check to tell the bind step
        // apart from the registration step.
        mViewBinding.rlRegisterContainer.visibility = View.GONE
        mViewBinding.rlBindContainer.visibility = View.VISIBLE
        // A null currentUser makes the string template append the text "null".
        mViewBinding.tvTitle.text =
            resources.getString(R.string.login_easy_title_bind) + " " + AccountManager.currentUser?.screenName
        mViewBinding.bindMessage.text = toColoredHtmlText(resources.getString(R.string.login_easy_bind_message_1) + "\n\n" + resources.getString(
            R.string.login_easy_bind_message_2) + "\n\n" + resources.getString(R.string.login_easy_bind_message_3),
            getColor(com.telmezo.basic.R.color.color_6))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            LoginManager2.getRequestCode() -> {
                // An empty grantResults means the request was interrupted and takes the refused branch.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    // The check reports its result through the callback: true starts quick login
                    // with the extra map, and false shows a permission-refused toast.
                    LoginManager2.checkEasyLoginKey {
                        if (it) {
                            LoginManager2.startQuickLogin(this, extra)
                        } else {
                            toastResourceDefault(R.string.toast_msg_permission_refused)
                        }
                    }
                } else {
                    toastResourceDefault(R.string.toast_msg_permission_refused_setting)
                }
            }
        }
    }
}
