/*
 * Shows recommended live rooms in one of two layouts: a single-room card when there is exactly one
 * room, or a header above a horizontal row of room cards when there are more. The view binding is
 * attached in onFinishInflate, so refresh only works after the widget has been inflated from XML.
 * Each refresh makes one container visible, hides the other and cancels its looping animation.
 * Tapping a room logs tracking events and then opens the room, or opens the login screen when the
 * user is not logged in and the room does not allow anonymous entry.
 */
package com.telmezo.android.renvolix.liveroom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.SongLounge
import com.telmezo.android.renvolix.databinding.ItemWidgetLiveMultiRowEnterBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.utils.UIUtils
import image.loadStaticImageWithDefaults

class LiveRecommendMixEnterWidget @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, 0) {

    /**
     * Set in onFinishInflate; calling refresh before inflation finishes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ItemWidgetLiveMultiRowEnterBinding
    /**
     * Derived from screen width, e.g. a 1080 px wide screen gives 1080 × 0.10666667 = 115.2,
     * truncated to 115.
     */
    private var coverWidth: Int = (UIUtils.getScreenWidth(context) * 0.10666667f).toInt()

    override fun onFinishInflate() {
        super.onFinishInflate()
        mViewBinding = ItemWidgetLiveMultiRowEnterBinding.bind(this)
    }

    fun refresh(list: List<SongLounge>?, title: String?) {
        // A null or empty list returns early, so whichever layout was last shown stays on screen
        // unchanged.
        if (list.isNullOrEmpty()) {
            return
        }
        // Exactly one room uses the single card; two or more use the row layout.
        if (list.size == 1) {
            setSingleRoomData(list[0], title)
        } else {
            setMultiRoomData(list, title)
        }
    }

    private fun setSingleRoomData(item: SongLounge, title: String?) {
        //Single Room

        // Check Visibility State
        if (mViewBinding.singleLiveRoomContainer.visibility == View.GONE) {
            mViewBinding.singleLiveRoomContainer.setVisible()
        }

        if (mViewBinding.multiRoomContainer.visibility == View.VISIBLE) {
            // Cancelling the hidden layout's animation stops its infinite loop from running while
            // that layout is gone.
            if (mViewBinding.multiRoomAnimate.isAnimating) {
                mViewBinding.multiRoomAnimate.cancelAnimation()
            }
            mViewBinding.multiRoomContainer.setGone()
        }

        // Cover
        mViewBinding.singleRoomCover.loadStaticImageWithDefaults(item.coverUrl, 3)

        // Room Title
        mViewBinding.singleRoomGuideTitle.text = title
        mViewBinding.singleRoomName.text = item.roomName

        // Anim Start
        mViewBinding.singleRoomAnimate.apply {
            setImageAssetsFolder("ktv_room_dm_enter/")
            setAnimation(R.raw.ktv_room_dm_enter)
            // A repeat count of -1 makes the animation loop until it is cancelled, which happens
            // when the multi-room layout is shown.
            repeatCount = -1
            playAnimation()
        }

        // Width can only be clamped after layout, so this step is deferred to a layout listener.
        fitSingleRoomParams()

        // The listener is replaced on every refresh and captures the current item, so a tap always
        // opens the room shown most recently.
        mViewBinding.singleLiveRoomContainer.setOnClickListener {
            // track
            UmengLogger.logEvent("rank", "ktv_click")
            UmengLogger.logEvent("visit", "recommend_ktv_play")
            AppLog.logEvent("song_detail_recommend", "click", hashMapOf(
                    "track_tag" to item.trackTag.toString()
            ))
            // Entry is allowed when the user is logged in or the room permits anonymous join;
            // otherwise the login screen opens instead.
            if (AccountManager.isLoggedIn || item.anonymousJoin) {
                LiveRoomActivity.enterRoom(
                        context,
                        1,
                        item.roomId,
                        item.owner?.uid,
                        14,
                        openUrl = item.openUrl
                )
            } else {
                LoginActivity.start(context, "song_detail_recommend", fromDialog = false)
            }
        }
    }

    /**
     * Registers a one-shot layout listener that narrows the guide title so it cannot overlap the
     * animation. The space is the container width minus the animation width minus 8 dp. For
     * example, a 300 px container with a 60 px animation at density 3 gives 300 − 60 − 24 = 216
     * px, so a 250 px title is clamped to 216 px.
     */
    private fun fitSingleRoomParams() {
        val guideTitle = mViewBinding.singleRoomGuideTitle
        guideTitle.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val guideWidth = guideTitle.width
                val titleParent = mViewBinding.singleRoomGuideTitleContainer
                val parentWidth = titleParent.width - mViewBinding.singleRoomAnimate.width - dpIntToPxWithContext(context, 8).toFloat()
                if (guideWidth >= parentWidth) {
                    guideTitle.layoutParams.width = parentWidth.toInt()
                    guideTitle.requestLayout()
                }
                // Removing the listener after its first call keeps requestLayout from triggering
                // the clamp again on every later layout pass.
                guideTitle.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Mirrors setSingleRoomData for two or more rooms, then passes the full list to the nested row
     * widget. The cast assumes the included layout's root is a LiveRecommendRowEnterWidget.
     */
    private fun setMultiRoomData(lounges: List<SongLounge>, title: String?) {
        // Multi Room

        // Check Visibility State
        if (mViewBinding.multiRoomContainer.visibility == View.GONE) {
            mViewBinding.multiRoomContainer.setVisible()
        }

        if (mViewBinding.singleLiveRoomContainer.visibility == View.VISIBLE) {
            if (mViewBinding.singleRoomAnimate.isAnimating) {
                mViewBinding.singleRoomAnimate.cancelAnimation()
            }
            mViewBinding.singleLiveRoomContainer.setGone()
        }

        // Guide Title
        mViewBinding.multiRoomGuideTitle.text = title

        // Anim Start
        mViewBinding.multiRoomAnimate.apply {
            setImageAssetsFolder("ktv_room_dm_enter/")
            setAnimation(R.raw.ktv_room_dm_enter)
            repeatCount = -1
            playAnimation()
        }

        // Row Data
        (mViewBinding.multiRoomEnter.root as LiveRecommendRowEnterWidget).refresh(lounges)
    }
}
