package com.telmezo.android.renvolix.billing

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.ProfileExtra
import com.telmezo.android.renvolix.data.bean.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The app starts (App). The membership is only what the app stored (here the test's own calls); a free trial is offered
// only to a signed-in non-member whose profile allows it and whose device Google hasn't ruled out.
@RunWith(RobolectricTestRunner::class)
class MemberStateRulesTest {

    private fun cachedState(state: Int) {
        AccountManager.setMemberState(-1) // not read yet this run
        StoragePrefs.memberPrefs().edit().putInt("member_state_cache", state).commit()
    }

    @Test
    fun onlyAStoredMembershipCountsAndTrialsGoToSignedInNonMembersWhoseDeviceMayHaveOne() {
        try {
            cachedState(1)
            assertTrue(AccountManager.isMember())
            assertEquals(0, AccountManager.getMemberType())
            cachedState(2)
            assertFalse(AccountManager.isMember())
            StoragePrefs.memberPrefs().edit().putInt("member_state_cache", 1).commit() // read once only
            assertFalse(AccountManager.isMember())
            AccountManager.setMemberState(0)
            assertEquals(1, AccountManager.getMemberType()) // signed out: no trial

            AccountManager.currentUser = User(uid = "42")
            AccountManager.profileExtra = ProfileExtra().apply { memberTrial = true }
            assertEquals(2, AccountManager.getMemberType()) // Google's answer for the device not known yet
            BillingManager2.freeTrialResult = false
            assertEquals(1, AccountManager.getMemberType())
            BillingManager2.freeTrialResult = true
            AccountManager.profileExtra = ProfileExtra().apply { memberTrial = false }
            assertEquals(1, AccountManager.getMemberType())
        } finally {
            AccountManager.setMemberState(-1)
            AccountManager.currentUser = null
            AccountManager.profileExtra = null
            BillingManager2.freeTrialResult = null
        }
    }
}
