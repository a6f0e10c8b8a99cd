/*
 * Shows the artists of one category, grouped under tag headers, with a side index that jumps to
 * each group. onViewCreated reads the title and category from the arguments written by
 * newInstance, then sets up the toolbar, the list and the index, and starts the first load.
 * loadList fetches the category's tag groups over HTTP and flattens them into header and artist
 * rows for ArtistListAdapter. It also records each tag's row position in tagMap for the index and
 * marks the list as having no more data. Requests are held in a CompositeDisposable that is
 * cleared when the view is destroyed.
 */
package com.telmezo.android.renvolix.section.artist

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ArtistInfo
import com.telmezo.android.renvolix.databinding.FragmentArtistListBinding
import com.telmezo.android.renvolix.section.search.SearchActivity
import com.telmezo.android.renvolix.utils.initRecyclerView
import com.telmezo.android.renvolix.utils.toastErrorFragment
import com.telmezo.android.renvolix.utils.unwrapOnMainThread

import io.reactivex.disposables.CompositeDisposable

class ArtistListFragment : KaraFragment<FragmentArtistListBinding>() {

    override fun getPathId(): String = "artist"

    /**
     * Set from the TYPE argument when the view is created. It is null when there is no arguments
     * bundle, and 0 when the bundle lacks the key.
     */
    private var category: Int? = null

    private fun initData(category: Int?) {
        // Shows the loading state before the first request, and both the success and the error
        // paths later call loadComplete.
        mViewBinding.emptyView.loading()
        loadList(true, category)
    }

    private fun initToolbar(title: String?) {
        mViewBinding.artistListToolbar.toolbarBack.setOnClickListener {
            activity?.onBackPressed()
        }
        mViewBinding.artistListToolbar.toolbarTitle.text = title
        mViewBinding.artistListToolbar.toolbar.setBackgroundColor(
            resources.getColor(R.color.black_seventy_four)
        )
        mViewBinding.artistListToolbar.toolbarEnd.let {
            it.setImageResource(R.drawable.search_black)
            // Opens search only while the fragment has a context.
            it.setOnClickListener { _ ->
                context?.let { context -> SearchActivity.startSearch(context) }
            }
        }
    }

    private fun initViews(category: Int?) {
        mViewBinding.artistListRv.run {
            adapter = artistListAdapter
            layoutManager = LinearLayoutManager(context)
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).also {
                it.setDrawable(ColorDrawable(resources.getColor(R.color.A1A1A6)))
                addItemDecoration(it)
            }
            this.initRecyclerView()
        }
        mViewBinding.refreshLayout.apply {
            // Pull-to-refresh is disabled, so load-more is the only gesture, and it calls loadList
            // in append mode.
            setEnableRefresh(false)
            setOnLoadMoreListener {
                loadList(false, category)
            }
        }
        mViewBinding.artistListIndex.setIndexChangeListener {
            // Scrolls to the row recorded for the chosen index entry, and an entry missing from
            // tagMap does nothing.
            tagMap[it]?.let { position -> mViewBinding.artistListRv.scrollToPosition(position) }
        }
    }

    private val disposable = CompositeDisposable()
    /**
     * Both fields are built at construction, so they exist before initViews and loadList use them,
     * whatever their position in the class.
     */
    private val artistListAdapter = ArtistListAdapter(mutableListOf())
    /**
     * Maps each tag to the position of the first artist row under its header.
     */
    private var tagMap = mutableMapOf<String, Int>()

    private fun loadList(isRefresh: Boolean, category: Int?) {
        // When category is null no request is made, and the loading state set by initData stays on
        // screen.
        category?.also {
            disposable.add(
                HttpManager.instance.getApi().getArtistInCategory(it)
                    .unwrapOnMainThread()
                    .subscribe({ data ->
                        data?.list?.also { tagList ->
                            val newData = mutableListOf<ArtistInfo>()
                            // Collects the tag strings in list order, joined with no separator, as
                            // the text for the side index.
                            val tagText = StringBuilder()
                            for (tag in tagList) {
                                // A tag with a null or empty artist list gets no header row and no
                                // index entry.
                                if (!tag.list.isNullOrEmpty()) {
                                    newData.add(ArtistInfo(-1, tag.tag, null))
                                    // The position is stored after the header is added, so it
                                    // points at the first artist. With tag A holding 2 artists
                                    // followed by tag B, A maps to 1 and B maps to 4.
                                    tagMap[tag.tag] = newData.size
                                    tagText.append(tag.tag)
                                    newData.addAll(tag.list!!)
                                }
                            }
                            // A refresh replaces the rows and a load-more appends them, and in
                            // either case an empty result leaves the adapter unchanged.
                            if (isRefresh) {
                                if (newData.isNotEmpty()) {
                                    artistListAdapter.refresh(newData)
                                }
                            } else {
                                if (newData.isNotEmpty()) {
                                    artistListAdapter.add(newData)
                                }
                            }
                            // The index text is reset to this response's tags even when no rows
                            // were added.
                            mViewBinding.artistListIndex.setIndexString(tagText.toString())
                        }
                        // Every successful response marks paging as finished, including one with
                        // null data or a null list.
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        mViewBinding.emptyView.loadComplete()
                    }, {
                        // Every failure shows a toast. A refresh then only clears the loading
                        // view, while a load-more also reports the load as unsuccessful.
                        toastErrorFragment(it)
                        if (isRefresh) {
                            mViewBinding.emptyView.loadComplete()
                        } else {
                            mViewBinding.refreshLayout.finishLoadMore(false)
                            mViewBinding.emptyView.loadComplete()
                        }
                    })
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes pending requests so their callbacks stop reaching the binding once the view is
        // gone.
        disposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = arguments?.getString("STRING")
        category = arguments?.getInt("TYPE")
        initToolbar(title)
        initViews(category)
        initData(category)
    }

    companion object {
        /**
         * Same as newInstance.
         */
        fun create(title: String, category: Int): ArtistListFragment = newInstance(title, category)

        /**
         * Stores the title and category under the STRING and TYPE keys that onViewCreated reads
         * back.
         */
        fun newInstance(title: String, category: Int): ArtistListFragment {
            return ArtistListFragment().apply {
                arguments = Bundle().apply {
                    putString("STRING", title)
                    putInt("TYPE", category)
                }
            }
        }
    }


    override fun bindingView(): FragmentArtistListBinding =
        FragmentArtistListBinding.inflate(layoutInflater)
}
