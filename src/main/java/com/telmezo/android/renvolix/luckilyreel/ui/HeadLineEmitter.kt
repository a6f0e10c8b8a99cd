/*
 * Appends each single headline item from the model to the dialog's headline view. It makes one
 * addComment call per emission, in arrival order.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

import com.telmezo.android.renvolix.luckilyreel.data.bean.HeadLineItem
import kotlinx.coroutines.flow.FlowCollector

class HeadLineEmitter(private val dialog: LuckilyReelDialog) :
    FlowCollector<HeadLineItem> {

    private fun showHeadLine(headLine: HeadLineItem) {
        dialog.binding.luckilyReelHeadline.addComment(headLine)
    }

    override suspend fun emit(value: HeadLineItem) {
        showHeadLine(value)
    }

}
