package com.telmezo.android.renvolix.liveroom.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.DialogLiveRoomMoreBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomFragment
import com.telmezo.android.renvolix.liveroom.LiveRoomShareHelper
import com.telmezo.android.renvolix.section.ktv.choose.BaseBottomSheetDialogFragment
import com.telmezo.android.renvolix.section.ktv.choose.FragmentInDialogFragment
import com.telmezo.android.renvolix.section.main.MessageFragment
import com.telmezo.android.renvolix.utils.setVisibleOrGone

/**
 * The live room's "more" sheet (bottom bar's more button): share the room, the message chat,
 * booking the mic with its tag, and the wait-sing list of KTV sub-type rooms. The room fragment
 * each entry acts on is read when it is tapped; onClosed runs when the sheet goes away.
 */
class LiveRoomMoreDialogFragment : BaseBottomSheetDialogFragment<DialogLiveRoomMoreBinding>() {

    private var shareHost: (() -> Fragment?)? = null
    private var messageHost: (() -> Fragment?)? = null
    private var reserveHost: (() -> Fragment?)? = null
    private var onClosed: (() -> Unit)? = null

    private val viewCreatedCallbacks = mutableListOf<(View) -> Unit>()

    // Set before the view exists are applied in onViewCreated.
    private var ktvSubType: Boolean? = null
    private var reserveTag: String? = null
    private var reserveEnabled = true

    override fun bindingView(): DialogLiveRoomMoreBinding = DialogLiveRoomMoreBinding.inflate(layoutInflater)

    /** Runs with the sheet's view once it is created (at once if it already is). */
    fun addViewCreatedCallback(callback: (View) -> Unit) {
        val root = view
        if (root != null) callback(root) else viewCreatedCallbacks.add(callback)
    }

    /** KTV sub-type rooms show the wait-sing list. */
    fun updateKtvSubType(isKtvSubType: Boolean?) {
        ktvSubType = isKtvSubType
        if (view != null) mViewBinding.dialogLiveRoomMoreWaitSingContainer.setVisibleOrGone(isKtvSubType == true)
    }

    /** The tip beside the booking entry; none hides it. */
    fun updateKtvReserveTag(tip: String?) {
        reserveTag = tip
        if (view != null) {
            mViewBinding.dialogLiveRoomMoreReserveTag.text = tip
            mViewBinding.dialogLiveRoomMoreReserveTag.setVisibleOrGone(!tip.isNullOrEmpty())
        }
    }

    fun updateKtvReserveEnable(enable: Boolean) {
        reserveEnabled = enable
        if (view != null) {
            mViewBinding.dialogLiveRoomMoreReserve.isEnabled = enable
            mViewBinding.dialogLiveRoomMoreReserve.alpha = if (enable) 1f else 0.5f
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateKtvSubType(ktvSubType)
        updateKtvReserveTag(reserveTag)
        updateKtvReserveEnable(reserveEnabled)
        mViewBinding.dialogLiveRoomMoreShare.setOnClickListener {
            (shareHost?.invoke() as? LiveRoomFragment)?.let { fragment ->
                val model = fragment.model
                fragment.activity?.let { activity ->
                    LiveRoomShareHelper.share(activity, model.owner?.uid ?: "", model.backGroundUrlLiveData.value ?: "",
                        model.roomId, model.roomNid, model.referMap)
                }
            }
            dismissDialog()
        }
        mViewBinding.dialogLiveRoomMoreMessageChat.setOnClickListener {
            // The messages in a sheet over the room, as the live room's control bar opens them.
            messageHost?.invoke()?.let { host ->
                FragmentInDialogFragment(MessageFragment.newInstance(true), R.drawable.bg_message_dialog, 0.6f, {})
                    .showDialog(host, "MessageFragment")
            }
            dismissDialog()
        }
        mViewBinding.dialogLiveRoomMoreReserve.setOnClickListener {
            (reserveHost?.invoke() as? LiveRoomFragment)?.let { fragment ->
                fragment.model.checkAndRequestChatMic(null, "more_reserve", fragment.activity) {}
            }
            dismissDialog()
        }
        val callbacks = viewCreatedCallbacks.toList()
        viewCreatedCallbacks.clear()
        callbacks.forEach { it(view) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onClosed?.invoke()
    }

    companion object {
        fun newInstance(
            shareHost: () -> Fragment?,
            messageHost: () -> Fragment?,
            reserveHost: () -> Fragment?,
            onClosed: () -> Unit
        ): LiveRoomMoreDialogFragment = LiveRoomMoreDialogFragment().apply {
            this.shareHost = shareHost
            this.messageHost = messageHost
            this.reserveHost = reserveHost
            this.onClosed = onClosed
        }
    }
}
