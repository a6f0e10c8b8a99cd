/*
 * Runs the password step of phone login. The user types a password, and the fragment either stores
 * it as the account secret or sends it through phoneLoginOrBind to log in, register or bind.
 * Afterwards it opens profile editing or finishes the activity. The flags isNew, resetPassword,
 * setPassword, isBind and hasPwd live in the activity-scoped PhoneLoginViewModel and decide which
 * analytics events, buttons and outcomes apply. The text watcher writes the password into that
 * view model, and the request started by registerAndStartEdit is kept in disposable until
 * onDestroyView.
 */
package com.telmezo.android.renvolix.section.login.phone

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.databinding.FragmentPhonePasswordBinding
import com.telmezo.android.renvolix.section.login.LoginAnalytics
import com.telmezo.android.renvolix.section.login.profile.ProfileEditFragment
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.disposeSubscriptionIfActive
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.hideKeyboard
import com.telmezo.android.renvolix.utils.launchOnScope
import com.telmezo.android.renvolix.utils.showKeyboard
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import app.eventbus.EventBusHelper
import app.event.LoginEvent
import app.event.PasswordSettedEvent
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.delay

class PhonePasswordFragment : KaraFragment<FragmentPhonePasswordBinding>() {


	/**
	 * Scoped to the activity, so the phone number, region and flags set by earlier phone screens
	 * are visible here, and the password written here is what phoneLoginOrBind reads.
	 */
	internal val viewModel: PhoneLoginViewModel by activityViewModels()

	/**
	 * Holds the subscription from registerAndStartEdit so onDestroyView can dispose it; the
	 * toolbar requests are not stored here.
	 */
	private var disposable: Disposable? = null

	/**
	 * Passed unchanged to every analytics call, to completeLogin, to handleLoginFailure and to
	 * ProfileEditFragment; it may stay null.
	 */
	@JvmField
	internal var appLogExtra: HashMap<String, String>? = null

	private val textWatcher = object : TextWatcher {
		override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

		override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) = Unit

		// Runs on every edit: a null editable leaves a null password, and isPasswordLengthValid
		// then sets the next button's background, text colour and enabled state together;
		// Color.GRAY is used only if the colour lookup chain yields null.
		override fun afterTextChanged(editable: Editable?) {
			viewModel.password = editable?.toString()
			val valid = viewModel.isPasswordLengthValid
			mViewBinding.buttonNext?.setBackgroundResource(if (valid) R.drawable.ic_pink_btn else R.drawable.pink_alpha_bg)
			(mViewBinding.buttonNext?.setTextColor(mViewBinding.buttonNext?.context?.resources?.getColor(if (valid) R.color.white else R.color.pink_word) ?: Color.GRAY))
			mViewBinding.buttonNext?.isEnabled = valid
		}

	}

	/**
	 * The first matching branch logs one entry event, so isNew wins over resetPassword; an
	 * existing user who already has a password and is not resetting logs nothing.
	 */
	private fun initViews() {
		when {
			viewModel.isNew -> LoginAnalytics.logSignInPageEvent("enter_mobile_register_set_password", appLogExtra)
			viewModel.resetPassword -> LoginAnalytics.logSignInPageEvent("enter_mobile_retireve_set_password", appLogExtra)
			!viewModel.isNew && !viewModel.hasPwd && !viewModel.resetPassword -> LoginAnalytics.logSignInPageEvent("enter_mobile_login_set_password", appLogExtra)
		}

		// When binding, fires phoneLoginOrBind before leaving and lets AccountManager handle the
		// outcome with platform code 4; the keyboard is hidden before the back press.
		mViewBinding.toolbarBack.setOnClickListener {
			if (viewModel.isBind) {
				ResponseUnwrapper.unwrapOnMainThread(viewModel.phoneLoginOrBind()).subscribe({ profile ->
					AccountManager.instance.onProfileSuccess(profile, 4) {}
				}, { e ->
					AccountManager.instance.handleUserProfileError(e, 4) {}
				})
			}
			mViewBinding.editPassword?.hideKeyboard()
			activity?.onBackPressed()
		}

		// Skip button: a logged-in user with status 1 or 2 gets a deleted or banned toast, and a
		// LoginEvent is still posted with the from_action_local extra.
		mViewBinding.toolbarJump.setOnClickListener {
			if (viewModel.isBind) {
				ResponseUnwrapper.unwrapOnMainThread(viewModel.phoneLoginOrBind()).subscribe({ profile ->
					AccountManager.instance.onProfileSuccess(profile, 4) {}
				}, { e ->
					AccountManager.instance.handleUserProfileError(e, 4) {}
				})
			} else if (AccountManager.instance.isLoggedIn) {
				AccountManager.currentUser?.apply {
					when (status) {
						1 -> App.context2.toastMessageDefault(App.context2.getText(R.string.login_deleted_account))
						2 -> App.context2.toastMessageDefault(App.context2.getText(R.string.login_ban_account))
					}
					val loginAction = viewModel.logExtra["from_action_local"]
					EventBusHelper.instance.post(LoginEvent(AccountManager.currentUser!!, loginAction, platformCode = 4))
				}
			}

			// Only a new user outside set-password mode moves on to profile editing; every other
			// case finishes the activity.
			if (viewModel.isNew && !viewModel.setPassword) {
				startGenderEdit()
				LoginAnalytics.logSignInPageEvent("click_skip_mobile_register_set_password", appLogExtra)
			} else {
				if (!viewModel.isNew && !viewModel.hasPwd && !viewModel.resetPassword) {
					LoginAnalytics.logSignInPageEvent("click_skip_mobile_login_set_password", appLogExtra)
				}
				activity?.finish()
			}
		}
		// INVISIBLE rather than GONE keeps the toolbar layout fixed while skipping is unavailable
		// in reset and set modes.
		mViewBinding.toolbarJump.visibility = if (viewModel.resetPassword || viewModel.setPassword) View.INVISIBLE else View.VISIBLE

		mViewBinding.imageVisible.setOnClickListener { togglePasswordVisibility() }

		mViewBinding.buttonNext.setOnClickListener { registerAndStartEdit() }
		// Mirrors the watcher for the initial state, because the watcher only fires on a change,
		// e.g. when the view model already holds a password from an earlier visit.
		mViewBinding.buttonNext.setBackgroundResource(if (viewModel.isPasswordLengthValid) R.drawable.ic_pink_btn else R.drawable.pink_alpha_bg)
		mViewBinding.buttonNext.setTextColor(mViewBinding.buttonNext.context.resources.getColor(if (viewModel.isPasswordLengthValid) R.color.white else R.color.pink_word))
		// Caps input at 20 characters.
		mViewBinding.editPassword.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
		mViewBinding.editPassword.addTextChangedListener(textWatcher)
		// Submits on any editor action when isPasswordValid, but reports the action as handled
		// only for IME_ACTION_GO.
		mViewBinding.editPassword.setOnEditorActionListener { _, actionId, _ ->
			if (viewModel.isPasswordValid) {
				registerAndStartEdit()
			}
			actionId == EditorInfo.IME_ACTION_GO
		}
		mViewBinding.regionNumber.text = viewModel.regionCode
		mViewBinding.editPhone.setText(viewModel.phoneNumberWithSpace)


		// Waits 500 ms before showing the keyboard, and skips it if the fragment was detached in
		// the meantime.
		lifecycleScope.launchOnScope {
			delay(500)
			if (isAdded) {
				mViewBinding.editPassword.showKeyboard()
			}
		}
	}

	/**
	 * Rejects an invalid password with a toast. In set-password mode it calls setUserSecret with
	 * the spaceless phone number and on success finishes and posts PasswordSettedEvent(true).
	 * Otherwise it logs in or binds and routes by the view model flags.
	 */
	private fun registerAndStartEdit() {
		if (!viewModel.isPasswordValid) {
			context?.let { it.toastResourceDefault(R.string.login_password_length_limit) }
			return
		}
		mViewBinding.editPassword.clearFocus()
		mViewBinding.progressBar?.visibility = View.VISIBLE
		disposable = if (viewModel.setPassword) {
			viewModel.password?.let { password ->
				val source = HttpManager.instance.api.setUserSecret(password, viewModel.phoneNoSpace)
				ResponseUnwrapper.unwrapOnMainThread(source)
						.subscribe({
							activity?.finish()
							EventBusHelper.instance.post(PasswordSettedEvent(true))
							mViewBinding.progressBar?.visibility = View.GONE
						}) { e ->
							toastMessageFragmentDefault(e.message)
							mViewBinding.progressBar?.visibility = View.GONE
						}
			}
		} else {
			ResponseUnwrapper.unwrapOnMainThread(viewModel.phoneLoginOrBind()).subscribe({ profile ->
				if (viewModel.isBind) {
					AccountManager.instance.onProfileSuccess(profile, 4) { activity?.finish() }
				} else {
					AccountManager.instance.completeLogin(4, profile, eventParams = appLogExtra) {
						when {
							viewModel.isNew -> {
								mViewBinding.editPassword.hideKeyboard()
								startGenderEdit()
								LoginAnalytics.logSignInPageEvent("mobile_register_set_password_success", appLogExtra)
							}
							viewModel.resetPassword -> {
								toastResourceFragmentDefault(R.string.login_password_reset_success)
								LoginAnalytics.logSignInPageEvent("mobile_retireve_set_password_success", appLogExtra)
								// Clears the flag in the shared view model before the activity
								// finishes.
								viewModel.resetPassword = false
								activity?.finish()
							}
							else -> {
								LoginAnalytics.logSignInPageEvent("mobile_login_set_password_success", appLogExtra)
								activity?.finish()
							}
						}
						// Runs after whichever branch above was taken.
						AccountManager.instance.updateMember("phone_login_pwd", profile.member)
					}
				}
				// Hides the spinner right after handing the profile to AccountManager, not after
				// its callback runs.
				mViewBinding.progressBar?.visibility = View.GONE
			}) { e ->
				mViewBinding.progressBar?.visibility = View.GONE
				if (viewModel.isBind) {
					AccountManager.instance.handleUserProfileError(e, 4) {}
				} else AccountManager.instance.handleLoginFailure(4, e, appLogExtra, false) {
					when {
						viewModel.isNew -> LoginAnalytics.logSignInPageEvent("mobile_register_set_password_fail", appLogExtra)
						viewModel.resetPassword -> LoginAnalytics.logSignInPageEvent("mobile_retireve_set_password_fail", appLogExtra)
						!viewModel.isNew && !viewModel.hasPwd && !viewModel.resetPassword -> LoginAnalytics.logSignInPageEvent("mobile_login_set_password_fail", appLogExtra)
						else -> LoginAnalytics.logEvent("login_page", "login_fail_mobile", appLogExtra)
					}
				}
			}
		}

	}

	/**
	 * Adds ProfileEditFragment into content_aragon_container and forwards appLogExtra.
	 */
	internal fun startGenderEdit() {
		activity?.addFragment(ProfileEditFragment.newInstance(appLogExtra), R.id.content_aragon_container)
	}

	private fun startPhoneLogin() {
		activity?.addFragment(PhoneSignInFragment.newInstance(), R.id.content_aragon_container, true, "PhoneSignInFragment")
	}

	/**
	 * The selected icon means the password is shown as plain text; the cursor is moved to the end
	 * after the transformation changes.
	 */
	private fun togglePasswordVisibility() {
		val select = !mViewBinding.imageVisible.isSelected
		mViewBinding.imageVisible.isSelected = select
		mViewBinding.editPassword.transformationMethod = if (select)
			HideReturnsTransformationMethod.getInstance()
		else
			PasswordTransformationMethod.getInstance()

		mViewBinding.editPassword.setSelection(mViewBinding.editPassword.length())
	}

	/**
	 * Disposes the stored request once the view is gone.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		disposable?.disposeSubscriptionIfActive()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Throws IllegalArgumentException before any view is wired if the host is not
		// PhoneActivity.
		require(requireActivity() is PhoneActivity) { "Hosted activity is not PhoneActivity" }
		initViews()
	}

	override fun bindingView(): FragmentPhonePasswordBinding = FragmentPhonePasswordBinding.inflate(layoutInflater)

	companion object {

		const val TAG: String = "PhonePasswordFragment"

		fun newInstance() = PhonePasswordFragment()

		// Same as newInstance.
		fun create() = newInstance()
	}

}
