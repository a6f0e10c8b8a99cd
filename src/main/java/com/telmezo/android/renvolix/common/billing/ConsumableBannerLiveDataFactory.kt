package com.telmezo.android.renvolix.common.billing

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.ConsumableBannerExtra

/** Supplies a new, empty LiveData for the consumable banner extra. */
internal object ConsumableBannerLiveDataFactory : () -> MutableLiveData<ConsumableBannerExtra> {
    /**
     * Each call builds a new LiveData with no value set, so observers receive nothing until one is
     * posted.
     */
    override fun invoke(): MutableLiveData<ConsumableBannerExtra> = MutableLiveData()
}
