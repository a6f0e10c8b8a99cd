/*
 * Shows a full-screen, undimmed dialog where the user types a gift count and sends it through the
 * GiftViewModel shared with the parent fragment. While typing, a leading zero clears the field,
 * values above 9999 are cut to four digits with a toast, and the confirm button switches between
 * its empty and filled styles. Confirming checks the value again, logs an event, calls
 * clickSendGift with the current uid and the count, then dismisses. Tapping outside the bottom
 * panel dismisses without sending, and the keyboard is raised 100 ms after the view is created.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import app.executor.ServiceExecutors
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.FragmentInputNumberLayoutBinding
import com.telmezo.android.renvolix.liveroom.viewmodels.GiftViewModel
import com.telmezo.android.renvolix.utils.hideKeyboard
import com.telmezo.android.renvolix.utils.showKeyboard
import com.telmezo.android.renvolix.utils.toast

class KaraNumberInputFragment: Hilt_KaraNumberInputFragment<FragmentInputNumberLayoutBinding>() {

    /**
     * Scoped to the parent fragment, so the send goes to the parent's instance;
     * requireParentFragment needs a parent fragment when this value is first read.
     */
    private val giftViewModel: GiftViewModel by viewModels({ requireParentFragment() })

    private fun setLayoutParams() {
        val lp = dialog?.window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = lp
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setDimAmount(0.0F)
    }

    /**
     * Window attributes are applied on every resume so the dialog stays full width and height with
     * no padding or dim.
     */
    override fun onResume() {
        super.onResume()
        setLayoutParams()
    }

    private fun hideSoftInput() {
        val edit: EditText = mViewBinding.inputNumberEdit
        edit.hideKeyboard()
    }

    private fun showSoftInput() {
        val edit: EditText = mViewBinding.inputNumberEdit
        edit.showKeyboard(2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.inputNumberRootView.setOnClickListener {
            dismissFragment()
        }

        // Giving the bottom panel its own listener keeps taps inside it from reaching the root
        // listener, which dismisses.
        mViewBinding.inputNumberBottomView.setOnClickListener {

            // don't do anything
        }
        val edittext: EditText = mViewBinding.inputNumberEdit
        edittext.isFocusable = true
        edittext.isFocusableInTouchMode = true
        edittext.requestFocus()
        edittext.findFocus()

        edittext.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val sure: TextView = mViewBinding.inputNumberSure

                // Typing "0" or any text starting with zero empties the field, so a count never
                // has a leading zero.
                if (s?.toString()?.startsWith("0") == true) {
                    s.clear()
                }
                if (!s.isNullOrBlank()) {
                    // Digits too long for an Int parse to null and become Int.MAX_VALUE, so they
                    // take the over-limit branch; for example "12345" is cut to "1234".
                    val result: Int = s.toString().toIntOrNull() ?: Int.MAX_VALUE
                    if (result > 9999) {
                        toast(R.string.karaemoji_input_gift_max_tip)
                        s.delete(4, s.length)
                    }
                }

                // Runs after the trimming above, so the button style matches the final text.
                if (s.isNullOrBlank()) {

                    sure.setBackgroundRes(R.drawable.fragment_input_number_button_enable)
                    sure.setTextColorRes(R.color.color_16)
                } else {

                    sure.setBackgroundRes(R.drawable.button_theme_2)
                    sure.setTextColorRes(com.telmezo.basic.R.color.color_15)
                }
            }
        })

        val sure: TextView = mViewBinding.inputNumberSure
        sure.setOnClickListener {


            val text: Editable? = mViewBinding.inputNumberEdit.text
            if (text.isNullOrBlank()) {
                mViewBinding.inputNumberEdit.setText("")
                return@setOnClickListener
            }

            val result: String = mViewBinding.inputNumberEdit.text.toString()
            var resultInt: Int
            try {
                // A parse failure sets -1, which the next check treats as over the limit.
                resultInt = Integer.parseInt(result)
            } catch (e: Exception) {
                resultInt = -1
                mViewBinding.inputNumberEdit.setText("")
            }

            if (resultInt == -1) {
                // error
                mViewBinding.inputNumberEdit.setText("")
                toast(R.string.karaemoji_input_gift_max_tip)
                return@setOnClickListener
            }

            // Zero gets the minimum tip rather than being sent.
            if (resultInt == 0) {
                mViewBinding.inputNumberEdit.setText("")
                toast(R.string.karaemoji_input_gift_min_tip)
                return@setOnClickListener
            }

            if (resultInt > 9999) {
                mViewBinding.inputNumberEdit.setText("")
                toast(R.string.karaemoji_input_gift_max_tip)
                return@setOnClickListener
            }

            // Only a count from 1 to 9999 reaches the log and the send.
            AppLog.logValueEvent(
                "gift_panel_coin",
                "click_send_gift",
                "click_number_sure: giftId:${giftViewModel.currentGiftId},count:$resultInt;"
            )
            giftViewModel.clickSendGift(
                giftViewModel.currentUid,
                resultInt
            )

            dismissFragment()
        }

        // The short delay lets the dialog window settle before the keyboard is shown; isAdded
        // skips it if the fragment was already removed.
        ServiceExecutors.mainHandler.postDelayed({
            if (isAdded) {
                showSoftInput()
            }
        }, 100L)
    }

    override fun bindingView(): FragmentInputNumberLayoutBinding {
        return FragmentInputNumberLayoutBinding.inflate(layoutInflater)
    }

    /**
     * The keyboard is hidden first, while the edit view is still attached. Nested use removes this
     * fragment through the parent's child manager and pops that back stack, while hosting in an
     * activity only detaches it.
     */
    private fun dismissFragment() {
        hideSoftInput()
        if (parentFragment != null) {

            parentFragment?.childFragmentManager?.beginTransaction()?.let {
                it.remove(this)
                it.commit()
            }
            parentFragment?.childFragmentManager?.popBackStack()
        } else {
            (activity as? AppCompatActivity)?.supportFragmentManager?.beginTransaction()?.let {
                it.detach(this)
                it.commit()
            }
        }
    }

    companion object
}
