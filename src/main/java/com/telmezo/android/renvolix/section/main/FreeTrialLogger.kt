/*
 * Collects a flow of nullable booleans and logs one dev event per emitted value. Each event pairs
 * that value with the account's member trial flag, the review flag and the trial state, all read
 * fresh at emission time.
 */
package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import kotlinx.coroutines.flow.FlowCollector

internal object FreeTrialLogger : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        val userInfo = AccountManager.getProfileExtra()
        // toString on a null value gives "null", so missing values are still logged, and the same
        // holds for memberTrial.
        val kv1 = "device_trial" to value.toString()
        val kv2 = "user_trial" to userInfo?.memberTrial.toString()
        val kv3 = "in_review" to ClientConfigManager.isInReview.toString()
        val kv4 = "is_trial" to AccountManager.isTrial().toString()
        AppLog.logDevEventExtra(
            event = "app_buginfo",
            label = "free_trial_flow",
            extra = hashMapOf(kv1, kv2, kv3, kv4)
        )
    }

}
