package com.telmezo.android.renvolix.section.me.feedback

import android.text.Editable
import android.text.TextWatcher

/**
 * No-op base so subclasses override only the TextWatcher callbacks they need.
 */
@Suppress("EmptyMethod")
open class EmptyTextWatcher : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
