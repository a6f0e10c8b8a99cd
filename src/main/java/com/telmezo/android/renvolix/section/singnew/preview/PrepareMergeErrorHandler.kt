/*
 * Shows a toast when merging the chorus audio fails, as a no-argument callback such as failFunc.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastString

object PrepareMergeErrorHandler : () -> Unit {
  override fun invoke() {
    toastString(App.instance, "prepare merge multi ai chorus error")
  }
}
