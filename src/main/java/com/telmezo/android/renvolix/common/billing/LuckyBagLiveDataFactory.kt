package com.telmezo.android.renvolix.common.billing

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.LuckyBagActivity

/** Supplies a new, empty LiveData for the lucky bag activity. */
internal object LuckyBagLiveDataFactory : () -> MutableLiveData<LuckyBagActivity> {
    /**
     * Each call builds a new LiveData with no value set, so observers receive nothing until one is
     * posted.
     */
    override fun invoke(): MutableLiveData<LuckyBagActivity> = MutableLiveData()
}
