/*
 * Runs the password step of phone sign-in. It shows the region code and phone number held by the
 * activity-scoped PhoneLoginViewModel, collects a password of up to 20 characters, and enables the
 * next button only while the view model accepts its length. Login runs through phoneLoginOrBind as
 * one Rx subscription kept in disposable, which blocks repeat taps and is disposed with the view.
 * On success it stores the session and user, posts a LoginEvent, refreshes the push token and
 * finishes the activity. The forgot-password and code-login links both open the SMS screen and
 * differ only in resetPassword.
 */
package com.telmezo.android.renvolix.section.login.phone

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.UnderlineSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.pushstatus.PushStatusManager
import com.telmezo.android.renvolix.databinding.FragmentPhoneSigninBinding
import com.telmezo.android.renvolix.section.login.LoginAnalytics
import com.telmezo.android.renvolix.section.notification.PushServiceManager
import com.telmezo.android.renvolix.utils.disposeSubscriptionIfActive
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.replaceFragment
import com.telmezo.android.renvolix.utils.showKeyboard
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.event.LoginEvent
import app.eventbus.EventBusHelper
import app.executor.ServiceExecutors
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.delay
import java.util.HashMap

class PhoneSignInFragment : KaraFragment<FragmentPhoneSigninBinding>() {
    /**
     * Scoped to the activity, so the phone number and region from earlier screens, and the
     * resetPassword flag set here, are shared with the other phone-login fragments.
     */
    private val viewModel by activityViewModels<PhoneLoginViewModel>()
    private var appLogExtra: HashMap<String, String>? = null
    /**
     * Holds the login subscription; doLogin treats a value that is not yet disposed as a request
     * still in flight.
     */
    private var disposable: Disposable? = null

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        // Each edit writes the password into the view model before reading isPasswordLengthValid,
        // so the button state matches the text just typed.
        override fun afterTextChanged(s: Editable?) {
            viewModel.password = s?.toString()
            mViewBinding.buttonNext?.isEnabled = viewModel.isPasswordLengthValid
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    override fun bindingView() = FragmentPhoneSigninBinding.inflate(layoutInflater)

    /**
     * Both links call this after setting resetPassword, so the SMS screen tells a password reset
     * from a code login only by that flag.
     */
    private fun startPhoneSms() {
        activity?.replaceFragment(
            PhoneSmsFragment.newInstance(),
            R.id.fragment_container_view,
            true,
            "PhoneSmsFragment"
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here keeps a late login result from reaching handlers after the view is gone.
        disposable?.disposeSubscriptionIfActive()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails fast when the fragment is hosted by any other activity type.
        if (requireActivity() !is PhoneActivity) {
            throw IllegalArgumentException("Hosted activity is not PhoneActivity")
        }
        initViews()
    }

    private fun initViews() {
        LoginAnalytics.logSignInPageEvent("enter_mobile_password", appLogExtra)
        mViewBinding.toolbarBack.setOnClickListener { activity?.onBackPressed() }
        mViewBinding.imageVisible.setOnClickListener { togglePasswordVisibility() }
        mViewBinding.buttonNext.setOnClickListener { doLogin() }
        // Set here as well because the watcher fires only on later edits, for example when the
        // view model already holds a password.
        mViewBinding.buttonNext.isEnabled = viewModel.isPasswordLengthValid

        mViewBinding.forgetPassword.setOnClickListener {
            viewModel.resetPassword = true
            LoginAnalytics.logSignInPageEvent(
                "click_mobile_retrieve_password",
                appLogExtra
            )
            startPhoneSms()
        }
        mViewBinding.forgetPassword.text = getString(R.string.Login_FogetPassword)
        mViewBinding.regionNumber.text = viewModel.regionCode
        mViewBinding.editText.setText(viewModel.phoneNumberWithSpace)
        mViewBinding.editPassword.filters = arrayOf(InputFilter.LengthFilter(20))
        mViewBinding.editPassword.addTextChangedListener(textWatcher)

        // Any editor action, not only Go, starts a login when the length is valid.
        mViewBinding.editPassword.setOnEditorActionListener { v, actionId, event ->
            if (viewModel.isPasswordLengthValid) doLogin()
            // The event counts as handled only for the Go action
            return@setOnEditorActionListener actionId == EditorInfo.IME_ACTION_GO
        }
        mViewBinding.loginUseCode.setOnClickListener {
            viewModel.resetPassword = false
            LoginAnalytics.logSignInPageEvent(
                "click_use_mobile_verification_code",
                appLogExtra
            )
            startPhoneSms()
        }
        // Waits 500 ms before asking for the keyboard; isAdded skips the request if the fragment
        // was removed during the wait.
        lifecycleScope.launchInScope {
            delay(500)
            if (isAdded) mViewBinding.editPassword.showKeyboard()
        }
    }

    private fun togglePasswordVisibility() {
        // The icon's selected state records visibility; each tap flips it and picks plain or
        // masked text to match.
        val visible = !mViewBinding.imageVisible.isSelected
        mViewBinding.imageVisible.isSelected = visible
        mViewBinding.editPassword.transformationMethod =
            if (visible) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        // Places the cursor at the end of the password after the switch.
        mViewBinding.editPassword.setSelection(mViewBinding.editPassword.length())
    }

    private fun doLogin() {
        // A non-null subscription that is not disposed means a login is pending, so the tap is
        // ignored.
        if (disposable?.isDisposed == false) return
        disposable = viewModel.phoneLoginOrBind().unwrapOnMainThread().subscribe({ userProfile ->
            if (userProfile.pokeSessionId != null) AccountManager.updateUserFromProfile(userProfile)
            // Status 1 and 2 show the deactivated and suspended messages; any other value, or a
            // null user, shows success, and the steps below run in every case.
            when (userProfile.user?.status) {
                1 -> App.context.toastMessageDefault(App.context.getText(R.string.user_deactivated))
                2 -> App.context.toastMessageDefault(App.context.getText(R.string.user_suspended))
                else -> App.context.toastMessageDefault(App.context.getText(R.string.login_success))
            }
            userProfile.bindHistory?.let { viewModel.updateBindHistory(it) }
            userProfile.info?.let { viewModel.persistXUsers(it) }
            AccountManager.updateMember("phone_login_sign", userProfile.member)
            // The session id is copied into the user and cached under its uid before the user is
            // persisted, so the stored user carries it.
            userProfile.user?.let { user ->
                userProfile.pokeSessionId?.let { sessionId ->
                    user.pokeSessionId = sessionId
                    AccountManager.saveSessionCache(user.uid, sessionId)
                }
                viewModel.persistUser(user)
                val fromAction = (viewModel.logExtra["from_action_local"]) as String?
                EventBusHelper
                    .post(LoginEvent(user, fromAction, viewModel.logExtra, 4))
                // The push token refresh runs on componentExecutor, off the main thread.
                ServiceExecutors.componentExecutor
                    .execute { PushServiceManager.getInstance().refreshToken("login") }
            }
            userProfile.extra?.let { AccountManager.applyProfileExtra(it) }
            // Finishing the activity ends the phone flow; the sync and analytics calls below still
            // run in this handler.
            activity?.finish()
            PushStatusManager.syncPushStatus()
            LoginAnalytics.logSignInPageEvent("mobile_password_success", appLogExtra)
            LoginAnalytics.logSignInPageEvent("mobile_login_success", appLogExtra)
            LoginAnalytics.logEvent("login_page", "login_success_mobile", appLogExtra)
            LoginAnalytics.logLoginSuccess(AccountManager.getPlatformName(4))
        }, { error ->
            toastMessageFragmentDefault(error.message)
            LoginAnalytics.logSignInPageEvent("mobile_password_fail", appLogExtra)
            LoginAnalytics.logSignInPageEvent("mobile_login_fail", appLogExtra)
            LoginAnalytics.logEvent("login_page", "login_fail_mobile", appLogExtra)
        })
    }

    private fun getForgetPasswordText(): SpannableString {
        val text = getString(R.string.Login_FogetPassword)
        val spannableString = SpannableString(text)
        val underlineSpan = UnderlineSpan()
        spannableString.setSpan(underlineSpan, 0, text.length, 0)
        return spannableString
    }

    companion object {
        const val TAG = "PhoneSignInFragment"

        fun newInstance() = PhoneSignInFragment()

        /**
         * Same as newInstance: a fresh fragment with no arguments.
         */
        fun create() = newInstance()
    }
}
