/*
 * Runs the password step of a phone sign-in flow inside PhoneActivity, sharing that activity's
 * LoginViewModel for the phone, region, password and flow flags. Typing updates the view model and
 * the Next button's state. Submitting either sends a secret (when the account already has a
 * password) or runs the login request, then routes by the binding, new-account and find-password
 * flags. One Disposable holds the current submit request and one main-thread Handler holds a
 * delayed keyboard show; both are cancelled in onDestroyView.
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
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.event.AccountBindEvent
import app.event.LoginEvent
import com.telmezo.android.renvolix.event.LoginStatusEvent
import com.telmezo.android.renvolix.common.AccountHelpers.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.network.ApiProvider
import com.telmezo.android.renvolix.data.bean.LoginResponse
import com.telmezo.android.renvolix.utils.FragmentNavigator
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.ViewUtils

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.HashMap

class PhonePasswordFragment: KaraBaseFragment() {

    /**
     * A single watcher instance is registered in setupViews. It reads viewModel only when text
     * changes, which happens after onViewCreated has assigned it.
     */
    private val passwordWatcher: PasswordWatcher = PasswordWatcher()

    /**
     * Optional map set through withExtras and passed unchanged to LoginTracker on login failures.
     * It stays null if withExtras is never called.
     */
    private var extras: HashMap<String,String>? = null

    /**
     * Assigned in onViewCreated from the hosting PhoneActivity, so this state lives on the
     * activity rather than on this fragment's view. Reading it earlier throws, as with any
     * lateinit property.
     */
    private lateinit var viewModel: LoginViewModel

    inner class PasswordWatcher: TextWatcher {
        /**
         * Writes the new text first and then reads isInputValid, so validity is checked against
         * the updated view model. A null Editable stores a null password.
         */
        override fun afterTextChanged(s: Editable?) {
            viewModel.password = s?.toString()
            val isValid = viewModel.isInputValid
            val nextBtn = requireView().findViewById<Button>(R.id.buttonNext)
            // Uses the same style choice as the initial styling in setupViews, so valid and
            // invalid input look the same whether the check ran at setup or on a text change.
            nextBtn.setBackgroundResource(if (isValid) R.drawable.rect_cyan_r7 else R.drawable.selector_login_phone_next)
            nextBtn.setTextColor(nextBtn.context.resources.getColor(if (isValid) R.color.txt_cyan_btn else R.color.white_alpha_30))
            nextBtn.isEnabled = isValid
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }

    /**
     * Bound to the main looper, so posted work runs on the UI thread. Its only use is the delayed
     * keyboard show, which onDestroyView clears.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Holds the request started by the latest submitLogin. The toolbar bind requests are not
     * stored here.
     */
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_phone_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fails fast, because the view model can only come from a PhoneActivity property.
        // requireActivity itself throws if the fragment is not attached.
        if (requireActivity() !is PhoneActivity) throw IllegalArgumentException("Hosted activity is not PhoneActivity")
        viewModel = (activity as PhoneActivity).viewModel

        setupViews()
    }

    private fun setupViews() {
        // In binding mode, back first fires the bind login request and then leaves at once without
        // waiting. The toasts and events from that request arrive after navigation. The activity
        // finishes if a session is logged in; otherwise normal back handling runs.
        requireView().findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                if (viewModel.isBinding) {
                    RxUtils.schedule(viewModel.loginRequest()).subscribe(object: Consumer<LoginResponse> {
                        override fun accept(response: LoginResponse?) {
                            val user = response?.user
                            if (user != null) {
                                viewModel.user = user
                                AccountManager.session.user = user
                                // This branch starts only while isBinding is true. So loginType is
                                // set only if the flag has turned false by the time the response
                                // arrives.
                                if (!viewModel.isBinding) AccountManager.session.loginType = 4
                            }
                            val bindInfos = response?.bindInfos
                            if (bindInfos != null) AccountManager.session.bindInfo = bindInfos
                            // Posted whenever the response succeeds, even if it carried no user or
                            // bind info.
                            EventBusHelper.post(AccountBindEvent(4))
                            ToastUtils.show(this@PhonePasswordFragment, R.string.Setting_Binded)
                        }

                    }, object : Consumer<Throwable> {
                        override fun accept(t: Throwable?) {
                            ToastUtils.show(this@PhonePasswordFragment, t?.message)
                            LoginTracker.trackEvent("login_page", "login_fail_mobile", extras)
                        }
                    })
                }

                val editPassword = requireView().findViewById<EditText>(R.id.editPassword)
                ViewUtils.hideKeyboard(editPassword)
                if (AccountManager.session.isLoggedIn) {
                    activity?.finish()
                } else {
                    activity?.onBackPressed()
                }
            }
        })

        // Skip runs the same bind request in binding mode. Outside binding mode, it announces an
        // existing logged-in user with a LoginEvent. It then goes to the gender page for a new
        // account without a password, and otherwise finishes.
        requireView().findViewById<TextView>(R.id.toolbar_jump).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                if (viewModel.isBinding) {

                    RxUtils.schedule(viewModel.loginRequest()).subscribe(object: Consumer<LoginResponse> {
                        override fun accept(response: LoginResponse?) {
                            val user = response?.user
                            if (user != null) {
                                viewModel.user = user
                                AccountManager.session.user = user
                                if (!viewModel.isBinding) AccountManager.session.loginType = 4
                            }
                            val bindInfos = response?.bindInfos
                            if (bindInfos != null) AccountManager.session.bindInfo = bindInfos
                            EventBusHelper.post(AccountBindEvent(4))
                            ToastUtils.show(this@PhonePasswordFragment, R.string.Setting_Binded)
                        }

                    }, object : Consumer<Throwable> {
                        override fun accept(t: Throwable?) {
                            ToastUtils.show(this@PhonePasswordFragment, t?.message)
                            LoginTracker.trackEvent("login_page", "login_fail_mobile", extras)
                        }
                    })
                } else if (AccountManager.session.isLoggedIn && AccountManager.session.user != null) {
                    ToastUtils.show(this@PhonePasswordFragment, R.string.Login_Success)
                    EventBusHelper.post(LoginEvent(AccountManager.session.user!!))
                }

                if (viewModel.isNewAccount && !viewModel.hasPassword()) {
                    openGenderPage()
                } else {
                    activity?.finish()
                }
            }

        })
        // INVISIBLE rather than GONE keeps the toolbar layout stable. Skip is offered only when
        // neither finding a password nor setting one for an account that has one.
        requireView().findViewById<TextView>(R.id.toolbar_jump).visibility =
                if (viewModel.isFindPassword || viewModel.hasPassword()) View.INVISIBLE else View.VISIBLE

        val passVisible = requireView().findViewById<ImageView>(R.id.imageVisible)
        passVisible.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The view's selected state doubles as the show flag, so the first tap reveals
                // plain text and the next tap masks it again.
                val show = !v.isSelected
                v.isSelected = show

                val editPassword = requireView().findViewById<EditText>(R.id.editPassword)
                editPassword.transformationMethod =
                        if (show) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
                // Puts the cursor back at the end after the transformation method is swapped.
                editPassword.setSelection(editPassword.length())
            }

        })

        requireView().findViewById<Button>(R.id.buttonNext).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                submitLogin()
            }
        })

        with(requireView().findViewById<Button>(R.id.buttonNext)) {
            setBackgroundResource(if (viewModel.isInputValid) R.drawable.rect_cyan_r7 else R.drawable.selector_login_phone_next)
            setTextColor(context.resources.getColor(if (viewModel.isInputValid) R.color.txt_cyan_btn else R.color.white_alpha_30))
        }

        with(requireView().findViewById<EditText>(R.id.editPassword)) {
            // Replaces any filters from the layout with a 20-character cap.
            filters = arrayOf(InputFilter.LengthFilter(20))
        }
        requireView().findViewById<EditText>(R.id.editPassword).addTextChangedListener(passwordWatcher)
        requireView().findViewById<EditText>(R.id.editPassword).setOnEditorActionListener(object: TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Submits only when the length is valid, and submitLogin checks it again.
                // Returning true only for IME_ACTION_GO means a valid Done press still submits but
                // reports the action as not consumed.
                if (viewModel.isPasswordLengthValid) submitLogin()
                return actionId == EditorInfo.IME_ACTION_GO
            }

        })

        // Prefills the region and phone from the view model, so this page shows what earlier steps
        // collected.
        requireView().findViewById<TextView>(R.id.regionNumber).text = viewModel.regionNumber
        requireView().findViewById<EditText>(R.id.editPhone).setText(viewModel.phone)

        // The 500 ms delay lets the view settle before the keyboard opens. The isAdded check skips
        // the call if the fragment has been detached, where requireView would throw.
        handler.postDelayed(object: Runnable {
            override fun run() {
                if (isAdded) ViewUtils.showKeyboard(requireView().findViewById<EditText>(R.id.editPassword))
            }

        }, 500)
    }

    private fun submitLogin() {
        // A too-short password only shows a toast. The progress bar and the request are never
        // started.
        if (!viewModel.isPasswordLengthValid) {
            context?.let {
                ToastUtils.show(it, R.string.Login_PasswordLength)
            }
            return
        }

        with(requireView().findViewById<EditText>(R.id.editPassword)) {
            clearFocus()
        }

        with(requireView().findViewById<ProgressBar>(R.id.progressBar)) { visibility = View.VISIBLE }

        // Cancels any earlier submit, so repeated taps do not leave older callbacks running
        // against this view.
        disposable?.let { RxUtils.dispose(it) }

        // For an account that has a password, only the secret and token are sent through
        // setUserSecret. Success finishes the activity and posts LoginStatusEvent(true). With a
        // null secret nothing is sent and the progress bar stays visible.
        if (viewModel.hasPassword()) {
            val secret = viewModel.secret
            if (secret != null) {

                val api = ApiProvider.instance.api
                disposable = RxUtils.schedule(api.setUserSecret(secret, viewModel.token)).subscribe(object: Consumer<Any> {
                    override fun accept(t: Any?) {
                        activity?.finish()
                        EventBusHelper.post(LoginStatusEvent(true))

                        with(requireView().findViewById<ProgressBar>(R.id.progressBar)) { visibility = View.GONE }
                    }

                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable?) {
                        ToastUtils.show(this@PhonePasswordFragment, t?.message)

                        with(requireView().findViewById<ProgressBar>(R.id.progressBar)) { visibility = View.GONE }
                    }

                })
            } else {
                disposable = null
            }
        } else {

            // The success branches are checked in priority order: binding, then new account, then
            // find-password, then the sign-in page. For example, with both isNewAccount and
            // isFindPassword true, the gender page opens.
            disposable = RxUtils.schedule(viewModel.loginRequest()).subscribe(object : Consumer<LoginResponse> {
                override fun accept(response: LoginResponse?) {
                    val user = response?.user
                    // Only a non-null user overwrites the view model and session user. Bind info
                    // is likewise replaced only when present.
                    if (user != null) {
                        viewModel.user = user
                        AccountManager.session.user = user
                        if (!viewModel.isBinding) AccountManager.session.loginType = 4
                    }

                    val bindInfos = response?.bindInfos
                    if (bindInfos != null) AccountManager.session.bindInfo = bindInfos

                    if (viewModel.isBinding) {
                        EventBusHelper.post(AccountBindEvent(4))
                        ToastUtils.show(this@PhonePasswordFragment, R.string.Setting_Binded)
                        activity?.finish()
                    } else if (viewModel.isNewAccount) {
                        val editPassword = requireView().findViewById<EditText>(R.id.editPassword)
                        ViewUtils.hideKeyboard(editPassword)
                        openGenderPage()
                    } else if (viewModel.isFindPassword) {
                        ToastUtils.show(this@PhonePasswordFragment, R.string.Login_PasswordFindSuccess)
                        // Cleared before finishing because the flag lives on the activity's view
                        // model, not this fragment.
                        viewModel.isFindPassword = false
                        activity?.finish()
                    } else {
                        openSignInPage()
                    }

                    with(requireView().findViewById<ProgressBar>(R.id.progressBar)) { visibility = View.GONE }
                }

            }, object : Consumer<Throwable> {
                override fun accept(t: Throwable?) {
                    ToastUtils.show(this@PhonePasswordFragment, t?.message)

                    with(requireView().findViewById<ProgressBar>(R.id.progressBar)) { visibility = View.GONE }
                    // Failures are tracked with the extras map, which may be null.
                    LoginTracker.trackEvent("login_page", "login_fail_mobile", extras)
                }

            })
        }

    }

    /**
     * Disposing the request and clearing the handler stops late callbacks from calling requireView
     * on a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        disposable?.let { RxUtils.dispose(it) }
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Swaps this page for the gender step in the activity's fragment_container. It does nothing
     * when the fragment is detached and activity is null.
     */
    private fun openGenderPage() {
        activity?.let {
            FragmentNavigator.replaceFragment(it, PhoneGenderFragment.newInstance(), R.id.fragment_container)
        }
    }

    /**
     * Same swap, targeting the sign-in step. It is used when none of the flow flags matched after
     * a successful login.
     */
    private fun openSignInPage() {
        activity?.let {
            FragmentNavigator.replaceFragment(it, PhoneSignInFragment.newInstance(), R.id.fragment_container)
        }
    }

    companion object {
        /**
         * Takes no arguments; extras are attached afterwards through withExtras.
         */
        fun newInstance(): PhonePasswordFragment {
            return PhonePasswordFragment()
        }
    }

    /**
     * Returns this so it can be chained after newInstance(). The stored map is read only when a
     * login fails.
     */
    fun withExtras(extras: HashMap<String, String>?): PhonePasswordFragment {
        this.extras = extras
        return this
    }
}
