package com.telmezo.android.renvolix.section.login

import com.telmezo.android.renvolix.utils.Loading
import io.reactivex.functions.Action

// Hides the loading indicator once the avatar upload has ended.
internal object UploadFinishAction : Action {
  /**
   * Called after both success and error.
   */
  override fun run() {
    Loading.dismiss()
  }
}
