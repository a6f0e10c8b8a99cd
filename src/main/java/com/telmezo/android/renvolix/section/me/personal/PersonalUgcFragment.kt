/*
 * Shows a paged list of uploaded songs for the profile held in the activity-shared
 * PersonalViewModel. The view model drives loading: onViewCreated asks it to loadUgc, and its
 * ugcLoadSignalLiveData answers with true for a fresh load, false for the next page, or null for
 * the empty state. This fragment turns those answers into initData or loadData calls. loadData
 * fetches one page from HttpManager.api.getUgcList, starting from the cursor kept after the
 * previous page. Login-status and member-state changes send the view model back to loadUgc, and
 * subscriptions are disposed in onDestroy.
 */
package com.telmezo.android.renvolix.section.me.personal

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.databinding.FragmentPersonalUgcBinding
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.song.ugc.UgcSongUploadListAdapter
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setupLinearAdapter
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

class PersonalUgcFragment : KaraFragment<FragmentPersonalUgcBinding>() {

    companion object {

        fun createInstance(): PersonalUgcFragment {
            val fragment = PersonalUgcFragment()
            return fragment
        }

        fun newInstance(): PersonalUgcFragment = createInstance()
    }

    /**
     * Null asks for the first page. It is set from pagination.nextCursor after each successful
     * page and reset to null on every refresh.
     */
    private var cursor: Long? = null
    /**
     * Set just before a request and cleared in both callbacks. While it is true, loadData returns
     * early, so a refresh or load-more that arrives during a request is dropped.
     */
    private var isRequesting: Boolean = false
    private val viewModel: PersonalViewModel by activityViewModels()
    private val disposable: CompositeDisposable by lazy { CompositeDisposable() }
    private val adapter: UgcSongUploadListAdapter = UgcSongUploadListAdapter(arrayListOf())
    /**
     * Used as the empty-state button. It opens a page through WebViewLauncher in the activity
     * found from the clicked view, and does nothing when no activity is found.
     */
    private val retryListener = View.OnClickListener {
        val activity: Activity? = it?.findActivityOfView()
        if (null != activity) {
            WebViewLauncher.open(
                activity,
                WebViewLauncher.buildWebUrl("https://www.karaoke-app.example/static/online/cli/ugclyric/dist/thanks_list.html?screen_id=ugc_thanks_list")
            )
        }
    }
    /**
     * Attached to the no-network and failed-refresh states, so that tapping them reruns initData.
     */
    private val reloadListener = View.OnClickListener {
        initData()
    }

    /**
     * Returns false when there is no network, after showing the no-network state and ending the
     * pending refresh or load-more. Load-more ends with no-more-data, so the footer stops firing
     * on its own.
     */
    private fun checkLoad(isRefresh: Boolean): Boolean {
        if (!NetworkManager.isNetworkAvailable()) {
            // 无网状态，直接渲染无网状态
            mViewBinding.emptyView.noNetwork(reloadListener)
            mViewBinding.ugcSongUploadListRecycler.visibility = View.GONE
            if (isRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
            } else {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            hideLoading()
            return false
        }
        return true
    }

    private fun hideLoading() {
        mViewBinding.loadingLayout.setGone()
    }

    /**
     * Inside ProfileActivity the empty view shows its own loading state. Elsewhere the empty view
     * is cleared and the separate loadingLayout is shown instead; hideLoading removes it once the
     * request answers.
     */
    private fun initData() {
        if (activity is ProfileActivity) {
            mViewBinding.emptyView.loading()
        } else {
            mViewBinding.emptyView.loadComplete()
            mViewBinding.loadingLayout.setVisible()
        }
        loadData(true)
    }

    private fun initView() {
        mViewBinding.ugcSongUploadListRecycler.setupLinearAdapter(adapter)
        mViewBinding.refreshLayout.setOnRefreshListener { loadData(true) }
        mViewBinding.refreshLayout.setOnLoadMoreListener { loadData(false) }
        // Pull-to-refresh is off, so refreshes come only through initData and the view model's
        // signals.
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.emptyView.setShowImage(false)
        mViewBinding.emptyView.setRetryListener(retryListener)
        mViewBinding.emptyView.setEmptyText(
            if (viewModel.isOther() && viewModel.type == 2) getString(R.string.Profile_ManageUploadSongNullOther)
            else getString(R.string.Profile_ManageUploadSongNull)
        )
        mViewBinding.emptyView.setEmptyBtnText(getString(R.string.Profile_ManageUploadSongNullButton))
        // Retry is turned off only when isOther() is true and type is 2, the same case that picks
        // the other-user empty text above.
        mViewBinding.emptyView.setEmptyRetry(!viewModel.isOther() || viewModel.type != 2)
        // 当登录状态改变时，重新加载用户的UGC
        viewModel.loginStatusLiveData.observe(viewLifecycleOwner) { code ->
            when (code) {
                // Code 1 reloads the list through the view model.
                1 -> {
                    viewModel.loadUgc(true)
                }
                // Code 2 clears the list and shows the empty state on the user's own profile. Any
                // other profile is reloaded instead.
                2 -> {
                    if (viewModel.isMine()) {
                        adapter.refreshData(listOf())
                        mViewBinding.emptyView.loadEmpty(retryListener)
                    } else {
                        viewModel.loadUgc(true)
                    }
                }
            }
        }
        // 监听UGC加载信号
        viewModel.ugcLoadSignalLiveData.observe(viewLifecycleOwner) {
            when (it) {
                true -> {
                    initData()
                }
                false -> {
                    loadData(false)
                }
                null -> {
                    mViewBinding.emptyView.loadEmpty(retryListener)
                }
            }
        }
        // Collection runs only while the view is at least STARTED and restarts on each start. A
        // non-null code reloads the list unless isOther() is true.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                AccountManager.memberStateCodeSharedFlow.collect { code ->
                    if (!viewModel.isOther() && code != null) {
                        viewModel.loadUgc(true)
                    }
                }
            }
        }
    }

    private fun loadData(isRefresh: Boolean) {
        if (!checkLoad(isRefresh)) return
        if (isRequesting) return
        // Load-more is switched off during the request so the footer cannot ask for another page.
        // Both callbacks switch it back on.
        mViewBinding.refreshLayout.setEnableLoadMore(false)
        mViewBinding.refreshLayout.setEnableAutoLoadMore(false)
        mViewBinding.ugcSongUploadListRecycler.visibility = View.VISIBLE
        // A refresh empties the adapter and cursor first, so the request starts again at the first
        // page.
        if (isRefresh) {
            adapter.refreshData(arrayListOf())
            cursor = null
        }
        // Without a uid, no request is made and isRequesting stays false.
        val uid: String = viewModel.uid ?: return
        isRequesting = true
        disposable.add(RxUtils.run {
            HttpManager.api.getUgcList(uid, cursor).unwrapOnMainThread()
        }.subscribe({
            hideLoading()
            isRequesting = false
            mViewBinding.refreshLayout.setEnableLoadMore(true)
            mViewBinding.refreshLayout.setEnableAutoLoadMore(true)
            // A null or empty list leaves the adapter untouched. Otherwise a refresh replaces the
            // rows and a load-more appends them.
            it.list?.apply {
                if (isNotEmpty()) {
                    if (isRefresh) {
                        adapter.refreshData(this)
                    } else {
                        adapter.addData(this)
                    }
                }
            }
            // A missing pagination or nextCursor ends paging. For example, a nextCursor of 120 is
            // stored, and the next load-more sends 120.
            when (it.pagination) {
                null -> {
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                else -> {
                    if (it.pagination?.nextCursor != null) {
                        mViewBinding.refreshLayout.finishLoadMore()
                        cursor = it.pagination?.nextCursor
                    } else {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }
            if (isRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
            }
            // On a refresh, a null or empty list shows the empty state and returns before
            // loadComplete can hide it.
            if (isRefresh) {
                when (it.list) {
                    null -> {
                        mViewBinding.emptyView.loadEmpty(retryListener)
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        return@subscribe
                    }
                    else -> {
                        if (it.list?.isEmpty() == true) {
                            mViewBinding.emptyView.loadEmpty(retryListener)
                            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            return@subscribe
                        }
                    }
                }
            }
            mViewBinding.emptyView.loadComplete()
        }, {
            // A failed refresh shows the fail view with reloadListener and returns. A failed
            // load-more only finishes the footer and keeps the rows already shown.
            hideLoading()
            isRequesting = false
            toastErrorFragmentDefault(it)
            mViewBinding.refreshLayout.setEnableLoadMore(true)
            mViewBinding.refreshLayout.setEnableAutoLoadMore(true)
            if (isRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                mViewBinding.emptyView.loadFail(reloadListener)
                return@subscribe
            } else {
                mViewBinding.refreshLayout.finishLoadMore()
            }
            mViewBinding.emptyView.loadComplete()
        }))
    }

    override fun onDestroy() {
        // Pending requests are disposed before the fragment is destroyed, so no callback touches
        // the binding afterwards.
        RxUtils.disposeIfActive(disposable)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Logs on every resume, choosing the event name by whether the profile belongs to another
        // user.
        UmengLogger.logEvent("profile", if (viewModel.isOther()) "enter_tab_upload_other" else "enter_tab_upload")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView registers the observers before loadUgc runs, so the signal it produces is
        // handled by this fragment.
        initView()
        viewModel.loadUgc(true)
    }

    override fun bindingView(): FragmentPersonalUgcBinding {
        return FragmentPersonalUgcBinding.inflate(layoutInflater)
    }

}
