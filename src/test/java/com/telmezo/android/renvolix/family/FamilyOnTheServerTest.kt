package com.telmezo.android.renvolix.family

import app.family.FamilyRepository2
import com.telmezo.android.renvolix.family.ui.FamilyCreateViewModel
import com.telmezo.android.renvolix.family.ui.FamilyMembersViewModel
import com.telmezo.android.renvolix.family.ui.notice.FamilyNoticeDetailViewModel
import com.telmezo.android.renvolix.server.eventually
import com.telmezo.android.renvolix.server.signIn
import com.telmezo.android.renvolix.server.startApp
import com.telmezo.android.renvolix.server.signOut
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Guest
import server.StandInServer

// A family on the server stand-in: the app, signed in as Mika, creates it; Takeshi, on a connection of the stand-in's own,
// applies to join; Mika accepts him from the family's messages, and he is among its members.
// The app on the stand-in in a sandbox of its own (its graphics mode sets it apart), as in a fresh process: the tests of single
// parts that run first leave the process-wide singletons (the socket's among them) in another app's state.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "night")
class FamilyOnTheServerTest {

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

    /** The next test starts signed out, whether this one passed or not. */
    @After
    fun signOutAgain() = signOut()

    @Test
    fun aFamilyIsCreatedAndASecondUsersApplicationIsAccepted() {
        server.signIn("+819011110001")
        server.startApp("song_ktv")
        val repository = FamilyRepository2()
        val create = FamilyCreateViewModel(repository)
        create.createFamily("Night Owls", "OWL", "We sing after midnight", "")
        eventually("the new family") { create.createdFamilyLiveData.value != null }
        val familyId = create.createdFamilyLiveData.value!!.familyId!!

        Guest(server, "100002").use { takeshi ->
            takeshi.post("/x/family/application", mapOf("family_id" to familyId, "reason" to "I sing at night too"))

            // the family's messages show his application; Mika passes it
            val notices = FamilyNoticeDetailViewModel(repository).apply { this.familyId = familyId.toString() }
            notices.getMineFamilyMsgList(null)
            eventually("the application") { notices.familyMessageList.value?.list?.isNotEmpty() == true }
            val application = notices.familyMessageList.value!!.list!!.single()
            assertEquals(listOf(takeshi.uid, "I sing at night too", 0), listOf(application.user?.uid, application.reason, application.actionStatus))
            notices.requestApplyJoin(takeshi.uid, 0, application.msgId)
            eventually("the acceptance") { notices.applyJoin.value?.uid == takeshi.uid }

            // he is a member now: on the family's member list, and as he sees the family
            val members = FamilyMembersViewModel(repository)
            members.getFamilyMembers(true, 0, 0, familyId)
            eventually("the member list") { members.familyMembersResponse.value != null }
            assertEquals(listOf("100001", takeshi.uid), members.familyMembersResponse.value!!.list!!.map { it.uid })
            assertEquals(1, takeshi.get("/x/family/info?family_id=$familyId").getAsJsonObject("family_relation").get("cell_type").asInt)
        }
    }
}
