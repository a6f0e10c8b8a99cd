/*
 * Shows the family square: it asks the activity-scoped KtvHomeViewModel to load the square,
 * flattens each response into typed rows for FamilySquareAdapter, and sends row clicks back to
 * view-model navigation calls. Loads start on view creation, on pull-to-refresh, on login or
 * logout events and whenever a family action state arrives. The adapter and hasNoCreateOrJoin
 * outlive the view, so click wiring and EventBus registration are set in onViewCreated and undone
 * in onDestroyView.
 */
package com.telmezo.android.renvolix.family.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.event.LoginEvent
import app.event.LogoutEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.FragmentFamilySquareBinding
import com.telmezo.android.renvolix.family.data.bean.FamilySquareResponse
import com.telmezo.android.renvolix.family.data.bean.FamilyUserItem
import com.telmezo.android.renvolix.family.data.bean.MultiFamilySquareData
import com.telmezo.android.renvolix.section.main.KtvHomeViewModel
import com.telmezo.android.renvolix.utils.setupLinearAdapter
import com.telmezo.android.renvolix.utils.showIconToast
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class FamilySquareFragment : KaraFragment<FragmentFamilySquareBinding>() {

    /**
     * Read from the arguments in initData; "mine" turns on the page-show log and the empty-family
     * toast.
     */
    private var source: String? = null
    /**
     * True until generateData finds a non-empty created or joined section in the latest response.
     */
    private var hasNoCreateOrJoin = true
    companion object {

        /**
         * A null source leaves arguments unset, so initData later reads source as null.
         */
        fun newInstance(source: String?): FamilySquareFragment {
            return FamilySquareFragment().apply {
                if (source != null) {
                    val args = Bundle()
                    args.putString("source", source)
                    arguments = args
                }
            }
        }
    }

    override fun bindingView(): FragmentFamilySquareBinding {
        return FragmentFamilySquareBinding.inflate(layoutInflater)
    }

    /**
     * Shared with the host activity, so its LiveData and load state outlive this fragment's view.
     */
    internal val viewModel: KtvHomeViewModel by activityViewModels()

    // Click codes: 1 join room, 2 open family, 3 create, 4 rank, 5 search, 6 friends' families more, 7 joined families more
    private val adapter by lazy {
        FamilySquareAdapter { action, data ->
            lifecycleScope.launchWhenResumed {
                when (action) {
                    3 -> context?.also { viewModel.createFamily(it); UmengLogger.logUmengLabel("ktv", "family_tab_create") }
                    2 -> context?.also { ctx -> (data as? FamilyUserItem)?.let { viewModel.gotoFamily(ctx, it) } }
                    1 -> context?.also { ctx -> (data as? FamilyUserItem)?.let { viewModel.joinRoom(ctx, it) } }
                    5 -> context?.also { viewModel.searchFamily(it); UmengLogger.logUmengLabel("ktv", "family_click_search") }
                    4 -> context?.also { viewModel.gotoFamilyRank(it); UmengLogger.logUmengLabel("ktv", "family_ranking") }
                    7 -> context?.also { viewModel.gotoJoinedFamilyMore(it); UmengLogger.logUmengLabel("ktv", "family_mine_more") }
                    6 -> context?.also { viewModel.gotoFriendFamilyMore(it); UmengLogger.logUmengLabel("ktv", "family_friends_more") }
                }
            }
        }
    }

    // The click callback the adapter was built with, kept so a new view can set it again.
    private val initialClickAction by lazy { adapter.clickAction }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.clickAction = initialClickAction
        EventBusHelper.register(this)
        initData()
        initView()
        initObserver()
        // Runs after initObserver, and initData has already read source for the toast check. Only
        // this first load passes false.
        viewModel.loadFamilySquare(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a fragment field and outlives the view, so its click callback is cleared
        // along with the view and set again in onViewCreated.
        adapter.clickAction = null
        EventBusHelper.unregister(this)
    }

    override fun onFirstLoad() {
        super.onFirstLoad()
        // Copies the view model's extra map and adds refer, falling back to "ktv_tab" when refer
        // is null.
        val m = HashMap<String, String>().apply {
            putAll(viewModel.extra)
            put("refer", viewModel.refer ?: "ktv_tab")
        }
        AppLog.logEvent("ktv", "family_enter", m)
    }

    /**
     * Both account events reload with true, as pull-to-refresh does; ThreadMode.MAIN delivers them
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        viewModel.loadFamilySquare(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        viewModel.loadFamilySquare(true)
    }

    private fun initData() {
        source = arguments?.getString("source")
        if (source == "mine") {
            AppLog.logLabelEvent("family_square", "page_show")
        }
    }

    private fun initView() {
        mViewBinding.recyclerView.setupLinearAdapter(adapter, false)
        mViewBinding.refreshLayout.setEnableLoadMore(false)
        mViewBinding.refreshLayout.setOnRefreshListener {
            viewModel.loadFamilySquare(true)
        }
    }

    private fun initObserver() {

        // The pair holds the response first and a flag second; a null response leaves the list and
        // the refresh spinner untouched.
        viewModel.familySquareLiveData.observe(viewLifecycleOwner, {
            val resp = it.first
            if (resp != null) {
                // Must run before the toast check below, since it recomputes hasNoCreateOrJoin for
                // this response.
                val kkData = generateData(resp)
                adapter.refreshData(kkData)
                mViewBinding.refreshLayout.finishRefresh()
                val nextCursor = resp.pagination?.nextCursorStr
                if (nextCursor.isNullOrBlank()) {
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mViewBinding.refreshLayout.finishLoadMore()
                }
                // Shown only for the "mine" entry, when this response has no created or joined
                // family and the pair's second value is false.
                if (source == "mine" && hasNoCreateOrJoin && !it.second) {
                    showIconToast(App.context, App.context.getString(R.string.Family_Empty), null)
                }
            }

        })
        viewModel.familyActionState.observe(viewLifecycleOwner, {
            if (it != null) {
                viewModel.loadFamilySquare(true)
            }
        })
    }

    /**
     * A created section becomes one type-2 row and a joined section one type-3 row. A recommended
     * or friend section becomes a header row (6 or 4) followed by one row per family (7 or 5).
     * Empty sections and unknown types add nothing. Example: create_family with one family plus
     * rec_family with two gives types [2, 6, 7, 7] and sets hasNoCreateOrJoin to false.
     */
    private fun generateData(response: FamilySquareResponse): List<MultiFamilySquareData> {
        val result = mutableListOf<MultiFamilySquareData>()
        // Reset on each call so that an earlier response cannot suppress the toast.
        hasNoCreateOrJoin = true
        response.list?.forEach { square ->
            when (square.type) {
                "create_family" -> {
                    val families = square.list
                    if (!families.isNullOrEmpty()) {
                        result.add(MultiFamilySquareData(square, 2))
                        // This flag is reset to true for each response and set to false here and
                        // for "joined_family". It gates the empty-family toast.
                        hasNoCreateOrJoin = false
                    }
                }
                "joined_family" -> {
                    val families = square.list
                    if (!families.isNullOrEmpty()) {
                        result.add(MultiFamilySquareData(square, 3))
                        hasNoCreateOrJoin = false
                    }
                }
                "rec_family" -> {
                    val families = square.list
                    if (!families.isNullOrEmpty()) {
                        result.add(MultiFamilySquareData(square, 6))
                        families.forEach {
                            result.add(MultiFamilySquareData(it, 7))
                        }
                    }
                }
                "friend_family" -> {
                    val families = square.list
                    if (!families.isNullOrEmpty()) {
                        result.add(MultiFamilySquareData(square, 4))
                        families.forEach {
                            result.add(MultiFamilySquareData(it, 5))
                        }
                    }
                }
                else -> {
                }
            }
        }
        return result
    }
}
