/*
 * Maps each page of like-me results onto the view model's loading state and list flows, and stores
 * the next cursor. A cursor of 0 marks the first page, so only that page can report LoadFailed or
 * Empty.
 */
package com.telmezo.android.renvolix.sudgame.viewmodel

import com.telmezo.android.renvolix.sudgame.bean.GameLikeMeList
import gamelist.ContentType
import kotlinx.coroutines.flow.FlowCollector

// Turns each received page of likes into a loading state, then advances the cursor and publishes the items.
internal class LikeMeFlowCollector(private val vm: SudLikeListVM) : FlowCollector<GameLikeMeList?> {
    override suspend fun emit(value: GameLikeMeList?) {
        if (value == null && vm.cursor == 0L) {
            vm._loadingUiState.emit(ContentType.LoadFailed)
            return
        }
        if (value?.items.isNullOrEmpty() && vm.cursor == 0L) {
            vm._loadingUiState.emit(ContentType.Empty)
            return
        }
        // A null page after the first also lands here: it reports NoMore, clears the cursor and
        // publishes a null list.
        val cursor1 = value?.pagination?.nextCursor
        if (cursor1 == null) {
            vm._loadingUiState.emit(ContentType.NoMore)
        } else {
            vm._loadingUiState.emit(ContentType.HasMore)
        }
        vm.cursor = value?.pagination?.nextCursor
        vm._list.emit(value?.items)
    }
}
