/*
 * Loads the room's diamond list page by page from LiveRoomRepository into the diamonds LiveData
 * and tracks the next page in diamondNextCursor. A refresh resets the cursor so that the first
 * page replaces the list. Later pages are appended to the same list instance, which is then posted
 * again.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.data.DiamondStatus
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository

class LiveRoomDiamondViewModel(var roomRepository: LiveRoomRepository) : ViewModelWithExceptionHandler() {
    /**
     * Holds the cursor for the next page. 0 means the first page, and it is also the value stored
     * when the response gives no further page.
     */
    var diamondNextCursor = 0
    val diamonds = MutableLiveData<MutableList<DiamondStatus>>(mutableListOf())


    fun getDiamondStatus(isRefresh: Boolean) {
        run {
            if (isRefresh) {
                this.diamondNextCursor = 0
            }

            roomRepository.run {
                getDiamondList(getRoomId(), diamondNextCursor, onSuccess = {
                    it.list.let { list ->

                        if (diamondNextCursor == 0)
                            // The cursor has not yet been updated for this response, so a response
                            // for the first page clears the old items before adding the new ones.
                            this@LiveRoomDiamondViewModel.diamonds.value?.clear()
                        this@LiveRoomDiamondViewModel.diamonds.value?.addAll(list.toMutableList())
                        // Posting the same list object notifies observers of the in-place change.
                        this@LiveRoomDiamondViewModel.diamonds.postValue(this@LiveRoomDiamondViewModel.diamonds.value)

                        //分页的下一页
                        this@LiveRoomDiamondViewModel.diamondNextCursor =
                            it.pagination.nextCursor.run {
                                // A null or non-positive nextCursor becomes 0. For example, 20
                                // stays 20 while -1 becomes 0, so the next non-refresh call
                                // fetches the first page again and replaces the list.
                                when {
                                    this == null -> 0
                                    this > 0 -> this.toInt()
                                    else -> 0
                                }
                            }

                        Unit
                    }

                }, onError = ToastErrorHandler)
            }
        }
    }


}
