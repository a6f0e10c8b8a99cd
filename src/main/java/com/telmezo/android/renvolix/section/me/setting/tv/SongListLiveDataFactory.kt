/*
 * Returns a new, empty MutableLiveData for lists of search song beans on every call, so no
 * instance is shared between callers.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.BaseSearchSongBean

private object SongListLiveDataFactory : () -> MutableLiveData<List<BaseSearchSongBean>> {
    override fun invoke(): MutableLiveData<List<BaseSearchSongBean>> = MutableLiveData()
}
