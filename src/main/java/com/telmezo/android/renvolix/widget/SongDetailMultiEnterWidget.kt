/*
 * Shows the recommendation block on a song detail page, picking one section from a
 * `SongMultiRecommendInfo`: a live lounge entry, a teaching MV, a chorus MV, a redirect to a
 * lounge, or a container for several items. Each optional section is a `ViewStub` that is inflated
 * the first time it is needed, and its binding is kept in a nullable field so later calls reuse
 * it. `checkShowMultiView` is the entry point: it hides every child, makes the widget visible,
 * chooses one section to show and logs view events. `onFinishInflate` must run before any other
 * call, because it creates the root binding that every section reads.
 */
package com.telmezo.android.renvolix.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.stats.VisitTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.SongLoungeFeedData
import com.telmezo.android.renvolix.data.bean.SongMultiRecommendData
import com.telmezo.android.renvolix.data.bean.SongMultiRecommendInfo
import com.telmezo.android.renvolix.databinding.ItemWidgetLiveMultiRowEnterBinding
import com.telmezo.android.renvolix.databinding.ItemWidgetSongDetailMixEnterBinding
import com.telmezo.android.renvolix.databinding.ItemWidgetSongDetailRecommendFamilyBinding
import com.telmezo.android.renvolix.databinding.ItemWidgetSongDetailRecommendMvBinding
import com.telmezo.android.renvolix.databinding.ItemWidgetSongDetailRedirectFamilyBinding
import com.telmezo.android.renvolix.databinding.ItemWidgetSongDetailRedirectLoungeBinding
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.ui.FamilyHomeActivity
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import image.loadStaticAvatar
import kotlinx.coroutines.CoroutineScope

class SongDetailMultiEnterWidget
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(
    context, attrs, 0
) {
    // Callback type that is handed on to the redirect-family section when a user applies to join a
    // family.
    interface FamilyApplyJoinListener {
        fun clickFamilyApplyJoin(family: Family?, reason: String)
    }

    // Set in `onFinishInflate`, so reading it before inflation finishes throws.
    private lateinit var mViewBinding : ItemWidgetSongDetailMixEnterBinding
    // Each stub binding stays null until its stub is first inflated, and it is then reused for the
    // life of the view.
    private var mViewStubFamilyBinding: ItemWidgetSongDetailRecommendFamilyBinding? = null
    private var mViewStubLoungeBinding: ItemWidgetSongDetailRedirectLoungeBinding? = null
    private var mViewStubEnterBinding: ItemWidgetLiveMultiRowEnterBinding? = null
    private var mViewStubRecommendMvBinding : ItemWidgetSongDetailRecommendMvBinding? = null
    private var mViewStubRedirectFamilyBinding: ItemWidgetSongDetailRedirectFamilyBinding? = null

    private fun checkShowFamilyEnter(family: Family, trackTag : String?) {
        /// 曝光埋点
        VisitTracker.instance.logFamilyView(
            extras = hashMapOf(
                "family_id" to family.familyId.toString(),
                "family_type" to if (family.familyType == 1) "official" else "diy"
            )
        )
        // `ViewStub.inflate()` replaces the stub in the hierarchy and clears its parent, so a
        // non-null parent means the stub has not been inflated yet; this keeps it from being
        // inflated twice.
        if(mViewBinding.multiRecommendFamilyContainerViewStub.parent != null) {
            mViewStubFamilyBinding =
                ItemWidgetSongDetailRecommendFamilyBinding.bind(mViewBinding.multiRecommendFamilyContainerViewStub.inflate())
        }

        mViewStubFamilyBinding?.apply {
            setVisible(multiRecommendFamilyContainer)
            songDetailRecommendFamilyHeader.loadStaticAvatar(family.avatarUrl, 3)
            songDetailRecommendFamilyTitle.text = family.name
            multiRecommendFamilyContainer.setOnClickListener {
                AppLog.logEvent("song_detail_recommend", "click",
                    hashMapOf("track_tag" to trackTag.toString()))
                // Navigation only happens when an Activity can be found from the context;
                // otherwise the click does nothing beyond logging.
                findActivity(context)?.apply {
                    // A null family id is passed on as 0.
                    FamilyHomeActivity.start(this, family.familyId?:0, "song_detail_recommend")
                }
            }
        }
    }

    private fun checkShowLoungeEnter(lounge : SongLoungeFeedData) {
        // With no lounge items the method returns before inflating, so the lounge container stays
        // hidden.
        if (lounge.list.isNullOrEmpty()) {
            return
        }
        if(mViewBinding.liveRoomEnterContainerViewStub.parent != null) {
            mViewStubEnterBinding = ItemWidgetLiveMultiRowEnterBinding.bind(mViewBinding.liveRoomEnterContainerViewStub.inflate())
        }

        // The events are logged only when the inflated layout provides the container.
        mViewStubEnterBinding?.liveRoomEnterContainer?.let { liveEnterContainer ->
            /// 每个场景曝光都有
            UmengLogger.instance.apply {
                logEvent("rank", "ktv_impression")

                logEvent("visit", "recommend_ktv_imp")
            }
            setVisible(liveEnterContainer)
            // The whole list and the feed text go to the container, which renders the rows itself.
            liveEnterContainer.refresh(lounge.list, lounge.text)
        }
    }

    private fun checkShowRedirectFamily(
        title : String?,
        data: SongMultiRecommendData,
        listener: FamilyApplyJoinListener? = null,
        coroutineScope: CoroutineScope) {
        if(mViewBinding.multiRecommendRedirectFamilyViewStub.parent != null) {
            mViewStubRedirectFamilyBinding =
                ItemWidgetSongDetailRedirectFamilyBinding.bind(mViewBinding.multiRecommendRedirectFamilyViewStub.inflate())
        }
        // The redirect-family view gets the listener and scope so it can handle join requests and
        // its own asynchronous work.
        mViewStubRedirectFamilyBinding?.multiRecommendRedirectFamily?.let { redirectFamily ->
            UmengLogger.instance.logEvent("song_detail", "family_lead_show")
            setVisible(redirectFamily)
            redirectFamily.refresh(title, data, listener, coroutineScope)
        }
    }

    private fun checkShowRedirectLounge(title : String?, data: SongMultiRecommendData, coroutineScope: CoroutineScope) {
        if(mViewBinding.multiRecommendRedirectLoungeViewStub.parent != null) {
            mViewStubLoungeBinding =
                ItemWidgetSongDetailRedirectLoungeBinding.bind(mViewBinding.multiRecommendRedirectLoungeViewStub.inflate())
        }
        mViewStubLoungeBinding?.apply {
            multiRecommendRedirectLounge?.let { redirectLounge ->
                UmengLogger.instance.logEvent("song_detail", "ktv_lead_show")
                setVisible(redirectLounge)
                // The scope comes from the caller, and `cleared()` is later forwarded only to this
                // redirect view.
                redirectLounge.refresh(title, data, coroutineScope)
            }
        }
    }

    // `mvType` 1 logs the song-teaching events and 2 logs the skill-teaching events; any other
    // value logs only the generic `visit` events.
    private fun checkShowTeachSongGuide(guideMv: MV, title : String?, trackTag: String?) {
        UmengLogger.instance.apply {
            /// 每个场景曝光都有
            logEvent("visit", "recommend_teaching_imp")
            /// 不同场景曝光
            when(guideMv.mvType) {
                1-> logEvent("song_detail", "teaching_impression_song")
                2-> logEvent("song_detail", "teaching_impression_skill")
                else -> {

                }
            }
        }

        // Unlike the other sections, the teaching entry is part of the root layout and needs no
        // stub.
        mViewBinding.songTeachSingEnterContainer.let { songTeachSingEnterContainer ->
            setVisible(songTeachSingEnterContainer)
            mViewBinding.songTeachSingEnterTitle.text = title
            songTeachSingEnterContainer.setOnClickListener {
                UmengLogger.instance.apply {
                    /// 每个场景点击都有
                    logEvent("visit", "recommend_teaching_play")
                    AppLog.logEvent("song_detail_recommend", "click",
                        hashMapOf("track_tag" to trackTag.toString()))
                    /// 不同场景点击
                    when(guideMv.mvType) {
                        1-> logEvent("song_detail", "teaching_click_song")
                        2-> logEvent("song_detail", "teaching_click_skill")
                        else -> {

                        }
                    }
                }

                (findActivity(songTeachSingEnterContainer.context) as? Activity)?.apply {
                    // Opens playback for the guide MV with `song_detail` as the source.
                    PlaybackActivity.launchWithMv(guideMv, this, "song_detail", null)
                }
            }
        }
    }

    // Entry point. An empty or null list hides the whole widget. One item is shown by its own
    // type, and two or more items are all handed to the MV container.
    fun checkShowMultiView(info : SongMultiRecommendInfo
                           , listener: FamilyApplyJoinListener?=null
                           , coroutineScope: CoroutineScope) {
        val multiList = info.multiList
        if (multiList.isNullOrEmpty()) {
            hideView()
            return
        }
        (0 until childCount).forEach { setGone(getChildAt(it)) }
        // Children are hidden before this, so only the section chosen below becomes visible again.
        showView()

        /// 是否是单项推荐
        if(multiList.size == 1) {
            // For example, a list holding one item of type 2 shows the chorus MV section, while a
            // list of three items goes to the multi-item branch below.
            val recommend = multiList[0]
            /// 曝光埋点
            AppLog.logEvent("song_detail_recommend", "view",
                hashMapOf("track_tag" to recommend.data?.trackTag.toString()))
            // Types 0, 1, 2 and 4 show a section, 3 and 5 hide the widget, and other values leave
            // the widget visible with every child hidden.
            when(recommend.type) {
                // The single lounge item is wrapped into a one-element feed with the item's title,
                // so `checkShowLoungeEnter` never takes its empty-list return here.
                0 -> recommend.data?.lounge?.let { enterToast ->
                    /// 单项展示开播预约
                    enterToast.trackTag = recommend.data?.trackTag
                    checkShowLoungeEnter(SongLoungeFeedData(recommend.data?.title, listOf(enterToast)))
                } ?: hideView()
                // `checkShowTeachSongGuide` returns Unit, which is non-null, so the elvis branch
                // runs only when `mv` is null.
                1 -> recommend.data?.mv?.let {
                    checkShowTeachSongGuide(it, recommend.data?.title, recommend.data?.trackTag)
                } ?: hideView()
                2 -> recommend.data?.mv?.also { mv ->
                    /// 展示《合唱Mv》
                    if(mViewBinding.multiRecommendMvContainerViewStub.parent != null) {
                        mViewStubRecommendMvBinding =
                            ItemWidgetSongDetailRecommendMvBinding.bind(mViewBinding.multiRecommendMvContainerViewStub.inflate())
                    }
                    mViewStubRecommendMvBinding?.multiRecommendMvContainer?.let { multiRecommendMv ->
                        setVisible(multiRecommendMv)
                        // Passes both the block title (`info.title`) and the item's own title,
                        // avatar count and track tag.
                        multiRecommendMv.checkShowSingleMv(info.title, mv, recommend.data?.title, recommend.data?.avatarCount, recommend.data?.trackTag)
                    }
                } ?: hideView()
                3 -> {
                    hideView()
                }
                4 -> {
                    // The widget is hidden first and shown again only if the item has a lounge;
                    // that also makes the `!!` on `recommend.data` below hold.
                    hideView()
                    recommend.data?.lounge?.let {
                        showView()
                        checkShowRedirectLounge(info.title, recommend.data!!, coroutineScope)
                    }
                }
                5 -> {
                    hideView()
                }
            }
        } else {
            // 多项区域
            if(mViewBinding.multiRecommendMvContainerViewStub.parent != null) {
                mViewStubRecommendMvBinding =
                    ItemWidgetSongDetailRecommendMvBinding.bind(mViewBinding.multiRecommendMvContainerViewStub.inflate())
            }
            mViewStubRecommendMvBinding?.multiRecommendMvContainer?.let { multiRecommendMv ->
                setVisible(multiRecommendMv)
                // In the multi-item case the container receives the whole info object and lays out
                // every item.
                multiRecommendMv.checkShowMultiView(info)
            }
        }
    }

    fun hideView() {
        // When the widget is already gone, its children are left as they are.
        if(visibility == GONE) {
            return
        }

        (0 until childCount).forEach {
            // Children are hidden as well as the widget, so a later `showView()` alone reveals
            // nothing until a section is made visible again.
            setGone(getChildAt(it))
        }

        setGone(this)
    }

    fun showView() {
        // `showView` changes only this view's own visibility and never restores children.
        if(visibility == VISIBLE) {
            return
        }

        setVisible(this)
    }

    fun cleared() {
        // Only the redirect lounge section is released, and nothing happens if its stub was never
        // inflated.
        mViewStubLoungeBinding?.multiRecommendRedirectLounge?.cleared()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds the XML children after inflation; `mViewBinding` is unusable before this line.
        mViewBinding = ItemWidgetSongDetailMixEnterBinding.bind(this)
    }
}
