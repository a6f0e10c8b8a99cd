package start

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.ui.LoungeDetailActivity
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.ConversationItem
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.common.karaemoji.view.KaraInputFragment
import com.telmezo.android.renvolix.family.data.bean.MineFamilyMessageItem
import com.telmezo.android.renvolix.family.ui.FamilyCreateActivity
import com.telmezo.android.renvolix.family.ui.FamilyHomeActivity
import com.telmezo.android.renvolix.family.ui.FamilyManageActivity
import com.telmezo.android.renvolix.family.ui.notice.FamilyNoticeDetailActivity
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.LiveRoomFragment
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.section.chat.ChatDetailMsgAdapter
import com.telmezo.android.renvolix.section.ktv.create.CreateKtvActivity
import com.telmezo.android.renvolix.section.ktv.feed.LoungeFeedListFragment
import com.telmezo.android.renvolix.section.main.KtvHomeFragment
import com.telmezo.android.renvolix.section.chat.ChatFragment
import com.telmezo.android.renvolix.section.ktv.choose.KtvChooseSongActivity
import com.telmezo.android.renvolix.section.ktv.choose.KtvChooseSongFragment
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.main.MessageFragment
import com.telmezo.android.renvolix.section.main.MessageRvAdapter
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import server.AccountArea
import server.Guest
import java.io.File

// The rooms walk of the start (README; it asserts nothing): two users of the server stand-in, the app's new user Yui and
// Takeshi, whom the stand-in's own code connects (Guest). From the app's start, as Yui taps: she creates a KTV room from
// the lounge tab, Takeshi joins it and she finds him on its member list; she chooses a song in the room's picker and it
// enters the queue; Takeshi writes to her, she opens the conversation from the message tab and answers, and he gets the
// answer; she creates a family from the family square, Takeshi applies and she accepts him from the family's messages;
// she enters Takeshi's KTV room and joins his lounge from its lounge entry.
// A picture of each screen and each result line go to target/start/rooms/.
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-night")
class RoomsWalk {

    companion object {
        private lateinit var walk: Walk

        @JvmStatic
        @BeforeClass
        fun startTheServer() {
            walk = Walk("rooms")
        }

        @JvmStatic
        @AfterClass
        fun stopTheServer() = walk.server.stop()
    }

    private val server get() = walk.server
    private fun <T> onMain(block: () -> T): T = if (Looper.myLooper() == Looper.getMainLooper()) block() else walk.onMain(block)
    private fun waitFor(seconds: Int, done: () -> Boolean = { false }) = walk.waitFor(seconds, done)
    private fun opened(from: Activity, name: String): Activity? = walk.opened(from, name)
    private fun picture(activity: Activity, name: String) = walk.picture(activity, name)

    /** A tap on the view [id] of [activity]'s screen; false when the screen shows none. */
    private fun tap(activity: Activity, id: Int): Boolean = onMain { activity.findViewById<View>(id)?.performClick() != null }

    /** The fragment of type [T] that [activity] shows, at any depth. */
    private inline fun <reified T : Fragment> shown(activity: FragmentActivity): T? = onMain {
        fun find(fragments: List<Fragment>): T? =
            fragments.filterIsInstance<T>().firstOrNull() ?: fragments.firstNotNullOfOrNull { find(it.childFragmentManager.fragments) }
        find(activity.supportFragmentManager.fragments)
    }

    /** The items of type [T] of the first list that [view] shows with such items in it. */
    private inline fun <reified T> items(view: View?): List<T> = onMain {
        fun lists(v: View): List<RecyclerView> = (if (v is RecyclerView && v.isShown) listOf(v) else listOf()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: listOf())
        view?.let { lists(it) }.orEmpty().map {
            when (val adapter = it.adapter) {
                is BaseRecyclerViewAdapter -> adapter.itemList.filterIsInstance<T>()
                is MessageRvAdapter -> adapter.getDatas().filterIsInstance<T>()
                is ChatDetailMsgAdapter -> adapter._messages.filterIsInstance<T>()
                else -> listOf()
            }
        }.firstOrNull { it.isNotEmpty() }.orEmpty()
    }

    /** A photo on Yui's phone, which she picks as her picture when she signs up (the family create page reads it). */
    private fun photo() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "yui.png").apply {
        parentFile!!.mkdirs()
        val bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(232, 121, 160)) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun text(message: ConversationMsg) = JsonParser.parseString(message.data).asJsonObject.get("text")?.asString

    @Test
    fun walk() {
        val main = walk.startApp() ?: return
        shadowOf(main.application).grantPermissions(Manifest.permission.RECORD_AUDIO) // she lets the app use the microphone
        if (!walk.signIn(main, "9012340001", "Yui", picture = photo())) return
        waitFor(10) { AccountManager.currentUser?.screenName == "Yui" }
        val me = AccountManager.currentUser!!.uid!!
        Guest(server, "100002").use { takeshi ->
            ktvRoom(main, takeshi)
            chat(main, me, takeshi)
            family(main, takeshi)
            lounge(main, takeshi)
        }
    }

    // (1) and (2): the lounge tab's create button, the KTV room's create page, the room; Takeshi joins; the member list;
    // the room's song picker
    private fun ktvRoom(main: MainActivity, takeshi: Guest) {
        onMain { main.switchTab(1, null, true) }
        waitFor(5)
        picture(main, "1-lounge")
        onMain { shown<LoungeFeedListFragment>(main)?.mViewBinding?.createLiveView?.performClick() }
        waitFor(3)
        picture(main, "2-lounge-create")
        tap(main, R.id.live_room_enter_img)
        val create = opened(main, "3-ktv-create") as? CreateKtvActivity ?: return
        onMain { create.mViewBinding.ktvNameEdit.setText("Yui's duets") }
        picture(create, "3-ktv-create")
        onMain { create.mViewBinding.ktvSave.performClick() }
        val page = opened(create, "4-ktv-room") as? LiveRoomActivity ?: return
        val room = page.viewModel ?: return server.log("the room page has no room")
        waitFor(10) { room.roomId.isNotEmpty() }
        server.log("KTV room ${room.roomId} created by ${AccountManager.currentUser?.screenName}")
        takeshi.post("/x/lounge/join", mapOf("client_id" to takeshi.clientId, "room_id" to room.roomId))
        waitFor(10) { room.roomUsers.orEmpty().any { it.user?.uid == takeshi.uid } }
        server.log("the room's users: ${room.roomUsers.orEmpty().joinToString { it.user?.screenName.toString() }}")
        picture(page, "5-ktv-room-joined")
        val roomPage = shown<LiveRoomFragment>(page) ?: return
        onMain { roomPage.mViewBinding.liveRoomMicSequenceMore.performClick() }
        val members = opened(page, "6-ktv-members") ?: return
        val users = { items<RoomUser>(members.window.decorView).filter { it.groupHeaderName.isNullOrEmpty() } }
        waitFor(10) { users().size >= 2 }
        picture(members, "6-ktv-members")
        server.log("member list: ${users().joinToString { it.user?.screenName + if (it.isOwner == true) " (owner)" else "" }}")
        onMain { members.finish() }

        onMain { roomPage.mViewBinding.liveRoomContainerBottom.liveRoomSingTv.performClick() }
        val picker = opened(page, "7-ktv-song-picker") as? KtvChooseSongActivity ?: return
        onMain { picker.mViewBinding.chooseSongViewpager.currentItem = 1 } // the recommended tab
        waitFor(10) {
            picker.supportFragmentManager.fragments.filterIsInstance<KtvChooseSongFragment>()
                .firstOrNull { it.pageType == KtvChooseSongFragment.PageType.RECOMMEND }?.view?.let { items<Song>(it).isNotEmpty() } == true
        }
        picture(picker, "8-ktv-song-picker-recommended")
        val songs = onMain {
            picker.supportFragmentManager.fragments.filterIsInstance<KtvChooseSongFragment>()
                .first { it.pageType == KtvChooseSongFragment.PageType.RECOMMEND }.view!!
        }
        server.log("recommended songs: ${items<Song>(songs).joinToString { "${it.id} ${it.name}" }}")
        onMain { songs.findViewById<View>(R.id.song_tab_holder_sing_normal)?.performClick() }
        waitFor(20) { picker.isFinishing }
        waitFor(10) { room.roomRepository.getCurrentMic()?.songId != null }
        waitFor(3)
        picture(page, "9-ktv-room-song")
        server.log("song queue: ${room.roomRepository.getCurrentMic()?.let { "${it.songId} sung by ${room.roomRepository.getCurrentSinger()?.screenName}" }}")
    }

    // (3): Takeshi writes to Yui; she opens the conversation from the message tab and answers; he gets the answer
    private fun chat(main: MainActivity, me: String, takeshi: Guest) {
        // she follows him from his page (as a user row opens it), so that his messages come to her conversation list
        onMain { ProfileActivity.openProfileByUid(takeshi.uid, main, "ktv_room") }
        val profile = opened(main, "10-profile-takeshi") as? ProfileActivity ?: return
        waitFor(10) { profile.mViewBinding.itemProfileUsername.text.toString() == "Takeshi" }
        onMain { profile.mViewBinding.itemProfileRightLayout.performClick() }
        waitFor(10) { AccountArea.follows(server, me, takeshi.uid) }
        server.log("Yui follows Takeshi: ${AccountArea.follows(server, me, takeshi.uid)}")
        onMain { profile.finish() }
        takeshi.post("/x/chat/send", mapOf("messages" to listOf(mapOf("client_id" to "t1", "to_uid" to me, "type" to 0, "text" to "Great duet tonight!"))))
        onMain { main.switchTab(3, null, true) }
        waitFor(3)
        onMain { shown<MessageFragment>(main)?.mViewBinding?.refreshLayout?.autoRefresh() } // she pulls the list down
        val list = { shown<MessageFragment>(main)?.msgAdapter?.getDatas().orEmpty() }
        waitFor(20) { list().any { it.summary == "Great duet tonight!" } && shown<MessageFragment>(main)?.mViewBinding?.messageRv?.childCount != 0 }
        picture(main, "11-messages")
        server.log("message tab: ${list().joinToString { "${it.title}: \"${it.summary}\" (${it.unread} unread)" }}")
        if (onMain { shown<MessageFragment>(main)?.mViewBinding?.messageRv?.getChildAt(0)?.performClick() } == null) return
        val chat = opened(main, "12-chat") as? FragmentActivity ?: return
        val conversation = { items<ConversationMsg>(shown<ChatFragment>(chat)?.view).map { text(it) } }
        waitFor(10) { "Great duet tonight!" in conversation() }
        server.log("Yui's conversation: ${conversation()}")
        onMain { shown<ChatFragment>(chat)?.mViewBinding?.sendText?.performClick() }
        waitFor(5) { shown<KaraInputFragment>(chat) != null }
        onMain { shown<KaraInputFragment>(chat)?.mViewBinding?.editText?.setText("Thanks, see you at nine") }
        onMain { shown<KaraInputFragment>(chat)?.mViewBinding?.sendText?.performClick() }
        val arrived = runCatching { takeshi.frame(1004).getAsJsonObject("data").getAsJsonObject("data") }.getOrNull()
        server.log("Takeshi's socket: ${arrived?.let { JsonParser.parseString(it.get("data").asString).asJsonObject.get("text") }}")
        waitFor(3)
        picture(chat, "13-chat-answered")
        server.log("Yui's conversation: ${conversation()}")
        onMain { chat.finish() }
    }

    // (4): the family square's create row, the create page, the family's home; Takeshi applies; the family's messages
    private fun family(main: MainActivity, takeshi: Guest) {
        onMain { main.switchTab(1, null, true) }
        waitFor(3)
        onMain { shown<KtvHomeFragment>(main)?.mViewBinding?.familySquareEnterBtn?.performClick() }
        val square = opened(main, "14-family-square") ?: return
        waitFor(5)
        tap(square, R.id.family_square_header_create)
        val create = opened(square, "15-family-create") as? FamilyCreateActivity ?: return
        onMain {
            create.mViewBinding.etFamilyTitle.setText("Owls")
            create.mViewBinding.etFamilyMedal.setText("OWL")
            create.mViewBinding.etFamilyDesc.setText("We sing after midnight")
        }
        picture(create, "15-family-create")
        // the page's permission requests (the system's dialog, not a page of the app)
        onMain { while (shadowOf(create).peekNextStartedActivity()?.let { it.component == null } == true) shadowOf(create).nextStartedActivity }
        onMain { create.mViewBinding.btnCreateFamily.performClick() }
        val home = opened(create, "16-family-home") as? FamilyHomeActivity ?: return
        waitFor(10) { home.familyId != null }
        val familyId = home.familyId ?: return server.log("the family's page has no family")
        server.log("family $familyId \"Owls\" created by Yui")
        takeshi.post("/x/family/application", mapOf("family_id" to familyId, "reason" to "I sing at night too"))
        server.log("Takeshi applies to join")

        // the family's management page, its messages: his application, which she accepts
        onMain { home.mViewBinding.familyHomeTitle.ivRight2.performClick() }
        val manage = opened(home, "17-family-manage") as? FamilyManageActivity ?: return
        onMain { manage.mViewBinding.rlItem4.performClick() }
        val notices = opened(manage, "18-family-messages") as? FamilyNoticeDetailActivity ?: return
        val applications = { items<MineFamilyMessageItem>(notices.window.decorView) }
        waitFor(10) { applications().isNotEmpty() }
        server.log("family messages: ${applications().joinToString { "${it.user?.screenName}: \"${it.reason}\" (status ${it.actionStatus})" }}")
        tap(notices, R.id.notice_apply_agree_btn)
        waitFor(10) { applications().firstOrNull()?.actionStatus != 0 }
        picture(notices, "19-family-accepted")
        server.log("family messages: ${applications().joinToString { "${it.user?.screenName}: \"${it.reason}\" (status ${it.actionStatus})" }}")
        val members = takeshi.get("/x/family/user/list?family_id=$familyId").getAsJsonArray("list").map { it.asJsonObject.get("screen_name")?.asString }
        server.log("family members: ${members.joinToString()}; Takeshi's place in it: ${takeshi.get("/x/family/info?family_id=$familyId").getAsJsonObject("family_relation")}")
    }

    // (5): Takeshi's KTV room (as a row of the lounge feed enters it), its lounge entry, his lounge's page; she joins it
    private fun lounge(main: MainActivity, takeshi: Guest) {
        val members = { takeshi.get("/x/lg_play/member/list?lid=5001").getAsJsonArray("member_list").map { it.asJsonObject.getAsJsonObject("user").get("screen_name")?.asString } }
        onMain { LiveRoomActivity.enterRoom(ac = main, roomId = "k100001", ownerId = takeshi.uid) }
        val page = opened(main, "20-takeshi-room") as? LiveRoomActivity ?: return
        waitFor(10) { page.viewModel?.roomLevel != null }
        picture(page, "20-takeshi-room")
        server.log(onMain { page.viewModel.let { "Takeshi's room ${it?.roomId}: its lounge ${it?.roomLevel?.lid}, level ${it?.roomLevel?.level}" } })
        tap(page, R.id.viewLevel)
        val detail = opened(page, "21-lounge") as? LoungeDetailActivity ?: return
        waitFor(10) { detail.detailResponse != null }
        picture(detail, "21-lounge")
        server.log("lounge ${detail.loungeId} \"${detail.detailResponse?.info?.name}\": ${members().size} members (${members().joinToString()})")
        tap(detail, R.id.tv_bottom_button)
        waitFor(10) { detail.detailResponse?.userMember != null }
        waitFor(2)
        picture(detail, "22-lounge-joined")
        server.log("Yui joins the lounge: ${members().size} members (${members().joinToString()}); her page shows ${detail.detailResponse?.info?.member} members")
    }
}
