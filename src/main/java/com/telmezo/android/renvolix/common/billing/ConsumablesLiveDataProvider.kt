/*
 * Each invocation returns a new, empty MutableLiveData holding a nullable list whose consumable
 * entries may themselves be null.
 */
package com.telmezo.android.renvolix.common.billing

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.Consumable

private object ConsumablesLiveDataProvider : () -> MutableLiveData<List<Consumable?>?> {
    override fun invoke(): MutableLiveData<List<Consumable?>?> {
        return MutableLiveData()
    }
}
