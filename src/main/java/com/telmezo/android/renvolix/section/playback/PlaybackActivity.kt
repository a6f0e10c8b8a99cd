/*
 * Plays one MV together with its playlist. Every launch overload in the companion ends in
 * launchWithAction. That function first fills MvQueue through prepareMVList, then starts this
 * activity with the action, tip, anchor and an extra map as intent extras. On a fresh start,
 * onCreate turns those extras into a PlaybackFragment and also adds a GiftEffectFragment.
 * PlaybackViewModel is obtained from a ViewModelProvider scoped to this activity, so fragments
 * that ask the activity for it get the same instance. Gift banners and full-screen effects go
 * through GiftEffectViewModel, whose queued gifts are cleared in onDestroy.
 */
package com.telmezo.android.renvolix.section.playback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.GiftEffectFragment
import com.telmezo.android.renvolix.common.gift.GiftEffectViewModel
import com.telmezo.android.renvolix.data.bean.GiftExtra
import com.telmezo.android.renvolix.data.bean.GiftRankInfo
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.repository.MvQueue
import com.telmezo.android.renvolix.databinding.ActivityPlaybackBinding
import com.telmezo.android.renvolix.gamepanel.ui.GameDialogFragment
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.playback.view.GiftAnimator
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.utils.PageRequest
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.widget.LiveRoomGiftGroup
import effect.EffectGift
import gifteffect.UserInfoMapper
import javax.inject.Inject

/**
 * The screen that plays an MV. The MV and its playlist sit in [MvQueue]; the launch functions
 * below fill the queue and open this page, which hosts [PlaybackFragment] and shares
 * [PlaybackViewModel] with the fragments on it.
 */
class PlaybackActivity : Hilt_PlaybackActivity<ActivityPlaybackBinding>(), GiftAnimator {

    /**
     * These are the kinds of playback page, and PlaybackType below repeats some of them under
     * bottom-bar names.
     */
    enum class PlaybackMode {
        ME, OTHER, CHORUS, CHORUS_ME, OTHER_VIDEO, LIMIT_SHARE, LIMIT_SHARE_ME, VIDEO_BOOK,
        RECORD, SING, EFFECT
    }

    /**
     * The bottom-bar names of [PlaybackMode].
     */
    object PlaybackType {
        /**
         * Each field holds the PlaybackMode constant itself, so a PlaybackType name and the
         * matching mode compare equal with ==.
         */
        val ME = PlaybackMode.ME
        val ME_CHORUS = PlaybackMode.CHORUS_ME
        val OTHER = PlaybackMode.OTHER
        val OTHER_VIDEO = PlaybackMode.OTHER_VIDEO
        val CHORUS = PlaybackMode.CHORUS
        val LIMIT_SHARE = PlaybackMode.LIMIT_SHARE
        val VIDEO_BOOK = PlaybackMode.VIDEO_BOOK
    }

    /**
     * What the page opens on top of the MV.
     */
    enum class PlaybackAction {
        /**
         * onCreate passes the action from the intent on to PlaybackFragment.
         */
        GIFT, COMMENT, TIP
    }

    /**
     * Where a card was tapped; it opens the matching [PlaybackAction].
     */
    enum class PlaybackSource(val action: PlaybackAction) {
        /**
         * Only gifts and comments have a source, so a TIP action cannot be reached through
         * Launcher.launch.
         */
        GIFT(PlaybackAction.GIFT), COMMENT(PlaybackAction.COMMENT)
    }

    object Launcher {
        /**
         * A null source gives a null action, and the page opens without a gift or comment panel.
         */
        fun launch(
            mv: MV,
            mvList: List<MV>?,
            context: Context?,
            refer: String,
            source: PlaybackSource? = null
        ) {
            launchWithAction(mv, mvList, context, refer, action = source?.action)
        }
    }

    companion object {
        /**
         * These are the intent extra keys. launchWithAction writes them and onCreate reads them
         * back with the same names.
         */
        private const val ACTION = "ACTION"
        private const val TIPID = "TIPID"
        private const val TIPS = "TIPS"
        private const val ANCHOR = "ANCHOR"
        private const val EXTRA = "EXTRA"

        /**
         * This exposes the Launcher object through the companion.
         */
        val launcher = Launcher

        /**
         * Opens the page on the MV that [MvQueue] holds now (the player's notification, lists
         * that already filled the queue).
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, PlaybackActivity::class.java)
            // A context that is not an Activity needs NEW_TASK before it can start an activity.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // This intent carries no extras, so onCreate passes a null action, tip and anchor and
            // a null extra map to the fragment.
            context.startActivity(intent)
        }

        /**
         * Puts [mv] and its list into the queue without opening the page. A null [isWholeData]
         * counts as a complete list.
         */
        @JvmStatic
        fun prepareMVList(
            mv: MV,
            mvList: List<MV>?,
            refer: String,
            extra: Map<String, String>?,
            requestBean: PageRequest?,
            isWholeData: Boolean?
        ) {
            val queue = MvQueue.getInstance()
            queue.pageParams = requestBean
            // When isWholeData is null, the list counts as complete if there is no requestBean, or
            // else if requestBean.isNoMoreData is true. For example, a request that still has more
            // pages gives false.
            queue.startPlayingMv(mv, mvList, isWholeData ?: (requestBean == null || requestBean.isNoMoreData), refer)
        }

        /**
         * Fills the queue exactly as prepareMVList does and opens no page.
         */
        fun launchPlayback(
            mv: MV,
            mvList: List<MV>?,
            refer: String,
            extra: Map<String, String>?,
            requestBean: PageRequest?,
            isWholeData: Boolean?
        ) = prepareMVList(mv, mvList, refer, extra, requestBean, isWholeData)

        /**
         * Fills the queue with [mv] and [mvList] and opens the page. [extra] travels to the
         * fragment (and with "refer" set to [from]); [action] opens gifts or comments at once.
         */
        @JvmStatic
        fun launchWithAction(
            mv: MV,
            mvList: List<MV>?,
            context: Context?,
            from: String,
            extra: Map<String, String>? = null,
            action: PlaybackAction? = null,
            tipId: String? = null,
            tip: String? = null,
            autoPlay: Boolean = false,
            anchor: String? = null,
            requestBean: PageRequest? = null,
            fromLocal: Boolean = false
        ) {
            // With a null context it returns before anything else happens, so the queue stays
            // unchanged.
            context ?: return
            // isWholeData is passed as null here, so whether the list is complete always follows
            // from requestBean.
            prepareMVList(mv, mvList, from, extra, requestBean, null)
            // This only ever turns the player's autoPlay flag on, and nothing here turns it off.
            if (autoPlay) {
                GlobalPlayer.instance.autoPlay = true
            }
            val map = HashMap<String, String>()
            extra?.let { map.putAll(it) }
            // This overwrites any "refer" key in extra. For example, extra {"refer": "a"} with
            // from "b" sends "b".
            map["refer"] = from
            if (fromLocal) {
                // The from_local key appears only when it is true, so when it is missing the page
                // should read that as false.
                map["from_local"] = "true"
            }
            val intent = Intent(context, PlaybackActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // The enum goes into the intent as a Serializable, and onCreate reads it back with a
            // safe cast.
            intent.putExtra(ACTION, action)
            intent.putExtra(TIPID, tipId)
            intent.putExtra(TIPS, tip)
            intent.putExtra(ANCHOR, anchor)
            // map is a HashMap so it travels as a Serializable that onCreate can cast back.
            intent.putExtra(EXTRA, map)
            context.startActivity(intent)
        }

        /**
         * request is passed on as requestBean.
         */
        fun launchWithAction(
            item: MV,
            playList: List<MV>?,
            context: Context?,
            vStatisticSource: String,
            extra: Map<String, String>?,
            request: PageRequest? = null,
            isMoment: Boolean
        ) = launchWithAction(item, playList, context, vStatisticSource, extra, requestBean = request)

        /**
         * playbackAction is passed on as the action and pageRequest as requestBean.
         */
        fun launchWithAction(
            mv: MV,
            currentList: List<MV>?,
            activity: Context?,
            refer: String,
            logExtra: Map<String, String>?,
            playbackAction: PlaybackAction?,
            adsTriggerPoint: Boolean,
            pageRequest: PageRequest?
        ) = launchWithAction(mv, currentList, activity, refer, logExtra, playbackAction, requestBean = pageRequest)

        /**
         * logReferSrc is passed on as the refer, and the action and requestBean go through
         * unchanged.
         */
        fun launchWithAction(
            mv: MV,
            mvList: List<MV>?,
            context: Context?,
            logReferSrc: String,
            logExtra: Map<String, String>?,
            action: PlaybackAction?,
            requestBean: PageRequest?,
            usePlayerView: Boolean
        ) = launchWithAction(mv, mvList, context, logReferSrc, logExtra, action, requestBean = requestBean)

        /**
         * pageName becomes the refer and pageRequest the requestBean.
         */
        fun launchWithAction(
            mv: MV,
            mvData: List<MV>?,
            activity: Context?,
            pageName: String,
            extraData: Map<String, String>?,
            fromRank: Boolean,
            pageRequest: PageRequest?
        ) = launchWithAction(mv, mvData, activity, pageName, extraData, requestBean = pageRequest)

        /**
         * isOrigin is passed on as autoPlay.
         */
        fun launchWithAction(
            currentMv: MV,
            mvList: List<MV>?,
            context: Context?,
            source: String,
            extraLog: Map<String, String>?,
            isOrigin: Boolean
        ) = launchWithAction(currentMv, mvList, context, source, extraLog, autoPlay = isOrigin)

        /**
         * The fragment's activity is the context. A fragment that is not attached gives null, and
         * then nothing is queued or opened.
         */
        fun launchWithAction(
            mv: MV,
            mvList: List<MV>?,
            from: Fragment,
            source: String,
            extra: Map<String, String>?,
            playInList: Boolean
        ) = launchWithAction(mv, mvList, from.activity, source, extra)

        /**
         * Opens the page on a single MV.
         */
        @JvmStatic
        fun launchWithMv(
            mv: MV,
            context: Context?,
            enter: String,
            extra: Map<String, String>? = null
        ) = launchWithAction(mv, null, context, enter, extra)

        /**
         * This opens the page on the single MV with no playlist and no extras.
         */
        fun launchWithMv(
            activity: Context?,
            mv: MV,
            source: String,
            videoSrc: String?
        ) = launchWithAction(mv, null, activity, source)

        /**
         * The extras are copied into a new map before invite_supporting_refer is added, so the
         * caller's map is not changed.
         */
        fun launchWithMv(
            mv: MV,
            mvList: List<MV>?,
            context: Context?,
            refer: String,
            extra: Map<String, String>?,
            action: PlaybackAction?,
            inviteSupportingRefer: String? = null
        ) = launchWithAction(mv, mvList, context, refer, HashMap<String, String>().apply {
            extra?.let { putAll(it) }
            inviteSupportingRefer?.let { put("invite_supporting_refer", it) }
        }, action)

        /**
         * This opens the page on the single MV, and the call passes nothing else but the source.
         */
        fun launchMv(mv: MV, context: Context?, source: String, defCollect: Boolean?) =
            launchWithAction(mv, null, context, source)

        /**
         * Opens the page on an MV known only by id; the page loads the rest from the server.
         */
        fun launchByMvId(mvId: Long, context: Context?, refer: String) =
            launchWithAction(MV(mvId = mvId), null, context, refer)

        /**
         * This opens the page on a single MV with extras and no playlist.
         */
        fun start(mv: MV, context: Context?, refer: String, extra: Map<String, String>?) =
            launchWithAction(mv, null, context, refer, extra)

        /**
         * action and pageRequest are passed on, and the other flags do not reach launchWithAction.
         */
        fun start(
            mv: MV,
            mvList: List<MV>?,
            context: Context?,
            refer: String,
            extra: Map<String, String>?,
            action: PlaybackAction? = null,
            isChorus: Boolean = false,
            pageRequest: PageRequest? = null,
            isSimpleMode: Boolean = false
        ) = launchWithAction(mv, mvList, context, refer, extra, action, requestBean = pageRequest)

        /**
         * needPlayNow is passed on as autoPlay.
         */
        fun startWithPlaylist(
            mv: MV,
            mvList: List<MV>?,
            context: Context?,
            refer: String,
            needPlayNow: Boolean = false,
            requestBean: PageRequest? = null
        ) = launchWithAction(mv, mvList, context, refer, autoPlay = needPlayNow, requestBean = requestBean)
    }

    /**
     * This is filled by injection, and onCreate checks whether it has been set before handing it
     * to the view model.
     */
    @Inject
    lateinit var singRepository: SingRepository

    /**
     * The view model is created on first use. ViewModelProvider(this) keys it to this activity, so
     * it is the same instance that obtainViewModel returns.
     */
    val viewModel: PlaybackViewModel by lazy { obtainViewModel() }

    /**
     * This view model is scoped to the activity and is read by the gift effect fragment's screen.
     */
    private val giftViewModel: GiftEffectViewModel by viewModels()

    fun viewModel(): PlaybackViewModel = viewModel

    fun obtainViewModel(): PlaybackViewModel =
        ViewModelProvider(this).get(PlaybackViewModel::class.java)

    override fun getPathId(): String {
        return "mv"
    }

    override fun bindingView(): ActivityPlaybackBinding {
        return ActivityPlaybackBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guard skips the assignment when injection has not set the field, instead of throwing
        // on a lateinit read.
        if (::singRepository.isInitialized) {
            viewModel.singRepository = singRepository
        }
        // Recreated pages get their fragments back from the fragment manager.
        if (savedInstanceState == null) {
            // A missing extra, or one of another type, becomes null instead of throwing.
            @Suppress("UNCHECKED_CAST")
            val extra = intent.getSerializableExtra(EXTRA) as? HashMap<String, String>
            addFragment(
                PlaybackFragment.newInstance(
                    intent.getSerializableExtra(ACTION) as? PlaybackAction,
                    intent.getStringExtra(TIPID),
                    intent.getStringExtra(TIPS),
                    intent.getStringExtra(ANCHOR),
                    extra
                ), R.id.fragment_container, addToBack = false, animate = false
            )
            // The gift effect fragment gets its own container so the effects draw apart from the
            // playback fragment.
            addFragment(GiftEffectFragment.newInstance("mv"), R.id.playback_gift_effect_container, false, animate = false)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The queue already holds the new MV; the page shows it.
        viewModel.startLoadMvInfo(true)
    }

    /**
     * This is the loaded MV's id as text, or an empty string before any MV data arrives.
     */
    fun getSourceId(): String = viewModel.mvData.value?.mvId?.toString() ?: ""

    fun getGameSource(): String = "mv"

    /**
     * "1" the first time a game is opened from an MV page, "0" after that.
     */
    fun getFirstOpen(gameId: String): String {
        // The map lives on PlaybackFragment's companion. The first call for a gameId stores 0 and
        // returns "1", and every later call for that id finds the entry and returns "0".
        return if (PlaybackFragment.isFirstOpenMap[gameId] != null) {
            "0"
        } else {
            PlaybackFragment.isFirstOpenMap[gameId] = 0
            "1"
        }
    }

    fun showGameDialog(fromOtherPageClose: Boolean = false) {
        val extra = HashMap<String, String>()
        // These query values tell the game page which page and which MV opened it.
        extra["webview_query_game_source"] = getGameSource()
        extra["webview_query_source_id"] = getSourceId()
        if (fromOtherPageClose) {
            // This key is added only when the dialog reopens after another page closed.
            extra["from_other_page_close"] = "close_game"
        }
        // The MV id may be null before data loads. The first callback asks the view model to show
        // the Oke fragment, and the second callback does nothing.
        GameDialogFragment.newInstance(
            "mv",
            getSourceId(),
            viewModel.mvData.value?.mvId,
            viewModel.gameEntryData.value,
            1,
            extra,
            null,
            { viewModel.showOkeFragment(this) },
            {}
        ).show(supportFragmentManager, "GameDialogFragment")
    }

    /**
     * This leaves out rankInfo and giftExtra, so the defaults in the showGiftAnimation declaration
     * apply.
     */
    fun showGiftAnimation2(
        fromUser: User,
        toUser: User,
        giftId: Long,
        count: Int,
        groupId: String,
        accDays: Int,
        quickSend: Boolean
    ) = showGiftAnimation(fromUser, toUser, giftId, count, groupId, accDays, quickSend)

    /**
     * The slot banner and the gift's full-screen effect.
     */
    override fun showGiftAnimation(
        fromUser: User,
        toUser: User,
        giftId: Long,
        count: Int,
        groupId: String,
        accDays: Int,
        quickSend: Boolean,
        rankInfo: GiftRankInfo?,
        giftExtra: GiftExtra?
    ) {
        // Both users are mapped to the gift layer's user info before the banner is queued.
        giftViewModel.showSlotGift(
            LiveRoomGiftGroup.GiftShowBean(
                UserInfoMapper.toUserInfo(fromUser),
                UserInfoMapper.toUserInfo(toUser),
                giftId, count, groupId, accDays, 1, quickSend, rankInfo
            )
        )
        // The effect view model plays the gift's full-screen animation when its config has one.
        val videoId = ClientConfigManager.xConfig.giftConfig?.getVideoIdByGiftId(giftId) ?: -1L
        // The video id is -1 when there is no gift config or no id for this gift, and the AIGC URL
        // is null when giftExtra is null.
        giftViewModel.showEffectGift(
            EffectGift(videoId, giftId, fromUser, toUser, giftExtra?.aigcUrl?.firstValidUrl)
        )
    }

    override fun onDestroy() {
        // Queued gifts are dropped before the activity finishes destroying.
        giftViewModel.clearGifts()
        super.onDestroy()
    }
}
