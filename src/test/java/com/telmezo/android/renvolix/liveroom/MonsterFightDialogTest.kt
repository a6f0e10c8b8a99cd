/*
 * Runs Robolectric tests on live-room dialogs and fragments hosted in a plain DebugRankActivity.
 * Each test builds the activity, shows or adds its fragment, and drains the main looper so views
 * and bindings exist. It then acts through the binding, the WebView shadow or the event bus, and
 * asserts on views or started intents before destroying the controller. The recreate tests rebuild
 * the activity and find the fragment again by its tag, because the old instance is gone. The last
 * two drive the shark game's state helper on a layout inflated by hand.
 */
package com.telmezo.android.renvolix.liveroom

import android.content.Intent
import android.os.Looper
import android.view.View
import app.event.LuckyBagTimedMessage
import app.eventbus.EventBusHelper
import androidx.lifecycle.ViewModelProvider
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.databinding.LayoutGamingStateViewBinding
import com.telmezo.android.renvolix.live.data.LiveUser
import com.telmezo.android.renvolix.live.fragment.LiveUserProfileFragment
import com.telmezo.android.renvolix.live.fragment.LuckyScrollsFragment
import com.telmezo.android.renvolix.liveroom.data.Monster
import com.telmezo.android.renvolix.liveroom.data.RoomUserExtra
import com.telmezo.android.renvolix.liveroom.dialog.QiHuaDaHuiRequireChanceDialog
import com.telmezo.android.renvolix.liveroom.monster.MonsterFightDialog
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.EscapeSharkSession
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.data.PelsaBexData
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget.statehelper.PelsaBexStartStateViewHelper
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.liveroom.viewmodels.MonsterViewModel
import com.telmezo.android.renvolix.section.discover.immersive.live.ImmersiveVideoLiveFragment
import com.telmezo.android.renvolix.section.debug.DebugRankActivity
import com.telmezo.android.renvolix.server.eventually
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MonsterFightDialogTest {

    @Test
    fun aLinkToAnotherSiteOpensInTheBrowserAppAndNotInTheDialogsWebView() {
        val controller = Robolectric.buildActivity(DebugRankActivity::class.java).setup() // a plain Hilt screen to hold it
        val dialog = MonsterFightDialog.newInstance("live_room")
        dialog.show(controller.get().supportFragmentManager, "monster")
        // Idling runs the pending show transaction, so the dialog's view and mViewBinding exist
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val webView = dialog.mViewBinding.monsterGiftWv
        val page = "https://api.app.example/webkara/static/online/cli/help/dist/godzilla_partion.html#level_1"
        // The page URL is set after show, so the client compares links against this page.
        dialog.webUrl = page
        // The client the dialog installed is taken from the shadow, and calling
        // shouldOverrideUrlLoading directly stands in for a tapped link without loading anything.
        val client = shadowOf(webView).webViewClient

        client.shouldOverrideUrlLoading(webView, "https://api.app.example/webkara/static/online/cli/help/dist/rules.html")
        // The same-site link ends up as the WebView's last loaded URL, so it stayed inside the
        // dialog.
        assertEquals("https://api.app.example/webkara/static/online/cli/help/dist/rules.html", shadowOf(webView).lastLoadedUrl)

        client.shouldOverrideUrlLoading(webView, "https://elsewhere.example/offer")
        // This only shows that the WebView did not load the link, and the next lines check where
        // it went.
        assertNotEquals("https://elsewhere.example/offer", shadowOf(webView).lastLoadedUrl)
        // nextStartedActivity takes the intent off the shadow's list. With safe calls, a missing
        // intent fails the equality instead of throwing.
        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals("https://elsewhere.example/offer", opened?.dataString)
        controller.destroy()
    }

    @Test
    fun theGiftPageOfAPresentMonsterTakesHalfTheScreensHeight() {
        val controller = Robolectric.buildActivity(DebugRankActivity::class.java).setup()
        // The monster is put into the activity's view model before show, so the value is already
        // there when the dialog builds its view.
        ViewModelProvider(controller.get())[MonsterViewModel::class.java].monsterLiveData.value = Monster(monsterId = 1, level = 3)
        val dialog = MonsterFightDialog.newInstance("live_room")
        dialog.show(controller.get().supportFragmentManager, "monster")
        shadowOf(Looper.getMainLooper()).idle()
        // Integer division, so a 1920-pixel-high display expects 960.
        assertEquals(controller.get().resources.displayMetrics.heightPixels / 2, dialog.mViewBinding.monsterGiftWv.layoutParams.height)
        controller.destroy()
    }

    @Test
    fun theProfileCardNamesAMutualFollowAndAOneWayFollowAsItsIconsShowThem() {
        val controller = Robolectric.buildActivity(DebugRankActivity::class.java).setup()
        val card = LiveUserProfileFragment.newInstance(LiveUser(), "room1") // no uid: the card loads nothing
        card.show(controller.get().supportFragmentManager, "profile")
        shadowOf(Looper.getMainLooper()).idle()
        val label = card.mViewBinding.userDetailKtvFollowBtnText
        val app = RuntimeEnvironment.getApplication()

        card.modifyFollowButton(true, LiveUser(extra = RoomUserExtra(relation = 3))) // both follow
        // The label is checked against string resources, so translations do not break the test.
        assertEquals(app.getString(R.string.bidirectional_follow), label.text.toString())
        card.modifyFollowButton(true, LiveUser(extra = RoomUserExtra(relation = 1))) // the viewer follows
        assertEquals(app.getString(R.string.followed), label.text.toString())
        controller.destroy()
    }

    // the room's screens rebuilt by the system (a rotation): each fragment comes back with what it was made for

    @Test
    fun theLuckyScrollsProbabilityTabStaysItsTableWhenTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(DebugRankActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, LuckyScrollsFragment.newInstance(2), "scrolls").commitNow()
        // Recreate destroys the activity and builds it anew. The fragment manager restores the
        // fragment through its no-argument constructor and its arguments bundle, so the title
        // comes out right only if the tab comes from arguments.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = controller.get().supportFragmentManager.findFragmentByTag("scrolls") as LuckyScrollsFragment
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.live_room_lucky_scrolls_probability),
            fragment.mViewBinding.tvTitle.text.toString())
        controller.destroy()
    }

    @Test
    fun anImmersiveRoomsChatHasItsLayoutManagerAgainWhenItsViewIsMadeAnew() {
        val controller = Robolectric.buildActivity(DebugRankActivity::class.java).setup()
        val room = ImmersiveVideoLiveFragment.newInstance()
        val fragments = controller.get().supportFragmentManager
        // commitNow runs the transaction at once, so no looper idle is needed.
        fragments.beginTransaction().add(android.R.id.content, room).commitNow()
        // the back stack takes the view away and makes it anew, keeping the fragment
        fragments.beginTransaction().detach(room).commitNow()
        fragments.beginTransaction().attach(room).commitNow()
        // The new RecyclerView must carry the fragment's own layout manager object, and a manager
        // that was only set on the first view fails here.
        assertEquals(room.linearLayoutManager, room.mViewBinding.immersiveLiveChat.layoutManager)
        controller.destroy()
    }

    @Test
    fun anOpenMonsterDialogKeepsItsAnchorInviteWhenTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(DebugRankActivity::class.java).setup()
        // The invite value goes in through newInstance, and after the rebuild it must come back
        // from the restored fragment.
        MonsterFightDialog.newInstance("live_room", fromAnchorInvite = "1").show(controller.get().supportFragmentManager, "monster")
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("monster") as MonsterFightDialog
        assertEquals("1", dialog.fromAnchorInvite)
        controller.destroy()
    }

    @Test
    fun anOpenQiHuaChanceDialogStillOpensItsPageWhenTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(DebugRankActivity::class.java).setup()
        val page = "https://api.app.example/webkara/qihua/apply.html"
        QiHuaDaHuiRequireChanceDialog.newInstance("Apply now", page, 40, hashMapOf("room_id" to "room1"))
            .showDialog(controller.get(), "QiHuaDaHuiRequireChanceDialog")
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is found by the same tag showDialog used.
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("QiHuaDaHuiRequireChanceDialog") as QiHuaDaHuiRequireChanceDialog
        // The button is clicked by id through requireView, on the restored dialog's new view.
        dialog.requireView().findViewById<View>(R.id.require_change_btn).performClick()
        // The started activity carries the page as its "URL" extra, so the page survived the
        // rebuild.
        assertEquals(page, shadowOf(controller.get()).nextStartedActivity?.getStringExtra("URL"))
        controller.destroy()
    }

    @Test
    fun anOpenLuckyBagDialogComesBackForItsBagWhenTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(DebugRankActivity::class.java).setup()
        // The bag is handed to the dialog's constructor, but the system rebuilds a fragment with
        // its no-argument constructor, so the bag must survive some other way.
        GetLuckyBagDialog(LuckyBagMessage(id = "bag1", target_id = "room1"))
            .show(controller.get().supportFragmentManager, "GetLuckyBagDialog")
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("GetLuckyBagDialog") as GetLuckyBagDialog
        // A timed message for the same bag id goes through the event bus, and the restored dialog
        // has to recognise it as its own bag.
        EventBusHelper.post(LuckyBagTimedMessage(5, LuckyBagMessage(id = "bag1")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, dialog.mViewBinding.llCountDownNotEnd.visibility) // its bag's countdown
        controller.destroy()
    }

    // the shark game's turn as the room's game view shows it: its countdown on the board
    @Test
    fun aTurnOfTheSharkGameShowsItsCountdown() {
        val controller = Robolectric.buildActivity(DebugRankActivity::class.java).setup()
        val view = LayoutGamingStateViewBinding.inflate(controller.get().layoutInflater)
        controller.get().setContentView(view.root)
        // A fresh view model and repository are built directly for the session, with no activity
        // scope.
        val helper = PelsaBexStartStateViewHelper(EscapeSharkSession(LiveRoomViewModel(), LiveRoomRepository()))
        helper.bind(view, controller.get())
        shadowOf(Looper.getMainLooper()).idle()
        // The turn's end time is set 60 seconds past the server-adjusted current time, so the
        // countdown has time left.
        helper.showTurnState(PelsaBexData(2, 6, null, hashMapOf(), 0, "", "someone", ServerConfig.getCurrentTime() + 60_000, 1, -1, 15_000, ""))
        // eventually waits for the condition rather than asserting once, so the progress bar's max
        // may be set after showTurnState returns.
        eventually("the turn's countdown") { view.pbTime.max == 16 }
        controller.destroy()
    }

    @Test
    fun aRoundOfTheSharkGameShowsItsHint() {
        val controller = Robolectric.buildActivity(DebugRankActivity::class.java).setup()
        val view = LayoutGamingStateViewBinding.inflate(controller.get().layoutInflater)
        controller.get().setContentView(view.root)
        val helper = PelsaBexStartStateViewHelper(EscapeSharkSession(LiveRoomViewModel(), LiveRoomRepository()))
        helper.bind(view, controller.get())
        // No looper idle follows, so the hint must be set synchronously for the next assertion.
        helper.showRoundState(PelsaBexData(2, 6, null, hashMapOf(), 0, "Pick a tooth", "someone", 0, 1, -1, 15_000, ""))
        assertEquals("Pick a tooth", view.tvHint.text.toString())
        controller.destroy()
    }
}
