/*
 * Shows a list of live-broadcast entry types and decides what tapping each one does. The list
 * always has video and audio, plus an avatar entry when the client config allows it. When the view
 * is created, the fragment reads cached audio and video states from preferences, builds the rows,
 * then requests the live entrance from the server. The response replaces the states, ban data and
 * started-room data, is written back to preferences, and is pushed to the rows as Int payloads. A
 * click passes login, network-error, started-room, ban and state checks in that order before
 * anything opens.
 */
package com.telmezo.android.renvolix.live.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.dialog.RoomConfirmDialogWith2Buttons
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.common.storage.applyPut
import com.telmezo.android.renvolix.databinding.CommonRefreshListBinding
import com.telmezo.android.renvolix.databinding.ItemLiveTypeBinding
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.live.data.LiveEntranceBan
import com.telmezo.android.renvolix.live.data.LiveEntranceResponse
import com.telmezo.android.renvolix.live.data.LiveEntranceStarted
import com.telmezo.android.renvolix.live.dialog.LiveBanDialog
import com.telmezo.android.renvolix.liveroom.data.DismissRoom
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import app.event.LogoutEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.Disposable
import logging.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveTypeFragment : KaraBindFragment<CommonRefreshListBinding>(), OnItemClickListener {
    companion object {
        fun newInstance() = LiveTypeFragment()
    }

    /**
     * Holds only the live-entrance request so onDestroyView can dispose it; the dismissLive
     * subscription is not kept here.
     */
    private var disposable: Disposable? = null

    /**
     * Both states use the values the row views understand: 0 means apply, 1 means under review, 2
     * means ready to start; the click handlers branch on the same values.
     */
    private var audioState = 0
    private var videoState = 0
    private var banAudioData: LiveEntranceBan? = null
    private var banVideoData: LiveEntranceBan? = null
    /**
     * Non-null with any non-empty loungeId, radioId or videoId means existMultiDevices reports an
     * active room, which blocks new broadcasts until the user confirms.
     */
    private var staredData: LiveEntranceStarted? = null
    /**
     * Set when the device is offline or the entrance request fails, and cleared only by a
     * successful response; while it is set, every click stops at tipNetWorkError.
     */
    private var netWorkError = false
    private var banDialog: LiveBanDialog? = null
    private var limitDialog: RoomConfirmDialogWith2Buttons? = null
    /**
     * Must be computed before loadData, because it decides whether a third row is added.
     */
    private var canShowAvatar = false

    /**
     * Evaluated once, on the first video start, and cached for the fragment's lifetime.
     */
    private val isHardwareSupportScore: Boolean? by lazy { HardwareSupportHelper.isHardwareSupportScore() }

    /**
     * One row's icons and texts; state is mutable because payload binds overwrite it in place.
     */
    class LiveType(
            val normalIcon: Int,
            val disableIcon: Int,
            val liveTypeName: String,
            val liveTypeDesc: String,
            var state: Int
    )

    private lateinit var adapter: LiveTypeRvAdapter

    /**
     * Item order matters: index 0 is video and index 1 is audio, and refreshView and onClickItem
     * rely on these fixed positions.
     */
    inner class LiveTypeRvAdapter(var data: MutableList<LiveType>, var itemClickListener: OnItemClickListener) : RecyclerView.Adapter<LiveTypeRvAdapter.LiveTypeHolder>() {

        override fun getItemCount(): Int = data.size

        @SuppressLint("NotifyDataSetChanged")
        fun refreshData(newData: List<LiveType>) {
            this.data.clear()
            this.data.addAll(newData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveTypeHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live_type, parent, false)
            return LiveTypeHolder(ItemLiveTypeBinding.bind(view))
        }

        override fun onBindViewHolder(holder: LiveTypeHolder, position: Int) {
            // Guards against a bind arriving for a position the list no longer has.
            if (position < data.size) {
                holder.bind(data[position], position, itemClickListener)
            }
        }

        /**
         * Partial binds only look at the first payload; when it is an Int, it is written into the
         * row's state before the views are updated, so later full binds show the same state.
         */
        override fun onBindViewHolder(holder: LiveTypeHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else if (payloads[0] is Int) {
                data[position].state = payloads[0] as Int
                holder.updateState(data[position])
            }
        }

        inner class LiveTypeHolder(val mViewBinding: ItemLiveTypeBinding) : KaraViewHolder<ItemLiveTypeBinding>(mViewBinding) {

            fun bind(data: LiveType, position: Int, itemClickListener: OnItemClickListener) {
                updateState(data)
                mViewBinding.apply {
                    liveTypeName.text = data.liveTypeName
                    liveTypeDesc.text = data.liveTypeDesc
                    root.setOnClickListener {
                        // The position is captured at bind time and passed on, and onClickItem
                        // routes by it rather than by the LiveType.
                        itemClickListener.onClickItem(it, position, data)
                    }
                }
            }

            fun updateState(data: LiveType) {
                // States outside 0..2 leave the views as they were.
                when (data.state) {
                    0 -> {
                        // States 0 and 1 both show the disabled icon and differ only in the
                        // label's background and text.
                        mViewBinding.liveTypeCover.setImageResource(data.disableIcon)
                        mViewBinding.liveTypeApplyText.apply {
                            setVisibleOrGone(true)
                            setBackgroundRes(R.drawable.bg_live_type_apply)
                            setTextRes(R.string.live_apply_now)
                        }
                    }
                    1 -> {
                        mViewBinding.liveTypeCover.setImageResource(data.disableIcon)
                        mViewBinding.liveTypeApplyText.apply {
                            setVisibleOrGone(true)
                            setBackgroundRes(R.drawable.bg_live_type_review)
                            setTextRes(R.string.live_under_review)
                        }
                    }
                    2 -> {
                        mViewBinding.liveTypeCover.setImageResource(data.normalIcon)
                        // Ready rows switch to the normal icon and hide the label completely.
                        mViewBinding.liveTypeApplyText.setVisibleOrGone(false)
                    }
                }
            }
        }
    }

    override fun getLayout(): Int
        = R.layout.common_refresh_list

    override fun initDataBinding(vb: CommonRefreshListBinding) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Order is needed: the adapter must exist before loadData fills it, and cached states are
        // read before the request so a failed request still has values to show.
        initData()
        initListener()
    }

    private fun initView() {
        if (activity == null) {
            return
        }
        val itemDecoration = object : RecyclerView.ItemDecoration() {}
        adapter = LiveTypeRvAdapter(ArrayList(), this)
        mViewBinding.commonRv.layoutManager = LinearLayoutManager(activity)
        mViewBinding.commonRv.adapter = adapter
        mViewBinding.commonRv.addItemDecoration(itemDecoration)
    }

    private fun initData() {
        canShowAvatar = (ClientConfigManager.xConfig.avatarLiveAvailable() && ClientConfigManager.xConfig.openAvatarMode("live"))
        getStateForUI()
        loadData()
        requestLiveEntrance()
    }

    private fun initListener() {
        // Registered here and unregistered in onDestroyView, so the subscription follows the
        // view's lifecycle rather than the fragment's.
        EventBusHelper.register(this)
        // Bound to the view lifecycle owner; the event closes the hosting activity.
        AnalyticsTracker.observe(viewLifecycleOwner, "event_live_finished") {
            activity?.finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        // 重置数据
        resetVerifyResult()
    }

    private fun getStateForUI() {
        // Default 2 means that, with nothing cached, entries start as ready until the server
        // answers.
        audioState = StoragePrefs.defaultPrefs.getInt("live_state_audio", 2)
        videoState = StoragePrefs.defaultPrefs.getInt("live_state_video", 2)
    }

    private fun saveStateForUI() {
        StoragePrefs.defaultPrefs.applyPut {
            putInt("live_state_audio", audioState)
        }
        StoragePrefs.defaultPrefs.applyPut {
            putInt("live_state_video", videoState)
        }
    }

    private fun loadData() {
        // Rows start at state 2 whatever was cached; the cached states reach the rows only through
        // refreshView payloads, but they drive click handling at once.
        val data: MutableList<LiveType> = mutableListOf(
                LiveType(R.drawable.live_video, R.drawable.live_video_disable, getString(R.string.Avtar_Live_Video_Live), getString(R.string.Avtar_Live_Video_Prompts), 2),
                LiveType(R.drawable.live_audio, R.drawable.live_audio_disable, getString(R.string.Avtar_Live_Radio_Live), getString(R.string.Avtar_Live_Audio_Prompts), 2)
        )
        if (canShowAvatar) {
            data.add(LiveType(R.drawable.live_avatar, R.drawable.live_avatar_disable, getString(R.string.Avtar_Live_Virtual_Live), getString(R.string.Avtar_Live_Virtual_Elevation), 2))
        }
        adapter.refreshData(data)
        mViewBinding.emptyView.run { loadComplete() }
    }

    override fun onClickItem(view: View, position: Int, data: Any?) {
        if (activity == null) {
            return
        }
        // Any position above 1 counts as the avatar entry, for both logging and routing.
        val btnName = if (position == 0) {
            "live_room"
        } else if (position == 1) {
            "radio_room"
        } else {
            "avatar_room"
        }
        AppLog.logEvent("room", "create_broadcast_live_entrance_click", hashMapOf("btn_name" to btnName))
        if (position == 0) {
            onVideoClick()
        } else if (position == 1) {
            onAudioClick()
        } else {
            // The avatar entry uses the audio flow with the avatar flag, so it shares audioState
            // and banAudioData with the audio row.
            onAudioClick(true)
        }
    }

    private fun applyVideoLive() {
        val url = ClientConfigManager.xConfig.house?.applyVideoLiveUrl
        // Without a configured URL the tap does nothing, with no message.
        if (url.isNullOrEmpty()) {
            return
        }
        context?.let { fragmentContext ->
            WebViewLauncher.launch(fragmentContext, url)
        }
    }

    private fun createVideoLive() {
        if (!isHardwareSupportScore!!) {
            App.context2.toastResourceDefault(R.string.common_not_support_video_live)
            return
        }
        activity?.let {
            LiveActivity.startLive(it, "", 0, 1)
        }
    }

    private fun applyAudioLive() {
        val url = ClientConfigManager.xConfig.house?.applyAudioLiveUrl
        if (url.isNullOrEmpty()) {
            return
        }
        context?.let { fragmentContext ->
            WebViewLauncher.launch(fragmentContext, url)
        }
    }

    private fun createAudioLive(isAvatar: Boolean = false) {
        activity?.let {
            LiveActivity.startLive(it, "", 0, 0, isAvatar = isAvatar)
        }
    }

    private fun onAudioClick(isAvatar: Boolean = false) {
        // Stops here when the login interceptor handles the tap; with no context attached, the
        // login check is skipped.
        if (context != null && AccountManager.instance.interceptIfNotLoggedIn(requireContext(), isForce = false)) {
            return
        }
        if (tipNetWorkError(audioState)) {
            return
        }
        // An already-started room takes priority over ban and state; confirming the dialog
        // dismisses it and retries the same entry.
        if (existMultiDevices()) {
            showMultiDeviceLimitDialog(2, isAvatar)
            return
        }
        if (isBanLive(banAudioData)) {
            showBanLiveDialog(0)
            return
        }
        // Example: a response with radio = null stores 0, so the tap opens the audio apply URL
        // instead of starting a room.
        when (audioState) {
            0 -> {
                applyAudioLive()
            }
            1 -> {
                App.context2.toastResourceDefault(R.string.common_applyed)
            }
            2 -> {
                createAudioLive(isAvatar)
            }
        }
    }

    private fun onVideoClick() {
        if (context != null && AccountManager.instance.interceptIfNotLoggedIn(requireContext(), isForce = false)) {
            return
        }
        if (tipNetWorkError(videoState)) {
            return
        }
        if (existMultiDevices()) {
            showMultiDeviceLimitDialog(1)
            return
        }
        if (isBanLive(banVideoData)) {
            showBanLiveDialog(1)
            return
        }
        when (videoState) {
            0 -> {
                applyVideoLive()
            }
            1 -> {
                App.context2.toastResourceDefault(R.string.common_applyed)
            }
            2 -> {
                createVideoLive()
            }
        }
    }

    private fun existMultiDevices(): Boolean {
        // Reports a started room when any of the three ids is non-empty; a null staredData counts
        // as no room.
        val flag = (staredData?.loungeId.isNullOrEmpty() && staredData?.radioId.isNullOrEmpty() && staredData?.videoId.isNullOrEmpty())
        return !flag
    }

    private fun dismissLive() {
        if (staredData?.radioId.isNullOrEmpty() && staredData?.videoId.isNullOrEmpty()) {
            return
        }
        // The radio id is used whenever it is non-null, and the video id only when the radio id is
        // null; the result of the call is ignored.
        HttpManager.instance.api.dismissLive(DismissRoom(staredData?.radioId
                ?: staredData?.videoId
                ?: "", 0)).unwrapOnMainThread().subscribe({

        }, {
            Logger2.d(it)
        })
    }

    private fun tipNetWorkError(type: Int): Boolean {
        if (netWorkError) {
            // Callers pass the row state, so a state of 1 gives the already-applied text instead
            // of the network-error text.
            if (type == 1) {
                App.context2.toastMessageDefault(App.context2.getString(R.string.common_applyed))
            } else {
                App.context2.toastMessageDefault(App.context2.getString(R.string.live_state_network_error))
            }
            return true
        }
        return false
    }

    /**
     * endTime is in seconds and compared with the current time in seconds. Example: endTime 1000
     * and a clock of 999 500 ms (999 s) means banned. A null endTime becomes 0 and is treated as
     * not banned.
     */
    private fun isBanLive(banData: LiveEntranceBan?): Boolean = (banData != null) && ((banData.endTime
            ?: 0L) >= System.currentTimeMillis() / 1000)

    private fun resetVerifyResult() {
        // Only in-memory values are reset; the cached preference states stay as they were until
        // the next successful response.
        audioState = 0
        videoState = 0
        banAudioData = null
        banVideoData = null
        staredData = null
        refreshView()
    }

    private fun refreshView() {
        // The Int payloads go through the partial bind, which stores each state in its row. The
        // avatar row mirrors audioState.
        adapter.notifyItemChanged(0, videoState)
        adapter.notifyItemChanged(1, audioState)
        if (canShowAvatar) {
            // Checks the count as well, so no change is sent for a third row that loadData never
            // added.
            if (adapter.itemCount > 2) {
                adapter.notifyItemChanged(2, audioState)
            }
        }
    }

    override fun onDestroyView() {
        banDialog?.dismiss()
        limitDialog?.dismiss()
        disposable?.dispose()
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    private fun requestLiveEntrance() {
        // When offline, the request is skipped and the error flag stays set, so clicks keep
        // toasting until the view is recreated.
        if (!NetworkManager.instance.isNetworkAvailable()) {
            App.context2.toastResourceDefault(R.string.common_network_connect_error)
            netWorkError = true
            return
        }
        disposable = HttpManager.instance.api.getLiveEntrance().unwrapOnMainThread().subscribe({ response: LiveEntranceResponse ->
            audioState = response.radio ?: 0
            videoState = response.video ?: 0
            banAudioData = response.banRadio
            banVideoData = response.banVideo
            staredData = response.started
            // Persisted before the views refresh, so the next screen starts from these values.
            saveStateForUI()
            refreshView()
            netWorkError = false
        }, {
            Logger2.d(it)
            // The states are left unchanged, so rows keep the cached values while ban and started
            // data are cleared.
            banAudioData = null
            banVideoData = null
            staredData = null
            refreshView()
            netWorkError = true
            App.context2.toastResourceDefault(R.string.live_state_network_error)
        })
    }

    // visitSource 0: 语音, 1: 视频
    private fun showBanLiveDialog(visitSource: Int) {
        // Any dialog already showing is closed first, so only one ban dialog is ever on screen.
        if (banDialog?.isShowing == true) {
            banDialog?.dismiss()
        }
        // With no ban data for the chosen source there is nothing to show, and the previous dialog
        // stays dismissed.
        if (visitSource == 0 && banAudioData == null) {
            return
        }
        if (visitSource == 1 && banVideoData == null) {
            return
        }
        val fragmentActivity = activity ?: return
        banDialog = LiveBanDialog((if (visitSource == 0) banAudioData?.msg
                ?: "" else banVideoData?.msg ?: ""), fragmentActivity, visitSource)
        banDialog?.show()
    }

    // type 1: 视频, 2: 语音
    private fun showMultiDeviceLimitDialog(type: Int, isAvatar: Boolean = false) {
        if (limitDialog?.isShowing == true) {
            limitDialog?.dismiss()
        }
        // An unknown type yields no callback and returns before any dialog is built.
        val callback = when (type) {
            1 -> { isConfirm: Boolean, _: Dialog ->
                if (isConfirm) {
                    // The retry does not wait for the dismiss request. Clearing staredData is what
                    // lets the repeated onClickItem pass existMultiDevices.
                    dismissLive()
                    staredData = null
                    onClickItem(mViewBinding.emptyView, 0, null)
                }
            }
            2 -> { isConfirm: Boolean, _: Dialog ->
                if (isConfirm) {
                    dismissLive()
                    staredData = null
                    // Retries the avatar entry when the dialog was opened from it, and the audio
                    // entry otherwise.
                    onClickItem(mViewBinding.emptyView, if (isAvatar) { 2 } else { 1 }, null)
                }
            }
            else -> null
        } ?: return
        activity?.let {
            limitDialog = RoomConfirmDialogWith2Buttons(it, null, it.getString(R.string.live_not_support_multi_device_title), it.getString(R.string.live_not_support_multi_device_content), it.getString(R.string.common_button_cancel), true, clickAction = callback)
            // Outside taps cannot close the dialog, so it is left only through one of its two
            // buttons.
            limitDialog?.setCanceledOnTouchOutside(false)
        }
        limitDialog?.show()
    }

}
