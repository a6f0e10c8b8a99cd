/*
 * Suspends while forwarding each free-trial state emission to FreeTrialLogger.
 */
package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.common.billing.BillingManager2

private suspend fun observeFreeTrialState() {
    BillingManager2.freeTrialStateFlow
            .collect(FreeTrialLogger)
}
