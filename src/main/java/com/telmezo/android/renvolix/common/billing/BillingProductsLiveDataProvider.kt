/*
 * Each call creates a new, empty MutableLiveData for a nullable billing product list; nothing is
 * cached.
 */
package com.telmezo.android.renvolix.common.billing

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.BillingProduct

private object BillingProductsLiveDataProvider : () -> MutableLiveData<List<BillingProduct>?> {
    override fun invoke(): MutableLiveData<List<BillingProduct>?> = MutableLiveData()
}
