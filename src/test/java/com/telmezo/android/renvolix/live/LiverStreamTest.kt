/*
 * Exercises Liver against streams built by the app's services, recording its listener callbacks as
 * strings in events. A KTV singer joins, takes the mic and leaves, and an anchor and a viewer each
 * hit a timeout read from a test config. The later tests attach three of the room's dialogs to a
 * debug screen and drive them by a frame callback, a back press and a click. Tests that replace
 * the client config rely on restoreConfig after each one, and those waiting on SDK threads go
 * through waitFor.
 */
package com.telmezo.android.renvolix.live

import android.os.Looper
import android.widget.TextView
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.live.core.LiveService
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.data.bean.KtvBoxItemReward2
import com.telmezo.android.renvolix.data.bean.OpenKtvBoxResponseBean
import com.telmezo.android.renvolix.live.dialog.AnimListener
import com.telmezo.android.renvolix.live.dialog.CommonRewardFragment
import com.telmezo.android.renvolix.live.dialog.wheeloffortune.LuckyTurnResultDialogFragment
import com.telmezo.android.renvolix.live.data.LuckyTurnBean
import com.telmezo.android.renvolix.section.debug.DebugRankActivity
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.live.core.LiveListener
import com.telmezo.android.renvolix.live.core.LiveRoomService
import com.telmezo.android.renvolix.live.core.LiveType
import com.telmezo.android.renvolix.live.core.StreamError
import com.telmezo.android.renvolix.utils.GsonHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.live.fragment.WishBottleFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// The app starts: the live core reads its config and logs through the app's loggers.
@RunWith(RobolectricTestRunner::class)
class LiverStreamTest {

    /**
     * Callback names in arrival order; the tests compare the whole list, so both order and count
     * matter.
     */
    private val events = mutableListOf<String>()
    /**
     * Records each LiveListener callback; errors keep their code and message, as in
     * error:20000:push_timeout.
     */
    private val controller = object : LiveListener {
        override fun openCustomAudio() { events += "open_audio" }
        override fun onLiveStarted() { events += "started" }
        override fun onPushStreamReady() { events += "push_ready" }
        override fun onStreamError(code: Int, msg: String?, t: Throwable?, errorSource: StreamError) { events += "error:$code:$msg" }
    }

    /**
     * JUnit builds a new instance for each test, so this holds the config as it was before the
     * test changed it.
     */
    private val config = ClientConfigManager.xConfig

    @After
    fun restoreConfig() {
        ClientConfigManager.xConfig = config
    }

    /** The SDK's events come from its own threads; the main looper runs what they post. */
    private fun waitFor(done: () -> Boolean) {
        val main = shadowOf(Looper.getMainLooper())
        // At most 500 rounds of idling the main looper and sleeping 10 ms, about 5 seconds in all;
        // once done holds, the remaining rounds do nothing. It never fails by itself, so the
        // caller's assertions are what report a timeout.
        repeat(500) { if (!done()) { main.idle(); Thread.sleep(10) } }
        main.idle()
    }

    @Test
    fun aKtvSingerJoinsTheRoomTakesTheMicAndLeaves() {
        // as the KTV room's view model builds it: the room service's stream, the room's own audio
        val stream = Robolectric.buildService(LiveRoomService::class.java).create().get()
            .createLiveStream("u1", null, null, false)!!
        val liver = Liver(stream, "u1", true)
        liver.addController(controller)

        liver.joinRoom("room1", "owner1", Liver.LiverTypes.WindowType.Normal)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LiveType.LIVE_KTV, stream.getLiveType())
        assertEquals(1, stream.getRole())
        assertEquals(3, liver.pullStatuses["owner1"]) // joined; the owner's first frame never comes
        // Joining alone fires no listener callback; the callbacks start with the mic.
        assertEquals(emptyList<String>(), events)

        liver.onMicOn()
        shadowOf(Looper.getMainLooper()).idle()
        // Taking the mic fires three callbacks in this order, and the liver becomes the host.
        assertEquals(listOf("open_audio", "started", "push_ready"), events)
        assertEquals(2, liver.liveStatus)
        assertTrue(liver.isHost)

        var left = false
        liver.exitLive(callback = { left = true })
        // exitLive reports through its callback once the SDK's thread is done, hence the wait
        // instead of a single idle.
        waitFor { left }
        assertTrue(left)
        assertEquals(0, liver.liveStatus)
        // Leaving clears the stream's room id as well as the live status.
        assertEquals(null, stream.getRoomId())
    }

    @Test
    fun aLiveAnchorWhoseFirstFrameNeverGoesOutHearsThePushTimeout() {
        // A one-second push timeout, so the error arrives well within waitFor's five seconds.
        ClientConfigManager.xConfig = GsonHolder.gson.fromJson("""{"live":{"push_config":{"push_timeout":1}}}""", XConfig::class.java) // seconds
        val liver = Robolectric.buildService(LiveService::class.java).create().get().getLiver()!!
        liver.addController(controller)

        liver.startLive("room2", "u1", LiveType.LIVE_AUDIO, "stream2", Liver.LiverTypes.WindowType.Normal, null)
        liver.startLive("room2", "u1", LiveType.LIVE_AUDIO, "stream2", Liver.LiverTypes.WindowType.Normal, null) // in progress: nothing new
        // This is the status after the first start; the repeated call neither restarts the live
        // nor adds events.
        assertEquals(1, liver.liveStatus)
        waitFor { events.isNotEmpty() }

        assertEquals(listOf("error:20000:push_timeout"), events)
        assertEquals(0, liver.liveStatus)
        // The timeout ends the live: status and stream role both drop to 0, with one error event
        // and no start callback.
        assertEquals(0, liver.liveStream.getRole())
    }

    @Test
    fun aViewerPullingALiveThatSendsNoFramesTimesOutWithANotice() {
        ClientConfigManager.xConfig = GsonHolder.gson.fromJson("""{"live":{"pull_config":{"pull_timeout":1}}}""", XConfig::class.java) // seconds
        val liver = Robolectric.buildService(LiveService::class.java).create().get().getLiver()!!
        liver.addController(controller)
        val url = "rtmp://pull.example/live/stream3"

        // Pulling a video live sets the stream's play URL and marks the owner's pull as 3 right
        // away.
        liver.startPull(url, null, LiveType.LIVE_VIDEO, Liver.LiverTypes.WindowType.Normal, "room3", "owner3")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, liver.liveStream.getRole())
        assertEquals(url, liver.liveStream.getPlayUrl())
        assertEquals(3, liver.pullStatuses["owner3"])

        waitFor { liver.pullStatuses.isEmpty() }
        // After the one-second pull timeout the owner's entry is removed, leaving the map empty.
        assertEquals(emptyMap<String?, Int>(), liver.pullStatuses)
        // The notice is a toast with the app's string, and no listener callback fires because
        // nothing started.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.em_class_inquiry), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), events) // nothing started
    }

    // The room's dialogs, on a plain Hilt screen as their host.

    @Test
    fun aRewardDialogWithFiveRewardsShowsThemAllOnItsVideosFrameAndWaitsForConfirm() {
        val host = Robolectric.buildActivity(DebugRankActivity::class.java).setup().get()
        // Five rewards with gift ids 1 to 5, one of each; closed collects each value the dialog's
        // close callback passes.
        val rewards = (1L..5L).map { KtvBoxItemReward2(giftId = it, num = 1) }
        val closed = mutableListOf<Boolean>()
        val dialog = CommonRewardFragment.newInstance(OpenKtvBoxResponseBean(rewards = rewards), "Rewards", "None") { closed += it }
        // commitNow attaches the dialog at once, so its views exist before the frame callback
        // below.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, dialog).commitNow()

        AnimListener(3, dialog).onVideoRender(3, null) // the opening video's frame 3
        // Advances the looper's clock by four seconds, so work the frame callback posted with a
        // delay gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(5, dialog.mViewBinding.ktvBoxRewardRv.adapter?.itemCount)
        assertTrue(dialog.mViewBinding.tvConfirm.isShown)
        assertEquals(emptyList<Boolean>(), closed) // no close on its own
    }

    @Test
    fun aLuckyTurnResultSheetClosedByBackLeavesItsScreen() {
        val host = Robolectric.buildActivity(DebugRankActivity::class.java).setup().get()
        var dismissed = 0
        // The third callback counts dismissals; the first two are not used here.
        val sheet = LuckyTurnResultDialogFragment.show(host, LuckyTurnBean(title = "You won"), {}, {}, { dismissed++ })
        shadowOf(Looper.getMainLooper()).idle()

        sheet.dialog!!.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, dismissed)
        // A single back press dismisses once and removes the sheet from its host.
        assertFalse(sheet.isAdded)
    }

    @Test
    fun theWishBottlesInfoIconOpensItsTip() {
        val host = Robolectric.buildActivity(DebugRankActivity::class.java).setup().get() // a live screen of the app's, for its injection
        val bottle = WishBottleFragment.newInstance("room4", "owner4", null) { _, _ -> }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, bottle).commitNow()

        // The click shows the tip as a dialog, and the idle lets it show before it is looked up.
        bottle.mViewBinding.wishBottleIvInfo.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tip = ShadowDialog.getLatestDialog()!!
        assertTrue(tip.isShowing)
        // the tip's words are the wish bottle's info, under its title, with one button that closes it
        assertEquals(host.getString(R.string.wish_bottle_info_content), tip.findViewById<TextView>(R.id.tv_message).text.toString())
        assertEquals(host.getString(R.string.Common_Ok), tip.findViewById<TextView>(R.id.btn_right).text.toString())
    }
}
