/*
 * Starts the landscape sing screen and switches its two pages. start puts the song both into the
 * sing repository and into the intent. onCreate copies the intent's song back into the repository,
 * so a recreated activity still has it, and closes the page when no song is set. transformPage
 * later toggles the two fragment containers.
 */
package com.telmezo.android.renvolix.section.singsing

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.SingNewProvider
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ActivitySingingGroundBinding
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.utils.addFragment
import dagger.hilt.android.EntryPointAccessors

/**
 * The landscape sing screen: first loads the song and the sing backgrounds
 * ([SongLoadLSFragment]), then sings it ([SingingGroundFragment]). The song is the sing
 * repository's current song.
 */
class SingingGroundActivity : KaraActivity<ActivitySingingGroundBinding>() {

    companion object {
        private const val SONG = "SONG"

        fun start(activity: Activity?, song: Song) {
            activity ?: return
            // Set before the activity starts, so the repository already holds the song when the
            // activity is created; onCreate sets it again from the intent.
            singRepository().currentSong = song
            val intent = Intent(activity, SingingGroundActivity::class.java)
            intent.putExtra(SONG, song)
            activity.startActivity(intent)
        }

        /**
         * Sings [song] again in landscape, e.g. from its score page.
         */
        fun startSingFromSong(activity: Activity?, song: Song) {
            activity ?: return
            // Saved before start, which then also makes the song the repository's current one.
            singRepository().saveLandscapeSong(song)
            start(activity, song)
        }

        /**
         * Read through the Hilt entry point on the application context, so the companion can reach
         * the repository without an activity instance.
         */
        private fun singRepository(): SingRepository =
            EntryPointAccessors.fromApplication(App.context, SingNewProvider::class.java).singNew
    }

    /**
     * Resolved on first use, in onCreate.
     */
    private val singRepository: SingRepository by lazy { singRepository() }

    override fun getPathId(): String {
        return "resource_preview:landscape"
    }

    override fun bindingView(): ActivitySingingGroundBinding {
        return ActivitySingingGroundBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View? {
        return null
    }

    override fun needEnterForegroundAds(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the landscape request is made before the content is
        // created.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        super.onCreate(savedInstanceState)
        // The intent's song replaces the repository's; without the extra, the repository keeps the
        // song it already has.
        intent.getParcelableExtra<Song>(SONG)?.let { singRepository.currentSong = it }
        // With neither an intent song nor a repository song there is nothing to sing, so the page
        // closes.
        if (!singRepository.isSongSet) {
            finish()
            return
        }
        // After recreation the fragment manager restores the load fragment itself, and adding it
        // again would give a second copy.
        if (savedInstanceState == null) {
            @Suppress("UNCHECKED_CAST")
            val extra = intent.getSerializableExtra("EXTRA") as? HashMap<String, String>
            addFragment(SongLoadLSFragment.newInstance(extra), R.id.load_fg_container, addToBack = false,
                tag = SongLoadLSFragment.TAG, animate = false)
        }
    }

    /**
     * 0 shows the loading page, 1 the singing page (added the first time it is shown).
     */
    fun transformPage(page: Int) {
        // Any value other than 1 counts as the loading page; for example, 2 shows loading.
        val singing = page == 1
        mViewBinding.loadFgContainer.visibility = if (singing) View.GONE else View.VISIBLE
        mViewBinding.singingFgContainer.visibility = if (singing) View.VISIBLE else View.GONE
        // Looked up by its container, so repeated calls with 1, or a call after recreation, add
        // the singing fragment only once.
        if (singing && supportFragmentManager.findFragmentById(R.id.singing_fg_container) == null) {
            addFragment(SingingGroundFragment.newInstance(), R.id.singing_fg_container, addToBack = false, animate = false)
        }
    }
}
