/*
 * Builds the screen that plays one live room and sets up its arguments before it is shown. The
 * companion factory packs the room id, role, type, page type, room info and extras into the
 * fragment's arguments Bundle under fixed string keys. pull() reads the room id, pull URL, room
 * kind and owner from the view model. It then hands these to the player object, drawing into the
 * binding's sdkContainer view. The fields hold per-instance room state, and liveControl is the
 * controller attached to the player on each pull() call.
 */
package com.telmezo.android.renvolix.live.fragment

import android.os.Bundle
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.databinding.FragmentLiveBinding
import com.telmezo.android.renvolix.live.core.LiveType
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.live.data.LiveInfoExtra
import com.telmezo.android.renvolix.live.data.LivePageType
import com.telmezo.android.renvolix.live.util.LiveChatHost
import com.telmezo.android.renvolix.widget.DragMainContainer
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap

@AndroidEntryPoint
class LiveFragment : Hilt_LiveFragment<FragmentLiveBinding>(), LiveChatHost, DragMainContainer.DragCompleteListener {
    private var roomId: String? = null
    private var livePageType: LivePageType? = null
    private var pageItemId: Long? = null
    private var liver: Liver? = null
    private var liveInfo: LiveInfo? = null
    private var liveInfoExtra: LiveInfoExtra? = null
    private var showPrepare = true
    private val liveControl = LiveControl()

    // Attaches the controller, starts pulling the stream when a pull URL is known and unmutes the player.
    fun pull() {
        // Without a current room id, nothing is attached, started or unmuted.
        viewModel.roomIdData.value ?: return
        liver?.setController(liveControl)

        // When this URL is null, the controller is still attached and the player is still unmuted,
        // but no stream is started.
        val pullStreamUrl = viewModel.liveInfo?.realPullUrl

        if (pullStreamUrl != null) {
            // The owner's uid comes from the view model's owner first, and falls back to the room
            // info's owner when that is null.
            liver?.startPull(
                pullUrl = pullStreamUrl,
                container = mViewBinding.sdkContainer,
                liverType = if (viewModel.isVideo()) LiveType.LIVE_VIDEO else LiveType.LIVE_AUDIO,
                drawer = if (viewModel.isNormalRoom()) Liver.Config.RoomType.Normal else Liver.Config.RoomType.Other,
                room = viewModel.roomIdData.value,
                userId = viewModel.owner.value?.uid ?: viewModel.liveInfo?.owner?.uid
            )
        }
        liver?.setSilence(false)
    }

    /**
     * mViewBinding, used as the player container in pull(), is inflated from this method.
     */
    override fun bindingView(): FragmentLiveBinding = FragmentLiveBinding.inflate(layoutInflater)

    companion object Factory {

        fun newInstance(
            roomId: String?,
            role: Int = 1,
            liveType: Int = 1,
            livePageType: LivePageType = LivePageType.NORMAL,
            liveInfo: LiveInfo? = null,
            showPrepare: Boolean = true,
            pageItemId: Long? = null,
            extra: HashMap<String, String>? = null,
            liveInfoExtra: LiveInfoExtra? = null
        ): LiveFragment {
            return LiveFragment().apply {
                val args = Bundle()
                args.putString("room_id", roomId)
                args.putInt("live_role", role)
                args.putInt("live_type", liveType)
                args.putSerializable("live_page_type", livePageType)
                args.putParcelable("live_info", liveInfo)
                args.putBoolean("show_prepare", showPrepare)
                // Bundle.putLong cannot store null, so the key is left out. Its absence is then
                // the only sign that no page item id was given.
                if (pageItemId != null)
                    args.putLong("live_page_item_id", pageItemId)
                // A null map is still stored under the key, so the key is present even without
                // extras.
                args.putSerializable("EXTRA", extra)
                args.putParcelable("live_info_extra", liveInfoExtra)
                arguments = args
            }
        }
    }
}
