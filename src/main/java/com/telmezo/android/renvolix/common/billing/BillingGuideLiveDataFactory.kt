package com.telmezo.android.renvolix.common.billing

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.BillingGuideEntry

/** Supplies a new, empty LiveData for the billing guide entry. */
internal object BillingGuideLiveDataFactory : () -> MutableLiveData<BillingGuideEntry> {
    /**
     * Each call builds a new LiveData with no value set, so observers receive nothing until one is
     * posted.
     */
    override fun invoke(): MutableLiveData<BillingGuideEntry> = MutableLiveData()
}
