/*
 * Holds a function value that passes the host activity and a fixed "send gift error" message to
 * toastCenterString.
 */
package com.telmezo.android.renvolix.section.playback

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.utils.toastCenterString

internal val initReqCallError = fun(host: FragmentActivity) {
  toastCenterString(host, "send gift error")
}
