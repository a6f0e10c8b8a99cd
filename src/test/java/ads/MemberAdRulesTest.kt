/*
 * Checks AdManager's rules on who must watch ads: the song-launch gate for non-members after a
 * free count of sings, and launch-ad loading for members and non-members. Member state is set
 * through AccountManager.setMemberState. The gate shows up as BeforeSingInterstitialAdActivity
 * being started from the test activity. Both AccountManager and AdManager keep their state beyond
 * a test, so @After returns them to unpaid with no config.
 */
package ads

import android.app.Activity
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.ad.BeforeSingInterstitialAdActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The app starts (App). Only a member (set here by the test's own call) is spared the ads; everyone else meets them.
@RunWith(RobolectricTestRunner::class)
class MemberAdRulesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun unpaidAndNoAdsConfigAgain() {
        AccountManager.setMemberState(-1)
        AdManager.saveAdsConfig(app, null)
    }

    /**
     * nextStartedActivity takes the intent off the queue, so each call sees only starts made since
     * the last check. The first test's last line relies on this to show nothing more was started.
     */
    private fun gateOpened() = shadowOf(activity).nextStartedActivity?.component?.className ==
        BeforeSingInterstitialAdActivity::class.java.name

    @Test
    fun nonMembersSingTheFreeCountThenMeetTheAdGateAndOnlyPaidSingingPasses() {
        // songShowadN = 2 allows two sings per free round: calls one and two pass, and the third
        // returns false and opens the gate.
        AdManager.saveAdsConfig(app, XConfig.Ads(songLaunches = XConfig.SongLaunchesAd(
            common = XConfig.AdCommon(enable = true), batchAdIds = listOf("admob"),
            admob = XConfig.AdConfig("admob-unit"), songShowadN = 2)))
        val song = Song(7, "a song")

        assertTrue(AdManager.checkSingPermission(activity, song))
        assertTrue(AdManager.checkSingPermission(activity, song))
        assertFalse(AdManager.checkSingPermission(activity, song)) // the third sing needs an ad
        assertTrue(gateOpened())
        assertFalse(AdManager.checkSingPermission(activity, song)) // still locked: no ad was watched
        assertTrue(gateOpened())

        // A song's own privExpTime in the future lets it pass even while the free count is used
        // up; one millisecond in the past no longer does.
        song.privExpTime = ServerConfig.getCurrentTime() + 3_600_000 // bought this song alone, for an hour
        assertTrue(AdManager.checkSingPermission(activity, song))
        song.privExpTime = ServerConfig.getCurrentTime() - 1 // that purchase has run out
        assertFalse(AdManager.checkSingPermission(activity, song))
        assertTrue(gateOpened())

        // With the count cleared and member state 1, three sings pass. After state 0 the next two
        // pass and the third is locked again, which shows the member's sings did not use up the
        // fresh count of 2.
        AdManager.clearNotMemberSingCount(activity) // an ad was watched: free sings again
        AccountManager.setMemberState(1)
        repeat(3) { assertTrue(AdManager.checkSingPermission(activity, song)) } // a member's sings use none of them
        AccountManager.setMemberState(0) // the membership ended
        assertTrue(AdManager.checkSingPermission(activity, song))
        assertTrue(AdManager.checkSingPermission(activity, song))
        assertFalse(AdManager.checkSingPermission(activity, song))
        assertTrue(gateOpened())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun launchAdsAreLoadedForNonMembersAndForMembersOnlyWhereTheConfigAllowsIt() {
        // Saves a launch-ad config with the given enable and vipEnable, loads launch ads and
        // returns the sources queued. resetRewardAdStatus runs after the read, so each call begins
        // with an empty queue.
        fun launchSourcesFor(vipEnable: String, enable: Boolean = true): List<String> {
            AdManager.saveAdsConfig(app, XConfig.Ads(launchAd = XConfig.LaunchAd(
                common = XConfig.AdCommon(enable = enable, vipEnable = vipEnable, displayStepInterval = 0f),
                batchAdIds = listOf("admob", "facebook"),
                admob = XConfig.AdConfig("admob-unit"), facebook = XConfig.AdConfig("facebook-unit"))))
            AdManager.loadLaunchAds(activity)
            return AdManager.adSourceValues.toList().also { AdManager.resetRewardAdStatus("test") }
        }

        // A non-member with enable true and vipEnable "0" loads both sources, and enable false
        // loads none even with vipEnable "1". A member loads none with "0" and both with "1".
        assertEquals(listOf("admob", "facebook"), launchSourcesFor(vipEnable = "0"))
        assertEquals(emptyList<String>(), launchSourcesFor(vipEnable = "1", enable = false))
        AccountManager.setMemberState(1)
        assertEquals(emptyList<String>(), launchSourcesFor(vipEnable = "0"))
        assertEquals(listOf("admob", "facebook"), launchSourcesFor(vipEnable = "1"))
    }
}
