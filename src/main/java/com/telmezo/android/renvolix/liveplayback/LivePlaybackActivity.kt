/*
 * Shows a recorded live clip full screen. start puts the LivePlayBack under "data" and the source
 * under "refer". onCreate reads the clip back, turns it into a Song and gets the view model
 * through a factory that is given that song, then hosts the playback fragment. The factory's
 * shared instance is cleared in onDestroy.
 */
package com.telmezo.android.renvolix.liveplayback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.LivePlayBack
import com.telmezo.android.renvolix.data.bean.LocalExtraKeys
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ActivityLocalPlaybackBinding
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.replaceFragment

class LivePlaybackActivity : KaraActivity<ActivityLocalPlaybackBinding>() {
    private lateinit var viewModel: LivePlaybackViewModel
    private lateinit var song: Song

    companion object {
        fun start(data: LivePlayBack, context: Activity, fromSource: String) {
            val intent = Intent(context, LivePlaybackActivity::class.java).apply {
                putExtra("refer", fromSource)
                putExtra("data", data)
            }

            context.startActivity(intent)
        }
    }

    override fun bindingView(): ActivityLocalPlaybackBinding {
        return ActivityLocalPlaybackBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View? {
        return null
    }

    /**
     * The factory is obtained with song, so this may only be called after initView has assigned
     * song.
     */
    fun <T : ViewModel> obtainViewModel(viewModelClass: Class<T>): T =
        ViewModelProvider(
            this,
            LivePlaybackViewModelFactory.getInstance(application, song)
        ).get(viewModelClass)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        initView()
    }

    private fun initView() {
        val playbackData: LivePlayBack? = intent?.getParcelableExtra("data")
        if (playbackData != null) {
            // Logs the page view with the clip id, or an empty string when the clip has none.
            AppLog.logEvent("live_clip_video_player", "page_show", hashMapOf("record_id" to (playbackData.id ?: "")))
            // The Song is built only when the intent carries a clip. Its playback path is the clip
            // URL, and a null title becomes an empty name.
            song = Song()
            song.localMvPath = playbackData.url
            song.name = playbackData.title ?: ""
            song.playType = 3
            song.playSubtype = 5
            song.cover = playbackData.cover
            song.localExtras[LocalExtraKeys.CLIP_ID.toString()] = playbackData.id ?: ""
            // Fallback cover: an ImageInfo with zero numeric fields and one fixed URL, tagged with
            // localSource. It is stored as JSON in originCover, while cover keeps the clip's own
            // image.
            val coverImage = ImageInfo(0, 0, 0, listOf("https://cdn.media.example/sp0/app/png/large/c3/60/c302c011d441a120204200d3f3a7f860.png"))
            coverImage.localSource = "mv_default"
            song.originCover = GsonUtils.getInstance().toJson(coverImage)
        }
        viewModel = obtainViewModel(LivePlaybackViewModel::class.java)
        // The clip, which may be null, is handed to the view model before the fragment is
        // attached.
        viewModel.setCurrentPlaybackData(playbackData)
        replaceFragment(LivePlaybackFragment.newInstance(), R.id.contentFrame)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the factory instance that obtainViewModel fetched with this page's song.
        LivePlaybackViewModelFactory.clearInstance()
    }
}
