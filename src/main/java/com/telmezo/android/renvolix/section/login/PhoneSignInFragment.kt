/*
 * Provides the password step of phone sign-in, reading region, phone and credentials from a
 * LoginViewModel that belongs to the hosting PhoneActivity. Password edits are stored in the view
 * model and re-check validity to enable the next button. The button or a keyboard action runs
 * viewModel.login(). On success, the result's bind infos and user go back into the view model, a
 * LoginEvent is posted and the activity finishes; on failure, the error message is shown as a
 * toast. The forgot-password and code-login links both set viewModel.forgetPassword and swap in
 * PhoneSmsFragment.
 */
package com.telmezo.android.renvolix.section.login

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import com.telmezo.android.renvolix.R
import app.event.LoginEvent
import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.tracker.Tracker
import com.telmezo.android.renvolix.section.notification.NotificationCenter
import com.telmezo.android.renvolix.utils.FragmentNavigator
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.ViewUtils
import com.telmezo.android.renvolix.utils.executor.Executors

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.fragment_phone_signin.*

import java.util.HashMap

class PhoneSignInFragment : KaraBaseFragment() {

    /**
     * Taken from the hosting PhoneActivity rather than created here, so values set on it outlive
     * this fragment's view.
     */
    private lateinit var viewModel: LoginViewModel
    /**
     * Holds the latest login subscription so onDestroyView can dispose it.
     */
    private var disposable: Disposable? = null
    /**
     * Runs on the main thread for the delayed keyboard hide; its pending callbacks are dropped in
     * onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Optional extras passed to every LoginTracker call here; stays null unless setAnalyticsParams
     * was called.
     */
    private var analyticsParams: HashMap<String, String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_phone_signin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the cast below, so any other host fails with IllegalArgumentException
        // instead of a cast error.
        if (requireActivity() !is PhoneActivity) {
            throw IllegalArgumentException("Hosted activity is not PhoneActivity")
        }
        viewModel = (activity as PhoneActivity).viewModel
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops login callbacks from touching views or the activity after the view is gone.
        disposable?.let { RxUtils.dispose(it) }
        handler.removeCallbacksAndMessages(null)
    }

    private fun setupViews() {
        toolbar_back.setOnClickListener { activity?.onBackPressed() }
        imageVisible.setOnClickListener { toggleVisibility() }
        buttonNext.setOnClickListener { signIn() }
        // Sets the initial state from any password already in the view model, since the watcher
        // only reacts to later edits.
        buttonNext.isEnabled = viewModel.isValid()
        forgetPassword.setOnClickListener {
            viewModel.forgetPassword = true
            openSmsPage()
        }
        forgetPassword.text = getString(R.string.Login_FogetPassword)
        regionNumber.text = viewModel.region
        editText.setText(viewModel.phone)
        // Limits the password to 20 characters.
        editPassword.filters = arrayOf(InputFilter.LengthFilter(20))
        editPassword.addTextChangedListener(passwordWatcher)
        // Any editor action signs in when the input is valid; only "Go" counts as handled
        editPassword.setOnEditorActionListener { _, actionId, _ ->
            if (viewModel.isValid()) {
                signIn()
            }
            actionId == EditorInfo.IME_ACTION_GO
        }
        loginUseCode.setOnClickListener {
            viewModel.forgetPassword = false
            openSmsPage()
        }
        // Hides the keyboard after 500 ms; the isAdded check skips this if the fragment was
        // detached in the meantime.
        handler.postDelayed({
            if (isAdded) {
                ViewUtils.hideKeyboard(editPassword)
            }
        }, 500L)
    }

    private fun signIn() {
        // Wraps viewModel.login() with RxUtils.applyIo before subscribing; the success result is
        // nullable, so bind infos and user are applied only when present.
        disposable = RxUtils.applyIo(viewModel.login())
            .subscribe({
                ToastUtils.show(this@PhoneSignInFragment, R.string.Login_Success)
                it?.bindInfos?.let {
                    viewModel.bindInfos = it
                }
                it?.user?.let { user ->
                    viewModel.user = user
                    EventBusHelper.post(LoginEvent(user))
                    // Shows the login notification on the shared executor, not on the subscriber's
                    // thread.
                    Executors.executor().execute {
                        NotificationCenter.show("login")
                    }
                }
                // Finishes the activity and refreshes tracking even when the result carries no
                // user.
                activity?.finish()
                Tracker.refresh()
                LoginTracker.track("login_page", "login_success_mobile", analyticsParams)
            }, {
                ToastUtils.show(this@PhoneSignInFragment, it.message)
                LoginTracker.track("login_page", "login_fail_mobile", analyticsParams)
            })
    }

    private val passwordWatcher = object : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            // Stores null when the editable is null; isValid then decides the button state.
            viewModel.password = editable?.toString()
            buttonNext.isEnabled = viewModel.isValid()
        }
    }

    private fun toggleVisibility() {
        // A selected state means the password is shown as plain text; each click flips it.
        val selected = !imageVisible.isSelected
        imageVisible.isSelected = selected
        val transformMethod = if (selected) HideReturnsTransformationMethod
            .getInstance() else PasswordTransformationMethod.getInstance()
        editPassword.transformationMethod = transformMethod
        // Moves the cursor back to the end after the transformation method changes.
        editPassword.setSelection(editPassword.length())
    }

    private fun openSmsPage() {
        activity?.let {
            FragmentNavigator.replace(it, PhoneSmsFragment.create(), R.id.fragment_container)
        }
    }

    /**
     * Returns this so the call can be chained after newInstance().
     */
    fun setAnalyticsParams(params: HashMap<String, String>?): PhoneSignInFragment {
        analyticsParams = params
        return this
    }

    companion object {
        fun newInstance() = PhoneSignInFragment()
    }
}
