/*
 * Creates a separate, empty MutableLiveData of BillingGuideEntry each time it is invoked, never
 * shared between callers.
 */
package com.telmezo.android.renvolix.common.billing

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.BillingGuideEntry

private object SecondaryGuideLiveDataFactory : () -> MutableLiveData<BillingGuideEntry> {
    override fun invoke(): MutableLiveData<BillingGuideEntry> = MutableLiveData()
}
