/*
 * Returns a new MutableLiveData of MV, holding no value yet, on each invocation.
 */
package com.telmezo.android.renvolix.section.me.personal

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.MV

internal object MvLiveDataFactory : () -> MutableLiveData<MV> {
  override operator fun invoke(): MutableLiveData<MV> {
    return MutableLiveData()
  }
}
