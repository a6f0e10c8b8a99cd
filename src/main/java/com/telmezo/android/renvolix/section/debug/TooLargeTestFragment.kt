/*
 * Minimal fragment used by TooLargeTestActivity, which reports its own saved state through the
 * activity's bundle logger.
 */
package com.telmezo.android.renvolix.section.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.databinding.FragmentTooLargeTestBinding

class TooLargeTestFragment : KaraFragment<FragmentTooLargeTestBinding>() {

    companion object {

        /**
         * Each instance starts with an empty arguments bundle.
         */
        fun create(pos: Int): TooLargeTestFragment = TooLargeTestFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = super.onCreateView(inflater, container, savedInstanceState)

    /**
     * The as? cast makes the logging a no-op under any other host activity. Every instance logs
     * under the same source label, so entries are told apart only by their order.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (activity as? TooLargeTestActivity)?.outputBundle("fragment_onSaveInstanceState", outState)
    }

    override fun bindingView(): FragmentTooLargeTestBinding = FragmentTooLargeTestBinding.inflate(
        layoutInflater
    )
}
