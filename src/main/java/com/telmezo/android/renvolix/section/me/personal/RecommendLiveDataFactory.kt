/*
 * Creates a MutableLiveData holding a LoadCursorResult of a RecommendItem list; it starts with no
 * value, and each invoke builds a separate instance.
 */
package com.telmezo.android.renvolix.section.me.personal

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.LoadCursorResult
import com.telmezo.android.renvolix.data.bean.RecommendItem

internal object RecommendLiveDataFactory : () -> MutableLiveData<LoadCursorResult<List<RecommendItem>>> {
    override operator fun invoke(): MutableLiveData<LoadCursorResult<List<RecommendItem>>> {
        return MutableLiveData()
    }
}
