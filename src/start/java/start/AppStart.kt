package start

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.section.login.easy.EasyLoginRegisterActivity
import com.telmezo.android.renvolix.section.login.email.EmailInputFragment
import com.telmezo.android.renvolix.section.login.email.EmailLoginActivity
import com.telmezo.android.renvolix.section.login.email.EmailPasswordFragment
import com.telmezo.android.renvolix.section.login.email.EmailVerifyFragment
import com.telmezo.android.renvolix.section.login.phone.PhoneActivity
import com.telmezo.android.renvolix.section.login.phone.PhoneNumberFragment
import com.telmezo.android.renvolix.section.login.phone.PhonePasswordFragment
import com.telmezo.android.renvolix.section.login.phone.PhoneSmsFragment
import com.telmezo.android.renvolix.section.login.profile.ProfileEditFragment
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.me.MineFragment
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.me.list.CommonListActivity
import com.telmezo.android.renvolix.section.me.privacy.PrivacySettingActivity
import com.telmezo.android.renvolix.section.me.setting.SettingActivity
import com.telmezo.android.renvolix.section.splash.SplashActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.AccountArea

// The start (README; not a test: it asserts nothing, and the test command doesn't run it): the app as its host starts
// it, under Robolectric with the tests' robolectric.properties, on the server stand-in, which runs before the app is
// created and to which the property renvolix.server points the app. From the launcher, SplashActivity, to the
// screen that it opens, MainActivity, and through its tabs; then, from the mine tab, a new user signs in with a phone
// number and the SMS code from the server's log (a wrong code first), names itself, follows Mika from her page, finds
// her on its followings, opens the settings and signs out; then a new user signs up by e-mail (the address, the code
// from the server's log, a password) and names itself. A picture of each screen and the server's log go to
// target/start/app/. As on a device, the main thread runs on its own; the device is in night mode, the app's default theme.
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-night")
class AppStart {

    companion object {
        private lateinit var walk: Walk

        @JvmStatic
        @BeforeClass
        fun startTheServer() {
            walk = Walk("app")
        }

        @JvmStatic
        @AfterClass
        fun stopTheServer() = walk.server.stop()
    }

    private val server get() = walk.server
    private fun <T> onMain(block: () -> T): T = walk.onMain(block)
    private fun waitFor(seconds: Int, done: () -> Boolean = { false }) = walk.waitFor(seconds, done)
    private fun opened(from: Activity, name: String): Activity? = walk.opened(from, name)
    private fun picture(activity: Activity, name: String) = walk.picture(activity, name)

    @Test
    fun start() {
        val splash = onMain { Robolectric.buildActivity(SplashActivity::class.java).setup().get() }
        picture(splash, "1-splash")
        var next: Intent? = null
        waitFor(60) { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        val intent = next ?: return server.log("the splash opened no screen")
        server.log("the splash opens ${intent.component?.className}")
        val main = onMain { Robolectric.buildActivity(MainActivity::class.java, intent).setup().get() }
        waitFor(10)
        picture(main, "2-main")
        listOf(0 to "discover", 1 to "song_ktv", 3 to "msg_home", 4 to "mine").forEachIndexed { i, (tab, name) ->
            onMain { main.switchTab(tab, null, true) }
            waitFor(5)
            picture(main, "${i + 3}-main-$name")
        }
            signIn(main)
    }

    // The jobs of a user, from the mine tab, as the user taps through them; each step's screen is pictured.
    private fun signIn(main: MainActivity) {
        val mine = onMain { main.supportFragmentManager.findFragmentByTag("mine") as MineFragment }
        onMain { mine.mViewBinding.itemProfileUsername.performClick() } // "sign in"
        val quick = opened(main, "7-quick-sign-up") as? EasyLoginRegisterActivity ?: return
        onMain { quick.mViewBinding.registerLoginMobile.performClick() }
        val phone = opened(quick, "8-phone") as? PhoneActivity ?: return
        val pages = phone.supportFragmentManager
        onMain {
            val number = pages.findFragmentByTag("PhoneNumberFragment") as PhoneNumberFragment
            number.mViewBinding.editText.setText("9012345678")
            number.mViewBinding.buttonNext.performClick()
        }
        val sent = { server.logLines.lastOrNull { it.contains("SMS to +819012345678") } }
        waitFor(10) { pages.findFragmentByTag("PhoneSmsFragment") != null && sent() != null }
        val code = sent()?.substringAfterLast(' ') ?: return server.log("no SMS code was sent")
        val sms = onMain { pages.findFragmentByTag("PhoneSmsFragment") as PhoneSmsFragment }
        val wrong = ((code.toInt() + 1) % 1000000).toString().padStart(6, '0')
        ShadowToast.reset()
        onMain { sms.mViewBinding.codeView.setVerifyCode(wrong) }
        waitFor(10) { server.logLines.any { it.startsWith("POST /api/user/login -> 1001") } }
        waitFor(5) { ShadowToast.getTextOfLatestToast() != null }
        server.log("the code $wrong: the page says \"${ShadowToast.getTextOfLatestToast()}\", signed in: ${AccountManager.isLoggedIn()}")
        picture(phone, "9-phone-wrong-code")
        onMain { sms.mViewBinding.codeView.setVerifyCode(code) }
        waitFor(10) { pages.findFragmentByTag("PhonePasswordFragment") != null }
        picture(phone, "10-phone-password")
        // a new user may skip the password, and names itself on the profile page
        onMain { (pages.findFragmentByTag("PhonePasswordFragment") as? PhonePasswordFragment)?.mViewBinding?.toolbarJump?.performClick() }
        waitFor(10) { pages.fragments.any { it is ProfileEditFragment } }
        onMain {
            val profile = pages.fragments.filterIsInstance<ProfileEditFragment>().firstOrNull() ?: return@onMain
            profile.mViewBinding.profileEditName.setText("Yui")
            profile.mViewBinding.profileEditFemale.performClick()
        }
        picture(phone, "11-phone-profile")
        onMain { pages.fragments.filterIsInstance<ProfileEditFragment>().firstOrNull()?.mViewBinding?.profileEditSave?.performClick() }
        waitFor(10) { phone.isFinishing && AccountManager.currentUser?.screenName == "Yui" }
        server.log("signed in as ${AccountManager.currentUser?.uid} \"${AccountManager.currentUser?.screenName}\"")
        waitFor(10) { mine.mViewBinding.itemProfileUsername.text.toString() == "Yui" }
        picture(main, "12-main-mine-signed-in")

        // Mika's page (as a user row opens it): follow her; then the mine tab's followings list
        onMain { ProfileActivity.openProfileByUid("100001", main, "mine") }
        val mika = opened(main, "13-profile-mika") as? ProfileActivity ?: return
        waitFor(10) { mika.mViewBinding.itemProfileUsername.text.toString() == "Mika" }
        onMain { mika.mViewBinding.itemProfileRightLayout.performClick() }
        waitFor(10) { AccountManager.currentUser?.uid?.let { AccountArea.follows(server, it, "100001") } == true }
        onMain { mika.loadProfileData() }
        waitFor(5)
        picture(mika, "14-profile-mika-followed")
        onMain { mine.mViewBinding.itemProfileFollowLayout.performClick() }
        opened(main, "15-followings") as? CommonListActivity ?: return

        // the settings: the push and chat switches that the server keeps, and sign-out
        onMain { mine.mViewBinding.itemProfileSettingLayout.performClick() }
        val settings = opened(main, "16-settings") as? SettingActivity ?: return
        onMain { settings.mViewBinding.settingMessage.performClick() }
        opened(settings, "17-settings-push")
        onMain { settings.mViewBinding.settingPrivacy.performClick() }
        val privacy = opened(settings, "18-settings-privacy") as? PrivacySettingActivity ?: return
        onMain { privacy.mViewBinding.settingChatSwitch.performClick() }
        opened(privacy, "19-settings-chat")
        onMain { settings.mViewBinding.settingLogout.performClick() }
        waitFor(3)
        picture(settings, "20-settings-sign-out")
        onMain { (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        waitFor(10) { !AccountManager.isLoggedIn() }
        server.log("signed out: ${!AccountManager.isLoggedIn()}")
        waitFor(5)
        picture(main, "21-main-mine-signed-out")
        emailSignIn(main, mine)
    }

    // From the mine tab, signed out: the quick sign-up page's e-mail entry, the address, the code from the server's log,
    // a password, and the new user's name on the profile page.
    private fun emailSignIn(main: MainActivity, mine: MineFragment) {
        val address = "ren@mail.example"
        onMain { mine.mViewBinding.itemProfileUsername.performClick() }
        val quick = opened(main, "22-quick-sign-up") as? EasyLoginRegisterActivity ?: return
        onMain { quick.mViewBinding.registerLoginEmail.performClick() }
        val email = opened(quick, "23-email") as? EmailLoginActivity ?: return
        val pages = email.supportFragmentManager
        val input = onMain { pages.findFragmentByTag(EmailInputFragment.TAG) as EmailInputFragment }
        onMain { input.mViewBinding.emailInputEdit.setText(address) }
        picture(email, "24-email-address")
        onMain { input.mViewBinding.emailInputNext.performClick() }
        val sent = { server.logLines.lastOrNull { it.contains("mail to $address") } }
        waitFor(10) { pages.findFragmentByTag(EmailVerifyFragment.TAG) != null && sent() != null }
        val code = sent()?.substringAfterLast(' ') ?: return server.log("no e-mail code was sent")
        picture(email, "25-email-code")
        onMain { (pages.findFragmentByTag(EmailVerifyFragment.TAG) as EmailVerifyFragment).mViewBinding.emailVerifyCodeView.setVerifyCode(code) }
        waitFor(10) { pages.findFragmentByTag(EmailPasswordFragment.TAG) != null }
        val password = onMain { pages.findFragmentByTag(EmailPasswordFragment.TAG) as? EmailPasswordFragment } ?: return server.log("no password page")
        onMain { password.mViewBinding.emailPasswordPwd.setText("ren2026") }
        picture(email, "26-email-password")
        onMain { password.mViewBinding.emailPasswordNext.performClick() }
        waitFor(10) { pages.fragments.any { it is ProfileEditFragment } || email.isFinishing }
        waitFor(10) { // the page fills in the server's name for a new user first
            email.isFinishing || pages.fragments.filterIsInstance<ProfileEditFragment>().firstOrNull()
                ?.takeIf { it.view != null }?.mViewBinding?.profileEditName?.length() ?: 0 > 0
        }
        onMain {
            val profile = pages.fragments.filterIsInstance<ProfileEditFragment>().firstOrNull() ?: return@onMain
            profile.mViewBinding.profileEditName.setText("Ren")
            profile.mViewBinding.profileEditFemale.performClick()
        }
        picture(email, "27-email-profile")
        onMain { pages.fragments.filterIsInstance<ProfileEditFragment>().firstOrNull()?.mViewBinding?.profileEditSave?.performClick() }
        waitFor(10) { email.isFinishing && AccountManager.currentUser?.screenName == "Ren" }
        server.log("signed in by e-mail ($address) as ${AccountManager.currentUser?.uid} \"${AccountManager.currentUser?.screenName}\"")
        waitFor(10) { mine.mViewBinding.itemProfileUsername.text.toString() == "Ren" }
        picture(main, "28-main-mine-signed-in-by-email")
    }
}
