package com.telmezo.android.renvolix.section.me.setting

import android.os.Looper
import android.view.View
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.login.easy.LoginManager2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The app starts (its screens need its components); night mode is the app's default theme.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "night")
class SettingScreenTest {

    @Test
    fun theSettingsScreenOpensItsRowsAndSendsASignedOutUserToLogIn() {
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = setting.mViewBinding
        assertEquals("Current version 4.0.5", rows.settingCurrentVersion.text.toString())
        assertEquals(View.GONE, rows.settingLogout.visibility) // nobody is signed in

        rows.settingHeadset.performClick()
        val headset = shadowOf(setting).nextStartedActivity
        assertEquals(CommonSwitchActivity::class.java.name, headset.component?.className)
        assertEquals(CommonSwitchActivity.headsetSetting, headset.getIntExtra("show_type", -1))

        LoginActivity.isShowing = false // one login page at a time: a page an earlier test started (and never opened) holds the flag
        (LoginManager2.loginHistory as MutableList).clear() // as on a fresh start with no server: no sign-in history loaded (an earlier
        LoginManager2.isloginHistoryLoadFailed = true     // test's sign-ins left theirs), so no history or quick sign-in page
        rows.settingMessage.performClick() // push settings need an account: the login flow opens instead
        val login = shadowOf(setting).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        val extra = login.getSerializableExtra("EXTRA") as Map<*, *>
        assertEquals("setting_root", extra["refer"])
        assertEquals("push_setting", extra["action"])
    }
}
