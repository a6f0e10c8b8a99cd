/*
 * Shows a topic's items in a load-more list and logs which music videos scroll into view.
 * onViewCreated runs initIntent, then initViews, then initData. Each load-more or retry asks the
 * view model for another page, and the result observer appends it to the adapter. The adapter is
 * created with the fragment, not with its view, so items already loaded are kept when the view is
 * rebuilt.
 */
package com.telmezo.android.renvolix.topic

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.databinding.FragmentCommonListLayoutBinding
import com.telmezo.android.renvolix.section.discover.recommend.RecommendRvAdapter
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import app.stats.VisitTracker

class TopicListFragment : KaraFragment<FragmentCommonListLayoutBinding>() {
    private var mAdapter = RecommendRvAdapter(ArrayList(), "hashtag_profile")
    private var refer: String? = null
    private var extra: java.util.HashMap<String, String>? = null
    private val viewModel: TopicHomeViewModel by viewModels()
    private var lastResult: Any? = null

    private fun initData() {
        // An empty adapter means nothing has been fetched yet; otherwise the kept items are shown
        // straight away without a request.
        if (mAdapter.itemCount == 0) {
            viewModel.getTopicListData()
        } else {
            mViewBinding.commonEmptyView.loadComplete()
        }
        viewModel.topicResult.observe(viewLifecycleOwner) { data ->
            if (data != null && data === lastResult) return@observe
            lastResult = data
            // A null result only ends the load-more spinner, and shows the empty view with retry
            // when nothing is listed.
            if (data == null) {
                mViewBinding.commonRefreshLayout.finishLoadMore()
                if (mAdapter.itemCount == 0) {
                    mViewBinding.commonEmptyView.loadEmpty(onRetryListener)
                }
                return@observe
            }
            val items = data?.items ?: ArrayList()
            mAdapter.addData(items)
            mViewBinding.commonRefreshLayout.finishLoadMore()
            // A page of fewer than 10 items counts as the last one: 7 items turn load-more off, 10
            // keep it on.
            mViewBinding.commonRefreshLayout.setEnableLoadMore(items.size >= 10)
            if (mAdapter.itemCount == 0 && items.isEmpty()) {
                mViewBinding.commonEmptyView.loadEmpty(onRetryListener)
            } else {
                mViewBinding.commonEmptyView.loadComplete()
            }
        }
    }

    private fun initIntent() {
        refer = arguments?.getString("REFER")
        // The cast gives null when "EXTRA" is missing or is not a HashMap.
        extra = arguments?.getSerializable("EXTRA") as? HashMap<String, String>
        viewModel.sortType = arguments?.getString("sort_type") ?: "time"
        // When arguments exist but newInstance was given no topicId, getLong returns 0, so -1 is
        // used only when arguments is null.
        viewModel.topicId = arguments?.getLong("topic_id") ?: -1L
        // For topic 42 sorted by time this passes "42:time".
        updateNodeId("${viewModel.topicId}:${viewModel.sortType}")
    }

    private fun initViews() {
        // Shows loading until initData or the first result switches the empty view.
        mViewBinding.commonEmptyView.loading()
        val itemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(resources.getDrawable(R.drawable.ic_divider_gray))
        mViewBinding.commonCommonRv.apply {
            setPadding(0, DensityUtils2.dpIntToPxWithContext(requireContext(), 5).toInt(), 0, 0)
            layoutManager = LinearLayoutManager(activity)
            adapter = mAdapter
            addItemDecoration(itemDecoration)
            // Log music videos that become visible in the list
            addViewImpressionCallback {
                for (position in it) {
                    // Skips positions outside the adapter's current data.
                    if (position in 0 until mAdapter.data.size) {
                        val data = mAdapter.data[position] as RecommendItem
                        // Only music_video items whose payload is an MV are logged, with their
                        // list position.
                        if ("music_video" == data.type && data.data is MV) {
                            val mv = data.data as MV
                            VisitTracker.logMvItemShow(
                                mv,
                                "hashtag_profile",
                                position,
                                mv.serverLogExtra
                            )
                        }
                    }
                }
            }
        }

        // Pull-to-refresh is off; new data only arrives by appending further pages.
        mViewBinding.commonRefreshLayout.setEnableRefresh(false)
        mViewBinding.commonRefreshLayout.setEnableLoadMore(true)
        mViewBinding.commonRefreshLayout.setOnLoadMoreListener {
            viewModel.getTopicListData()
        }
    }

    /**
     * Refetches through the view model and is used by the empty view after a failed or empty load.
     */
    private val onRetryListener = View.OnClickListener { viewModel.getTopicListData() }

    override fun bindingView(): FragmentCommonListLayoutBinding {
        return FragmentCommonListLayoutBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initIntent must come first so topicId and sortType are set before initData makes its
        // first request.
        initIntent()
        initViews()
        initData()
    }

    companion object {
        fun newInstance(
            topicType: String = "time",
            topicId: Long? = null,
            refer: String? = null,
            extra: HashMap<String, String>? = null
        ): Fragment {
            return TopicListFragment().apply {
                arguments = Bundle().apply {
                    putString("sort_type", topicType)
                    putString("REFER", refer)
                    putSerializable("EXTRA", extra)
                    // topic_id is written only when given, which leaves the key absent for a null
                    // topicId.
                    topicId?.let { putLong("topic_id", it) }
                }
            }
        }
    }
}
