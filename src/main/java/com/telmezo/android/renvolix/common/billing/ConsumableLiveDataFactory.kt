package com.telmezo.android.renvolix.common.billing

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.Consumable

/** Supplies a new, empty LiveData for a list of consumables. */
internal object ConsumableLiveDataFactory : () -> MutableLiveData<List<Consumable>> {
    /**
     * Each call builds a new LiveData with no value set, so observers receive nothing until one is
     * posted.
     */
    override fun invoke(): MutableLiveData<List<Consumable>> = MutableLiveData()
}
