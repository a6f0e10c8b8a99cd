/*
 * Hosts MV playback: it loads danmaku page by page into an adapter, sends the sing button to the
 * chorus or solo sing flow, and keeps gift badge, dialog and layout state. loadDanmu moves a
 * cursor forward until it reaches the player's duration, with a flag that lets only one request
 * run at a time. performSing picks a branch from viewModel.type, and both branches read
 * viewModel.mvData. The branches write event fields into the shared viewModel.extra map before
 * logging or starting a recording.
 */
package com.telmezo.android.renvolix.section.playback

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.stats.VisitTracker
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.karaemoji.DanmakuSettings
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.LocalExtraKeys
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.FragmentPlaybackBinding
import com.telmezo.android.renvolix.databinding.LayoutQuickSendGiftButtonBinding
import com.telmezo.android.renvolix.databinding.PlaybackHeaderBinding
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.playback.opt.LandscapeControlListener
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPanelListener
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.teaching.TeachSingMvPlayHintWidget
import com.telmezo.android.renvolix.section.teaching.TeachSingSongListActivity
import com.telmezo.android.renvolix.utils.checkMvCoinLevel
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault

class PlaybackFragment : KaraBindFragment<FragmentPlaybackBinding>(),
    View.OnClickListener,
    TeachSingMvPlayHintWidget.PlayHintListener,
    PlaybackHost,
    LandscapeControlListener,
    PlaybackPanelListener {

    /**
     * Read again from the current configuration on each access, and false whenever the fragment
     * has no context.
     */
    private val isLandscape: Boolean
        get() = context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Guards against overlapping danmaku requests: it is set before a request starts and cleared
     * on success or error.
     */
    private var isDanmuLoaded: Boolean = false
    /**
     * Position sent to loadMvDanmaku; it starts at 0, is compared with GlobalPlayer's duration and
     * moves forward from each page's pagination.
     */
    private var mDanmakuCursor: Long = 0

    private val danmakuAdapter = DanmakuAdapter()
    internal lateinit var viewModel: PlaybackViewModel

    private var mViewStubHeaderBinding: PlaybackHeaderBinding? = null

    private var mViewStubQuickSendGiftBinding: LayoutQuickSendGiftButtonBinding? = null

    /**
     * Cleared again by onNotifyDialogDismissed.
     */
    private var mNotifyDialogShowed: Boolean = false

    private var giftChanged: Boolean = false

    /**
     * Acts only when the value changes, so a repeated true is ignored. The new value is stored
     * even while viewModel.type is null, but the badge is not refreshed until a type exists.
     */
    private fun onGiftChangedObserved(changed: Boolean) {
        if (changed != giftChanged) {
            giftChanged = changed
            if (viewModel.type.value != null) {
                updateGiftBadge()
            }
        }
    }

    /**
     * Returns early when danmaku display is off, a request is already running, or the cursor has
     * passed the duration.
     */
    @SuppressLint("CheckResult")
    internal fun loadDanmu(refresh: Boolean = false) {
        if (!DanmakuSettings.instance.isShowEnabled) {
            return
        }

        // A refresh clears the guard, so a new request starts even if one is still pending.
        if (refresh) {
            isDanmuLoaded = false
        }
        if (isDanmuLoaded) {
            return
        }
        // 弹幕一次性加载到视频总时长之后, 不再继续加载
        if (mDanmakuCursor >= GlobalPlayer.instance.duration) {
            return
        }
        isDanmuLoaded = true
        // loading danmu
        val dataMvId = viewModel.mvData.value?.mvId
        viewModel.loadMvDanmaku(mDanmakuCursor).subscribe(
            {
                // On the first page (cursor below 10_000) with an empty adapter, checkMvCoinLevel
                // runs; its first callback reloads with refresh = true.
                if (mDanmakuCursor < 10_000L && danmakuAdapter.count == 0) {
                    // 弹幕一开始加载 且没有数据
                    viewModel.mvData.value?.let { mv ->
                        checkMvCoinLevel(
                            mv,
                            { loadDanmu(true) },
                            { exception: Throwable -> context?.toastErrorDefault(throwable = exception) },
                            { btnName: String -> onEventPopupClick(btnName) },
                            {},
                            {}
                        )
                    }
                }
                // Cleared before the null and stale checks so the next call can request again
                // whatever this result holds.
                isDanmuLoaded = false

                if (it == null) {
                    return@subscribe
                }

                // Drops the page if no MV was set or the MV changed while the request was pending.
                if (dataMvId == null || dataMvId != viewModel.mvData.value?.mvId) {
                    return@subscribe
                }

                danmakuAdapter.addDanmakus(it.list)
                // The cursor only moves when nextCursor is present, and a missing nextCursorStr
                // resets it to 0. For example, "25000" sets it to 25000, and loading stops once
                // that reaches the duration.
                if (it.pagination?.nextCursor != null) {
                    mDanmakuCursor = it.pagination?.nextCursorStr?.toLong() ?: 0L
                }
            },
            {
                isDanmuLoaded = false
                context?.let { ctx ->
                    ctx.toastErrorDefault(throwable = it)
                }
            })
    }

    private fun onEventPopupClick(btnName: String) {
        AppLog.logEvent(
            eventName = "popup",
            eventType = "click",
            eventValueMap = mapOf("popup_name" to "generally_pkApply_activity", "btn_name" to btnName)
        )
    }

    /**
     * vocalType 1 joins using the MV itself; other types join by vocalSemiMvId and do nothing if
     * it is null. A separate vocalType 4 check then logs click_sing.
     */
    private fun performJoinChorus() {
        val mvData = viewModel.mvData.value
        if (mvData != null && mvData.vocalType == 1) {
            UmengEvent("minisite_chorus", "click_chorus")
            performJoinChorus(mv = mvData)
        } else {
            mvData?.vocalSemiMvId?.let { performJoinChorus(id = it) }
        }
        val mv = viewModel.mvData.value
        if (mv != null && mv.vocalType == 4) {
            // mvIdStr is preferred, with the numeric mvId as a fallback; these keys stay in the
            // shared extra map.
            viewModel.extra["mv_id"] = mv.mvIdStr ?: mv.mvId.toString()
            viewModel.extra["vocal_type"] = mv.vocalType.toString()
            viewModel.extra["acc_rate"] = mv.accRate.toString()
            viewModel.extra["play_type"] = mv.playType.toString()
            viewModel.extra["play_subtype"] = mv.playSubtype.toString()
            viewModel.extra["mv_type"] = mv.mvType.toString()
            AppLog.logEvent(eventName = "mv", eventValueMap = viewModel.extra, eventType = "click_sing")
        }
    }

    /**
     * The checks run in order and the first one that matches ends the method, so startSing is
     * reached only when all of them pass.
     */
    private fun performJoinSing() {
        val mv = viewModel.mvData.value ?: return
        // A playType 3 / mvType 4 MV that is not the user's own opens video recording with the
        // sticker key; the user's own MV falls through to the checks below.
        if (mv.playType == 3 && mv.mvType == 4) {
            if (!viewModel.isMineMv()) {
                activity?.let {
                    viewModel.extra[LocalExtraKeys.VIDEO_INSCRIPTION_ID.toString()] = "sticker"
                    AppLog.logLabelEvent("sticker", "enter_click")
                    SingActivity.startVideoRecord(it, viewModel.extra)
                }

                return
            }
        }

        // A song id of 0 and a singRuleType of 1 both show the same resource toast.
        if (mv.song?.id == 0L) {
            this.toastResourceFragmentDefault(2131894223)
            return
        }
        if (mv.mvType == 2) {
            UmengLogger.instance.logEvent("minisite", "teaching_click_sing")
            context?.let { TeachSingSongListActivity.startActivityForId(it, viewModel.mvData.value?.mvId) }
            return
        }
        if (mv.singRuleType == 1) {
            this.toastResourceFragmentDefault(2131894223)
            return
        }
        // Also true when song is null; a toast appears only if statusDesc exists.
        if (mv.song?.isEnabled != 1) {
            mv.song?.statusDesc?.let { this.toastMessageFragmentDefault(it) }
            return
        }

        if (mv.vocalType == 5) {
            viewModel.extra["mv_id"] = mv.mvIdStr ?: mv.mvId.toString()
            viewModel.extra["vocal_type"] = mv.vocalType.toString()
            viewModel.extra["acc_rate"] = mv.accRate.toString()
            viewModel.extra["play_type"] = mv.playType.toString()
            viewModel.extra["play_subtype"] = mv.playSubtype.toString()
            viewModel.extra["mv_type"] = mv.mvType.toString()
            AppLog.logEvent(eventName = "mv", eventValueMap = viewModel.extra, eventType = "click_sing")
        }

        startSing()
    }

    private fun performSing() {
        // Both chorus modes take the chorus path; any other type, including null, takes the sing
        // path. The visit is logged after either branch, with an empty id when there is no MV.
        if (viewModel.type.value == PlaybackActivity.PlaybackMode.CHORUS) {
            performJoinChorus()
        } else if (viewModel.type.value == PlaybackActivity.PlaybackMode.CHORUS_ME) {
            performJoinChorus()
        } else {
            performJoinSing()
        }
        VisitTracker.instance.logClickSing(viewModel.mvData.value?.mvId?.toString() ?: "")
    }

    private fun onNotifyDialogDismissed(dialog: DialogInterface) {
        mNotifyDialogShowed = false
    }

    private fun showGiftPushOrFollowDialog() {
        // The follow dialog is shown with argument 1 whenever GiftManager declines the gift push.
        if (GiftManager.instance.shouldShowGiftPush()) {
            showGiftPush()
        } else {
            showFollowDialog(1)
        }
    }

    private fun applyLandscapeTemplate(mv: MV?) {
        // Null mvData counts as a non-landscape template.
        GlobalPlayer.instance.setLandscapeTemplate(viewModel.mvData.value?.isLandScapeMidiTemplete ?: false)
    }

    /**
     * Applies one top margin to both the header gift view and the quick-send button; the button's
     * safe cast skips it when that binding is absent.
     */
    private fun applyGiftTopMargin(margin: Int) {
        val lp = mViewStubHeaderBinding?.playbackGift?.layoutParams as RelativeLayout.LayoutParams
        lp.topMargin = margin
        (mViewStubQuickSendGiftBinding?.quickSendGiftButton?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            margin
    }

}
