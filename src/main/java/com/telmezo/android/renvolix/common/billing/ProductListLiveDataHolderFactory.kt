/*
 * Builds a fresh, value-less MutableLiveData of a BillingProduct list on every call, like
 * ProductListLiveDataFactory.
 */
package com.telmezo.android.renvolix.common.billing

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.BillingProduct

private object ProductListLiveDataHolderFactory : () -> MutableLiveData<List<BillingProduct>> {
    override fun invoke(): MutableLiveData<List<BillingProduct>> = MutableLiveData()
}
