/*
 * Shows the same merge failure toast as PrepareMergeErrorHandler, as a no-argument callback.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastString

object PrepareMergeFailureHandler : () -> Unit {
  override fun invoke() {
    toastString(App.instance, "prepare merge multi ai chorus error")
  }
}
