package com.telmezo.android.renvolix.message

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.follow.RelationshipManager
import com.telmezo.android.renvolix.data.bean.FollowShip
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.section.desirewall.adapter.ChooseUserAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain Application: this part needs no app start
class FollowStateTest {

    private val screen = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun followingAndUnfollowingIsSeenByEveryScreenAndOnlyNewFollowsAreAnnounced() {
        var changes = 0
        val counter = Observer<Long> { changes++ }
        RelationshipManager.observe2(screen, counter, counter) // a list screen watches relationship changes
        shadowOf(Looper.getMainLooper()).idle()
        changes = 0

        RelationshipManager.addFollowedUids(listOf("ann", "bob")) // the followings list came in
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(RelationshipManager.isFollowed("ann") && RelationshipManager.isFollowed("bob"))
        assertEquals(1, changes)

        RelationshipManager.addFollowedUids(listOf("ann", "bob")) // nothing new: no announcement
        RelationshipManager.addFollowedUid("ann")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, changes)

        RelationshipManager.addFollowedUid("carol") // followed from a profile
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, changes)

        RelationshipManager.removeFollowedUid("bob") // unfollowed
        assertFalse(RelationshipManager.isFollowed("bob"))
        assertFalse(RelationshipManager.isFollowed(null))
        assertTrue(RelationshipManager.isFollowed("carol"))
        screen.registry.currentState = Lifecycle.State.DESTROYED
    }

    @Test
    fun aScreenWatchingOnlyFollowsSeesNewFollows() {
        var follows = 0
        RelationshipManager.observe2(screen, Observer<Long> { follows++ }, null) // a screen with follow buttons only
        shadowOf(Looper.getMainLooper()).idle()
        follows = 0

        RelationshipManager.addFollowedUid("dave") // followed from a profile
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, follows)

        RelationshipManager.addFollowedUids(listOf("erin")) // the followings list came in
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, follows)
        screen.registry.currentState = Lifecycle.State.DESTROYED
    }

    // A fan (relation 2: she follows me) followed back from her card becomes a mutual follow (3).
    @Test
    fun aFanFollowedBackBecomesAMutualFollow() {
        val fan = User(uid = "fan").apply { relation = 2 }
        fan.toggleFollowTarget(true)
        assertEquals(3, fan.relation)
    }

    // The wish dialog lists the followed users a page at a time: each page is inserted after the rows shown.
    @Test
    fun aNextPageOfFollowedUsersIsInsertedAfterTheRowsShown() {
        val users = ChooseUserAdapter(ArrayList()) {}
        val inserted = mutableListOf<Int>()
        users.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart }
        })
        users.add(listOf(FollowShip(null, null), FollowShip(null, null)))
        users.add(listOf(FollowShip(null, null)))
        assertEquals(listOf(0, 2), inserted)
    }
}
