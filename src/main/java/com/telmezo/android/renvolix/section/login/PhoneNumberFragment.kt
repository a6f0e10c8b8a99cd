/*
 * Drives the login step where the user types a phone number: the input is regrouped with spaces as
 * it is typed, and the Next button is enabled only when the shared LoginViewModel says the number
 * is valid. Pressing Next or an editor action calls checkPhone. A registered number goes to
 * PhoneSignInFragment, unless binding is blocked, in which case a toast is shown. Any other result
 * goes to PhoneSmsFragment. The view model is taken from the host PhoneActivity, so this fragment
 * needs that host. The Rx subscriptions and the delayed keyboard call are cleared in
 * onDestroyView.
 */
package com.telmezo.android.renvolix.section.login

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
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
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.ViewUtils
import com.telmezo.android.renvolix.utils.replaceFragment
import com.telmezo.android.renvolix.utils.toast
import io.reactivex.disposables.CompositeDisposable

class PhoneNumberFragment : KaraBaseFragment() {

    private lateinit var viewModel: LoginViewModel
    /**
     * Set only through withArguments and passed as-is to whichever fragment comes next; stays null
     * if withArguments is never called.
     */
    private var arguments: HashMap<String, String>? = null
    private val disposables = CompositeDisposable()
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_phone_number, container,
                    false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws IllegalArgumentException for any other host, which is what lets the cast below
        // take PhoneActivity's viewModel.
        require(requireActivity() is PhoneActivity) {
            "Hosted activity is not PhoneActivity"
        }

        viewModel = (activity as PhoneActivity).viewModel

        requireView().findViewById<TextView>(R.id.regionNumber).text = viewModel.getRegionCode()

        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxUtils.dispose(disposables)
        // Drops the pending keyboard runnable, so it cannot call requireView after the view is
        // gone.
        handler.removeCallbacksAndMessages(null)
    }

    private fun initViews() {
        requireView().findViewById<ImageView>(R.id.toolbar_back).setOnClickListener {
            activity?.onBackPressed()
        }

        requireView().findViewById<Button>(R.id.buttonNext).setOnClickListener {
            checkPhoneNumber()
        }

        // Starts the button in the same disabled look that updateNextButton(false) gives, but
        // leaves imageCheck as it is.
        requireView().findViewById<Button>(R.id.buttonNext).setBackgroundResource(R.drawable.selector_login_phone_next)
        requireView().findViewById<Button>(R.id.buttonNext).setTextColor(requireView().findViewById<Button>(R.id.buttonNext).context.resources.getColor(R.color.white_alpha_30))
        requireView().findViewById<Button>(R.id.buttonNext).isEnabled = false

        requireView().findViewById<EditText>(R.id.editText).addTextChangedListener(textWatcher)

        requireView().findViewById<EditText>(R.id.editText).setOnEditorActionListener { _, actionId, _ ->
            checkPhoneNumber()
            // checkPhoneNumber runs for every editor action; only IME_ACTION_GO reports the event
            // as consumed.
            actionId == EditorInfo.IME_ACTION_GO
        }

        // The keyboard is shown 500 ms after setup rather than straight away.
        handler.postDelayed({
            ViewUtils.showKeyboard(requireView().findViewById<EditText>(R.id.editText))
        }, 500)
    }

    private fun checkPhoneNumber() {
        requireView().findViewById<EditText>(R.id.editText).clearFocus()

        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE

        // The subscription is held in disposables, which onDestroyView hands to RxUtils.dispose;
        // the progress bar is hidden on both success and error.
        disposables.add(RxUtils.applySchedulers(viewModel.checkPhone()).subscribe(
                { result ->
                    if (result?.isRegistered() == true) {
                        if (viewModel.isBindingBlocked()) {
                            toast(R.string.Login_PhoneNumeCantBinding)
                        } else {
                            navigateToSignIn()
                        }
                    } else {
                        // A null result or an unregistered number both lead to the SMS step.
                        navigateToSms()
                    }
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                },
                { error ->
                    toast(error)
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                }))
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Skips view-model updates while the fragment is being removed or is detached.
            if (isRemoving || isDetached) {
                return
            }

            viewModel.setPhoneNumber(s?.toString())
            // The text passed on still has its grouping spaces; only isPhoneValid decides the
            // button state.
            updateNextButton(viewModel.isPhoneValid())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Re-inserts the grouping spaces into the typed number and keeps the cursor next to the edit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s == null || s.isEmpty()) {
                return
            }

            // Any exception while regrouping leaves the text exactly as typed.
            try {
                val builder = StringBuilder()
                for (i in 0 until s.length) {
                    // Spaces are kept only at the group positions (3 and 8 with the three-digit
                    // prefix, 2 and 7 otherwise); all other spaces are dropped.
                    if ((App.AppHolder.usesThreeDigitPrefix() && i != 3 && i != 8 && s[i] == ' ') ||
                            (!App.AppHolder.usesThreeDigitPrefix() && i != 2 && i != 7 && s[i] == ' ')) {
                        continue
                    }
                    builder.append(s[i])
                    if ((App.AppHolder.usesThreeDigitPrefix() && (builder.length == 4 || builder.length == 9) ||
                                    (!App.AppHolder.usesThreeDigitPrefix() && (builder.length == 3 || builder.length == 8)))
                            && builder[builder.length - 1] != ' ') {
                        // Puts a space before the character that reached length 4 or 9 (3 or 8).
                        // For example "1234567890" becomes "123 4567 890" with the three-digit
                        // prefix.
                        builder.insert(builder.length - 1, ' ')
                    }
                }

                // setText fires this watcher again; that second pass finds the text already
                // grouped and stops here.
                if (builder.toString() != s.toString()) {
                    // For a one-character edit the cursor goes after the edit. Typing '4' into
                    // "123" (start 3, before 0) gives "123 4": builder[3] is a space, so the
                    // cursor moves from 4 to 5.
                    var posixCursor = start + 1
                    if (builder[start] == ' ') {
                        if (before == 0) {
                            posixCursor++
                        } else {
                            posixCursor--
                        }
                    } else {
                        // Deleting one character leaves the cursor at start.
                        if (before == 1) {
                            posixCursor--
                        }
                    }
                    // A multi-character insert puts the cursor after the last inserted character.
                    if (count > 1) {
                        // Counts the digits up to the end of the inserted text and places the
                        // cursor after that many digits in builder. Pasting "4567" after "123"
                        // gives kept 7 and the cursor at 8 in "123 4567".
                        val kept = s.subSequence(0, start + count).count { it != ' ' }
                        posixCursor = if (kept == 0) 0 else builder.length
                        var seen = 0
                        for (j in 0 until builder.length) {
                            if (builder[j] != ' ' && ++seen == kept) {
                                posixCursor = j + 1
                                break
                            }
                        }
                    }
                    requireView().findViewById<EditText>(R.id.editText).setText(builder.toString())
                    requireView().findViewById<EditText>(R.id.editText).setSelection(posixCursor)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Switches the check icon, background, text colour and enabled state together, so the valid
     * and invalid looks never mix.
     */
    private fun updateNextButton(enabled: Boolean) {
        requireView().findViewById<ImageView>(R.id.imageCheck).setImageResource(
                if (enabled) R.drawable.log_in_right else R.drawable.log_in_error)
        requireView().findViewById<Button>(R.id.buttonNext).setBackgroundResource(
                if (enabled) R.drawable.rect_cyan_r7 else R.drawable.selector_login_phone_next)
        requireView().findViewById<Button>(R.id.buttonNext).setTextColor(
                if (enabled) requireView().findViewById<Button>(R.id.buttonNext).context.resources.getColor(R.color.txt_cyan_btn)
                else requireView().findViewById<Button>(R.id.buttonNext).context.resources.getColor(R.color.white_alpha_30)
        )
        requireView().findViewById<Button>(R.id.buttonNext).isEnabled = enabled
    }

    private fun navigateToSms() {
        activity?.let {
            it.replaceFragment(PhoneSmsFragment.create().setParams(arguments),
                    R.id.fragment_container)
        }
    }

    private fun navigateToSignIn() {
        activity?.let {
            it.replaceFragment(PhoneSignInFragment.create().setAnalyticsParams(arguments),
                    R.id.fragment_container)
        }
    }

    /**
     * Returns this so calls can be chained, as in create().withArguments(map).
     */
    fun withArguments(arguments: HashMap<String, String>?): PhoneNumberFragment {
        this.arguments = arguments
        return this
    }

    companion object Factory {
        fun create(): PhoneNumberFragment = PhoneNumberFragment()
    }
}
