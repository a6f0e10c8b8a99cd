/*
 * Runs the SMS-code step of phone login, registration, password reset or account binding, and
 * accepts only PhoneActivity as its host. It shares PhoneLoginViewModel with the other fragments
 * of that activity. When the view is created, it sets the header from the view model flags, starts
 * the resend countdown, requests a code and collects the countdown flow while the view is at least
 * STARTED. A complete code is stored on the view model and verified. On success the profile goes
 * to AccountManager, which then closes the activity or opens the password fragment; on failure the
 * input is reset and AccountManager handles the error. Rx subscriptions sit in one
 * CompositeDisposable that is cleared with the view.
 */
package com.telmezo.android.renvolix.section.login.phone

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.data.bean.UserProfile
import com.telmezo.android.renvolix.databinding.FragmentPhoneSmsBinding
import com.telmezo.android.renvolix.section.login.LoginAnalytics
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.launchAndRepeat
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.showKeyboard
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.delay

class PhoneSmsFragment : KaraFragment<FragmentPhoneSmsBinding>() {
    companion object {
        const val TAG = "PhoneSmsFragment"
        private const val INTERVAL_SEC = 60

        fun create() = PhoneSmsFragment()

        fun newInstance() = create()
    }


    /**
     * Optional analytics extras, passed unchanged to every LoginAnalytics and AccountManager call
     * here; null is accepted.
     */
    var appLogExtra: HashMap<String, String>? = null

    /**
     * Activity-scoped, so the phone number, region code, flags and countdown set by earlier
     * fragments in the same activity are visible here.
     */
    internal val viewModel: PhoneLoginViewModel by activityViewModels<PhoneLoginViewModel>()

    /**
     * Cleared in onDestroyView, which disposes in-flight requests so their callbacks stop touching
     * the binding; clear() leaves the instance usable if the view is created again.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    private fun initEditText() {
        mViewBinding.editPhone.setText(viewModel.phoneNumberWithSpace)
        // verifySmsCode takes no argument, so the completed code must be put on the view model
        // before checkCodeAndJump runs.
        mViewBinding.codeView.setOnCompleteListener {
            viewModel.verifyCode = it
            checkCodeAndJump()
        }
        mViewBinding.codeView.requestFocus()
    }

    private fun initObserver() {
        // repeatOnLifecycle(STARTED) cancels collection when the view stops and restarts it on
        // start, and viewLifecycleOwner ends it with the view.
        launchAndRepeat(viewLifecycleOwner.lifecycleScope) {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.resendCountDown.collect { it ->
                    emitCountdown(it)
                }
            }
        }
    }

    /**
     * A positive count shows the label with the seconds left, for example 42 gives "<label>(42s)".
     * Null or 0 means the countdown is over, which enables the resend text and shows the bare
     * label. The positive branch never disables the text; it relies on initViews and resend having
     * done so.
     */
    private fun emitCountdown(count: Int?) {

        if (count != null && count != 0) {
            mViewBinding.textResend.text = "${getString(R.string.login_phone_resend)}(${count}s)"
        } else {
            mViewBinding.textResend.isEnabled = true
            mViewBinding.textResend.text = getString(R.string.login_phone_resend)
        }
    }

    private fun initViews() {
        // isNew takes precedence over resetPassword; when neither is set, the login title is used.
        mViewBinding.title.text = getString(
            if (viewModel.isNew) R.string.register_title
            else if (viewModel.resetPassword) R.string.reset_password_button else R.string.login_with_phone
        )
        mViewBinding.txtSubtitle.text =
            getString(R.string.login_phone_sub_title, viewModel.phoneNumberWithSpace)
        mViewBinding.regionNumber.text = viewModel.regionCode
        // Stays disabled until the countdown emits null or 0 through emitCountdown.
        mViewBinding.textResend.isEnabled = false
        // The analytics precedence is resetPassword, then isNew, then hasPwd. The last branch
        // covers the case where none of the three flags is set, so a plain login still logs the
        // login event.
        mViewBinding.textResend.setOnClickListener {
            resend()
            if (viewModel.resetPassword) {
                LoginAnalytics.logSignInPageEvent(
                    "click_resend_mobile_verify_retrieve", appLogExtra
                )
            } else if (viewModel.isNew) {
                LoginAnalytics.logSignInPageEvent(
                    "click_resend_mobile_verify_register", appLogExtra
                )
            } else if (viewModel.hasPwd) {
                LoginAnalytics.logSignInPageEvent(
                    "click_resend_mobile_verify_login", appLogExtra
                )
            } else if (!viewModel.isNew && !viewModel.hasPwd && !viewModel.resetPassword) {
                LoginAnalytics.logSignInPageEvent(
                    "click_resend_mobile_verify_login", appLogExtra
                )
            }
        }
        mViewBinding.toolbarBack.setOnClickListener {
            // The back event is logged only for a logged-in user outside the reset-password and
            // bind flows; navigation happens in every case.
            if (AccountManager.isLoggedIn() && !viewModel.resetPassword && !viewModel.isBind) {
                AccountManager.logEvent("phone_register_back", null)
            }
            activity?.onBackPressed()
        }
        mViewBinding.toolbarToPwd.setOnClickListener {
            // The button is shown only under the conditions set in onResume, so the hasPwd check
            // only picks the analytics event.
            startSign(appLogExtra)
            if (viewModel.hasPwd) {
                LoginAnalytics.logSignInPageEvent(
                    "click_use_mobile_password", appLogExtra
                )
            }
        }
        // Starts before initObserver subscribes, so the first collected value already reflects
        // this countdown.
        startResendCountdown()
        initEditText()
        if (viewModel.resetPassword) {
            LoginAnalytics.logSignInPageEvent(
                "enter_mobile_verify_retrieve", appLogExtra
            )
        } else if (viewModel.isNew) {
            LoginAnalytics.logSignInPageEvent(
                "enter_mobile_verify_register", appLogExtra
            )
        } else if (viewModel.hasPwd) {
            LoginAnalytics.logSignInPageEvent(
                "enter_mobile_verify_login", appLogExtra
            )
        } else if (!viewModel.isNew && !viewModel.hasPwd && !viewModel.resetPassword) {
            LoginAnalytics.logSignInPageEvent(
                "enter_mobile_verify_login", appLogExtra
            )
        }
    }




    /**
     * The resend text is disabled before the countdown restarts, so it stays off until the
     * countdown reaches null or 0 again; the new code is then requested.
     */
    private fun resend() {
        mViewBinding.codeView.setEnabled(true)
        mViewBinding.textResend.setEnabled(false)
        startResendCountdown()
        getSmsCode()
    }

    private fun getSmsCode() {
        // The returned profile is not used. On success, after 500 ms the keyboard opens on the
        // code view, but only if the fragment is still added, because it may have been removed
        // during the delay. Errors are shown through toastErrorFragmentDefault.
        val disposable = viewModel.requestSmsCode().unwrapOnMainThread()
            .subscribe({ response: UserProfile ->
                lifecycleScope.launchInScope {
                    delay(500)
                    if (isAdded) {
                        val codeView = mViewBinding.codeView
                        codeView.showKeyboard()
                    }
                }

            }) { throwable: Throwable ->
                toastErrorFragmentDefault(throwable)
            }
        disposables.add(disposable)
    }

    private fun checkCodeAndJump() {
        // Shown until either callback below hides it.
        mViewBinding.progressBar.visibility = View.VISIBLE
        val disposable = viewModel.verifySmsCode().unwrapOnMainThread()
            .subscribe({ response: UserProfile ->
                mViewBinding.progressBar.visibility = View.GONE
                mViewBinding.codeView.isEnabled = true
                mViewBinding.codeView.clear()
                // After a verified code the countdown is stopped, so no further resend prompt
                // appears.
                viewModel.stopResendCountDown()
                if (!viewModel.isBind) {
                    // The same 4 is passed to every AccountManager call in this method.
                    AccountManager.loginWithProfile(
                        4, response, appLogExtra = appLogExtra, isSilent = false
                    ) {
                        // A missing extra counts as no password. For example, a new user without a
                        // password goes to the password fragment, and a user with a password who
                        // is not resetting closes the activity.
                        val passwordSetted = response.extra?.passwordSetted ?: false
                        if (passwordSetted && !viewModel.resetPassword) {
                            LoginAnalytics.logSignInPageEvent(
                                "mobile_verify_login_success", appLogExtra
                            )
                            activity?.finish()
                        } else {
                            startPasswordSignIn(appLogExtra)
                            if (viewModel.resetPassword) {
                                LoginAnalytics.logSignInPageEvent(
                                    "mobile_verify_retrieve_success", appLogExtra
                                )
                                LoginAnalytics.logSignInPageEvent(
                                    "mobile_login_success", appLogExtra
                                )
                            } else if (viewModel.isNew) {
                                LoginAnalytics.logSignInPageEvent(
                                    "mobile_register_success", appLogExtra
                                )
                                LoginAnalytics.logSignInPageEvent(
                                    "mobile_verify_register_success", appLogExtra
                                )
                            } else if (!viewModel.isNew && !viewModel.hasPwd && !viewModel.resetPassword) {
                                LoginAnalytics.logSignInPageEvent(
                                    "mobile_verify_login_success", appLogExtra
                                )
                            }
                        }
                    }
                } else {
                    // The bind flow uses the same finish-or-password branching but logs no
                    // analytics.
                    AccountManager.onProfileSuccess(response, 4) {
                        val passwordSetted = response.extra?.passwordSetted ?: false
                        if (passwordSetted && !viewModel.resetPassword) {
                            activity?.finish()
                        } else {
                            startPasswordSignIn(appLogExtra)
                        }
                    }
                }
                // These run right after the AccountManager call returns, not inside its callback,
                // so they do not wait for that callback.
                if (!viewModel.resetPassword) {
                    LoginAnalytics.logSignInPageEvent(
                        "mobile_login_success", appLogExtra
                    )
                }
                LoginAnalytics.logEvent(
                    "login_page", "obtained_mobile_token_success", appLogExtra
                )
            }) { throwable: Throwable ->
                mViewBinding.progressBar.visibility = View.GONE
                mViewBinding.codeView.isEnabled = true
                mViewBinding.codeView.clear()
                // Clears the stored code so the next completion sets a fresh one.
                viewModel.verifyCode = ""
                if (!viewModel.isBind) {
                    // All failure analytics run inside AccountManager's callback, with the same
                    // flag precedence as the resend events.
                    AccountManager.handleLoginFailure(4, throwable, appLogExtra, false) {
                        if (viewModel.resetPassword) {
                            LoginAnalytics.logSignInPageEvent(
                                "mobile_verify_retrieve_fail", appLogExtra
                            )
                            LoginAnalytics.logSignInPageEvent(
                                "mobile_login_fail", appLogExtra
                            )
                        } else if (viewModel.isNew) {
                            LoginAnalytics.logSignInPageEvent(
                                "mobile_register_fail", appLogExtra
                            )
                            LoginAnalytics.logSignInPageEvent(
                                "mobile_verify_register_fail", appLogExtra
                            )
                            LoginAnalytics.logSignInPageEvent(
                                "mobile_login_fail", appLogExtra
                            )
                        } else if (viewModel.hasPwd) {
                            LoginAnalytics.logSignInPageEvent(
                                "mobile_verify_login_fail", appLogExtra
                            )
                            LoginAnalytics.logSignInPageEvent(
                                "mobile_login_fail", appLogExtra
                            )
                        } else if (!viewModel.isNew && !viewModel.hasPwd && !viewModel.resetPassword) {
                            LoginAnalytics.logSignInPageEvent(
                                "mobile_verify_login_fail", appLogExtra
                            )
                            LoginAnalytics.logSignInPageEvent(
                                "mobile_login_fail", appLogExtra
                            )
                        }
                        LoginAnalytics.logEvent(
                            "login_page", "login_fail_authorization_mobile", appLogExtra
                        )
                    }
                } else {
                    // In the bind flow, AccountManager handles the error and the callback does
                    // nothing more.
                    AccountManager.handleUserProfileError(throwable, 4) {
                        //do nothing
                    }
                }
            }
        disposables.add(disposable)
    }


    internal fun startPasswordSignIn(appLogExtra: HashMap<String, String>? = null) {
        // Puts PhonePasswordFragment into login_container under the tag "PhonePasswordFragment";
        // with no activity, nothing happens.
        activity?.addFragment(
            PhonePasswordFragment.create(), R.id.login_container, true, "PhonePasswordFragment"
        )
    }

    private fun startResendCountdown() {
        viewModel.startResendCountDown()
    }

    private fun startSign(appLogExtra: HashMap<String, String>? = null) {
        // popBackStackImmediate returns true only when an entry was popped, and a null activity
        // makes the comparison false. On a pop, the event is logged; otherwise PhoneSignInFragment
        // is added.
        if (activity?.supportFragmentManager?.popBackStackImmediate() == true) {
            LoginAnalytics.logSignInPageEvent(
                "enter_mobile_password", appLogExtra
            )
        } else {
            activity?.addFragment(
                PhoneSignInFragment.create(), R.id.login_container, true, "PhoneSignInFragment"
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called after super, so any callback still pending from these requests is disposed once
        // the view is torn down.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume, so a change to the flags while paused shows up. The button
        // is visible only for an existing, non-bind user who has a password and is not resetting.
        mViewBinding.toolbarToPwd.visibility =
            if (!viewModel.isNew && !viewModel.isBind && viewModel.hasPwd && !viewModel.resetPassword) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any other host throws. Views are set up first, then the code is requested, then the
        // countdown is observed.
        if (requireActivity() is PhoneActivity) {
            initViews()
            getSmsCode()
            initObserver()
        } else {
            throw IllegalArgumentException("Hosted activity is not PhoneActivity")
        }
    }

    override fun bindingView(): FragmentPhoneSmsBinding {
        // Inflates with no parent; attaching the view is left to the KaraFragment base.
        FragmentPhoneSmsBinding.inflate(layoutInflater).run {
            return this
        }
    }
}
