package com.telmezo.android.renvolix.utils

import android.view.View

/** hideKeyboard / showKeyboard under the names the login, invite, input and wish screens give them. */
fun View.hideSoftKeyboard() = hideKeyboard()

@JvmName("hideSoftKeyboardOf")
fun hideSoftKeyboard(view: View?) = hideKeyboard(view)

fun View?.showSoftKeyboard() = showKeyboard()

@JvmName("showSoftKeyboardOf")
fun showSoftKeyboard(view: View?) = view.showKeyboard()
