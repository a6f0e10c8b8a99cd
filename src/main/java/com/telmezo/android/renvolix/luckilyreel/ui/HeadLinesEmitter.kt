/*
 * Hands each emitted list of headline items to the headline view in a single addCommentList call.
 * An empty list is handed over as it is.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

import com.telmezo.android.renvolix.luckilyreel.data.bean.HeadLineItem
import kotlinx.coroutines.flow.FlowCollector

class HeadLinesEmitter(private val dialog: LuckilyReelDialog) :
    FlowCollector<List<HeadLineItem>> {

    private fun showHeadLines(headLines: List<HeadLineItem>) {
        dialog.binding.luckilyReelHeadline.addCommentList(headLines)
    }

    override suspend fun emit(value: List<HeadLineItem>) {
        showHeadLines(value)
    }

}
