/*
 * Error callback for a return-gift request. It closes the shared loading dialog, then shows the
 * default error toast for the throwable.
 */
package com.telmezo.android.renvolix.section.message

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.toastErrorDefault

internal object ReturnGiftErrorReporter : Function1<Throwable, Unit> {

  override fun invoke(it: Throwable) {
    LoadingDialog.dismissDialog()
    App.getInstance().toastErrorDefault(it)
  }
}
