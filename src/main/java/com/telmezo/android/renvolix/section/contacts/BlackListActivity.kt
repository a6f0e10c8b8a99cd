/*
 * Shows a paged, pull-to-refresh list of blocked users and keeps it in step with block and unblock
 * events. loadData first calls checkLoad, which stops when there is no network. It then fetches
 * one page by pageIndex through HttpManager, merges the users into datas, and sets the refresh
 * layout and empty view from the result. The same datas list is handed to ContactsAdapter, so the
 * adapter and the EventBus handlers all change one list before notifying it. initView registers
 * with EventBus, and onDestroy unregisters it and disposes any pending requests.
 */
package com.telmezo.android.renvolix.section.contacts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.blacklist.event.BlackListUserEvent
import app.blacklist.event.RemoveBlackListUserEvent
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.GetBlackListResp
import com.telmezo.android.renvolix.data.bean.SimpleUser
import com.telmezo.android.renvolix.databinding.ActivityBlacklistBinding
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastNoNetwork
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.disposables.CompositeDisposable
import observer.ApiObserver
import org.greenrobot.eventbus.ThreadMode

class BlackListActivity : KaraActivity<ActivityBlacklistBinding>() {

    companion object {
        /**
         * Puts the optional map as a Serializable extra under "EXTRA", the key onCreate reads it
         * back from.
         */
        fun start(ctx: Context, extras: HashMap<String, String>? = null) {
            val intent = Intent(ctx, BlackListActivity::class.java)
            intent.putExtra("EXTRA", extras)
            ctx.startActivity(intent)
        }
    }

    /**
     * Guards loadData against overlapping calls. It is set before a request and cleared in both
     * onNext and onError, so a pull or scroll during a request is ignored.
     */
    private var isRequesting: Boolean = false
    /**
     * Page to request next. It is reset to 0 on refresh and raised by one only when a page brings
     * users and reports hasMore. For example, after pages 0 and 1 both report hasMore, the next
     * load-more asks for page 2.
     */
    private var pageIndex: Long = 0
    private val extras: HashMap<String, String> = HashMap()
    /**
     * Shared by reference with ContactsAdapter; every change to it in this class is followed by
     * notifyDataSetChanged.
     */
    private var datas: ArrayList<SimpleUser> = ArrayList()
    private var mContactsAdapter: ContactsAdapter? = null

    override fun getPathId(): String = "block_list"

    /**
     * Collects the list requests so onDestroy can dispose them together.
     */
    private var disposable = CompositeDisposable()

    /**
     * Given to the empty view's fail state; a retry always reloads from page 0.
     */
    private val onRetryListener = View.OnClickListener { loadData(true) }

    override fun bindingView(): ActivityBlacklistBinding {
        return ActivityBlacklistBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is checked as a HashMap before the unchecked cast, so a missing or differently
        // typed extra leaves extras empty.
        intent.getSerializableExtra("EXTRA")?.let {
            if (it is HashMap<*, *>) {
                @Suppress("UNCHECKED_CAST")
                this.extras.putAll(it as HashMap<String, String>)
            }
        }
        // initView runs first because it creates the adapter and the refresh listeners that
        // loadData relies on.
        initView()
        loadData(true)
    }

    private fun initView() {
        mViewBinding.blacklistActivityRecyclerview.layoutManager = LinearLayoutManager(this)
        mContactsAdapter = ContactsAdapter(this, datas)
        mViewBinding.blacklistActivityRecyclerview.adapter = mContactsAdapter
        mViewBinding.blacklistActivityRefreshlayout.setOnRefreshListener { loadData(true) }
        mViewBinding.blacklistActivityRefreshlayout.setOnLoadMoreListener { loadData(false) }
        // Only a count of 0 is acted on. The adapter posts it after its last item is unblocked, so
        // the empty view appears without a reload.
        mContactsAdapter!!.dataNumber.observe(this) {
            if (it == 0) {
                mViewBinding.blacklistActivityEmptyView.setEmptyText(mViewBinding.blacklistActivityEmptyView.context.getText(
                    R.string.empty_blacklist).toString())
                mViewBinding.blacklistActivityEmptyView.loadEmpty()
            }
        }
        mViewBinding.blacklistActivityBack.setOnClickListener {
            onBackPressed()
        }
        // Paired with the unregister in onDestroy; both subscriber methods below depend on this
        // registration.
        EventBus.getDefault().register(this)
    }

    /**
     * @param refresh true refresh, false to load more
     */
    private fun loadData(refresh: Boolean) {
        if (isRequesting) {
            return
        }
        // When checkLoad returns false it has already stopped the refresh or load-more indicator,
        // so nothing else needs undoing here.
        if (!checkLoad(refresh)) {
            return
        }
        isRequesting = true
        mViewBinding.blacklistActivityEmptyView.loading()

        // The list is cleared before the request. The adapter is notified from onNext, or from
        // onError on a refresh.
        if (refresh) {
            datas.clear()
            pageIndex = 0
        }

        // loadDataToggle gets false here and true in both onError and onNext, so every request
        // that starts ends with it set back to true.
        mViewBinding.blacklistActivityRefreshlayout.loadDataToggle(false)

        // pageIndex is read when the call is built, so a refresh always requests page 0.
        disposable.add(HttpManager.getApi().getBlacklist(pageIndex)
            .unwrapOnMainThread()
            .subscribeWith(object : ApiObserver<GetBlackListResp>() {
                override fun onError(e: Throwable) {
                    isRequesting = false
                    mViewBinding.blacklistActivityRefreshlayout.loadDataToggle(true)
                    // On a failed refresh the list was already cleared, so the adapter is notified
                    // and the fail view with retry replaces it. A failed load-more keeps the pages
                    // already shown.
                    if (refresh) {
                        mViewBinding.blacklistActivityRefreshlayout.finishRefresh()
                        mContactsAdapter?.notifyDataSetChanged()
                        mViewBinding.blacklistActivityRefreshlayout.finishLoadMoreWithNoMoreData()
                        mViewBinding.blacklistActivityEmptyView.loadFail(onRetryListener)
                    } else {
                        mViewBinding.blacklistActivityRefreshlayout.finishLoadMore()
                        mViewBinding.blacklistActivityEmptyView.loadComplete()
                    }
                    this@BlackListActivity.toastErrorDefault(e)
                }

                override fun onNext(response: GetBlackListResp) {
                    mViewBinding.blacklistActivityRefreshlayout.loadDataToggle(true)
                    if (refresh) {
                        mViewBinding.blacklistActivityRefreshlayout.finishRefresh()
                    }
                    isRequesting = false
                    if (response.users != null) {
                        if (response.users!!.isNotEmpty()) {
                            // Null users and users already in datas, as judged by contains, are
                            // skipped. A page that overlaps the previous one therefore adds no
                            // duplicates.
                            for (recommendUser in response.users!!) {
                                val user = recommendUser.user
                                if (user != null) {
                                    if (datas.contains(user)) {
                                        continue
                                    }
                                    datas.add(user)
                                }
                            }
                            mContactsAdapter?.notifyDataSetChanged()
                            // hasMore is nullable; only an explicit true advances the page, while
                            // null or false marks the end of the list.
                            if (response.hasMore == true) {
                                pageIndex++
                                mViewBinding.blacklistActivityRefreshlayout.finishLoadMore()
                            } else {
                                mViewBinding.blacklistActivityRefreshlayout.finishLoadMoreWithNoMoreData()
                            }
                            mViewBinding.blacklistActivityEmptyView.loadComplete()

                        } else {
                            // An empty page on refresh means there are no blocked users, so the
                            // empty text is shown. On load-more it only means the end was reached.
                            mContactsAdapter?.notifyDataSetChanged()
                            if (refresh) {
                                mViewBinding.blacklistActivityEmptyView.setEmptyText(mViewBinding.blacklistActivityEmptyView.context.getText(
                                    R.string.empty_blacklist).toString())
                                mViewBinding.blacklistActivityEmptyView.loadEmpty()
                            } else {
                                mViewBinding.blacklistActivityRefreshlayout.finishLoadMoreWithNoMoreData()
                                mViewBinding.blacklistActivityEmptyView.loadComplete()
                            }
                        }
                    } else {
                        // A null users list only shows the fail view on refresh. On load-more,
                        // the toast appears and the footer stops.
                        this@BlackListActivity.toastMessageDefault(
                            getText(R.string.empty_blacklist)
                        )
                        if (refresh) {
                            mViewBinding.blacklistActivityEmptyView.setEmptyText(mViewBinding.blacklistActivityEmptyView.context.getText(
                                R.string.empty_blacklist).toString())
                            mViewBinding.blacklistActivityEmptyView.loadFail(onRetryListener)
                        } else {
                            mViewBinding.blacklistActivityRefreshlayout.finishLoadMore()
                            mViewBinding.blacklistActivityEmptyView.loadComplete()
                        }
                    }
                }

                override fun onComplete() {}
            }))
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        disposable.disposeIfActive()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveBlacklistEvent(event: RemoveBlackListUserEvent) {
        // Removal relies on SimpleUser equality. If the user is not in the list, nothing is
        // removed and the view is just redrawn.
        datas.remove(event.user)
        mContactsAdapter?.notifyDataSetChanged()
        // Shows the same empty text as an empty first page once the last user is gone.
        if (datas.size == 0) {
            mViewBinding.blacklistActivityEmptyView.setEmptyText(mViewBinding.blacklistActivityEmptyView.context.getText(R.string.empty_blacklist)
                .toString())
            mViewBinding.blacklistActivityEmptyView.loadEmpty()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlacklistEvent(event: BlackListUserEvent) {
        // Appends at the end of the list; unlike onNext, no contains check is made.
        datas.add(event.user)
        mContactsAdapter?.notifyDataSetChanged()
        // A size of 1 means the list was empty before this add, so the empty view is switched back
        // to the list. An example is blocking a first user while the empty text is showing.
        if (datas.size == 1) {
            mViewBinding.blacklistActivityEmptyView.loadComplete()
        }
    }

    //检查网络状态，并处理异常；返回true可以请求，false不能请求
    private fun checkLoad(isRefresh: Boolean): Boolean {
        // Without a network, a page with data keeps it and shows a toast, while an empty page
        // shows the fail view with retry. Either way, the indicator matching isRefresh is stopped.
        val isNetworkAvaliable = NetworkManager.isNetworkAvailable()
        if (!isNetworkAvaliable) {
            if (datas.isNotEmpty()) { //页面有数据
                toastNoNetwork(this)
                mViewBinding.blacklistActivityEmptyView.loadComplete()
            } else { //页面无数据
                mViewBinding.blacklistActivityEmptyView.loadFail(onRetryListener)
            }
            //停止刷新
            if (isRefresh) {
                mViewBinding.blacklistActivityRefreshlayout.finishRefresh()
            } else {
                mViewBinding.blacklistActivityRefreshlayout.finishLoadMore()
            }
            return false
        }
        return true
    }

}
