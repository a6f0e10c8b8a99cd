package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.section.login.easy.EasyLoginRegisterActivity
import com.telmezo.android.renvolix.section.login.phone.PhoneActivity
import com.telmezo.android.renvolix.section.login.phone.PhoneNumberFragment
import com.telmezo.android.renvolix.section.login.phone.PhonePasswordFragment
import com.telmezo.android.renvolix.section.login.phone.PhoneSignInFragment
import com.telmezo.android.renvolix.section.login.phone.PhoneSmsFragment
import com.telmezo.android.renvolix.section.login.profile.ProfileEditFragment
import com.telmezo.android.renvolix.section.login.profile.ProfileEditViewModel
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.me.MineFragment
import com.telmezo.android.renvolix.section.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import server.StandInServer
import java.io.File
import java.time.Duration
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

// What the start's walks (README) share: each starts the server stand-in before its app is created (from its class's
// @BeforeClass) and writes the server's log and a picture of each screen that it reaches to target/start/<name>/.
// As on a device, the main thread runs on its own: the walk waits for it, and its clock runs on as the wall clock does.
class Walk(name: String) {
    val out = File("target/start/$name").apply { deleteRecursively(); mkdirs() }
    val server = StandInServer(logFile = File(out, "server.log")).start()

    fun <T> onMain(block: () -> T): T =
        FutureTask(block).also { Handler(Looper.getMainLooper()).post(it) }.get(30, TimeUnit.SECONDS)

    // the main thread's delayed posts run in their time (the socket reconnects in the signed-in user's session a second
    // after the sign-in, the screens' timers tick, a song plays on); [done] may read the stand-in's store, as its
    // handlers write it: under its lock
    fun waitFor(seconds: Int, done: () -> Boolean = { false }) {
        repeat(seconds * 10) {
            if (onMain { synchronized(server.store) { done() } }) return
            Thread.sleep(100)
            ShadowSystemClock.advanceBy(Duration.ofMillis(100))
        }
    }

    // the screen that [from] asked for last, as the system opens it, and its picture
    fun opened(from: Activity, name: String): Activity? {
        var next: Intent? = null
        waitFor(10) { shadowOf(from).nextStartedActivity?.also { next = it } != null }
        val intent = next ?: return null.also { server.log("${from.javaClass.simpleName} opened no screen") }
        @Suppress("UNCHECKED_CAST")
        val page = onMain { Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get() }
        waitFor(3)
        picture(page, name)
        return page
    }

    // a picture of the screen (or of one view of it, such as a list that the screen's picture doesn't reach), and a line
    // in the log when it shows the app's "server error"
    fun picture(activity: Activity, name: String) = picture(activity.window.decorView, name)

    fun picture(view: View, name: String) = onMain {
        val error = view.context.getString(R.string.Tips_ServerError)
        fun shows(v: View): Boolean = v.isShown && ((v as? TextView)?.text?.toString() == error
            || v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it)) })
        if (shows(view)) server.log("$name shows \"$error\"")
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        server.log("picture $name.png")
    }

    // from the launcher, SplashActivity, to the main screen that it opens
    fun startApp(): MainActivity? {
        val splash = onMain { Robolectric.buildActivity(SplashActivity::class.java).setup().get() }
        var next: Intent? = null
        waitFor(60) { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        val intent = next ?: return null.also { server.log("the splash opened no screen") }
        val main = onMain { Robolectric.buildActivity(MainActivity::class.java, intent).setup().get() }
        waitFor(10)
        return main
    }

    // From the mine tab, as a user taps: quick sign-up, the phone pages, the number (Japan's +81); a user with a
    // [password] gives it, the others the SMS code from the server's log, and a new user skips the password and names
    // itself [name] (and, given a [picture] on the phone, picks it from the album as its own). True once signed in.
    fun signIn(main: MainActivity, number: String, name: String, password: String? = null, picture: File? = null): Boolean {
        onMain { main.switchTab(4, null, true) }
        waitFor(3)
        val mine = onMain { main.supportFragmentManager.findFragmentByTag("mine") as MineFragment }
        onMain { mine.mViewBinding.itemProfileUsername.performClick() }
        val quick = opened(main, "sign-in-$name") as? EasyLoginRegisterActivity ?: return false
        onMain { quick.mViewBinding.registerLoginMobile.performClick() }
        val phone = opened(quick, "sign-in-$name-phone") as? PhoneActivity ?: return false
        val pages = phone.supportFragmentManager
        onMain {
            val page = pages.findFragmentByTag("PhoneNumberFragment") as PhoneNumberFragment
            page.mViewBinding.editText.setText(number)
            page.mViewBinding.buttonNext.performClick()
        }
        if (password != null) {
            waitFor(10) { pages.findFragmentByTag("PhoneSignInFragment") != null }
            onMain {
                val page = pages.findFragmentByTag("PhoneSignInFragment") as PhoneSignInFragment
                page.mViewBinding.editPassword.setText(password)
                page.mViewBinding.buttonNext.performClick()
            }
            waitFor(10) { phone.isFinishing && AccountManager.isLoggedIn() }
            server.log("signed in as ${AccountManager.currentUser?.uid} \"${AccountManager.currentUser?.screenName}\"")
            return AccountManager.isLoggedIn()
        }
        val sent = { server.logLines.lastOrNull { it.contains("SMS to +81$number") } }
        waitFor(10) { pages.findFragmentByTag("PhoneSmsFragment") != null && sent() != null }
        val code = sent()?.substringAfterLast(' ') ?: return false.also { server.log("no SMS code was sent") }
        onMain { (pages.findFragmentByTag("PhoneSmsFragment") as PhoneSmsFragment).mViewBinding.codeView.setVerifyCode(code) }
        waitFor(10) { AccountManager.isLoggedIn() || pages.findFragmentByTag("PhonePasswordFragment") != null }
        onMain { (pages.findFragmentByTag("PhonePasswordFragment") as? PhonePasswordFragment)?.mViewBinding?.toolbarJump?.performClick() }
        waitFor(10) { pages.fragments.any { it is ProfileEditFragment } || phone.isFinishing }
        waitFor(10) { // the page fills in the server's name for a new user first
            phone.isFinishing || pages.fragments.filterIsInstance<ProfileEditFragment>().firstOrNull()
                ?.takeIf { it.view != null }?.mViewBinding?.profileEditName?.length() ?: 0 > 0
        }
        if (picture != null) {
            onMain { pages.fragments.filterIsInstance<ProfileEditFragment>().firstOrNull()?.mViewBinding?.profileEditAvatar?.performClick() }
            onMain { // the picker's choices: the album
                val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
                val album = (0 until list.count).first { list.adapter.getItem(it) == phone.getString(R.string.picker_from_album) }
                list.performItemClick(list, album, album.toLong())
            }
            onMain { // the system's picker hands back the picture that she chooses
                shadowOf(phone).nextStartedActivity?.let { shadowOf(phone).receiveResult(it, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture))) }
            }
            waitFor(10) { ViewModelProvider(phone)[ProfileEditViewModel::class.java].tempAvatarPath != null } // uploaded
            server.log("$name's picture: ${ViewModelProvider(phone)[ProfileEditViewModel::class.java].tempAvatarPath}")
            this.picture(phone, "sign-in-$name-picture")
        }
        onMain {
            val profile = pages.fragments.filterIsInstance<ProfileEditFragment>().firstOrNull() ?: return@onMain
            profile.mViewBinding.profileEditName.setText(name)
            profile.mViewBinding.profileEditFemale.performClick()
            profile.mViewBinding.profileEditSave.performClick()
        }
        waitFor(10) { phone.isFinishing && AccountManager.isLoggedIn() }
        server.log("signed in as ${AccountManager.currentUser?.uid} \"${AccountManager.currentUser?.screenName}\"")
        return AccountManager.isLoggedIn()
    }
}
