/*
 * Collects a phone number for login, reformats it with one group space as it is typed, validates
 * it, then asks the backend whether the number is registered to pick the next screen. Text changes
 * flow through textChangedListener: onTextChanged picks a length filter and rewrites the text, and
 * afterTextChanged stores it in the activity-scoped PhoneLoginViewModel and updates the check icon
 * and Next button. Tapping Next or the keyboard action runs checkPhoneAndJump, which validates,
 * calls checkPhoneLogin and opens the sign-in or SMS fragment. The number, hasPwd and isNew are
 * shared with those fragments through the view model.
 */
package com.telmezo.android.renvolix.section.login.phone

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.data.bean.PhoneRegistration
import com.telmezo.android.renvolix.databinding.FragmentPhoneNumberBinding
import com.telmezo.android.renvolix.section.login.LoginAnalytics
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.showSoftInput
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.delay

class PhoneNumberFragment : KaraFragment<FragmentPhoneNumberBinding>() {

    /**
     * Scoped to the hosting activity, so the sign-in and SMS fragments opened from here read the
     * same number, hasPwd and isNew values.
     */
    private val viewModel by activityViewModels<PhoneLoginViewModel>()

    /**
     * Holds the checkPhoneLogin subscription; onDestroyView disposes it so a pending reply does
     * not update a destroyed view.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()

    /**
     * Used when the group space sits at index 2, as for a two-digit prefix: "80 12345678" is 11
     * characters, ten digits plus the space.
     */
    private val shortLengthFilter: Array<InputFilter> = arrayOf<InputFilter>(InputFilter.LengthFilter(11))

    /**
     * Used otherwise, which fits a leading-zero number such as "080 12345678", 12 characters.
     */
    private val longLengthFilter: Array<InputFilter> = arrayOf<InputFilter>(InputFilter.LengthFilter(12))

    private val textChangedListener: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (!isRemoving && !isDetached) {
                // The spaced text is stored first because switchValidationSign reads it back from
                // the view model to decide on the invalid icon.
                viewModel.phoneNumberWithSpace = s?.toString()
                if (s != null) {
                    switchValidationSign(isPhoneNumberValid(s.toString().replace(" ", "").trim()))
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* no-op */
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                // The filter is chosen from the text before reformatting: with a space at index 2
                // the field is capped at 11 characters, otherwise at 12.
                mViewBinding.editText.filters =
                    if (it.indexOf(' ', 0, false) == 2) shortLengthFilter else longLengthFilter
            }
            processPhoneNumber(s, start, before, count)
        }
    }

    companion object {
        const val TAG = "PhoneNumberFragment"
        fun newInstance(): PhoneNumberFragment {
            return PhoneNumberFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only PhoneActivity may host this fragment; any other host fails at once with an
        // exception.
        when (requireActivity()) {
            is PhoneActivity -> {
                mViewBinding.regionNumber.text = viewModel.regionCode
                initViews()
            }
            else -> throw IllegalArgumentException("Hosted activity is not PhoneActivity")
        }
    }

    override fun bindingView(): FragmentPhoneNumberBinding = FragmentPhoneNumberBinding.inflate(layoutInflater)

    private fun subscribePhoneLogin() {
        // A registered number goes to password sign-in when hasPwd is set, or to SMS otherwise,
        // unless the flow is binding a phone, where it only shows a toast and stays here. An
        // unregistered number or a null reply is marked new and goes to SMS.
        ResponseUnwrapper.unwrapOnMainThread(viewModel.checkPhoneLogin())
            .subscribe({ response: PhoneRegistration? ->
                viewModel.hasPwd = response != null && response.hasPwd
                if (response != null && response.registered) {
                    viewModel.isNew = false
                    when {
                        viewModel.isBind -> toastResourceFragmentDefault(R.string.text_phone_already_bound)
                        viewModel.hasPwd -> startPhoneSignIn()
                        else -> startPhoneSms()
                    }
                } else {
                    viewModel.isNew = true
                    startPhoneSms()
                }
                // The progress bar is hidden on both the success and the error path.
                mViewBinding.progressBar.visibility = View.GONE
            }) { error ->
                toastErrorFragmentDefault(error)
                mViewBinding.progressBar.visibility = View.GONE
            }.also {
                disposable.add(it)
            }
    }

    private fun initViews() {
        mViewBinding.toolbarBack.setOnClickListener { activity?.onBackPressed() }
        mViewBinding.buttonNext.setOnClickListener { checkPhoneAndJump() }
        // The Next button starts with the disabled look and switchValidationSign toggles it on
        // each edit, but clicks are always handled and validated in checkPhoneAndJump.
        mViewBinding.buttonNext.setBackgroundResource(R.drawable.bg_phone_next_disabled)
        mViewBinding.buttonNext.setTextColor(mViewBinding.buttonNext.context.resources.getColor(R.color.grey_3c3c43))
        mViewBinding.editText.addTextChangedListener(textChangedListener)
        mViewBinding.editText.setOnEditorActionListener { _, actionId, _ ->
            checkPhoneAndJump()
            // Any editor action triggers the check, but the event is reported as consumed only for
            // IME_ACTION_GO.
            actionId == EditorInfo.IME_ACTION_GO
        }

        // Add listener to the check image
        mViewBinding.imageCheck.setOnClickListener {
            // Tapping the icon only explains an invalid number; a valid one does nothing.
            if (!isPhoneNumberValid(
                    mViewBinding.editText.text.toString().replace(" ", "").trim())
            ) {
                toastResourceFragmentDefault(R.string.text_invalid_phone_message)
            }
        }
        // The keyboard is raised after half a second; because this runs in lifecycleScope, it is
        // cancelled if the fragment is destroyed first.
        lifecycleScope.launchInScope {
            delay(500)
            showSoftInput(mViewBinding.editText)
        }
    }

    private fun checkPhoneAndJump() {
        mViewBinding.editText.clearFocus()
        // The event is logged before validation, so it also fires for invalid numbers.
        LoginAnalytics.logSignInPageEvent(
            "click_mobile_login",
            viewModel.logExtra
        )
        // Spaces are stripped before validation, so "80 12345678" is checked as "8012345678".
        if (!isPhoneNumberValid(mViewBinding.editText.text.toString().replace(" ", "").trim())) {
            toastResourceFragmentDefault(R.string.text_invalid_phone_message)
            return
        }
        mViewBinding.progressBar.visibility = View.VISIBLE
        subscribePhoneLogin()
    }

    /**
     * Takes the number without spaces. Release builds accept ten digits starting with 8, 2, 5, 7
     * or 9 followed by 0, e.g. "8012345678", or eleven digits with a leading 0, e.g.
     * "08012345678". Debug builds accept any ten characters and reject eleven.
     */
    private fun isPhoneNumberValid(phoneNoSpace: String): Boolean {
        return when {
            // In debug mode only the length is checked
            App.isDebug() && phoneNoSpace.length == 10 -> true
            !App.isDebug() && phoneNoSpace.length == 10 -> {
                (phoneNoSpace[0] == '8' || phoneNoSpace[0] == '2' || phoneNoSpace[0] == '5' ||
                        phoneNoSpace[0] == '7' || phoneNoSpace[0] == '9') && phoneNoSpace[1] == '0'
            }
            !App.isDebug() && phoneNoSpace.length == 11 -> {
                (phoneNoSpace[1] == '8' || phoneNoSpace[1] == '2' || phoneNoSpace[1] == '5' ||
                        phoneNoSpace[1] == '7' || phoneNoSpace[1] == '9') && phoneNoSpace[0] == '0' &&
                        phoneNoSpace[2] == '0'
            }
            else -> false
        }
    }

    /**
     * Returns true when the typed prefix already rules out every valid number, so the invalid icon
     * can show before the number is complete; empty text is not an error. Examples: "1" and "81"
     * are errors, "0", "08" and "80" are not, and "081" is an error because its third digit must
     * be 0.
     */
    private fun isPhoneNumberValidError(phoneNoSpace: String): Boolean {
        return when {
            phoneNoSpace.length == 1 -> phoneNoSpace[0] !in "025789"
            phoneNoSpace.length == 2 -> {
                when {
                    phoneNoSpace[0] == '0' -> phoneNoSpace[1] !in "25789"
                    !(phoneNoSpace[0] in "25789") || phoneNoSpace[1] != '0' -> true
                    else -> false
                }
            }
            // Only the first three characters are checked, so longer input is judged by its prefix
            // alone.
            phoneNoSpace.length > 2 -> {
                when {
                    phoneNoSpace[0] == '0' -> phoneNoSpace[1] !in "25789" || phoneNoSpace[2] != '0'
                    !(phoneNoSpace[0] in "25789") || phoneNoSpace[1] != '0' -> true
                    else -> false
                }
            }
            else -> false
        }
    }

    /**
     * Rewrites the text so it holds at most one space, at the group position, then restores the
     * cursor. In release builds the space goes after the second digit when the first is 2, 5, 7, 8
     * or 9 and after the third when it is 0; with any other first digit the text is left as typed.
     * Debug builds always use the two-digit split.
     */
    private fun processPhoneNumber(
        s: CharSequence?, start: Int, before: Int, count: Int
    ) {
        if (s == null || s.isEmpty()) return
        // Exceptions thrown here are caught and ignored by the empty catch below.
        try {
            val formated = StringBuilder()
            for (c in s.indices) {
                // typed spaces are dropped except at the group separator position
                if ((!App.isDebug() || c == 2 || s[c] != ' ') &&
                    (App.isDebug() || (s[0] != '2' && s[0] != '5' && s[0] != '7' && s[0] != '8' && s[0] != '9') ||
                            c == 2 || s[c] != ' ') &&
                    (App.isDebug() || s[0] != '0' || c == 3 || s[c] != ' ')
                ) {
                    formated.append(s[c])
                    // When the third character (the fourth after a leading 0) is appended, a space
                    // is slipped in before it: "801" becomes "80 1" and "0801" becomes "080 1".
                    if (App.isDebug() && formated.length == 3 &&
                        formated[formated.length - 1] != ' ' ||
                        !App.isDebug() && formated.length == 3 &&
                        (s[0] == '2' || s[0] == '5' || s[0] == '7' || s[0] == '8' || s[0] == '9') &&
                        formated[formated.length - 1] != ' ' ||
                        !App.isDebug() && formated.length == 4 && s[0] == '0' &&
                        formated[formated.length - 1] != ' '
                    ) {
                        formated.insert(formated.length - 1, ' ')
                    }
                }
            }
            // Only changed text is written back. The setText below re-enters this watcher, and the
            // already formatted text then compares equal, which ends the recursion.
            if (formated.toString() != s.toString()) {
                // The cursor defaults to just after one typed character, moves past an added
                // space, or moves back for a deletion. Example: typing '1' after "80" gives start
                // 2, and "80 1" has a space at index 2, so pos becomes 4, after the '1'.
                var pos = start + 1
                if (formated[start] == ' ') {
                    if (before == 0) {
                        ++pos
                    } else {
                        --pos
                    }
                } else if (before == 1) {
                    --pos
                }
                // A multi-character insert puts the cursor after the last inserted character.
                if (count > 1) {
                    // For a paste, the cursor goes after as many non-space characters as ended the
                    // inserted text: pasting "80123" into an empty field counts 5, and the fifth
                    // non-space in "80 123" is at index 5, so pos is 6.
                    val kept = s.subSequence(0, start + count).count { it != ' ' }
                    pos = if (kept == 0) 0 else formated.length
                    var seen = 0
                    for (j in formated.indices) {
                        if (formated[j] != ' ' && ++seen == kept) {
                            pos = j + 1
                            break
                        }
                    }
                }
                mViewBinding.editText.setText(formated.toString()) // this statement calls afterTextChanged(s)
                mViewBinding.editText.setSelection(pos)
            }
        } catch (error: Exception) { /* no-op */
        }
    }

    /**
     * Opens password sign-in in the phone_holder container; does nothing when the fragment has no
     * activity.
     */
    private fun startPhoneSignIn() {
        activity?.let { a ->
            a.addFragment(
                PhoneSignInFragment.newInstance(),
                R.id.phone_holder,
                true,
                "PhoneSignInFragment"
            )
        }
    }

    /**
     * Opens SMS verification in the phone_holder container; does nothing when the fragment has no
     * activity.
     */
    private fun startPhoneSms() {
        activity?.let { a ->
            a.addFragment(
                PhoneSmsFragment.newInstance(),
                R.id.phone_holder,
                true,
                "PhoneSmsFragment"
            )
        }
    }

    /**
     * Reads the number back from the view model rather than taking it as an argument. A valid
     * number shows the valid icon, an impossible prefix shows the invalid icon, and anything else
     * hides the icon while keeping its space in the layout. The Next button's look follows valid
     * alone.
     */
    private fun switchValidationSign(valid: Boolean) {
        val validPhone = viewModel.phoneNumberWithSpace?.replace(" ", "")?.trim() ?: ""

        when {
            valid -> {
                mViewBinding.imageCheck.setImageResource(R.drawable.ic_phone_valid)
                mViewBinding.imageCheck.visibility = View.VISIBLE
            }
            isPhoneNumberValidError(validPhone) -> {
                mViewBinding.imageCheck.setImageResource(R.drawable.ic_phone_invalid)
                mViewBinding.imageCheck.visibility = View.VISIBLE
            }
            else -> mViewBinding.imageCheck.visibility = View.INVISIBLE
        }
        mViewBinding.buttonNext.setBackgroundResource(if (valid) R.drawable.bg_phone_next else R.drawable.bg_phone_next_disabled)
        mViewBinding.buttonNext.setTextColor(
            mViewBinding.buttonNext.context.resources.getColor(
                if (valid) R.color.white else R.color.grey_3c3c43
            )
        )
    }

}
