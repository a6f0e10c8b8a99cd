/*
 * Plays the karaoke game's screens end to end under Robolectric against a KaraGameServer started
 * once for the whole class. enterGame walks matching, the prepare screen and the game room, taking
 * each started intent and building the next activity from it. singOwnTurn then takes the player's
 * first turn. Each step waits with waitUntil, which idles the main looper and sleeps so that work
 * from the server can arrive. The tests read the room's users, crowns and lives from GameManager;
 * the panel test stands alone.
 */
package com.ixnenex.karagame

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnenex.android.lib_karagame.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.ixnenex.karagame.business.GameManager
import com.ixnenex.karagame.business.entity.ImageInfo
import com.ixnenex.karagame.business.entity.UserInfo
import com.ixnenex.karagame.business.page.game.KaraGameActivity
import com.ixnenex.karagame.business.page.matched.PrepareActivity
import com.ixnenex.karagame.business.page.matching.MatchingActivity
import com.ixnenex.karagame.business.page.result.ResultActivity
import com.ixnenex.karagame.common.widget.MatchedUserPanel
import com.ixnenex.karagame.engine.KaraEngine
import com.ixnenex.karagame.server.KaraGameServer
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

// The game's jobs from matching to the result, on the game server's stand-in (two bots and the player).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain Application: the game module needs no app start
class KaraGameTest {

    @Test
    fun aMatchedPlayerGetsReadyWithTheBotsAndEntersTheGameRoom() {
        val game = enterGame()
        // Three players are in the room: the player and the two bots.
        waitUntil("the room's players") { GameManager.users.size == 3 }
        assertEquals("Kg life 2", game.findViewById<TextView>(R.id.game_life).text.toString())
        assertEquals(View.VISIBLE, game.findViewById<View>(R.id.game_life_layout).visibility)
    }

    @Test
    fun aTakeSungLongEnoughPassesAndWinsACrownWithoutCostingALife() {
        val game = enterGame()
        // Six seconds of looper time count as a long enough take: one crown, and life stays at 2.
        singOwnTurn(game, Duration.ofSeconds(6))
        val me = GameManager.users.first { it.user?.uid == GameManager.getSelf().uid }
        assertEquals(1, me.lifeInfo?.crownCount)
        assertEquals(2, me.lifeInfo?.life)
        assertEquals("Kg life 2", game.findViewById<TextView>(R.id.game_life).text.toString())
    }

    @Test
    fun theResultShowsThePlayersPlacesOnceTheLastRoundIsSung() {
        val game = enterGame()
        singOwnTurn(game, Duration.ofSeconds(6))
        // The end comes from the server after the other turns, hence the longer 20 s limit.
        waitUntil("the game's end", 20_000) { shadowOf(game).peekNextStartedActivity() != null }
        val intent = shadowOf(game).nextStartedActivity
        assertEquals(ResultActivity::class.java.name, intent.component?.className)
        val result = Robolectric.buildActivity(ResultActivity::class.java, intent).setup().get()
        waitUntil("the result") { result.findViewById<View>(R.id.result_success_root).visibility == View.VISIBLE }
        // One take sung and passed gives a count of 1 and a success rate of 100%, and the rank
        // list holds all three players.
        assertEquals("1", result.findViewById<TextView>(R.id.result_sing_count).text.toString())
        assertEquals("100%", result.findViewById<TextView>(R.id.result_success_rate).text.toString())
        assertEquals(3, result.findViewById<RecyclerView>(R.id.kg_rank_rv).adapter?.itemCount)
        assertEquals(View.VISIBLE, result.findViewById<View>(R.id.result_share).visibility)
    }

    @Test
    fun aRecordingThatCannotStartShowsItsOwnErrorText() {
        val game = enterGame()
        // Reports the recording error straight to the activity. After the looper runs, the latest
        // toast is that error's own text.
        game.onFatalError(KaraEngine.ERROR_RECORD)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(game.getString(R.string.KG_fatal_error_record), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theMatchedUsersPanelKeepsOneItemPerUserThroughLayouts() {
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Fresco is set up at most once, since another test in the same process may already have
        // done it.
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(page.applicationContext)
        val panel = MatchedUserPanel(page)
        page.setContentView(panel)
        panel.setUsers(listOf("1", "2", "3").map { UserInfo(uid = it, avatar = ImageInfo(uri = "avatar/$it", urls = null)) })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // A second layout pass after the users were set must keep three children, one per user,
        // and add no more.
        panel.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(3, panel.childCount)
    }

    /** Matches a game of turns, gets ready and opens the game room as the app does. */
    private fun enterGame(): KaraGameActivity {
        GameManager.choose(2, "pop")
        val matching = Robolectric.buildActivity(MatchingActivity::class.java).setup().get()
        // The matching screen starts PrepareActivity once the server has placed the player in a
        // room.
        waitUntil("a room") { shadowOf(matching).peekNextStartedActivity() != null }
        val prepareIntent = shadowOf(matching).nextStartedActivity
        assertEquals(PrepareActivity::class.java.name, prepareIntent.component?.className)
        val prepareScreen = Robolectric.buildActivity(PrepareActivity::class.java, prepareIntent).setup()
        val prepare = prepareScreen.get()
        // The prepare screen lists the three matched players before the ready button is tapped.
        assertEquals(3, prepare.findViewById<RecyclerView>(R.id.matched_user_panel).adapter?.itemCount)
        prepare.findViewById<View>(R.id.matched_bottom_btn).performClick()
        waitUntil("the game") { shadowOf(prepare).peekNextStartedActivity() != null }
        val gameIntent = shadowOf(prepare).nextStartedActivity
        prepareScreen.close() // finished as the game opened: destroyed as the system does, else its 15 s backup exit leaves a later room
        assertEquals(KaraGameActivity::class.java.name, gameIntent.component?.className)
        // Built from the intent the prepare screen sent, so the room gets the extras that screen
        // passes.
        return Robolectric.buildActivity(KaraGameActivity::class.java, gameIntent).setup().get()
    }

    /** The first round's turn is the player's: he takes it, sings for the time given and taps to finish. */
    private fun singOwnTurn(game: KaraGameActivity, sung: Duration) {
        val accept = game.findViewById<View>(R.id.game_accept_btn)
        waitUntil("the player's turn") { accept.visibility == View.VISIBLE }
        accept.performClick()
        val finish = game.findViewById<View>(R.id.game_grab_btn)
        waitUntil("the mic") { finish.visibility == View.VISIBLE }
        // idleFor moves the main looper's clock on by the sung time and runs what falls due, so
        // the take lasts that long without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(sung)
        finish.performClick()
        // The player's round is over once his crown count reaches 1, so singOwnTurn works for one
        // call per game only.
        waitUntil("the round's result") { GameManager.users.first { it.user?.uid == GameManager.getSelf().uid }.lifeInfo?.crownCount == 1 }
    }

    /**
     * Checks the condition before the deadline, so a condition already true returns at once.
     * Otherwise it throws IllegalStateException with "no " plus the step's name after timeoutMs.
     */
    private fun waitUntil(what: String, timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "no $what" }
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep gives threads outside the main looper time to post their results.
            Thread.sleep(20)
        }
    }

    companion object {
        private lateinit var server: KaraGameServer
        /**
         * One server serves every test in the class; it is set up before the first test and
         * stopped after the last.
         */
        @JvmStatic @BeforeClass fun startTheServer() { server = KaraGameServer().start() } // free port, sets karagame.server
        @JvmStatic @AfterClass fun stopTheServer() = server.stop()                         // clears the setting
    }
}
