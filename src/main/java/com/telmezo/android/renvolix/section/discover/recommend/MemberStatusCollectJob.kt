package com.telmezo.android.renvolix.section.discover.recommend

import com.telmezo.android.renvolix.common.account.AccountManager

/**
 * Forwards each member state code emitted by AccountManager to a MemberStatusCollector bound to
 * this fragment.
 */
internal suspend fun RecommendFragment.memberStatusCollect()
{
    AccountManager.getMemberStateCodeSharedFlow()
        .collect(MemberStatusCollector(this))
}
