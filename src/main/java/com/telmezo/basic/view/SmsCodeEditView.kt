package com.telmezo.basic.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Entry field of an SMS or e-mail verification code: digits only, up to [CODE_LENGTH]; once the
 * last digit is in, the complete listener gets the code.
 */
class SmsCodeEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle) : AppCompatEditText(context, attrs, defStyleAttr) {

    companion object {
        /** Digits of a verification code; the files don't give it, 6 is a placeholder. */
        const val CODE_LENGTH = 6
    }

    private var onCompleteListener: ((String) -> Unit)? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString() ?: return
                if (code.length == CODE_LENGTH) {
                    onCompleteListener?.invoke(code)
                }
            }
        })
    }

    fun setOnCompleteListener(listener: (String) -> Unit) {
        onCompleteListener = listener
    }

    /** Fills in a code that came from elsewhere (a link or an SMS); a full one completes. */
    fun setVerifyCode(code: String) {
        setText(code.filter { it.isDigit() }.take(CODE_LENGTH))
        text?.let { setSelection(it.length) }
    }

    fun clear() {
        setText("")
    }
}
