/*
 * Shows the page after a sung recording is previewed, drives the save of that recording through
 * SingSaveViewModel, and then picks one follow-up: finish, upload right away, open the publish
 * screen, or show a recommendation list with action buttons. onViewCreated copies the fragment
 * arguments into the view model and starts it. It then wires the save widget, the recommendation
 * list, the LiveData observers and the upload event flow. When isComplete turns true, the first
 * matching view model predicate in a fixed order picks the branch. The list pages through a cursor
 * stored on the view model.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.share.fragment.ShareWithLimitedMvFragment
import com.telmezo.android.renvolix.common.upload.UploadManager
import com.telmezo.android.renvolix.data.bean.RecSingHistory
import com.telmezo.android.renvolix.data.bean.RecSingHistoryItem
import com.telmezo.android.renvolix.databinding.FragmentSingSaveNewBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.record.HistoryActivity
import com.telmezo.android.renvolix.section.save.SingSaveWidget
import com.telmezo.android.renvolix.section.save.share.LimitShareHelper
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.singnew.SingPublishActivity
import com.telmezo.android.renvolix.section.singnew.SingSaveViewModel
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import dagger.hilt.android.AndroidEntryPoint
import app.event.ForceFinishEvent
import app.event.SingSaveEvent
import app.eventbus.EventBusHelper
import logging.Logger2
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt injects singRepository into this fragment. Implementing OnRecSongClickListener lets
 * SingSaveRecAdapter report row taps back to onClickRecSong.
 */
@AndroidEntryPoint
class SingSaveFragment : Hilt_SingSaveFragment<FragmentSingSaveNewBinding>(), SingSaveRecAdapter.OnRecSongClickListener {
    companion object {
        //定义完成操作类型
        const val COMPLETE_ACTION_FINISH = 0
        const val COMPLETE_ACTION_PUBLISH = 1
        const val COMPLETE_ACTION_AUTO_SAVE_VIDEO = 2
        const val COMPLETE_ACTION_UPLOAD_CLOUD_PRIVATE = 3
        const val COMPLETE_ACTION_NEW_USER_GUIDE_UPLOAD = 4
        const val COMPLETE_ACTION_PUBLISH_EXPIRE = 5
        const val COMPLETE_ACTION_FIRST_RECOMMEND = 6

        /**
         * Packs the arguments under string keys that onViewCreated reads back, so a key renamed
         * here must be renamed there too.
         */
        fun newInstance(
            tag: String,
            secondEdit: Boolean,
            key: Int,
            backToPrev: Boolean,
            previewEditType: Int,
            actionType: Int
        ): SingSaveFragment {
            val fragment = SingSaveFragment()
            val bundle = Bundle().apply {
                putString("NAME", tag)
                putBoolean("second_edit", secondEdit)
                putInt("local_song_key", key)
                putBoolean("back_to_previous", backToPrev)
                putInt("preview_edit_type", previewEditType)
                putInt("ACTION_TYPE", actionType)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Handed to the view model before viewModel.start is called, and again in initViewModel.
     */
    @Inject
    lateinit var singRepository: SingRepository

    /**
     * Fetched from the host activity in onViewCreated; any method that runs before that assignment
     * would hit an uninitialized lateinit.
     */
    private lateinit var viewModel: SingSaveViewModel
    private var singSaveWidget: SingSaveWidget? = null
    private var tagName = ""
    private var recAdapter: SingSaveRecAdapter? = null

    /**
     * Set at the end of onViewCreated; the success event reports the wait in whole seconds, e.g.
     * 12,500 ms elapsed gives "12" through integer division.
     */
    private var startSaveTime: Long = 0

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation with saved state the fragment removes itself and returns before any setup,
        // so viewModel is never assigned for that instance.
        if (savedInstanceState != null) {
            AnalyticsTracker.logEventValue("sing", "recreated", "SingSaveFragment")
            parentFragmentManager.beginTransaction().remove(this).commit()
            return
        }

        // The cast assumes a SingPreviewActivity host; any other activity throws
        // ClassCastException here.
        viewModel = (activity as SingPreviewActivity).obtainViewModel(this, SingSaveViewModel::class.java)

        arguments?.getString("NAME")?.let {
            tagName = it
        }
        // Missing keys fall back to the Bundle defaults, false for booleans and 0 for ints.
        arguments?.let { it ->
            viewModel.secondEdit = it.getBoolean("second_edit")
        }
        arguments?.let {
            viewModel.key = it.getInt("local_song_key")
        }

        arguments?.let {
            viewModel.backToPrevious = it.getBoolean("back_to_previous")
        }

        arguments?.let {
            viewModel.previewEditType = it.getInt("preview_edit_type")
        }

        arguments?.let {
            viewModel.actionType = it.getInt("ACTION_TYPE")
        }

        viewModel.singRepository = singRepository

        // A false result shows the failure toast and requests back navigation, yet the rest of the
        // setup below still runs in this call.
        val result = viewModel.start(tagName)
        if (!result) {
            toastResourceFragmentDefault(R.string.sing_failed)
            activity?.onBackPressed()
            Logger2.error("start song save failed!")
        }
        initSingSaveWidget()
        // The upload button keeps its layout text unless the client config supplies a non-empty
        // canary text.
        if (!ClientConfigManager.getClientConfig().canary?.preview_publish_text.isNullOrEmpty()) {
            mViewBinding.saveTxtUpload.text = ClientConfigManager.getClientConfig().canary?.preview_publish_text
        }
        initRecRecyclerView()
        initViewModel()

        UmengLogger.logEvent("sing", "preview_enter_save_page")
        initUploadObserver()
        // The timestamp is taken after the observers are registered; initViewModel measures the
        // save wait from here.
        startSaveTime = System.currentTimeMillis()
        val params = HashMap<String, String>()
        params["song_id"] = "${viewModel.song.id}"
        params["record_id"] = viewModel.song.localRecordId ?: ""
        params["play_type"] = "${viewModel.song.playType}"
        params["play_subtype"] = "${viewModel.song.playSubtype}"
        AnalyticsTracker.logEvent("sing", "preview_save_show", params)
    }

    // view binding related implementation
    override fun bindingView() = FragmentSingSaveNewBinding.inflate(layoutInflater)

    private fun initSingSaveWidget() {
        // The included layout root is cast to SingSaveWidget, so that layout must use this widget
        // type as its root.
        singSaveWidget = mViewBinding.singSaveWidget.root as SingSaveWidget
        mViewBinding.saveTxtCheck.setOnClickListener {
            activity?.let {
                // The 2 passed here is the same value that initUploadObserver checks as
                // visitSource. When the popup is shown, the click stops here instead of opening
                // local history.
                if (UploadManager.showCloudPrivatePopup(
                        requireActivity(),
                        2,
                        viewModel.song.localMvDuration
                    )
                ) return@setOnClickListener
            }
            startLocalMv()
        }
        mViewBinding.saveTxtUpload.setOnClickListener {
            jumpToPublish()
        }
        mViewBinding.saveLimitShare.setOnClickListener {
            startLimitShare()
        }
        // The disabled look is only styling; the click listener stays attached and startLimitShare
        // re-checks the limits itself.
        if (!LimitShareHelper.isShareAllowed(viewModel.song)) {
            val textColor = ContextCompat.getColor(App.context, R.color.sing_save_btn_text_disable)
            mViewBinding.saveLimitShare.textColor = textColor
            mViewBinding.saveLimitShare.setBackgroundRes(R.drawable.sing_save_btn_bg_disable)
        } else {
            val textColor = ContextCompat.getColor(App.context, R.color.sing_save_btn_text_enable)
            mViewBinding.saveLimitShare.textColor = textColor
            mViewBinding.saveLimitShare.setBackgroundRes(R.drawable.sing_save_btn_bg_nomal)
        }
        singSaveWidget?.setSaveDurationTips()
    }

    private fun initUploadObserver() {
        // flowWithLifecycle collects only while the lifecycle is at least STARTED. Action 0
        // finishes the activity, action 1 switches to the cloud-private upload path, and other
        // actions are ignored.
        lifecycleScope.launch {
            UploadManager.uploadEvents.flowWithLifecycle(lifecycle).collect {
                // only events coming from the local video source are handled here
                if (it.visitSource != 2) return@collect
                // Waits 500 ms before acting on the event.
                delay(500)
                when (it.action) {
                    0 -> {
                        activity?.finish()
                    }

                    1 -> {
                        viewModel.actionType = COMPLETE_ACTION_UPLOAD_CLOUD_PRIVATE
                        startUploadImmediate()
                    }
                }
            }
        }
    }

    private fun initViewModel() {
        viewModel.singRepository = singRepository
        // Null or false values are ignored. The checks below run in order and the first true
        // predicate wins; e.g. if videoAutoSave and uploadCP are both true, only the auto-save
        // path runs and the activity finishes.
        viewModel.isComplete.observe(viewLifecycleOwner) {
            if (it != true) return@observe

            val nowTime = System.currentTimeMillis()
            val params = HashMap<String, String>()
            params["song_id"] = "${viewModel.song.id}"
            params["record_id"] = viewModel.song.localRecordId ?: ""
            params["play_type"] = "${viewModel.song.playType}"
            params["play_subtype"] = "${viewModel.song.playSubtype}"
            params["landscape"] = "${viewModel.song.landscape}"
            params["waitting_duration"] = "${(nowTime - startSaveTime)/1000}"
            AnalyticsTracker.logEvent("sing", "preview_save_success", params)

            // Posted before any branch is taken, so it goes out on every successful save.
            EventBusHelper.post(ForceFinishEvent())
            changeSongData()
            singSaveWidget?.refreshProgressLabel(resources.getString(R.string.sing_progressed_))
            singSaveWidget?.refreshHintText(resources.getString(R.string.preview_title))
            singSaveWidget?.setSaveDurationTips()
            (activity as? SingPreviewActivity)?.let { clearTempSong(it) }
            if (viewModel.videoAutoSave()) {
                SingLogger.logSaveResult(viewModel.song, 0)
                autoSaveVideoComplete()
            } else if (viewModel.uploadNewUserGuide()) {
                startUploadImmediate()
            }else if(viewModel.firstRecommendPublish()){
                startUploadImmediate()
            } else if (viewModel.uploadCP()) {
                startUploadImmediate()
            }else if(viewModel.autoPublish()){
                startJumpPublish()
            }else if(viewModel.publishExpire()){
                startUploadImmediate()
            } else {
                SingLogger.logSaveResult(viewModel.song, 0)
                setVisible(mViewBinding.recContainer)
                setVisible(mViewBinding.bottomContainer)
                viewModel.saveComplete.value = true
            }
        }
        // On failure the toast and SingSaveEvent(false) go out, then the fragment removes itself
        // through the activity's fragment manager.
        viewModel.isFailed.observe(viewLifecycleOwner) {
            if (it != true) return@observe
            toastResourceFragmentDefault(R.string.sing_failed)
            EventBusHelper.post(SingSaveEvent(false))

            activity?.supportFragmentManager?.beginTransaction()
                ?.remove(this)
                ?.commit()
        }
        viewModel.progressPercent.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // Progress arriving after completion is dropped so it cannot overwrite the finished
            // labels. For example, 42 gives the making-progress text followed by "...42%".
            if (viewModel.isComplete.value != true) {
                singSaveWidget?.refreshProgress(it)
                singSaveWidget?.refreshProgressLabel(resources.getString(R.string.making_progress_) + "..." + it + "%")
            }
        }
        viewModel.recSingHistory.observe(viewLifecycleOwner) { data ->
            if (data == null) return@observe
            // A failed page only swaps in the retry empty view when the adapter has no items, so
            // items already shown stay visible.
            if (data.isSuccess()) {
                processRecSingHistoryData(data)
            } else {
                if (recAdapter?.isEmpty() == true) {
                    setGone(mViewBinding.refreshLayout)
                    mViewBinding.emptyView.loadCustom(image = null, btnText = getString(R.string.empty_mine_mv_tint),
                        clickListener = onRetryListener)
                }
            }
        }
    }

    /**
     * Marks the next result as a refresh before requesting it, so processRecSingHistoryData
     * applies its first-page empty-state handling.
     */
    private val onRetryListener = View.OnClickListener {
        viewModel.setRefresh()
        viewModel.getRecSingHistory()
    }

    private fun jumpToLocal() {
        UmengLogger.logEvent("sing", "preview_save_page_local")
        // HistoryActivity opens only when backToPrevious is false. The activity finishes either
        // way, as long as the fragment is attached.
        activity?.let {
            if (!viewModel.backToPrevious) {
                HistoryActivity.start(it)
            }
            it.finish()
        }
    }

    private fun jumpToPublish() {
        UmengLogger.logEvent("sing", "preview_save_page_upload")
        // A logged-out user is sent to a non-cancelable login and the method returns. With no
        // activity attached, the check falls through to the steps below.
        if (!AccountManager.isLoggedIn()) {
            activity?.let {
                val params = HashMap<String, String>()
                params["action"] = "publish"
                params["trigger"] = "mv_publish"
                LoginActivity.start(it, "preview", params, cancelable = false)
                return
            }
        }

        // The release-fail string is a format string filled with song.limit before it is shown as
        // a toast.
        if (!viewModel.song.isEnoughToUpload()) {
            val place = resources.getString(R.string.Sing_ReleaseFail)
            val tips = String.format(place, viewModel.song.limit)
            toastMessageFragmentDefault(tips)
            return
        }

        // Opens the publish screen with the wish id held statically on SingActivity, then closes
        // this activity.
        activity?.let {
            SingPublishActivity.startPublish(
                it,
                viewModel.song,
                "preview",
                "sing_save",
                SingActivity.wishId,
                previewEditType = viewModel.previewEditType
            )
            it.finish()
        }
    }

    private fun processRecSingHistoryData(data: RecSingHistory) {
        // The empty-versus-list decision applies only to refresh pages; load-more pages never
        // switch to the empty view.
        if (viewModel.isRefresh) {
            val items = data.items
            if (items.isNullOrEmpty()) {
                setGone(mViewBinding.refreshLayout)
                mViewBinding.emptyView.loadCustom(resources.getString(R.string.sing_save_rec_empty_tips), null)
            } else {
                setVisible(mViewBinding.refreshLayout)
                setGone(mViewBinding.emptyView)
            }
        }
        // A null or empty next cursor ends paging. Otherwise the cursor is stored on the view
        // model for the next getRecSingHistory call.
        if (data.pagination?.nextCursorStr.isNullOrEmpty()) {
            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            viewModel.recCursor = data.pagination?.nextCursorStr
            mViewBinding.refreshLayout.finishLoadMore()
        }
        val pageData = data.items
        if (!pageData.isNullOrEmpty()) {
            pageData.forEach {
                // Only song items that carry data are added to the list; music video and semi-MV
                // items are read but skipped.
                if (it.isSong) {
                    if (it.data != null) {
                        recAdapter?.addElement(it, type = SingSaveRecAdapter.songViewType())
                    }
                } else if (it.isMusicVideo) {

                } else if (it.isSemiMv) {

                }
            }
        }
        // The whole list is redrawn even when a page added nothing.
        recAdapter?.notifyDataSetChanged()
    }

    private fun initRecRecyclerView() {
        // The request goes out before the adapter exists; its result reaches
        // processRecSingHistoryData through the recSingHistory observer registered later in
        // initViewModel.
        viewModel.getRecSingHistory()
        recAdapter = SingSaveRecAdapter(this)
        mViewBinding.recRecyclerview.apply {
            adapter = recAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // A view event is logged every time a row attaches, so scrolling a row out and back
            // logs it again. The bounds check skips positions that are not in itemList.
            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    val position = getChildAdapterPosition(view)
                    if (position >= 0
                        && position < (recAdapter?.itemList?.size ?: 0)
                    ) {
                        val item = recAdapter?.itemList?.get(position) as? RecSingHistoryItem
                        if (item != null) {
                            // Rows without an idStr are not logged.
                            val wishId = item.idStr ?: return
                            AnalyticsTracker.logValueEvent("sing", "view", wishId)
                        }
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {

                }
            })
        }
        mViewBinding.refreshLayout.apply {
            // Pull-to-refresh is off; only load-more fetches further pages.
            setEnableRefresh(false)
            setOnLoadMoreListener {
                viewModel.getRecSingHistory()
            }
        }
    }

    /**
     * Stamps the current time on the song when the save completes, so startUploadImmediate keeps
     * this value instead of filling in its own.
     */
    private fun changeSongData() {
        val song = viewModel.song
        song.lastSingTime = System.currentTimeMillis()
    }

    /**
     * Called when the video-auto-save path completes; it closes the host activity.
     */
    private fun autoSaveVideoComplete() {
        activity?.finish()
    }

    private fun startLocalMv() {
        // SingSaveEvent(true) is posted before moving on to local history.
        EventBusHelper.post(SingSaveEvent(true))
        jumpToLocal()
    }

    private fun startJumpPublish(){
        // Same as jumpToPublish, except SingSaveEvent(true) is posted first.
        EventBusHelper.post(SingSaveEvent(true))
        jumpToPublish()
    }

    private fun startLimitShare() {
        AnalyticsTracker.logEvent("user", "click_share", hashMapOf("is_limited_share" to "1", "object_type" to "18"))
        // A logged-out user gets a failure event with fail type 0 and the login screen. No share
        // panel opens in that case.
        if (!AccountManager.isLoggedIn()) {
            AnalyticsTracker.logEvent(
                "user", "share_panel:show_failed",
                hashMapOf(
                    "is_limited_share" to "1",
                    "object_type" to "18",
                    "fail_type" to LimitShareHelper.getFailType(0)
                )
            )
            activity?.let {
                LoginActivity.start(it, "SingSave")
            }
            return
        }
        // -1 means sharing is allowed; any other code is logged as the failure type and the panel
        // is not shown.
        val failCode = LimitShareHelper.checkShareLimit(viewModel.song)
        if (failCode != -1) {
            AnalyticsTracker.logEvent(
                "user", "share_panel:show_failed",
                hashMapOf(
                    "is_limited_share" to "1",
                    "object_type" to "18",
                    "fail_type" to LimitShareHelper.getFailType(failCode)
                )
            )
            return
        }
        // The panel is shown through childFragmentManager, so it belongs to this fragment.
        val fragment = ShareWithLimitedMvFragment.newInstance(viewModel.song, viewModel.secondEdit, 3, viewModel.key)
        fragment.show(childFragmentManager, "ShareWithLimitedMvFragment")
    }

    fun startUploadImmediate() {
        // SingSaveEvent(true) is posted before the login and upload-size checks, so it goes out
        // even when the upload stops early.
        EventBusHelper.post(SingSaveEvent(true))
        if (!AccountManager.isLoggedIn()) {
            activity?.let {
                val params = HashMap<String, String>()
                params["action"] = "publish"
                params["trigger"] = "mv_publish"
                LoginActivity.start(it, "preview", params, cancelable = false)
                return
            }
        }

        if (!viewModel.song.isEnoughToUpload()) {
            val place = resources.getString(R.string.Sing_ReleaseFail)
            val tips = String.format(place, viewModel.song.limit)
            toastMessageFragmentDefault(tips)
            return
        }

        // Sets the uploader id, and sets lastSingTime only when it is still 0.
        viewModel.song.singUid = AccountManager.currentUser?.uid
        if (viewModel.song.lastSingTime == 0L) {
            viewModel.song.lastSingTime = System.currentTimeMillis()
        }
        // vocalType 1 fills a missing songOwner and 2 fills a missing songPartner with the current
        // user; other types leave both untouched.
        when (viewModel.song.vocalType) {
            1 -> {
                if (viewModel.song.songOwner == null) {
                    viewModel.song.songOwner = AccountManager.currentUser
                }
            }

            2 -> {
                if (viewModel.song.songPartner == null) {
                    viewModel.song.songPartner = AccountManager.currentUser
                }
            }
        }
        val successTips = App.context.resources.getString(R.string.Sing_DefaultContent)

        val tabName: String
        val eventLabel: String
        // New-user guide and first-recommend both publish to the discover tab as visible type 1
        // and share one event label; first-recommend also sets isUseFirstRecommend. Cloud-private
        // uploads go to the mine tab as visible type 0. The fallback keeps whatever visibleType
        // the song already has.
        if (viewModel.uploadNewUserGuide()) {
            eventLabel = "preview_upload_new_user_guide"
            tabName = "discover"
            viewModel.song.visibleType = 1
            viewModel.song.cloudPrivateUpload = 0
        }  else if(viewModel.firstRecommendPublish()){
            tabName = "discover"
            viewModel.song.isUseFirstRecommend = true
            viewModel.song.visibleType = 1
            viewModel.song.cloudPrivateUpload = 0
            eventLabel = "preview_upload_new_user_guide"
        } else if (viewModel.uploadCP()) {
            eventLabel = "preview_upload_cloud_private"
            tabName = "mine"
            viewModel.song.visibleType = 0
            viewModel.song.cloudPrivateUpload = 1
        } else {
            eventLabel = "preview"
            tabName = "mine"
        }
        SingLogger.logUpload("sing_score", viewModel.song, viewModel.song.visibleType, false, 0, -1, "", "", eventLabel)
        // Publishing uses the visibleType chosen above, then the main page opens on the chosen
        // tab.
        UploadManager.publishSong(
            viewModel.song,
            successTips,
            false,
            viewModel.song.visibleType,
            "",
            "",
            ""
        )
        UploadManager.openMainPage(activity, tabName)
    }

    override fun onClickRecSong(data: RecSingHistoryItem, position: Int) {
        // Only song items with data start a new recording, with index reported 1-based (position 0
        // becomes "1").
        if (data.isSong && data.data != null) {
            val activity = activity ?: return
            val song = data.data ?: return
            val params = HashMap<String, String>()
            params["site"] = "preview_save"
            params["index"] = "${position + 1}"
            SingActivity.start(activity, song, params)
        }
        // Reached only while an activity is attached, since the early return above leaves the
        // method. The activity then closes, including when the tapped item was not a song.
        activity?.finish()
    }
}
