/*
 * Drives the settings pages against a StandInServer that is started once for the class. signIn
 * asks for a code, reads it from server.logLines and completes the login. The test then opens each
 * page from its row, taps a switch, waits until the server's store holds the new value, and
 * reopens the page to check that it shows that value. idleUntil pumps the main looper and polls,
 * because the requests answer on other threads. The store is read under the current user's uid, so
 * signIn must come first, and the closing logout leaves AccountManager signed out.
 */
package com.telmezo.android.renvolix.section.me.setting

import android.os.Looper
import android.view.View
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.section.me.chatswitchsetting.ChatSwitchSettingActivity
import com.telmezo.android.renvolix.section.me.privacy.AccountPrivacyManageActivity
import com.telmezo.android.renvolix.section.me.privacy.PrivacySettingActivity
import com.telmezo.android.renvolix.section.me.pushsetting.PushSettingActivity
import com.telmezo.android.renvolix.utils.unwrapData
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer

// The app starts (App) on the server stand-in; night mode is the app's default theme. A signed-in user turns the
// switches that the server keeps from the settings pages, and opened again the pages show what the server kept.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "night")
class SettingSwitchesTest {

    /**
     * One server serves every test of the class; it starts before the first test and stops after
     * the last, so its store and log carry over between tests.
     */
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

    /**
     * Runs at most 250 rounds, each running pending main-looper tasks and then sleeping 20 ms, so
     * roughly 5 s of wall clock; when time runs out it returns quietly, and the next assertion or
     * lookup is what fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    // the phone pages' two requests: the code to the number, then the code from the server's log
    private fun signIn(phone: String) {
        // Both steps go through the same login call: with "login" and source "1003" it asks for a
        // code, and the second call sends that code with "1004".
        HttpManager.api().login(4, phone, null, null, null, "login", null, null, null, null, "1003", null).unwrapData().blockingFirst()
        // The code is the last word of the newest log line that names this phone; last throws if
        // no such line was logged.
        val code = server.logLines.last { it.contains("SMS to $phone") }.substringAfterLast(' ')
        val profile = HttpManager.api().login(4, phone, null, null, null, code, null, null, null, null, "1004", null).unwrapData().blockingFirst()
        AccountManager.completeLogin(4, profile)
        idleUntil { AccountManager.isLoggedIn() }
    }

    @Test
    fun thePushPrivacyAndChatSwitchesAreKeptByTheServer() {
        signIn("+819011112222")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // A lambda, so every call reads the store afresh and each wait sees the latest value kept
        // for this uid.
        val kept = { server.store.section("account").getAsJsonObject("settings").getAsJsonObject(AccountManager.currentUser!!.uid) }
        // Clicks a row, takes the intent its activity started (taking it consumes it), and builds
        // and sets up that intent's class with it, so every click yields a newly created page.
        fun opened(row: View): android.app.Activity {
            row.performClick()
            val intent = shadowOf(row.context as android.app.Activity).nextStartedActivity
            return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
        }

        // push: follow notices off
        var push = opened(settings.mViewBinding.settingMessage) as PushSettingActivity
        // Waits for the layout to show before tapping, so the switch is not touched before the
        // page has laid it out.
        idleUntil { push.mViewBinding.pushSettingLayout.visibility == View.VISIBLE }
        push.mViewBinding.systemPushFollowSw.performClick()
        // Turning follow notices off is kept as 0 under push, system, follow in this user's
        // settings.
        idleUntil { kept().getAsJsonObject("push").getAsJsonObject("system").get("follow").asInt == 0 }
        // The reopened page is a new activity, so isCheck reflects what that page read back, not
        // the earlier page's switch.
        push = opened(settings.mViewBinding.settingMessage) as PushSettingActivity
        idleUntil { push.mViewBinding.pushSettingLayout.visibility == View.VISIBLE }
        assertFalse(push.mViewBinding.systemPushFollowSw.isCheck)

        // privacy: friends from the address book (the phone is bound) recommended, chat only from followed users
        val privacy = opened(settings.mViewBinding.settingPrivacy) as PrivacySettingActivity
        val account = opened(privacy.mViewBinding.settingAccountPrivacy) as AccountPrivacyManageActivity
        account.mViewBinding.switchAddressBookRecommendBtn.performClick()
        // The address-book switch is kept on the user record as rec_switch_sms, not in settings;
        // the wait is only for the key to appear, and its value is checked next.
        idleUntil { server.store.section("account").getAsJsonObject("users").getAsJsonObject(AccountManager.currentUser!!.uid).has("rec_switch_sms") }
        assertEquals(0, server.store.section("account").getAsJsonObject("users").getAsJsonObject(AccountManager.currentUser!!.uid).get("rec_switch_sms").asInt)
        var chat = opened(privacy.mViewBinding.settingChatSwitch) as ChatSwitchSettingActivity
        idleUntil { chat.mViewBinding.switchLayout.visibility == View.VISIBLE }
        // Before the change the page has the option for everyone selected.
        assertEquals(View.VISIBLE, chat.mViewBinding.privacyAllSelected.visibility)
        chat.mViewBinding.privacyFollowBtn.performClick()
        // Choosing followed users only is kept as chat = 1.
        idleUntil { kept().get("chat").asInt == 1 }
        chat = opened(privacy.mViewBinding.settingChatSwitch) as ChatSwitchSettingActivity
        idleUntil { chat.mViewBinding.privacyFollowSelected.visibility == View.VISIBLE }
        // The deselected mark is INVISIBLE, not GONE, so the check must name that exact state.
        assertEquals(View.INVISIBLE, chat.mViewBinding.privacyAllSelected.visibility)

        // Signing out here keeps the signed-in state from reaching other tests that run in the
        // same process.
        AccountManager.logout("test", null)
        idleUntil { !AccountManager.isLoggedIn() }
    }
}
