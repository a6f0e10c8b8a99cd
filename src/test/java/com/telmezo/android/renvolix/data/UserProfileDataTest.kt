/*
 * Writes the profile extras and the linked platform accounts through their repositories and reads
 * them back from the database. It checks that a second write replaces the first and that a clear
 * empties the table. The platform writes finish on the io thread with nothing to await, so those
 * reads filter the observed stream until it reaches the expected rows. One bean test also checks
 * how a contact compares inside a set.
 */
package com.telmezo.android.renvolix.data

import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.PlatformInfo
import com.telmezo.android.renvolix.data.bean.ProfileExtra
import com.telmezo.android.renvolix.data.bean.RelationshipThirdUser
import com.telmezo.android.renvolix.data.repository.ProfileExtraRepository
import com.telmezo.android.renvolix.data.repository.UserRepository
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

// The app starts; the user's profile extras and linked accounts are kept in its database.
@RunWith(RobolectricTestRunner::class)
class UserProfileDataTest {

    // The repository's writes go off to io and nothing tells when they end: one io thread keeps them in call order.
    @Before
    fun schedulers() {
        // Main-thread delivery runs on the calling thread, so results handed back to the main
        // thread reach the blocking reads without a looper being idled.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.single() }
    }

    @After
    fun reset() {
        RxAndroidPlugins.reset()
        RxJavaPlugins.reset()
    }

    /**
     * Every field except the two counts and the relation is fixed, so two calls with the same
     * three arguments build equal beans for assertEquals.
     */
    private fun extras(following: Int, followers: Int, relation: Int) = ProfileExtra(followingCount = following,
        medalLevelUrl = "https://img.example/medal.png", followerCount = followers, relation = relation, mvCount = 12, gold = 3_000L,
        passwordSetted = true, xIsInBlacklist = false, pkAssigned = true, unreadUserHits = 4, hasUserHits = true, blackByMe = true,
        firstChargeTag = ImageInfo(1, listOf("https://img.example/tag.png"), "tag"), familyCount = 2, needAgePrompt = true,
        loungeCount = 5, memberTrial = true, memberDoc = "doc", hasUsedMemberScore = false)

    @Test
    fun theProfileKeepsOnlyTheLatestFollowCountsAndClears() = offMain {
        runBlocking {
            val repository = ProfileExtraRepository()
            val dao = AppDatabase.getInstance().profileExtraDao()
            repository.insertProfileExtra(extras(following = 10, followers = 20, relation = 0))
            repository.insertProfileExtra(extras(following = 11, followers = 25, relation = 3)) // followed someone, gained fans
            // The first value read must equal the second write, so the table holds one profile row
            // that a new insert replaces rather than adds to.
            assertEquals(extras(following = 11, followers = 25, relation = 3), dao.observeExtras().first())

            repository.clearProfileExtras()
            // After the clear, the table reads as null rather than as an empty bean.
            assertNull(dao.observeExtras().first())
        }
    }

    @Test
    fun linkedAccountsAreKeptOnePerPlatformAndCleared() {
        val repository = UserRepository()
        repository.clearPlatformInfo()
        repository.savePlatformInfo(listOf(PlatformInfo(1, "ann.fb", true, "fb-1"), PlatformInfo(2, null, null, null)))
        repository.savePlatformInfo(listOf(PlatformInfo(1, "ann.new", false, "fb-2"))) // relinked: replaces platform 1
        // The observed list may first show an older state. The filter waits for both platforms
        // with platform 1's new uid, and the timeout turns a state that never arrives into a
        // failure.
        val linked = repository.observePlatformInfo().filter { it.any { p -> p.uid == "fb-2" } && it.size == 2 }
            .timeout(20, TimeUnit.SECONDS).blockingFirst()
        // The rows are sorted by platform because the stream's row order is not what the test
        // checks.
        assertEquals(listOf(PlatformInfo(1, "ann.new", false, "fb-2"), PlatformInfo(2, null, null, null)), linked.sortedBy { it.platform })

        repository.clearPlatformInfo()
        assertEquals(emptyList<PlatformInfo>(), repository.observePlatformInfo().filter { it.isEmpty() }.timeout(20, TimeUnit.SECONDS).blockingFirst())
    }

    // The data beans the profile and its friend pages hold.

    // A phone contact is the same entry by its number, whatever name it was saved under.
    @Test
    fun aContactIsFoundInASetByItsNumber() {
        // Membership succeeds even though the screenName differs, so equality and hashing for this
        // bean don't depend on screenName.
        val contacts = hashSetOf(RelationshipThirdUser(screenName = "Ann", platformUid = "09012345678"))
        assertTrue(RelationshipThirdUser(screenName = "Ann Lee", platformUid = "09012345678") in contacts)
    }
}
