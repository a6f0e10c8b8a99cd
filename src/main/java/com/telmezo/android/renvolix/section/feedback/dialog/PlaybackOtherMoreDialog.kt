/*
 * A "more" panel for an MV during playback, built on a base dialog that supplies the view binding
 * and calls initViews. initViews sets up the switch rows and action rows. Each action logs an
 * event to AppLog and usually ends in dismiss. While the panel is open, the global player's
 * autoPlay is held off: initViews saves the old value and dismiss puts it back. Cancelling a
 * platform Dialog also ends in dismiss, so the restore runs on every close path. In immersive mode
 * the callback tells the caller which switch row was tapped.
 */
package com.telmezo.android.renvolix.section.feedback.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.karaemoji.DanmakuSettings
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.common.share.data.ShareOuterDataProvider
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.me.collection.FavoriteManager
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.song.SongDetailActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.share.shareToRecentContact
import com.telmezo.android.renvolix.widget.share.shareToRecentContacts
import com.telmezo.android.renvolix.widget.share.showShareDialogWithRequestUser
import com.telmezo.basic.image.picturelib.selector.immersive.RomUtils
import io.reactivex.disposables.CompositeDisposable

/**
 * link is the target for the purchase row. callback gets true for the danmaku row and false for
 * the segment row. danmakuShow and isSegment only choose label text.
 */
class PlaybackOtherMoreDialog(
    private val context: Activity,
    internal val mv: MV,
    val disposables: CompositeDisposable,
    private val link: String? = null,
    var isImmersive: Boolean = false,
    var danmakuShow: Boolean = false,
    var isSegment: Boolean = false,
    var callback: ((Boolean) -> Unit)? = null
) : OtherMoreDialog(context, "play") {

    /**
     * Holds the player's autoPlay as captured in initViews. dismiss writes it back.
     */
    private var beforeAutoPlay = false

    override val resourceId: Long
        get() = mv.mvId

    /**
     * 98 is also the reportType sent with the share report item in showShareMV, so both describe
     * the resource the same way.
     */
    override val resourceType: Int
        get() = 98

    override val sourceUid: String?
        get() = mv.user?.uid

    /**
     * In immersive mode, both switch rows and their dividers are shown, and each click only
     * reports through the callback. Otherwise only the danmaku row is shown, and the segment row
     * and both dividers are hidden.
     */
    private fun initImmersive() {
        if (isImmersive) {
            mViewBinding.danmakuSwitch.setVisible()
            mViewBinding.dividerDanmaku.setVisible()
            mViewBinding.segmentSwitch.setVisible()
            mViewBinding.dividerSegment.setVisible()

            setDanmakuSwitch()
            setSegmentSwitch()

            mViewBinding.danmakuSwitch.setOnClickListener {
                callback?.invoke(true)
                dismiss()
            }
            mViewBinding.segmentSwitch.setOnClickListener {
                callback?.invoke(false)
                dismiss()
            }
        } else {
            mViewBinding.danmakuSwitch.setVisible()
            setDanmakuSwitch()
            mViewBinding.danmakuSwitch.setOnClickListener {
                // Reads DanmakuSettings at click time, before the callback is invoked, so the
                // toast reflects the setting as it stands then.
                val danmakuOpenStr = if (DanmakuSettings.isShowEnabled()) context.getString(R.string.danmaku_open) else context.getString(R.string.danmaku_close)
                App.getInstance().toastMessageDefault(danmakuOpenStr)
                callback?.invoke(true)
                dismiss()
            }
            mViewBinding.dividerDanmaku.setGone()
            mViewBinding.segmentSwitch.setGone()
            mViewBinding.dividerSegment.setGone()
        }
    }

    private fun setDanmakuSwitch() {
        // When danmakuShow is true, the label uses the switch-off string; when it is false, the
        // switch-on string.
        mViewBinding.danmakuSwitch.text = if (danmakuShow) context.getString(R.string.danmu_switch_off) else context.getString(R.string.danmu_switch_on)
    }

    private fun setSegmentSwitch() {
        // When isSegment is true, the label offers the combo mode string; otherwise it offers the
        // segment mode string.
        mViewBinding.segmentSwitch.text = if (isSegment) context.getString(R.string.playing_mode_combo) else context.getString(R.string.playing_mode_segment)
    }

    private fun showShareMV() {
        // A null mvIdStr becomes an empty content string.
        val data = ShareData(context,
            content = mv.mvIdStr?: "",
            event = "share_moment",
            mv = mv
        )

        // Both in-app share paths (one contact or several) log inside_share with source_type "0"
        // and the MV id before sending. Platform shares log to Umeng under "minisite_chorus" when
        // vocalType is 1, else under "minisite". For example, vocalType 2 with platform "wx" logs
        // click_share_wx under minisite.
        showShareDialogWithRequestUser(
            context,
            shareData = data,
            refer = "mv_panel",
            shareOuterData =listOf(
                ShareOuterDataProvider.getReportItem(
                    context,
                    reportType = 98,
                    sourceId = mv.mvId,
                    event = "share",
                    refer = "play",
                    sourceUid = mv.user?.uid
                )
            ),
            clickUserCall = { item, activity ->
                val event = HashMap<String, String>()
                event["source_type"] = "0"
                event["source_id"] = mv.mvId.toString()
                AppLog.logEvent("share", "inside_share", event)

                shareToRecentContact(activity, data, mv, item)
            },
            clickMultiUsersCall = { items, activity ->
                val event = HashMap<String, String>()
                event["source_type"] = "0"
                event["source_id"] = mv.mvId.toString()
                AppLog.logEvent("share", "inside_share", event)

                shareToRecentContacts(activity, data, mv, items)
            },
            clickPlatFormCall = { playForm ->
                val ump_key = if (mv.vocalType == 1) "minisite_chorus" else "minisite"
                val map = hashMapOf("vocal_type" to mv.vocalType.toString())
                UmengLogger.logEventWithParams(ump_key, "click_share_$playForm", map)
            }
        )
    }

    override fun dismiss() {
        // Restore must happen before super.dismiss, so that later player code sees the caller's
        // setting again.
        GlobalPlayer.getInstance().autoPlay = beforeAutoPlay
        super.dismiss()
    }

    override fun initViews() {
        super.initViews()
        // initImmersive runs first so the switch rows are set up before the rest of the panel.
        initImmersive()
        // Capture must come before the write on the next line; swapping them would save false and
        // leave autoPlay off after closing.
        beforeAutoPlay = GlobalPlayer.getInstance().autoPlay
        GlobalPlayer.getInstance().autoPlay = false
        // The song detail row appears only when singRuleType is not 1 and songId is non-zero. For
        // example, songId 0 hides it whatever the rule type.
        if (mv.singRuleType != 1 && mv.songId != 0L) mViewBinding.momentSongDetail.visibility = View.VISIBLE
        else mViewBinding.momentSongDetail.visibility = View.GONE
        // A null canary block or a missing flag hides the auto-play row and its divider.
        mViewBinding.autoPlaySwitch.setVisibleOrGone(ConfigManager.getClientConfig().canary?.immWifiAutoPlay == true)
        mViewBinding.dividerAutoPlay.setVisibleOrGone(ConfigManager.getClientConfig().canary?.immWifiAutoPlay == true)
        val autoPlayPrefs = StoragePrefs.getPrefs("auto_play")

        // An unset preference counts as true, so on first open the label shows the switch-off
        // text.
        if (autoPlayPrefs.getBoolean("auto_play", true)) {
            mViewBinding.autoPlaySwitch.text = context.getString(R.string.auto_play_switch_off)
        } else {
            mViewBinding.autoPlaySwitch.text = context.getString(R.string.auto_play_switch_on)
        }

        // Reads the stored value on each click rather than caching it, so repeated taps keep
        // flipping. Stored true gives the switch-on label, writes false, and logs final status
        // "0". apply writes the value asynchronously.
        mViewBinding.autoPlaySwitch.setOnClickListener { view ->
            val autoPlay = autoPlayPrefs.getBoolean("auto_play", true)

            if (autoPlay) {
                mViewBinding.autoPlaySwitch.text = context.getString(R.string.auto_play_switch_on)
            } else {
                mViewBinding.autoPlaySwitch.text = context.getString(R.string.auto_play_switch_off)
            }

            autoPlayPrefs.edit().putBoolean("auto_play", !autoPlay).apply()

            val event = HashMap<String, String>()
            event["final_auto_play_status"] = if (autoPlay) "0" else "1"

            AppLog.logEvent("api_feed_immersion", "auto_play_btn_click", event)
        }

        mViewBinding.momentSongDetail.setOnClickListener { view ->
            val event = HashMap<String, String>()
            // A null user logs the literal "null" as owner_uid, because toString is called on the
            // nullable uid.
            event["owner_uid"] = mv.user?.uid.toString()
            event["mv_id"] = mv.mvId.toString()
            AppLog.logEvent("mv_panel", "click_song_detail", event)

            SongDetailActivity.startActivityById(context, mv.songId, logExtra = mv.logExtra)

            // disabled so further clicks are ignored
            view.isEnabled = false
            dismiss()

            UmengLogger.logEvent("rank", "click_from_minisite_more")
            // Only when the RomUtils check passes is the host activity finished as well as the
            // panel.
            if (RomUtils.isAndroidVersionSeven()) {
                context.finish()
            }
        }

        // The confirmation alert is shown, and then this panel is dismissed at once. The alert's
        // buttons therefore act after the panel is already closed.
        mViewBinding.momentSongBugmv.setOnClickListener { view ->
            val event = HashMap<String, String>()
            event["owner_uid"] = mv.user?.uid.toString()
            event["mv_id"] = mv.mvId.toString()
            AppLog.logEvent("mv_panel", "click_CD_purchase", event)

            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.jump_to_purchase)
            builder.setPositiveButton(R.string.ensure) { _, _ ->
                if (link.isNullOrEmpty()) {
                    context.toastResourceDefault(R.string.jump_failed)
                } else {
                    WebViewLauncher.launch(context, link)
                }
            }

            builder.setNegativeButton(R.string.cancel) { _, _ ->
                dismiss()
            }
            builder.create().show()
            dismiss()
        }

        mViewBinding.momentSongShare.setOnClickListener { view ->
            val event = HashMap<String, String>()
            event["owner_uid"] = mv.user?.uid.toString()
            event["mv_id"] = mv.mvId.toString()
            AppLog.logEvent("mv_panel", "click_share", event)

            // If the host activity is finishing or destroyed, the click is logged but no share
            // dialog opens and the panel stays up.
            if (!context.isFinishing && !context.isDestroyed) {
                showShareMV()
                dismiss()
            }
        }


        // The label is set once, from hasFavorite at open time. A value of 1 shows the
        // cancel-favorite text.
        if (mv.hasFavorite == 1) {
            mViewBinding.momentSongCollection.text = context.getString(R.string.favorite_cancel)
        } else {
            mViewBinding.momentSongCollection.text = context.getString(R.string.favorite)
        }

        mViewBinding.momentSongCollection.setOnClickListener { view ->
            if (!context.isFinishing && !context.isDestroyed) {
                context?.let {
                    if (mv.hasFavorite == 1) {
                        // The completion lambdas are empty, so hasFavorite and the label are not
                        // changed here. The log events fire right after the request is made,
                        // without waiting for its result.
                        FavoriteManager.removeFavorite(context, mv, false, "mv", null) {
                        }

                        val event = HashMap<String, String>()
                        event["owner_uid"] = mv.user?.uid.toString()
                        event["mv_id"] = mv.mvId.toString()
                        AppLog.logEvent("mv_panel", "click_cancel_like", event)

                        UmengLogger.logEvent("minisite", "click_cancel_collect")
                    } else {
                        FavoriteManager.addFavorite(context, mv, "mv", null) { _, _ ->
                        }

                        val event = HashMap<String, String>()
                        event["owner_uid"] = mv.user?.uid.toString()
                        event["mv_id"] = mv.mvId.toString()
                        AppLog.logEvent("mv_panel", "click_like", event)

                        UmengLogger.logEvent("minisite", "click_collect")
                    }
                }
                dismiss()
            }
        }

        // One result drives both the sing entry and its divider.
        val show = mv.checkShowSingGuide()

        mViewBinding.momentMoreSingGuide.setVisibleOrGone(show)
        mViewBinding.setMvDivider5.setVisibleOrGone(show)
        if (show) {
            // stretch the blurred background down to the sing guide entry
            (mViewBinding.bgBlur.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_BOTTOM, mViewBinding.momentMoreSingGuide.id)
        }
        mViewBinding.momentMoreSingGuide.setOnClickListener { view ->
            val event = HashMap<String, String>()
            event["owner_uid"] = mv.user?.uid.toString()
            event["mv_id"] = mv.mvId.toString()
            AppLog.logEvent("mv_panel", "click_sing_copy", event)
            // If no FragmentActivity is found, nothing starts and the panel is not dismissed.
            ActivityUtils.getFragmentActivity(context)?.let { activity ->
                // Sings the MV's song (the checked start); an MV without a song starts nothing.
                mv.song?.let { SingActivity.startWithPermissions(activity, it, HashMap<String, String>()) }
                dismiss()
            }
        }

        mViewBinding.momentMoreReportCancel.setOnClickListener { view ->
            val event = HashMap<String, String>()
            event["owner_uid"] = mv.user?.uid.toString()
            event["mv_id"] = mv.mvId.toString()
            AppLog.logEvent("mv_panel", "click_cancel", event)
            dismiss()
        }

        // The key listener consumes back, so this fires only for other cancel paths, such as a
        // cancel call on the dialog.
        setOnCancelListener {
            val event = HashMap<String, String>()
            event["owner_uid"] = mv.user?.uid.toString()
            event["mv_id"] = mv.mvId.toString()
            AppLog.logEvent("mv_panel", "click_cancel", event)
        }

        // Returns true only for back, so other keys keep their default handling. Back logs once and
        // dismisses instead of cancelling.
        setOnKeyListener { _: DialogInterface, keyCode: Int, _: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                val event = HashMap<String, String>()
                event["owner_uid"] = mv.user?.uid.toString()
                event["mv_id"] = mv.mvId.toString()
                AppLog.logEvent("mv_panel", "click_cancel", event)
                dismiss()
            }
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    /**
     * Logs the report click with the owner and MV id, then leaves the report flow itself to the
     * base dialog.
     */
    override fun showReportDialog() {
        val event = HashMap<String, String>()
        event["owner_uid"] = mv.user?.uid.toString()
        event["mv_id"] = mv.mvId.toString()
        AppLog.logEvent("mv_panel", "click_report", event)
        super.showReportDialog()
    }
}
