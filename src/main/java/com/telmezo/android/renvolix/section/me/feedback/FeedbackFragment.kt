/*
 * Shows the feedback screen: a list of help options fetched from the server, buttons for a new
 * ticket and for ticket history, and an unread-ticket badge. Entry arguments arrive through create
 * and must carry a defaultType, which selects the server query, the adapter entry and whether an
 * account-deletion row is added. Each onResume, and each scroll-stop at the top of the list,
 * re-runs the option request, whose result replaces the option rows and refreshes the badge.
 * Global star-rating events open or close a questionnaire dialog or trigger a reload, and a
 * per-user one-time tip dialog is requested after view creation and after login.
 */
package com.telmezo.android.renvolix.section.me.feedback

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import observer.ApiObserver
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.ConversationMsgImage
import com.telmezo.android.renvolix.data.bean.ConversationMsgVideo
import com.telmezo.android.renvolix.data.bean.Feedback
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.XCommonFeedbackOptionHelp
import com.telmezo.android.renvolix.data.bean.XCommonFeedbackOptionResp
import com.telmezo.android.renvolix.databinding.FragmentFeedbackBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.feedback.FeedbackActivity.Companion.FeedbackType as FeedBackType
import com.telmezo.android.renvolix.section.singnew.video.VideoPlayActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import app.event.LoginEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedbackFragment : KaraBindFragment<FragmentFeedbackBinding>(), OnItemClickListener {

    /**
     * Holds every network subscription; cleared in onDestroyView so late responses do not touch a
     * destroyed view, while the container stays usable if the view is recreated.
     */
    private val disposables = CompositeDisposable()

    private var loadMoreEnabled = true
    /**
     * Rows and their type keys live in two parallel lists; this fragment is the click listener
     * that onClickItem serves.
     */
    private val adapter: FeedbackRvAdapter = FeedbackRvAdapter(ArrayList(), ArrayList(), this)
    internal var cursor: Long = 0L
    var defaultType: FeedBackType = FeedBackType.NONE

    companion object {
        /**
         * Copies all extras of the starting intent into the arguments; a null intent yields an
         * empty bundle, which onViewCreated cannot use because it requires defaultType.
         */
        fun create(intent: Intent?): FeedbackFragment {
            val fragment = FeedbackFragment()

            val bundle = Bundle()
            intent?.let {
                bundle.putAll(it.extras)
            }
            fragment.arguments = bundle
            return fragment
        }
    }



    override fun getLayout(): Int {
        return R.layout.fragment_feedback
    }

    override fun initDataBinding(vb: FragmentFeedbackBinding) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The non-null cast throws if defaultType is missing or of another type, so every caller
        // must supply it.
        defaultType = arguments?.getSerializable("defaultType") as FeedBackType
        adapter.setEntry(defaultType.value)
        initView()
        initData()
        initObserve()
        initFeedbackDialogEventObserver()
        // The popup request runs last, after the list is set up; it returns early for logged-out
        // users.
        tryShowPopDialog()
    }

    private var isLoungeDetailEntry: Boolean = false

    private fun initData() {
        isLoungeDetailEntry = defaultType == FeedBackType.LOUNGE_DETAIL
        // Only puts the empty view into its loading state; the request itself is made by onResume.
        mViewBinding.emptyView.loading()
    }


    private var feedbackDialog: FeedbackQuestionnaireDialog? = null

    /**
     * 全局订阅的事件数据整合， 统一在此处消费
     */
    private fun initFeedbackDialogEventObserver() {
        FeedbackStarWidget.showFeqDialogEvent.asLiveData().observe(viewLifecycleOwner) {
            // A show event reuses one dialog instance, created lazily; any other value dismisses
            // it if it exists.
            if (it.show == true) {
                if (feedbackDialog == null) {
                    feedbackDialog = FeedbackQuestionnaireDialog.newInstance()
                }
                feedbackDialog?.showDialog(
                    activity,
                    "FeedbackQuestionnaireDialog",
                    it.data,
                    it.qid,
                    1
                )
            } else {
                feedbackDialog?.dismissDialog()
            }
        }

        FeedbackStarWidget.postStarEvent.asLiveData().observe(viewLifecycleOwner) {
            // Runs in the fragment's own lifecycle scope; the one-second wait happens before the
            // reload, and nothing happens if the report flag is not true.
            lifecycleScope.launch {
                delay(1000)

                if (it.report == true) { // 上报成功，刷新列表
                    cursor = 0L;//需要刷新
                    loadData(true)
                }
            }
        }
    }


    private fun initObserve() {

    }

    private val onRetryListener = View.OnClickListener { this.initData() }

    /**
     * Returns false both when detached and when offline; only the offline case switches the empty
     * view to its no-network state with a retry that calls initData.
     */
    private fun checkLoad(): Boolean {
        if (context == null) return false
        if (!NetworkManager.isNetworkAvailable()) {
            mViewBinding.emptyView.noNetwork(onRetryListener)
            mViewBinding.feedbackRv.visibility = View.GONE
            return false
        }
        return true
    }

    private fun initView() {
        if (context == null) return
        mViewBinding.toolbar.setOnClickListener { activity?.finish() }
        mViewBinding.feedbackRv.layoutManager = LinearLayoutManager(context)
        mViewBinding.feedbackRv.adapter = adapter
        // Logged-out users are sent to login and the click is not logged; logged-in users open the
        // ticket form with this fragment's arguments forwarded.
        mViewBinding.feedbackNewTicket.setOnClickListener {
            val activity = context
            if (activity != null) {
                if (!AccountManager.isLoggedIn()) {
                    LoginActivity.start(activity, "feedback")
                    return@setOnClickListener
                } else {
                    startActivityForResult(
                        RealFeedbackActivity.newIntent(
                            activity,
                            arguments
                        ), 1536
                    )
                }
            }

            AppLog.logLabelEvent("feedback", "click_new_ticket")
        }
        mViewBinding.feedbackHistoryTicket.setOnClickListener {
            val activity = context
            if (activity != null) {
                // The login check returns before the badge is hidden or the event logged, so those
                // run only for logged-in users or when there is no context.
                if (!AccountManager.isLoggedIn()) {
                    LoginActivity.start(activity, "feedback")
                    return@setOnClickListener
                }

                val historyTicketUrl = WebViewLauncher.getFeedbackTicketHistoryUrl()
                val song = arguments?.getParcelable("SONG") as? Song
                val defaultType =
                    arguments?.getSerializable("defaultType") as? FeedBackType
                // With a song argument the history URL also carries the song id, the entry type
                // value and the song's mix type; otherwise only the vip and screen parameters are
                // sent.
                if (song != null) {
                    WebViewLauncher.open(activity,
                        "$historyTicketUrl?song_id=${song.id}&sing_entry=${defaultType?.value}&is_hq=${song.aimMixType}&vip=0&screen_id=feedback_ticket_history")
                } else {
                    WebViewLauncher.open(activity, "$historyTicketUrl?vip=0&screen_id=feedback_ticket_history")
                }
            }
            mViewBinding.feedbackTicketUnreadCount.setVisibleOrGone(false)
            AppLog.logEvent("feedback",
                "click_ticket_history",
                mapOf("is_vip" to "0"))

        }
        mViewBinding.feedbackRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Fires only when scrolling has stopped and the list cannot scroll further up,
                // i.e. it rests at the top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(-1)) {
                        if (loadMoreEnabled) loadData(false)
                    }
                }
            }
        })
    }

    /**
     * Both refresh and scroll paths issue the same request; the flag does not change it.
     */
    internal fun loadData(isRefresh: Boolean) {
        getFeedBackOptions()
    }

    private fun getFeedBackOptions() {
        disposables.add(
            HttpManager.getApi().getXCommonFeedbackOptions(defaultType.value)
                .unwrapOnMainThread()
                .subscribeWith(object :
                    ApiObserver<XCommonFeedbackOptionResp>() {
                    override fun onNext(result: XCommonFeedbackOptionResp) {
                        addFeedbackOptionItem(result.appFeedbackOptionHelp)
                        // The badge shows only for a positive unread count, so zero hides it on
                        // every reload.
                        mViewBinding.feedbackTicketUnreadCount.setVisibleOrGone(result.unread > 0)
                    }

                    override fun onComplete() {}
                    // A failed request still offers the account-deletion row, ends the loading
                    // state and shows an error toast.
                    override fun onError(e: Throwable) {
                        addDeleteAccountItemNotify()
                        mViewBinding.emptyView.loadComplete()
                        this@FeedbackFragment.toastErrorFragmentDefault(e)
                    }
                })
        )
    }

    private fun addFeedbackOptionItem(appFeedbackOptionHelp: List<XCommonFeedbackOptionHelp>?) {
        if (!appFeedbackOptionHelp.isNullOrEmpty()) {
            // The entry found at key 1001 is removed before the new list is added under 1001, so
            // repeated loads replace it.
            adapter.removeData(adapter.dataIndex(1001))
            adapter.addElement(appFeedbackOptionHelp, 1001)
        }
        // Runs even when the server sent no options, so an empty answer can still show the
        // deletion row.
        addDeleteAccountItem()
        adapter.notifyDataSetChanged()
        // Recorded after the update so needScrollToLoungeOption sees the current position; -1
        // means not found.
        feedbackTypeOptionsPosition = adapter.dataIndex(1001)
        mViewBinding.emptyView.loadComplete()
        smoothScrollToPosition()
    }

    private fun addDeleteAccountItemNotify() {
        // Notifies the adapter only when a row was actually added, unlike addFeedbackOptionItem,
        // which always notifies.
        if (addDeleteAccountItem()) {
            adapter.notifyDataSetChanged()
            smoothScrollToPosition()
        }
    }

    private fun addDeleteAccountItem(): Boolean {
        // The deletion row appears only for entry types other than SING, DOWNLOAD and MIX, and
        // only while the config flag is on; it is removed and re-added under 1002 like the option
        // rows.
        if (defaultType != FeedBackType.SING &&
                defaultType != FeedBackType.DOWNLOAD &&
                defaultType != FeedBackType.MIX) {
            if (ConfigManager.isAccountDeletionEntryEnabled) {
                adapter.removeData(adapter.dataIndex(1002))
                adapter.addElement(Any(), 1002)
                return true
            }
        }
        return false
    }

    override fun onClickItem(view: View, position: Int, data: Any?) {
        // Dispatches by the clicked view id and acts only when the row data has the matching type;
        // other ids or types are ignored.
        when (view.id) {

            R.id.feedback_item_image_layout,
            R.id.feedback_item_image_public,
            -> {
                if (data is Feedback) {
                    showImage(data.img)
                }
            }

            R.id.feedback_item_client_pic -> {
                if (data is ConversationMsgImage) {
                    // Builds an ImageInfo from the message's width, height and URL so both image
                    // kinds share showImage.
                    showImage(ImageInfo(data.imageWidth, data.imageHeight, 0, null, data.imageUrl))
                }
            }

            //点击播放视频
            R.id.feedback_item_client_ppt -> {
                if (data is ConversationMsgVideo) {
                    clickVideo(data)
                }
            }
        }
    }

    private fun showImage(imageInfo: ImageInfo?) {
        if (imageInfo == null) {
            return
        }
        val context = context
        // The scaled image is shown only when the hosting context is a FeedbackActivity; in any
        // other host the click does nothing.
        if (context != null && context is FeedbackActivity) {
            context.showScaleImage(imageInfo)
        }
    }

    fun clickVideo(videoInfo: ConversationMsgVideo) {
        activity?.let {
            VideoPlayActivity.start(it, videoInfo.resourceUrl, videoInfo.imageUrl)
        }
    }

    override fun onResume() {
        super.onResume()
        loadData(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onCreateView so each created view registers and
        // unregisters exactly once.
        EventBusHelper.unregister(this)
        disposables.clear()

        feedbackDialog?.dismissDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(e: LoginEvent) {
        // Only a login event carrying a uid resets the list to loading and retries the popup for
        // that user.
        if (e.hasUid()) {
            initData()
            tryShowPopDialog()
        }
    }


    private fun tryShowPopDialog() {
        if (!AccountManager.isLoggedIn()) {
            return
        }
        val sp = StoragePrefs.getDefaultPrefs()
        // The key is per user, so each account sees the tip at most once; any stored value, not
        // only "1", suppresses it.
        val key = "first_feedback_pop_uid_" + AccountManager.getCurrentUidOrFallback()
        val s = sp.getString(key, null)
        if (s != null) {
            return
        }
        disposables.add(
            HttpManager.getApi().getFeedbackPop().unwrapOnMainThread()
                .subscribe({
                    // Shows the tip only when the server flag equals 1 and the fragment is still
                    // attached; the flag is stored only after showing, and request errors are
                    // ignored so a later call may retry.
                    if (it?.isDisplay == 1 && activity != null) {
                        activity?.apply {
                            KaraTipDialog(this,
                                it.title ?: "",
                                it.content ?: "",
                                getString(R.string.Common_Roger)).show()
                            StoragePrefs.getDefaultPrefs().edit {
                                putString("first_feedback_pop_uid_" + AccountManager.getCurrentUidOrFallback(), "1")
                            }
                        }
                    }
                }) {
                    //do nothing
                })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        EventBusHelper.register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private var readyStar = false

    private fun validStarScore(): Boolean {
        // Both a ready flag and a found row (position not -1) are required.
        return readyStar && readyStarPosition >= 0
    }

    private var readyStarPosition = -1
    private var feedbackTypeOptionsPosition = -1

    private fun needScrollToLoungeOption(): Boolean {
        return isLoungeDetailEntry && feedbackTypeOptionsPosition >= 0
    }

    private fun checkReadyStarScore() {
        for (i in adapter.typeList.indices) {
            val type = adapter.typeList[i] as Int
            if (type == 3) {
                val data = adapter.data[i]
                // Elvis binds tighter than the comparison, so this is (score ?: 0) <= 0: a row
                // that is not a Feedback, or has score 0, counts as ready, while score 4 gives
                // false and the search continues.
                readyStar = (data as? Feedback)?.serviceScore ?: 0 <= 0
                if (readyStar) {
                    // Stops at the first ready row with type 3; if none is found the position
                    // keeps its previous value.
                    readyStarPosition = i
                    break
                }
            }
        }
    }

    private fun smoothScrollToPosition() {
    }
}
