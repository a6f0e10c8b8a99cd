/*
 * Shows a full-screen dialog of recommended live rooms where the user can cancel, quit the current
 * room, or move to another room. newInstance stores the current room id and two host callbacks in
 * fields. onViewCreated wires the buttons and a horizontal list, observes viewModel.recList, and
 * then requests the list for roomId. An empty result triggers another request while repeatCount is
 * at most 1, and after that the empty state is shown.
 */
package com.telmezo.android.renvolix.live.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.LayoutLiveFeedRecBinding
import com.telmezo.android.renvolix.live.adapter.LiveFeedRecAdapter
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.live.viewmodels.LiveFeedRecVM
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.setVisibleOrGone

class LiveFeedRecDialog: KaraDialogFragment<LayoutLiveFeedRecBinding>() {
    private var enterOtherRoom: ((LiveInfo?) -> Unit)? = null
    private var quitRoom: (() -> Unit)? = null
    private var roomId: String? = null
    private val viewModel by viewModels<LiveFeedRecVM>()
    /**
     * Tapping a cover calls enterOtherRoom first, then passes the clicked room id to
     * liveFeedRecFilter, then dismisses. The room id is null when liveInfo is null.
     */
    private var mAdapter = LiveFeedRecAdapter { liveInfo, position ->
        AppLog.logEvent("popup", "click", hashMapOf(
            "popup_name" to "liver_popup_recommend",
            "btn_name" to "liver_cover"
        ))
        enterOtherRoom?.invoke(liveInfo)
        viewModel.liveFeedRecFilter(liveInfo?.roomId)
        dismissDialog()
    }
    companion object {
        /**
         * roomId may be null and is passed unchanged to every getLiveReedRecList call.
         */
        fun newInstance(roomId: String?, quitRoom: () -> Unit, enterOtherRoom: (LiveInfo?) -> Unit): LiveFeedRecDialog {
            val liveFeedRecDialog = LiveFeedRecDialog()
            liveFeedRecDialog.setStyle(STYLE_NO_TITLE, 2131952476)
            liveFeedRecDialog.quitRoom = quitRoom
            liveFeedRecDialog.enterOtherRoom = enterOtherRoom
            liveFeedRecDialog.roomId = roomId
            return liveFeedRecDialog
        }
    }

    /**
     * These window changes run on every resume, before super: full width and height, no decor
     * padding and no dimming behind the dialog.
     */
    override fun onResume() {
        val params = dialog?.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = params
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setDimAmount(0f)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.liveFeedRecDialogName.text = AccountManager.currentUser?.screenName ?: ""
        // The loading view stays visible until the observer gets a non-empty list or gives up and
        // shows the empty state.
        setVisibleOrGone(mViewBinding.liveFeedRecLoading, true)
        mViewBinding.liveFeedRecCancel.setOnClickListener {
            AppLog.logEvent("popup", "click", hashMapOf(
                "popup_name" to "liver_popup_recommend",
                "btn_name" to "cancel"
            ))
            dismissDialog()
        }
        mViewBinding.liveFeedRecQuit.setOnClickListener {
            AppLog.logEvent("popup", "click", hashMapOf(
                "popup_name" to "liver_popup_recommend",
                "btn_name" to "quit_room"
            ))
            // If quitRoom is null, the button only dismisses the dialog.
            quitRoom?.invoke()
            dismissDialog()
        }
        mViewBinding.liveFeedRecRv.run {
            layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            adapter = mAdapter
        }
        // This observer is registered before the first request below, so the first result is
        // handled. It is tied to viewLifecycleOwner.
        viewModel.recList.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                // reload while the view model's repeat count allows it, otherwise show the empty state
                if (viewModel.repeatCount <= 1) {
                    viewModel.getLiveReedRecList(roomId)
                    return@observe
                }
                setVisibleOrGone(mViewBinding.liveFeedRecLoading, false)
                setVisibleOrGone(mViewBinding.liveFeedRecEmpty, true)
                setVisibleOrGone(mViewBinding.liveFeedRecEmptyTv, true)
                return@observe
            }
            // A non-empty list hides all three state views before the adapter gets the data.
            setVisibleOrGone(mViewBinding.liveFeedRecEmpty, false)
            setVisibleOrGone(mViewBinding.liveFeedRecEmptyTv, false)
            setVisibleOrGone(mViewBinding.liveFeedRecLoading, false)
            mAdapter.refreshData(it)
        }
        // The "pop" event is logged once each time the view is created.
        viewModel.getLiveReedRecList(roomId)
        AppLog.logEvent("popup", "pop", hashMapOf(
            "popup_name" to "liver_popup_recommend"
        ))
    }

    override fun bindingView(): LayoutLiveFeedRecBinding {
        return LayoutLiveFeedRecBinding.inflate(layoutInflater)
    }
}
