/*
 * Base fragment for live audio and video rooms that connects view bindings for the common layer,
 * the top layout and the accumulated-gift stub to the room view model. It tracks whether the
 * fragment is between onStart and onStop so that slot gifts appear only while it is started.
 * Observers on the view model's animManager send gift, relay, countdown, thanks and lucky-bag data
 * either to giftEffectViewModel or to the accumulated-gift views. Every observeWhen call is tied
 * to viewLifecycleOwner with an isAdded condition. The binding fields are nullable and are always
 * reached through safe calls, so while a binding is null those calls do nothing.
 */
package com.telmezo.android.renvolix.live.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.databinding.IncludeFragmentAvCommonBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveAccumulateGiftLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveTopLayoutBinding
import com.telmezo.android.renvolix.firework.ui.FireWorkTogetherPresenter
import com.telmezo.android.renvolix.live.util.observeWhen
import com.telmezo.android.renvolix.liveroom.widget.LiveQuickCommentWidget
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import kotlinx.coroutines.launch

abstract class BaseAvFragment<V: ViewBinding> : BaseAvSkeletonFragment<V>(),
    LiveQuickCommentWidget.QuickCommentListener {


    /**
     * Protected so subclasses can reach the accumulated-gift views; until it is set, every relay
     * and countdown update skips these views.
     */
    protected var mViewStubAccumulateGiftBinding: IncludeLiveAccumulateGiftLayoutBinding? = null
    private var mIncludeAvCommonBinding: IncludeFragmentAvCommonBinding? = null
    private  var mViewStubTopLayoutViewBinding: IncludeLiveTopLayoutBinding? = null

    /**
     * Set after super.onStart and cleared before super.onStop, so it is true only while the
     * fragment is started.
     */
    private var isFragmentStateStarted = false

    override fun onStart() {
        super.onStart()
        isFragmentStateStarted = true
    }

    override fun onStop() {
        isFragmentStateStarted = false
        super.onStop()
    }



    private var fireWorkTogetherPresenter: FireWorkTogetherPresenter? = null




    /**
     * Runs only in debug builds. Clicking the control flips the debug list between visible and
     * gone; for example, a visible list becomes gone.
     */
    private fun initDebugText() {
        if (App.isDebugEnabled) {
            mViewStubTopLayoutViewBinding?.singViewDebugControl?.setVisible()

            mViewStubTopLayoutViewBinding?.singViewDebug?.layoutManager =
                LinearLayoutManager(requireContext())
            mViewStubTopLayoutViewBinding?.singViewDebug?.adapter = adapter
            mViewStubTopLayoutViewBinding?.singViewDebugControl?.setOnClickListener {
                mViewStubTopLayoutViewBinding?.singViewDebug?.let {
                    setVisibleOrGone(it, (it.visibility == View.VISIBLE).not())
                }

            }
        }
    }


    /**
     * Exit ends the live with liveFinish(1). Retry calls checkStopEnterAnimate(0) before joinLive.
     * Audio rooms swap in the bg_audio background, and other rooms keep the layout's own
     * background.
     */
    private fun initEnterLoading() {
        // Swallow touches while the enter animation is shown
        mIncludeAvCommonBinding?.enterAnimateContainer?.setOnTouchListener { _, _ ->
            true
        }
        mIncludeAvCommonBinding?.liveLoadingExit?.setOnClickListener {
            viewModel.liveFinish(1)
        }
        mIncludeAvCommonBinding?.liveLoadingRetry?.setOnClickListener {
            checkStopEnterAnimate(0)
            viewModel.joinLive()
        }
        if (viewModel.isAudio) {
            mIncludeAvCommonBinding?.enterAnimateContainerBg?.setImageResource(
                R.drawable.bg_audio
            )
        }
    }



    private fun initGiftObservers() {
        viewModel.animManager.giftShowData.observeWhen(
            viewLifecycleOwner,
            { isAdded }
        ) {
            // Slot gifts that arrive while the fragment is stopped, or that are null, are dropped
            // here, not held back.
            if (isFragmentStateStarted && it != null) {
                giftEffectViewModel.showSlotGift(it)
            }
        }
        viewModel.animManager.effectGiftData.observeWhen(
            viewLifecycleOwner,
            { isAdded }
        ) {
            // The effect flag must be exactly true, so a null value counts as off; the room must
            // also be normal and the gift non-null.
            if (viewModel.liveEffectOn.value != true) return@observeWhen
            if (!viewModel.isNormalRoom) return@observeWhen
            it ?: return@observeWhen
            giftEffectViewModel.showEffectGift(it)
        }
        viewModel.animManager.relayGiftIdData.observeWhen(
            viewLifecycleOwner,
            { isAdded }
        ) {
            // An id of 0 is ignored. An unknown id gives no resource, so the hint becomes empty,
            // but the icon is still loaded with the relay tag.
            if (it == 0L) return@observeWhen
            val giftRes = GiftManager.giftResources[it]
            val relayText = giftRes?.relayGiftText ?: ""
            mViewStubAccumulateGiftBinding?.fireworkHint?.text = relayText
            mViewStubAccumulateGiftBinding?.fireworkIcon?.let { iv ->
                GiftManager.loadGiftIcon(iv, it, "relay")
            }
        }
        viewModel.animManager.relayItemsData.observeWhen(
            viewLifecycleOwner,
            { isAdded }
        ) {
            updateRelayItems(it)
        }

        viewModel.animManager.countDownData.observeWhen(
            viewLifecycleOwner,
            { isAdded }
        ) {
            // Worked example: 60 gives 60/120, so 50; 300 is capped at 120, giving 100.
            if (it > 0) {
                // Progress is the remaining time out of at most 120, as a percentage
                mViewStubAccumulateGiftBinding?.fireworkCountDown?.setProgress(
                    (100 * (it.coerceAtMost(120L) / 120f)).toInt()
                )
            } else {

                lifecycleScope.launch {
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            GiftManager.effectManager.seriesGiftFlow.collect { gifts ->
            }
        }
        viewModel.animManager.receiveThanksData.observeWhen(
            viewLifecycleOwner,
            { isAdded }
        ) { show ->
            if (!viewModel.isNormalRoom) return@observeWhen
            // A false value is ignored; each true value increases the thanks count and sets the
            // flag to true.
            if (show) {
                giftEffectViewModel.showReceiveThanksCount += 1
                giftEffectViewModel.showReceiveThanks.value = true
            }
        }

        // Every emission shows the icon, whatever the emitted value is.
        viewModel.animManager.luckyBagData.observeWhen(viewLifecycleOwner, { isAdded }) {
            showLuckyBagIcon()
        }
        // Attaches only if a presenter exists, bound to the firework dispatch and the view
        // lifecycle.
        fireWorkTogetherPresenter?.attach(viewModel.fireWorkSession.fireworkDispatch, viewLifecycleOwner)
    }



}
