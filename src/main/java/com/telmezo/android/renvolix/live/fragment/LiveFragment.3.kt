/*
 * Sets up, activates and tears down a single live room page, including swipe mode, where the same
 * fragment is activated and deactivated as the user swipes between rooms. parseArgs reads the
 * arguments into fields. setArgsToViewModel then copies them into the view model: at once outside
 * swipe mode, or from onActive in swipe mode. onActive pushes those values, initialises the room,
 * joins it and hands over a pull url. onInActive shows the cover again, releases listeners and
 * emits closedLive when the room has finished. initVideo prepares the beauty base bundle,
 * sometimes behind a loading dialog, and reports readiness through videoBeautyReady.
 */
package com.telmezo.android.renvolix.live.fragment

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.WebSocketEvent
import com.telmezo.android.renvolix.common.network.download.BeautyResourceDownloadManager
import com.telmezo.android.renvolix.databinding.FragmentLiveBinding
import com.telmezo.android.renvolix.live.data.FINISH
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.live.data.LiveInfoExtra
import com.telmezo.android.renvolix.live.data.LivePageType
import com.telmezo.android.renvolix.live.data.PULL
import com.telmezo.android.renvolix.live.data.PULLING
import com.telmezo.android.renvolix.live.data.PUSH
import com.telmezo.android.renvolix.live.util.LiveChatHost
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.utils.LoadingDialogManager
import com.telmezo.android.renvolix.utils.postValueIfChanged
import com.telmezo.android.renvolix.utils.removeFragment
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.stopAnimatedDrawable
import com.telmezo.android.renvolix.utils.looprequest.LoopRequestManager
import com.telmezo.android.renvolix.widget.DragMainContainer
import app.eventbus.EventBusHelper
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.launch
import logging.Logger2

/**
 * Fields below hold parsed arguments until setArgsToViewModel copies them into the view model.
 */
class LiveFragment : Hilt_LiveFragment<FragmentLiveBinding>(),
        LiveChatHost, DragMainContainer.DragCompleteListener {


    /**
     * Stays null when the "live_page_item_id" key is absent, so a missing id is not confused with
     * 0.
     */
    private var pageItemId: Long? = null
    private var referMap: HashMap<String, String>? = null
    /**
     * Defaults to true when the argument is missing.
     */
    private var showPrepare: Boolean = true

    /**
     * Guards initVideo so the bundle request and initForVideoRecord run at most once per fragment
     * instance.
     */
    private var hasVideoInit = false

    private var liveInfo: LiveInfo? = null
    private var liveInfoExtra: LiveInfoExtra? = null
    private var livePageType: LivePageType? = null
    private var liver: Liver? = null
    /**
     * Set only when the first callback finds no download in progress; dismissing it is what posts
     * videoBeautyReady in that path.
     */
    var loadBaseBundleDialog: Dialog? = null
    private var roomId: String? = null
    /**
     * Stays 0 until parseArgs runs; Bundle.getInt also returns 0 when "live_role" is absent.
     */
    private var liveRole: Int = 0



    /**
     * Every callback path ends in videoBeautyReady being posted true, either directly or when the
     * loading dialog is dismissed. The last lambda loads the bundle into PokePlayer.
     */
    private fun initVideo() {
        if (hasVideoInit) return
        BeautyResourceDownloadManager.applyDefaultConfig(requireActivity())
        BeautyResourceDownloadManager.loadBaseBundle({
            if (!BeautyResourceDownloadManager.isLoading()) {
                // The dialog's own callback dismisses it, which fires the dismiss listener below.
                loadBaseBundleDialog = LoadingDialogManager.showLoadingDialog(
                        requireActivity(), getString(R.string.Tips_NewUserBeautyDownload)) {
                    loadBaseBundleDialog?.dismiss()
                }
                loadBaseBundleDialog?.setOnDismissListener {
                    // Readiness is not posted once the activity is finishing or destroyed.
                    if (activity?.isFinishing == true || activity?.isDestroyed == true) return@setOnDismissListener
                    liveInfoViewModel.videoBeautyReady.postValue(true)
                }
                loadBaseBundleDialog?.show()
            } else {
                liveInfoViewModel.videoBeautyReady.postValue(true)
            }
        }, {
            liveInfoViewModel.videoBeautyReady.postValue(true)
        }) {
            PokePlayer.getInstance().loadBeautyBaseBundle(requireContext())
        }
        // Runs as soon as loadBaseBundle returns, whether or not its callbacks have fired yet.
        initForVideoRecord()
        hasVideoInit = true
    }


    private fun initView() {
        // Only audience pages add child fragments here.
        if (viewModel.isAudience()) {
            addFragmentByLiveType()
        }
        mViewBinding.changeOrientation.setOnClickListener {
            // A null landscape value counts as portrait, so the first tap asks for landscape.
            val landscape = viewModel.landscape.value == true
            val nextRotate = !landscape
            AppLog.logEvent("live_room", "rotating_btn_click", hashMapOf(
                "room_id" to (viewModel.roomIdData.value ?: ""),
                "owner_id" to (viewModel.owner.value?.uid ?: ""),
                "type" to if (nextRotate) "to_horizontal" else "to_vertical"
            ))
            changeOrientation(nextRotate)
        }
        mViewBinding.showChat.setOnClickListener {
            // A null value counts as showing, so the first tap hides chat in landscape.
            val nextChat = !(viewModel.showChatInLandscape.value ?: true)
            viewModel.showChatInLandscape.postValue(nextChat)
            AppLog.logEvent("live_room", "ifcomment_btn_click", hashMapOf(
                "room_id" to (viewModel.roomIdData.value ?: ""),
                "owner_id" to (viewModel.owner.value?.uid ?: ""),
                "type" to if (nextChat) "open" else "close"
            ))
        }

        // The two role checks are independent: an audience retry restarts pulling with the current
        // pullUrl, and an anchor retry restarts pushing with the room and stream ids.
        mViewBinding.liveStreamLoadingRetry?.setOnClickListener {
            if (viewModel.isAudience()) {
                viewModel.newState(PULL(viewModel.pullUrl.value))
            }
            if (viewModel.isAnchor()) {
                viewModel.newState(
                    PUSH(viewModel.liveInfo?.roomId, viewModel.liveInfo?.streamId)
                )
            }
        }

        // In swipe mode the room cover is shown, with a default drawable when liveInfo or its
        // cover is missing.
        if (viewModel.isSwipeMode()) {
            mViewBinding.swipeCover.setVisible()
            mViewBinding.swipeCover.loadStaticImageWithDefaults(liveInfo?.cover, 0, R.drawable.svg_default_living)
        } else {
            mViewBinding.swipeCover.setGone()
        }
    }


    private fun liveStateFinish(liveState: FINISH) {
        // When keepStream is true, the stream keeps running and liveControl stays attached to
        // liver.
        if (!liveState.keepStream) {
            liver?.stop(false, "finish:${liveState.reason ?: "no_reason"}") {}
            liver?.removeController(liveControl)
        }
        if (viewModel.isAnchor()) {
            LoopRequestManager.getInstance().stopUpload()
        }
        if (viewModel.isSwipeMode()) {
            mViewBinding.swipeCover.setGone()
        }



    }


    /**
     * Always logs the request, but sends the join request only when liver exists and both ids are
     * non-null.
     */
    private fun liverConnectOtherRoom(roomId:String?,userId:String?){

        viewModel.liveLog.log("connectOtherRoom_roomId=$roomId,userId=$userId")

        liver?.let {
            if(null==roomId){ return@let }
            if(null==userId){ return@let }
            it.sendJoinRequest(roomId,userId)
        }

    }

    /**
     * setArgsToViewModel must run before initLiveFragment and joinLive, because in swipe mode
     * parseArgs skips it.
     */
    private fun onActive(){
        if (App.isDebug) {
            Logger2.tag("swipe_live").log("active $this")
        } else {
            AppLog.logEvent(viewModel.getReferForData(), "live_page_active", hashMapOf(
                "room_id" to (roomId ?: "")
            ))
        }
        setArgsToViewModel()
        viewModel.enterFromFeed
        initLiveFragment()
        viewModel.joinLive()
        // Only hand over the pull url when the stream is not already being pulled
        if (viewModel.liveState.value != PULL() && viewModel.liveState.value != PULLING) {
            // A null realPullUrl posts nothing.
            viewModel.liveInfo?.realPullUrl?.let {
                postValueIfChanged(viewModel.pullUrl, it)
            }
        }
    }

    /**
     * Shows the cover again, then releases listeners. If the room had finished, its id is emitted
     * on closedLive.
     */
    private fun onInActive(){
        if (App.isDebug) {
            Logger2.tag("swipe_live").log("in active $this")
        } else {
            AppLog.logEvent(viewModel.getReferForData(), "live_page_in_active", hashMapOf(
                "room_id" to (roomId ?: "")
            ))
        }
        mViewBinding.swipeCover.setVisible()
        releaseLiveFragment()
        if (viewModel.liveState.value is FINISH) {
            // emit suspends, so it is launched in lifecycleScope; a null roomId emits nothing.
            lifecycleScope.launch {
                roomId?.let { viewModel.closedLive.emit(it) }
            }
        }

    }

    /**
     * The dispatcher runs only once the lifecycle is at least started, while avatarSession handles
     * the message immediately, so the avatar session can see it first.
     */
    private fun onReceiveSEIMessage(msg: String) {
        lifecycleScope.launchWhenStarted {
            SeiMessageDispatcher(roomId, this@LiveFragment).dispatchSeiMessage(msg)
        }
       viewModel.avatarSession.handleSeiMessage(msg)
    }


    fun onWSStateChanged(state: WebSocketEvent) {
        // Open reports connected; Failed and Closed both report disconnected; other events are
        // ignored.
        when (state) {
            is WebSocketEvent.Open -> {
                viewModel.onSocketConnected()
            }
            is WebSocketEvent.Failed -> {
                viewModel.onSocketDisconnected()
            }
            is WebSocketEvent.Closed -> {
                viewModel.onSocketDisconnected()
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Missing int keys read as 0, and "show_prepare" defaults to true.
     */
    private fun parseArgs() {
        arguments?.also {
            val type = it.getInt("live_type")
            viewModel.liveType.value = type
            liveRole = it.getInt("live_role")
            roomId = it.getString("room_id")
            livePageType = it.getSerializable("live_page_type") as LivePageType?
            liveInfo = it.getParcelable<LiveInfo>("live_info")
            liveInfoExtra = it.getParcelable<LiveInfoExtra>("live_info_extra")
            showPrepare = it.getBoolean("show_prepare", true)
            pageItemId = if (it.containsKey("live_page_item_id")) it.getLong("live_page_item_id") else null
            // The unchecked cast throws when "EXTRA" holds something other than a HashMap; the
            // exception is caught, so referMap keeps its previous value and parsing of the other
            // fields is unaffected.
            try {
                referMap = it.getSerializable("EXTRA") as HashMap<String, String>?
            } catch (e: Exception) {
                if (App.isDebug) {
                    e.printStackTrace()
                }
            }

            /**
             * 非横滑时初始化vm 横滑进入直播间 需要再 onActive 之后执行
             */
            if(!viewModel.isSwipeMode()){
                setArgsToViewModel()
            }

        }
    }


    /**
     * Undoes what activation registered: the event bus subscription, the chat listener, the
     * loading animation, the input fragment and the service binding.
     */
    private fun releaseLiveFragment(){
        if (App.isDebug) {
            Logger2.tag("swipe_live").log("release live $roomId")
        } else {
            AppLog.logEvent(viewModel.getReferForData(), "release_live", hashMapOf(
                "room_id" to (roomId ?: "")
            ))
        }
        EventBusHelper.unregister(this)
        viewModel.chatMsgHelper.unregisterListener(this)
        mViewBinding.liveStreamLoadingIv?.let { stopAnimatedDrawable(it) }
        hideInputFragment()
        unbindService()
    }


    private fun removeFragmentByLiveType() {
        // The video child fragment is removed only for video rooms, while the interact effect
        // fragment is removed whenever it is present.
        if (viewModel.isVideo()) {
            childFragmentManager.findFragmentByTag(TAG_VIDEO_FRAGMENT)?.let {
                removeFragment(it)
            }
        }
        childFragmentManager.findFragmentByTag(TAG_INTERACT_EFFECT)?.let {
            removeFragment(it)
        }

    }

    /**
     * Copies the parsed fields into the view model. The refer map is also merged into liveInfo's
     * log extras, and visitSource is derived from it.
     */
    private fun setArgsToViewModel() {
        viewModel.liveRole = liveRole
        viewModel.roomIdData.value = roomId
        viewModel.livePageType.value = livePageType
        viewModel.liveInfo = liveInfo

        try {
            viewModel.referMap = referMap
            // Copy the refer params into the log extras of the live info
            if (null != referMap) {
                // Creates logExtras when absent; putAll then overwrites any keys it shares with
                // referMap. Nothing happens when liveInfo is null.
                if (null == viewModel.liveInfo?.logExtras) {
                    viewModel.liveInfo?.logExtras = HashMap()
                }
                viewModel.liveInfo?.logExtras?.putAll(referMap!!)
            }

            // For example, a visit_source of "3" gives 3, while an absent or non-numeric value
            // such as "abc" leaves the default 1.
            val visitSource = viewModel.referMap?.get("visit_source")
            var visitSourceInt = 1
            if(null!=visitSource){
                try{
                    visitSourceInt = visitSource.toInt()
                }catch (e:Exception){}
            }
            viewModel.visitSource = visitSourceInt
        } catch (e: Exception) {
            if (App.isDebug) {
                e.printStackTrace()
            }
        }

        chooseViewModel.setRoomId(roomId)
        // Posted only when liveInfo carries a non-null pullNewActivityOpen, so a missing value
        // never overwrites the current one.
        if (liveInfo?.pullNewActivityOpen != null) {
            viewModel.pullNewActivity.postValue(liveInfo?.pullNewActivityOpen)
        }
    }




}
