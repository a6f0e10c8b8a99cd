/*
 * The result screen: ranks with share segments, enabling sharing, load failure and the loading
 * state.
 */
package com.ixnenex.karagame.business.page.result

import com.ixnenex.karagame.business.entity.RankItem

interface ResultContract {
    interface View {
        fun showResult(ranks: List<RankItem>?, shareSegments: List<ShareSegment>?)

        fun enableShare()

        fun showLoadError()

        fun showLoading()
    }
}
