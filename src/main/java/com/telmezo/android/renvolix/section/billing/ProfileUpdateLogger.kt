/*
 * For a non-null profile, logs whether its extra says the first-charge offer should show. A null
 * profile is ignored.
 */
package com.telmezo.android.renvolix.section.billing

import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.UserProfile
import logging.Logger2

internal object ProfileUpdateLogger : (UserProfile?) -> Unit {
    override fun invoke(newProfile: UserProfile?) {
        newProfile?.also {
            DebugLog.logDebug(Logger2.tag("BuyCoinSuccess"), "- updateMemberInfo ${it.extra?.needShowFirstCharge()}")
        }
    }
}
