package com.telmezo.android.renvolix.section.discover.recommend

import kotlinx.coroutines.flow.FlowCollector

internal class MemberStatusCollector(val fragment: RecommendFragment) : FlowCollector<Int?>
{
    override suspend fun emit(value: Int?)
    {
        handleMemberStatus(value)
    }

    /**
     * The emitted value is ignored; every emission only makes the adapter re-check member state.
     */
    private fun handleMemberStatus(memberStatus: Int?)
    {
        // the adapter is a lateinit property that may not be set up yet
        val adapter = try
        {
            fragment.adapter
        }
        catch (e: UninitializedPropertyAccessException)
        {
            // Emissions arriving before the adapter exists are dropped, not replayed later.
            return
        }
        adapter.memberStatusChange()
    }
}
