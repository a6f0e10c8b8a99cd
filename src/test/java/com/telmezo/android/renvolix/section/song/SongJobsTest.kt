/*
 * Runs whole user paths through the app against a StandInServer started once for the class:
 * search, song pages, discover, a full sign-in that sings and publishes, comments and likes. It
 * also makes a few unit-level checks of lyric splitting and adapter inserts. The helpers carry
 * everything. idle moves the main looper's clock in 100 ms steps with short sleeps. until repeats
 * a lookup, idling between tries, until it yields non-null. opened takes the next started intent
 * that is not a permission request, open builds and sets up its activity, and fragment searches
 * the whole fragment tree. Tests that sign in log out in finally; the server's store and log
 * persist across the class's tests.
 */
package com.telmezo.android.renvolix.section.song

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.karaemoji.view.KaraInputFragment
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.section.debug.DebugRankActivity
import com.telmezo.android.renvolix.section.discover.DiscoverFragment
import com.telmezo.android.renvolix.section.discover.immersive.mv.ImmersiveCommentAdapter
import com.telmezo.android.renvolix.section.discover.immersive.mv.ImmersiveCommentFragment
import com.telmezo.android.renvolix.section.discover.recommend.RecommendFragment
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.main.SongHomeFragment
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.playback.PlaybackFragment
import com.telmezo.android.renvolix.section.search.SearchActivity
import com.telmezo.android.renvolix.section.search.SearchMainFragment
import com.telmezo.android.renvolix.section.search.adapter.SearchUserAdapter
import com.telmezo.android.renvolix.section.search.result.SearchResultMainFragment
import com.telmezo.android.renvolix.section.search.result.SearchSongFragment
import com.telmezo.android.renvolix.section.search.result.SearchUserFragment
import com.telmezo.android.renvolix.section.song.load.SongLoadFragment
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.singnew.SingPublishActivity
import com.telmezo.android.renvolix.section.singnew.preview.SingPreviewActivity
import com.telmezo.android.renvolix.section.singnew.preview.SingSaveFragment
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.lyric.LyricLine
import com.telmezo.basic.view.lyric.LyricView
import com.telmezo.basic.view.lyric.LyricWord
import com.telmezo.basic.view.midi.Midi
import com.telmezo.basic.view.midi.MidiIntercept
import com.telmezo.basic.view.midi.MidiUnit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowStatFs
import server.StandInServer
import java.time.Duration

// The songs side's jobs from the app's start on the server stand-in, through the app's own screens: the app's background
// work and the server answer on their threads while the test runs the main looper on. The sing engine's native
// library is its stand-in (stubs/pokemedia, which robolectric.properties names). The app's singletons keep what these jobs leave (the sign-in's
// login history, the discover tabs), so the tests run in a sandbox of their own (its graphics mode sets it apart).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "night")
class SongJobsTest {

    /**
     * One server serves all tests of the class, so data written by one test, such as a published
     * take, can show up in another.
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

    /** Runs the main looper for [ms] of the device's time, letting the other threads answer meanwhile. */
    private fun idle(ms: Long = 2000) {
        // The default of 2000 runs 20 steps of 100 ms looper time, each followed by 10 ms of real
        // sleep, so tasks delayed within that span run while network threads get time to answer;
        // values under 100 run no step.
        repeat((ms / 100).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
    }

    /** Waits (up to 40 s of the device's time, and as long on the wall clock) until [value] gives something. */
    private fun <T> until(value: () -> T?): T {
        // Each round tries value first, then idles 100 ms and sleeps 90 ms more, so 400 rounds
        // give 40 s of looper time and about 40 s of wall time; one last try follows before the
        // AssertionError.
        repeat(400) { value()?.let { return it }; idle(100); Thread.sleep(90) }
        return value() ?: throw AssertionError("nothing came")
    }

    private fun <A : Activity> open(intent: Intent?): A {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent!!.component!!.className) as Class<A>
        // The idle after setup lets the page's first posted loads run before the caller touches
        // its views.
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /**
     * Robolectric records permission requests as started activities; they are skipped, and because
     * reading an intent consumes it, the next poll sees the intent after it.
     */
    private fun opened(from: Activity): Intent = until {
        shadowOf(from).nextStartedActivity?.takeIf { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
    }

    /**
     * Waits until a fragment of type F is attached anywhere in the tree and returns the first one
     * in depth-first order.
     */
    private inline fun <reified F : Fragment> FragmentActivity.fragment(): F = until {
        // Each list plus, recursively, the fragments of every member's child manager.
        fun all(fs: List<Fragment>): List<Fragment> = fs + fs.flatMap { all(it.childFragmentManager.fragments) }
        all(supportFragmentManager.fragments).filterIsInstance<F>().firstOrNull()
    }

    private fun signIn(phone: String) {
        // The first call only makes the server send a code; the server logs it on a line that ends
        // with the code.
        HttpManager.api().login(4, phone, null, null, null, "login", null, null, null, businessRefer = null, source = "1003", launchTime = null).blockingFirst()
        val code = server.logLines.last { it.contains("SMS to $phone") }.substringAfterLast(' ')
        val reply = HttpManager.api().login(4, phone, null, null, null, code, null, null, null, businessRefer = null, source = "1004", launchTime = null).blockingFirst()
        // The reply body's data is the signed-in profile, passed as a manual login rather than an
        // automatic one.
        AccountManager.onLoginSuccess(4, reply.body()!!.data, isAutoLogin = false)
        // Gives the sign-in's posted work on the main looper time to run before the test
        // continues.
        idle(500)
    }

    @Test
    fun searchFindsTheStoresSongsAndUsersForTheWordsTyped() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
        // The toolbar's search starts SearchActivity from main, and opened picks up that intent.
        main.fragment<SongHomeFragment>().mViewBinding.toolbarSearch.performClick()
        val search = open<SearchActivity>(opened(main))
        val box = search.fragment<SearchMainFragment>().mViewBinding.searchTopView.editSearch
        box.setText("kanon")
        // IME_ACTION_GO submits the text as the keyboard's go key would.
        box.onEditorAction(EditorInfo.IME_ACTION_GO)
        // the song tab first: the artist's songs, the most sung first
        val songs = search.fragment<SearchSongFragment>().songAdapter
        // until waits for the first non-empty data, and the names must arrive in exactly this
        // order.
        assertEquals(listOf("Paper Moon", "Lantern Street"), until { songs.data.takeIf { it.isNotEmpty() } }.map { (it as Song).name })
        // the user tab, for a singer's name
        box.setText("nana")
        box.onEditorAction(EditorInfo.IME_ACTION_GO)
        // Moving the pager to the user page lets that page's fragment be created, and fragment
        // waits for it to attach.
        search.fragment<SearchResultMainFragment>().mViewBinding.viewPager.currentItem = SearchResultMainFragment.PAGE_USER
        val users = search.fragment<SearchUserFragment>()
        assertEquals(listOf("Nana"), until { (users.mViewBinding.recyclerView.adapter as SearchUserAdapter).data.takeIf { it.isNotEmpty() } }.map { it.screenName })
    }

    /** The texts that [activity] shows. */
    private fun shown(activity: Activity): List<String> {
        // Collects the text of every shown, non-empty TextView, depth-first through view groups in
        // child order.
        fun texts(v: View): List<String> = (if (v is android.widget.TextView && v.isShown && v.text.isNotEmpty()) listOf(v.text.toString()) else emptyList()) +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
        return texts(activity.window.decorView)
    }

    @Test
    fun aSongOfTheSingTabOpensItsPageWithItsWorksRanked() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
        val feed = main.fragment<SongListFragment>()
        // Waits for the song feed's first row, which is then opened the way a tap on it would open
        // it.
        val first = until { (feed.mViewBinding.recyclerView.adapter as SongListRecyclerAdapter).data.firstOrNull() }
        feed.gotoSongDetail(feed.mViewBinding.recyclerView, first)
        val page = open<SongDetailActivity>(opened(main))
        val ranked = page.fragment<SongRankFragment>()
        // The adapter can still be null before the fragment sets it, hence the nullable cast
        // inside the wait.
        val works = until { (ranked.mViewBinding.recyclerView.adapter as SongRankRvAdapter?)?.data?.takeIf { it.isNotEmpty() } }
        assertEquals("First Snow", first.name)
        // The rank list ends with an extra row that has no title, which maps to null.
        assertEquals(listOf("First Snow", null), works.map { it.title }) // and the list's end mark
        assertTrue(shown(page).contains("First Snow"))
    }

    @Test
    fun discoverListsTheWorksAndTheSingersToFollow() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
        // Tab 0 is the discover tab that the fragment lookup below expects.
        main.switchTab(0, null, true)
        // the popularity tab comes first; a tap on the recommended tab's title shows it
        val tabs = main.fragment<DiscoverFragment>().mViewBinding.discoverViewpager
        // Waits until the pager holds all 3 pages, so that selecting index 1 lands on the
        // recommended page.
        until { tabs.adapter?.itemCount?.takeIf { it == 3 } }
        tabs.setCurrentItem(1, false)
        val feed = main.fragment<RecommendFragment>()
        val items = until { feed.adapter.data.takeIf { it.isNotEmpty() } }
        // the works, the most liked first (a take published by another test comes later), then the singers to follow
        assertEquals(listOf("First Snow", "Summer Rain", "Summer Rain"), items.take(3).map { (it.data as? MV)?.title })
        // The singers to follow arrive as one closing item of type user_rec_multi.
        assertEquals("user_rec_multi", items.last().type)
    }

    @Test
    fun aNewUserSingsASongFoundBySearchAndPublishesTheTake() {
        signIn("+819055550023")
        try {
            // The uid is kept so that this user's works can be picked out of the server's store at
            // the end.
            val me = AccountManager.currentUser!!.uid
            val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get().also { idle() }
            val box = search.fragment<SearchMainFragment>().mViewBinding.searchTopView.editSearch
            box.setText("lantern")
            box.onEditorAction(EditorInfo.IME_ACTION_GO)
            val results = search.fragment<SearchSongFragment>()
            until { results.songAdapter.data.takeIf { it.isNotEmpty() } }
            // findViewById returns the first matching view in the tree, which is the first result
            // row.
            search.findViewById<View>(R.id.root_song_search).performClick() // the song's row
            val page = open<SongDetailActivity>(opened(search))

            // Reports the external cache dir as 1_000_000 blocks in total with 500_000 free and
            // available, so storage checks before singing see room to record.
            ShadowStatFs.registerStats(StoragePaths.getExternalCacheDir(), 1_000_000, 500_000, 500_000)
            // Granting these up front keeps the sing flow from stopping on a permission request.
            shadowOf(page.application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_CONNECT)
            page.findViewById<View>(R.id.song_detail_sing_tv).performClick()
            val singing = opened(page)
            // The sing page's class is taken from the intent the detail page sent;
            // windowFocusChanged(true) gives it the window focus a shown screen has.
            val sing = Robolectric.buildActivity(Class.forName(singing.component!!.className).asSubclass(Activity::class.java), singing)
                .setup().apply { windowFocusChanged(true) }.get()
            // the song loads; a new install's first sing goes on from the load page by itself, else the singer taps sing there
            // (the install counts as new only once the app's launch heard so from the server, which these tests don't wait for)
            val load = (sing as FragmentActivity).fragment<SongLoadFragment>()
            until { load.viewModel.loadState.value?.takeIf { it == 1 } }
            if (load.singViewModel.singFlowStatus.value != 1) sing.findViewById<View>(R.id.song_load_status_btn).performClick()
            // the sing screen shows the song's lyric lines, from its first
            fun lyricViews(v: View): List<LyricView> = listOfNotNull(v as? LyricView) +
                ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lyricViews(g.getChildAt(it)) } } ?: emptyList())
            // Uses the first shown LyricView in tree order, once it holds lines.
            val lines = until { lyricViews(sing.window.decorView).firstOrNull { it.isShown }?.lyricLines?.takeIf { it.isNotEmpty() } }
            // A line's text is its words joined with no separator.
            assertEquals("Lanterns glowing on the street", lines.first().lyricWordList.joinToString("") { it.text })
            // the song runs to its end on the device's clock
            var next: Intent? = null
            // Up to 1500 rounds of 200 ms looper time, which is 300 s of device clock, each with a
            // 5 ms sleep; once an intent arrives, the remaining rounds do nothing.
            repeat(1500) {
                if (next == null) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(5)
                    next = shadowOf(sing).nextStartedActivity?.takeIf { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
                }
            }
            // The preview is built as SingPreviewActivity directly, with the intent the sing page
            // started.
            val preview = Robolectric.buildActivity(SingPreviewActivity::class.java, next).setup().apply { windowFocusChanged(true) }.get()
            // 5000 ms of looper time for the preview to prepare before publish is tapped.
            idle(5000)
            preview.findViewById<View>(R.id.layoutPublish).performClick()
            // the take is saved, then sent to the publish page
            val saving = preview.fragment<SingSaveFragment>()
            // Upload is tapped only after the save fragment shows its bottom container.
            until { saving.mViewBinding.bottomContainer.takeIf { it.visibility == View.VISIBLE } }
            saving.mViewBinding.saveTxtUpload.performClick()
            val publishing = opened(preview)
            val publish = open<SingPublishActivity>(publishing)
            publish.findViewById<View>(R.id.finish).performClick()
            // the upload and /x/mv/publish: the take is the singer's new work of the song
            val works = until { server.store.section("songs").getAsJsonArray("works").map { it.asJsonObject }
                .filter { it.get("uid").asString == me }.takeIf { it.isNotEmpty() } }
            // Because the list holds one value, this also proves that only one work was stored for
            // this user.
            assertEquals(listOf(1005L), works.map { it.get("song_id").asLong })
        } finally {
            // In finally, so later tests start signed out even when an assertion above failed.
            AccountManager.forceLogout()
            idle(500)
        }
    }

    @Test
    fun aRapNoteIsSplitAtItsLyricLinesAroundABlankLine() {
        // Builds a lyric line whose words start at the given ms and last 1000 ms each; line() with
        // no arguments gives the blank line.
        fun line(vararg ms: Double) = LyricLine().apply { lyricWordList = ms.map { LyricWord().apply { text = "yo"; startTime = it; endTime = it + 1000 } } }
        val lyric = Lyric().apply { lyricLineList = listOf(line(1000.0, 2000.0), line(), line(3500.0)) }
        // One rap note of duration 4 starting at 1, set against words at 1000, 2000 and 3500 ms
        // with a blank line between them.
        val midi = MidiIntercept.interceptMidi(Midi(listOf(MidiUnit(duration = 4f, start = 1f, note = 60, flag = MidiUnit.MIDI_FLAG_RAP)), null), lyric)
        // The note is cut into pieces starting at 1 and 3.5, matching the first words of the lines
        // on either side of the blank at 1000 and 3500 ms, and the blank line yields no piece.
        assertEquals(listOf(1f, 3.5f), midi!!.pitch!!.map { it.start })
    }

    @Test
    fun aSingerCommentsOnTheirWorkAndLikesItAndSeesBothOnReopening() {
        signIn("+819011110001") // Mika, who sang First Snow
        try {
            fun play(): PlaybackActivity {
                // Launched from the application context, so the started intent is read from the
                // application's shadow.
                PlaybackActivity.launcher.launch(MV(7001), null, RuntimeEnvironment.getApplication(), "mine")
                return open<PlaybackActivity>(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
            }
            val work = play()
            // The comment entry is tapped only once it is shown.
            until { work.findViewById<View>(R.id.panel)?.takeIf { it.isShown } }.performClick() // the bar's comment entry
            val input = work.fragment<KaraInputFragment>()
            input.mViewBinding.editText.setText("So calm")
            input.mViewBinding.sendText.performClick()
            // Each action waits until the server logs its POST, so the reopened page reads data
            // the server has already stored.
            until { server.logLines.lastOrNull { it.startsWith("POST /x/comment/publish") } }
            work.findViewById<View>(R.id.vLike).findViewById<View>(R.id.iv_like).performClick()
            until { server.logLines.lastOrNull { it.startsWith("POST /x/like/save") } }
            // Finishing and idling tears the first page down before the second one opens.
            work.finish()
            idle()
            val shown = play().fragment<PlaybackFragment>().viewModel
            // isCompleteMv marks the full data loaded from the server, so the counts below come
            // from the server and not the first page's local state.
            val mv = until { shown.mvData.value?.takeIf { it.isCompleteMv } } // the server's copy
            assertEquals(listOf(3, 1, 2), listOf(mv.likeCount, mv.hasLiked, shown.commentCount.value))
        } finally {
            AccountManager.forceLogout()
            idle(500)
        }
    }

    @Test
    fun aWorksCommentPageListsItsCommentsAgainWhenTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(DebugRankActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ImmersiveCommentFragment.newInstance(MV(7001)), "comments").commitNow()
        // recreate destroys the activity and builds a new one, so the fragment is looked up again
        // by tag in the new activity.
        controller.recreate() // a rotation: the system makes the page anew
        val page = controller.get().supportFragmentManager.findFragmentByTag("comments") as ImmersiveCommentFragment
        val comments = page.mViewBinding.recyclerComment.adapter as ImmersiveCommentAdapter
        // Waits for the restored fragment's adapter to list the comment again.
        until { comments.dataList.firstOrNull { it.content == "Beautiful voice!" } } // First Snow's comment
        controller.destroy()
    }

    @Test
    fun aWebPageOpensItsCommentInput() {
        // an h5 page asks the browser for the comment input; its params travel as the input's EXTRA
        val app = RuntimeEnvironment.getApplication()
        // about:blank gives the browser a page that needs no network.
        val page = Robolectric.buildActivity(BrowserActivity::class.java, Intent(app, BrowserActivity::class.java).putExtra("URL", "about:blank")).setup().get().also { idle() }
        page.openKaraInputFragment(hashMapOf("comment_to" to "1001"))
        val input = page.fragment<KaraInputFragment>()
        // Waits until the input has a view and is resumed; the returned view itself is not used.
        until { input.view?.takeIf { input.isResumed } }
    }

    @Test
    fun aRankedListsNextPageAndEndMarkAreInsertedWhereTheyAreAdded() {
        // The adapter starts with one MV, so anything appended afterwards is inserted from
        // position 1.
        val ranked = SongRankRvAdapter(mutableListOf(MV(1L)), "pop", object : SongRankRvAdapter.RankItemListener {
            override fun gotoPlayback(v: View, mv: MV, action: PlaybackActivity.PlaybackAction?) {}
        }, 1080, "", null, null, "pop")
        val inserted = mutableListOf<Int>()
        ranked.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart }
        })
        // onLoadMore appends one MV at position 1, and notifyEnd then adds the end mark after it
        // at position 2, giving the inserts 1 and 2.
        ranked.onLoadMore(listOf(MV(2L)))
        ranked.notifyEnd()
        assertEquals(listOf(1, 2), inserted)
    }
}
