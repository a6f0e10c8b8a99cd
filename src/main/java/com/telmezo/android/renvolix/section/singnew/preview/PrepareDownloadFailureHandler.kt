/*
 * Handles a download preparation error by logging the throwable and showing a toast, the same as
 * PrepareDownloadErrorHandler.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastString
import logging.Logger2

object PrepareDownloadFailureHandler : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    Logger2.error(e)
    toastString(App.instance, "prepare download ai chorus error")
  }
}
