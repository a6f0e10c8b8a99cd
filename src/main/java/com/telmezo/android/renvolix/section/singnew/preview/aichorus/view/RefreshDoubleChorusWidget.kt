/*
 * Updates the double-chorus widget after its MV list arrives: it shows an error dialog, fills or
 * hides the widget, and then decides whether to auto-play. The Ref holders carry the error flag
 * and chosen index from the caller.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus.view

import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.section.singnew.preview.aichorus.AiChorusState
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.view.lyric.Lyric
import kotlin.jvm.internal.Ref

internal fun AiChorusModeFragment.refreshDoubleChorusWidget(
    isError: Ref.BooleanRef,
    dlist: MutableList<MV>?,
    index: Ref.IntRef
) {
    // Showing the dialog does not stop the method, so the widget is still updated below.
    if (isError.element) {
        showErrorDialog(0)
    }
    // A null or empty list hides the widget. The auto-play checks below still run in that case.
    if (dlist == null || dlist.isEmpty()) {
        doubleWidget?.setGone()
    } else {
        doubleWidget?.setOnSelectedListener(this)
        doubleWidget?.setData(viewModel.mSong, dlist, viewModel.mLyric.value as Lyric?, index.element,
            viewModel.isJoinDouble
        )
        doubleWidget?.setVisible()
    }
    if (styleMode == 2 && viewModel.isJoinNone) {
        //选择双人合唱风格，且默认未加入双人合唱，进入自动播放流程
        doubleWidget?.autoPlay()
    } else {
        // The cast throws if the unit at index is not an AiChorusState.
        if (viewModel.mPlayDoubleChorusMv != null && viewModel.isJoinDouble) {
            //之前已加入过合唱，则再次拉去到数据后，默认播放之前的歌曲，并标记为加入合唱模式
            doubleWidget?.autoPlay()
            viewModel.updateJoinChorus(true, viewModel.modeUnitList[index.element] as AiChorusState)
        }
    }
}
