/*
 * Repositions the carriage SVGA view each time the flow emits a carriage position. Zero sets a
 * fixed top margin of 126 dp. Any other value places the view 90 dp above the send_gift view's
 * window position, which is read in a posted runnable.
 */
package com.telmezo.android.renvolix.liveroom.carriage

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.FragmentCarriageBinding
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import kotlinx.coroutines.flow.FlowCollector

internal class MarginAdjustCollector(private val fragment: CarriageFragment): FlowCollector<Int> {
    private suspend fun adjustMargin(it: Int) {
        // Skips detached fragments, since the steps below need the fragment's context and
        // activity.
        if (fragment.activity == null) {
            return
        }
        if (it == 0) {
            (fragment.mViewBinding as FragmentCarriageBinding).christmasCarriageSvga.apply {
                val lp = layoutParams as ConstraintLayout.LayoutParams
                lp.topMargin = dpIntToPxWithContext(
                    fragment.requireContext(),
                    126
                ).toInt()
                // Reassigning layoutParams makes the new margin take effect.
                layoutParams = lp
            }
        } else {
            val sendGift = fragment.getActivity()?.findViewById<View>(R.id.send_gift)
            // If the activity has no send_gift view, the margin stays unchanged.
            if (sendGift != null) {
                sendGift.post(Runnable {
                    val location = intArrayOf(0, 0)
                    sendGift.getLocationInWindow(location)
                    // Only a positive window y changes the margin. For example, y = 1500 px at
                    // density 3 gives 1500 − 270 = 1230 px.
                    if (location[1] > 0) {
                        (fragment.mViewBinding as FragmentCarriageBinding).christmasCarriageSvga.apply {
                            val lp = layoutParams as ConstraintLayout.LayoutParams
                            lp.topMargin = location[1] - dpIntToPxWithContext(
                                fragment.requireContext(),
                                90
                            ).toInt()
                            layoutParams = lp
                        }
                    }
                })
            }
        }
    }

    override suspend fun emit(value: Int) {
        adjustMargin(value)
    }
}
