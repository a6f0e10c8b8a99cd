package com.telmezo.android.renvolix.family

import android.content.Intent
import android.os.Looper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.Pagination
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.dialog.FamilyApplyDialog
import com.telmezo.android.renvolix.family.data.bean.FamilyInfo
import com.telmezo.android.renvolix.family.data.bean.FamilyUserItem
import com.telmezo.android.renvolix.family.data.bean.FamilyUserList
import com.telmezo.android.renvolix.family.ui.FamilyCreateActivity
import com.telmezo.android.renvolix.family.ui.FamilyHomeActivity
import com.telmezo.android.renvolix.family.ui.FamilyListActivity
import com.telmezo.android.renvolix.family.ui.FamilyListViewModel
import com.telmezo.android.renvolix.family.ui.FamilyManageActivity
import com.telmezo.android.renvolix.family.ui.notice.FamilyFriendInviteMsgViewModel
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.family.data.bean.FamilyMembers
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomFamilyViewModel
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.section.debug.DebugRankActivity
import com.telmezo.android.renvolix.section.ktv.family.FamilyApplicantKtvFragment
import com.telmezo.android.renvolix.section.ktv.family.FamilyMemberKtvAdapter
import com.telmezo.android.renvolix.section.ktv.family.FamilyMemberKtvFragment
import app.family.FamilyRepository2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The app starts (App). The family pages get their view models from the app's component, each with the app's one
// family repository; the home page builds the global player, whose native spectrum library answers nothing here.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "night")
class FamilyPagesTest {

    @Test
    fun theManagePageShowsTheFamilyThatTheHomePageCached() {
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(FamilyHomeActivity::class.java,
            Intent(app, FamilyHomeActivity::class.java).putExtra("family_id", 7L)).setup().get()
        // what the home page keeps once the family's info arrives
        home.viewModel.repository.getFamilyCache()[7L] = FamilyInfo(family = Family(familyId = 7L, cellCount = 12, adminCount = 2))

        val manage = Robolectric.buildActivity(FamilyManageActivity::class.java,
            Intent(app, FamilyManageActivity::class.java).putExtra("family_id", 7L)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(String.format(app.getString(R.string.Family_PeopleNumber), "12"), manage.mViewBinding.tvMembersNum.text.toString())
        assertEquals(String.format(app.getString(R.string.Family_PeopleNumber), "2"), manage.mViewBinding.tvAdminCount.text.toString())
    }

    @Test
    fun theCreatePageClosesOnBackForAUserWithoutAnAvatar() {
        val app = RuntimeEnvironment.getApplication()
        AccountManager.currentUser = User(uid = "42")
        try {
            val create = Robolectric.buildActivity(FamilyCreateActivity::class.java,
                Intent(app, FamilyCreateActivity::class.java)).setup().get()
            create.mViewBinding.etFamilyDesc.setText("We sing")
            create.mViewBinding.ivBack.performClick()
            assertTrue(create.isFinishing)
        } finally {
            AccountManager.currentUser = null
        }
    }

    // Paging: a page that load-more brings joins the rows shown; a pull to refresh starts over at the first page.

    @Test
    fun theFamilyListKeepsItsFirstPageWhenLoadMoreBringsTheNext() {
        val app = RuntimeEnvironment.getApplication()
        val list = Robolectric.buildActivity(FamilyListActivity::class.java,
            Intent(app, FamilyListActivity::class.java).putExtra("TYPE", FamilyListActivity.TYPE_FRIEND)).setup().get()
        fun page(vararg ids: Long, next: String?) = FamilyUserList(ids.map {
            FamilyUserItem(Family(familyId = it), null, users = null, roomId = null, roomCurrentSong = null)
        }, Pagination(nextCursorStr = next))
        // the page's own view model, where its requests post what they bring
        val familyList = ViewModelProvider(list)[FamilyListViewModel::class.java].familyListLiveData
        familyList.value = page(1L, 2L, next = "2") // the first page
        familyList.value = page(3L, next = null)    // the page that load-more brings
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, list.mViewBinding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun aPullToRefreshAfterALoadMoreAsksForTheFirstPageOfInvitations() {
        val invites = FamilyFriendInviteMsgViewModel(FamilyRepository2())
        invites.requestCursor = "20" // where the invitation page left the cursor after a load-more page
        invites.getInviteMessage("0") // the page's pull to refresh
        assertTrue(invites.isInitialCursor())
    }

    // The apply dialog that the home page's join button shows outlives a rotation, still for its family.
    @Test
    fun theApplyDialogComesBackForItsFamilyWhenTheScreenIsRecreated() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(FamilyHomeActivity::class.java,
            Intent(app, FamilyHomeActivity::class.java).putExtra("family_id", 7L)).setup()
        FamilyApplyDialog(controller.get(), Family(familyId = 7L), "family_profile").showApplyDialog()
        shadowOf(Looper.getMainLooper()).idle()

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag(FamilyApplyDialog.TAG) as FamilyApplyDialog
        assertEquals(7L, dialog.viewModel.familyId)
        assertEquals("family_profile", dialog.refer)
    }

    // The room's family pages outlive a rotation, and still follow the room that they were opened in.
    @Test
    fun theRoomsApplicantsPageStillTakesTheRoomsNewApplicationsWhenTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(DebugRankActivity::class.java).setup() // a plain Hilt screen to hold it
        val room = ViewModelProvider(controller.get())[LiveRoomViewModel::class.java]
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content,
            FamilyApplicantKtvFragment(room).apply { arguments = bundleOf("family_id" to 7L) }, "applicants").commitNow()

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val recreated = ViewModelProvider(controller.get())[LiveRoomViewModel::class.java]
        recreated.updateFamilyUnreadApplyCount(2) // two new applications, as the room hears of them
        recreated.familyUnreadApplyCountLiveData.value = 2
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, recreated.familyUnreadApplyCount) // the open page reloads them and marks them read
        controller.destroy()
    }

    @Test
    fun theRoomsMembersPageStillShowsWhoStartsSingingWhenTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(DebugRankActivity::class.java).setup()
        val room = ViewModelProvider(controller.get())[LiveRoomViewModel::class.java]
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content,
            FamilyMemberKtvFragment(room).apply { arguments = bundleOf("family_id" to 7L) }, "members").commitNow()

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val page = controller.get().supportFragmentManager.findFragmentByTag("members") as FamilyMemberKtvFragment
        ViewModelProvider(page)[LiveRoomFamilyViewModel::class.java].familyMembersResponse.value =
            FamilyMembers(arrayListOf(User(uid = "u1"))) // the family's first page of members
        ViewModelProvider(controller.get())[LiveRoomViewModel::class.java].commandForUserStatusLiveData.value =
            NetworkConstants.singStatusActive to "u1" // the room hears that u1 sings
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, (page.mViewBinding.commonCommonRv.adapter as FamilyMemberKtvAdapter).datas.single().roomStatus)
        controller.destroy()
    }
}
