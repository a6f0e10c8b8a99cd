/*
 * Lists the user's recent non-official contacts, with pull-to-refresh and an empty or error view.
 * Each load passes a network check and a login check, keeps one request in httpDisposable, and
 * lets RecentChatLoadObserver fill the adapter and settle both views. Row clicks go to
 * RecentChatActivity's callback. In multi-select mode they go to the activity instead, which sends
 * selection changes back through onSelectItemChanged.
 */
package com.telmezo.android.renvolix.common.im

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.data.bean.RecentContactsResp
import com.telmezo.android.renvolix.data.bean.RecentUserResp
import com.telmezo.android.renvolix.databinding.FragmentRecentChatBinding
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastNoNetwork
import io.reactivex.disposables.Disposable
import observer.ApiObserver

class RecentChatFragment : KaraBindFragment<FragmentRecentChatBinding>(),
        RecentChatRvAdapter.ItemClickListener,
        RecentChatActivity.OnSelectItemChangedListener {
    companion object {
        fun create(): RecentChatFragment{
            return RecentChatFragment()
        }

        fun newInstance(): RecentChatFragment = create()
    }

    private var httpDisposable: Disposable? = null
    /**
     * Reset to 0 on each refresh and raised by one for every response that adds non-official
     * contacts.
     */
    private var cursor = 0
    private var adapter: RecentChatRvAdapter? = null

    /**
     * Retry from the empty view restarts as a full refresh with the loading state, and does
     * nothing once the fragment has no context.
     */
    private val onRetryListener = View.OnClickListener {
        if(context == null) return@OnClickListener
        initData()
    }

    /**
     * 加载数据前检查(是否联网)
     */
    private fun checkLoad(isRefresh: Boolean) : Boolean{
        // Returns false only when a context exists and the network is down; without a context the
        // load goes ahead.
        val context = context
        if(context != null){
            if(!NetworkManager.instance.isNetworkAvailable()){
                // With rows already shown (say 3 contacts), only a toast appears and the list
                // stays; with none, the no-network page with retry replaces it.
                if(adapter?.data?.isNotEmpty() == true){
                    toastNoNetwork(context)
                    mViewBinding.emptyView.loadComplete()
                }else{
                    mViewBinding.emptyView.noNetwork(onRetryListener)
                }
                if(isRefresh){
                    mViewBinding.refreshLayout.finishRefresh()
                }else{
                    mViewBinding.refreshLayout.finishLoadMore()
                }
                return false
            }
        }
        return true
    }

    private fun initData() {
        mViewBinding.emptyView.loading()
        loadData(true)
    }

    /**
     * With no activity the adapter stays null, so later adapter?. calls do nothing.
     */
    private fun initView() {
        val context = activity ?: return
        val dividerItemDecoration =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(resources.getDrawable(R.drawable.recycler_divider_item))
            }
        // Multi-select mode is read once here, so a later change to the flag does not reach this
        // adapter.
        adapter = RecentChatRvAdapter(ArrayList(), this ,isMultiSelect = RecentChatActivity.isSelectMultiContacts)
        mViewBinding.commonRv.layoutManager = LinearLayoutManager(context)
        mViewBinding.commonRv.adapter = adapter
        mViewBinding.commonRv.addItemDecoration(dividerItemDecoration)
        mViewBinding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
    }

    /**
     *　加载数据
     */
    private fun loadData(isRefresh: Boolean){
        if(!checkLoad(isRefresh)) return
        if (!AccountManager.isLoggedIn()) {
            return
        }
        mViewBinding.commonRv.visibility = View.VISIBLE
        if(isRefresh) cursor = 0
        // Cancelling the previous request means only the newest response updates the list; for
        // example, a pull-to-refresh during load-more drops the load-more result.
        httpDisposable?.dispose()
        httpDisposable = ResponseUnwrapper.unwrapOnMainThread(HttpManager.api.getRecentContacts())
            .subscribeWith(RecentChatLoadObserver(isRefresh, this))
    }

    override fun getLayout(): Int {
        return R.layout.fragment_recent_chat
    }

    override fun initDataBinding(vb: FragmentRecentChatBinding) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        httpDisposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    /**
     * callback of RV item click
     */
    override fun onClickRecentItem(view: View, item: RecentContactsItem) {
        val context = activity ?: return
        //多选联系人
        if(RecentChatActivity.isSelectMultiContacts){
            // The activity is told of the click, then the row is rebound so its checkbox reflects
            // isSelected.
            if(context is RecentChatActivity){
                context.onSelectItemChanged(item ,0)
                adapter?.apply {
                    notifyItemChanged(data.indexOf(item))
                }
            }
        }else{//单选联系人
            RecentChatActivity.clickUserCallback?.invoke(item ,context)
        }
    }

    /**
     * callback of multi selection choice item changed
     */
    override fun onSelectItemChanged(item: RecentContactsItem) {
        val adapter = adapter ?:return
        // Matches by uid rather than by instance, so a copy sent from the activity updates the
        // adapter's own item; an unknown uid changes nothing.
        adapter.data.find {
            it.uid == item.uid
        }?.apply {
            isSelected = item.isSelected
            adapter.notifyItemChanged(adapter.data.indexOf(this))
        }
    }

    class RecentChatLoadObserver(private val isRefresh: Boolean, private val fragment: RecentChatFragment) : ApiObserver<RecentUserResp>() {
        override fun onComplete() {
        }

        override fun onNext(t: RecentUserResp) {
            //fault-tolerance compatible
            t.recentContacts?.let {chatList->
                val data = chatList.filter {
                    // Keeps only items whose official is exactly false; a null value counts as
                    // official and is dropped.
                    it.official == false
                }
                // An empty load-more leaves the list alone, but a refresh always replaces it, so
                // an empty refresh clears the old rows.
                if(data.isNotEmpty() || isRefresh){
                    if(isRefresh){
                        fragment.adapter?.refreshData(data)
                    }else{
                        fragment.adapter?.addData(data)
                    }
                    if(data.isNotEmpty()) fragment.cursor++
                }
            }
            if(isRefresh){
                fragment.mViewBinding.refreshLayout.finishRefresh()
            }
            // Called after every successful response, so the list is treated as one page and
            // load-more turns off after it.
            fragment.mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            //if the loaded data is empty, show empty layout while is refreshing.
            if(isRefresh){
                // The empty layout is chosen from the unfiltered list: if the server returns only
                // official contacts, the list is empty but loadComplete is still shown.
                t.recentContacts?.let {
                    if(it.isNotEmpty()){
                        fragment.mViewBinding.emptyView.loadComplete()
                    }else{
                        fragment.mViewBinding.emptyView.loadEmpty(fragment.onRetryListener)
                    }
                }?:let {
                    fragment.mViewBinding.emptyView.loadEmpty(fragment.onRetryListener)
                }
            }else{
                fragment.mViewBinding.emptyView.loadComplete()
            }
        }

        /**
         * A failed refresh shows the failure page with retry; a failed load-more only stops its
         * spinner and keeps the rows.
         */
        override fun onError(e: Throwable) {
            fragment.toastErrorFragmentDefault(e)
            if (isRefresh) {
                fragment.mViewBinding.refreshLayout.finishRefresh()
                fragment.mViewBinding.emptyView.loadFail(fragment.onRetryListener)
            } else {
                fragment.mViewBinding.refreshLayout.finishLoadMore()
                fragment.mViewBinding.emptyView.loadComplete()
            }
        }

    }
}
