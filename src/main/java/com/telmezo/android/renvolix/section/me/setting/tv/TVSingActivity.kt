/*
 * Runs a singing session with a peer over the LAN. onCreate wires the view model's LiveData to
 * player and command calls, starts the sender and receiver workers and only then opens the
 * connection; socketStatus creates or drops sendCMDSession as the link comes and goes, so every
 * outgoing send is skipped while it is null. A song plays in this order: loadResourceState
 * success, then initPokePlayer, then prepare, then the play-status observer calls
 * onPrepareSuccess, then prepareSing, which starts unless viewModel.isStopped is set. The dialogs
 * map holds at most one popup per type, and every show or dismiss goes through it.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.channel.DataReceiver
import app.channel.DataSender
import app.channel.MessageDispatcher
import app.event2.SpeechRecognizer2
import app.status.StatusMessage
import app.tv.sing.TvCommandReceiver
import app.tv.sing.TvCommandSender
import com.telmezo.andorid.p2p.core.direct.ClientPeerConnection
import com.telmezo.android.mini_anko.alert
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.ActivityTvSingBinding
import com.telmezo.android.renvolix.media.mediaparam.PrepareParam
import com.telmezo.android.renvolix.section.me.setting.tv.dialog.TVSocketConnectDialog
import com.telmezo.android.renvolix.section.me.setting.tv.dialog.TVSocketConnectDialogV2
import com.telmezo.android.renvolix.section.me.setting.tv.dialog.TVSocketSingDialog
import com.telmezo.android.renvolix.section.singsing.player.PokePlayerObserver
import com.telmezo.android.renvolix.section.singsing.player.SingPlayerSession
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.StorageUtils
import com.telmezo.android.renvolix.utils.toastMessage
import kotlinx.coroutines.launch

/**
 * Singing with a TV over the LAN: connects to the sing server at viewModel.serverIp, plays the
 * chosen song through SingPlayerSession, and hosts the remote-control and switch-song tabs.
 * Local actions go to the peer through sendCMDSession; commands from the peer come back through
 * TvCommandReceiver with fromCMD true and are applied without being sent again.
 */
class TVSingActivity : KaraActivity<ActivityTvSingBinding>(), PokePlayerObserver {

    companion object {
        private const val EXTRA_SOURCE = "source"

        /**
         * source defaults to an empty string; onCreate logs it as the entry value.
         */
        fun start(context: Context, source: String = "") {
            context.startActivity(Intent(context, TVSingActivity::class.java).putExtra(EXTRA_SOURCE, source))
        }

        /**
         * Measures free space first: SpaceCheckSuccess and SpaceCheckError then start the page,
         * show the space alert or refuse.
         */
        fun forwardCheckFreeSpace(activity: Activity) {
            // Falls back to 200 when the config, its singFuncConfig or the threshold is null.
            val needSpace = ClientConfigManager.xConfig.singFuncConfig?.minSpaceThresholdSing ?: 200
            LoadingDialog.showSafely(activity)
            // The loading dialog shown above is dismissed only by the third lambda; the success
            // and error lambdas build SpaceCheckSuccess or SpaceCheckError and invoke them with
            // the space or the throwable.
            StorageUtils.checkSpaceAsync(activity).subscribe(
                { space -> SpaceCheckSuccess(needSpace, activity)(space) },
                { throwable -> SpaceCheckError(activity, needSpace)(throwable) },
                { LoadingDialog.dismissDialog() }
            )
        }

        fun forwardShowSpaceAlert(activity: Activity, space: Int) {
            // The label event is logged before the alert is built and shown.
            AppLog.logLabelEvent("sing", "showAlertLimitSpaceDialog")
            activity.alert(
                activity.getString(R.string.str_sing_record_limit_space_toast, space.toString()),
                dialogBuilder = SpaceAlertBuilder(activity)
            ).show()
        }
    }

    /**
     * viewModels() scopes the view model to this activity, so fields such as isStopped, singMode
     * and the volumes outlive a configuration change.
     */
    val viewModel: TVSingViewModel by viewModels()

    val eventLogExtra: HashMap<String, String>
        get() = viewModel.eventLogExtra

    /**
     * The same sender feeds the peer connection and every TvCommandSender made in socketStatus;
     * onCreate starts its worker and onDestroy stops it.
     */
    val dataSender: DataSender = TVSingModelFactory()

    private val commandReceiver = TvCommandReceiver(this)

    /**
     * Received data is handled on the main looper, where the player and the views are used.
     */
    val dataReceiver: DataReceiver = DataReceiver(MessageDispatcher(object : Handler(Looper.getMainLooper()) {
        // The handler is built on the main looper, so commandReceiver always runs on the main
        // thread.
        override fun handleMessage(msg: Message) {
            commandReceiver.handleMessage(msg)
        }
    }))

    /**
     * Set while the socket to the server is up; null before and after.
     */
    var sendCMDSession: TvCommandSender? = null

    /**
     * Lazy, but the play-status observer in onCreate creates it straight away.
     */
    val playerSession: SingPlayerSession by lazy { SingPlayerSession(this) }

    /**
     * Replaced on every connect; connectSingServer stops the previous one first.
     */
    private var client: SpeechRecognizer2? = null

    /** Shown dialogs by their type (0 connecting, 3 connection failed, 7..10 singing popups). */
    private val dialogs = HashMap<Int, DialogFragment>()

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    override fun bindingView(): ActivityTvSingBinding = ActivityTvSingBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.logValueEvent("tv_sing", "enter", intent.getStringExtra(EXTRA_SOURCE) ?: "")
        mViewBinding.toolbarBack.setOnClickListener { ExitOrStopAction(this)() }
        // Tab 0 is remote control and tab 1 is switch song; the observer below swaps the fragment.
        mViewBinding.singControlContainer.setOnClickListener { viewModel.switchTab.value = 0 }
        mViewBinding.singSwitchContainer.setOnClickListener { viewModel.switchTab.value = 1 }
        // A null tab is treated as 0.
        viewModel.switchTab.observe(this) { showTab(it ?: 0) }
        viewModel.clickRestart.observe(this) { if (it == true) singRestart() }
        viewModel.clickTogglePlay.observe(this) {
            if (it == true) {
                // Resumes when playerStatus is 8 and pauses for any other value, null included.
                if (viewModel.playerStatus.value == 8) singResume() else singPause()
            }
        }
        // Volumes are kept as 0..100 ints and scaled down here, e.g. 75 becomes 0.75f; null
        // becomes 0f.
        viewModel.sendVocalVolume.observe(this) { if (it == true) updateVocalVolume((viewModel.vocalVolume.value ?: 0) / 100f) }
        viewModel.sendMusicVolume.observe(this) { if (it == true) updateMusicVolume((viewModel.musicVolume.value ?: 0) / 100f) }
        viewModel.userPitchShift.observe(this) { it?.let { shift -> updatePitchShift(shift.toFloat()) } }
        viewModel.switchSongClick.observe(this) { triple ->
            triple ?: return@observe
            // When nothing is playing the song changes at once; otherwise a confirmation popup
            // opens, type 9 in sing mode 1 and type 10 in any other mode.
            if (!playerSession.isPlaying()) {
                realChangeSong(triple)
            } else if (viewModel.singMode == 1) {
                showSingDialog(9, PointStartNowClick(this, triple), CurrentScoreClick(this), PointCancelClick(this))
            } else {
                showSingDialog(10, StartNowPopupClick(this, triple), CancelPopupClick(this), CancelLogClick(this))
            }
        }
        viewModel.loadResourceState.observe(this) {
            when (it) {
                // Popup type 7 stays open while the song loads; its bottom button cancels the
                // loading.
                TVSingViewModel.LOAD_STATE_LOADING -> showSingDialog(7, {}, CancelSongLoadingAction(this), {})
                TVSingViewModel.LOAD_STATE_SUCCESS -> {
                    dismissDialogByType(7)
                    // The peer is told before the local player is set up; with no session the
                    // notice is dropped.
                    sendCMDSession?.sendDownloadDone()
                    initPokePlayer()
                }
                TVSingViewModel.LOAD_STATE_FAIL -> {
                    dismissDialogByType(7)
                    sendCMDSession?.sendDownloadError("fail")
                }
            }
        }
        // Runs on every status update, so onPrepareSuccess can fire more than once while
        // isPrepared() is true; only prepareSing's isStopped check keeps a stopped session from
        // restarting.
        playerSession.playStatusLiveData.observe(this) {
            viewModel.playerStatus.value = it
            if (playerSession.isPrepared()) onPrepareSuccess()
        }
        bindPokePlayerObserver()
        viewModel.getTVBgConfig()
        // Both workers are started before connectSingServer hands them to the connection.
        dataSender.startWorker()
        dataReceiver.startWorker()
        connectSingServer()
    }

    private fun showTab(tab: Int) {
        val fragment: Fragment = if (tab == 1) SwitchSongFragmentProvider() else ControlFragmentProvider()
        // A new fragment replaces the old one on every tab change; commitAllowingStateLoss lets
        // this run even after state is saved.
        supportFragmentManager.beginTransaction().replace(mViewBinding.fragContainer.id, fragment).commitAllowingStateLoss()
        mViewBinding.singControlIv.isSelected = tab == 0
        mViewBinding.singSwitchIv.isSelected = tab == 1
    }

    fun connectSingServer() {
        // Stopping the old client first keeps a reconnect from leaving two connections open.
        client?.stop()
        // The connecting dialog stays up until socketStatus reports type 2.
        showConnectDialog(0)
        client = ClientPeerConnection(this, dataReceiver, dataSender).apply {
            start()
            setLanguage(viewModel.serverIp)
        }
    }

    /**
     * Type 0: connecting, its button quits; type 3: the connection failed, quit or reconnect.
     */
    private fun showConnectDialog(type: Int) {
        // Both connection dialogs are closed first, so at most one is on screen.
        dismissDialogByType(0)
        dismissDialogByType(3)
        if (type == 0) {
            // The dialog's button finishes the activity.
            TVSocketConnectDialog().also { dialogs[0] = it }.showDialog(0, this) { finish() }
        } else {
            TVSocketConnectDialogV2().also { dialogs[3] = it }
                .showDialog(3, this, ConnectionFailedQuitAction(this), ConnectionFailedReconnectAction(this))
        }
    }

    private fun showSingDialog(type: Int, top: () -> Unit, bottom: () -> Unit, close: () -> Unit) {
        // Any earlier popup of the same type is closed, so the map keeps one dialog per type.
        dismissDialogByType(type)
        TVSocketSingDialog().also { dialogs[type] = it }.showDialog(type, this, top, bottom, close)
    }

    fun dismissDialogByType(type: Int) {
        // Does nothing when no dialog of that type is recorded.
        dialogs.remove(type)?.dismissAllowingStateLoss()
    }

    /**
     * Switches to the song of [triple] (song id, bg id, sing type), as picked on this side.
     */
    fun realChangeSong(triple: Triple<Long, Int, Int>) {
        // A null refer becomes an empty string; with fromCMD false, changeSong sends the change to
        // the peer and does not fetch song info itself.
        changeSong(triple.first, triple.second, triple.third, viewModel.switchSongRefer ?: "", false)
    }

    override fun bindPokePlayerObserver(fromCMD: Boolean) {
        // The collector runs in lifecycleScope, so it is cancelled when the activity is destroyed;
        // fromCMD is not used.
        lifecycleScope.launch { playerSession.progressFlow.collect(PlaybackProgressCollector(this@TVSingActivity)) }
        playerSession.progressPercent().observe(this) { viewModel.currentProgress.value = it }
    }

    override fun updateVocalVolume(volume: Float, fromCMD: Boolean) {
        playerSession.setVocalVolume(volume)
        // A volume from the peer is stored back as a percentage, truncated: 0.756f becomes 75.
        if (fromCMD) viewModel.vocalVolume.value = (volume * 100).toInt() else sendCMDSession?.sendVocalVolume(volume)
    }

    override fun updateMusicVolume(volume: Float, fromCMD: Boolean) {
        playerSession.setAccVolume(volume)
        if (fromCMD) viewModel.musicVolume.value = (volume * 100).toInt() else sendCMDSession?.sendMusicVolume(volume)
    }

    override fun updatePitchShift(pitch: Float, fromCMD: Boolean) {
        playerSession.setPitch(pitch)
        // Unlike the volumes, cmdPitchShift is updated whether or not the change came from the
        // peer.
        viewModel.cmdPitchShift.value = pitch.toInt()
        if (!fromCMD) sendCMDSession?.sendPitchShift(pitch)
    }

    override fun getSongInfo(songId: Long, isHq: Int, type: Int, refer: String, recordId: String, fromCMD: Boolean) {
        // The request fields are stored before the fetch, which starts the loadResourceState flow.
        viewModel.isHq = isHq
        viewModel.singMode = type
        viewModel.recordID = recordId
        viewModel.switchSongRefer = refer
        viewModel.getSongInfo(songId)
    }

    override fun changeSong(songId: Long, bgId: Int, type: Int, refer: String, fromCMD: Boolean) {
        // fromCMD is passed on, so a stop caused by a change from the peer is not sent back to it.
        if (playerSession.isPlaying()) singStop(0, "change_song", false, fromCMD)
        viewModel.changeSong = true
        viewModel.bgId = bgId
        viewModel.singMode = type
        viewModel.switchSongRefer = refer
        // Only a change from the peer loads the song here; a local change is only sent.
        if (fromCMD) viewModel.getSongInfo(songId) else sendCMDSession?.sendChangeSong(songId, bgId, type, refer)
    }

    override fun initPokePlayer(fromCMD: Boolean) {
        // Without a loaded song nothing happens.
        val song = viewModel.mSong ?: return
        // isStopped is cleared so that prepareSing will start the player once it is prepared.
        viewModel.isStopped = false
        // prepare runs only in the init callback; scoring is on only in sing mode 1, and recording
        // is off.
        playerSession.initWithCallback(SingPlayerSession.createInitParam()) {
            playerSession.prepare(
                PrepareParam()
                    .setIsRecordMode(false)
                    .setMusicPath(song.localMusicPath)
                    .setIsScore(viewModel.singMode == 1)
            )
        }
    }

    override fun onPrepareSuccess(fromCMD: Boolean) {
        prepareSing(fromCMD)
    }

    override fun prepareSing(fromCMD: Boolean) {
        if (!viewModel.isStopped) playerSession.start()
    }

    override fun singResume(fromCMD: Boolean) {
        playerSession.resume(0)
        if (!fromCMD) sendCMDSession?.sendSingResume()
    }

    override fun singPause(abandonFocus: Boolean, fromCMD: Boolean) {
        playerSession.pause()
        if (!fromCMD) sendCMDSession?.sendSingPause()
    }

    override fun singStop(goal: Int, action: String, isUserExit: Boolean, fromCMD: Boolean) {
        viewModel.stopGoal = goal
        // isStopped is set before stopping, so a later prepared status does not restart playback.
        viewModel.isStopped = true
        playerSession.stop(false, isUserExit)
        if (!fromCMD) sendCMDSession?.sendSingStop()
        // eventLogExtra is added last, so any key of its own named goal or action replaces those
        // values.
        AppLog.logEvent("tv_sing", "sing_stop", hashMapOf("goal" to goal.toString(), "action" to action).apply { putAll(eventLogExtra) })
    }

    override fun singRestart(fromCMD: Boolean) {
        // A restart seeks back to the start; it does not prepare again.
        playerSession.seekTo(0, 0)
        if (!fromCMD) sendCMDSession?.sendSingRestart()
    }

    override fun singRelease(fromCMD: Boolean) {
        // A release is never sent to the peer.
        playerSession.release()
    }

    override fun singError(code: Int?, message: String, map: HashMap<String, String>?, fromCMD: Boolean) {
        // A null code is sent as 0 but logged as the text "null".
        if (!fromCMD) sendCMDSession?.sendSingError(code ?: 0, message)
        // The map is copied, so the caller's map is not changed.
        AppLog.logEvent("tv_sing", "sing_error", HashMap(map ?: hashMapOf()).apply { put("code", code.toString()); put("message", message) })
    }

    override fun connectedServer(connectId: String, fromCMD: Boolean) {
        viewModel.connectID = connectId
        viewModel.socketConnectedTime = System.currentTimeMillis()
    }

    override fun kickOut(force: String, fromCMD: Boolean) {
        AppLog.logEvent("tv_sing", "kick_out", hashMapOf("force" to force).apply { putAll(eventLogExtra) })
        finish()
    }

    override fun cmdMessage(type: String, text: String, alertName: String, fromCMD: Boolean) {
        // A local alert sends only its type; one from the peer shows its text as a toast when the
        // text is not empty.
        if (!fromCMD) sendCMDSession?.sendAlert(type) else if (text.isNotEmpty()) toastMessage(text)
    }

    override fun downloadStatus(status: Int, message: String, fromCMD: Boolean) {
        viewModel.serverDownloadState.value = status
    }

    override fun onPlayerStop(fromCMD: Boolean) {
        viewModel.isStopped = true
    }

    override fun onPlayerReleased(fromCMD: Boolean) {
        viewModel.reset()
    }

    override fun onPlayerError(fromCMD: Boolean) {
        singError(playerSession.getErrorCode(), "player_error", playerSession.getErrorMap(), fromCMD)
    }

    /**
     * Status type 2 is a connected socket; 1, 3 and 4 (ended or failed) lose it and offer a
     * reconnect; -1 only reports.
     */
    override fun socketStatus(msg: StatusMessage) {
        // Type -1 returns before any state changes.
        if (msg.type == -1) return
        viewModel.socketStatus.value = msg.type
        // The mic counts as connected only for type 2.
        viewModel.micConnectStatus.value = msg.type == 2
        if (msg.type == 2) {
            // Each connect gets a new sender built on the shared dataSender.
            sendCMDSession = TvCommandSender(dataSender)
            dismissDialogByType(0)
        } else {
            // With the session null, every later send is skipped until the next type 2.
            sendCMDSession = null
            showConnectDialog(3)
        }
    }

    override fun onDestroy() {
        // The connection is stopped before the workers it uses.
        client?.stop()
        dataSender.stopWorker()
        dataReceiver.stopWorker()
        // Stops playback only if it is still running; the flag is set by singStop and
        // onPlayerStop.
        if (!viewModel.isStopped) playerSession.forceStop()
        super.onDestroy()
    }
}
