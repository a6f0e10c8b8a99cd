package com.telmezo.android.renvolix.utils

import android.content.Context

/**
 * The application context behind context, or null when there is no context (a detached
 * dialog's view). Callers hand it to parsers that outlive the screen.
 */
fun getPTApplication(context: Context?): Context? = context?.applicationContext
