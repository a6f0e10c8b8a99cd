/*
 * On every config emission, including null, writes the three tier prices that the model returns
 * for indexes 0, 1 and 2, then re-renders the description text.
 */
package com.telmezo.android.renvolix.underwater

import com.telmezo.android.renvolix.sudgame.bean.SeaGameConfig
import kotlinx.coroutines.flow.FlowCollector

internal class SeaGameConfigCollector(
    private val dialog: UnderWaterDialog
) : FlowCollector<List<SeaGameConfig>?> {
    override suspend fun emit(value: List<SeaGameConfig>?) {
        dialog.mViewBinding.underWater1Price.text = dialog.model.getUnderWaterCoin(0).toString()
        dialog.mViewBinding.underWater2Price.text = dialog.model.getUnderWaterCoin(1).toString()
        dialog.mViewBinding.underWater3Price.text = dialog.model.getUnderWaterCoin(2).toString()
        dialog.renderDescTv()
    }
}
