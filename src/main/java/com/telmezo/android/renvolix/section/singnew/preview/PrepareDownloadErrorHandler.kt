/*
 * Logs an error from preparing the download and shows the user a toast, as a (Throwable) -> Unit
 * callback.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastString
import logging.Logger2

object PrepareDownloadErrorHandler : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    Logger2.error(e)
    toastString(App.instance, "prepare download ai chorus error")
  }
}
