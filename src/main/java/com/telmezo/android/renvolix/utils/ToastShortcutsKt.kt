package com.telmezo.android.renvolix.utils

import android.content.Context
import com.telmezo.android.renvolix.app.App

/** Shows this text as a default toast on the application's context; null shows nothing. */
fun CharSequence?.toToast() = toastMessageDefault(App.getAppContext(), this)

/** Shows the string resource resId as a toast on this context; a null context shows nothing. */
fun Context?.showToast(resId: Int) = ToastUtils.showToast(this, resId)
