/*
 * Pages the favourite MV list with a cursor. A refresh resets the cursor to 0 and replaces the
 * list, while load-more uses the stored cursor and appends. Each response stores the next cursor,
 * or null when there is none, and settles the refresh layout and the empty view. Requests live in
 * a CompositeDisposable that is cleared with the view.
 */
package com.telmezo.android.renvolix.section.me.collection

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.databinding.FragmentCommonCollectionBinding
import com.telmezo.android.renvolix.section.me.collection.adapter.CommonCollectionAdapter
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable

/**
 * The signed-in user's favourite MVs, a page at a time (/x/mv/favorite/list, cursor paging);
 * pull to refresh starts again from the first page.
 */
class CommonCollectionFragment : KaraFragment<FragmentCommonCollectionBinding>() {

    companion object {
        private const val TYPE = "type"

        fun newInstance(type: Int = 0) = CommonCollectionFragment().apply {
            arguments = Bundle().apply { putInt(TYPE, type) }
        }
    }

    private val disposables = CompositeDisposable()
    /**
     * The type comes from the arguments, defaulting to 0 when none were set.
     */
    private val adapter by lazy { CommonCollectionAdapter(mutableListOf(), arguments?.getInt(TYPE) ?: 0) }

    /** 0 asks for the first page; null once the server has no next page. */
    private var cursor: Long? = 0L

    override fun bindingView(): FragmentCommonCollectionBinding =
        FragmentCommonCollectionBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.commonCollectionRecycler.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.commonCollectionRecycler.adapter = adapter
        mViewBinding.refreshLayout.setOnRefreshListener { loadData(true) }
        mViewBinding.refreshLayout.setOnLoadMoreListener { loadData(false) }
        mViewBinding.emptyView.loading()
        loadData(true)
    }

    override fun onDestroyView() {
        // Pending requests are dropped so their callbacks never touch the binding after the view
        // is gone.
        disposables.clear()
        super.onDestroyView()
    }

    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) cursor = 0L
        // A null cursor means the last page was reached: no request is made, and load-more is
        // closed as finished.
        val from = cursor ?: run {
            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            return
        }
        disposables.add(
            HttpManager.api.getFavoriteList(from).unwrapOnMainThread().subscribe({ result ->
                val list = result.list ?: emptyList()
                if (isRefresh) adapter.refreshData(list) else adapter.addData(list)
                // For example, nextCursor 20 is kept, while 0, a negative value or a missing
                // pagination gives null, which ends paging.
                cursor = result.pagination?.nextCursor?.takeIf { it > 0 }
                mViewBinding.refreshLayout.finishRefresh()
                mViewBinding.refreshLayout.finishLoadMore()
                if (adapter.itemCount == 0) mViewBinding.emptyView.loadEmpty() else mViewBinding.emptyView.loadComplete()
            }, {
                mViewBinding.refreshLayout.finishRefresh(false)
                mViewBinding.refreshLayout.finishLoadMore(false)
                // On failure, an existing list stays shown; the fail state appears only when
                // nothing is loaded.
                if (adapter.itemCount == 0) mViewBinding.emptyView.loadFail()
            })
        )
    }
}
