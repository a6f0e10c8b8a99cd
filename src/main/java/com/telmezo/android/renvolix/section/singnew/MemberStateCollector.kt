/*
 * Collects the account's member state code flow, passing each code to a MemberLimitEmitter bound
 * to the fragment.
 */
package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.common.account.AccountManager

class MemberStateCollector(
    private val fragment: SingMainFragment
) {
    suspend fun collectMemberState() {
        AccountManager.instance.getMemberStateCodeStateFlow().collect(MemberLimitEmitter(fragment))
    }
}
