/*
 * Part of an abstract live-room fragment base that shows up to three relay-gift avatar slots,
 * decides whether an audience member sees the quick comment widget, and holds the nullable view
 * bindings that the rest of the class fills. updateRelayItems turns a list of relay items into
 * slot images and click handlers, and when all three slots are filled it schedules the area to
 * hide after one second. Every binding is read with safe calls, so while a layout has not been
 * bound these methods change nothing. An EventBus subscriber clears the gift panel flag on the
 * main thread.
 */
package com.telmezo.android.renvolix.live.fragment

import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.GiftEffectViewModel
import com.telmezo.android.renvolix.common.log.logDebug
import com.telmezo.android.renvolix.databinding.IncludeFragmentAvCommonBinding
import com.telmezo.android.renvolix.databinding.IncludeFragmentAvCommonTopBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveAccumulateGiftLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveAnchorLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveAudienceLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveCommonCenterBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveTopLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeSeriesGiftLayoutBinding
import com.telmezo.android.renvolix.databinding.LayoutLiveHintAnchorAfkBinding
import com.telmezo.android.renvolix.databinding.LayoutPurchaseContDownTipBinding
import com.telmezo.android.renvolix.databinding.LayoutTrafficRewardCountDownBinding
import com.telmezo.android.renvolix.firework.ui.FireWorkTogetherPresenter
import com.telmezo.android.renvolix.live.viewmodels.LiveChooseSongVM
import com.telmezo.android.renvolix.liveroom.data.RelayItem
import com.telmezo.android.renvolix.liveroom.viewmodels.MonsterViewModel
import com.telmezo.android.renvolix.liveroom.widget.LiveQuickCommentWidget
import com.telmezo.android.renvolix.widget.FadeEdgeRecyclerView
import app.event.FollowEvent
import org.greenrobot.eventbus.Subscribe
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import org.greenrobot.eventbus.ThreadMode

// Excerpt: this part of the fragment holds the relay gift firework display, the quick comment
// check, and the accessors for the fragment's view bindings, view models and adapter.
// Members used here but declared in other parts of the class:
//   private fun hideFireworkArea()
//   private fun sendRelayGift()
//   private fun showFireworkArea()
//   class SimpleAdapterDebug : BaseRecyclerAdapter<RecyclerView.ViewHolder, String>
abstract class BaseAvFragment<B : ViewBinding> : BaseAvSkeletonFragment<B>(),
    LiveQuickCommentWidget.QuickCommentListener {

    /**
     * activityViewModels scopes this and monsterViewModel to the host activity, so fragments in
     * that activity share one instance; giftEffectViewModel below uses viewModels and belongs to
     * this fragment alone.
     */
    val chooseViewModel : LiveChooseSongVM by activityViewModels()

    protected val monsterViewModel: MonsterViewModel by activityViewModels()

    val giftEffectViewModel : GiftEffectViewModel by viewModels()

    /**
     * Holds the hide job that the full-list branch launches after its one-second delay; each
     * non-empty update cancels it.
     */
    private var hideFireworkTaskJob: Job? = null
    /**
     * Fills slots in order from the list; slots past the list length are loaded with a null URL
     * and made to call sendRelayGift on tap. For two items, slots 1 and 2 show avatars and only
     * slot 3 is tappable; for one item, slots 2 and 3 are tappable; an empty list hides the area.
     * Items past the third are ignored.
     */
    private fun updateRelayItems(items: List<RelayItem>) {
        Logger2.tag("relay_gift").logDebug("update relay items")
        if (items.isEmpty()) {
            hideFireworkArea()
        } else {
            showFireworkArea()
            // A filled slot gets its click listener cleared, so only empty slots send a relay
            // gift.
            mViewStubAccumulateGiftBinding?.fireworkItem1?.loadStaticImageWithDefaults(
                items[0].user?.avatarUrl, 0, glideWithObject = this)
            mViewStubAccumulateGiftBinding?.fireworkItem1?.setOnClickListener(null)
            // Cancels a pending hide from an earlier full list before the slots are redrawn.
            hideFireworkTaskJob?.cancel()
            if (items.size > 1) {
                mViewStubAccumulateGiftBinding?.fireworkItem2?.loadStaticImageWithDefaults(
                    items[1].user?.avatarUrl, 0, glideWithObject = this)
                mViewStubAccumulateGiftBinding?.fireworkItem2?.setOnClickListener(null)
                if (items.size > 2) {
                    mViewStubAccumulateGiftBinding?.fireworkItem3?.loadStaticImageWithDefaults(
                        items[2].user?.avatarUrl, 0, glideWithObject = this)
                    mViewStubAccumulateGiftBinding?.fireworkItem3?.setOnClickListener(null)
                    // 3 是满的，准备隐藏隐藏
                    lifecycleScope.launch {
                        // The wait runs in lifecycleScope, so it is cancelled along with the
                        // coroutine scope when the fragment's lifecycle is destroyed.
                        delay(1000)
                        hideFireworkTaskJob = lifecycleScope.launch {
                            // hide
                            hideFireworkArea()
                        }
                    }
                } else {
                    mViewStubAccumulateGiftBinding?.fireworkItem3?.loadStaticImageWithDefaults(null, 0, glideWithObject = this)
                    mViewStubAccumulateGiftBinding?.fireworkItem3?.setOnClickListener {
                        sendRelayGift()
                    }
                }
            } else {
                mViewStubAccumulateGiftBinding?.fireworkItem2?.loadStaticImageWithDefaults(null, 0, glideWithObject = this)
                mViewStubAccumulateGiftBinding?.fireworkItem2?.setOnClickListener {
                    sendRelayGift()
                }
                mViewStubAccumulateGiftBinding?.fireworkItem3?.loadStaticImageWithDefaults(null, 0, glideWithObject = this)
                mViewStubAccumulateGiftBinding?.fireworkItem3?.setOnClickListener {
                    sendRelayGift()
                }
            }
        }
    }

    /**
     * Shows the widget only when the viewer is not the anchor, quick texts exist in the client
     * config, and the quick comment switch is on; it hides the widget only when the first two
     * checks pass and the switch is off.
     */
    protected fun checkShowQuickComment() {
        if (viewModel.isAnchor()) {
            // judge role
            return
        }
        val quickTexts = ClientConfigManager.instance.quickTexts
        // A null or empty list returns before the switch is checked, so the widget keeps its
        // current visibility.
        if (quickTexts.isNullOrEmpty()) {
            // judge data
            return
        }
        if (LiveQuickCommentWidget.isQuickCommentEnabled()) {
            // judge switch
            mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.apply {
                // setCanShow(true) comes before showView, and refresh then loads the current
                // config texts into the widget.
                setCanShow(true)
                showView()
                refresh(quickTexts)
            }
        } else {
            mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.apply {
                hideView()
            }
        }
    }

    /**
     * Stays null until assigned elsewhere in the class; checkShowQuickComment then does nothing.
     */
    protected var mViewStubAudienceLayoutViewBinding: IncludeLiveAudienceLayoutBinding? = null

    /**
     * Returns null while the center binding is unset.
     */
    override fun getLiveChatRv(): FadeEdgeRecyclerView? {
        return mIncludeLiveCommonCenterBinding?.liveChatRv
    }

    override fun getLiveNewMsgTip(): TextView? {
        return mIncludeAvCommonBinding?.liveNewMsgTip
    }

    var mIncludeAvCommonBinding: IncludeFragmentAvCommonBinding? = null

    protected var mIncludeAvCommonTopBinding: IncludeFragmentAvCommonTopBinding? = null

    var mIncludeLiveCommonCenterBinding: IncludeLiveCommonCenterBinding? = null

    protected var mLayoutLiveHintAnchorAfkBinding: LayoutLiveHintAnchorAfkBinding? = null

    protected var mViewStubAccumulateGiftBinding : IncludeLiveAccumulateGiftLayoutBinding? = null

    protected var mViewStubAnchorLayoutViewBinding : IncludeLiveAnchorLayoutBinding? = null

    protected var mViewStubTopLayoutViewBinding: IncludeLiveTopLayoutBinding? = null

    protected var mViewStubCountDownViewBinding: LayoutTrafficRewardCountDownBinding? = null

    protected var mViewStubSeriesGiftBinding: IncludeSeriesGiftLayoutBinding? = null

    protected var mLiveEndTimeTv: TextView? = null

    protected var mLiveEndTimeGroup: Group? = null

    var purchaseContDownTipBinding: LayoutPurchaseContDownTipBinding? = null

    /**
     * Created on first access; LazyThreadSafetyMode.NONE does no locking, so the first access must
     * not race on two threads.
     */
    val adapter: SimpleAdapterDebug by lazy(LazyThreadSafetyMode.NONE) { SimpleAdapterDebug() }

    var fireWorkTogetherPresenter: FireWorkTogetherPresenter? = null

    /**
     * "radio_room" for an audio room, otherwise "live_room".
     */
    val roomEvent: String
        get() = if (viewModel.isAudio()) "radio_room" else "live_room"

    /**
     * EventBus delivers this on the main thread, but only while this object is registered with the
     * bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun giftFragmentDismissEvent(event : FollowEvent) {
        // postValue queues the false value on the LiveData, so observers see the gift panel as
        // hidden after any earlier queued value.
        viewModel.giftPanelShow.postValue(false)
    }

}
