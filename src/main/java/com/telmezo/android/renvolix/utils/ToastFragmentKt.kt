package com.telmezo.android.renvolix.utils

import androidx.fragment.app.Fragment

/** toastMessageFragmentDefault in the form the playback screen calls it. */
fun toastMessageFragment(fragment: Fragment, text: CharSequence?) = toastMessageFragmentDefault(fragment, text)
