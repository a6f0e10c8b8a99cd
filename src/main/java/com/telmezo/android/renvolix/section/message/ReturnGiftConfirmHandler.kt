/*
 * Handles the send button of the return-gift confirm dialog. It sends the return gift through the
 * holder, saves the checkbox choice, closes the dialog and then logs the click.
 */
package com.telmezo.android.renvolix.section.message

import android.content.DialogInterface
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.Message

internal class ReturnGiftConfirmHandler(
  private val holder: GiftMsgRvAdapter.GiftMsgHolder,
  private val message: Message
) : Function2<DialogInterface, Boolean?, Unit> {

  override fun invoke(dialog: DialogInterface, isChecked: Boolean?) {
    holder.sendGiftReturn(holder.view.root, message)
    // A null state leaves the stored preference as it is. True or false is saved under a key
    // ending in the current uid, so each account keeps its own choice.
    isChecked?.let { checked ->
      StoragePrefs.getDefaultPrefs().edit()
        .putBoolean("no_confirm_for_gift_replay_" + AccountManager.getCurrentUidOrFallback(),
          checked)
        .apply()
    }
    dialog.dismiss()
    AnalyticsTracker.logEvent("popup", "click", mapOf(
      "popup_name" to "return_gift_confirm",
      "btn_name" to "gift_send",
      "prompt_status" to if (isChecked == true) "1" else "0"
    ))
  }
}
