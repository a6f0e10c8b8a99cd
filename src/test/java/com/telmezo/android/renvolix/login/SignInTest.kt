package com.telmezo.android.renvolix.login

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.section.login.phone.PhoneActivity
import com.telmezo.android.renvolix.section.login.phone.PhonePasswordFragment
import com.telmezo.android.renvolix.section.login.phone.PhoneNumberFragment
import com.telmezo.android.renvolix.section.login.phone.PhoneSmsFragment
import com.telmezo.android.renvolix.section.login.profile.ProfileEditFragment
import com.telmezo.android.renvolix.section.me.setting.SettingActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StandInServer

// The app starts (App) on the server stand-in, to which the property renvolix.server points it; night mode is the
// app's default theme. Each way of signing in runs through its own pages, and signs out again in the settings.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "night")
class SignInTest {

    companion object {
        private lateinit var server: StandInServer

        @JvmStatic
        @BeforeClass
        fun startTheServer() {
            server = StandInServer().start()
        }

        @JvmStatic
        @AfterClass
        fun stopTheServer() = server.stop()
    }

    // The pages' requests run on background threads and post back to the main looper.
    private fun idleUntil(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun account() = server.store.section("account")

    // the settings page's sign-out, confirmed in its dialog: the server ends the session
    private fun signOutInTheSettings() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.mViewBinding.settingLogout.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { !AccountManager.isLoggedIn() }
        assertFalse(AccountManager.isLoggedIn())
        assertTrue(settings.isFinishing)
        assertTrue(server.logLines.last { it.startsWith("GET /api/user/logout") }.endsWith("-> 0"))
    }

    @Test
    fun aNewNumberSignsInWithTheSmsCodeFromTheLogNamesItselfAndSignsOut() {
        val page = Robolectric.buildActivity(PhoneActivity::class.java).setup().get()
        val pages = page.supportFragmentManager
        val number = pages.findFragmentByTag("PhoneNumberFragment") as PhoneNumberFragment
        number.mViewBinding.editText.setText("9012345678")
        number.mViewBinding.buttonNext.performClick()
        val sent = { server.logLines.lastOrNull { it.contains("SMS to +819012345678") } }
        idleUntil { pages.findFragmentByTag("PhoneSmsFragment") != null && sent() != null }
        val code = sent()!!.substringAfterLast(' ')
        val sms = pages.findFragmentByTag("PhoneSmsFragment") as PhoneSmsFragment

        sms.mViewBinding.codeView.setVerifyCode(((code.toInt() + 1) % 1000000).toString().padStart(6, '0'))
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The code is wrong", ShadowToast.getTextOfLatestToast())
        assertFalse(AccountManager.isLoggedIn())

        sms.mViewBinding.codeView.setVerifyCode(code)
        idleUntil { pages.findFragmentByTag("PhonePasswordFragment") != null }
        val uid = account().getAsJsonArray("logins").map { it.asJsonObject }
            .single { it.get("platform_uid").asString == "+819012345678" }.get("uid").asString
        assertEquals(uid, AccountManager.currentUser?.uid)

        // a new user may skip the password, and names itself on the profile page
        (pages.findFragmentByTag("PhonePasswordFragment") as PhonePasswordFragment).mViewBinding.toolbarJump.performClick()
        idleUntil { pages.fragments.any { it is ProfileEditFragment } }
        val profile = pages.fragments.filterIsInstance<ProfileEditFragment>().single()
        profile.mViewBinding.profileEditName.setText("Yui")
        profile.mViewBinding.profileEditFemale.performClick()
        profile.mViewBinding.profileEditSave.performClick()
        idleUntil { page.isFinishing && AccountManager.currentUser?.screenName == "Yui" } // the page reloads the profile
        assertEquals("Yui", account().getAsJsonObject("users").getAsJsonObject(uid).get("screen_name").asString)
        assertEquals("Yui", AccountManager.currentUser?.screenName)

        signOutInTheSettings()
    }
}
