/*
 * Shows a full-screen dialog listing traffic box records, either the sent list or the received
 * list depending on type. The caller sets type and ownerId, usually through newInstance, before
 * the view exists. onViewCreated copies them into TrafficListVM, sets up the views, subscribes to
 * the list LiveData and then requests the first page. Refresh, load-more and empty-view retry all
 * call getTrafficBoxData, and each list emission ends the loading indicators and switches between
 * the empty view and the adapter.
 */
package com.telmezo.android.renvolix.live.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.TrafficRecordItem
import com.telmezo.android.renvolix.databinding.FragmentTrafficSendListBinding
import com.telmezo.android.renvolix.live.adapter.TrafficSendListAdapter
import com.telmezo.android.renvolix.live.viewmodels.TrafficListVM
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment

class TrafficBoxSendListDialog : KaraDialogFragment<FragmentTrafficSendListBinding>() {
    private val model by viewModels<TrafficListVM>()

    /**
     * Lazy, so the adapter reads model.type only on first use in initViews, after initData has
     * copied type into the model.
     */
    private val mAdapter by lazy {
        TrafficSendListAdapter(model.type, ::clickItem)
    }

    private fun clickItem(data: TrafficRecordItem, pos: Int) {
    }

    /**
     * Defaults to the sent list; it is only read in initData, so changing it after the view is
     * created has no effect.
     */
    var type: Int = TRAFFIC_LIST_SEND

    var ownerId: String? = null

    /**
     * Must run before initViews and the first fetch, because the title, adapter and dismiss logic
     * read the type from the model, not from this field.
     */
    private fun initData() {
        model.ownerId = ownerId
        model.type = type
    }

    private fun initObservers() {
        model.list.observe(viewLifecycleOwner) { data ->
            mViewBinding.refreshLayout.finishRefresh()
            mViewBinding.refreshLayout.finishLoadMore()
            // Load-more stays enabled only while the model reports more pages.
            mViewBinding.refreshLayout.setEnableLoadMore(model.hasLoadMore)
            // A null or empty result shows the empty view, whose retry reloads from the first
            // page.
            if (data.isNullOrEmpty()) {
                mViewBinding.emptyView.loadEmpty(retryListener)
            } else {
                mViewBinding.emptyView.loadComplete()
                mAdapter.refreshData(data)
            }
        }
    }


    private fun initViews() {
        mViewBinding.emptyView.loading()

        mViewBinding.trafficSendListTitle.setTextRes(
            if (model.type == TRAFFIC_LIST_SEND) {
                R.string.traffic_send_list
            } else {
                R.string.traffic_receive_list
            }
        )
        // true is passed for refresh, retry and the initial load; false is passed only for
        // load-more.
        mViewBinding.refreshLayout.setOnRefreshListener {
            model.getTrafficBoxData(true)
        }

        mViewBinding.refreshLayout.setOnLoadMoreListener {
            model.getTrafficBoxData(false)
        }

        mViewBinding.refreshLayout.setEnableAutoLoadMore(true)

        mViewBinding.trafficSendListTop.setOnClickListener {
            dismissDialog()
        }

        val layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.trafficSendListRv.layoutManager = layoutManager
        mViewBinding.trafficSendListRv.adapter = mAdapter
    }

    override fun dismissDialog() {
        super.dismissDialog()
        // Only the sent list notifies the model when dismissed.
        if (model.type == TRAFFIC_LIST_SEND) {
            model.setTrafficListDismissShowBox("traffic_fragment")
        }
    }

    private val retryListener = View.OnClickListener {
        model.getTrafficBoxData(true)
    }

    override fun bindingView(): FragmentTrafficSendListBinding {
        return FragmentTrafficSendListBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        // Makes the window fill the screen with no padding and no dimming before the base onResume
        // runs.
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = params

        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setDimAmount(0F)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
        initViews()
        initObservers()
        model.getTrafficBoxData(true)

        if (model.type == TRAFFIC_LIST_SEND) {
            AppLog.logUserAction("banner","show", hashMapOf("banner_name" to "my_flow_giftpack_record_page"))
        } else {
            AppLog.logUserAction("banner","show", hashMapOf("banner_name" to "room_flow_giftpack_record_page"))
        }
    }

    companion object {
        /**
         * 送出榜
         */
        const val TRAFFIC_LIST_SEND = 1

        /**
         * 受赠榜
         */
        const val TRAFFIC_LIST_RECEIVE = 2

        /**
         * type should be TRAFFIC_LIST_SEND or TRAFFIC_LIST_RECEIVE; any other value, such as 3,
         * gets the received-list title and no dismiss notification.
         */
        fun newInstance(type: Int, ownerId: String?): TrafficBoxSendListDialog {
            val dlg = TrafficBoxSendListDialog()
            dlg.type = type
            dlg.ownerId = ownerId
            return dlg
        }
    }
}
