/*
 * Collects a login email, checks its format as it is typed, and asks the activity-shared
 * EmailLoginViewModel whether the address is registered before moving on. Each edit passes through
 * the text watcher, which stores the email and its analytics copy in the view model and recolours
 * the next button. Tapping next or any editor action runs checkEmailAndJump, which calls
 * checkEmailRegister and, based on the result and viewModel.currentState, adds the password or
 * verification fragment to the login container. The isChecking flag and the CompositeDisposable
 * tie that request to the view's lifetime.
 */
package com.telmezo.android.renvolix.section.login.email

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.databinding.FragmentEmailInputBinding
import com.telmezo.android.renvolix.section.login.LoginAnalytics
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.hideSoftKeyboard
import com.telmezo.android.renvolix.utils.showSoftKeyboard
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable

class EmailInputFragment : KaraFragment<FragmentEmailInputBinding>() {

    companion object {
        const val TAG = "EmailInputFragment"
        fun newInstance() = EmailInputFragment()
    }

    /**
     * Scoped to the activity, so the email, extras and state written here are shared with the
     * other login fragments that use it.
     */
    private val viewModel by activityViewModels<EmailLoginViewModel>()
    private val disposable = CompositeDisposable()
    /**
     * Blocks a second registration check while one is running; it is cleared on success, on error
     * and when the view is destroyed.
     */
    private var isChecking = false

    private val textChangedListener = object : TextWatcher{
        override fun afterTextChanged(s: Editable?) {
            // Ignores edits while the fragment is leaving, so late text callbacks do not overwrite
            // the view model.
            if (isRemoving || isDetached) {
                return
            }
            viewModel.email = s?.toString() ?: ""
            // Copied into extras so every later analytics event from these screens carries the
            // email.
            viewModel.extras["email"] = viewModel.email
            s?.toString()?.let { switchValidationSign(viewModel.isEmailValid(it)) }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    override fun bindingView(): FragmentEmailInputBinding = FragmentEmailInputBinding.inflate(layoutInflater)

    private fun checkEmailAndJump(){
        if (isChecking) {
            return
        }
        mViewBinding.emailInputEdit.clearFocus()
        // Validates the field's current text directly instead of relying on viewModel.email.
        if (!viewModel.isEmailValid(mViewBinding.emailInputEdit.text.toString())) {
            toastResourceFragmentDefault(R.string.registration_email_invalid)
            return
        }
        mViewBinding.emailInputProgress.visibility = View.VISIBLE
        isChecking = true
        viewModel.checkEmailRegister()
            .unwrapOnMainThread()
            .subscribe({
                isChecking = false
                viewModel.hasRegister = it.hasEmailRegistered
                // Order matters: the currentState == 6 branches are tested first. In that state a
                // registered email only shows an error, and an unregistered one goes to
                // verification with the state unchanged. In any other state a registered email
                // sets 2 and opens the password screen, and an unregistered one sets 3 and opens
                // verification.
                when {
                    viewModel.currentState == 6 && it.hasEmailRegistered -> {
                        toastResourceFragmentDefault(R.string.login_email_not_verify)
                        LoginAnalytics.logSignInPageEvent("email_account_fail", viewModel.extras)
                    }
                    viewModel.currentState == 6 && !it.hasEmailRegistered -> {
                        toVerify()
                    }
                    it.hasEmailRegistered -> {
                        viewModel.currentState = 2
                        toPassword()
                    }
                    !it.hasEmailRegistered -> {
                        viewModel.currentState = 3
                        toVerify()
                    }
                }
                mViewBinding.emailInputProgress.visibility = View.GONE
            }, {
                isChecking = false
                toastErrorFragmentDefault(it)
                mViewBinding.emailInputProgress.visibility = View.GONE
                LoginAnalytics.logSignInPageEvent("email_account_fail", viewModel.extras)
            }).let { disposable.add(it) }
    }

    private fun initView(){
        mViewBinding.emailInputBack.setOnClickListener {
            hideSoftKeyboard(mViewBinding.emailInputEdit)
            activity?.onBackPressed()
        }
        mViewBinding.emailInputNext.setOnClickListener {
            checkEmailAndJump()
        }
        // The button starts with the invalid styling, and switchValidationSign updates it once the
        // text changes.
        mViewBinding.emailInputNext.setBackgroundResource(R.drawable.bg_corner_100_EDEFEE)
        mViewBinding.emailInputNext.setTextColor(mViewBinding.emailInputNext.context.resources.getColor(R.color.kara_text_default_gray_9))
        // The watcher is attached before the saved email is restored below, so restoring the text
        // also runs validation and colours the button.
        mViewBinding.emailInputEdit.addTextChangedListener(textChangedListener)
        // Every editor action starts the check. Only IME_ACTION_GO is reported as handled; other
        // actions return false and keep their default handling.
        mViewBinding.emailInputEdit.setOnEditorActionListener { _: TextView?, i: Int, _: KeyEvent? ->
            checkEmailAndJump()
            if (i == EditorInfo.IME_ACTION_GO) {
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        mViewBinding.emailInputEdit.postDelayed({
            showSoftKeyboard(mViewBinding.emailInputEdit)
        }, 500)
        mViewBinding.emailInputEdit.setText(viewModel.email)
        // Puts the cursor at the end of the restored email.
        mViewBinding.emailInputEdit.setSelection(mViewBinding.emailInputEdit.text.length)
    }

    private fun switchValidationSign(isValid: Boolean) {
        mViewBinding.emailInputNext.setBackgroundResource(if (isValid) R.drawable.bg_corner_100_F47D32 else R.drawable.bg_corner_100_EDEFEE)
        // Falls back to white when the context or resources are null.
        mViewBinding.emailInputNext.setTextColor(mViewBinding.emailInputNext.context?.resources?.getColor(if (isValid) R.color.white else R.color.kara_text_default_gray_9) ?: Color.WHITE)
    }

    private fun toPassword() {
        LoginAnalytics.logSignInPageEvent("email_account_success", viewModel.extras)
        // When the fragment is detached, activity is null and no navigation happens.
        activity?.let {
            it.addFragment(EmailPasswordFragment.newInstance(), R.id.login_fragment_container, true, "EmailPasswordFragment")
        }
    }

    private fun toVerify() {
        LoginAnalytics.logSignInPageEvent("email_account_success", viewModel.extras)
        activity?.let {
            it.addFragment(EmailVerifyFragment.newInstance(), R.id.login_fragment_container, true, "EmailVerifyFragment")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        LoginAnalytics.logSignInPageEvent("enter_email_account", viewModel.extras)
    }

    override fun onDestroyView() {
        // Dropping pending subscriptions and resetting isChecking lets a recreated view start a
        // fresh check.
        disposable.clear()
        isChecking = false
        super.onDestroyView()
    }

}
