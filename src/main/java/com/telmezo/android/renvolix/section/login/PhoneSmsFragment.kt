/*
 * Runs the SMS-code step of phone login. Once its view exists, it takes the LoginViewModel from
 * the hosting PhoneActivity, fills in the titles and phone number, starts a 60-second resend
 * countdown and requests a code. The countdown runs on a main-thread handler: the fragment posts
 * itself as the Runnable, one tick per second. Entering a complete code starts verification. A
 * successful result finishes the activity or moves on to the password fragment, and may store the
 * user in the session. Pending handler work and Rx subscriptions are dropped in onDestroyView.
 */
package com.telmezo.android.renvolix.section.login

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.telmezo.android.renvolix.R
import app.event.LoginEvent
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.ViewUtils
import com.telmezo.android.renvolix.utils.replace
import com.telmezo.android.renvolix.utils.showToast
import com.telmezo.basic.view.SmsCodeEditView

import io.reactivex.disposables.CompositeDisposable

/**
 * Implementing Runnable lets this one instance be posted to the handler again and again as the
 * countdown tick.
 */
class PhoneSmsFragment : KaraBaseFragment(), Runnable {

    companion object Factory {
        fun create() = PhoneSmsFragment()
    }

    private lateinit var viewModel: LoginViewModel
    private val disposables = CompositeDisposable()
    /**
     * Seconds left before resend is allowed. run() counts it down, and restartCountdown and
     * verifyCode overwrite it.
     */
    private var countdown = 60
    /**
     * Main-looper handler shared by the countdown ticks and the delayed keyboard popup.
     * onDestroyView removes both kinds of pending callback at once.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Extras set through setParams and passed on to the next fragments and to LoginTracker. May be
     * null.
     */
    private var params: HashMap<String, String>? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_phone_sms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is shared with the activity, so any other host fails at once here rather
        // than at the first use of the lateinit field.
        if (requireActivity() is PhoneActivity) {
            viewModel = (activity as PhoneActivity).viewModel
        } else {
            throw IllegalArgumentException("Hosted activity is not PhoneActivity")
        }
        initViews()
        // The first code is requested right away, along with the countdown that initViews already
        // started.
        sendSmsCode()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A tick still queued after this point would call requireView() on a view that is gone.
        handler.removeCallbacksAndMessages(null)
        RxUtils.dispose(disposables)
    }

    private fun initViews() {
        requireView().apply {
            findViewById<TextView>(R.id.title).text = getString(
                    when {
                        viewModel.isRegister() -> R.string.Login_Register
                        viewModel.isFindPassword() -> R.string.Login_FindPassword
                        else -> R.string.Login_Login
                    })
            findViewById<TextView>(R.id.txt_subtitle).text = getString(R.string.Login_CodeAlreadySend, viewModel.phoneNumber())

            findViewById<TextView>(R.id.regionNumber).text = viewModel.regionNumber()
            findViewById<TextView>(R.id.textResend).apply {
                // Resend stays disabled until run() finds the countdown at zero.
                isEnabled = false
                setOnClickListener {
                    restartCountdown()
                }
            }
            findViewById<ImageView>(R.id.toolbar_back).apply {
                setOnClickListener {
                    // Backing out outside password recovery logs out a session left over from an
                    // earlier step. The session callback is cleared before the logout call.
                    if (AccountManager.UserSession.isLoggedIn() && !viewModel.isFindPassword()) {
                        AccountManager.UserSession.setCallback(null)
                        AccountManager.UserSession.logout()
                    }
                    activity?.onBackPressed()
                }
            }
            findViewById<TextView>(R.id.toolbar_to_pwd).apply {
                setOnClickListener {
                    navigateToSignIn(params)
                }
            }
        }
        scheduleTick()
        setupCodeView()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<TextView>(R.id.toolbar_to_pwd).apply {
            // The password shortcut shows only for a plain login where the account has a password
            // and none was set in this flow. This is checked again on every resume.
            visibility = if (viewModel.isRegister() || viewModel.hasSetPassword()
                    || !viewModel.hasPassword() || viewModel.isFindPassword()) View.GONE else View.VISIBLE
        }
    }

    private fun setupCodeView() {
        requireView().apply {
            findViewById<EditText>(R.id.editPhone).setText(viewModel.phoneNumber())

            findViewById<SmsCodeEditView>(R.id.codeView)
                .setOnCompleteListener { s ->
                    viewModel.setCode(s)
                    verifyCode()
                }
            findViewById<SmsCodeEditView>(R.id.codeView)
                .requestFocus()
        }
    }

    private fun scheduleTick() {
        handler.postDelayed(this, 1000)
    }

    private fun restartCountdown() {
        // The label is updated here so the user doesn't wait a second for the first tick to show
        // the restarted count.
        countdown = 60
        requireView().apply {
            findViewById<SmsCodeEditView>(R.id.codeView).isEnabled = true
            findViewById<TextView>(R.id.textResend).apply {
                isEnabled = false
                text = "${getString(R.string.Login_SentAgain)}(${countdown}s)"
            }
        }
        // Resend can only be clicked after the earlier chain of ticks stopped at zero, so only one
        // chain is pending at a time.
        scheduleTick()
        sendSmsCode()
    }


    private fun sendSmsCode() {
        val subscription = RxUtils.applySchedulers(viewModel.sendCodeObservable()).subscribe({ response ->
            handler.postDelayed({
                // This delayed callback can run after the fragment has left its activity, and
                // isAdded keeps requireView() from throwing.
                if (isAdded) {
                    requireView().findViewById<SmsCodeEditView>(R.id.codeView)
                        .also { v -> ViewUtils.showKeyboard(v) }
                }
            }, 500)
        }, { e ->
            showToast(e)
        })
        disposables.add(subscription)
    }

    private fun verifyCode() {
        requireView().findViewById<ProgressBar>(R.id.progressBar)
            .visibility = View.VISIBLE
        val subscription = RxUtils.applySchedulers(viewModel.verifyCodeObservable()).subscribe({ response ->
            requireView().findViewById<ProgressBar>(R.id.progressBar)
                .visibility = View.GONE
            requireView().findViewById<SmsCodeEditView>(R.id.codeView).apply {
                isEnabled = true
                // The code view is enabled and emptied on both outcomes so a new code can be
                // typed.
                clear()
            }
            // With 1, the next tick moves the count to 0 and the tick after that enables resend,
            // so any wait left drops to about two seconds.
            countdown = 1
            val state = response.accountState
            // A verified account outside password recovery is done. An unverified account, or the
            // recovery flow, goes on to the password screen.
            if (state?.isVerified == true && !viewModel.isFindPassword()) {
                showToast(R.string.Login_Success)
                activity?.finish()
            } else {
                navigateToPassword(params)
            }
            // The user and bind info are saved only when no password was set in this flow. This
            // runs after navigation was requested, inside the same callback.
            if (!viewModel.hasSetPassword()) {
                response.user?.let {
                    viewModel.setUser(it)
                    AccountManager.UserSession.saveUser(it)
                    AccountManager.UserSession.setLoginType(4)
                    EventBusHelper.post(LoginEvent(it))
                }
                response.bindInfos?.let {
                    AccountManager.UserSession.saveBindInfos(it)
                }
            }
            LoginTracker.track("login_page", "obtained_mobile_token_success", params)
        }, { e ->
            requireView().findViewById<ProgressBar>(R.id.progressBar)
                .visibility = View.GONE
            showToast(e.message)
            requireView().findViewById<SmsCodeEditView>(R.id.codeView).apply {
                isEnabled = true
                clear()
            }
            // Failures are tracked under a separate event name from the success event above.
            LoginTracker.track("login_page", "login_fail_authorization_mobile", params)
        })
        disposables.add(subscription)
    }

    // Resend countdown tick, once per second until it reaches zero
    override fun run() {
        if (countdown == 0) {
            requireView().findViewById<TextView>(R.id.textResend).apply {
                isEnabled = true
                text = getString(R.string.Login_SentAgain)
            }
        } else {
            // Example: starting from 60, the first tick shows (59s). The sixtieth tick shows (0s),
            // and the sixty-first enables resend without posting again.
            countdown--
            requireView().findViewById<TextView>(R.id.textResend).apply {
                text = "${getString(R.string.Login_SentAgain)}(${countdown}s)"
            }
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Returns this so it can be chained after create(). The params are read only when navigating
     * or tracking, so they only need to be set before those happen.
     */
    fun setParams(params: HashMap<String, String>?): PhoneSmsFragment {
        this.params = params
        return this
    }

    private fun navigateToPassword(params: HashMap<String, String>?) {
        // Navigation is skipped if the fragment is no longer attached to an activity.
        activity?.let {
            it.replace(
                    PhonePasswordFragment.create()
                            .withExtras(params),
                    R.id.fragment_container)
        }
    }

    private fun navigateToSignIn(params: HashMap<String, String>?) {
        // Opens the password sign-in screen in the same container, carrying the same analytics
        // extras.
        activity?.let {
            it.replace(
                    PhoneSignInFragment.newInstance()
                            .setAnalyticsParams(params),
                    R.id.fragment_container)
        }
    }
}
