package com.telmezo.android.renvolix.family

import com.telmezo.android.renvolix.advancelounge.data.LoungeRepository
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMember
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMineListBean
import com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeDetailViewModel
import com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeMemberListViewModel
import com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeMineListViewModel
import com.telmezo.android.renvolix.data.bean.LoadCursorResult
import com.telmezo.android.renvolix.liveroom.pet.KtvPetEntranceRepository
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.server.eventually
import com.telmezo.android.renvolix.server.signIn
import com.telmezo.android.renvolix.server.startApp
import com.telmezo.android.renvolix.server.signOut
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.StandInServer

// A lounge on the server stand-in (Takeshi's, of his KTV room): the app, signed in as Mika, opens its page, joins it (it
// takes members without an audit), finds herself among its members and the lounge among hers.
// The app on the stand-in in a sandbox of its own (its graphics mode sets it apart), as in a fresh process: the tests of single
// parts that run first leave the process-wide singletons (the socket's among them) in another app's state.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "night")
class LoungeOnTheServerTest {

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
    fun aUserOpensALoungeJoinsItAndFindsItAmongHerLounges() {
        val mika = server.signIn("+819011110001")
        server.startApp("song_ktv")
        val repository = LoungeRepository()
        val detail = LoungeDetailViewModel(repository, KtvPetEntranceRepository(), LiveRoomRepository()).apply { loungeId = 5001 }
        detail.getLoungeDetail()
        eventually("the lounge's page") { detail.loungeDetailResponse.value != null }
        val page = detail.loungeDetailResponse.value!!
        assertEquals(listOf("Takeshi's lounge", "100002", 2), listOf(page.info?.name, page.info?.user?.uid, page.info?.member))
        assertNull(page.userMember)

        detail.loungeMemberApply(5001)
        eventually("the answer") { detail.loungeMemberApplyResponse.value != null }
        assertEquals(1, detail.loungeMemberApplyResponse.value!!.applyStatus)

        val members = LoungeMemberListViewModel(repository, LiveRoomRepository())
        members.getLoungeMembers(5001, allMember = true)
        eventually("the members") { members.loungeMemberListResp.value != null }
        assertEquals(listOf(LoungeMember.ROLE_OWNER, LoungeMember.ROLE_MEMBER, LoungeMember.ROLE_MEMBER),
            members.loungeMemberListResp.value!!.memberList!!.map { it.role })
        assertEquals(listOf("100002", "100003", mika.uid), members.loungeMemberListResp.value!!.memberList!!.map { it.user?.uid })

        val mine = LoungeMineListViewModel(repository).apply { uid = mika.uid }
        mine.loadData(true)
        eventually("her lounges") { mine.loungeLiveData.value != null }
        val list = (mine.loungeLiveData.value as LoadCursorResult.Success<LoungeMineListBean>).data
        assertNull(list.mine)
        assertEquals(listOf("Takeshi's lounge"), list.rooms!!.map { it.title })
    }
}
