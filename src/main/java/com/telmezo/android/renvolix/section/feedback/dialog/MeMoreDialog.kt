package com.telmezo.android.renvolix.section.feedback.dialog

import android.app.Activity
import android.app.AlertDialog
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import io.reactivex.subjects.PublishSubject

/**
 * The more-actions sheet for the user's own MV: the danmaku switch (callback with true, as in
 * PlaybackOtherMoreDialog) and deletion in place of the report entry. deleteSubject emits the
 * user's answer to the delete confirmation (true: deleteCallback got the MV id); danmakuSubject
 * emits the danmaku state chosen and completes when the sheet closes.
 */
class MeMoreDialog(
    private val context: Activity,
    internal val mv: MV,
    private val danmakuShow: Boolean,
    private val callback: ((Boolean) -> Unit)? = null,
    private val deleteCallback: ((String) -> Unit)? = null
) : OtherMoreDialog(context, "play") {

    val deleteSubject: PublishSubject<Boolean> = PublishSubject.create()

    val danmakuSubject: PublishSubject<Boolean> = PublishSubject.create()

    override val resourceId: Long
        get() = mv.mvId

    override val resourceType: Int
        get() = 98

    override val sourceUid: String?
        get() = mv.user?.uid

    override fun initViews() {
        // No super: the own MV has no report entry; that row deletes instead.
        mViewBinding.danmakuSwitch.setVisible()
        mViewBinding.dividerDanmaku.setVisible()
        // The label names the action: with danmaku shown it offers to turn it off.
        mViewBinding.danmakuSwitch.text = if (danmakuShow) context.getString(R.string.danmu_switch_off) else context.getString(R.string.danmu_switch_on)
        mViewBinding.danmakuSwitch.setOnClickListener {
            callback?.invoke(true)
            danmakuSubject.onNext(!danmakuShow)
            dismiss()
        }
        mViewBinding.segmentSwitch.setGone()
        mViewBinding.dividerSegment.setGone()
        mViewBinding.autoPlaySwitch.setGone()
        mViewBinding.dividerAutoPlay.setGone()
        mViewBinding.momentSongDetail.setGone()
        mViewBinding.momentSongBugmv.setGone()
        mViewBinding.momentSongCollection.setGone()
        mViewBinding.momentSongShare.setGone()
        mViewBinding.momentMoreSingGuide.setGone()
        mViewBinding.setMvDivider5.setGone()

        mViewBinding.momentMoreReport.setText(R.string.delete)
        mViewBinding.momentMoreReport.setOnClickListener {
            AlertDialog.Builder(context)
                .setTitle(R.string.Delete_Confirm)
                .setPositiveButton(R.string.ensure) { _, _ ->
                    deleteCallback?.invoke(mv.mvId.toString())
                    deleteSubject.onNext(true)
                }
                .setNegativeButton(R.string.cancel) { _, _ -> deleteSubject.onNext(false) }
                .show()
            dismiss()
        }
        mViewBinding.momentMoreReportCancel.setOnClickListener { dismiss() }
    }

    override fun dismiss() {
        super.dismiss()
        danmakuSubject.onComplete()
    }
}
