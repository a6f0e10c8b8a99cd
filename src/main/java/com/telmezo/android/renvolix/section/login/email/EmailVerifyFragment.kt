/*
 * Sends an email verification code, runs a 60-second resend countdown and checks the entered code
 * through the activity-scoped EmailLoginViewModel, so email, verifyCode and currentState are
 * shared with the other login fragments. On view creation it wires the views, requests a code
 * (which starts the countdown) and registers for events. A completed code entry triggers the
 * check, which opens the password fragment on success. onDestroyView stops the handler,
 * unregisters from events and clears both subscription containers.
 */
package com.telmezo.android.renvolix.section.login.email

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.activityViewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.FragmentEmailVerifyBinding
import com.telmezo.android.renvolix.section.login.LoginAnalytics
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.showKeyboard
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import app.event.VerifyCodeEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EmailVerifyFragment : KaraFragment<FragmentEmailVerifyBinding>() {

    companion object {

        const val TAG = "EmailVerifyFragment"

        private const val INTERVAL_SEC = 60

        fun create(): EmailVerifyFragment {
            return EmailVerifyFragment()
        }

        fun newInstance(): EmailVerifyFragment = create()
    }

    /**
     * Holds code-check subscriptions, kept apart from code-request subscriptions so a resend
     * clears only the earlier request.
     */
    private val disposable = CompositeDisposable()
    private val requestDisposable = CompositeDisposable()
    private val viewModel by activityViewModels<EmailLoginViewModel>()
    /**
     * Seconds left before resend is allowed; reset to INTERVAL_SEC on every code request.
     */
    private var remainSecond: Int = INTERVAL_SEC

    /**
     * Ticks once a second on the main looper. From 60 it shows "(59s)", "(58s)" and so on down to
     * "(0s)", and the next tick enables the resend button with the plain label, about 61 seconds
     * after the request.
     */
    private val countDownRunnable: Runnable = object : Runnable {
        override fun run() {
            if (remainSecond == 0) {
                mViewBinding.emailVerifyResend?.isEnabled = true
                mViewBinding.emailVerifyResend?.text = getString(R.string.fragment_sms_verify_not_receive_sms_resend)
            } else {
                remainSecond--
                mViewBinding.emailVerifyResend?.text = getString(R.string.fragment_sms_verify_not_receive_sms_resend) + "(" + remainSecond + "s)"
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * The same handler runs the countdown and the delayed keyboard, so one
     * removeCallbacksAndMessages call in onDestroyView cancels both.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private fun initView() {
        mViewBinding.emailVerifyBack.setOnClickListener { activity?.onBackPressed() }

        // The button stays disabled while counting down, so this only fires after the countdown
        // has finished.
        mViewBinding.emailVerifyResend.setOnClickListener {
            requestEmailCode()
            // state 3 is registration, 4 and 5 are password retrieval
            when (viewModel.currentState) {
                4, 5 -> LoginAnalytics.logSignInPageEvent("click_resend_email_verify_retrieve", viewModel.getExtras())
                3 -> LoginAnalytics.logSignInPageEvent("click_resend_email_verify_register", viewModel.getExtras())
                else -> {
                }
            }
        }

        mViewBinding.emailVerifyEdit.setText(viewModel.email)
        // The finished code is stored on the shared view model before the check starts.
        mViewBinding.emailVerifyCodeView.setOnCompleteListener {
            viewModel.verifyCode = it
            authCodeAndJump()
        }
        mViewBinding.emailVerifyCodeView.requestFocus()
    }

    private fun requestEmailCode() {
        // Disables resend and restarts the count before the request is sent, so the countdown runs
        // whether or not the request succeeds.
        mViewBinding.emailVerifyResend.isEnabled = false
        remainSecond = INTERVAL_SEC
        mViewBinding.emailVerifyCodeView.isEnabled = true
        mViewBinding.emailVerifyResend.text = getString(R.string.fragment_sms_verify_not_receive_sms_resend) + "(" + remainSecond + "s)"
        handler.postDelayed(countDownRunnable, 1000)
        // Clears a pending earlier code request, but not an unfinished code check, before the new
        // request is added.
        requestDisposable.clear()
        requestDisposable.add(ResponseUnwrapper.unwrapOnMainThread(viewModel.requestEmailVerify())
                .subscribe({
                    // Shows the keyboard 500 ms after a successful request, and only if the
                    // fragment is still attached.
                    handler.postDelayed({
                        if (isAdded) {
                            mViewBinding.emailVerifyCodeView?.showKeyboard()
                        }
                    }, 500)
                }, {
                    // A failed request only shows a toast; the countdown keeps running.
                    toastErrorFragmentDefault(it)
                }))
    }

    private fun authCodeAndJump() {
        // The progress indicator stays visible until either callback hides it.
        mViewBinding.emailVerifyProgress.visibility = View.VISIBLE
        disposable.add(ResponseUnwrapper.unwrapOnMainThread(viewModel.authEmailCode()).subscribe({
            when (viewModel.currentState) {
                4, 5 -> LoginAnalytics.logSignInPageEvent("email_verify_retrieve_success", viewModel.getExtras())
                3 -> LoginAnalytics.logSignInPageEvent("email_verify_register_success", viewModel.getExtras())
                else -> {
                }
            }
            mViewBinding.emailVerifyProgress.visibility = View.GONE
            mViewBinding.emailVerifyCodeView.isEnabled = true
            mViewBinding.emailVerifyCodeView.clear()
            // Shortens the countdown: the next tick goes from 1 to 0 and the tick after it
            // re-enables resend.
            remainSecond = 1
            toPassword()
            LoginAnalytics.logEvent("login_page", "obtained_email_token_success", viewModel.getExtras())
        }, {
            // On failure the code view is cleared and re-enabled so the user can type a new code.
            mViewBinding.emailVerifyProgress.visibility = View.GONE
            toastMessageFragmentDefault(it.message)
            mViewBinding.emailVerifyCodeView.isEnabled = true
            mViewBinding.emailVerifyCodeView.clear()
            when (viewModel.currentState) {
                4, 5 -> LoginAnalytics.logSignInPageEvent("email_verify_retrieve_fail", viewModel.getExtras())
                3 -> LoginAnalytics.logSignInPageEvent("email_verify_register_fail", viewModel.getExtras())
                else -> {
                }
            }
            LoginAnalytics.logEvent("login_page", "login_email_authorization_mobile", viewModel.getExtras())
        }))
    }

    private fun toPassword() {
        activity?.addFragment(EmailPasswordFragment.create(), R.id.full_fragment_container, true, "EmailPasswordFragment")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
        // Stops event delivery, since the handler below touches the view binding.
        EventBusHelper.unregister(this)
        disposable.clear()
        requestDisposable.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVerifyCodeEvent(e: VerifyCodeEvent) {
        // A null code in the event is ignored.
        e.code?.also { mViewBinding.emailVerifyCodeView.setVerifyCode(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are wired before the first request because requestEmailCode sets their text and
        // enabled state.
        initView()
        requestEmailCode()

        EventBusHelper.register(this)
        when (viewModel.currentState) {
            4, 5 -> LoginAnalytics.logSignInPageEvent("enter_email_verify_retrieve", viewModel.getExtras())
            3 -> LoginAnalytics.logSignInPageEvent("enter_email_verify_register", viewModel.getExtras())
            else -> {
            }
        }
        UmengLogger.logEventWithParams("login_page", "enter_email_register", viewModel.getExtras())
    }

    override fun bindingView(): FragmentEmailVerifyBinding {
        return FragmentEmailVerifyBinding.inflate(layoutInflater)
    }
}
