package com.telmezo.android.renvolix.utils

import androidx.fragment.app.Fragment

/** toast(resId) written on a fragment: the string resource as a short toast (toastFragmentResource). */
fun Fragment.toast(resId: Int) = toastFragmentResource(resId)
