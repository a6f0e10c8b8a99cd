/*
 * Shows the comment list and the gift-ranking header for one MV on the playback page, using the
 * PlaybackViewModel owned by the hosting PlaybackActivity. A change of viewModel.type reloads the
 * gift ranking, and that load then refreshes the comments whether it succeeds or fails. Header
 * data such as the MV, ranking, recommendations and comment count is written into the shared
 * commentGift object, followed by commentAdapter.refreshHeader(). Paging uses the cursor kept in
 * the view model, and the load-more control calls loadComment(false). EventBus registration and
 * the fragment's Rx subscriptions last from onViewCreated to onDestroyView, and comment-dialog
 * actions (delete, copy, report, reply) come back through the CommentActionListener callbacks.
 */
package com.telmezo.android.renvolix.section.playback

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.karaemoji.view.KaraInputFragment
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Comment
import com.telmezo.android.renvolix.data.bean.CommentGift
import com.telmezo.android.renvolix.data.bean.CommentsResponse
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MvRecommendList
import com.telmezo.android.renvolix.data.bean.RankingGift
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentPlaybackCommentBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomGiftFragment
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.ad.AdCommonViewHolder
import com.telmezo.android.renvolix.section.feedback.dialog.FeedbackDialog
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.checkMvCoinLevel
import com.telmezo.android.renvolix.utils.copyToClipboard
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.android.renvolix.widget.EmptyView
import com.telmezo.android.renvolix.widget.recyclerview.OnItemLongClickListener
import com.telmezo.basic.image.picturelib.selector.immersive.RomUtils
import com.telmezo.basic.utils.UIUtils
import analytics.AnalyticsTracker
import event.CommentReportEvent
import event.DanmakuCommentEvent
import commentevent.RankingGiftUpdateEvent
import app.eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe as EventSubscriber
import app.event.MvUpdateEvent
import playevent.PageShowEvent
import io.reactivex.disposables.CompositeDisposable
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.HashMap
import org.greenrobot.eventbus.ThreadMode

/**
 * Passed as the item click and long-click listener into CommentListAdapter, and as the action
 * listener into each CommentDialog it opens.
 */
class PlaybackCommentFragment : KaraBindFragment<FragmentPlaybackCommentBinding>(),
    OnItemLongClickListener, CommentDialog.CommentActionListener {
    /**
     * Assigned in initDataBinding from the host activity. initView and every callback read it, so
     * it must be set before onViewCreated reaches initView.
     */
    private lateinit var viewModel: PlaybackViewModel
    /**
     * One-shot flags for the area-show analytics in onMessageEvent. onDestroyView does not reset
     * them, so each event is logged at most once per fragment instance, even if the view is
     * recreated.
     */
    private var isGiftReport = false
    private var isCommentReport = false
    /**
     * Holds the comment, ranking and recommendation subscriptions so that onDestroyView can cancel
     * them together.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Pending-login state written just before LoginActivity starts: startComment stores 5 with the
     * target comment, and startGift stores 1 with the MV owner's uid, or an empty string when the
     * uid is unknown.
     */
    private var loginJumpAction = 0
    private var loginJumpUid = ""
    private var loginJumpComment: Comment? = null
    /**
     * The comment currently being reported. It is set in onReportComment, read in
     * onReportCommentFinish, and cleared after the delete succeeds or fails.
     */
    private var reportComment: Comment? = null

    /**
     * Logs an analytics event with a vocal_type parameter taken from the current MV. It falls back
     * to "0" when the MV or its vocalType is null.
     */
    private fun UmengEvent(event: String, label: String) {
        UmengLogger.getInstance().logEventWithParams(
            event, label,
            hashMapOf("vocal_type" to (viewModel.mvData.value?.vocalType?.toString() ?: "0"))
        )
    }

    /**
     * Mutable header state shared with the adapter. Observers and network callbacks update its
     * fields, and each update must be followed by refreshHeader() before the header shows the new
     * values.
     */
    private val commentGift = CommentGift()
    /**
     * Created with the fragment, not the view, so it outlives view recreation. It is built with
     * the fragment's own lifecycleScope, and this is passed as both listener arguments.
     */
    val commentAdapter = CommentListAdapter(
        ArrayList(),
        commentGift, this, null, HashMap(), this, lifecycleScope
    )


    override fun getLayout(): Int {
        return R.layout.fragment_playback_comment
    }

    /**
     * Dispatches on the id of the clicked view. Each branch checks the payload type, so a click
     * that carries the wrong kind of data is ignored.
     */
    override fun onClickItem(view: View, position: Int, data: Any?) {
        when (view.id) {
            R.id.btnPlaybackGift -> {
                startGift()
            }
            R.id.layoutPlaybackComment,
            R.id.btnPlaybackComment,
            R.id.txtPlaybackComment -> {
                // A Comment payload here becomes the reply target of the input panel.
                if (data != null && data is Comment) {
                    startComment(data)
                }
            }
            // Clicks on the ad response layout and on the avatar both open the profile of the
            // comment's author, with refer "mv_comment".
            R.id.layout_item_ad_response,
            R.id.user_avatar -> {
                if (data != null && data is Comment) {
                    startProfile(data.user, "mv_comment")
                }
            }
            R.id.person_frame -> {
                if (data != null && data is RankingGift) {
                    // A vocalType of 1 logs the chorus variant of the event. Any other value,
                    // including null, logs the general one, and both paths then open the profile
                    // with refer "mv_gift".
                    if (viewModel.mvData.value?.vocalType == 1) {
                        UmengEvent("minisite_chorus", "click_gift_head")
                    } else UmengEvent("minisite", "rank_click_avatar")
                    startProfile(data.user, "mv_gift")
                }
            }
            R.id.txt_rank_view -> {
                gotoRank()
                UmengEvent("minisite", "rank_click_more")
            }
        }
    }

    /**
     * Fired after a comment is sent from elsewhere. It reloads in refresh mode so the list is
     * rebuilt from its first page.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    fun onCommentSentEvent(event: DanmakuCommentEvent) {
        loadComment(true)
    }

    companion object {
        fun newInstance(): PlaybackCommentFragment {
            return PlaybackCommentFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.getInstance().register(this)
        initView()
    }

    override fun initDataBinding(vb: FragmentPlaybackCommentBinding) {
        // The cast requires the fragment to be hosted by PlaybackActivity. Any other host throws
        // ClassCastException here.
        viewModel = (activity as PlaybackActivity).obtainViewModel()
        vb.vm = viewModel
    }

    private fun initView() {
        initRecyclerView()
        mViewBinding.emptyView.setRetryListener { loadComment(true) }

        // Stores each new MV in the header state, then derives the coin level and the
        // recommendations from it.
        viewModel.mvData.observe(viewLifecycleOwner) {
            commentGift.mv = it
            initMvInfo(it)
        }

        // Every type change restarts the chain: loadRankingGift(true) and then the comment
        // refresh. It also updates the header type and picks the matching empty-list text.
        viewModel.type.observe(viewLifecycleOwner) {
            loadRankingGift(true)
            commentGift.type = it
            commentAdapter.refreshHeader()
            switchViewContent(it)
        }

        // Stores only the count. The comment list itself is not reloaded here.
        viewModel.commentCount.observe(viewLifecycleOwner) { count ->
            /**
             * 有些情况下仅更新commentCount,不会导致刷新评论列表
             * 刷新头部已显示当前MV的总评论数
             */
            commentGift.commentCount = count
            commentAdapter.refreshHeader()
        }

        // Pairs with the scroll listener, which posts whether the back-to-top button should show.
        // Tapping it emits this event, and the list scrolls smoothly to position 0.
        AnalyticsTracker.instance
            .observeEvent(viewLifecycleOwner, "event_playback_comment_back_to_top") {
                mViewBinding.recyclerComment?.smoothScrollToPosition(0)
            }
    }

    private fun switchViewContent(type: PlaybackActivity.PlaybackMode?) {
        // ME mode gets the own-comments empty text. Every other mode, including a null type, gets
        // the other-user text.
        when (type) {
            PlaybackActivity.PlaybackMode.ME -> {
                mViewBinding.emptyView.setEmptyText(getString(R.string.Minisite_MyCommentNull))
            }
            else -> {
                mViewBinding.emptyView.setEmptyText(getString(R.string.Minisite_OtherCommentNull))
            }
        }
    }

    private fun initMvInfo(mv: MV) {
        // Maps the coin tier to adapter levels 4 (diamond) down to 1 (crystal). For those tiers
        // the level and coin count are set only when giftCoinCount is non-null. Normal always sets
        // level 0 and never sets a count.
        mv.checkMvCoinLevel(
            diamond = {
                mv.giftCoinCount?.toLong()?.let { amount ->
                    commentAdapter.setMvLevel(4)
                    commentAdapter.setGiftCointCount(amount)
                }
            },
            gold = {
                mv.giftCoinCount?.toLong()?.let { amount ->
                    commentAdapter.setMvLevel(3)
                    commentAdapter.setGiftCointCount(amount)
                }
            },
            silver = {
                mv.giftCoinCount?.toLong()?.let { amount ->
                    commentAdapter.setMvLevel(2)
                    commentAdapter.setGiftCointCount(amount)
                }
            },
            crystal = {
                mv.giftCoinCount?.toLong()?.let { amount ->
                    commentAdapter.setMvLevel(1)
                    commentAdapter.setGiftCointCount(amount)
                }
            },
            normal = { commentAdapter.setMvLevel(0) })

        // Recommendations are loaded only for an MV that has a song, and only when the MV was
        // fetched from the network.
        if (mv.song == null) {
            return
        }

        if (viewModel.mvfromNet) {
            // For vocalType 1 no request is made, and any previous recommendation is removed from
            // the header.
            if (mv.vocalType != 1) {
                getRecommendFeed()
            }else{
                commentGift.mvRecommendList = null
                commentAdapter.refreshHeader()
            }
        }
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    private fun getRecommendFeed() {
        // Video books get no recommendation request. The mvId falls back to 0 when no MV is
        // loaded.
        if (viewModel.mvData.value?.isVideoBook == true) {
            return
        }

        disposable.add(
            RxUtils.unwrapOnMainThread(
                HttpManager.getInstance().api.getRecommendFeed(viewModel.mvData.value?.mvId ?: 0L)
            )
                .subscribe(
                    { mvRecommendList ->
                        commentGift.mvRecommendList = mvRecommendList
                        commentAdapter.refreshHeader()
                        checkSendTeachSingLog(commentGift.mvRecommendList)
                    },
                    { error ->
                        commentGift.mvRecommendList = null
                        commentAdapter.refreshHeader()
                        toastMessageFragmentDefault(error.message)
                    }
                )
        )
    }

    /** 教唱曝光接口上报 */
    private fun checkSendTeachSingLog(mvRecommendList: MvRecommendList?) {
        // Only the first item of the list decides the outcome. A null list or an empty items list
        // sends nothing.
        if (mvRecommendList == null) return
        if (mvRecommendList.items.isNullOrEmpty()) return
        // A first item whose mv or mvType is null also counts as not 0 here and installs the
        // observer.
        if (mvRecommendList.items?.get(0)?.mv?.mvType != 0) {
            addContainerLayoutObserver()
        }
    }

    /** 监听布局变化，评论列表与ViewPager重叠足够时上报教唱曝光 */
    private fun addContainerLayoutObserver() {
        // Runs on every layout pass until it removes itself. This happens either when the first
        // item's mvType becomes 0 or once the impression is logged. While the recommendation list
        // is null or empty it stays registered and does nothing.
        mViewBinding.container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
            if (commentGift.mvRecommendList != null && !commentGift.mvRecommendList?.items.isNullOrEmpty()) {
                if (commentGift.mvRecommendList?.items?.get(0)?.mv?.mvType == 0) {
                    mViewBinding.container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                } else {
                    val recyclerViewRect = Rect()
                    mViewBinding.recyclerComment.getGlobalVisibleRect(recyclerViewRect)
                    // Logs when the view pager's top lies more than 300 below the list's visible
                    // top. For example, a viewPagerTop of 1500 and rect.top of 1100 gives 400,
                    // which logs and removes the listener. A null or 0 top never logs.
                    val isCrossOver = viewModel.viewPagerTop.value != null
                            && (viewModel.viewPagerTop.value != 0)
                            && ((viewModel.viewPagerTop.value?.toInt() ?: 0) - recyclerViewRect.top) > 300 /*overlapHeight*/
                    if (isCrossOver) {
                        UmengLogger.getInstance().logEvent("minisite", "teaching_impression")
                        mViewBinding.container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            }
        } })

    }


    private fun initRecyclerView() {
        mViewBinding.recyclerComment
            .apply {
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // On every scroll event the back-to-top flag is posted: true as soon as
                        // the first visible position is not 0.
                        val firstVisibleItem: Int
                        val lastVisibleItem: Int
                        if (recyclerView.layoutManager is androidx.recyclerview.widget.LinearLayoutManager) {
                            firstVisibleItem =
                                (recyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstVisibleItemPosition()
                            /**
                             * 列表离开首项时显示回到顶部按钮
                             */
                            AnalyticsTracker
                                .post("event_playback_comment_show_back_to_top", firstVisibleItem != 0)

                            lastVisibleItem =
                                (recyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findLastVisibleItemPosition()
                            // Walks from the first visible position to one past the last. It maps
                            // each position to a child index relative to the first, skipping null
                            // children, and hides the "more" popup of every ad row found. For
                            // example, first 3 and last 5 checks child indices 0 to 3.
                            for (i in firstVisibleItem until (lastVisibleItem + 2)) {
                                if (recyclerView.getChildAt(i - firstVisibleItem) != null
                                    && recyclerView.getChildViewHolder(recyclerView.getChildAt(i - firstVisibleItem)) is AdCommonViewHolder
                                ) {
                                    (recyclerView.getChildViewHolder(recyclerView.getChildAt(i - firstVisibleItem)) as AdCommonViewHolder).hideMorePopup()
                                }
                            }
                        }
                    }
                })
            }
            .also {
                // The adapter receives only a weak reference, so it does not keep the activity
                // reachable.
                activity?.let {
                    commentAdapter.setActivity(WeakReference(activity!!))
                }
                it.adapter = commentAdapter
                // With no item animator, item changes and header refreshes are not animated.
                it.itemAnimator = null
                it.layoutManager = LinearLayoutManager(it.context)
            }

        // Load-more appends the next page through loadComment(false).
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadComment(false)
        }
        // 监听会员等级变化
        viewLifecycleOwner.lifecycleScope.launchInScope {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                AccountManager.getInstance().memberStateCodeSharedFlow.collect {
                    commentAdapter.memberStatusChange()
                }
            }
        }
    }

    /**
     * Passes the adapter's count of non-ad rows to the request, so ad rows do not count toward the
     * paging offset. On failure it toasts and shows FAIL only when the list is empty, so rows
     * already loaded stay visible.
     */
    fun loadComment(isRefresh: Boolean) {
        disposable.add(
            viewModel.getCommentList(isRefresh, commentAdapter.getNonAdCount())
                .subscribe(
                    { commentResult: CommentsResponse ->
                        mViewBinding.refreshLayout.finishLoadMore()
                        // A refresh clears the old rows and re-enables load-more before the
                        // overload inserts the new page.
                        if (isRefresh) {
                            mViewBinding.refreshLayout.setNoMoreData(false)
                            commentAdapter.clear()
                        }
                        // SUCCESS is set first. The overload may then replace it with EMPTY.
                        viewModel.commentLoadState.value = EmptyView.ViewState.SUCCESS
                        loadComment(isRefresh, commentResult)
                    },
                    { throwable: Throwable ->
                        toastErrorFragmentDefault(throwable)
                        mViewBinding.refreshLayout.finishLoadMore()
                        if (commentAdapter.data.isEmpty()) {
                            viewModel.commentLoadState.value = EmptyView.ViewState.FAIL
                        }
                    })
        )
    }

    /**
     * isFirst is true only from the type observer, so event-driven reloads never refresh the
     * comments. On the first load, comments refresh whether the ranking request succeeds or fails.
     */
    private fun loadRankingGift(isFirst: Boolean = false) {
        disposable.add(
            viewModel.getRankingGiftList()
                .subscribe(
                    {
                        commentGift.rankGift = it
                        commentAdapter.refreshHeader()
                        // Totals missing from the response become 0 in each LiveData.
                        viewModel.coinGiftCount.value = it.totalGiftCount?.coinCount ?: 0
                        viewModel.stickGiftCount.value = it.totalGiftCount?.stickCount ?: 0
                        viewModel.micGiftCount.value = it.totalGiftCount?.micCount ?: 0
                        viewModel.giftCount.value = it.totalGiftCount?.totalCount ?: 0
                        // Written straight onto the shared MV object, so mvData observers are not
                        // notified of this change.
                        viewModel.mvData.value?.giftCount = it.totalGiftCount?.totalCount ?: 0

                        if (isFirst) {
                            loadComment(true)
                        }
                    },
                    {
                        if (isFirst) {
                            loadComment(true)
                        }

                        toastErrorFragmentDefault(it)
                    }
                )
        )
    }

    /**
     * Mutates the shared MV in place and posts MvUpdateEvent only when the count actually changed.
     * It does nothing when no MV is loaded.
     */
    private fun updateMvCommentCount(commentCount: Int) {
        val mv = viewModel.mvData.value ?: return
        if (mv.commentCount != commentCount) {
            mv.commentCount = commentCount
            EventBusHelper.getInstance().post(MvUpdateEvent(mv))
        }
    }

    private fun loadComment(isRefresh: Boolean, commentsResult: CommentsResponse?) {
        // A null response leaves the list as it is. After a refresh the adapter has already been
        // cleared by this point.
        if (commentsResult == null) {
            return
        }

        if (isRefresh) {
            // The server's total is applied only on refresh, and load-more pages never change the
            // count.
            commentsResult.count?.let {
                val count = it.toInt()
                viewModel.commentCount.value = count
                updateMvCommentCount(count)
            }
        }

        val comments = commentsResult.comments
        // A response whose only comment has id 0 is handled as an empty page. For example, a list
        // with one comment of id 0 takes the else branch.
        if (!comments.isNullOrEmpty() && !(comments.size == 1 && comments[0].id == 0L)) {
            if (isRefresh) {
                @Suppress("UNCHECKED_CAST")
                commentAdapter.refresh(comments as MutableList<Serializable>)
            } else {
                @Suppress("UNCHECKED_CAST")
                commentAdapter.onLoadMore(comments as MutableList<Serializable>)
            }
            // The cursor advances only when real comments arrived. A missing nextCursor becomes 0.
            viewModel.setCommentCursor(commentsResult.pagination?.nextCursor ?: 0L)
        } else {
            // EMPTY is shown only after a refresh that leaves the list empty. An empty load-more
            // page changes nothing here.
            if (commentAdapter.data.isEmpty() && isRefresh) {
                viewModel.commentLoadState.value = EmptyView.ViewState.EMPTY
            }
        }

        // No-more-data is set whenever hasMore is false, even when this page added comments.
        if (!commentsResult.hasMore) {
            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * A null comment starts a new comment, and a non-null one starts a reply to it. A logged-out
     * user is sent to login with analytics properties, and no input opens.
     */
    private fun startComment(comment: Comment?) {
        val isLoggedIn = AccountManager.getInstance().isLoggedIn
        if (!isLoggedIn) {
            val property = HashMap<String, String>()
            property["action"] = "comment"
            viewModel.mvData.value?.let {
                property["mv_id"] = it.mvId.toString()
            }
            property["trigger"] = "comment"
            activity?.let {
                loginJumpAction = 5
                loginJumpComment = comment
                LoginActivity.start(
                    it,
                    "playback",
                    property,
                    null,
                    null,
                    false
                )
            }
        } else {
            val current = AccountManager.getInstance().currentUser
            val isLogOffing = current?.isLogOffing == true

            val userLogOffing = comment?.user?.isLogOffing == true
            // Logging-off is checked before logged-off, for both the current user and the author
            // being replied to.
            if (isLogOffing || userLogOffing) {
                toastResourceFragmentDefault(R.string.app_user_is_logoffing)
            } else if (current?.isLogOff == true || comment?.user?.isLogOff == true) {
                toastResourceFragmentDefault(R.string.app_user_be_logoff)
            } else {
                // The global autoplay setting is saved before autoplay is turned off. The saved
                // value goes to the input fragment as autoPlayBeforeJump.
                viewModel.setAutoPlayBeforeJump(GlobalPlayer.getInstance().autoPlay)
                viewModel.autoPlay = false

                activity?.let { thisActivity ->
                    val input = KaraInputFragment.newCommentInstance(
                        comment,
                        viewModel.mvData.value,
                        viewModel.autoPlayBeforeJump,
                        false,
                        true,
                        "mv"
                    )
                    thisActivity.addFragment(
                        input, R.id.playback_state_container_fg,
                        false, null, false
                    )
                }
            }
        }
    }

    /**
     * Does nothing without a user or an activity. A missing mvIdStr is sent as the text "null".
     */
    private fun startProfile(_user: User?, refer: String) {
        if (_user == null) return
        val thisActivity = activity ?: return
        val params: HashMap<String, String> = hashMapOf(Pair("mv_id", viewModel.mvData.value?.mvIdStr.toString()))
        ProfileActivity.openProfile(_user, thisActivity, refer, params )
        // When RomUtils reports Android version seven, this activity is finished after the profile
        // opens.
        if (RomUtils.isAndroidVersionSeven()) {
            getActivity()?.finish()
        }
    }

    /**
     * Needs an MV with mvIdStr and an attached context, otherwise it returns. mv_id is appended
     * after the common parameters.
     */
    private fun gotoRank() {
        viewModel.mvData.value?.let {
            val mvIdStr = it.mvIdStr ?: return
            val context = this.context ?: return
            val url = WebViewLauncher.withCommonParams("https://api.karaoke-app.example/webkara/page/cli@rank_list@dist@mv?screen_id=rank_list_mv") + "&mv_id=" + mvIdStr
            BrowserActivity.start(context, url)
        }
    }

    /**
     * A logged-out user is sent to login with the pending action 1 and the owner's uid recorded.
     */
    private fun startGift() {
        val instance = AccountManager.getInstance()
        val isLoggedIn = instance.isLoggedIn
        if (!isLoggedIn) {
            val property = HashMap<String, String>()
            property["action"] = "gift"
            viewModel.mvData.value?.let {
                property["mv_id"] = it.mvId.toString()
            }
            viewModel.mvData.value?.let {
                property["vocal_type"] = it.vocalType.toString()
            }
            property["trigger"] = "gift"
            activity?.let {
                loginJumpAction = 1
                loginJumpUid = viewModel.mvData.value?.user?.uid ?: ""
                LoginActivity.start(
                    it,
                    "playback",
                    property,
                    null,
                    null,
                    false
                )
            }
        } else {
            val uid = viewModel.mvData.value?.user?.uid
            // Returns with no message when isDifferentUid is false for the MV owner's uid.
            if (!instance.isDifferentUid(uid)) {
                return
            }

            // Only the current user's log-off state is checked here, not the recipient's.
            val isLogOffing = AccountManager.getInstance().currentUser?.isLogOffing == true
            if (isLogOffing) {
                toastResourceFragmentDefault(R.string.app_user_is_logoffing)
            } else if (AccountManager.getInstance().currentUser?.isLogOff == true) {
                toastResourceFragmentDefault(R.string.app_user_be_logoff)
            } else {
                viewModel.setAutoPlayBeforeJump(GlobalPlayer.getInstance().autoPlay)
                viewModel.autoPlay = false

                activity?.let {
                    // The gift panel receives a one-element list holding the MV owner. Without an
                    // owner no panel opens.
                    viewModel.mvData.value?.user?.let { user ->
                        listOf(user)
                    }?.let { list ->
                        LiveRoomGiftFragment.newInstance(
                            entrancePage = "play_back", userList = list, mvInfo = viewModel.mvData.value,
                            showOkeCallback = {
                                viewModel.showOkeFragment(requireActivity())
                            },
                            showKidsMallPanelCallback = { _, _ ->
                                viewModel.showAvatarMallPanel()
                            }
                        ).show(childFragmentManager, "LiveRoomGiftFragment")
                    }
                }
            }
        }
    }

    /**
     * Only Comment payloads open the action dialog. It also receives whether the MV is the
     * viewer's own.
     */
    override fun onLongClickItem(view: View, position: Int, data: Any?) {
        when (data) {
            is Comment -> {
                CommentDialog(view.context, data, viewModel.isMineMv(), this).show()
            }
        }
    }

    /**
     * A logged-out user is sent to login with no analytics properties.
     */
    override fun onDeleteComment(comment: Comment) {
        if (!AccountManager.getInstance().isLoggedIn) {
            activity?.let {
                LoginActivity.start(
                    it,
                    "playback",
                    null,
                    null,
                    null,
                    false
                )
            }
        } else {
            // Added to the view model's disposables, not the fragment's, so clearing in
            // onDestroyView does not cancel a delete in flight.
            viewModel.disposables.add(
                RxUtils.unwrapOnMainThread(
                    viewModel.requestDeleteComment(comment))
                    .subscribe({ _ ->
                        commentAdapter.delete(comment)
                        // The count never goes below zero. For example, 0 minus 1 is clamped back
                        // to 0.
                        viewModel.commentCount.value = ((viewModel.commentCount.value ?: 0) - 1).coerceAtLeast(0)
                        if (commentAdapter.data.isEmpty()) {
                            viewModel.commentLoadState.value = EmptyView.ViewState.EMPTY
                        }
                        // 用于状态恢复，举报成功会自动删除帖子。
                        if (reportComment != null) {
                            reportComment = null
                        }
                    }, { error ->
                        toastMessageFragmentDefault(error.message)
                        if (reportComment != null) {
                            reportComment = null
                        }
                    })
            )
        }
    }

    override fun onCopyComment(comment: Comment) {
        activity?.let {
            // Type 1 comments copy convertContent, or an empty string when it is null. Other types
            // copy the raw content.
            val content = if (comment.type == 1) {
                comment.convertContent ?: ""
            } else {
                comment.content
            }

            it.copyToClipboard(content)
            it.toastResourceDefault(R.string.app_comment_copied)
        }
    }

    override fun onReportComment(comment: Comment) {
        activity?.let { thisActivity ->
            reportComment = comment
            FeedbackDialog(
                thisActivity,
                type = 99,
                sourceId = comment.id,
                sourceUid = comment.user?.uid,
                refer = "play"
            ).show()

        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    fun onReportCommentFinish(event: CommentReportEvent) {
        // A successful report on the viewer's own MV also deletes the comment, and onDeleteComment
        // clears reportComment after its request finishes. In every other case the comment is
        // forgotten at once.
        if (event.success && viewModel.isMineMv() && reportComment != null) {
            onDeleteComment(reportComment!!)
        } else {
            reportComment = null
        }
    }

    override fun onReplyComment(comment: Comment) {
        // Replies go through startComment, so they get the same login and log-off checks.
        startComment(comment)
    }

    override fun onDestroyView() {
        // Unregistering first stops events from reaching a fragment whose view is being torn down.
        EventBusHelper.getInstance().unregister(this)
        // Clearing cancels pending requests, and the composite stays usable for the next view.
        disposable.clear()
        // The adapter outlives the view, so it is detached here from the RecyclerView being
        // destroyed.
        mViewBinding.recyclerComment.adapter = null
        super.onDestroyView()
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PageShowEvent) {
        // Once both area impressions have been logged, later page-show events do nothing.
        if (isGiftReport && isCommentReport) {
            return
        }

        // Missing fields are sent as the text "null", except mv_id, which becomes an empty string.
        val property = hashMapOf(
            "play_type" to viewModel.mvData.value?.playType.toString(),
            "mv_id" to (viewModel.mvData.value?.mvId?.toString()
                ?: ""),
            "play_subtype" to viewModel.mvData.value?.playSubtype.toString(),
            "mv_type" to viewModel.mvData.value?.mvType.toString()
        )

        val location = IntArray(2)
        mViewBinding.recyclerComment.getLocationInWindow(location)
        // The list's top edge in window coordinates, in pixels.
        val y = location[1]

        val halfViewHeight = UIUtils.dp2px(
            140f,
            App.getAppContext()
        ).toInt()

        /**
         * 礼物区域约为 140dp
         */
        if (!isGiftReport && y + halfViewHeight <= UIUtils.getScreenHeight(context)) {
            isGiftReport = true
            UmengLogger.getInstance()
                .logEventWithParams(
                    "gift_area",
                    "show",
                    property
                )
        }

        val halfCommentViewHeight = UIUtils.dp2px(
            170f,
            App.getAppContext()
        ).toInt()

        /*
         * 评论区域约为 170dp
         */
        if (!isCommentReport && y + halfCommentViewHeight <= UIUtils.getScreenHeight(context)) {
            isCommentReport = true
            UmengLogger.getInstance()
                .logEventWithParams(
                    "comment_area",
                    "show",
                    property
                )
        }
    }

    /**
     * A ranking update reloads only the ranking and the gift totals. The comment list is not
     * refreshed.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    fun onEvent(e: RankingGiftUpdateEvent) {
        loadRankingGift()
    }


}
