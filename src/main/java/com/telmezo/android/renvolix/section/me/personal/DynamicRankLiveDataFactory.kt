/*
 * Creates a MutableLiveData for DynamicRankSimpleBean that starts with no value, a new instance on
 * every call.
 */
package com.telmezo.android.renvolix.section.me.personal

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.DynamicRankSimpleBean

internal object DynamicRankLiveDataFactory : () -> MutableLiveData<DynamicRankSimpleBean> {
    override operator fun invoke(): MutableLiveData<DynamicRankSimpleBean> {
        return MutableLiveData()
    }
}
