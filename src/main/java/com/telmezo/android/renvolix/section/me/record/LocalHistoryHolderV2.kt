package com.telmezo.android.renvolix.section.me.record

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.share.fragment.ShareWithLimitedMvFragment
import com.telmezo.android.renvolix.common.upload.UploadManager
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.databinding.ItemHistoryLocalRvV2Binding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.save.share.LimitShareHelper
import com.telmezo.android.renvolix.section.singnew.SingPublishActivity
import com.telmezo.android.renvolix.section.singnew.preview.disposeTask
import com.telmezo.android.renvolix.section.singnew.preview.fetchMvResponse
import com.telmezo.android.renvolix.section.singnew.preview.ignored
import com.telmezo.android.renvolix.section.singnew.preview.setDisposable
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.SongUtils
import com.telmezo.android.renvolix.utils.formatDurationSeconds
import com.telmezo.android.renvolix.utils.formatTimeOrDate
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setThrottledClickListener
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.KaraViewHolder
import app.event.LongSongPlayEvent
import app.event.LongSongSelectItemEvent
import app.eventbus.EventBusHelper
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

/**
 * Binds one local record (audio) row, as LocalVideoHolder does for videos, plus the score, rate
 * label and skill medal; clickSongPosition receives the adapter position of the row last opened,
 * played, shared or published.
 */
class LocalHistoryHolderV2(val mContext: HistoryActivity, val itemRoot: ItemHistoryLocalRvV2Binding, private val clickSongPosition: MutableLiveData<Int>) : KaraViewHolder<ItemHistoryLocalRvV2Binding>(itemRoot) {

    private fun changeIvSelectImage(song: LocalSong) {

        if (song.isSelectedToDelete) {
            itemRoot.ivSelectToDelete.setImageResource(R.drawable.ic_select_selected)
        } else {
            itemRoot.ivSelectToDelete.setImageResource(R.drawable.ic_select)
        }
    }

    private fun changeIvSelectVisibility() {
        if (mContext.isDeleteState()) {
            itemRoot.ivSelectToDelete.setVisible()
            // The cast requires clContent to sit in a FrameLayout. Both branches set the margin
            // because holders are reused: 48dp leaves room for the select icon in delete mode,
            // 12dp restores the normal inset.
            val layoutParams = itemRoot.clContent.layoutParams as FrameLayout.LayoutParams
            layoutParams.leftMargin = DisplayUtils.dpIntToPxWithContext(mContext, 48).toInt()
        } else {
            itemRoot.ivSelectToDelete.setGone()
            val layoutParams = itemRoot.clContent.layoutParams as FrameLayout.LayoutParams
            layoutParams.leftMargin = DisplayUtils.dpIntToPxWithContext(mContext, 12).toInt()
        }
    }


    fun View.gotoPreview(song: LocalSong, position: Int, musicPath: String = "", mixType: Int = 0) {
        // The position is recorded only when ignored(...) returns true.
        if (ignored(context, song, singByPrivatePlay = false, localMV = true, from = "local_mv", musicPath = musicPath, mixType = mixType)) {
            clickSongPosition.value = position
        }
    }

    fun publish(context: Context, song: LocalSong) {

        //如果用户未登录
        if (!AccountManager.isLoggedIn()) {
            UmengLogger.logUmengLabel("anonymous", "click_file_publish1")
            LoginActivity.start(context, "local_file", hashMapOf(
                    "action" to "list",
                    "trigger" to "list"
            ), null, null, false)
        } else {
            val from = "local_file"
            SingPublishActivity.startPublish(context, song.toSong(), from, "history_rv", song.wishId)
        }

    }

    @SuppressLint("SetTextI18n")
    fun refresh(song: LocalSong, position: Int) {
        //加载封面
        itemRoot.localRecordCover.loadStaticImageWithDefaults(song.cover,
                options = GlideImageOptions.Builder().scaleMode(GlideImageOptions.ScaleMode.CENTER))

        itemRoot.itemHistoryLocalChorusTag.setVisibleOrGone(song.isChorus())
        itemRoot.localRecordPureTag.setVisibleOrGone(song.isPureVideo())
        itemRoot.localRecordSongNameText?.text = song.name
        //是否是优先合成的作品
        itemRoot.localRecordSongIsPriority.setVisibleOrGone(song.early == 1)
        // 是否是高清版
        itemRoot.localRecordSongHighquality.setVisibleOrGone(song.localMixType == 1)
        //保存时间
        itemRoot.localRecordSongSaveTime.text = formatTimeOrDate(song.lastSingTime)

        //如果文件大小为0，就计算一次文件大小
        if (song.localMVSize <= 0) song.localMVSize = SongUtils.getMvSizeMb(song.localMvPath)

        // A size of zero or less was recomputed from localMvPath just above, so the file is read
        // once and later binds reuse it. 12.345 shows as "12.3M"; the decimal separator follows
        // the default locale.
        itemRoot.localRecordSongSize.text = String.format("%.1f", song.localMVSize) + "M"
        // Divided by 1000 before formatting as seconds, e.g. 65000 gives 65.
        itemRoot.localRecordSongDuration.text = (song.localMvDuration / 1000).formatDurationSeconds()

        // As in AutoSaveRecordHolder: chorus songs show no rate label or score.
        if (!song.isChorus() && song.cumulateScoreRate != -1f) {
            itemRoot.localRecordSongScoreLabel.setVisible()
            itemRoot.localRecordSongScoreLabel.setImageResource(SongUtils.getScoreRateIcon(song.cumulateScoreRate))
        } else {
            itemRoot.localRecordSongScoreLabel.setGone()
        }
        if (!song.isChorus() && song.score > 0) {
            itemRoot.localRecordSongScoreNum.setVisible()
            itemRoot.localRecordSongScoreNum.text = "%.3f".format(song.score) + mContext.getText(R.string.points_score)
        } else {
            itemRoot.localRecordSongScoreNum.setGone()
        }
        if (song.skillMedal > 1) {
            itemRoot.localRecordSongSkillMedal.setVisible()
            itemRoot.localRecordSongSkillMedal.setImageResource(SongUtils.getSkillMedalIcon(song.skillMedal))
        } else {
            itemRoot.localRecordSongSkillMedal.setGone()
        }

        //达到上传条件时上传点亮，否则置灰
        if (song.isEnoughToUpload() && !mContext.isDeleteState()) {
            val uploadColor = ContextCompat.getColor(mContext, R.color.brandText)
            itemRoot.localRecordUpload.textColor = uploadColor
            itemRoot.localRecordUpload.setBackgroundRes(R.drawable.bg_common_function_button)
        } else {
            val uploadColor = ContextCompat.getColor(mContext, R.color.greyDisable)
            itemRoot.localRecordUpload.textColor = uploadColor
            itemRoot.localRecordUpload.setBackgroundRes(R.drawable.bg_common_function_button_disable)
        }

        //预审
        itemRoot.localRecordUpload.setOnClickListener {
            // Logged before the delete-state check, so taps ignored in delete mode are still
            // counted.
            AppLog.logLabelEvent("sing", "pre_upload")

            if (mContext.isDeleteState()) {
                return@setOnClickListener
            }
            //检测是否有上传任务，进行拦截
            if (UploadManager.isTaskPathQueued(song.localMvPath)) {
                itemRoot.root.context.toastResourceDefault(R.string.cant_create_task_tips)
                AppLog.logDevEventExtra("upload", "check_uploading", hashMapOf("source" to "local_record_upload", "type" to "local_record"))
                return@setOnClickListener
            }

            // The position is set before publish, and also when the user is sent to log in
            // instead.
            if (song.isEnoughToUpload()) {
                clickSongPosition.value = position
                publish(itemRoot.root.context, song)
            } else {
                itemRoot.root.context.toastMessageDefault(
                        String.format(itemRoot.root.context.resources.getString(R.string.Sing_ReleaseFail), song.limit))

            }
        }
        //录音过期置灰
        val isExpired = SongUtils.isExpired(song.lastSingTime)
        val isCoverMissing = SongUtils.isCoverMissing(song)
        // All five conditions must hold for full opacity; any one of them dims the edit button.
        // Only alpha changes here, and clicks are filtered in the handler below.
        if (!isExpired && !isCoverMissing && song.vocalType != 3 && !mContext.isDeleteState() && song.mvType != 6) {
            itemRoot.localRecordEdit.alpha = 1f
        } else {
            itemRoot.localRecordEdit.alpha = 0.3f   //置灰
        }

        //二次限流分享按钮置灰
        if (!mContext.isDeleteState() && LimitShareHelper.isLocalShareAllowed(song)) {
            itemRoot.localLimitShare.alpha = 1f
        } else {
            itemRoot.localLimitShare.alpha = 0.3f   //置灰
        }

        // Set on every bind so a recycled holder does not keep the enabled state of its previous
        // song.
        if (mContext.isDeleteState()) {
            itemRoot.localRecordEdit.isEnabled = false
            itemRoot.localRecordUpload.isEnabled = false
        } else {
            itemRoot.localRecordEdit.isEnabled = true
            itemRoot.localRecordUpload.isEnabled = true
        }

        //限流分享点击
        itemRoot.localLimitShare.setThrottledClickListener(1000L) {

            // Logged before any check, so failed and ignored taps are counted too.
            AppLog.logEvent("user", "click_share", hashMapOf("is_limited_share" to "1", "object_type" to "18"))
            if (mContext.isDeleteState()) {
                return@setThrottledClickListener
            }
            // Each action on the row refuses to run while an upload for the same file path is
            // queued.
            if (UploadManager.isTaskPathQueued(song.localMvPath)) {
                itemRoot.root.context.toastResourceDefault(R.string.cant_create_task_tips)
                AppLog.logDevEventExtra("upload", "check_uploading", hashMapOf("source" to "local_limit_share", "type" to "local_record"))
                return@setThrottledClickListener
            }

            if (!AccountManager.isLoggedIn()) {
                // Failure reason key 0 marks a share attempt made while logged out.
                AppLog.logEvent("user", "share_panel:show_failed", hashMapOf(
                        "is_limited_share" to "1",
                        "object_type" to "18",
                        "fail_type" to LimitShareHelper.getFailReasonKey(0)
                ))
                (itemRoot.root.context as? FragmentActivity)?.let {
                    LoginActivity.start(it, "local_mv")
                }
                return@setThrottledClickListener
            }

            //进行次数校验
            with(LimitShareHelper) {
                val errorCode = checkLocalShareState(song)
                // -1 means sharing is allowed. Any other code is logged as the failure reason and
                // the panel is not shown.
                if (errorCode != -1) {
                    AppLog.logEvent("user", "share_panel:show_failed", hashMapOf(
                            "is_limited_share" to "1",
                            "object_type" to "18",
                            "fail_type" to getFailReasonKey(errorCode)
                    ))
                    return@setThrottledClickListener
                }
            }
            (itemRoot.root.context as? FragmentActivity)?.let { activity ->
                clickSongPosition.value = position
                // The position is set and the panel shown only when the row's context is a
                // FragmentActivity, since the panel needs its supportFragmentManager.
                val shareWithLimitedMvFragment =
                        ShareWithLimitedMvFragment.newInstance(song.toSong(), false, 1, song.key)
                shareWithLimitedMvFragment.show(activity.supportFragmentManager, "ShareWithLimitedMvFragment")
            }
        }

        //修改
        itemRoot.localRecordEdit.setThrottledClickListener(1000L) {
            if (mContext.isDeleteState()) {
                return@setThrottledClickListener
            }
            // The dimmed alpha for mvType 6 is backed by this early return, which ignores taps.
            if (song.mvType == 6) return@setThrottledClickListener
            //检测是否有上传任务，进行拦截
            if (UploadManager.isTaskPathQueued(song.localMvPath)) {
                itemRoot.root.context.toastResourceDefault(R.string.cant_create_task_tips)
                AppLog.logDevEventExtra("upload", "check_uploading", hashMapOf("source" to "local_record_edit", "type" to "local_record"))
                return@setThrottledClickListener
            }

            AppLog.logLabelEvent("sing", "click_edit_again_btn")

            if (song.vocalType == 2) {
                // disposeTask runs before the new subscription is stored with setDisposable.
                disposeTask()
                // A null vocalSemiMvId is sent as an empty string.
                val observable = fetchMvResponse(song.vocalSemiMvId ?: "", 1, "local_mv")
                setDisposable(observable.subscribe({
                    // Nothing happens if the response has no mv. A null videoUrl falls back to the
                    // empty musicPath default.
                    it.mv?.let { mv -> itemRoot.root.gotoPreview(song, position, mv.videoUrl ?: "", mv.mixType) }
                }, { e ->
                    AppLog.logValueEvent("sing", "second_edit_chorus_mv_error", e.message.toString())
                    // Uses the application context, so the toast does not depend on this row still
                    // being attached.
                    App.context.toastMessageDefault(e.message.toString())
                }))
            } else {
                itemRoot.root.gotoPreview(song, position)
            }

        }
        // Runs on every bind so a reused holder shows the current delete mode and selection.
        changeIvSelectVisibility()
        changeIvSelectImage(song)
        itemRoot.root.setOnClickListener {
            AppLog.logLabelEvent("local_mv", "click_mv")
            //item是否可点击
            if (mContext.isDeleteState()) {
                // The flag lives on the song object itself, so the selection survives rebinding
                // and the event carries the changed instance.
                song.isSelectedToDelete = !song.isSelectedToDelete
                changeIvSelectImage(song)
                //发送选中状态事件
                EventBusHelper.post(LongSongSelectItemEvent(song))
            } else {
                //检测是否有上传任务，进行拦截
                if (UploadManager.isTaskPathQueued(song.localMvPath)) {
                    itemRoot.root.context.toastResourceDefault(R.string.cant_create_task_tips)
                    AppLog.logDevEventExtra("upload", "check_uploading", hashMapOf("source" to "local_play_back", "type" to "local_record"))
                    return@setOnClickListener
                }
                // The position is recorded before the play event is posted.
                clickSongPosition.value = position
                EventBusHelper.post(LongSongPlayEvent(song))
            }
        }

    }
}
