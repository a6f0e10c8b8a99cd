/*
 * Singleton that adds and removes floating live windows on the fragmentBrowserRoot of a browser
 * fragment binding, each placed at the right edge 131dp down. Callers register a LiveInfoCallBack
 * or LiveRoomDataCallBack and set a WindowType, then showWindow builds the matching view from the
 * view model the callback supplies. The window type and both callbacks are shared static state, so
 * the last setter wins, and clearing either callback resets the type to NoneType. Audio and
 * live-room windows are looked up by a tag equal to their view class name, and an existing one is
 * removed before a new one is added. Showing and removing run inside launchCoroutine.
 */
package com.telmezo.android.renvolix.common.global.helper

import analytics.AnalyticsTracker
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.FragmentBrowserBinding
import com.telmezo.android.renvolix.databinding.StubMiniLiveLayoutBinding
import com.telmezo.android.renvolix.liveroom.view.CoinPusherAudioLiveView
import com.telmezo.android.renvolix.liveroom.view.CoinPusherLiveRoomView
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.widget.MiniLivePlayerView
import com.telmezo.android.renvolix.utils.dp

object CoinPusherAddWindowHelper {

    /**
     * Shared by all three window kinds, so each floats at the same spot.
     */
    private val liveViewTopMargin = 131.dp

    private val liveViewRightMargin = 16.dp

    /**
     * A fixed size is used only for the inflated video player; the audio and live-room views wrap
     * their content.
     */
    private val miniLiveHeight = 148.dp

    private val miniLiveWidth = 111.dp

    /**
     * Read by showWindow. It stays NoneType until setWindowType is called, and either clear method
     * resets it.
     */
    private var windowType: WindowType = WindowType.NoneType

    /**
     * Because this object is static, it keeps a reference to whatever supplies the view model
     * until clearLiveInfoCallBack is called.
     */
    private var liveInfoCallBack: LiveInfoCallBack? = null

    private var liveRoomDataCallBack: LiveRoomDataCallBack? = null

    fun setLiveInfoCallBack(liveInfoCallBack: LiveInfoCallBack) {
        this.liveInfoCallBack = liveInfoCallBack
    }

    fun setLiveRoomDataCallBack(liveRoomDataCallBack: LiveRoomDataCallBack) {
        this.liveRoomDataCallBack = liveRoomDataCallBack
    }

    fun setWindowType(type: WindowType) {
        windowType = type
    }

    /**
     * Removes the video, audio and live-room windows; each removal runs in its own launchCoroutine
     * block.
     */
    fun removeWindows(viewBinding: FragmentBrowserBinding) {
        removeLiveWindow(viewBinding)
        removeLiveRoomWindow(viewBinding)
    }

    /**
     * Also resets windowType, so a later showWindow draws nothing even if the live-room callback
     * is still set.
     */
    fun clearLiveInfoCallBack(){
        liveInfoCallBack = null
        windowType = WindowType.NoneType
    }

    fun clearLiveRoomDataCallBack(){
        liveRoomDataCallBack = null
        windowType = WindowType.NoneType
    }

    fun removeLiveRoomWindow(viewBinding: FragmentBrowserBinding) {
        launchCoroutine {
            // Finds the window by a tag equal to the CoinPusherLiveRoomView class name; nothing is
            // removed if no child carries that tag.
            val liveRoomView =
                viewBinding.fragmentBrowserRoot.findViewWithTag<View>(CoinPusherLiveRoomView::class.java.name)
            if (liveRoomView != null) {
                viewBinding.fragmentBrowserRoot.removeView(liveRoomView)
            }
        }
    }

    fun removeLiveWindow(viewBinding: FragmentBrowserBinding) {
        launchCoroutine {
            // The video window is found by the mini_live_player id from the inflated stub, and the
            // audio window by the class-name tag that addLiveAudioWindow sets.
            val videoLiveWindow = viewBinding.fragmentBrowserRoot.findViewById<MiniLivePlayerView>(R.id.mini_live_player)
            if (videoLiveWindow != null) {
                viewBinding.fragmentBrowserRoot.removeView(videoLiveWindow)
            }
            val audioLiveWindow =
                viewBinding.fragmentBrowserRoot.findViewWithTag<View>(CoinPusherAudioLiveView::class.java.name)
            if (audioLiveWindow != null) {
                viewBinding.fragmentBrowserRoot.removeView(audioLiveWindow)
            }
        }
    }



    /**
     * Inflates the mini player stub, hides its switch button, attaches it to the root and starts
     * playback of the view model's liveInfo. Does nothing when no callback is set.
     */
    fun addLiveVideoWindow(inflater: LayoutInflater, rootViewBinding: FragmentBrowserBinding) {
        liveInfoCallBack?.let {
            // The anchor gets no floating window; this return leaves the whole function, not just
            // the let block.
            if (it.getLiveViewModel().isAnchor) {
                return
            }
            val liveBinding = StubMiniLiveLayoutBinding.inflate(inflater)
            val closeView = liveBinding.root.findViewById<View>(R.id.switch_btn)
            if (closeView != null) {
                setGone(closeView)
            }
            rootViewBinding.fragmentBrowserRoot.addView(liveBinding.root)
            // Posts an exit analytics event when the player reports being detached from the
            // window.
            liveBinding.miniLivePlayer.windowDetachCallBack = {
                AnalyticsTracker.post("event_coin_pusher_live_window_exit", true)
            }
            liveBinding.miniLivePlayer.show(it.getLiveViewModel().liveInfo, null)
            // Params are assigned after addView; setting layoutParams requests a new layout, so
            // the 111x148dp box still takes effect.
            val params = FrameLayout.LayoutParams(miniLiveWidth, miniLiveHeight)
            params.gravity = Gravity.RIGHT
            params.topMargin = liveViewTopMargin
            params.rightMargin = liveViewRightMargin
            liveBinding.root.layoutParams = params
            AnalyticsTracker.post("event_coin_pusher_stop_pull", true)
        }
    }

    fun addLiveAudioWindow(
        context: Context,
        owner: LifecycleOwner,
        rootViewBinding: FragmentBrowserBinding
    ) {
        // Same anchor check as the video window. Any audio view already tagged with the class name
        // is removed first, so only one is shown.
        liveInfoCallBack?.let {
            if (it.getLiveViewModel().isAnchor) {
                return
            }
            val liveView = CoinPusherAudioLiveView(context)
            liveView.tag = CoinPusherAudioLiveView::class.java.name
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.RIGHT
            params.topMargin = liveViewTopMargin
            params.rightMargin = liveViewRightMargin
            liveView.layoutParams = params
            val hasAudioView =
                rootViewBinding.fragmentBrowserRoot.findViewWithTag<View>(CoinPusherAudioLiveView::class.java.name)
            if (hasAudioView != null) {
                rootViewBinding.fragmentBrowserRoot.removeView(hasAudioView)
            }
            // Turned off so the audio view may draw outside its own bounds within the root;
            // nothing here turns it back on after removal.
            rootViewBinding.fragmentBrowserRoot.clipChildren = false
            rootViewBinding.fragmentBrowserRoot.addView(liveView)
            // Runs after addView, whereas addLiveRoomWindow calls setModel before adding its view.
            liveView.setUpContext(it.getLiveViewModel(), owner)
        }
    }

    fun addLiveRoomWindow(context: Context, viewBinding: FragmentBrowserBinding,owner: LifecycleOwner) {
        // There is no anchor check here, unlike the live windows; a prior live-room view found by
        // tag is dropped before the new one is added.
        liveRoomDataCallBack?.let {
            val model = it.getLiveRoomViewModel()
            val liveRoomView = CoinPusherLiveRoomView(context)
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.RIGHT
            params.topMargin = liveViewTopMargin
            params.rightMargin = liveViewRightMargin
            liveRoomView.layoutParams = params
            val hasLiveRoomView =
                viewBinding.fragmentBrowserRoot.findViewWithTag<View>(CoinPusherLiveRoomView::class.java.name)
            if (hasLiveRoomView != null) {
                viewBinding.fragmentBrowserRoot.removeView(hasLiveRoomView)
            }
            viewBinding.fragmentBrowserRoot.clipChildren = false
            liveRoomView.setModel(model, owner)
            viewBinding.fragmentBrowserRoot.addView(liveRoomView)
        }
    }

    fun showWindow(context: Context,viewBinding: FragmentBrowserBinding,owner: LifecycleOwner,inflater: LayoutInflater){
        launchCoroutine {
            // Dispatches on the current windowType, and NoneType adds nothing. For example,
            // setWindowType(LiveAudio) followed by showWindow adds an audio view only if a
            // LiveInfoCallBack is set and the viewer is not the anchor.
            when(windowType){
                WindowType.NoneType ->{}
                WindowType.LiveRoom ->{
                    addLiveRoomWindow(context,viewBinding,owner)
                }
                WindowType.LiveVideo ->{
                    addLiveVideoWindow(inflater, viewBinding)
                }
                WindowType.LiveAudio ->{
                    addLiveAudioWindow(context,owner, viewBinding)
                }
            }
        }
    }

}
