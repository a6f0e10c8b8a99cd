package com.telmezo.android.renvolix.utils

import android.app.Activity
import android.content.Context

/** The activity this context is or wraps (ActivityUtils.findActivity), or null. */
fun Context.toActivity(): Activity? = ActivityUtils.findActivity(this)
