/*
 * Serves the MV playback screen. A companion factory packs the launch arguments, and private
 * handlers react to user actions. Those actions cover gift sending gated by login and account
 * state, opening the uploader profile, the share dialog, starting a sing flow, a per-MV danmaku
 * toggle and fading the header background as the app bar scrolls. Every handler reads the current
 * MV from viewModel.mvData, so viewModel must be assigned before any of them runs. The handler
 * field defers app bar and load work to a later message.
 */
package com.telmezo.android.renvolix.section.playback

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.collection.ArrayMap
import androidx.core.content.edit
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.karaemoji.DanmakuSettings
import com.telmezo.android.renvolix.common.log.EventTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentPlaybackBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomGiftFragment
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.playback.opt.LandscapeControlListener
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPanelListener
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.song.SongDetailActivity
import com.telmezo.android.renvolix.section.teaching.TeachSingMvPlayHintWidget
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.android.renvolix.widget.share.showShareDialog
import com.telmezo.basic.image.picturelib.selector.immersive.RomUtils
import app.stats.VisitTracker
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.common.share.data.ShareOuterDataProvider
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import kotlin.math.abs
import java.util.HashMap
import org.json.JSONObject

class PlaybackFragment : KaraBindFragment<FragmentPlaybackBinding>(),
    View.OnClickListener, TeachSingMvPlayHintWidget.PlayHintListener, OnLyricListener,
    LandscapeControlListener, PlaybackPanelListener {

    companion object {
        /**
         * Lives in the companion, so one map is shared by every instance of this fragment and
         * outlives each one.
         */
        val isFirstOpenMap = ArrayMap<String, Int>()

        fun newInstance(
            action: PlaybackActivity.Action?,
            tipId: String?,
            tip: String?,
            anchor: String?,
            extra: HashMap<String, String>?
        ): PlaybackFragment {
            // Arguments are stored under fixed keys, and anchor goes under "ACTION_TYPE", not a
            // key of its own. Any reader of these arguments must use exactly these keys. Null
            // parameters are stored as null entries.
            val fragment = PlaybackFragment()
            val bundle = Bundle()
            bundle.putSerializable("ACTION", action)
            bundle.putString("TIPID", tipId)
            bundle.putString("TIPS", tip)
            bundle.putString("ACTION_TYPE", anchor)
            bundle.putSerializable("EXTRA", extra)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
     * posted work runs there.
     */
    private val handler = Handler()

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, and every method
     * below reads it.
     */
    lateinit private var viewModel: PlaybackViewModel

    /**
     * Set to true when the gift panel is opened in startGift.
     */
    private var mBottomPannelShowed = false


    /**
     * Takes one of three branches. A guest is sent to login. A logged-in user viewing someone
     * else's MV gets the gift panel. A user viewing their own MV gets nothing.
     */
    private fun startGift(giftId : Long? = null, childGiftId: Long? = null, toUid : String? = null, giftTab : String? = null) {
        if (!AccountManager.isLoggedIn){
            val logExtra = HashMap<String,String>()
            logExtra["action"] = "gift"
            // mv_id and vocal_type are added only when present, so the login log may lack either
            // key.
            viewModel.mvData.value?.mvId?.toString()?.let { logExtra.put("mv_id",it) }
            viewModel.mvData.value?.vocalType?.toString()?.let { logExtra.put("vocal_type",it) }
            logExtra.put("trigger","gift")
            activity?.let {
                viewModel.setLoginJumpAction(1)
                // Stores an empty string when the MV has no uploader uid.
                viewModel.setLoginJumpUid(viewModel.mvData.value?.user?.uid ?: "")
                LoginActivity.start(it, "playback", logExtra, null, null, false)
            }
        }else if(AccountManager.isDifferentUid(viewModel.mvData.value?.user?.uid)){
            // The logging-off state is checked before the logged-off state, and either one blocks
            // gifting with its own toast.
            if(AccountManager.currentUser?.isLogOffing == true) {
                toastResourceFragmentDefault(R.string.text_tip_loging_off)
                return
            }

            if(AccountManager.currentUser?.isLogOff == true) {
                toastResourceFragmentDefault(R.string.text_logoff_toast)
                return
            }

            // The current autoplay flag is recorded in the view model before autoplay is switched
            // off for the panel.
            viewModel.setAutoPlayBeforeJump(GlobalPlayer.getInstance().autoPlay)
            viewModel.setAutoPlay(false)
            mBottomPannelShowed = true
            activity?.let { ac ->
                viewModel.mvData.value?.user?.let { user ->
                    if(viewModel.mvData.value?.isVideoBook == true) user.let { viewModel.mvData.value?.uid = it.uid }
                    var extraBusiness = viewModel.extra
                    extraBusiness.put("send_from","playback")
                    // Only a positive child gift id is forwarded. For example, 0 or null adds no
                    // "child_gift_id" key.
                    childGiftId?.takeIf { it > 0 }?.let {
                        extraBusiness.put("child_gift_id",it.toString())
                    }
                    // The icon visibility is captured before the timestamp and red-point refresh
                    // below. A visible icon makes the panel preselect the config's default gift.
                    // Otherwise the panel uses giftId, or 1000 when giftId is null.
                    val iconView = clickGiftIconEvent()
                    StoragePrefs.tipRecordPrefs.edit(commit = true) {
                        putLong("first_enter_live_or_room_or_mv", System.currentTimeMillis())
                    }
                    setGiftIconRedPoint()

                    // The panel gets its own copy of extraBusiness, and "gift_tab" is added to the
                    // copy only when the tab is non-empty.
                    LiveRoomGiftFragment.newInstance(
                            "play_back", listOf(user),toUid,viewModel.mvData.value ?: null,if((iconView?.visibility == View.VISIBLE)) ClientConfigManager.instance.defaultSelectGiftId else giftId ?: 1000L,
                               extraBusiness = HashMap<String,String>().apply { putAll(extraBusiness); giftTab?.takeIf {it.isNotEmpty()}?.let { put("gift_tab", it) } }, showOkFragment = {viewModel.showOkeFragment(requireActivity())},haveSendApiProvider = {
                                 _, _ ->
                                viewModel.showAvatarMallPanel()
                        }, from = if(viewModel.mvData.value?.isVideoBook == true) "book_video" else null
                    ).show(childFragmentManager,"LiveRoomGiftFragment")
                }
            }
        }
    }

    /**
     * Posting defers the load until after the current message finishes, instead of running it
     * inline.
     */
    private fun startLoadMvInfo() {
        handler.post { viewModel.startLoadMvInfo() }
    }

    /**
     * Does nothing when no user is given.
     */
    private fun startProfile(_user: User?, refer: String?) {
        val user = _user ?: return
        activity?.let {
            // When mvIdStr is null, toString() on it yields the text "null", so the map becomes
            // mapOf("mv_id" to "null").
            ProfileActivity.start(user, it, refer, viewModel.mvData.value?.mvIdStr.let { mapOf("mv_id" to it.toString()) })
            // After 500 ms, the app bar is expanded without animation.
            handler.postDelayed({ (mViewBinding as FragmentPlaybackBinding).appbar.setExpanded(true,false)}, 500)
            // When RomUtils reports Android 7, the hosting activity is finished right after the
            // profile launch.
            if(RomUtils.isAndroidVersionSeven()) {
                activity?.finish()
            }
        }
    }

    private fun startShare() {
        EventTracker.track("Share_MV_1st_only", 1, 7)
        activity?.let {act ->
            AnalyticsTracker.trackClickShare()
            viewModel?.mvData?.value?.let { mv ->
                val shareData = ShareData(act, shareType = 0, id = mv.mvId.toString(), detailPage = "share_moment", shareImage = null, isShowMessage = true, mv = mv)
                // The same extra map is passed to the click log, the dialog and the share log
                // action, so all three report identical source, mv_id and platform values.
                val extra = hashMapOf("source" to "mv", "mv_id" to mv.mvId.toString(), "platform" to "origin")
                AppLog.logEvent("visit", "click_share", extra)

                // Falls back to "playback" when no refer has been recorded.
                val refer = VisitTracker.playbackRefer ?: "playback"
                showShareDialog(
                    act, shareData, refer, extra, listOf(
                        ShareOuterDataProvider.createShareItem(act, 98, mv.mvId, "share", "play", mv.user?.uid)
                ),
                    shareToContactAction = ShareToContactAction(
                        shareData,
                        mv
                    ),
                    shareToContactsListAction =  ShareToContactsListAction(shareData,mv),
                    shareItemLogAction = PlayFormShareLogAction(mv,extra)
                    )
            }
        }
    }

    /**
     * Returns early when there is no current song. Cover and playPhotos are cleared on the song
     * object, and playback stops before either screen opens.
     */
    private fun startSing() {
        val singSong = viewModel.currentMvSimpleSong ?: return
        singSong.cover = null
        singSong.playPhotos = null
        viewModel.stopPlay()
        activity?.let {
            if(ClientConfigManager.isSingRecorderEnabled) { // 直接录音页
                SingActivity.start(it,singSong,extra =  HashMap<String,String>().apply { putAll(viewModel.extra); put("refer","mv") }, from = "mv")
            } else  { // 歌曲详情页
                // The refer is an empty string when VisitTracker.lastRefer is null.
                SongDetailActivity.start(it, singSong, extra =  HashMap<String,String>().apply { putAll(viewModel.extra);put("refer",VisitTracker.lastRefer ?: "")})
                UmengEvent("rank", "click_from_minisite_title")
            }
        }
    }

    /**
     * Keeps a JSON object under "bullet_show_mv" that maps each MV id to the requested visibility.
     * When the mv id is missing, the literal key "null" is used. For example, enabled true on MV
     * 123 stores {"123":false}. A malformed stored value throws and is swallowed, so nothing is
     * saved, but the toggle below still runs.
     */
    private fun switchDanmuOpenOrClose() {
        try{
            val preJson = StoragePrefs.userActionPrefs.getString("bullet_show_mv", "{}") ?: "{}"
            val json = JSONObject(preJson)
            json.put(viewModel.mvData.value?.mvId?.toString() ?:"null",!DanmakuSettings.isShowEnabled())
            StoragePrefs.userActionPrefs.edit {
                putString("bullet_show_mv",json.toString())
            }
        }catch (e : Exception){

        }

        // The event name, the toast and the value passed below are all chosen from the state
        // before the toggle. For example, enabled true logs "bullet_view_close".
        UmengLogger.
                logUmengEventValue("minisite", if(DanmakuSettings.isShowEnabled()) "bullet_view_close" else "bullet_view_open")
        App.getInstance().toastMessageDefault(if(DanmakuSettings.isShowEnabled()) context?.getString(R.string.bullet_on) else context?.getString(R.string.bullet_off))
        // Receives the negated current setting. Every read of isShowEnabled above happens before
        // this call.
        changeDanMuSwitch(!DanmakuSettings.isShowEnabled(),true)

    }

    /**
     * Fades the header background from transparent to opaque over the first 50 dp of app bar
     * scroll. For example, at 3x density 50 dp is 150 px, so an offset of -75 gives alpha 0.5.
     * Full-screen video MVs also refresh the pager's dark colors on each change.
     */
    private fun transformBgColor(verticalOffset: Int) {
        if (abs(verticalOffset) < DensityUtils2.dpFloatToPx(50f)) {
            // Int divided by Float gives a Float, and because abs is below the threshold the ratio
            // always lies in [0, 1).
            var alphaVale = abs(verticalOffset) / DensityUtils2.dpFloatToPx(50f)
            if (alphaVale < 1) {
                (mViewBinding as FragmentPlaybackBinding).viewHomeBg.alpha = alphaVale
                if(viewModel.mv?.isFullScreenVideoPlay == true){
                    (mViewBinding as FragmentPlaybackBinding).playbackPager?.changeDarkColor()
                }
            }
        } else{
            // Past 50 dp, the alpha is written only when it is not already 1, which avoids
            // repeated writes and changeDarkColor calls on every further scroll event.
            if((mViewBinding as FragmentPlaybackBinding).viewHomeBg.alpha!=1f){
                (mViewBinding as FragmentPlaybackBinding).viewHomeBg.alpha = 1f
                if(viewModel.mv?.isFullScreenVideoPlay == true){
                    (mViewBinding as FragmentPlaybackBinding).playbackPager?.changeDarkColor()
                }
            }
        }
    }

}
