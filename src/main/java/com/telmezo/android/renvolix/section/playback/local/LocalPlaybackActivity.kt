/*
 * A full-screen activity that hosts local song playback. start puts the song, a song count and an
 * optional visit source into the intent. onCreate copies those extras into fields and adds
 * LocalPlaybackFragment. obtainViewModel builds ViewModels through LocalPlaybackViewModelFactory,
 * using those fields, and onDestroy clears the factory's instance. Because localSong is lateinit,
 * obtainViewModel works only after onCreate has set it.
 */
package com.telmezo.android.renvolix.section.playback.local

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.databinding.ActivityLocalPlaybackBinding
import com.telmezo.android.renvolix.utils.addFragment

class LocalPlaybackActivity : KaraActivity<ActivityLocalPlaybackBinding>() {

    /**
     * Assigned only when the intent holds a non-null LOCAL_SONG. Without it, any read throws.
     */
    private lateinit var localSong: LocalSong
    /**
     * Stays empty when the intent has no visit_source, and a null extra also falls back to empty.
     */
    var visitSource: String = ""
    /**
     * Falls back to 100 when the intent carries no song_count.
     */
    private var songCount: Int = 100

    /**
     * enter [LocalPlaybackActivity]
     * @param song LocalSong
     * @param songCount Int song count in [LocalPlaybackActivity]
     * @param context Activity
     * @param visitSource String if it is come from listen history to play, set it with [VISIT_SOURCE_HISTORY]
     */
    companion object {
        /**
         * A null visitSource leaves the extra out entirely, so onCreate keeps the empty default.
         */
        fun start(
            song: LocalSong,
            songCount: Int,
            context: Activity,
            visitSource: String? = null
        ) {
            val intent = Intent(context, LocalPlaybackActivity::class.java)
            if (visitSource != null) {
                intent.putExtra("visit_source", visitSource)
            }
            // The song is stored as a Parcelable under the same key that onCreate reads back.
            intent.putExtra("LOCAL_SONG", song)
            intent.putExtra("song_count", songCount)
            context.startActivity(intent)
        }

        const val VISIT_SOURCE_MINE_SONG_WISH = "mine_song_wish"
        const val VISIT_SOURCE_HISTORY = "history"
    }

    override fun getPathId(): String {
        return "local_mv"
    }

    override fun bindingView(): ActivityLocalPlaybackBinding {
        return ActivityLocalPlaybackBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View? {
        return null
    }

    override fun needEnterForegroundAds(): Boolean {
        return false
    }

    fun <T : ViewModel> obtainViewModel(viewModelClass: Class<T>): T {
        // The current song and count are handed to getInstance. ViewModelProvider then keeps one
        // ViewModel per class for this activity.
        val factory = LocalPlaybackViewModelFactory.getInstance(application, localSong, songCount)
        return ViewModelProvider(this, factory).get(viewModelClass)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the same flag as both value and mask turns on full screen and leaves other
        // window flags as they were.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // The null check comes first, so the !! below cannot throw. If the check fails, localSong
        // stays uninitialized.
        if (intent.hasExtra("LOCAL_SONG") && intent.getParcelableExtra<Parcelable>("LOCAL_SONG") != null) {
            localSong = intent.getParcelableExtra("LOCAL_SONG")!!
        }
        if (intent.hasExtra("visit_source")) {
            visitSource = intent.getStringExtra("visit_source") ?: ""
        }
        if (intent.hasExtra("song_count")) {
            songCount = intent.getIntExtra("song_count", 100)
        }
        // Runs after the extras are read, so the fields are already set when the fragment is
        // added.
        addFragment(LocalPlaybackFragment.newInstance(), R.id.fragment_container)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The factory instance that obtainViewModel got through getInstance is cleared here when
        // this activity is destroyed.
        LocalPlaybackViewModelFactory.clearInstance()
    }

}
