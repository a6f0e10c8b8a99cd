/*
 * Runs after a return gift is sent. It logs the gift event and closes the loading dialog. Then, on
 * the view's message queue, it marks the message as returned, greys the return button and title,
 * and shows a gift toast that dismisses itself.
 */
package com.telmezo.android.renvolix.section.message

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.Message
import com.telmezo.android.renvolix.utils.LoadingDialog

internal class ShowReturnGiftAction(
  private val view: View,
  private val message: Message,
  private val uid: String
) : Function0<Unit> {

  override fun invoke() {
    showReturnGift()
  }

  private fun showReturnGift() {
    // gift_id falls back to 1000 when there is no return info. The button type is read before
    // hasReturned is set further down, so a first return logs return_gift and a later one logs
    // return_gift_again.
    AnalyticsTracker.logEvent("user", "gift", hashMapOf(
      "gift_id" to (message.returnInfo?.giftId ?: 1000L).toString(),
      "refer" to "return_gift",
      "receiver_uid" to uid,
      "return_gift_btn_type" to (if (message.returnInfo?.hasReturned == true) {
        "return_gift_again"
      } else {
        "return_gift"
      })
    ))
    LoadingDialog.dismissDialog()
    view.post {
      showReturnGiftToast(message, view)
    }
  }

  private fun showReturnGiftToast(message: Message, view: View) {
    // The flag is set only when returnInfo exists, but the restyling below happens either way.
    message.returnInfo?.hasReturned = true
    view.findViewById<TextView>(R.id.msgUserReturnBtn).apply {
      text = context.getString(R.string.returned)
      setTextColor(view.context.getColor(com.telmezo.basic.R.color.color_5))
    }
    view.findViewById<FrameLayout>(R.id.msgUserReturnBg).setBackgroundResource(R.drawable.gift_returned_btn_bg)
    view.findViewById<TextView>(R.id.msgUserGiftTitle)
      .setTextColor(view.context.getColor(com.telmezo.basic.R.color.color_5))

    // The toast closes after 2000 ms. With no return info it gets gift id 0, not the 1000 used in
    // the log.
    SendGiftToast(message.returnInfo?.giftId ?: 0L, view.context).let {
      XPopup.Builder(view.context)
        .f(false)
        .m(true)
        .j(false)
        .asCustom(it)
        .show()
        .delayDismiss(2000L)
    }
  }
}
