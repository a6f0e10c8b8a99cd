package com.telmezo.android.renvolix.wallet

import android.os.Looper
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.section.login.DisposableHolder
import com.telmezo.android.renvolix.section.login.phone.PhoneLoginViewModel
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.time.Duration

// The users of the stand-in's data file and the sign-in of the phone pages, for the tests of coins, the avatar mall,
// gifts and the game hub: each test signs in at its start and out at its end.

/** The stand-in's user whose wallet holds coins (store.json: uid 100001, 1200 coins; no purchase gives them). */
const val MIKA_PHONE = "+819011110001"
const val MIKA_PASSWORD = "mika-pass"

/**
 * The pages' requests run on background threads and post back to the main looper, some of them a moment later: the
 * main looper's clock moves on with the real one.
 */
fun idleUntil(tries: Int = 1500, done: () -> Boolean) {
    repeat(tries) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        Thread.sleep(20)
    }
}

/** Signs in by phone number and password, as the phone password page does. */
fun signIn(phone: String, password: String) {
    val page = PhoneLoginViewModel(DisposableHolder()).apply { phoneNoSpace = phone; this.password = password }
    ResponseUnwrapper.unwrapOnMainThread(page.phoneLoginOrBind()).subscribe({ AccountManager.loginWithProfile(4, it) }, { throw it })
    idleUntil { AccountManager.isLoggedIn() }
}

/** Signs a new number in with the SMS code that the server writes to its log, as the phone code page does: a new user. */
fun signInNew(server: StandInServer, phone: String) {
    val page = PhoneLoginViewModel(DisposableHolder()).apply { phoneNoSpace = phone }
    ResponseUnwrapper.unwrapOnMainThread(page.requestSmsCode()).subscribe({ }, { throw it })
    idleUntil { server.logLines.any { it.contains("SMS to $phone") } }
    page.verifyCode = server.logLines.last { it.contains("SMS to $phone") }.substringAfterLast(' ')
    ResponseUnwrapper.unwrapOnMainThread(page.verifySmsCode()).subscribe({ AccountManager.loginWithProfile(4, it) }, { throw it })
    idleUntil { AccountManager.isLoggedIn() }
}

/** Signs out, as the settings page does. */
fun signOut() {
    AccountManager.logout("setting", null)
    idleUntil { !AccountManager.isLoggedIn() }
}
