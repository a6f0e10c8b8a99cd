package com.telmezo.android.renvolix.login

import android.os.Looper
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.PostLoginRewardResponse
import com.telmezo.android.renvolix.section.debug.DebugRankActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.login.continuous.ContinuousSignInSheinGetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

// The app starts (App). The sign-in page's Google and Facebook buttons start the platform's sign-in through
// AccountManager; with no platform SDK here each ends cancelled, which AccountManager logs.
@RunWith(RobolectricTestRunner::class)
class PlatformSignInCancelTest {

    @Test
    fun aGoogleSignInEndsCancelledSigningNobodyInAndFreesTheNextSignIn() {
        val logged = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (message.startsWith("Account auth")) logged += message
            }
        }
        Timber.plant(tree)
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        try {
            val page = controller.get()
            page.findViewById<View>(R.id.iv_selector).performClick() // accept the agreement
            page.findViewById<View>(R.id.google_tv_bg).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(listOf("Account auth cancelled"), logged)
            assertFalse(AccountManager.isLoggedIn())
            assertNull(AccountManager.currentUser)
            assertFalse(AccountManager.loginStateFlow.value)
            assertFalse(page.isFinishing) // the page stays for another try

            // the cancel freed the sign-in slot: a Facebook sign-in starts (and ends cancelled too)
            page.findViewById<View>(R.id.btn_facebook).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(2, logged.size)
            assertFalse(AccountManager.isLoggedIn())
        } finally {
            controller.destroy()
            Timber.uproot(tree)
        }
    }

    // A locale or theme switch recreates the sign-in page: it stays the one sign-in page, so a later start opens no other.
    @Test
    fun aSignInPageRecreatedByAConfigurationChangeStaysTheOnlyOne() {
        LoginActivity.isShowing = true // as start() leaves it when it opens the page
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        try {
            controller.recreate()
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).clearNextStartedActivities()
            LoginActivity.start(app, "mine")
            assertNull(shadowOf(app).nextStartedActivity)
        } finally {
            controller.destroy()
        }
    }

    // The sign-in reward that the daily sign-in shows outlives a rotation, still with its reward.
    @Test
    fun anOpenSignInRewardDialogComesBackWithItsRewardWhenTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(DebugRankActivity::class.java).setup() // a plain Hilt screen to hold it
        ContinuousSignInSheinGetDialog.show(controller.get(), PostLoginRewardResponse(text = "A coupon for you"))
        shadowOf(Looper.getMainLooper()).idle()

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("ContinuousSignInSheinGetDialog") as ContinuousSignInSheinGetDialog
        assertEquals("A coupon for you", dialog.mViewBinding.sheinGetTitle.text.toString())
        controller.destroy()
    }
}
