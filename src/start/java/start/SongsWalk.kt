package start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.karaemoji.view.KaraInputFragment
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.section.discover.DiscoverFragment
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.main.SongHomeFragment
import com.telmezo.android.renvolix.section.me.MineFragment
import com.telmezo.android.renvolix.section.me.personal.PersonalMineMomentViewHolder
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.playback.PlaybackFragment
import com.telmezo.android.renvolix.section.search.SearchActivity
import com.telmezo.android.renvolix.section.search.SearchMainFragment
import com.telmezo.android.renvolix.section.singnew.SingPublishActivity
import com.telmezo.android.renvolix.section.singnew.preview.SingPreviewActivity
import com.telmezo.android.renvolix.section.singnew.preview.SingSaveFragment
import com.telmezo.android.renvolix.section.song.SongDetailActivity
import com.telmezo.android.renvolix.widget.likeview.LikeView
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowStatFs
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin

// The songs walk of the start (README; not a test: it asserts nothing): from the launcher, the sing tab's song home and
// discover's tabs on the stand-in's songs and works; then a new user signs in, finds a song by search, opens its page,
// sings it to the end on the sing engine's stand-in (stubs/pokemedia), sees the take's score, publishes it, opens the new
// work from its own page, comments on it and likes it (scrolled up to its comments), and reopens it. Pictures and the
// server's log: target/start/songs/.
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-night")
class SongsWalk {

    companion object {
        private lateinit var walk: Walk

        @JvmStatic
        @BeforeClass
        fun startTheServer() {
            walk = Walk("songs")
        }

        @JvmStatic
        @AfterClass
        fun stopTheServer() = walk.server.stop()
    }

    private val server get() = walk.server
    private fun <T> onMain(block: () -> T): T = walk.onMain(block)
    private fun waitFor(seconds: Int, done: () -> Boolean = { false }) = walk.waitFor(seconds, done)

    // the texts that the screen shows, for the log
    private fun shown(activity: Activity): String = onMain {
        fun texts(v: View): List<String> = (if (v is TextView && v.isShown && v.text.isNotBlank()) listOf(v.text.toString().trim()) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
        texts(activity.window.decorView).joinToString(" | ")
    }

    private fun picture(activity: Activity, name: String) {
        walk.picture(activity, name)
        server.log("$name shows: ${shown(activity)}")
    }

    // (on the main thread)
    private inline fun <reified F : Fragment> FragmentActivity.fragment(): F? = all(supportFragmentManager.fragments).filterIsInstance<F>().firstOrNull()
    fun all(fs: List<Fragment>): List<Fragment> = fs + fs.flatMap { all(it.childFragmentManager.fragments) }

    // the next screen that [from] opens (past the system's permission prompt, which the user allows), its picture
    private fun opened(from: Activity, name: String, seconds: Int = 10): Activity? {
        var next: Intent? = null
        waitFor(seconds) {
            shadowOf(from).nextStartedActivity?.takeIf { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }?.also { next = it } != null
        }
        val intent = next ?: return null.also { server.log("${from.javaClass.simpleName} opened no screen") }
        @Suppress("UNCHECKED_CAST")
        val page = onMain {
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().windowFocusChanged(true).get()
        }
        waitFor(3)
        server.log("$name: ${page.javaClass.simpleName}")
        picture(page, name)
        return page
    }

    @Test
    fun songs() {
        val main = walk.startApp() ?: return
        waitFor(5)
        picture(main, "1-song-home")
        onMain { main.switchTab(0, null, true) }
        waitFor(5)
        picture(main, "2-discover-ranking")
        val tabs = onMain { main.fragment<DiscoverFragment>()?.mViewBinding?.discoverViewpager }
        onMain { tabs?.setCurrentItem(1, false) }
        waitFor(5)
        picture(main, "3-discover-recommended")

        if (!walk.signIn(main, "9012345671", "Aoi")) return server.log("not signed in")
        val me = AccountManager.currentUser!!.uid

        // the sing tab's search: the words typed, the song found
        onMain { main.switchTab(2, null, true) }
        waitFor(3)
        onMain { main.fragment<SongHomeFragment>()?.mViewBinding?.toolbarSearch?.performClick() }
        val search = opened(main, "4-search") as? SearchActivity ?: return
        onMain {
            val box = search.fragment<SearchMainFragment>()!!.mViewBinding.searchTopView.editSearch
            box.setText("lantern")
            box.onEditorAction(EditorInfo.IME_ACTION_GO)
        }
        waitFor(10) { search.findViewById<View>(R.id.root_song_search) != null }
        picture(search, "5-search-lantern")
        onMain { search.findViewById<View>(R.id.root_song_search)?.performClick() }
        val page = opened(search, "6-song-page") as? SongDetailActivity ?: return

        // singing: the user allows the microphone and storage; the device has room for the song's files
        ShadowStatFs.registerStats(StoragePaths.getExternalCacheDir(), 1_000_000, 500_000, 500_000)
        shadowOf(page.application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_CONNECT)
        // the user sings each lyric line's note (the store's lines: text, start and end in ms, note) into the microphone
        val lines = server.store.section("songs").getAsJsonArray("songs").map { it.asJsonObject }
            .first { it.get("song_name").asString == "Lantern Street" }.getAsJsonArray("lines").map { it.asJsonArray }
        var read = 0L // the samples heard so far (the shadow asks the provider for a source at each read)
        ShadowAudioRecord.setSourceProvider { record ->
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                    for (i in 0 until sizeInShorts) {
                        val t = read++.toDouble() / record.sampleRate
                        val note = lines.firstOrNull { t * 1000 >= it[1].asLong && t * 1000 < it[2].asLong }?.get(3)?.asDouble
                        audioData[offsetInShorts + i] = if (note == null) 0 else (8000 * sin(2 * PI * 440 * 2.0.pow((note - 69) / 12) * t)).toInt().toShort()
                    }
                    return sizeInShorts
                }
            }
        }
        onMain { page.findViewById<View>(R.id.song_detail_sing_tv).performClick() }
        val sing = opened(page, "7-sing") ?: return
        // the lyric lines as they are sung (the sung line marked), the progress and the score so far, a few seconds apart
        for (i in 1..3) {
            waitFor(3)
            picture(sing, "8-singing-$i")
        }
        val preview = opened(sing, "9-preview-score", 120) as? SingPreviewActivity ?: return
        waitFor(10)
        picture(preview, "9-preview-score")
        server.log("score ${onMain { preview.findViewById<TextView>(R.id.sing_result_score)?.text }}")

        // publish: the take is saved, then the publish page sends it
        onMain { preview.findViewById<View>(R.id.layoutPublish).performClick() }
        waitFor(30) { preview.fragment<SingSaveFragment>()?.mViewBinding?.bottomContainer?.visibility == View.VISIBLE }
        picture(preview, "10-save")
        onMain { preview.fragment<SingSaveFragment>()?.mViewBinding?.saveTxtUpload?.performClick() }
        val publish = opened(preview, "11-publish", 30) as? SingPublishActivity ?: return
        onMain { publish.findViewById<View>(R.id.finish).performClick() }
        val works = { server.store.section("songs").getAsJsonArray("works").map { it.asJsonObject }.filter { it.get("uid").asString == me } }
        waitFor(30) { works().isNotEmpty() }
        server.log("published: ${works().map { "${it.get("mv_id")} \"${it.get("title")}\"" }}")

        // the own page lists the new work; it opens, takes a comment and a like, and shows them on reopening
        val work = ownWork(main, "12-mine") ?: return
        // the bottom bar's comment entry
        onMain { work.findViewById<View>(R.id.panel)?.performClick() ?: server.log("no comment entry") }
        waitFor(5) { work.fragment<KaraInputFragment>() != null }
        val input = onMain { work.fragment<KaraInputFragment>() } ?: return server.log("no comment box")
        onMain { input.mViewBinding.editText.setText("Lovely take") }
        walk.picture(work, "14-comment-typed")
        onMain { input.mViewBinding.sendText.performClick() }
        waitFor(10) { server.logLines.any { it.startsWith("POST /x/comment/publish") } }
        waitFor(3)
        toComments(work)
        picture(work, "15-commented")
        onMain { work.findViewById<LikeView>(R.id.vLike)?.findViewById<View>(R.id.iv_like)?.performClick() ?: server.log("no like button") }
        waitFor(10) { server.logLines.any { it.startsWith("POST /x/like/save") } }
        waitFor(3)
        picture(work, "16-liked")
        onMain { work.finish() }
        waitFor(3)
        val again = ownWork(main, "17-mine-again") ?: return
        waitFor(5)
        toComments(again)
        picture(again, "18-reopened")
        onMain {
            val shown = again.fragment<PlaybackFragment>()?.viewModel
            server.log("like count ${shown?.mvData?.value?.likeCount} (liked ${shown?.mvData?.value?.hasLiked}), comments ${shown?.commentCount?.value} on reopening")
        }
        val songs = server.store.section("songs")
        val id = works().first().get("mv_id").asLong
        server.log("the store: comments ${songs.getAsJsonArray("comments").count { it.asJsonObject.get("mv_id").asLong == id }}, " +
            "likes ${songs.getAsJsonArray("likes").count { it.asJsonArray[1].asLong == id }}")
    }

    // the user scrolls the work's page up, past its header, to its comments
    private fun toComments(work: Activity) {
        onMain { work.findViewById<AppBarLayout>(R.id.appbar)?.setExpanded(false, false) }
        waitFor(2)
    }

    // from the mine tab, the own page's first work, as the user taps its row
    private fun ownWork(main: MainActivity, name: String): PlaybackActivity? {
        onMain { main.switchTab(4, null, true) }
        waitFor(3)
        val mine = onMain { main.supportFragmentManager.findFragmentByTag("mine") as MineFragment }
        onMain { mine.onResume() }
        waitFor(5)
        picture(main, name)
        onMain { generateSequence { shadowOf(main).nextStartedActivity }.forEach { server.log("(main had opened ${it.component?.className})") } }
        onMain {
            fun rows(v: View): List<RecyclerView.ViewHolder> = (if (v is RecyclerView && v.isShown) (0 until v.childCount).map { v.getChildViewHolder(v.getChildAt(it)) } else emptyList()) +
                ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } } ?: emptyList())
            rows(main.window.decorView).filterIsInstance<PersonalMineMomentViewHolder>().firstOrNull()?.itemView?.performClick() ?: server.log("no work's row")
        }
        return opened(main, "$name-work") as? PlaybackActivity
    }
}
