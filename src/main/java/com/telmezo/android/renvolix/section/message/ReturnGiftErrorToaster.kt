/*
 * Error callback that shows the default error toast and enables the given view again after a
 * failed request.
 */
package com.telmezo.android.renvolix.section.message

import android.view.View
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastErrorDefault

internal class ReturnGiftErrorToaster(
  private val view: View
) : Function1<Throwable, Unit> {

  override fun invoke(it: Throwable) {
    App.getInstance().toastErrorDefault(it)
    view.isEnabled = true
  }
}
