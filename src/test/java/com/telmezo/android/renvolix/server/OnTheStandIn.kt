package com.telmezo.android.renvolix.server

import android.content.Intent
import android.os.Looper
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.utils.unwrapData
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.util.concurrent.TimeUnit

// The app on the server stand-in, as its tests of rooms, chat and families use it: signed in as one of the stand-in's
// users, started on its main screen (which opens the socket), with the main looper (and its clock) run until what the
// server and the socket post back has arrived.

/** Runs the main looper, its clock moving on, until [done] holds (thirty seconds at most); fails after that. */
fun eventually(what: String = "the expected state", done: () -> Boolean) {
    val until = System.currentTimeMillis() + 30_000
    while (!done()) {
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < until)
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }
}

/** Signs the app in with a phone number and the code that the stand-in "sends" (to its log), as the phone sign-in page does. */
fun StandInServer.signIn(phone: String): User {
    HttpManager.api().login(4, phone, null, null, null, "login", null, null, null, null, "1003", null).unwrapData().blockingFirst()
    val code = logLines.last { it.contains("SMS to $phone") }.substringAfterLast("code ")
    val profile = HttpManager.api().login(4, phone, null, null, null, code, null, null, null, null, "1004", null).unwrapData().blockingFirst()
    AccountManager.completeLogin(4, profile)
    return AccountManager.currentUser!!
}

/** The app's main screen, started as a user opens the app: its start (or the sign-in) opens the socket in the user's session. */
fun StandInServer.startApp(page: String = "sing"): MainActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("page", page)
    val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    eventually("the app's socket") { sockets.clients.any { it.session?.id == AccountManager.pokeSessionId } }
    return main
}

/** Signs the app out again (the next test starts signed out). */
fun signOut() {
    AccountManager.logout("test", null)
    eventually("the sign-out") { !AccountManager.isLoggedIn() }
}
