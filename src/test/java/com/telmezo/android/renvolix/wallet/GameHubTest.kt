/*
 * Tests the game hub panel in `GameActivity` against a `StandInServer` started once for the class.
 * The first test waits for three game entries and the headline, then checks that opening the hub
 * recorded one sign-in day for user 100001. It then taps the first day's button and collects the
 * single reward in the result dialog, after which the server lists day 1 as claimed. The second
 * test opens the headline settings dialog and checks that its description carries an interval of
 * 20 and a cost of 100. Each test signs in first and signs out at the end.
 */
package com.telmezo.android.renvolix.wallet

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.gamepanel.ui.GameActivity
import com.telmezo.android.renvolix.gamepanel.ui.GameCheckInResultDialog
import com.telmezo.android.renvolix.gamepanel.ui.GameDialogFragment
import com.telmezo.android.renvolix.gamepanel.ui.GameHeadLineHideSetDialogFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

// The app starts (App) on the server stand-in. The game hub opens with the stand-in's game entries and headline, and
// opening it signs the user in for the day; the day's reward is received from the check-in row.
@RunWith(RobolectricTestRunner::class)
class GameHubTest {

    /**
     * One server serves both tests; its store is not reset between them.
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
     * Reads the text only from rows currently laid out as children, so rows not yet bound are
     * missing from the list.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    @Test
    fun theHubListsTheGamesAndTheHeadlineAndSignsTheDayIn() {
        signIn(MIKA_PHONE, MIKA_PASSWORD)
        val hub = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        // Looked up on every call, since the panel fragment may be added after the activity is set
        // up.
        val panel = { hub.supportFragmentManager.fragments.filterIsInstance<GameDialogFragment>().firstOrNull() }
        val headline = { panel()?.mViewBinding?.headLineSetView?.findViewById<TextView>(R.id.content)?.text?.toString() }
        // Waits for both the three game rows and the expected headline before asserting either.
        idleUntil { (panel()?.mViewBinding?.gameRecycler?.childCount ?: 0) == 3 && headline() == "Takeshi won 300 coins on the Lucky Wheel" }
        assertEquals(listOf("Lucky Wheel", "Coin Pusher", "Song Quiz"), panel()!!.mViewBinding.gameRecycler.texts(R.id.game_holder_tv))
        assertEquals("Takeshi won 300 coins on the Lucky Wheel", headline())

        // This store object is read again at the end of the test to see the claim the server
        // records.
        val signIns = server.store.section("wallet").getAsJsonObject("games").getAsJsonObject("sign_ins").getAsJsonObject("100001")
        // Opening the hub alone counted one sign-in day.
        assertEquals(1, signIns.get("days").asInt)
        val days = panel()!!.mViewBinding.signInView.findViewById<RecyclerView>(R.id.rv)
        idleUntil { days.childCount > 0 }
        // Tapping the first day's button opens the check-in result dialog.
        days.getChildAt(0).findViewById<TextView>(R.id.btn).performClick()
        val result = { panel()!!.childFragmentManager.fragments.filterIsInstance<GameCheckInResultDialog>().firstOrNull() }
        // Waits until the result dialog's reward list holds exactly one reward.
        idleUntil { result()?.mViewBinding?.rewardRv?.adapter?.itemCount == 1 }
        result()!!.mViewBinding.rewardGet.performClick()
        // Waits until the server records one claimed day.
        idleUntil { signIns.getAsJsonArray("claimed").size() == 1 }
        assertEquals(1, signIns.getAsJsonArray("claimed").single().asInt)
        signOut()
    }

    @Test
    fun theHeadlineSettingsShowTheGlobalHeadlinesIntervalAndCost() {
        signIn(MIKA_PHONE, MIKA_PASSWORD)
        val hub = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        val panel = { hub.supportFragmentManager.fragments.filterIsInstance<GameDialogFragment>().firstOrNull() }
        idleUntil { panel()?.mViewBinding?.headLineSetView != null }
        // The settings label on the headline view opens the headline settings dialog.
        panel()!!.mViewBinding.headLineSetView.findViewById<TextView>(R.id.set_tv).performClick()
        val settings = { hub.supportFragmentManager.fragments.filterIsInstance<GameHeadLineHideSetDialogFragment>().firstOrNull() }
        idleUntil { settings()?.view != null }
        // the stand-in's x-config has no game headline: the defaults, an interval of 20 and a cost of 100 coins
        val allDesc = settings()!!.mViewBinding.allDesc.text.toString()
        // The description is passed as the failure message, so a failing run shows the actual
        // text.
        assertTrue(allDesc, allDesc.contains("20") && allDesc.contains("100"))
        signOut()
    }
}
