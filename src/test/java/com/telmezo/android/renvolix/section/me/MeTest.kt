/*
 * Drives the mine tab and the screens it leads to end to end against a server that is started once
 * for the class and stopped after it. Each test signs in a fresh phone number through signIn,
 * checks what the screens sent by reading the server's store or request log, and signs out at its
 * end. A click only records the intent to start a screen, so the test builds the next screen
 * itself from shadowOf(...).nextStartedActivity. Work runs on background threads and posts back,
 * so every check after an action waits through idleUntil.
 */
package com.telmezo.android.renvolix.section.me

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.event.FollowChangedEvent
import app.event.ThirdPartCardEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.RecommendUserItem
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.section.discover.moment.MomentFeedRvAdapter
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.me.accountbind.NewFriendChecker
import com.telmezo.android.renvolix.section.me.edit.EditContentActivity
import com.telmezo.android.renvolix.section.me.edit.EditProfileActivity
import com.telmezo.android.renvolix.section.me.edit.cover.EditUserCoverActivity
import com.telmezo.android.renvolix.section.me.list.CommonListActivity
import com.telmezo.android.renvolix.section.me.list.FansFragment
import com.telmezo.android.renvolix.section.me.list.FansRvAdapter
import com.telmezo.android.renvolix.section.me.list.FollowingsFragment
import com.telmezo.android.renvolix.utils.unwrapData
import org.greenrobot.eventbus.Subscribe
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.StandInServer

// The app starts (App) on the server stand-in; night mode is the app's default theme. A new user, signed in as the
// phone pages sign in, goes through the mine tab: its profile, the editor, another user's page and the followings list;
// signed out, the tab shows its signed-out view.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "night")
class MeTest {

    /**
     * One server serves all tests in the class and its store keeps earlier tests' writes, so each
     * test signs in with a number no other test uses and matches store entries by its own uid.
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

    private fun idleUntil(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    // the phone pages' two requests: the code to the number, then the code from the server's log
    private fun signIn(phone: String) {
        // blockingFirst waits on the test thread for the first answer; after this call the server
        // log holds a line naming the number, with the code as its last word.
        HttpManager.api().login(4, phone, null, null, null, "login", null, null, null, null, "1003", null).unwrapData().blockingFirst()
        // last picks the newest matching line, so a code sent earlier to the same number is
        // ignored; it throws if no line mentions the number.
        val code = server.logLines.last { it.contains("SMS to $phone") }.substringAfterLast(' ')
        val profile = HttpManager.api().login(4, phone, null, null, null, code, null, null, null, null, "1004", null).unwrapData().blockingFirst()
        // completeLogin stores the returned profile; the signed-in state may settle only after
        // posted work runs, hence the wait.
        AccountManager.completeLogin(4, profile)
        idleUntil { AccountManager.isLoggedIn() }
    }

    @Test
    fun aNewUserSeesItsProfileEditsItFollowsMikaAndFindsHerOnItsFollowings() {
        signIn("+819087654321")
        val me = AccountManager.currentUser!!.uid
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("page", "mine")).setup().get()
        val mine = main.supportFragmentManager.findFragmentByTag("mine") as MineFragment
        // The name is read from the server's store rather than written into the test, since the
        // server chose it for the new account.
        val name = server.store.section("account").getAsJsonObject("users").getAsJsonObject(me).get("screen_name").asString
        idleUntil { mine.mViewBinding.itemProfileUsername.text.toString() == name }
        assertEquals(name, mine.mViewBinding.itemProfileUsername.text.toString())
        assertEquals("0", mine.mViewBinding.itemProfileFollowCount.text.toString())

        // the editor: name and signature in their own editor, a cover from those that the server offers
        mine.mViewBinding.itemProfileEditLayout.performClick()
        // The click only recorded the editor's intent; the controller is kept so the editor can be
        // paused and resumed later.
        val editor = Robolectric.buildActivity(EditProfileActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val edit = editor.get()
        // Each row opens its own EditContentActivity; saving finishes that screen, so the wait on
        // isFinishing ends once the save step is done.
        fun editText(row: View, text: String) {
            row.performClick()
            val field = Robolectric.buildActivity(EditContentActivity::class.java, shadowOf(edit).nextStartedActivity).setup().get()
            field.mViewBinding.editContent.setText(text)
            field.mViewBinding.editSave.performClick()
            idleUntil { field.isFinishing }
        }
        editText(edit.mViewBinding.editNameLayout, "Yui")
        editText(edit.mViewBinding.editDescLayout, "Duets welcome")
        edit.mViewBinding.editPersonalityCoverLayout.performClick()
        val covers = Robolectric.buildActivity(EditUserCoverActivity::class.java, shadowOf(edit).nextStartedActivity).setup().get()
        val grid = covers.mViewBinding.recyclerview
        // Only laid-out children can be searched, so each call measures and lays out the grid at
        // 1000 by 2000; the result is null until the offered covers have loaded and include the
        // title.
        fun cover(title: String): View? {
            grid.measure(1000, 2000)
            grid.layout(0, 0, 1000, 2000)
            return (0 until grid.childCount).map { grid.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.recommend_cover_title)?.text?.toString() == title }
        }
        idleUntil { cover("Sunset") != null }
        cover("Sunset")!!.performClick()
        // Kept as a lambda, so each call reads the store afresh and sees writes made after it was
        // defined.
        val stored = { server.store.section("account").getAsJsonObject("users").getAsJsonObject(me) }
        // cover_uri appears only once the cover pick has reached the server.
        idleUntil { stored().has("cover_uri") }
        assertEquals("Yui", stored().get("screen_name").asString)
        assertEquals("Duets welcome", stored().get("signature").asString)
        assertEquals("cover/sunset", stored().getAsJsonObject("cover_uri").get("uri").asString)
        // Pausing and resuming runs the editor's resume path, which is expected to show the saved
        // values checked next.
        editor.pause().resume() // back on the editor, which shows the saved profile
        assertEquals("Yui", edit.mViewBinding.editName.text.toString())
        assertEquals("Duets welcome", edit.mViewBinding.editDesc.text.toString())

        // Mika's page: follow her
        ProfileActivity.openProfileByUid("100001", main, "mine")
        val mika = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idleUntil { mika.mViewBinding.itemProfileUsername.text.toString() == "Mika" }
        // The follower count before following, so the test can check that it rises by exactly one.
        val fans = mika.mViewBinding.itemProfileFansCount.text.toString().toInt()
        mika.mViewBinding.itemProfileRightLayout.performClick()
        // Each follows entry is an array whose first element is the follower's uid; the wait ends
        // when an entry starts with the new user.
        idleUntil { server.store.section("account").getAsJsonArray("follows").any { it.asJsonArray[0].asString == me } }
        // Reloading fetches the profile again, so the page can show the updated follower count.
        mika.loadProfileData()
        idleUntil { mika.mViewBinding.itemProfileFansCount.text.toString() == "${fans + 1}" }

        // her followers' list holds the new user
        val hers = Robolectric.buildActivity(CommonListActivity::class.java, Intent(app, CommonListActivity::class.java)
            .putExtra("TYPE", CommonListActivity.PAGE_FANS).putExtra("UID", "100001")).setup().get()
        // single() fails unless exactly one FansFragment is attached.
        val followers = hers.supportFragmentManager.fragments.filterIsInstance<FansFragment>().single()
        idleUntil { (followers.mViewBinding.fansRv.originAdapter as FansRvAdapter).data.isNotEmpty() }
        // The two existing followers come first, and the new user comes last under its edited
        // name.
        assertEquals(listOf("Takeshi", "Nana", "Yui"), (followers.mViewBinding.fansRv.originAdapter as FansRvAdapter).data.map { it.user?.screenName })

        // the mine tab's followings: Mika is there, and unfollowed from there
        mine.mViewBinding.itemProfileFollowLayout.performClick()
        val list = Robolectric.buildActivity(CommonListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val followings = list.supportFragmentManager.fragments.filterIsInstance<FollowingsFragment>().single()
        idleUntil { followings.getFollowingDataBY20().isNotEmpty() }
        assertEquals(listOf("Mika"), followings.getFollowingDataBY20().map { it.screenName })
        val rows = followings.mViewBinding.commonRv
        // Laying out creates the row views, so the first row's follow button exists to be clicked.
        rows.measure(1000, 2000)
        rows.layout(0, 0, 1000, 2000)
        // On a followed row the button asks for confirmation in a dialog, and the next line
        // confirms it.
        rows.getChildAt(0).findViewById<View>(R.id.msg_fans_follow).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.unfollow_confirm).performClick()
        // No follows entry starts with this user's uid any more, so the unfollow reached the
        // server.
        idleUntil { server.store.section("account").getAsJsonArray("follows").none { it.asJsonArray[0].asString == me } }

        // signed out, the mine tab turns to its signed-out view: the sign-in word, no name, no counts
        AccountManager.logout("test", null)
        idleUntil { !AccountManager.isLoggedIn() }
        assertEquals(main.getString(R.string.personal_me_login), mine.mViewBinding.itemProfileUsername.text.toString())
        assertEquals("", mine.mViewBinding.itemProfileFollowCount.text.toString())
    }

    @Test
    fun aRefreshOfTheFollowingsAfterTheLastUnfollowEmptiesTheList() {
        signIn("+819087654322")
        val me = AccountManager.currentUser!!.uid
        // Follows through the API directly, so the list opens with one row without going through a
        // profile page.
        HttpManager.api().followUsers("100001").unwrapData().blockingFirst()
        val app = RuntimeEnvironment.getApplication()
        val list = Robolectric.buildActivity(CommonListActivity::class.java, Intent(app, CommonListActivity::class.java)
            .putExtra("TYPE", CommonListActivity.PAGE_FOLLOWING).putExtra("UID", me)).setup().get()
        val followings = list.supportFragmentManager.fragments.filterIsInstance<FollowingsFragment>().single()
        idleUntil { followings.getFollowingDataBY20().isNotEmpty() }
        val rows = followings.mViewBinding.commonRv
        rows.measure(1000, 2000)
        rows.layout(0, 0, 1000, 2000)
        rows.getChildAt(0).findViewById<View>(R.id.msg_fans_follow).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.unfollow_confirm).performClick()
        idleUntil { server.store.section("account").getAsJsonArray("follows").none { it.asJsonArray[0].asString == me } }

        // a pull to refresh returns no one, and the list empties
        followings.mViewBinding.refreshLayout.autoRefresh()
        idleUntil { followings.getFollowingDataBY20().isEmpty() }
        // The empty result replaced the old row instead of being merged with it.
        assertEquals(emptyList<String>(), followings.getFollowingDataBY20().map { it.screenName })
        AccountManager.logout("test", null)
        idleUntil { !AccountManager.isLoggedIn() }
    }

    @Test
    fun anotherAccountAfterALogoutAsksForItsOwnNewFriends() {
        val answers = mutableListOf<Boolean>()
        // An object with a @Subscribe method, once registered on the event bus, records the
        // success flag of each card event.
        val listener = object { @Subscribe fun onCard(event: ThirdPartCardEvent) { answers += event.success } }
        EventBusHelper.register(listener)
        signIn("+819087654323")
        NewFriendChecker.refresh()
        // One event comes per refresh; waiting for it makes sure the first account's answer
        // arrived before the logout.
        idleUntil { answers.size == 1 }
        AccountManager.logout("test", null)
        idleUntil { !AccountManager.isLoggedIn() }

        // the next account's refresh asks the server again
        signIn("+819087654324")
        NewFriendChecker.refresh()
        idleUntil { answers.size == 2 }
        EventBusHelper.unregister(listener)
        // Two requests to the new-friends endpoint show that the second account's refresh asked
        // the server rather than reusing the first answer.
        assertEquals(2, server.logLines.count { it.startsWith("GET /x/relationship/third_new") })
        AccountManager.logout("test", null)
        idleUntil { !AccountManager.isLoggedIn() }
    }

    // A follow from the moment feed's recommended users is announced to the other screens as a follow.
    @Test
    fun aFollowFromTheMomentFeedsRecommendedUsersIsAnnouncedAsAFollow() {
        val heard = mutableListOf<Boolean>()
        val screen = object { @Subscribe fun onFollowChanged(event: FollowChangedEvent) { heard += event.isFollow } }
        signIn("+819087654325")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // FeedRecommendUserAdapter is an inner class, so building it needs a MomentFeedRvAdapter
        // instance, here with an empty feed; its one item is user 100002.
        val users = MomentFeedRvAdapter(mutableListOf(), refer = "api_feed_following")
            .FeedRecommendUserAdapter(mutableListOf(RecommendUserItem(User("100002"))))
        // View type 0 and position 0 bind the single recommended user into a card parented to a
        // bare FrameLayout.
        val card = users.onCreateViewHolder(FrameLayout(activity), 0).also { users.onBindViewHolder(it, 0) }
        // Registered after binding, so only the events caused by the click are heard.
        EventBusHelper.register(screen)
        card.itemView.findViewById<View>(R.id.item_moment_recommend_follow).performClick()
        idleUntil { heard.isNotEmpty() }
        EventBusHelper.unregister(screen)
        // Exactly one event arrives, and it reports a follow rather than an unfollow.
        assertEquals(listOf(true), heard)
        AccountManager.logout("test", null)
        idleUntil { !AccountManager.isLoggedIn() }
    }
}
