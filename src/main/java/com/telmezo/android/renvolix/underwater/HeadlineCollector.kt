/*
 * Collects the dialog's headline state and drives the headline view. A null value hides the view,
 * and a non-null one fills it and shows it.
 */
package com.telmezo.android.renvolix.underwater

import com.telmezo.android.renvolix.gamepanel.ui.GameHeadLineSetUiState
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.delay

internal class HeadlineCollector(private val dialog: UnderWaterDialog) {

    suspend fun collectHeadlines() {
        // Because handleHeadline suspends, the next value is handled only after the 5000 ms delay
        // ends.
        dialog.headlineModel.headlineDataUiState.collect { headline ->
            handleHeadline(headline)
        }

    }

    private suspend fun handleHeadline(headline: GameHeadLineSetUiState?) {
        if (headline == null) {
            // 消除标题
            dialog.mViewBinding.presentGameHeadLine.setGone()
        } else {
            dialog.mViewBinding.presentGameHeadLine.apply {
                setData(headline)
                setVisible()
            }
            // 显示一段时间
            delay(5000)


        }
    }


}
