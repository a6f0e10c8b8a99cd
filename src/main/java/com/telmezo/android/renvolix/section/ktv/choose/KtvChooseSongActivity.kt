/*
 * Builds the room's song-choosing screen: three KtvChooseSongFragment pages behind a tab strip,
 * all sharing the activity's KtvChooseSongViewModel. A choice comes back through the model in one
 * of two ways. startDownload opens a download dialog whose success listener calls chosen, and
 * preparedSong calls chosen directly. chosen posts the song as a room data event and then
 * finishes, so every completed choice closes this screen.
 */
package com.telmezo.android.renvolix.section.ktv.choose

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.baseview.TipTabAdapter
import com.telmezo.android.renvolix.common.baseview.TipTabStyle
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ActivityKtvChooseSongBinding
import dagger.hilt.android.AndroidEntryPoint
import app.eventbus.EventBusHelper
import app.event.LiveRoomDataEvent
import app.event.MediaType2
import net.lucode.hackware.magicindicator.ViewPagerHelper
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 房间点歌：历史、推荐、收藏三页；选中的歌曲下载完成后交给房间并关闭
 */
@AndroidEntryPoint
class KtvChooseSongActivity : KaraActivity<ActivityKtvChooseSongBinding>() {

    companion object {
        /**
         * refer and extra travel as intent extras and are read back in onCreate. A context that is
         * not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
         */
        fun startChooseSongActivity(context: Context, refer: String? = null, extra: HashMap<String, String>? = null) {
            val intent = Intent(context, KtvChooseSongActivity::class.java)
            intent.putExtra("REFER", refer)
            intent.putExtra("EXTRA", extra)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    val viewModel: KtvChooseSongViewModel by viewModels()

    /**
     * The order here sets the pager positions and must match the titles array in initPages
     * (history, recommend, favorite).
     */
    private val pages = arrayOf(
        KtvChooseSongFragment.PageType.HISTORY,
        KtvChooseSongFragment.PageType.RECOMMEND,
        KtvChooseSongFragment.PageType.FAVORITE
    )

    override fun bindingView() = ActivityKtvChooseSongBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View = mViewBinding.statusBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val extra = intent.getSerializableExtra("EXTRA") as? HashMap<String, String>
        val refer = intent.getStringExtra("REFER")
        viewModel.logExtra = extra
        mViewBinding.toolbarBack.setOnClickListener { finish() }
        // Opens the MV choosing screen with the same refer and extra this screen received.
        mViewBinding.ktvMyMv.setOnClickListener { KtvChooseMvActivity.start(this, refer, extra) }
        initPages(refer, extra)
        viewModel.startDownload.observe(this) { song -> downloadAndChoose(song) }
        // A song already on the device goes to the room at once.
        viewModel.preparedSong.observe(this) { song -> chosen(song) }
        // In an avatar room the song waits for the avatar resources (request 101), then is chosen again.
        lifecycleScope.launch {
            // Collection runs only while the screen is resumed and restarts on each resume, so
            // popups are not shown over a paused screen.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.avatarRepository.dialogRequestsFlow.collect { request ->
                    val choice = request.data as? Pair<*, *>
                    if (request.action == 101 && choice != null) {
                        viewModel.avatarRepository.showRoomPopup(this@KtvChooseSongActivity, request) {
                            // The popup's callback retries the original choice with the same song
                            // and page.
                            viewModel.chooseSong(choice.first as? Song, this@KtvChooseSongActivity, choice.second as KtvChooseSongFragment.PageType)
                        }
                    }
                }
            }
        }
    }

    private fun initPages(refer: String?, extra: HashMap<String, String>?) {
        mViewBinding.chooseSongViewpager.adapter =
            object : FragmentStatePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount() = pages.size
                override fun getItem(position: Int): Fragment =
                    KtvChooseSongFragment.newInstance(pages[position], refer, extra)
            }
        val titles = arrayOf(
            getString(R.string.history_toolbar_title),
            getString(R.string.recommend_for_you),
            getString(R.string.favorite)
        )
        val navigator = CommonNavigator(this)
        // A tab click moves the pager, and ViewPagerHelper.bind below moves the indicator when the
        // pager is swiped, so the two stay in step.
        navigator.adapter = TipTabAdapter(this, TipTabStyle(titles)) { index ->
            mViewBinding.chooseSongViewpager.currentItem = index
        }
        mViewBinding.chooseSongTab.navigator = navigator
        ViewPagerHelper.bind(mViewBinding.chooseSongTab, mViewBinding.chooseSongViewpager)
    }

    /** The chosen song goes to the room once it is on the device. */
    private fun downloadAndChoose(song: Song) {
        // A new dialog is created for each download, with its own success listener.
        val fragment = KtvSongDownloadDialogFragment()
        fragment.setSuccessListener(object : KtvSongDownloadDialogFragment.SongSuccessListener {
            override fun onSongDownloaded(song: Song) = chosen(song)
        })
        fragment.showSongDownloadDialog(song, this)
    }

    private fun chosen(song: Song) {
        EventBusHelper.instance.post(LiveRoomDataEvent(MediaType2.SONG, song, null))
        finish()
    }
}
