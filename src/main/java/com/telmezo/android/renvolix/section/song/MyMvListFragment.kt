/*
 * Shows a vertical list of the user's MV items that MyMvViewModel loads, and the "REFER" argument
 * changes how the list behaves. The create method stores refer and extra in the arguments, and
 * onViewCreated reads them back, sets up the list and refresh layout, then starts observing.
 * initIntent must run first, because initViews and initData use the adapter it builds and the
 * refer value it sets. Each result from the view model is added to the adapter, closes the
 * load-more spinner and sets the empty or complete state. onResume logs which tab was entered.
 */
package com.telmezo.android.renvolix.section.song

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.FragmentCommonListLayoutBinding

class MyMvListFragment : KaraFragment<FragmentCommonListLayoutBinding>() {

    /**
     * Holds the "REFER" argument: "local" turns off paging and the short-page top-up, and
     * "publish" allows load-more even when the content doesn't fill the screen.
     */
    private var refer: String? = null

    private var extra: HashMap<String, String>? = null

    private val viewModel by viewModels<MyMvViewModel>()

    private lateinit var mAdapter: MyMvListAdapter

    /**
     * The empty view's retry calls the same fetch that load-more uses.
     */
    private val onRetryListener = View.OnClickListener {
        viewModel.getData()
    }

    private fun initData() {
        viewModel.getData()
        // The observer is tied to viewLifecycleOwner, so it ends with the view. A null result is
        // shown as an empty batch, but it also stops the top-up fetch below.
        viewModel.result.observe(viewLifecycleOwner) { sources ->
            val data = sources ?: arrayListOf()
            mAdapter.add(data)
            mViewBinding.commonRefreshLayout.finishLoadMore()
            // The empty state appears only when the adapter holds nothing and this batch is empty,
            // for example when the first fetch returns null.
            if (mAdapter.itemCount == 0 && data.isEmpty()) {
                mViewBinding.commonEmptyView.loadEmpty(onRetryListener)
            } else {
                mViewBinding.commonEmptyView.loadComplete()
            }
            // 在允许加载更多的情况下，数据不足一页时继续查询后续数据
            if (viewModel.enableLoadMore.value == true) {
                // 本地数据目前没有分页，查不够就直接只显示有的
                if (sources != null && mAdapter.datas.size < 10 && refer != "local") {
                    // Each non-null result below 10 items starts another fetch, so this repeats until the
                    // list holds 10, a fetch fails, or load-more is turned off.
                    viewModel.getData()
                }
            }
        }
        viewModel.enableLoadMore.observe(viewLifecycleOwner) {
            mViewBinding.commonRefreshLayout.setEnableLoadMore(it)
        }
    }

    private fun initIntent() {
        refer = arguments?.getString("REFER")
        // This is an unchecked cast: a missing value or any other type gives null.
        extra = arguments?.getSerializable("EXTRA") as? HashMap<String, String>
        viewModel.setRefer(refer)
        mAdapter = MyMvListAdapter(arrayListOf(), refer)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initViews() {
        mViewBinding.commonEmptyView.loading()
        val decoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        // divider drawable resource
        decoration.setDrawable(resources.getDrawable(2131233472, context?.theme))
        mViewBinding.commonCommonRv.layoutManager = LinearLayoutManager(activity)
        mViewBinding.commonCommonRv.adapter = mAdapter
        mViewBinding.commonCommonRv.addItemDecoration(decoration)
        // Pull-to-refresh is off, so only load-more fetches more data.
        mViewBinding.commonRefreshLayout.setEnableRefresh(false)
        mViewBinding.commonRefreshLayout.setEnableAutoLoadMore(true)
        if (refer == "publish") {
            mViewBinding.commonRefreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        }
        // 本地曲目暂不支持翻页
        mViewBinding.commonRefreshLayout.setEnableLoadMore(refer != "local")
        mViewBinding.commonRefreshLayout.setOnLoadMoreListener {
            viewModel.getData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Any refer other than "publish", including null, is logged as the local tab.
        if (refer == "publish") {
            UmengLogger.onEvent("sing_video", "enter_published_tab")
        } else {
            UmengLogger.onEvent("sing_video", "enter_local_tab")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initIntent()
        initViews()
        initData()
    }

    companion object {

        fun create(refer: String? = null, extra: HashMap<String, String>? = null): Fragment {
            val fragment = MyMvListFragment()
            val args = Bundle()
            args.putString("REFER", refer)
            args.putSerializable("EXTRA", extra)
            fragment.arguments = args
            fragment.setLocalPathId(refer)
            fragment.setLocalPathParent("com.telmezo.android.renvolix.section.song.MyMvActivity")
            return fragment
        }

        /**
         * Same as create but with no extra map.
         */
        fun newInstance(refer: String?): Fragment = create(refer)
    }

    /**
     * Inflates with the fragment's layoutInflater and no parent view.
     */
    override fun bindingView(): FragmentCommonListLayoutBinding {
        return FragmentCommonListLayoutBinding.inflate(layoutInflater)
    }
}
