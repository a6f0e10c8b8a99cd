/*
 * Returns a new, empty MutableLiveData for suggestion text lists on every call, so no instance is
 * shared between callers.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.SuggestSearchText

private object SuggestDatasLiveDataFactory : () -> MutableLiveData<List<SuggestSearchText>> {
    override fun invoke(): MutableLiveData<List<SuggestSearchText>> = MutableLiveData()
}
