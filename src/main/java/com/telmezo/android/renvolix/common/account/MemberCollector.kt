/*
 * Mirrors each emitted Member into AccountManager.currentMember, and a null emission clears it.
 */
package com.telmezo.android.renvolix.common.account

import com.telmezo.android.renvolix.data.bean.Member
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal object MemberCollector : FlowCollector<Member?> {

    /**
     * The write always happens on the main dispatcher, whatever context the flow is collected in.
     */
    suspend fun saveMember(member: Member?) = withContext(Dispatchers.Main) {
        AccountManager.currentMember = member
    }

    override suspend fun emit(value: Member?) = saveMember(value)
}
