/*
 * Logs the close click on the return-gift confirm popup. prompt_status is 1 only when the checkbox
 * state is true, and 0 for false or null.
 */
package com.telmezo.android.renvolix.section.message

import com.telmezo.android.renvolix.common.log.AnalyticsTracker

internal object ReturnGiftCloseHandler : Function1<Boolean?, Unit> {

  override fun invoke(isChecked: Boolean?) {
    AnalyticsTracker.logEvent("popup", "click", mapOf(
      "popup_name" to "return_gift_confirm",
      "btn_name" to "close",
      "prompt_status" to if (isChecked == true) "1" else "0"
    ))
  }
}
