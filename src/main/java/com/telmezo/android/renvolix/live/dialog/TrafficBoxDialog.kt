/*
 * Shows a full-screen dialog that lists traffic box items, lets the user pick one that still has
 * packages left, and sends it through TrafficBoxVM. newInstance stores the caller's ids in fields,
 * and onViewCreated copies them into the view model before it asks for the list. When the list
 * arrives, the observer preselects an item and fills the adapter. Row taps and the send button
 * read and change the same currentSelected index into the adapter's data.
 */
package com.telmezo.android.renvolix.live.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.data.bean.TrafficBoxItem
import com.telmezo.android.renvolix.databinding.FragmentTrafficBoxBinding
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.live.adapter.TrafficBoxAdapter
import com.telmezo.android.renvolix.live.viewmodels.TrafficBoxVM
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault

class TrafficBoxDialog : KaraDialogFragment<FragmentTrafficBoxBinding>() {

    /**
     * These are set only by newInstance and passed to the view model in initData. They stay null
     * if the dialog is created any other way.
     */
    private var ownerId: String? = null
    private var roomId: String? = null
    private var roomNid: Long? = null
    private var refer: String? = null
    private var goldenCoinRefer: String? = null
    private var fromInvite: String? = null

    private val model: TrafficBoxVM by viewModels()
    private val mAdapter: TrafficBoxAdapter by lazy {
        TrafficBoxAdapter(this::clickItem)
    }
    /**
     * This is an index into mAdapter.datas, and -1 means nothing is selected. The send button
     * refuses to send while it is -1.
     */
    private var currentSelected = -1

    /**
     * Tapping the row that is already selected does nothing. A null item or a null availCount
     * counts as 0, so the toast is shown instead. Example: row 0 is selected and the user taps row
     * 2, whose availCount is 3. Row 0 is cleared, row 2 is marked selected, both rows are redrawn,
     * and currentSelected becomes 2.
     */
    private fun clickItem(data: TrafficBoxItem?, pos: Int) {
        if (currentSelected == pos) {
            return
        }
        if ((data?.availCount ?: 0) > 0) {
            if (currentSelected != -1) {
                mAdapter.datas[currentSelected].selected = false
                mAdapter.notifyItemChanged(currentSelected)
            }
            data?.selected = true
            currentSelected = pos
            mAdapter.notifyItemChanged(pos)
        } else {
            toastResourceFragmentDefault(R.string.traffic_box_no_package)
        }
    }

    private fun initData() {
        model.ownerId = ownerId
        model.roomId = roomId
        model.roomNid = roomNid
        model.refer = refer
        model.goldenCoinRefer = goldenCoinRefer
        model.fromInvite = fromInvite
    }

    private fun initObservers() {

        // A non-empty list shows the send button and preselects the first item with availCount
        // above 0. For counts [0, 2, 5] that is index 1. If no item has packages, currentSelected
        // keeps its old value. A null or empty list shows the empty view with a retry action and
        // hides the send button.
        model.list.observe(viewLifecycleOwner, Observer {
            if (it != null && it.isNotEmpty()) {
                mViewBinding.emptyView.loadComplete()
                mViewBinding.trafficSend.setVisibleOrInvisible(true)
                // preselect the first box that still has packages available
                for ((index, value) in it.withIndex()) {
                    if ((value.availCount ?: 0) > 0) {
                        value.selected = true
                        currentSelected = index
                        break
                    }
                }

                mAdapter.refreshData(it)
            } else {
                mViewBinding.emptyView.loadEmpty(retryListener)
                mViewBinding.trafficSend.setVisibleOrInvisible(false)
            }
        })
    }

    /**
     * Retry repeats the same request. Its result comes back through the list observer.
     */
    private val retryListener = View.OnClickListener {
        model.getTrafficBoxData()
    }

    private fun initViews() {
        mViewBinding.emptyView.loading()

        mViewBinding.trafficBoxrTop.setOnClickListener {
            dismissDialog()
        }

        mViewBinding.trafficExplanation.setOnClickListener {
            WebViewLauncher.openWebView(
                requireContext(),
                model.openUrl,
                refer = hashMapOf("finish_show" to "traffic_fragment")
            )
            dismissDialog()
        }

        mViewBinding.trafficSendList.setOnClickListener {
            TrafficBoxSendListDialog.newInstance(
                1,
                model.ownerId
            ).showDialog(requireActivity(), "TrafficBoxSendListDialog")
            dismissDialog()
        }

        // The item sent is the adapter entry at currentSelected, and the dialog closes straight
        // after the request is made.
        mViewBinding.trafficSend.setOnClickListener {
            AppLog.logEvent("banner", "click", hashMapOf("banner_name" to "flow_giftpack_page_send_giftpack_btn"))
            if (currentSelected == -1) {
                toastResourceFragmentDefault(R.string.traffic_box_no_package)
                return@setOnClickListener
            }
            model.sendTrafficBox(mAdapter.datas[currentSelected])
            dismissDialog()
        }

        mViewBinding.trafficRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }
    }

    override fun bindingView(): FragmentTrafficBoxBinding {
        return FragmentTrafficBoxBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        // full-screen, unpadded and without background dimming
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = params
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setDimAmount(0f)
        super.onResume()
    }

    /**
     * initData must run before getTrafficBoxData so the view model holds the ids. The observer is
     * also registered before the request is made.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initViews()
        initObservers()
        model.getTrafficBoxData()

        AppLog.logEvent("banner", "show", hashMapOf("banner_name" to "flow_giftpack_page"))

        // Only LiveRoomActivity and LiveActivity get a node update. Any other activity, including
        // one that is not a KaraBaseActivity (the cast gives null), skips this step.
        val activity = requireActivity() as? KaraBaseActivity
        when (activity) {
            is LiveRoomActivity -> activity.updateActivityNode("traffic_box", "com.telmezo.android.renvolix.liveroom.LiveRoomActivity")
            is LiveActivity -> activity.updateActivityNode("traffic_box", "com.telmezo.android.renvolix.live.LiveActivity")
        }
    }

    companion object {

        /**
         * fromInvite defaults to null. The values are kept as plain fields, not in a Bundle.
         */
        fun newInstance(
            ownerId: String?,
            roomId: String?,
            roomNid: Long?,
            refer: String?,
            goldenCoinRefer: String?,
            fromInvite: String? = null
        ): TrafficBoxDialog {
            val dialog = TrafficBoxDialog()
            dialog.ownerId = ownerId
            dialog.roomId = roomId
            dialog.roomNid = roomNid
            dialog.refer = refer
            dialog.goldenCoinRefer = goldenCoinRefer
            dialog.fromInvite = fromInvite
            return dialog
        }
    }
}
