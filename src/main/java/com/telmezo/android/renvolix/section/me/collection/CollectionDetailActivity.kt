/*
 * Shows a bottom-sheet dialog of extra actions for one MV entry in the favorites list (type 1) or
 * the play-history list (type 2): sing, play, share, toggle favorite and, for history only,
 * delete. onCreate stores the passed MV in a companion-level slot, sets up the window and view
 * binding, and then calls initView. initView reads that MV back through findCurrentMv to fill the
 * title and author and to wire each button. Each lookup returns the MV only when its id equals
 * mvId; otherwise the labels stay empty and the actions get null or are skipped. Each tap logs an
 * analytics event in a category chosen by type.
 */
package com.telmezo.android.renvolix.section.me.collection

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.common.share.data.ShareOuterDataProvider
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.DialogCollectionDetailBinding
import com.telmezo.android.renvolix.section.song.SongDetailActivity
import com.telmezo.android.renvolix.utils.setEnabledWithAlpha
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.share.shareToContact
import com.telmezo.android.renvolix.widget.share.shareToContacts
import com.telmezo.android.renvolix.widget.share.showShareDialog
import app.event.MvHistoryDeleteEvent
import app.event.PlayCollectionListEvent
import app.eventbus.EventBusHelper

/**
 *  CollectionDetailActivity
 *  收藏/历史条目的更多操作弹窗
 *  type ==1 收藏，type ==2 历史
 */
class CollectionDetailActivity(val ctx: Context, val type: Int, val mvId: Long,
                               val mv: MV?, val refer: String? = null,
                               val extras: HashMap<String, String>? = null
)
  : BottomSheetDialog(ctx, R.style.CollectionDetailTheme)  {

    /**
     * Assigned in onCreate before initView runs, so every listener set there can use it.
     */
    private lateinit var binding: DialogCollectionDetailBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, because every findCurrentMv call in initView and in the click
        // handlers reads this companion slot, not the mv property.
        startMv = mv
        if (ctx is Activity) {
            ownerActivity = ctx
        }
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.setGravity(Gravity.BOTTOM)
        binding = DialogCollectionDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Finds the bottom-sheet container by the design_bottom_sheet id and gives it a
        // transparent background, so only the inflated layout's own background shows.
        window?.findViewById<View>(com.appsflyer.R.id.design_bottom_sheet)?.run {
            setBackgroundColor(
                ResourcesCompat.getColor(
                    this@CollectionDetailActivity.context.resources,
                    tech.renlefen.mgp.wrapper.R.color.transparent, null,
                )
            )
        }
        initView()
        initData()
    }

    private fun initData() {
    }

    private fun initView() {
        //如果是视频类型，禁用“录制”和“分享”菜单
        if (findCurrentMv(mvId)?.isVideoBook() == true) {
            binding.collectionDetailSing.setEnabledWithAlpha(false)
            binding.collectionDetailShare.setEnabledWithAlpha(false)
        }
        // Only types 1 and 2 set the delete controls' visibility; any other type leaves them as
        // the layout defines them.
        if (type == 1) {
            binding.collectionDetailDel.visibility = View.GONE
            binding.collectionDetailDelText.visibility = View.GONE
        }  else if (type == 2) {
            binding.collectionDetailDel.visibility = View.VISIBLE
            binding.collectionDetailDelText.visibility = View.VISIBLE
            binding.collectionDetailDel.setOnClickListener {
                UmengLogger.logEvent("history", "click_more_delete")
                // If the current MV or its mvIdStr is null, the listener returns here, and the
                // sheet stays open without a request being sent.
                HttpManager.api.deletePlayHistory(findCurrentMv(mvId)?.mvIdStr?: return@setOnClickListener)
                    .unwrapOnMainThread()
                    .subscribe({
                        // The lookup runs again when the response arrives. On success, list
                        // screens learn of the removal through the event bus, and on failure a
                        // default error toast is shown.
                        EventBusHelper.post(MvHistoryDeleteEvent(findCurrentMv(mvId)))
                    }, {
                        context.toastErrorDefault(it)
                    })
                // Runs straight after subscribing, so the sheet closes before the delete request
                // has finished.
                dismiss()
            }
        }

        if (findCurrentMv(mvId)?.singRuleType == 1) {
            binding.collectionDetailSing.visibility = View.GONE
            binding.collectionDetailSingText.visibility = View.GONE
        }

        binding.collectionDetailTitle.text = findCurrentMv(mvId)?.title
        binding.collectionDetailDesc.text = findCurrentMv(mvId)?.user?.screenName
        // Only a value of exactly 1 counts as favorited. Otherwise the add icon and the collection
        // label are set; in the favorited case the label keeps its layout text.
        if (findCurrentMv(mvId)?.hasFavorite == 1) {
            binding.collectionDetailCollect.setImageResource(R.drawable.ic_me_collect_delete)
        } else {
            binding.collectionDetailCollect.setImageResource(R.drawable.ic_me_collect)
            binding.collectionDetailCollectText.text = context.getString(R.string.collection)
        }

        binding.collectionDetailSing.setOnClickListener {
            // The analytics category follows type, "collection" for 1 and "history" for 2. Any
            // other type logs nothing, and the action still runs.
            when (type) {
                1 -> {
                    UmengLogger.logEvent("collection", "click_more_sing")
                }
                2 -> {
                    UmengLogger.logEvent("history", "click_more_sing")
                }
            }
            findCurrentMv(mvId)?.let {
                SongDetailActivity.startActivityById(context, it.songId)
            }
            dismiss()
        }

        binding.collectionDetailSong.setOnClickListener {
            when (type) {
                1 -> {
                    UmengLogger.logEvent("collection", "click_more_mv_detail")
                }
                2 -> {
                    UmengLogger.logEvent("history", "click_more_mv_detail")
                }
            }
            // The MV and type go out over the event bus for the list screen to start playback. If
            // the id does not match, the event carries a null MV.
            EventBusHelper.post(PlayCollectionListEvent(findCurrentMv(mvId), type))
            dismiss()
        }

        binding.collectionDetailShare.setOnClickListener {
            // The sheet closes first, so later early returns, such as a null MV or no current
            // activity, end with no visible result.
            dismiss()
            when (type) {
                1 -> {
                    UmengLogger.logEvent("collection", "click_more_share")
                }
                2 -> {
                    UmengLogger.logEvent("history", "click_more_share")
                }
            }
            val mv = findCurrentMv(mvId)
            if (mv != null) {
                // The share dialog is attached to whichever activity KaraBaseActivity reports as
                // current, not to ctx.
                val activity = KaraBaseActivity.currentActivity() ?: return@setOnClickListener
                val shareData = ShareData(
                    activity = activity,
                    sourceType = 0,
                    sourceId = mv.mvIdStr ?: "",
                    event = "share_moment",
                    mv = mv
                )
                showShareDialog(
                    activity,
                    shareData,
                    "collection",
                    logExtra = hashMapOf("source" to "mv", "mv_id" to "${mv.mvId}"),
                    shareOuterData = listOf(
                        ShareOuterDataProvider.getReportItem(
                            activity,
                            98,
                            mv.mvId,
                            "share",
                            "play",
                            mv.user?.uid,
                        )
                    ),
                    clickPlatFormCall = { playForm ->
                        val prefix = if (mv.vocalType == 1) "minisite_chorus" else "minisite"
                        UmengLogger.logEventWithParams(prefix, "click_share_$playForm", hashMapOf(
                            "vocal_type" to "${mv.vocalType}",
                            ))
                    },
                    clickUserCall = { shareContactItem, activityInner ->
                        AppLog.logEvent("share", "inside_share", hashMapOf(
                            "source_type" to "0",
                            "source_id" to "${mv.mvId}"))
                        shareToContact(activityInner, shareData, mv, shareContactItem)
                    },
                    clickMultiUsersCall = { shareToContactsItem, activityInner ->
                        AppLog.logEvent("share", "inside_share", hashMapOf(
                            "source_type" to "0",
                            "source_id" to "${mv.mvId}"))
                        shareToContacts(activityInner, shareData, mv, shareToContactsItem)
                    }
                )
            }
        }

        binding.collectionDetailCollect.setOnClickListener {
            // Toggles the favorite based on the current hasFavorite flag. The completion callbacks
            // are empty, so this sheet does not update its icon and closes right away.
            if (findCurrentMv(mvId)?.hasFavorite == 1) {
                FavoriteManager.removeFavorite(ctx, findCurrentMv(mvId), false, refer = refer, extra = extras) {}
                when (type) {
                    1 -> {
                        UmengLogger.logEvent("collection", "click_more_collection_cancel")
                    }
                    2 -> {
                        UmengLogger.logEvent("history", "click_more_collection_cancel")
                    }
                }
            } else {
                FavoriteManager.addFavorite(ctx, findCurrentMv(mvId), refer = refer, extra = extras) { _, _ -> }
                when (type) {
                    1 -> {
                        UmengLogger.logEvent("collection", "click_more_collection")
                    }
                    2 -> {
                        UmengLogger.logEvent("history", "click_more_collection")
                    }
                }
            }
            dismiss()
        }
    }
    companion object {
        /**
         * A single slot shared by all instances. Each dialog's onCreate overwrites it, so it holds
         * the MV of the most recently created sheet.
         */
        private var startMv: MV? = null

        // 仅当 id 与打开弹窗时保存的 MV 一致时才返回该 MV
        private fun findCurrentMv(id: Long?): MV? {
            val mv = getStartMv()
            if (mv?.mvId == id) {
                return getStartMv()
            }
            return null
        }

        /**
         * Public read access to the shared slot, so it can be read outside the dialog between or
         * after showings.
         */
        fun getStartMv(): MV? {
            return startMv
        }
    }

}
