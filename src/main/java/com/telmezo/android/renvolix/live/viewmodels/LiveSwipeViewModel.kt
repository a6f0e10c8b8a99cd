/*
 * Holds one Boolean active flag in LiveData.
 */
package com.telmezo.android.renvolix.live.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LiveSwipeViewModel: ViewModel() {

  /**
   * Renames the JVM getter, which would otherwise clash with isActive() below.
   */
  @get:JvmName("isActiveData")
  val isActive = MutableLiveData<Boolean>()

  fun isActive(): MutableLiveData<Boolean> = isActive

  fun isActiveNow() = isActive.value == true
}
