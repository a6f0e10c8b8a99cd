package com.telmezo.android.renvolix.section.ktv.create

import android.text.InputFilter

/**
 * The input filter for room names, as the room info screens ask for it.
 */
object InputFilterFactory {
    fun createInputFilter(): InputFilter = ExcludedCharFilter.create()
}
