/*
 * Forwards every emitted member status code to the fragment's MV adapter. The code value is
 * ignored, and each emission only triggers memberStatusChange.
 */
package com.telmezo.android.renvolix.section.search.result

import kotlinx.coroutines.flow.FlowCollector

class MemberStatusCollector(private val fragment: SearchMvFragment) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        onMemberStatusChange(value)
    }
    
    private suspend fun onMemberStatusChange(value: Int?) {
        fragment.mvAdapter.memberStatusChange()
    }
}
