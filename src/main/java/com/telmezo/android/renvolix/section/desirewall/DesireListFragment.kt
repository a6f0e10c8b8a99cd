/*
 * Shows a paged list of wishes, either those sent to the user or those the user picked, chosen by
 * an int type. Loading waits until the fragment is visible: onResume or setUserVisibleHint calls
 * initData, and hasLoaded keeps this to one start per view. loadData requests one page at the
 * current cursor. processOnSuccess then replaces or appends rows and advances the cursor, while
 * processOnError shows a failure with retry. Type, refer and extra are read in onViewCreated
 * before initView builds the adapter from them, and follow events from the event bus update the
 * listed users.
 */
package com.telmezo.android.renvolix.section.desirewall

import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.WishListBean
import com.telmezo.android.renvolix.databinding.FragmentBaseRecyclerBinding
import com.telmezo.android.renvolix.section.desirewall.adapter.DesireListAdapter
import com.telmezo.android.renvolix.utils.bindAdapter
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.event.FollowChangedEvent
import org.greenrobot.eventbus.Subscribe
import app.eventbus.EventBusHelper
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.ThreadMode

class DesireListFragment : KaraFragment<FragmentBaseRecyclerBinding>() {

    private val disposables = CompositeDisposable()
    private lateinit var adapter: DesireListAdapter
    /**
     * Set before the request is sent, so a failed first load still counts as loaded. Retrying goes
     * through retryListener rather than another visibility change.
     */
    private var hasLoaded = false
    private var desireType: Int = WISH_TO_ME
    /**
     * Zero asks for the first page. After each successful page it holds the server's next cursor.
     */
    private var cursor = 0L
    private var refer: String? = null
    private var extra: HashMap<String, String>? = null


    /**
     * Retrying restarts from the first page and shows the loading state again.
     */
    private val retryListener = View.OnClickListener {
        initData()
    }

    private fun initData() {
        mViewBinding.emptyView.visibility = View.VISIBLE
        mViewBinding.emptyView.loading()
        hasLoaded = true
        loadData(true)
    }

    private fun initView() {
        // The adapter keeps the type, refer and extra it was built with, so these must be set
        // before initView runs.
        adapter = DesireListAdapter(ArrayList(), desireType, refer, extra).apply {
            needPlayerBottom = true
        }
        mViewBinding.recyclerView.bindAdapter(adapter, false)
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
        // Pull-to-refresh is off. Only load-more at the bottom fetches pages, and only initData
        // starts over.
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.emptyView.setEmptyRetry(false)
        mViewBinding.emptyView.setEmptyText(resources.getString(R.string.Friend_NoneData))
    }

    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            // Clears the rows and resets the cursor before the request, so old rows do not stay
            // visible while the first page loads.
            adapter.refreshData(ArrayList())
            cursor = 0
        }
        // A type matching neither constant sends no request and leaves the loading state showing.
        if (desireType == WISH_TO_ME) {
            disposables.add(HttpManager.getApi().getWishToMe(cursor).unwrapOnMainThread()
                    .subscribe({ processOnSuccess(it, isRefresh) },
                            { processOnError(it, isRefresh) }))
        } else if (desireType == DESIRE_BY_ME) {
            disposables.add(HttpManager.getApi().getWishByMe(cursor).unwrapOnMainThread()
                    .subscribe({ processOnSuccess(it, isRefresh) },
                            { processOnError(it, isRefresh) }))
        }
    }

    private fun processOnError(it: Throwable, isRefresh: Boolean) {
        toastErrorFragmentDefault(this, it)
        // Stops the load-more spinner and shows the failure view, whether a first load or a later
        // page failed.
        mViewBinding.refreshLayout.finishLoadMore()
        mViewBinding.emptyView.loadFail(retryListener)
    }

    private fun processOnSuccess(it: WishListBean, isRefresh: Boolean) {
        val wishes = it.wishes
        // A null list leaves the adapter as it was.
        if (wishes != null) {
            if (isRefresh) {
                adapter.refreshData(wishes)
            } else {
                adapter.addData(wishes)
            }
        }
        mViewBinding.emptyView.loadComplete()
        val nextCursor = it.pagination?.nextCursor
        // A non-null cursor means more pages exist. For example, nextCursor 20 makes the next
        // load-more send 20. A null cursor marks the last page and stops further load-more.
        if (nextCursor != null) {
            cursor = nextCursor
            mViewBinding.refreshLayout.finishLoadMore()
        } else {
            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        // The empty view is shown only for an empty first page. An empty later page keeps the rows
        // already listed.
        if (isRefresh && (wishes == null || wishes.isEmpty())) {
            mViewBinding.emptyView.loadEmpty(null)
        }
    }

    override fun getPathId(): String {
        // Reads TYPE from the arguments, not from desireType, so a type restored only from saved
        // state is not used here.
        return when (arguments?.getInt("TYPE")) {
            WISH_TO_ME -> "tome"
            DESIRE_BY_ME -> "picked"
            else -> super.getPathId()
        }
    }

    override fun getPathLevel(): Int {
        return 2
    }
    
    override fun onDestroyView() {
        // Disposing pending requests keeps callbacks from touching a destroyed view. Resetting
        // hasLoaded makes a recreated view load again.
        disposables.clear()
        hasLoaded = false
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(event: FollowChangedEvent) {
        // Events can arrive before initView or after detach. This check avoids reading the
        // lateinit adapter too early.
        if (this::adapter.isInitialized && isAdded) {
            adapter.refreshFollowState(event.user.uid, event.user.relation, isResumed)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isVisible && userVisibleHint && !hasLoaded) {
            initData()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("TYPE", desireType)
        outState.putString("REFER", refer)
        outState.putSerializable("EXTRA", extra)
        super.onSaveInstanceState(outState)
    }

    override fun getPathMutex(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state takes precedence over the arguments.
        if (savedInstanceState != null) {
            desireType = savedInstanceState.getInt("TYPE")
            refer = savedInstanceState.getString("REFER")
            extra = savedInstanceState.getSerializable("EXTRA") as? HashMap<String, String>
        } else {
            // Bundle.getInt returns 0 for a missing key, and 0 matches neither type constant.
            arguments?.let { desireType = it.getInt("TYPE") }
            arguments?.getString("REFER")?.also { refer = it }
            val arg = (arguments?.getSerializable("EXTRA")) as? HashMap<String, String>
            if (arg != null) {
                extra = arg
            }

        }
        initView()
        // Registered here and unregistered in onDestroyView, so events follow the view's lifetime.
        EventBusHelper.register(this@DesireListFragment)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // If the hint arrives before attach, loading waits for onResume instead.
        if (isAdded && isVisibleToUser && !hasLoaded) {
            initData()
        }
    }

    override fun bindingView(): FragmentBaseRecyclerBinding {
        return FragmentBaseRecyclerBinding.inflate(layoutInflater)
    }

    companion object {

        const val WISH_TO_ME = 1 // type of wish to me
        const val DESIRE_BY_ME = 2 // type of wish by me

        /**
         * Values go into the arguments so the fragment can read them again after being recreated.
         */
        fun newInstance(desireType: Int, refer: String?, extra: HashMap<String, String>?): DesireListFragment {
            return DesireListFragment().apply {
                this.arguments = Bundle().apply {
                    putInt("TYPE", desireType)
                    putString("REFER", refer)
                    putSerializable("EXTRA", extra)
                }
            }
        }

    }
}
