/*
 * Shows a floating event box that claims gifts. It is laid over a page and driven by the event ids
 * configured for that page. Pages call the companion's updateBox to work out which ids apply to
 * them. It adds the box to the given ViewGroup, updates it, or removes it, and it finds the box
 * again by R.id.christmasEvent. A click logs an analytics label and requires login. It then posts
 * a claim for the first id and shows the result. On success it drops that id from the view and
 * from the shared config, then runs updateBox again on the parent. Height events from the EventBus
 * move the box while it stays attached.
 */
package com.telmezo.android.renvolix.liveroom.carriage.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ChristmasBoxData
import com.telmezo.android.renvolix.databinding.ChristmasBoxViewBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.basic.image.picturelib.selector.tools.ScreenUtils
import com.telmezo.basic.utils.UIUtils
import app.event.HeightTypeCache
import app.eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Suppresses the unused-result lint because the click listener does not keep the Disposable
 * returned by subscribe.
 */
@SuppressLint("CheckResult")
class ChristmasBoxView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated layout to this FrameLayout; llChristmasBox
     * is the child whose margins and gravity get adjusted.
     */
    private val mViewBinding: ChristmasBoxViewBinding = ChristmasBoxViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Ids currently offered by this box, in the order updateBox adds them; updateBox replaces the
     * whole list, and a click always claims index 0.
     */
    var ids = arrayListOf<Int>()
    /**
     * Stays -1 until updateBox sets it; initParam and onHeightChangeEvent branch on it, and -1
     * takes their generic top-anchored path.
     */
    var page = -1
    // Decides whether the optional ids of the current page are shown
    private var block: ((Int) -> Boolean)? = null
    // True while a claim request is in flight
    private var isClaiming = false

    /**
     * Three fifths of the screen height minus 50dp, e.g. a 2000px screen at density 3 gives 1200 -
     * 150 = 1050px.
     */
    private fun defaultMarginBottom(): Int {
        return UIUtils.getScreenHeight(context) * 3 / 5 - DisplayUtils.dpIntToPxWithContext(context, 50).toInt()
    }

    /**
     * Two fifths of the screen height, e.g. 800px on a 2000px screen, so a top-anchored box starts
     * 50dp above where a recommend-page box ends.
     */
    private fun defaultMarginTop(): Int {
        return UIUtils.getScreenHeight(context) * 2 / 5
    }

    /**
     * A height of -1 means no known height; on the live room page with a height, topMargin =
     * screen - height - 15dp, e.g. 2000 - 400 - 45 = 1555px. updateBox calls this only once, when
     * it creates the view and after it sets page.
     */
    private fun initParam(height: Int = -1) {
        val params = mViewBinding.llChristmasBox.layoutParams as FrameLayout.LayoutParams
        when (page) {
            LIVE_ROOM_PAGE -> {
                if (height != -1) {
                    params.topMargin = UIUtils.getScreenHeight(context) - height - ScreenUtils.dip2px(context, 15f)
                } else {
                    params.topMargin = defaultMarginTop()
                }
                params.gravity = (Gravity.TOP or Gravity.RIGHT)
                params.rightMargin = DisplayUtils.dpIntToPxWithContext(context, 6).toInt()

            }
            RECOMMEND_PAGE -> {
                params.gravity = (Gravity.BOTTOM or Gravity.RIGHT)
                params.bottomMargin = defaultMarginBottom()
            }
            else -> {
                params.gravity = (Gravity.TOP or Gravity.RIGHT)
                params.topMargin = defaultMarginTop()
            }
        }
        mViewBinding.llChristmasBox.layoutParams = params
    }


    /**
     * Page codes select the branch in updateBox and initParam; ID constants are matched against
     * the id list in the client's event config.
     */
    companion object {
        const val RECOMMEND_PAGE = 100
        const val ID_RECOMMEND = 0
        const val ID_RECOMMEND_MV = 1

        const val PLAY_BACK_PAGE = 202
        const val ID_PLAY_BACK = 2
        const val ID_PLAY_BACK_LISTEN = 3
        const val ID_PLAY_BACK_OPEN_GIFT = 13

        const val SONG_HOME_PAGE = 304
        const val ID_SONG_HOME = 4

        const val SONG_DETAIL_PAGE = 405
        const val ID_SONG_DETAIL = 5

        const val SING_PREVIEW_PAGE = 506
        const val ID_SING_PREVIEW = 6

        const val SING_PUBLISH_PAGE = 607
        const val ID_SING_PUBLISH = 7

        const val SONG_KTV_PAGE = 708
        const val ID_SONG_KTV = 8

        const val VIP_HOME_PAGE = 912
        const val ID_VIP_HOME = 12

        const val LIVE_ROOM_PAGE = 809
        const val ID_LIVE_ROOM = 9
        const val ID_LIVE_ROOM_MIC_ON = 10
        const val ID_LIVE_ROOM_OPEN_GIFT = 11


        /** The number of feed impressions after which the box joins the recommend feed (event config, 0 when absent). */
        val MV_FEED_VIEW: Int
            get() = ClientConfigManager.xConfig.christmasEvent?.mvFeedView ?: 0

        /** Re-lays the page's box in viewGroup: [updateBox] with its defaults. */
        fun refresh(viewGroup: ViewGroup, page: Int) = updateBox(viewGroup, page)

        /**
         * False when the event config or its id list is absent.
         */
        fun containsId(id: Int): Boolean {
            return ClientConfigManager.xConfig.christmasEvent?.ids?.contains(id) ?: false
        }

        // Adds, updates or removes the box in viewGroup depending on the configured ids of the page
        @SuppressLint("SetTextI18n")
        fun updateBox(viewGroup: ViewGroup,
                      page: Int,
                      index: Int = -1,
                      height: Int = -1,
                      block: (Int) -> Boolean = { false }) {
            // A missing config or id list makes containId false for every id, so num stays 0 and
            // any existing box is removed.
            val ids = ClientConfigManager.xConfig.christmasEvent?.ids
            val containId = { id: Int -> ids?.contains(id) ?: false }
            // num always equals displayIds.size; it decides whether the count badge appears.
            var num = 0
            val displayIds = arrayListOf<Int>()
            when (page) {
                SING_PUBLISH_PAGE -> if (containId(ID_SING_PUBLISH)) {
                    num += 1
                    displayIds.add(ID_SING_PUBLISH)
                }
                SING_PREVIEW_PAGE -> if (containId(ID_SING_PREVIEW)) {
                    num += 1
                    displayIds.add(ID_SING_PREVIEW)
                }
                SONG_KTV_PAGE -> if (containId(ID_SONG_KTV)) {
                    num += 1
                    displayIds.add(ID_SONG_KTV)
                }
                RECOMMEND_PAGE -> {
                    if (containId(ID_RECOMMEND)) {
                        num += 1
                        displayIds.add(ID_RECOMMEND)
                    }
                    // Optional ids need both the config entry and block returning true; the
                    // default block returns false, so refresh shows only base ids. Example: ids
                    // [0, 1] with block { true } give displayIds [0, 1], num 2, badge "2".
                    if (containId(ID_RECOMMEND_MV) && block(ID_RECOMMEND_MV)) {
                        num += 1
                        displayIds.add(ID_RECOMMEND_MV)
                    }
                }
                PLAY_BACK_PAGE -> {
                    if (containId(ID_PLAY_BACK)) {
                        num += 1
                        displayIds.add(ID_PLAY_BACK)
                    }
                    if (containId(ID_PLAY_BACK_LISTEN) && block(ID_PLAY_BACK_LISTEN)) {
                        num += 1
                        displayIds.add(ID_PLAY_BACK_LISTEN)
                    }
                    if (containId(ID_PLAY_BACK_OPEN_GIFT) && block(ID_PLAY_BACK_OPEN_GIFT)) {
                        num += 1
                        displayIds.add(ID_PLAY_BACK_OPEN_GIFT)
                    }
                }
                SONG_HOME_PAGE -> {
                    if (containId(ID_SONG_HOME)) {
                        num += 1
                        displayIds.add(ID_SONG_HOME)
                    }
                }
                SONG_DETAIL_PAGE -> {
                    if (containId(ID_SONG_DETAIL)) {
                        num += 1
                        displayIds.add(ID_SONG_DETAIL)
                    }
                }
                LIVE_ROOM_PAGE -> {
                    if (containId(ID_LIVE_ROOM)) {
                        num += 1
                        displayIds.add(ID_LIVE_ROOM)
                    }
                    if (containId(ID_LIVE_ROOM_MIC_ON) && block(ID_LIVE_ROOM_MIC_ON)) {
                        num += 1
                        displayIds.add(ID_LIVE_ROOM_MIC_ON)
                    }
                    if (containId(ID_LIVE_ROOM_OPEN_GIFT) && block(ID_LIVE_ROOM_OPEN_GIFT)) {
                        num += 1
                        displayIds.add(ID_LIVE_ROOM_OPEN_GIFT)
                    }
                }
                VIP_HOME_PAGE -> {
                    if (containId(ID_VIP_HOME)) {
                        num += 1
                        displayIds.add(ID_VIP_HOME)
                    }
                }
            }
            // The lookup covers viewGroup and its descendants by the id set in init, so each group
            // reuses one box instead of stacking new ones.
            var view = viewGroup.findViewById<ChristmasBoxView>(R.id.christmasEvent)
            if (num > 0) {
                // page is set before initParam so the initial margins match the page; the default
                // index -1 appends the box above existing children.
                if (view == null) {
                    view = ChristmasBoxView(viewGroup.context)
                    view.page = page
                    viewGroup.addView(view, index, FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                    view.initParam(height)
                }
                // An existing box only gets new ids, page and block; its margins are not
                // recomputed here.
                view.ids = displayIds
                view.page = page
                view.block = block
                val layout = view.findViewById<TextView>(R.id.tvChristmasCount)
                // The badge stays hidden for a single id and shows the count for two or more.
                if (num == 1) {
                    layout.visibility = View.GONE
                } else {
                    layout.visibility = View.VISIBLE
                    layout.text = num.toString()
                }
            } else {
                // With nothing to show, the box is detached, which also unregisters it from the
                // EventBus in onDetachedFromWindow.
                if (view != null) {
                    viewGroup.removeView(view)
                }
            }
        }

        /**
         * Configured song feed count, 0 when absent; it is embedded in the song-home analytics
         * label.
         */
        fun getSongFeedView(): Int {
            return ClientConfigManager.xConfig.christmasEvent?.songFeedView ?: 0
        }

        fun getMvFeedView(): Int {
            return ClientConfigManager.xConfig.christmasEvent?.mvFeedView ?: 0
        }
    }

    /**
     * Order matters: the analytics label for ids[0] is logged before the login check, so
     * logged-out clicks are counted too and then go to login.
     */
    private fun setListener() {
        mViewBinding.llChristmasBox.setOnClickListener {

            if (ids.isNotEmpty()) {
                processUmengEvent(ids[0])
            }


            if (!AccountManager.isLoggedIn()) {
                LoginActivity.start(context)
                return@setOnClickListener
            }
            // Returns with an empty list or a request in flight, so rapid taps send only one
            // claim.
            if (ids.isEmpty() || isClaiming) {
                return@setOnClickListener
            }
            // doFinally clears the flag after success or error, so a failed claim can be retried.
            isClaiming = true
            // Only the first id is claimed per click; later ids wait for subsequent clicks.
            HttpManager.api.postChristmasBoxGift(mapOf("id" to ids[0]))
                    .unwrapOnMainThread()
                    .doFinally { isClaiming = false }
                    .subscribe { christmasBoxData ->
                        success(christmasBoxData)
                        // The claimed id also leaves the shared config list, so every later
                        // updateBox call, on any page, stops offering it.
                        val removeAt = ids.removeAt(0)
                        ClientConfigManager.xConfig.christmasEvent?.ids?.remove(removeAt)
                        // Recounting through updateBox updates the badge or removes the box when
                        // no ids remain; the stored block is passed so optional ids are still
                        // checked, since the default block would drop them.
                        val parentView = parent
                        if (parentView != null && parentView is ViewGroup) {
                            if (block != null)
                                updateBox(parentView, page, block = block!!)
                            else
                                updateBox(parentView, page)

                        }
                    }
        }
    }

    /**
     * Maps the claimed id to an analytics label under "searchevent"; the recommend-view and
     * song-home labels embed the current configured feed counts, and unmatched ids log nothing.
     */
    private fun processUmengEvent(pageId: Int) {
        when (pageId) {
            ID_RECOMMEND -> UmengLogger.instance.logUmengLabel("searchevent", "click_searchevent_recommend_enter")
            ID_RECOMMEND_MV -> UmengLogger.instance.logUmengLabel("searchevent", "click_searchevent_recommend_view_${getMvFeedView()}")
            ID_PLAY_BACK -> UmengLogger.instance.logUmengLabel("searchevent", "click_searchevent_recommend_broadcast_enter")
            ID_PLAY_BACK_LISTEN -> UmengLogger.instance.logUmengLabel("searchevent", "click_searchevent_recommend_broadcast_view")
            ID_SONG_HOME -> UmengLogger.instance.logUmengLabel("searchevent", "click_searchevent_accompanimentlist_view_${getSongFeedView()}")
            ID_SONG_DETAIL -> UmengLogger.instance.logUmengLabel("searchevent", "click_searchevent_accompaniment_enter")
            ID_SING_PREVIEW -> UmengLogger.instance.logUmengLabel("searchevent", "click_searchevent_upload_preview")
            ID_SING_PUBLISH -> UmengLogger.instance.logUmengLabel("searchevent", "click_searchevent_upload")
            ID_SONG_KTV -> UmengLogger.instance.logUmengLabel("searchevent", "click_searchevent_ktv_enter")
            ID_LIVE_ROOM -> UmengLogger.instance.logUmengLabel("searchevent", "click_searchevent_ktv_enter_room")
            ID_LIVE_ROOM_MIC_ON -> UmengLogger.instance.logUmengLabel("searchevent", "click_searchevent_ktv_sing")
            ID_LIVE_ROOM_OPEN_GIFT -> UmengLogger.instance.logUmengLabel("searchevent", "click_searchevent_ktv_giftboard_open")
            ID_VIP_HOME -> UmengLogger.instance.logUmengLabel("searchevent", "click_searchevent_vippage_enter")
            ID_PLAY_BACK_OPEN_GIFT -> UmengLogger.instance.logUmengLabel("searchevent", "click_searchevent_mv_giftboard_open")
        }
    }


    /**
     * Registration is paired with unregistering in onDetachedFromWindow; the id lets updateBox
     * find this box again.
     */
    init {
        EventBusHelper.register(this)
        id = R.id.christmasEvent
        setListener()
    }


    /**
     * An already-opened box only shows a toast. Otherwise the dialog appears only when gift_list
     * is non-null. isFirstClick requires remain_count 0, a membership other than 1 and a page
     * other than the two sing pages. isOpenBox is false only on those two pages.
     */
    private fun success(data: ChristmasBoxData) {
        if (data.isOpenBox) {
            context.toastMessageDefault(resources.getString(R.string.box_already_opened_tip))
        } else {
            data.gift_list?.let { giftList ->
                val isFirstClick = if (data.remain_count == 0) {
                    AccountManager.currentUser?.membership != 1 && page != SING_PREVIEW_PAGE && page != SING_PUBLISH_PAGE
                } else false
                val isOpenBox = page != SING_PREVIEW_PAGE && page != SING_PUBLISH_PAGE
                ChristmasBoxDialog(context, data, isFirstClick,isOpenBox).show()
            }
        }
    }

    /**
     * Balances the registration in init.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
    }

    /**
     * Runs on the main thread. "mv_play" uses the event height directly as topMargin, and
     * "live_room" uses the same formula as initParam. Any other type places the box clear of
     * HeightTypeCache.maxHeight.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHeightChangeEvent(event: HeightTypeCache) {
        val params = mViewBinding.llChristmasBox.layoutParams as FrameLayout.LayoutParams
        if (event.type == "mv_play") {
            params.topMargin = event.height
            mViewBinding.llChristmasBox.layoutParams = params
        } else if (event.type == "live_room") {
            params.topMargin = UIUtils.getScreenHeight(context) - event.height - ScreenUtils.dip2px(context, 15f)
            mViewBinding.llChristmasBox.layoutParams = params
            return
        } else {
            val screenHeight = UIUtils.getScreenHeight(context)
            val spaceHeight = HeightTypeCache.maxHeight
            // The recommend box is bottom-anchored. If maxHeight exceeds the default bottom margin
            // minus 15dp, the box sits 15dp above that space. Example at density 3: default 1050,
            // threshold 1005, maxHeight 1100 gives bottomMargin 1145.
            if (page == RECOMMEND_PAGE) {
                if (spaceHeight > defaultMarginBottom() - DisplayUtils.dpIntToPxWithContext(context, 15).toInt()) {
                    params.bottomMargin = spaceHeight + DisplayUtils.dpIntToPxWithContext(context, 15).toInt()
                } else {
                    params.bottomMargin = defaultMarginBottom()
                }
            } else {
                // Uses the box's laid-out height, which is 0 before the first layout. offsetY is
                // the box's bottom edge at the default top margin.
                val height = mViewBinding.llChristmasBox.height
                val offsetY = defaultMarginTop() + height
                // If the space would reach the box plus a 15dp gap, the box moves up and is
                // clamped at 0. Example: screen 2000, box 150, default top 800, threshold 1005;
                // maxHeight 1200 gives topMargin 2000 - 1200 - 45 - 150 = 605.
                if (spaceHeight > screenHeight - (offsetY + DisplayUtils.dpIntToPxWithContext(context, 15).toInt())) {
                    val space1 = screenHeight - spaceHeight - DisplayUtils.dpIntToPxWithContext(context, 15).toInt() - height
                    if (space1 > 0) {
                        params.topMargin = space1
                    } else {
                        params.topMargin = 0
                    }
                } else {
                    params.topMargin = defaultMarginTop()
                }
            }
            // Reassigning the layout params applies the new margin; both branches above only
            // modify params.
            mViewBinding.llChristmasBox.layoutParams = params
        }
    }

}
