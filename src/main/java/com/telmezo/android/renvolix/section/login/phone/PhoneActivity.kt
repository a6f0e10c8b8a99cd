/*
 * Runs the phone-number login flow: onCreate copies the launching intent's extras into
 * PhoneLoginViewModel, then picks which phone page to show first. The companion starters build
 * those intents, and the extra keys they write must match the keys onCreate reads. The view
 * model's flags and its logExtra map are set once in onCreate. onBackPressed and onDestroy read
 * them later to choose which analytics event to log. Fragment tags given to replaceFragment are
 * the same strings that onBackPressed matches to tell which page the user is leaving.
 */
package com.telmezo.android.renvolix.section.login.phone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels

import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.databinding.ActivityPhoneBinding
import com.telmezo.android.renvolix.section.login.LoginAnalytics
import com.telmezo.android.renvolix.section.login.profile.ProfileEditFragment
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.replaceFragment
import com.telmezo.android.renvolix.widget.ImagePicker

class PhoneActivity : KaraActivity<ActivityPhoneBinding>() {

    /**
     * Scoped to this activity and kept across configuration changes; onCreate refills its fields
     * from the intent on every creation.
     */
    private val viewModel by viewModels<PhoneLoginViewModel>()

    override fun bindingView(): ActivityPhoneBinding {
        return ActivityPhoneBinding.inflate(layoutInflater)
    }

    override fun needEnterForegroundAds() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getBooleanExtra never returns null, so the safe call only guards a null intent. Absent
        // extras fall back to the defaults given here: HAS_PWD defaults to true, the rest to
        // false.
        intent?.getBooleanExtra("IGNORE", false)?.let { viewModel.isIgnore = it }
        intent?.getBooleanExtra("NEW_USER", false)?.let { viewModel.isNew = it }
        intent?.getBooleanExtra("HAS_PWD", true)?.let { viewModel.hasPwd = it }
        intent?.getBooleanExtra("RESET", false)?.let { viewModel.resetPassword = it }
        intent?.getBooleanExtra("SET_PWD", false)?.let { viewModel.setPassword = it }
        // -1 marks the extra as absent. Only a value of 0 or more overwrites guideGiftNumber, so
        // otherwise the view model keeps its own default.
        intent?.getIntExtra("guide_gift_number", -1)?.let {
            if (it >= 0) viewModel.guideGiftNumber = it
        }
        // Yields null when EXTRA is missing or not a HashMap. In that case nothing is merged and
        // login_window_type is not defaulted, as happens with start(context) and extra = null.
        val extraMap = intent?.getSerializableExtra("EXTRA") as? HashMap<String, String>
        extraMap?.let {
            viewModel.logExtra.putAll(it)
            if (viewModel.logExtra["login_window_type"] == null) {
                viewModel.logExtra["login_window_type"] = "full_window"
            }
        }
        // Written after the EXTRA merge, so a non-null REFER replaces any "refer" key that came
        // from the extra map.
        intent?.getStringExtra("REFER")?.let {
            viewModel.logExtra["refer"] = it
        }
        // from_bind is always written, as "1" or "0", whether or not EXTRA was supplied.
        viewModel.isBind = intent.getBooleanExtra("BIND", false)
        viewModel.logExtra["from_bind"] = if (viewModel.isBind) "1" else "0"

        viewModel.regionCode = if (App.isChinaRegion()) "+86" else "+81"

        viewModel.businessRefer = intent?.getStringExtra("business_refer")

        // A worked example of the selection: startWithPhone with isNew = false and hasPwd = false
        // sets IGNORE, which leads to PhoneSmsFragment. startForReset leads to PhoneSmsFragment
        // whatever isNew and hasPwd are. startForSetPassword leads to PhonePasswordFragment. A
        // start without a phone leads to PhoneNumberFragment.
        val phone = intent.getStringExtra("PHONE")
        val fragment: KaraFragment<*>
        val tag: String
        if (phone == null) {
            fragment = PhoneNumberFragment.newInstance()
            tag = "PhoneNumberFragment"
        } else {
            // resetPassword is tested before setPassword, so if both extras are true the SMS page
            // wins.
            if (viewModel.resetPassword) {
                viewModel.setPhoneNumber(phone)
                fragment = PhoneSmsFragment.newInstance()
                tag = "PhoneSmsFragment"
            } else if (viewModel.setPassword) {
                    viewModel.setPhoneNumber(phone)
                    fragment = PhonePasswordFragment.newInstance()
                    tag = "PhonePasswordFragment"
            } else {
                // On the IGNORE path the phone is stored, but the Boolean returned by
                // setPhoneNumber is not consulted. The page comes from isNew and hasPwd alone.
                if (viewModel.isIgnore) {
                    viewModel.setPhoneNumber(phone)
                    if (viewModel.isNew) {
                        fragment = PhoneSmsFragment.newInstance()
                        tag = "PhoneSmsFragment"
                    } else {
                        if (viewModel.hasPwd) {
                            fragment = PhoneSignInFragment.newInstance()
                            tag = "PhoneSignInFragment"
                        } else {
                            fragment = PhoneSmsFragment.newInstance()
                            tag = "PhoneSmsFragment"
                        }
                    }
                } else if (viewModel.setPhoneNumber(phone)) {
                    fragment = PhoneSignInFragment.newInstance()
                    tag = "PhoneSignInFragment"
                } else {
                    fragment = PhoneNumberFragment.newInstance()
                    tag = "PhoneNumberFragment"
                }
            }
        }
        // The tag given here is what getLastFragmentTag later returns, so it must stay equal to
        // the strings matched in onBackPressed.
        replaceFragment(
            fragment,
            R.id.content,
            false,
            tag
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Called after super, so hosted fragments still get the result and ImagePicker also sees
        // every result that reaches this activity.
        ImagePicker.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Walks the fragment list from the newest entry back. It skips Glide's
     * SupportRequestManagerFragment, which Glide attaches to the activity to follow its lifecycle,
     * and returns null when no other fragment is present.
     */
    private fun getLastFragmentTag(): String? {
        val fragments = supportFragmentManager.fragments
        for (index in fragments.size - 1 downTo 0) {
            val fragment = fragments[index]
            if (fragment !is SupportRequestManagerFragment) {
                return fragment.tag
            }
        }
        return null
    }

    /**
     * The tag is captured before super.onBackPressed, because the top fragment may change
     * afterwards. The same captured value drives the profile step at the end.
     */
    override fun onBackPressed() {
        val lastFragmentTag = getLastFragmentTag()
        lastFragmentTag?.let {
            when (it) {
                "PhoneSignInFragment" -> {
                    // 输入登录密码页面<返回
                    LoginAnalytics.logSignInPageEvent(
                        "exit_mobile_password",
                        viewModel.logExtra
                    )
                }
                "PhonePasswordFragment" -> {
                    // 设置密码页面<返回
                    if (AccountManager.isLoggedIn()) {
                        // finish() here does not stop the method: super.onBackPressed and the
                        // profile check below still run.
                        if (viewModel.resetPassword) {
                            LoginAnalytics.logSignInPageEvent(
                                "exit_mobile_retireve_set_password",
                                viewModel.logExtra
                            )
                            finish()
                        } else if (viewModel.isNew) {
                            LoginAnalytics.logSignInPageEvent(
                                "exit_mobile_register_set_password",
                                viewModel.logExtra
                            )
                        }
                    }
                    // Logged for an existing user without a password, whether or not they are
                    // logged in.
                    if (!viewModel.isNew && !viewModel.hasPwd && !viewModel.resetPassword) {
                        LoginAnalytics.logSignInPageEvent(
                            "exit_mobile_login_set_password",
                            viewModel.logExtra
                        )
                    }
                }
                "PhoneSmsFragment" -> {
                    // 根据路径埋点
                    if (viewModel.resetPassword) {
                        // 手机验证码验证-重置密码
                        LoginAnalytics.logSignInPageEvent(
                            "exit_mobile_verify_retrieve",
                            viewModel.logExtra
                        )
                    } else {
                        // A new user leaving the SMS page logs two events in this order: the
                        // register cancel, then the verify-register exit.
                        if (viewModel.isNew) {
                            // 手机验证码验证-注册
                            LoginAnalytics.logSignInPageEvent(
                                "mobile_register_cancel",
                                viewModel.logExtra
                            )
                            LoginAnalytics.logSignInPageEvent(
                                "exit_mobile_verify_register",
                                viewModel.logExtra
                            )
                        } else if (viewModel.hasPwd) {
                            // 手机验证码验证-登录
                            LoginAnalytics.logSignInPageEvent(
                                "exit_mobile_verify_login",
                                viewModel.logExtra
                            )
                        } else if (!viewModel.isNew && !viewModel.hasPwd && !viewModel.resetPassword) {
                            // With resetPassword already false in this branch, this covers
                            // existing users without a password. Existing users with or without a
                            // password therefore log the same exit event.
                            LoginAnalytics.logSignInPageEvent(
                                "exit_mobile_verify_login",
                                viewModel.logExtra
                            )
                        }
                    }
                }
                "PhoneNumberFragment" -> {
                    // 不上报
                }
            }
        }
        // Performs the default back handling, after which the captured tag no longer describes the
        // current top fragment.
        super.onBackPressed()
        // 新用户从设置密码页返回后进入资料编辑页
        when (lastFragmentTag) {
            "PhonePasswordFragment" -> {
                // A new user leaving the password page gets the profile edit page added over the
                // content container, carrying the same logExtra.
                if (viewModel.isNew) {
                    addFragment(
                        ProfileEditFragment.newInstance(viewModel.logExtra),
                        R.id.content
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any destroy while not logged in counts as a cancelled login, except a recreation for a
        // configuration change.
        if (!isChangingConfigurations && !AccountManager.isLoggedIn()) {
            LoginAnalytics.logSignInPageEvent("mobile_login_cancel", viewModel.logExtra)
        }
    }

    override fun getStatusBarView(): View? {
        return null
    }

    companion object {

        /**
         * Delegates with the same arguments, so start and startForBind build identical intents.
         */
        fun start(
            context: Context,
            isBind: Boolean = false,
            refer: String? = null,
            extra: HashMap<String, String>? = null,
            businessRefer: String? = null,
        ) = startForBind(context, isBind, refer, extra, businessRefer)

        fun startForBind(
            context: Context,
            isBind: Boolean = false,
            refer: String? = null,
            extra: HashMap<String, String>? = null,
            businessRefer: String? = null,
        ) {
            // No PHONE extra is written, so onCreate always opens PhoneNumberFragment for this
            // intent.
            val intent = Intent(context, PhoneActivity::class.java)
            intent.putExtra("BIND", isBind)
            intent.putExtra("REFER", refer)
            intent.putExtra("EXTRA", extra)
            intent.putExtra("business_refer", businessRefer)
            context.startActivity(intent)
        }

        fun startWithPhone(
            context: Context,
            phoneNumber: String,
            isNew: Boolean,
            hasPwd: Boolean,
            refer: String? = null,
            giftNumber: Int? = null,
            extra: HashMap<String, String>? = null,
            businessRefer: String? = null,
        ) {
            // IGNORE is true, so onCreate picks the first page from isNew and hasPwd and does not
            // test the phone through setPhoneNumber's result.
            val intent = Intent(context, PhoneActivity::class.java)
            intent.putExtra("BIND", false)
            intent.putExtra("PHONE", phoneNumber)
            intent.putExtra("IGNORE", true)
            intent.putExtra("NEW_USER", isNew)
            intent.putExtra("REFER", refer)
            intent.putExtra("HAS_PWD", hasPwd)
            intent.putExtra("EXTRA", extra)
            // Only a non-null giftNumber is written; otherwise onCreate reads its -1 default and
            // leaves guideGiftNumber unchanged.
            giftNumber?.let(fun(number: Int) {
                intent.putExtra("guide_gift_number", number)
            })
            intent.putExtra("business_refer", businessRefer)
            context.startActivity(intent)
        }

        fun startForReset(
            context: Context,
            phoneNumber: String,
            isNew: Boolean,
            hasPwd: Boolean,
            refer: String? = null,
            extra: HashMap<String, String>? = null,
        ) {
            // RESET sends onCreate straight to the SMS page. isNew and hasPwd are still passed,
            // and only the back-press analytics read them.
            val intent = Intent(context, PhoneActivity::class.java)
            intent.putExtra("BIND", false)
            intent.putExtra("PHONE", phoneNumber)
            intent.putExtra("IGNORE", true)
            intent.putExtra("NEW_USER", isNew)
            intent.putExtra("REFER", refer)
            intent.putExtra("HAS_PWD", hasPwd)
            intent.putExtra("RESET", true)
            intent.putExtra("EXTRA", extra)
            context.startActivity(intent)
        }

        fun startForSetPassword(
            context: Context,
            phoneNumber: String,
            refer: String? = null,
            extra: HashMap<String, String>? = null,
        ) {
            // BIND, IGNORE and business_refer are not written here, so onCreate reads isBind as
            // false and businessRefer as null, and SET_PWD selects the password page.
            val intent = Intent(context, PhoneActivity::class.java)
            intent.putExtra("PHONE", phoneNumber)
            intent.putExtra("REFER", refer)
            intent.putExtra("SET_PWD", true)
            intent.putExtra("EXTRA", extra)
            context.startActivity(intent)
        }
    }

}
