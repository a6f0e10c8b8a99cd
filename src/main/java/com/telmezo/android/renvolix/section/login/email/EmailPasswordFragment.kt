/*
 * Drives the password step of several email account flows, choosing behaviour from the
 * activity-scoped view model's currentState: 2 logs in, 3 registers, 4 and 6 set a password, and 5
 * resets a forgotten one. As the user types, the text watcher copies the password into the view
 * model and restyles the Next button. gotoNext validates the password and shows progress. It then
 * subscribes to the view model request that matches the state and hands the result to
 * AccountManager, whose callbacks hide progress and then finish the activity or move to another
 * fragment. Subscriptions and the delayed keyboard post are cleared in onDestroyView.
 */
package com.telmezo.android.renvolix.section.login.email

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.FragmentEmailPasswordBinding
import com.telmezo.android.renvolix.section.login.LoginAnalytics
import com.telmezo.android.renvolix.section.login.profile.ProfileEditFragment
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.hideKeyboard
import com.telmezo.android.renvolix.utils.replaceFragment
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.showKeyboard
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable

/**
 * Reads its views through mViewBinding, which comes from KaraFragment and is built by
 * bindingView(); each state-dependent branch reads viewModel.currentState at the moment it runs.
 */
class EmailPasswordFragment : KaraFragment<FragmentEmailPasswordBinding>() {

    companion object {
        const val TAG = "EmailPasswordFragment"

        /**
         * Takes no arguments, because everything this screen needs comes from the shared view
         * model.
         */
        fun create(): EmailPasswordFragment {
            return EmailPasswordFragment()
        }

        /**
         * Alias of create(), returning the same kind of fresh instance.
         */
        fun newInstance(): EmailPasswordFragment = create()
    }

    /**
     * Scoped to the activity, so email, currentState, refer and extras set by earlier screens are
     * visible here. Values written here, such as password and currentState, outlive this fragment
     * when it is replaced.
     */
    private val viewModel by activityViewModels<EmailLoginViewModel>()

    /**
     * Holds every request subscription started in gotoNext so that onDestroyView can dispose them
     * all at once.
     */
    private val disposable = CompositeDisposable()
    /**
     * Created on first use and bound to the main looper; it is used only for the delayed keyboard
     * post in initView.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        // Runs after each edit, so viewModel.password always matches the field before gotoNext
        // reads it.
        override fun afterTextChanged(s: Editable?) {
            viewModel.password = s?.toString() ?: ""
            // The button's look follows isPasswordLengthValid, while gotoNext checks
            // isPasswordValid, so an enabled button can still end in the invalid-password toast.
            val enabled = viewModel.isPasswordLengthValid()
            mViewBinding.emailPasswordNext?.setBackgroundResource(if (enabled) R.drawable.bg_full_radius else R.drawable.bg_full_radius_cfd7d8)
            mViewBinding.emailPasswordNext?.setTextColor(
                    when (enabled) {
                        // Color.GRAY is used only when the button, its context or its resources
                        // are null.
                        true -> mViewBinding.emailPasswordNext?.context?.resources?.getColor(R.color.white) ?: Color.GRAY
                        false -> mViewBinding.emailPasswordNext?.context?.resources?.getColor(R.color.color_FE2F5A_30) ?: Color.GRAY
                    }
            )
            // Disabling the button keeps clicks from reaching gotoNext while the length check
            // fails; the keyboard action path does not depend on this flag.
            mViewBinding.emailPasswordNext?.isEnabled = enabled
        }
    }

    /**
     * Each success and failure callback below hides the progress view again. A state value outside
     * 2 to 6 starts no request.
     */
    private fun gotoNext() {
        if(!viewModel.isPasswordValid()){
            context?.toastResourceDefault(R.string.email_password_error_invalid)
            return
        }
        // Focus is released while the request runs, and each failure callback gives it back to the
        // password field.
        mViewBinding.emailPasswordPwd.clearFocus()
        mViewBinding.emailPasswordProgress.visibility = View.VISIBLE
        when (viewModel.currentState) {
            // log in with email and password
            2 -> {
                // The same constant 9 is passed to every AccountManager call in this file. On
                // success the activity finishes; on failure the field is refocused.
                disposable.add(viewModel.loginWithPassword().unwrapOnMainThread().subscribe({ profile ->
                    AccountManager.instance.handleLoginSuccess(
                            9,
                            profile,
                            viewModel.refer,
                            viewModel.extras) {
                        mViewBinding.emailPasswordProgress.visibility = View.GONE
                        LoginAnalytics.logSignInPageEvent("email_password_success", viewModel.extras)
                        activity?.finish()
                    }
                }, { error ->
                    LoginAnalytics.logSignInPageEvent("email_password_fail", viewModel.extras)
                    AccountManager.instance.handleLoginFailure(9, error, viewModel.extras) {
                        mViewBinding.emailPasswordPwd.requestFocus()
                        mViewBinding.emailPasswordProgress.visibility = View.GONE
                    }
                }))
            }
            // register: set the password, then log in
            3 -> {
                // Success is logged as two events, one for the password being set and one for the
                // registration.
                disposable.add(viewModel.setPasswordAndLogin().unwrapOnMainThread().subscribe({ profile ->
                    LoginAnalytics.logSignInPageEvent("email_register_set_password_success", viewModel.extras)
                    LoginAnalytics.logSignInPageEvent("email_register_success", viewModel.extras)
                    AccountManager.instance.handleLoginSuccess(
                            9,
                            profile,
                            viewModel.refer,
                            viewModel.extras) {
                        mViewBinding.emailPasswordProgress.visibility = View.GONE
                        // Unlike the login branch, a new registration continues to profile editing
                        // instead of finishing the activity.
                        startGenderEdit()
                    }
                }, { error ->
                    LoginAnalytics.logSignInPageEvent("email_register_set_password_fail", viewModel.extras)
                    LoginAnalytics.logSignInPageEvent("email_register_fail", viewModel.extras)
                    AccountManager.instance.handleLoginFailure(9, error, viewModel.extras) {
                        mViewBinding.emailPasswordPwd.requestFocus()
                        mViewBinding.emailPasswordProgress.visibility = View.GONE
                    }
                }))
            }
            // This state sends its results through onProfileSuccess and handleUserProfileError
            // rather than the login handlers, and it logs no analytics.
            6 -> {
                disposable.add(viewModel.setPasswordAndLogin().unwrapOnMainThread().subscribe({ profile ->
                    AccountManager.instance.onProfileSuccess(profile, 9) {
                        mViewBinding.emailPasswordProgress.visibility = View.GONE
                        activity?.finish()
                    }
                }, { error ->
                    AccountManager.instance.handleUserProfileError(error, 9) {
                        mViewBinding.emailPasswordPwd.requestFocus()
                        mViewBinding.emailPasswordProgress.visibility = View.GONE
                    }
                }))
            }
            4 -> {
                disposable.add(viewModel.setPwd().unwrapOnMainThread().subscribe({ profile ->
                    AccountManager.instance.handleLoginSuccess(
                            9,
                            profile,
                            viewModel.refer,
                            viewModel.extras,
                            false) {
                        mViewBinding.emailPasswordProgress.visibility = View.GONE
                        LoginAnalytics.logSignInPageEvent("email_retireve_set_password_success", viewModel.extras)
                        // The toast is shown before finish(), so it appears as the screen closes.
                        toastResourceFragmentDefault(R.string.email_retrieve_reset_success)
                        activity?.finish()
                    }
                }, { error ->
                    AccountManager.instance.handleLoginFailure(9, error, viewModel.extras, false) {
                        mViewBinding.emailPasswordPwd.requestFocus()
                        mViewBinding.emailPasswordProgress.visibility = View.GONE
                        LoginAnalytics.logSignInPageEvent("email_retireve_set_password_fail", viewModel.extras)
                    }
                }))
            }
            // forgotten password: reset it, then return to the password login page
            5 -> {
                disposable.add(viewModel.resetPwd().unwrapOnMainThread().subscribe({ profile ->
                    AccountManager.instance.handleLoginSuccess(
                            9,
                            profile,
                            viewModel.refer,
                            viewModel.extras,
                            false) {
                        mViewBinding.emailPasswordProgress.visibility = View.GONE
                        LoginAnalytics.logSignInPageEvent("email_retireve_set_password_success", viewModel.extras)
                        // Pops once for each fragment currently attached. For example, with three
                        // fragments it makes up to three pops, and a pop on an empty stack does
                        // nothing. Any exception from popping is ignored and the flow continues.
                        try {
                            val size = activity?.supportFragmentManager?.fragments?.size ?: 0
                            for (i in 0 until size) {
                                activity?.supportFragmentManager?.popBackStackImmediate()
                            }
                        } catch (e: Exception) {
                        }
                        // The state is set to 2 before create(), so the new instance's initView
                        // shows the login title and the forgot-password link.
                        viewModel.currentState = 2
                        activity?.replaceFragment(create(), R.id.fragment_container, false, TAG)
                        toastResourceFragmentDefault(R.string.email_password_reset_success)
                    }
                }, { error ->
                    AccountManager.instance.handleLoginFailure(9, error, viewModel.extras, false) {
                        mViewBinding.emailPasswordPwd.requestFocus()
                        mViewBinding.emailPasswordProgress.visibility = View.GONE
                        LoginAnalytics.logSignInPageEvent("email_retireve_set_password_fail", viewModel.extras)
                    }
                }))
            }
        }
    }

    /**
     * Sets the title and forgot-password visibility for the current state, wires the listeners,
     * and applies the initial Next button style.
     */
    private fun initView() {
        when (viewModel.currentState) {
            2 -> {
                mViewBinding.emailPasswordTitle.text = getString(R.string.email_login_title)
                mViewBinding.emailPasswordForgetPasswordContainer.setVisibleOrGone(true)
                LoginAnalytics.logSignInPageEvent("enter_email_password", viewModel.extras)
            }
            3 -> {
                mViewBinding.emailPasswordTitle.text = getString(R.string.email_register_title)
                mViewBinding.emailPasswordForgetPasswordContainer.setVisibleOrGone(false)
                LoginAnalytics.logSignInPageEvent("enter_email_register_set_password", viewModel.extras)
            }
            4 -> {
                mViewBinding.emailPasswordTitle.text = getString(R.string.email_register_title)
                mViewBinding.emailPasswordForgetPasswordContainer.setVisibleOrGone(false)
                LoginAnalytics.logSignInPageEvent("enter_email_retireve_set_password", viewModel.extras)
            }
            5 -> {
                mViewBinding.emailPasswordTitle.text = getString(R.string.email_register_title)
                mViewBinding.emailPasswordForgetPasswordContainer.setVisibleOrGone(false)
                LoginAnalytics.logSignInPageEvent("enter_email_retireve_set_password", viewModel.extras)
            }
            // State 6 logs no enter event, unlike states 2 to 5.
            6 -> {
                mViewBinding.emailPasswordTitle.text = getString(R.string.email_register_title)
                mViewBinding.emailPasswordForgetPasswordContainer.setVisibleOrGone(false)

            }
        }

        mViewBinding.emailPasswordForgetPassword.setOnClickListener {
            startForgetPwd()
            LoginAnalytics.logSignInPageEvent("click_email_retrieve_password", viewModel.extras)
            UmengLogger.instance.logUmengExtra("login_page", "click_email_retrieve", viewModel.extras)
        }
        mViewBinding.emailPasswordBack.setOnClickListener {
            hideKeyboard(mViewBinding.emailPasswordPwd)
            activity?.onBackPressed()
        }
        // The email is only displayed; it comes from the view model, filled in on an earlier
        // screen.
        mViewBinding.emailPasswordEmail.text = viewModel.email
        mViewBinding.emailPasswordNext.run {
            setOnClickListener {
                gotoNext()
            }
            // The style is computed here because the text watcher only reacts to later edits; the
            // same length check decides both the background and the text colour.
            setBackgroundResource(if (viewModel.isPasswordLengthValid()) R.drawable.bg_full_radius else R.drawable.bg_full_radius_cfd7d8)
            setTextColor(resources.getColor(if (viewModel.isPasswordLengthValid()) R.color.white else R.color.color_FE2F5A_30))
        }

        mViewBinding.emailPasswordPwd.run {
            // Caps typed input at 20 characters, which also bounds viewModel.password.
            filters = arrayOf(InputFilter.LengthFilter(20))
            addTextChangedListener(textWatcher)
            // gotoNext runs only when the password is valid, whatever the action id, so invalid
            // input gives no toast on this path. The listener reports the event as consumed only
            // for IME_ACTION_GO.
            setOnEditorActionListener { _, actionId, _ ->
                if (viewModel.isPasswordValid()) {
                    gotoNext()
                }
                actionId == EditorInfo.IME_ACTION_GO
            }
        }
        mViewBinding.emailPasswordVisible.setOnClickListener {
            togglePasswordVisibility()
        }

        // Shows the keyboard after 500 ms. The isAdded check skips the call if the fragment was
        // detached meanwhile, and onDestroyView removes the pending post.
        handler.postDelayed({ if (isAdded) mViewBinding.emailPasswordPwd?.showKeyboard() }, 500)
    }

    /**
     * Setting state 5 in the shared view model before adding EmailVerifyFragment lets later
     * screens, including a later instance of this one, take the reset branch.
     */
    private fun startForgetPwd() {
        viewModel.currentState = 5
        activity?.addFragment(EmailVerifyFragment.create(), R.id.fragment_container, true, "EmailVerifyFragment")
    }


    /**
     * Passes the view model's extras on to the profile editor.
     */
    private fun startGenderEdit() {
        activity?.addFragment(ProfileEditFragment.newInstance(viewModel.extras), R.id.fragment_container)
    }

    /**
     * The toggle's selected flag holds the current mode: selected means plain text, unselected
     * means masked.
     */
    private fun togglePasswordVisibility() {
        val newState = mViewBinding.emailPasswordVisible.isSelected.not()
        mViewBinding.emailPasswordVisible.isSelected = newState
        mViewBinding.emailPasswordPwd.transformationMethod = when (newState) {
            true -> HideReturnsTransformationMethod.getInstance()
            false -> PasswordTransformationMethod.getInstance()
        }
        // Moves the cursor back to the end after the transformation method is swapped.
        mViewBinding.emailPasswordPwd.setSelection(mViewBinding.emailPasswordPwd.length())
    }

    /**
     * Disposing the subscriptions drops request callbacks that would touch the destroyed view.
     * Passing null removes every pending post, including the keyboard one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
        handler.removeCallbacksAndMessages(null)
    }


    /**
     * Runs each time the view is created again, so setup and the enter events repeat on every
     * recreation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        UmengLogger.instance.logUmengExtra("login_page", "enter_email_login", viewModel.extras)
    }

    /**
     * Inflated without a parent; KaraFragment uses the result to provide mViewBinding.
     */
    override fun bindingView(): FragmentEmailPasswordBinding {
        return FragmentEmailPasswordBinding.inflate(layoutInflater)
    }

}
