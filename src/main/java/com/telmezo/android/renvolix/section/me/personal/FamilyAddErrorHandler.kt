/*
 * Shows any Throwable it receives as the default error toast, using App.context rather than an
 * activity context.
 */
package com.telmezo.android.renvolix.section.me.personal

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastErrorDefault

internal object FamilyAddErrorHandler : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    toastErrorDefault(App.context, throwable)
  }
}
