/*
 * Each call returns a new empty ArrayList of BillingProduct, typed as List.
 */
package com.telmezo.android.renvolix.common.billing

import com.telmezo.android.renvolix.data.bean.BillingProduct

private object ProductListFactory : () -> List<BillingProduct> {
    override fun invoke(): List<BillingProduct> = ArrayList()
}
