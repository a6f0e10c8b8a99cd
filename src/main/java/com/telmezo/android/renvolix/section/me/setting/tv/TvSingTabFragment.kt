/*
 * Tab fragment that only supplies its view binding to the KaraFragment base, inflated with the
 * fragment's own layoutInflater.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.databinding.FragmentTvSingTabBinding

class TvSingTabFragment : KaraFragment<FragmentTvSingTabBinding>() {
    override fun bindingView(): FragmentTvSingTabBinding =
        FragmentTvSingTabBinding.inflate(layoutInflater)

    companion object
}
