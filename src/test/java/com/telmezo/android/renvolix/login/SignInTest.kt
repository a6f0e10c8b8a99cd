package com.telmezo.android.renvolix.login

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.PlatformInfo
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserProfile
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.login.easy.EasyLoginRegisterActivity
import com.telmezo.android.renvolix.section.login.easy.LoginManager2
import com.telmezo.android.renvolix.section.login.email.EmailInputFragment
import com.telmezo.android.renvolix.section.login.email.EmailLoginActivity
import com.telmezo.android.renvolix.section.login.email.EmailPasswordFragment
import com.telmezo.android.renvolix.section.login.email.EmailVerifyFragment
import com.telmezo.android.renvolix.section.login.history.LoginHistoryActivity
import com.telmezo.android.renvolix.section.login.phone.PhoneActivity
import com.telmezo.android.renvolix.section.login.phone.PhonePasswordFragment
import com.telmezo.android.renvolix.section.login.phone.PhoneNumberFragment
import com.telmezo.android.renvolix.section.login.phone.PhoneSignInFragment
import com.telmezo.android.renvolix.section.login.phone.PhoneSmsFragment
import com.telmezo.android.renvolix.section.login.profile.ProfileEditFragment
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.me.setting.SettingActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.telmezo.android.renvolix.utils.LoginUtil
import server.Guest
import server.StandInServer
import java.time.Duration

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

    // the app's sign-in history (a singleton) is left as the tests found it, none loaded: the device forgets its
    // sign-ins, the app loads the empty history (which drops a quick sign-in's key) and counts it as not loaded
    @After
    fun forgetTheSignIns() {
        account().getAsJsonArray("history").removeAll { true }
        LoginManager2.loadLoginHistory()
        idleUntil { !LoginManager2.hasLoginHistory() && !LoginManager2.isLoginHistoryLoadFailed() }
        LoginManager2.isloginHistoryLoadFailed = true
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

    // the main page holds the app's socket, which opens again in the session of a sign-in a second after it: a message
    // to Mika, signed in with her password, comes over it without a pull, to the main bar's badge (with Nana's unread one)
    @Test
    fun mikaSignsInWithHerPasswordAndHerMessagesComeOverTheSocket() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val page = Robolectric.buildActivity(PhoneActivity::class.java).setup().get()
        val pages = page.supportFragmentManager
        val number = pages.findFragmentByTag("PhoneNumberFragment") as PhoneNumberFragment
        number.mViewBinding.editText.setText("9011110001")
        number.mViewBinding.buttonNext.performClick()
        idleUntil { pages.findFragmentByTag("PhoneSignInFragment") != null }
        val password = pages.findFragmentByTag("PhoneSignInFragment") as PhoneSignInFragment
        password.mViewBinding.editPassword.setText("mika-pass")
        password.mViewBinding.buttonNext.performClick()
        idleUntil { page.isFinishing && AccountManager.isLoggedIn() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { server.sockets.clients.any { it.session?.uid == "100001" } }

        Guest(server, "100002").use { takeshi ->
            takeshi.post("/x/chat/send", mapOf("messages" to listOf(mapOf("client_id" to "t0", "to_uid" to "100001", "type" to 0, "text" to "Hi Mika!"))))
        }
        assertEquals("push 1004 to 1 sockets", server.logLines.last { it.startsWith("push 1004") })
        val badge = main.mViewBinding.bottomBar.binding.numberMsg
        idleUntil { badge.text.toString() == "2" }
        assertEquals("2", badge.text.toString())
        signOutInTheSettings()
    }

    // the sign-in history as the app's next start loads it, on the page that the sign-in opens first
    private fun historyPage(name: String): LoginHistoryActivity {
        LoginManager2.loadLoginHistory()
        idleUntil { LoginManager2.loginHistory.any { it.screenName == name } }
        LoginActivity.isShowing = false // one login page at a time: a page an earlier test started (and never opened) holds the flag
        val app = RuntimeEnvironment.getApplication()
        LoginActivity.start(app, "mine")
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LoginHistoryActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(LoginHistoryActivity::class.java, next).setup().get()
    }

    private fun tapHistoryRow(page: LoginHistoryActivity, name: String) {
        val rows = page.mViewBinding.loginHistoryRecycler
        rows.measure(1000, 1000)
        rows.layout(0, 0, 1000, 1000)
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.item_login_history_name).text.toString() == name }
        row.findViewById<View>(R.id.item_login_history_bg).performClick()
    }

    /** Of an account's several sign-in platforms the one the server marks primary (the phone, listed first) is its own. */
    @Test
    fun theFirstPlatformMarkedPrimaryIsTheAccountsPrimary() {
        val profile = UserProfile(User("u-mika", "Mika"), info = listOf(PlatformInfo(4, null, true, "+819011110001"),
            PlatformInfo(9, null, false, "mika@mail.example")))
        assertEquals(4, AccountManager.getPrimaryPlatform(profile))
    }

    @Test
    fun anEmailSignsUpWithItsCodeAndSignsInAgainFromTheHistory() {
        val intent = Intent(RuntimeEnvironment.getApplication(), EmailLoginActivity::class.java).putExtra("TYPE", 1)
        val page = Robolectric.buildActivity(EmailLoginActivity::class.java, intent).setup().get()
        val pages = page.supportFragmentManager
        val input = pages.findFragmentByTag("EmailInputFragment") as EmailInputFragment
        input.mViewBinding.emailInputEdit.setText("aoi@mail.example")
        input.mViewBinding.emailInputNext.performClick()
        val sent = { server.logLines.lastOrNull { it.contains("mail to aoi@mail.example") } }
        idleUntil { pages.findFragmentByTag("EmailVerifyFragment") != null && sent() != null }
        val verify = pages.findFragmentByTag("EmailVerifyFragment") as EmailVerifyFragment
        verify.mViewBinding.emailVerifyCodeView.setVerifyCode(sent()!!.substringAfterLast(' '))
        idleUntil { pages.findFragmentByTag("EmailPasswordFragment") != null }
        val password = pages.findFragmentByTag("EmailPasswordFragment") as EmailPasswordFragment
        password.mViewBinding.emailPasswordPwd.setText("aoi2024")
        password.mViewBinding.emailPasswordNext.performClick()
        idleUntil { pages.fragments.any { it is ProfileEditFragment } } // a new account names itself next
        val uid = AccountManager.currentUser!!.uid
        assertEquals(uid, account().getAsJsonArray("logins").map { it.asJsonObject }
            .single { it.get("platform_uid").asString == "aoi@mail.example" }.get("uid").asString)
        val name = AccountManager.currentUser!!.screenName
        signOutInTheSettings()

        // the history offers the account again: its password signs it in
        val history = historyPage(name)
        tapHistoryRow(history, name)
        idleUntil { shadowOf(history).peekNextStartedActivity() != null }
        val again = Robolectric.buildActivity(EmailLoginActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        val login = again.supportFragmentManager.findFragmentByTag("EmailPasswordFragment") as EmailPasswordFragment
        login.mViewBinding.emailPasswordPwd.setText("aoi2024")
        login.mViewBinding.emailPasswordNext.performClick()
        idleUntil { AccountManager.isLoggedIn() && history.isFinishing }
        assertEquals(uid, AccountManager.currentUser?.uid)
        signOutInTheSettings()
    }

    @Test
    fun aQuickSignInKeepsItsKeyAndSignsInAgainFromTheHistory() {
        val page = Robolectric.buildActivity(EasyLoginRegisterActivity::class.java).setup().get()
        page.mViewBinding.registerScreenNameEt.setText("Riku")
        page.mViewBinding.registerBoy.performClick()
        page.mViewBinding.registerConfirm.performClick()
        idleUntil { AccountManager.isLoggedIn() }
        val uid = AccountManager.currentUser!!.uid
        assertEquals("Riku", account().getAsJsonObject("users").getAsJsonObject(uid).get("screen_name").asString)
        idleUntil { LoginUtil.getToken().isNotEmpty() } // the device keeps the quick sign-in's key
        AccountManager.logout("test", null) // (the settings offer a quick account to bind a phone first)
        idleUntil { !AccountManager.isLoggedIn() }

        val history = historyPage("Riku")
        tapHistoryRow(history, "Riku")
        idleUntil { AccountManager.isLoggedIn() }
        assertEquals(uid, AccountManager.currentUser?.uid)
        AccountManager.logout("test", null)
        idleUntil { !AccountManager.isLoggedIn() }
    }
}
