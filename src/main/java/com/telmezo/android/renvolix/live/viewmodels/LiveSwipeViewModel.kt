package com.telmezo.android.renvolix.live.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LiveSwipeViewModel: ViewModel() {

  val isActive = MutableLiveData<Boolean>()

  /**
   * Returns false both when the value is unset (null) and when it is false.
   */
  fun isActiveNow() = isActive.value == true
}
