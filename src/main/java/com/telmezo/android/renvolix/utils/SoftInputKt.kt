package com.telmezo.android.renvolix.utils

import android.view.View

/** hideKeyboard under the name the choose-song, feedback, publish and input screens give it. */
fun View.hideSoftInput() = hideKeyboard()
