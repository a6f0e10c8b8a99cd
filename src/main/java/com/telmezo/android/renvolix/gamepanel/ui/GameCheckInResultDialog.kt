/*
 * Shows check-in rewards in a full-screen grid dialog, driven by the rewardGetUiState flow of a
 * PanelGameVM shared with the parent fragment. Each emitted state does one of two things: it only
 * refreshes the adapter's data, or it rebuilds the whole layout, meaning the column count, item
 * widths, padding, texts and button action. Tapping a reward calls model.updateSelected. The
 * button calls getSignInReward while the state is Playing and dismisses the dialog otherwise. The
 * back key is consumed, so it never closes the dialog.
 */
package com.telmezo.android.renvolix.gamepanel.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.telmezo.android.renvolix.app.dimenMaxLines
import com.telmezo.android.renvolix.app.dimenMinHeight
import com.telmezo.android.renvolix.app.dimenOffset
import com.telmezo.android.renvolix.app.dimenRound
import com.telmezo.android.renvolix.app.dimenSpacing
import com.telmezo.android.renvolix.common.log.log2Fb
import com.telmezo.android.renvolix.databinding.LayoutGameCheckInRewardBinding
import com.telmezo.android.renvolix.gamepanel.ui.adapter.CheckInRewardAdapter
import com.telmezo.android.renvolix.gamepanel.ui.viewmodel.PanelGameVM
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.dpToPx
import com.telmezo.android.renvolix.utils.intOrDefault
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.setConstraintMargins
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import kotlin.math.min

class GameCheckInResultDialog : KaraDialogFragment<LayoutGameCheckInRewardBinding>() {

    /**
     * Scoped to the parent fragment, so the dialog and its host share one state;
     * requireParentFragment throws when there is no parent fragment.
     */
    private val model by viewModels<PanelGameVM>(
        ownerProducer = { requireParentFragment() },
    )

    companion object {
        fun show(fragment: Fragment) {
            GameCheckInResultDialog().showDialog(fragment, "GameCheckInResultDialog")
        }
    }

    override fun bindingView(): LayoutGameCheckInRewardBinding =
        LayoutGameCheckInRewardBinding.inflate(layoutInflater)

    override fun onStart() {
        super.onStart()
        setUpFullScreen()
        // Returning true for KEYCODE_BACK consumes it, while every other key returns false and
        // passes through.
        dialog!!.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
    }

    /**
     * Item clicks go to the view model, which may answer with a state whose onlyRefreshList is
     * set.
     */
    private val mAdapter = CheckInRewardAdapter { item ->
        model.updateSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs only while the view is at least STARTED, is cancelled on stop and
        // restarts on the next start.
        viewLifecycleOwner.lifecycleScope.launchInScope {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launchInScope {
                    model.rewardGetUiState.collect {

                        // Null states and empty reward lists are skipped, leaving whatever the
                        // dialog last showed.
                        if (it == null || it.rewards.isNullOrEmpty()) {
                            return@collect
                        }
                        val list = it.rewards
                        // 处理一些事件 刷新数据
                        if (it.onlyRefreshList) {
                            mAdapter.refreshData(it.rewards)
                            return@collect
                        }
                        mViewBinding.run {
                            // The column count is capped at three: five rewards give 3 columns,
                            // one reward gives 1.
                            val count = min(list.size.intOrDefault(0), 3)
                            val rvWidth = dimenMaxLines - dpToPx(root.context, 120) - dpToPx(root.context, 81) * 3
                            // Fall back to two narrow columns when three items don't fit
                            var width = (rvWidth / 8).toInt()
                            // The fallback only applies with three columns: it sets each item's
                            // itemWidth to 3dp in pixels and drops to two columns.
                            var finalCount = count
                            if (width < dimenRound && count > 2) {
                                width = dpToPx(root.context, 3).toInt()
                                list.forEach { item ->
                                    item.itemWidth = width
                                }
                                finalCount = 2
                            }
                            // Each side gets 16dp in pixels minus width, so a wider item gets less
                            // side padding.
                            val offset = dpToPx(root.context, 16).toInt() - width
                            rewardRv.setPadding(offset, 0, dpToPx(root.context, 16).toInt() - width, 0)
                            // The old data is cleared before the new layout manager is attached,
                            // then the adapter is refilled with the list.
                            mAdapter.clearData()
                            rewardRv.layoutManager =
                                GridLayoutManager(
                                    requireContext(),
                                    finalCount
                                )
                            rewardRv.adapter = mAdapter
                            mAdapter.refreshData(list)
                            rewardTitle.setText(it.title)
                            rewardDesc.setVisibleOrGone(it.descVisible)
                            rewardGet.setText(it.btn)
                            // The listener captures this state, so a later onlyRefreshList state
                            // does not change what the button does.
                            rewardGet.setOnClickListener { _ ->
                                if (it.action == PlayStatus.Playing) {
                                    model.getSignInReward()
                                } else {
                                    dismissDialog()
                                }
                            }
                            // The earlier empty check guarantees that first() finds a reward.
                            // Ended also logs the success event and moves the title, grid and
                            // button margins.
                            if (it.action == PlayStatus.Ended) {
                                log2Fb(
                                    "game",
                                    "sign_reward_success",
                                    hashMapOf("priv_id" to list.first().privId.toString())
                                )
                                rewardTitle.setConstraintMargins(0, dimenOffset.toInt(), 0, 0)
                                rewardRv.setConstraintMargins(0, dimenSpacing.toInt(), 0, 0)
                                rewardGet.setConstraintMargins(0, dimenMinHeight.toInt(), 0, 0)
                            }
                        }
                    }
                }
            }
        }
    }
}
