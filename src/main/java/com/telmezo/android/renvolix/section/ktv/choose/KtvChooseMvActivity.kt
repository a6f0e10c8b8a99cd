/*
 * Shows a paged list of music videos taken from the current user's moment feed and lets the user
 * pick one for the live room. onCreate wires up the views and then loads the first page. Later
 * pages come from the load-more listener, with the cursor field carrying the position between
 * requests. A pick, from a tap or a room popup, goes to the view model, whose startDownload signal
 * opens a download dialog. The downloaded MV is then posted on the event bus as a live room event
 * and the screen closes.
 */
package com.telmezo.android.renvolix.section.ktv.choose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.ChooseMvData
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.ActivityKtvChooseMvBinding
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.ioToMain
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.launchWithErrorHandler
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import com.telmezo.basic.media.MediaUtils
import dagger.hilt.android.AndroidEntryPoint
import app.eventbus.EventBusHelper
import app.event.LiveRoomDataEvent
import app.event.MediaType2
import app.event.RoomIdEvent
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.stats.VisitTracker

/**
 * 点歌视频
 */
@AndroidEntryPoint
class KtvChooseMvActivity : Hilt_KtvChooseMvActivity<ActivityKtvChooseMvBinding>(), OnItemClickListener {

    companion object {
        /**
         * Opens the screen, passing refer and the extra map as the REFER and EXTRA intent extras.
         */
        fun start(context: Context, refer: String?, extra: HashMap<String, String>?) {
            val intent = Intent(context, KtvChooseMvActivity::class.java)
            intent.putExtra("REFER", refer)
            intent.putExtra("EXTRA", extra)
            context.startActivity(intent)
        }
    }

    val viewModel: KtvChooseMvViewModel by viewModels()
    /**
     * Feed cursor for the next page request; 0 starts from the top, and every refresh resets it to
     * 0.
     */
    private var cursor: Long = 0
    private var songAdapter: KtvChooseMvAdapter? = null
    /**
     * Collects each feed request so onDestroy can dispose them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * List handed to the adapter; the exposure listener reads MVs from it by adapter position.
     */
    private var itemList = ArrayList<MV>()

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    private fun initView() {
        mViewBinding.btnBack.setOnClickListener { finish() }
        // Pull-to-refresh is off, so new pages come only from load-more, and a full reload comes
        // only from the retry button.
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.refreshLayout.setOnLoadMoreListener { loadMoment(false) }
        launchInScope(lifecycleScope) {
            // The dialog-request collector runs only while resumed and is cancelled when the
            // activity leaves that state.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launchInScope(this) {
                    viewModel.avatarRepository.dialogRequestsFlow.collect { request ->
                        if (request.action == 101) {
                            viewModel.avatarRepository.showRoomPopup(this@KtvChooseMvActivity, request) {
                                if (request.action == 101) {
                                    // 传入的是 MV 对象
                                    viewModel.chooseMv(request.data as? MV)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each startDownload value opens a new download dialog for that song, whose listener
        // decides how the finished MV is handed back.
        viewModel.startDownload.observe(this) { song ->
            val fragment = KtvSongDownloadDialogFragment()
            fragment.refer = "ktvChooseMv"
            fragment.setMvSuccessListener(object : KtvSongDownloadDialogFragment.MvSuccessListener {
                override fun onMvDownloaded(mvBean: MV) {
                    // For play type 3 the video is replaced by its extracted audio track, and
                    // localMvPath points at the audio output before the event is posted. If the
                    // block throws, the MV id and stack trace are logged and nothing is posted.
                    if (mvBean?.playType == 3) {
                        val outputPath = StoragePaths.getVideoToAudioPath()
                        lifecycleScope.launchWithErrorHandler({
                            LiveRoomLog.logReserveError(mvBean.mvId.toString(),
                                null, it.stackTraceToString())
                        }) {
                            // With no local path nothing is posted and the screen stays open.
                            mvBean.localMvPath?.let { videoPath ->
                                // 提取音频轨道
                                MediaUtils.extractAudioFromVideo(videoPath, outputPath)
                                mvBean.localMvPath = outputPath
                                EventBusHelper.instance.post(LiveRoomDataEvent(MediaType2.MV, null, mvBean))
                                // finish is switched onto the main thread, whatever dispatcher the
                                // block ran on.
                                withContext(Dispatchers.Main) {
                                    finish()
                                }
                            }
                        }
                    } else {
                        EventBusHelper.instance.post(LiveRoomDataEvent(MediaType2.MV, null, mvBean))
                        // Closes through the dialog's host activity; if the dialog is no longer
                        // attached, activity is null and the screen stays open.
                        fragment.activity?.finish()
                    }
                }
            })
            fragment.showMvDownloadDialog(song, this)
        }
        songAdapter = KtvChooseMvAdapter(this, itemList, this)
        mViewBinding.recyclerview.let {
            it.setHasFixedSize(true)
            it.adapter = songAdapter
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            it.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    // item 附加到窗口时上报曝光。
                    val position = it.getChildAdapterPosition(view)
                    // The bounds check skips views without a valid adapter position, so only
                    // positions present in itemList are logged.
                    if (position >= 0 && position < itemList.size) {
                        val mv = itemList[position]
                        VisitTracker.instance.logMvShow(mv, "live_room", position, mv.serverLogExtra)
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                }
            })
        }
    }

    private fun loadMoment(isRefresh: Boolean) {
        if (isRefresh) {
            cursor = 0
        }
        // Fetches one page of the lounge feed for the current user from cursor, keeps only entries
        // of type music_video, and pairs them with the page's pagination.
        val loadMomentDisposable = HttpManager.api.getMomentListFeed(AccountManager.instance.getCurrentUidOrFallback(), cursor, "lounge")
            .unwrapData()
            .map { momentFeed ->
                val list = mutableListOf<MV>()
                momentFeed.list?.forEach { mediaData ->
                    if (mediaData.type == "music_video") {
                        // A music_video entry whose data is not an MV throws, sending the whole
                        // page to the error handler.
                        val mvBean = mediaData.data as MV
                        if (mvBean.mvIdStr != null && mvBean.mvId.toString() != mvBean.mvIdStr) {
                            // A non-numeric mvIdStr throws here and likewise fails the whole page.
                            mvBean.mvId = mvBean.mvIdStr!!.toLong()
                        }
                        list.add(mvBean)
                    }
                }
                ChooseMvData(momentFeed.pagination, list)
            }
            .ioToMain()
            .subscribe({ data ->
                if (isRefresh) {
                    // 列表头部插入一个空的 MV 占位
                    if (data.mvList.isNotEmpty()) {
                        // The blank MV is added only when the page has items, so an empty first
                        // page leaves the adapter empty and shows the empty view.
                        data.mvList.add(0, MV())
                    }
                    songAdapter?.refreshData(data.mvList)
                } else {
                    songAdapter?.onLoadMore(data.mvList)
                }

                // itemCount is nullable here; a null adapter is not equal to 0 and takes the else
                // branch.
                songAdapter?.itemCount.let {
                    if (it == 0) {
                        mViewBinding.headerTv.visibility = View.VISIBLE
                        mViewBinding.emptyView.setEmptyText(getString(R.string.KTV_NoPublished))
                        mViewBinding.emptyView.loadEmpty()
                    } else {
                        mViewBinding.headerTv.visibility = View.GONE
                        mViewBinding.emptyView.visibility = View.GONE
                        mViewBinding.emptyView.loadComplete()
                        mViewBinding.refreshLayout.finishLoadMore()
                    }
                }
                // A missing pagination or next cursor marks the end and turns load-more off;
                // otherwise the next cursor is kept for the following request.
                if (data.pagination == null || data.pagination?.nextCursor == null) {
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    mViewBinding.refreshLayout.setEnableLoadMore(false)
                } else {
                    mViewBinding.refreshLayout.finishLoadMore()
                    cursor = data.pagination!!.nextCursor!!
                }
            }, {
                // The cursor is left unchanged, so the next load-more asks for the same page; the
                // fail view with retry appears only when nothing is listed yet.
                mViewBinding.refreshLayout.finishLoadMore()
                if (songAdapter?.itemCount == 0) {
                    mViewBinding.headerTv.visibility = View.VISIBLE
                    mViewBinding.emptyView.visibility = View.VISIBLE
                    mViewBinding.emptyView.loadFail(onRetryListener)
                }
            })
        disposables.add(loadMomentDisposable)
    }

    /**
     * Retry reloads from cursor 0 as a refresh.
     */
    private val onRetryListener = View.OnClickListener { loadMoment(true) }

    override fun onClickItem(view: View, position: Int, data: Any?) {
        // Data is cast straight to MV, so a null or non-MV value throws.
        viewModel.chooseMv(data as MV)
    }

    override fun bindingView(): ActivityKtvChooseMvBinding {
        return ActivityKtvChooseMvBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView runs first so the adapter is set before the first page is delivered to it.
        initView()
        loadMoment(true)
    }

    override fun onDestroy() {
        // Disposing cancels any pending feed request, so its callbacks don't touch the views after
        // destroy.
        disposeIfActive(disposables)
        super.onDestroy()
    }

    /**
     * Any RoomIdEvent closes this screen, whatever room it names, and delivery happens on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomFinishEvent(event: RoomIdEvent) {
        finish()
    }
}
