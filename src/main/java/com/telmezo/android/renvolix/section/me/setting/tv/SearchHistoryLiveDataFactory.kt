/*
 * Returns a new, empty MutableLiveData for search-history lists on every call, so each caller gets
 * its own instance.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.SearchHistory

private object SearchHistoryLiveDataFactory : () -> MutableLiveData<List<SearchHistory>> {
    override fun invoke(): MutableLiveData<List<SearchHistory>> = MutableLiveData()
}
