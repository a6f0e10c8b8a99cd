/*
 * Shows the rewards from opening a KTV box as a full-screen dialog, with a list grid of reward
 * cells or an empty view. create() sets rewardData, which onViewCreated reads to choose the
 * layout, column count and side margins. onResume widens the window, clears the dim and plays a
 * bounce-scale animation on the root, and onDestroyView cancels that animation. Tapping the
 * background or the confirm button dismisses the dialog.
 */
package com.telmezo.android.renvolix.section.ktv.box

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.data.bean.OpenKtvBoxResponseBean
import com.telmezo.android.renvolix.databinding.FragmentKtvRewardBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone

class KtvBoxRewardFragment : KaraDialogFragment<FragmentKtvRewardBinding>() {

    /**
     * This is a plain field and is not kept in arguments, so a fragment recreated by the system
     * has null here and shows the empty view.
     */
    var rewardData: OpenKtvBoxResponseBean? = null
    private val mAdapter = KtvBoxRewardAdapter()

    private var animSet: AnimatorSet? = null

    companion object {
        fun create(data: OpenKtvBoxResponseBean?): KtvBoxRewardFragment {
            return KtvBoxRewardFragment().apply {
                rewardData = data
            }
        }
    }

    /**
     * The 13 keyframes are spread evenly over 480 ms, about 40 ms apart. The scale grows from 0.3
     * to an overshoot of 1.3, dips to 0.8, then settles at 1.0.
     */
    private fun showAnim() {
        ValueAnimator.ofFloat(0.3f, 0.6f, 0.8f, 1.0f, 1.3f, 1.2f, 1.0f, 0.9f, 0.8f, 0.85f, 0.90f, 0.95f, 1.0f)
            .apply animator@{
                duration = 480
                addUpdateListener {
                    mViewBinding.ktvBoxRewardRoot?.run {
                        (it.animatedValue as Float).let {
                            scaleX = it
                            scaleY = it
                        }
                    }
                }
                // The set is kept in a field so onDestroyView can cancel it.
                animSet = AnimatorSet().apply {
                    play(this@animator)
                    duration = this@animator.duration
                    start()
                }
            }
    }

    override fun onDestroyView() {
        // Cancelling before the view is destroyed stops update callbacks from scaling a view that
        // is gone.
        animSet?.cancel()
        super.onDestroyView()
    }

    override fun onResume() {

        // This runs on every resume, so the animation replays each time the dialog comes back to
        // the front.
        val attributes = dialog?.window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = attributes
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // onResume runs after onViewCreated, so this 0.0 replaces the 0.5 dim set there.
        dialog?.window?.setDimAmount(0.0f)
        super.onResume()
        showAnim()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setDimAmount(0.5f)

        // ui
        runAt(mViewBinding.ktvBoxRewardRoot) {
            this.setOnClickListener {
                dismissDialog()
            }
        }

        runAt(mViewBinding.tvConfirm) {
            this.setOnClickListener {
                dismissDialog()
            }
        }

        // These empty listeners take taps on the panels, so the root's dismiss listener fires only
        // for taps outside them.
        runAt(mViewBinding.ktvBoxRewardEmptyView) {
            this.setOnClickListener {  }
        }

        runAt(mViewBinding.ktvBoxRewardView) {
            this.setOnClickListener {  }
        }

        if (!rewardData?.rewards.isNullOrEmpty()) {
            runAt(mViewBinding.ktvBoxRewardView) {
                (this.layoutParams as ConstraintLayout.LayoutParams).run {
                    var spanCount = rewardData?.rewards?.size ?: 0
                    // Two or fewer rewards get equal side margins from getDimenGrid.
                    if (spanCount <= 2) {
                        setMargins(
                            AppResourceCache.getDimenGrid().toInt(),
                            0,
                            AppResourceCache.getDimenGrid().toInt(),
                            0
                        )
                    } else {
                        AppResourceCache.getMaxLines().let {
                            // The margin is half of what getMaxLines() exceeds 316 dp in pixels.
                            // For example, a value of 1080 and 316 dp = 948 px gives a margin of
                            // 66 on each side.
                            val margin = (it - DisplayUtils.dpIntToPxInt(79 * 4))  / 2
                            setMargins(
                                margin,
                                0,
                                margin,
                                0
                            )
                        }
                    }

                    // More than four rewards shows the confirm button and caps the grid at 4
                    // columns. For example, 6 rewards give 4 columns over 2 rows, while 3 rewards
                    // give 3 columns with no button.
                    rewardData?.rewards?.size.let {
                        runAt(mViewBinding.tvConfirm) {
                            setVisibleOrGone(this, it ?: 0 > 4)
                        }
                        if ((it ?: 0) > 4) {
                            spanCount = 4
                        }
                    }

                    this@run.let {
                        // Setting the params back on the view triggers a new layout, so the
                        // changed margins take effect.
                        this@runAt.layoutParams = it
                    }


                    runAt(mViewBinding.ktvBoxRewardEmptyView) {
                        setVisibleOrGone(this, false)
                    }

                    runAt(mViewBinding.ktvBoxRewardView) {
                        setVisibleOrGone(this, true)
                    }

                    // recycler view
                    runAt(mViewBinding.ktvBoxRewardRv) {
                        // The grid is built after the cap, so the column count is never above 4.
                        layoutManager = GridLayoutManager(requireContext(), spanCount)
                        adapter = mAdapter
                    }
                }
                // The list is handed over after the adapter is attached, once the layout is set
                // up.
                mAdapter.refreshData(rewardData?.rewards)
            }

        } else {
            // A null or empty reward list shows only the empty view.
            runAt(mViewBinding.ktvBoxRewardEmptyView) {
                setVisibleOrGone(this, true)
            }

            runAt(mViewBinding.ktvBoxRewardView) {
                setVisibleOrGone(this, false)
            }
        }
    }

    override fun bindingView(): FragmentKtvRewardBinding {
        // Inflated without a parent, so the dialog's window hosts the root.
        return FragmentKtvRewardBinding.inflate(layoutInflater)
    }
}
