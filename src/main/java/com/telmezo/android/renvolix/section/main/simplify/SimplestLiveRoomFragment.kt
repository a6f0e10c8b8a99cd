/*
 * Shows a compact preview card for one live room (cover, avatar, song name and scrolling lyrics)
 * and opens the full room when the card is tapped or when a matching bus event arrives. Room data
 * is handed in through newInstance or setRoomData and copied into the view model in onViewCreated.
 * The fragment then binds the live room service, and only when that connection arrives are the
 * views, observers, stream flow and live start set up. Socket updates from the websocket view
 * model decide when the shown song changes, which reloads lyrics and restarts a progress ticker.
 * Pause and resume stop and restart the socket scope, stream, room attach and ticker, and
 * onDestroyView unbinds the service and detaches the room.
 */
package com.telmezo.android.renvolix.section.main.simplify

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.logWithTag
import com.telmezo.android.renvolix.databinding.FragmentSimplestLiveRoomBinding
import com.telmezo.android.renvolix.live.core.LiveRoomService
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import analytics.AnalyticsTracker
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.delay
import timber.log.Timber

class SimplestLiveRoomFragment : KaraFragment<FragmentSimplestLiveRoomBinding>() {

    /**
     * Holds the room from setRoomData only until onViewCreated copies it into the view model;
     * every later read and mutation goes through viewModel.roomData instead.
     */
    private var mRoomData: LiveRoom? = null
    private var liveRoomService: LiveRoomService? = null
    private var position: Int = 0
    /**
     * tabIndex, cardIndex and tabName are used only to fill the log extras; position is passed on
     * to the view model.
     */
    private var tabIndex: Int = 0
    private var cardIndex: Int = 0

    private val viewModel: SimplestLiveRoomViewModel by viewModels()
    private val wsViewModel: SimplestWSLiveRoomViewModel by viewModels()

    /**
     * Setup is driven by this callback rather than by onViewCreated, so the views and observers
     * exist only after the service has bound.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            AppLog.logLabelEvent("ktv_room", "room_service_disconnected")
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            AppLog.logLabelEvent("ktv_room", "room_service_connected")
            if (App.isDebugMode()) {
                Timber.tag("live_room_viewmodel").logWithTag("live service connected@${this@SimplestLiveRoomFragment}")
            }
            // 绑定服务后, 正式开始流程
            if (activity == null || activity!!.isFinishing) {
                AppLog.logLabelEvent(
                    "ktv_room",
                    "room_service_connected_but_activity_finished"
                )
                // Returning here leaves liveRoomService null and skips all view, observer and
                // stream setup for this card.
                return
            }
            // The cast throws if the binder is not a LiveRoomBinder. Views and observers are set
            // up before handleFlow and startLive so that the first lyric and socket results have
            // somewhere to go.
            liveRoomService = (service as LiveRoomService.LiveRoomBinder).service
            initView()
            initObserver()
            viewModel.handleFlow()
            // 发起alive流
            viewModel.startLive(liveRoomService)
        }
    }

    private var tabName: String = ""

    /**
     * Returns an empty map when roomData is null. A missing levelDetail gives the literal string
     * "null" for lvl and lid, because toString is called on a nullable value.
     */
    private fun getCommonLogExtra(roomData: LiveRoom?): HashMap<String, String?> {
        val hashMap = HashMap<String, String?>()
        if (roomData != null) {
            hashMap["topn"] = roomData.songRank.toString()
            val currentSong = roomData.currentSing?.song?.name ?: ""
            hashMap["song_name"] = currentSong
            val currentSongId = roomData.currentSing?.song?.id?.toString() ?: ""
            hashMap["song_id"] = currentSongId
            hashMap["room_id"] = roomData.roomId
            hashMap["lvl"] = roomData.levelDetail?.level.toString()
            hashMap["lid"] = roomData.levelDetail?.lid.toString()
            hashMap["owner_id"] = roomData.owner?.uid ?: ""
            hashMap["tab_index"] = tabIndex.toString()
            hashMap["card_index"] = cardIndex.toString()
            hashMap["tab"] = tabName
        }
        return hashMap
    }

    private fun gotoRoom(roomId: String?, action: String) {
        LiveRoomActivity.enterRoom(requireActivity(), roomId = roomId)
        // The log extras come from viewModel.roomData, not from the roomId argument.
        AppLog.logEvent("super_brief_guide", action, getCommonLogExtra(viewModel.roomData))
    }

    private fun initObserver() {
        // A null lyric hides the view. Otherwise the saved progress is applied once the fragment
        // is resumed: 0 jumps to the start, and any other value, or no current song (which falls
        // back to 0), goes through setProgress.
        viewModel.lyric.observe(viewLifecycleOwner) {
            if (it == null) {
                mViewBinding.lyricView.gone()
                return@observe
            }
            mViewBinding.lyricView.visible()
            mViewBinding.lyricView.setEnableTouch(false)
            mViewBinding.lyricView.setLyric(it, false, true)
            Timber.tag("initObserver").logWithTag("progress==" + (viewModel.roomData?.currentSing?.lyricProgress ?: 0L))
            lifecycleScope.launchWhenResumed {
                if (viewModel.roomData?.currentSing?.lyricProgress == 0L) {
                    mViewBinding.lyricView.goToStart()
                    Timber.tag("AAAAAA").logWithTag("歌词进度回到头部")
                } else {
                    mViewBinding.lyricView.setProgress(viewModel.roomData?.currentSing?.lyricProgress ?: 0L)
                    Timber.tag("AAAAAA").logWithTag("歌词进度----------" + (viewModel.roomData?.currentSing?.lyricProgress ?: 0L))
                }
            }
        }
        viewModel.lyricProgressData.observe(viewLifecycleOwner){
            // Ticks are stored into the room's current song only while it is singing, so the lyric
            // observer can restore that position after a reload.
            if(viewModel.roomData?.currentSing?.isSinging == true){
                viewModel.roomData?.currentSing?.lyricProgress = it
                mViewBinding.lyricView.setProgress(it)
            }
        }
        wsViewModel.liveRoomWsResp.observe(viewLifecycleOwner) {
            if(it == null){
                return@observe
            }
            // An update is accepted when there is no current song, or when it is playType 1, is
            // not UGC, has a lyricPath and, if downloadHq is 1, also has an hqLyricPath. Every
            // other update is ignored.
            if ((it.currentSing == null || it.currentSing!!.playType == 1) &&
                (it.currentSing == null || (it.currentSing?.song?.isUgc != true
                        && (it.currentSing?.downloadHq != 1 || !TextUtils.isEmpty(it.currentSing?.song?.hqLyricPath))
                        && !TextUtils.isEmpty(it.currentSing?.song?.lyricPath)))
            ) {
                // The switch branch runs when a song is present and its id differs from
                // currentSong; for example, currentSong id 5 with an incoming id 7 switches.
                if (!(it.currentSing == null || it.currentSing!!.song?.id == viewModel.currentSong?.id)) {
                    // A null currentSong means this is the first song seen (or the first after a
                    // song ended), so progress restarts at 0 and an exposure event is logged.
                    if(viewModel.currentSong == null){
                        Timber.tag("AAAAAA").logWithTag("重置歌词进度为0")
                        viewModel.roomData?.currentSing?.lyricProgress = 0L
                        // 曝光日志
                        AppLog.logEvent("super_brief_guide", "ktv_room_entrance_show", getCommonLogExtra(it))
                    }
                    viewModel.roomData?.currentSing = it.currentSing
                    // A null downloadHq becomes mix type 0.
                    viewModel.roomData?.currentSing?.song?.setLocalMixType(it.currentSing?.downloadHq?:0)
                    viewModel.roomData?.also { roomData ->
                        mViewBinding.tvSongName.text = String.format(
                            getString(R.string.Simple_Sing_Room_End),
                            roomData.currentSing?.song?.name
                        )
                        refreshUI(roomData)
                        // loadLyric runs before currentSong is updated below, so its id check
                        // still sees the old song and fetches lyrics for the new one.
                        loadLyric(roomData)
                    }
                    viewModel.currentSong = it.currentSing?.song
                    viewModel.startLyricProgressUpdate()
                    Timber.tag("AAAAAA").logWithTag("viewModel.currentSong设置成当前演唱的歌曲")
                } else if (it.currentSing == null) {
                    Timber.tag("AAAAAA").logWithTag("viewModel.currentSong设置为null")
                    mViewBinding.tvSongName.text = String.format(
                        getString(R.string.Simple_Sing_Room_End),
                        viewModel.roomData?.currentSing?.song?.name
                    )
                    viewModel.currentSong = null
                    viewModel.roomData?.currentSing?.isSinging = false
                    viewModel.releaseLyricProgressUpdate()
                }
            }
        }
        // The bus payload must be a String equal to this card's roomId; payloads for other rooms
        // or of other types are ignored.
        AnalyticsTracker.bus.register(this, "event_simplest_goto_room") {
            (it as? String)?.let {
                if (it == viewModel.roomData?.roomId) {
                    gotoRoom(it, "ktv_room_entrance_btn_click")
                }
            }
        }
    }

    private fun attachRoom(roomId: String) {
        wsViewModel.attachRoom(roomId)
    }

    private fun initView() {
        viewModel.roomData?.also {
            refreshUI(it)
            loadLyric(it)
            // 延迟500ms后再绑定房间
            lifecycleScope.launchWhenResumed {
                delay(500)
                viewModel.roomData?.roomId?.let { it1 -> attachRoom(it1) }
            }
        }
        // 点击跳转到直播间
        mViewBinding.clRoot.setOnClickListener {
            viewModel.roomData?.let {
                gotoRoom(it.roomId, "ktv_room_entrance_card_click")
            }
        }
    }

    private fun loadLyric(it: LiveRoom) {
        // Lyrics are fetched when there is no current song, the room has no song, the ids differ,
        // or no lyric is loaded yet. The room's song is preferred; if both songs are null,
        // nothing is fetched.
        if (viewModel.currentSong == null || it.currentSing?.song == null || viewModel.currentSong!!.id != it.currentSing!!.song!!.id || viewModel.lyric.value == null) {
            val song = if (it.currentSing?.song == null) {
                viewModel.currentSong
            } else {
                it.currentSing?.song
            }
            viewModel.getLyric(requireContext(), song ?: return)
        }
    }

    private fun refreshUI(it: LiveRoom) {
        // The avatar animation is started only if it is not already playing, so repeated refreshes
        // do not restart it.
        if (mViewBinding.itemProfileAvatarLottie.isAnimating.not()) {
            mViewBinding.itemProfileAvatarLottie.run {
                setAnimation(R.raw.item_profile_lottie_default_avatar_small)
                playAnimation()
            }
        }
        // With a song playing, the singer's avatar and the singing text are shown; otherwise the
        // owner's avatar is shown and the song text is cleared.
        it.currentSing?.let {
            mViewBinding.ivAvatar.loadStaticImageWithDefaults(it.user?.avatarUrl)
            mViewBinding.tvSongName.text = String.format(
                getString(R.string.Simple_Sing_Room_Singing),
                it.song?.name
            )
        } ?: kotlin.run {
            mViewBinding.ivAvatar.loadStaticImageWithDefaults(it.owner?.avatarUrl)
            mViewBinding.tvSongName.text = ""

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.tag("onDestroyView").logWithTag(
            "roomId:${viewModel.roomData?.roomId}----progress:${viewModel.lyricProgressData.value}"
        )
        // The same connection object that was bound is passed here. Release runs only when the
        // room has an id, together with the detach.
        LiveRoomService.unbindService(requireContext(), connection)
        liveRoomService = null
        viewModel.streamExitRoom()
        viewModel.roomData?.roomId?.let {
            wsViewModel.detachRoom(it)
            viewModel.release()
        }
    }

    /**
     * Inflates with the fragment's own layoutInflater and no parent.
     */
    override fun bindingView(): FragmentSimplestLiveRoomBinding {
        return FragmentSimplestLiveRoomBinding.inflate(layoutInflater)
    }

    override fun onPause() {
        super.onPause()
        // Socket scope, progress ticker and stream are all stopped on pause. onResume restarts the
        // socket, stream and attach, and the ticker while a song is current.
        wsViewModel.cancelLiveRoomWebSocketCoroutineScope()
        viewModel.releaseLyricProgressUpdate()
        viewModel.streamExitRoom()
        viewModel.roomData?.roomId?.let { wsViewModel.detachRoom(it) }
    }

    override fun onResume() {
        super.onResume()
        // The socket scope is relaunched before attachRoom so the attach runs in a live scope. The
        // ticker is restarted only when a song is current.
        wsViewModel.launchLiveRoomWebSocketCoroutineScope()
        viewModel.streamJoinRoom()
        viewModel.roomData?.roomId?.let {
            wsViewModel.attachRoom(it)
            if (viewModel.roomData != null) {
                // An exposure event is logged on every resume, in addition to the one logged when
                // the first song appears.
                AppLog.logEvent(
                    "super_brief_guide",
                    "ktv_room_entrance_show",
                    getCommonLogExtra(viewModel.roomData)
                )
            }
            if (viewModel.currentSong != null) {
                viewModel.startLyricProgressUpdate()
            }
            Timber.tag("AAAAA").logWithTag("startLyricProgressUpdate----onResume")
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The data is copied into the view model before bindService, so the connection callback
        // finds roomData set.
        viewModel.roomData = mRoomData
        viewModel.position = position
        viewModel.roomData?.also {
            mViewBinding.ivCover.loadStaticImageWithDefaults(
                it.bgUrl,
                placeHolder = R.drawable.default_image
            )
        }
        // Binding uses the activity, while onDestroyView unbinds with requireContext().
        LiveRoomService.bindService(requireActivity(), connection)
    }

    /**
     * Must be called before onViewCreated for the data to reach the view model. The values live
     * only in fields, not in the fragment's arguments.
     */
    fun setRoomData(
        roomData: LiveRoom,
        position: Int,
        tabName: String,
        tabIndex: Int,
        cardIndex: Int
    ) {
        this.mRoomData = roomData
        this.position = position
        this.tabIndex = tabIndex
        this.cardIndex = cardIndex
        this.tabName = tabName
    }

    companion object {
        fun newInstance(
            roomData: LiveRoom,
            position: Int,
            tabName: String,
            tabIndex: Int,
            cardIndex: Int
        ): SimplestLiveRoomFragment {
            // Creates the fragment and fills its fields through setRoomData before returning it.
            val fragment = SimplestLiveRoomFragment()
            fragment.setRoomData(roomData, position, tabName, tabIndex, cardIndex)
            return fragment
        }
    }
}
