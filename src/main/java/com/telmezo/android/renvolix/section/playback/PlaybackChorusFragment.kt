/*
 * Shows a paged list of chorus MVs inside the playback screen, using the PlaybackViewModel owned
 * by the host activity. Each change of mvData, each retry, and each block-list change newer than
 * the last refresh call loadChorus(true); this resets the cursor, and the adapter is cleared once
 * the first page arrives. Load-more calls loadChorus(false) with the cursor taken from the
 * previous response. Nothing loads unless the current MV's vocalType is 1. isHot comes from the
 * fragment arguments and is passed to the request, and it also picks between the hot and new
 * analytics labels used by clicks, drag scrolling and reportPreviewToUmemg.
 */
package com.telmezo.android.renvolix.section.playback

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.follow.RelationshipManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.FragmentPlaybackChorusBinding
import com.telmezo.android.renvolix.section.ad.AdCommonViewHolder
import com.telmezo.android.renvolix.utils.initRecyclerView
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import io.reactivex.disposables.CompositeDisposable

class PlaybackChorusFragment : KaraBindFragment<FragmentPlaybackChorusBinding>(),
        OnItemClickListener {

    private lateinit var viewModel: PlaybackViewModel

    /**
     * Built with the fragment, not the view, so its rows outlive view recreation and must be
     * cleared by a refresh.
     */
    private val chorusAdapter = ChorusListAdapter(ArrayList(), this)

    /**
     * Holds the list requests and is cleared in onDestroyView, so a late response can't reach a
     * destroyed binding.
     */
    private var disposable = CompositeDisposable()

    /**
     * Paging position for getChorusMvList. It is 0 on a refresh, and after that it is the
     * nextCursor of the last page that returned one.
     */
    private var cursor: Long = 0

    /**
     * Stays false unless the CHORUS_HOT argument says otherwise.
     */
    var isHot = false

    private fun UmengEvent(event: String, label: String) {
        // Falls back to "0" while no MV is loaded.
        val vocalType = viewModel.mvData.value?.vocalType?.toString() ?: "0"
        UmengLogger.instance.logEventWithParams(event, label, mapOf("vocal_type" to vocalType))
    }

    override fun onClickItem(view: View, position: Int, data: Any?) {
        // Only taps on play_for_chorus_item that carry an MV open playback. Other views and
        // payloads, or a detached fragment, do nothing.
        if (view.id == R.id.play_for_chorus_item) activity?.also {
            if (data !is MV) return
            if (this.isHot) {
                UmengEvent("minisite_chorus", "click_chorus_list")
            } else {
                UmengLogger.instance.logEvent("minisite_chorus", "click_chorus_list_new")
            }
            // Hands over the tapped MV together with every row loaded so far and the "finish_list"
            // action.
            PlaybackActivity.launchWithAction(data,
                    chorusAdapter.data,
                    it,
                    "finish_list"
            )
        }
    }

    override fun initDataBinding(vb: FragmentPlaybackChorusBinding) {
        // The cast throws if the host is not PlaybackActivity. viewModel is lateinit, so this must
        // run before onViewCreated or loadChorus reads it.
        val obtainViewModel = (activity as PlaybackActivity).obtainViewModel()
        vb.vm = obtainViewModel
        viewModel = obtainViewModel
    }

    override fun getLayout(): Int {
        return R.layout.fragment_playback_chorus
    }

    companion object {
        fun newInstance(isNew: Boolean): Fragment {
            val fragment = PlaybackChorusFragment()
            val bundle = Bundle()
            // The isNew flag is stored under CHORUS_HOT and ends up in isHot.
            bundle.putBoolean("CHORUS_HOT", isNew)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Drops pending requests and the observers registered in initViews while the view still
     * exists.
     */
    override fun onDestroyView() {
        disposable.clear()
        RelationshipManager.removeObservers2(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isHot keeps its default of false when there are no arguments or the key is missing.
        if (arguments != null && requireArguments().containsKey("CHORUS_HOT")) {
            isHot = requireArguments().getBoolean("CHORUS_HOT")
        }
        initViews()
        // LiveData also delivers the value already held when the view starts, so an MV set before
        // this fragment appeared still triggers the first load.
        viewModel.mvData.observe(viewLifecycleOwner)
        {
            loadChorus(true)
        }
    }

    private fun initViews() {
        with(getMViewBinding()) {
            with(playbackChorusRv) {
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    // Last visible position recorded on a previous drag. A value of 0 means
                    // nothing has been recorded yet.
                    var mLastVisibleItemPosition = 0
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val layoutManager = recyclerView.layoutManager
                        if (layoutManager is LinearLayoutManager) {
                            val linearLayoutManager = layoutManager
                            val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                            val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                            // Close any open ad popup menus while the list scrolls
                            for (i in firstVisibleItemPosition..lastVisibleItemPosition + 1) {
                                // The range runs one past the last visible item. For first=3 and
                                // last=6 it checks child indexes 0 to 4, and the null check skips
                                // the child that doesn't exist.
                                if (recyclerView.getChildAt(i - firstVisibleItemPosition) != null && recyclerView.getChildViewHolder(recyclerView.getChildAt(i - firstVisibleItemPosition)) is AdCommonViewHolder) {
                                    val adCommonViewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i - firstVisibleItemPosition)) as AdCommonViewHolder
                                    adCommonViewHolder.hideMorePopup()
                                }
                            }
                            // Only finger drags are tracked, so flings and settling scrolls log
                            // nothing.
                            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                // Logs when a drag moves the last visible row. For example, 5
                                // followed by 6 logs, while 6 followed by 6 does not. The first
                                // recorded drag never logs.
                                if (mLastVisibleItemPosition != 0 && mLastVisibleItemPosition != lastVisibleItemPosition) {
                                    if (isHot)
                                        UmengLogger.instance.logEventWithParams(
                                            "minisite_chorus",
                                            "preview_chorus_list",
                                            mapOf("vocal_type" to "1")
                                        )
                                    else
                                        UmengLogger.instance.logEventWithParams(
                                            "minisite_chorus",
                                            "preview_chorus_list_new",
                                            mapOf("vocal_type" to "1")
                                        )
                                }
                                mLastVisibleItemPosition = lastVisibleItemPosition
                            }
                        }
                    }
                })
                adapter = chorusAdapter
                initRecyclerView(this)
            }
            // Appends the next page from the current cursor.
            playbackChorusRl.setOnLoadMoreListener {
                loadChorus(false)
            }
            // Retry starts over from the first page.
            chorusEmpty.setRetryListener { loadChorus(true) }
        }
        // The black-list observer leads to onBlackChange, which may reload the list.
        RelationshipManager.observe2(viewLifecycleOwner, requireFollowObserver(), requireBlackObserver())
    }

    @SuppressLint("CheckResult")
    private fun loadChorus(refresh: Boolean) {
        // Returns for any vocalType other than 1, including null, and leaves the list untouched.
        if (viewModel.mvData.value?.vocalType != 1) return
        if (refresh) {
            cursor = 0
            // Stamps the refresh so that onBlackChange ignores block-list changes older than this
            // request.
            recordRequestTimestamp()
        }
        disposable.add(viewModel.getChorusMvList(cursor, isHot)
                .subscribe({ response ->
                    getMViewBinding().playbackChorusRl.finishLoadMore()
                    // The list is cleared only when the response arrives, so old rows stay on
                    // screen while the request is running.
                    if (refresh) {
                        getMViewBinding().playbackChorusRl.setNoMoreData(false)
                        chorusAdapter.clear()
                    }
                    if (null != response) {
                        val mvList = response.mvs
                        if (null != mvList) {
                            chorusAdapter.onLoadMore(mvList)
                            // Posting waits for the new rows to be laid out; before layout the
                            // visible positions would be NO_POSITION.
                            if (refresh && chorusAdapter.itemCount > 0) {
                                getMViewBinding().playbackChorusRv.post {
                                    reportPreviewToUmemg()
                                }
                            }
                        }
                    }
                    showEmptyView(refresh)
                    val nextCursor =
                        response?.pagination?.nextCursor
                    // A missing response or cursor ends paging. The cursor keeps its old value and
                    // load-more is switched off.
                    if (nextCursor != null) {
                        cursor = nextCursor
                    } else {
                        getMViewBinding().playbackChorusRl.finishLoadMoreWithNoMoreData()
                    }
                }, {
                    // On error, no rows are cleared, even on a refresh. The empty view appears
                    // only if the adapter already held nothing.
                    getMViewBinding().playbackChorusRl.finishLoadMore()
                    showEmptyView(false)
                })
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Runs on both hide and show; the guard in reportPreviewToUmemg lets only the visible case
        // log.
        reportPreviewToUmemg()
    }

    // Logs one preview event for every item currently visible in the list
    private fun reportPreviewToUmemg() {
        // Skips when the page is not visible or before the binding exists.
        if (!userVisibleHint || !isBindingInitialized) return
        val layoutManager = getMViewBinding().playbackChorusRv.layoutManager ?: return
        if (layoutManager is LinearLayoutManager) {
            val linearLayoutManager = layoutManager
            val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
            // Both ends are NO_POSITION when the list has no laid-out rows, so nothing is logged.
            // For rows 2..5, four events are sent.
            if (firstVisibleItemPosition == RecyclerView.NO_POSITION || lastVisibleItemPosition == RecyclerView.NO_POSITION) return
            for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                if (isHot)
                    UmengLogger.instance.logEventWithParams(
                        "minisite_chorus",
                        "preview_chorus_list",
                        mapOf("vocal_type" to "1")
                    )
                else
                    UmengLogger.instance.logEventWithParams(
                        "minisite_chorus",
                        "preview_chorus_list_new",
                        mapOf("vocal_type" to "1")
                    )
            }
        }
    }

    private fun showEmptyView(refresh: Boolean) {
        val isEmpty = chorusAdapter.itemCount == 0
        // Tells the view model whether any chorus rows exist, whatever the state of the empty
        // view.
        viewModel.hasChorusList.value = !isEmpty
        val chorusEmpty = getMViewBinding().chorusEmpty
        // Stops here if the binding has no empty view.
        chorusEmpty ?: return
        chorusEmpty.setVisibleOrGone(isEmpty)
        if (isEmpty) {
            chorusEmpty.loadEmpty()
        }
    }

    /**
     * Follow changes need no reload here.
     */
    override fun onFollowChange(timestamp: Long) {
        super.onFollowChange(timestamp)
    }

    override fun onBlackChange(timestamp: Long) {
        super.onBlackChange(timestamp)
        // Reloads only for block-list changes made after the last refresh request, so changes this
        // list already reflects don't trigger another load.
        if (timestamp > lastRequestTimestamp) {
            loadChorus(true)
        }
    }
}
