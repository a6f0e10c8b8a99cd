package com.telmezo.android.renvolix.section.billing

import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.UserProfile
import hh.a_2

internal object ProfileUpdateLogger : (UserProfile?) -> Unit {
    override fun invoke(newProfile: UserProfile?) {
        // A null profile logs nothing.
        newProfile?.also {
            DebugLog.logDebug(a_2.h("BuyCoinSuccess"), "- updateMemberInfo ${it.extra?.needShowFirstCharge()}")
        }
    }
}
